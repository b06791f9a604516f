/*
 * Selects one of twenty-seven three-argument bodies by a fixed byte tag, so one class can serve as
 * many small callbacks. Tags 0 to 24 are UI bodies. Each casts its arguments to a receiver scope,
 * a ComposerImpl and an int of changed flags, then asks the composer whether to run. It then
 * either emits one label or indicator, or skips its group. Tag 25 and every other tag are retry
 * predicates: they decide from a thrown error or from a response status whether a request should
 * be tried again. Calls share no state beyond the immutable tag, so one instance can be invoked
 * any number of times.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.lordalin.netcage.R;

import io.ktor.client.network.sockets.ConnectTimeoutException;
import io.ktor.client.plugins.HttpRequestRetryKt;
import io.ktor.client.plugins.HttpRequestTimeoutException;
import io.ktor.client.plugins.HttpRetryShouldRetryContext;
import io.ktor.client.plugins.api.ClientPlugin;
import io.ktor.client.request.HttpRequest;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.statement.HttpResponse;
import io.ktor.client.utils.ExceptionUtilsJvmKt;

import java.net.SocketTimeoutException;
import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function3;

/**
 * Instances differ only in kind. The constructor never checks the byte, so any value is accepted,
 * and every value outside 0 to 25 runs the status-code predicate in the default branch.
 */
public final class TaggedFunction3 implements Function3 {
  public final byte kind;
  public TaggedFunction3(final byte k) { kind = k; }
  /**
   * Returns UnitValue.INSTANCE for the UI tags and a boxed Boolean for the retry tags, so callers
   * must know which tag they hold before using the result. Passing argument types that do not
   * match the tag fails with ClassCastException at the casts.
   */
  @Override public final Object invoke(final Object a, final Object b, final Object c) {
    switch (kind) {
      case 0: {
        final RowScope recv = (RowScope) a;
        final Composer composer = (Composer) b;
        // Unboxing c throws NullPointerException when it is null, and a value that is not an
        // Integer fails the cast before any composition work starts.
        final int changed = (Integer) c;
                
        // getClass() runs only for its side effect: a null receiver throws NullPointerException
        // here, although the receiver is otherwise unused in the body.
        recv.getClass();
        // shouldExecute gets bit 0 of changed and whether bits 0 and 4 together differ from 16.
        // For example, changed = 16 passes (0, false), changed = 17 passes (1, true) and changed =
        // 0 passes (0, true).
        if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
          // When the composer declines, nothing is emitted for this call and skipToGroupEnd moves
          // past the group instead. Every UI tag below repeats this same branch.
          composer.skipToGroupEnd();
        }
        else {
          // The label is resolved from a string resource each time this branch runs. Every other
          // TextBlock.text argument is a null or a zero, with the same trailing constants as the
          // other plain-label tags.
          Dialogs.text(
            Strings2.get(composer, R.string.profile_create_from_selection),
            null,
            0L, 0L,
            null, null,
            0L, null, 0L,
            0, false,
            0, 0,
            null,
            composer,
            0, 0,
            262142);
        }
        // Both branches return the same Unit singleton, so a caller cannot tell from the result
        // whether anything was emitted.
        return UnitValue.INSTANCE;
      }
      // Same body as tag 0 but with the action_cancel label. Tags 13 and 15 repeat it exactly as
      // separate tags, so changing one does not change the others.
      case 1: {
        final RowScope recv = (RowScope) a;
        final Composer composer = (Composer) b;
        final int changed = (Integer) c;
                
        recv.getClass();
        if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
          composer.skipToGroupEnd();
        }
        else {
          Dialogs.text(
            Strings2.get(composer, R.string.action_cancel),
            null,
            0L, 0L,
            null, null,
            0L, null, 0L,
            0, false,
            0, 0,
            null,
            composer,
            0, 0,
            262142);
        }
        return UnitValue.INSTANCE;
      }
      // Same shape as tag 0, showing profile_activate_replace.
      case 2: {
        final RowScope recv = (RowScope) a;
        final Composer composer = (Composer) b;
        final int changed = (Integer) c;
                
        recv.getClass();
        if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
          composer.skipToGroupEnd();
        }
        else {
          Dialogs.text(
            Strings2.get(composer, R.string.profile_activate_replace),
            null,
            0L, 0L,
            null, null,
            0L, null, 0L,
            0, false,
            0, 0,
            null,
            composer,
            0, 0,
            262142);
        }
        return UnitValue.INSTANCE;
      }
      // Same shape as tag 0, showing pack_terms_accept.
      case 3: {
        final RowScope recv = (RowScope) a;
        final Composer composer = (Composer) b;
        final int changed = (Integer) c;
                
        recv.getClass();
        if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
          composer.skipToGroupEnd();
        }
        else {
          Dialogs.text(
            Strings2.get(composer, R.string.pack_terms_accept),
            null,
            0L, 0L,
            null, null,
            0L, null, 0L,
            0, false,
            0, 0,
            null,
            composer,
            0, 0,
            262142);
        }
        return UnitValue.INSTANCE;
      }
      // Same shape as tag 0, showing action_share.
      case 4: {
        final RowScope recv = (RowScope) a;
        final Composer composer = (Composer) b;
        final int changed = (Integer) c;
                
        recv.getClass();
        if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
          composer.skipToGroupEnd();
        }
        else {
          Dialogs.text(
            Strings2.get(composer, R.string.action_share),
            null,
            0L, 0L,
            null, null,
            0L, null, 0L,
            0, false,
            0, 0,
            null,
            composer,
            0, 0,
            262142);
        }
        return UnitValue.INSTANCE;
      }
      // Tags 5 and 6 both show action_close and give identical output.
      case 5: {
        final RowScope recv = (RowScope) a;
        final Composer composer = (Composer) b;
        final int changed = (Integer) c;
                
        recv.getClass();
        if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
          composer.skipToGroupEnd();
        }
        else {
          Dialogs.text(
            Strings2.get(composer, R.string.action_close),
            null,
            0L, 0L,
            null, null,
            0L, null, 0L,
            0, false,
            0, 0,
            null,
            composer,
            0, 0,
            262142);
        }
        return UnitValue.INSTANCE;
      }
      case 6: {
        final RowScope recv = (RowScope) a;
        final Composer composer = (Composer) b;
        final int changed = (Integer) c;
                
        recv.getClass();
        if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
          composer.skipToGroupEnd();
        }
        else {
          Dialogs.text(
            Strings2.get(composer, R.string.action_close),
            null,
            0L, 0L,
            null, null,
            0L, null, 0L,
            0, false,
            0, 0,
            null,
            composer,
            0, 0,
            262142);
        }
        return UnitValue.INSTANCE;
      }
      // Same shape as tag 0, showing pack_terms_open.
      case 7: {
        final RowScope recv = (RowScope) a;
        final Composer composer = (Composer) b;
        final int changed = (Integer) c;
                
        recv.getClass();
        if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
          composer.skipToGroupEnd();
        }
        else {
          Dialogs.text(
            Strings2.get(composer, R.string.pack_terms_open),
            null,
            0L, 0L,
            null, null,
            0L, null, 0L,
            0, false,
            0, 0,
            null,
            composer,
            0, 0,
            262142);
        }
        return UnitValue.INSTANCE;
      }
      // Tags 8 and 10 both show update_gate_update, and tag 9 between them shows
      // update_gate_later.
      case 8: {
        final RowScope recv = (RowScope) a;
        final Composer composer = (Composer) b;
        final int changed = (Integer) c;
                
        recv.getClass();
        if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
          composer.skipToGroupEnd();
        }
        else {
          Dialogs.text(
            Strings2.get(composer, R.string.update_gate_update),
            null,
            0L, 0L,
            null, null,
            0L, null, 0L,
            0, false,
            0, 0,
            null,
            composer,
            0, 0,
            262142);
        }
        return UnitValue.INSTANCE;
      }
      case 9: {
        final RowScope recv = (RowScope) a;
        final Composer composer = (Composer) b;
        final int changed = (Integer) c;
                
        recv.getClass();
        if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
          composer.skipToGroupEnd();
        }
        else {
          Dialogs.text(
            Strings2.get(composer, R.string.update_gate_later),
            null,
            0L, 0L,
            null, null,
            0L, null, 0L,
            0, false,
            0, 0,
            null,
            composer,
            0, 0,
            262142);
        }
        return UnitValue.INSTANCE;
      }
      case 10: {
        final RowScope recv = (RowScope) a;
        final Composer composer = (Composer) b;
        final int changed = (Integer) c;
                
        recv.getClass();
        if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
          composer.skipToGroupEnd();
        }
        else {
          Dialogs.text(
            Strings2.get(composer, R.string.update_gate_update),
            null,
            0L, 0L,
            null, null,
            0L, null, 0L,
            0, false,
            0, 0,
            null,
            composer,
            0, 0,
            262142);
        }
        return UnitValue.INSTANCE;
      }
      // Same shape as tag 0, showing licence_gate_verify.
      case 11: {
        final RowScope recv = (RowScope) a;
        final Composer composer = (Composer) b;
        final int changed = (Integer) c;
                
        recv.getClass();
        if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
          composer.skipToGroupEnd();
        }
        else {
          Dialogs.text(
            Strings2.get(composer, R.string.licence_gate_verify),
            null,
            0L, 0L,
            null, null,
            0L, null, 0L,
            0, false,
            0, 0,
            null,
            composer,
            0, 0,
            262142);
        }
        return UnitValue.INSTANCE;
      }
      // Tags 12 and 14 both show action_save.
      case 12: {
        final RowScope recv = (RowScope) a;
        final Composer composer = (Composer) b;
        final int changed = (Integer) c;
                
        recv.getClass();
        if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
          composer.skipToGroupEnd();
        }
        else {
          Dialogs.text(
            Strings2.get(composer, R.string.action_save),
            null,
            0L, 0L,
            null, null,
            0L, null, 0L,
            0, false,
            0, 0,
            null,
            composer,
            0, 0,
            262142);
        }
        return UnitValue.INSTANCE;
      }
      case 13: {
        final RowScope recv = (RowScope) a;
        final Composer composer = (Composer) b;
        final int changed = (Integer) c;
                
        recv.getClass();
        if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
          composer.skipToGroupEnd();
        }
        else {
          Dialogs.text(
            Strings2.get(composer, R.string.action_cancel),
            null,
            0L, 0L,
            null, null,
            0L, null, 0L,
            0, false,
            0, 0,
            null,
            composer,
            0, 0,
            262142);
        }
        return UnitValue.INSTANCE;
      }
      case 14: {
        final RowScope recv = (RowScope) a;
        final Composer composer = (Composer) b;
        final int changed = (Integer) c;
                
        recv.getClass();
        if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
          composer.skipToGroupEnd();
        }
        else {
          Dialogs.text(
            Strings2.get(composer, R.string.action_save),
            null,
            0L, 0L,
            null, null,
            0L, null, 0L,
            0, false,
            0, 0,
            null,
            composer,
            0, 0,
            262142);
        }
        return UnitValue.INSTANCE;
      }
      case 15: {
        final RowScope recv = (RowScope) a;
        final Composer composer = (Composer) b;
        final int changed = (Integer) c;
                
        recv.getClass();
        if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
          composer.skipToGroupEnd();
        }
        else {
          Dialogs.text(
            Strings2.get(composer, R.string.action_cancel),
            null,
            0L, 0L,
            null, null,
            0L, null, 0L,
            0, false,
            0, 0,
            null,
            composer,
            0, 0,
            262142);
        }
        return UnitValue.INSTANCE;
      }
      // Same shape as tag 0, showing setup_done.
      case 16: {
        final RowScope recv = (RowScope) a;
        final Composer composer = (Composer) b;
        final int changed = (Integer) c;
                
        recv.getClass();
        if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
          composer.skipToGroupEnd();
        }
        else {
          Dialogs.text(
            Strings2.get(composer, R.string.setup_done),
            null,
            0L, 0L,
            null, null,
            0L, null, 0L,
            0, false,
            0, 0,
            null,
            composer,
            0, 0,
            262142);
        }
        return UnitValue.INSTANCE;
      }
      // Same shape as tag 0, showing hero_grant_permission.
      case 17: {
        final RowScope recv = (RowScope) a;
        final Composer composer = (Composer) b;
        final int changed = (Integer) c;
                
        recv.getClass();
        if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
          composer.skipToGroupEnd();
        }
        else {
          Dialogs.text(
            Strings2.get(composer, R.string.hero_grant_permission),
            null,
            0L, 0L,
            null, null,
            0L, null, 0L,
            0, false,
            0, 0,
            null,
            composer,
            0, 0,
            262142);
        }
        return UnitValue.INSTANCE;
      }
      // Same shape as tag 0, showing support_phone_use_mine.
      case 18: {
        final RowScope recv = (RowScope) a;
        final Composer composer = (Composer) b;
        final int changed = (Integer) c;
                
        recv.getClass();
        if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
          composer.skipToGroupEnd();
        }
        else {
          Dialogs.text(
            Strings2.get(composer, R.string.support_phone_use_mine),
            null,
            0L, 0L,
            null, null,
            0L, null, 0L,
            0, false,
            0, 0,
            null,
            composer,
            0, 0,
            262142);
        }
        return UnitValue.INSTANCE;
      }
      // Unlike the plain-label tags, this receiver is cast to RowScope, so a ContentScope argument
      // fails here with ClassCastException.
      case 19: {
        final RowScope recv = (RowScope) a;
        final Composer composer = (Composer) b;
        final int changed = (Integer) c;
               
        recv.getClass();
        if(!composer.shouldExecute((changed&17)!= 16, changed&1)) {
          composer.skipToGroupEnd();

        } else {
          final String label = Strings2.get(
            composer,
            R.string.support_history_title);
          // The header style comes from the AppTypographyHolder returned by composer.consume. The
          // cast fails if that call yields any other type.
          final TextStyle style = ((AppTypographyHolder)composer.consume(
            AppTypography.INSTANCE)).headerStyle;

          // Unlike the plain-label calls, this one passes a padded modifier and the header style,
          // and its trailing constants are 48, 0 and 131068 instead of 0, 0 and 262142.
          Dialogs.text(
            label,
            PaddingModifiers.padding(Modifier.Companion, 0.0f, 8.0f, 0.0f, 0.0f, 13),
            0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 48, 0, 131068);
        }
        return UnitValue.INSTANCE;
      }
      // Also a RowScope body, but it emits a circular progress indicator sized 16 instead of text,
      // using the same execute-or-skip check.
      case 20: {
        final RowScope recv = (RowScope) a;
        final Composer composer = (Composer) b;
        final int changed = (Integer) c;
               
        recv.getClass();
        if(!composer.shouldExecute((changed&17)!= 16, changed&1)) {
          composer.skipToGroupEnd();

        } else {
          ProgressIndicators.circular(PaddingModifiers.size(Modifier.Companion, 16.0f), 0L, 0.0f, 0L, 0, 0.0f, composer, 6, 62);
        }
        return UnitValue.INSTANCE;
      }
      // Same shape as tag 0, showing account_sign_in.
      case 21: {
        final RowScope recv = (RowScope) a;
        final Composer composer = (Composer) b;
        final int changed = (Integer) c;
                
        recv.getClass();
        if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
          composer.skipToGroupEnd();
        }
        else {
          Dialogs.text(
            Strings2.get(composer, R.string.account_sign_in),
            null,
            0L, 0L,
            null, null,
            0L, null, 0L,
            0, false,
            0, 0,
            null,
            composer,
            0, 0,
            262142);
        }
        return UnitValue.INSTANCE;
      }
      // Same shape as tag 0, showing analytics_consent_accept.
      case 22: {
        final RowScope recv = (RowScope) a;
        final Composer composer = (Composer) b;
        final int changed = (Integer) c;
                
        recv.getClass();
        if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
          composer.skipToGroupEnd();
        }
        else {
          Dialogs.text(
            Strings2.get(composer, R.string.analytics_consent_accept),
            null,
            0L, 0L,
            null, null,
            0L, null, 0L,
            0, false,
            0, 0,
            null,
            composer,
            0, 0,
            262142);
        }
        return UnitValue.INSTANCE;
      }
      // Tags 23 and 24 show disclosure_not_now and disclosure_continue, both with the plain-label
      // arguments.
      case 23: {
        final RowScope recv = (RowScope) a;
        final Composer composer = (Composer) b;
        final int changed = (Integer) c;
                
        recv.getClass();
        if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
          composer.skipToGroupEnd();
        }
        else {
          Dialogs.text(
            Strings2.get(composer, R.string.disclosure_not_now),
            null,
            0L, 0L,
            null, null,
            0L, null, 0L,
            0, false,
            0, 0,
            null,
            composer,
            0, 0,
            262142);
        }
        return UnitValue.INSTANCE;
      }
      case 24: {
        final RowScope recv = (RowScope) a;
        final Composer composer = (Composer) b;
        final int changed = (Integer) c;
                
        recv.getClass();
        if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
          composer.skipToGroupEnd();
        }
        else {
          Dialogs.text(
            Strings2.get(composer, R.string.disclosure_continue),
            null,
            0L, 0L,
            null, null,
            0L, null, 0L,
            0, false,
            0, 0,
            null,
            composer,
            0, 0,
            262142);
        }
        return UnitValue.INSTANCE;
      }
      // Retry predicate on errors. It takes a RetryContext, a RequestBuilder and the thrown value,
      // and returns a boxed Boolean that is true when another attempt is allowed.
      case 25: {
        final HttpRetryShouldRetryContext recv = (HttpRetryShouldRetryContext) a;
        final HttpRequestBuilder sink = (HttpRequestBuilder) b;
        final Throwable throwable = (Throwable) c;
                
        recv.getClass();
        sink.getClass();
        // All three arguments are null-checked through getClass() before the error is examined, so
        // a null throwable raises NullPointerException and never yields false.
        throwable.getClass();
        final ClientPlugin handle = HttpRequestRetryKt.getHttpRequestRetry();
        // The timeout checks use the unwrapped cause, so a timeout inside a wrapper is still
        // caught, but the cancellation check uses the original throwable. For example, if unwrap
        // returns a SocketTimeoutException the result is false, while an IllegalStateException
        // that is not a cancellation gives true.
        final Throwable cause = ExceptionUtilsJvmKt.unwrapCancellationException(throwable);
        // timeouts and cancellations are not retried
        return
          !(cause instanceof HttpRequestTimeoutException)
            && !(cause instanceof ConnectTimeoutException)
            && !(cause instanceof SocketTimeoutException)
            && !(throwable instanceof CancellationException);
      }
      // Every tag other than 0 to 25 lands here, including negative bytes. This is a retry
      // predicate on responses, reading the numeric status from the third argument.
      default: {
        final HttpRetryShouldRetryContext recv = (HttpRetryShouldRetryContext) a;
        final HttpRequest retryCount = (HttpRequest) b;
        final HttpResponse response = (HttpResponse) c;
                
        recv.getClass();
        retryCount.getClass();
        response.getClass();
        // Only codes from 500 to 599 allow a retry. For example, 503 gives true, while 404, 499
        // and 600 give false.
        final int code = response.getStatus().getValue();
        return code >= 500 && code < 600;
      }
    }
  }
}
