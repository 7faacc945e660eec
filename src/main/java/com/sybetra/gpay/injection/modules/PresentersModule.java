/*
 * Dagger module that maps each screen's presenter contract interface to its concrete presenter
 * class, so injection sites ask for the interface and receive the implementation. Each @Binds
 * method is abstract and never called. Dagger reads its return type as the key and its single
 * parameter as the source, which it must be able to build itself. The included
 * TypedPresentersModule adds the home presenters, whose parameterized types come from static
 * provider methods instead.
 */
package com.sybetra.gpay.injection.modules;

import com.sybetra.gpay.ui.admin.home_detail_actions.HomeDetailActionsContract;
import com.sybetra.gpay.ui.admin.home_detail_actions.HomeDetailActionsPresenter;
import com.sybetra.gpay.ui.admin.home_detail_actions.firmware_collection.FirmwareCollectionContract;
import com.sybetra.gpay.ui.admin.home_detail_actions.firmware_collection.FirmwareCollectionPresenter;
import com.sybetra.gpay.ui.admin.home_detail_actions.machine_control.MachineControlContract;
import com.sybetra.gpay.ui.admin.home_detail_actions.machine_control.MachineControlPresenter;
import com.sybetra.gpay.ui.admin.home_detail_actions.reports.ReportsContract;
import com.sybetra.gpay.ui.admin.home_detail_actions.reports.ReportsPresenter;
import com.sybetra.gpay.ui.admin.machine_setup.MachineSetupContract;
import com.sybetra.gpay.ui.admin.machine_setup.MachineSetupPresenter;
import com.sybetra.gpay.ui.admin.machine_setup.setup_account.MachineSetupAccountContract;
import com.sybetra.gpay.ui.admin.machine_setup.setup_account.MachineSetupAccountPresenter;
import com.sybetra.gpay.ui.admin.machine_setup.setup_complete.MachineSetupCompleteContract;
import com.sybetra.gpay.ui.admin.machine_setup.setup_complete.MachineSetupCompletePresenter;
import com.sybetra.gpay.ui.admin.machine_setup.setup_location.MachineSetupLocationContract;
import com.sybetra.gpay.ui.admin.machine_setup.setup_location.MachineSetupLocationPresenter;
import com.sybetra.gpay.ui.admin.machine_setup.setup_machines.MachineSetupAdminContract;
import com.sybetra.gpay.ui.admin.machine_setup.setup_machines.MachineSetupAdminPresenter;
import com.sybetra.gpay.ui.admin.room_setup.RoomSetupContract;
import com.sybetra.gpay.ui.admin.room_setup.RoomSetupPresenter;
import com.sybetra.gpay.ui.admin.room_setup.machines.MachinesAdminContract;
import com.sybetra.gpay.ui.admin.room_setup.machines.MachinesAdminPresenter;
import com.sybetra.gpay.ui.autoreload.AutoReloadContract;
import com.sybetra.gpay.ui.autoreload.AutoReloadPresenter;
import com.sybetra.gpay.ui.domestics.DomesticContract;
import com.sybetra.gpay.ui.domestics.DomesticPresenter;
import com.sybetra.gpay.ui.domestics.SignUpDomesticContract;
import com.sybetra.gpay.ui.domestics.SignUpDomesticPresenter;
import com.sybetra.gpay.ui.entry.EntryContract;
import com.sybetra.gpay.ui.entry.EntryPresenter;
import com.sybetra.gpay.ui.entry.login.LoginContract;
import com.sybetra.gpay.ui.entry.login.LoginPresenter;
import com.sybetra.gpay.ui.entry.pinverification.PinVerificationContract;
import com.sybetra.gpay.ui.entry.pinverification.PinVerificationPresenter;
import com.sybetra.gpay.ui.entry.recovery.RecoveryContract;
import com.sybetra.gpay.ui.entry.recovery.RecoveryPresenter;
import com.sybetra.gpay.ui.entry.signup.SignupContract;
import com.sybetra.gpay.ui.entry.signup.SignupPresenter;
import com.sybetra.gpay.ui.funds.FundsContract;
import com.sybetra.gpay.ui.funds.FundsPresenter;
import com.sybetra.gpay.ui.language.SelectLanguageContract;
import com.sybetra.gpay.ui.language.SelectLanguagePresenter;
import com.sybetra.gpay.ui.password.ChangePasswordContract;
import com.sybetra.gpay.ui.password.ChangePasswordPresenter;
import com.sybetra.gpay.ui.profile.ProfileContract;
import com.sybetra.gpay.ui.profile.ProfilePresenter;
import com.sybetra.gpay.ui.referal.ReferAFriendContract;
import com.sybetra.gpay.ui.referal.ReferAFriendPresenter;
import com.sybetra.gpay.ui.regularUser.domestics.DomesticsContract;
import com.sybetra.gpay.ui.regularUser.domestics.DomesticsPresenter;
import com.sybetra.gpay.ui.regularUser.history.HistoryContract;
import com.sybetra.gpay.ui.regularUser.history.HistoryPresenter;
import com.sybetra.gpay.ui.regularUser.history.tabsFragment.HistoryTabsContract;
import com.sybetra.gpay.ui.regularUser.history.tabsFragment.HistoryTabsPresenter;
import com.sybetra.gpay.ui.regularUser.machines.MachinesContract;
import com.sybetra.gpay.ui.regularUser.machines.MachinesPresenter;
import com.sybetra.gpay.ui.regularUser.machinesDetail.MachinesDetailContract;
import com.sybetra.gpay.ui.regularUser.machinesDetail.MachinesDetailPresenter;
import com.sybetra.gpay.ui.regularUser.main.MainRegularContract;
import com.sybetra.gpay.ui.regularUser.main.MainRegularPresenter;
import com.sybetra.gpay.ui.regularUser.promos.PromoRegularContract;
import com.sybetra.gpay.ui.regularUser.promos.PromoRegularPresenter;
import com.sybetra.gpay.ui.regularUser.roomView.RoomViewContract;
import com.sybetra.gpay.ui.regularUser.roomView.RoomViewPresenter;
import com.sybetra.gpay.ui.regularUser.status.StatusContract;
import com.sybetra.gpay.ui.regularUser.status.StatusPresenter;
import com.sybetra.gpay.ui.regularUser.statusTabs.StatusTabsContract;
import com.sybetra.gpay.ui.regularUser.statusTabs.StatusTabsPresenter;
import com.sybetra.gpay.ui.settings.SettingsContract;
import com.sybetra.gpay.ui.settings.SettingsPresenter;
import com.sybetra.gpay.ui.settings.request_refund.RequestRefundContract;
import com.sybetra.gpay.ui.settings.request_refund.RequestRefundPresenter;

import dagger.Binds;

/**
 * Because TypedPresentersModule is included here, any component that installs this module,
 * directly or through FragmentModule, also gets the home admin and home regular presenter
 * bindings.
 */
@dagger.Module(includes = TypedPresentersModule.class)
public abstract class PresentersModule {

    /**
     * Method names carry no meaning to Dagger; only the return type and parameter type matter.
     * Renaming is therefore harmless, but changing a return type changes which key gets bound.
     * Binding the same contract type twice would fail the graph build as a duplicate binding.
     */
    @Binds
    abstract EntryContract.EntryPresenter mEntryPresenter(EntryPresenter presenter);

    /**
     * Several contracts name their nested interface plain Presenter. Each is a distinct type
     * through its enclosing contract, so these binds do not clash.
     */
    @Binds
    abstract LoginContract.Presenter loginPresenter(LoginPresenter presenter);

    /**
     * No scope annotation sits on these binds, so how long a presenter lives follows the binding
     * of the implementation class, not this module.
     */
    @Binds
    abstract FundsContract.FundsPresenter mFundsPresenter(FundsPresenter presenter);

    @Binds
    abstract SettingsContract.SettingsPresenter mSettingsPresenter(SettingsPresenter presenter);

    @Binds
    abstract MachinesContract.MachinesPresenter mMachinesPresenter(MachinesPresenter machinesPresenter);

    /**
     * MachinesDetailContract.MachinesPresenter shares its simple name with the MachinesContract
     * one above but is a separate nested type, so both keys coexist. Mixing up the imports would
     * bind the wrong presenter.
     */
    @Binds
    abstract MachinesDetailContract.MachinesPresenter mMachineDetailsPresenter(MachinesDetailPresenter detailsPresenter);

    @Binds
    abstract PinVerificationContract.PinVerificationPresenter pinVerificationPresenter(PinVerificationPresenter pinVerificationPresenter);

    @Binds
    abstract ProfileContract.ProfilePresenter profilePresenter(ProfilePresenter profilePresenter);

    @Binds
    abstract ChangePasswordContract.ChangePasswordPresenter changePasswordPresenter(ChangePasswordPresenter mChangePasswordPresenter);

    /**
     * The parameter must be assignable to the return type. Dagger checks this when building the
     * graph, so a presenter that stops implementing its contract fails the build rather than
     * failing at runtime.
     */
    @Binds
    abstract SignupContract.SignupPresenterContract signupPresenter(SignupPresenter mSignupPresenter);

    @Binds
    abstract MachinesAdminContract.Presenter mMachinesAdminPresenter(MachinesAdminPresenter presenter);

    @Binds
    abstract RecoveryContract.Presenter recoveryPresenter(RecoveryPresenter mRecoveryPresenter);

    @Binds
    abstract RoomViewContract.RoomViewPresenter roomViewPresenter(RoomViewPresenter roomViewPresenter);

    /**
     * DomesticContract here, and SignUpDomesticContract and DomesticsContract further down, come
     * from different packages and are three separate keys despite the similar names.
     */
    @Binds
    abstract DomesticContract.DomesticPresenter domesticPresenter(DomesticPresenter presenter);

    @Binds
    abstract PromoRegularContract.PromoPresenter promoPresenter(PromoRegularPresenter promoRegularPresenter);

    @Binds
    abstract MainRegularContract.Presenter mRegularContract(MainRegularPresenter mainRegularPresenter);

    @Binds
    abstract StatusContract.StatusPresenter statusPresenter(StatusPresenter statusPresenter);

    /**
     * Status and history each bind a second contract for their tabs view. An injection site must
     * ask for the tabs contract to get the tabs presenter, since the parent and tabs contracts are
     * unrelated keys.
     */
    @Binds
    abstract StatusTabsContract.StatusTabsPresenter statusTabsPresenter(StatusTabsPresenter statusTabsPresenter);

    @Binds
    abstract HistoryContract.HistoryPresenter history(HistoryPresenter historyPresenter);

    @Binds
    abstract HistoryTabsContract.HistoryTabsPresenter historyTabsPresenter(HistoryTabsPresenter historyTabsPresenter);

    /**
     * RoomSetupContract and MachinesAdminContract above share the admin room_setup package, but
     * they remain independent keys.
     */
    @Binds
    abstract RoomSetupContract.Presenter mRoomSetupPresenter(RoomSetupPresenter presenter);

    @Binds
    abstract MachineSetupContract.Presenter machineSetupPresenter(MachineSetupPresenter presenter);

    @Binds
    abstract SelectLanguageContract.SelectLanguagePresenter selectLanguagePresenter(SelectLanguagePresenter presenter);

    @Binds
    abstract AutoReloadContract.AutoReloadPresenter autoReloadPresenter(AutoReloadPresenter presenter);

    @Binds
    abstract ReferAFriendContract.ReferAFriendPresenter referAFriendPresenter(ReferAFriendPresenter presenter);

    @Binds
    abstract SignUpDomesticContract.SignUpDomesticPresenter signUpDomesticPresenter(SignUpDomesticPresenter presenter);

    @Binds
    abstract DomesticsContract.DomesticsPresenter domesticsPresenter(DomesticsPresenter presenter);

    /**
     * The four bindings from here down to firmware collection cover the admin home detail actions
     * package and its sub-packages; each contract is still its own key.
     */
    @Binds
    abstract HomeDetailActionsContract.Presenter homeDetailActionsPresenter(HomeDetailActionsPresenter presenter);

    @Binds
    abstract ReportsContract.Presenter reportsPresenter(ReportsPresenter presenter);

    @Binds
    abstract MachineControlContract.Presenter machineControlPresenter(MachineControlPresenter presenter);

    @Binds
    abstract FirmwareCollectionContract.Presenter firmwareCollectionPresenter(FirmwareCollectionPresenter presenter);

    /**
     * RequestRefundContract sits under the settings package but is bound separately from
     * SettingsContract.SettingsPresenter, so the settings presenter is not reused for refunds.
     */
    @Binds
    abstract RequestRefundContract.Presenter requestRefundPresenter(RequestRefundPresenter presenter);

    /**
     * The account, location, complete and machines steps live in sub-packages of machine_setup and
     * are bound separately from MachineSetupContract.Presenter above. Injecting the parent
     * contract therefore never yields a step presenter.
     */
    @Binds
    abstract MachineSetupAccountContract.Presenter machineSetupAccountPresenter(MachineSetupAccountPresenter presenter);

    @Binds
    abstract MachineSetupLocationContract.Presenter machineSetupLocationPresenter(MachineSetupLocationPresenter presenter);

    @Binds
    abstract MachineSetupCompleteContract.Presenter machineSetupCompletePresenter(MachineSetupCompletePresenter presenter);

    @Binds
    abstract MachineSetupAdminContract.Presenter machineSetupAdminPresenter(MachineSetupAdminPresenter presenter);
}
