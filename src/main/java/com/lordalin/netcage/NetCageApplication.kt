/*
 * Application entry point that lets Hilt inject its dependencies, installs an error-reporting log
 * tree and acts as the factory for the app's icon loader. Hilt's generated base class injects the
 * fields during super.onCreate, so both onCreate and newIconLoader depend on that having run
 * first. newIconLoader builds a loader whose only components are two fetcher factories: one for
 * app icons, backed by this context, and one for custom icons, backed by the injected icon store.
 */
package com.lordalin.netcage

import android.app.Application
import android.content.Context
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import timber.log.Timber
import unnamed.AppIconFetcherFactory
import unnamed.AppIconModel
import unnamed.CustomIconFetcherFactory
import unnamed.CustomIconModel
import unnamed.ErrorReporter
import unnamed.ErrorTree
import unnamed.FactoryBinding
import unnamed.IconLoader
import unnamed.IconLoaderBuilder
import unnamed.IconLoaderFactory
import unnamed.IconStore
import unnamed.InjectedWorkerFactory
import unnamed.LoaderComponents
import unnamed.UnlockedGate

@HiltAndroidApp
class NetCageApplication : Hilt_NetCageApplication(), IconLoaderFactory {

    @Inject
    lateinit var workerFactory: InjectedWorkerFactory

    @Inject
    lateinit var customIconStore: IconStore

    @Inject
    lateinit var errorReporter: ErrorReporter

    @Inject
    lateinit var unlockedGate: UnlockedGate

    override fun newIconLoader(context: Context): IconLoader {
        val builder = IconLoaderBuilder(context)
        // These component lists, apart from the fetcher factories, are left empty, so the loader
        // gets no interceptors, mappers, keyers or decoders from here.
        val interceptors = ArrayList<Any>()
        val mappers = ArrayList<Any>()
        val keyers = ArrayList<Any>()
        val fetcherFactories = ArrayList<Any>()
        val decoderFactories = ArrayList<Any>()
        // Each fetcher factory is bound to the model class it loads.
        fetcherFactories.add(FactoryBinding(AppIconFetcherFactory(this), AppIconModel::class))
        // This reads the lateinit customIconStore, so calling it before injection throws
        // UninitializedPropertyAccessException.
        fetcherFactories.add(FactoryBinding(CustomIconFetcherFactory(customIconStore), CustomIconModel::class))
        // The lists are copied into read-only lists before they are handed to the components.
        builder.components = LoaderComponents(
            interceptors.toList(),
            mappers.toList(),
            keyers.toList(),
            fetcherFactories.toList(),
            decoderFactories.toList(),
        )
        return builder.build()
    }

    override fun onCreate() {
        super.onCreate()
        // This must follow super.onCreate, because errorReporter and unlockedGate are injected
        // there.
        Timber.plant(ErrorTree(errorReporter, unlockedGate))
    }
}
