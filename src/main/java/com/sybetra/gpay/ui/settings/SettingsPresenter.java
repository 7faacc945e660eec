/*
 * Presenter that reads the stored notify setting and the signed-in user's flags to set up the
 * settings view, then handles the toggle, help and sign-out actions. The base class supplies
 * getView for every call back to the fragment.
 */
package com.sybetra.gpay.ui.settings;

import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.R;
import com.sybetra.gpay.data.account.User;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.injection.scopes.FragmentScope;
import com.sybetra.gpay.ui.utils.ResourceHelper;
import com.sybetra.gpay.ui.utils.localdata.LocalData;

import javax.inject.Inject;

/**
 * Scoped to the fragment component, so one presenter serves one fragment's lifetime.
 */
@FragmentScope
public class SettingsPresenter extends MvpNullObjectBasePresenter<SettingsContract.SettingsView> implements SettingsContract.SettingsPresenter {
    private TokenManager tokenManager;
    private LocalData localData;
    private ResourceHelper resourceHelper;

    @Inject
    SettingsPresenter(TokenManager tokenManager, LocalData localData, ResourceHelper resourceHelper) {
        this.tokenManager = tokenManager;
        this.localData = localData;
        this.resourceHelper = resourceHelper;
    }

    @Override
    public void setupView() {
        // The switch state comes from local storage, not from the user object.
        getView().setNotifyChecked(localData.isNotifyLaundryCompleteEnabled());

        // Each option is shown only when its user flag is true; the logs option shows only for
        // admins.
        User user = tokenManager.getUser();
        getView().setAutoReloadOptionVisibility(user.isAutoReloadAvailable());
        getView().setDomesticsOptionVisibility(user.isDomesticsEnabled());
        getView().setRequestRefundOptionVisibility(user.isRequestRefundEnabled());
        getView().setLogsOptionVisibility(user.isAdmin());
    }

    @Override
    public void onNotifyLaundryCompleteClick() {
        // Inverts the stored value instead of trusting the switch. For example, stored true
        // becomes false, is saved, and is then pushed back to the view.
        boolean isNotifyEnabled = !localData.isNotifyLaundryCompleteEnabled();
        localData.saveNotifyLaundryCompleteEnabled(isNotifyEnabled);
        getView().setNotifyChecked(isNotifyEnabled);
    }

    @Override
    public void onHelpClick() {
        // Admins get help_url and other users get help_url_user.
        int helpUrl = tokenManager.getUser().isAdmin() ? R.string.help_url : R.string.help_url_user;
        getView().openUrlInBrowser(resourceHelper.getString(helpUrl));
    }

    @Override
    public void onSignOutClick() {
        // Closes the session before navigating, so the entry screen opens with no session.
        tokenManager.closeSession();
        getView().openEntryActivity();
    }

}
