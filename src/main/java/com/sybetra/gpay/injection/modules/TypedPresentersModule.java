/*
 * Supplies the admin and the regular home presenters under FragmentScope, so one component of that
 * scope reuses a single presenter of each kind. Each method builds its presenter directly from
 * injected collaborators. The methods are static, so Dagger calls them without a module instance.
 */
package com.sybetra.gpay.injection.modules;

import android.content.Context;

import com.hwangjr.rxbus.Bus;
import com.sybetra.gpay.data.account.UsersRepository;
import com.sybetra.gpay.data.session.TokenManager;
import com.sybetra.gpay.injection.scopes.FragmentScope;
import com.sybetra.gpay.ui.admin.home.HomeAdminContract;
import com.sybetra.gpay.ui.admin.home.HomeAdminPresenter;
import com.sybetra.gpay.ui.regularUser.home.HomeRegularContract;
import com.sybetra.gpay.ui.regularUser.home.HomeRegularPresenter;
import com.sybetra.gpay.ui.utils.TextUtils;

import dagger.Module;
import dagger.Provides;

/**
 * Presenters whose binding type carries its view type, which PresentersModule's @Binds cannot name.
 */
@Module
public class TypedPresentersModule {

    /**
     * The admin presenter also needs a Context; the regular one does not.
     */
    @FragmentScope
    @Provides
    static HomeAdminContract.HomeAdminPresenter<HomeAdminContract.HomeAdminView> provideHomeAdminPresenter(
            Context context, TokenManager tokenManager, TextUtils textUtils,
            UsersRepository usersRepository, Bus bus) {
        return new HomeAdminPresenter(context, tokenManager, textUtils, usersRepository, bus);
    }

    @FragmentScope
    @Provides
    static HomeRegularContract.HomeRegularPresenter<HomeRegularContract.HomeRegularView> provideHomeRegularPresenter(
            TokenManager tokenManager, TextUtils textUtils, UsersRepository usersRepository, Bus bus) {
        return new HomeRegularPresenter(tokenManager, textUtils, usersRepository, bus);
    }
}
