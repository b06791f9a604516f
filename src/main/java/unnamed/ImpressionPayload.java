/*
 * JSON body for a first-impression event, holding the app, player and variant ids plus the device
 * type taken from the context's source.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImpressionPayload extends JSONObject {
   public ImpressionPayload(String appId, String playerId, String variantId, ImpressionContext context) throws JSONException {
      super();
      this.put("app_id", appId);
      this.put("player_id", playerId);
      this.put("variant_id", variantId);
      // The context's source must be a DeviceProvider; any other type throws ClassCastException.
      this.put("device_type", ((DeviceProvider)context.source).getDeviceInfo().getType());
      this.put("first_impression", true);
   }
}
