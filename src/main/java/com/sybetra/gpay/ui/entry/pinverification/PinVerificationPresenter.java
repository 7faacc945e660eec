/*
 * Drives PIN resend and verification for the dialog. Each request runs on the io scheduler through
 * PinVerificationRepository, delivers on the main thread and reports back through the view.
 * Verification validates the PIN locally first, so a rejected PIN never reaches the network. All
 * subscriptions go into one CompositeDisposable that detachView disposes. A single error handler
 * turns validation, HTTP and other failures into different view messages.
 */
package com.sybetra.gpay.ui.entry.pinverification;

import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.R;
import com.sybetra.gpay.base.ErrorHandler;
import com.sybetra.gpay.data.auth.signup.PinModel;
import com.sybetra.gpay.data.utils.ErrorResponse;
import com.sybetra.gpay.ui.utils.exception.ValidationException;
import com.sybetra.gpay.ui.utils.validators.VerificationPinValidator;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.HttpException;

public class PinVerificationPresenter extends
    MvpNullObjectBasePresenter<PinVerificationContract.PinVerificationView>
    implements PinVerificationContract.PinVerificationPresenter {

    private final PinVerificationRepository repository;
    private final ErrorHandler errorHandler;

    /**
     * Created here rather than injected, so it cannot be swapped through the injection graph.
     */
    private VerificationPinValidator pinValidator = new VerificationPinValidator();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Inject
    public PinVerificationPresenter(PinVerificationRepository repository,
        ErrorHandler errorHandler) {
        this.repository = repository;
        this.errorHandler = errorHandler;
    }

    @Override public void resendPin(String email, String password) {
        // doOnSubscribe sits after observeOn but still runs on the thread that calls subscribe,
        // here the caller of resendPin, before the io work starts.
        Disposable disposable = repository.resendPin(new PinModel(email, password))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(__ -> getView().showProgressVisibility(true))
            .subscribe(
                this::handleResendPinSuccess,
                this::handleError
            );
        compositeDisposable.add(disposable);
    }

    @Override public void verifyPin(String email, String password, String pin) {
        // If validate fails, andThen never subscribes to the Single, so no PinModel is built and
        // repository.verifyPin is not called; the failure goes straight to handleError.
        Disposable disposable = pinValidator.validate(pin)
            .andThen(Single.just(new PinModel(email, password, pin)))
            .flatMapCompletable(repository::verifyPin)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(__ -> getView().showProgressVisibility(true))
            .subscribe(
                this::handleVerifyPinSuccess,
                this::handleError
            );
        compositeDisposable.add(disposable);
    }

    private void handleResendPinSuccess() {
        getView().showProgressVisibility(false);
        getView().showMessage(R.string.text_pin_sent);
    }

    private void handleVerifyPinSuccess() {
        getView().showProgressVisibility(false);
        getView().onEmailVerifiedSuccess();
    }

    /**
     * Every outcome hides the progress bar first. Validation failures mark the PIN field, and HTTP
     * failures are parsed into an ErrorResponse. Anything else, or an HTTP error that parses to
     * null, shows the network-connection message.
     */
    private void handleError(Throwable error) {
        getView().showProgressVisibility(false);
        error.printStackTrace();

        if (error instanceof ValidationException) {
            getView().showPinInputErrorMessage(((ValidationException) error).getValidationMessageResId());
        } else {
            ErrorResponse errorResponse = null;
            if (error instanceof HttpException) {
                errorResponse = errorHandler.getErrorResponse(error);
            }

            if (errorResponse != null) {
                // UserPinDoesNotMatch is the only error code mapped to a message here; any other
                // shows the server's own message.
                if ("UserPinDoesNotMatch".equals(errorResponse.getErrorCode())) {
                    getView().showMessage(R.string.message_invalid_pin);
                } else {
                    getView().showMessageDialog(errorResponse.getMessage());
                }
            } else {
                getView().showErrorMessageDialog();
            }
        }
    }

    @Override public void detachView() {
        // Disposing first stops in-flight requests from calling back into a view that is being
        // detached.
        compositeDisposable.dispose();
        super.detachView();
    }
}
