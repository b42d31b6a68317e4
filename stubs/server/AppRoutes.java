package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the server stand-in: the app's configuration (app/info).
 */
class AppRoutes {

    static void register(ApiServer server) {
        server.on("app/info", (body, request) -> {
            String lang = lang(server, body);
            JsonObject info = server.data().getAsJsonObject("app").deepCopy();
            info.add("modules", localized(info.getAsJsonArray("modules"), lang));
            JsonObject reply = new JsonObject();
            reply.add("info", info);
            reply.add("languages", server.data().get("languages"));
            return ApiServer.ok(reply);
        });
    }

    /** The request's language when the app has it, else the app's first language. */
    static String lang(ApiServer server, JsonObject body) {
        JsonArray languages = server.data().getAsJsonArray("languages");
        String lang = body.has("lang") && !body.get("lang").isJsonNull() ? body.get("lang").getAsString() : null;
        for (JsonElement l : languages) {
            if (l.getAsJsonObject().get("code").getAsString().equals(lang)) return lang;
        }
        return languages.get(0).getAsJsonObject().get("code").getAsString();
    }

    /**
     * Copies of the items with each field given per language ({"pl": .., "en": ..}) replaced by
     * its text in lang.
     */
    static JsonArray localized(JsonArray items, String lang) {
        JsonArray out = new JsonArray();
        for (JsonElement item : items) {
            JsonObject copy = item.getAsJsonObject().deepCopy();
            for (String key : item.getAsJsonObject().keySet()) {
                JsonElement value = copy.get(key);
                if (value.isJsonObject() && value.getAsJsonObject().has(lang)) {
                    copy.add(key, value.getAsJsonObject().get(lang));
                }
            }
            out.add(copy);
        }
        return out;
    }
}
