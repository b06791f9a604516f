package com.lordalin.nativeupdate.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.lordalin.nativeupdate.android.internal.AppInfo
import com.lordalin.nativeupdate.android.internal.BundleStore
import com.lordalin.nativeupdate.android.internal.BundleVerifier
import com.lordalin.nativeupdate.android.internal.DeltaPatcher
import com.lordalin.nativeupdate.android.internal.UpdateClient
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BundleUpdater
import unnamed.LambdaDispatcher

/**
 * Public engine entry point. Suspend calls run on the IO dispatcher; the async variants run on an
 * SDK-owned scope and resolve a callback on the main thread.
 */
public object NativeUpdate {

    /** SDK version, the default `sdkVersion` passed by [init]. */
    public const val SDK_VERSION = "1.2.0"

    /** Payload type accepted only when a Flutter client enables code updates in [init]. */
    public const val PAYLOAD_DART_AOT = "dart_aot"

    /** Why updated files were set aside at the last cold start (null when none were). */
    @Volatile
    private var droppedReason: String? = null

    /** Delta patch info remembered per bundle id, used when an update carries none of its own. */
    @JvmField internal val deltaIndex: ConcurrentHashMap<String, DeltaInfo> = ConcurrentHashMap()

    /**
     * SupervisorJob keeps one failed async call from cancelling the scope, so later async calls
     * still run.
     */
    private val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Bound to the main looper, so callbacks land on the main thread whichever thread started the
     * call.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /** Bridge-facing async callback, resolved on the main thread. */
    public interface Callback<T> {
        /** Called with the success value. */
        fun onSuccess(value: T)

        /** Called with the failure (a [NativeUpdateException] carrying a stable code). */
        fun onError(error: NativeUpdateException)
    }

    /**
     * Volatile so the unsynchronized readers (isInitialized, requireInstance on IO threads) see
     * what the synchronized init and reset write.
     */
    @Volatile private var state: BundleUpdater? = null

    /**
     * Initialise the engine: pick the accepted payload types, check the server URL, then run the
     * cold-start check of the stored update. Idempotent for an identical configuration; throws
     * [NativeUpdateException] on a differing config or an insecure URL. Config is locked after first
     * successful init (call [reset] to change).
     */
    @Synchronized
    @JvmStatic
    @JvmOverloads
    public fun init(
        context: Context,
        config: NativeUpdateConfig,
        clientSdk: String = "android",
        sdkVersion: String = SDK_VERSION,
        acceptCodeUpdates: Boolean = false,
        runtimeKey: String? = null,
    ) {
        // Code updates need both the flag and a runtime key; the flag alone leaves a Flutter
        // client on assets only.
        val enableCodeUpdates = acceptCodeUpdates && runtimeKey != null
        // For example, react-native always gets web_bundle whatever the flag, and flutter with a
        // key gets assets plus dart_aot.
        val payloadTypes: Set<String> = when {
            clientSdk == "react-native" -> setOf("web_bundle")
            clientSdk == "flutter" && enableCodeUpdates -> setOf("assets", PAYLOAD_DART_AOT)
            else -> setOf("assets")
        }
        // Only the config fingerprint, clientSdk and the derived payload types are compared; a
        // matching repeat call returns without re-running the cold-start check.
        state?.let {
            // Idempotent only for an IDENTICAL configuration; anything else stays locked (call reset()).
            if (it.config.fingerprint() != config.fingerprint()
                || it.clientSdk != clientSdk || it.payloadTypes != payloadTypes
            ) {
                throw NativeUpdateException(
                    "VALIDATION_ERROR",
                    "Configuration is locked after initialization; call reset() first",
                )
            }
            return
        }
        val appContext = context.applicationContext
        val debuggable = AppInfo.isDebuggable(appContext)
        // The builder lets loopback http through; a non-debuggable app is refused here, before any
        // store is opened.
        if (NativeUpdateConfig.isLoopbackHttp(config.serverUrl) && !debuggable) {
            throw NativeUpdateException("INSECURE_URL", "A plain-http test server is allowed only in debug builds")
        }
        val store = BundleStore(appContext)
        val binaryIdentity = AppInfo.binaryIdentity(appContext, payloadTypes.contains(PAYLOAD_DART_AOT))
        val client = UpdateClient(debuggable)
        // Falls back from the configured version to the app's versionName, then to "0.0.0".
        val builtIn = config.builtInVersion ?: AppInfo.versionName(appContext) ?: "0.0.0"
        val updater = BundleUpdater(
            context = appContext,
            config = config,
            clientSdk = clientSdk,
            sdkVersion = sdkVersion,
            payloadTypes = payloadTypes,
            runtimeKey = runtimeKey,
            store = store,
            client = client,
            binaryIdentity = binaryIdentity,
            builtInVersion = builtIn,
            debuggable = debuggable,
        )
        // Runs before state is set, so if it throws the engine stays uninitialized and init can be
        // retried.
        @Suppress("UNCHECKED_CAST")
        val dropped = store.onColdStart(binaryIdentity, LambdaDispatcher(updater, 9.toByte()) as (String) -> Boolean)
        droppedReason = dropped
        if (dropped != null) {
            // Visible so a developer who sees "nothing happened" because an update was set aside can
            // find out why, and knows whether the prior update or the built-in is now serving.
            val reallyPriorUpdate = store.activeId != null
            android.util.Log.w(
                "NativeUpdate",
                "Updated files were set aside because $dropped; using " +
                    (if (reallyPriorUpdate) "the previous update" else "the files built into the app") + ".",
            )
        }
        // Assigned last, so isInitialized turns true only after the cold-start check has finished.
        state = updater
    }

    /** True once [init] has succeeded. */
    @JvmStatic
    public fun isInitialized(): Boolean = state != null

    /** Why updated files were set aside at the last cold start, or null when none were. */
    @JvmStatic
    public fun lastDroppedReason(): String? = droppedReason

    /** Ask the server whether an update applies (needs [init]). */
    public suspend fun checkForUpdate(): UpdateCheckResult =
        withContext(Dispatchers.IO) { requireInstance().checkForUpdate() }

    /** Callback form of [checkForUpdate]. */
    @JvmStatic
    public fun checkForUpdateAsync(callback: Callback<UpdateCheckResult>) {
        // Failures are turned into onError inside deliver, so nothing escapes to the scope.
        scope.launch { ResultDeliverer(callback).deliver() }
    }

    /** Callback form of [download]; resolves with the staged bundle version. */
    @JvmStatic
    @JvmOverloads
    public fun downloadAsync(info: UpdateInfo, activation: Activation = Activation.NEXT_START, callback: Callback<String>) {
        scope.launch { UpdateActivator(callback, info, activation).activate() }
    }

    /** The active bundle's directory (null when running the built-in assets). */
    @JvmStatic
    public fun currentBundleDir(): File? {
        val updater = requireInstance()
        return updater.store.activeId?.let { updater.store.directoryOf(it) }
    }

    /** The active bundle's payload type (null when running built-in). */
    @JvmStatic
    public fun activePayloadType(): String? {
        val updater = requireInstance()
        return updater.store.activeId?.let { updater.store.payloadOf(it) }
    }

    /** Download, verify, and stage an update; activation depends on [activation]. Returns the staged bundle version. */
    public suspend fun download(info: UpdateInfo, activation: Activation = Activation.NEXT_START): String =
        withContext(Dispatchers.IO) {
            val updater = requireInstance()
            val store = updater.store
            val bundleFile = store.newDownloadFile()
            try {
                // A patch is tried first; on false the full bundle is downloaded into the same
                // file.
                if (!rebuildFromDelta(updater, info, bundleFile)) {
                    updater.client.download(info.downloadUrl, bundleFile, updater.config.maxBundleBytes)
                }
                // Checked on the final file, whether rebuilt or downloaded, and before install, so
                // a bad signature never reaches the store.
                checkSignature(updater, bundleFile, info.signature, info.signatureAlgorithm)
                val bundleId = store.install(bundleFile, info, updater.config.maxUnpackedBytes)
                when (activation) {
                    Activation.NEXT_START -> store.stage(bundleId, updater.appVersion)
                    Activation.NOW -> store.activate(bundleId, updater.appVersion)
                }
                // Resolves with the version from the update info, not the bundle id.
                info.version
            } finally {
                // The download file is removed on success and failure alike.
                bundleFile.delete()
            }
        }

    /** Active bundle's version, or the built-in version (needs [init]). */
    @JvmStatic
    public fun currentVersion(): String {
        val updater = requireInstance()
        val active = updater.store.activeId?.let { updater.store.versionOf(it) }
        return active ?: updater.builtInVersion
    }

    /** Absolute file path inside the active bundle (null when running the built-in assets). */
    @JvmStatic
    public fun file(relativePath: String): File? {
        // Canonical paths resolve ".." and symlinks; the separator suffix stops a sibling such as
        // root "1" matching "10", and rejects the root itself.
        val root = currentBundleDir()?.canonicalFile ?: return null
        val candidate = File(root, relativePath).canonicalFile
        if (!candidate.path.startsWith(root.path + File.separator)) return null
        // A directory or missing path yields null.
        return candidate.takeIf { it.isFile }
    }

    /**
     * Confirm the running build booted: confirms the active bundle and prunes the stored ones.
     * Needs [init]; throws when the engine is not initialised.
     */
    @JvmStatic
    public fun notifyAppReady() {
        // Runs on the caller's thread, unlike the suspend calls.
        val store = requireInstance().store
        store.confirm()
        store.prune()
    }

    /**
     * Tear the engine back to its pre-[init] state for a host that wants to re-initialise under a new
     * configuration (the only way to change config, since it's locked after first init).
     */
    @JvmStatic
    @Synchronized
    public fun reset() {
        // Also clear the prior run's "things were set aside" diagnostic so it stays truthful after a
        // re-init (which re-derives it if anything is set aside again).
        state?.store?.reset()
        state = null
        droppedReason = null
    }

    private fun requireInstance(): BundleUpdater = state
        ?: throw NativeUpdateException("NOT_INITIALIZED", "Call NativeUpdate.init() first")

    // Static accessors under the names the compiled callers use.
    @JvmStatic @JvmName("access\$require")
    internal fun accessRequire(self: NativeUpdate): BundleUpdater = self.requireInstance()

    @JvmStatic @JvmName("_access\$rebuildFromDelta")
    internal fun accessRebuildFromDelta(self: NativeUpdate, updater: BundleUpdater, info: UpdateInfo, target: File): Boolean =
        self.rebuildFromDelta(updater, info, target)

    @JvmStatic @JvmName("_access\$checkSignature")
    internal fun accessCheckSignature(self: NativeUpdate, updater: BundleUpdater, file: File, signature: String?, algorithm: String?) =
        self.checkSignature(updater, file, signature, algorithm)

    @JvmStatic @JvmName("_access\$deliver")
    internal suspend fun <T> accessDeliver(self: NativeUpdate, callback: Callback<T>, block: suspend () -> T) =
        self.deliver(callback, block)

    /** Rejects a bundle whose signature is missing (when required), of another algorithm, or invalid. */
    private fun checkSignature(updater: BundleUpdater, file: File, signature: String?, algorithm: String?) {
        val config = updater.config
        // Only a debug build that turned signatures off may accept an unsigned bundle.
        val required = config.requireSignature || !updater.debuggable
        // A supplied signature is always checked, even when none is required.
        if (!signature.isNullOrBlank()) {
            if ((algorithm ?: "RSA-SHA256") != "RSA-SHA256") {
                throw NativeUpdateException("SIGNATURE_ERROR", "Unsupported signature algorithm")
            }
            // A blank public key fails every signed bundle.
            if (config.publicKey.isBlank() || !BundleVerifier.signatureValid(file, signature, config.publicKey)) {
                throw NativeUpdateException("SIGNATURE_ERROR", "Bundle signature validation failed")
            }
        } else if (required) {
            throw NativeUpdateException("SIGNATURE_ERROR", "Bundle signature is required")
        }
    }

    /**
     * Tries to build the update into [target] from a patch against the active bundle. Returns false
     * (so the full bundle is downloaded) when no usable patch applies or the patch fails.
     */
    private fun rebuildFromDelta(updater: BundleUpdater, info: UpdateInfo, target: File): Boolean {
        // The update's own delta wins over a remembered one.
        val delta = info.delta ?: deltaIndex[info.bundleId] ?: return false
        val store = updater.store
        val config = updater.config
        val activeId = store.activeId
        // The patch must start from the running version and end at exactly the bundle the server
        // describes; checksums compare case-insensitively.
        if (activeId == null || delta.fromVersion != currentVersion()
            || !delta.targetChecksum.equals(info.checksum, ignoreCase = true)
        ) {
            return false
        }
        val patchFile = store.newDownloadFile()
        var built = false
        try {
            // The patch is held to the same size cap as a full bundle.
            updater.client.download(delta.patchUrl, patchFile, config.maxBundleBytes)
            // The patch is checked before applying, and the result is checked against the target
            // checksum.
            if (BundleVerifier.checksumMatches(patchFile, delta.patchChecksum)
                && DeltaPatcher.apply(
                    store.zipOf(activeId), patchFile, target, delta.fromVersion,
                    delta.targetChecksum, config.maxBundleBytes,
                )
            ) {
                Log.i("NativeUpdate", "Built ${info.version} from a ${patchFile.length()}-byte patch")
                built = true
            }
        } catch (e: Exception) {
            Log.w("NativeUpdate", "Patch not used, downloading the full bundle: " + e.javaClass.simpleName)
        } finally {
            patchFile.delete()
        }
        return built
    }

    /** Bridge a suspend engine call to the callback, delivering on the main thread. */
    internal suspend fun <T> deliver(callback: Callback<T>, block: suspend () -> T) {
        try {
            val value = block()
            // The value is computed off the main thread; only the callback is posted.
            mainHandler.post { callback.onSuccess(value) }
        } catch (e: NativeUpdateException) {
            mainHandler.post { callback.onError(e) }
        } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
            // Anything that isn't a NativeUpdateException is reported as NETWORK_ERROR, keeping
            // the original as cause.
            val error = NativeUpdateException("NETWORK_ERROR", "Unexpected failure", e)
            mainHandler.post { callback.onError(error) }
        }
    }
}
