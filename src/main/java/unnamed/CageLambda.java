/*
 * Packs several unrelated one-argument callbacks into one class: the variant byte, fixed at
 * construction, selects a branch in invoke, and target holds the object that branch casts and
 * works on. The first constructor always uses variant 10, which reaches the default branch and
 * fires the stored Trigger. Each branch casts target and the argument to its own types, so a
 * variant paired with the wrong kind of target fails with a ClassCastException.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Objects;

public final class CageLambda extends LambdaBase implements ComposableLambda {
  public final byte variant;
  public final Object target;

  public CageLambda(Trigger trigger, VectorConverter converter, AnimationOptions options) {
    super(1);
    variant = 10;
    target = trigger;
  }

  public CageLambda(Host host, long origin, byte variant) {
    super(1);
    this.variant = variant;
    target = host;
  }

  public CageLambda(Object target, byte variant) {
    super(1);
    this.variant = variant;
    this.target = target;
  }

  @Override
  public final Object invoke(Object o) {
    byte variant = this.variant;
    PackedOffset offset = null;
    String self = "(this)";
    Unit unit = Unit.INSTANCE;
    Object target = this.target;
    // Variants 0 to 9 each have their own branch; 10 and any other value reach default.
    switch (variant) {
      case 0: {
        TransitionSegment segment = (TransitionSegment) o;
        Object initial = segment.initialState();
        ContentTransitionScope scope = (ContentTransitionScope) target;
        if (!Equality.areEqual(initial, scope.transition.currentState())) {
          ValueState initialSize = (ValueState) scope.transition.targetSizes.get(segment.initialState());
          if (initialSize != null) {
            long packed = ((PackedSize) initialSize.getValue()).packed;
          }
        }
        ValueState targetSize = (ValueState) scope.transition.targetSizes.get(segment.targetState());
        if (targetSize != null) {
          long packed = ((PackedSize) targetSize.getValue()).packed;
        }
        AnimationSpec spec;
        // Both specs use the same 0 and 400 spring parameters; only the third and last arguments
        // depend on whether a size animation is currently set.
        if ((SizeAnimation) scope.sizeAnimation.getValue() != null) {
          VectorConverter converter = Converters.INT_SIZE;
          spec = AnimationSpecs.spring(0.0F, 400.0F, new PackedSize(4294967297L), 1);
        } else {
          spec = AnimationSpecs.spring(0.0F, 400.0F, null, 5);
        }
        return spec;
      }
      case 1:
        // Returns a Boolean that is true when the argument differs from the current selected
        // value, as judged by Equality.areEqual.
        return !Equality.areEqual(o, ((SelectionState) target).selected.getValue());
      case 2:
        ((LayerScope) o).setAlpha(((Number) ((FadeState) target).alpha.getValue()).floatValue());
        return unit;
      case 3: {
        VisibilityPhase phase = (VisibilityPhase) o;
        SlideState slide = (SlideState) target;
        long value;
        // PostExit yields the slide target's offset, phases with ordinal 0, 1 or 2 yield a zero
        // offset, and any other phase goes to BranchErrors.fail.
        if (phase == VisibilityPhase.PostExit) {
          TransitionData data = slide.transition.segment;
          value = slide.target.offset;
        } else {
          TransitionData data = slide.transition.segment;
          int ordinal = phase.ordinal();
          if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
            BranchErrors.fail();
            return offset;
          }
          value = 0L;
        }
        offset = new PackedOffset(value);
        return offset;
      }
      case 4:
        ((CancellableTask) target).cancel(false);
        return unit;
      case 5: {
        Context context = (Context) target;
        MeasurementManager manager = MeasurementManager.get(context);
        // requireNonNull throws a NullPointerException if MeasurementManager.get gives no manager
        // for this context.
        return new MeasurementManagerWrapper(Objects.requireNonNull(manager));
      }
      case 6:
        // Variants 6, 7 and 9 turn an element into text, giving "(this)" instead when the element
        // is the view itself, compared by reference.
        return o != (ListView) target ? String.valueOf(o) : self;
      case 7:
        return o != (SetView) target ? String.valueOf(o) : self;
      case 8: {
        ArrayList list = (ArrayList) o;
        AbstractCollection items = ((CollectingResult) target).items;
        // Appends every element of the argument to the target's own collection and returns that
        // same collection, not a copy.
        items.addAll(list);
        return items;
      }
      case 9:
        return o != (MapView) target ? String.valueOf(o) : self;
      default:
        ((Trigger) target).fire();
        return unit;
    }
  }
}
