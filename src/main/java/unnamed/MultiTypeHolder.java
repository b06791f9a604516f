/*
 * Bundles two untyped slots, primary and secondary, into a single holder that serves many
 * unrelated roles. Each constructor fills the slots for one role, and the instance methods cast
 * them to the types that role expects. A method called on a holder built for another role fails
 * with a ClassCastException. Roles include a Sentry client-report recorder and level-gated logger,
 * a JSON value writer, a saved-state registry, type-parameter upper-bound erasure, the in-app
 * review and splash-screen flows, and several lock-guarded or compare-and-set caches.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lordalin.netcage.MainActivity;
import com.lordalin.netcage.R;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import io.sentry.DataCategory;
import io.sentry.ILogger;
import io.sentry.SentryEnvelope;
import io.sentry.SentryEnvelopeItem;
import io.sentry.SentryEnvelopeItemHeader;
import io.sentry.SentryItemType;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.clientreport.ClientReport;
import io.sentry.clientreport.DiscardReason;
import io.sentry.clientreport.DiscardedEvent;
import io.sentry.clientreport.IClientReportRecorder;
import io.sentry.protocol.SentryTransaction;

import java.io.IOException;
import java.io.Writer;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * The slots' meaning depends only on which constructor ran, so callers must pair each method with
 * the matching constructor. A method used with the wrong pairing fails on its first cast.
 */
public class MultiTypeHolder implements ValueDelegate, ILogger, ObjectWriter, IClientReportRecorder, TaskCall, InstanceProvider {
   /**
    * First slot, usually the main collaborator or store for the active role: a cache map, a JSON
    * writer, a counter store, a controller or an activity.
    */
   public Object primary;
   /**
    * Second slot, usually the helper that goes with primary: a lock object, an executor, a logger,
    * options, a lookup function, or the Uninitialized sentinel.
    */
   public Object secondary;

   /**
    * Picks a preset pair of slot values by kind. Only 10, 12, 14 and 22 fill primary; every other
    * value leaves primary null and sets secondary to the Uninitialized sentinel.
    */
   public MultiTypeHolder(final byte kind) {
      switch (kind) {
         // Kind 10 gives lookupCached its ConcurrentHashMap in primary, paired with a counter
         // starting at 0.
         case 10:
            this.primary = new ConcurrentHashMap();
            this.secondary = new AtomicInteger(0);
            break;
         case 11:
         case 13:
         case 15:
         case 16:
         case 17:
         case 18:
         case 19:
         case 20:
         case 21:
         case 23:
         case 24:
         case 25:
         case 26:
         case 27:
         case 28:
         case 29:
         case 30:
         case 31:
         case 32:
         case 33:
         case 34:
         case 35:
         case 36:
         case 37:
         case 38:
         default:
            // The sentinel set here is what requestToolbar compares against before it does any
            // work.
            this.secondary = Uninitialized.Uninitialized;
            break;
         case 12:
            this.primary = new MiscHelpers2((byte)27);
            this.secondary = new SizedBuffer(16);
            break;
         case 14:
            this.primary = new ObserverList(new Reference[16]);
            this.secondary = new ReferenceQueue();
            break;
         // Kind 22 produces the two maps failPendingResults reads. synchronizedMap wrappers lock
         // on themselves, so that method's synchronized(map) blocks exclude the wrappers' own
         // operations while it copies.
         case 22:
            this.primary = Collections.synchronizedMap(new WeakHashMap());
            this.secondary = Collections.synchronizedMap(new WeakHashMap());
      }

   }

   /**
    * Lazy-slot table: primary is an AtomicReferenceArray of override_count empty slots that the
    * getOrCreate methods fill, and secondary is the factory that makes entries. Any depth at or
    * above override_count makes those methods throw IndexOutOfBoundsException.
    */
   public MultiTypeHolder(EntryFactory owner, int override_count) {
      this.secondary = owner;
      this.primary = new AtomicReferenceArray(override_count);
   }

   /**
    * Pairing used by submitTask and executeAsync: primary is the work-processor reference,
    * secondary the executors. Both are rejected immediately if null.
    */
   public MultiTypeHolder(WorkProcessorRef state, TaskExecutors executor) {
      Objects.requireNonNull(state);
      Objects.requireNonNull(executor);
      this.primary = state;
      this.secondary = executor;
   }

   /**
    * Maps an envelope item type to the category under which a dropped item is counted. Any type
    * not listed here, including null, falls back to DataCategory.Default, and ProfileChunk is
    * counted as ProfileChunkUi rather than Profile.
    */
   public static DataCategory categoryOf(final SentryItemType type) {
      if (SentryItemType.Event.equals(type)) {
         return DataCategory.Error;
      } else if (SentryItemType.Session.equals(type)) {
         return DataCategory.Session;
      } else if (SentryItemType.Transaction.equals(type)) {
         return DataCategory.Transaction;
      } else if (SentryItemType.UserFeedback.equals(type)) {
         return DataCategory.UserReport;
      } else if (SentryItemType.Feedback.equals(type)) {
         return DataCategory.Feedback;
      } else if (SentryItemType.Profile.equals(type)) {
         return DataCategory.Profile;
      } else if (SentryItemType.ProfileChunk.equals(type)) {
         return DataCategory.ProfileChunkUi;
      } else if (SentryItemType.Attachment.equals(type)) {
         return DataCategory.Attachment;
      } else if (SentryItemType.CheckIn.equals(type)) {
         return DataCategory.Monitor;
      } else if (SentryItemType.ReplayVideo.equals(type)) {
         return DataCategory.Replay;
      } else if (SentryItemType.Log.equals(type)) {
         return DataCategory.LogItem;
      } else if (SentryItemType.Span.equals(type)) {
         return DataCategory.Span;
      } else {
         return SentryItemType.TraceMetric.equals(type) ? DataCategory.TraceMetric : DataCategory.Default;
      }
   }

   /**
    * An empty list yields the shared TypeList.EMPTY instead of a new wrapper, so callers must not
    * mutate the result. A null list throws on isEmpty.
    */
   public static TypeList listOrEmpty(final List types) {
      return (TypeList)(types.isEmpty() ? TypeList.EMPTY : new TypeList(types));
   }

   /**
    * Fallback type for a type parameter already being erased. It prefers the attributes' default
    * type with star arguments, and only when there is none, or starring yields null, reads the
    * lazily built error type from primary.
    */
   public final ResolvedType resolveType(ErasureAttributes attributes) {
      PlainType defaultType = attributes.getDefaultType();
      if (defaultType != null) {
         ResolvedType starred = TypeUtils.withStarArguments(defaultType);
         if (starred != null) {
            return starred;
         }
      }

      return (ErrorTypeNode)((LazyValue)this.primary).getValue();
   }

   /**
    * Looks the pair (param, attributes) up in the memoized function held in secondary, so repeated
    * erasure of the same parameter under equal attributes reuses the stored result.
    */
   public final TypeExpr substitute(TypeParam param, ErasureAttributes attributes) {
      param.getClass();
      attributes.getClass();
      return (TypeExpr)((MemoFunction)this.secondary).invoke(new ErasureKey(param, attributes));
   }

   /**
    * Cached name-to-id lookup over the kind-10 map. A hit is returned without locking. The
    * IdLookup object is built on every call, even on a hit, but is only invoked on a miss.
    */
   public final int lookupCached(final String key) {
      ConcurrentHashMap cache = (ConcurrentHashMap)this.primary;
      IdLookup lookup = new IdLookup(this, (byte)26);
      Integer cached = (Integer)cache.get(key);
      if (cached != null) {
         return cached;
      }

      int id;
      // The miss is rechecked under the map's monitor, so among callers of this method the lookup
      // runs at most once per key. A thread that loses the race reads the stored value instead.
      synchronized(cache) {
         Integer existing = (Integer)cache.get(key);
         if (existing != null) {
            id = existing;
         } else {
            Number computed = (Number)lookup.invoke(key);
            cache.putIfAbsent(key, computed.intValue());
            id = computed.intValue();
         }
      }

      return id;
   }

   /**
    * Resolves a string resource by its name within the package held in secondary. getIdentifier
    * returns 0 for an unknown name, and that case yields null rather than an exception.
    */
   public final String getStringByName(final String name) {
      String pkg = (String)this.secondary;
      Resources res = (Resources)this.primary;
      int resId = res.getIdentifier(name, "string", pkg);
      if (resId == 0) {
         return null;
      } else {
         return res.getString(resId);
      }
   }

   /**
    * Reads splash attributes from the activity's theme into one shared TypedValue. The background
    * and icon-size lookups are performed, but their results are not used here.
    */
   public void applySplashTheme() {
      TypedValue typedValue = new TypedValue();
      MainActivity activity = (MainActivity)this.primary;
      Resources.Theme theme = activity.getTheme();
      theme.resolveAttribute(R.attr.windowSplashScreenBackground, typedValue, true);
      // The icon is loaded only when the animated-icon attribute resolves. Its resourceId is then
      // handed to SplashIcons with the activity.
      if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, typedValue, true)) {
         int iconRes = typedValue.resourceId;
         SplashIcons.loadIcon(activity, iconRes);
      }

      theme.resolveAttribute(R.attr.splashScreenIconSize, typedValue, true);
      // Switches to the post-splash theme only if the attribute resolves to a non-zero resource
      // id. Otherwise the splash theme stays in place.
      if (theme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)) {
         int postSplashTheme = typedValue.resourceId;
         if (postSplashTheme != 0) {
            activity.setTheme(postSplashTheme);
         }
      }

   }

   /**
    * A no-op flow completes at once with a null result. Otherwise the task finishes only when the
    * started wrapper activity reports back through the forwarder.
    */
   public final Task launchConfirmation(final Activity activity, final ReviewFlowInfo pendingIntent) {
      if (pendingIntent.isNoOp()) {
         return Tasks.forResult(null);
      } else {
         Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
         intent.putExtra("confirmation_intent", pendingIntent.getConfirmationIntent());
         // Passes the decor view's current system-UI visibility flags so the wrapper activity can
         // be started with the same flags.
         intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
         CompletionSource taskSource = new CompletionSource();
         Handler handler = (Handler)this.secondary;
         // The forwarder posts onto the Handler from secondary and completes taskSource. Until the
         // wrapper activity answers, the returned task stays pending.
         intent.putExtra("result_receiver", new ResultForwarder(handler, taskSource));
         activity.startActivity(intent);
         return taskSource.task;
      }
   }

   public final ObjectWriter writeNull() throws IOException {
      ((JsonWriter)this.primary).n();
      return this;
   }

   /**
    * Restores the registry's own sub-bundle from savedState. It attaches the controller first if
    * needed and accepts the restore only once, and only while the owner's lifecycle is below
    * STARTED.
    */
   public final void restoreSavedState(Bundle savedState) {
      SavedStateController controller = (SavedStateController)this.primary;
      StateOwner owner = controller.owner;
      if (!controller.attached) {
         controller.performAttach();
      }

      // At STARTED or later, control goes to the illegal-state path at the end, which names the
      // current lifecycle state in its message.
      if (owner.getLifecycleRegistry().currentState.compareTo(LifecycleState.STARTED) < 0) {
         if (!controller.restored) {
            Bundle restored = null;
            // A missing key or a null savedState leaves restoredState null. A key that is present
            // but maps to a null bundle is reported as missing saved state instead.
            if (savedState != null && savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
               restored = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
               if (restored == null) {
                  KeyErrors.missingSavedState("androidx.lifecycle.BundlableSavedStateRegistry.key");
                  throw null;
               }
            }

            controller.restoredState = restored;
            controller.restored = true;
            return;
         }

         // A second restore before STARTED is rejected here. restored and restoredState therefore
         // keep their first values.
         StateChecks.fail("SavedStateRegistry was already restored.");
         return;
      }

      Unreachable.illegalState(owner.getLifecycleRegistry().currentState, "performRestore cannot be called when owner is ");
   }

   /**
    * Builds one bundle holding each provider's current state, keyed by provider key. It starts
    * from any restored state still held, so entries for providers that have not registered yet
    * carry over to the next save.
    */
   public final void saveState(Bundle outState) {
      SavedStateController controller = (SavedStateController)this.primary;
      Bundle saved = BundleFactory.bundleOf(Arrays.copyOf(new ListEntry[0], 0));
      Bundle restored = controller.restoredState;
      if (restored != null) {
         saved.putAll(restored);
      }

      // Providers are read under controller.lock, so registrations made concurrently by other code
      // holding that lock cannot change the map mid-scan.
      synchronized(controller.lock) {
         ProviderMap providers = controller.providers;
         Object[] keys = providers.keys;
         Object[] values = providers.values;
         long[] metadata = providers.metadata;
         // With metadata of length 3, lastGroup is 1, so words 0 and 1 are scanned as groups and
         // the final word is never read.
         int lastGroup = metadata.length - 2;
         // Scans the map's control bytes eight slots at a time and saves every occupied slot.
         if (lastGroup >= 0) {
            int group = 0;

            while(true) {
               long word = metadata[group];
               // A group is skipped when every one of its bytes has the high bit set and the
               // lowest bit clear. The negative literal is the same 64-bit pattern as
               // 0x8080808080808080L.
               if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                  // Evaluates to 8 for every group before the last and to 7 for the last. For
                  // example, group 0 with lastGroup 1 gives 8 - 0, and group 1 gives 8 - 1.
                  int slots = 8 - (~(group - lastGroup) >>> 31);

                  for(int slot = 0; slot < slots; ++slot) {
                     // A byte with its high bit clear marks an occupied slot. Its slot index is
                     // group times 8 plus slot, so group 1, slot 2 reads keys[10] and values[10].
                     if ((word & 255L) < 128L) {
                        int index = (group << 3) + slot;
                        Object rawKey = keys[index];
                        BundleProvider provider = (BundleProvider)values[index];
                        String key = (String)rawKey;
                        Bundle providedState = provider.saveState();
                        key.getClass();
                        saved.putBundle(key, providedState);
                     }

                     word >>= 8;
                  }

                  // Only the last group scans fewer than eight slots, so this break ends the scan
                  // right after it. Skipped groups still stop through the group == lastGroup check
                  // below.
                  if (slots != 8) {
                     break;
                  }
               }

               if (group == lastGroup) {
                  break;
               }

               ++group;
            }
         }
      }

      // The registry key is written only when at least one entry exists. A save with no providers
      // and no leftover restored state leaves outState untouched.
      if (!saved.isEmpty()) {
         outState.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", saved);
      }

   }

   /**
    * The key pairs the first string with the second. Callers pass the discard reason first and the
    * data category second.
    */
   public final void addCount(final Long increment, final String category, final String type) {
      ClientReportKey key = new ClientReportKey(category, type);
      Map counts = (Map)((io.sentry.util.g)((io.sentry.b0)this.primary).b_2).a();
      AtomicLong count = (AtomicLong)counts.get(key);
      // Only keys that already exist in the counter map are incremented. An unknown pair is
      // silently dropped rather than added, and a null increment throws on unboxing.
      if (count != null) {
         count.addAndGet(increment);
      }
   }

   /**
    * Reads or creates the token for id inside the registry. It synchronizes on secondary, the same
    * lock used by fetchEntry and containsKey, so the three never interleave on the registry.
    */
   public final StartToken getCached(WorkKey id) {
      Objects.requireNonNull(id);
      StartToken token;
      synchronized(this.secondary) {
         token = ((TokenRegistry)this.primary).obtain(id);
      }

      return token;
   }

   /**
    * Fails fast with ReviewUnavailableException when no service connection exists. Otherwise it
    * queues a request whose result completes the returned task.
    */
   public final Task requestInAppReview() {
      Object[] args = new Object[]{((ReviewServiceHolder)this.primary).packageName};
      PlayLogger logger = ReviewServiceHolder.LOGGER;
      logger.logInfo("requestInAppReview (%s)", args);
      ReviewServiceHolder holder = (ReviewServiceHolder)this.primary;
      ServiceConnector connection = holder.connection;
      if (connection == null) {
         Object[] noArgs = new Object[0];
         // Level 6 is Log.ERROR, so the message about the Play Store is emitted only when the
         // PlayCore tag allows error logging.
         if (Log.isLoggable("PlayCore", 6)) {
            Log.e("PlayCore", PlayLogger.formatMessage(logger.message, "Play Store app is either not installed or not the official version", noArgs));
         }

         return Tasks.forException(new ReviewUnavailableException());
      } else {
         CompletionSource source = new CompletionSource();
         // The same CompletionSource is passed twice to the request task and also to execute, so
         // whichever side finishes or fails settles the one task returned below.
         connection.execute(new ReviewRequestTask(holder, source, source), source);
         return source.task;
      }
   }

   /**
    * Adds back the counts carried by a client report that was itself dropped, so its numbers are
    * reported again in a later envelope. A null report is ignored.
    */
   public final void restoreCounts(final ClientReport discardedEvents) {
      if (discardedEvents != null) {
         Iterator iterator = discardedEvents.getDiscardedEvents().iterator();

         while(iterator.hasNext()) {
            DiscardedEvent event = (DiscardedEvent)iterator.next();
            String reason = event.getReason();
            String category = event.getCategory();
            this.addCount(event.getQuantity(), reason, category);
         }
      }

   }

   /**
    * Replaces the default splash condition stored in secondary with the caller's condition. It
    * then hooks a pre-draw listener on the content view, which consults this holder before each
    * draw.
    */
   public void attachPreDrawListener(SplashCondition listener) {
      this.secondary = listener;
      View contentView = ((MainActivity)this.primary).findViewById(android.R.id.content);
      ViewTreeObserver vto = contentView.getViewTreeObserver();
      vto.addOnPreDrawListener(new PreDrawHook(this, contentView));
   }

   /**
    * Requires that secondary has been changed from the Uninitialized sentinel. It launches a
    * request only when the node is attached and no earlier request job is still active.
    */
   public final void requestToolbar() {
      if ((Uninitialized)this.secondary == Uninitialized.Uninitialized) {
         InternalChecks.throwIllegalState("ToolbarRequester is not initialized.");
      }

      ToolbarRequesterNode node = (ToolbarRequesterNode)this.primary;
      if (node != null && node.isAttached()) {
         JobHandle toolbarJob = node.requestJob;
         if (toolbarJob == null || !toolbarJob.isActive()) {
            // With no host found up the node tree, nothing is launched and requestJob keeps its
            // previous value.
            ToolbarHost host = (ToolbarHost)NodeTree.findNearest(node, ToolbarKeys.HOST);
            if (host != null) {
               LaunchScope scope = node.getCoroutineScope();
               SuspendBlock block = new SuspendBlock(node, host, null, (byte)14);
               // Launching UNDISPATCHED starts the block immediately in the calling thread, up to
               // its first suspension. The job is stored so that a second call made while it is
               // active does nothing.
               node.requestJob = CoroutineLauncher.launch(scope, null, StartMode.UNDISPATCHED, block, 1);
            }

         }
      }
   }

   /**
    * Runs the start task on the executor from secondary. The token must not be null, and the task
    * receives this holder, which is built from the work-processor pairing.
    */
   public final void executeAsync(final StartToken runnable, final StartExtras config) {
      runnable.getClass();
      TaskExecutors executors = (TaskExecutors)this.secondary;
      StartTask task = new StartTask(this, runnable, config, (byte)4);
      executors.executor.execute(task);
   }

   /**
    * Runs a stop task for the token on the executor from secondary, with false and config passed
    * through to the task.
    */
   public final void submitTask(final StartToken runnable, final int config) {
      runnable.getClass();
      TaskExecutors executors = (TaskExecutors)this.secondary;
      StopTask task = new StopTask((WorkProcessorRef)this.primary, runnable, false, config);
      executors.executor.execute(task);
   }

   /**
    * Erases the first upper bound only: the if below never reads further elements, and an empty
    * list gives an empty result. Class bounds are rebuilt with star projections where arguments
    * cannot be kept, and type-parameter bounds are followed recursively.
    */
   public final SetBuilder expandUpperBounds(ErasureRequest request, List upperBounds, ErasureAttributes attributes) {
      Substitutor substitutor = request.substitutor;
      SetBuilder result = new SetBuilder();
      Iterator iterator = upperBounds.iterator();
      if (iterator.hasNext()) {
         TypeExpr bound = (TypeExpr)iterator.next();
         ClassifierDecl declaration = bound.getConstructor().getDeclaration();
         if (declaration instanceof ClassDecl) {
            Set visited = attributes.getVisitedParams();
            ResolvedType unwrapped = bound.unwrap();
            ResolvedType erased;
            if (unwrapped instanceof BoundedType) {
               BoundedType bounded = (BoundedType)unwrapped;
               PlainType lower = bounded.lower;
               // Arguments are rebuilt only for a lower bound whose constructor has parameters and
               // a declaration. Otherwise lower is kept as it is.
               if (!lower.getConstructor().getParameters().isEmpty() && lower.getConstructor().getDeclaration() != null) {
                  Iterable parameters = lower.getConstructor().getParameters();
                  parameters.getClass();
                  ArrayList arguments = new ArrayList(CollectionUtils.sizeOrDefault(parameters, 10));

                  for(TypeParam param : (Iterable<TypeParam>)parameters) {
                     List boundArguments = bound.getArguments();
                     TypeArg argument = (TypeArg)ListUtils.getOrNull(param.getIndex(), boundArguments);
                     boolean seen = visited != null && visited.contains(param);
                     // A parameter with no matching argument at its index, one already visited, or
                     // one whose argument type the substitutor maps to null becomes a star
                     // projection. For example, two parameters with one argument given make the
                     // second a star projection.
                     if (argument == null || seen) {
                        argument = new StarArg(param);
                     } else {
                        TypeExpr argumentType = argument.getType();
                        argumentType.getClass();
                        if (substitutor.substitute(argumentType) == null) {
                           argument = new StarArg(param);
                        }
                     }

                     arguments.add(argument);
                  }

                  // The lower-bound handling repeats for upper below, and the two rebuilt ends are
                  // combined again into a flexible type.
                  lower = TypeRebuild.replaceArguments(lower, arguments, null, 2);
               }

               PlainType upper = bounded.upper;
               if (!upper.getConstructor().getParameters().isEmpty() && upper.getConstructor().getDeclaration() != null) {
                  Iterable parameters = upper.getConstructor().getParameters();
                  parameters.getClass();
                  ArrayList arguments = new ArrayList(CollectionUtils.sizeOrDefault(parameters, 10));

                  for(TypeParam param : (Iterable<TypeParam>)parameters) {
                     List boundArguments = bound.getArguments();
                     TypeArg argument = (TypeArg)ListUtils.getOrNull(param.getIndex(), boundArguments);
                     boolean seen = visited != null && visited.contains(param);
                     if (argument == null || seen) {
                        argument = new StarArg(param);
                     } else {
                        TypeExpr argumentType = argument.getType();
                        argumentType.getClass();
                        if (substitutor.substitute(argumentType) == null) {
                           argument = new StarArg(param);
                        }
                     }

                     arguments.add(argument);
                  }

                  upper = TypeRebuild.replaceArguments(upper, arguments, null, 2);
               }

               erased = PaddingModifiers.flexibleType(lower, upper);
            } else {
               // Only flexible or plain types are expected after unwrapping. Anything else goes to
               // Unreachable.fail.
               if (!(unwrapped instanceof PlainType)) {
                  Unreachable.fail();
                  return null;
               }

               PlainType plain = (PlainType)unwrapped;
               if (!plain.getConstructor().getParameters().isEmpty() && plain.getConstructor().getDeclaration() != null) {
                  Iterable parameters = plain.getConstructor().getParameters();
                  parameters.getClass();
                  ArrayList arguments = new ArrayList(CollectionUtils.sizeOrDefault(parameters, 10));

                  for(TypeParam param : (Iterable<TypeParam>)parameters) {
                     List boundArguments = bound.getArguments();
                     TypeArg argument = (TypeArg)ListUtils.getOrNull(param.getIndex(), boundArguments);
                     boolean seen = visited != null && visited.contains(param);
                     if (argument == null || seen) {
                        argument = new StarArg(param);
                     } else {
                        TypeExpr argumentType = argument.getType();
                        argumentType.getClass();
                        if (substitutor.substitute(argumentType) == null) {
                           argument = new StarArg(param);
                        }
                     }

                     arguments.add(argument);
                  }

                  erased = TypeRebuild.replaceArguments(plain, arguments, null, 2);
               } else {
                  erased = plain;
               }
            }

            // The erased type keeps the enhancement of the original and is substituted in
            // out-variance position before joining the result set.
            result.add(request.substituteWithVariance(TypeEnhancement.inherit(erased, unwrapped), VarianceKind.OUT_VARIANCE));
         } else if (declaration instanceof TypeParam) {
            Set visited = attributes.getVisitedParams();
            // A type parameter already on the visited path falls back to resolveType, which stops
            // endless recursion through bounds like T extends Comparable<T>.
            if (visited != null && visited.contains(declaration)) {
               result.add(this.resolveType(attributes));
            } else {
               List bounds = ((TypeParam)declaration).getUpperBounds();
               bounds.getClass();
               result.addAll(this.expandUpperBounds(request, bounds, attributes));
            }
         }
      }

      return ComposedModifierChain.build(result);
   }

   /**
    * Removes and returns the token for id under the lock on secondary. This pairs with getCached,
    * which creates the token.
    */
   public final StartToken fetchEntry(WorkKey id) {
      StartToken token;
      synchronized(this.secondary) {
         token = ((TokenRegistry)this.primary).remove(id);
      }

      return token;
   }

   /**
    * Per-version availability cache keyed by the client's minimum APK version, with -1 meaning not
    * cached. Each read and write happens under the SparseIntArray's own monitor.
    */
   public final int resolveCachedId(final Context context, final Api.Client holder) {
      ModifierBuilder.checkNotNull(context);
      ModifierBuilder.checkNotNull(holder);
      int handle = holder.getMinApkVersion();
      SparseIntArray cache = (SparseIntArray)this.primary;
      int cached;
      synchronized(cache) {
         cached = cache.get(handle, -1);
      }

      if (cached != -1) {
         return cached;
      }

      SparseIntArray availability = (SparseIntArray)this.primary;
      synchronized(availability) {
         int result = 0;
         int index = 0;

         // A newer version already known to be available makes this one available too.
         while(true) {
            if (index >= availability.size()) {
               result = -1;
               break;
            }

            int key = availability.keyAt(index);
            // With cached entries {200:0} and a handle of 150, key 200 is newer and holds 0, so
            // result stays 0 and 150 is stored without asking the checker.
            if (key > handle && availability.get(key) == 0) {
               break;
            }

            ++index;
         }

         // Only when no newer version is cached with value 0 is the checker in secondary
         // consulted. Its answer is then cached for this version.
         if (result == -1) {
            result = ((AvailabilityChecker)this.secondary).checkAvailability(context, handle);
         }

         availability.put(handle, result);
         return result;
      }
   }

   /**
    * Fails outstanding results tracked in the two maps. With all set to false, only entries whose
    * value is true are failed.
    */
   public final void failPendingResults(final boolean all, final Status status) {
      Map pending = (Map)this.primary;
      HashMap pendingCopy;
      // Each map is copied under its own lock and then iterated without it, so failure callbacks
      // can run while other threads add or remove entries.
      synchronized(pending) {
         pendingCopy = new HashMap(pending);
      }

      Map tasks = (Map)this.secondary;
      HashMap tasksCopy;
      synchronized(tasks) {
         tasksCopy = new HashMap(tasks);
      }

      for(Map.Entry entry : (Set<Map.Entry>)pendingCopy.entrySet()) {
         if (all || (Boolean)entry.getValue()) {
            BasePendingResult result = (BasePendingResult)entry.getKey();
            // A result that is already ready is left as it is; the others are forced to fail with
            // status.
            result.forceFailureUnlessReady(status);
         }
      }

      for(Map.Entry entry : (Set<Map.Entry>)tasksCopy.entrySet()) {
         if (all || (Boolean)entry.getValue()) {
            CompletionSource source = (CompletionSource)entry.getKey();
            StatusException error = new StatusException(status);
            // trySetError leaves a task that is already complete unchanged, so a task finished
            // concurrently keeps its result.
            source.trySetError(error);
         }
      }

   }

   /**
    * Lock-free get-or-create for slot depth. An existing entry is returned directly, and otherwise
    * a freshly built flag entry is offered with compare-and-set.
    */
   public final CachedEntry getOrCreateLoader(final boolean isRoot, final int depth, final String functionKey) {
      AtomicReferenceArray atomicArray = (AtomicReferenceArray)this.primary;
      CachedEntry existing = (CachedEntry)atomicArray.get(depth);
      if (existing == null) {
         FlagEntry loader = ((EntryFactory)this.secondary).createFlag(functionKey, isRoot);

         do {
            // The loop retries only while the slot is still null. A failed compare-and-set with
            // the slot still null tries again, and once another thread fills the slot the loop
            // ends.
            if (atomicArray.compareAndSet(depth, (Object)null, loader)) {
               return loader;
            }
         } while(atomicArray.get(depth) == null);

         // After losing the race, the caller's new entry is dropped and every caller gets the one
         // entry that won, so concurrent callers all see the same object.
         CachedEntry winner = (CachedEntry)atomicArray.get(depth);
         Objects.requireNonNull(winner);
         return winner;
      } else {
         return existing;
      }
   }

   /**
    * Same get-or-create pattern as getOrCreateLoader, but it builds a timed entry from the
    * factory's clock and the given start time.
    */
   public final CachedEntry getOrCreateTimed(final int depth, final long startTime, final String functionKey) {
      AtomicReferenceArray atomicArray = (AtomicReferenceArray)this.primary;
      CachedEntry existing = (CachedEntry)atomicArray.get(depth);
      if (existing == null) {
         ClockSource clock = (ClockSource)((EntryFactory)this.secondary).source;
         TimedEntry loader = new TimedEntry(functionKey, clock, startTime);

         do {
            if (atomicArray.compareAndSet(depth, (Object)null, loader)) {
               return loader;
            }
         } while(atomicArray.get(depth) == null);

         CachedEntry winner = (CachedEntry)atomicArray.get(depth);
         Objects.requireNonNull(winner);
         return winner;
      } else {
         return existing;
      }
   }

   /**
    * Same get-or-create pattern, building a named entry from the factory's clock and the caller
    * key.
    */
   public final CachedEntry getOrCreateNamed(final String functionName, final int depth, final String callerKey) {
      AtomicReferenceArray atomicArray = (AtomicReferenceArray)this.primary;
      CachedEntry existing = (CachedEntry)atomicArray.get(depth);
      if (existing == null) {
         ClockSource clock = (ClockSource)((EntryFactory)this.secondary).source;
         NamedEntry loader = new NamedEntry(functionName, clock, callerKey);

         do {
            if (atomicArray.compareAndSet(depth, (Object)null, loader)) {
               return loader;
            }
         } while(atomicArray.get(depth) == null);

         CachedEntry winner = (CachedEntry)atomicArray.get(depth);
         Objects.requireNonNull(winner);
         return winner;
      } else {
         return existing;
      }
   }

   /**
    * Builds a review client from the application context of the factory in primary and the backend
    * from the provider in secondary. A null context makes the method throw.
    */
   @Override
   public final Object provide() {
      Context appContext = ((ContextHolder)((EntryFactory)this.primary).source).context;
      if (appContext != null) {
         Object inner = ((InstanceProvider)this.secondary).provide();
         ReviewBackend backend = (ReviewBackend)inner;
         return new ReviewClient(appContext, backend);
      } else {
         Throwers.throwNullPointer("Cannot return null from a non-@Nullable @Provides method");
         return null;
      }
   }

   /**
    * Sends the review request through the bound service stub. The package name comes from primary
    * and the extras array from secondary, and the callback completes the given source.
    */
   @Override
   public final void accept(final Object owner, final Object nextConsumer) {
      CompletionSource source = (CompletionSource)nextConsumer;
      ReviewServiceClient client = (ReviewServiceClient)owner;
      int version = ReviewStubs.version;
      ReviewResultCallback resultCallback = new ReviewResultCallback(source);
      ReviewStub stub = (ReviewStub)client.getService();
      String[] extras = (String[])this.secondary;
      stub.requestReview(resultCallback, (String)this.primary, extras);
   }

   /**
    * A single lost event counts as quantity 1.
    */
   @Override
   public final void recordLostEvent(DiscardReason reason, DataCategory category) {
      this.recordLostEvent(reason, category, 1L);
   }

   /**
    * Writes the number's decimal text. The writer's two preparation calls always run before any
    * text is written, as in every value method here.
    */
   @Override
   public final ObjectWriter value(final long value) throws IOException {
      JsonWriter writer = (JsonWriter)this.primary;
      writer.v();
      writer.a();
      writer.a.write(Long.toString(value));
      return this;
   }

   @Override
   public final ObjectWriter value(final double value) throws IOException {
      JsonWriter writer = (JsonWriter)this.primary;
      writer.v();
      // The flag that setLenient sets lets NaN and infinities through. Without it, a value such as
      // 1.0/0 throws IllegalArgumentException and nothing is written.
      if (writer.f || !Double.isNaN(value) && !Double.isInfinite(value)) {
         writer.a();
         writer.a.append(Double.toString(value));
         return this;
      } else {
         StringBuilder message = new StringBuilder("Numeric values must be finite, but was ");
         message.append(value);
         throw new IllegalArgumentException(message.toString());
      }
   }

   @Override
   public final ObjectWriter value(final String value) throws IOException {
      JsonWriter writer = (JsonWriter)this.primary;
      // A null string goes to the same writer call that writeNull uses, so null is never quoted as
      // text.
      if (value == null) {
         writer.n();
         return this;
      } else {
         writer.v();
         writer.a();
         writer.q(value);
         return this;
      }
   }

   /**
    * Records every item of a dropped envelope. Any failure is logged through the options' logger,
    * and items already counted stay counted.
    */
   @Override
   public final void recordLostEnvelope(DiscardReason reason, SentryEnvelope envelope) {
      if (envelope != null) {
         try {
            Iterator iterator = envelope.getItems().iterator();

            while(iterator.hasNext()) {
               SentryEnvelopeItem item = (SentryEnvelopeItem)iterator.next();
               this.recordLostEnvelopeItem(reason, item);
            }
         } catch (Throwable error) {
            SentryOptions options = (SentryOptions)this.secondary;
            options.getLogger().log(SentryLevel.ERROR, error, "Unable to record lost envelope.");
         }

      }
   }

   /**
    * Returns the separator text stored by setIndent, which is null when no separator was set.
    */
   @Override
   public final String getIndent() {
      return ((JsonWriter)this.primary).d;
   }

   @Override
   public final ObjectWriter value(final boolean value) throws IOException {
      JsonWriter writer = (JsonWriter)this.primary;
      writer.v();
      writer.a();
      writer.a.write(value ? "true" : "false");
      return this;
   }

   /**
    * Read by value(double) and value(Number) to decide whether non-finite numbers are rejected.
    */
   @Override
   public final void setLenient(final boolean lenient) {
      ((JsonWriter)this.primary).f = lenient;
   }

   @Override
   public final boolean isEnabled(final SentryLevel level) {
      SentryOptions options = (SentryOptions)this.primary;
      SentryLevel diagnosticLevel = options.getDiagnosticLevel();
      // True only for a non-null level at or above the diagnostic level while debug is on. With a
      // diagnostic level of WARNING, ERROR passes and INFO does not.
      return level != null && options.isDebug() && level.ordinal() >= diagnosticLevel.ordinal();
   }

   /**
    * Hands any value to the serializer in secondary, which writes it back through this holder with
    * logger for reporting.
    */
   @Override
   public final ObjectWriter j(final Object value, final ILogger logger) throws IOException {
      ((ValueSerializer)this.secondary).serialize(this, logger, value);
      return this;
   }

   @Override
   public final ObjectWriter endObject() throws IOException {
      ((JsonWriter)this.primary).e(3, 5, '}');
      return this;
   }

   /**
    * An empty or null name clears the stored separator and selects ":" as the colon form. Any
    * other name is stored and selects ": ".
    */
   @Override
   public final void setIndent(final String separatorName) {
      JsonWriter writer = (JsonWriter)this.primary;
      boolean noSeparator = separatorName == null || separatorName.length() == 0;
      writer.d = noSeparator ? null : separatorName;
      writer.e = noSeparator ? ":" : ": ";
   }

   /**
    * Each log overload forwards to the delegate in secondary only when isEnabled passes, so
    * disabled levels never reach it.
    */
   @Override
   public final void log(final SentryLevel level, final String message, Object... args) {
      ILogger delegate = (ILogger)this.secondary;
      if (this.isEnabled(level)) {
         delegate.log(level, message, args);
      }

   }

   @Override
   public final ObjectWriter beginObject() throws IOException {
      JsonWriter writer = (JsonWriter)this.primary;
      writer.v();
      writer.a();
      // The int array in field b doubles when c reaches its length, so a nesting depth of 32 on a
      // 32-slot array grows it to 64 before 3 is stored at index c.
      if (writer.c == writer.b.length) {
         writer.b = Arrays.copyOf(writer.b, writer.c << 1);
      }

      int[] stack = writer.b;
      int top = writer.c++;
      stack[top] = 3;
      writer.a.write(123);
      return this;
   }

   /**
    * Delegates the property reference and the outer function to the two-argument handler in
    * primary.
    */
   @Override
   public final Object invokeWith(final PropertyRef mirror, final Object outerFn) {
      return ((BiHandler)this.primary).invoke(mirror, outerFn);
   }

   /**
    * Non-finite values are detected from their text, so "NaN", "Infinity" and "-Infinity" are
    * rejected unless lenient mode is on, for any Number subclass.
    */
   @Override
   public final ObjectWriter value(final Number value) throws IOException {
      JsonWriter writer = (JsonWriter)this.primary;
      if (value == null) {
         writer.n();
         return this;
      } else {
         writer.v();
         String text = value.toString();
         if (!writer.f && (text.equals("-Infinity") || text.equals("Infinity") || text.equals("NaN"))) {
            Throwers.throwNonFinite(value, "Numeric values must be finite, but was ");
            return null;
         } else {
            writer.a();
            writer.a.append(text);
            return this;
         }
      }
   }

   /**
    * Errors from reading the names or from counting are logged rather than thrown, so recording a
    * loss never disturbs the caller.
    */
   @Override
   public final void recordLostEvent(DiscardReason reason, DataCategory category, long count) {
      try {
         String reasonName = reason.getReason();
         String categoryName = category.getCategory();
         this.addCount(count, reasonName, categoryName);
         this.triggerOnDiscard();
      } catch (Throwable error) {
         SentryOptions options = (SentryOptions)this.secondary;
         options.getLogger().log(SentryLevel.ERROR, error, "Unable to record lost event.");
      }

   }

   @Override
   public final ObjectWriter q() throws IOException {
      JsonWriter writer = (JsonWriter)this.primary;
      writer.v();
      writer.a();
      writer.a.append("\n");
      return this;
   }

   /**
    * Drains all counters into a client report and appends it as an extra envelope item. When every
    * counter is zero, the original envelope comes back unchanged.
    */
   @Override
   public final SentryEnvelope attachReportToEnvelope(SentryEnvelope envelope) {
      SentryOptions options = (SentryOptions)this.secondary;
      Date clientReportTimestamp = new Date();
      io.sentry.b0 counter = (io.sentry.b0)this.primary;
      ArrayList discardedEvents = new ArrayList();
      Iterator entries = ((Map)((io.sentry.util.g)counter.b_2).a()).entrySet().iterator();

      while(entries.hasNext()) {
         Map.Entry entry = (Map.Entry)entries.next();
         // getAndSet(0) resets each counter while it is read, so a counted loss goes into one
         // report only, and counts added later wait for the next envelope.
         long quantity = ((AtomicLong)entry.getValue()).getAndSet(0L);
         Long currentCount = quantity;
         if (quantity > 0L) {
            DiscardedEvent discardedEvent = new DiscardedEvent(((ClientReportKey)entry.getKey()).a, ((ClientReportKey)entry.getKey()).b_2, currentCount);
            discardedEvents.add(discardedEvent);
         }
      }

      ClientReport clientReport;
      if (discardedEvents.isEmpty()) {
         clientReport = null;
      } else {
         clientReport = new ClientReport(clientReportTimestamp, discardedEvents);
      }

      if (clientReport == null) {
         return envelope;
      } else {
         try {
            options.getLogger().log(SentryLevel.DEBUG, "Attaching client report to envelope.");
            ArrayList items = new ArrayList();
            Iterator iterator = envelope.getItems().iterator();

            while(iterator.hasNext()) {
               SentryEnvelopeItem existingItem = (SentryEnvelopeItem)iterator.next();
               items.add(existingItem);
            }

            // The new envelope keeps the original header and items and adds the report last. If
            // building it fails, the original envelope is returned, but the counters have already
            // been reset.
            SentryEnvelopeItem envelopeItem = SentryEnvelopeItem.fromClientReport(options.getSerializer(), clientReport);
            items.add(envelopeItem);
            SentryEnvelope updatedEnvelope = new SentryEnvelope(envelope.getHeader(), items);
            return updatedEnvelope;
         } catch (Throwable error) {
            options.getLogger().log(SentryLevel.ERROR, error, "Unable to attach client report to envelope.");
            return envelope;
         }
      }
   }

   /**
    * Counts one dropped envelope item under its category. Client reports have their counts
    * restored, and transactions, logs, trace metrics and spans are counted by content rather than
    * as one item.
    */
   @Override
   public final void recordLostEnvelopeItem(DiscardReason reason, SentryEnvelopeItem item) {
      SentryOptions options = (SentryOptions)this.secondary;
      long defaultCount = 1L;
      Long single = 1L;
      if (item != null) {
         try {
            SentryEnvelopeItemHeader itemHeader = item.getHeader();
            SentryItemType envelopeItemType = itemHeader.getType();
            // A dropped client report is not counted as a loss itself. Its own counts are added
            // back, and a parse failure is only logged.
            if (SentryItemType.ClientReport.equals(envelopeItemType)) {
               try {
                  ClientReport clientReport = item.getClientReport(options.getSerializer());
                  this.restoreCounts(clientReport);
               } catch (Exception restoreError) {
                  options.getLogger().log(SentryLevel.ERROR, "Unable to restore counts from previous client report.");
               }
            } else {
               DataCategory category = categoryOf(envelopeItemType);
               // A transaction with 4 spans adds 5 to the span category and 1 to the transaction
               // category. If the payload cannot be read as a transaction, only the transaction
               // count is added.
               if (category.equals(DataCategory.Transaction)) {
                  SentryTransaction transaction = item.getTransaction(options.getSerializer());
                  if (transaction != null) {
                     List spans = transaction.getSpans();
                     String spanReason = reason.getReason();
                     String spanCategory = DataCategory.Span.getCategory();
                     // The transaction itself is counted as a span too.
                     this.addCount((long)spans.size() + 1L, spanReason, spanCategory);
                     spans.size();
                     this.triggerOnDiscard();
                  }

                  String transactionReason = reason.getReason();
                  String transactionCategory = category.getCategory();
                  this.addCount(single, transactionReason, transactionCategory);
                  this.triggerOnDiscard();
               } else if (category.equals(DataCategory.LogItem)) {
                  Integer itemCount = itemHeader.getItemCount();
                  // The header's item count wins when present, so a batch header saying 20 counts
                  // 20 log items, and a missing count counts 1.
                  long logCount = itemCount != null ? (long)itemCount.intValue() : defaultCount;
                  String logReason = reason.getReason();
                  String logCategory = category.getCategory();
                  this.addCount(logCount, logReason, logCategory);
                  // The payload length in bytes is also counted under the log-byte category, for
                  // example 20 logs in 3000 bytes add 3000.
                  long payloadBytes = (long)item.getData().length;
                  String byteReason = reason.getReason();
                  String byteCategory = DataCategory.LogByte.getCategory();
                  this.addCount(payloadBytes, byteReason, byteCategory);
                  this.triggerOnDiscard();
               } else if (category.equals(DataCategory.TraceMetric)) {
                  Integer itemCount = itemHeader.getItemCount();
                  long metricCount = itemCount != null ? (long)itemCount.intValue() : defaultCount;
                  String metricReason = reason.getReason();
                  String metricCategory = category.getCategory();
                  this.addCount(metricCount, metricReason, metricCategory);
                  long metricPayloadBytes = (long)item.getData().length;
                  String byteReason = reason.getReason();
                  String byteCategory = DataCategory.TraceMetricByte.getCategory();
                  this.addCount(metricPayloadBytes, byteReason, byteCategory);
                  this.triggerOnDiscard();
               } else if (category.equals(DataCategory.Span)) {
                  Integer itemCount = itemHeader.getItemCount();
                  long spanCount = itemCount != null ? (long)itemCount.intValue() : defaultCount;
                  String spanReason = reason.getReason();
                  String spanCategory = category.getCategory();
                  this.addCount(spanCount, spanReason, spanCategory);
                  this.triggerOnDiscard();
               } else {
                  String otherReason = reason.getReason();
                  String otherCategory = category.getCategory();
                  this.addCount(single, otherReason, otherCategory);
                  this.triggerOnDiscard();
               }
            }
         } catch (Throwable exception) {
            options.getLogger().log(SentryLevel.ERROR, exception, "Unable to record lost envelope item.");
         }
      }

   }

   /**
    * Boxed form of value(boolean). Null is routed like a null string rather than written as false.
    */
   @Override
   public final ObjectWriter value(final Boolean value) throws IOException {
      JsonWriter writer = (JsonWriter)this.primary;
      if (value == null) {
         writer.n();
         return this;
      } else {
         writer.v();
         writer.a();
         writer.a.write(value.booleanValue() ? "true" : "false");
         return this;
      }
   }

   /**
    * Stores a pending property name for the next value. It requires a non-null name, an open
    * writer (c not 0) and no name already pending, and each failure path ends in a throw helper.
    */
   @Override
   public final ObjectWriter name(final String value) {
      JsonWriter writer = (JsonWriter)this.primary;
      if (value == null) {
         Throwers.throwNullPointer("name == null");
      } else if (writer.g == null) {
         if (writer.c != 0) {
            writer.g = value;
            return this;
         }

         StateChecks.fail("JsonWriter is closed.");
      } else {
         io.sentry.i2.b();
      }

      return null;
   }

   /**
    * Checks for the token under the same lock on secondary that getCached and fetchEntry use.
    */
   public final boolean containsKey(WorkKey id) {
      boolean contains;
      synchronized(this.secondary) {
         contains = ((TokenRegistry)this.primary).tokens.containsKey(id);
      }

      return contains;
   }

   /**
    * Reads the discard callback from the options without calling it.
    */
   public final void triggerOnDiscard() {
      ((SentryOptions)this.secondary).getOnDiscard();
   }

   /**
    * Calls the Callable in secondary once and caches its bytes in primary. A null result is
    * replaced with an empty array but not cached, so the next call runs the Callable again.
    */
   public final byte[] loadBytes() throws Exception {
      byte[] bytes = (byte[])this.primary;
      if (bytes == null) {
         bytes = (byte[])((Callable)this.secondary).call();
         this.primary = bytes;
      }

      if (bytes != null) {
         return bytes;
      }

      return new byte[0];
   }

   @Override
   public final void log(final SentryLevel level, final String message, final Throwable throwable) {
      ILogger delegate = (ILogger)this.secondary;
      if (this.isEnabled(level)) {
         delegate.log(level, message, throwable);
      }

   }

   @Override
   public final void log(final SentryLevel level, final Throwable throwable, final String message, final Object... args) {
      ILogger delegate = (ILogger)this.secondary;
      if (this.isEnabled(level)) {
         delegate.log(level, throwable, message, args);
      }

   }

   /**
    * General pairing used by roles whose slots are supplied ready-made, such as the review
    * request's package name and extras.
    */
   public MultiTypeHolder(Object primary, Object secondary) {
      this.primary = primary;
      this.secondary = secondary;
   }

   /**
    * Availability cache pairing for resolveCachedId: an empty SparseIntArray plus the checker
    * consulted on misses.
    */
   public MultiTypeHolder(AvailabilityChecker checker) {
      this.primary = new SparseIntArray();
      ModifierBuilder.checkNotNull(checker);
      this.secondary = checker;
   }

   /**
    * JSON pairing: the writer wraps the given Writer, and the serializer uses depth for writing
    * nested values.
    */
   public MultiTypeHolder(Writer writer, int depth) {
      this.primary = new JsonWriter(writer);
      this.secondary = new ValueSerializer(depth, (byte)3);
   }

   /**
    * Erasure pairing. The error type is built lazily on first use by resolveType, and erasure
    * results are memoized in storage labelled for upper-bound erasure.
    */
   public MultiTypeHolder(ErasureOptions options) {
      LockedStorage storage = new LockedStorage("Type parameter upper bound erasure results");
      DeferredSupplier errorType = new DeferredSupplier(this, (byte)19);
      this.primary = new LazyValue(errorType);
      this.secondary = storage.memoize(new ErasureFunction(this, (byte)14));
   }

   /**
    * Saved-state pairing: the controller in primary and an observer bound to that same controller
    * in secondary.
    */
   public MultiTypeHolder(SavedStateController controller) {
      this.primary = controller;
      this.secondary = new RegistryObserver(controller, (byte)29);
   }

   /**
    * Client-report pairing: options in secondary and a fresh counter store in primary, which the
    * counting methods read through casts.
    */
   public MultiTypeHolder(SentryOptions options) {
      this.secondary = options;
      this.primary = new io.sentry.b0((byte)6);
   }

   /**
    * Leaves primary null. For loadBytes this means the first call always invokes the Callable
    * given here.
    */
   public MultiTypeHolder(Object secondary) {
      this.secondary = secondary;
   }

   /**
    * Splash pairing: the activity in primary and a default splash condition that
    * attachPreDrawListener later replaces.
    */
   public MultiTypeHolder(MainActivity activity) {
      this.primary = activity;
      this.secondary = new DefaultSplashCondition();
   }

   /**
    * Leaves both slots null, so every method that casts and dereferences a slot fails until a slot
    * is assigned.
    */
   public MultiTypeHolder() {
   }
}
