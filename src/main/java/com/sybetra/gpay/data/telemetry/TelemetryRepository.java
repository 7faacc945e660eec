/*
 * Sends telemetry batches on the io scheduler through RXTransformer's timeout-and-retry policy.
 * The Response comes back on an io thread, so the caller can check its status code.
 */
package com.sybetra.gpay.data.telemetry;

import com.sybetra.gpay.data.utils.RXTransformer;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Response;

public class TelemetryRepository {

    private final TelemetryApi telemetryApi;

    @Inject
    public TelemetryRepository(TelemetryApi telemetryApi) {
        this.telemetryApi = telemetryApi;
    }

    public Single<Response<Void>> sendTelemetryData(TelemetryPost telemetryPost) {
        return telemetryApi.sendTelemetryData(telemetryPost)
                .subscribeOn(Schedulers.io())
                .compose(RXTransformer.timeoutRetryTransformer());
    }
}
