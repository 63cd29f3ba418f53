package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Part of the back-end stand-in (see README): driver in and driver out: the driver check by PIN or card, the counts of linen coming in and going out, the deliveries.
 * Driver in brings linen back from the hotels: a tag can be booked in when its linen is known and
 * not at the linen center; booking in puts it at the linen center, soiled, and is refused whole
 * while any tag sent cannot be booked in. Driver out takes open packings to their hotels:
 * delivering marks the packing delivered by the driver and puts its linens at the hotel,
 * delivered. Both deliveries need the PIN of a driver.
 */
final class DriverEndpoints {

    static void register(LinenCenterServer server) {
        server.route("POST", "hotel/transaction/mobile/check-driver", call -> {
            Store.Driver driver = server.store.driverByPin(call.json().getAsJsonObject().get("pinCode").getAsString());
            if (driver == null) return LinenCenterServer.fail(404, "Driver PIN is incorrect");
            return driverAnswer(driver);
        });
        server.route("GET", "hotel/transaction/mobile/check-driver-rfid/{driverRFID}", call -> {
            for (Store.Driver driver : server.store.drivers) {
                if (driver.rfid.equals(call.path.get("driverRFID"))) return driverAnswer(driver);
            }
            return LinenCenterServer.fail(404, "Driver card not found");
        });
        server.route("POST", "linen-center/transaction/mobile/lc-count-linen-in", call -> {
            JsonObject answer = LinenCenterServer.ok("Linen counted");
            answer.add("results", StockEndpoints.partition(server.store, StockEndpoints.tags(call),
                    DriverEndpoints::canBookIn, "linen_available", "linen_not_available"));
            return answer;
        });
        server.route("POST", "linen-center/transaction/mobile/delivery-in", call -> {
            JsonObject body = call.json().getAsJsonObject();
            if (server.store.driverByPin(body.get("driverPinCode").getAsString()) == null) {
                return LinenCenterServer.fail(403, "Driver PIN is incorrect");
            }
            List<Store.Linen> linens = new ArrayList<>();
            for (JsonElement e : body.getAsJsonArray("linensClean")) {
                String tag = e.getAsJsonObject().get("tagId").getAsString();
                Store.Linen linen = server.store.linen(tag);
                if (!canBookIn(linen)) return LinenCenterServer.fail(400, "Linen " + tag + " is not available for delivery in");
                if (!linens.contains(linen)) linens.add(linen);
            }
            if (linens.isEmpty()) return LinenCenterServer.fail(400, "No linen to book in");
            Map<Store.Category, Integer> byCategory = new LinkedHashMap<>();
            for (Store.Linen linen : linens) {
                linen.place = Store.LINEN_CENTER;
                linen.status = "soiled";
                byCategory.merge(server.store.categoryOf(linen), 1, Integer::sum);
            }
            JsonArray totals = new JsonArray();
            for (Map.Entry<Store.Category, Integer> c : byCategory.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("name", c.getKey().name);
                row.addProperty("id", c.getKey().id);
                row.addProperty("totalLinen", c.getValue());
                row.addProperty("isunregister", false);
                totals.add(row);
            }
            JsonObject results = new JsonObject();
            results.add("totalLinen", totals);
            JsonObject answer = LinenCenterServer.ok("Linen delivered in");
            answer.add("results", results);
            return answer;
        });
        server.route("POST", "linen-center/transaction/mobile/lc-count-linen-out", call -> {
            Map<Store.Packing, Integer> scanned = new LinkedHashMap<>();
            JsonArray notInPacking = new JsonArray();
            for (String tag : StockEndpoints.tags(call)) {
                Store.Packing packing = server.store.openPackingOf(tag);
                if (packing != null) {
                    scanned.merge(packing, 1, Integer::sum);
                } else {
                    JsonObject row = new JsonObject();
                    row.addProperty("tagId", tag);
                    notInPacking.add(row);
                }
            }
            JsonArray packings = new JsonArray();
            for (Map.Entry<Store.Packing, Integer> p : scanned.entrySet()) {
                Store.Hotel hotel = server.store.hotel(p.getKey().hotelId);
                JsonObject hotelJson = new JsonObject();
                hotelJson.addProperty("id", hotel.id);
                hotelJson.addProperty("name", hotel.name);
                JsonObject row = new JsonObject();
                row.addProperty("id", p.getKey().id);
                row.addProperty("linenNum", p.getKey().linens.size());
                row.addProperty("totalScan", p.getValue());
                row.add("hotel", hotelJson);
                packings.add(row);
            }
            JsonObject results = new JsonObject();
            results.add("list_packing", packings);
            results.add("not_in_packing", notInPacking);
            JsonObject answer = LinenCenterServer.ok("Packings found");
            answer.add("results", results);
            return answer;
        });
        server.route("POST", "linen-center/transaction/mobile/delivery-out", call -> {
            JsonObject body = call.json().getAsJsonObject();
            Store.Driver driver = server.store.driverByPin(body.get("driverPinCode").getAsString());
            if (driver == null) return LinenCenterServer.fail(403, "Driver PIN is incorrect");
            List<Store.Packing> packings = new ArrayList<>();
            for (JsonElement e : body.getAsJsonArray("listPacking")) {
                long id = e.getAsJsonObject().get("id").getAsLong();
                Store.Packing packing = null;
                for (Store.Packing p : server.store.packings) if (p.id == id && "open".equals(p.status)) packing = p;
                if (packing == null) return LinenCenterServer.fail(400, "Packing " + id + " is not open for delivery");
                packings.add(packing);
            }
            if (packings.isEmpty()) return LinenCenterServer.fail(400, "No packing to deliver");
            Map<Store.Hotel, Map<Store.Category, Integer>> byHotel = new LinkedHashMap<>();
            for (Store.Packing packing : packings) {
                packing.status = "delivered";
                packing.driverId = driver.id;
                Map<Store.Category, Integer> byCategory = byHotel.computeIfAbsent(server.store.hotel(packing.hotelId), h -> new LinkedHashMap<>());
                for (String tag : packing.linens) {
                    Store.Linen linen = server.store.linen(tag);
                    linen.place = Store.HOTEL;
                    linen.status = "delivered";
                    byCategory.merge(server.store.categoryOf(linen), 1, Integer::sum);
                }
            }
            JsonArray results = new JsonArray();
            for (Map.Entry<Store.Hotel, Map<Store.Category, Integer>> h : byHotel.entrySet()) {
                JsonArray linen = new JsonArray();
                for (Map.Entry<Store.Category, Integer> c : h.getValue().entrySet()) {
                    JsonObject row = new JsonObject();
                    row.addProperty("code", c.getKey().code);
                    row.addProperty("category_id", c.getKey().id);
                    row.addProperty("totalLinen", c.getValue());
                    row.addProperty("name", c.getKey().name);
                    linen.add(row);
                }
                JsonObject hotel = new JsonObject();
                hotel.addProperty("hotelName", h.getKey().name);
                hotel.add("linen", linen);
                results.add(hotel);
            }
            JsonObject answer = LinenCenterServer.ok("Linen delivered out");
            answer.add("results", results);
            return answer;
        });
    }

    /** A linen comes in with a driver when it is known and out of the linen center. */
    private static boolean canBookIn(Store.Linen linen) {
        return linen != null && linen.place != Store.LINEN_CENTER && !"discarded".equals(linen.status);
    }

    private static JsonObject driverAnswer(Store.Driver driver) {
        JsonObject results = new JsonObject();
        results.addProperty("id", driver.id);
        results.addProperty("code", driver.code);
        results.addProperty("pin", driver.pin);
        results.addProperty("firstName", driver.firstName);
        results.addProperty("lastName", driver.lastName);
        results.addProperty("gender", driver.gender);
        results.addProperty("description", driver.description);
        JsonObject answer = LinenCenterServer.ok("Driver " + driver.firstName + " " + driver.lastName);
        answer.add("results", results);
        return answer;
    }
}
