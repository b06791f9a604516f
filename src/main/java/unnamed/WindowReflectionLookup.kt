/*
 * Performs reflection lookups on Android window internals, each chosen by caseId and exposed as a
 * companion instance. Several cases read .value from WindowManagerReflection and
 * DecorViewReflection, so they yield null whenever that earlier class or instance lookup was null.
 * Cases 1, 2, 4, 6 and 7 catch lookup failures and return null. Case 0 returns a
 * RootViewListeners, and the last case returns the system tooltip title string.
 */
package unnamed

import android.content.res.Resources
import android.os.Build
import android.util.Log
import androidx.appcompat.view.WindowCallbackWrapper

class WindowReflectionLookup(
    private val caseId: Byte,
) : () -> Any? {
  override fun invoke(): Any? =
      when (caseId) {
          0.toByte() ->
              RootViewListeners()
                  .apply {
                    // The current views list is passed to swapper, and whatever it returns is
                    // written back into the same field of the global instance.
                    val swapper = CageLambda(this, 8)
                    try {
                      val wmg = WindowManagerReflection.globalInstance
                      wmg.value?.let { instance ->
                        val viewsObj =
                            WindowManagerReflection.viewsField
                                .value
                                ?.get(instance)
                        @Suppress("UNCHECKED_CAST")
                        WindowManagerReflection.viewsField.value?.set(
                            instance,
                            swapper.invoke(viewsObj as ArrayList<Any?>)
                        )
                      }
                    } catch (e: Throwable) {
                      // Any reflection failure is logged, and the RootViewListeners is still
                      // returned, with the field left unchanged.
                      Log.w("WindowManagerSpy", e)
                    }
                  }
          1.toByte() ->
              WindowCallbackReflection.wrapperClass
                  .value
                  ?.let { genField ->
                    try {
                      // isAccessible is set so the field can be read even when it is not public.
                      genField.getDeclaredField("mWrapped").apply { isAccessible = true }
                    } catch (t: Throwable) {
                      null
                    }
                  }
          2.toByte() ->
              try {
                // If this class reference fails to load, the older support-library class name is
                // tried before the lookup gives up with null.
                WindowCallbackWrapper::class.java
              } catch (t: Throwable) {
                try {
                  Class.forName("android.support.v7.view.WindowCallbackWrapper")
                } catch (t2: Throwable) {
                  null
                }
              }
          // Unlike the other field lookups, a missing mViews field here is not caught, so the
          // exception reaches the caller.
          3.toByte() ->
              WindowManagerReflection.globalClass
                  .value
                  ?.let { wmClass ->
                    wmClass.getDeclaredField("mViews").apply { isAccessible = true }
                  }
          4.toByte() ->
              try {
                Class.forName("android.view.WindowManagerGlobal")
              } catch (t: Throwable) {
                Log.w("WindowManagerSpy", t)
                null
              }
          // getInstance is called as a static method, hence the null receiver; the result is null
          // when the class lookup was null.
          5.toByte() -> WindowManagerReflection.globalClass.value?.let { wmClass -> wmClass.getMethod("getInstance").invoke(null) }
          6.toByte() -> {
            // The SDK level is read only to be included in the log message.
            val sdk = Build.VERSION.SDK_INT
            try {
              Class.forName("com.android.internal.policy.DecorView")
            } catch (t: Throwable) {
              Log.d("WindowSpy", "Unexpected exception loading com.android.internal.policy.DecorView on API $sdk", t)
              null
            }
          }
          7.toByte() -> {
            val sdk = Build.VERSION.SDK_INT
            DecorViewReflection.decorViewClass
                .value
                ?.let { decorViewClass ->
                  try {
                    decorViewClass.getDeclaredField("mWindow").apply { isAccessible = true }
                  } catch (e: NoSuchFieldException) {
                    // Only NoSuchFieldException is caught here, and return@let null makes the let
                    // block yield null.
                    Log.d("WindowSpy", "Unexpected exception retrieving $decorViewClass#mWindow on API $sdk", e)
                    return@let null
                  }
                }
          }
          else ->
              Resources
                  .getSystem()
                  .getIdentifier("tooltip_popup_title", "string", "android")
                  .let { id ->
                    try {
                      // getIdentifier returns 0 when the resource is missing, and getString then
                      // throws NotFoundException, so the fallback text Tooltip is used.
                      Resources.getSystem().getString(id)
                    } catch (_: Resources.NotFoundException) {
                      "Tooltip"
                    }
                  }
      }

  /**
   * Each companion field fixes one caseId; caseId 8, and any other unmatched value, falls through
   * to the tooltip title lookup.
   */
  companion object {
    @JvmField val rootViewsHook = WindowReflectionLookup(0)
    @JvmField val wrappedCallbackField = WindowReflectionLookup(1)
    @JvmField val windowCallbackWrapperClass = WindowReflectionLookup(2)
    @JvmField val viewsField = WindowReflectionLookup(3)
    @JvmField val windowManagerGlobalClass = WindowReflectionLookup(4)
    @JvmField val windowManagerGlobalInstance = WindowReflectionLookup(5)
    @JvmField val decorViewClass = WindowReflectionLookup(6)
    @JvmField val decorViewWindowField = WindowReflectionLookup(7)
    @JvmField val tooltipTitle = WindowReflectionLookup(8)
  }
}
