/*
 * Drives the machine detail screen through four view-triggered requests. setupView builds the
 * top-off price list by way of setupTopOffSelector, loadCurrentMachine and setupTopOff, while
 * getDomesticPatrons, sentRequestService and getRecentlyStartedMachine each make one backend call.
 * Every request subscribes on the io scheduler and delivers on the main thread. Each one shows the
 * progress dialog while it runs, hides it on both success and error, and passes any failure to the
 * view's handleError. All subscriptions go into one CompositeDisposable, which viewDestroyed
 * empties so pending results stop reaching the view.
 */
package com.sybetra.gpay.ui.regularUser.machinesDetail;

import android.text.TextUtils;
import android.util.Log;

import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.data.device.DeviceRepository;
import com.sybetra.gpay.data.device.models.RequestServicePostBody;
import com.sybetra.gpay.data.domestics.DomesticsApi;
import com.sybetra.gpay.interactor.MachinesInteractor;
import com.sybetra.gpay.ui.admin.action.ActionItem;
import com.sybetra.gpay.ui.regularUser.status.RecentlyStartedMachine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

public class MachinesDetailPresenter extends MvpNullObjectBasePresenter<MachinesDetailContract.MachinesView> implements MachinesDetailContract.MachinesPresenter {

    /**
     * Read by onTimeout. The retry count is 1 on the first failure, so a value of 1 allows exactly
     * one resubscription.
     */
    private static final int MAX_NUMBER_OF_RETRIES = 1;
    private MachinesInteractor machinesInteractor;
    private DomesticsApi domesticsApi;
    private DeviceRepository deviceRepository;
    /**
     * Holds every subscription this presenter starts, so the single clear in viewDestroyed cancels
     * them all.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Set by setupTopOff, together with topOffCost, from the machine it last loaded.
     */
    private int minutesPerTopOff;
    private float topOffCost;

    @Inject
    public MachinesDetailPresenter(
            MachinesInteractor machinesInteractor,
            DeviceRepository deviceRepository,
            DomesticsApi domesticsApi) {
        this.machinesInteractor = machinesInteractor;
        this.domesticsApi = domesticsApi;
        this.deviceRepository = deviceRepository;
    }

    @Override
    public void setupView(ActionItem item) {
        setupTopOffSelector(item);
    }

    private void setupTopOffSelector(ActionItem item) {
        // Titles not starting with "D" hide the selector at once, and no machine lookup is made
        // for them.
        if (!item.title.startsWith("D")) {
            getView().setTopOffSelectorVisibility(false);
            return;
        }

        loadCurrentMachine(item);
    }

    private void loadCurrentMachine(ActionItem item) {
        // The lookup key is the Bluetooth address with its colons removed, so "AA:BB:CC:DD:EE:FF"
        // becomes "AABBCCDDEEFF".
        String address = item.deviceFound.getBluetoothDevice().getAddress().replaceAll(":", "");

        // doOnSubscribe shows the dialog when the lookup starts, and both handlers and
        // doAfterTerminate hide it, so it closes however the lookup ends.
        compositeDisposable.add(machinesInteractor.getRoomMachineByAddress(address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> getView().showProgressDialog(true))
                .doAfterTerminate(() -> getView().showProgressDialog(false))
                .subscribe(recentlyStartedMachine -> {
                    getView().showProgressDialog(false);
                    setupTopOff(recentlyStartedMachine);
                }, throwable -> {
                    getView().showProgressDialog(false);
                    throwable.printStackTrace();
                    getView().handleError(throwable);
                }));
    }

    private void setupTopOff(RecentlyStartedMachine machine) {
        // Both flags must be true for the selector to show. If either is false, the selector is
        // hidden and no options are built.
        if (!machine.isTopOffAvailable() || !machine.isMultiTopOffAvailable()) {
            getView().setTopOffSelectorVisibility(false);
            return;
        }

        getView().setTopOffSelectorVisibility(true);
        topOffCost = machine.getTopOffCost();
        minutesPerTopOff = machine.getMinutesPerTopOff();

        // Top-off options are capped at 99 minutes in total
        int topOffsCount = (int) Math.ceil((float) 99 / minutesPerTopOff);
        // One entry per top-off step. With 15 minutes per top-off, 99 / 15 = 6.6 rounds up to 7
        // entries.
        String topOffInfo[] = new String[topOffsCount];
        double totalPrice = 0;
        int min = 0;

        // Each pass adds one more top-off, so entry i holds the running total for i+1 top-offs. At
        // 15 min and 0.50 each, the entries run from $0.50/15 min to $3.00/90 min, and the seventh
        // shows $3.50/99 min.
        for (int i = 0; i < topOffsCount; i++) {
            totalPrice = totalPrice + topOffCost;
            min = min + minutesPerTopOff;
            // The last entry is clamped to 99, turning 105 into 99 in the example above. When 99
            // divides evenly, as with 33 minutes, the sum is already 99.
            if (i == topOffsCount - 1) {
                min = 99;
            }
            // Locale.UK keeps a dot as the decimal mark. %-20.2f prints the price with two
            // decimals, left-justified and padded to 20 characters before the minutes.
            topOffInfo[i] = String.format(Locale.UK, "$%-20.2f %s min", totalPrice, min);
        }

        getView().setTopOffSelectorParams(topOffInfo);
    }

    @Override
    public void getDomesticPatrons() {
        // The dialog is shown before subscribing here, not through doOnSubscribe. Both handlers
        // hide it again.
        getView().showProgressDialog(true);
        // The 60 s timeout is applied after observeOn and runs on the main thread, as its error
        // handler does. On timeout the error handler runs like any other failure, with no retry.
        compositeDisposable.add(domesticsApi.getDomesticPatrons()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(60L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(patronsList -> {
                    getView().showProgressDialog(false);
                    getView().showCustomerNameDialog(patronsList);
                }, throwable -> {
                    getView().showProgressDialog(false);
                    throwable.printStackTrace();
                    getView().handleError(throwable);
                }));
    }

    @Override
    public void sentRequestService(String message, String bleMacAddress) {
        RequestServicePostBody body = new RequestServicePostBody();
        String bleAddressNew;

        // TextUtils.isEmpty is true for null and for "", so both cases send the string of zeros
        // below. Other addresses have their colons stripped, as in loadCurrentMachine.
        if (!TextUtils.isEmpty(bleMacAddress))
            bleAddressNew = bleMacAddress.replaceAll(":", "");
        else
            bleAddressNew = "0000000000";

        body.setBlueToothAddress(bleAddressNew);
        body.setServiceDetails(message);
        getView().showProgressDialog(true);
        compositeDisposable.add(deviceRepository.requestService(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestServiceResponse -> {
                    getView().showProgressDialog(false);
                    getView().showRequestSentSuccessfully();
                }, throwable -> {
                    getView().showProgressDialog(false);
                    Log.e(MachinesDetailPresenter.class.getSimpleName(), "Request Error", throwable);
                    getView().handleError(throwable);
                }));

    }

    @Override
    public void getRecentlyStartedMachine() {
        // Shown once. A retry resubscribes below this call, so the dialog is not shown again and
        // stays up across both attempts.
        getView().showProgressDialog(true);
        // timeout sits above retry, so each resubscription gets a fresh 60 s window. A first
        // timeout triggers one more attempt, which makes the worst case about two minutes before
        // handleError runs. Any error that is not a TimeoutException reaches the error handler at
        // once.
        compositeDisposable.add(machinesInteractor.getRecentlyStartedMachineList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(60L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .retry(this::onTimeout)
                .subscribe(recentlyStartedMachines -> {
                    getView().loadRecentlyStartedMachine(recentlyStartedMachines);
                    getView().showProgressDialog(false);
                }, throwable -> {
                    getView().showProgressDialog(false);
                    throwable.printStackTrace();
                    getView().handleError(throwable);
                }));
    }

    /**
     * Retry predicate. retryCount is 1 on the first failure, so 1 <= MAX_NUMBER_OF_RETRIES allows
     * one retry, and a second failure (count 2) is passed on. Only a TimeoutException qualifies.
     */
    private boolean onTimeout(Integer retryCount, Throwable throwable) {
        return retryCount <= MAX_NUMBER_OF_RETRIES && throwable instanceof TimeoutException;
    }

    @Override
    public void viewDestroyed() {
        // clear keeps the presenter usable when the screen comes back from the back stack.
        compositeDisposable.clear();
    }
}
