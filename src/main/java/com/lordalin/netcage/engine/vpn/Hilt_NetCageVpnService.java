package com.lordalin.netcage.engine.vpn;

import android.net.VpnService;

import com.lordalin.netcage.DaggerNetCageApplication_HiltComponents_SingletonC;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** The base class @AndroidEntryPoint implies: injects the service's fields in onCreate. */
public abstract class Hilt_NetCageVpnService extends VpnService implements GeneratedComponentManagerHolder {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    @Override
    public final ServiceComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((DaggerNetCageApplication_HiltComponents_SingletonC.ServiceCImpl) generatedComponent())
                .injectNetCageVpnService(UnsafeCasts.<NetCageVpnService>unsafeCast(this));
        }
    }
}
