/*
 * Lets an admin pick an account and then one of its locations from two spinners, then moves on to
 * a screen chosen by the action name it was started with. Loading starts in onCreateView, where
 * the presenter is asked for accounts. addAccounts fills the account spinner; choosing an account
 * asks the presenter for that account's locations, and addLocations fills the location spinner and
 * shows the Next button. Next either opens the room view or replaces the content container with
 * the machines list for the selected location, passing the action name along.
 */
package com.sybetra.gpay.ui.admin.room_setup;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hwangjr.rxbus.Bus;
import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseFragment;
import com.sybetra.gpay.data.admin.Account;
import com.sybetra.gpay.data.admin.Location;
import com.sybetra.gpay.data.admin.Machine;
import com.sybetra.gpay.databinding.FragmentRoomSetupBinding;
import com.sybetra.gpay.ui.admin.room_setup.machines.MachinesAdminFragment;
import com.sybetra.gpay.ui.regularUser.roomView.RoomViewFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import activitystarter.Arg;

public class RoomSetupFragment extends BaseFragment<RoomSetupContract.View, RoomSetupContract.Presenter> implements RoomSetupContract.View {

    public static final String SHOW_SCREEN_TAG = "SHOW_SCREEN_ROOM_SETUP_FRAGMENT_TAG";

    @Inject Bus mBus;
    FragmentRoomSetupBinding screen;
    private LocationsAdapter locationsAdapter;
    private AccountsAdapter accountsAdapter;
    /**
     * Chooses both the title and where Next goes: "roomView", "setup", "firmware", or anything
     * else, which gets the collect title. It must be non-null, because it is compared with equals.
     */
    @Arg String actionName;
    @Arg boolean visibleBackButton;

    private List<Account> accounts = new ArrayList<>();
    private List<Location> locations = new ArrayList<>();
    /**
     * Set from the location spinner and by addLocations, but Next reads the spinner's selected
     * item directly rather than this field.
     */
    private Location location;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        screen =
                DataBindingUtil.inflate(inflater, R.layout.fragment_room_setup, container, false);
        screen.backNavigation.setVisibleBackButton(visibleBackButton);
        screen.backNavigation.setBackNavigationMessage(getString(R.string.title_setup_rooms));
        // Pops the top entry of the activity's fragment back stack.
        screen.backNavigation.backNavigationImage.setOnClickListener(v -> {
            getActivity().getSupportFragmentManager().popBackStack();
        });

        screen.next.setOnClickListener(v -> {
            if (actionName.equals("roomView")) {
                // The room view goes into root_frame through the fragment manager this fragment
                // belongs to, and is added to the back stack so Back returns here.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.root_frame, RoomViewFragment.newInstance());
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // Add this transaction to the back stack
                transaction.addToBackStack(null);
                transaction.commit();
            } else {
                // First detach currentFragment from the container and add it to the back stack
                Fragment currentFrag = getActivity().getSupportFragmentManager().findFragmentById(R.id.contentContainer);
                // Any other action detaches the fragment in contentContainer and replaces it with
                // the machines list for the selected location, under a back-stack name so popping
                // restores the detached fragment. The selected item is cast and read without a
                // null check, so it must exist; Next is hidden while no location is selected.
                getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right,
                            R.anim.exit_to_left,
                            R.anim.enter_from_left,
                            R.anim.exit_to_right)
                    .detach(currentFrag)
                    .setCustomAnimations(R.anim.enter_from_right,
                            R.anim.exit_to_left,
                            R.anim.enter_from_left,
                            R.anim.exit_to_right)
                    // Toggle the fragments.
                    .replace(R.id.contentContainer, MachinesAdminFragment.newInstance(true, ((Location) screen.locationsSpinner.getSelectedItem()).getLocationID(), actionName))
                    .addToBackStack(MachinesAdminFragment.class.getName())
                    .commit();
            }
        });

        ////get the data//////
        presenter.getAccounts();

        ////add spinnners data set///////
        locationsAdapter = new LocationsAdapter(getActivity(), locations);
        // Both adapters start on the empty lists held in the fields; the presenter's results
        // arrive later through updateAccountsList and updateLocationsList.
        accountsAdapter = new AccountsAdapter(getActivity(), accounts);

        screen.locationsSpinner.setAdapter(locationsAdapter);
        screen.accountsSpinner.setAdapter(accountsAdapter);

        // Overrides the title set above according to the action name; the room view hides the back
        // bar entirely.
        if (actionName.equals("roomView")){
            screen.backNavigation.setBackNavigationMessage("");
            screen.backNavigation.root.setVisibility(View.GONE);
        } else if(actionName.equals("setup")){
            screen.backNavigation.setBackNavigationMessage(getString(R.string.title_setup_rooms));
        } else if(actionName.equals("firmware")){
            screen.backNavigation.setBackNavigationMessage(getString(R.string.title_firmware));
        } else {
            screen.backNavigation.setBackNavigationMessage(getString(R.string.title_collect));
        }

        spinnersSelectedItems();


        return screen.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Next stays hidden until a location is selected; addLocations also shows or hides it.
        if (screen.locationsSpinner.getSelectedItem() != null){
            screen.next.setVisibility(View.VISIBLE);
        } else {
            screen.next.setVisibility(View.INVISIBLE);
        }
    }

    //get accounts & locations selected items
    private void spinnersSelectedItems() {
        // When accounts arrive, the spinner reports its first item as selected, so loading
        // accounts also loads that account's locations; each later pick reloads them.
        screen.accountsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Account account = accountsAdapter.getItem(position);
                presenter.getLocations(account.getAccountID());
                Log.e("debug account", account.getAccountID());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("debug array", "accountsSpinner");
            }
        });

        screen.locationsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                location = locationsAdapter.getItem(position);
                Log.e("debug location", location.getLocationID());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("debug array", "locationsSpinner");
            }
        });
    }

    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }

    @Override
    public void addLocations(List<Location> locationsList) {
        // Replaces the spinner's items with the locations the presenter returned for a selected
        // account.
        locationsAdapter.updateLocationsList(locationsList);

        // An empty list keeps the previous location, and Next hides as in onResume: Next reads the
        // spinner's selection, which an empty list leaves null.
        if (locationsList.size() > 0){
            location =locationsList.get(0);
        }
        screen.next.setVisibility(locationsList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void addAccounts(List<Account> accountList) {
        // An empty list changes nothing: the location spinner and its label become visible, and
        // the account spinner is filled, only when at least one account exists.
        if (accountList.size() > 0) {
            screen.locationsSpinner.setVisibility(View.VISIBLE);
            screen.locationText.setVisibility(View.VISIBLE);
            accountsAdapter.updateAccountsList(accountList);
        }
    }

    /**
     * Required by the view contract; this screen shows no machines, so the call is ignored.
     */
    @Override
    public void addMachines(List<Machine> machines) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every request the presenter started, so no response reaches this view after it
        // is destroyed.
        presenter.viewDestroyed();
    }
}
