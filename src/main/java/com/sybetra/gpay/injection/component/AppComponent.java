/*
 * Application-wide Dagger graph built from the application and API modules. It injects three types
 * that are created outside Dagger and opens activity subcomponents through with; @Singleton
 * bindings live as long as this component.
 */
package com.sybetra.gpay.injection.component;

import com.sybetra.gpay.GPayApplication;
import com.sybetra.gpay.injection.modules.ActivityModule;
import com.sybetra.gpay.injection.modules.ApiModule;
import com.sybetra.gpay.injection.modules.ApplicationModule;
import com.sybetra.gpay.ui.notification.NotificationReceiver;
import com.sybetra.gpay.ui.utils.ResourcesManageHelper;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = {ApplicationModule.class, ApiModule.class})
public interface AppComponent {

    void inject(GPayApplication application);

    void inject(NotificationReceiver notificationReceiver);

    void inject(ResourcesManageHelper resourcesManageHelper);

    // Each call returns a new child component that can reach this graph's bindings.
    ActivityComponent with(ActivityModule module);
}
