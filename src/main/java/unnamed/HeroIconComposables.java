/*
 * Compose UI pieces for a hero status area, plus type, vector and logging helpers. AppIconImage
 * loads a model through Coil's singleton loader, and HeroIconPulse picks an icon per hero state
 * and fades it while loading. HeroMasterSwitch picks container and content colors per state,
 * animates them and draws a card. rememberVectorPainter turns an icon spec into a cached
 * VectorPainter, using appendVectorNodes to build the node tree recursively. buildArgumentMapping
 * and getEffectiveParameters slice and merge type arguments across nesting levels,
 * computeIndicatorBounds narrows a text bounding box to a thin caret, and logAsync hands a log
 * task to an executor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.VectorPainter;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import coil3.compose.AsyncImageModelEqualityDelegate;
import coil3.compose.AsyncImagePainter;
import coil3.compose.LocalAsyncImageModelEqualityDelegateKt;

import com.lordalin.netcage.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.logging.Level;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class HeroIconComposables {
    public static final void AppIconImage(Object model, Modifier modifier, VectorPainter placeholder, VectorPainter error,
            VectorPainter fallback, Composer composer) {
        // The Android Context read from the composition is the key to Coil's process-wide
        // ImageLoader.
        CompositionLocal contextKey = AndroidCompositionLocals_androidKt.getLocalContext();
        Composer composerImpl = composer;
        ImageLoader imageLoader = SingletonImageLoader.get((Context) composerImpl.consume(contextKey));
        // The request carries the model, the equality delegate taken from the composition and the
        // loader, so equal models do not restart a load.
        AsyncImageRequest request = new AsyncImageRequest(model,
                (AsyncImageModelEqualityDelegate) composerImpl.consume(LocalAsyncImageModelEqualityDelegateKt.getLocalAsyncImageModelEqualityDelegate()), imageLoader);
        int defaultValue = ImageDefaults.DEFAULT;
        // Without any painter the library's default transform is used.
        AsyncImageContent.render(request, null, modifier,
                placeholder == null && error == null && fallback == null ? AsyncImagePainter.Companion.getDefaultTransform()
                : new PainterTransform(placeholder, fallback, error, (byte) 14), null, 1.0F, null, 1, true, composerImpl, 48);
    }

    /**
     * Reads its own Compose change bits; changedFlags holds the caller's bits and is passed back
     * unchanged to the restart lambda.
     */
    public static final void HeroIconPulse(HeroState heroState, boolean pulseDisabled, Composer composer, int changedFlags) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-1493545783);
        // Each argument contributes a pair of bits: heroState gives 4 if changed or 2 if not, and
        // pulseDisabled gives 32 if changed or 16 if not.
        int dirty = (composerImpl.changed(heroState) ? 4 : 2) | changedFlags | (composerImpl.changed(pulseDisabled) ? 32 : 16);
        // With both arguments unchanged the masked value is 2 | 16 = 18, so shouldExecute gets
        // false only then with the low bit clear.
        if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // Icon per state: loading uses the factory icon; idle, failed and disabled use the
            // block icon; success uses the annotation default icon; primary and secondary use the
            // preset hero icon. Any other state calls Unreachable.fail and returns.
            boolean isLoading = heroState instanceof HeroLoading;
            ImageVector icon;
            if (isLoading) {
                icon = HeroIconFactory.create();
            } else if (heroState instanceof HeroIdle) {
                icon = MiscUtils.getBlockIcon();
            } else if (!(heroState instanceof HeroFailed) && !(heroState instanceof HeroDisabled)) {
                if (heroState instanceof HeroSuccess) {
                    icon = AnnotationUtils.defaultIcon();
                } else if (heroState.equals(HeroPrimary.INSTANCE)) {
                    icon = IconPresets.defaultHero();
                } else {
                    if (!heroState.equals(HeroSecondary.INSTANCE)) {
                        Unreachable.fail();
                        return;
                    }
                    icon = IconPresets.defaultHero();
                }
            } else {
                icon = MiscUtils.getBlockIcon();
            }
            float alpha;
            // The two branches open groups with different keys, so the animation's remembered
            // slots are tied to the pulsing branch only.
            if (isLoading && !pulseDisabled) {
                composerImpl.startReplaceableGroup(1639341964);
                // Alpha runs from 0.65 to 1.0 over a 1400 ms tween, repeated in reverse; the
                // current frame's value is read from the animation's state.
                alpha = ((Number) Identity.animateFloat(Identity.rememberTransition("heroPulse", composerImpl, 0), 0.65F, 1.0F,
                        AnimationSpecs.repeatable(AnimationSpecs.tween(1400, 6, null), AnimationRepeatMode.Reverse, 4),
                        "heroPulseAlpha", composerImpl, 29112, 0).state.getValue()).floatValue();
                composerImpl.endReplaceableGroup();
            } else {
                composerImpl.startReplaceableGroup(1639822495);
                composerImpl.endReplaceableGroup();
                alpha = 1.0F;
            }
            // Draws the chosen icon with the computed alpha, which stays 1.0 unless the icon is
            // pulsing.
            IconCacheKt.drawIcon(icon, null,
                    AlphaModifiers.alpha(androidx.compose.foundation.layout.b.j(Modifier.Companion, 36.0F), alpha), 0L,
                    composerImpl, 48, 8);
        } else {
            // Nothing changed, so the recorded output of the last pass is kept.
            composerImpl.skipToGroupEnd();
        }
        // The scope is null when nothing read state inside the group; otherwise the lambda
        // re-invokes this function with the same arguments on recomposition.
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new HeroPulseLambda(heroState, pulseDisabled, changedFlags, (byte) 1));
        }
    }

    /**
     * Change bits use one slot per parameter: 0x6 heroState, 0x30 checked, 0x180 onToggle, 0xc00
     * onClick and 0x6000 the modifier.
     */
    public static final void HeroMasterSwitch(HeroState heroState, boolean checked, Function1 onToggle, Function0 onClick,
            Modifier modifier, Composer composer, int changedFlags) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1441131586);
        int dirty;
        // A slot is only computed here when the caller left it empty; a non-zero slot in
        // changedFlags is trusted as given.
        if ((changedFlags & 6) == 0) {
            dirty = (composerImpl.changed(heroState) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= composerImpl.changed(checked) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(onToggle) ? 256 : 128;
        }
        // The modifier slot is always marked as defaulted.
        int flags = ((changedFlags & 0xc00) == 0 ? dirty | (composerImpl.changedInstance(onClick) ? 2048 : 1024) : dirty) | 0x6000;
        Modifier usedModifier;
        // 0x2493 masks the low bit of each slot plus bit 0; 2 + 16 + 128 + 1024 + 8192 = 9362
        // means every argument is unchanged and the low bit is clear.
        if (composerImpl.shouldExecute((flags & 0x2493) != 9362, flags & 1)) {
            // isRtl both feeds the content lambda and chooses the container color animation below.
            HeroColors heroColors = (HeroColors) composerImpl.consume(LocalHeroColors.KEY);
            boolean isRtl = ModifiersKt.isRtl(composerImpl);
            String stringResource = Strings2.get(composerImpl, R.string.hero_master_switch);
            boolean isLoading = heroState instanceof HeroLoading;
            HeroSecondary secondary = HeroSecondary.INSTANCE;
            HeroPrimary primary = HeroPrimary.INSTANCE;
            long containerColor;
            // Container color per state: loading uses containerActive; idle, failed and disabled
            // use containerIdle; success uses secondaryContainer; primary uses primaryContainer;
            // secondary uses surfaceVariant. An unmatched state fails and returns.
            if (isLoading) {
                // Every branch opens and closes its own keyed group, even when empty, so the group
                // structure stays the same whichever state is shown.
                composerImpl.startReplaceableGroup(1947998833);
                composerImpl.endReplaceableGroup();
                containerColor = heroColors.containerActive;
            } else if (heroState instanceof HeroIdle) {
                composerImpl.startReplaceableGroup(1948000816);
                composerImpl.endReplaceableGroup();
                containerColor = heroColors.containerIdle;
            } else if (!(heroState instanceof HeroFailed) && !(heroState instanceof HeroDisabled)) {
                if (heroState instanceof HeroSuccess) {
                    composerImpl.startReplaceableGroup(1948005844);
                    containerColor = ((AppColors) composerImpl.consume(AppColorsKey.KEY)).secondaryContainer;
                    composerImpl.endReplaceableGroup();
                } else if (heroState.equals(primary)) {
                    composerImpl.startReplaceableGroup(1948008594);
                    containerColor = ((AppColors) composerImpl.consume(AppColorsKey.KEY)).primaryContainer;
                    composerImpl.endReplaceableGroup();
                } else {
                    if (!heroState.equals(secondary)) {
                        composerImpl.startReplaceableGroup(1947997395);
                        composerImpl.endReplaceableGroup();
                        Unreachable.fail();
                        return;
                    }
                    composerImpl.startReplaceableGroup(1948011056);
                    containerColor = ((AppColors) composerImpl.consume(AppColorsKey.KEY)).surfaceVariant;
                    composerImpl.endReplaceableGroup();
                }
            } else {
                composerImpl.startReplaceableGroup(1948003408);
                composerImpl.endReplaceableGroup();
                containerColor = heroColors.containerIdle;
            }
            long contentColor;
            // Content color mirrors the container choice: loading uses contentActive; idle, failed
            // and disabled use contentIdle; success, primary and secondary use the matching
            // on-container colors.
            if (isLoading) {
                composerImpl.startReplaceableGroup(1948014771);
                composerImpl.endReplaceableGroup();
                contentColor = heroColors.contentActive;
            } else if (!(heroState instanceof HeroIdle) && !(heroState instanceof HeroFailed) && !(heroState instanceof HeroDisabled)) {
                if (heroState instanceof HeroSuccess) {
                    composerImpl.startReplaceableGroup(1948021270);
                    contentColor = ((AppColors) composerImpl.consume(AppColorsKey.KEY)).onSecondaryContainer;
                    composerImpl.endReplaceableGroup();
                } else if (heroState.equals(primary)) {
                    composerImpl.startReplaceableGroup(1948024116);
                    contentColor = ((AppColors) composerImpl.consume(AppColorsKey.KEY)).onPrimaryContainer;
                    composerImpl.endReplaceableGroup();
                } else {
                    if (!heroState.equals(secondary)) {
                        composerImpl.startReplaceableGroup(1948013323);
                        composerImpl.endReplaceableGroup();
                        Unreachable.fail();
                        return;
                    }
                    composerImpl.startReplaceableGroup(1948026674);
                    contentColor = ((AppColors) composerImpl.consume(AppColorsKey.KEY)).onSurfaceVariant;
                    composerImpl.endReplaceableGroup();
                }
            } else {
                composerImpl.startReplaceableGroup(1948018738);
                composerImpl.endReplaceableGroup();
                contentColor = heroColors.contentIdle;
            }
            // The container color animates with a 200 ms tween when isRtl is true, and otherwise
            // with a spring built from 0.75 and 1500; the content color always uses the 200 ms
            // tween.
            AnimatedState containerState = AnimationHelpers.animateColorAsState(containerColor,
                    isRtl ? AnimationSpecs.tween(200, 6, null) : AnimationSpecs.spring(0.75F, 1500.0F, null, 4),
                    "heroContainer", composerImpl, 384, 8);
            AnimatedState contentState = AnimationHelpers.animateColorAsState(contentColor, AnimationSpecs.tween(200, 6, null),
                    "heroContent", composerImpl, 384, 8);
            Modifier defaultModifier = Modifier.Companion;
            // The card is padded by 16 and 8 and takes its colors from the current animated
            // values. Its elevation is 6 while loading and 1 otherwise, and its content is a
            // remembered lambda capturing the state, direction, handlers, checked flag and label.
            HeroSurfaces.card(PaddingModifiers.padding(androidx.compose.foundation.layout.b.c(defaultModifier, 1.0F), 16.0F, 8.0F), null,
                    SwitchButtonDefaults.colors(((ColorHolder) containerState.getValue()).value,
                            ((ColorHolder) contentState.getValue()).value, composerImpl, 12),
                    SwitchButtonDefaults.elevation(62, isLoading ? 6.0F : 1.0F), null,
                    ComposableLambdaKt.rememberComposableLambda(1282588468, true,
                            new HeroSwitchContent(heroState, isRtl, onClick, checked, onToggle, stringResource), composerImpl, 54),
                    composerImpl, 196608, 18);
            // After an executed pass the restart lambda receives Modifier.Companion; after a
            // skipped pass it receives the caller's modifier.
            usedModifier = defaultModifier;
        } else {
            composerImpl.skipToGroupEnd();
            usedModifier = modifier;
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new HeroMasterSwitchLambda(heroState, checked, onToggle, onClick, usedModifier, changedFlags));
        }
    }

    /**
     * Cuts memberContext's parameter list into consecutive slices, one per nesting level. For
     * example, with 5 parameters, an inner ref with 2 arguments from start 0 takes [0,2). Its
     * outer ref with 3 arguments then takes [2,5), and since 5 matches the size no mismatch is
     * reported. A null ref, or an outer type that is not a ClassTypeRef, returns null and ends the
     * chain.
     */
    public static final ArgumentMapping buildArgumentMapping(MemberContext memberContext, ClassTypeRef classTypeRef, int start) {
        ClassTypeRef outer = null;
        if (classTypeRef == null) {
            return null;
        }
        if (TypeUtils.isError(classTypeRef)) {
            return null;
        }
        List arguments = classTypeRef.getArguments();
        int end = arguments.size() + start;
        if (classTypeRef.isInner()) {
            List parameters = memberContext.getParameters();
            // subList is bounded by the inner ref's own argument count, and the recursion
            // continues from end for the enclosing level.
            List subList = parameters.subList(start, end);
            NamedTypeDescriptor withNoParameters = classTypeRef.withNoParameters();
            if (withNoParameters instanceof ClassTypeRef) {
                outer = (ClassTypeRef) withNoParameters;
            }
            return new ArgumentMapping(classTypeRef, subList, buildArgumentMapping(memberContext, outer, end));
        }
        // The outermost level must end exactly at the list size; otherwise onSizeMismatch is
        // reported, but the slice still runs from start to the end of the list.
        if (end != memberContext.getParameters().size()) {
            ArgumentChecks.onSizeMismatch(classTypeRef);
        }
        List subList2 = memberContext.getParameters().subList(start, memberContext.getParameters().size());
        return new ArgumentMapping(classTypeRef, subList2, null);
    }

    /**
     * Declared arguments are returned untouched unless the ref is inner or its owner is a
     * TypeParamOwner. Otherwise parameters are gathered from the containers in the supertypesOf
     * sequence, without its first element, and appended after the declared arguments.
     */
    public static final List getEffectiveParameters(ClassTypeRef classTypeRef) {
        List arguments = classTypeRef.getArguments();
        if (!classTypeRef.isInner() && !(classTypeRef.withNoParameters() instanceof TypeParamOwner)) {
            return arguments;
        }
        int defaultValue = DescriptorDefaults.DEFAULT;
        ParentSequence parents = SequenceUtils.dropFirst(SequenceUtils.supertypesOf(classTypeRef, TypeTransformers.SUPERTYPE_FILTER), 1);
        LimitedSequence limited = new LimitedSequence(parents, ParentFilters.TAKE_WHILE);
        FilterSequence filtered = new FilterSequence(limited, true, SequenceLambdas.FILTER);
        List fromContainers = SequenceUtils.toList(new FlatMappedSequence(filtered, SequenceLambdas.MAPPER, IteratorFunctions.SEQUENCE));
        // The search builds a fresh sequence without the take-while limit, so the enclosing class
        // may lie beyond the point where container collection stopped.
        Iterator it = SequenceUtils.dropFirst(SequenceUtils.supertypesOf(classTypeRef, TypeTransformers.SUPERTYPE_FILTER), 1).iterator();
        List parameters;
        Object next;
        // Find the first enclosing class declaration.
        do {
            boolean hasNext = it.hasNext();
            parameters = null;
            if (!hasNext) {
                next = null;
                break;
            }
            next = it.next();
        } while (!(next instanceof ClassDecl));
        ClassifierDecl classDecl = (ClassDecl) next;
        if (classDecl != null) {
            TypeConstructorRef typeConstructor = classDecl.getTypeConstructor();
            if (typeConstructor != null) {
                parameters = typeConstructor.getParameters();
            }
        }
        // A missing class, or one without a type constructor, counts as having no parameters.
        if (parameters == null) {
            parameters = EmptyIterable.EMPTY;
        }
        if (fromContainers.isEmpty() && parameters.isEmpty()) {
            List declared = classTypeRef.getArguments();
            return declared;
        }
        // The container parameters come first, then the enclosing class parameters. Each is
        // wrapped together with the count of declared arguments, and the declared arguments are
        // placed before them.
        ArrayList mergeLists = ListUtils.mergeLists(fromContainers, parameters);
        ArrayList arrayList = new ArrayList<>(ListUtils.sizeOf(mergeLists, 10));
        // For example, with 2 declared arguments and 3 collected parameters the result has 5
        // entries: the 2 arguments, then 3 wrappers each holding the count 2.
        for (ModuleDirectory moduleDirectory : (ArrayList<ModuleDirectory>) mergeLists) {
            int size = arguments.size();
            arrayList.add(new ArgumentWrapper(moduleDirectory, classTypeRef, size));
        }
        return ListUtils.mergeLists(arguments, arrayList);
    }

    /**
     * Turns each child of groupData into a render node inserted at the same index in vectorGroup.
     * Path items become TrimPathPainter nodes and nested groups become VectorGroupNode nodes
     * filled by recursion; children of any other type are not inserted.
     */
    public static final void appendVectorNodes(VectorGroupNode vectorGroup, GroupData groupData) {
        ArrayList children = groupData.children;
        int size = children.size();
        for (int i = 0; i < size; i++) {
            VectorItem vectorItem = (VectorItem) children.get(i);
            if (vectorItem instanceof PathItem) {
                TrimPathPainter trimPathPainter = new TrimPathPainter();
                PathItem pathItem = (PathItem) vectorItem;
                trimPathPainter.pathNodes = pathItem.pathData;
                // Each painter property is set and then followed by updateTrimmedPath. Stroke
                // properties also raise strokeStale, and the trim values raise pathStale.
                trimPathPainter.fillStale = true;
                trimPathPainter.updateTrimmedPath();
                boolean evenOdd = pathItem.evenOdd;
                // The path's fill rule follows evenOdd: EVEN_ODD when true, WINDING otherwise.
                trimPathPainter.renderPath.a.setFillType(evenOdd ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
                trimPathPainter.updateTrimmedPath();
                trimPathPainter.updateTrimmedPath();
                trimPathPainter.fillBrush = pathItem.fill;
                trimPathPainter.updateTrimmedPath();
                trimPathPainter.fillAlpha = pathItem.fillAlpha;
                trimPathPainter.updateTrimmedPath();
                trimPathPainter.strokeBrush = pathItem.stroke;
                trimPathPainter.updateTrimmedPath();
                trimPathPainter.strokeAlpha = pathItem.strokeAlpha;
                trimPathPainter.updateTrimmedPath();
                trimPathPainter.strokeWidth = pathItem.strokeWidth;
                trimPathPainter.strokeStale = true;
                trimPathPainter.updateTrimmedPath();
                trimPathPainter.strokeCap = pathItem.strokeCap;
                trimPathPainter.strokeStale = true;
                trimPathPainter.updateTrimmedPath();
                trimPathPainter.strokeJoin = pathItem.strokeJoin;
                trimPathPainter.strokeStale = true;
                trimPathPainter.updateTrimmedPath();
                trimPathPainter.strokeMiter = pathItem.strokeMiter;
                trimPathPainter.strokeStale = true;
                trimPathPainter.updateTrimmedPath();
                trimPathPainter.trimStart = pathItem.trimStart;
                trimPathPainter.pathStale = true;
                trimPathPainter.updateTrimmedPath();
                trimPathPainter.trimEnd = pathItem.trimEnd;
                trimPathPainter.pathStale = true;
                trimPathPainter.updateTrimmedPath();
                trimPathPainter.trimOffset = pathItem.trimOffset;
                trimPathPainter.pathStale = true;
                trimPathPainter.updateTrimmedPath();
                vectorGroup.insertNode(i, trimPathPainter);
            } else if (vectorItem instanceof GroupData) {
                VectorGroupNode childGroup = new VectorGroupNode();
                GroupData childData = (GroupData) vectorItem;
                childGroup.name = childData.name;
                childGroup.invalidate();
                // Each transform field raises dirty before invalidate, so the group's transform is
                // flagged for recomputation.
                childGroup.rotation = childData.rotation;
                childGroup.dirty = true;
                childGroup.invalidate();
                childGroup.pivotX = childData.pivotX;
                childGroup.dirty = true;
                childGroup.invalidate();
                childGroup.pivotY = childData.pivotY;
                childGroup.dirty = true;
                childGroup.invalidate();
                childGroup.scaleX = childData.scaleX;
                childGroup.dirty = true;
                childGroup.invalidate();
                childGroup.scaleY = childData.scaleY;
                childGroup.dirty = true;
                childGroup.invalidate();
                childGroup.translateX = childData.translateX;
                childGroup.dirty = true;
                childGroup.invalidate();
                childGroup.translateY = childData.translateY;
                childGroup.dirty = true;
                childGroup.invalidate();
                childGroup.clipPathData = childData.clipPathData;
                childGroup.hasClipPath = true;
                childGroup.invalidate();
                // Children are filled in before the group itself is inserted into its parent.
                appendVectorNodes(childGroup, childData);
                vectorGroup.insertNode(i, childGroup);
            }
        }
    }

    /**
     * Maps the offset through offsetMapping, takes that character's box, and narrows it to a caret
     * 2 units wide rounded to pixels. For example, with box left 10 and px 4, LTR gives [10,14].
     * RTL with width 100 gives right 100 - 10 = 90 and left 86. A null layout starts from
     * Bounds.ZERO.
     */
    public static final Bounds computeIndicatorBounds(DensityScope density, int offset, MappedText mappedText,
            TextLayoutInfo textLayout, boolean rtl, int width) {
        Bounds bounds;
        if (textLayout != null) {
            bounds = textLayout.getBoundingBox(mappedText.offsetMapping.map(offset));
        } else {
            bounds = Bounds.ZERO;
        }
        int px = density.roundToPx(2.0F);
        float left = bounds.left;
        float right;
        if (rtl) {
            right = width - left;
            left = right - px;
        } else {
            right = left + px;
        }
        return Bounds.copy(bounds, left, right, 0.0F, 10);
    }

    public static final VectorPainter rememberVectorPainter(HeroIconSpec heroIconSpec, Composer composer) {
        CompositionLocal densityKey = LocalDensityKey.KEY;
        Composer composerImpl = composer;
        DisplayDensity density = (DisplayDensity) composerImpl.consume(densityKey);
        float scale = heroIconSpec.scale;
        float densityValue = density.getDensity();
        // Scale and density are packed into one long key.
        boolean changed = composerImpl.changed(heroIconSpec) | composerImpl.changed((long) Float.floatToRawIntBits(scale) << 32 | Float.floatToRawIntBits(densityValue) & 0xffffffffL);
        // The painter is rebuilt only when the icon, its scale or the density changes, or on first use.
        Object rememberedValue = composerImpl.rememberedValue();
        // Composer.Companion.getEmpty marks an unset slot, so the first composition always builds
        // the painter.
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            VectorGroupNode vectorGroup = new VectorGroupNode();
            appendVectorNodes(vectorGroup, heroIconSpec.nodes);
            float viewportWidth = heroIconSpec.viewportWidth;
            float viewportHeight = heroIconSpec.viewportHeight;
            float widthPx = density.toPx(viewportWidth);
            float heightPx = density.toPx(viewportHeight);
            // The viewport is converted to pixels and packed as width in the high 32 bits and
            // height in the low 32 bits, the same layout as the key above.
            long size = (long) Float.floatToRawIntBits(widthPx) << 32 | Float.floatToRawIntBits(heightPx) & 0xffffffffL;
            float baseWidth = heroIconSpec.baseWidth;
            float baseHeight = heroIconSpec.baseHeight;
            // A NaN base dimension falls back to the pixel size. For example, viewportWidth 24 at
            // density 2 gives 48, so a NaN baseWidth becomes 48.
            float width = Float.isNaN(baseWidth) ? Float.intBitsToFloat((int) (size >> 32)) : baseWidth;
            float height = Float.isNaN(baseHeight) ? Float.intBitsToFloat((int) (size & 0xffffffffL)) : baseHeight;
            long viewportSize = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
            VectorPainter vectorPainter = new VectorPainter(vectorGroup.component);
            String str = heroIconSpec.name;
            long tint = heroIconSpec.tint;
            int blendMode = heroIconSpec.blendMode;
            // A tint of 16 yields no color filter; any other tint becomes a BlendColor combined
            // with the spec's blend mode.
            BlendColor blendColor = tint != 16L ? new BlendColor(tint, blendMode) : null;
            boolean autoMirror = heroIconSpec.autoMirror;
            PackedSize packedSize = new PackedSize(size);
            VectorCanvas.of(vectorPainter).size.setValue(packedSize);
            VectorCanvas.of(vectorPainter).autoMirror.setValue(autoMirror);
            VectorCanvas vectorCanvas = VectorCanvas.of(vectorPainter);
            vectorCanvas.colorFilter.setValue(blendColor);
            vectorCanvas.viewportSize.setValue(new PackedSize(viewportSize));
            vectorCanvas.name = str;
            // Storing the painter in the slot lets later compositions with an unchanged key return
            // it without rebuilding.
            composerImpl.updateRememberedValue(vectorPainter);
            rememberedValue = vectorPainter;
        }
        return (VectorPainter) rememberedValue;
    }

    public static final RectInsets toRectInsets(EdgeInsets insets) {
        // Copies the four edges in left, top, right, bottom order.
        return new RectInsets(insets.left, insets.top, insets.right, insets.bottom);
    }

    /**
     * The log task captures level, exception, message and args at call time. It runs on the
     * executor wrapped with the execution context current at the call and a new TaskHandle.
     */
    public static final void logAsync(Level level, Executor executor, Exception exception, String message, Object... args) {
        LogRecordTask task = new LogRecordTask(level, exception, message, args, (byte) 1);
        int defaultValue = LogDefaults.DEFAULT;
        ExecutionContext context = ExecutionContexts.current();
        TaskHandle handle = new TaskHandle();
        executor.execute(new ContextAwareRunnable(handle, context, task));
    }
}
