/*
 * Parses an outcome from a JSON object into an immutable name, weight and uniqueness flag, and
 * renders them back in toString.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InAppMessageOutcome {

    public final String name;

    public final float weight;

    public final boolean unique;

    static {
        // Builds a Companion instance when the class loads; the instance is not stored.
        new Companion(null);
    }

    public InAppMessageOutcome(JSONObject json) throws JSONException {
        // getString throws JSONException when "name" is absent, so a missing name fails
        // construction.
        String string = json.getString("name");
        this.name = string;
        // An absent weight defaults to 0, and a present one is narrowed from double to float.
        this.weight = json.has("weight") ? (float) json.getDouble("weight") : 0.0f;
        // The flag is true only when the key exists and its value is true.
        this.unique = json.has("unique") && json.getBoolean("unique");
    }

    public final String getName() {
        return this.name;
    }

    public final float getWeight() {
        return this.weight;
    }

    public final boolean isUnique() {
        return this.unique;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OSInAppMessageOutcome{name='");
        sb.append(this.name);
        sb.append("', weight=");
        sb.append(this.weight);
        sb.append(", unique=");
        return sb.append(this.unique).append('}').toString();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
