package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/*
 * Part of the back-end stand-in (see README): packing: the hotel list, a hotel's linen requests, the count of linen to pack, the packing itself.
 * A linen can be packed when it lies clean at the linen center and is in no open packing; a new
 * packing is open until driver out takes it, and its linens become "packed".
 */
final class PackingEndpoints {

    static void register(LinenCenterServer server) {
        server.route("GET", "hotel/list", call -> {
            int size = Integer.parseInt(call.query("size", "10"));
            int page = Integer.parseInt(call.query("page", "0"));
            String query = call.query("query", "").toLowerCase(Locale.ROOT);
            List<Store.Hotel> found = new ArrayList<>();
            for (Store.Hotel h : server.store.hotels) {
                if (h.name.toLowerCase(Locale.ROOT).contains(query)) found.add(h);
            }
            JsonArray results = new JsonArray();
            for (int i = page * size; i < Math.min(found.size(), (page + 1) * size); i++) {
                JsonObject hotel = server.gson.toJsonTree(found.get(i)).getAsJsonObject();
                hotel.remove("requests");
                results.add(hotel);
            }
            JsonObject answer = LinenCenterServer.ok("Hotels found");
            answer.addProperty("length", found.size());
            answer.add("results", results);
            return answer;
        });
        server.route("GET", "laundry/transaction/mobile/transaction-linen-request/list", call -> {
            Store.Hotel hotel = server.store.hotel(Long.parseLong(call.query("hotelId", "0")));
            if (hotel == null) return LinenCenterServer.fail(404, "Hotel not found");
            JsonObject answer = LinenCenterServer.ok("Requests found");
            answer.add("results", server.gson.toJsonTree(hotel.requests));
            return answer;
        });
        server.route("POST", "linen-center/transaction/mobile/lc-count-linen-packing", call -> {
            JsonObject answer = LinenCenterServer.ok("Linen counted");
            answer.add("results", StockEndpoints.partition(server.store, StockEndpoints.tags(call, "linensClean"),
                    linen -> packable(server.store, linen), "linen_available", "linen_not_available"));
            return answer;
        });
        server.route("POST", "linen-center/transaction/mobile/packing", call -> {
            JsonObject body = call.json().getAsJsonObject();
            Store.Hotel hotel = server.store.hotel(body.get("hotelId").getAsLong());
            if (hotel == null) return LinenCenterServer.fail(404, "Hotel not found");
            String tranCode = body.get("tranCode").getAsString();
            int type = body.get("type").getAsInt();
            if (type == 2 && hotel.requests.stream().noneMatch(r -> r.tranCode.equals(tranCode))) {
                return LinenCenterServer.fail(404, "No request " + tranCode + " for " + hotel.name);
            }
            List<String> tags = StockEndpoints.tags(call, "linens");
            if (tags.isEmpty()) return LinenCenterServer.fail(400, "No linen to pack");
            for (String tag : tags) {
                if (!packable(server.store, server.store.linen(tag))) return LinenCenterServer.fail(409, "Linen " + tag + " is not available");
            }
            Store.Packing packing = new Store.Packing();
            for (Store.Packing p : server.store.packings) packing.id = Math.max(packing.id, p.id);
            packing.id++;
            packing.hotelId = hotel.id;
            packing.tranCode = tranCode;
            packing.type = type;
            packing.packById = body.get("packById").getAsLong();
            packing.status = "open";
            packing.linens = tags;
            for (String tag : tags) server.store.linen(tag).status = "packed";
            server.store.packings.add(packing);
            return LinenCenterServer.ok("Packing saved");
        });
    }

    /** Clean at the linen center and in no open packing. */
    static boolean packable(Store store, Store.Linen linen) {
        return linen != null && linen.place == Store.LINEN_CENTER && "clean".equals(linen.status)
                && store.openPackingOf(linen.tagId) == null;
    }
}
