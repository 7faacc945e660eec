/*
 * Report flow: requestReport starts a report for a period and answers with its ReportInfo and id.
 * The caller then fetches getReport with that id until downloadUrl is non-null.
 */
package com.sybetra.gpay.data.report;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ReportApi {

    @POST("api/v2/reports")
    Single<ReportInfo> requestReport(@Query("period") String period);

    /**
     * downloadUrl stays null until the report is ready.
     */
    @GET("api/v2/reports/{reportId}")
    Single<ReportInfo> getReport(@Path("reportId") String reportID);
}
