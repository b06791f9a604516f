/*
 * Renders one of several app UI pieces, chosen by a kind byte, from two captured values given at
 * construction. Most kinds are composable bodies: they take a Composer in arg1 and a boxed change
 * mask in arg2, decide whether to run or skip, and emit column and row layout nodes holding text,
 * chips and buttons. Those pieces are an account header with sync status, a help screen, day and
 * option chip rows, a licence gate and a disclosure sheet. Kind 2 only forwards three strings to a
 * callback, kind 5 hands its arguments to the widget row function, and kind 9 returns a Modifier
 * driven by an animated value. Values from the Composer's slot table are kept between
 * recompositions through rememberedValue and updateRememberedValue, and each node opened with
 * startReusableNode is closed by a matching endNode.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.glance.layout.RowScope;

import coil3.SingletonImageLoader;

import com.lordalin.netcage.R;
import com.lordalin.netcage.widget.NetCageWidgetKt;
import com.lordalin.netcage.widget.PinnedRow;

import java.time.DayOfWeek;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

/**
 * Composable and callback lambdas shared by several screens; {@link #kind} selects which body runs.
 */
public final class ContentSwitchLambda implements Function3 {
   /**
    * Picks the branch in invoke: 0 to 9 each have their own body, and any other value runs the
    * disclosure body in the default branch.
    */
   public final byte kind;
   /**
    * First captured value, cast in invoke to whatever the kind needs, for example the title String
    * for kind 0, the AccountInfo for kind 1 and the callback for kind 2.
    */
   public final Object primary;
   /**
    * Second captured value, cast per kind, for example the subtitle for kind 0, the SyncStatus for
    * kind 1 and the EntryRef whose ids kind 2 forwards.
    */
   public final Object secondary;

   /**
    * Takes kind as the last argument and checks nothing, so a primary or secondary of the wrong
    * type only fails, with a ClassCastException, when invoke casts it.
    */
   public ContentSwitchLambda(Object primary, Object secondary, byte kind) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
   }

   /**
    * For composable kinds, arg1 is the Composer and arg2 the Integer change mask; arg0 is a
    * RowScope for kind 5, PaddingValues for kind 4, a String for kind 2, and unused elsewhere. The
    * result is Unit except for kind 5 (the widget function's result), kind 9 (a Modifier) and a
    * sync status of an unmatched type (null).
    */
   @Override
   public final Object invoke(Object arg0, Object arg1, Object arg2) {
      byte kind = this.kind;
      // Node factory used only when the composer is inserting a new layout node; read once here so
      // every branch can share it.
      Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
      Modifier base = Modifier.Companion;
      // Sentinel that rememberedValue returns for a slot never written, compared by identity below
      // to decide when a value must be built and stored.
      Object empty = Composer.Companion.getEmpty();
      Unit unit = Unit.INSTANCE;
      Object secondary = this.secondary;
      Object primary = this.primary;
      // Each case casts primary and secondary to its own types, so the kind given at construction
      // must match the values passed with it.
      switch (kind) {
         case 0: {
            String title = (String) primary;
            String subtitle = (String) secondary;
            int changed = (Integer) arg2;
            // The body may skip only when bits 0 and 4 of the mask read exactly 16. For example,
            // changed = 16 gives 16 & 0x11 = 16, so active is false and shouldExecute may skip;
            // changed = 17 gives 17, which forces the body to run.
            boolean active = (changed & 0x11) != 16;
            Composer impl = (Composer) arg1;
            // When shouldExecute returns false, skipToGroupEnd in the else branch keeps what the
            // previous composition emitted for this group.
            if (impl.shouldExecute(active, changed & 1)) {
               // Vertical stack padded by 16 whose SpacedArrangement is built from 4 and a fresh
               // AlignmentLambda of kind 5.
               Modifier padded = PaddingModifiers.padding(base, 16.0F);
               AlignmentLambda spacingAlignment = new AlignmentLambda((byte) 5);
               MeasurePolicy policy = ColumnKt.columnMeasurePolicy(
                  new SpacedArrangement(4.0F, true, spacingAlignment), LayoutConstants.ALIGN_START, impl, 6);
               // The composite key hash, locals and materialized modifier are read before the node
               // is opened so they can be written into it just after.
               int keyHash = Long.hashCode(impl.getCompositeKeyHashCode());
               CompositionLocalMap locals = impl.getCurrentCompositionLocalMap();
               Modifier materialized = ComposedModifierChain.materialize(impl, padded);
               // Reuses the existing layout node during recomposition and creates one with
               // nodeFactory only while inserting; the matching endNode must come after all
               // children.
               impl.startReusableNode();
               if (impl.getInserting()) {
                  impl.createNode(nodeFactory);
               } else {
                  impl.useNode();
               }

               // The setters run in a fixed order in every branch: measure policy, composition
               // locals, key hash, then finish, then the modifier.
               ComposeNodeSetter.set(impl, LayoutConstants.SET_MEASURE_POLICY, policy);
               ComposeNodeSetter.set(impl, LayoutConstants.SET_LOCALS, locals);
               Integer boxedHash = keyHash;
               ComposeNodeSetter.set(impl, LayoutConstants.SET_KEY_HASH, boxedHash);
               ComposeNodeSetter.finish(impl);
               ComposeNodeSetter.set(impl, LayoutConstants.SET_MODIFIER, materialized);
               // Text styles come from a composition local, so each text follows whatever
               // typography is provided above this call.
               CompositionLocal typographyKey = AppTypography.LOCAL;
               // Title in the typography's subtitle style; the zero and null arguments are passed
               // through to the callee unchanged.
               Dialogs.text(
                  title,
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  ((AppTypographyHolder) impl.consume(typographyKey)).subtitle,
                  impl,
                  0,
                  0,
                  131070
               );
               TextStyle bodyStyle = ((AppTypographyHolder) impl.consume(typographyKey)).body;
               // Subtitle in the body style, coloured with the theme's muted text colour read from
               // AppColorsKey.
               Dialogs.text(
                  subtitle,
                  null,
                  ((AppColors) impl.consume(AppColorsKey.LOCAL)).mutedText,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  bodyStyle,
                  impl,
                  0,
                  0,
                  131066
               );
               // Closes the column opened by startReusableNode, which makes both texts its
               // children.
               impl.endNode();
            } else {
               impl.skipToGroupEnd();
            }

            return unit;
         }
         case 1: {
            // Account header: a full-width row with an optional avatar and a column of name,
            // signed-in line and sync status.
            AccountInfo account = (AccountInfo) primary;
            SyncStatus status = (SyncStatus) secondary;
            int changed = (Integer) arg2;
            boolean active = (changed & 0x11) != 16;
            int skipBit = changed & 1;
            Composer impl = (Composer) arg1;
            if (impl.shouldExecute(active, skipBit)) {
               // Row filling the full width with padding 16, its children centred vertically and
               // spaced by a SpacedArrangement built from 12.
               Modifier padded = PaddingModifiers.padding(SizeKt.fillMaxWidth(base, 1.0F), 16.0F);
               Alignment.Vertical centerVertically = LayoutConstants.ALIGN_CENTER_VERTICAL;
               AlignmentLambda spacingAlignment = new AlignmentLambda((byte) 5);
               MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(
                  new SpacedArrangement(12.0F, true, spacingAlignment), centerVertically, impl, 54);
               int keyHash = Long.hashCode(impl.getCompositeKeyHashCode());
               CompositionLocalMap locals = impl.getCurrentCompositionLocalMap();
               Modifier materialized = ComposedModifierChain.materialize(impl, padded);
               impl.startReusableNode();
               if (impl.getInserting()) {
                  impl.createNode(nodeFactory);
               } else {
                  impl.useNode();
               }

               Function2 setMeasurePolicy = LayoutConstants.SET_MEASURE_POLICY;
               ComposeNodeSetter.set(impl, setMeasurePolicy, rowPolicy);
               Function2 setLocals = LayoutConstants.SET_LOCALS;
               ComposeNodeSetter.set(impl, setLocals, locals);
               Integer boxedHash = keyHash;
               Function2 setKeyHash = LayoutConstants.SET_KEY_HASH;
               ComposeNodeSetter.set(impl, setKeyHash, boxedHash);
               ComposeNodeSetter.finish(impl);
               Function2 setModifier = LayoutConstants.SET_MODIFIER;
               ComposeNodeSetter.set(impl, setModifier, materialized);
               // The e-mail is read once and reused for the name fallback and the signed-in line.
               String photoUrl = account.photoUrl;
               String email = account.email;
               // Both branches open and close a replace group with distinct keys, so adding or
               // dropping the avatar changes only this group and not the slots of later children.
               if (photoUrl != null) {
                  impl.startReplaceGroup(-62741205);
                  String avatarUrl = account.photoUrl;
                  // Avatar sized 40 through PaddingModifiers.size and clipped to a circle.
                  Modifier avatarModifier = ClipKt.clip(PaddingModifiers.size(base, 40.0F), RoundedCornerShapeKt.getCircleShape());
                  // The image loader is the singleton for the Context taken from the local
                  // context, so the avatar uses the app-wide loader.
                  RemoteImages.image(
                     avatarUrl, null, SingletonImageLoader.get((Context) impl.consume(AndroidCompositionLocals_androidKt.getLocalContext())), avatarModifier, impl, 48, 0);
                  impl.endReplaceGroup();
               } else {
                  impl.startReplaceGroup(-62368337);
                  impl.endReplaceGroup();
               }

               // Weight 1 lets the text column take the width the avatar leaves in the row.
               Modifier weight = new LayoutWeightElement(1.0F, true);
               MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.TOP, LayoutConstants.ALIGN_START, impl, 0);
               int innerKeyHash = Long.hashCode(impl.getCompositeKeyHashCode());
               CompositionLocalMap innerLocals = impl.getCurrentCompositionLocalMap();
               Modifier innerMaterialized = ComposedModifierChain.materialize(impl, weight);
               impl.startReusableNode();
               if (impl.getInserting()) {
                  impl.createNode(nodeFactory);
               } else {
                  impl.useNode();
               }

               ComposeNodeSetter.set(impl, setMeasurePolicy, columnPolicy);
               ComposeNodeSetter.set(impl, setLocals, innerLocals);
               // The inner column gets the same setup as the row, with the key hash applied
               // through a helper instead of the set and finish pair.
               ComposeNodeSetter.applyCompositeKeyHash(innerKeyHash, impl, setKeyHash, impl);
               ComposeNodeSetter.set(impl, setModifier, innerMaterialized);
               String displayName = account.displayName;
               // Falls back to the e-mail, then to an empty name.
               String shownName = displayName == null ? email == null ? "" : email : displayName;
               // Name text in subtitle style, falling back as described on the line above.
               CompositionLocal typographyKey = AppTypography.LOCAL;
               Dialogs.text(
                  shownName,
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  ((AppTypographyHolder) impl.consume(typographyKey)).subtitle,
                  impl,
                  0,
                  0,
                  131070
               );
               // The e-mail, or an empty string when it is null, is formatted into the signed-in
               // resource string.
               String signedInAs = Strings2.format(
                  R.string.account_signed_in_as, new Object[]{email == null ? "" : email}, impl);
               TextStyle captionStyle = ((AppTypographyHolder) impl.consume(typographyKey)).caption;
               CompositionLocal colorsKey = AppColorsKey.LOCAL;
               Dialogs.text(
                  signedInAs,
                  null,
                  ((AppColors) impl.consume(colorsKey)).mutedText,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  captionStyle,
                  impl,
                  0,
                  0,
                  131066
               );
               int groupKey;
               int messageRes;
               String statusText;
               // Each status type maps to one string: SyncIdle and SyncInProgress to their own
               // messages, SyncChoiceNeeded (final else) to the choice title, SyncSynced to a
               // formatted time, and SyncFailed to a string per failure reason.
               if (status instanceof SyncIdle) {
                  groupKey = -1960335649;
                  messageRes = R.string.sync_idle;
                  statusText = ComposeHelpers.groupedString(impl, groupKey, messageRes, impl, false);
               } else if (status instanceof SyncInProgress) {
                  groupKey = -1960333594;
                  messageRes = R.string.sync_in_progress;
                  statusText = ComposeHelpers.groupedString(impl, groupKey, messageRes, impl, false);
               } else if (!(status instanceof SyncChoiceNeeded)) {
                  if (status instanceof SyncSynced) {
                     // The outer group wraps this whole branch; the inner group holds only the
                     // formatting call and closes before the null check.
                     impl.startReplaceGroup(-640643059);
                     Object[] formatArgs = new Object[1];
                     Number syncedAt = ((SyncSynced) status).timestamp;
                     impl.startReplaceGroup(-640613888);
                     // The timestamp is turned into text by TimeFormatter and passed as the single
                     // format argument of the last-synced string.
                     formatArgs[0] = TimeFormatter.format(syncedAt.longValue());
                     statusText = Strings2.format(R.string.sync_last_synced, formatArgs, impl);
                     impl.endReplaceGroup();
                     // If formatting yields null, the never-synced string is used instead;
                     // otherwise an empty group with its own key keeps the group layout the same
                     // either way.
                     if (statusText == null) {
                        statusText = ComposeHelpers.groupedString(impl, -1960324928, R.string.sync_never, impl, false);
                     } else {
                        impl.startReplaceGroup(-1960328555);
                        impl.endReplaceGroup();
                     }

                     impl.endReplaceGroup();
                  } else {
                     // A status of any type not tested above opens and closes an empty group,
                     // calls Unreachable.fail and returns null from invoke.
                     if (!(status instanceof SyncFailed)) {
                        impl.startReplaceGroup(-1960336073);
                        impl.endReplaceGroup();
                        Unreachable.fail();
                        return null;
                     }

                     impl.startReplaceGroup(-640455261);
                     // Failure text is chosen by the reason's ordinal, so it depends on the enum's
                     // declaration order: 0 offline, 1 unauthorized, 2 rejected, 3 newer, 4
                     // unknown. Any other ordinal fails as above; reordering the enum changes the
                     // message shown.
                     int ordinal = ((SyncFailed) status).reason.ordinal();
                     int failureKey;
                     int failureRes;
                     if (ordinal != 0) {
                        if (ordinal != 1) {
                           if (ordinal != 2) {
                              if (ordinal != 3) {
                                 if (ordinal != 4) {
                                    impl.startReplaceGroup(-1960322497);
                                    impl.endReplaceGroup();
                                    Unreachable.fail();
                                    return null;
                                 }

                                 failureKey = -1960311095;
                                 failureRes = R.string.sync_failed_unknown;
                              } else {
                                 failureKey = -1960313465;
                                 failureRes = R.string.sync_failed_newer;
                              }
                           } else {
                              failureKey = -1960316054;
                              failureRes = R.string.sync_failed_rejected;
                           }
                        } else {
                           failureKey = -1960318674;
                           failureRes = R.string.sync_failed_unauthorized;
                        }
                     } else {
                        failureKey = -1960321271;
                        failureRes = R.string.sync_failed_offline;
                     }

                     // Each reason uses its own group key, so moving between reasons replaces the
                     // text group.
                     statusText = ComposeHelpers.groupedString(impl, failureKey, failureRes, impl, false);
                     impl.endReplaceGroup();
                  }
               } else {
                  groupKey = -1960331193;
                  messageRes = R.string.sync_choice_title;
                  statusText = ComposeHelpers.groupedString(impl, groupKey, messageRes, impl, false);
               }

               TextStyle statusStyle = ((AppTypographyHolder) impl.consume(typographyKey)).caption;
               long statusColor;
               // Only SyncFailed statuses get the error colour; every other status uses the muted
               // colour, each inside its own replace group.
               if (status instanceof SyncFailed) {
                  impl.startReplaceGroup(872480598);
                  statusColor = ((AppColors) impl.consume(colorsKey)).error;
                  impl.endReplaceGroup();
               } else {
                  impl.startReplaceGroup(872565259);
                  statusColor = ((AppColors) impl.consume(colorsKey)).mutedText;
                  impl.endReplaceGroup();
               }

               // Status line in caption style with the colour chosen above.
               Dialogs.text(
                  statusText,
                  null,
                  statusColor,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  statusStyle,
                  impl,
                  0,
                  0,
                  131066
               );
               // The first endNode closes the inner column and the second the outer row, in
               // reverse of the order they were opened.
               impl.endNode();
               impl.endNode();
            } else {
               impl.skipToGroupEnd();
            }

            return unit;
         }
         case 2: {
            // Does no composition: forwards the entry's owner and entry ids, then the three string
            // arguments in order, to the five-argument callback.
            Function5 callback = (Function5) primary;
            EntryRef entry = (EntryRef) secondary;
            String first = (String) arg0;
            String second = (String) arg1;
            String third = (String) arg2;
            callback.invoke(entry.ownerId, entry.entryId, first, second, third);
            return unit;
         }
         case 3: {
            // Builds a list through a caller-supplied builder function and renders it against the
            // ItemSource.
            Function1 build = (Function1) primary;
            ItemSource source = (ItemSource) secondary;
            int changed = (Integer) arg2;
            boolean active = (changed & 0x11) != 16;
            int skipBit = changed & 1;
            Composer impl = (Composer) arg1;
            if (impl.shouldExecute(active, skipBit)) {
               // One ItemCollector is created the first time and kept in the slot for later
               // recompositions.
               Object remembered = impl.rememberedValue();
               if (remembered == empty) {
                  remembered = new ItemCollector();
                  impl.updateRememberedValue(remembered);
               }

               ItemCollector collector = (ItemCollector) remembered;
               // Cleared before the builder runs, so entries from the previous composition are not
               // kept and do not pile up.
               collector.items.clear();
               // The builder fills the collector, and only then does render draw it with the
               // source.
               build.invoke(collector);
               collector.render(source, impl, 0);
            } else {
               impl.skipToGroupEnd();
            }

            return unit;
         }
         case 4: {
            // Help screen: a scrollable column of intro text, the ask form, a topics heading,
            // seven help entries and an about text.
            AskState askState = (AskState) primary;
            Function1 onAsk = (Function1) secondary;
            PaddingValues contentPadding = (PaddingValues) arg0;
            Composer composer = (Composer) arg1;
            int changed = (Integer) arg2;
            // When the caller has not settled the padding's bits, they are set by comparing
            // contentPadding: 4 if it changed, 2 if not.
            if ((changed & 6) == 0) {
               changed |= composer.changed(contentPadding) ? 4 : 2;
            }

            // Skipping now also needs bit 1 (padding unchanged). For example, an incoming 16 with
            // unchanged padding becomes 18, and 18 & 0x13 = 18, so active is false; with changed
            // padding it becomes 20, and 20 & 0x13 = 16, so the body runs.
            boolean active = (changed & 0x13) != 18;
            int skipBit = changed & 1;
            Composer impl = composer;
            if (impl.shouldExecute(active, skipBit)) {
               Modifier modifierBase = Modifier.Companion;
               // The scaffold's content padding is applied first, then the remembered vertical
               // scroll, then symmetric padding of 16 through PaddingModifiers.
               Modifier scrollPadded = PaddingModifiers.paddingSymmetric(
                  Modifiers.applyScroll(
                     PaddingModifiers.padding(modifierBase, contentPadding), Modifiers.rememberScrollState(impl), true),
                  16.0F,
                  0.0F,
                  2
               );
               MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangements.TOP, LayoutConstants.ALIGN_START, impl, 0);
               int keyHash = Long.hashCode(impl.getCompositeKeyHashCode());
               CompositionLocalMap locals = impl.getCurrentCompositionLocalMap();
               Modifier materialized = ComposedModifierChain.materialize(impl, scrollPadded);
               impl.startReusableNode();
               if (impl.getInserting()) {
                  impl.createNode(nodeFactory);
               } else {
                  impl.useNode();
               }

               ComposeNodeSetter.set(impl, LayoutConstants.SET_MEASURE_POLICY, policy);
               ComposeNodeSetter.set(impl, LayoutConstants.SET_LOCALS, locals);
               Integer boxedHash = keyHash;
               ComposeNodeSetter.set(impl, LayoutConstants.SET_KEY_HASH, boxedHash);
               ComposeNodeSetter.finish(impl);
               ComposeNodeSetter.set(impl, LayoutConstants.SET_MODIFIER, materialized);
               // Intro text in body style; the text's own padding comes from
               // PaddingModifiers.padding with the values shown.
               String intro = Strings2.get(impl, R.string.help_ask_intro);
               CompositionLocal typographyKey = AppTypography.LOCAL;
               TextStyle bodyStyle = ((AppTypographyHolder) impl.consume(typographyKey)).body;
               Dialogs.text(
                  intro,
                  PaddingModifiers.padding(modifierBase, 0.0F, 16.0F, 0.0F, 0.0F, 13),
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  bodyStyle,
                  impl,
                  0,
                  0,
                  131068
               );
               // The ask form gets the caller's state and callback; what submitting does is left
               // to onAsk.
               SharedComposables.askForm(askState, onAsk, impl, 0);
               String topics = Strings2.get(impl, R.string.help_ask_topics);
               TextStyle subtitleStyle = ((AppTypographyHolder) impl.consume(typographyKey)).subtitle;
               Modifier topicsPadding = PaddingModifiers.padding(modifierBase, 0.0F, 24.0F, 0.0F, 0.0F, 13);
               // The semantics lambda captures nothing but its kind byte, so it is remembered once
               // without a key.
               Object headingSemantics = impl.rememberedValue();
               if (headingSemantics == empty) {
                  headingSemantics = new HeadingLambda((byte) 27);
                  impl.updateRememberedValue(headingSemantics);
               }

               // Topics heading in subtitle style, with the remembered lambda applied as its
               // semantics.
               Dialogs.text(
                  topics,
                  SemanticsModifierKt.semantics(topicsPadding, false, (Function1) headingSemantics),
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  subtitleStyle,
                  impl,
                  0,
                  0,
                  131068
               );
               // The help entries appear in the column in call order; each takes a title and a
               // body string resource.
               ScreenParts.helpEntry(R.string.help_how_title, R.string.help_how_body, impl, 0);
               ScreenParts.helpEntry(R.string.help_vpn_sees_title, R.string.help_vpn_sees_body, impl, 0);
               ScreenParts.helpEntry(R.string.help_one_vpn_title, R.string.help_one_vpn_body, impl, 0);
               ScreenParts.helpEntry(R.string.help_shared_uid_title, R.string.help_shared_uid_body, impl, 0);
               ScreenParts.helpEntry(R.string.help_still_shows_title, R.string.help_still_shows_body, impl, 0);
               ScreenParts.helpEntry(R.string.help_vpn_notice_title, R.string.help_vpn_notice_body, impl, 0);
               ScreenParts.helpEntry(R.string.help_dns_title, R.string.help_dns_body, impl, 0);
               // About text with symmetric padding from the helper, in body style and muted
               // colour.
               String about = Strings2.get(impl, R.string.settings_about_body);
               TextStyle aboutStyle = ((AppTypographyHolder) impl.consume(typographyKey)).body;
               long aboutColor = ((AppColors) impl.consume(AppColorsKey.LOCAL)).mutedText;
               Dialogs.text(
                  about,
                  PaddingModifiers.paddingSymmetric(modifierBase, 0.0F, 24.0F, 1),
                  aboutColor,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  aboutStyle,
                  impl,
                  0,
                  0,
                  131064
               );
               // Closes the scrolling column, which holds every element emitted since it was
               // opened.
               impl.endNode();
            } else {
               impl.skipToGroupEnd();
            }

            return unit;
         }
         case 5:
            // Passes the pinned row, the Context and all three arguments to the widget function
            // and returns its result as is.
            return NetCageWidgetKt.pinnedRowContent((PinnedRow) primary, (Context) secondary, (RowScope) arg0, (Composer) arg1, (Integer) arg2);
         case 6: {
            // A row of filter chips: an "any" chip, then one chip per entry of
            // ChipOptions.ENTRIES, with selectedKey marking the active one.
            String selectedKey = (String) primary;
            Function1 onSelect = (Function1) secondary;
            int changed = (Integer) arg2;
            boolean active = (changed & 0x11) != 16;
            int skipBit = changed & 1;
            Composer impl = (Composer) arg1;
            if (impl.shouldExecute(active, skipBit)) {
               // A blank selectedKey marks the "any" chip as selected.
               boolean noneSelected = Strings.isBlank(selectedKey);
               boolean callbackChanged = impl.changed(onSelect);
               Object clearAction = impl.rememberedValue();
               // The clear action wraps onSelect and is rebuilt only when onSelect changes or the
               // slot is empty.
               if (callbackChanged || clearAction == empty) {
                  clearAction = new CallbackLambda(onSelect, (byte) 14);
                  impl.updateRememberedValue(clearAction);
               }

               Chips.filterChip(noneSelected, (Function0) clearAction, ChipLabels.ANY_LABEL, null, false, null, null, null, null, impl, 384, 4088);
               // Each entry pairs an option key with a string resource id; the chips appear in
               // list order.
               for (Pair option : (List<Pair>) ChipOptions.ENTRIES) {
                  String optionKey = (String) option.getFirst();
                  String label = Strings2.get(impl, ((Number) option.getSecond()).intValue());
                  // selectedKey.equals is called on the key itself, so it must not be null once
                  // the list has an entry.
                  boolean selected = selectedKey.equals(optionKey);
                  // Remembered slots in this loop match by position, so each chip reuses the
                  // action from the same index; a change in onSelect or in the key at that index
                  // rebuilds it.
                  boolean selectChanged = impl.changed(onSelect) | impl.changed(optionKey);
                  Object selectAction = impl.rememberedValue();
                  if (selectChanged || selectAction == empty) {
                     selectAction = new SelectLambda(onSelect, optionKey, (byte) 9);
                     impl.updateRememberedValue(selectAction);
                  }

                  Function0 onClick = (Function0) selectAction;
                  // The label content is a composable lambda remembered under a fixed key and
                  // built from the option key.
                  ComposableLambda chipLabel = ComposableLambdaKt.rememberComposableLambda(-763554382, true, new OptionLabelLambda(optionKey, (byte) 3), impl, 54);
                  boolean labelChanged = impl.changed(label);
                  Object description = impl.rememberedValue();
                  // The semantics description depends only on the label, so it is rebuilt when the
                  // resolved label text changes.
                  if (labelChanged || description == empty) {
                     description = new DescriptionLambda(label, (byte) 14);
                     impl.updateRememberedValue(description);
                  }

                  Chips.filterChip(
                     selected,
                     onClick,
                     chipLabel,
                     SemanticsModifierKt.semantics(base, false, (Function1) description),
                     false,
                     null,
                     null,
                     null,
                     null,
                     impl,
                     384,
                     4080
                  );
               }
            } else {
               impl.skipToGroupEnd();
            }

            return unit;
         }
         case 7: {
            // Licence gate: padded column with the app badge, a bold headline title, a body text,
            // a full-width unlock button and a caption.
            String title = (String) primary;
            Function0 onUnlock = (Function0) secondary;
            int changed = (Integer) arg2;
            boolean active = (changed & 0x11) != 16;
            int skipBit = changed & 1;
            Composer impl = (Composer) arg1;
            if (impl.shouldExecute(active, skipBit)) {
               // Padding 28 through PaddingModifiers, with a SpacedArrangement built from 16.
               Modifier padded = PaddingModifiers.padding(base, 28.0F);
               AlignmentLambda spacingAlignment = new AlignmentLambda((byte) 5);
               MeasurePolicy policy = ColumnKt.columnMeasurePolicy(
                  new SpacedArrangement(16.0F, true, spacingAlignment), LayoutConstants.ALIGN_START, impl, 6);
               int keyHash = Long.hashCode(impl.getCompositeKeyHashCode());
               CompositionLocalMap locals = impl.getCurrentCompositionLocalMap();
               Modifier materialized = ComposedModifierChain.materialize(impl, padded);
               impl.startReusableNode();
               if (impl.getInserting()) {
                  impl.createNode(nodeFactory);
               } else {
                  impl.useNode();
               }

               ComposeNodeSetter.set(impl, LayoutConstants.SET_MEASURE_POLICY, policy);
               ComposeNodeSetter.set(impl, LayoutConstants.SET_LOCALS, locals);
               Integer boxedHash = keyHash;
               ComposeNodeSetter.set(impl, LayoutConstants.SET_KEY_HASH, boxedHash);
               ComposeNodeSetter.finish(impl);
               ComposeNodeSetter.set(impl, LayoutConstants.SET_MODIFIER, materialized);
               ScreenParts.appBadge(impl, 0);
               CompositionLocal typographyKey = AppTypography.LOCAL;
               TextStyle headlineStyle = ((AppTypographyHolder) impl.consume(typographyKey)).headline;
               // Title in headline style with bold weight passed explicitly.
               Dialogs.text(
                  title,
                  null,
                  0L,
                  0L,
                  FontWeight.Companion.getBold(),
                  null,
                  0L,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  headlineStyle,
                  impl,
                  1572864,
                  0,
                  131006
               );
               String body = Strings2.get(impl, R.string.licence_gate_body);
               TextStyle bodyLargeStyle = ((AppTypographyHolder) impl.consume(typographyKey)).bodyLarge;
               CompositionLocal colorsKey = AppColorsKey.LOCAL;
               Dialogs.text(
                  body,
                  null,
                  ((AppColors) impl.consume(colorsKey)).mutedText,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  bodyLargeStyle,
                  impl,
                  0,
                  0,
                  131066
               );
               // Button filling the width at height 52; clicking calls onUnlock, and the shared
               // licence content draws its label.
               ComposeWidgets.button(
                  onUnlock,
                  PaddingModifiers.height(SizeKt.fillMaxWidth(base, 1.0F), 52.0F),
                  false,
                  null,
                  null,
                  null,
                  null,
                  null,
                  SharedComposables.licenceButtonContent,
                  impl,
                  805306416,
                  508
               );
               // Caption text in caption style and muted colour.
               String cages = Strings2.get(impl, R.string.licence_gate_cages);
               TextStyle captionStyle = ((AppTypographyHolder) impl.consume(typographyKey)).caption;
               Dialogs.text(
                  cages,
                  null,
                  ((AppColors) impl.consume(colorsKey)).mutedText,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  captionStyle,
                  impl,
                  0,
                  0,
                  131066
               );
               // Closes the gate column after the caption.
               impl.endNode();
            } else {
               impl.skipToGroupEnd();
            }

            return unit;
         }
         case 8: {
            // One filter chip per day of the week, each selected according to the schedule's bit
            // mask.
            MutableIntState schedule = (MutableIntState) primary;
            Locale locale = (Locale) secondary;
            int changed = (Integer) arg2;
            boolean active = (changed & 0x11) != 16;
            int skipBit = changed & 1;
            Composer impl = (Composer) arg1;
            if (impl.shouldExecute(active, skipBit)) {
               // Days appear in the order WeekOrder.DAYS gives them.
               for (DayOfWeek day : (Iterable<DayOfWeek>) WeekOrder.DAYS) {
                  // The mask is read anew for each day. For example, mask 5 (binary 101) selects
                  // MONDAY (value 1, bit 0) and WEDNESDAY (value 3, bit 2); SUNDAY (value 7) uses
                  // bit 6, worth 64.
                  int dayMask = schedule.getIntValue();
                  // Bit (day value - 1) marks the day as enabled.
                  boolean selected = (dayMask & 1 << day.getValue() - 1) != 0;
                  // The click action is rebuilt when the schedule state or the day ordinal at this
                  // position changes.
                  boolean dayChanged = impl.changed(schedule) | impl.changed(day.ordinal());
                  Object toggle = impl.rememberedValue();
                  if (dayChanged || toggle == empty) {
                     toggle = new DispatchLambda2(day, schedule, (byte) 14);
                     impl.updateRememberedValue(toggle);
                  }

                  // The label content is a remembered composable lambda built from the day and the
                  // locale.
                  Chips.filterChip(
                     selected,
                     (Function0) toggle,
                     ComposableLambdaKt.rememberComposableLambda(-361671657, true, new DayLabelLambda(day, locale, (byte) 29), impl, 54),
                     null,
                     false,
                     null,
                     null,
                     null,
                     null,
                     impl,
                     384,
                     4088
                  );
               }
            } else {
               impl.skipToGroupEnd();
            }

            return unit;
         }
         case 9: {
            // Produces a Modifier whose value follows an animation toward the target offset; arg0
            // and the change mask are not read.
            Function0 target = (Function0) primary;
            Function1 modifierFactory = (Function1) secondary;
            Composer impl = (Composer) arg1;
            // This branch does no skip check and always runs inside its own replace group, which
            // is closed just before returning.
            impl.startReplaceGroup(759876635);
            Object remembered = impl.rememberedValue();
            if (remembered == empty) {
               // The derived state is remembered with no key, so the target lambda passed on first
               // composition is the one kept.
               remembered = StateFactory.derivedState(target);
               impl.updateRememberedValue(remembered);
            }

            ObservedState targetState = (ObservedState) remembered;
            Object rememberedAnimation = impl.rememberedValue();
            if (rememberedAnimation == empty) {
               // The animation starts at the target's current value, with a fixed threshold and
               // the offset converter.
               PackedOffset initial = (PackedOffset) targetState.getValue();
               long packed = initial.packedValue;
               TwoWayConverter converter = Converters.OFFSET;
               PackedOffset threshold = new PackedOffset(4333543705419175690L);
               rememberedAnimation = new AnimatedValue(initial, converter, threshold, 8);
               impl.updateRememberedValue(rememberedAnimation);
            }

            AnimatedValue animation = (AnimatedValue) rememberedAnimation;
            // The launched effect lambda is rebuilt only when the animation instance differs from
            // the one last seen.
            boolean animationChanged = impl.changedInstance(animation);
            Object effect = impl.rememberedValue();
            if (animationChanged || effect == empty) {
               effect = new AnimateToTargetLambda(targetState, animation, null, (byte) 28);
               impl.updateRememberedValue(effect);
            }

            // Keeps the animation following the target; the factory reads the animated value.
            EffectsKt.LaunchedEffect(unit, (Function2) effect, impl, 6);
            // The reader lambda wraps the animation's state and is rebuilt when that state object
            // changes.
            AnimatedState animatedState = animation.state;
            boolean stateChanged = impl.changed(animatedState);
            Object reader = impl.rememberedValue();
            if (stateChanged || reader == empty) {
               reader = new ValueReader(animatedState, (byte) 7);
               impl.updateRememberedValue(reader);
            }

            // The caller's factory receives the reader and returns the Modifier that this branch
            // passes back as the result of invoke.
            Modifier result = (Modifier) modifierFactory.invoke((Function0) reader);
            impl.endReplaceGroup();
            return result;
         }
         default: {
            // Disclosure sheet: a padded column with a title, a body and a row of decline and
            // accept buttons.
            Function0 onDecline = (Function0) primary;
            Function0 onAccept = (Function0) secondary;
            int changed = (Integer) arg2;
            boolean active = (changed & 0x11) != 16;
            int skipBit = changed & 1;
            Composer impl = (Composer) arg1;
            if (impl.shouldExecute(active, skipBit)) {
               // Full width with horizontal padding 24, then navigation bar inset padding, then a
               // further 32 through the helper.
               Modifier horizontalPadded = PaddingModifiers.paddingSymmetric(SizeKt.fillMaxWidth(base, 1.0F), 24.0F, 0.0F, 2);
               WeakHashMap holders = InsetsRegistry.HOLDERS;
               InsetsValue navigationInsets = InsetsHolders.current(impl).navigationBars;
               Modifier insetPadded = PaddingModifiers.padding(
                  ModifierChains.append(horizontalPadded, new InsetsPaddingElement(navigationInsets, 32)), 0.0F, 0.0F, 0.0F, 32.0F, 7);
               AlignmentLambda spacingAlignment = new AlignmentLambda((byte) 5);
               MeasurePolicy policy = ColumnKt.columnMeasurePolicy(
                  new SpacedArrangement(12.0F, true, spacingAlignment), LayoutConstants.ALIGN_START, impl, 0);
               int keyHash = Long.hashCode(impl.getCompositeKeyHashCode());
               CompositionLocalMap locals = impl.getCurrentCompositionLocalMap();
               Modifier materialized = ComposedModifierChain.materialize(impl, insetPadded);
               impl.startReusableNode();
               if (impl.getInserting()) {
                  impl.createNode(nodeFactory);
               } else {
                  impl.useNode();
               }

               Function2 setMeasurePolicy = LayoutConstants.SET_MEASURE_POLICY;
               ComposeNodeSetter.set(impl, setMeasurePolicy, policy);
               Function2 setLocals = LayoutConstants.SET_LOCALS;
               ComposeNodeSetter.set(impl, setLocals, locals);
               Integer boxedHash = keyHash;
               Function2 setKeyHash = LayoutConstants.SET_KEY_HASH;
               ComposeNodeSetter.set(impl, setKeyHash, boxedHash);
               ComposeNodeSetter.finish(impl);
               Function2 setModifier = LayoutConstants.SET_MODIFIER;
               ComposeNodeSetter.set(impl, setModifier, materialized);
               // Title in title style, with semantics from a lambda remembered once since it
               // captures only its kind byte.
               String title = Strings2.get(impl, R.string.disclosure_title);
               CompositionLocal typographyKey = AppTypography.LOCAL;
               TextStyle titleStyle = ((AppTypographyHolder) impl.consume(typographyKey)).title;
               Object titleSemantics = impl.rememberedValue();
               if (titleSemantics == empty) {
                  titleSemantics = new TitleSemanticsLambda((byte) 28);
                  impl.updateRememberedValue(titleSemantics);
               }

               Dialogs.text(
                  title,
                  SemanticsModifierKt.semantics(base, false, (Function1) titleSemantics),
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  titleStyle,
                  impl,
                  0,
                  0,
                  131068
               );
               // Body text in body style with no extra modifier.
               Dialogs.text(
                  Strings2.get(impl, R.string.disclosure_body),
                  null,
                  0L,
                  0L,
                  null,
                  null,
                  0L,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  ((AppTypographyHolder) impl.consume(typographyKey)).body,
                  impl,
                  0,
                  0,
                  131070
               );
               // Full-width button row aligned to the top, with a SpacedArrangement built from 8
               // and an AlignmentLambda of kind 3.
               Modifier rowModifier = SizeKt.fillMaxWidth(base, 1.0F);
               AlignmentLambda rowAlignment = new AlignmentLambda((byte) 3);
               MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(
                  new SpacedArrangement(8.0F, true, rowAlignment), LayoutConstants.ALIGN_TOP, impl, 0);
               int rowKeyHash = Long.hashCode(impl.getCompositeKeyHashCode());
               CompositionLocalMap rowLocals = impl.getCurrentCompositionLocalMap();
               Modifier rowMaterialized = ComposedModifierChain.materialize(impl, rowModifier);
               impl.startReusableNode();
               if (impl.getInserting()) {
                  impl.createNode(nodeFactory);
               } else {
                  impl.useNode();
               }

               ComposeNodeSetter.set(impl, setMeasurePolicy, rowPolicy);
               ComposeNodeSetter.set(impl, setLocals, rowLocals);
               ComposeNodeSetter.applyCompositeKeyHash(rowKeyHash, impl, setKeyHash, impl);
               ComposeNodeSetter.set(impl, setModifier, rowMaterialized);
               // The decline text button comes first and the accept button second, each calling
               // its own captured callback.
               ComponentHelpers.textButton(onDecline, null, false, null, null, null, DisclosureContent.DECLINE_LABEL, impl, 805306368, 510);
               ComposeWidgets.button(onAccept, null, false, null, null, null, null, null, DisclosureContent.ACCEPT_LABEL, impl, 805306368, 510);
               // The first endNode closes the button row and the second the outer column.
               impl.endNode();
               impl.endNode();
            } else {
               impl.skipToGroupEnd();
            }

            return unit;
         }
      }
   }
}
