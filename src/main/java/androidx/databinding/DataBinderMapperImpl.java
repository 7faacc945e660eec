/*
 * Maps each layout resource id to the simple name of its binding class and builds that class
 * reflectively on request. The static table is filled once when the class loads. getDataBinder
 * then looks up the id, prefixes the binding package, finds the (DataBindingComponent, View)
 * constructor and calls it. Any reflective failure becomes an IllegalStateException whose message
 * is the class name.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import com.sybetra.gpay.R;

import java.lang.reflect.InvocationTargetException;

/**
 * The app's binding layouts, as the data-binding compiler lists them: each layout id with the
 * binding class (in com.sybetra.gpay.databinding) that DataBindingUtil makes for it. A class is
 * named, not referenced, so the table compiles before each binding's own types do; it needs a
 * public (DataBindingComponent, View) constructor.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keyed by the int layout id from R, so lookups need no boxing; it holds 51 entries, and a
     * repeated id would keep only the last name put. Filled during class initialization, so every
     * call sees the complete table.
     */
    private static final SparseArray<String> BINDINGS = new SparseArray<>();

    static {
        // Names are checked only at run time, so a misspelled one still compiles and fails the
        // first time that layout is bound; fragment_home, for example, resolves to
        // com.sybetra.gpay.databinding.FragmentHomeBindingImpl.
        BINDINGS.put(R.layout.activity_home_detail_actions, "ActivityHomeDetailActionsBindingImpl");
        BINDINGS.put(R.layout.activity_machine_setup, "ActivityMachineSetupBindingImpl");
        BINDINGS.put(R.layout.back_navigation_bar, "BackNavigationBarBindingImpl");
        BINDINGS.put(R.layout.closable_bar, "ClosableBarBindingImpl");
        BINDINGS.put(R.layout.fragment_admin_machines, "FragmentAdminMachinesBindingImpl");
        BINDINGS.put(R.layout.fragment_firmware_collection, "FragmentFirmwareCollectionBindingImpl");
        BINDINGS.put(R.layout.fragment_home, "FragmentHomeBindingImpl");
        BINDINGS.put(R.layout.fragment_machine_control, "FragmentMachineControlBindingImpl");
        BINDINGS.put(R.layout.fragment_machine_setup_account, "FragmentMachineSetupAccountBindingImpl");
        BINDINGS.put(R.layout.fragment_machine_setup_complete, "FragmentMachineSetupCompleteBindingImpl");
        BINDINGS.put(R.layout.fragment_machine_setup_location, "FragmentMachineSetupLocationBindingImpl");
        BINDINGS.put(R.layout.fragment_monthly_reports, "FragmentMonthlyReportsBindingImpl");
        BINDINGS.put(R.layout.fragment_room_setup, "FragmentRoomSetupBindingImpl");
        BINDINGS.put(R.layout.history_item, "HistoryItemBindingImpl");
        BINDINGS.put(R.layout.home_top, "HomeTopBindingImpl");
        BINDINGS.put(R.layout.item_account_machine_setup, "ItemAccountMachineSetupBindingImpl");
        BINDINGS.put(R.layout.item_admin_machine, "ItemAdminMachineBindingImpl");
        BINDINGS.put(R.layout.item_firmware, "ItemFirmwareBindingImpl");
        BINDINGS.put(R.layout.item_location_machine_setup, "ItemLocationMachineSetupBindingImpl");
        BINDINGS.put(R.layout.item_machine_bluetooth, "ItemMachineBluetoothBindingImpl");
        BINDINGS.put(R.layout.item_machine_network, "ItemMachineNetworkBindingImpl");
        BINDINGS.put(R.layout.item_report, "ItemReportBindingImpl");
        BINDINGS.put(R.layout.li_machine, "LiMachineBindingImpl");
        BINDINGS.put(R.layout.activity_login, "ActivityLoginBindingImpl");
        BINDINGS.put(R.layout.activity_recovery, "ActivityRecoveryBindingImpl");
        BINDINGS.put(R.layout.activity_signup, "ActivitySignupBindingImpl");
        BINDINGS.put(R.layout.dialog_request_refund, "DialogRequestRefundBindingImpl");
        BINDINGS.put(R.layout.fragment_change_password, "FragmentChangePasswordBindingImpl");
        BINDINGS.put(R.layout.fragment_profile, "FragmentProfileBindingImpl");
        BINDINGS.put(R.layout.fragment_refer_afriend, "FragmentReferAfriendBindingImpl");
        BINDINGS.put(R.layout.fragment_settings, "FragmentSettingsBindingImpl");
        BINDINGS.put(R.layout.report_types_dialog_view, "ReportTypesDialogViewBindingImpl");
        BINDINGS.put(R.layout.select_language_dialog_view, "SelectLanguageDialogViewBindingImpl");
        BINDINGS.put(R.layout.fragment_auto_reload, "FragmentAutoReloadBindingImpl");
        BINDINGS.put(R.layout.fragment_domestic, "FragmentDomesticBindingImpl");
        BINDINGS.put(R.layout.fragment_domestics, "FragmentDomesticsBindingImpl");
        BINDINGS.put(R.layout.fragment_funds, "FragmentFundsBindingImpl");
        BINDINGS.put(R.layout.fragment_history, "FragmentHistoryBindingImpl");
        BINDINGS.put(R.layout.fragment_promo_regular, "FragmentPromoRegularBindingImpl");
        BINDINGS.put(R.layout.fragment_room_view, "FragmentRoomViewBindingImpl");
        BINDINGS.put(R.layout.fragment_sign_up_domestics, "FragmentSignUpDomesticsBindingImpl");
        BINDINGS.put(R.layout.fragment_status, "FragmentStatusBindingImpl");
        BINDINGS.put(R.layout.fragment_status_tabs, "FragmentStatusTabsBindingImpl");
        BINDINGS.put(R.layout.fragment_tabs_history, "FragmentTabsHistoryBindingImpl");
        BINDINGS.put(R.layout.room_view_item_layout, "RoomViewItemLayoutBindingImpl");
        BINDINGS.put(R.layout.status_item_layout, "StatusItemLayoutBindingImpl");
        BINDINGS.put(R.layout.activity_main_user, "ActivityMainUserBindingImpl");
        BINDINGS.put(R.layout.fragment_home_regular, "FragmentHomeRegularBindingImpl");
        BINDINGS.put(R.layout.fragment_machines, "FragmentMachinesBindingImpl");
        BINDINGS.put(R.layout.fragment_machines_detail, "FragmentMachinesDetailBindingImpl");
        BINDINGS.put(R.layout.room_machines_dialog_view, "RoomMachinesDialogViewBindingImpl");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id absent from the table, such as a layout without data binding, returns null before
        // any reflection runs.
        String name = BINDINGS.get(layoutId);
        if (name == null) return null;
        try {
            // The class is looked up by name on every call, with no cache; a class that is not a
            // ViewDataBinding fails with an unwrapped ClassCastException.
            return (ViewDataBinding) Class.forName("com.sybetra.gpay.databinding." + name)
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(bindingComponent, view);
        } catch (InvocationTargetException e) {
            // Unwraps the constructor's own exception, so the binding's real failure becomes the
            // cause instead of the reflection wrapper.
            throw new IllegalStateException(name, e.getCause());
        } catch (ReflectiveOperationException e) {
            // Covers a missing class, a missing or inaccessible constructor and an abstract class.
            throw new IllegalStateException(name, e);
        }
    }
}
