/*
 * Loads the machine list for the room screen and hands it to the view. getMachines blocks the UI,
 * fetches on the io scheduler and delivers on the main thread. It then passes the list, a
 * no-machines message or the error to the view, unblocking the UI in each case. Subscriptions are
 * gathered in one CompositeDisposable.
 */
package com.sybetra.gpay.ui.regularUser.roomView;

import android.util.Log;

import com.sybetra.core.base.MvpNullObjectBasePresenter;
import com.sybetra.gpay.interactor.MachinesInteractor;
import com.sybetra.gpay.ui.regularUser.status.RecentlyStartedMachine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

import retrofit2.Response;

public class RoomViewPresenter extends MvpNullObjectBasePresenter<RoomViewContract.RoomViewView>
        implements RoomViewContract.RoomViewPresenter {

    private MachinesInteractor machinesInteractor;

    private CompositeDisposable mCompositeDisposable;

    @Inject
    public RoomViewPresenter(MachinesInteractor machinesInteractor) {
        mCompositeDisposable = new CompositeDisposable();
        this.machinesInteractor = machinesInteractor;
    }

    @Override
    public void getMachines() {
        getView().blockUserInterface(true);
        // The timeout is 60 s. retry passes an attempt count starting at 1, so the first timeout
        // resubscribes once. A second timeout or any other error goes to the error handler.
        mCompositeDisposable.add(machinesInteractor.getRoomMachineList()
                .doOnSubscribe(this::manageViewDisposables)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(60, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .retry(this::onTimeout)
                .subscribe(machines -> {
                    for (RecentlyStartedMachine machine : machines) {
                        Log.d("NAME", machine.getMachineName());
                    }
                    showDataOnUI(machines);
                }, throwable -> {
                    throwable.printStackTrace();
                    getView().showError(throwable);
                    getView().blockUserInterface(false);
                }));
    }

    private void showDataOnUI(List<RecentlyStartedMachine> machines) {
        Log.e("ADMIN", "getMachines()");
        getView().blockUserInterface(false);

        // Only a null list shows the no-machines message; an empty list still goes to addMachines.
        if (machines != null) {
            getView().addMachines(machines);
        } else {
            getView().showNoMachinesMessage();
        }
    }

    private void manageViewDisposables(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    private boolean isValidResponse(Response response) {
        return response.isSuccessful() && response.body() != null;
    }

    private boolean onTimeout(Integer count, Throwable throwable) {
        return count <= 1 && throwable instanceof TimeoutException;
    }
}
