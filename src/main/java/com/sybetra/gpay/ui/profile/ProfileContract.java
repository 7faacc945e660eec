/*
 * Declares the profile screen. The view shows the user's name, e-mail and masked phone number,
 * field errors as string resource ids, progress, and a browser page. The presenter sets up,
 * refreshes, toggles search for all devices, opens data-token management and saves a
 * ProfileUpdateModel.
 */
package com.sybetra.gpay.ui.profile;

import com.sybetra.core.base.MvpContract;
import com.sybetra.gpay.data.profile.ProfileUpdateModel;

public interface ProfileContract {

    interface ProfileView extends MvpContract.View {

        void setUserName(String userName);

        void setUserEmail(String email);

        void setUserPhoneNumber(String phoneNumber);

        void setPhoneNumberMask(String phoneNumberMask);

        void removeLoginMode();

        void setSearchForAllDevicesChecked(boolean checked);

        /**
         * The flag tells the view whether the update deleted the account.
         */
        void updateSuccessful(boolean isAccountDeleted);

        void showInputUserNameError(int msgResId);

        void showInputEmailError(int msgResId);

        void showInputPhoneNumberError(int msgResId);

        void showProgressDialog(boolean show);

        /**
         * Like the one-argument form, but with a chosen message resource.
         */
        void showProgressDialog(boolean show, int messageResId);

        void openUrlInBrowser(String url);
    }

    interface ProfilePresenter extends MvpContract.Presenter<ProfileView> {

        void setupView();

        void onSearchForAllClick();

        void refreshUserInfo();

        void updateProfileClick(ProfileUpdateModel profileUpdateModel, boolean isAccountDeleted);

        void onManageDataTokenClick();

        void viewDestroyed();
    }
}
