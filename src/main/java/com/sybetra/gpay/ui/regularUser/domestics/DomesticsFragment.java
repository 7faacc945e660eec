/*
 * Lets the signed-in user register or deregister a domestic account and choose which accounts to
 * authorize, using a multi-select spinner of account names. The spinner starts with a single None
 * entry and is refilled when the presenter delivers accounts. Each selection is turned back into
 * Account objects by looking the names up in accountsMap. The update button acts only on the
 * checkboxes the user toggled. It sends register, deregister or authorize calls to the presenter,
 * which reports back through addAccounts and registerDomestic.
 */
package com.sybetra.gpay.ui.regularUser.domestics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.sybetra.gpay.R;
import com.sybetra.gpay.base.BaseFragment;
import com.sybetra.gpay.data.admin.Account;
import com.sybetra.gpay.data.domestics.AuthorizeDomestics;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.databinding.FragmentDomesticsBinding;
import com.sybetra.gpay.ui.utils.MultiSelectSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

public class DomesticsFragment extends BaseFragment<DomesticsContract.DomesticsView, DomesticsContract.DomesticsPresenter> implements DomesticsContract.DomesticsView, MultiSelectSpinner.OnMultipleItemsSelectedListener {

    private FragmentDomesticsBinding screen;
    private MultiSelectSpinner selectSpinner;

    /**
     * Rebuilt on each spinner callback; it is the list the authorize call sends.
     */
    private ArrayList<Account> selectedAccounts = new ArrayList<>();
    /**
     * Maps display name to email in insertion order, so None stays first and spinner order follows
     * the order accounts arrived. A repeated name overwrites the earlier email and appears only
     * once.
     */
    private LinkedHashMap<String, String> accountsMap = new LinkedHashMap<String, String>();

    /**
     * Set by any toggle, even one later undone, and not cleared anywhere in this fragment.
     */
    private boolean isDomesticChanged = false;
    private boolean isPatronChanged = false;

    @Inject
    TokenManager mSessionManager;

    public DomesticsFragment() {
        // Required empty public constructor
    }

    public static DomesticsFragment newInstance() {
        return new DomesticsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        screen = DataBindingUtil.inflate(inflater,R.layout.fragment_domestics, container, false);
        screen.setUser(mSessionManager.getUser());

        screen.cancelButton.setOnClickListener( view -> getActivity().getSupportFragmentManager().popBackStack());

        screen.updateButton.setOnClickListener( view -> {
            // A checked box registers a new Account named from the text field. An unchecked box
            // deregisters an Account with no fields set.
            if(isDomesticChanged) {
                Account account = new Account();
                if (screen.signUpCheckBox.isChecked()) {
                    registerDomestic(account);
                } else {
                    presenter.deregisterDomestic(account);
                }
            }
            // Authorization is sent only when the enable box was toggled and is checked now; if it
            // ends unchecked, nothing is sent.
            if(isPatronChanged && screen.enableCheckBox.isChecked()){
                presenter.authorizeDomestics(new AuthorizeDomestics(selectedAccounts));
            }
        });

        screen.signUpCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isDomesticChanged = true;
        });
        screen.enableCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isPatronChanged = true;
        });

        accountsMap.put("None", "None");

        selectSpinner = screen.getRoot().findViewById(R.id.multi_spinner);
        // Copies the map's keys into a String array; at this point the array holds just None.
        String[] accountsArr = Arrays.copyOf(accountsMap.keySet().toArray(),accountsMap.keySet().size(),String[].class);
        selectSpinner.setItems(accountsArr);
        selectSpinner.hasNoneOption(true);
        // Preselects index 0, the None entry.
        int[] indexArr = new int[1]; indexArr[0]=0;
        selectSpinner.setSelection(indexArr);
        selectSpinner.setListener(this);

        // Accounts arrive asynchronously and replace the spinner items in addAccounts.
        presenter.getDomestics();

        return screen.getRoot();
    }

    private void registerDomestic(Account account) {
        // An empty name shows a dialog instead of calling the presenter.
        if (!(screen.enterName.getText().toString().isEmpty())) {
            account.setName(screen.enterName.getText().toString());
            presenter.registerDomestic(account);
        } else {
            showMessageDialog(getString(R.string.enter_domestic_name_message));
        }
    }

    @Override
    public void addAccounts(List<Account> accounts) {
        // Putting None again keeps it at the front, because a LinkedHashMap keeps the original
        // position of an existing key. Entries from an earlier load also stay in the list.
        accountsMap.put("None", "None");
        for(int i=0; i<accounts.size(); ++i){
            accountsMap.put(accounts.get(i).getName(), accounts.get(i).getEmail());
        }
        String[] accountsArr = Arrays.copyOf(accountsMap.keySet().toArray(),accountsMap.keySet().size(),String[].class);
        selectSpinner.setItems(accountsArr);
    }

    @Override
    public void registerDomestic() {
        Toast.makeText(getActivity(), getString(R.string.changes_saved_message), Toast.LENGTH_LONG).show();
    }

    @Override
    public void deregisterDomestic() {
    }

    @Override
    public void inject() {
        fragmentComponent.inject(this);
    }

    @Override
    public void selectedIndices(List<Integer> indices) {}

    /**
     * An empty selection clears the list. A non-empty one replaces what is already there.
     */
    @Override
    public void selectedStrings(List<String> strings) {
        if(!strings.isEmpty()){
            selectedAccounts.clear();
            for(int i=0; i<strings.size();++i){
                Account account = new Account();
                account.setName(strings.get(i));
                // The email comes from accountsMap; for the None entry it is the string None.
                account.setEmail(accountsMap.get(strings.get(i)));
                selectedAccounts.add(account);
            }
        }else {
            selectedAccounts.clear();
        }
    }
}
