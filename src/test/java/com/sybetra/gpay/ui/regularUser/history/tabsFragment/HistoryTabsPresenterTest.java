package com.sybetra.gpay.ui.regularUser.history.tabsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.sybetra.gpay.data.LocalTestServer;
import com.sybetra.gpay.data.account.UsersApi;
import com.sybetra.gpay.ui.regularUser.history.Transaction;
import com.sybetra.gpay.ui.utils.ResourceHelper;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.SingleSubject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Response;

/** The history tabs: the server's transactions split into all, purchases and credits. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTabsPresenterTest {

    /** What the server answers to the next history request. */
    private SingleSubject<Response<List<Transaction>>> answer = SingleSubject.create();
    private final List<List<Transaction>> shown = new CopyOnWriteArrayList<>();
    private final HistoryTabsPresenter presenter;
    /** Held here: the presenter holds its view only weakly. */
    private final HistoryTabsContract.HistoryTabsView view;

    @SuppressWarnings("unchecked")
    public HistoryTabsPresenterTest() {
        // Results are delivered on the thread that receives them, not through the main looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        UsersApi api = (UsersApi) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{UsersApi.class}, (proxy, method, args) -> answer);
        presenter = new HistoryTabsPresenter(api, new ResourceHelper(RuntimeEnvironment.getApplication()));
        // The view records each list it is shown; its other methods do nothing.
        view = (HistoryTabsContract.HistoryTabsView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{HistoryTabsContract.HistoryTabsView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("setTransactions")) shown.add((List<Transaction>) args[0]);
                    return null;
                });
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private void awaitShown(int count) throws InterruptedException {
        for (int i = 0; i < 300 && shown.size() < count; i++) {
            Thread.sleep(10);
        }
        assertEquals(count, shown.size());
    }

    @Test
    public void transactionsAreSplitBySignAndComeBackAfterTheScreenReturns() throws Exception {
        List<Transaction> transactions = Arrays.asList(LocalTestServer.appGson().fromJson("["
                + "{\"time\": \"2026-12-01T10:00:00.000\", \"amount\": -2.5, \"description\": \"T12 wash\"},"
                + "{\"time\": \"2026-12-02T10:00:00.000\", \"amount\": 20.0, \"description\": \"Added funds\"},"
                + "{\"time\": \"2026-12-03T10:00:00.000\", \"amount\": 0.0, \"description\": \"Refund\"}]",
                Transaction[].class));

        presenter.loadHistory();
        answer.onSuccess(Response.success(transactions));
        awaitShown(1);

        assertEquals(3, presenter.getTransactions(HistoryTabsPresenter.ALL).size());
        List<Transaction> purchases = presenter.getTransactions(HistoryTabsPresenter.PURCHASES);
        assertEquals(1, purchases.size());
        assertEquals("WD12 wash", purchases.get(0).getDescription());
        // A zero amount counts as a credit.
        assertEquals(2, presenter.getTransactions(HistoryTabsPresenter.CREDITS).size());

        // Back from another tab: the view was destroyed and the same presenter loads again.
        presenter.viewDestroyed();
        answer = SingleSubject.create();
        presenter.loadHistory();
        answer.onSuccess(Response.success(transactions));
        awaitShown(2);
    }

    @Test
    public void aFailedLoadLeavesTheHistoryEmptyWithoutAnUnhandledError() throws Exception {
        List<Throwable> unhandled = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);

        presenter.loadHistory();
        answer.onError(new IOException("offline"));
        for (int i = 0; i < 100 && unhandled.isEmpty(); i++) {
            Thread.sleep(10);
        }

        assertTrue(unhandled.toString(), unhandled.isEmpty());
        assertTrue(shown.isEmpty());
    }
}
