/*
 * Machine setup step where the user picks a location belonging to a given account. newInstance
 * puts the account id in the arguments and onCreate reads it. The first onCreateView then inflates
 * the binding, sets up a vertical list backed by LocationsAdapter and asks the presenter to load
 * locations for that account. The presenter hands results back through addLocations. Selection
 * changes come back through onSelectionChanged, which writes the chosen location id, or null, into
 * the binding.
 */
package com.sybetra.gpay.ui.admin.machine_setup.setup_location;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseFragment;
import com.sybetra.gpay.data.admin.Location;
import com.sybetra.gpay.databinding.FragmentMachineSetupLocationBinding;
import com.sybetra.gpay.ui.admin.machine_setup.check_box_recycler.CheckBoxRecyclerAdapter;
import com.sybetra.gpay.ui.admin.machine_setup.setup_location.location_recycler.LocationsAdapter;

import java.util.List;

public class MachineSetupLocationFragment extends BaseFragment<MachineSetupLocationContract.View, MachineSetupLocationContract.Presenter>
        implements MachineSetupLocationContract.View, CheckBoxRecyclerAdapter.RecyclerViewListener {

    /**
     * Argument key shared by newInstance and onCreate.
     */
    private static final String ACCOUNT_ID = "accountId";
    FragmentMachineSetupLocationBinding screen;
    NavigationListener navigationListener;
    /**
     * Gets this fragment as its RecyclerViewListener, and the fragment implements
     * onSelectionChanged below.
     */
    LocationsAdapter locationsAdapter = new LocationsAdapter(this);
    /**
     * Stays null when the fragment has no arguments, and then the presenter is asked for the
     * locations of a null account.
     */
    private String accountId;

    public interface NavigationListener {
        void onLocationBackClick();
        void onLocationNextClick(String locationId);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof NavigationListener) {
            navigationListener = (NavigationListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            accountId = getArguments().getString(ACCOUNT_ID);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup and the location request run only while the binding does not exist yet. Recreating
        // the view of the same fragment instance therefore neither inflates again nor reloads the
        // list.
        if (screen == null) {
            screen = DataBindingUtil.inflate(inflater, R.layout.fragment_machine_setup_location, container, false);
            if (navigationListener != null) {
                screen.setListener(((NavigationListener) getActivity()));
            }
            screen.locationsRecycler.setLayoutManager(new LinearLayoutManager(container.getContext(), RecyclerView.VERTICAL, false));
            screen.locationsRecycler.setAdapter(locationsAdapter);
            // The presenter must already be injected at this point. The result arrives later on
            // the main thread, through addLocations.
            presenter.getLocations(accountId);
        }
        return screen.getRoot();
    }

    public static Fragment newInstance(String accountId){
        Fragment fragment = new MachineSetupLocationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ACCOUNT_ID, accountId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }

    @Override
    public void addLocations(List<Location> locations){
        // An empty result is ignored, so the adapter keeps the list it showed before instead of
        // being cleared.
        if (!locations.isEmpty()) {
            locationsAdapter.updateLocationsList(locations);
        }
    }

    @Override
    public void onSelectionChanged() {
        // Keeps the binding's location id in step with the adapter. It holds the checked
        // location's id when one is selected, and null otherwise.
        if (locationsAdapter.hasSelectedItem()){
            screen.setLocationId(locationsAdapter.getSelectedLocation().getLocationID());
        }else {
            screen.setLocationId(null);
        }
    }
}
