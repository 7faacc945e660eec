/*
 * Shows a list of Account rows in a RecyclerView with checkable rows, taking the selection
 * tracking from CheckBoxRecyclerAdapter. Callers replace the whole list through updateAccountsList
 * and read the checked account back through getSelectedAccount. That read depends on the inherited
 * selectedPosition being an index into the current list.
 */
package com.sybetra.gpay.ui.admin.machine_setup.setup_account.accounts_recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.sybetra.gpay.R;
import com.sybetra.gpay.data.admin.Account;
import com.sybetra.gpay.databinding.ItemAccountMachineSetupBinding;
import com.sybetra.gpay.ui.admin.machine_setup.check_box_recycler.CheckBoxRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AccountsAdapter extends CheckBoxRecyclerAdapter<AccountViewHolder> {

    /**
     * The adapter keeps its own list, filled by addAll, so a caller changing the list it passed in
     * does not change the rows.
     */
    private List<Account> mItemsList = new ArrayList<>();

    public AccountsAdapter(RecyclerViewListener listener) {
        super(listener);
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAccountMachineSetupBinding item = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_account_machine_setup, parent, false);
        return new AccountViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
        holder.bind(mItemsList.get(position), this, position, isItemSelected(position));
    }

    @Override
    public int getItemCount() {
        return mItemsList.size();
    }

    public Account getSelectedAccount(){
        // A value of -1 means nothing is selected and returns null. Any other value is used
        // directly as an index, so it must be below the current list size.
        return selectedPosition == -1 ? null : mItemsList.get(selectedPosition);
    }

    public void updateAccountsList(List<Account> accounts){
        mItemsList.clear();
        mItemsList.addAll(accounts);
        // Every row is rebound, since the whole list was swapped at once.
        notifyDataSetChanged();
    }
}
