package com.sybetra.gpay.data.report;

/**
 * A requested report. downloadUrl is null while the server is still generating it.
 */
public class ReportInfo {

    private String reportID;
    private String downloadUrl;
    private String displayName;
    private String completeTime;

    public String getReportID() {
        return reportID;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getCompleteTime() {
        return completeTime;
    }
}
