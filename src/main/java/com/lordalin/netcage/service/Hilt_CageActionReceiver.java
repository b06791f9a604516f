package com.lordalin.netcage.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordalin.netcage.DaggerNetCageApplication_HiltComponents_SingletonC;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** The base class @AndroidEntryPoint implies: injects the receiver's fields on its first broadcast. */
public abstract class Hilt_CageActionReceiver extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }

    protected void inject(Context context) {
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((DaggerNetCageApplication_HiltComponents_SingletonC.SingletonCImpl) BroadcastReceiverComponentManager.generatedComponent(context))
                        .injectCageActionReceiver(UnsafeCasts.<CageActionReceiver>unsafeCast(this));
                    injected = true;
                }
            }
        }
    }
}
