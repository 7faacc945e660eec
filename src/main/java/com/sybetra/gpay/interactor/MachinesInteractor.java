/*
 * Supplies machine lists and single machines as RxJava Singles from three APIs, and passes every
 * emitted RecentlyStartedMachine through mapMachine, which calls changeMachineNameIfNeed on it and
 * returns the same object. Lists are changed in place and the same list is returned, so an empty
 * list passes through unchanged. Only the lookup by address adds the timeout-and-retry
 * transformer.
 */
package com.sybetra.gpay.interactor;

import com.sybetra.gpay.data.account.UsersApi;
import com.sybetra.gpay.data.admin.AdminApi;
import com.sybetra.gpay.data.device.DeviceApi;
import com.sybetra.gpay.data.utils.RXTransformer;
import com.sybetra.gpay.ui.regularUser.status.RecentlyStartedMachine;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class MachinesInteractor {
    private UsersApi usersApi;
    private AdminApi adminApi;
    private DeviceApi deviceApi;

    @Inject
    public MachinesInteractor(UsersApi usersApi, AdminApi adminApi, DeviceApi deviceApi) {
        this.usersApi = usersApi;
        this.adminApi = adminApi;
        this.deviceApi = deviceApi;
    }

    public Single<List<RecentlyStartedMachine>> getRecentlyStartedMachineList() {
        return usersApi.getRecentlyStartedMachine()
                .map(this::mapMachineList);
    }

    public Single<List<RecentlyStartedMachine>> getRoomMachineList() {
        return adminApi.getRoomViewMachines()
                .map(this::mapMachineList);
    }

    public Single<RecentlyStartedMachine> getRoomMachineByAddress(String address) {
        return deviceApi.getRoomMachineByAddress(address)
                .map(this::mapMachine)
                .compose(RXTransformer.timeoutRetryTransformer());
    }

    private List<RecentlyStartedMachine> mapMachineList(List<RecentlyStartedMachine> machinesList){
        for(RecentlyStartedMachine machine : machinesList){
            mapMachine(machine);
        }
        return machinesList;
    }

    private RecentlyStartedMachine mapMachine(RecentlyStartedMachine machine) {
        // The machine is passed as its own argument, and any rename is made on the object itself.
        machine.changeMachineNameIfNeed(machine);

        return machine;
    }

}
