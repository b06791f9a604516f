package com.lordalin.netcage;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The base class @HiltAndroidApp implies: builds the singleton component that the receivers and
 * services are injected from. It is not abstract, so that the manifest can name it until
 * NetCageApplication itself is in the build; NetCageApplication's own fields are injected by the
 * start issue's injectNetCageApplication.
 */
public class Hilt_NetCageApplication extends Application implements GeneratedComponentManagerHolder {
    private boolean injected = false;

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
        () -> DaggerNetCageApplication_HiltComponents_SingletonC.builder()
            .applicationContextModule(new ApplicationContextModule(Hilt_NetCageApplication.this))
            .build());

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        if (!injected) {
            injected = true;
        }
    }
}
