/*
 * The view receives account lists and switches between registered and deregistered. The presenter
 * loads domestics and domestic patrons, registers or deregisters an Account, and sends an
 * AuthorizeDomestics request.
 */
package com.sybetra.gpay.ui.regularUser.domestics;

import com.sybetra.core.base.MvpContract;
import com.sybetra.gpay.data.admin.Account;
import com.sybetra.gpay.data.domestics.AuthorizeDomestics;

import java.util.List;

/**
 * The domestics form: sign up or deregister as a domestic, and authorise accounts as domestics.
 */
public interface DomesticsContract {

    interface DomesticsView extends MvpContract.View {
        void addAccounts(List<Account> accounts);

        /**
         * Takes no account, unlike the presenter's methods of the same name; it only tells the
         * view the state.
         */
        void registerDomestic();

        void deregisterDomestic();
    }

    interface DomesticsPresenter extends MvpContract.Presenter<DomesticsView> {
        void registerDomestic(Account account);

        void deregisterDomestic(Account account);

        void getDomestics();

        void authorizeDomestics(AuthorizeDomestics authorizeDomestics);

        void getDomesticPatrons();

        void viewDestroyed();
    }
}
