/*
 * Supplies ReportRepository objects for Dagger from a ReportApi provider. get goes through the
 * static provideInstance, which reads the provider once per call, so each get yields a new
 * repository; create builds the factory, and newReportRepository constructs from an existing
 * ReportApi.
 */
package com.sybetra.gpay.data.report;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportRepository_Factory implements Factory<ReportRepository> {
  private final Provider<ReportApi> reportApiProvider;

  public ReportRepository_Factory(Provider<ReportApi> reportApiProvider) {
    this.reportApiProvider = reportApiProvider;
  }

  @Override
  public ReportRepository get() {
    return provideInstance(reportApiProvider);
  }

  public static ReportRepository provideInstance(Provider<ReportApi> reportApiProvider) {
    return new ReportRepository(reportApiProvider.get());
  }

  public static ReportRepository_Factory create(Provider<ReportApi> reportApiProvider) {
    return new ReportRepository_Factory(reportApiProvider);
  }

  public static ReportRepository newReportRepository(ReportApi reportApi) {
    return new ReportRepository(reportApi);
  }
}
