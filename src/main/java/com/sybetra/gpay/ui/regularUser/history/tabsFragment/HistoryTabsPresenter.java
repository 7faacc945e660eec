/*
 * Loads the user's transactions and splits them for the history tabs. loadHistory requests them
 * through UsersApi off the main thread, rewrites machine names in each description, stores the
 * list in allTransactions and hands it to the view. The view then calls getTransactions once per
 * tab to get filtered copies. Subscriptions held in the CompositeDisposable are cleared when the
 * view is destroyed.
 */
package com.sybetra.gpay.ui.regularUser.history.tabsFragment;

import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.data.account.UsersApi;
import com.sybetra.gpay.ui.regularUser.history.Transaction;
import com.sybetra.gpay.ui.utils.ResourceHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

public class HistoryTabsPresenter extends MvpNullObjectBasePresenter<HistoryTabsContract.HistoryTabsView> implements HistoryTabsContract.HistoryTabsPresenter {

    /**
     * Tab keys accepted by getTransactions; any other string yields an empty list.
     */
    public static final String ALL = "ALL";
    public static final String PURCHASES = "PURCHASES";
    public static final String CREDITS = "CREDITS";

    /**
     * This is cleared, not disposed, in viewDestroyed, so the same container can take a new
     * request on the next loadHistory.
     */
    CompositeDisposable disposable = new CompositeDisposable();

    private UsersApi mUserApi;
    private ResourceHelper resourceHelper;
    private List<Transaction> allTransactions;

    @Inject
    public HistoryTabsPresenter(UsersApi api, ResourceHelper resourceHelper) {
        this.mUserApi = api;
        this.resourceHelper = resourceHelper;
    }
    @Override
    public void viewDestroyed() {
        disposable.clear();
    }

    @Override
    public void loadHistory() {
        disposable.add(mUserApi.getUserTransactions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(60, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .retry(this::onTimeout)
                .subscribe(response -> {
                    // A null or unsuccessful response is passed over: the view is neither given
                    // data nor told of an error.
                    if (response!=null && response.isSuccessful()) {
                        Observable.fromIterable(response.body())
                                .map(transaction -> transaction.changeMachineNameIfNeed(transaction, resourceHelper))
                                .toList()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(allTransactions -> {
                                    this.allTransactions = allTransactions;
                                    // setTransactions is called only after allTransactions is
                                    // assigned, and getTransactions depends on that assignment.
                                    getView().setTransactions(this.allTransactions);
                                });
                    }
                }, error -> getView().handleError(error)));

    }

    @Override
    public ArrayList<Transaction> getTransactions(String type) {
        // Each call returns a new list, so the tabs do not share one list object, although they
        // share the Transaction objects.
        ArrayList<Transaction> transactions = new ArrayList<>();
        switch (type){
            case ALL:
                transactions.addAll(allTransactions);
                break;
            case PURCHASES:
                for(Transaction transaction : allTransactions){
                    // Purchases are amounts that round below zero, and credits are everything
                    // else, zero included. Each transaction therefore lands in exactly one of the
                    // two tabs.
                    if (!transaction.isPositive()){
                        transactions.add(transaction);
                    }
                }
                break;
            case CREDITS:
                for(Transaction transaction : allTransactions){
                    if (transaction.isPositive()){
                        transactions.add(transaction);
                    }
                }
                break;
        }
        return transactions;
    }


    // Retries the request once more when it timed out
    private boolean onTimeout(Integer integer, Throwable throwable) {
        // Retry counts start at 1, so the first timeout returns true and retries, and the second
        // (count 2) stops the retries.
        return integer <= 1 && throwable instanceof TimeoutException;
    }
}
