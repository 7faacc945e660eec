package com.sybetra.gpay.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sybetra.gpay.R;
import com.sybetra.gpay.data.report.ReportInfo;
import com.sybetra.gpay.ui.admin.home_detail_actions.reports.ReportsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** List rows are made and filled by their data bindings (DataBindingUtil and the generated code). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListRowBindingTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void reportRowShowsItsReportAndATapOpensIt() {
        ReportInfo report = new Gson().fromJson("{\"reportID\": \"r1\", \"displayName\": \"May 2024\","
                + " \"completeTime\": \"2024-06-01 08:00\"}", ReportInfo.class);
        List<ReportInfo> opened = new ArrayList<>();
        ReportsAdapter adapter = new ReportsAdapter(opened::add);
        View row = showOneRow(adapter, () -> adapter.updateItems(Collections.singletonList(report)));

        assertEquals("May 2024", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("2024-06-01 08:00", ((TextView) row.findViewById(R.id.dateTextView)).getText().toString());
        row.performClick();
        assertEquals(1, opened.size());
        assertSame(report, opened.get(0));
    }

    private View showOneRow(RecyclerView.Adapter<?> adapter, Runnable fill) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        fill.run();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertEquals(1, list.getChildCount());
        return list.getChildAt(0);
    }
}
