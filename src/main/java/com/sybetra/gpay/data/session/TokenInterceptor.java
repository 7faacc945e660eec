package com.sybetra.gpay.data.session;

import com.google.gson.Gson;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds "Authorization: Bearer <token>" to every request while a session token is stored. The
 * token is read from the stored session on each request, so a login made through any
 * TokenManager applies at once. Without a token the request goes out unchanged.
 */
@Singleton
public class TokenInterceptor implements Interceptor {

    private final TokenManager tokenManager;

    @Inject
    public TokenInterceptor(TokenManager tokenManager, Gson gson) {
        this.tokenManager = tokenManager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Token token = tokenManager.getSession();
        if (token != null && token.getAccessToken() != null) {
            request = request.newBuilder()
                    .header("Authorization", "Bearer " + token.getAccessToken())
                    .build();
        }
        return chain.proceed(request);
    }
}
