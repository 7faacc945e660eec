/*
 * Lists other users' accounts with a switch each to authorize or deauthorize them, and lets the
 * signed-in user sign up as a domestic or stop being one. onCreateView sets up the host toolbar,
 * shows a progress dialog, starts the presenter's account load and binds the user. The presenter
 * answers with addAccounts, which builds a name-to-flag map without the user's own account and
 * gives it to the adapter. A switch flip updates loadedAccounts and sends every account still
 * authorized. Each request shows progressDialog, and each answer or error closes it.
 */
package com.sybetra.gpay.ui.domestics;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hwangjr.rxbus.Bus;
import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseFragment;
import com.sybetra.gpay.data.account.User;
import com.sybetra.gpay.data.admin.Account;
import com.sybetra.gpay.data.domestics.AuthorizeDomestics;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.databinding.ActivityMainUserBinding;
import com.sybetra.gpay.databinding.FragmentDomesticBinding;
import com.sybetra.gpay.ui.regularUser.main.MainRegularActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

public class DomesticFragment extends BaseFragment<DomesticContract.DomesticView, DomesticContract.DomesticPresenter>
        implements DomesticContract.DomesticView, DomesticsRecyclerViewAdapter.ItemClickListener {

    @Inject
    Bus mBus;

    /**
     * Source of the signed-in user, read once in onCreateView.
     */
    @Inject
    TokenManager mSessionManager;

    private FragmentDomesticBinding screen;
    private MainRegularActivity activity;
    private ActivityMainUserBinding activityScreen;
    private ProgressDialog progressDialog;
    private DomesticsRecyclerViewAdapter adapter;

    /**
     * The signed-in user. Its email keeps the own account out of the list, and its domestic flag
     * picks between sign-up and deregistration.
     */
    private User user;
    /**
     * The full list from the last load, own account included. Switch flips change flags in it, and
     * the authorize request is built from it.
     */
    private List<Account> loadedAccounts = new ArrayList<>();

    public DomesticFragment() {
    }

    public static DomesticFragment newInstance() {
        Bundle bundle = new Bundle();
        DomesticFragment fragment = new DomesticFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = (MainRegularActivity) Objects.requireNonNull(getActivity());

        activityScreen = activity.screen;

        activityScreen.logoImageView.setVisibility(View.INVISIBLE);

        activityScreen.backButton.setVisibility(View.VISIBLE);
        activityScreen.backButton.setText(R.string.settings_page_title);

        activityScreen.accountImageView.setVisibility(View.GONE);

        activityScreen.pageTitleTextView.setVisibility(View.VISIBLE);
        activityScreen.pageTitleTextView.setText(R.string.domestics_page_title);
        activityScreen.pageTitleTextView.setGravity(Gravity.CENTER);

        Menu bottomMenu = activityScreen.bottomBar.getMenu();
        bottomMenu.setGroupCheckable(0, false, true);

        activityScreen.backButton.setOnClickListener((v) -> activity.onBackPressed());

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.updating_dialog_message));
        // Shown before the load starts; addAccounts or handleError closes it.
        progressDialog.show();

        presenter.getDomestics();

        screen = DataBindingUtil.inflate(inflater, R.layout.fragment_domestic, container, false);

        user = mSessionManager.getUser();
        // The layout reads from the bound user, so it is bound again after deregistration to
        // update the screen.
        screen.setUser(user);

        screen.signUpAsDomesticTextView.setOnClickListener(view -> {
            // The same text starts deregistration or sign-up, depending on the user's current
            // domestic flag.
            if(user.isDomestic()) {
                showDeregisterDomesticDialog();
            } else {
                showSignUpDomesticFragment();
            }
        });

        screen.domesticsRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        return screen.getRoot();
        
    }

    private void setAdapter(Map<String, Boolean> accounts) {
        // A LinkedHashMap can hold a null key, which an account with no name produces; removing it
        // keeps a nameless row out of the list.
        accounts.remove(null);

        // The adapter is made once and refilled on later loads; the listener and the RecyclerView
        // binding are set again either way.
        if (adapter == null) {
            adapter = new DomesticsRecyclerViewAdapter(activity, accounts);
        } else {
            adapter.setItems(accounts);
        }

        adapter.setClickListener(this);

        screen.domesticsRecyclerView.setAdapter(adapter);
    }

    private void showSignUpDomesticFragment() {
        // The fragment now in contentContainer is detached before the replace, and the back stack
        // entry lets back bring it back.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.contentContainer);

        // setCustomAnimations applies to the operations added after it, so it is set again before
        // the replace. commitAllowingStateLoss commits even after the activity has saved its
        // state.
        activity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .detach(fragment)
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.contentContainer, SignUpDomesticFragment.newInstance())
                .addToBackStack(SignUpDomesticFragment.class.getName())
                .commitAllowingStateLoss();
    }

    private void showDeregisterDomesticDialog() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.domestics_dialog_message_de_register)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.yes_btn_title, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    progressDialog.show();

                    // The request carries only the user's name and email.
                    Account account = new Account();
                    account.setName(user.getName());
                    account.setEmail(user.getEmailAddress());
                    presenter.deregisterDomestic(account);
                })
                .show();
    }

    @Override
    public void onItemEnableSwitchButtonClick(boolean isChecked, int position) {
        progressDialog.show();

        // Updates the flag in the full account list, then sends every account still authorized. An
        // account is deauthorized by leaving it out of the request.
        // The position is the row's among the shown names (own account, null and repeated names
        // left out), so the row's accounts are found by name.
        Object name = adapter.data.keySet().toArray()[position];
        for (Account account : loadedAccounts) {
            // The email check leaves the user's own account unchanged even when it shares the
            // row's name.
            if (name.equals(account.getName()) && !user.getEmailAddress().equals(account.getEmail())) {
                account.setAuthorized(isChecked);
            }
        }

        List<Account> accounts = new ArrayList<>();
        // A list with nothing authorized is still sent, as an empty list.
        for (Account account : loadedAccounts) {
            if(account.isAuthorized()) {
                accounts.add(account);
            }
        }

        AuthorizeDomestics authorizeDomestics = new AuthorizeDomestics(accounts);
        presenter.authorizeDomestics(authorizeDomestics);
    }

    @Override
    public void addAccounts(List<Account> accounts) {
        // Kept whole, own account included, for the switch handler to update and resend.
        this.loadedAccounts = accounts;

        Map<String, Boolean> accountsMap = new LinkedHashMap<>();

        for (Account account : accounts) {
            if(!user.getEmailAddress().equals(account.getEmail())) {
                // A later account with the same name overwrites the flag but keeps the first one's
                // place, so that row shows the last account's flag.
                accountsMap.put(account.getName(), account.isAuthorized());
            }
        }

        setAdapter(accountsMap);

        progressDialog.cancel();
    }

    @Override
    public void onDomesticsAuthorized() {
        progressDialog.cancel();
    }

    @Override
    public void onDomesticDeregistered() {
        // The local copy is changed at once so the screen can update, and refreshUserInfo asks the
        // repository for fresh user data.
        user.setDomestic(false);
        presenter.refreshUserInfo();
        screen.setUser(user);
        progressDialog.cancel();
        Toast.makeText(getActivity(), getString(R.string.deregistered_domestic_message), Toast.LENGTH_LONG).show();
    }

    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }

    @Override
    public void handleError(Throwable error) {
        // A failed request ends the wait its progress dialog stands for.
        progressDialog.dismiss();
        super.handleError(error);
    }

    @Override
    public void onDestroy() {
        // Clears the presenter's running requests, so their answers aren't delivered after the
        // fragment is destroyed.
        presenter.onDestroy();
        super.onDestroy();
    }
}
