/*
 * Logs the regular user in before each test and runs each screen from the main screen's items,
 * clicked by view id. Screens are read through texts, which collects the visible text views under
 * a view depth first, and through dialogTexts, which does the same for the latest showing dialog.
 * Results are checked against the server's stored user as JSON, read through run.server.user.
 * Timeouts and the status countdown are moved on with the main looper's clock, other waits use
 * run.waitFor, and server hold and stop give a silent and an unreachable server.
 */
package com.sybetra.gpay.ui.regularUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.sybetra.gpay.AppRun;
import com.sybetra.gpay.R;
import com.sybetra.gpay.ui.funds.FundsFragment;
import com.sybetra.gpay.ui.funds.PaymentBrowserActivity;
import com.sybetra.gpay.ui.referal.ReferAFriendFragment;
import com.sybetra.gpay.ui.regularUser.history.tabsFragment.HistoryTabsFragment;
import com.sybetra.gpay.ui.utils.TextUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/** Jobs 20, 21 and 23-27 run from the start by the seed's regular user: status, room view, history, promotions, funds, auto-reload, domestics. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensJobsTest {

    /**
     * The same account is logged in and looked up on the server, so screen and server state belong
     * to one user.
     */
    private static final String USER = "regular@example.com";
    private AppRun run;

    @Before
    public void logIn() throws Exception {
        run = new AppRun();
        run.logIn(USER, "Regular1!");
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void statusListsTheRecentlyStartedMachinesWithCountdownsThatGoDown() {
        run.click(R.id.statusItem);
        // The dryers list holds two texts per row, name then countdown, so a size of 2 means one
        // dryer row has loaded.
        assertTrue(run.waitFor(() -> texts(R.id.statusDryersRecyclerView).size() == 2, 5000));
        assertEquals(Arrays.asList("W2", run.app.getString(R.string.complete_status_message)),
                texts(R.id.statusWashersRecyclerView));
        // D1 started 15 minutes ago on a 45-minute cycle.
        String left = texts(R.id.statusDryersRecyclerView).get(1);
        assertEquals("D1", texts(R.id.statusDryersRecyclerView).get(0));
        // 45 minutes less 15 leaves 0:30:00, and a few seconds later it reads 0:29:xx, so either
        // minute is accepted.
        assertTrue(left, left.matches("0:(29|30):\\d\\d"));
        // The counter runs on the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The h:mm:ss strings have equal width, so string order is time order: "0:29:58" sorts
        // before "0:30:00".
        assertTrue(texts(R.id.statusDryersRecyclerView).get(1).compareTo(left) < 0);
    }

    @Test
    public void roomViewShowsEveryMachineOfTheRoomWithItsStatus() {
        run.click(R.id.statusItem);
        TabLayout tabs = run.find(R.id.tabLayout);
        // Tab 1 is the room view.
        run.tap(tabs.getTabAt(1).view);
        // Eight texts are four dryer rows of name and status.
        assertTrue(run.waitFor(() -> texts(R.id.dryersViewList).size() == 8, 5000));
        String available = run.app.getString(R.string.available_time_status_message);
        assertEquals(Arrays.asList("W1", available, "W2", available, "WD3", available), texts(R.id.washersViewList));
        String left = texts(R.id.dryersViewList).get(1);
        // Here the same 30 minutes left reads "0 hrs 29 mins" or "0 hrs 30 mins".
        assertTrue(left, left.startsWith("0 hrs 29 mins") || left.startsWith("0 hrs 30 mins"));
        // D1 counts down, and after that tick out-of-order D4 still says so.
        assertTrue(run.waitFor(() -> !left.equals(texts(R.id.dryersViewList).get(1)), 5000));
        // The list is read again after the tick, and D1's status is taken from that same list, so
        // the check holds whatever second it shows.
        List<String> dryers = texts(R.id.dryersViewList);
        assertEquals(Arrays.asList("D1", dryers.get(1), "D2", available, "WD3", available,
                "D4", run.app.getString(R.string.out_of_order_message)), dryers);
    }

    @Test
    public void roomViewLeftForHomeStopsItsCountdownsAndTheAppKeepsTheLocalTime() {
        // The JVM default zone is shared by every test in the process, so it is saved here and put
        // back in the finally block.
        TimeZone local = TimeZone.getDefault();
        // Twelve hours from UTC: the part of the day that Home greets with always differs from UTC's.
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-12"));
        try {
            // The greeting is computed under the +12 zone before the screens run, for the
            // comparison on Home later.
            String hello = new TextUtils(run.app).getHelloMessage();
            // Threads alive before the room view opens; any thread that appears afterwards was
            // started by the screens.
            Set<Thread> before = Thread.getAllStackTraces().keySet();
            run.click(R.id.statusItem);
            run.tap(((TabLayout) run.find(R.id.tabLayout)).getTabAt(1).view);
            assertTrue(run.waitFor(() -> texts(R.id.dryersViewList).size() == 8, 5000));
            String left = texts(R.id.dryersViewList).get(1);
            assertTrue(run.waitFor(() -> !left.equals(texts(R.id.dryersViewList).get(1)), 5000));
            // The washers' and the dryers' once-a-second timers.
            List<Thread> timers = new ArrayList<>(Thread.getAllStackTraces().keySet());
            timers.removeAll(before);
            // java.util.Timer names its threads "Timer-" followed by a number, which sets the
            // countdown timers apart from other new threads.
            timers.removeIf(thread -> !thread.getName().startsWith("Timer-"));
            assertEquals(2, timers.size());

            run.click(R.id.homeItem);
            // Home must greet with the text computed under the shifted zone.
            assertEquals(hello, ((TextView) run.find(R.id.helloTextView)).getText().toString());
            // Leaving the room view must end both timer threads within 3 seconds.
            assertTrue(run.waitFor(() -> timers.stream().noneMatch(Thread::isAlive), 3000));
        } finally {
            TimeZone.setDefault(local);
        }
    }

    @Test
    public void roomViewThatTheServerDoesNotAnswerTwiceShowsTheTimeoutAndFreesTheRequestButton() {
        // With hold on, the server leaves requests unanswered until it is released.
        run.server.hold(true);
        try {
            run.click(R.id.statusItem);
            run.tap(((TabLayout) run.find(R.id.tabLayout)).getTabAt(1).view);
            run.settle();
            // The request button stays disabled while the room view waits for its answer.
            assertFalse(run.find(R.id.requestBtn).isEnabled());
            // Each of the two attempts waits 60 seconds on the main looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            // After the second timeout the button is enabled again and a toast names the 60
            // seconds.
            assertTrue(run.waitFor(() -> run.find(R.id.requestBtn).isEnabled(), 3000));
            assertTrue(ShadowToast.getTextOfLatestToast().contains("60 seconds"));
        } finally {
            // Released in finally, so teardown meets an answering server even when an assertion
            // fails.
            run.server.hold(false);
        }
    }

    @Test
    public void historyListsTheServersRowsPerTabAgainAfterBackAndAFailedLoadShowsAMessage() {
        run.click(R.id.historyItem);
        // Checked again after leaving for Promotions and pressing Back, so the restored tabs must
        // show the same rows.
        assertHistory();
        run.click(R.id.promosItem);
        run.screen.onBackPressed();
        assertHistory();

        run.click(R.id.homeItem);
        // With the server stopped, opening History must show the network message while the
        // activity and the history tabs stay up.
        run.server.stop();
        run.click(R.id.historyItem);
        assertTrue(run.waitFor(() -> dialogTexts().contains(run.app.getString(R.string.bad_network_connection)), 5000));
        assertFalse(run.screen.isFinishing());
        assertTrue(content() instanceof HistoryTabsFragment);
    }

    @Test
    public void historyThatTheServerDoesNotAnswerTwiceShowsTheMessage() {
        run.server.hold(true);
        try {
            run.click(R.id.historyItem);
            // Two 61-second steps of the main looper's clock, one past each 60-second attempt.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            assertTrue(run.waitFor(() -> dialogTexts().contains(run.app.getString(R.string.bad_network_connection)), 3000));
            assertTrue(content() instanceof HistoryTabsFragment);
        } finally {
            run.server.hold(false);
        }
    }

    @Test
    public void historyShowsAThousandDollarCreditWithItsThousandsComma() {
        // A credit of 1000.00 must show as "$1,000", with the thousands comma and without cents,
        // as the $20 credit does.
        run.server.addTransaction(USER, "Credit", 1000.00, "Funds added");
        run.click(R.id.historyItem);
        assertTrue(run.waitFor(() -> texts(R.id.historyViewPager).contains("$1,000"), 5000));
    }

    private void assertHistory() {
        // The adapter is set once the rows have loaded; settle then lets the pager lay out its
        // pages.
        assertTrue(run.waitFor(() -> ((ViewPager) run.find(R.id.historyViewPager)).getAdapter() != null, 5000));
        run.settle();
        ViewPager pager = run.find(R.id.historyViewPager);
        // The pages as the pager lays them out, left to right.
        List<View> laidOut = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            laidOut.add(pager.getChildAt(i));
        }
        // A ViewPager's child order need not match its page order, so the pages are sorted by
        // their left edge. The loop below needs one laid-out child for each adapter page.
        laidOut.sort((one, other) -> one.getLeft() - other.getLeft());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Each page becomes its title followed by the list of its visible texts.
            shown.add(pager.getAdapter().getPageTitle(i) + ": " + texts(laidOut.get(i)));
        }
        // Newest first: description, amount, date.
        assertEquals(Arrays.asList("All: [D1, -$1.75, W2, -$2.50, Funds added, $20]",
                "Purchases: [D1, -$1.75, W2, -$2.50]", "Credits: [Funds added, $20]"), withoutDates(shown));
    }

    @Test
    public void promotionsShowTheReferAFriendBannerThatOpensItsScreen() {
        run.click(R.id.promosItem);
        // The user's refer-a-friend flag offers the banner in place of the empty state.
        assertEquals(View.VISIBLE, run.find(R.id.promotionsImageView).getVisibility());
        assertEquals(View.GONE, run.find(R.id.noPromotionsTextView).getVisibility());
        // The banner opens the refer-a-friend screen in the content container.
        run.click(R.id.promotionsImageView);
        assertTrue(content() instanceof ReferAFriendFragment);
    }

    @Test
    public void addFundsCardPageEndsUnpaidStoredCardIsDeclinedAndPayPalShowsTheChosenAmountAndCancels() throws Exception {
        Activity main = run.screen;
        run.click(R.id.statusItem);
        run.click(R.id.homeItem);
        run.click(R.id.addFundsButton);
        // One step up from the picker's starting value; the PayPal screen later shows this amount
        // as "10.00 USD".
        turnPicker(run.find(R.id.amountNumberPicker));

        run.click(R.id.creditCardButton);
        assertTrue(run.waitFor(() -> run.screen instanceof PaymentBrowserActivity, 5000));
        Activity browser = run.screen;
        String page = browser.getIntent().getStringExtra(PaymentBrowserActivity.KEY_URL);
        // The payment page is served by the local server under /payments/.
        assertTrue(page, page.startsWith("https://" + run.server.getHost() + "/payments/"));
        // The test plays the web view: the stand-in's card page redirects, unpaid.
        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        // Redirects are not followed, so the Location header can be read and handed to the web
        // view client as the next page the web view starts.
        connection.setInstanceFollowRedirects(false);
        WebView web = browser.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().onPageStarted(web, connection.getHeaderField("Location"), null);
        // The browser activity must finish once that page starts, and the test points run.screen
        // back at the main activity itself.
        assertTrue(browser.isFinishing());
        run.screen = main;
        // The unpaid card page leaves the server balance at 15.75.
        assertEquals(15.75, balance(), 0.001);

        // A second card payment through repeatSale must be declined, leaving both the shown and
        // the stored balance at 15.75.
        run.click(R.id.repeatSale);
        run.click(R.id.creditCardButton);
        assertTrue(run.waitFor(() -> dialogTexts().contains("The card was declined."), 5000));
        assertEquals("$15.75", ((TextView) run.find(R.id.dollarsTextView)).getText().toString());
        assertEquals(15.75, balance(), 0.001);
        // Dismissed so that the PayPal step starts with no dialog up.
        ShadowDialog.getLatestDialog().dismiss();

        // PayPal's stand-in shows the chosen amount and never pays; Back cancels.
        int transactions = run.server.user(USER).getAsJsonArray("transactions").size();
        // The transaction count is taken before PayPal, to show that cancelling adds none.
        run.click(R.id.paypalButton);
        assertTrue(run.waitFor(() -> run.screen instanceof PaymentActivity, 5000));
        Activity payPal = run.screen;
        // All visible texts of the PayPal activity's window, joined by newlines, so the assertion
        // message shows them on failure.
        String shown = String.join("\n", texts(payPal.getWindow().getDecorView()));
        assertTrue(shown, shown.contains("10.00 USD"));
        payPal.onBackPressed();
        assertTrue(payPal.isFinishing());
        // The result is delivered to the main activity by hand: the intent it started, together
        // with PayPal's result code and data after Back.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(payPal).getResultCode(), shadowOf(payPal).getResultIntent());
        run.screen = main;
        run.settle();
        // Back from PayPal leaves the funds screen up, with the shown balance, the stored balance
        // and the transaction count all unchanged.
        assertTrue(content() instanceof FundsFragment);
        assertEquals("$15.75", ((TextView) run.find(R.id.dollarsTextView)).getText().toString());
        assertEquals(15.75, balance(), 0.001);
        assertEquals(transactions, run.server.user(USER).getAsJsonArray("transactions").size());
    }

    @Test
    public void autoReloadIsStoredOnTheServerAndShownAgain() {
        run.click(R.id.accountImageView);
        run.click(R.id.autoReloadTextView);
        run.click(R.id.reloadAmountSwitchButton);
        // Switching reload on fills in the amount "$20.00".
        assertEquals("$20.00", ((TextView) run.find(R.id.reloadAmountEditText)).getText().toString());
        run.type(R.id.reloadAmountEditText, "25");
        run.click(R.id.updateButton);
        assertTrue(run.waitFor(() -> run.app.getString(R.string.update_success_message).equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The server must now hold reload on with an amount of 25.0.
        assertTrue(run.server.user(USER).get("autoReloadEnabled").getAsBoolean());
        assertEquals(25.0, run.server.user(USER).get("autoReloadAmount").getAsDouble(), 0.001);

        // Reopening the screen reads the values back: 25 as "$25.00" and the threshold as "$5.00".
        run.click(R.id.autoReloadTextView);
        assertTrue(((CompoundButton) run.find(R.id.reloadAmountSwitchButton)).isChecked());
        assertEquals("$25.00", ((TextView) run.find(R.id.reloadAmountEditText)).getText().toString());
        assertEquals("$5.00", ((TextView) run.find(R.id.reloadThresholdEditText)).getText().toString());
    }

    @Test
    public void domesticsAreAuthorisedOnTheServerAndTheUserSignsUpAsADomesticAndDeregisters() {
        run.click(R.id.accountImageView);
        run.click(R.id.domesticsTextView);
        // The domestics list must load with a single row before its switch is used.
        assertTrue(run.waitFor(() -> doraSwitch() != null, 5000));
        // The row starts checked; one tap must turn authorization off on the server and a second
        // tap turn it back on.
        assertTrue(doraSwitch().isChecked());
        run.tap(doraSwitch());
        assertTrue(run.waitFor(() -> !doraAuthorized(), 5000));
        assertFalse(doraSwitch().isChecked());
        run.tap(doraSwitch());
        assertTrue(run.waitFor(this::doraAuthorized, 5000));

        run.click(R.id.signUpAsDomesticTextView);
        run.click(R.id.updateButton);
        // Signing up sets domestic on the server, and the link text changes to its stop form.
        assertTrue(run.waitFor(() -> run.server.user(USER).get("domestic").getAsBoolean(), 5000));
        assertTrue(run.waitFor(() -> signUpText().equals("Stop being a domestic"), 5000));

        run.click(R.id.signUpAsDomesticTextView);
        // button1 is the dialog's positive button, which confirms leaving.
        run.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        assertTrue(run.waitFor(() -> !run.server.user(USER).get("domestic").getAsBoolean(), 5000));
        assertTrue(run.waitFor(() -> signUpText().equals(run.app.getString(R.string.sign_up_as_domestic_text_view)), 5000));
    }

    @Test
    public void domesticsShowTheNetworkMessageWhenTheServerCannotBeReached() {
        run.click(R.id.accountImageView);
        run.click(R.id.domesticsTextView);
        assertTrue(run.waitFor(() -> doraSwitch() != null, 5000));
        // The server is stopped only after the list has loaded, so the failure hits the switch tap
        // and later the sign-up update.
        run.server.stop();
        run.tap(doraSwitch());
        assertTrue(run.waitFor(() -> dialogTexts().contains(run.app.getString(R.string.bad_network_connection)), 5000));
        ShadowDialog.getLatestDialog().dismiss();

        run.click(R.id.signUpAsDomesticTextView);
        run.click(R.id.updateButton);
        assertTrue(run.waitFor(() -> dialogTexts().contains(run.app.getString(R.string.bad_network_connection)), 5000));
    }

    private String signUpText() {
        return ((TextView) run.find(R.id.signUpAsDomesticTextView)).getText().toString();
    }

    private CompoundButton doraSwitch() {
        RecyclerView list = run.find(R.id.domesticsRecyclerView);
        // A switch is returned only when the list shows exactly one row; otherwise null, which the
        // waits treat as not loaded yet.
        View row = list.getChildCount() == 1 ? list.getChildAt(0) : null;
        return row == null ? null : row.findViewById(R.id.domesticEnableSwitchButton);
    }

    private boolean doraAuthorized() {
        // Looks up the domestic by e-mail in the user's domestics array on the server and returns
        // false when the entry is absent, so a missing entry also counts as not authorized.
        for (JsonElement domestic : run.server.user(USER).getAsJsonArray("domestics")) {
            JsonObject d = domestic.getAsJsonObject();
            if (d.get("email").getAsString().equals("domestic@example.com")) {
                return d.get("authorized").getAsBoolean();
            }
        }
        return false;
    }

    private double balance() {
        // The balance as the server stores it, not as the screen shows it.
        return run.server.user(USER).get("accountBalance").getAsDouble();
    }

    /** One step down the amount wheel, as a flick does. */
    private static void turnPicker(NumberPicker picker) throws Exception {
        // setValueInternal is private; calling it with true notifies the picker's value-change
        // listener, as a user's flick would, which the public setValue does not do. The value plus
        // 1 is one step up.
        Method step = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        step.setAccessible(true);
        step.invoke(picker, picker.getValue() + 1, true);
    }

    private Fragment content() {
        // The fragment in the content container of the current screen; the screen must be a
        // FragmentActivity.
        return ((FragmentActivity) run.screen).getSupportFragmentManager().findFragmentById(R.id.contentContainer);
    }

    private List<String> texts(int id) {
        return texts(run.find(id));
    }

    /** The texts of the visible text views under the view, in order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, so nothing under it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Compound buttons such as switches are text views too, and are left out so their labels
        // do not mix into the list.
        if (view instanceof TextView && !(view instanceof CompoundButton)) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children are read depth first in child order, so a row holding a name and then a
            // countdown yields [name, countdown].
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Empty when no dialog has been shown or the latest one is no longer showing.
        return dialog == null || !dialog.isShowing() ? new ArrayList<>() : texts(dialog.getWindow().getDecorView());
    }

    private static List<String> withoutDates(List<String> pages) {
        List<String> out = new ArrayList<>();
        for (String page : pages) {
            // Removes each ", dd/dd/dddd" date that follows an amount, so the expected rows do not
            // depend on the day the test runs.
            out.add(page.replaceAll(", \\d\\d/\\d\\d/\\d{4}", ""));
        }
        return out;
    }
}
