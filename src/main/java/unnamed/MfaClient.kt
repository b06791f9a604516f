/*
 * Wraps the app's second-factor features: device trust, recovery codes, TOTP enrollment, SMS
 * verification, sign-in history and a combined status. Most server calls go through
 * postMfaRequest, which posts a JSON body with an "action" field to a named function path and
 * returns the parsed object. The device token lives in tokenStore. Only rememberDevice saves it,
 * and several paths clear it: a failed trust check, the forget calls, and replacing recovery
 * codes. Verification failures become MfaAlternativeVerifyFailure values through lockoutFor and
 * toLockoutState.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlin.time.ExperimentalTime::class)
package unnamed

import io.github.jan.supabase.SupabaseClient as InstalledApp
import io.github.jan.supabase.auth.mfa.FactorType
import io.github.jan.supabase.auth.status.SessionStatus
import io.github.jan.supabase.exceptions.RestException as RequestFailedException
import io.github.jan.supabase.functions.functions
import io.github.jan.supabase.postgrest.RpcMethod
import io.github.jan.supabase.postgrest.postgrest
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.contentType
import java.util.AbstractMap.SimpleEntry as ListEntry
import java.util.regex.Pattern
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class MfaClient(
  private val api: AppProvider,
  private val tokenStore: EncryptedTokenStore,
) {
  /**
   * The cast throws ClassCastException if StateHolders.of returns anything other than an
   * AppStateHolder.
   */
  private fun holderOf(app: InstalledApp) =
    StateHolders.of(app) as AppStateHolder

  suspend fun getSession(): StateFlow<SessionStatus> =
    holderOf(requireNotNull(api.currentApp())).flows.combined

  /**
   * Returns false with no network call when no token is stored. A missing or false "trusted"
   * answer clears the stored token, so later checks stay local. Only a confirmed token refreshes
   * the session state.
   */
  suspend fun isDeviceTrusted(): Boolean {
    val token = tokenStore.loadToken() ?: return false
    val result = postMfaRequest(
      path = "mfa-trust",
      action = "check",
      entries = arrayOf(ListEntry("mode", "device"), ListEntry("token", token)),
    )
    val trusted = result["trusted"]?.jsonPrimitive?.booleanOrNull == true
    if (!trusted) {
      tokenStore.clearToken()
      return false
    }

    holderOf(requireNotNull(api.currentApp())).refresh()
    return true
  }

  /**
   * Any failure, including network or parse errors, yields null rather than an exception.
   */
  suspend fun getWaitUntil(): String? = runCatching {
    val result = postMfaRequest(
      path = "mfa-recover",
      action = "status",
      entries = emptyArray(),
    )

    result.optionalText("wait_until")
  }.getOrNull()

  /**
   * Removes unverified TOTP factors before enrolling, so repeated setup attempts don't accumulate
   * pending factors. Verified factors are left alone.
   */
  suspend fun getMfaStatus(): MfaSetupInfo {
    val flows = holderOf(requireNotNull(api.currentApp())).flows
    flows.listFactors()
      .filter { !it.isVerified && it.factorType == "totp" }
      .forEach { flows.removeFactor(it.id) }

    val factor = flows.fetchFactor(
      FactorType.TOTP,
      "NetCage",
      { issuer = "NetCage" },
    )
    val factorData = factor.data
    return MfaSetupInfo(
      factorId = factor.id,
      qrUrl = factorData.uri,
      secretCode = factorData.secret,
    )
  }

  suspend fun forgetAllDevices() {
    // If this call throws, the token below is not cleared, unlike in forgetThisDevice.
    postMfaRequest(
      path = "mfa-trust",
      action = "forget-all",
      entries = arrayOf(ListEntry("mode", "device")),
    )
    tokenStore.clearToken()
  }

  suspend fun forgetThisDevice() {
    // With no stored token there is nothing to send, so it returns without a server call.
    val token = tokenStore.loadToken() ?: run {
      tokenStore.clearToken()
      return
    }

    // The local token is cleared even when the server call fails
    try {
      postMfaRequest(
        path = "mfa-trust",
        action = "forget-this",
        entries = arrayOf(ListEntry("mode", "device"), ListEntry("token", token)),
      )
    } finally {
      tokenStore.clearToken()
    }
  }

  suspend fun forgetDevice(id: String) {
    // Throws IllegalArgumentException before any request unless id is exactly 36 hex digits or
    // hyphens, as in the 8-4-4-4-12 layout.
    require(ID.matcher(id).matches())
    postMfaRequest(
      path = "mfa-trust",
      action = "forget-one",
      entries = arrayOf(ListEntry("mode", "device"), ListEntry("id", id)),
    )
  }

  suspend fun createRecoveryCodes(): List<String> {
    val result = postMfaRequest(
      path = "mfa-recover",
      action = "create",
      entries = emptyArray(),
    )
    // Throws IllegalStateException when "codes" is absent or not an array.
    val codes = result["codes"] as? JsonArray ?: error("recovery_codes_unavailable")
    return codes.map { it.jsonPrimitive.content }.also {
      // Throws unless exactly RECOVERY_CODE_COUNT (10) codes came back.
      require(it.size == RECOVERY_CODE_COUNT)
    }
  }

  suspend fun useRecoveryCode(code: String): MfaAlternativeVerifyResult {
    // A RestException is mapped by lockoutFor; any other throwable is rethrown.
    val result = runCatching {
      postMfaRequest(
        path = "mfa-recover",
        action = "use",
        entries = arrayOf(ListEntry("code", code)),
      )
    }.getOrElse { return lockoutFor(it as? RequestFailedException ?: throw it) }

    // A reply without recovered=true fails here with IllegalStateException.
    check(result["recovered"]?.jsonPrimitive?.booleanOrNull == true)
    runCatching {
      // A RestException from the session refresh is mapped to a lockout result the same way.
      holderOf(requireNotNull(api.currentApp())).refresh()
    }.getOrElse { return lockoutFor(it as? RequestFailedException ?: throw it) }

    return MfaRecoveryCodesLeft(
      codesLeft = result["codes_left"]?.jsonPrimitive?.intOrNull ?: error("recovery_count_unavailable"),
    )
  }

  suspend fun rememberDevice(): Boolean {
    val result = postMfaRequest(
      path = "mfa-trust",
      action = "remember",
      entries = arrayOf(ListEntry("mode", "device")),
    )
    // Returns false if the server did not confirm, or sent no token or a JSON null one; the token
    // is stored only when both are present.
    if (result["remembered"]?.jsonPrimitive?.booleanOrNull != true) return false
    val token = result["token"]?.takeIf { it !is JsonNull }?.jsonPrimitive?.content ?: return false
    tokenStore.saveToken(token)
    return true
  }

  suspend fun replaceRecoveryCodes(proofCode: Boolean) {
    // When proofCode is true the body also carries "proof":"code"; otherwise it carries only the
    // action.
    val result = postMfaRequest(
      path = "mfa-recover",
      action = "replace",
      entries = if (proofCode) arrayOf(ListEntry("proof", "code")) else emptyArray(),
    )

    check(result["replaced"]?.jsonPrimitive?.booleanOrNull == true)
    // After a confirmed replacement the device token is dropped and state is reloaded with
    // CacheMode.LOCAL.
    tokenStore.clearToken()
    holderOf(requireNotNull(api.currentApp())).refreshFrom(CacheMode.LOCAL)
  }

  suspend fun getRecentSignIns(): List<RecentSignIn> {
    // Calls the database function by POST and parses the raw body as a JSON array. session_id and
    // signed_in_at are required, client and system default to "unknown", and missing flags count
    // as false.
    val body = requireNotNull(api.currentApp()).postgrest.rpc(
      "netcage_recent_sign_ins",
    ) { method = RpcMethod.POST }.body
    return Json.parseToJsonElement(body).jsonArray.map { item ->
      val obj = item.jsonObject
      RecentSignIn(
        sessionId = obj["session_id"]?.jsonPrimitive?.content ?: error("session_missing"),
        client = obj.optionalText("client") ?: "unknown",
        system = obj.optionalText("system") ?: "unknown",
        signedInAt = obj["signed_in_at"]?.jsonPrimitive?.content ?: error("time_missing"),
        secondStep = obj.optionalText("second_step"),
        active = obj["active"]?.jsonPrimitive?.booleanOrNull == true,
        current = obj["current"]?.jsonPrimitive?.booleanOrNull == true,
      )
    }
  }

  suspend fun signOutOthers() {
    val result = postMfaRequest(
      path = "mfa-trust",
      action = "sign-out-others",
      entries = arrayOf(ListEntry("mode", "device")),
    )
    check(result["signed_out"]?.jsonPrimitive?.booleanOrNull == true)
  }

  suspend fun getMfaRequirement(): MfaState {
    val flows = holderOf(requireNotNull(api.currentApp())).flows
    val factors = flows.listFactors()
    // Only a verified TOTP factor counts as enabled; unverified ones are ignored.
    val totp = factors.firstOrNull { it.isVerified && it.factorType == "totp" }
    val factorId = totp?.id
    val aal = flows.authLevel()
    // Unlike the count call below, this status call is not guarded, so its failure propagates, and
    // a missing support_reset_required throws.
    val recoveryStatus = postMfaRequest(
      path = "mfa-recover",
      action = "status",
      entries = emptyArray(),
    )
    // Any failure or a missing count becomes 0, so a count error cannot block the status.
    val codesLeft = runCatching {
      postMfaRequest(
        path = "mfa-recover",
        action = "count",
        entries = emptyArray(),
      )["codes_left"]?.jsonPrimitive?.intOrNull ?: 0
    }.getOrDefault(0)

    // MfaState is a Java class: its arguments go in its constructor's order.
    return MfaState(
      /* enabled = */ factorId != null,
      /* required = */ recoveryStatus["support_reset_required"]?.jsonPrimitive?.booleanOrNull
        ?: error("mfa_requirement_unavailable"),
      /* active = */ aal.current == AssuranceLevel.AAL2,
      /* trusted = */ false,
      /* factorId = */ factorId,
      /* recovered = */ recoveryStatus["recovered"]?.jsonPrimitive?.booleanOrNull == true,
      /* isAdmin = */ recoveryStatus["is_admin"]?.jsonPrimitive?.booleanOrNull == true,
      /* codesLeft = */ codesLeft,
      /* factorAddedAt = */ totp?.createdAt?.toString(),
      /* waitUntil = */ recoveryStatus.optionalText("wait_until"),
    )
  }

  suspend fun listTrustedDevices(): List<TrustedDevice> {
    // A reply without "devices" yields an empty list. id, expires_at and created_at are required,
    // and label defaults to "unknown:unknown".
    val devices = postMfaRequest(
      path = "mfa-trust",
      action = "list",
      entries = arrayOf(ListEntry("mode", "device")),
    )["devices"] ?: return emptyList()

    return devices.jsonArray.map { item ->
      val obj = item.jsonObject
      TrustedDevice(
        id = obj["id"]?.jsonPrimitive?.content ?: error("device_id_missing"),
        label = obj.optionalText("label") ?: "unknown:unknown",
        expiresAt = obj["expires_at"]?.jsonPrimitive?.content ?: error("expiry_missing"),
        createdAt = obj["created_at"]?.jsonPrimitive?.content ?: error("created_missing"),
      )
    }
  }

  suspend fun verifySmsCode(phone: String, code: String): MfaAlternativeVerifyResult {
    // Anything other than exactly six digits is rejected before any request.
    require(SMS_CODE.matcher(code).matches())
    val flows = holderOf(requireNotNull(api.currentApp())).flows
    return runCatching {
      flows.verifyOtp(phone, code, OtpChannel.SMS, trustDevice = true)
      MfaAlternativeVerifySuccess
    }.getOrElse {
      // 400 or 422 reports a miss to the recovery function and maps its reply to the tries left.
      // 429 gives zero tries plus the wait time. Other errors, including non-REST ones, are
      // rethrown.
      when ((it as? RequestFailedException)?.statusCode) {
        400, 422 -> postMfaRequest(
          path = "mfa-recover",
          action = "miss",
          entries = emptyArray(),
        ).toLockoutState()
        429 -> MfaAlternativeVerifyFailure(triesLeft = 0, waitUntil = getWaitUntil())
        else -> throw it
      }
    }
  }

  private suspend fun postMfaRequest(path: String, action: String, entries: Array<ListEntry<String, String>>): JsonObject {
    val app = requireNotNull(api.currentApp())
    // Example: action "check" with mode=device and token=abc yields the body
    // {"action":"check","mode":"device"} and the header X-MFA-Device-Token: abc.
    val body = JsonObject(buildMap {
      put("action", JsonPrimitive(action))
      entries.filterNot { it.key == "token" }.forEach { put(it.key, JsonPrimitive(it.value)) }
    })
    // The device token travels as a header, never in the body
    val token = entries.firstOrNull { it.key == "token" }?.value
    val headers = Headers.build {
      if (token != null) {
        append("X-MFA-Device-Token", token)
      }
    }
    val functions = app.functions
    val response = functions.api.request(path) {
      method = RpcMethod.POST.httpMethod
      this.headers.appendAll(headers)
      contentType(ContentType.Application.Json)
      setBody(body.toString())
    }
    // The response must be a JSON object; an array or other value makes jsonObject throw.
    return Json.parseToJsonElement(response.bodyAsText()).jsonObject
  }

  /**
   * For 409/422, each of error and description is tried in turn, and the first one that parses as
   * an object is used.
   */
  private suspend fun lockoutFor(error: RequestFailedException): MfaAlternativeVerifyFailure =
    when (error.statusCode) {
      409, 422 -> {
        // The error details may carry a JSON object after some leading text
        val details = listOfNotNull(error.error, error.description)
          .firstNotNullOfOrNull {
            // Parsing starts at the first '{'. Example: "bad code {\"tries_left\":2}" yields
            // tries_left 2. If there is no '{', indexOf returns -1, substring throws, runCatching
            // turns that into null, and the next candidate is tried.
            runCatching { Json.parseToJsonElement(it.substring(it.indexOf('{'))).jsonObject }.getOrNull()
          }
        // If neither candidate parses, details is null and both result fields come back null.
        details.toLockoutState()
      }
      429 -> MfaAlternativeVerifyFailure(triesLeft = 0, waitUntil = getWaitUntil())
      else -> throw error
    }

  private fun JsonObject.optionalText(key: String): String? {
    // Returns null for a missing key or a JSON null; an object or array value makes jsonPrimitive
    // throw.
    return this[key]?.jsonPrimitive?.takeIf { it !is JsonNull }?.content
  }

  companion object {
    private val ID = Pattern.compile("[0-9a-fA-F-]{36}")
    private val SMS_CODE = Pattern.compile("[0-9]{6}")
    const val ZERO = 0
    private const val RECOVERY_CODE_COUNT = 10
    private val MFA_TRUST_TOKEN_KEY = EncryptedTokenStore.PREFERENCE_KEY
  }
}

/**
 * Accepts a null receiver, giving null tries and wait. A tries_left that is not an integer also
 * becomes null.
 */
private fun JsonObject?.toLockoutState(): MfaAlternativeVerifyFailure {
  return MfaAlternativeVerifyFailure(
    triesLeft = this?.get("tries_left")?.jsonPrimitive?.intOrNull,
    waitUntil = this?.get("wait_until")?.jsonPrimitive?.takeIf { it !is JsonNull }?.content,
  )
}
