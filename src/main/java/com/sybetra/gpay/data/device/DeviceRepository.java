/*
 * Wraps DeviceApi calls for device messages, posted responses, virtual card creation and return,
 * and service requests, each as a Single with RXTransformer.timeoutRetryTransformer applied. Most
 * methods start from Single.just(id) with subscribeOn(io) and flatMap into the API, so the request
 * Single is created on the io scheduler at subscription; createPulseVirtualCard and requestService
 * call the API at once and only subscribe on io.
 */
package com.sybetra.gpay.data.device;

import com.sybetra.gpay.data.device.models.DeviceMessage;
import com.sybetra.gpay.data.device.models.DevicePostBody;
import com.sybetra.gpay.data.device.models.DomesticVCardUser;
import com.sybetra.gpay.data.device.models.PostResponse;
import com.sybetra.gpay.data.device.models.PulseVCardBody;
import com.sybetra.gpay.data.device.models.RequestServicePostBody;
import com.sybetra.gpay.data.utils.RXTransformer;
import com.sybetra.gpay.data.vcard.VCard;
import com.sybetra.gpay.data.vcard.VCardResponse;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class DeviceRepository {

    private DeviceApi deviceApi;

    @Inject
    public DeviceRepository(DeviceApi deviceApi) {
        this.deviceApi = deviceApi;
    }


    public Single<DeviceMessage> getMessageForDevice(String deviceUUID, boolean getActions) {
        return Single.just(deviceUUID)
                .subscribeOn(Schedulers.io())
                .flatMap(dId -> deviceApi.getMessageForDevice(deviceUUID, getActions))
                .compose(RXTransformer.timeoutRetryTransformer());
    }

    public Single<PostResponse> postResponseForDevice(String deviceUUID, DevicePostBody postBody) {
        return Single.just(deviceUUID)
                .subscribeOn(Schedulers.io())
                .flatMap(dId -> deviceApi.postResponseForDevice(deviceUUID, postBody))
                .compose(RXTransformer.timeoutRetryTransformer());
    }

    public Single<VCard> createVirtualCard(String deviceUUID) {
        return Single.just(deviceUUID)
                .subscribeOn(Schedulers.io())
                .flatMap(dId -> deviceApi.createVirtualCard(deviceUUID))
                .compose(RXTransformer.timeoutRetryTransformer());
    }

    public Single<VCard> createPulseVirtualCard(String deviceId, PulseVCardBody postBody) {
        // DeviceApi is invoked as soon as this method runs; subscribeOn(io) affects only where the
        // returned Single is subscribed.
        return deviceApi.createPulseVirtualCard(deviceId, postBody)
                .subscribeOn(Schedulers.io())
                .compose(RXTransformer.timeoutRetryTransformer());
    }

    public Single<VCard> createDomesticVCard(String deviceId, DomesticVCardUser user) {
        return Single.just(deviceId)
                .subscribeOn(Schedulers.io())
                .flatMap(dId -> deviceApi.createDomesticVirtualCard(deviceId, user))
                .compose(RXTransformer.timeoutRetryTransformer());
    }

    public Single<VCardResponse> returnVCard(String deviceUUID, VCard vCard) {
        return Single.just(deviceUUID)
                .subscribeOn(Schedulers.io())
                .flatMap(dId -> deviceApi.returnVCard(deviceUUID, vCard))
                .compose(RXTransformer.timeoutRetryTransformer());
    }

    public Single<String> requestService(RequestServicePostBody postBody) {
        return deviceApi.requestService(postBody)
                .subscribeOn(Schedulers.io())
                .compose(RXTransformer.timeoutRetryTransformer());
    }

    /**
     * Calls made through the exposed API bypass the io scheduler and timeout transformer applied
     * above.
     */
    public DeviceApi getDeviceApi() {
        return deviceApi;
    }
}
