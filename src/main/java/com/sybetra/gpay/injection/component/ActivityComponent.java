/*
 * Declares the activity-level Dagger graph: each inject overload fills the @Inject members of one
 * screen type from ActivityModule, what it includes, and the bindings of the parent component.
 * Fragments and dialogs get a child graph through with, which sees every binding declared here.
 */
package com.sybetra.gpay.injection.component;

import com.sybetra.gpay.injection.modules.ActivityModule;
import com.sybetra.gpay.injection.modules.FragmentModule;
import com.sybetra.gpay.injection.scopes.ActivityScope;
import com.sybetra.gpay.ui.admin.home_detail_actions.HomeDetailActionsActivity;
import com.sybetra.gpay.ui.admin.machine_setup.MachineSetupActivity;
import com.sybetra.gpay.ui.entry.EntryActivity;
import com.sybetra.gpay.ui.entry.login.LoginActivity;
import com.sybetra.gpay.ui.entry.pinverification.PinDialog;
import com.sybetra.gpay.ui.entry.recovery.RecoveryActivity;
import com.sybetra.gpay.ui.entry.signup.SignupActivity;
import com.sybetra.gpay.ui.regularUser.main.MainRegularActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {ActivityModule.class})
public interface ActivityComponent {

    void inject(HomeDetailActionsActivity target);

    void inject(MachineSetupActivity target);

    void inject(EntryActivity target);

    void inject(LoginActivity target);

    void inject(PinDialog target);

    void inject(RecoveryActivity target);

    void inject(SignupActivity target);

    void inject(MainRegularActivity target);

    // Only reachable on an existing ActivityComponent, so a fragment can be injected only after
    // its hosting activity's graph has been built with an ActivityModule.
    FragmentComponent with(FragmentModule module);
}
