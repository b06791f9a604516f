/*
 * Reads one field of a JSON config, picked by a byte selector. Some fields get a default or a
 * lower bound, and each invoke call wraps the result in a new state holder.
 */
package unnamed;

public final class JsonFieldSupplier implements kotlin.jvm.functions.Function0 {
    public final byte selector;
    public final kotlinx.serialization.json.JsonObject config;

    public JsonFieldSupplier(kotlinx.serialization.json.JsonObject config, byte b) {
        this.selector = b;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 7 each map to one key; every other byte value, negative ones included,
        // reads promotions_enabled.
        switch (this.selector) {
            case 0:
                kotlinx.serialization.json.JsonObject productConfig = this.config;
                String productId = JsonFields.getString("product_id", productConfig);
                // A blank product id is replaced by "ztools".
                if (Strings.isBlank(productId)) {
                    productId = "ztools";
                }
                return FloatAnimateKt.stateOf(productId);
            case 1:
                kotlinx.serialization.json.JsonObject placementConfig = this.config;
                String placement = JsonFields.getString("placement", placementConfig);
                // A blank placement is replaced by "app_list".
                if (Strings.isBlank(placement)) {
                    placement = "app_list";
                }
                return FloatAnimateKt.stateOf(placement);
            case 2:
                return FloatAnimateKt.stateOf(JsonFields.getString("starts_at", this.config));
            case 3:
                return FloatAnimateKt.stateOf(JsonFields.getString("ends_at", this.config));
            case 4:
                long minimumVersion = JsonFields.getLong("minimum_app_version", this.config);
                // Versions below 1 are raised to 1 before being turned into text: 0 or -5 give
                // "1", while 7 stays "7".
                if (minimumVersion < 1) {
                    minimumVersion = 1;
                }
                return FloatAnimateKt.stateOf(String.valueOf(minimumVersion));
            case 5:
                // Sort weight is turned into text with no bound, so negative weights pass through
                // unchanged.
                return FloatAnimateKt.stateOf(String.valueOf(JsonFields.getLong("sort_weight", this.config)));
            case 6:
                return FloatAnimateKt.stateOf(JsonFields.getBoolean("pack_publishing_enabled", this.config));
            case 7:
                return FloatAnimateKt.stateOf(JsonFields.getBoolean("support_intake_enabled", this.config));
            default:
                return FloatAnimateKt.stateOf(JsonFields.getBoolean("promotions_enabled", this.config));
        }
    }
}
