/*
 * Gives the application its singleton component through an ApplicationComponentManager whose
 * supplier builds it from a context module wrapping this application. onCreate injects the
 * application's fields once through that component, and generatedComponent exposes it to
 * SingletonCImpl.of.
 */
package com.lordalin.netcage;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The base class that {@code @HiltAndroidApp} implies: it builds the singleton component and injects
 * the application's fields in onCreate, before the subclass's own onCreate body runs.
 */
public abstract class Hilt_NetCageApplication extends Application implements GeneratedComponentManagerHolder {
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
        // Injection runs before super.onCreate, so the injected fields are already set when the
        // platform's onCreate runs.
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        // The flag keeps a second call to hiltInternalInject from repeating the field assignments.
        if (!injected) {
            injected = true;
            ((DaggerNetCageApplication_HiltComponents_SingletonC.SingletonCImpl) generatedComponent())
                .injectNetCageApplication((NetCageApplication) this);
        }
    }
}
