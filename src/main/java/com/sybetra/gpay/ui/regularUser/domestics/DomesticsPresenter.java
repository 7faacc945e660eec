/*
 * Sends the domestics screen's requests through DomesticsApi and routes their results to the view.
 * Each method builds its chain the same way: work on the io scheduler, results on the main thread,
 * a 60 second timeout, a retry decided by onTimeout, and a log line when the chain ends. Register,
 * deregister and authorize pass failures to the view, while the two fetches only print the stack
 * trace. All subscriptions share one composite, which viewDestroyed disposes.
 */
package com.sybetra.gpay.ui.regularUser.domestics;

import android.util.Log;

import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.data.admin.Account;
import com.sybetra.gpay.data.domestics.AuthorizeDomestics;
import com.sybetra.gpay.data.domestics.DomesticsApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

public class DomesticsPresenter extends MvpNullObjectBasePresenter<DomesticsContract.DomesticsView> implements DomesticsContract.DomesticsPresenter {

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private DomesticsApi domesticsApi;


    @Inject
    public DomesticsPresenter(DomesticsApi domesticsApi) {
        this.domesticsApi = domesticsApi;
    }


    @Override
    public void registerDomestic(Account account){
        // The same pattern is used in every call. Each attempt has a 60 s timeout, and a timeout
        // leads to exactly one resubscribe, which sends the request again. Here and in deregister
        // and authorize, any other error or a second timeout goes to the view.
        mCompositeDisposable.add(domesticsApi.registerDomestic(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(60, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .retry((integer, throwable) -> onTimeout(integer, throwable))
                .doOnTerminate(() -> {
                    // doOnTerminate runs after both success and failure, but not on disposal; this
                    // is logged at error level purely as a trace.
                    Log.e("Domestics", "registerDomestic()");
                })
                .subscribe(response -> getView().registerDomestic(),
                        (error) -> getView().handleError(error)));
    }

    @Override
    public void deregisterDomestic(Account account){
        mCompositeDisposable.add(domesticsApi.deregisterDomestic(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(60, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .retry((integer, throwable) -> onTimeout(integer, throwable))
                .doOnTerminate(() -> {
                    Log.e("Domestics", "deregisterDomestic()");
                })
                .subscribe(response -> getView().deregisterDomestic(),
                        (error) -> getView().handleError(error)));
    }

    @Override
    public void getDomestics(){
        // Unlike register, this timeout uses the default computation scheduler. The timeout error,
        // and any resubscribe it triggers, happen on a computation thread; errors here are only
        // printed.
        mCompositeDisposable.add(domesticsApi.getDomestics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(60, TimeUnit.SECONDS)
                .retry((integer, throwable) -> onTimeout(integer, throwable))
                .doOnTerminate(() -> {
                    Log.e("Domestics", "getDomestics()");
                })
                .subscribe( domestics -> {
                            Log.e("Domestics",String.valueOf(domestics.size()));
                            // Hands the list to the view, which merges it into the spinner's
                            // name-to-email map.
                            getView().addAccounts(domestics);
                        },
                        (error) -> error.printStackTrace()));
    }

    @Override
    public void authorizeDomestics(AuthorizeDomestics authorizeDomestics){
        mCompositeDisposable.add(domesticsApi.authorizeDomestics(authorizeDomestics)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(60, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .retry((integer, throwable) -> onTimeout(integer, throwable))
                .doOnTerminate(() -> {
                    Log.e("Domestics", "authorizeDomestics()");
                })
                .subscribe( response -> getView().registerDomestic(),
                        (error) -> getView().handleError(error)));
    }

    @Override
    public void getDomesticPatrons(){
        mCompositeDisposable.add(domesticsApi.getDomesticPatrons()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(60, TimeUnit.SECONDS)
                .retry((integer, throwable) -> onTimeout(integer, throwable))
                .doOnTerminate(() -> {
                    Log.e("Domestics", "getDomesticPatrons()");
                })
                .subscribe( patrons -> {
                            // The fetched patrons are only counted in the log; nothing is passed
                            // to the view.
                            Log.e("Domestics",String.valueOf(patrons.size()));
                        },
                        (error) -> error.printStackTrace()));
    }

    @Override
    public void viewDestroyed() {
        // Cancels in-flight requests; a disposed composite also disposes anything added
        // afterwards.
        mCompositeDisposable.dispose();
    }

    /**
     * RxJava passes the attempt count starting at 1. On the first timeout the check is 1 <= 1,
     * which is true, so the chain resubscribes. On a second timeout it is 2 <= 1, which is false,
     * so the error goes through.
     */
    private boolean onTimeout(Integer retries, Throwable throwable){
        return retries <= 1 && throwable instanceof TimeoutException;
    }
}
