package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

/**
 * Part of the server stand-in: the offline download (offline/data/status, offline/categories/list,
 * offline/route/list, offline/calendar/list), in the request's language. The catalogue and the
 * routes come from the seed's "catalogue" and "routes" keys; the calendar from its "calendar" key:
 * [{id, title, media}], each text and media list given per language.
 */
class OfflineRoutes {

    static void register(ApiServer server) {
        // Every module of the app, last changed when the app's configuration was (epoch seconds).
        server.on("offline/data/status", (body, request) -> {
            JsonObject app = server.data().getAsJsonObject("app");
            long updated = LocalDateTime.parse(app.get("updateTime").getAsString(),
                    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).toEpochSecond(ZoneOffset.UTC);
            JsonArray modules = new JsonArray();
            for (JsonElement m : app.getAsJsonArray("modules")) {
                JsonObject module = new JsonObject();
                module.add("module_id", m.getAsJsonObject().get("id"));
                module.addProperty("last_update", updated);
                modules.add(module);
            }
            return ApiServer.ok(modules);
        });

        // The whole catalogue: every category and exhibit, each marked with the language.
        server.on("offline/categories/list", (body, request) -> {
            String lang = AppRoutes.lang(server, body);
            JsonObject catalogue = server.data().getAsJsonObject("catalogue");
            JsonObject reply = new JsonObject();
            reply.add("categories", withLang(AppRoutes.localized(catalogue.getAsJsonArray("categories"), lang), lang));
            reply.add("items", withLang(AppRoutes.localized(catalogue.getAsJsonArray("exhibits"), lang), lang));
            return ApiServer.ok(reply);
        });

        // The guide: one stop per route with the route's points, and the routes list itself (its
        // groups and routes, as the route answer gives them plus each route's group).
        server.on("offline/route/list", (body, request) -> {
            String lang = AppRoutes.lang(server, body);
            JsonObject seed = server.data().getAsJsonObject("routes");
            JsonArray stops = new JsonArray();
            JsonArray routes = new JsonArray();
            for (JsonElement r : AppRoutes.localized(seed.getAsJsonArray("routes"), lang)) {
                JsonObject route = r.getAsJsonObject();
                route.add("points", AppRoutes.localized(route.getAsJsonArray("points"), lang));
                JsonObject stop = new JsonObject();
                stop.add("routePoints", route.get("points"));
                stops.add(stop);
                routes.add(route);
            }
            JsonObject list = new JsonObject();
            list.add("groups", withLang(AppRoutes.localized(seed.getAsJsonArray("groups"), lang), lang));
            list.add("routes", routes);
            JsonObject reply = new JsonObject();
            reply.add("stops", stops);
            reply.add("routesList", list);
            return ApiServer.ok(reply);
        });

        server.on("offline/calendar/list", (body, request) ->
                ApiServer.ok(AppRoutes.localized(server.data().getAsJsonArray("calendar"), AppRoutes.lang(server, body))));
    }

    private static JsonArray withLang(JsonArray items, String lang) {
        for (JsonElement item : items) {
            item.getAsJsonObject().addProperty("lang", lang);
        }
        return items;
    }
}
