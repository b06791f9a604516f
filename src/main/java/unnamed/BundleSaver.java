/*
 * Builds an Android Bundle snapshot of an owner's state, with the kind byte choosing what source
 * is cast to and how it is written. Kind 0 saves a result registry's registered codes, keys,
 * launched keys and pending results. Kind 1 turns a map of lists into parcelable array lists. Any
 * other kind first writes state-flow values and nested provider bundles into the owner's values
 * map, then converts that map. The byte must match the source type, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BundleSaver implements BundleProvider {
    public final byte kind;
    public final Object source;

    @Override
    public final Bundle saveState() {
        switch (kind) {
            case 0: {
                ComponentHolder componentHolder = (ComponentHolder) source;
                Bundle bundle = new Bundle();
                ResultRegistry resultRegistry = componentHolder.registry;
                resultRegistry.getClass();
                // The values and keySet views come from the same map, so the codes list and keys
                // list below line up index by index.
                bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<>(resultRegistry.codes.values()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>(resultRegistry.codes.keySet()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(resultRegistry.launchedKeys));
                // Copies the pending results into a new Bundle, so the saved bundle is a separate
                // container from the registry's own.
                bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", new Bundle(resultRegistry.pendingResult));
                return bundle;
            }
            case 1: {
                KeyedProvider keyedProvider = (KeyedProvider) source;
                Map map = keyedProvider.getMap();
                Bundle bundle2 = new Bundle();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String str = (String) entry.getKey();
                    List list = (List) entry.getValue();
                    // ArrayList values are stored as they are; any other List is copied, because
                    // putParcelableArrayList takes only an ArrayList.
                    bundle2.putParcelableArrayList(str, list instanceof ArrayList ? (ArrayList) list : new ArrayList<>(list));
                }
                return bundle2;
            }
            default: {
                // Loops over a copy of the map, so putValue calls made inside the loop cannot
                // disturb this iteration.
                for (Map.Entry entry2 : (Set<Map.Entry>) MapUtils.copy((LinkedHashMap) ((ItemOwner) source).stateFlows).entrySet()) {
                    String str2 = (String) entry2.getKey();
                    ((ItemOwner) source).putValue(((Channel) ((StateHandle) entry2.getValue())).getValue(), str2);
                }
                // Runs after the flow loop. Each nested provider saves its own state recursively,
                // and its Bundle is stored as a value.
                for (Map.Entry entry3 : (Set<Map.Entry>) MapUtils.copy((LinkedHashMap) ((ItemOwner) source).bundleProviders).entrySet()) {
                    String str3 = (String) entry3.getKey();
                    ((ItemOwner) source).putValue(((BundleProvider) entry3.getValue()).saveState(), str3);
                }
                LinkedHashMap linkedHashMap = (LinkedHashMap) ((ItemOwner) source).values;
                // An empty map still yields a Bundle, built from a zero-length array.
                if (linkedHashMap.isEmpty()) {
                    return Utils.toBundle(new ListEntry[0]);
                }
                ArrayList arrayList = new ArrayList(linkedHashMap.size());
                for (Map.Entry entry4 : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    String str4 = (String) entry4.getKey();
                    Object value = entry4.getValue();
                    arrayList.add(new ListEntry(str4, value));
                }
                ListEntry[] listEntryArr = (ListEntry[]) arrayList.toArray(new ListEntry[0]);
                int length = listEntryArr.length;
                // Entries keep LinkedHashMap insertion order; e.g. {"a"→1, "b"→2} becomes
                // [ListEntry("a",1), ListEntry("b",2)] before toBundle.
                return Utils.toBundle((ListEntry[]) Arrays.copyOf(listEntryArr, length));
            }
        }
    }

    public BundleSaver(Object obj, byte b) {
        this.kind = b;
        this.source = obj;
    }
}
