/*
 * Retrofit endpoints for machine sessions relayed through the phone, and related actions, keyed by
 * a device id in the path. In a session, the app fetches the next message for a device, posts the
 * machine's reply, and repeats until PostResponse reports that messaging is done. Virtual-card
 * calls create a plain, pulse or domestic card, or return one. Calls returning Single fail on a
 * non-2xx status, while the three Observable<Response<Void>> actions deliver the status as a
 * value.
 */
package com.sybetra.gpay.data.device;

import com.sybetra.gpay.data.device.models.DeviceMessage;
import com.sybetra.gpay.data.device.models.DevicePostBody;
import com.sybetra.gpay.data.device.models.DomesticVCardUser;
import com.sybetra.gpay.data.device.models.PostResponse;
import com.sybetra.gpay.data.device.models.PulseVCardBody;
import com.sybetra.gpay.data.device.models.RequestServicePostBody;
import com.sybetra.gpay.data.vcard.VCard;
import com.sybetra.gpay.data.vcard.VCardResponse;
import com.sybetra.gpay.ui.regularUser.status.RecentlyStartedMachine;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Machine sessions. A device id is the machine's Bluetooth address without colons.
 */
public interface DeviceApi {

    /**
     * getActions goes as a query parameter, for example ?getActions=true.
     */
    @GET("api/v2/devices/{deviceId}/message")
    Single<DeviceMessage> getMessageForDevice(@Path("deviceId") String deviceUUID,
                                              @Query("getActions") boolean getActions);

    /**
     * The reply body carries the messageID of the DeviceMessage it answers.
     */
    @POST("api/v2/devices/{deviceId}/response")
    Single<PostResponse> postResponseForDevice(@Path("deviceId") String deviceUUID,
                                               @Body DevicePostBody postBody);

    @POST("api/v2/devices/{deviceId}/vcard")
    Single<VCard> createVirtualCard(@Path("deviceId") String deviceUUID);

    /**
     * The device goes in the path and the top-off count in the body.
     */
    @POST("api/v2/devices/{deviceId}/vcard/pulse")
    Single<VCard> createPulseVirtualCard(@Path("deviceId") String deviceId,
                                         @Body PulseVCardBody postBody);

    /**
     * The body names the patron whose balance pays for the vend.
     */
    @POST("api/v2/devices/{deviceId}/vcard/domestic")
    Single<VCard> createDomesticVirtualCard(@Path("deviceId") String deviceId,
                                            @Body DomesticVCardUser user);

    /**
     * Sends back a VCard the server issued earlier and decodes a VCardResponse.
     */
    @POST("api/v2/devices/{deviceId}/vcard/return")
    Single<VCardResponse> returnVCard(@Path("deviceId") String deviceUUID, @Body VCard vCard);

    /**
     * The answer is a JSON string.
     */
    @POST("api/v2/devices/service-request")
    Single<String> requestService(@Body RequestServicePostBody postBody);

    /**
     * Looks up the room machine for a device id, using the same RecentlyStartedMachine type as the
     * room and user lists.
     */
    @GET("api/v2/devices/{deviceId}/machine")
    Single<RecentlyStartedMachine> getRoomMachineByAddress(@Path("deviceId") String address);

    /**
     * A non-2xx status arrives as a Response value rather than as a stream error.
     */
    @POST("api/v2/devices/{deviceId}/firmware-update")
    Observable<Response<Void>> requestFirmwareUpdate(@Path("deviceId") String bluetoothAddress);

    @POST("api/v2/devices/{deviceId}/cash-removed")
    Observable<Response<Void>> requestCashRemoved(@Path("deviceId") String bluetoothAddress);

    @POST("api/v2/devices/{deviceId}/setup")
    Observable<Response<Void>> requestMachineSetup(@Path("deviceId") String bluetoothAddress);
}
