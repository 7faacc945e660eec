/*
 * Runs a login and a device call through a Retrofit wired to the local HTTP server, with two
 * separate TokenManager instances over the same Robolectric preferences. From the Authorization
 * headers the server recorded, it checks that the token returned by login is sent on the later
 * call and not on the login. A second test stores a session through LocalSession and reads it
 * back.
 */
package com.sybetra.gpay.data.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.sybetra.gpay.data.LocalTestServer;
import com.sybetra.gpay.data.auth.AuthApi;
import com.sybetra.gpay.data.auth.Authenticator;
import com.sybetra.gpay.data.auth.login.LoginModel;
import com.sybetra.gpay.data.device.DeviceApi;
import com.sybetra.gpay.data.device.DeviceRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

/** The signed-in session: its token on the server calls and the cached user the screens read. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * Bound to a free localhost port when the test instance is built.
     */
    private final LocalTestServer server;
    /**
     * Both TokenManagers and the LocalSession read and write this one preferences file, which is
     * how a token saved by one instance can reach another.
     */
    private final SharedPreferences appPrefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("appPrefs", Context.MODE_PRIVATE);

    /**
     * JUnit builds a new instance for each test, so each test gets its own server; the constructor
     * throws because starting the server can fail with IOException.
     */
    public SessionTest() throws Exception {
        server = new LocalTestServer();
    }

    @After
    public void stopServer() {
        // Frees the server's port and thread after each test.
        server.stop();
    }

    /** Dagger hands every user of TokenManager its own instance over the same preferences. */
    private TokenManager newTokenManager() {
        return new TokenManager(new LocalSession(appPrefs, LocalTestServer.appGson()));
    }

    @Test
    public void tokenFromLoginReachesLaterCallsButNotTheLoginItself() {
        // Paths are registered before any call; a path with no answer has no context on the
        // server.
        server.answer("/api/v2/auth/login", 200, "{\"token\": \"t-123\"}");
        server.answer("/api/v2/devices/AABBCCDDEEFF/vcard", 200, "{\"virtualCardID\": \"v-1\"}");
        // The interceptor gets its own TokenManager, separate from the Authenticator's below, so
        // the token can reach it only through the shared preferences.
        Retrofit retrofit = server.retrofit(new TokenInterceptor(newTokenManager(), LocalTestServer.appGson()));

        new Authenticator(retrofit.create(AuthApi.class), newTokenManager())
                .doLogin(new LoginModel("ann@example.com", "secret"))
                .blockingAwait();
        String cardId = new DeviceRepository(retrofit.create(DeviceApi.class))
                .createVirtualCard("AABBCCDDEEFF")
                .blockingGet()
                .getVirtualCardID();

        assertEquals("v-1", cardId);
        // The server records an empty string when a request carries no Authorization header, so
        // this asserts the login went out without one.
        assertEquals("", server.authorizationByPath.get("/api/v2/auth/login"));
        // The token from the login reply must come back with the Bearer prefix on the next call.
        assertEquals("Bearer t-123", server.authorizationByPath.get("/api/v2/devices/AABBCCDDEEFF/vcard"));
    }

    @Test
    public void aStoredSessionIsReadBack() {
        LocalSession localSession = new LocalSession(appPrefs, LocalTestServer.appGson());
        // Only a non-null read-back is checked; the fields of the stored Session are not compared.
        localSession.create(new Session());
        assertNotNull(localSession.getSession());
    }

}
