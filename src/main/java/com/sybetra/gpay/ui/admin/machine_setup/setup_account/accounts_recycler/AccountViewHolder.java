/*
 * Holds one account row of the setup list's data-bound layout. On each bind the adapter passes in
 * the account, the shared listener, the row's position and whether the row is selected.
 */
package com.sybetra.gpay.ui.admin.machine_setup.setup_account.accounts_recycler;

import androidx.recyclerview.widget.RecyclerView;

import com.sybetra.gpay.data.admin.Account;
import com.sybetra.gpay.databinding.ItemAccountMachineSetupBinding;
import com.sybetra.gpay.ui.admin.machine_setup.check_box_recycler.SelectionChangedListener;

/**
 * An account row: its name and whether it is the picked one.
 */
public class AccountViewHolder extends RecyclerView.ViewHolder {

    private final ItemAccountMachineSetupBinding screen;

    public AccountViewHolder(ItemAccountMachineSetupBinding screen) {
        super(screen.getRoot());
        this.screen = screen;
        // The check box ignores its own taps, so only the row reports clicks and the adapter stays
        // the one keeper of the choice.
        screen.accountCheckBox.setClickable(false);
    }

    public void bind(Account account, SelectionChangedListener listener, int position, boolean selected) {
        screen.setAccountItem(account);
        screen.setListener(listener);
        screen.setPosition(position);
        screen.setIsSelected(selected);
        screen.executePendingBindings();
    }
}
