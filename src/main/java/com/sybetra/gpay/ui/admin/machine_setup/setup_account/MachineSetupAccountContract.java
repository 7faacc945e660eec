package com.sybetra.gpay.ui.admin.machine_setup.setup_account;

import com.sybetra.core.base.MvpContract;
import com.sybetra.gpay.data.admin.Account;

import java.util.List;

/**
 * Setup step 1: the admin picks one of the client accounts.
 */
public interface MachineSetupAccountContract {

    interface View extends MvpContract.View {
        void addAccounts(List<Account> accounts);
    }

    interface Presenter extends MvpContract.Presenter<View> {
        void getAccounts();
    }
}
