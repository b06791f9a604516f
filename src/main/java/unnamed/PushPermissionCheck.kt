/*
 * evaluate asks source again on every call and caches nothing, so the outcome always reflects the
 * permission as it stands at that moment.
 */
package unnamed

/**
 * Diagnostico `push`: devuelve `PERMISSION_GRANTED` o `PERMISSION_DENIED`
 * segun lo que informe [PermissionSource].
 */
class PushPermissionCheck(
    val source: PermissionSource
) : PermissionCheckBase() {

    override val diagnosticId: String get() = "push"

    override suspend fun evaluate(): PermissionCheckBase.Outcome =
        if (source.isGranted()) PermissionCheckBase.Outcome.PERMISSION_GRANTED else PermissionCheckBase.Outcome.PERMISSION_DENIED
}
