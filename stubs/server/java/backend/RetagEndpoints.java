package backend;

import com.google.gson.JsonObject;

/*
 * Part of the back-end stand-in (see README): retag and reserial: a linen's new tag, a linen's new serial number.
 * Both find the linen by its tag, change it and answer with the linen as the app reads it
 * (SingleLinenData: its name, description, size and price are its template's).
 */
final class RetagEndpoints {

    static void register(LinenCenterServer server) {
        server.route("PATCH", "laundry/linen/update-serial/{serialNum}", call -> {
            String tag = call.json().getAsJsonObject().get("tagId").getAsString();
            Store.Linen linen = server.store.linen(tag);
            if (linen == null) return LinenCenterServer.fail(404, "No linen with tag " + tag);
            linen.serialNumber = call.path.get("serialNum");
            return linenAnswer(server.store, linen, "Serial number updated");
        });
        server.route("PATCH", "laundry/linen/linen-reTag/{tag}", call -> {
            String oldTag = call.path.get("tag");
            String newTag = call.json().getAsJsonObject().get("newTag").getAsString();
            Store.Linen linen = server.store.linen(oldTag);
            if (linen == null) return LinenCenterServer.fail(404, "No linen with tag " + oldTag);
            if (server.store.linen(newTag) != null) return LinenCenterServer.fail(409, "Tag " + newTag + " is already in use");
            linen.tagId = newTag;
            return linenAnswer(server.store, linen, "Linen retagged");
        });
    }

    /** {"response", "results": SingleLinenData with its template, the category as an object}. */
    private static JsonObject linenAnswer(Store store, Store.Linen linen, String message) {
        JsonObject template = store.template(linen.template).deepCopy();
        Store.Category category = store.category(template.get("category").getAsLong());
        JsonObject categoryJson = new JsonObject();
        categoryJson.addProperty("id", category.id);
        categoryJson.addProperty("name", category.name);
        categoryJson.addProperty("code", category.code);
        template.add("category", categoryJson);
        JsonObject results = new JsonObject();
        results.addProperty("id", linen.id);
        results.addProperty("tagId", linen.tagId);
        results.add("description", template.get("description"));
        results.add("size", template.get("size"));
        results.add("name", template.get("name"));
        results.add("price", template.get("price"));
        results.addProperty("serialNumber", linen.serialNumber);
        results.add("template", template);
        JsonObject answer = LinenCenterServer.ok(message);
        answer.add("results", results);
        return answer;
    }
}
