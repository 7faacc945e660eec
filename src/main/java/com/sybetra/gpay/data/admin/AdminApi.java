/*
 * Retrofit endpoints for the admin screens. Each list call is narrower than the one before:
 * accounts, then an account's locations, then a location's machines, with each id taken from the
 * previous answer. The list calls return Observable<Response<...>> so the caller sees status and
 * body; getRoomViewMachines uses Single and fails on a non-2xx status.
 */
package com.sybetra.gpay.data.admin;

import com.sybetra.gpay.ui.regularUser.status.RecentlyStartedMachine;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AdminApi {

    @GET("api/v2/admin/accounts")
    Observable<Response<List<Account>>> getAccounts();

    @GET("api/v2/admin/accounts/{accountId}/locations")
    Observable<Response<List<Location>>> getLocations(@Path("accountId") String accountId);

    /**
     * locationId is the value Location.getLocationID returns.
     */
    @GET("api/v2/admin/locations/{locationId}/machines")
    Observable<Response<List<Machine>>> getMachines(@Path("locationId") String locationId);

    /**
     * Assigns the machine's Bluetooth address and records the requested operation.
     */
    @PUT("api/v2/admin/machines")
    Observable<Response<Machine>> updateBluetoothForMachine(@Body Machine machine);

    /**
     * Every machine in the user's laundry room, with its status.
     */
    @GET("api/v2/room/machines")
    Single<List<RecentlyStartedMachine>> getRoomViewMachines();
}
