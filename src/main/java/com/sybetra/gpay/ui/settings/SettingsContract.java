/*
 * Pairs the settings view with its presenter. The presenter decides the switch state and which
 * options show, and the view carries out navigation and browser opening on request.
 */
package com.sybetra.gpay.ui.settings;

import com.sybetra.core.base.MvpContract;

public interface SettingsContract {

    interface SettingsView extends MvpContract.View {
        void setNotifyChecked(boolean checked);

        void setAutoReloadOptionVisibility(boolean visible);

        void setDomesticsOptionVisibility(boolean visible);

        void setRequestRefundOptionVisibility(boolean visible);

        void setLogsOptionVisibility(boolean visible);

        void openUrlInBrowser(String url);

        /**
         * The presenter calls this after closing the session on sign-out.
         */
        void openEntryActivity();
    }

    interface SettingsPresenter extends MvpContract.Presenter<SettingsView> {
        void setupView();

        void onSignOutClick();

        void onHelpClick();

        void onNotifyLaundryCompleteClick();
    }

}
