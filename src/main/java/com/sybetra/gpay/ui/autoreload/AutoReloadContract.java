package com.sybetra.gpay.ui.autoreload;

import com.sybetra.core.base.MvpContract;

/**
 * The auto-reload settings screen: the presenter fills it from the session user and saves the
 * switch and the typed amounts to the server.
 */
public interface AutoReloadContract {

    interface AutoReloadView extends MvpContract.View {
        void setAutoReloadSwitchChecked(boolean checked);

        void setReloadValues(String reloadAmount, String reloadThreshold);

        void setSwitchKnobChecked(boolean checked);

        void showProgressDialog(boolean show);

        void setInputFieldsHint(String hintValue);

        void updateSuccessful();
    }

    interface AutoReloadPresenter extends MvpContract.Presenter<AutoReloadView> {
        void setupView();

        void onAutoReloadEnabledClick(boolean isChecked);

        void refreshUserInfo();

        void onSaveButtonClick(boolean isAutoReloadEnabled, String reloadAmount, String reloadThreshold);
    }
}
