/*
 * Dagger factory for RequestRefundRepository that reads a RequestRefundApi provider on each get to
 * build a new repository; newRequestRefundRepository builds one from a ready RequestRefundApi
 * without any provider.
 */
package com.sybetra.gpay.data.refund;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestRefundRepository_Factory implements Factory<RequestRefundRepository> {
    private final Provider<RequestRefundApi> refundApiProvider;

    public RequestRefundRepository_Factory(Provider<RequestRefundApi> refundApiProvider) {
        this.refundApiProvider = refundApiProvider;
    }

    @Override
    public RequestRefundRepository get() {
        return provideInstance(refundApiProvider);
    }

    public static RequestRefundRepository provideInstance(Provider<RequestRefundApi> refundApiProvider) {
        return new RequestRefundRepository(refundApiProvider.get());
    }

    /**
     * create only wraps the provider; the API is first requested when get runs.
     */
    public static RequestRefundRepository_Factory create(Provider<RequestRefundApi> refundApiProvider) {
        return new RequestRefundRepository_Factory(refundApiProvider);
    }

    public static RequestRefundRepository newRequestRefundRepository(RequestRefundApi refundApi) {
        return new RequestRefundRepository(refundApi);
    }
}
