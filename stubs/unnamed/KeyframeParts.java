// Stand-in: Compose animation's keyframes config parts under the names R8 left in SpecHolder (the
// first commit's keyframes config): the int-keyed map of keyframes handing on to androidx.collection's
// MutableIntObjectMap, a keyframe with its value and easing, and the default (linear) easing. No job
// reaches them.
package unnamed;

import androidx.collection.MutableIntObjectMap;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;

/** Keyframes by time in milliseconds. */
final class IntKeyedMap {
    final MutableIntObjectMap<Object> map = new MutableIntObjectMap<>();

    void put(int key, Object value) {
        map.set(key, value);
    }
}

final class IntKeyedMaps {
    static final IntKeyedMap EMPTY = new IntKeyedMap();
}

/** A keyframe: its value and the easing that leads away from it. */
final class KeyframeEntry {
    final Object value;
    final Easing easing;

    KeyframeEntry(Object value, Easing easing) {
        this.value = value;
        this.easing = easing;
    }
}

final class Easings {
    static final Easing DEFAULT = EasingKt.getLinearEasing();
}
