/*
 * Collects keyframe entries keyed by int position, with a default duration of 300.
 */
package unnamed;

public final class SpecHolder {
    public final IntKeyedMap specs;
    public short durationMillis = 300;

    public SpecHolder() {
        IntKeyedMap empty = IntKeyedMaps.EMPTY;
        this.specs = new IntKeyedMap();
    }

    /**
     * Stores the value with the default easing under key i and returns that same entry.
     */
    public final KeyframeEntry addSpecAt(Float f, int i) {
        KeyframeEntry anim = new KeyframeEntry(f, Easings.DEFAULT);
        this.specs.put(i, anim);
        return anim;
    }
}
