/*
 * Declares the fragment-level Dagger graph, reached only through ActivityComponent.with, so it
 * inherits the activity bindings (FragmentManager, Calendar, the date formatters and so on) and
 * adds those of FragmentModule. Each inject overload copies dependencies into the @Inject fields
 * and methods of one fragment or dialog type. The caller's argument type decides which overload
 * runs. Objects scoped to FragmentScope live as long as one instance of this component.
 */
package com.sybetra.gpay.injection.component;

import com.sybetra.gpay.injection.modules.FragmentModule;
import com.sybetra.gpay.injection.scopes.FragmentScope;
import com.sybetra.gpay.ui.admin.home.HomeAdminFragment;
import com.sybetra.gpay.ui.admin.home_detail_actions.firmware_collection.FirmwareCollectionFragment;
import com.sybetra.gpay.ui.admin.home_detail_actions.machine_control.MachineControlFragment;
import com.sybetra.gpay.ui.admin.home_detail_actions.reports.ReportsFragment;
import com.sybetra.gpay.ui.admin.machine_setup.setup_account.MachineSetupAccountFragment;
import com.sybetra.gpay.ui.admin.machine_setup.setup_complete.MachineSetupCompleteFragment;
import com.sybetra.gpay.ui.admin.machine_setup.setup_location.MachineSetupLocationFragment;
import com.sybetra.gpay.ui.admin.machine_setup.setup_machines.MachineSetupAdminFragment;
import com.sybetra.gpay.ui.admin.room_setup.RoomSetupFragment;
import com.sybetra.gpay.ui.admin.room_setup.machines.MachinesAdminFragment;
import com.sybetra.gpay.ui.autoreload.AutoReloadFragment;
import com.sybetra.gpay.ui.domestics.DomesticFragment;
import com.sybetra.gpay.ui.domestics.SignUpDomesticFragment;
import com.sybetra.gpay.ui.funds.FundsFragment;
import com.sybetra.gpay.ui.language.SelectLanguageDialog;
import com.sybetra.gpay.ui.password.ChangePasswordFragment;
import com.sybetra.gpay.ui.profile.ProfileFragment;
import com.sybetra.gpay.ui.referal.ReferAFriendFragment;
import com.sybetra.gpay.ui.regularUser.domestics.DomesticsFragment;
import com.sybetra.gpay.ui.regularUser.history.HistoryFragment;
import com.sybetra.gpay.ui.regularUser.history.tabsFragment.HistoryTabsFragment;
import com.sybetra.gpay.ui.regularUser.home.HomeRegularFragment;
import com.sybetra.gpay.ui.regularUser.machines.MachinesFragment;
import com.sybetra.gpay.ui.regularUser.machines.requestservice.RoomMachinesDialog;
import com.sybetra.gpay.ui.regularUser.machinesDetail.MachinesDetailFragment;
import com.sybetra.gpay.ui.regularUser.promos.PromoRegularFragment;
import com.sybetra.gpay.ui.regularUser.roomView.RoomViewFragment;
import com.sybetra.gpay.ui.regularUser.status.StatusFragment;
import com.sybetra.gpay.ui.regularUser.statusTabs.StatusTabsFragment;
import com.sybetra.gpay.ui.settings.SettingsFragment;
import com.sybetra.gpay.ui.settings.request_refund.RequestRefundDialog;

import dagger.Subcomponent;

/**
 * Bindings marked FragmentScope are cached once per FragmentComponent instance, so fragments
 * injected from separate with calls get separate copies, while ActivityScope objects stay shared
 * with the parent graph.
 */
@FragmentScope
@Subcomponent(modules = {FragmentModule.class})
public interface FragmentComponent {

    // Dagger injects only the members visible on the exact parameter type; passing a subclass
    // through this overload leaves the subclass's own @Inject fields unset.
    void inject(HomeAdminFragment target);

    void inject(FirmwareCollectionFragment target);

    void inject(MachineControlFragment target);

    void inject(ReportsFragment target);

    void inject(MachineSetupAccountFragment target);

    void inject(MachineSetupCompleteFragment target);

    void inject(MachineSetupLocationFragment target);

    void inject(MachineSetupAdminFragment target);

    void inject(RoomSetupFragment target);

    void inject(MachinesAdminFragment target);

    void inject(AutoReloadFragment target);

    void inject(DomesticFragment target);

    void inject(SignUpDomesticFragment target);

    void inject(FundsFragment target);

    // Dialog types are injected through the same graph as fragments, so they receive the same
    // FragmentScope instances as any fragment injected from this component instance.
    void inject(SelectLanguageDialog target);

    void inject(ChangePasswordFragment target);

    void inject(ProfileFragment target);

    void inject(ReferAFriendFragment target);

    void inject(DomesticsFragment target);

    void inject(HistoryFragment target);

    void inject(HistoryTabsFragment target);

    void inject(HomeRegularFragment target);

    void inject(MachinesFragment target);

    void inject(RoomMachinesDialog target);

    void inject(MachinesDetailFragment target);

    void inject(PromoRegularFragment target);

    void inject(RoomViewFragment target);

    void inject(StatusFragment target);

    void inject(StatusTabsFragment target);

    void inject(SettingsFragment target);

    // A new fragment or dialog needs its own overload here before it can call inject; a subclass
    // of a listed type would otherwise silently match its parent's overload.
    void inject(RequestRefundDialog target);
}
