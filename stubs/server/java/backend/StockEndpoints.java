package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/*
 * Part of the back-end stand-in (see README): the stock count of a place (the app counts place
 * 4, the linen center). A tag is available when a linen with it lies at that place and is not
 * discarded; anything else is "not available".
 */
final class StockEndpoints {

    static void register(LinenCenterServer server) {
        server.route("POST", "laundry/linen/count-linen-lc/{place}", call -> {
            long place = Long.parseLong(call.path.get("place"));
            JsonObject results = partition(server.store, tags(call),
                    linen -> linen.place == place && !"discarded".equals(linen.status), "linenAvailable", "linenNotAvailable");
            int total = 0;
            for (JsonElement row : results.getAsJsonArray("linenAvailable")) total += row.getAsJsonObject().get("qty").getAsInt();
            results.addProperty("totalLinen", total);
            JsonObject answer = LinenCenterServer.ok("Linen counted");
            answer.add("results", results);
            return answer;
        });
        server.route("POST", "laundry/linen/submit-stock-history-lc/{place}", call -> {
            List<String> tags = tags(call);
            if (tags.isEmpty()) return LinenCenterServer.fail(400, "No linen to save");
            server.store.stockHistory.add(tags);
            return LinenCenterServer.ok("Count stock saved");
        });
    }

    /** The tag ids of a {"tags": [{"tagId": ...}]} body, without repeats. */
    static List<String> tags(LinenCenterServer.Call call) {
        return tags(call, "tags");
    }

    /** The tag ids of the [{"tagId": ...}] list under this key, without repeats. */
    static List<String> tags(LinenCenterServer.Call call, String key) {
        List<String> tags = new ArrayList<>();
        for (JsonElement e : call.json().getAsJsonObject().getAsJsonArray(key)) {
            String tag = e.getAsJsonObject().get("tagId").getAsString();
            if (!tags.contains(tag)) tags.add(tag);
        }
        return tags;
    }

    /**
     * The tags of known linens that pass the test, counted by category under availableKey; the
     * others listed as {"tagId", "imagUrl"} rows under notAvailableKey.
     */
    static JsonObject partition(Store store, List<String> tags, Predicate<Store.Linen> available,
                                String availableKey, String notAvailableKey) {
        Map<Store.Category, Integer> byCategory = new LinkedHashMap<>();
        JsonArray notAvailable = new JsonArray();
        for (String tag : tags) {
            Store.Linen linen = store.linen(tag);
            if (linen != null && available.test(linen)) {
                byCategory.merge(store.categoryOf(linen), 1, Integer::sum);
            } else {
                JsonObject row = new JsonObject();
                row.addProperty("tagId", tag);
                row.addProperty("imagUrl", "");
                notAvailable.add(row);
            }
        }
        JsonObject results = new JsonObject();
        results.add(availableKey, countRows(byCategory));
        results.add(notAvailableKey, notAvailable);
        return results;
    }

    /** [{"qty", "category_name", "category_id"}] rows, one a category. */
    static JsonArray countRows(Map<Store.Category, Integer> byCategory) {
        JsonArray rows = new JsonArray();
        for (Map.Entry<Store.Category, Integer> e : byCategory.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("qty", e.getValue());
            row.addProperty("category_name", e.getKey().name);
            row.addProperty("category_id", e.getKey().id);
            rows.add(row);
        }
        return rows;
    }
}
