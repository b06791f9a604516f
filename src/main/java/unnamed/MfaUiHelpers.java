/*
 * Collects unrelated static helpers for a two-factor settings screen and the code around it. These
 * cover the Compose functions that build the screen's cards and rows, a painter loader that parses
 * vector XML or decodes bitmaps, and a bridge that copies layout-node semantics into an autofill
 * ViewStructure. They also cover schedule-window arithmetic across time zones, accessors that read
 * a type either inline or by id through a TypeTable, Kotlin type unwrapping, and decoders for
 * binary and JSON channel frames. Every composable follows one pattern: build a dirty mask from
 * per-parameter change checks, run or skip the body, then register a restarter with the same
 * arguments. Section functions wrap their content in sectionCard, rows format text through
 * deviceName, formatDate and formatDateTime, and schedule queries flow from isWithinSchedule or
 * scheduleBoundaries into windowForDate and then toEpochMillis.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.graphics.painter.BitmapPainter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.VectorPainter;
import androidx.compose.ui.node.LayoutNode;
import androidx.core.graphics.drawable.IconCompat;

import com.lordalin.netcage.R;
import com.lordalin.netcage.domain.model.Schedule;
import unnamed.MfaUiHelpersAppParts.*;
import unnamed.MfaUiHelpersLibraryParts.*;
import unnamed.MfaUiHelpersLibraryParts.ColorSchemes;
import unnamed.MfaUiHelpersLibraryParts.Equality;
import unnamed.MfaUiHelpersLibraryParts.KeyValuePair;
import unnamed.MfaUiHelpersLibraryParts.StringConcat;
import unnamed.MfaUiHelpersLibraryParts.TypeProjection;
import unnamed.MfaUiHelpersLibraryParts.VectorDefaults;
import unnamed.MfaUiHelpersLibraryParts.VectorGroupNode;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.math.BigInteger;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.zone.ZoneRules;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds only static members and no instance state, so no method here depends on an instance or on
 * call order between methods.
 */
public abstract class MfaUiHelpers {
    public static final int NONE = 0;

    /**
     * Resolves both keys to localized names and fills them into the mfa_device_name pattern.
     * Matching is exact and case-sensitive, so a capitalized key falls to the unknown string, and
     * a null key makes the String switch throw NullPointerException. Example: ("other", "android")
     * gives the unknown-client string and the Android system string inside the pattern.
     * trustedDeviceRow replaces missing parts with "unknown" before calling, which lands on both
     * default branches.
     */
    public static final String deviceName(String clientType, String osType, Composer composer) {
        String clientString = Strings2.stringResource(composer, switch (clientType) {
            case "chrome" -> R.string.mfa_client_chrome;
            case "firefox" -> R.string.mfa_client_firefox;
            case "edge" -> R.string.mfa_client_edge;
            case "safari" -> R.string.mfa_client_safari;
            case "samsung" -> R.string.mfa_client_samsung;
            case "opera" -> R.string.mfa_client_opera;
            case "netcage_android" -> R.string.mfa_client_netcage;
            default -> R.string.mfa_client_unknown;
        });

        String osString = Strings2.stringResource(composer, switch (osType) {
            case "windows" -> R.string.mfa_system_windows;
            case "linux" -> R.string.mfa_system_linux;
            case "macos" -> R.string.mfa_system_macos;
            case "chromeos" -> R.string.mfa_system_chromeos;
            case "android" -> R.string.mfa_system_android;
            case "ios" -> R.string.mfa_system_ios;
            default -> R.string.mfa_system_unknown;
        });

        // The array order fixes the placeholder order in the pattern: the client name fills the
        // first slot and the system name the second.
        return Strings2.formattedStringResource(R.string.mfa_device_name, new Object[] { clientString, osString }, composer);
    }

    /**
     * Compares against any Map, not only another BaseMap, by comparing this map's entry view with
     * the other map's entrySet. Two maps with the same key-value pairs are therefore equal
     * whatever their classes. Identity short-circuits first, and a non-Map argument, null
     * included, gives false.
     */
    public static boolean mapEquals(BaseMap map, Object other) {
        if (map == other) {
            return true;
        }
        if (other instanceof Map) {
            Map otherMap = (Map) other;
            return map.entrySetView().equals(otherMap.entrySet());
        }
        return false;
    }

    /**
     * Reads the alias's expanded type from one of two encodings chosen by flag bits. Bit 0x10
     * means the type object is stored inline, and bit 0x20 means only an id is stored, which is
     * resolved through the table. The inline form is tested first, so it wins when both bits are
     * set. With neither bit set the call goes to Failures.illegalState, because this field is
     * required.
     */
    public static final ProtoType expandedType(ProtoTypeAlias alias, TypeTable table) {
        int flags = alias.flags;
        if ((flags & 0x10) == 16) {
            return alias.expandedType;
        }
        if ((flags & 0x20) == 32) {
            return table.get(alias.expandedTypeId);
        }
        Failures.illegalState("No expandedType in ProtoBuf.TypeAlias");
        return null;
    }

    /**
     * Uses the same inline-or-id lookup as expandedType, with bit 4 for the inline value and bit 8
     * for the table id. The upper bound is optional, so with neither bit set it returns null
     * instead of failing. Example: flags 0b1100 returns the inline value because bit 4 is tested
     * first.
     */
    public static final ProtoType flexibleUpperBound(ProtoType type, TypeTable table) {
        int flags = type.flags;
        if ((flags & 4) == 4) {
            return type.flexibleUpperBound;
        }
        if ((flags & 8) == 8) {
            return table.get(type.flexibleUpperBoundId);
        }
        return null;
    }

    /**
     * Builds the holder with tag byte 16 and false, then stores the Uri in its value field, so a
     * reader of that tag finds a Uri there.
     */
    public static MergedHolder wrapUri(Uri uri) {
        MergedHolder holder = new MergedHolder((byte) 16, false);
        holder.value = uri;
        return holder;
    }

    /**
     * Extracts the item list for any list state. Loaded and refreshing states both carry their
     * items, and the empty singleton maps to the shared empty list. Any other subtype goes to
     * WhenBranches.noMatch. The empty case is matched with equals rather than identity, so an
     * instance equal to EmptyListState.INSTANCE also maps to the empty list.
     */
    public static final List itemsOf(ListState state) {
        if (state instanceof LoadedListState) {
            return ((LoadedListState) state).items;
        }
        if (state instanceof RefreshingListState) {
            return ((RefreshingListState) state).items;
        }
        if (state.equals(EmptyListState.INSTANCE)) {
            return EmptyLists.EMPTY;
        }
        WhenBranches.noMatch();
        return null;
    }

    /**
     * Writes a notification action into a Bundle under fixed string keys. The icon is resolved
     * lazily: when the action holds only a resource id, an IconCompat is built from it and stored
     * back on the action, so later calls reuse that object. An action with neither an icon nor a
     * nonzero resource id writes 0 under "icon".
     */
    public static Bundle actionBundle(NotificationAction action) {
        Bundle bundle = new Bundle();
        IconCompat icon = action.icon;
        if (icon == null) {
            int iconRes = action.iconRes;
            if (iconRes != 0) {
                icon = IconCompat.createWithResource(null, "", iconRes);
                action.icon = icon;
            }
        }
        Bundle extras = action.extras;
        bundle.putInt("icon", icon != null ? icon.getResId() : 0);
        bundle.putCharSequence("title", action.title);
        bundle.putParcelable("actionIntent", action.actionIntent);
        // Extras are copied before the generated-replies flag is added, so the action's own extras
        // Bundle is not changed by this call.
        Bundle extrasCopy = new Bundle(extras);
        extrasCopy.putBoolean("android.support.allowGeneratedReplies", true);
        bundle.putBundle("extras", extrasCopy);
        // Remote inputs and the semantic action are written as fixed values here: no field of the
        // action feeds them.
        bundle.putParcelableArray("remoteInputs", null);
        bundle.putBoolean("showsUserInterface", action.showsUserInterface);
        bundle.putInt("semanticAction", 0);
        return bundle;
    }

    public static DefaultProvider defaultProvider() {
        return DefaultProvider.INSTANCE;
    }

    public static final TaggedSource wrapSource(SourceValue source) {
        return new TaggedSource(source, (byte) 2);
    }

    /**
     * Lazily creates the shared SidecarBackend using double-checked locking. The unlocked read
     * avoids taking the lock once an instance exists, and the second read under
     * SidecarBackend.lock stops two threads that both saw null from creating two backends. An
     * adapter is attached only when a current version exists, is at least ApiVersion.MINIMUM, and
     * the new adapter validates; otherwise the backend gets a null adapter. Once instance is set
     * this method never probes again, so a failed probe is not retried.
     */
    public static SidecarBackend sidecarBackend(Context context) {
        if (SidecarBackend.instance == null) {
            ReentrantLock lock = SidecarBackend.lock;
            lock.lock();
            try {
                if (SidecarBackend.instance == null) {
                    SidecarAdapter adapter = null;
                    try {
                        ApiVersion version = SidecarVersions.current();
                        if (version != null) {
                            ApiVersion minimum = ApiVersion.MINIMUM;
                            // Both versions hold their number behind getValue() as an Object,
                            // which is cast to BigInteger before comparing. A result of 0 or more
                            // passes, so a current version exactly equal to the minimum is
                            // accepted.
                            Object value = version.bigInteger.getValue();
                            BigInteger integer = (BigInteger) value;
                            Object minimumValue = minimum.bigInteger.getValue();
                            if (integer.compareTo((BigInteger) minimumValue) >= 0) {
                                SidecarAdapter candidate = new SidecarAdapter(context);
                                if (candidate.validate()) {
                                    adapter = candidate;
                                }
                            }
                        }
                    } catch (Throwable e) {}
                    SidecarBackend.instance = new SidecarBackend(adapter);
                }
            } finally {
                // Unlocking in finally keeps the lock from staying held if the SidecarBackend
                // constructor throws.
                lock.unlock();
            }
        }
        return SidecarBackend.instance;
    }

    /**
     * Fetches the signature extension from the proto's extension storage using the shared
     * descriptor. The cast assumes the stored value is a SignatureExtension, and the result is
     * whatever ProtoExtensions.get returns for a missing entry.
     */
    public static final SignatureExtension signatureOf(ExtendableProto proto) {
        ProtoExtension extension = SignatureExtension.EXTENSION;
        return (SignatureExtension) ProtoExtensions.get(proto.extensions, extension);
    }

    /**
     * Works like signatureOf, but for the property extension descriptor and an
     * ExtendableProtoMessage.
     */
    public static final PropertyExtension propertyExtensionOf(ExtendableProtoMessage proto) {
        ProtoExtension extension = PropertyExtension.EXTENSION;
        return (PropertyExtension) ProtoExtensions.get(proto.extensions, extension);
    }

    public static final int lineForOffset(Layout layout, int offset, boolean upstream) {
        if (offset <= 0) {
            return 0;
        }
        if (offset >= layout.getText().length()) {
            return layout.getLineCount() - 1;
        }
        int lineForOffset = layout.getLineForOffset(offset);
        int lineStart = layout.getLineStart(lineForOffset);
        int lineEnd = layout.getLineEnd(lineForOffset);
        if (lineStart != offset) {
            if (lineEnd == offset && !upstream) {
                lineForOffset++;
                return lineForOffset;
            }
        } else if (upstream) {
            lineForOffset--;
        }
        return lineForOffset;
    }

    /**
     * Packs the modifier keys into one int: Alt is 1, Ctrl 2, Meta 4 and Shift 8. Example: Ctrl
     * and Shift held together give 2 | 8 = 10, and no modifiers give 0.
     */
    public static final int modifierMask(KeyEvent event) {
        return (event.isAltPressed() ? 1 : 0) | (event.isCtrlPressed() ? 2 : 0) | (event.isMetaPressed() ? 4 : 0)
                | (event.isShiftPressed() ? 8 : 0);
    }

    /**
     * A function has a receiver when either encoding of its receiver type is present: bit 0x20 for
     * the inline type or bit 0x40 for a table id. receiverTypeOfFunction tests the same bits, so
     * this is true exactly when that method does not reach its final return null.
     */
    public static final boolean functionHasReceiver(ProtoFunction function) {
        int flags = function.flags;
        return (flags & 0x20) == 32 || (flags & 0x40) == 64;
    }

    /**
     * Applies the same rule as functionHasReceiver to properties and matches the branches of
     * receiverTypeOfProperty.
     */
    public static final boolean propertyHasReceiver(ProtoProperty property) {
        int flags = property.flags;
        return (flags & 0x20) == 32 || (flags & 0x40) == 64;
    }

    /**
     * Maps a sign-in method key to a label resource. Each branch compares the string's hash first
     * and then confirms with equals, so a colliding hash cannot select the wrong label.
     * "remembered", "code" and "recovery" each have their own label. Null, every other value and
     * any different capitalization fall back to mfa_how_google.
     */
    public static final int signInMethodLabel(String method) {
        if (method != null) {
            int hashCode = method.hashCode();
            if (hashCode != -799113323) {
                if (hashCode != 3059181) {
                    if (hashCode == 553550828 && method.equals("remembered")) {
                        return R.string.mfa_how_remembered;
                    }
                } else if (method.equals("code")) {
                    return R.string.mfa_how_code;
                }
            } else if (method.equals("recovery")) {
                return R.string.mfa_how_recovery;
            }
        }
        return R.string.mfa_how_google;
    }

    /**
     * Tests whether the instant lies in the window on its local date or, for an overnight window,
     * in the window that began on the previous day. Both ends are inclusive because windowForDate
     * returns the range from start to end minus 1. A disabled schedule is always false. Example: a
     * 22:00 to 06:00 window with Monday and Tuesday in dayMask, tested at Tuesday 03:00. Tuesday's
     * own window starts at 22:00 and fails, but Monday's window, from 22:00 until Tuesday
     * 05:59:59.999, contains the time.
     */
    public static boolean isWithinSchedule(Schedule schedule, long timeMillis, ZoneId id) {
        if (schedule.enabled) {
            // The same zone that turns the instant into a local date is passed to windowForDate,
            // so the windows are built in that zone's wall-clock time.
            LocalDate date = Instant.ofEpochMilli(timeMillis).atZone(id).toLocalDate();
            List list;
            // a window that wraps past midnight may have started on the previous day
            if (schedule.endMinute <= schedule.startMinute) {
                list = KtHelpers.listOfArray(new LocalDate[]{date.minusDays(1L), date});
            } else {
                list = KtHelpers.listOfSingle(date);
            }
            if (!list.isEmpty()) {
                for (LocalDate day : (List<LocalDate>) list) {
                    LongSpan span = windowForDate(schedule, day, id);
                    long start = span.first;
                    if (timeMillis <= span.last && start <= timeMillis) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns true when any frame's class name starts with "com.onesignal". Only the class name is
     * checked, not the method or file name. An empty trace returns false.
     */
    public static final boolean hasOneSignalFrame(StackTraceElement[] elements) {
        for (StackTraceElement element : elements) {
            String className = element.getClassName();
            if (StringHelpers.startsWith(className, "com.onesignal", false)) {
                return true;
            }
        }
        return false;
    }

    public static final boolean isReady(StatusSource source) {
        return source.isReady();
    }

    /**
     * Allocates an array whose runtime component type is the template's, not Object, so the result
     * can be cast to the template's array type. Example: a String[] template with length 3 gives a
     * new String[3] of nulls. The template's length and contents are ignored.
     */
    public static Object[] newArrayLike(int length, Object[] template) {
        return (Object[]) Array.newInstance(template.getClass().getComponentType(), length);
    }

    /**
     * Reads the outer type: bit 0x100 selects the inline value, bit 0x200 a table lookup. The
     * field is optional, so it returns null when neither bit is set.
     */
    public static final ProtoType outerType(ProtoType type, TypeTable table) {
        int flags = type.flags;
        if ((flags & 0x100) == 256) {
            return type.outerType;
        }
        if ((flags & 0x200) == 512) {
            return table.get(type.outerTypeId);
        }
        return null;
    }

    /**
     * Builds a painter for a drawable resource, choosing by the resolved file path. A path ending
     * in ".xml" is parsed as a vector into an ImageVector; anything else is loaded as a bitmap.
     * Each route runs in its own replace group with a distinct key, so the slot table stays
     * consistent when a resource changes kind. Parsed vectors are cached per theme and id behind
     * weak references. Bitmaps are remembered in composition until the path, id or theme changes.
     * Resolved TypedValues are cached per id in ResourceIdCache.
     */
    public static final Painter painterResource(Composer composer, int id) {
        try {
            CompositionLocal contextKey = AndroidLocals.CONTEXT;
            Composer composerImpl = composer;
            Context context = (Context) composerImpl.consume(contextKey);
            Resources resources = (Resources) composerImpl.consume(AndroidLocals.RESOURCES);
            ResourceIdCache idCache = (ResourceIdCache) composerImpl.consume(AndroidLocals.RESOURCE_ID_CACHE);
            TypedValue value;
            // The id cache is shared, so the lookup and the insertion both happen under its
            // monitor. A second caller for the same id finds the first caller's value instead of
            // resolving again, and later calls for a cached id skip Resources.getValue.
            synchronized (idCache) {
                value = (TypedValue) idCache.values.get(id);
                if (value == null) {
                    value = new TypedValue();
                    resources.getValue(id, value, true);
                    IntKeyTable table = idCache.values;
                    // insertIndex picks one slot, and the key and value arrays are both written at
                    // it so each key stays paired with its value.
                    int slot = table.insertIndex(id);
                    Object[] values = table.values;
                    Object previous = values[slot];
                    table.keys[slot] = id;
                    values[slot] = value;
                }
            }
            CharSequence path = value.string;
            // The test uses the resolved file name, not the id. A null string skips straight to
            // the bitmap route.
            if (path != null && TextSearch.endsWith(path, ".xml")) {
                composerImpl.startReplaceGroup(-1771798434);
                Resources.Theme theme = context.getTheme();
                int changingConfigurations = value.changingConfigurations;
                ImageVectorCache vectorCache = (ImageVectorCache) composerImpl.consume(AndroidLocals.IMAGE_VECTOR_CACHE);
                // The key includes the theme because theme-resolved attributes, tint among them,
                // can differ per theme. The same id under two themes is parsed and cached twice.
                ImageVectorKey key = new ImageVectorKey(theme, id);
                // A weak reference lets the entry be collected. A cleared reference reads as null
                // and causes a fresh parse below.
                Reference reference = (WeakReference) vectorCache.map.get(key);
                ImageVectorEntry entry;
                if (reference != null) {
                    entry = (ImageVectorEntry) reference.get();
                } else {
                    entry = null;
                }
                if (entry == null) {
                    XmlResourceParser xml = resources.getXml(id);
                    // Skips to the first START_TAG event (2). Reaching END_DOCUMENT (1) first
                    // means the file has no element, which is reported as an
                    // XmlPullParserException.
                    for (int next = xml.next(); next != 2; next = xml.next()) {
                        if (next == 1) {
                            throw new XmlPullParserException("No start tag found");
                        }
                    }
                    // Only a <vector> root is handled here; any other root element goes to
                    // Failures.illegalArgument.
                    if (!Equality.areEqual(xml.getName(), "vector")) {
                        Failures.illegalArgument("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP");
                        return null;
                    }
                    AttributeSet set = Xml.asAttributeSet(xml);
                    VectorParser parser = new VectorParser(xml);
                    int[] vectorAttrs = SharedDefs.VECTOR_ATTRS;
                    // Without a theme, attributes are read through Resources without theme
                    // resolution. With a theme, theme references in the XML are resolved.
                    TypedArray array = theme == null ? resources.obtainAttributes(set, vectorAttrs)
                            : theme.obtainStyledAttributes(set, vectorAttrs, 0, 0);
                    // Every typed read is followed by addConfigurations, so parser.configurations
                    // gathers each configuration change that affects any attribute read. The total
                    // is ORed into the cache entry at the end.
                    parser.addConfigurations(array.getChangingConfigurations());
                    // autoMirrored is read only when the attribute is present in the android
                    // namespace; otherwise it defaults to false without touching the typed array.
                    boolean autoMirrored = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "autoMirrored")
                            != null ? array.getBoolean(5, false) : false;
                    parser.addConfigurations(array.getChangingConfigurations());
                    // Both viewport sizes default to 0 and must end up above 0, so a missing
                    // viewportWidth or viewportHeight throws with the array's position
                    // description.
                    float viewportWidth = parser.namedFloat(array, "viewportWidth", 7, 0.0F);
                    float viewportHeight = parser.namedFloat(array, "viewportHeight", 8, 0.0F);
                    if (viewportWidth <= 0.0F) {
                        throw new XmlPullParserException(StringConcat.concat(array.getPositionDescription(),
                                "<VectorGraphic> tag requires viewportWidth > 0"));
                    }
                    if (viewportHeight <= 0.0F) {
                        throw new XmlPullParserException(StringConcat.concat(array.getPositionDescription(),
                                "<VectorGraphic> tag requires viewportHeight > 0"));
                    }
                    float width = array.getDimension(3, 0.0F);
                    parser.addConfigurations(array.getChangingConfigurations());
                    float height = array.getDimension(2, 0.0F);
                    parser.addConfigurations(array.getChangingConfigurations());
                    long tint;
                    // An absent tint, or one whose TypedValue has type 2 (an unresolved theme
                    // attribute reference), leaves the tint unspecified.
                    if (array.hasValue(1)) {
                        TypedValue tintValue = new TypedValue();
                        array.getValue(1, tintValue);
                        if (tintValue.type == 2) {
                            tint = Colors.UNSPECIFIED;
                        } else {
                            ColorStateList list;
                            if (xml.getAttributeValue("http://schemas.android.com/apk/res/android", "tint") != null) {
                                TypedValue resolved = new TypedValue();
                                array.getValue(1, resolved);
                                int type = resolved.type;
                                if (type == 2) {
                                    TypedValues.failUnresolved(resolved, "Failed to resolve attribute at index 1: ");
                                    return null;
                                }
                                // TypedValue types 28 to 31 are the inline color-integer types, so
                                // the data is used as a color. Any other type is treated as a
                                // resource id of a color state list and inflated with the theme.
                                if (type >= 28 && type <= 31) {
                                    list = ColorStateList.valueOf(resolved.data);
                                } else {
                                    Resources arrayResources = array.getResources();
                                    int resourceId = array.getResourceId(1, 0);
                                    ThreadLocal tempValue = ColorStateLists.TEMP_VALUE;
                                    try {
                                        list = ColorStateLists.inflate(arrayResources, arrayResources.getXml(resourceId), theme);
                                    } catch (Exception e) {
                                        Log.e("CSLCompat", "Failed to inflate ColorStateList.", e);
                                        list = null;
                                    }
                                }
                            } else {
                                list = null;
                            }
                            parser.addConfigurations(array.getChangingConfigurations());
                            // Only the list's default color is used; per-state colors do not reach
                            // the vector.
                            tint = list != null ? ColorConversions.toColor(list.getDefaultColor()) : Colors.UNSPECIFIED;
                        }
                    } else {
                        tint = Colors.UNSPECIFIED;
                    }
                    // The tintMode integer maps to a blend mode as follows: 3 stays 3, 9 stays 9,
                    // 14 becomes 13, 15 becomes 14, 16 becomes 12, and -1 (absent), 5 or any other
                    // value becomes 5.
                    int tintModeValue = array.getInt(6, -1);
                    parser.addConfigurations(array.getChangingConfigurations());
                    int blendMode;
                    if (tintModeValue != -1) {
                        if (tintModeValue == 3) {
                            blendMode = 3;
                        } else if (tintModeValue != 5) {
                            if (tintModeValue == 9) {
                                blendMode = 9;
                            } else {
                                switch (tintModeValue) {
                                    case 14:
                                        blendMode = 13;
                                        break;
                                    case 15:
                                        blendMode = 14;
                                        break;
                                    case 16:
                                        blendMode = 12;
                                        break;
                                    default:
                                        blendMode = 5;
                                        break;
                                }
                            }
                        } else {
                            blendMode = 5;
                        }
                    } else {
                        blendMode = 5;
                    }
                    // The dimensions come back in pixels and are divided by density to give the
                    // builder's default size. Example: 72 px at density 3.0 becomes 24.
                    float defaultWidth = width / resources.getDisplayMetrics().density;
                    float defaultHeight = height / resources.getDisplayMetrics().density;
                    // The root array is recycled before the builder exists; nothing below reads
                    // from it again.
                    array.recycle();
                    // The builder is single use: every mutation below checks builder.built, and
                    // build() runs once after the loop finishes.
                    VectorBuilder builder = new VectorBuilder(null, defaultWidth, defaultHeight, viewportWidth, viewportHeight,
                            tint, blendMode, autoMirrored, 1);
                    // groups opened by the current <group> tag, clip paths included
                    int pendingGroups = 0;
                    // Iterates parser events until END_DOCUMENT, or until an END_TAG is seen at
                    // depth 0. Start tags add nodes, group end tags fold nodes, and every other
                    // event is skipped by the xml.next() at the bottom.
                    while (xml.getEventType() != 1 && (xml.getDepth() >= 1 || xml.getEventType() != 3)) {
                        // clipPathData is reset to empty on every event. The clip-path and path
                        // branches parse their pathData into it, and a group start always passes
                        // it on empty.
                        List clipPathData = EmptyLists.EMPTY;
                        XmlPullParser current = parser.parser;
                        MergedHolder pathParser = parser.pathParser;
                        int eventType = current.getEventType();
                        if (eventType != 2) {
                            // On </group> the counter is bumped to include the group itself, then
                            // that many nodes are popped from builder.nodes, each folded into the
                            // node beneath it. Example: <group><clip-path/><path/></group>. The
                            // start pushes G and saves 0, the clip-path pushes C and sets the
                            // count to 1, and the path lands in C. The end tag makes the count 2,
                            // folds C into G and G into the node below, then restores 0.
                            if (eventType == 3 && "group".equals(current.getName())) {
                                pendingGroups++;
                                for (int k = 0; k < pendingGroups; k++) {
                                    ArrayList nodes = builder.nodes;
                                    if (builder.built) {
                                        BuilderChecks.fail("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
                                    }
                                    GroupSpec popped = (GroupSpec) nodes.remove(nodes.size() - 1);
                                    ((GroupSpec) nodes.get(nodes.size() - 1)).children
                                            .add(new VectorGroupNode(popped.name, popped.rotation, popped.pivotX, popped.pivotY,
                                                    popped.scaleX, popped.scaleY, popped.translateX, popped.translateY,
                                                    popped.clipPathData, popped.children));
                                }
                                // Restores the count that was active around this group. A missing
                                // or empty stack means the group was top level, so the count
                                // returns to 0.
                                int[] stack = parser.groupStack;
                                if (stack != null) {
                                    int stackSize = parser.stackSize;
                                    if (stackSize != 0) {
                                        stackSize--;
                                        parser.stackSize = stackSize;
                                        pendingGroups = stack[stackSize];
                                    } else {
                                        pendingGroups = 0;
                                    }
                                } else {
                                    pendingGroups = 0;
                                }
                            }
                        } else {
                            String name = current.getName();
                            if (name != null) {
                                int hashCode = name.hashCode();
                                // Tag names are matched by hash and then confirmed with equals.
                                // Unrecognized tags, the root <vector> included, fall through and
                                // the loop just advances.
                                if (hashCode == -1649314686) {
                                    if (name.equals("clip-path")) {
                                        int[] clipAttrs = SharedDefs.CLIP_PATH_ATTRS;
                                        TypedArray clipArray;
                                        if (theme == null) {
                                            clipArray = resources.obtainAttributes(set, clipAttrs);
                                        } else {
                                            clipArray = theme.obtainStyledAttributes(set, clipAttrs, 0, 0);
                                        }
                                        parser.addConfigurations(clipArray.getChangingConfigurations());
                                        String rawName = clipArray.getString(0);
                                        parser.addConfigurations(clipArray.getChangingConfigurations());
                                        String clipName = rawName == null ? "" : rawName;
                                        String pathData = clipArray.getString(1);
                                        parser.addConfigurations(clipArray.getChangingConfigurations());
                                        if (pathData == null) {
                                            int defaultValue = VectorDefaults.DEFAULT;
                                        } else {
                                            clipPathData = MergedHolder.parsePathNodes(pathParser, pathData);
                                        }
                                        clipArray.recycle();
                                        if (builder.built) {
                                            BuilderChecks.fail("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
                                        }
                                        // A clip path opens an identity-transform GroupSpec that
                                        // carries the clip data. Later siblings become its
                                        // children until the enclosing </group> pops it, which is
                                        // why pendingGroups is incremented here.
                                        GroupSpec group = new GroupSpec(clipName, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 0.0F, clipPathData, 512);
                                        builder.nodes.add(group);
                                        pendingGroups++;
                                    }
                                } else if (hashCode == 3433509) {
                                    if (name.equals("path")) {
                                        int[] pathAttrs = SharedDefs.PATH_ATTRS;
                                        TypedArray pathArray;
                                        if (theme == null) {
                                            pathArray = resources.obtainAttributes(set, pathAttrs);
                                        } else {
                                            pathArray = theme.obtainStyledAttributes(set, pathAttrs, 0, 0);
                                        }
                                        parser.addConfigurations(pathArray.getChangingConfigurations());
                                        // pathData is checked in the raw XML, apart from the typed
                                        // read, and a path without it stops loading through
                                        // Failures.illegalArgument.
                                        if (current.getAttributeValue("http://schemas.android.com/apk/res/android",
                                                "pathData") == null) {
                                            Failures.illegalArgument("No path data available");
                                            return null;
                                        }
                                        String rawName = pathArray.getString(0);
                                        parser.addConfigurations(pathArray.getChangingConfigurations());
                                        String pathName = rawName == null ? "" : rawName;
                                        String pathData = pathArray.getString(2);
                                        parser.addConfigurations(pathArray.getChangingConfigurations());
                                        if (pathData == null) {
                                            int defaultValue = VectorDefaults.DEFAULT;
                                        } else {
                                            clipPathData = MergedHolder.parsePathNodes(pathParser, pathData);
                                        }
                                        // Defaults that apply when an attribute is absent:
                                        // fillAlpha, strokeAlpha, strokeWidth and trimPathEnd are
                                        // 1, strokeMiterLimit is 4, and trimPathStart and
                                        // trimPathOffset are 0.
                                        ComplexColorValue fillColor = parser.namedComplexColor(pathArray, theme, "fillColor", 1);
                                        float fillAlpha = parser.namedFloat(pathArray, "fillAlpha", 12, 1.0F);
                                        // Line cap and join keep the values 1 and 2. The values 0
                                        // and -1 (attribute absent), and any other value, all map
                                        // to 0.
                                        int lineCapValue;
                                        if (!XmlAttributes.hasAttribute(parser.parser, "strokeLineCap")) {
                                            lineCapValue = -1;
                                        } else {
                                            lineCapValue = pathArray.getInt(8, -1);
                                        }
                                        parser.addConfigurations(pathArray.getChangingConfigurations());
                                        int lineCap;
                                        if (lineCapValue != 0) {
                                            if (lineCapValue == 1) {
                                                lineCap = 1;
                                            } else if (lineCapValue == 2) {
                                                lineCap = 2;
                                            } else {
                                                lineCap = 0;
                                            }
                                        } else {
                                            lineCap = 0;
                                        }
                                        int lineJoinValue;
                                        if (!XmlAttributes.hasAttribute(parser.parser, "strokeLineJoin")) {
                                            lineJoinValue = -1;
                                        } else {
                                            lineJoinValue = pathArray.getInt(9, -1);
                                        }
                                        parser.addConfigurations(pathArray.getChangingConfigurations());
                                        int lineJoin;
                                        if (lineJoinValue != 0) {
                                            if (lineJoinValue == 1) {
                                                lineJoin = 1;
                                            } else if (lineJoinValue == 2) {
                                                lineJoin = 2;
                                            } else {
                                                lineJoin = 0;
                                            }
                                        } else {
                                            lineJoin = 0;
                                        }
                                        float miterLimit = parser.namedFloat(pathArray, "strokeMiterLimit", 10, 4.0F);
                                        ComplexColorValue strokeColor = parser.namedComplexColor(pathArray, theme, "strokeColor", 3);
                                        float strokeAlpha = parser.namedFloat(pathArray, "strokeAlpha", 11, 1.0F);
                                        float strokeWidth = parser.namedFloat(pathArray, "strokeWidth", 4, 1.0F);
                                        float trimEnd = parser.namedFloat(pathArray, "trimPathEnd", 6, 1.0F);
                                        float trimOffset = parser.namedFloat(pathArray, "trimPathOffset", 7, 0.0F);
                                        float trimStart = parser.namedFloat(pathArray, "trimPathStart", 5, 0.0F);
                                        // fillType is read only when the attribute exists.
                                        // Afterwards 0 stays 0 and any nonzero value becomes 1.
                                        int fillTypeValue = !XmlAttributes.hasAttribute(parser.parser, "fillType") ? 0 : pathArray.getInt(13, 0);
                                        parser.addConfigurations(pathArray.getChangingConfigurations());
                                        pathArray.recycle();
                                        Shader fillShader = (Shader) fillColor.shader;
                                        int fillArgb = fillColor.color;
                                        BrushValue fill;
                                        // A shader takes priority. Otherwise a nonzero ARGB int
                                        // gives a solid color, while 0 (fully transparent) gives
                                        // no brush at all. The stroke below follows the same rule.
                                        if (fillShader != null) {
                                            fill = new ShaderBrushValue(fillShader);
                                        } else if (fillArgb != 0) {
                                            fill = new SolidColorValue(ColorConversions.toColor(fillArgb));
                                        } else {
                                            fill = null;
                                        }
                                        Shader strokeShader = (Shader) strokeColor.shader;
                                        int strokeArgb = strokeColor.color;
                                        BrushValue stroke = strokeShader != null ? new ShaderBrushValue(strokeShader)
                                                : strokeArgb != 0 ? new SolidColorValue(ColorConversions.toColor(strokeArgb)) : null;
                                        int fillType = fillTypeValue == 0 ? 0 : 1;
                                        if (builder.built) {
                                            BuilderChecks.fail("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
                                        }
                                        // The path is appended to the last entry of builder.nodes,
                                        // so it lands inside the most recently opened group or
                                        // clip path.
                                        ArrayList nodes = builder.nodes;
                                        ((GroupSpec) nodes.get(nodes.size() - 1)).children
                                                .add(new VectorPathNode(pathName, clipPathData, fillType, fill, fillAlpha, stroke,
                                                        strokeAlpha, strokeWidth, lineCap, lineJoin, miterLimit, trimStart, trimEnd,
                                                        trimOffset));
                                    }
                                } else if (hashCode == 98629247 && name.equals("group")) {
                                    int[] groupAttrs = SharedDefs.GROUP_ATTRS;
                                    TypedArray groupArray;
                                    if (theme == null) {
                                        groupArray = resources.obtainAttributes(set, groupAttrs);
                                    } else {
                                        groupArray = theme.obtainStyledAttributes(set, groupAttrs, 0, 0);
                                    }
                                    parser.addConfigurations(groupArray.getChangingConfigurations());
                                    float rotation = parser.namedFloat(groupArray, "rotation", 5, 0.0F);
                                    // The pivots are read by index without a name check, unlike
                                    // the other group transforms, which go through namedFloat.
                                    float pivotX = groupArray.getFloat(1, 0.0F);
                                    parser.addConfigurations(groupArray.getChangingConfigurations());
                                    float pivotY = groupArray.getFloat(2, 0.0F);
                                    parser.addConfigurations(groupArray.getChangingConfigurations());
                                    float scaleX = parser.namedFloat(groupArray, "scaleX", 3, 1.0F);
                                    float scaleY = parser.namedFloat(groupArray, "scaleY", 4, 1.0F);
                                    float translateX = parser.namedFloat(groupArray, "translateX", 6, 0.0F);
                                    float translateY = parser.namedFloat(groupArray, "translateY", 7, 0.0F);
                                    String rawName = groupArray.getString(0);
                                    parser.addConfigurations(groupArray.getChangingConfigurations());
                                    String groupName = rawName == null ? "" : rawName;
                                    groupArray.recycle();
                                    int defaultValue = VectorDefaults.DEFAULT;
                                    if (builder.built) {
                                        BuilderChecks.fail("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
                                    }
                                    GroupSpec group = new GroupSpec(groupName, rotation, pivotX, pivotY, scaleX, scaleY, translateX,
                                            translateY, clipPathData, 512);
                                    builder.nodes.add(group);
                                    // remember the outer count and start counting for this group
                                    int[] stack = parser.groupStack;
                                    // The count stack starts with room for 4 entries and doubles
                                    // when full. Example: a fifth nested group copies the 4-slot
                                    // array into 8 slots before pushing.
                                    if (stack == null) {
                                        stack = new int[4];
                                        parser.groupStack = stack;
                                    } else if (parser.stackSize >= stack.length) {
                                        stack = Arrays.copyOf(stack, stack.length << 1);
                                        parser.groupStack = stack;
                                    }
                                    stack[parser.stackSize++] = pendingGroups;
                                    pendingGroups = 0;
                                }
                            }
                        }
                        // Attributes are read through set, which is bound to the same parser, so
                        // each start tag is fully read before this call moves past it.
                        xml.next();
                    }
                    // The cache entry's configuration mask ORs the resource value's own changing
                    // configurations with those gathered from the attribute reads.
                    int configurations = changingConfigurations | parser.configurations;
                    entry = new ImageVectorEntry(builder.build(), configurations);
                    // The new entry is cached under the theme-and-id key outside the id-cache
                    // lock, so two compositions can both parse the same vector and the later put
                    // replaces the earlier one.
                    vectorCache.map.put(key, new WeakReference<>(entry));
                }
                // The painter is built through VectorPainters.remember from the cached vector, and
                // end(false) closes the replace group opened for the vector route.
                VectorPainter painter = VectorPainters.remember(entry.vector, composerImpl);
                composerImpl.endReplaceGroup();
                return painter;
            }
            composerImpl.startReplaceGroup(-1771643000);
            Resources.Theme theme = context.getTheme();
            // The change checks are joined with non-short-circuit | so that all three calls always
            // run. Each one consumes its slot, and slot positions stay the same between
            // compositions.
            boolean changed = composerImpl.changed(path) | composerImpl.changed(id) | composerImpl.changed(theme);
            Object remembered = composerImpl.rememberedValue();
            if (changed || remembered == ComposerSentinels.EMPTY) {
                try {
                    // The cast assumes a BitmapDrawable. Any other drawable type, or a failure to
                    // load, is caught and rethrown as ResourceLoadException naming the path.
                    Drawable drawable = resources.getDrawable(id, null);
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    remembered = new BitmapImage(bitmap);
                } catch (Exception e) {
                    throw new ResourceLoadException("Error attempting to load resource: " + path, e);
                }
                composerImpl.updateRememberedValue(remembered);
            }
            BitmapImage image = (BitmapImage) remembered;
            // The intrinsic size packs the width in the high 32 bits and the height in the low 32;
            // the mask keeps a height from sign-extending over the width. Example: 48 by 32 gives
            // (48 << 32) | 32.
            Painter painter = BitmapImage.painter(image,
                    (long) image.bitmap.getWidth() << 32 | image.bitmap.getHeight() & 0xffffffffL);
            composerImpl.endReplaceGroup();
            return painter;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Only "GET" and "HEAD" exclude a request body. The comparison is case-sensitive, so "get" is
     * treated as allowing a body, and a null method throws NullPointerException.
     */
    public static final boolean permitsRequestBody(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }

    /**
     * Copies a layout node's semantics into an autofill ViewStructure in two passes. The first
     * pass reads the node's own config for content, state and action keys. The second reads a
     * config that may include merged descendant semantics, taking from it only the disabled state
     * and the text. Afterwards the id, autofill type, value, hints, bounds, checked state,
     * sensitivity, visibility, text and class name are set. Keys missing from both configs leave
     * the defaults set below, and sensitive starts at true.
     */
    public static final void populateAutofillStructure(ViewStructure structure, LayoutNode node, AutofillId id,
            String packageName, NodeBounds bounds) {
        SemanticsKey contentDescriptionKey = SemanticsProperties.CONTENT_DESCRIPTION;
        SemanticsKey textLayoutKey = SemanticsActions.GET_TEXT_LAYOUT_RESULT;
        SemanticsConfig config = SemanticsConfig.of(node);
        boolean sensitive;
        int hasSetText;
        ContentTypeValue contentType;
        Boolean selected;
        int isPassword;
        Number maxLength;
        Object contentData;
        ContentDataTypeValue dataType;
        ToggleState toggleState;
        AnnotatedText editableText;
        AutofillHolder autofillValue;
        RoleValue role;
        if (config != null) {
            // The props table keeps entries in groups of eight slots, each group described by one
            // long of control bytes. A control byte below 128 marks an occupied slot, whose key
            // and value sit at index group * 8 + slot.
            KeyValueTable table = config.props;
            Object[] keys = table.keys;
            Object[] values = table.values;
            long[] metadata = table.metadata;
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                sensitive = true;
                int group = 0;
                dataType = null;
                hasSetText = 0;
                toggleState = null;
                editableText = null;
                autofillValue = null;
                contentType = null;
                selected = null;
                role = null;
                isPassword = 0;
                maxLength = null;
                contentData = null;
                while (true) {
                    long slots = metadata[group];
                    // The mask test skips any group in which none of the eight control bytes marks
                    // an occupied slot.
                    if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                        // slotCount is 8 for every group before the last and 7 for the last. For
                        // earlier groups, group - lastGroup is negative, its complement is
                        // non-negative, and the top bit is 0. At the last group the complement of
                        // 0 is -1, whose top bit is 1. Example: lastGroup 2 gives 8, 8 and then 7.
                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            if ((slots & 0xffL) < 128L) {
                                int index = (group << 3) + slot;
                                Object keyObject = keys[index];
                                Object value = values[index];
                                SemanticsKey key = (SemanticsKey) keyObject;
                                if (Equality.areEqual(key, SemanticsProperties.CONTENT_DATA_TYPE)) {
                                    dataType = (ContentDataTypeValue) value;
                                } else if (Equality.areEqual(key, SemanticsProperties.CONTENT_DESCRIPTION)) {
                                    // Only the first content description in the list is reported,
                                    // and an empty list sets nothing.
                                    String description = (String) CollectionHelpers.firstOrNull((List) value);
                                    if (description != null) {
                                        structure.setContentDescription(description);
                                    }
                                } else if (Equality.areEqual(key, SemanticsProperties.CONTENT_TYPE)) {
                                    contentType = (ContentTypeValue) value;
                                } else if (Equality.areEqual(key, SemanticsProperties.AUTOFILL_VALUE)) {
                                    autofillValue = (AutofillHolder) value;
                                } else if (Equality.areEqual(key, SemanticsProperties.EDITABLE_TEXT)) {
                                    editableText = (AnnotatedText) value;
                                } else if (Equality.areEqual(key, SemanticsProperties.FOCUSED)) {
                                    structure.setFocused((Boolean) value);
                                } else if (Equality.areEqual(key, SemanticsProperties.MAX_TEXT_LENGTH)) {
                                    // The PASSWORD key counts by its presence alone; its value is
                                    // never read.
                                    maxLength = (Integer) value;
                                } else if (Equality.areEqual(key, SemanticsProperties.PASSWORD)) {
                                    isPassword = 1;
                                } else if (Equality.areEqual(key, SemanticsProperties.SENSITIVE_DATA)) {
                                    sensitive = (Boolean) value;
                                } else if (Equality.areEqual(key, SemanticsProperties.ROLE)) {
                                    role = (RoleValue) value;
                                } else if (Equality.areEqual(key, SemanticsProperties.SELECTED)) {
                                    selected = (Boolean) value;
                                } else if (Equality.areEqual(key, SemanticsProperties.TOGGLEABLE_STATE)) {
                                    toggleState = (ToggleState) value;
                                } else if (Equality.areEqual(key, SemanticsActions.ON_CLICK)) {
                                    structure.setClickable(true);
                                } else if (Equality.areEqual(key, SemanticsActions.ON_LONG_CLICK)) {
                                    structure.setLongClickable(true);
                                } else if (Equality.areEqual(key, SemanticsActions.REQUEST_FOCUS)) {
                                    structure.setFocusable(true);
                                } else if (Equality.areEqual(key, SemanticsActions.SET_TEXT)) {
                                    hasSetText = 1;
                                }
                                // The content-data key is tested outside the else-if chain and
                                // only from API 34, so it is captured even when an earlier branch
                                // matched.
                                if (Build.VERSION.SDK_INT >= 34 && Equality.areEqual(key, Equality.CONTENT_DATA_KEY)) {
                                    contentData = value;
                                }
                            }
                            // Shifts the next slot's control byte into the low eight bits for the
                            // test at the top of the loop.
                            slots >>= 8;
                        }
                        // A group with fewer than eight slots is always the last, so the scan ends
                        // there.
                        if (slotCount != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            } else {
                sensitive = true;
                dataType = null;
                hasSetText = 0;
                toggleState = null;
                editableText = null;
                autofillValue = null;
                contentType = null;
                selected = null;
                role = null;
                isPassword = 0;
                maxLength = null;
                contentData = null;
            }
        } else {
            sensitive = true;
            dataType = null;
            editableText = null;
            autofillValue = null;
            toggleState = null;
            role = null;
            hasSetText = 0;
            contentType = null;
            selected = null;
            isPassword = 0;
            maxLength = null;
            contentData = null;
        }
        SemanticsConfig collapsed = SemanticsConfig.of(node);
        // merge descendant semantics into a copy when this node merges them
        if (collapsed != null && collapsed.mergeDescendants && !collapsed.clearSemantics) {
            SemanticsConfig merged = new SemanticsConfig();
            merged.mergeDescendants = collapsed.mergeDescendants;
            merged.clearSemantics = collapsed.clearSemantics;
            merged.props.putAll(collapsed.props);
            // Walks descendants depth first with an explicit stack. A child with a null config, or
            // one that merges its own descendants, is skipped together with its subtree. A child
            // that clears semantics contributes its own props, but its children are not visited.
            // Merging happens in the copy, so the node's own config is left unchanged.
            NodeVector stack = new NodeVector(node.getChildrenInfo().size());
            stack.addAll(node.getChildrenInfo());
            while (stack.isNotEmpty()) {
                LayoutNode child = (LayoutNode) stack.removeAt(stack.size - 1);
                SemanticsConfig childConfig = SemanticsConfig.of(child);
                if (childConfig != null && !childConfig.mergeDescendants) {
                    merged.mergeFrom(childConfig);
                    if (!childConfig.clearSemantics) {
                        stack.addAll(child.getChildrenInfo());
                    }
                }
            }
            collapsed = merged;
        }
        List textList;
        collect: {
            if (collapsed != null) {
                KeyValueTable table = collapsed.props;
                Object[] keys = table.keys;
                Object[] values = table.values;
                long[] metadata = table.metadata;
                int lastGroup = metadata.length - 2;
                if (lastGroup >= 0) {
                    textList = null;
                    int group = 0;
                    while (true) {
                        long slots = metadata[group];
                        if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                            int slotCount = 8 - (~(group - lastGroup) >>> 31);
                            for (int slot = 0; slot < slotCount; slot++) {
                                if ((slots & 0xffL) < 128L) {
                                    int index = (group << 3) + slot;
                                    Object keyObject = keys[index];
                                    Object value = values[index];
                                    SemanticsKey key = (SemanticsKey) keyObject;
                                    if (Equality.areEqual(key, SemanticsProperties.DISABLED)) {
                                        structure.setEnabled(false);
                                    } else if (Equality.areEqual(key, SemanticsProperties.TEXT)) {
                                        textList = (List) value;
                                    }
                                }
                                slots >>= 8;
                            }
                            if (slotCount != 8) {
                                break;
                            }
                        }
                        if (group == lastGroup) {
                            break;
                        }
                        group++;
                    }
                    // When the table had groups, textList holds the last TEXT value seen (null if
                    // none). The fall-through below handles a null config or a table without
                    // groups.
                    break collect;
                }
            }
            textList = null;
        }
        Integer nodeId = node.getSemanticsId();
        // The id is -1 when node.w() returns null or when b is null. The same int becomes both the
        // autofill virtual id and the view id.
        if (node.getParent$ui_release() == null) {
            nodeId = null;
        }
        int intValue;
        if (nodeId != null) {
            intValue = nodeId;
        } else {
            intValue = -1;
        }
        structure.setAutofillId(id, intValue);
        structure.setId(intValue, packageName, null, null);
        Number autofillType;
        // The autofill type is chosen in this order: the explicit content data type, then 1 for
        // nodes that accept SET_TEXT, then 2 for toggleable nodes. Otherwise no type is set.
        if (dataType != null) {
            autofillType = (int) dataType.type;
        } else if (hasSetText != 0) {
            autofillType = 1;
        } else if (toggleState != null) {
            autofillType = 2;
        } else {
            autofillType = null;
        }
        if (autofillType != null) {
            structure.setAutofillType(autofillType.intValue());
        }
        // When a node has both editable text and an explicit autofill value, the explicit value is
        // applied second and wins.
        if (editableText != null) {
            structure.setAutofillValue(AutofillValue.forText(TextConversions.toCharSequence(editableText.text)));
        }
        if (autofillValue != null) {
            structure.setAutofillValue(autofillValue.value);
        }
        if (contentType != null) {
            String[] hints = ContentTypes.hintsOf(contentType);
            if (hints != null) {
                structure.setAutofillHints(hints);
            }
        }
        int semanticsId = node.getSemanticsId();
        LayoutNode tracked = (LayoutNode) bounds.nodes.get(semanticsId);
        if (tracked != null && tracked.getPlaceOrder$ui_release() != -4) {
            LongArrayBox box = bounds.bounds;
            int index = bounds.indexOf(tracked);
            long[] array = (long[]) box.array;
            // Each tracked node's bounds take two longs: left and top packed in the first, right
            // and bottom in the second, with the high 32 bits first. Width and height are the
            // differences. Example: left 10, top 20, right 110, bottom 70 gives setDimens(10, 20,
            // 0, 0, 100, 50).
            long topLeft = array[index];
            long bottomRight = array[index + 1];
            int left = (int) (topLeft >> 32);
            int top = (int) topLeft;
            structure.setDimens(left, top, 0, 0, (int) (bottomRight >> 32) - left, (int) bottomRight - top);
        }
        if (selected != null) {
            structure.setSelected(selected);
        }
        int invisible = 4;
        // A toggle state takes priority and is checked only when On. Without one, a bare selected
        // flag makes the node checkable unless its role's value is 4.
        if (toggleState != null) {
            structure.setCheckable(true);
            structure.setChecked(toggleState == ToggleState.On);
        } else if (selected != null && (role == null || role.value != 4)) {
            structure.setCheckable(true);
            structure.setChecked(selected);
        }
        // A node counts as password-like if it carries the PASSWORD key, or if its content type's
        // hints include the first hint of the default password content type.
        String passwordHint = (String) ArrayHelpers.first(ContentTypes.hintsOf(ContentTypeDefaults.PASSWORD));
        String[] hints;
        int hasPasswordHint;
        if (contentType != null && (hints = ContentTypes.hintsOf(contentType)) != null && ArrayHelpers.contains(passwordHint, hints)) {
            hasPasswordHint = 1;
        } else {
            hasPasswordHint = 0;
        }
        int passwordLike;
        if (isPassword == 0 && hasPasswordHint == 0) {
            passwordLike = 0;
        } else {
            passwordLike = 1;
        }
        // Password-like nodes are always reported as sensitive. Otherwise the SENSITIVE_DATA value
        // decides, and it defaults to true when the key is absent.
        structure.setDataIsSensitive(passwordLike != 0 || sensitive);
        structure.setVisibility(NodeBounds.isShown(node) ? 0 : invisible);
        if (textList != null) {
            int size = textList.size();
            String text = "";
            // Each text fragment is followed by a newline, the last one included. Example: ["Hi",
            // "there"] becomes "Hi\nthere\n".
            for (int i = 0; i < size; i++) {
                String line = ((AnnotatedText) textList.get(i)).text;
                text = text + line + "\n";
            }
            structure.setText(text);
            structure.setClassName("android.widget.TextView");
        }
        // Class name priority: TextView when there is text, then a role-derived name for leaf
        // nodes only, and EditText last, so any node accepting SET_TEXT reports EditText whatever
        // its role.
        if (node.getChildrenInfo().isEmpty() && role != null) {
            String className = RoleNames.className(role.value);
            if (className != null) {
                structure.setClassName(className);
            }
        }
        if (hasSetText != 0) {
            structure.setClassName("android.widget.EditText");
            // The maximum length is reported only from API 28, and input type 129 is set only for
            // password-like editable nodes.
            if (Build.VERSION.SDK_INT >= 28 && maxLength != null) {
                structure.setMaxTextLength(maxLength.intValue());
            }
            if (passwordLike != 0) {
                structure.setInputType(129);
            }
        }
        // Content data is captured from API 34 but applied only from API 35.
        if (Build.VERSION.SDK_INT >= 35 && contentData != null) {
            ApiLevel35.applyContentData();
        }
    }

    /**
     * Builds the localized error line for the MFA state, or returns null when there is no error.
     * Ordinals 0 to 5 choose the setup, challenge, recovery, reset-code, too-many and network
     * messages. A tries-left phrase is appended only when the error is neither WAIT nor NETWORK
     * and attemptsLeft is 1 or 2. Example: a challenge error with attemptsLeft 2 gives the
     * challenge message, a space and the plural form for 2. With attemptsLeft 3 or null it gives
     * the bare message.
     */
    public static final String errorMessage(MfaUiState state, Composer composerImpl) {
        composerImpl.startReplaceGroup(-1823283026);
        MfaError error = state.error;
        Integer triesLeft = null;
        if (error == null) {
            // The early return closes the replace group opened above so the composer's groups stay
            // balanced.
            composerImpl.endReplaceGroup();
            return null;
        }
        int ordinal = error.ordinal();
        int messageRes;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            if (ordinal != 5) {
                                WhenBranches.noMatch();
                                return null;
                            }
                            messageRes = R.string.mfa_network_failure;
                        } else {
                            messageRes = R.string.mfa_too_many;
                        }
                    } else {
                        messageRes = R.string.admin_reset_invalid_code;
                    }
                } else {
                    messageRes = R.string.mfa_invalid_recovery;
                }
            } else {
                messageRes = R.string.mfa_invalid_challenge;
            }
        } else {
            messageRes = R.string.mfa_invalid_setup;
        }
        String message = Strings2.stringResource(composerImpl, messageRes);
        // showTries is 1 for every error except WAIT and NETWORK; those two never show a
        // tries-left phrase.
        int showTries = error != MfaError.WAIT && error != MfaError.NETWORK ? 1 : 0;
        Integer attemptsLeft = state.attemptsLeft;
        if (attemptsLeft != null) {
            int intValue = attemptsLeft.intValue();
            if (1 <= intValue && intValue < 3) {
                triesLeft = attemptsLeft;
            }
        }
        // Both branches open and close a replace group with different keys, so the composer can
        // tell which branch ran between recompositions.
        if (showTries != 0 && triesLeft != null) {
            composerImpl.startReplaceGroup(1027502779);
            message = message + " " + Strings2.pluralStringResource(R.plurals.mfa_tries_left, triesLeft, new Object[]{triesLeft}, composerImpl);
            composerImpl.endReplaceGroup();
        } else {
            composerImpl.startReplaceGroup(1027594880);
            composerImpl.endReplaceGroup();
        }
        composerImpl.endReplaceGroup();
        return message;
    }

    /**
     * Draws an outlined text field for entering a code. The dirty mask gives each parameter a
     * three-bit slot starting at bit 1, where the higher value means changed: value 4/2,
     * onValueChange 32/16, labelRes 256/128, textMode 2048/1024, errorText 16384/8192,
     * supportingRes 131072/65536. The onValueChange and textMode checks are skipped when the
     * caller already filled their slots. The supporting line shows errorText when present,
     * otherwise the supportingRes string, otherwise nothing. The field is flagged as an error
     * whenever errorText is non-null.
     */
    public static final void codeField(String value, Callback1 onValueChange, int labelRes, boolean textMode, String errorText,
            Integer supportingRes, Composer composer, int changedFlags, int defaultFlags) {
        String supportingText = errorText;
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-867618618);
        int dirtyValue = (composerImpl.changed(value) ? 4 : 2) | changedFlags;
        int dirtyLabel = ((changedFlags & 0x30) == 0 ? dirtyValue | (composerImpl.changedInstance(onValueChange) ? 32 : 16) : dirtyValue)
                | (composerImpl.changed(labelRes) ? 256 : 128);
        int dirtyError = ((changedFlags & 0xc00) == 0 ? dirtyLabel | (composerImpl.changed(textMode) ? 2048 : 1024) : dirtyLabel)
                | (composerImpl.changed(errorText) ? 16384 : 8192);
        // Default bit 0x20 means supportingRes was not passed. Its slot is then set to 0x30000
        // without a change check, and inside the body the value is replaced by null.
        int supportingDefault = defaultFlags & 0x20;
        int dirty;
        Integer supporting;
        if (supportingDefault != 0) {
            dirty = dirtyError | 0x30000;
            supporting = supportingRes;
        } else {
            supporting = supportingRes;
            dirty = dirtyError | (composerImpl.changed(supportingRes) ? 131072 : 65536);
        }
        int none = 0;
        // The body is skipped only when bit 0 is clear and every parameter slot holds its
        // unchanged bit. 0x12493 keeps bit 0 plus the low bit of each slot, and 74898 is exactly
        // those low bits.
        if (composerImpl.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            ComposableBlock supportingContent = null;
            if (supportingDefault != 0) {
                supporting = null;
            }
            boolean isError = errorText != null;
            if (errorText == null) {
                composerImpl.startReplaceGroup(-112644062);
                if (supporting == null) {
                    composerImpl.startReplaceGroup(-112644063);
                    composerImpl.endReplaceGroup();
                    supportingText = null;
                } else {
                    composerImpl.startReplaceGroup(-112644062);
                    supportingText = Strings2.stringResource(composerImpl, supporting.intValue());
                    composerImpl.endReplaceGroup();
                }
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-557823473);
                composerImpl.endReplaceGroup();
            }
            if (supportingText == null) {
                composerImpl.startReplaceGroup(-112612288);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-112612287);
                supportingContent = ComposableLambdas.create(1601436997, new SupportingText(supportingText, (byte) 2), composerImpl);
                composerImpl.endReplaceGroup();
            }
            // The keyboard's first argument is 1 in text mode and 8 otherwise; the second argument
            // is always 123.
            KeyboardSpec keyboard = new KeyboardSpec(textMode ? 1 : 8, 123);
            Modifier modifier = androidx.compose.foundation.layout.b.c(Modifiers.DEFAULT, 1.0F);
            // The input handler is rebuilt when onValueChange's slot reports a change ((dirty &
            // 0x70) == 32) or textMode's slot reports one ((dirty & 0x1c00) == 2048). Otherwise
            // the remembered handler is reused, so it keeps the callback and mode it was built
            // with.
            int changed = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0x1c00) == 2048 ? 1 : none);
            Object remembered = composerImpl.rememberedValue();
            if (changed != 0 || remembered == ComposerSentinels.EMPTY) {
                remembered = new CodeInputHandler(textMode, onValueChange);
                composerImpl.updateRememberedValue(remembered);
            }
            TextFields.outlinedTextField(value, (Callback1) remembered, modifier, false, null,
                    ComposableLambdas.create(-1370062112, new ResourceLabel(labelRes, (byte) 5), composerImpl), null, null, null,
                    supportingContent, isError, null, keyboard, null, true, 0, 0, null, null, composerImpl,
                    dirty & 0xe | 0x180180, 12582912, 8212408);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // The restarter re-invokes the function with the same arguments when only this scope
        // recomposes. It receives supporting after default handling, together with the original
        // flag words.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new CodeFieldRestarter(value, onValueChange, labelRes, textMode, errorText, supporting, changedFlags, defaultFlags));
        }
    }

    /**
     * Combines two chars into one int, weighting the first by 128: (c0 << 7) + c1. Example: "AB"
     * at index 0 gives 65 * 128 + 66 = 8386. Both index and index + 1 must be in range, or charAt
     * throws StringIndexOutOfBoundsException.
     */
    public static final int readPair(int index, String s) {
        return (s.charAt(index) << 7) + s.charAt(index + 1);
    }

    /**
     * Draws an extended floating action button by resolving defaults and delegating to fabLayout.
     * The defaults group either is skipped, which keeps the passed modifier, shape and elevation,
     * or takes shape, container color, content color, elevation and modifier from the FAB tokens
     * and color scheme. The restarter records whichever values were resolved.
     */
    public static final void extendedFab(Callback0 onClick, Modifier modifier, ShapeSpec shape, long containerColor,
            long contentColor, FabElevation elevation, ComposableBlock content, Composer composer, int changedFlags) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(748201188);
        int dirty = changedFlags | (composerImpl.changedInstance(onClick) ? 4 : 2) | 0x1924b0;
        Modifier resolvedModifier;
        ShapeSpec resolvedShape;
        FabElevation resolvedElevation;
        if (composerImpl.shouldExecute((0x492493 & dirty) != 4793490, dirty & 1)) {
            composerImpl.startDefaults();
            int resolvedDirty;
            if ((changedFlags & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                resolvedDirty = dirty & ~0x7ff80;
                resolvedModifier = modifier;
                resolvedShape = shape;
                resolvedElevation = elevation;
            } else {
                resolvedShape = Shapes.resolve(FabTokens.SHAPE, composerImpl);
                containerColor = ColorSchemes.colorFor(SharedDefs.FAB_CONTAINER_COLOR, composerImpl);
                // The content color is derived from the container color just resolved, so the two
                // assignments must stay in this order.
                contentColor = ColorSchemes.contentColorFor(containerColor, composerImpl);
                float defaultElevation = SharedDefs.FAB_DEFAULT_ELEVATION;
                float pressedElevation = SharedDefs.FAB_PRESSED_ELEVATION;
                float focusedElevation = SharedDefs.FAB_FOCUSED_ELEVATION;
                float hoveredElevation = SharedDefs.FAB_HOVERED_ELEVATION;
                resolvedElevation = new FabElevation(defaultElevation, pressedElevation, focusedElevation, hoveredElevation);
                resolvedDirty = dirty & ~0x7ff80;
                resolvedModifier = Modifiers.DEFAULT;
            }
            composerImpl.endDefaults();
            // Passes the FAB label style and icon spacing along with the resolved values. From the
            // dirty mask only onClick's slot (resolvedDirty & 0xe) carries over, and the rest of
            // the flag word is fixed.
            fabLayout(onClick, TypographyLocals.styleFor(TypeTokens.FAB_LABEL, composerImpl), FabTokens.ICON_SPACING,
                    resolvedModifier, resolvedShape, containerColor, contentColor, resolvedElevation, content, composerImpl,
                    resolvedDirty & 0xe | 0x30006d80, 6);
        } else {
            composerImpl.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedShape = shape;
            resolvedElevation = elevation;
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ExtendedFabRestarter(onClick, resolvedModifier, resolvedShape, containerColor, contentColor,
                    resolvedElevation, content, changedFlags));
        }
    }

    /**
     * Bit 0x20 selects the inline receiver type and bit 0x40 a table lookup; a function without a
     * receiver returns null.
     */
    public static final ProtoType receiverTypeOfFunction(ProtoFunction function, TypeTable table) {
        int flags = function.flags;
        if ((flags & 0x20) == 32) {
            return function.receiverType;
        }
        if ((flags & 0x40) == 64) {
            return table.get(function.receiverTypeId);
        }
        return null;
    }

    /**
     * Lays out the FAB surface and animates its elevation. Each parameter's slot is computed only
     * when the caller left it at 0, and the constant 56.0F and null are checked in slots of their
     * own. An interaction source and a semantics block are remembered once, and an elevation
     * animator is rebuilt whenever the interaction source changes. Two launched effects drive the
     * animator, one keyed on the elevation values and one on the interactions, and the surface
     * receives the animator's current value.
     */
    public static final void fabLayout(Callback0 onClick, TextStyleSpec textStyle, float spacing, Modifier modifier,
            ShapeSpec shape, long containerColor, long contentColor, FabElevation elevation, ComposableBlock content,
            Composer composer, int changedFlags, int changedFlags1) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(121669932);
        int changedMark = 4;
        int dirty;
        if ((changedFlags & 6) == 0) {
            dirty = (composerImpl.changedInstance(onClick) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= composerImpl.changed(textStyle) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            dirty |= composerImpl.changed(spacing) ? 256 : 128;
        }
        if ((changedFlags & 0xc00) == 0) {
            dirty |= composerImpl.changed(56.0F) ? 2048 : 1024;
        }
        if ((changedFlags & 0x6000) == 0) {
            dirty |= composerImpl.changed(modifier) ? 16384 : 8192;
        }
        if ((0x30000 & changedFlags) == 0) {
            dirty |= composerImpl.changed(shape) ? 131072 : 65536;
        }
        if ((0x180000 & changedFlags) == 0) {
            dirty |= composerImpl.changed(containerColor) ? 1048576 : 524288;
        }
        if ((0xc00000 & changedFlags) == 0) {
            dirty |= composerImpl.changed(contentColor) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changedFlags) == 0) {
            dirty |= composerImpl.changed(elevation) ? 67108864 : 33554432;
        }
        if ((0x30000000 & changedFlags) == 0) {
            dirty |= composerImpl.changed(null) ? 536870912 : 268435456;
        }
        // content's slot lives in the second flag word and uses 4 for changed and 2 for unchanged.
        int dirty1 = (changedFlags1 & 6) == 0 ? changedFlags1 | (!composerImpl.changedInstance(content) ? 2 : changedMark) : changedFlags1;
        boolean alwaysTrue = true;
        // The body is skipped only when bit 0 is clear, every slot of dirty holds its unchanged
        // bit (306783378 is 0x12492492), and content's slot in dirty1 is 2.
        if (composerImpl.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 3) != 2, dirty & 1)) {
            composerImpl.startDefaults();
            if ((changedFlags & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            composerImpl.startReplaceGroup(-282833393);
            Object remembered = composerImpl.rememberedValue();
            Object empty = ComposerSentinels.EMPTY;
            if (remembered == empty) {
                remembered = new InteractionSourceImpl();
                composerImpl.updateRememberedValue(remembered);
            }
            InteractionSourceImpl interactions = (InteractionSourceImpl) remembered;
            composerImpl.endReplaceGroup();
            Object semanticsBlock = composerImpl.rememberedValue();
            if (semanticsBlock == empty) {
                semanticsBlock = new SemanticsLambda((byte) 18);
                composerImpl.updateRememberedValue(semanticsBlock);
            }
            Modifier semanticsModifier = SemanticsModifiers.semantics(modifier, false, (Callback1) semanticsBlock);
            float defaultElevation = elevation.defaultElevation;
            // elevationShift moves elevation's slot, bits 25 to 27, down to bits 4 to 6.
            // animatorChanged is true when the animator instance changed, when that slot reads
            // changed (32), or when the slot is 0 (unknown) and changed(elevation) reports a
            // change.
            int elevationShift = dirty >> 21;
            int elevationBits = elevationShift & 0x70;
            boolean interactionsChanged = composerImpl.changed(interactions);
            Object rememberedAnimator = composerImpl.rememberedValue();
            if (interactionsChanged || rememberedAnimator == empty) {
                rememberedAnimator = new FabElevationAnimator(elevation.defaultElevation, elevation.pressedElevation,
                        elevation.hoveredElevation, elevation.focusedElevation);
                composerImpl.updateRememberedValue(rememberedAnimator);
            }
            FabElevationAnimator animator = (FabElevationAnimator) rememberedAnimator;
            boolean animatorChanged = composerImpl.changedInstance(animator)
                    | (((elevationBits ^ 0x30) <= 32 || !composerImpl.changed(elevation)) && (elevationShift & 0x30) != 32 ? false : alwaysTrue);
            Object elevationEffect = composerImpl.rememberedValue();
            if (animatorChanged || elevationEffect == empty) {
                elevationEffect = new ElevationEffect(animator, elevation, null, (byte) 25);
                composerImpl.updateRememberedValue(elevationEffect);
            }
            // The elevation effect is keyed on elevation, so new elevation values relaunch it
            // against the current animator.
            KtHelpers.launchedEffect(composerImpl, (Callback2) elevationEffect, elevation);
            boolean effectChanged = composerImpl.changed(interactions) | composerImpl.changedInstance(animator);
            Object interactionEffect = composerImpl.rememberedValue();
            if (effectChanged || interactionEffect == empty) {
                interactionEffect = new InteractionEffect(interactions, animator, null);
                composerImpl.updateRememberedValue(interactionEffect);
            }
            // The interaction effect is keyed on the interaction source and is rebuilt when the
            // source or the animator changes.
            KtHelpers.launchedEffect(composerImpl, (Callback2) interactionEffect, interactions);
            float animatedElevation = ((DpValue) animator.animatable.state.current.getValue()).value;
            ComposableBlock body = ComposableLambdas.create(-1779603465, new FabContent(contentColor, textStyle, spacing, content), composerImpl);
            // Shifting by 6 moves the modifier, shape and color slots to the positions
            // clickableSurface expects, and the trailing 260 is its second flag word.
            int shifted = dirty >> 6;
            Surfaces.clickableSurface(onClick, semanticsModifier, false, shape, containerColor, contentColor, defaultElevation,
                    animatedElevation, null, interactions, body, composerImpl,
                    dirty & 0xe | shifted & 0x1c00 | 0xe000 & shifted | shifted & 0x70000, 260);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new FabLayoutRestarter(onClick, textStyle, spacing, modifier, shape, containerColor, contentColor,
                    elevation, content, changedFlags, changedFlags1));
        }
    }

    /**
     * Bit 0x20 selects the inline receiver type and bit 0x40 a table lookup; a property without a
     * receiver returns null.
     */
    public static final ProtoType receiverTypeOfProperty(ProtoProperty property, TypeTable table) {
        int flags = property.flags;
        if ((flags & 0x20) == 32) {
            return property.receiverType;
        }
        if ((flags & 0x40) == 64) {
            return table.get(property.receiverTypeId);
        }
        return null;
    }

    /**
     * Provides a LocalValue to content through LocalHolders.VALUE_LOCAL. When the defaults group
     * is not skipped, the passed value is replaced by the value currently held by that local, so
     * the call provides the ambient value again. The passed value is kept only when defaults are
     * skipped.
     */
    public static final void provideLocal(LocalValue localValue, ComposableBlock content, Composer composer, int changedFlags) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-1991437157);
        // Skipping needs the composer to report skipping and the flags to match 18 after OR-ing in
        // 2, which treats the content slot as unchanged.
        if (((changedFlags | 2) & 0x13) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            if ((changedFlags & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            } else {
                localValue = (LocalValue) composerImpl.consume(LocalHolders.VALUE_LOCAL);
            }
            composerImpl.endDefaults();
            LocalProviders.provide(LocalHolders.VALUE_LOCAL.provides(localValue), content, composerImpl, 48);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ProvideRestarter(localValue, content, changedFlags, (byte) 21));
        }
    }

    /**
     * Walks the entries by index and reuses one chunk map. After each full batch the action runs
     * and the same map is cleared, so an action must copy anything it wants to keep. Example: 2000
     * entries give batches of 999, 999 and 2. Exactly 999 entries give one batch and no extra
     * call, and an empty source never calls the action.
     */
    public static final void forEachChunk(ArrayMapValue source, Callback1 action) {
        // hands the entries on in batches of at most 999
        MutableMapValue chunk = new ArrayMapValue(999);
        int size = source.size;
        int i = 0;
        int count = 0;
        while (i < size) {
            chunk.put(source.keyAt(i), source.valueAt(i));
            i++;
            if (++count == 999) {
                action.invoke(chunk);
                chunk.clear();
                count = 0;
            }
        }
        if (count > 0) {
            action.invoke(chunk);
        }
    }

    /**
     * Draws a row with a resource label and a value, the value in medium weight and both in the
     * primary style. The node is created on first composition and reused afterwards. Its measure
     * policy, locals, key hash and modifier are set before the children are emitted, and end(true)
     * closes the node after both texts.
     */
    public static final void labeledValueRow(int labelRes, String value, Composer composer, int changedFlags) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-823493758);
        int dirty = changedFlags | (composerImpl.changed(labelRes) ? 4 : 2) | (composerImpl.changed(value) ? 32 : 16);
        if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Modifier modifier = androidx.compose.foundation.layout.b.c(Modifiers.DEFAULT, 1.0F);
            RowMeasurePolicy policy = RowMeasures.policy(Arrangements.SPACE_BETWEEN, LayoutDefaults.TOP_ALIGNMENT, composerImpl, 6);
            int hashCode = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = MiscFunctions.materializeModifier(composerImpl, modifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, LayoutDefaults.SET_MEASURE_POLICY, policy);
            NodeUpdates.set(composerImpl, LayoutDefaults.SET_LOCALS, locals);
            Integer keyHash = hashCode;
            NodeUpdates.set(composerImpl, LayoutDefaults.SET_KEY_HASH, keyHash);
            NodeUpdates.updateHash(composerImpl);
            NodeUpdates.set(composerImpl, LayoutDefaults.SET_MODIFIER, materialized);
            String label = Strings2.stringResource(composerImpl, labelRes);
            CompositionLocal typographyKey = TypographyLocals.LOCAL_TYPOGRAPHY;
            Texts.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    ((TypographySet) composerImpl.consume(typographyKey)).primaryStyle, composerImpl, 0, 0, 131070);
            TextStyleSpec style = ((TypographySet) composerImpl.consume(typographyKey)).primaryStyle;
            Texts.text(value, null, 0L, 0L, FontWeights.MEDIUM, null, 0L, null, 0L, 0, false, 0, 0, style, composerImpl,
                    dirty >> 3 & 0xe | 0x180000, 0, 131006);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LabeledValueRestarter(labelRes, value, changedFlags, (byte) 1));
        }
    }

    /**
     * Converts a wall-clock time to epoch millis in the zone. One valid offset is the normal case.
     * A time in a gap, such as 02:30 on a day when clocks jump from 02:00 to 03:00, maps to the
     * instant of the jump. In an overlap, START takes the first listed offset and END the last;
     * java.time lists the offset before the transition first, so starts take the earlier instant
     * and ends the later one.
     */
    public static long toEpochMillis(LocalDateTime time, ZoneId id, Boundary boundary) {
        ZoneRules rules = id.getRules();
        List<ZoneOffset> validOffsets = rules.getValidOffsets(time);
        if (validOffsets.size() == 1) {
            return time.toInstant(validOffsets.get(0)).toEpochMilli();
        }
        // the local time falls into a gap: use the transition itself
        if (validOffsets.isEmpty()) {
            return rules.getTransition(time).getInstant().toEpochMilli();
        }
        // the local time is ambiguous: pick the offset by boundary
        return time.toInstant((ZoneOffset) (boundary == Boundary.START ? CollectionHelpers.first(validOffsets)
                : CollectionHelpers.last(validOffsets))).toEpochMilli();
    }

    /**
     * Draws the recovery-codes card. The typed input is remembered and reset to empty whenever
     * mode's slot reports a change, so switching modes clears it. REPLACE picks the replace title
     * and body, and any other mode picks the make-codes title and the regenerate warning. hasCodes
     * is false when codes is null.
     */
    public static final void codesSection(MfaUiState state, MfaMode mode, MfaViewModel callbacks, Composer composer, int changedFlags) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-314515355);
        int dirty = (composerImpl.changed(state) ? 4 : 2) | changedFlags | (composerImpl.changed(mode.ordinal()) ? 32 : 16)
                | (composerImpl.changedInstance(callbacks) ? 256 : 128);
        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            // modeChanged reads only mode's dirty slot, so a mode slot the caller marked as
            // already known never resets the input.
            int modeChanged = (dirty & 0x70) == 32 ? 1 : 0;
            Object remembered = composerImpl.rememberedValue();
            if (modeChanged != 0 || remembered == ComposerSentinels.EMPTY) {
                remembered = StateFactory.mutableStateOf("");
                composerImpl.updateRememberedValue(remembered);
            }
            MutableState input = (MutableState) remembered;
            boolean replacing;
            if (mode == MfaMode.REPLACE) {
                replacing = true;
            } else {
                replacing = false;
            }
            MfaStatus codes = state.status;
            boolean hasCodes = codes != null && codes.hasCodes;
            int titleRes;
            int noteRes;
            if (replacing) {
                titleRes = R.string.mfa_replace;
                noteRes = R.string.mfa_replace_body;
            } else {
                titleRes = R.string.mfa_make_codes;
                noteRes = R.string.mfa_regenerate_warning;
            }
            sectionCard(titleRes, noteRes, ComposableLambdas.create(664787380, new CodesContent(replacing, hasCodes, input, state, callbacks), composerImpl),
                    composerImpl, 384);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new CodesRestarter(state, mode, callbacks, changedFlags, (byte) 10));
        }
    }

    /**
     * Bit 8 selects the inline return type and bit 0x10 a table lookup. A function must have one,
     * so the call goes to Failures.illegalState when neither bit is set.
     */
    public static final ProtoType returnTypeOfFunction(ProtoFunction function, TypeTable table) {
        int flags = function.flags;
        if ((flags & 8) == 8) {
            return function.returnType;
        }
        if ((flags & 0x10) == 16) {
            return table.get(function.returnTypeId);
        }
        Failures.illegalState("No returnType in ProtoBuf.Function");
        return null;
    }

    /**
     * Wraps content in a card under a title and an optional note, passing all three to
     * SectionContent. The note's change check runs only when the caller left its slot at 0, and
     * the content lambda has no slot in the mask.
     */
    public static final void sectionCard(int titleRes, Integer noteRes, ComposableBlock content, Composer composer, int changedFlags) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-817303932);
        int dirty = (composerImpl.changed(titleRes) ? 4 : 2) | changedFlags;
        if ((changedFlags & 0x30) == 0) {
            dirty |= composerImpl.changed(noteRes) ? 32 : 16;
        }
        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            KtHelpers.card(androidx.compose.foundation.layout.b.c(Modifiers.DEFAULT, 1.0F), null, null, null,
                    ComposableLambdas.create(-1304529431, new SectionContent(titleRes, noteRes, content), composerImpl), composerImpl, 24582);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SectionCardRestarter(titleRes, noteRes, content, changedFlags));
        }
    }

    /**
     * Bit 8 selects the inline return type and bit 0x10 a table lookup; a property without either
     * goes to Failures.illegalState.
     */
    public static final ProtoType returnTypeOfProperty(ProtoProperty property, TypeTable table) {
        int flags = property.flags;
        if ((flags & 8) == 8) {
            return property.returnType;
        }
        if ((flags & 0x10) == 16) {
            return table.get(property.returnTypeId);
        }
        Failures.illegalState("No returnType in ProtoBuf.Property");
        return null;
    }

    /**
     * Draws one sign-in entry: a divider, then a row holding a weighted column with the device
     * name and a secondary line, followed by an icon button. The column takes the remaining width
     * because its weight is 1 with fill. The two end(true) calls close the column and then the
     * row.
     */
    public static final void signInRow(RecentSignIn signIn, Composer composer, int changedFlags) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-423288344);
        int dirty = changedFlags | (composerImpl.changed(signIn) ? 4 : 2);
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Dividers.horizontal(null, 0.0F, 0L, composerImpl, 0, 7);
            Modifier modifier = androidx.compose.foundation.layout.b.c(Modifiers.DEFAULT, 1.0F);
            VerticalAlignment alignment = LayoutDefaults.CENTER_ALIGNMENT;
            RowMeasurePolicy rowPolicy = RowMeasures.policy(Arrangements.START, alignment, composerImpl, 48);
            int hashCode = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = MiscFunctions.materializeModifier(composerImpl, modifier);
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.getInserting();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = LayoutDefaults.SET_MEASURE_POLICY;
            NodeUpdates.set(composerImpl, setMeasurePolicy, rowPolicy);
            NodeSetter setLocals = LayoutDefaults.SET_LOCALS;
            NodeUpdates.set(composerImpl, setLocals, locals);
            Integer keyHash = hashCode;
            NodeSetter setKeyHash = LayoutDefaults.SET_KEY_HASH;
            NodeUpdates.set(composerImpl, setKeyHash, keyHash);
            NodeUpdates.updateHash(composerImpl);
            NodeSetter setModifier = LayoutDefaults.SET_MODIFIER;
            NodeUpdates.set(composerImpl, setModifier, materialized);
            LayoutWeight weight = new LayoutWeight(1.0F, true);
            ColumnMeasurePolicy columnPolicy = ColumnMeasures.policy(Arrangements.TOP, LayoutDefaults.START_ALIGNMENT, composerImpl, 0);
            int columnHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier columnModifier = MiscFunctions.materializeModifier(composerImpl, weight);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, setMeasurePolicy, columnPolicy);
            NodeUpdates.set(composerImpl, setLocals, columnLocals);
            ComposeSnippets.setKeyHash(columnHash, composerImpl, setKeyHash, composerImpl);
            NodeUpdates.set(composerImpl, setModifier, columnModifier);
            Texts.text(deviceName(signIn.client, signIn.system, composerImpl), null, 0L, 0L, FontWeights.MEDIUM, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composerImpl, 1572864, 0, 262078);
            // The secondary line joins the formatted time, a separator and the method label. A
            // null time shows the dash that formatDateTime returns.
            Texts.text(ComposeSnippets.join3(formatDateTime(signIn.time), " \u00b7 ",
                    Strings2.stringResource(composerImpl, signInMethodLabel(signIn.method))), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, ((TypographySet) composerImpl.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).secondaryStyle,
                    composerImpl, 0, 0, 131070);
            composerImpl.endNode();
            // The click callback is created once and does not depend on signIn, so it stays the
            // same across recompositions.
            Object remembered = composerImpl.rememberedValue();
            if (remembered == ComposerSentinels.EMPTY) {
                remembered = new TaggedCallback((byte) 23);
                composerImpl.updateRememberedValue(remembered);
            }
            IconButtons.iconButton((Callback0) remembered, ComposableLambdas.create(695861871, new SignInRowParts(signIn), composerImpl),
                    null, false, null, null, null, null, composerImpl, 3126);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SignInRowParts(signIn, changedFlags));
        }
    }

    /**
     * Copies the nullability of type onto target. It first takes a simple form of type, using the
     * lower bound when type is flexible. If that form's classifier is a type parameter, target is
     * returned, made nullable when type is marked nullable. Otherwise it examines the variance of
     * type's single argument.
     */
    public static final KotlinTypeMarker transferNullability(KotlinTypeMarker type, KotlinTypeMarker target) {
        TypeContext context = TypeContext.SIMPLE;
        SimpleTypeMarker simple = SharedDefs.asSimpleType(type);
        if (simple == null) {
            FlexibleTypeMarker flexible = SharedDefs.asFlexibleType(type);
            if (flexible != null) {
                simple = SharedDefs.lowerBoundOf(flexible);
                if (simple == null) {
                    simple = SharedDefs.asSimpleType(type);
                }
            } else {
                simple = SharedDefs.asSimpleType(type);
            }
        }
        if (SharedDefs.classifierTypeParameter(SharedDefs.constructorOfSimple(simple)) != null) {
            if (SharedDefs.isMarkedNullable(type)) {
                return context.makeNullable(target);
            }
            return target;
        }
        TypeArgumentMarker argument = (TypeArgumentMarker) CollectionHelpers.single(SharedDefs.argumentsOf(type));
        TypeVariance variance = SharedDefs.varianceOf(argument);
        switch (pd2.$SwitchMap$unnamed$gv8[variance.ordinal()]) {
            case 1:
                {
                    context.unsupported();
                    throw null;
                }
            default:
                {
                    UnwrappedType argumentType = SharedDefs.typeOf(context, argument);
                    KotlinTypeMarker result = transferNullability(argumentType, target);
                    if (result instanceof KotlinType) {
                        context.unsupported();
                        throw null;
                    }
                    StringBuilder builder = new StringBuilder("ClassicTypeSystemContext couldn't handle: ").append(context)
                            .append(", ");
                    Class contextClass = context.getClass();
                    String message = StringConcat.appendClassName(Reflections.FACTORY, contextClass, builder);
                    throw new IllegalArgumentException(message.toString());
                }
        }
    }

    /**
     * Counts the active, undismissed sign-ins and hands that count, the state and the callbacks to
     * the section content. The ++count < 0 test catches int overflow and reports it through
     * throwCountOverflow. An empty list gives 0.
     */
    public static final void signInsSection(MfaUiState state, MfaViewModel callbacks, Composer composer, int changedFlags) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1329999514);
        int dirty = (composerImpl.changed(state) ? 4 : 2) | changedFlags | (composerImpl.changedInstance(callbacks) ? 32 : 16);
        int count = 0;
        if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            List signIns = state.signIns;
            if (!signIns.isEmpty()) {
                for (RecentSignIn signIn : (List<RecentSignIn>) signIns) {
                    if (signIn.active && !signIn.dismissed && ++count < 0) {
                        KtHelpers.throwCountOverflow();
                        throw null;
                    }
                }
            }
            sectionCard(R.string.mfa_signins_heading, R.string.mfa_signins_note,
                    ComposableLambdas.create(359796521, new SectionContent(state, count, callbacks, (byte) 3), composerImpl), composerImpl, 384);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SectionRestarter(state, callbacks, changedFlags, (byte) 1));
        }
    }

    /**
     * Prefers the inline supertype list. When it is empty, the ids are resolved in order through
     * the table. Example: an empty inline list with ids [3, 7] gives [table.get(3), table.get(7)],
     * and both empty give a new empty ArrayList. When the inline list is returned it is the
     * proto's own list, so changes to the result reach the proto.
     */
    public static final List supertypesOf(ProtoClass protoClass, TypeTable table) {
        List supertypes = protoClass.supertypes;
        if (supertypes.isEmpty()) {
            supertypes = null;
        }
        if (supertypes == null) {
            Iterable ids = protoClass.supertypeIds;
            supertypes = new ArrayList<>(IterableHelpers.sizeOrDefault(ids, 10));
            for (Integer typeId : (Iterable<Integer>) ids) {
                supertypes.add(table.get(typeId));
            }
        }
        return supertypes;
    }

    /**
     * Emits a UI node holding content. The factory is remembered once, a node is created when
     * inserting and reused otherwise, and content is set through the setter on every run.
     */
    public static final void viewNode(NodeContent content, Composer composer, int changedFlags) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1380468206);
        if ((((composerImpl.changed(content) ? 4 : 2) | changedFlags) & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startReplaceableGroup(1849434622);
            Object remembered = composerImpl.rememberedValue();
            if (remembered == ComposerSentinels.EMPTY) {
                remembered = EmptyFactory.INSTANCE;
                composerImpl.updateRememberedValue(remembered);
            }
            FactoryMarker factoryMarker = (FactoryMarker) remembered;
            composerImpl.endReplaceGroup();
            Callback0 factory = (Callback0) factoryMarker;
            composerImpl.startReplaceableGroup(-1115894518);
            composerImpl.startReplaceableGroup(1886828752);
            // The node can only be emitted under a UiApplier; any other applier ends in
            // ComposeErrors.invalidApplier.
            if (!(composerImpl.getApplier() instanceof UiApplier)) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composerImpl.startNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(new NodeFactoryLambda(factory, (byte) 0));
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, new NodeSetterLambda((byte) 4), content);
            composerImpl.endNode();
            composerImpl.endReplaceGroup();
            // The three end calls close the node and then the two replaceable groups, in the
            // reverse of the order they were opened.
            composerImpl.endReplaceGroup();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new NodeRestarter((byte) 28, changedFlags, content));
        }
    }

    /**
     * Always throws. The void return lets callers use it as a plain statement, like the other
     * throw helpers below.
     */
    public static final void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Remembers a Boolean flag state and a text state once, with no keys, so they survive changes
     * to state and callbacks. Both are passed to the trusted-devices content inside the section
     * card.
     */
    public static final void trustedDevicesSection(MfaUiState state, MfaViewModel callbacks, Composer composer, int changedFlags) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1950052000);
        int dirty = (composerImpl.changed(state) ? 4 : 2) | changedFlags | (composerImpl.changedInstance(callbacks) ? 32 : 16);
        if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Object remembered = composerImpl.rememberedValue();
            Object empty = ComposerSentinels.EMPTY;
            if (remembered == empty) {
                remembered = StateFactory.mutableStateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(remembered);
            }
            MutableState flagState = (MutableState) remembered;
            Object rememberedText = composerImpl.rememberedValue();
            if (rememberedText == empty) {
                rememberedText = StateFactory.mutableStateOf("");
                composerImpl.updateRememberedValue(rememberedText);
            }
            MutableState textState = (MutableState) rememberedText;
            sectionCard(R.string.mfa_trusted_heading, R.string.mfa_trusted_note,
                    ComposableLambdas.create(979849007, new TrustedDevicesContent(state, callbacks, flagState, textState), composerImpl),
                    composerImpl, 384);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SectionRestarter(state, callbacks, changedFlags, (byte) 0));
        }
    }

    public static final void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Draws one trusted device with its name, its remembered date range and a remove button that
     * is disabled while busy. dirty >> 6 & 0xe moves onRemove's slot into the button's first
     * parameter slot.
     */
    public static final void trustedDeviceRow(TrustedDevice device, boolean busy, Callback0 onRemove, Composer composer, int changedFlags) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-698839552);
        int dirty = changedFlags | (composerImpl.changed(device) ? 4 : 2) | (composerImpl.changed(busy) ? 32 : 16)
                | (composerImpl.changedInstance(onRemove) ? 256 : 128);
        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            // clientSystem is split at ':' and a missing part becomes "unknown". Example:
            // "other:android" gives ("other", "android"), and "other" alone gives ("other",
            // "unknown").
            List parts = TextSearch.split(device.clientSystem, new char[]{':'});
            String clientPart = (String) CollectionHelpers.getOrNull(0, parts);
            String client = clientPart == null ? "unknown" : clientPart;
            String systemPart = (String) CollectionHelpers.getOrNull(1, parts);
            String system = systemPart == null ? "unknown" : systemPart;
            Dividers.horizontal(null, 0.0F, 0L, composerImpl, 0, 7);
            Modifier modifier = androidx.compose.foundation.layout.b.c(Modifiers.DEFAULT, 1.0F);
            VerticalAlignment alignment = LayoutDefaults.CENTER_ALIGNMENT;
            RowMeasurePolicy rowPolicy = RowMeasures.policy(Arrangements.START, alignment, composerImpl, 48);
            int hashCode = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = MiscFunctions.materializeModifier(composerImpl, modifier);
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.getInserting();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = LayoutDefaults.SET_MEASURE_POLICY;
            NodeUpdates.set(composerImpl, setMeasurePolicy, rowPolicy);
            NodeSetter setLocals = LayoutDefaults.SET_LOCALS;
            NodeUpdates.set(composerImpl, setLocals, locals);
            Integer keyHash = hashCode;
            NodeSetter setKeyHash = LayoutDefaults.SET_KEY_HASH;
            NodeUpdates.set(composerImpl, setKeyHash, keyHash);
            NodeUpdates.updateHash(composerImpl);
            NodeSetter setModifier = LayoutDefaults.SET_MODIFIER;
            NodeUpdates.set(composerImpl, setModifier, materialized);
            LayoutWeight weight = new LayoutWeight(1.0F, true);
            ColumnMeasurePolicy columnPolicy = ColumnMeasures.policy(Arrangements.TOP, LayoutDefaults.START_ALIGNMENT, composerImpl, 0);
            int columnHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier columnModifier = MiscFunctions.materializeModifier(composerImpl, weight);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdates.set(composerImpl, setMeasurePolicy, columnPolicy);
            NodeUpdates.set(composerImpl, setLocals, columnLocals);
            ComposeSnippets.setKeyHash(columnHash, composerImpl, setKeyHash, composerImpl);
            NodeUpdates.set(composerImpl, setModifier, columnModifier);
            Texts.text(deviceName(client, system, composerImpl), null, 0L, 0L, FontWeights.MEDIUM, null, 0L, null, 0L, 0, false, 0, 0,
                    null, composerImpl, 1572864, 0, 262078);
            Texts.text(Strings2.formattedStringResource(R.string.mfa_remembered_range,
                    new Object[]{formatDate(device.firstSeen), formatDate(device.expiresAt)}, composerImpl), null, 0L, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, ((TypographySet) composerImpl.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).secondaryStyle,
                    composerImpl, 0, 0, 131070);
            composerImpl.endNode();
            // The button receives !busy as its enabled flag, so taps are ignored while an
            // operation is running.
            Buttons.textButton(onRemove, null, !busy, null, null, null, StaticContents.ACTION_LABEL, composerImpl,
                    dirty >> 6 & 0xe | 0x30000000, 506);
            composerImpl.endNode();
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TrustedDeviceRestarter(device, busy, onRemove, changedFlags, (byte) 5));
        }
    }

    public static final void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Draws the enabled-state card. All four parameters are change-checked without looking at the
     * caller's slots, and they are handed as they are to EnabledContent inside the card.
     */
    public static final void mfaEnabledSection(MfaStatus codes, String detail, boolean busy, Callback1 onAction, Composer composer,
            int changedFlags) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-746383062);
        int dirty = (composerImpl.changed(codes) ? 4 : 2) | changedFlags | (composerImpl.changed(detail) ? 32 : 16)
                | (composerImpl.changed(busy) ? 256 : 128) | (composerImpl.changedInstance(onAction) ? 2048 : 1024);
        // 0x493 keeps bit 0 and the low bit of each of the four slots; 1170 (0x492) means all four
        // are unchanged and bit 0 is clear.
        if (composerImpl.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            sectionCard(R.string.mfa_on_heading, R.string.mfa_on_status,
                    ComposableLambdas.create(-1844470983, new EnabledContent(codes, detail, busy, onAction), composerImpl), composerImpl, 384);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new EnabledRestarter(codes, detail, busy, onAction, changedFlags));
        }
    }

    public static final void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    /**
     * Bit 0x400 selects the inline abbreviation and bit 0x800 a table lookup; a type without an
     * abbreviation returns null.
     */
    public static final ProtoType abbreviatedType(ProtoType type, TypeTable table) {
        int flags = type.flags;
        if ((flags & 0x400) == 1024) {
            return type.abbreviatedType;
        }
        if ((flags & 0x800) == 2048) {
            return table.get(type.abbreviatedTypeId);
        }
        return null;
    }

    /**
     * The mask bits override arguments: bit 1 forces raw to false, bit 4 drops the parameter, and
     * the second constructor value is true unless bit 2 is set. visited holds the parameter alone,
     * or null when there is none. Example: mask 0 with parameter p gives visited {p} and raw equal
     * to isRaw, while mask 5 gives raw false and visited null.
     */
    public static TypeAttributes typeAttributes(TypeUsage usage, boolean isRaw, TypeParameterHolder parameter, int mask) {
        boolean raw = (mask & 1) != 0 ? false : isRaw;
        boolean forSupertype = (mask & 2) == 0;
        Set none = null;
        if ((mask & 4) != 0) {
            parameter = null;
        }
        Set visited = parameter != null ? MiscFunctions.setOfOne(parameter) : none;
        return new TypeAttributes(usage, forSupertype, raw, visited, 34);
    }

    /**
     * Finds the type parameter behind a type, looking through inline classes. A flexible type is
     * first reduced to its lower bound. A classifier that is a type parameter is returned
     * directly. For an inline class type, the search recurses into its single argument unless that
     * argument is a star projection. Types that are not KotlinType are reported through
     * TypeErrors.report and treated as not inline.
     */
    public static final TypeParameterMarker typeParameterOf(KotlinTypeMarker type) {
        SimpleTypeMarker simple = SharedDefs.asSimpleType(type);
        if (simple == null) {
            FlexibleTypeMarker flexible = SharedDefs.asFlexibleType(type);
            if (flexible != null) {
                simple = SharedDefs.lowerBoundOf(flexible);
                if (simple == null) {
                    simple = SharedDefs.asSimpleType(type);
                }
            } else {
                simple = SharedDefs.asSimpleType(type);
            }
        }
        TypeParameterDescriptor parameter = SharedDefs.classifierTypeParameter(SharedDefs.constructorOfSimple(simple));
        if (parameter == null) {
            boolean inlineClass;
            if (type instanceof KotlinType) {
                inlineClass = TypeChecks.isInlineClassType((KotlinType) type);
            } else {
                StringBuilder builder = new StringBuilder("ClassicTypeSystemContext couldn't handle: ").append(type)
                        .append(", ");
                Class typeClass = type.getClass();
                TypeErrors.report(StringConcat.appendClassName(Reflections.FACTORY, typeClass, builder));
                inlineClass = false;
            }
            // Non-inline types without a type-parameter classifier, and inline types whose
            // argument is starred, give null.
            if (inlineClass) {
                TypeArgumentMarker argument = (TypeArgumentMarker) CollectionHelpers.single(SharedDefs.argumentsOf(type));
                UnwrappedType argumentType;
                if (SharedDefs.isStarProjection(argument)) {
                    argumentType = null;
                } else {
                    if (!(argument instanceof TypeProjection)) {
                        StringBuilder builder = new StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                                .append(argument).append(", ");
                        Class argumentClass = argument.getClass();
                        TypeErrors.report(StringConcat.appendClassName(Reflections.FACTORY, argumentClass, builder));
                        return null;
                    }
                    argumentType = ((TypeProjection) argument).getType().unwrap();
                }
                if (argumentType != null) {
                    return typeParameterOf(argumentType);
                }
            }
            return null;
        }
        return parameter;
    }

    /**
     * Renders "{k1=v1, k2=v2}" in the order of the entry view, and an empty map gives "{}". The
     * buffer reserves 8 chars per entry, capped at 2^30. Shifting the long avoids int overflow for
     * huge counts. Example: 3 entries reserve 24 chars.
     */
    public static String mapToString(BaseMap map) {
        int count = map.count;
        RangeHelpers.checkNonNegative(count, "size");
        // The min keeps the reserved capacity inside int range before the cast.
        StringBuilder builder = new StringBuilder((int) Math.min((long) count << 3, 1073741824L));
        builder.append('{');
        Iterator iterator = map.entrySetView().iterator();
        int first = 1;
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (first == 0) {
                builder.append(", ");
            }
            builder.append(entry.getKey());
            builder.append('=');
            builder.append(entry.getValue());
            first = 0;
        }
        return builder.append('}').toString();
    }

    /**
     * Lists start and end events for date and each of the next eight days (i from 0 to 8, nine
     * days in all), in day order, for the days enabled in dayMask. A disabled schedule gives the
     * shared empty list. An overnight window that began the day before date is not included.
     */
    public static List scheduleBoundaries(Schedule schedule, LocalDate date, ZoneId id) {
        if (!schedule.enabled) {
            return EmptyLists.EMPTY;
        }
        ListBuilderValue events = KtHelpers.newListBuilder();
        int i = 0;
        while (true) {
            LocalDate day = date.plusDays(i);
            DayOfWeek dayOfWeek = day.getDayOfWeek();
            // Bit 0 of dayMask is Monday and bit 6 is Sunday, because getValue runs from 1 to 7.
            if ((schedule.dayMask & 1 << dayOfWeek.getValue() - 1) != 0) {
                LongSpan span = windowForDate(schedule, day, id);
                events.add(new ScheduleStart(span.first));
                // The end event is last + 1, which turns windowForDate's inclusive end back into
                // the exclusive end instant. Example: a Monday window from 22:00 to 06:00 gives a
                // start at Monday 22:00 and an end at Tuesday 06:00.
                events.add(new ScheduleEnd(span.last + 1L));
            }
            // Stops after day offset 8 has been handled, so the ninth day is the last one
            // included.
            if (i == 8) {
                return KtHelpers.buildList(events);
            }
            i++;
        }
    }

    /**
     * Bit 2 selects the inline argument type and bit 4 a table lookup; an argument with neither
     * returns null.
     */
    public static final ProtoType argumentType(ProtoTypeArgument argument, TypeTable table) {
        int flags = argument.flags;
        if ((flags & 2) == 2) {
            return argument.type;
        }
        if ((flags & 4) == 4) {
            return table.get(argument.typeId);
        }
        return null;
    }

    /**
     * Unwraps inline-class types toward their underlying representation. Every constructor visited
     * is added to visited, and a constructor seen before returns null, which stops recursive
     * types. A type parameter is replaced by its unwrapped upper bound. An inline class has its
     * arguments substituted into its underlying type, and the result is unwrapped again. Any other
     * type is returned unchanged. The original's nullability is carried onto the result.
     */
    public static final KotlinTypeMarker unwrapInlineType(KotlinTypeMarker type, HashSet visited) {
        TypeContext context = TypeContext.SIMPLE;
        TypeConstructorMarker constructor = context.typeConstructor(type);
        // visited is shared across the whole recursion, so the caller must pass a fresh set for
        // each top-level query.
        if (visited.add(constructor)) {
            TypeParameterDescriptor typeParameter = SharedDefs.classifierTypeParameter(constructor);
            int nullableFlag = 1;
            int index = 0;
            if (typeParameter == null) {
                if (SharedDefs.isInlineClass(constructor)) {
                    TypeConstructorMarker typeConstructor = context.typeConstructor(type);
                    List parameters;
                    if (typeConstructor instanceof TypeConstructor) {
                        parameters = ((TypeConstructor) typeConstructor).getParameters();
                    } else {
                        StringBuilder builder = StringBuilders.start("ClassicTypeSystemContext couldn't handle: ", typeConstructor, ", ");
                        Class constructorClass = typeConstructor.getClass();
                        TypeErrors.report(StringConcat.appendClassName(Reflections.FACTORY, constructorClass, builder));
                        parameters = null;
                    }
                    Iterable arguments = SharedDefs.argumentsOf(type);
                    ArrayList argumentTypes = new ArrayList<>(IterableHelpers.sizeOrDefault(arguments, 10));
                    for (Object argument : arguments) {
                        int next = index + 1;
                        if (index < 0) {
                            KtHelpers.throwIndexOverflow();
                            throw null;
                        }
                        KotlinType argumentType = SharedDefs.typeOf(context, (TypeArgumentMarker) argument);
                        if (argumentType == null) {
                            // An argument without a type uses the upper bound of the parameter at
                            // the same index, so the argument list stays aligned with the
                            // parameters.
                            argumentType = SharedDefs.upperBoundType((TypeParameterMarker) parameters.get(index));
                        }
                        argumentTypes.add(argumentType);
                        index = next;
                    }
                    ArrayList parameterConstructors = new ArrayList<>(IterableHelpers.sizeOrDefault(parameters, 10));
                    for (TypeParameterMarker parameter : (List<TypeParameterMarker>) parameters) {
                        TypeConstructor parameterConstructor;
                        if (parameter instanceof TypeParameterDescriptor) {
                            parameterConstructor = ((TypeParameterDescriptor) parameter).getTypeConstructor();
                        } else {
                            StringBuilder builder = new StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                                    .append(parameter).append(", ");
                            Class parameterClass = parameter.getClass();
                            TypeErrors.report(StringConcat.appendClassName(Reflections.FACTORY, parameterClass, builder));
                            parameterConstructor = null;
                        }
                        parameterConstructors.add(parameterConstructor);
                    }
                    Map substitutions = MapHelpers.toMap(CollectionHelpers.zip(argumentTypes, parameterConstructors));
                    ArrayList projections = new ArrayList<>(substitutions.size());
                    for (Map.Entry entry : (Set<Map.Entry>) substitutions.entrySet()) {
                        TypeConstructorMarker key = (TypeConstructorMarker) entry.getKey();
                        KotlinTypeMarker value = (KotlinTypeMarker) entry.getValue();
                        TypeConstructor keyConstructor = (TypeConstructor) key;
                        KotlinType valueType = (KotlinType) value;
                        TypeProjectionImpl projection = new TypeProjectionImpl(valueType);
                        projections.add(new KeyValuePair(keyConstructor, projection));
                    }
                    Map projectionMap = MapHelpers.toMap(projections);
                    MapSubstitution substitution = new MapSubstitution(projectionMap, (byte) 1);
                    TypeSubstitutor substitutor = new TypeSubstitutor(substitution);
                    SimpleTypeMarker underlying;
                    if (type instanceof KotlinType) {
                        KotlinType kotlinType = (KotlinType) type;
                        int inlineMarker = InlineClassChecks.MARKER;
                        ClassifierDescriptor classifier = kotlinType.getConstructor().getDeclarationDescriptor();
                        ClassDescriptor classDescriptor;
                        if (classifier instanceof ClassDescriptor) {
                            classDescriptor = (ClassDescriptor) classifier;
                        } else {
                            classDescriptor = null;
                        }
                        if (classDescriptor != null) {
                            int descriptorMarker = DescriptorChecks.MARKER;
                            ValueClassRepresentation representation = classDescriptor.getValueClassRepresentation();
                            InlineClassRepresentation inlineRepresentation;
                            if (representation instanceof InlineClassRepresentation) {
                                inlineRepresentation = (InlineClassRepresentation) representation;
                            } else {
                                inlineRepresentation = null;
                            }
                            if (inlineRepresentation != null) {
                                underlying = (SimpleTypeMarker) inlineRepresentation.underlyingType;
                            } else {
                                underlying = null;
                            }
                        } else {
                            underlying = null;
                        }
                    } else {
                        StringBuilder builder = new StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                                .append(type).append(", ");
                        Class typeClass = type.getClass();
                        TypeErrors.report(StringConcat.appendClassName(Reflections.FACTORY, typeClass, builder));
                        underlying = null;
                    }
                    KotlinTypeMarker substituted;
                    if (underlying == null) {
                        substituted = null;
                    } else {
                        TypeParameterMarker parameter = typeParameterOf(underlying);
                        if (parameter == null) {
                            substituted = SharedDefs.substitute(substitutor, underlying);
                        } else {
                            substituted = transferNullability(underlying, SharedDefs.substitute(substitutor, SharedDefs.upperBoundType(parameter)));
                        }
                    }
                    if (substituted == null) {
                        return null;
                    }
                    KotlinTypeMarker result = unwrapInlineType(substituted, visited);
                    if (result == null) {
                        return null;
                    }
                    // A non-nullable original returns the unwrapped result as it is. A nullable
                    // original makes the result nullable unless it already is.
                    if (!SharedDefs.isMarkedNullable(type)) {
                        return result;
                    }
                    if (!SharedDefs.isMarkedNullable(result) && (!(result instanceof SimpleType) || !SharedDefs.isSimpleNullable((SimpleType) result))) {
                        type = context.makeNullable(result);
                    }
                }
                return type;
            }
            // For a type parameter, the upper bound is unwrapped instead. A null result (cycle or
            // failure) falls through to the final return null.
            KotlinType upperBound = SharedDefs.upperBoundType(typeParameter);
            KotlinTypeMarker result = unwrapInlineType(upperBound, visited);
            if (result != null) {
                int boundNullable = !SharedDefs.isInlineClass(context.typeConstructor(upperBound))
                        && (!(upperBound instanceof SimpleType) || !SharedDefs.isSimpleNullable((SimpleType) upperBound)) ? 0 : nullableFlag;
                if (result instanceof SimpleType && SharedDefs.isSimpleNullable((SimpleType) result) && SharedDefs.isMarkedNullable(type)
                        && boundNullable != 0) {
                    return context.makeNullable(upperBound);
                }
                if (!SharedDefs.isMarkedNullable(result) && SharedDefs.isNullable(type)) {
                    return context.makeNullable(result);
                }
                return result;
            }
        }
        return null;
    }

    /**
     * Bit 4 selects the inline parameter type and bit 8 a table lookup. A value parameter must
     * have a type, so neither bit goes to Failures.illegalState.
     */
    public static final ProtoType valueParameterType(ProtoValueParameter parameter, TypeTable table) {
        int flags = parameter.flags;
        if ((flags & 4) == 4) {
            return parameter.type;
        }
        if ((flags & 8) == 8) {
            return table.get(parameter.typeId);
        }
        Failures.illegalState("No type in ProtoBuf.ValueParameter");
        return null;
    }

    /**
     * Uses the same rule as supertypesOf for a class's context receivers: the inline list when
     * non-empty, otherwise each id resolved through the table in order.
     */
    public static final List contextReceiversOfClass(ProtoClass protoClass, TypeTable table) {
        List types = protoClass.contextReceiverTypes;
        if (types.isEmpty()) {
            types = null;
        }
        if (types == null) {
            Iterable ids = protoClass.contextReceiverTypeIds;
            types = new ArrayList<>(IterableHelpers.sizeOrDefault(ids, 10));
            for (Integer typeId : (Iterable<Integer>) ids) {
                types.add(table.get(typeId));
            }
        }
        return types;
    }

    /**
     * Bit 4 selects the inline underlying type and bit 8 a table lookup; a missing underlying type
     * goes to Failures.illegalState.
     */
    public static final ProtoType underlyingType(ProtoTypeAlias alias, TypeTable table) {
        int flags = alias.flags;
        if ((flags & 4) == 4) {
            return alias.underlyingType;
        }
        if ((flags & 8) == 8) {
            return table.get(alias.underlyingTypeId);
        }
        Failures.illegalState("No underlyingType in ProtoBuf.TypeAlias");
        return null;
    }

    /**
     * Uses the inline context-receiver list when it is non-empty, otherwise each id resolved in
     * order; a function with neither gets an empty ArrayList.
     */
    public static final List contextReceiversOfFunction(ProtoFunction function, TypeTable table) {
        List types = function.contextReceiverTypes;
        if (types.isEmpty()) {
            types = null;
        }
        if (types == null) {
            Iterable ids = function.contextReceiverTypeIds;
            types = new ArrayList<>(IterableHelpers.sizeOrDefault(ids, 10));
            for (Integer typeId : (Iterable<Integer>) ids) {
                types.add(table.get(typeId));
            }
        }
        return types;
    }

    /**
     * The inline bounds win when present, otherwise the bound ids are resolved in order through
     * the table; no bounds at all give an empty list.
     */
    public static final List upperBoundsOf(ProtoTypeParameter parameter, TypeTable table) {
        List bounds = parameter.upperBounds;
        if (bounds.isEmpty()) {
            bounds = null;
        }
        if (bounds == null) {
            Iterable ids = parameter.upperBoundIds;
            bounds = new ArrayList<>(IterableHelpers.sizeOrDefault(ids, 10));
            for (Integer typeId : (Iterable<Integer>) ids) {
                bounds.add(table.get(typeId));
            }
        }
        return bounds;
    }

    /**
     * Uses the same inline-or-ids rule for a property's context receivers; the result may be the
     * proto's own list.
     */
    public static final List contextReceiversOfProperty(ProtoProperty property, TypeTable table) {
        List types = property.contextReceiverTypes;
        if (types.isEmpty()) {
            types = null;
        }
        if (types == null) {
            Iterable ids = property.contextReceiverTypeIds;
            types = new ArrayList<>(IterableHelpers.sizeOrDefault(ids, 10));
            for (Integer typeId : (Iterable<Integer>) ids) {
                types.add(table.get(typeId));
            }
        }
        return types;
    }

    /**
     * Bit 0x10 selects the inline vararg element type and bit 0x20 a table lookup; a parameter
     * that is not vararg returns null.
     */
    public static final ProtoType varargElementType(ProtoValueParameter parameter, TypeTable table) {
        int flags = parameter.flags;
        if ((flags & 0x10) == 16) {
            return parameter.varargElementType;
        }
        if ((flags & 0x20) == 32) {
            return table.get(parameter.varargElementTypeId);
        }
        return null;
    }

    /**
     * Copies elements from index from up to, but not including, to into an array of the template's
     * runtime class. Example: [a, b, c, d] from 1 to 3 gives [b, c]. A to past the end pads with
     * nulls, from greater than to throws IllegalArgumentException, and an element the target type
     * cannot hold throws ArrayStoreException.
     */
    public static Object[] copyRange(int from, int to, Object[] source, Object[] template) {
        return Arrays.copyOfRange(source, from, to, template.getClass());
    }

    /**
     * Builds the inclusive epoch-millisecond window for the date. startMinute and endMinute count
     * minutes from local midnight, and a date not enabled in dayMask gets LongRangeValue.EMPTY.
     * Example: start 1320 and end 360 give 22:00 that day to 05:59:59.999 the next day. Equal
     * minutes, such as 480 and 480, give a full 24-hour window, from 08:00 to 07:59:59.999 the
     * next day.
     */
    public static LongRangeValue windowForDate(Schedule schedule, LocalDate date, ZoneId id) {
        DayOfWeek dayOfWeek = date.getDayOfWeek();
        int dayMask = schedule.dayMask;
        int endMinute = schedule.endMinute;
        int startMinute = schedule.startMinute;
        // Uses the same day bit as scheduleBoundaries: Monday is bit 0 and Sunday bit 6.
        if ((dayMask & 1 << dayOfWeek.getValue() - 1) != 0) {
            LocalDateTime start = date.atStartOfDay().plusMinutes(startMinute);
            // Starts use Boundary.START and ends Boundary.END, so on a day with a clock change an
            // ambiguous wall time widens the window rather than narrowing it.
            long startMillis = toEpochMillis(start, id, Boundary.START);
            // an end at or before the start belongs to the next day
            LocalDateTime end = (endMinute <= startMinute ? date.plusDays(1L) : date).atStartOfDay().plusMinutes(endMinute);
            long endMillis = toEpochMillis(end, id, Boundary.END);
            if (endMillis > startMillis) {
                if (endMillis <= Long.MIN_VALUE) {
                    LongRangeValue empty = LongRangeValue.EMPTY;
                    return RangeFactory.empty();
                }
                // The end is stored minus 1 so both ends of the range are inclusive;
                // isWithinSchedule compares with <= against last.
                return new LongRangeValue(startMillis, endMillis - 1L);
            }
            return LongRangeValue.EMPTY;
        }
        return LongRangeValue.EMPTY;
    }

    /**
     * Pairs a type's arguments with its constructor's parameters. Marked nullability is stripped
     * first, so the constructor is read from the non-null form, and the flag is kept for the
     * result. The counts must match. Example: two arguments and two parameters give a two-entry
     * map, while two parameters and one argument throw "Params vs args count mismatch (2 != 1)".
     */
    public static TypeArgumentMap typeArgumentMap(KotlinTypeBase type) {
        AbstractType abstractType;
        if (type instanceof AbstractType) {
            abstractType = (AbstractType) type;
        } else {
            abstractType = null;
        }
        int i = 0;
        boolean nullable;
        if (abstractType != null) {
            boolean marked = abstractType.isMarkedNullable();
            nullable = true;
            if (!marked) {
                nullable = false;
            }
        } else {
            nullable = false;
        }
        // Only an AbstractType marked nullable is rewritten; all other types keep their form and
        // give nullable false.
        if (nullable) {
            type = TypeNullability.withNullability(type, type, false);
        }
        TypeContext context = TypeContext.DEFAULT;
        TypeConstructorMarker constructor = context.constructorOf((AbstractType) type);
        int count = context.parameterCount(constructor);
        ArrayList list = new ArrayList<>(count);
        for (; i < count; i++) {
            list.add((TypeParameterRef) context.parameterAt(constructor, i));
        }
        // The check runs before the empty case, so a type with no parameters but some arguments
        // also throws.
        if (list.size() != type.arguments().size()) {
            String message = "Params vs args count mismatch (" + list.size() + " != " + type.arguments().size() + ") for type '" + type
                    + "'";
            throw new IllegalStateException(message.toString());
        }
        if (list.isEmpty()) {
            return TypeArgumentMap.COMPANION.empty(nullable);
        }
        return new TypeArgumentMap(MapHelpers.toMap(CollectionHelpers.zip(type.arguments(), list)), nullable);
    }

    /**
     * Parses an ISO-8601 instant and formats it as a date. Any failure returns the input
     * unchanged; this includes null, because Instant.parse rejects null with NullPointerException.
     * Example: "not-a-date" returns "not-a-date".
     */
    public static final String formatDate(String isoInstant) {
        Object fallback = isoInstant;
        Object result;
        try {
            result = DateFormats.formatDate(Instant.parse(isoInstant).toEpochMilli());
        } catch (Throwable e) {
            result = new FailureValue(e);
        }
        return (String) (!(result instanceof FailureValue) ? result : fallback);
    }

    /**
     * Works like formatDate with date and time, except that null returns a dash character without
     * trying to parse.
     */
    public static final String formatDateTime(String isoInstant) {
        Object fallback = isoInstant;
        if (isoInstant != null) {
            Object result;
            try {
                result = DateFormats.formatDateTime(Instant.parse(isoInstant).toEpochMilli());
            } catch (Throwable e) {
                result = new FailureValue(e);
            }
            return (String) (!(result instanceof FailureValue) ? result : fallback);
        }
        return "\u2014";
    }

    /**
     * Decodes a binary frame. After the five-byte header come two UTF-8 strings whose lengths are
     * given in bytes 1 and 2, and the payload starts after all three declared lengths. The lengths
     * are read unsigned, 0 to 255 each. Example: lengths 3, 2 and 4 put the first string at bytes
     * 5 to 7, the second at 8 and 9, and the payload from byte 14; a frame shorter than 14 bytes
     * fails.
     */
    public static final FrameMessage decodeBinaryFrame(byte[] bytes) {
        // header: kind byte, three field lengths, payload encoding
        if (bytes.length < 5) {
            String message = ("Binary frame too short: " + bytes.length + " bytes").toString();
            throw new IllegalStateException(message);
        }
        byte kind = bytes[0];
        if (kind != 4) {
            String message = ("Unexpected frame kind: " + (int) kind + ", expected 4").toString();
            throw new IllegalStateException(message);
        }
        // The & 0xff turns each length byte into 0 to 255; without it, byte values of 128 or more
        // would become negative.
        int firstLength = bytes[1] & 0xff;
        int secondLength = bytes[2] & 0xff;
        int thirdLength = bytes[3] & 0xff;
        byte encodingCode = bytes[4];
        // Finds the first PayloadEncoding entry whose code, counted as 1 when true and 0 when
        // false, equals byte 4. With no match the frame is rejected.
        Iterator iterator = PayloadEncoding.ENTRIES.iterator();
        Object candidate;
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
        } while ((((PayloadEncoding) candidate).code ? 1 : 0) != encodingCode);
        PayloadEncoding encoding = (PayloadEncoding) candidate;
        if (encoding == null) {
            String message = ("Unknown payload encoding: " + (int) bytes[4]).toString();
            throw new IllegalStateException(message);
        }
        // The end offsets add up cumulatively from the end of the header at byte 5.
        int firstEnd = firstLength + 5;
        int secondEnd = secondLength + firstEnd;
        int thirdEnd = thirdLength + secondEnd;
        // When the declared lengths run past the end of the array, the call goes to
        // Failures.illegalState.
        if (bytes.length >= thirdEnd) {
            String first = StringHelpers.decodeUtf8(CollectionHelpers.toByteArray(ArrayHelpers.slice(bytes, RangeHelpers.until(5, firstEnd))));
            String second = StringHelpers.decodeUtf8(CollectionHelpers.toByteArray(ArrayHelpers.slice(bytes, RangeHelpers.until(firstEnd, secondEnd))));
            byte[] payload = CollectionHelpers.toByteArray(ArrayHelpers.slice(bytes, RangeHelpers.until(thirdEnd, bytes.length)));
            int ordinal = encoding.ordinal();
            // Ordinal 0 carries no payload data. Ordinal 1 decodes the payload bytes as UTF-8 JSON
            // into a JsonElement, and a malformed payload fails inside json.decode.
            if (ordinal != 0) {
                if (ordinal == 1) {
                    JsonCodec json = JsonConfigs.DEFAULT_JSON;
                    String text = StringHelpers.decodeUtf8(payload);
                    JsonElement element = (JsonElement) json.decode((Deserializer) JsonElement.Companion.serializer(), text);
                    JsonPayload jsonPayload = new JsonPayload(element);
                    return new FrameMessage(first, second, jsonPayload);
                }
                WhenBranches.noMatch();
                return null;
            }
            EmptyPayload empty = new EmptyPayload((byte) 11);
            return new FrameMessage(first, second, empty);
        }
        Failures.illegalState("Payload too short for declared field lengths");
        return null;
    }

    /**
     * Decodes a JSON array in the order join ref, ref, topic, event, payload. A JSON null in the
     * first two positions gives null refs, topic and event must not be null, and elements after
     * index 4 are ignored. Example: ["1", "2", "room:1", "msg", {"a": 1}] gives a ChannelEvent of
     * ("room:1", "msg", {"a": 1}, "2", "1"), since the constructor takes topic, event and payload
     * first, then ref and joinRef.
     */
    public static final ChannelEvent decodeEventArray(String text) {
        JsonCodec json = JsonCodec.DEFAULT;
        JsonArray array = (JsonArray) json.decode((Deserializer) JsonArray.Companion.serializer(), text);
        // At least five elements are required before any index is read, so the get calls for
        // indexes 0 to 3 stay in range.
        if (array.size() < 5) {
            throw new IllegalStateException(("Expected array with 5 elements, got " + array.size()).toString());
        }
        JsonPrimitive joinRefValue = JsonElements.primitive(array.get(0));
        String joinRef = joinRefValue instanceof JsonNull ? null : joinRefValue.getContent();
        JsonPrimitive refValue = JsonElements.primitive(array.get(1));
        String ref = refValue instanceof JsonNull ? null : refValue.getContent();
        JsonPrimitive topicValue = JsonElements.primitive(array.get(2));
        String topic;
        if (topicValue instanceof JsonNull) {
            topic = null;
        } else {
            topic = topicValue.getContent();
        }
        if (topic != null) {
            JsonPrimitive eventValue = JsonElements.primitive(array.get(3));
            String event;
            if (eventValue instanceof JsonNull) {
                event = null;
            } else {
                event = eventValue.getContent();
            }
            if (event != null) {
                // Index 4 is read with getOrNull and must be present; the element is converted to
                // a JsonObject by JsonElements.object.
                JsonElement payloadElement = (JsonElement) CollectionHelpers.getOrNull(4, array);
                if (payloadElement != null) {
                    JsonObject payload = JsonElements.object(payloadElement);
                    return new ChannelEvent(topic, event, payload, ref, joinRef);
                }
                Failures.illegalState("Expected object for payload at index 4");
                return null;
            }
            Failures.illegalState("Expected string for event at index 3");
            return null;
        }
        Failures.illegalState("Expected string for topic at index 2");
        return null;
    }

    /**
     * Rethrows any Throwable without a throws clause. T is erased, so the cast does nothing at run
     * time, and Java's checked-exception rule is satisfied by the generic declaration. Declaring a
     * RuntimeException return lets callers write throw sneakyThrow(e), which marks that path as
     * ending.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
