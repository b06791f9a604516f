/*
 * A one-argument function whose behaviour is picked by the kind byte, with target as the one
 * captured value and obj as the call argument. Most branches act on target for side effects and
 * return Unit. Others return a boolean, a mapped value, a string, a new lambda or a copied Config.
 * Branches cover store setup in an engine scope, cancelling jobs and channels on completion,
 * connection cleanup, bundle verification, key filtering, reducer dispatch, analytics, intent
 * launching and serializer descriptors. Because kind is final, each instance runs the same branch
 * on every call.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.os.BaseBundle;
import android.os.Bundle;

import com.lordalin.nativeupdate.android.NativeUpdate;
import com.lordalin.nativeupdate.android.NativeUpdateConfig;
import com.lordalin.nativeupdate.android.internal.BundleStore;
import com.lordalin.nativeupdate.android.internal.BundleVerifier;
import com.lordalin.netcage.engine.vpn.NetCageVpnService;
import com.lordalin.netcage.telemetry.AnalyticsValue;

import java.io.File;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.lordalin.netcage.util.AppLogger;

import kotlin.Pair;
import kotlin.Unit;

import kotlinx.serialization.descriptors.SerialDescriptor;
import java.util.concurrent.CancellationException;

// Each kind is a separate lambda body sharing this class.
public final class LambdaDispatcher implements OneArgFunction {
    /**
     * Selects the branch in invoke; 0 to 28 have their own case, and any other value falls to the
     * default Config copy.
     */
    public final byte kind;
    /**
     * Each branch casts this to the type it expects, so pairing a target with the wrong kind
     * throws ClassCastException.
     */
    public final Object target;

    public LambdaDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    // Only the first captured value is used by invoke.
    public LambdaDispatcher(Object target, Object unused, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        // Serves as the search index in kind 5 and as the pass flag in kind 9.
        int i = 0;
        CancellationException cancellation = null;
        Object result = null;
        Unit unit = UnitValue.INSTANCE;
        Object target = this.target;
        switch (kind) {
            // Creates the store's value from the factory registered under its key, attaches it to
            // the scope, then records it in the scope's mutable store; getOrCreate makes sure that
            // store exists first.
            case 0: {
                StateStore store = (StateStore) target;
                EngineScope scope = (EngineScope) obj;
                scope.getClass();
                MutableStore mutableStore = (MutableStore) scope.stores.getOrCreate(StoreKey.INSTANCE, new DefaultSupplier((byte) 13));
                Object factory = scope.registry.factories.get(store.getKey());
                // Throws NullPointerException when no factory is registered for the store's key.
                factory.getClass();
                Object create = store.create((OneArgFunction) factory);
                store.attach(create, scope);
                mutableStore.put(store.getKey(), create);
                return unit;
            }
            case 1: {
                EngineScope engineScope = (EngineScope) target;
                // A failure cancels the engine job; normal completion (null) leaves it running.
                if ((Throwable) obj != null) {
                    engineScope.job.cancel(ErrorReason.CANCELLED);
                }
                return unit;
            }
            case 2: {
                RequestJob requestJob = (RequestJob) target;
                Throwable error = (Throwable) obj;
                Logger2 logger2 = Logging.logger;
                // On failure the request completes exceptionally with the cause wrapped; on normal
                // completion it simply completes. The error is logged only when trace logging is
                // enabled.
                if (error != null) {
                    if (logger2.isTraceEnabled()) {
                        logger2.error("Cancelling request because engine Job failed with error", error);
                    }
                    requestJob.completeExceptionally(ExceptionFactory.create("Engine failed", error));
                } else {
                    logger2.info("Cancelling request because engine Job completed");
                    requestJob.complete();
                }
                return unit;
            }
            case 3: {
                CompletionHandle handle = (CompletionHandle) target;
                Throwable error = (Throwable) obj;
                // The throwable is ignored; either kind of completion triggers onCompleted.
                handle.onCompleted();
                return unit;
            }
            case 4: {
                JobHandle job = (JobImpl) target;
                Throwable error = (Throwable) obj;
                // Cancels the job with no cause, whatever the throwable.
                job.cancel(null);
                return unit;
            }
            case 5: {
                ConnectionRegistry registry = (ConnectionRegistry) target;
                ConnectionHolder connectionHolder = (ConnectionHolder) obj;
                // Closes the holder's session first and then clears the reference before the
                // holder leaves the list.
                ConnectionSession session = connectionHolder.session;
                if (session != null) {
                    session.closeConnection();
                    connectionHolder.session = null;
                }
                ItemList holders = registry.holders;
                Object[] content = holders.content;
                int size = holders.size;
                // Linear search by equality; i ends as the holder's index, or -1 when it is
                // absent. Example: holders [a, b] searched for b give i = 1.
                while (true) {
                    if (i >= size) {
                        i = -1;
                        break;
                    }
                    if (SharedUtils.areEqual((ConnectionItem) content[i], connectionHolder)) {
                        break;
                    }
                    i++;
                }
                if (i >= 0) {
                    holders.removeAt(i);
                }
                // onEmpty fires whenever the list is empty after this call, even if the holder was
                // not found.
                if (holders.size == 0) {
                    registry.onEmpty.invoke();
                }
                return unit;
            }
            case 6:
                // Unboxing throws NullPointerException if the argument is null.
                return ((IndexMapper) target).map((Integer) obj);
            case 7: {
                ModelHandle model = (ModelHandle) target;
                ((LambdaInput) obj).getClass();
                // The input is only null-checked; the result is a new lambda of kind 3 bound to
                // the model.
                return new ModelLambda(model, (byte) 3);
            }
            case 8: {
                PlaybackEventTracker playbackEventTracker = (PlaybackEventTracker) target;
                Throwable error = (Throwable) obj;
                playbackEventTracker.onPlaybackSessionChanged(null);
                return unit;
            }
            case 9: {
                BundleUpdater updater = (BundleUpdater) target;
                String bundleId = (String) obj;
                NativeUpdate update = NativeUpdate.INSTANCE;
                bundleId.getClass();
                NativeUpdate.INSTANCE.getClass();
                BundleStore store = updater.bundleStore;
                NativeUpdateConfig config = updater.config;
                // A bundle passes only if it has a stored checksum, its zip exists as a file, the
                // checksum matches and the signature rule below holds; otherwise i stays 0 and
                // false is returned.
                File file = store.zipOf(bundleId);
                String checksum = store.checksumOf(bundleId);
                if (checksum != null && file.isFile()) {
                    BundleVerifier verifier = BundleVerifier.INSTANCE;
                    if (verifier.checksumMatches(file, checksum)) {
                        String signature = store.signatureOf(bundleId);
                        // A present signature must verify; without one the bundle passes only if signing is optional.
                        if (signature != null && !StringUtils.isBlank(signature)
                                ? !StringUtils.isBlank(config.getPublicKey()) && verifier.signatureValid(file, signature, config.getPublicKey())
                                : !config.getRequireSignature() && updater.allowUnsigned) {
                            i = 1;
                        }
                    }
                }
                return i != 0;
            }
            case 10: {
                BaseBundle bundle = (Bundle) target;
                String key = (String) obj;
                key.getClass();
                // True only for keys the bundle does not already contain.
                return !bundle.containsKey(key);
            }
            case 11: {
                KeyRegistry keyRegistry = (KeyRegistry) target;
                String key = (String) obj;
                key.getClass();
                // True only for keys missing from the registry's key set.
                return !keyRegistry.keys().contains(key);
            }
            case 12: {
                ReducerHolder reducerHolder = (ReducerHolder) target;
                StateProvider provider = (StateProvider) obj;
                provider.getClass();
                Reducer reducer = provider.reducer;
                if (reducer == null) {
                    reducer = null;
                }
                // With no reducer the result is null. If the holder's reduce function equals the
                // provider's reducer, the provider itself is returned. Otherwise the queue reduces
                // the function's next state for a fresh snapshot. If the holder has no function,
                // the result is null.
                if (reducer != null) {
                    provider.snapshot();
                    Reducer reduceFnFor = reducerHolder.getReduceFnFor(reducer);
                    if (reduceFnFor != null) {
                        if (reduceFnFor.equals(reducer)) {
                            result = provider;
                        } else {
                            result = reducerHolder.getQueue().reduce(reduceFnFor, reduceFnFor.next(provider.snapshot()));
                        }
                    }
                }
                return result;
            }
            case 13: {
                EventChannel eventChannel = (EventChannel) target;
                String text = (String) obj;
                text.getClass();
                // Wraps the non-null text in a TextEvent and posts it on the captured channel.
                EventChannel.post(eventChannel, new TextEvent(text));
                return unit;
            }
            case 14: {
                Analytics tracker = (Analytics) target;
                Pair[] fields = new Pair[2];
                CardOrigin cardOrigin = (CardOrigin) obj;
                cardOrigin.getClass();
                // Tracks a platform link click whose surface is the card origin's value and whose
                // location is a fixed token.
                AnalyticsEvent event = AnalyticsEvent.PlatformLinkClick;
                AnalyticsValue.Token.Companion tokens = AnalyticsValue.Token.Companion;
                AnalyticsValue.Token surface = tokens.of(cardOrigin.value);
                fields[0] = new Pair("surface", surface);
                AnalyticsValue.Token location = tokens.of("get_netcage");
                fields[1] = new Pair("location", location);
                tracker.track(event, fields);
                return unit;
            }
            case 15:
                // Hands the tunnel-loss throwable to the service's handler and returns whatever it
                // gives back.
                return NetCageVpnService.onTunnelLostHandler((NetCageVpnService) target, (Throwable) obj);
            case 16: {
                Listener listener = (Listener) target;
                ListenerSet listenerSet = (ListenerSet) obj;
                listenerSet.getClass();
                // Registers the captured listener in the set passed in.
                listenerSet.listeners.add(listener);
                return unit;
            }
            case 17: {
                ActivityResultLauncher intentLauncher = (ActivityResultLauncher) target;
                PendingIntent pendingIntent = (PendingIntent) obj;
                Object outcome;
                // Any failure while launching is caught, turned into a failure result and logged
                // as a warning instead of thrown; Unit is returned either way.
                try {
                    pendingIntent.getClass();
                    IntentSender intentSender = pendingIntent.getIntentSender();
                    intentSender.getClass();
                    intentLauncher.launch(new IntentSenderRequest(intentSender, null, 0, 0));
                    outcome = unit;
                } catch (Throwable error) {
                    outcome = kotlin.ResultKt.createFailure(error);
                }
                Throwable exceptionOrNull = Outcome.exceptionOrNull(outcome);
                if (exceptionOrNull != null) {
                    AppLogger.logger.warn(exceptionOrNull, "could not start the phone number hint");
                }
                return unit;
            }
            case 18: {
                SerialDescriptor descriptor = (SerialDescriptor) target;
                int intValue = (Integer) obj;
                // Formats the element at the given index as its name, a colon and a space, then
                // its descriptor's kind.
                return descriptor.getElementName(intValue) + ": " + descriptor.getElementDescriptor(intValue).getKind();
            }
            case 19: {
                PolyTypeSerializer serializer = (PolyTypeSerializer) target;
                DescriptorBuilder builder = (DescriptorBuilder) obj;
                builder.getClass();
                // Describes a polymorphic value as two elements: a string type, and a value
                // descriptor named after the base class's simple name. It then replaces the
                // annotations with EmptyValues.INSTANCE.
                builder.element("type", StringTypeDescriptor.DESCRIPTOR);
                builder.element("value", SharedUtils.buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + serializer.baseClass.getSimpleName() + ">", DescriptorKinds.VALUE_KIND, new TypeDescriptor[0]));
                builder.annotations = EmptyValues.INSTANCE;
                return unit;
            }
            case 20: {
                ActorJob actorJob = (ActorJob) target;
                ((Throwable) obj).getClass();
                MessageChannel channel = actorJob.channel;
                channel.getClass();
                channel.closeWith(null, ChannelSignal.INSTANCE);
                return unit;
            }
            case 21: {
                ProducerHandle producer = (ProducerHandle) target;
                Throwable error = (Throwable) obj;
                if (error != null) {
                    // A CancellationException is passed on as it is. Any other error is wrapped
                    // with its own message, or with "Channel was cancelled" when that message is
                    // null. Normal completion cancels nothing.
                    if (error instanceof CancellationException) {
                        cancellation = (CancellationException) error;
                        result = cancellation;
                    }
                    if (result == null) {
                        String message = error.getMessage();
                        cancellation = ExceptionFactory.create(message == null ? "Channel was cancelled" : message, error);
                        result = cancellation;
                    }
                    producer.cancel(cancellation);
                }
                return unit;
            }
            case 22: {
                ((CallHandler) target).whenState((StateEvent) obj);
                return unit;
            }
            case 23:
                ((ConnectionSession) target).onEvent((SessionEvent) obj);
                return unit;
            case 24: {
                AuthCallbackHandler handler = (AuthCallbackHandler) target;
                HandshakeListener listener = (HandshakeListener) obj;
                listener.getClass();
                // Replaces any listener the handler held before.
                handler.handShakeListener = listener;
                return unit;
            }
            case 25: {
                AccessMode mode = (AccessMode) target;
                // Copies the config, changing only the last flag, which is true exactly when the
                // mode is ROOT; the final argument is the copy$default mask that tells it which
                // arguments to take from the original.
                return Config.copy$default((Config) obj, false, false, null, false, false, null, false, false, null, null, 0, false,
                        null, null, null, null, null, false, false, mode == AccessMode.ROOT, 7864319);
            }
            case 26: {
                ItemMatcher matcher = (ItemMatcher) target;
                EntryHolder entryHolder = (EntryHolder) obj;
                // Attaches the entry only when the matcher accepts its key.
                if (matcher.matches(entryHolder.key)) {
                    entryHolder.attach();
                }
                return unit;
            }
            case 27: {
                SessionJob sessionJob = (SessionJob) target;
                Throwable error = (Throwable) obj;
                // Cancels the session job with no cause, whatever the throwable.
                sessionJob.cancel(null);
                return unit;
            }
            case 28: {
                AnalysisResult analysis = (AnalysisResult) target;
                Config config = (Config) obj;
                config.getClass();
                // Returns a copy of the config with only the analysis field replaced.
                return Config.copy$default(config, false, false, analysis, false, false, null, false, false, null, null, 0, false, null,
                        null, null, null, null, false, false, false, 8388603);
            }
            default: {
                RecommendationEffectiveness effectiveness = (RecommendationEffectiveness) target;
                Config config = (Config) obj;
                config.getClass();
                // Any kind above 28 lands here and replaces the effectiveness field in a copy of
                // the config.
                return Config.copy$default(config, false, false, null, false, false, null, false, false, effectiveness, null, 0, false, null,
                        null, null, null, null, false, false, false, 8388351);
            }
        }
    }
}
