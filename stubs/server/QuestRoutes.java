package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the server stand-in: quests (quest/list, quest/details) over the seed's "quests" key:
 * [{id, title, image, desc, length_hours (minutes), length_meters, password (0 = no letters), url,
 * media, points: [{id, title, desc, image, location "lat,lng", radius (m), type, question, letter,
 * id_item (exhibit), answers: [{answer, correct 0|1}]}]}], with texts per language. A point's
 * location goes out as {latitude, longitude}, as the app reads it.
 */
class QuestRoutes {

    static void register(ApiServer server) {
        server.on("quest/list", (body, request) -> {
            if (!has(body, "token")) return ApiServer.error(418, "token required");
            String lang = AppRoutes.lang(server, body);
            JsonArray list = new JsonArray();
            for (JsonElement e : quests(server)) {
                JsonObject quest = localized(e, lang).getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "title", "image", "desc", "length_hours", "length_meters"}) {
                    row.add(key, quest.get(key));
                }
                list.add(row);
            }
            return ApiServer.ok(list);
        });

        server.on("quest/details", (body, request) -> {
            if (!has(body, "token")) return ApiServer.error(418, "token required");
            if (!has(body, "id_quest")) return ApiServer.error(418, "id_quest required");
            int id;
            try {
                id = Integer.parseInt(body.get("id_quest").getAsString().trim());
            } catch (NumberFormatException e) {
                return ApiServer.error(418, "id_quest must be a number");
            }
            String lang = AppRoutes.lang(server, body);
            for (JsonElement e : quests(server)) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    JsonObject quest = localized(e, lang).getAsJsonObject();
                    for (JsonElement p : quest.getAsJsonArray("points")) {
                        JsonObject point = p.getAsJsonObject();
                        String[] latLng = point.get("location").getAsString().split(",");
                        JsonObject location = new JsonObject();
                        location.addProperty("latitude", Double.parseDouble(latLng[0].trim()));
                        location.addProperty("longitude", Double.parseDouble(latLng[1].trim()));
                        point.add("location", location);
                    }
                    return ApiServer.ok(quest);
                }
            }
            return ApiServer.error(404, "no quest " + id);
        });
    }

    private static JsonArray quests(ApiServer server) {
        return server.data().getAsJsonArray("quests");
    }

    private static boolean has(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() && !body.get(key).getAsString().trim().isEmpty();
    }

    /**
     * A copy with every {"pl": .., "en": ..} text, at any depth, replaced by its text in lang.
     */
    private static JsonElement localized(JsonElement element, String lang) {
        if (element.isJsonArray()) {
            JsonArray out = new JsonArray();
            element.getAsJsonArray().forEach(e -> out.add(localized(e, lang)));
            return out;
        }
        if (!element.isJsonObject()) {
            return element.deepCopy();
        }
        JsonObject object = element.getAsJsonObject();
        if (object.has(lang) && object.get(lang).isJsonPrimitive()) {
            return object.get(lang).deepCopy();
        }
        JsonObject out = new JsonObject();
        object.entrySet().forEach(entry -> out.add(entry.getKey(), localized(entry.getValue(), lang)));
        return out;
    }
}
