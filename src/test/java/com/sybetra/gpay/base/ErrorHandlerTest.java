/*
 * Tests ErrorHandler against a local HTTP server that answers the sign-up path with status 409 and
 * a JSON error body. getErrorResponse must read errorCode from that body, and handleError must
 * pass the body's message to onHttpErrorMessage, not to onErrorMessage. The Authenticator is built
 * on a Retrofit client for that server, with null as its second argument.
 */
package com.sybetra.gpay.base;

import static org.junit.Assert.assertEquals;


import com.sybetra.gpay.data.LocalTestServer;
import com.sybetra.gpay.data.auth.AuthApi;
import com.sybetra.gpay.data.auth.Authenticator;
import com.sybetra.gpay.data.auth.signup.SignupModel;
import com.sybetra.gpay.data.utils.ErrorResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** A refused call's error body, as the sign-up screen switches on it and the alert shows it. */
@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {

    private final LocalTestServer server;

    public ErrorHandlerTest() throws Exception {
        server = new LocalTestServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs one sign-up against the server and returns its first error. awaitDone waits up to 30
     * seconds, and get(0) throws if the call ended without an error.
     */
    private Throwable signUpError(Authenticator authenticator) {
        SignupModel model = new SignupModel();
        model.setEmail("ann@example.com");
        model.setPassword("Secret1!");
        return authenticator.doSignUp(model).test().awaitDone(30, TimeUnit.SECONDS)
                .errors().get(0);
    }

    @Test
    public void errorBodyGivesTheCodeAndTheMessage() {
        server.answer("/api/v2/auth/signup", 409,
                "{\"message\": \"This e-mail is already registered\", \"errorCode\": \"EmailAlreadyRegistered\"}");
        Authenticator authenticator = new Authenticator(server.retrofit().create(AuthApi.class), null);
        ErrorHandler errorHandler = new ErrorHandler(LocalTestServer.appGson());

        ErrorResponse response = errorHandler.getErrorResponse(signUpError(authenticator));
        // Calls are recorded in order, so the final assertion also proves that exactly one call
        // went to the HTTP branch and none to the generic one.
        List<String> shown = new ArrayList<>();
        errorHandler.handleError(signUpError(authenticator), new ErrorHandler.OnErrorMessageListener() {
            @Override
            public void onErrorMessage(String message) {
                shown.add("generic");
            }

            @Override
            public void onHttpErrorMessage(String message) {
                shown.add(message);
            }
        });

        assertEquals("EmailAlreadyRegistered", response.getErrorCode());
        assertEquals("[This e-mail is already registered]", shown.toString());
    }
}
