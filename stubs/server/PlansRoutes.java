package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the server stand-in: the plans (plans/images, plans/maps) over the seed's "plans" key:
 * "images", the plan images with their titles, and "maps", groups of located items, each group of
 * one plan type (0, 1 or 2); names are given per language.
 */
class PlansRoutes {

    static void register(ApiServer server) {
        server.on("plans/images", (body, request) ->
                ApiServer.ok(AppRoutes.localized(plans(server).getAsJsonArray("images"), AppRoutes.lang(server, body))));

        // The groups of the plan type asked for, each with its items: [{name, items: [{id, location, name, type}]}].
        server.on("plans/maps", (body, request) -> {
            Integer type = type(body);
            if (type == null || type < 0 || type > 2) {
                return ApiServer.error(400, "type 0, 1 or 2 required");
            }
            String lang = AppRoutes.lang(server, body);
            JsonArray groups = new JsonArray();
            for (JsonElement g : AppRoutes.localized(plans(server).getAsJsonArray("maps"), lang)) {
                JsonObject group = g.getAsJsonObject();
                if (group.get("type").getAsInt() == type) {
                    JsonObject row = new JsonObject();
                    row.add("name", group.get("name"));
                    row.add("items", AppRoutes.localized(group.getAsJsonArray("items"), lang));
                    groups.add(row);
                }
            }
            return ApiServer.ok(groups);
        });
    }

    private static JsonObject plans(ApiServer server) {
        return server.data().getAsJsonObject("plans");
    }

    /** The request's type (sent as a number or as its text), or null. */
    private static Integer type(JsonObject body) {
        try {
            return body.has("type") && !body.get("type").isJsonNull() ? Integer.valueOf(body.get("type").getAsString().trim()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
