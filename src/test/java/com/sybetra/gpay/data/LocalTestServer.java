package com.sybetra.gpay.data;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.sybetra.gpay.GPayApplication;
import com.sybetra.gpay.injection.modules.ApplicationModule;

import io.reactivex.schedulers.Schedulers;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Test scaffolding: a plain HTTP server on localhost that answers each path with a given status
 * and JSON body and keeps the Authorization header each path last received, plus the app's Gson
 * and Retrofit set up as ApplicationModule sets them up.
 */
public class LocalTestServer {

    public final Map<String, String> authorizationByPath = new ConcurrentHashMap<>();
    private final HttpServer server;

    public LocalTestServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.start();
    }

    public void answer(String path, int status, String json) {
        server.createContext(path, exchange -> {
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            authorizationByPath.put(path, authorization == null ? "" : authorization);
            InputStream in = exchange.getRequestBody();
            while (in.read() != -1) {
                // drain the request body
            }
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    public void stop() {
        server.stop(0);
    }

    /** The app's Gson, from ApplicationModule. */
    public static Gson appGson() {
        return new ApplicationModule((GPayApplication) RuntimeEnvironment.getApplication()).gson();
    }

    /** As ApplicationModule.retrofit(), over plain HTTP to this server. */
    public Retrofit retrofit(Interceptor... interceptors) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        for (Interceptor interceptor : interceptors) {
            client.addInterceptor(interceptor);
        }
        return new Retrofit.Builder()
                .baseUrl("http://localhost:" + server.getAddress().getPort())
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create(appGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
    }
}
