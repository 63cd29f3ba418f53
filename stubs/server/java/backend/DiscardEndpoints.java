package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Part of the back-end stand-in (see README): discard: the photo upload, the count of clean linen by category, the discard itself.
 * A photo is kept in Store.images under the name the upload answers with; the app sends that name
 * back with each linen it discards. A discard takes the reason as sent (the app sends an empty one
 * as it is) and needs registered linen that is not yet discarded; it changes nothing otherwise.
 */
final class DiscardEndpoints {

    static void register(LinenCenterServer server) {
        server.route("POST", "laundry/linen/mobile/discard/upload-img", call -> {
            Part photo = null;
            for (Part part : parts(call)) if ("imageFile".equals(part.name)) photo = part;
            if (photo == null || photo.bytes.length == 0) return LinenCenterServer.fail(400, "No image file");
            String name = "discard-" + (server.store.images.size() + 1) + "-" + photo.filename;
            server.store.images.put(name, photo.bytes);
            JsonObject results = new JsonObject();
            results.addProperty("imageUrl", name);
            results.addProperty("image", name);
            JsonObject answer = LinenCenterServer.ok("Image uploaded");
            answer.add("results", results);
            return answer;
        });
        server.route("POST", "hotel/transaction/mobile/count-linen-clean", call -> {
            Map<Store.Category, Integer> byCategory = new LinkedHashMap<>();
            JsonArray unregistered = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonElement e : call.json().getAsJsonObject().getAsJsonArray("linensClean")) {
                String tag = e.getAsJsonObject().get("tagId").getAsString();
                if (seen.contains(tag)) continue;
                seen.add(tag);
                Store.Linen linen = server.store.linen(tag);
                if (linen != null) {
                    byCategory.merge(server.store.categoryOf(linen), 1, Integer::sum);
                } else {
                    JsonObject row = new JsonObject();
                    row.addProperty("tagId", tag);
                    row.addProperty("imagUrl", "");
                    unregistered.add(row);
                }
            }
            JsonArray clean = new JsonArray();
            for (Map.Entry<Store.Category, Integer> e : byCategory.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("name", e.getKey().name);
                row.addProperty("id", e.getKey().id);
                row.addProperty("totalLinen", e.getValue());
                row.addProperty("isunregister", false);
                clean.add(row);
            }
            JsonObject results = new JsonObject();
            results.add("linensClean", clean);
            results.add("linensCleanUnRegister", unregistered);
            JsonObject answer = LinenCenterServer.ok("Linen counted");
            answer.add("results", results);
            return answer;
        });
        server.route("POST", "laundry/linen/internal-reject/linen-center", call -> {
            JsonObject body = call.json().getAsJsonObject();
            String reason = body.get("reason").getAsString();
            List<Store.Linen> linens = new ArrayList<>();
            List<String> images = new ArrayList<>();
            for (JsonElement e : body.getAsJsonArray("linen")) {
                String tag = e.getAsJsonObject().get("linenTag").getAsString();
                Store.Linen linen = server.store.linen(tag);
                if (linen == null) return LinenCenterServer.fail(404, "Linen " + tag + " is not registered");
                if ("discarded".equals(linen.status)) return LinenCenterServer.fail(409, "Linen " + tag + " is already discarded");
                linens.add(linen);
                images.add(e.getAsJsonObject().has("imagUrl") ? e.getAsJsonObject().get("imagUrl").getAsString() : "");
            }
            if (linens.isEmpty()) return LinenCenterServer.fail(400, "No linen to discard");
            for (int i = 0; i < linens.size(); i++) {
                Store.Linen linen = linens.get(i);
                linen.status = "discarded";
                linen.place = body.get("linenPlace").getAsLong();
                linen.reason = reason;
                linen.image = images.get(i);
                linen.discardedBy = body.get("scanById").getAsLong();
            }
            return LinenCenterServer.ok(linens.size() + " linen discarded");
        });
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String name, filename;
        byte[] bytes;
    }

    /** The parts of a multipart/form-data body, split at the boundary its content type names. */
    static List<Part> parts(LinenCenterServer.Call call) {
        List<Part> parts = new ArrayList<>();
        int at = call.contentType.indexOf("boundary=");
        if (!call.contentType.startsWith("multipart/form-data") || at < 0) return parts;
        String boundary = call.contentType.substring(at + 9).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = call.body;
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int from = start + delimiter.length;
            if (from + 1 < body.length && body[from] == '-' && body[from + 1] == '-') break;
            int next = indexOf(body, delimiter, from);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
            if (headersEnd < 0 || headersEnd > next) break;
            Part part = new Part();
            for (String header : new String(body, from, headersEnd - from, StandardCharsets.UTF_8).split("\r\n")) {
                if (!header.toLowerCase().startsWith("content-disposition:")) continue;
                part.name = parameter(header, "name");
                part.filename = parameter(header, "filename");
            }
            // The part's content ends with the CRLF before the next delimiter.
            part.bytes = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            parts.add(part);
            start = next;
        }
        return parts;
    }

    /** A quoted parameter of a header: name="value". */
    private static String parameter(String header, String name) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(name + "=")) return p.substring(name.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
