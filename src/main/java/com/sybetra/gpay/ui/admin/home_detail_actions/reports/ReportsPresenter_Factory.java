/*
 * Builds ReportsPresenter instances for the dependency graph from two providers. get() and
 * provideInstance ask each provider for its repository and construct a new presenter on every
 * call. newReportsPresenter takes both repositories directly, and create only wraps the providers.
 */
package com.sybetra.gpay.ui.admin.home_detail_actions.reports;

import com.sybetra.gpay.data.report.LocalReportRepository;
import com.sybetra.gpay.data.report.ReportRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportsPresenter_Factory implements Factory<ReportsPresenter> {
  /**
   * Remote repository, used for requesting and polling reports.
   */
  private final Provider<ReportRepository> reportRepositoryProvider;

  /**
   * Local repository, read for previous reports and written when a report completes.
   */
  private final Provider<LocalReportRepository> localReportRepositoryProvider;

  public ReportsPresenter_Factory(
      Provider<ReportRepository> reportRepositoryProvider,
      Provider<LocalReportRepository> localReportRepositoryProvider) {
    this.reportRepositoryProvider = reportRepositoryProvider;
    this.localReportRepositoryProvider = localReportRepositoryProvider;
  }

  @Override
  public ReportsPresenter get() {
    return provideInstance(reportRepositoryProvider, localReportRepositoryProvider);
  }

  public static ReportsPresenter provideInstance(
      Provider<ReportRepository> reportRepositoryProvider,
      Provider<LocalReportRepository> localReportRepositoryProvider) {
    // The presenter's constructor is package-private, so it can be reached from this class because
    // both share a package.
    return new ReportsPresenter(reportRepositoryProvider.get(), localReportRepositoryProvider.get());
  }

  public static ReportsPresenter_Factory create(
      Provider<ReportRepository> reportRepositoryProvider,
      Provider<LocalReportRepository> localReportRepositoryProvider) {
    return new ReportsPresenter_Factory(reportRepositoryProvider, localReportRepositoryProvider);
  }

  public static ReportsPresenter newReportsPresenter(
      ReportRepository reportRepository, LocalReportRepository localReportRepository) {
    return new ReportsPresenter(reportRepository, localReportRepository);
  }
}
