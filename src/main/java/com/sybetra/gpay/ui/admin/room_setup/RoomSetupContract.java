/*
 * Declares the view and presenter of room setup as an MVP pair: the view receives lists of
 * accounts, locations and machines, and the presenter is asked for the accounts and for one
 * account's locations by its id.
 */
package com.sybetra.gpay.ui.admin.room_setup;

import com.sybetra.core.base.MvpContract;
import com.sybetra.gpay.data.admin.Account;
import com.sybetra.gpay.data.admin.Location;
import com.sybetra.gpay.data.admin.Machine;

import java.util.List;

/**
 * Room setup: the admin picks an account and one of its locations.
 */
public interface RoomSetupContract {

    interface View extends MvpContract.View {

        void addLocations(List<Location> locations);

        void addAccounts(List<Account> accounts);

        void addMachines(List<Machine> machines);
    }

    interface Presenter extends MvpContract.Presenter<View> {

        void getAccounts();

        void getLocations(String accountId);

        void viewDestroyed();
    }
}
