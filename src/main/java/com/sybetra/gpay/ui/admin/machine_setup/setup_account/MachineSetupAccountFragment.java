/*
 * The first setup step lists accounts and reports the chosen account's id through the binding. On
 * first view creation it builds the binding, wires up the accounts list and the activity's
 * navigation listener, and asks the presenter for accounts. The presenter answers through
 * addAccounts, and the adapter reports taps back through onSelectionChanged.
 */
package com.sybetra.gpay.ui.admin.machine_setup.setup_account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseFragment;
import com.sybetra.gpay.data.admin.Account;
import com.sybetra.gpay.databinding.FragmentMachineSetupAccountBinding;
import com.sybetra.gpay.ui.admin.machine_setup.check_box_recycler.CheckBoxRecyclerAdapter;
import com.sybetra.gpay.ui.admin.machine_setup.setup_account.accounts_recycler.AccountsAdapter;

import java.util.List;

public class MachineSetupAccountFragment
        extends BaseFragment<MachineSetupAccountContract.View, MachineSetupAccountContract.Presenter>
        implements
        MachineSetupAccountContract.View, CheckBoxRecyclerAdapter.RecyclerViewListener {

    private FragmentMachineSetupAccountBinding screen;
    /**
     * The adapter gets this fragment as its listener, which is how selection changes reach
     * onSelectionChanged.
     */
    private AccountsAdapter accountsAdapter = new AccountsAdapter(this);
    private NavigationListener listener;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The listener is set only when the host activity implements NavigationListener; otherwise
        // the binding never receives one.
        if (getActivity() instanceof NavigationListener) {
            listener = (NavigationListener) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept across view recreations, such as returning from a later step, so the
        // list and its selection survive and getAccounts runs once per fragment instance.
        if (screen == null) {
            screen = DataBindingUtil.inflate(inflater, R.layout.fragment_machine_setup_account, container, false);

            screen.accountsRecycler.setAdapter(accountsAdapter);
            screen.accountsRecycler.setLayoutManager(new LinearLayoutManager(container.getContext(), LinearLayoutManager.VERTICAL, false));

            if (listener != null) {
                screen.setListener(listener);
            }

            presenter.getAccounts();
        }
        return screen.getRoot();
    }


    public static Fragment newInstance() {
        return new MachineSetupAccountFragment();
    }

    @Override
    public void addAccounts(List<Account> accounts) {
        // An empty result leaves whatever the adapter already shows.
        if (!accounts.isEmpty()) {
            accountsAdapter.updateAccountsList(accounts);
        }
    }

    @Override
    public void onSelectionChanged() {
        // The binding's accountId follows the current selection and is set to null when nothing is
        // selected.
        if (accountsAdapter.hasSelectedItem()) {
            screen.setAccountId(accountsAdapter.getSelectedAccount().getAccountID());
        } else {
            screen.setAccountId(null);
        }
    }

    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }


    public interface NavigationListener {
        void onAccountNextClick(String accountId);

        void onAccountBackClick();
    }
}
