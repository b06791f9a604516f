// Stand-in: androidx.savedstate's registry implementation (SavedStateRegistryImpl, internal in savedstate 1.3) as
// MultiTypeHolder drives it: the controller's flags, restored bundle, lock and provider map (a scatter map's keys,
// values and control bytes), its owner's lifecycle state, and the checks that fail. No job reaches it.
package unnamed;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

enum LifecycleState {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}

final class LifecycleRecord {
    LifecycleState currentState = LifecycleState.INITIALIZED;
}

interface StateOwner {
    LifecycleRecord getLifecycleRegistry();
}

interface BundleProvider {
    Bundle saveState();
}

/** An empty scatter map: every control byte marks an empty slot (0x80). */
final class ProviderMap {
    Object[] keys = new Object[0];
    Object[] values = new Object[0];
    long[] metadata = {0x80808080808080FFL};
}

final class SavedStateController {
    final StateOwner owner;
    final Object lock = new Object();
    final ProviderMap providers = new ProviderMap();
    boolean attached;
    boolean restored;
    Bundle restoredState;

    SavedStateController(StateOwner owner) {
        this.owner = owner;
    }

    void performAttach() {
        if (owner.getLifecycleRegistry().currentState != LifecycleState.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        attached = true;
    }
}

/** The lifecycle observer that a registry attaches to its owner. */
final class RegistryObserver {
    final SavedStateController controller;

    RegistryObserver(SavedStateController controller, byte kind) {
        this.controller = controller;
    }
}

final class KeyErrors {
    private KeyErrors() {
    }

    static void missingSavedState(String key) {
        throw new IllegalStateException("The saved state value associated with the key '" + key + "' is null.");
    }
}

final class StateChecks {
    private StateChecks() {
    }

    static void fail(String message) {
        throw new IllegalStateException(message);
    }
}

final class BundleFactory {
    private BundleFactory() {
    }

    static Bundle bundleOf(ListEntry[] entries) {
        Pair[] pairs = new Pair[entries.length];
        for (int i = 0; i < entries.length; i++) {
            pairs[i] = new Pair(entries[i].first, entries[i].second);
        }
        return BundleKt.bundleOf(pairs);
    }
}
