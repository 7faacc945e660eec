/*
 * Checks that a host-selection interceptor keeps a call on the Retrofit base host under the
 * production strategy and sends later calls on the same client to another host once the strategy
 * is swapped at run time. A second interceptor, added after it, records each URL it is handed and
 * replies itself, so the recorded URLs are the ones left after host selection.
 */
package com.sybetra.gpay.base.utils;

import static org.junit.Assert.assertEquals;

import com.sybetra.gpay.base.utils.host.ProductionHostStrategy;
import com.sybetra.gpay.base.utils.host.TestHostStrategy;
import com.sybetra.gpay.data.LocalTestServer;
import com.sybetra.gpay.data.report.ReportApi;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Which server a call reaches. The last interceptor answers every request itself, so no request
 * leaves this machine.
 */
public class HostSelectionInterceptorTest {

    @Test
    public void callsStayOnTheStoredHostUntilTheServerIsSwitched() {
        // Collects each URL in call order, so index 0 is the call before the switch and index 1
        // the call after it.
        List<String> reached = new ArrayList<>();
        // The stored host is not one of the strategies' hosts, so it counts as production.
        HostSelectionInterceptor hostSelection = new HostSelectionInterceptor(new ProductionHostStrategy());
        // Interceptors run in the order added, so host selection rewrites the request before the
        // recording interceptor sees it.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(hostSelection)
                .addInterceptor(chain -> {
                    reached.add(chain.request().url().toString());
                    // The JSON body carries a reportID so the app's Gson can convert it and
                    // blockingGet returns instead of failing.
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(MediaType.get("application/json"), "{\"reportID\": \"r-1\"}"))
                            .build();
                })
                .build();
        ReportApi reportApi = new Retrofit.Builder()
                .baseUrl("https://" + "localhost:8443")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(LocalTestServer.appGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(ReportApi.class);

        reportApi.requestReport("Monthly").blockingGet();
        // The switch sits between the two calls on one client, which shows the strategy is read
        // per request rather than fixed when the client is built.
        hostSelection.setHostStrategy(new TestHostStrategy());
        reportApi.requestReport("Monthly").blockingGet();

        assertEquals("https://localhost:8443/api/v2/reports?period=Monthly", reached.get(0));
        // Only the host may change: path and query must match the first URL exactly.
        assertEquals("https://staging.washpoint.example/api/v2/reports?period=Monthly", reached.get(1));
    }
}
