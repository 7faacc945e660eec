package com.sybetra.gpay.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sybetra.gpay.R;
import com.sybetra.gpay.data.report.ReportInfo;
import com.sybetra.gpay.ui.admin.home_detail_actions.reports.ReportsAdapter;
import com.sybetra.gpay.ui.regularUser.history.Transaction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** List rows are made and filled by their data bindings (DataBindingUtil and the generated code). */
@RunWith(RobolectricTestRunner.class)
public class ListRowBindingTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void historyRowShowsEachTransactionItIsGivenWithTheAmountColouredBySign() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        HistoryItemBinding row = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.history_item,
                content, false);
        content.addView(row.getRoot());

        // As the server's history list arrives through Gson; the row rebinds by itself once set.
        row.setItem(transaction("2024-06-01T12:00:00.000", -5.5, "W12 wash:"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("06/01/2024", row.dateTextView.getText().toString());
        assertEquals("W12 wash", row.descriptionTextView.getText().toString());
        assertEquals("-$5.50", row.moneyTextView.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.purchase_price_color),
                row.moneyTextView.getCurrentTextColor());

        // A recycled row takes the next transaction.
        row.setItem(transaction("2024-06-02T12:00:00.000", 20, "Funds added"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("06/02/2024", row.dateTextView.getText().toString());
        assertEquals("$20", row.moneyTextView.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.credit_price_color),
                row.moneyTextView.getCurrentTextColor());
    }

    @Test
    public void reportRowShowsItsReportAndATapOpensIt() {
        ReportInfo report = new Gson().fromJson("{\"reportID\": \"r1\", \"displayName\": \"May 2024\","
                + " \"completeTime\": \"2024-06-01 08:00\"}", ReportInfo.class);
        List<ReportInfo> opened = new ArrayList<>();
        ReportsAdapter adapter = new ReportsAdapter(opened::add);
        adapter.updateItems(Collections.singletonList(report));
        View row = showOneRow(adapter);

        assertEquals("May 2024", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("2024-06-01 08:00", ((TextView) row.findViewById(R.id.dateTextView)).getText().toString());
        row.performClick();
        assertEquals(1, opened.size());
        assertSame(report, opened.get(0));
    }

    private static Transaction transaction(String time, double amount, String description) {
        return new Gson().fromJson("{\"time\": \"" + time + "\", \"amount\": " + amount
                + ", \"description\": \"" + description + "\"}", Transaction.class);
    }

    private View showOneRow(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertEquals(1, list.getChildCount());
        return list.getChildAt(0);
    }
}
