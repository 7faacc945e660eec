/*
 * Keeps a list of report records on the device as one Gson JSON array string in SharedPreferences,
 * read and rewritten whole each time. saveReport reads the stored list through getReports, puts
 * the new record at the head unless one with the same report ID is already there, and writes the
 * full list back through saveReports. Each save rereads and rewrites the entire array, so the
 * stored string grows with every distinct report.
 */
package com.sybetra.gpay.data.report;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocalReportRepository {

    private static final String KEY_PREV_REPORTS = "previous_reports";

    private final SharedPreferences sharedPreferences;
    private final Gson gson;

    @Inject
    LocalReportRepository(SharedPreferences sharedPreferences, Gson gson) {
        this.sharedPreferences = sharedPreferences;
        this.gson = gson;
    }

    public List<ReportInfo> getReports() {
        // The default "[]" makes a first read on an empty store parse to an empty list instead of
        // failing.
        String reports = sharedPreferences.getString(KEY_PREV_REPORTS, "[]");
        // The anonymous TypeToken subclass keeps the generic List<ReportInfo> type, so Gson builds
        // ReportInfo elements rather than untyped maps.
        Type type = new TypeToken<List<ReportInfo>>(){

        }.getType();

        return gson.fromJson(reports, type);
    }

    public void saveReport(ReportInfo reportInfo) {
        List<ReportInfo> reports = new LinkedList<>();
        List<ReportInfo> savedReports = getReports();
        boolean reportAlreadyExist = false;

        // Covers a stored value that Gson parses to null, so the new record still goes into a
        // fresh list.
        if (savedReports != null) {
            reports.addAll(savedReports);

            for (ReportInfo report : savedReports) {
                // Duplicates are matched by report ID only, and a match keeps the stored entry.
                // Example: stored [A, B] with a new A stays [A, B]; saving C gives [C, A, B].
                if (report.getReportID().equals(reportInfo.getReportID())) {
                    reportAlreadyExist = true;
                    break;
                }
            }
        }

        // New reports go to the front of the list
        if (!reportAlreadyExist) {
            reports.add(0, reportInfo);
        }

        saveReports(reports);
    }

    private void saveReports(List<ReportInfo> reports) {
        Type type = new TypeToken<List<ReportInfo>>(){

        }.getType();

        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // following getReports already sees the new list.
        sharedPreferences.edit().putString(KEY_PREV_REPORTS, gson.toJson(reports, type)).apply();
    }
}
