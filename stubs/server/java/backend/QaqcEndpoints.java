package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Part of the back-end stand-in (see README): QA/QC: the category list, the single-pack and multiple-pack checks.
 *
 * The category list is paged from page 0; "length" is the number of all categories.
 * A check reads {"categoryId", "linens": [{"tagId"}]} and answers, per category, the app's
 * QaqaRespondItem: id, name, code of the category; standardPacking = its pack size;
 * count = scanned linens of that category; numPacked = full packs they make
 * (count / standardPacking); misLinen = scanned linens that miss a full pack of that category:
 * those left over after the full packs (count % standardPacking) and, in a single pack, the
 * scanned linens of other categories, which do not belong in the pack. Tags of no registered
 * linen are not linens and are left out.
 * Multiple pack: one item per category found, in the order first scanned. Single pack: the
 * item of the chosen category (also when none of its linens was scanned).
 */
final class QaqcEndpoints {

    static void register(LinenCenterServer server) {
        server.route("GET", "laundry/category/list", call -> {
            int size = Integer.parseInt(call.query("size", "15"));
            int page = Integer.parseInt(call.query("page", "0"));
            List<Store.Category> all = server.store.categories;
            JsonArray results = new JsonArray();
            for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
                Store.Category c = all.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("id", c.id);
                row.addProperty("name", c.name);
                row.addProperty("code", c.code);
                results.add(row);
            }
            JsonObject answer = LinenCenterServer.ok("Category list");
            answer.addProperty("length", all.size());
            answer.add("results", results);
            return answer;
        });
        server.route("POST", "lc-linen/qa-qc/multiple-pack", call -> {
            JsonArray results = new JsonArray();
            for (Map.Entry<Store.Category, Integer> e : byCategory(server.store, call).entrySet()) {
                results.add(item(e.getKey(), e.getValue(), 0));
            }
            JsonObject answer = LinenCenterServer.ok("QA/QC multiple pack");
            answer.add("results", results);
            return answer;
        });
        server.route("POST", "lc-linen/qa-qc/single-pack", call -> {
            Store.Category category = server.store.category(call.json().getAsJsonObject().get("categoryId").getAsLong());
            if (category == null) return LinenCenterServer.fail(404, "Category not found");
            int count = 0, others = 0;
            for (Map.Entry<Store.Category, Integer> e : byCategory(server.store, call).entrySet()) {
                if (e.getKey() == category) count = e.getValue();
                else others += e.getValue();
            }
            JsonObject answer = LinenCenterServer.ok("QA/QC single pack");
            answer.add("results", item(category, count, others));
            return answer;
        });
    }

    /** Scanned linens by category; the body's tags without repeats, unknown tags left out. */
    private static Map<Store.Category, Integer> byCategory(Store store, LinenCenterServer.Call call) {
        List<String> tags = new ArrayList<>();
        for (JsonElement e : call.json().getAsJsonObject().getAsJsonArray("linens")) {
            String tag = e.getAsJsonObject().get("tagId").getAsString();
            if (!tags.contains(tag)) tags.add(tag);
        }
        Map<Store.Category, Integer> counts = new LinkedHashMap<>();
        for (String tag : tags) {
            Store.Linen linen = store.linen(tag);
            if (linen != null) counts.merge(store.categoryOf(linen), 1, Integer::sum);
        }
        return counts;
    }

    private static JsonObject item(Store.Category category, int count, int others) {
        JsonObject item = new JsonObject();
        item.addProperty("id", category.id);
        item.addProperty("name", category.name);
        item.addProperty("code", category.code);
        item.addProperty("standardPacking", category.standardPacking);
        item.addProperty("count", count);
        item.addProperty("numPacked", count / category.standardPacking);
        item.addProperty("misLinen", count % category.standardPacking + others);
        return item;
    }
}
