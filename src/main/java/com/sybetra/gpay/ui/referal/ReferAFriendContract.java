/*
 * Declares the refer-a-friend form. The presenter takes a name and e-mail on click. The view shows
 * progress, a field error as a string resource id, or success.
 */
package com.sybetra.gpay.ui.referal;

import com.sybetra.core.base.MvpContract;

public interface ReferAFriendContract {

    interface ReferAFriendView extends MvpContract.View {

        void showProgressDialog(boolean show);

        void showFriendNameError(int msgResId);

        void showEmailError(int msgResId);

        void friendReferedSuccesfully();
    }

    interface ReferAFriendPresenter extends MvpContract.Presenter<ReferAFriendView> {

        void onRefererFriendClick(String name, String email);

        void viewDestroyed();
    }
}
