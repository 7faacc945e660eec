/*
 * Drives the profile screen. It reads the current user from TokenManager to fill the form, keeps
 * the search-for-all-devices flag in LocalData, validates profile edits and sends them through
 * UsersApi, and fetches a manage-data URL from UsersRepository. Each request is an Rx chain that
 * shows the view's progress dialog on subscribe and hides it on success or error. Their
 * disposables collect in one CompositeDisposable that viewDestroyed disposes. Errors split into
 * per-field validation messages and everything else, which goes to the view's generic handleError.
 */
package com.sybetra.gpay.ui.profile;

import android.util.Log;

import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.R;
import com.sybetra.gpay.data.account.User;
import com.sybetra.gpay.data.account.UsersApi;
import com.sybetra.gpay.data.account.UsersRepository;
import com.sybetra.gpay.data.profile.ProfileUpdateModel;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.data.utils.RXTransformer;
import com.sybetra.gpay.ui.utils.PhoneNumberManager;
import com.sybetra.gpay.ui.utils.PhoneValidator;
import com.sybetra.gpay.ui.utils.exception.ValidationException;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ProfilePresenter extends MvpNullObjectBasePresenter<ProfileContract.ProfileView>
        implements ProfileContract.ProfilePresenter {

    private UsersApi usersApi;
    private UsersRepository usersRepository;
    private TokenManager tokenManager;
    private LocalData localData;
    private ProfileValidator profileValidator;
    private PhoneNumberManager phoneNumberManager;
    /**
     * Holds the running requests from updateProfileClick and onManageDataTokenClick so
     * viewDestroyed can cancel them together.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Inject
    public ProfilePresenter(UsersApi usersApi,
                            UsersRepository usersRepository,
                            LocalData localData,
                            TokenManager tokenManager,
                            PhoneNumberManager phoneNumberManager,
                            ProfileValidator profileValidator) {
        this.usersApi = usersApi;
        this.usersRepository = usersRepository;
        this.localData = localData;
        this.tokenManager = tokenManager;
        this.phoneNumberManager = phoneNumberManager;
        this.profileValidator = profileValidator;
    }

    @Override
    public void setupView() {
        tokenManager.getUser();
        // Syncs the switch with the stored flag before the form fields are filled.
        getView().setSearchForAllDevicesChecked(localData.isSearchForAllDevicesEnabled());
        loadUserInfo();
    }

    /**
     * Name and phone are set only when non-null, and email is passed as is. The mask is installed
     * before the number so the number is shown through it.
     */
    private void loadUserInfo() {
        User user = tokenManager.getUser();
        if (user.getName() != null) {
            getView().setUserName(user.getName());
        }
        getView().setUserEmail(user.getEmailAddress());
        getView().setPhoneNumberMask(phoneNumberManager.getPhoneNumberMask());
        if (user.getMobilePhone() != null) {
            setPhoneNumber(user.getMobilePhone());
        }
    }

    @Override
    public void onSearchForAllClick() {
        // Flips the stored value instead of reading the switch, then pushes it back to the view: a
        // stored false becomes true, is saved, and the switch is set checked.
        boolean isSearchForAllDevicesEnable = !localData.isSearchForAllDevicesEnabled();
        localData.saveSearchForAllDevicesEnabled(isSearchForAllDevicesEnable);
        getView().setSearchForAllDevicesChecked(isSearchForAllDevicesEnable);
    }

    private void setPhoneNumber(String phoneNumber) {
        if (phoneNumber == null) {
            return;
        }
        // Cuts the stored number to the manager's length limit before display; with a limit of 10,
        // '123456789012' becomes '1234567890'.
        if (phoneNumber.length() > phoneNumberManager.getPhoneNumberLength()) {
            phoneNumber = phoneNumber.substring(0, phoneNumberManager.getPhoneNumberLength());
        }
        getView().setUserPhoneNumber(phoneNumber);
    }

    @Override
    public void refreshUserInfo() {
        usersRepository.refreshUserInfo();
    }

    @Override
    public void updateProfileClick(ProfileUpdateModel profileUpdateModel, boolean isAccountDeleted) {
        // Validation runs first, and the API call starts only after it completes; a validation
        // failure goes straight to handleError. The User for updateUserProfile is built when this
        // chain is assembled, before validation runs. The timeout-retry transformer wraps the
        // combined chain. On success the dialog is hidden, login data is removed if
        // isAccountDeleted, and the view gets the result.
        unsubscribeOnDestroy(profileValidator.validate(profileUpdateModel.getName(),
                profileUpdateModel.getEmail(),
                profileUpdateModel.getPhoneNumber())
                .subscribeOn(AndroidSchedulers.mainThread())
                .andThen(usersApi.updateUserProfile(userFromProfileUpdateModel(profileUpdateModel)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RXTransformer.timeoutRetryTransformerCompletable())
                .doOnSubscribe(disposable -> getView().showProgressDialog(true))
                .subscribe(() -> {
                    getView().showProgressDialog(false);
                    if (isAccountDeleted) {
                        getView().removeLoginMode();
                    }
                    getView().updateSuccessful(isAccountDeleted);
                }, e -> handleError(e)));
    }

    @Override
    public void onManageDataTokenClick() {
        // Shows progress with the getting-information message; on success the dialog is hidden and
        // the URL opened, and errors go through handleError.
        unsubscribeOnDestroy(usersRepository.getManageDataToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getView().showProgressDialog(true, R.string.message_getting_information))
                .subscribe(url -> handleManageDataTokenSuccess(url),
                        e -> handleError(e)));
    }


    /**
     * Sets name, email and the phone text passed through PhoneValidator.replaceAllNoDigits on the
     * User returned by tokenManager.getUser(), and returns that same object.
     */
    private User userFromProfileUpdateModel(ProfileUpdateModel updateModel) {
        User user = tokenManager.getUser();
        user.setName(updateModel.getName());
        user.setEmailAddress(updateModel.getEmail());
        user.setMobilePhone(PhoneValidator.replaceAllNoDigits(updateModel.getPhoneNumber()));
        return user;
    }

    private void handleManageDataTokenSuccess(String url) {
        getView().showProgressDialog(false);
        getView().openUrlInBrowser(url);
    }

    /**
     * Hides the progress first in every case. Validation errors become field errors; anything else
     * is printed and passed to the view.
     */
    private void handleError(Throwable throwable) {
        getView().showProgressDialog(false);
        if (throwable instanceof ValidationException) {
            handleValidationError((ValidationException) throwable);
        } else {
            throwable.printStackTrace();
            getView().handleError(throwable);
        }
    }

    private void handleValidationError(ValidationException exception) {
        ValidationException.InputType inputType = exception.getInputType();
        int validationMessageResId = exception.getValidationMessageResId();
        Log.e("Log","handleValidationError: "+Thread.currentThread()+" "+inputType);
        // Maps the exception's input type to one field's error; any other type shows nothing.
        switch (inputType) {
            case USER_NAME:
                getView().showInputUserNameError(validationMessageResId);
                break;
            case EMAIL:
                getView().showInputEmailError(validationMessageResId);
                break;
            case PHONE_NUMBER:
                getView().showInputPhoneNumberError(validationMessageResId);
                break;
        }
    }

    private void unsubscribeOnDestroy(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void viewDestroyed() {
        mCompositeDisposable.dispose();
    }
}
