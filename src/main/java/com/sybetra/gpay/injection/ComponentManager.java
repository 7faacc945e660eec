package com.sybetra.gpay.injection;

import com.sybetra.gpay.GPayApplication;
import com.sybetra.gpay.injection.component.AppComponent;
import com.sybetra.gpay.injection.component.DaggerAppComponent;
import com.sybetra.gpay.injection.modules.ApiModule;
import com.sybetra.gpay.injection.modules.ApplicationModule;

/**
 * Builds the application component once per process and keeps it reachable for objects that are
 * created with new and have no Context, such as ResourcesManageHelper.
 */
public class ComponentManager {

    private static ComponentManager instance;

    private final AppComponent appComponent;

    private ComponentManager(GPayApplication application) {
        appComponent = DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(application))
                .apiModule(new ApiModule())
                .build();
    }

    public static ComponentManager buildAppComponentManager(GPayApplication application) {
        instance = new ComponentManager(application);
        return instance;
    }

    public static ComponentManager getInstance() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
