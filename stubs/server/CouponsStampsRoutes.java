package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the server stand-in: coupons (coupons/list, coupons/details, coupons/usage) and stamp
 * cards (campaign/short, campaign/details, campaign/stamp/add, campaign/stamp/add/code, which finds
 * the card by its code when the request names none), from the
 * seed's "coupons", "campaigns" and "campaignMessages". Per user (the request's uuid) it keeps the
 * coupons used ("usedCoupons"), the coupons granted by full cards ("grantedCoupons") and each
 * card's stamps ("stampCards").
 */
class CouponsStampsRoutes {

    static void register(ApiServer server) {
        server.on("coupons/list", (body, request) -> {
            String uuid = text(body, "uuid");
            JsonArray granted = userArray(server, "grantedCoupons", uuid);
            JsonArray used = userArray(server, "usedCoupons", uuid);
            JsonArray coupons = new JsonArray();
            for (JsonElement c : server.data().getAsJsonArray("coupons")) {
                JsonObject coupon = c.getAsJsonObject();
                JsonElement id = coupon.get("id_coupon");
                boolean campaignCoupon = coupon.get("from_campaign").getAsInt() != 0;
                boolean usedUp = used.contains(id) && !"true".equals(coupon.get("repeated").getAsString());
                if ((!campaignCoupon || granted.contains(id)) && !usedUp) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"id_coupon", "from_campaign", "title", "image", "discount_type", "discount", "expiration_date"}) {
                        row.add(key, coupon.get(key));
                    }
                    coupons.add(row);
                }
            }
            return ApiServer.ok(AppRoutes.localized(coupons, AppRoutes.lang(server, body)));
        });
        server.on("coupons/details", (body, request) -> {
            JsonObject coupon = coupon(server, body.has("id") ? body.get("id").getAsInt() : -1);
            if (coupon == null) return ApiServer.error(404, "no such coupon");
            JsonArray one = new JsonArray();
            one.add(coupon);
            return ApiServer.ok(AppRoutes.localized(one, AppRoutes.lang(server, body)).get(0));
        });
        server.on("coupons/usage", (body, request) -> {
            JsonObject coupon = coupon(server, body.has("coupon_id") ? body.get("coupon_id").getAsInt() : -1);
            if (coupon == null) return ApiServer.error(404, "no such coupon");
            JsonArray used = userArray(server, "usedCoupons", text(body, "uuid"));
            JsonObject reply = new JsonObject();
            if (used.contains(coupon.get("id_coupon")) && !"true".equals(coupon.get("repeated").getAsString())) {
                reply.addProperty("error", "true");
                reply.addProperty("message", "coupon already used");
            } else {
                used.add(coupon.get("id_coupon"));
                reply.addProperty("error", "false");
                reply.addProperty("message", "coupon used");
            }
            reply.addProperty("code", coupon.get("code").getAsString());
            return ApiServer.ok(reply);
        });

        server.on("campaign/short", (body, request) -> {
            String lang = AppRoutes.lang(server, body);
            JsonArray campaigns = new JsonArray();
            for (JsonElement c : AppRoutes.localized(server.data().getAsJsonArray("campaigns"), lang)) {
                JsonObject campaign = c.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("camp_id", campaign.get("camp_id").getAsString());
                row.add("camp_img", campaign.get("image"));
                row.add("camp_title", campaign.get("title"));
                row.add("camp_expiries", campaign.get("expires"));
                campaigns.add(row);
            }
            return ApiServer.ok(campaigns);
        });
        server.on("campaign/details", (body, request) -> {
            JsonObject campaign = campaign(server, body);
            if (campaign == null) return ApiServer.error(404, "no such campaign");
            JsonArray one = new JsonArray();
            one.add(campaign);
            campaign = AppRoutes.localized(one, AppRoutes.lang(server, body)).get(0).getAsJsonObject();
            JsonObject card = card(server, text(body, "uuid"), campaign);
            JsonObject details = new JsonObject();
            details.add("campaignId", campaign.get("camp_id"));
            details.add("title", campaign.get("title"));
            details.add("subtitle", campaign.get("subtitle"));
            details.add("image", campaign.get("image"));
            details.add("stampImage", campaign.get("stamp_image"));
            details.add("totalStamps", campaign.get("stamps"));
            details.add("collectedStamps", card.get("collected"));
            details.add("rewardReceived", card.get("rewardReceived"));
            details.add("firstScanId", campaign.getAsJsonObject("beacon").get("major"));
            details.add("secondScanId", campaign.getAsJsonObject("beacon").get("minor"));
            return ApiServer.ok(details);
        });
        // a beacon found by the app: the app has checked it is the campaign's own
        server.on("campaign/stamp/add", (body, request) -> addStamp(server, body));
        server.on("campaign/stamp/add/code", (body, request) -> {
            // the QR scanner sends no card ("id"): the card is the campaign whose codes hold the code
            if (!body.has("id") || body.get("id").isJsonNull()) {
                for (JsonElement c : server.data().getAsJsonArray("campaigns")) {
                    JsonObject owner = c.getAsJsonObject();
                    if (owner.getAsJsonArray("codes").contains(body.get("code"))) body.add("id", owner.get("camp_id"));
                }
            }
            JsonObject campaign = campaign(server, body);
            if (campaign != null && !campaign.getAsJsonArray("codes").contains(body.get("code"))) {
                return ApiServer.ok(stampReply(server, body, "wrongCode", new JsonArray()));
            }
            return addStamp(server, body);
        });
    }

    /**
     * Adds one stamp to the user's card. The stamp that fills the card grants the campaign's
     * coupons, which the reply lists; a stamp on a card whose reward was given starts a new card.
     */
    private static ApiServer.Reply addStamp(ApiServer server, JsonObject body) {
        JsonObject campaign = campaign(server, body);
        if (campaign == null) return ApiServer.ok(stampReply(server, body, "noCampaign", new JsonArray()));
        JsonObject card = card(server, text(body, "uuid"), campaign);
        int total = campaign.get("stamps").getAsInt();
        int collected = card.get("collected").getAsInt();
        if (collected >= total && card.get("rewardReceived").getAsBoolean()) {
            collected = 0;
            card.addProperty("rewardReceived", false);
        }
        card.addProperty("collected", collected + 1);
        JsonArray couponsList = new JsonArray();
        if (collected + 1 == total) {
            card.addProperty("rewardReceived", true);
            JsonArray granted = userArray(server, "grantedCoupons", text(body, "uuid"));
            for (JsonElement id : campaign.getAsJsonArray("coupons")) {
                if (!granted.contains(id)) granted.add(id);
                JsonObject coupon = new JsonObject();
                coupon.add("id", id);
                JsonObject item = new JsonObject();
                item.add("coupon", coupon);
                couponsList.add(item);
            }
        }
        return ApiServer.ok(stampReply(server, body, "added", couponsList));
    }

    /**
     * The stamp calls' answer: the granted coupons and a status whose error (and, for the QR
     * scanner, status) is "true" for a refusal, with the message the app shows.
     */
    private static JsonObject stampReply(ApiServer server, JsonObject body, String message, JsonArray couponsList) {
        String refused = String.valueOf(!"added".equals(message));
        JsonObject status = new JsonObject();
        status.addProperty("error", refused);
        status.addProperty("status", refused);
        JsonObject messages = server.data().getAsJsonObject("campaignMessages");
        status.add("message", messages.getAsJsonObject(message).get(AppRoutes.lang(server, body)));
        JsonObject reply = new JsonObject();
        reply.add("couponsList", couponsList);
        reply.add("response", status);
        return reply;
    }

    private static JsonObject coupon(ApiServer server, int id) {
        for (JsonElement c : server.data().getAsJsonArray("coupons")) {
            if (c.getAsJsonObject().get("id_coupon").getAsInt() == id) return c.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject campaign(ApiServer server, JsonObject body) {
        int id = body.has("id") && !body.get("id").isJsonNull() ? body.get("id").getAsInt() : -1;
        for (JsonElement c : server.data().getAsJsonArray("campaigns")) {
            if (c.getAsJsonObject().get("camp_id").getAsInt() == id) return c.getAsJsonObject();
        }
        return null;
    }

    /** The user's card of the campaign: {"collected": n, "rewardReceived": bool}, made empty on first use. */
    private static JsonObject card(ApiServer server, String uuid, JsonObject campaign) {
        JsonObject cards = userObject(server, "stampCards", uuid);
        String id = campaign.get("camp_id").getAsString();
        if (!cards.has(id)) {
            JsonObject card = new JsonObject();
            card.addProperty("collected", 0);
            card.addProperty("rewardReceived", false);
            cards.add(id, card);
        }
        return cards.getAsJsonObject(id);
    }

    private static JsonArray userArray(ApiServer server, String key, String uuid) {
        JsonObject users = store(server, key);
        if (!users.has(uuid)) users.add(uuid, new JsonArray());
        return users.getAsJsonArray(uuid);
    }

    private static JsonObject userObject(ApiServer server, String key, String uuid) {
        JsonObject users = store(server, key);
        if (!users.has(uuid)) users.add(uuid, new JsonObject());
        return users.getAsJsonObject(uuid);
    }

    private static JsonObject store(ApiServer server, String key) {
        if (!server.data().has(key)) server.data().add(key, new JsonObject());
        return server.data().getAsJsonObject(key);
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }
}
