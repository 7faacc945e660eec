/*
 * Declares the change-password screen. The presenter gets each password edit and the update click
 * with both entries. The view shows errors as string resource ids, progress and success.
 */
package com.sybetra.gpay.ui.password;

import com.sybetra.core.base.MvpContract;

public interface ChangePasswordContract {

    interface ChangePasswordView extends MvpContract.View {

        void showPasswordInputError(int msgResId);

        void showConfirmPasswordInputError(int msgResId);

        void updateSuccessful();

        void showProgressDialog(boolean show);

        /**
         * Fully qualified because inside this contract the name ChangePasswordPresenter means the
         * nested interface, not the class that defines PasswordQualifier.
         */
        void setPasswordQualifierPassed(com.sybetra.gpay.ui.password.ChangePasswordPresenter.PasswordQualifier qualifier, boolean isPassed);
    }

    interface ChangePasswordPresenter extends MvpContract.Presenter<ChangePasswordView> {

        void onPasswordInputChange(String password);

        void onUpdatePasswordClick(String password, String confirmPassword);
    }
}
