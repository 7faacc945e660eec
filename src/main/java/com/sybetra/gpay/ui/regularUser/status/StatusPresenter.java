/*
 * Loads the recently started machines for the status view on a background thread and passes either
 * the list or the error to the view on the main thread. A load that times out after 60 seconds is
 * retried once. All load subscriptions live in one composite that viewDestroyed disposes; after
 * that, new loads are disposed as soon as they are added and deliver nothing. The device
 * repository from the constructor is only handed to the view when it is requested.
 */
package com.sybetra.gpay.ui.regularUser.status;

import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.data.device.DeviceRepository;
import com.sybetra.gpay.interactor.MachinesInteractor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

public class StatusPresenter
        extends MvpNullObjectBasePresenter<StatusContract.StatusView>
        implements StatusContract.StatusPresenter {

    private MachinesInteractor machinesInteractor;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private DeviceRepository deviceRepository;

    @Inject
    public StatusPresenter(MachinesInteractor machinesInteractor, DeviceRepository deviceRepository) {
        this.machinesInteractor = machinesInteractor;
        this.deviceRepository = deviceRepository;
    }

    @Override
    public void getRecentlyStartedMachine() {
        // Fetches on the io scheduler and delivers on the main thread. Each call adds another
        // subscription, so overlapping refreshes can each deliver a list. Errors go to the view.
        compositeDisposable.add(
                machinesInteractor.getRecentlyStartedMachineList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .timeout(60, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .retry(this::onTimeout)
                        .subscribe(machines -> getView().loadRecentlyStartedMachine(machines), error -> getView().handleError(error))
        );
    }

    /**
     * RxJava passes a retry count starting at 1. The first timeout gives 1 and resubscribes; the
     * second gives 2, and the TimeoutException reaches the view. Other errors are never retried.
     */
    private boolean onTimeout(Integer retryCount, Throwable error) {
        return retryCount <= 1 && error instanceof TimeoutException;
    }

    @Override
    public void viewDestroyed() {
        compositeDisposable.dispose();
    }

    @Override
    public void setDeviceRepository() {
        getView().setDeviceRepository(deviceRepository);
    }
}
