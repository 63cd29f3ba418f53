package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/*
 * Part of the back-end stand-in (see README): register linen: the template list, the count of registered and unregistered tags, registering.
 * The list pages from page 0 and filters on the template's name, code and linen name; "length" is
 * the number of templates that match. A tag is registered when a linen with it is in the store.
 * Registering creates one clean linen per tag at the linen center, registered by the user sent;
 * when a tag is already registered nothing is created and the tags are reported as duplicates.
 */
final class RegisterEndpoints {

    static void register(LinenCenterServer server) {
        server.route("GET", "laundry/template/list", call -> {
            int size = Integer.parseInt(call.query("size", "10"));
            int page = Integer.parseInt(call.query("page", "0"));
            String query = call.query("query", "").toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : server.store.templates) {
                String text = (t.get("templateName").getAsString() + " " + t.get("templateId").getAsString()
                        + " " + t.get("name").getAsString()).toLowerCase(Locale.ROOT);
                if (text.contains(query)) found.add(t);
            }
            JsonArray results = new JsonArray();
            for (int i = page * size; i < Math.min(found.size(), (page + 1) * size); i++) {
                JsonObject t = found.get(i).deepCopy();
                Store.Category c = server.store.category(t.get("category").getAsLong());
                JsonObject category = new JsonObject();
                category.addProperty("id", c.id);
                category.addProperty("name", c.name);
                category.addProperty("code", c.code);
                t.add("category", category);
                results.add(t);
            }
            JsonObject answer = LinenCenterServer.ok("Templates found");
            answer.addProperty("length", found.size());
            answer.add("results", results);
            return answer;
        });
        server.route("POST", "laundry/linen/mobile/count-register-linen", call -> {
            JsonArray registered = new JsonArray(), unregistered = new JsonArray();
            for (JsonElement e : call.json().getAsJsonArray()) {
                String tag = e.getAsString();
                if (registered.contains(e) || unregistered.contains(e)) continue;
                (server.store.linen(tag) != null ? registered : unregistered).add(tag);
            }
            JsonObject results = new JsonObject();
            results.add("linenRegister", registered);
            results.add("linensUnRegister", unregistered);
            JsonObject answer = LinenCenterServer.ok("Linen counted");
            answer.add("results", results);
            return answer;
        });
        server.route("POST", "laundry/linen/mobile/register-linen", call -> {
            JsonObject body = call.json().getAsJsonObject();
            long templateId = body.getAsJsonObject("template").get("id").getAsLong();
            if (server.store.template(templateId) == null) return LinenCenterServer.fail(404, "Template not found");
            List<String> tags = new ArrayList<>();
            JsonArray duplicates = new JsonArray();
            for (JsonElement e : body.getAsJsonArray("linens")) {
                String tag = e.getAsJsonObject().get("tagId").getAsString();
                if (tags.contains(tag)) continue;
                tags.add(tag);
                if (server.store.linen(tag) != null) duplicates.add(e.getAsJsonObject());
            }
            if (tags.isEmpty()) return LinenCenterServer.fail(400, "No linen to register");
            if (duplicates.size() > 0) {
                JsonObject answer = LinenCenterServer.fail(409, duplicates.size() + " linen already registered");
                answer.add("linenDuplicate", duplicates);
                return answer;
            }
            long userId = body.get("userId").getAsLong();
            for (String tag : tags) {
                Store.Linen linen = new Store.Linen();
                linen.id = server.store.nextLinenId();
                linen.tagId = tag;
                linen.template = templateId;
                linen.place = Store.LINEN_CENTER;
                linen.status = "clean";
                linen.registeredBy = userId;
                server.store.linens.add(linen);
            }
            JsonObject answer = LinenCenterServer.ok(tags.size() + " linen registered");
            answer.add("linenDuplicate", duplicates);
            return answer;
        });
    }
}
