package com.sybetra.gpay.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sybetra.gpay.GPayApplication;
import com.sybetra.gpay.injection.Injectable;
import com.sybetra.gpay.injection.component.ActivityComponent;
import com.sybetra.gpay.injection.modules.ActivityModule;

/**
 * Builds the activity's component and injects the activity before super.onCreate, because
 * fragments restored there ask for the component while they attach.
 */
public abstract class InjectableActivity extends AppCompatActivity implements Injectable {

    protected ActivityComponent activityComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activityComponent = GPayApplication.get(this).getAppComponent().with(new ActivityModule(this));
        inject();
        super.onCreate(savedInstanceState);
    }

    public ActivityComponent getComponent() {
        return activityComponent;
    }
}
