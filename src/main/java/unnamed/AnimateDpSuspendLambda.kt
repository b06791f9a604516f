/*
 * Moves transition toward target, in one of two variants chosen by switchId. In one, the value is
 * handed straight to transition.e; in the other, t52.a runs with a starting interaction and
 * sizeState. The constructors fix the variant and store its inputs. create builds a fresh copy at
 * label 0 for a new completion, and invoke runs that copy's invokeSuspend. invokeSuspend treats
 * label 0 as the start and labels 1 and 2 as resumes after the two suspending calls.
 */
package unnamed

/** Suspend lambda that snaps [transition] to [target] or animates it there. */
class AnimateDpSuspendLambda : sb8, uu2 {

    /**
     * Resume point: 0 before the first run, 1 after the transition.e call, 2 after t52.a. Any
     * other value is rejected through fb2.n with a null result.
     */
    @JvmField
    var label: Byte = 0

    /**
     * Fixed per constructor, 0 for the ss0 overload and 1 for the gb5 overload, and it selects the
     * branch in both create and invokeSuspend.
     */
    @JvmField
    val switchId: Byte

    @JvmField
    val transition: bn

    @JvmField
    val target: Float

    @JvmField
    val selected: Boolean

    /**
     * Passed to t52.a in both variants; variant 1 also writes it into the gb5 holder once the move
     * has finished.
     */
    @JvmField
    val sizeState: ru3?

    @JvmField
    val stateHolder: Any?

    constructor(
        transition: bn,
        target: Float,
        selected: Boolean,
        stateHolder: ss0,
        sizeState: ru3?,
        completion: rc1?
    ) : super(2, completion) {
        // In variant 0, stateHolder is an ss0 whose fields b, c, d and e are the levels compared
        // against the current value.
        this.switchId = 0
        this.transition = transition
        this.target = target
        this.selected = selected
        this.stateHolder = stateHolder
        this.sizeState = sizeState
    }

    /**
     * This overload takes sizeState before stateHolder, and only the parameter types tell the two
     * constructors apart.
     */
    constructor(
        transition: bn,
        target: Float,
        selected: Boolean,
        sizeState: ru3?,
        stateHolder: gb5,
        completion: rc1?
    ) : super(2, completion) {
        this.switchId = 1
        this.transition = transition
        this.target = target
        this.selected = selected
        this.sizeState = sizeState
        this.stateHolder = stateHolder
    }

    /**
     * value is ignored; the copy keeps every field except label, so each call starts at label 0.
     */
    override fun create(value: Any?, completion: rc1?): rc1 {
        return when (switchId.toInt()) {
            0 -> AnimateDpSuspendLambda(transition, target, selected, stateHolder as ss0, sizeState, completion)
            else -> AnimateDpSuspendLambda(transition, target, selected, sizeState, stateHolder as gb5, completion)
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        // ay8.a is passed as the initial result, so the label-0 path runs at once.
        return (create(scope, completion as rc1?) as AnimateDpSuspendLambda).invokeSuspend(ay8.a)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val unit = ay8.a
        val marker = se1.COROUTINE_SUSPENDED
        when (switchId.toInt()) {
            0 -> {
                val levels = stateHolder as ss0
                val state = label.toInt()
                // On resume nothing is left to do in variant 0, so both resume points end with
                // unit.
                if (state != 0) {
                    if (state != 1 && state != 2) {
                        fb2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    t47.i0(result)
                    return unit
                }
                t47.i0(result)
                // No call is made when i12.b holds for the current value and target.
                if (i12.b((transition.e.getValue() as i12).a, target)) {
                    return unit
                }
                // When not selected, the target goes to transition.e; if that suspends, the marker
                // is returned and the next run comes back with label 1.
                if (!selected) {
                    label = 1
                    return if (transition.e(this, i12(target)) !== marker) unit else marker
                }
                // The interaction to animate from follows the level the value currently sits at
                val current = (transition.e.getValue() as i12).a
                var from: ru3? = null
                // Levels are tried in the order b, d, c, e, so the first match wins if two are
                // equal. For example, a value equal only to c picks sp2(), and no match leaves
                // from null.
                if (i12.b(current, levels.b)) {
                    from = kg6(0L)
                } else if (i12.b(current, levels.d)) {
                    from = b73()
                } else if (i12.b(current, levels.c)) {
                    from = sp2()
                } else if (i12.b(current, levels.e)) {
                    from = u22()
                }
                label = 2
                return if (t52.a(transition, target, from, sizeState, this) !== marker) unit else marker
            }

            else -> {
                // In variant 1, the gb5 holder supplies the starting interaction and later
                // receives sizeState.
                val animatable = stateHolder as gb5
                val state = label.toInt()
                if (state == 0) {
                    t47.i0(result)
                    if (i12.b((transition.e.getValue() as i12).a, target)) {
                        return unit
                    }
                    if (!selected) {
                        label = 1
                        // Whether the transition.e path or the t52.a path runs, completing without
                        // suspension falls through to the same final write.
                        if (transition.e(this, i12(target)) === marker) {
                            return marker
                        }
                    } else {
                        val previous = animatable.getValue() as ru3?
                        label = 2
                        if (t52.a(transition, target, previous, sizeState, this) === marker) {
                            return marker
                        }
                    }
                } else {
                    if (state != 1 && state != 2) {
                        fb2.n("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    t47.i0(result)
                }
                // Reached after either call completes, directly or on resume at label 1 or 2. The
                // early exit at the target skips it, so the holder is left unchanged then.
                animatable.setValue(sizeState)
                return unit
            }
        }
    }
}
