/*
 * One POST of a batch of machine advertisements; Response<Void> lets the caller check the status
 * without a body.
 */
package com.sybetra.gpay.data.telemetry;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TelemetryApi {

    @POST("api/v2/telemetry")
    Single<Response<Void>> sendTelemetryData(@Body TelemetryPost telemetryPost);
}
