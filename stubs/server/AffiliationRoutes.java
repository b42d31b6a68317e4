package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the server stand-in: affiliation (partner) codes. A code of the seed's "affiliations"
 * answers the coupon it grants; any other is refused with 418 and a message for the user.
 */
class AffiliationRoutes {

    static void register(ApiServer server) {
        server.on("affiliation/send", (body, request) -> {
            String lang = AppRoutes.lang(server, body);
            String code = body.has("code") ? body.get("code").getAsString().trim() : "";
            for (JsonElement affiliation : server.data().getAsJsonArray("affiliations")) {
                if (affiliation.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) {
                    JsonArray coupon = new JsonArray();
                    coupon.add(affiliation.getAsJsonObject().get("coupon"));
                    return ApiServer.ok(AppRoutes.localized(coupon, lang).get(0));
                }
            }
            return ApiServer.error(418, "pl".equals(lang) ? "Nieprawidłowy kod." : "Unknown code.");
        });
    }
}
