/*
 * Coroutine body that asks the update server whether a newer bundle exists, then filters the
 * answer against what this device can and should install. It gathers identity data from the shared
 * updater (config, bundle store, app info and SDK fields) and sends one check. It records any
 * delta information for the offered bundle in NativeUpdate.deltaIndex. An Available result becomes
 * UpToDate when the payload type is not accepted, when the bundle was rejected on this device, or
 * when its version is not newer. invoke builds a fresh instance through create and runs it.
 */
package com.lordalin.nativeupdate.android;

import android.content.Context;

import com.lordalin.nativeupdate.android.internal.AppInfo;
import com.lordalin.nativeupdate.android.internal.BundleStore;
import com.lordalin.nativeupdate.android.internal.ClientIdentity;
import com.lordalin.nativeupdate.android.internal.Versions;

import java.util.Set;

import unnamed.BundleUpdater;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import unnamed.ListUtils;

public final class CheckUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CheckUpdateCoroutine(int n, Continuation continuation) {
        super(n, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CheckUpdateCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows when the coroutine was resumed with a failure, before any work starts.
        ResultKt.throwOnFailure(object);
        BundleUpdater bundleUpdater = NativeUpdate.access$require(NativeUpdate.INSTANCE);
        NativeUpdateConfig nativeUpdateConfig = bundleUpdater.config;
        String apiKey = nativeUpdateConfig.getApiKey();
        BundleStore bundleStore = bundleUpdater.bundleStore;
        String deviceId = bundleStore.getDeviceId();
        String currentVersion = NativeUpdate.currentVersion();
        AppInfo appInfo = AppInfo.INSTANCE;
        Context context = bundleUpdater.context;
        String versionName = appInfo.versionName(context);
        String packageName = context.getPackageName();
        packageName.getClass();
        String signingCertSha256 = appInfo.signingCertSha256(context);
        String clientSdk = bundleUpdater.clientSdk;
        String sdkVersion = bundleUpdater.sdkVersion;
        Set set = bundleUpdater.acceptPayload;
        // Accepted payload types are sorted and then comma-joined, so the same set always gives
        // the same string whatever its iteration order; for example, {"b","a"} yields "a,b".
        String payloadList = ListUtils.joinToString(ListUtils.sorted((Iterable) set), ",", null, null, null, 62);
        String dartAotVersion = bundleUpdater.dartAotVersion;
        // The dart AOT version is sent only when "dart_aot" is among the accepted payloads;
        // otherwise the identity carries null.
        String dartAot = set.contains("dart_aot") ? dartAotVersion : null;
        ClientIdentity clientIdentity = new ClientIdentity(apiKey, deviceId, currentVersion, versionName, packageName, signingCertSha256, clientSdk, sdkVersion, payloadList, dartAot);
        UpdateCheckResult updateCheckResult = bundleUpdater.updateClient.check(nativeUpdateConfig.getServerUrl(), nativeUpdateConfig.getChannel(), clientIdentity);
        // Any result other than Available is returned as it came from the client.
        if (!(updateCheckResult instanceof UpdateCheckResult.Available)) {
            return updateCheckResult;
        }
        UpdateInfo info = ((UpdateCheckResult.Available) updateCheckResult).getInfo();
        DeltaInfo delta = info.getDelta();
        // Delta data is stored before the filters below, so it is indexed even for a release that
        // is then reported as up to date.
        if (delta != null) {
            NativeUpdate.deltaIndex.put(info.getBundleId(), delta);
        }
        if (!set.contains(info.getPayloadType())) {
            return new UpdateCheckResult.UpToDate("The latest release is not a payload this SDK can apply", "PAYLOAD_NOT_SUPPORTED");
        }
        if (bundleStore.isRejected(info.getBundleId())) {
            return new UpdateCheckResult.UpToDate("This release rolled back on this device", "ROLLED_BACK");
        }
        // When isNewer says the offered version is not newer than the current one, the result
        // becomes UpToDate with a null reason code; otherwise the original Available result is
        // returned.
        return !Versions.INSTANCE.isNewer(info.getVersion(), NativeUpdate.currentVersion()) ? new UpdateCheckResult.UpToDate("Already on the latest version", null) : updateCheckResult;
    }

    @Override
    public final Continuation create(Object result, Continuation continuation) {
        return new CheckUpdateCoroutine(2, continuation);
    }
}
