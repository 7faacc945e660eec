/*
 * Wraps the account list in an object body for DomesticsApi.authorizeDomestics, which replaces the
 * stored list with it.
 */
package com.sybetra.gpay.data.domestics;

import com.sybetra.gpay.data.admin.Account;

import java.util.List;

public class AuthorizeDomestics {

    private List<Account> accounts;

    public AuthorizeDomestics(List<Account> accounts) {
        this.accounts = accounts;
    }
}
