/*
 * Turns the injected Retrofit into client implementations of nine service interfaces, one provider
 * method each. No method is scoped, so each request gets a new proxy from retrofit.create, and all
 * of them share the Retrofit's base URL, client and converters.
 */
package com.sybetra.gpay.injection.modules;

import com.sybetra.gpay.data.account.UsersApi;
import com.sybetra.gpay.data.admin.AdminApi;
import com.sybetra.gpay.data.appinfo.UpdateUserAppInfoApi;
import com.sybetra.gpay.data.auth.AuthApi;
import com.sybetra.gpay.data.device.DeviceApi;
import com.sybetra.gpay.data.domestics.DomesticsApi;
import com.sybetra.gpay.data.refund.RequestRefundApi;
import com.sybetra.gpay.data.report.ReportApi;
import com.sybetra.gpay.data.telemetry.TelemetryApi;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

/**
 * Every API interface is made from the one Retrofit of ApplicationModule.
 */
@Module
public class ApiModule {

    @Provides
    public UsersApi userApi(Retrofit retrofit) {
        // retrofit.create throws IllegalArgumentException for a type that is not an interface, so
        // only interfaces can be provided this way.
        return retrofit.create(UsersApi.class);
    }

    @Provides
    public AuthApi loginApi(Retrofit retrofit) {
        return retrofit.create(AuthApi.class);
    }

    @Provides
    public UpdateUserAppInfoApi userAppInfoApi(Retrofit retrofit) {
        return retrofit.create(UpdateUserAppInfoApi.class);
    }

    @Provides
    public TelemetryApi telemetryApi(Retrofit retrofit) {
        return retrofit.create(TelemetryApi.class);
    }

    @Provides
    public DeviceApi deviceApi(Retrofit retrofit) {
        return retrofit.create(DeviceApi.class);
    }

    @Provides
    public DomesticsApi domesticsApi(Retrofit retrofit) {
        return retrofit.create(DomesticsApi.class);
    }

    @Provides
    public AdminApi adminApi(Retrofit retrofit) {
        return retrofit.create(AdminApi.class);
    }

    @Provides
    public ReportApi reportApi(Retrofit retrofit) {
        return retrofit.create(ReportApi.class);
    }

    @Provides
    public RequestRefundApi refundApi(Retrofit retrofit) {
        return retrofit.create(RequestRefundApi.class);
    }
}
