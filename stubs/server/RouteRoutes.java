package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the server stand-in: walking routes (route/list, route). Seed: "routes" {"groups": [{id,
 * id_parent, title, image}], "routes": [{id, groupId, name, description, imageUrl, audioUrl,
 * youtubeUrl, audioGuide, outOfRouteAudio, length (km), duration (minutes), color (ARGB int),
 * media, points: [{location: {latitude, longitude}, radius (m), description, audioUrl, image,
 * exhibitId, distance}]}]}, texts per language. A group lists the groups under it (content
 * entries) and its routes, each with its time, length and start point.
 */
class RouteRoutes {

    static void register(ApiServer server) {
        server.on("route/list", (body, request) -> {
            // The top of the routes has no group id (JSON null): group 0.
            int group = body.has("id") && !body.get("id").isJsonNull() ? body.get("id").getAsInt() : 0;
            String lang = AppRoutes.lang(server, body);
            JsonArray entries = new JsonArray();
            for (JsonElement g : AppRoutes.localized(routes(server).getAsJsonArray("groups"), lang)) {
                JsonObject entry = g.getAsJsonObject();
                if (entry.get("id_parent").getAsInt() == group) {
                    JsonObject row = new JsonObject();
                    row.add("id", entry.get("id"));
                    row.add("image", entry.get("image"));
                    row.add("title", entry.get("title"));
                    entries.add(row);
                }
            }
            JsonArray rows = new JsonArray();
            for (JsonElement r : AppRoutes.localized(routes(server).getAsJsonArray("routes"), lang)) {
                JsonObject route = r.getAsJsonObject();
                if (route.get("groupId").getAsInt() == group) {
                    JsonObject row = new JsonObject();
                    row.add("id", route.get("id"));
                    row.add("title", route.get("name"));
                    row.add("description", route.get("description"));
                    row.add("image", route.get("imageUrl"));
                    row.addProperty("duration", route.get("duration").getAsString());
                    row.addProperty("length", route.get("length").getAsString());
                    row.add("startPoint", route.getAsJsonArray("points").get(0).getAsJsonObject().get("location"));
                    rows.add(row);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("contentEntries", entries);
            reply.add("routes", rows);
            return ApiServer.ok(reply);
        });

        server.on("route", (body, request) -> {
            if (!body.has("id") || body.get("id").isJsonNull()) {
                return ApiServer.error(400, "id required");
            }
            int id = body.get("id").getAsInt();
            String lang = AppRoutes.lang(server, body);
            for (JsonElement r : AppRoutes.localized(routes(server).getAsJsonArray("routes"), lang)) {
                JsonObject route = r.getAsJsonObject();
                if (route.get("id").getAsInt() == id) {
                    route.remove("groupId");
                    route.add("points", AppRoutes.localized(route.getAsJsonArray("points"), lang));
                    return ApiServer.ok(route);
                }
            }
            return ApiServer.error(404, "no route " + id);
        });
    }

    private static JsonObject routes(ApiServer server) {
        return server.data().getAsJsonObject("routes");
    }
}
