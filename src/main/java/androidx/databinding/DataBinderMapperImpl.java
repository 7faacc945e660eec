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

    private static final SparseArray<String> BINDINGS = new SparseArray<>();

    static {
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
        BINDINGS.put(R.layout.activity_main_user, "ActivityMainUserBindingImpl");
        BINDINGS.put(R.layout.fragment_home_regular, "FragmentHomeRegularBindingImpl");
        BINDINGS.put(R.layout.fragment_machines, "FragmentMachinesBindingImpl");
        BINDINGS.put(R.layout.fragment_machines_detail, "FragmentMachinesDetailBindingImpl");
        BINDINGS.put(R.layout.room_machines_dialog_view, "RoomMachinesDialogViewBindingImpl");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        String name = BINDINGS.get(layoutId);
        if (name == null) return null;
        try {
            return (ViewDataBinding) Class.forName("com.sybetra.gpay.databinding." + name)
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(bindingComponent, view);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(name, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }
}
