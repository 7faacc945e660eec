/*
 * Builds the auto-reload presenter over a TokenManager that stores a user in the app's "appPrefs"
 * preferences through LocalTestServer's Gson. It then attaches a proxy view that records the
 * arguments of setReloadValues and setSwitchKnobChecked in call order, and checks what setupView
 * and switching reload off send to it.
 */
package com.sybetra.gpay.ui.autoreload;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;

import com.sybetra.gpay.data.LocalTestServer;
import com.sybetra.gpay.data.account.User;
import com.sybetra.gpay.data.session.LocalSession_Factory;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.ui.utils.ResourceHelper;
import com.sybetra.gpay.ui.utils.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The auto-reload screen shows the user's reload amount and threshold only while reload is on. */
@RunWith(RobolectricTestRunner.class)
public class AutoReloadPresenterTest {

    @Test
    public void amountsShowWithTheCurrencyWhenOnAndClearWhenOff() {
        Context context = RuntimeEnvironment.getApplication();
        // LocalSession_Factory is given suppliers for the preferences and the Gson, and get builds
        // the session from which the TokenManager reads and saves the user.
        TokenManager tokenManager = new TokenManager(new LocalSession_Factory(
                () -> context.getSharedPreferences("appPrefs", Context.MODE_PRIVATE),
                LocalTestServer::appGson).get());
        tokenManager.saveUser(LocalTestServer.appGson().fromJson("{\"currencyUniCode\": \"%24\","
                + " \"currencyUseCommaSeperator\": true, \"autoReloadEnabled\": true,"
                + " \"autoReloadAmount\": 20.0, \"autoReloadThreshold\": 5.5}", User.class));
        // setupView and switching reload off do not reach the two null collaborators.
        AutoReloadPresenter presenter = new AutoReloadPresenter(tokenManager, null, null,
                new TextUtils(context), new ResourceHelper(context));
        // The view records the reload values and the switch knob it is given.
        List<Object[]> values = new ArrayList<>();
        AutoReloadContract.AutoReloadView view = (AutoReloadContract.AutoReloadView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{AutoReloadContract.AutoReloadView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("setReloadValues")) values.add(args);
                    if (method.getName().equals("setSwitchKnobChecked")) values.add(args);
                    return null;
                });
        presenter.attachView(view);

        presenter.setupView();
        presenter.onAutoReloadEnabledClick(false);

        // The stored currency code "%24" comes out as the dollar sign, and amounts get two
        // decimals: 20.0 gives "$20.00" and 5.5 gives "$5.50". After the switch goes off, both
        // values are cleared to null and the knob is set to false.
        assertArrayEquals(new Object[]{"$20.00", "$5.50"}, values.get(0));
        assertArrayEquals(new Object[]{true}, values.get(1));
        assertArrayEquals(new Object[]{null, null}, values.get(2));
        assertArrayEquals(new Object[]{false}, values.get(3));
    }
}
