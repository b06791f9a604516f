package unnamed

import android.content.Intent
import android.net.Uri
import com.lordalin.netcage.MainActivity
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * MainActivity's kinds of the merged ReferenceInvoker (ReferenceInvoker.java, which stays out of the
 * build: its other kinds are kotlin-reflect and view-model bodies): kind 15 opens the licence verify
 * page with the licence key (blank), kinds 16 and 17 are requestUpdate.
 */
class ReferenceInvoker(receiver: MainActivity, @JvmField val kind: Byte) :
    FunctionReferenceImpl(
        0,
        receiver,
        MainActivity::class.java,
        if (kind.toInt() != 16 && kind.toInt() != 17) "openLicenceVerification" else "requestUpdate",
        if (kind.toInt() != 16 && kind.toInt() != 17) "openLicenceVerification()V" else "requestUpdate()V",
        0,
    ),
    Function0<Any?> {

    override fun invoke(): Any? {
        val activity = receiver as MainActivity
        when (kind.toInt()) {
            15 -> {
                val uri = Uri.parse(LicenceController.VERIFY_URL).buildUpon().appendQueryParameter("key", "").build()
                // No app for the VIEW intent (ActivityNotFoundException) is ignored.
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: Throwable) {
                }
            }
            else -> activity.requestUpdate()
        }
        return Unit
    }
}
