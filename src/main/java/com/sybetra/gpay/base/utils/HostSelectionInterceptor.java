package com.sybetra.gpay.base.utils;

import com.sybetra.gpay.base.utils.host.HostStrategy;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests go to Retrofit's base, the stored host, until the server is switched at run time.
 * From then on each request goes to the chosen strategy's host (and its port, if it names one).
 */
public class HostSelectionInterceptor implements Interceptor {

    private volatile HostStrategy hostStrategy;
    private volatile boolean switched;

    public HostSelectionInterceptor(HostStrategy hostStrategy) {
        this.hostStrategy = hostStrategy;
    }

    public void setHostStrategy(HostStrategy hostStrategy) {
        this.hostStrategy = hostStrategy;
        switched = true;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (switched) {
            HttpUrl url = request.url();
            HttpUrl target = HttpUrl.get(url.scheme() + "://" + hostStrategy.getHost());
            request = request.newBuilder()
                    .url(url.newBuilder().host(target.host()).port(target.port()).build())
                    .build();
        }
        return chain.proceed(request);
    }
}
