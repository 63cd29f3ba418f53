package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Part of the linen-center back-end stand-in (see README): the in-memory store, loaded from
 * seed.json. Places: 4 is the linen center (the id the app sends), 2 a hotel. A linen's status
 * is one of clean, soiled, packed, delivered, discarded.
 */
public final class Store {
    public static final long LINEN_CENTER = 4;
    public static final long HOTEL = 2;

    public static final class User {
        public long id;
        public String username, password, email, firstName, lastName, phone, image;
        public boolean isAdmin;
    }

    public static final class Driver {
        public long id;
        public long code;
        public String pin, rfid, firstName, lastName, gender, description;
    }

    public static final class Category {
        public long id;
        public String name, code;
        public int standardPacking;
    }

    public static final class Request {
        public long id;
        public String tranCode, tranStatus;
        public int totalLinens;
    }

    public static final class Hotel {
        public long id;
        public String code, name, contactName, contactNumber, contactEmail, address, note;
        public boolean status;
        public List<Request> requests = new ArrayList<>();
    }

    public static final class Linen {
        public long id;
        public String tagId;
        public long template;
        public long place;
        public String status;
        public String serialNumber = "";
        public long registeredBy;
        public String reason, image;
        public long discardedBy;
    }

    public static final class Packing {
        public long id;
        public long hotelId;
        public String tranCode;
        public int type;
        public long packById;
        public String status;
        public long driverId;
        public List<String> linens = new ArrayList<>();
    }

    public List<User> users = new ArrayList<>();
    public List<Driver> drivers = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    /** Templates are kept as the JSON the app reads, with "category" holding the category id. */
    public List<JsonObject> templates = new ArrayList<>();
    public List<Hotel> hotels = new ArrayList<>();
    public List<Linen> linens = new ArrayList<>();
    public List<Packing> packings = new ArrayList<>();
    /** Stock counts submitted for the linen center: each the list of tags counted. */
    public List<List<String>> stockHistory = new ArrayList<>();
    /** Uploaded photos by the name they are served under. */
    public Map<String, byte[]> images = new HashMap<>();
    /** PIN codes sent by email for a password reset, by email; and the emails that confirmed theirs. */
    public Map<String, String> pinCodes = new HashMap<>();
    public List<String> confirmedEmails = new ArrayList<>();

    // register area

    // discard area

    // retag area

    // driver area

    // qaqc area

    // packing area


    static Store seed() {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Store.class);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    public User userByName(String name) {
        for (User u : users) if (u.username.equalsIgnoreCase(name) || u.email.equalsIgnoreCase(name)) return u;
        return null;
    }

    public User user(long id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    public Linen linen(String tagId) {
        for (Linen l : linens) if (l.tagId.equals(tagId)) return l;
        return null;
    }

    public JsonObject template(long id) {
        for (JsonObject t : templates) if (t.get("id").getAsLong() == id) return t;
        return null;
    }

    public Category category(long id) {
        for (Category c : categories) if (c.id == id) return c;
        return null;
    }

    /** The category of a linen, through its template. */
    public Category categoryOf(Linen linen) {
        JsonObject template = template(linen.template);
        return template == null ? null : category(template.get("category").getAsLong());
    }

    public Hotel hotel(long id) {
        for (Hotel h : hotels) if (h.id == id) return h;
        return null;
    }

    /** The open packing (packed, not yet driven out) that holds the tag, or null. */
    public Packing openPackingOf(String tagId) {
        for (Packing p : packings) if ("open".equals(p.status) && p.linens.contains(tagId)) return p;
        return null;
    }

    public Driver driverByPin(String pin) {
        for (Driver d : drivers) if (d.pin.equals(pin)) return d;
        return null;
    }

    public long nextLinenId() {
        long max = 0;
        for (Linen l : linens) max = Math.max(max, l.id);
        return max + 1;
    }
}
