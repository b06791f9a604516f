package unnamed

import android.content.Context
import com.lordalin.nativeupdate.android.CheckUpdateCoroutine
import com.lordalin.nativeupdate.android.NativeUpdateConfig
import com.lordalin.nativeupdate.android.UpdateCheckResult
import com.lordalin.nativeupdate.android.internal.BundleStore
import com.lordalin.nativeupdate.android.internal.UpdateClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * The initialised engine behind [com.lordalin.nativeupdate.android.NativeUpdate]: its config, the
 * on-device store, the HTTP client and this install's identity. The compiled callers read the
 * fields under their own names; the Kotlin names below are the same values.
 */
internal class BundleUpdater(
    @JvmField val context: Context,
    @JvmField val config: NativeUpdateConfig,
    @JvmField val clientSdk: String,
    @JvmField val sdkVersion: String,
    payloadTypes: Set<String>,
    runtimeKey: String?,
    store: BundleStore,
    client: UpdateClient,
    binaryIdentity: String,
    @JvmField val builtInVersion: String,
    debuggable: Boolean,
) {
    @JvmField val acceptPayload: Set<String> = payloadTypes
    @JvmField val dartAotVersion: String? = runtimeKey
    @JvmField val bundleStore: BundleStore = store
    @JvmField val updateClient: UpdateClient = client
    @JvmField val apiClient: UpdateClient = client

    /** The binary identity that stage and activate record, compared at each cold start. */
    @JvmField val appVersion: String = binaryIdentity

    /** Only a debuggable build may run an unsigned bundle (and only with signatures turned off). */
    @JvmField val allowUnsigned: Boolean = debuggable

    val payloadTypes: Set<String> get() = acceptPayload
    val store: BundleStore get() = bundleStore
    val client: UpdateClient get() = updateClient
    val debuggable: Boolean get() = allowUnsigned

    /** Asks the server and filters its answer (see [CheckUpdateCoroutine]). */
    @Suppress("UNCHECKED_CAST")
    suspend fun checkForUpdate(): UpdateCheckResult =
        coroutineScope(CheckUpdateCoroutine(2, null) as suspend CoroutineScope.() -> UpdateCheckResult)
}
