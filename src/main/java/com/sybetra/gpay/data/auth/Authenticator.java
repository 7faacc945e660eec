/*
 * Runs signup, PIN verification and resend, login and password reset against AuthApi, with local
 * email and password checks delegated to AuthValidator. doSignUp validates before any request and
 * emits a PinModel built from the accepted email and password, the type that doVerifyPin and
 * doResendPin take. Verification and login pass the returned token to TokenManager.startSession,
 * where session state is kept.
 */
package com.sybetra.gpay.data.auth;

import com.sybetra.gpay.data.auth.login.LoginModel;
import com.sybetra.gpay.data.auth.reset_password.ResetPasswordModel;
import com.sybetra.gpay.data.auth.signup.PinModel;
import com.sybetra.gpay.data.auth.signup.SignupModel;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.data.utils.RXTransformer;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Response;

public class Authenticator {

    private final AuthApi mAuthApi;
    private TokenManager mSessionManager;
    /**
     * Built here rather than injected, so the constructor cannot supply a different validator.
     */
    private AuthValidator mAuthValidator = new AuthValidator();

    @Inject
    public Authenticator(AuthApi mAuthApi,
                        TokenManager mSessionManager) {
        this.mAuthApi = mAuthApi;
        this.mSessionManager = mSessionManager;
    }

    public Single<PinModel> doSignUp(SignupModel signupModel) {

        // If the validation Single fails, the signup request is skipped; otherwise, after the
        // Completable finishes, the same model is re-emitted so map can copy its email and
        // password into a PinModel.
        return mAuthValidator.validCredentialsOrError(signupModel)
                .subscribeOn(Schedulers.io())
                .flatMap(validModel -> mAuthApi.doSignup(validModel)
                        .compose(RXTransformer.timeoutRetryTransformerCompletable())
                        .andThen(Single.just(validModel)))
                .map(validModel -> new PinModel(validModel.getEmail(), validModel.getPassword()));
    }

    public Completable doVerifyPin(PinModel pinModel) {
        // No io scheduler is set here, unlike doLogin; startSession runs only once the token
        // arrives, and an exception from it fails the returned Completable.
        return mAuthApi.doVerifyPin(pinModel)
                .compose(RXTransformer.timeoutRetryTransformer())
                .flatMapCompletable(token ->
                        Completable.fromCallable(()-> {
                            mSessionManager.startSession(token);
                            return Completable.complete();
                        }));
    }

    public Completable doResendPin(PinModel pinModel) {
        // Returned as-is, without the timeout transformer or an io scheduler.
        return mAuthApi.doResendPin(pinModel);
    }

    public Completable doLogin(LoginModel loginModel) {

        // subscribeOn(io) on Single.just moves the API call onto the io scheduler; ignoreElement
        // drops the token after startSession has stored it, so callers only see completion or
        // error.
        return Single.just(loginModel)
                .subscribeOn(Schedulers.io())
                .flatMap(mAuthApi::doLogin)
                .compose(RXTransformer.timeoutRetryTransformer())
                .doOnSuccess(mSessionManager::startSession)
                .ignoreElement();
    }

    public Single<Response<Void>> initiatePasswordReset(ResetPasswordModel resetPasswordModel) {
        return Single.just(resetPasswordModel)
                .subscribeOn(Schedulers.io())
                .flatMap(mAuthApi::initiatePasswordReset)
                .compose(RXTransformer.timeoutRetryTransformer());
    }

    public boolean checkCredentials(LoginModel loginModel) {
        // && short-circuits, so the password is not checked when the email fails.
        return checkEmail(loginModel.getEmail()) && checkPassword(loginModel.getPassword());
    }

    public boolean checkCredentials(SignupModel signupModel) {
        return checkEmail(signupModel.getEmail()) && checkPassword(signupModel.getPassword());
    }

    public boolean checkEmail(String email) {
        return mAuthValidator.checkEmail(email);
    }

    public boolean checkPassword(String password) {
        return mAuthValidator.checkPassword(password);
    }

    public boolean hasSpecialCharacter(String password) {
        return mAuthValidator.hasSpecialChar(password);
    }

}
