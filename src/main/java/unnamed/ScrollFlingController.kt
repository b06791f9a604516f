/*
 * Drives scrolling along one axis by turning single-axis floats into packed two-axis Long offsets
 * and back. The high 32 bits of such an offset carry the x float and the low 32 bits carry the y
 * float. performFling runs a block through mutateScroll and reports the velocity left in a shared
 * mv6 holder, with isFlinging set only while that runs. dispatchNestedScroll passes a leftover
 * delta to the node in nodeHolder, then to the scope, then back to the node, and adds up what each
 * part consumed.
 */
package unnamed

import android.view.ViewTreeObserver
import androidx.compose.ui.platform.AndroidComposeView
import kotlin.math.abs
import kotlin.math.atan2

class ScrollFlingController(
  var scrollableState: wg7,
  var flingBehavior: ui?,
  var parentConnection: mn1,
  var orientation: ex5,
  var reverseDirection: Boolean,
  var nodeHolder: on7,
  val composeView: vg7,
  val scrollConfig: tg7,
) {

  var scrollPhysics: gg7 = qg7.a
  var phase: Byte = 1
  /**
   * Stays true only during performFling's mutateScroll call and is reset in a finally block, even
   * when that call throws or is cancelled.
   */
  var isFlinging: Boolean = false

  fun canScroll(): Boolean {
    // A null flingBehavior counts as unable to scroll, so the result then rests on scrollableState
    // alone.
    return scrollableState.c() || scrollableState.b() || flingBehavior?.e() == true
  }

  fun reverseFloat(f: Float): Float = if (reverseDirection) -1f * f else f

  fun reverseOffset(offset: Long): Long =
    if (reverseDirection) pq5.f(-1f, offset) else offset

  fun packFloat(f: Float): Long {
    // This check also catches -0f, which would otherwise pack its sign bit; both zeros become 0L.
    if (f == 0f) return 0L
    val bits = java.lang.Float.floatToRawIntBits(f)
    return when (orientation) {
      // For example, 1f packs into the high half for Horizontal, leaving y as 0; any other
      // orientation uses the low half.
      ex5.Horizontal -> (bits.toLong()) shl 32
      else -> (bits.toLong()) and 0xffffffffL
    }
  }

  // Keeps the component along the orientation axis when the vector's angle points that way.
  fun projectOntoAxis(vector: Long): Float {
    val vy = java.lang.Float.intBitsToFloat((vector and 0xffffffffL).toInt())
    val vx = java.lang.Float.intBitsToFloat((vector shr 32).toInt())
    // For a vector with x = 4 and y = 1, the angle is about 0.245, below π/4, so Horizontal gets 4
    // and Vertical gets 0. At exactly 45° the vertical side wins.
    val angle = atan2(abs(vy), abs(vx)).toDouble()
    return if (angle >= Math.PI / 4) {
      when (orientation) {
        ex5.Vertical -> vy
        else -> 0f
      }
    } else {
      when (orientation) {
        ex5.Horizontal -> vx
        else -> 0f
      }
    }
  }

  /**
   * This is the inverse of packFloat for the same orientation.
   */
  fun unpackFloat(packed: Long): Float {
    return when (orientation) {
      ex5.Horizontal -> java.lang.Float.intBitsToFloat((packed shr 32).toInt())
      else -> java.lang.Float.intBitsToFloat((packed and 0xffffffffL).toInt())
    }
  }

  suspend fun performFling(velocity: Long): l49 {
    val remaining = mv6()
    // The ah7 block can rewrite remaining.a, and that final value becomes the returned velocity.
    remaining.a = velocity
    isFlinging = true
    try {
      mutateScroll(ob5.Default, ah7(this, remaining, velocity, null))
    } finally {
      isFlinging = false
    }
    return l49(remaining.a)
  }

  suspend fun settleFling(velocity: Long, isPost: Boolean) {
    if (isPost && (parentConnection as? mn1) != null) return
    val projectedVelocity = l49.b(velocity, 0f, 0f, if (orientation == ex5.Horizontal) 1 else 2)
    val result = ch7(this, null)
    val flingBehavior = flingBehavior
    // Without a fling behavior, or when nothing can scroll, the result callback gets the projected
    // velocity at once.
    if (flingBehavior != null && canScroll()) {
      flingBehavior.b(projectedVelocity, result)
    } else {
      result.invoke(l49(projectedVelocity))
    }
  }

  fun dispatchNestedScroll(
    scope: gg7,
    leftover: Long,
    source: Int,
  ): Long {
    val selfNode = (nodeHolder.a as cf5?)?.C0()
    val postConsumed = selfNode?.S(leftover, source) ?: 0L
    val afterPost = pq5.d(leftover, postConsumed)
    val parentSelfConsume = when (orientation) {
      ex5.Horizontal -> pq5.a(afterPost, 0f, 1)
      else -> pq5.a(afterPost, 0f, 2)
    }
    // The reversal is applied before scope.a and again after it, so scope.a works in its own
    // direction and the result maps back.
    val parentUserLeftover = reverseOffset(
      packFloat(
        scope.a(
          unpackFloat(reverseOffset(parentSelfConsume))
        )
      )
    )
    val repaintNeeded = pq5.d(afterPost, parentUserLeftover)
    // The reflective lookup is cached in AndroidComposeView.d1 so it runs once. Exceptions are
    // swallowed, so a failed call does not stop the scroll.
    composeView.takeIf { it.isAttached() }?.let { view ->
      val snapshotManager: ViewTreeObserver = (ql1.U(view) as AndroidComposeView).viewTreeObserver
      try {
        val invalidateMethod = AndroidComposeView.d1 ?: run {
          snapshotManager.javaClass.getDeclaredMethod("dispatchOnScrollChanged")
            .also {
              it.isAccessible = true
              AndroidComposeView.d1 = it
            }
        }
        invalidateMethod.invoke(snapshotManager)
      } catch (e: Exception) {
        // failures of the reflective call are ignored
      }
    }
    val selfPostConsumed = nodeHolder.a.let { holder ->
      val delegate = (holder as cf5?)?.C0()
      // A missing holder or node counts as consuming nothing.
      delegate?.g0(source, parentUserLeftover, repaintNeeded) ?: 0L
    }
    return pq5.e(pq5.e(postConsumed, parentUserLeftover), selfPostConsumed)
  }

  suspend fun mutateScroll(
    mutatePriority: ob5,
    lambda: uu2,
  ) {
    scrollableState.d(mutatePriority, g0(this, lambda, null, 27.toByte()))
  }

  /**
   * Both are built with this during construction, after the earlier fields have been set.
   */
  val scrollListener: bh7 = bh7(this)
  val velocityAnimator: yh5 = yh5(this, 9.toByte())
}
