/*
 * One Function1 class stands for many bound method references. Each instance stores a receiver and
 * a switchId, and invoke casts both the argument and the receiver to the types that id implies,
 * then runs one branch. The FunctionReference superclass only holds the owner class, name and
 * signature used for reflection; all behaviour lives in the switch. Most branches forward to one
 * receiver method and return Unit or the callee's result, while the view-model branches update a
 * MutableStateFlow with compare-and-set loops or start coroutines. A switchId that does not fit
 * the receiver's type fails with ClassCastException only when invoke runs.
 */
package unnamed;

import androidx.compose.ui.graphics.Canvas;
import androidx.lifecycle.ViewModelKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.JobNode;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.json.JsonObject;

public final class DispatchLambda4 extends FunctionReference implements Function1
{
	/**
	 * Set once at construction and never changed; any value without its own case falls to the
	 * default SuspendLoader branch.
	 */
	public final byte switchId;

	/**
	 * Reflection data points at JobNode.invoke when switchId is 22 and at
	 * ValueClassResolver.getValueClassPropertyType for every other id, which matches the calls
	 * made in cases 22 and 20. Arity 1 matches Function1.
	 */
	public DispatchLambda4(final Object receiver, final byte switchId) {
		super(1, receiver, switchId == 22 ? JobNode.class : ValueClassResolver.class,
				switchId == 22 ? "invoke" : "getValueClassPropertyType",
				switchId == 22 ? "invoke(Ljava/lang/Throwable;)V"
						: "getValueClassPropertyType(Lorg/jetbrains/kotlin/name/Name;)Lkotlin/reflect/jvm/internal/impl/types/SimpleType;",
				0);
		this.switchId = switchId;
	}

	/**
	 * Binds onEvent under id 14; case 13 makes the same call.
	 */
	public DispatchLambda4(final AppListViewModel receiver) {
		super(1, (Object)receiver, AppListViewModel.class, "onEvent", "onEvent(Lcom/lordalin/netcage/ui/apps/AppListUiEvent;)V", 0);
		this.switchId = 14;
	}

	@Override
	public final Object invoke(final Object o) {
		switch (this.switchId)
		{
			case 23: {
				final KotlinTypeMarker marker = (KotlinTypeMarker) o;
				return ((TypePreparer)this.receiver).prepareType(marker);
			}
			case 22: {
				final Throwable cause = (Throwable)o;
				((JobNode)this.receiver).invoke(cause);
				// The callee returns nothing, so Unit is returned to meet the Function1 contract,
				// as in the other void branches.
				return Unit.INSTANCE;
			}
			case 19: {
				final String text = (String)o;
				return ((Escaper)this.receiver).escape(text);
			}
			case 16: {
				final String text = (String)o;
				final BlockedPublishersViewModel tracker = (BlockedPublishersViewModel)this.receiver;
				// The text goes to a CoroutineTask in the view model's scope; invoke returns
				// without waiting for it.
				CoroutineBuildersKt.launch(ViewModelKt.getViewModelScope(tracker), null, null, new CoroutineTask(tracker, text, null, (byte) 6), 3);
				return Unit.INSTANCE;
			}
			case 14: {
				final AppListEvent event = (AppListEvent)o;
				((AppListViewModel)this.receiver).onEvent(event);
				return Unit.INSTANCE;
			}
			case 13: {
				final AppListEvent event = (AppListEvent)o;
				((AppListViewModel)this.receiver).onEvent(event);
				return Unit.INSTANCE;
			}
			case 12: {
				final Canvas canvas = (Canvas)o;
				((CanvasPainter)this.receiver).paint(canvas);
				return Unit.INSTANCE;
			}
			case 11: {
				final String field = (String)o;
				// Looks the named field up in the JSON object this reference was bound to.
				return Mapper.field(field, (JsonObject)this.receiver);
			}
			case 10: {
				final AuditEvent event = (AuditEvent)o;
				final JsonObject payload = event.payload;
				final IconSyncViewModel viewModel = (IconSyncViewModel)this.receiver;
				final AdminSection[] requests = new AdminSection[3];
				requests[0] = AdminSection.USERS;
				requests[1] = AdminSection.SUPPORT;
				requests[2] = AdminSection.MODERATION;
				final Set set = ArrayExtensions.toSet(requests);
				final MutableStateFlow state = viewModel.state;
				// If the current request is users, support or moderation, the event goes to
				// AdminEventTask below. For any other request, the payload is folded into the
				// state here and no task is started.
				if (!set.contains(((IconSyncState)state.getValue()).request)) {
					Object current;
					IconSyncState syncState;
					String subjectId;
					String action;
					// Compare-and-set loop: each new state is built from the value just read, and
					// the loop retries if another writer changed the state in between, so no
					// concurrent update is lost.
					do {
						current = state.getValue();
						syncState = (IconSyncState)current;
						final AdminSection request = syncState.request;
						subjectId = syncState.subjectId;
						action = syncState.action;
						boolean matchesAction;
						// With no pending action or subject id, nothing can match.
						if (action != null && subjectId != null) {
							final int ordinal = request.ordinal();
							// Ordinal 4 matches only a pending user.delete against a
							// delete_account payload for the same subject. Ordinal 3 matches an
							// equal action name, or any user.delete. child action while
							// user.delete is pending. All other ordinals never match.
							if (ordinal != 3) {
								matchesAction = ordinal == 4 && action.equals("user.delete")
										&& Mapper.field("kind", payload).equals("delete_account")
										&& Mapper.field("subject_id", payload).equals(subjectId);
							}
							else {
								final String field = Mapper.field("action", payload);
								// Example: with pending action user.delete, a payload whose action
								// is user.delete.confirm and whose subject_id is the same gives
								// true. A payload action of user.create gives false.
								matchesAction = (field.equals(action) || action.equals("user.delete") && StringChecks.startsWith(field, "user.delete.", false))
										&& Mapper.field("subject_id", payload).equals(subjectId);
							}
						}
						else {
							matchesAction = false;
						}
						// A match clears the pending pair, so null goes into the new state in
						// their place.
						if (matchesAction) {
							action = null;
							subjectId = null;
						}
					} while (!state.compareAndSet(current, IconSyncState.copy(syncState, null, null, null, null, null, null, false, null, null, payload, null, null, false, false, false, null, null, false, null, null, null, action, subjectId, 2096639)));
					return Unit.INSTANCE;
				}
				CoroutineBuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new AdminEventTask(viewModel, event, null, (byte) 5), 3);
				return Unit.INSTANCE;
			}
			case 9: {
				final String text = (String)o;
				final IconSyncViewModel viewModel = (IconSyncViewModel)this.receiver;
				final MutableStateFlow state = viewModel.state;
				Object current;
				do {
					// Stores the text by copy with retry, then calls handleRequest.
					current = state.getValue();
				} while (!state.compareAndSet(current, IconSyncState.copy((IconSyncState)current, null, null, null, null, null, null, false, null, text, null, null, null, false, false, false, null, null, false, null, null, null, null, null, 8388351)));
				// The state is read again after the swap, so handleRequest sees the request as it
				// stands now, including other writers' changes.
				viewModel.handleRequest(((IconSyncState)state.getValue()).request);
				return Unit.INSTANCE;
			}
			case 8: {
				final String text = (String)o;
				final IconSyncViewModel viewModel = (IconSyncViewModel)this.receiver;
				final MutableStateFlow state = viewModel.state;
				Object current;
				do {
					// The text is passed through TextTrimmer.truncate with limit 100 before it is
					// stored.
					current = state.getValue();
				} while (!state.compareAndSet(current, IconSyncState.copy((IconSyncState)current, null, null, null, null, null, null, false, TextTrimmer.truncate(100, text), null, null, null, null, false, false, false, null, null, false, null, null, null, null, null, 8388479)));
				return Unit.INSTANCE;
			}
			case 7: {
				final AdminSection request = (AdminSection)o;
				((IconSyncViewModel)this.receiver).handleRequest(request);
				return Unit.INSTANCE;
			}
			case 6: {
				final String text = (String)o;
				final IconSyncViewModel viewModel = (IconSyncViewModel)this.receiver;
				final MutableStateFlow state = viewModel.state;
				Object current;
				do {
					current = state.getValue();
				} while (!state.compareAndSet(current, IconSyncState.copy((IconSyncState)current, null, null, null, null, null, null, false, null, null, null, null, null, false, false, false, null, null, false, null, null, null, null, null, 8290303)));
				// A null text only updates the state; a non-null one also starts a SessionTask.
				if (text != null) {
					CoroutineBuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new SessionTask(viewModel, text, null, (byte) 0), 3);
				}
				return Unit.INSTANCE;
			}
			case 5: {
				final String text = (String)o;
				final AccountViewModel runner = (AccountViewModel)this.receiver;
				// Cases 5 and 4 wrap FamilyUpdateCoroutine variants 1 and 2 in a
				// SuspendTaskDispatcher, and case 3 passes variant 0 bare. All three hand
				// FAMILY_FAILED to runner.launch.
				final FamilyUpdateCoroutine update = new FamilyUpdateCoroutine(runner, text, null, (byte) 1);
				runner.launch(ActionResult.FAMILY_FAILED, new SuspendTaskDispatcher(update, runner, null));
				return Unit.INSTANCE;
			}
			case 4: {
				final String text = (String)o;
				final AccountViewModel runner = (AccountViewModel)this.receiver;
				final FamilyUpdateCoroutine update = new FamilyUpdateCoroutine(runner, text, null, (byte) 2);
				runner.launch(ActionResult.FAMILY_FAILED, new SuspendTaskDispatcher(update, runner, null));
				return Unit.INSTANCE;
			}
			case 3: {
				final String text = (String)o;
				final AccountViewModel runner = (AccountViewModel)this.receiver;
				runner.launch(ActionResult.FAMILY_FAILED, new FamilyUpdateCoroutine(runner, text, null, (byte) 0));
				return Unit.INSTANCE;
			}
			case 2: {
				final PackEntry entry = (PackEntry)o;
				final AccountViewModel runner = (AccountViewModel)this.receiver;
				// Deleting a pack entry passes PACK_DELETE_FAILED, and case 1 below passes
				// RESTORE_UNCONFIRMED with dispatcher variant 2.
				runner.launch(ActionResult.PACK_DELETE_FAILED, new SuspendTaskDispatcher(runner, entry, null, (byte) 0));
				return Unit.INSTANCE;
			}
			case 1: {
				final ConfigVersion session = (ConfigVersion)o;
				final AccountViewModel runner = (AccountViewModel)this.receiver;
				runner.launch(ActionResult.RESTORE_UNCONFIRMED, new SuspendTaskDispatcher(runner, session, null, (byte) 2));
				return Unit.INSTANCE;
			}
			case 0: {
				final QualifierResolver resolver = (QualifierResolver)this.receiver;
				// Returns null when the argument has no classifier descriptor.
				final ClassifierDescriptor classifierDescriptorOrNull = resolver.getClassifierDescriptorOrNull(o);
				Finding finding = null;
				if (classifierDescriptorOrNull != null) {
					MutabilityQualifier mode;
					// The read-only set is checked first, so a descriptor in both sets gets
					// READ_ONLY, and one in neither set returns null.
					if (ClassSets.readOnly.contains(classifierDescriptorOrNull)) {
						mode = MutabilityQualifier.READ_ONLY;
					}
					else {
						if (!ClassSets.mutable.contains(classifierDescriptorOrNull)) {
							return finding;
						}
						mode = MutabilityQualifier.MUTABLE;
					}
					// Severity comes from the configured mapper. IGNORE yields null, and a strict
					// severity yields a Finding only when reportsEnabled returns true.
					final Severity severity = (Severity)((Transform)resolver.config.mapper).invoke(classifierDescriptorOrNull);
					if (severity != Severity.IGNORE && (!severity.isStrict() || resolver.reportsEnabled())) {
						finding = new Finding(mode, severity.isStrict());
					}
				}
				return finding;
			}
			case 24: {
				final Name name = (Name)o;
				return ((NameResolver)this.receiver).resolveNested(name);
			}
			case 25: {
				final Name name = (Name)o;
				return ((NameResolver)this.receiver).resolveOuter(name);
			}
			case 15: {
				final String key = (String)o;
				return ((StateSource)this.receiver).get(key);
			}
			case 18: {
				final Continuation continuation = (Continuation)o;
				return ((SuspendHandler)this.receiver).handle(continuation);
			}
			case 21: {
				final String text = (String)o;
				final PlanSyncer syncer = (PlanSyncer)this.receiver;
				// Nothing starts while the current PlanSyncState reports running; the text is
				// dropped in that case.
				if (!((PlanSyncState)syncer.stateFlow.getValue()).running) {
					CoroutineBuildersKt.launch(ViewModelKt.getViewModelScope(syncer), null, null, new PlanSyncCoroutine(syncer, text, null, (byte) 0), 3);
				}
				return Unit.INSTANCE;
			}
			case 17: {
				final String json = (String)o;
				return Parser.parse(json);
			}
			case 20: {
				final Name name = (Name)o;
				return ((ValueClassResolver)this.receiver).getValueClassPropertyType(name);
			}
			case 26: {
				final String value = (String)o;
				final ManagedAppsViewModel viewModel = (ManagedAppsViewModel)this.receiver;
				final CoroutineDispatcher dispatcher = viewModel.dispatcher;
				final SuspendTaskDispatcher task = new SuspendTaskDispatcher(viewModel, value, null, (byte) 16);
				// Both managed-app branches launch through SafeLauncher with the view model's
				// dispatcher, a tag string and ErrorMapper variant 3. Case 26 runs
				// SuspendTaskDispatcher variant 16, and case 27 runs ManagedAppTask variant 4.
				SafeLauncher.launch(viewModel, dispatcher, "ManagedAppsViewModel", new ErrorMapper((byte) 3), task);
				return Unit.INSTANCE;
			}
			case 27: {
				final String value = (String)o;
				final ManagedAppsViewModel viewModel = (ManagedAppsViewModel)this.receiver;
				final CoroutineDispatcher dispatcher = viewModel.dispatcher;
				final ManagedAppTask task = new ManagedAppTask(viewModel, value, null, (byte) 4);
				SafeLauncher.launch(viewModel, dispatcher, "ManagedAppsViewModel", new ErrorMapper((byte) 3), task);
				return Unit.INSTANCE;
			}
			case 28: {
				final ListAction action = (ListAction)o;
				((ListActionHandler)this.receiver).onAction(action);
				return Unit.INSTANCE;
			}
			default: {
				final Continuation continuation = (Continuation)o;
				// Reached by every id without its own case.
				return ((SuspendLoader)this.receiver).load(continuation);
			}
		}
	}

    /**
     * General constructor: the caller supplies all reflection data, so any id can be paired with
     * its own owner, name and signature.
     */
    public DispatchLambda4(final int arity, final Object o, final Class<?> clazz, final String s, final String s2, final int n, final byte switchId) {
        super(arity, o, (Class)clazz, s, s2, n);
        this.switchId = switchId;
    }

    /**
     * Dedicated constructors pin the reflection data and switchId together: CanvasPainter.paint is
     * 12, Escaper.escape is 19 and TypePreparer.prepareType is 23.
     */
    public DispatchLambda4(final CanvasPainter receiver) {
        super(1, receiver, CanvasPainter.class, "paint", "paint(Landroidx/compose/ui/graphics/Canvas;)V", 0);
		this.switchId = 12;
    }

    public DispatchLambda4(final Escaper receiver) {
        super(1, receiver, Escaper.class, "escape", "escape(Ljava/lang/String;)Ljava/lang/String;", 0);
		this.switchId = 19;
    }

    public DispatchLambda4(final TypePreparer receiver) {
        super(1, receiver, TypePreparer.class, "prepareType", "prepareType(Lorg/jetbrains/kotlin/types/model/KotlinTypeMarker;)Lkotlin/reflect/jvm/internal/impl/types/UnwrappedType;", 0);
		this.switchId = 23;
    }
}
