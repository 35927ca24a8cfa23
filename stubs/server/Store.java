// Stand-in for the app's HTTP/JSON server (not available here): see Server.java.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * In-memory state of the stand-in server (see {@link Server}): users, photos, videos, votes,
 * views, contacts, messages, hidden-photo requests and per-user event queues, plus the JSON views
 * of them under the field names the app's models read (UserData, Photo, ChatMessage, Contact...).
 * Every method is called with the Store's monitor held (Server synchronizes on it).
 */
final class Store {
    static final long ONLINE_MS = 15 * 60_000L;
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx").withZone(ZoneOffset.UTC);
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);

    final String base;    // http://localhost:<port>/
    final String tlsHost; // localhost:<tls port>
    final JsonObject seed;

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> sessions = new HashMap<>();  // session cookie -> user id
    final Map<String, Long> devices = new HashMap<>();   // android_id -> user id
    final Map<Long, Photo> photos = new LinkedHashMap<>();
    final Map<Long, Video> videos = new HashMap<>();
    final List<Msg> msgs = new ArrayList<>();
    final Map<String, Contact> contacts = new LinkedHashMap<>(); // "owner:other"
    final Map<String, long[]> votes = new LinkedHashMap<>();     // "from:to" -> {vote, ts}
    final Map<String, Long> views = new LinkedHashMap<>();       // "from:to" -> ts of last view
    final Map<String, Integer> hiddenReq = new HashMap<>();      // "requester:owner" -> 1 asked, 2 granted, 3 denied
    final Map<String, byte[]> images = new HashMap<>();          // generated placeholders by file name
    long seq = 1, userSeq = 5001;
    boolean maintenance;   // switched by stub/maintenance?on=1|0: every call of the app answers err_code 1000

    static final class User {
        long id, created, lastActive, vipTill, likesSeen, mutualSeen;
        String name, gender = "U", secret, androidId, city, country;
        Integer age;
        Double lat, lng, spotLat, spotLng;
        Long mainPhoto;
        boolean deleted, banned, lastChanceUsed, likesNewUsers;
        final Map<String, JsonElement> about = new LinkedHashMap<>();
        final JsonObject search = new JsonObject();
        final JsonObject settings = new JsonObject();
        final List<JsonObject> events = new ArrayList<>();
        final List<String> pushIds = new ArrayList<>();
        final JsonObject mediaSource = new JsonObject();
        final Map<String, Integer> clientEvents = new HashMap<>();
    }

    static final class Photo {
        long id, owner, created;
        boolean hidden;
        String avatarId, ext = "png";
        byte[] data;
    }

    static final class Video { long id, owner, created; byte[] data; }

    static final class Msg {
        long id, from, to, created;
        String text;
        boolean read;
    }

    static final class Contact {
        long id, owner, other, created, updated;
        boolean favorite, blocked;
    }

    Store(String base, String tlsHost, JsonObject seed) {
        this.base = base;
        this.tlsHost = tlsHost;
        this.seed = seed;
        images.put("hidden.png", png(seed.get("hidden_placeholder_color").getAsString()));
        for (JsonElement set : seed.getAsJsonArray("stickers"))
            for (JsonElement it : set.getAsJsonObject().getAsJsonArray("items"))
                images.put(str(it, "id") + ".png", png(str(it, "color")));
        for (Map.Entry<String, JsonElement> a : seed.getAsJsonObject("avatars").entrySet())
            images.put(a.getKey() + ".png", png(a.getValue().getAsString()));
        long now = System.currentTimeMillis();
        long ts = now - 86_400_000L; // each seeded photo an hour before the one before: no two share a time
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject s = e.getAsJsonObject();
            User u = new User();
            u.id = s.get("id").getAsLong();
            u.name = str(s, "name");
            u.age = s.get("age").getAsInt();
            u.gender = "M";
            u.secret = str(s, "secret");
            u.lat = s.get("lat").getAsDouble();
            u.lng = s.get("lng").getAsDouble();
            u.created = now - 30L * 86_400_000L;
            u.lastActive = now - s.get("active_min_ago").getAsLong() * 60_000L;
            u.banned = s.has("banned") && s.get("banned").getAsBoolean();
            u.likesNewUsers = s.has("likes_new_users") && s.get("likes_new_users").getAsBoolean();
            for (Map.Entry<String, JsonElement> a : s.getAsJsonObject("about").entrySet()) u.about.put(a.getKey(), a.getValue());
            placeUser(u);
            defaults(u);
            users.put(u.id, u);
            for (JsonElement c : s.getAsJsonArray("photos")) addPhoto(u, png(c.getAsString()), "png", false, ts -= 3_600_000L);
            if (s.has("hidden_photos"))
                for (JsonElement c : s.getAsJsonArray("hidden_photos")) addPhoto(u, png(c.getAsString()), "png", true, ts -= 3_600_000L);
        }
    }

    // ---- users and sessions ----

    User newUser(String androidId) {
        User u = new User();
        u.id = userSeq++;
        u.created = u.lastActive = System.currentTimeMillis();
        u.androidId = androidId;
        u.secret = UUID.randomUUID().toString().substring(0, 8);
        defaults(u);
        users.put(u.id, u);
        for (User s : users.values())   // seed users who like every newcomer
            if (s.likesNewUsers && !s.banned) {
                votes.put(s.id + ":" + u.id, new long[]{1, u.created});
                event(u, "like", o("user", userJson(s, u)));
            }
        return u;
    }

    static void defaults(User u) {
        u.settings.addProperty("hidden_from_all", false);
        u.settings.add("notifications", o("mobile_push", o("messages", true, "meet", true), "email", o("messages", true, "meet", true)));
        u.settings.add("greeting", o("send", true, "received", true));
        u.search.addProperty("type", "M");
        u.search.addProperty("look_for", "M");
        u.search.addProperty("age_from", 18);
        u.search.addProperty("age_to", 80);
        u.search.addProperty("search_type", 0);
        u.search.addProperty("max_distance", 100);
    }

    String newSession(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.id);
        return token;
    }

    /** Sets the city and country from the nearest seed city. */
    void placeUser(User u) {
        double best = Double.MAX_VALUE;
        for (JsonElement e : seed.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            double d = distance(u.lat, u.lng, c.get("lat").getAsDouble(), c.get("lng").getAsDouble());
            if (d < best) { best = d; u.city = str(c, "name"); u.country = str(c, "country"); }
        }
    }

    boolean online(User u) { return System.currentTimeMillis() - u.lastActive < ONLINE_MS; }
    boolean vip(User u) { return u.vipTill > System.currentTimeMillis(); }
    boolean complete(User u) { return u.name != null && !u.name.isEmpty() && u.mainPhoto != null; }

    /** Visible to viewer in lists: active, complete, not hidden, no block either way. */
    boolean listable(User u, User viewer) {
        return u != viewer && !u.deleted && !u.banned && complete(u)
                && !u.settings.get("hidden_from_all").getAsBoolean() && !blockedEither(u, viewer);
    }

    boolean blocked(User owner, User other) {
        Contact c = contacts.get(owner.id + ":" + other.id);
        return c != null && c.blocked;
    }

    boolean blockedEither(User a, User b) { return blocked(a, b) || blocked(b, a); }

    int vote(User from, User to) { long[] v = votes.get(from.id + ":" + to.id); return v == null ? -1 : (int) v[0]; }
    boolean mutual(User a, User b) { return vote(a, b) == 1 && vote(b, a) == 1; }
    long mutualTs(User a, User b) { return Math.max(votes.get(a.id + ":" + b.id)[1], votes.get(b.id + ":" + a.id)[1]); }
    int hiddenPhotoStatus(User requester, User owner) { return hiddenReq.getOrDefault(requester.id + ":" + owner.id, 0); }

    Contact contact(User owner, User other, boolean create) {
        String k = owner.id + ":" + other.id;
        Contact c = contacts.get(k);
        if (c == null && create) {
            c = new Contact();
            c.id = seq++;
            c.owner = owner.id;
            c.other = other.id;
            c.created = c.updated = System.currentTimeMillis();
            contacts.put(k, c);
        }
        return c;
    }

    void event(User to, String name, JsonElement data) {
        JsonObject e = o("name", name, "server_ts", System.currentTimeMillis() / 1000, "data", data);
        to.events.add(e);
        if (to.events.size() > 200) to.events.remove(0);
    }

    void countersEvent(User to) { event(to, "updatecounters", counters(to)); }

    // ---- photos ----

    Photo addPhoto(User u, byte[] data, String ext, boolean hidden, long ts) {
        Photo p = new Photo();
        p.id = seq++;
        p.owner = u.id;
        p.data = data;
        p.ext = ext;
        p.hidden = hidden;
        p.created = ts;
        photos.put(p.id, p);
        if (u.mainPhoto == null && !hidden) u.mainPhoto = p.id;
        return p;
    }

    List<Photo> photosOf(User u) {
        List<Photo> out = new ArrayList<>();
        for (Photo p : photos.values()) if (p.owner == u.id) out.add(p);
        return out;
    }

    /** Picks a new main photo when the current one is gone or hidden. */
    void fixMain(User u) {
        Photo m = u.mainPhoto == null ? null : photos.get(u.mainPhoto);
        if (m != null && !m.hidden) return;
        u.mainPhoto = null;
        for (Photo p : photosOf(u)) if (!p.hidden) { u.mainPhoto = p.id; break; }
    }

    String photoUrl(Photo p) {
        return p.avatarId != null ? base + "avatars/" + p.avatarId + ".png" : base + "img/p" + p.id + "_@." + p.ext;
    }

    /** Photo as the viewer may see it: another user's hidden photo shows a placeholder until access is granted. */
    JsonObject photoJson(Photo p, User viewer) {
        boolean own = viewer != null && viewer.id == p.owner;
        boolean granted = own || (viewer != null && hiddenPhotoStatus(viewer, users.get(p.owner)) == 2);
        String url = photoUrl(p);
        return o("id", p.id, "url", p.hidden && !own ? base + "img/hidden.png" : url, "hidden", p.hidden,
                "hidden_url", p.hidden && granted ? url : null, "is_live", true, "is_moderated", true,
                "is_avatar", p.avatarId != null, "created", DT.format(Instant.ofEpochMilli(p.created)));
    }

    // ---- JSON views ----

    /** UserData as seen by viewer (viewer == u for the own profile). */
    JsonObject userJson(User u, User viewer) {
        boolean own = viewer != null && viewer.id == u.id;
        JsonArray ph = new JsonArray();
        for (Photo p : photosOf(u)) ph.add(photoJson(p, viewer));
        Photo main = u.mainPhoto == null ? null : photos.get(u.mainPhoto);
        JsonObject j = o("id", u.id, "name", u.name, "age", u.age == null ? null : String.valueOf(u.age), "gender", u.gender,
                "about", aboutJson(u), "invite_crown", 0, "is_vip", vip(u),
                "paid_till_ts", u.vipTill > 0 ? DT.format(Instant.ofEpochMilli(u.vipTill)) : null,
                "lat", u.lat, "lng", u.lng, "spotlight_lat", u.spotLat, "spotlight_lng", u.spotLng,
                "city_name", u.city, "country_name", u.country,
                "photo_new", main == null ? null : photoJson(main, viewer), "photos_new", ph,
                "online", online(u), "not_active", u.deleted || u.banned);
        if (own) {
            j.add("user_search", u.search.deepCopy());
        } else if (viewer != null) {
            int v = vote(viewer, u);
            j.addProperty("voted", v == 1 ? "like" : v == 0 ? "dislike" : "false");
            j.addProperty("hidden_photo_status", hiddenPhotoStatus(viewer, u));
            j.addProperty("hidden_photo_status_out", hiddenPhotoStatus(viewer, u));
            j.addProperty("hidden_photo_status_in", hiddenPhotoStatus(u, viewer));
            j.addProperty("in_messenger", contacts.containsKey(viewer.id + ":" + u.id));
            j.addProperty("distance", distance(viewer, u));
        }
        return j;
    }

    /** "about" block: single choices as {id,text}, multiple choices as lists of them. */
    JsonObject aboutJson(User u) {
        JsonObject about = new JsonObject();
        for (Map.Entry<String, JsonElement> a : u.about.entrySet()) {
            if (a.getValue().isJsonArray()) {
                JsonArray list = new JsonArray();
                for (JsonElement id : a.getValue().getAsJsonArray()) list.add(idText(a.getKey(), id.getAsInt()));
                about.add(a.getKey(), list);
            } else {
                about.add(a.getKey(), idText(a.getKey(), a.getValue().getAsInt()));
            }
        }
        return about;
    }

    JsonObject idText(String field, int id) {
        JsonObject f = seed.getAsJsonObject("profile_config").getAsJsonObject(field);
        JsonArray opts = f == null ? null : f.getAsJsonArray("options");
        return o("id", id, "text", opts != null && id >= 1 && id <= opts.size() ? opts.get(id - 1).getAsString() : String.valueOf(id));
    }

    /** Own user block as get-user and update-profile return it (OwnUser). */
    JsonObject ownJson(User u) {
        int likesIn = 0, dislikesIn = 0, likesOut = 0, dislikesOut = 0;
        for (Map.Entry<String, long[]> v : votes.entrySet()) {
            String[] k = v.getKey().split(":");
            if (Long.parseLong(k[1]) == u.id) { if (v.getValue()[0] == 1) likesIn++; else dislikesIn++; }
            if (Long.parseLong(k[0]) == u.id) { if (v.getValue()[0] == 1) likesOut++; else dislikesOut++; }
        }
        return o("user", userJson(u, u), "counters", counters(u), "user_search_data", u.search.deepCopy(),
                "rating", o("likes_in", likesIn, "dislikes_in", dislikesIn, "smile_rating_in", 0, "likes_out", likesOut, "dislikes_out", dislikesOut));
    }

    JsonObject counters(User u) {
        int unread = 0, likes = 0, mutuals = 0;
        for (Msg m : msgs) if (m.to == u.id && !m.read) unread++;
        for (Map.Entry<String, long[]> v : votes.entrySet()) {
            String[] k = v.getKey().split(":");
            User from = users.get(Long.parseLong(k[0]));
            if (Long.parseLong(k[1]) != u.id || v.getValue()[0] != 1 || from == null || from.deleted) continue;
            if (mutual(u, from)) { if (mutualTs(u, from) > u.mutualSeen) mutuals++; }
            else if (v.getValue()[1] > u.likesSeen) likes++;
        }
        return o("new_message_counter", unread, "is_vip", vip(u) ? 1 : 0, "new_likes_in", likes, "new_likes_mutual", mutuals);
    }

    /** ChatMessage as seen by viewer: type "in"/"out", attachments as "__object:{json}". */
    JsonObject msgJson(Msg m, User viewer) {
        User from = users.get(m.from);
        Photo ph = from.mainPhoto == null ? null : photos.get(from.mainPhoto);
        return o("id", m.id, "user_id", String.valueOf(m.from), "user_id_from", String.valueOf(m.from), "user_id_to", String.valueOf(m.to),
                "name", from.name, "message", m.text, "type", m.from == viewer.id ? "out" : "in",
                "created", ISO.format(Instant.ofEpochMilli(m.created)), "photo_new", ph == null ? null : photoJson(ph, viewer),
                "is_paid", "1", "was_shown", m.read ? "1" : "0");
    }

    Msg lastMsg(User a, User b) {
        for (int i = msgs.size() - 1; i >= 0; i--) {
            Msg m = msgs.get(i);
            if ((m.from == a.id && m.to == b.id) || (m.from == b.id && m.to == a.id)) return m;
        }
        return null;
    }

    /** Message counts between owner and other: {in, out, unread in}. */
    int[] msgCounts(User owner, User other) {
        int[] n = new int[3];
        for (Msg m : msgs) {
            if (m.from == other.id && m.to == owner.id) { n[0]++; if (!m.read) n[2]++; }
            if (m.from == owner.id && m.to == other.id) n[1]++;
        }
        return n;
    }

    /** Contact list entry (Contact model). */
    JsonObject contactJson(Contact c) {
        User owner = users.get(c.owner), other = users.get(c.other);
        int[] n = msgCounts(owner, other);
        Msg last = lastMsg(owner, other);
        Photo ph = other.mainPhoto == null ? null : photos.get(other.mainPhoto);
        return o("id", c.id, "user_id", other.id, "name", other.name, "age", other.age, "new_messages", n[2],
                "updated", DT.format(Instant.ofEpochMilli(c.updated)), "online", online(other), "gender", other.gender,
                "is_vip", vip(other), "is_favorite", c.favorite, "is_blocked", c.blocked, "messages_in", n[0], "messages_out", n[1],
                "invite_crown", 0, "photo_new", ph == null ? null : photoJson(ph, owner), "about", aboutJson(other),
                "hidden_photo_status", hiddenPhotoStatus(owner, other), "last_message", last == null ? null : msgJson(last, owner),
                "not_active", other.deleted || other.banned);
    }

    /** Single contact (NewSingleContact model). */
    JsonObject singleContactJson(Contact c) {
        int[] n = msgCounts(users.get(c.owner), users.get(c.other));
        return o("id", String.valueOf(c.id), "user_id", String.valueOf(c.owner), "user_id_to", String.valueOf(c.other),
                "new_messages", String.valueOf(n[2]), "is_favorite", c.favorite ? "1" : "0",
                "messages_in", String.valueOf(n[0]), "messages_out", String.valueOf(n[1]));
    }

    // ---- helpers ----

    int distance(User a, User b) {
        if (a.lat == null || a.lng == null || b.lat == null || b.lng == null || a.lat == 0 || b.lat == 0) return -1;
        return (int) distance(a.lat, a.lng, b.lat, b.lng);
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    static String str(JsonElement o, String k) {
        JsonElement e = o.getAsJsonObject().get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** JSON object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null || v == JsonNull.INSTANCE) continue;
            if (v instanceof JsonElement) j.add(k, (JsonElement) v);
            else if (v instanceof Number) j.add(k, new JsonPrimitive((Number) v));
            else if (v instanceof Boolean) j.add(k, new JsonPrimitive((Boolean) v));
            else j.addProperty(k, v.toString());
        }
        return j;
    }

    /** A 96x96 solid-colour PNG used as a placeholder photo. */
    static byte[] png(String hex) {
        try {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.decode(hex));
            g.fillRect(0, 0, 96, 96);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
