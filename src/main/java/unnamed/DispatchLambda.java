/*
 * A single Function1 whose kind byte, fixed at construction, selects one of thirty small
 * callbacks. These include node flag tests, context unwrapping, Compose layout and semantics
 * helpers, modifier registry setup, and three database reads that map rows to CagedApp lists or a
 * ConfigImportJournal. Each case casts its argument to the type it expects, so a caller must pass
 * the matching type for the chosen kind. Many cases return Unit and act only through side effects
 * on the argument.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.semantics.SemanticsNode;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchLambda implements Function1 {
    public final byte kind;

    @Override
    public final Object invoke(Object unused) {
        switch (kind) {
            case 0: {
                NodeWrapper nodeWrapper = (NodeWrapper) unused;
                // A null wrapper counts as not having flag 2, so null gives true.
                return Boolean.valueOf(!(nodeWrapper != null ? NodeWrapper.hasFlag(nodeWrapper.getNode(), 2) : false));
            }
            case 1: {
                Context context = (Context) unused;
                context.getClass();
                // Only a ContextWrapper has a base context; any other context yields null, which
                // ends a walk up a chain of wrappers.
                return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
            }
            case 2: {
                return SemanticsHelper.isTransparent((SemanticsNode) unused);
            }
            case 3: {
                return (ModifierHolder) unused;
            }
            case 4: {
                CompositionScope compositionScope = (CompositionScope) unused;
                TextStyleKey textStyleKey = LocalContextKey.KEY_A;
                compositionScope.getClass();
                // The KEY_A lookup result is discarded; only the context resolved under KEY_B
                // supplies the Resources.
                FlowUtilsKt.resolve(compositionScope, textStyleKey);
                return ((Context) FlowUtilsKt.resolve(compositionScope, LocalContextKey.KEY_B)).getResources();
            }
            case 5: {
                Node node = (Node) unused;
                // True for any node that is not a ClickableNode.
                return !(node instanceof ClickableNode);
            }
            case 6: {
                // Unwraps a RankedItem to its item.
                return ((RankedItem) unused).getItem();
            }
            case 7: {
                ((NodeCollector) unused).getClass();
                return Unit.INSTANCE;
            }
            case 8: {
                ItemHolder itemHolder = (ItemHolder) unused;
                return itemHolder;
            }
            case 9: {
                LayoutFlags layoutFlags = (LayoutFlags) unused;
                layoutFlags.getClass();
                // Kind 9 sets all three flags, while kinds 10 and 27 set only placed and ready and
                // leave measured unchanged.
                layoutFlags.measured = true;
                layoutFlags.placed = true;
                layoutFlags.ready = true;
                return Unit.INSTANCE;
            }
            case 10: {
                LayoutFlags layoutFlags2 = (LayoutFlags) unused;
                layoutFlags2.getClass();
                layoutFlags2.placed = true;
                layoutFlags2.ready = true;
                return Unit.INSTANCE;
            }
            case 11: {
                Owner owner = (Owner) unused;
                owner.getClass();
                // getClass() makes a null owner fail before markDirty is called.
                FlowUtilsKt.markDirty(owner);
                return Unit.INSTANCE;
            }
            case 12: {
                ((Owner) unused).invalidate();
                return Unit.INSTANCE;
            }
            case 13: {
                TagHolder tagHolder = (TagHolder) unused;
                return Unit.INSTANCE;
            }
            case 14: {
                ModifierRegistry modifierRegistry = (ModifierRegistry) unused;
                modifierRegistry.getClass();
                // Registers the two parameter values under KeyHolder.KEY and SemanticsKeys.KEY_A,
                // in that order.
                modifierRegistry.put(KeyHolder.KEY, new IntParamValue(3, null));
                modifierRegistry.put(SemanticsKeys.KEY_A, new ByteParamValue(2, null, (byte) 0));
                return Unit.INSTANCE;
            }
            case 15: {
                ModifierState modifierState = (ModifierState) unused;
                return Unit.INSTANCE;
            }
            case 16: {
                ModifierState modifierState2 = (ModifierState) unused;
                return Unit.INSTANCE;
            }
            case 17: {
                CompositionScope compositionScope2 = (CompositionScope) unused;
                TextStyleKey textStyleKey = LocalContextKey.KEY_B;
                compositionScope2.getClass();
                Context context = (Context) FlowUtilsKt.resolve(compositionScope2, textStyleKey);
                // "android.software.leanback" is the standard Android feature for TV-style
                // devices; without it the result is LeanbackUnsupported.
                if (!context.getPackageManager().hasSystemFeature("android.software.leanback")) {
                    LeanbackCheck.INSTANCE.getClass();
                    return LeanbackUnsupported.VALUE;
                }
                return LeanbackSupported.VALUE;
            }
            case 18: {
                NodeCollector nodeCollector = (NodeCollector) unused;
                // Kinds 18, 22 and 28 differ only in the call and argument applied to the
                // collector: setFlag 0, setFlag 1, or reset 0.
                NodeUtils.setFlag(nodeCollector, 0);
                return Unit.INSTANCE;
            }
            case 19: {
                Database database = (Database) unused;
                database.getClass();
                // Reads every caged_app row. Column indexes are looked up by name once, before the
                // loop.
                Cursor query = database.query("SELECT * FROM caged_app");
                try {
                    int columnIndex = Utils.columnIndex(query, "packageName");
                    int columnIndex2 = Utils.columnIndex(query, "isManuallyCaged");
                    int columnIndex3 = Utils.columnIndex(query, "blockWifi");
                    int columnIndex4 = Utils.columnIndex(query, "blockMobile");
                    int columnIndex5 = Utils.columnIndex(query, "cagedAt");
                    int columnIndex6 = Utils.columnIndex(query, "dayPassUntil");
                    int columnIndex7 = Utils.columnIndex(query, "note");
                    ArrayList arrayList = new ArrayList();
                    while (query.moveToNext()) {
                        // Integer columns hold booleans, and any non-zero value is true;
                        // dayPassUntil and note map SQL NULL to null. E.g. a row with flags 1, 0,
                        // 2 and both nullable columns NULL gives manual true, wifi false, mobile
                        // true, no day pass and no note.
                        arrayList.add(new CagedApp(query.getString(columnIndex), ((int) query.getLong(columnIndex2)) != 0, ((int) query.getLong(columnIndex3)) != 0, ((int) query.getLong(columnIndex4)) != 0, query.getLong(columnIndex5), query.isNull(columnIndex6) ? null : Long.valueOf(query.getLong(columnIndex6)), query.isNull(columnIndex7) ? null : query.getString(columnIndex7)));
                    }
                    return arrayList;
                } finally {
                    // The finally block closes the cursor even when a read or a constructor
                    // throws.
                    query.close();
                }
            }
            case 20: {
                Database database2 = (Database) unused;
                database2.getClass();
                // Same query and row mapping as kind 19.
                Cursor query2 = database2.query("SELECT * FROM caged_app");
                try {
                    int columnIndex8 = Utils.columnIndex(query2, "packageName");
                    int columnIndex9 = Utils.columnIndex(query2, "isManuallyCaged");
                    int columnIndex10 = Utils.columnIndex(query2, "blockWifi");
                    int columnIndex11 = Utils.columnIndex(query2, "blockMobile");
                    int columnIndex12 = Utils.columnIndex(query2, "cagedAt");
                    int columnIndex13 = Utils.columnIndex(query2, "dayPassUntil");
                    int columnIndex14 = Utils.columnIndex(query2, "note");
                    ArrayList arrayList2 = new ArrayList();
                    while (query2.moveToNext()) {
                        arrayList2.add(new CagedApp(query2.getString(columnIndex8), ((int) query2.getLong(columnIndex9)) != 0, ((int) query2.getLong(columnIndex10)) != 0, ((int) query2.getLong(columnIndex11)) != 0, query2.getLong(columnIndex12), query2.isNull(columnIndex13) ? null : Long.valueOf(query2.getLong(columnIndex13)), query2.isNull(columnIndex14) ? null : query2.getString(columnIndex14)));
                    }
                    return arrayList2;
                } finally {
                    query2.close();
                }
            }
            case 21: {
                NodeCollector nodeCollector2 = (NodeCollector) unused;
                return Unit.INSTANCE;
            }
            case 22: {
                NodeCollector nodeCollector3 = (NodeCollector) unused;
                NodeUtils.setFlag(nodeCollector3, 1);
                return Unit.INSTANCE;
            }
            case 23: {
                Map.Entry entry = (Map.Entry) unused;
                entry.getClass();
                // Produces key=formatted value, with the value rendered by Formatter.
                return ((String) entry.getKey()) + "=" + Formatter.format((Value) entry.getValue());
            }
            case 24: {
                Object composerKeys = unused;
                // Any argument that is not a LayoutNode, including null, is ignored; only a
                // deactivated LayoutNode is logged.
                LayoutNode layoutNode = composerKeys instanceof LayoutNode ? (LayoutNode) composerKeys : null;
                if (layoutNode != null && layoutNode.isDeactivated()) {
                    Logger.error("Apply is called on deactivated node " + composerKeys);
                }
                return Unit.INSTANCE;
            }
            case 25: {
                Object listItem = unused;
                // True for any item that is not a ListHeader, including null.
                return Boolean.valueOf(!(listItem instanceof ListHeader));
            }
            case 26: {
                Database database3 = (Database) unused;
                database3.getClass();
                Cursor query3 = database3.query("SELECT * FROM config_import_journal WHERE id = ?");
                try {
                    // Binds the single placeholder to 1, so only the journal row with id 1 can
                    // match.
                    query3.bindLong(1L, 1);
                    int columnIndex15 = Utils.columnIndex(query3, "id");
                    int columnIndex16 = Utils.columnIndex(query3, "startedAt");
                    int columnIndex17 = Utils.columnIndex(query3, "pendingSettings");
                    // Only the first row is read; when there is no row, the result is null.
                    ConfigImportJournal configImportJournal = query3.moveToNext() ? new ConfigImportJournal((int) query3.getLong(columnIndex15), query3.getLong(columnIndex16), query3.getString(columnIndex17)) : null;
                    return configImportJournal;
                } finally {
                    query3.close();
                }
            }
            case 27: {
                LayoutFlags layoutFlags3 = (LayoutFlags) unused;
                layoutFlags3.getClass();
                layoutFlags3.placed = true;
                layoutFlags3.ready = true;
                return Unit.INSTANCE;
            }
            case 28: {
                NodeCollector nodeCollector4 = (NodeCollector) unused;
                nodeCollector4.getClass();
                NodeUtils.reset(nodeCollector4, 0);
                return Unit.INSTANCE;
            }
            default: {
                ModifierRegistry modifierRegistry2 = (ModifierRegistry) unused;
                modifierRegistry2.getClass();
                // Both handlers below receive the same entries list and keys set instances from
                // the registry's data.
                ModifierData modifierData = (ModifierData) modifierRegistry2.data;
                ArrayList arrayList3 = modifierData.entries;
                Set set = modifierData.keys;
                SemanticsHandlerA semanticsHandlerA = new SemanticsHandlerA(modifierRegistry2, null, arrayList3, set);
                modifierRegistry2.put(ComposeNodeKeys.SEMANTICS_KEY, semanticsHandlerA);
                SemanticsHandlerB semanticsHandlerB = new SemanticsHandlerB(modifierRegistry2, null, arrayList3, set);
                modifierRegistry2.put(SemanticsKeys.KEY_B, semanticsHandlerB);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The byte chooses the case in invoke; any value not listed, including anything above 28, goes
     * to the default registry setup.
     */
    public DispatchLambda(byte b) {
        this.kind = b;
    }
}
