// Stand-in for the app's HTTP/JSON server (not available here): see Server.java.
package server;

import static server.Store.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import server.Server.Req;
import server.Store.Contact;
import server.Store.Msg;
import server.Store.Photo;
import server.Store.User;
import server.Store.Video;

/**
 * The stand-in server's endpoints (see {@link Server}), one method each, named after the paths
 * AccountService, PoolingHandler and the upload code call. Each computes its reply from the
 * {@link Store}; failures are thrown as {@link Fail} with the err_code the app reads.
 */
final class Api {
    interface Handler { JsonElement handle(Req r); }

    /** An error reply: err_code and msg (also under "error", which the chat screen reads). */
    static final class Fail extends RuntimeException {
        final int code;
        private static final long serialVersionUID = 1L;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private final Store st;
    private final Map<String, Handler> routes = new HashMap<>();

    Api(Store st) {
        this.st = st;
        routes.put("authorize", this::authorize);
        routes.put("logout", this::logout);
        routes.put("get-user", this::getUser);
        routes.put("update-profile", this::updateProfile);
        routes.put("get-profile-config", r -> profileConfig());
        routes.put("get-app-config", this::appConfig);
        routes.put("get-stickers", r -> stickers());
        routes.put("get-smile-texts", r -> st.seed.getAsJsonArray("smile_texts").deepCopy());
        routes.put("get-settings", r -> me(r).settings.deepCopy());
        routes.put("update-settings", this::updateSettings);
        routes.put("update-greeting-settings", this::updateGreetings);
        routes.put("get-bind-password", r -> { User me = me(r); return o("user_id", String.valueOf(me.id), "secret", me.secret); });
        routes.put("search", this::search);
        routes.put("search-apply", this::searchApply);
        routes.put("get-spot-light", this::spotlight);
        routes.put("get-next", this::next);
        routes.put("add-spot-light", this::addSpotlight);
        routes.put("delete-spot-light", r -> { User me = me(r); me.spotLat = me.spotLng = null; return st.ownJson(me); });
        routes.put("find-geo", this::findGeo);
        routes.put("vote", this::vote);
        routes.put("send-wink", r -> { User me = me(r); User to = target(r, "user_id_to");
            return st.msgJson(send(me, to, attach("wink", "message", me.name + " winked at you")), me); });
        routes.put("send-sticker", this::sendSticker);
        routes.put("get-my-votes", r -> sympathy(r, 0));
        routes.put("get-my-likes", r -> sympathy(r, 1));
        routes.put("get-my-mutual-likes", r -> sympathy(r, 2));
        routes.put("get-my-views", this::views);
        routes.put("do-view", this::doView);
        routes.put("get-contacts", this::contacts);
        routes.put("get-contact", r -> { User me = me(r); Contact c = st.contact(me, user(r, "user_id_to"), false);
            if (c == null) throw new Fail(3, "Contact not found"); return st.singleContactJson(c); });
        routes.put("create-contact", r -> { User me = me(r); return st.singleContactJson(st.contact(me, target(r, "user_id_to"), true)); });
        routes.put("block-contact", r -> block(r, true));
        routes.put("unblock-contact", r -> block(r, false));
        routes.put("favorite-contact", this::favorite);
        routes.put("block-user", this::abuse);
        routes.put("get-suggested-contacts", this::suggested);
        routes.put("mark-all-read", r -> markRead(me(r), null));
        routes.put("update-last-activity-contact", r -> markRead(me(r), user(r, "user_id_to")));
        routes.put("get-messages", this::messages);
        routes.put("send-message", this::sendMessage);
        routes.put("send-photo", this::sendPhoto);
        routes.put("send-video", this::sendVideo);
        routes.put("request-hidden-photo", this::requestHidden);
        routes.put("change-hidden-photo-request", this::answerHidden);
        routes.put("convert-photo-to-hidden", r -> convert(r, true));
        routes.put("convert-photo-to-public", r -> convert(r, false));
        routes.put("get-avatars", r -> avatars());
        routes.put("set-avatar", this::setAvatar);
        routes.put("get-stories", this::stories);
        routes.put("bill-get-info", r -> { User me = me(r); return o("is_vip", st.vip(me), "credits_balance", "0",
                "paid_till_ts", me.vipTill > 0 ? Store.DT.format(java.time.Instant.ofEpochMilli(me.vipTill)) : null); });
        routes.put("approve-android-purchase", this::approvePurchase);
        routes.put("bill-purchase-vip", r -> { me(r); throw new Fail(18, "Payment required"); });
        routes.put("bill-purchase-spotlight", r -> { me(r); throw new Fail(25, "Payment for spotlight required"); });
        routes.put("delete-profile", this::deleteProfile);
        routes.put("delete-my-data", this::deleteData);
        routes.put("use-last-chance-vip", this::lastChanceVip);
        routes.put("client-event", this::clientEvent);
        routes.put("update-media-source", r -> { User me = me(r);
            for (Map.Entry<String, JsonElement> e : r.p.entrySet()) if (!e.getKey().equals("conf_id")) me.mediaSource.add(e.getKey(), e.getValue());
            return me.mediaSource.deepCopy(); });
        routes.put("add-web-push", r -> { User me = me(r); String id = req(r, "push_id");
            if (!me.pushIds.contains(id)) me.pushIds.add(id); return o("count", me.pushIds.size()); });
        routes.put("get", this::poll);
        routes.put("upload/photo", r -> upload(r, false));
        routes.put("upload/video", r -> upload(r, true));
        // the stand-in's own switch, on a path the app never calls: while on, every call of the app answers 1000
        routes.put("stub/maintenance", r -> o("maintenance", st.maintenance = r.l("on", 0) != 0));
    }

    /** Runs one endpoint and wraps its result in the err_code/msg/data envelope HttpUtil parses. */
    JsonObject call(String name, Req r) {
        Handler h = routes.get(name);
        try {
            if (st.maintenance && !name.startsWith("stub/")) throw new Fail(1000, "Maintenance on the server");
            if (h == null) throw new Fail(8, "Unknown method: " + name);
            if (r.bad != null) throw new Fail(8, r.bad);
            JsonElement data = h.handle(r);
            return o("err_code", 0, "msg", "", "server_ts", System.currentTimeMillis() / 1000, "data", data);
        } catch (Fail f) {
            return o("err_code", f.code, "msg", f.getMessage(), "error", f.getMessage());
        } catch (RuntimeException e) {   // a malformed parameter (wrong JSON shape, bad number)
            return o("err_code", 8, "msg", "Invalid request: " + e, "error", "Invalid request: " + e);
        }
    }

    // ---- sessions ----

    private User sessionUser(Req r) {
        String c = r.cookie(Server.SESSION_COOKIE);
        Long id = c == null ? null : st.sessions.get(c);
        return id == null ? null : st.users.get(id);
    }

    /** The signed-in user; 7 without a session, 15 deleted, 11 banned. */
    private User me(Req r) {
        User u = sessionUser(r);
        if (u == null) throw new Fail(7, "Authorization required");
        if (u.deleted) throw new Fail(15, "Your profile was deleted");
        if (u.banned) throw new Fail(11, "Your profile is blocked");
        u.lastActive = System.currentTimeMillis();
        return u;
    }

    private User user(Req r, String key) {
        User u = st.users.get(r.l(key, -1));
        if (u == null) throw new Fail(3, "User not found");
        return u;
    }

    /** Another user to act on: 9 for oneself or a deleted profile (the chat shows "not found"), 16 banned or blocking me. */
    private User target(Req r, String key) {
        User u = user(r, key);
        User me = sessionUser(r);
        if (u == me) throw new Fail(9, "That is your own profile");
        if (u.deleted) throw new Fail(9, "User not found");
        if (u.banned || st.blocked(u, me)) throw new Fail(16, "User is blocked");
        return u;
    }

    private static String req(Req r, String key) {
        String v = r.s(key);
        if (v == null || v.isEmpty()) throw new Fail(9, "Missing parameter: " + key);
        return v;
    }

    JsonElement authorize(Req r) {
        String dev = r.s("android_id"), bindId = r.s("user_id"), secret = r.s("secret");
        long now = System.currentTimeMillis();
        User u = null;
        Fail bindFail = null;
        if (bindId != null && secret != null) {
            User t = st.users.get(parseLong(bindId));
            if (t == null) bindFail = new Fail(3, "Unknown user id");
            else if (!t.secret.equals(secret)) bindFail = new Fail(9, "Wrong user id or password");
            else u = t;
            if (bindFail != null && "1".equals(r.s("bind"))) {  // explicit login: leave no session behind
                String c = r.cookie(Server.SESSION_COOKIE);
                if (c != null) st.sessions.remove(c);
                r.setCookie(Server.SESSION_COOKIE, "", 0);
                throw bindFail;
            }
        }
        if (u == null) u = sessionUser(r);
        if (u == null && dev != null && st.devices.containsKey(dev)) u = st.users.get(st.devices.get(dev));
        boolean created = u == null;
        if (created) u = st.newUser(dev);
        if (dev != null) st.devices.put(dev, u.id);
        if (u.androidId == null) u.androidId = dev;
        String c = r.cookie(Server.SESSION_COOKIE);
        if (c == null || !Objects.equals(st.sessions.get(c), u.id)) r.setCookie(Server.SESSION_COOKIE, st.newSession(u), 365 * 86400);
        if (bindFail != null) throw bindFail;
        if (u.deleted) throw new Fail(15, "Your profile was deleted");
        if (u.banned) throw new Fail(11, "Your profile is blocked");
        u.lastActive = now;
        return o("user_id", String.valueOf(u.id), "android_id", u.androidId, "is_new", created);
    }

    /**
     * Ends the session and unbinds the account from its devices: the next authorize makes a new account.
     * A deleted or banned account stays bound, so its device keeps getting 15/11 (the app logs out on those).
     */
    JsonElement logout(Req r) {
        User u = sessionUser(r);
        String c = r.cookie(Server.SESSION_COOKIE);
        if (c != null) st.sessions.remove(c);
        if (u != null && !u.deleted && !u.banned) st.devices.values().removeIf(id -> id == u.id);
        r.setCookie(Server.SESSION_COOKIE, "", 0);
        return new JsonObject();
    }

    JsonElement getUser(Req r) {
        User me = me(r);
        if (!r.has("user_id") || r.l("user_id", -1) == me.id) return st.ownJson(me);
        User u = user(r, "user_id");
        if (u.deleted) throw new Fail(17, "User deleted the profile");
        if (u.banned || st.blocked(u, me)) throw new Fail(16, "User is blocked");
        JsonObject j = o("user", st.userJson(u, me));
        if ("1".equals(r.s("with_spotlight")) && u.spotLat != null) j.add("spotlight", meeting(u, me, u.spotLat, u.spotLng));
        return j;
    }

    JsonElement updateProfile(Req r) {
        User me = me(r);
        if (r.has("name")) {
            String n = r.s("name").trim();
            if (n.isEmpty() || n.length() > 40) throw new Fail(9, "Name must be 1 to 40 characters");
            me.name = n;
        }
        if (r.has("age")) {
            int a = (int) r.l("age", -1);
            if (a < 18 || a > 80) throw new Fail(9, "Age must be 18 to 80");
            me.age = a;
        }
        if (r.has("gender")) {
            String g = r.s("gender");
            if (!g.matches("[MFU]")) throw new Fail(9, "Unknown gender");
            me.gender = g;
        }
        JsonObject config = st.seed.getAsJsonObject("profile_config");
        for (Map.Entry<String, JsonElement> f : config.entrySet()) {
            if (!r.has(f.getKey())) continue;
            int max = f.getValue().getAsJsonObject().getAsJsonArray("options").size();
            if ("checkbox".equals(Store.str(f.getValue(), "type"))) {
                JsonArray ids = new JsonArray();
                for (JsonElement e : r.arr(f.getKey())) ids.add(option(f.getKey(), e.getAsString(), max));
                me.about.put(f.getKey(), ids);
            } else {
                int id = option(f.getKey(), r.s(f.getKey()), max);
                if (id == 0) me.about.remove(f.getKey());
                else me.about.put(f.getKey(), new JsonPrimitive(id));
            }
        }
        if (r.has("geo")) {
            JsonObject g = r.obj("geo");
            if (g == null || !g.has("lat") || !g.has("lng")) throw new Fail(9, "geo needs lat and lng");
            me.lat = g.get("lat").getAsDouble();
            me.lng = g.get("lng").getAsDouble();
            st.placeUser(me);
        }
        if (r.has("photo_delete")) for (JsonElement id : r.arr("photo_delete")) st.photos.remove(ownPhoto(me, id.getAsLong()).id);
        if (r.has("photo_main")) {
            Photo p = ownPhoto(me, r.l("photo_main", -1));
            if (p.hidden) throw new Fail(10, "A private photo can't be the main photo");
            me.mainPhoto = p.id;
        }
        st.fixMain(me);
        return st.ownJson(me);
    }

    private static int option(String field, String value, int max) {
        int id = (int) parseLong(value);
        if (id < 0 || id > max) throw new Fail(9, "Unknown option " + value + " for " + field);
        return id;
    }

    private Photo ownPhoto(User me, long id) {
        Photo p = st.photos.get(id);
        if (p == null || p.owner != me.id) throw new Fail(3, "Photo not found");
        return p;
    }

    JsonElement profileConfig() {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> f : st.seed.getAsJsonObject("profile_config").entrySet()) {
            JsonArray opts = new JsonArray();
            JsonArray names = f.getValue().getAsJsonObject().getAsJsonArray("options");
            for (int i = 0; i < names.size(); i++) {
                String t = names.get(i).getAsString();
                opts.add(o("id", i + 1, "text", t, "display", t, "code", t.toLowerCase().replaceAll("[^a-z0-9]+", "_")));
            }
            out.add(f.getKey(), o("type", Store.str(f.getValue(), "type"), "options", opts));
        }
        return out;
    }

    JsonElement appConfig(Req r) {
        User u = sessionUser(r);
        String b = st.base;
        return o("photo_write_server", st.tlsHost + "/upload/photo?type=photo", "video_write_server", st.tlsHost + "/upload/video?type=video",
                "terms_url", b + "page/terms", "privacy_url", b + "page/privacy", "support_url", b + "page/support", "foto_url", b + "page/photo-rules",
                "options", o("use_last_chance_vip", u == null || !u.lastChanceUsed, "rules_url", b + "page/rules"));
    }

    JsonElement stickers() {
        JsonObject out = new JsonObject();
        for (JsonElement set : st.seed.getAsJsonArray("stickers")) {
            JsonObject items = new JsonObject();
            for (JsonElement it : set.getAsJsonObject().getAsJsonArray("items")) {
                String id = Store.str(it, "id");
                items.add(id, o("id", id, "src", st.base + "stickers/" + id + ".png", "emoji", Store.str(it, "emoji")));
            }
            String id = Store.str(set, "id");
            out.add(id, o("id", id, "items", items));
        }
        return out;
    }

    JsonElement updateSettings(Req r) {
        User me = me(r);
        JsonObject s = r.obj("settings");
        if (s == null) throw new Fail(9, "Missing parameter: settings");
        if (s.has("hidden_from_all")) me.settings.addProperty("hidden_from_all", s.get("hidden_from_all").getAsBoolean());
        JsonObject n = s.has("notifications") && s.get("notifications").isJsonObject() ? s.getAsJsonObject("notifications") : new JsonObject();
        JsonObject mine = me.settings.getAsJsonObject("notifications");
        for (Map.Entry<String, JsonElement> channel : n.entrySet())
            if (channel.getValue().isJsonObject())
                for (Map.Entry<String, JsonElement> e : channel.getValue().getAsJsonObject().entrySet()) {
                    if (!mine.has(channel.getKey())) mine.add(channel.getKey(), new JsonObject());
                    mine.getAsJsonObject(channel.getKey()).addProperty(e.getKey(), e.getValue().getAsBoolean());
                }
        return me.settings.deepCopy();
    }

    JsonElement updateGreetings(Req r) {
        User me = me(r);
        JsonObject g = r.has("greeting") && r.obj("greeting") != null ? r.obj("greeting") : r.p;
        for (String k : new String[]{"send", "received"})
            if (g.has(k)) me.settings.getAsJsonObject("greeting").addProperty(k, truthy(g.get(k)));
        return me.settings.deepCopy();
    }

    // ---- people lists ----

    JsonElement search(Req r) {
        User me = me(r);
        String sex = r.s("sex_type");
        long from = r.l("age_from", 18), to = r.l("age_to", 99);
        boolean onlineOnly = "1".equals(r.s("online"));
        List<User> found = new ArrayList<>();
        for (User u : st.users.values())
            if (st.listable(u, me) && (sex == null || sex.equals(u.gender)) && u.age != null && u.age >= from && u.age <= to
                    && (!onlineOnly || st.online(u))) found.add(u);
        found.sort(Comparator.comparingLong((User u) -> -u.lastActive));
        return page(r, "list", users(found, me, null));
    }

    JsonElement searchApply(Req r) {
        User me = me(r);
        JsonObject s = me.search;
        String[][] keys = {{"age_from", "age_from"}, {"age_to", "age_to"}, {"max_distance", "max_distance"}, {"search_type", "search_type"},
                {"hheight_from", "hheight_from"}, {"hheight_to", "hheight_to"}, {"place_for_meet", "place_for_meet"}, {"car", "car"},
                {"party_about_list", "party_about_list"}};
        for (String[] k : keys) if (r.has(k[0])) s.addProperty(k[1], r.l(k[0], 0));
        if (r.has("sex_type")) s.addProperty("type", r.s("sex_type"));
        if (r.has("look_for")) s.addProperty("look_for", r.s("look_for"));
        if (s.get("age_from").getAsInt() > s.get("age_to").getAsInt()) throw new Fail(9, "age_from is above age_to");
        return st.ownJson(me);
    }

    /**
     * Dating cards: every visible user of my search's age range, nearest first when coordinates are given, else most recently active.
     * Votes drop no one, so the list the client pages through by offset doesn't shift under it (the client
     * skips the users it has shown).
     */
    JsonElement spotlight(Req r) {
        User me = me(r);
        double lat = r.d("lat", me.lat == null ? 0 : me.lat), lng = r.d("lng", me.lng == null ? 0 : me.lng);
        boolean byDistance = r.has("distance") && lat != 0 && lng != 0;
        List<User> found = candidates(me, false);
        found.sort(byDistance ? Comparator.comparingDouble((User u) -> u.lat == null ? Double.MAX_VALUE : Store.distance(lat, lng, u.lat, u.lng))
                : Comparator.comparingLong((User u) -> u.spotLat != null ? 0 : 1).thenComparingLong(u -> -u.lastActive));
        List<JsonElement> list = new ArrayList<>();
        for (User u : found) list.add(meeting(u, me, lat, lng));
        return page(r, "spotlight", list);
    }

    JsonElement next(Req r) {
        User me = me(r);
        List<User> found = candidates(me, true);
        found.sort(Comparator.comparingLong((User u) -> -u.lastActive));
        return o("users", users(found.subList(0, Math.min(10, found.size())), me, null));
    }

    /** Users (with unvoted: only those I have not voted on) within the age range of my saved search (search-apply). */
    private List<User> candidates(User me, boolean unvoted) {
        List<User> found = new ArrayList<>();
        int from = me.search.get("age_from").getAsInt(), to = me.search.get("age_to").getAsInt();
        for (User u : st.users.values())
            if (st.listable(u, me) && (!unvoted || st.vote(me, u) < 0) && (u.age == null || u.age >= from && u.age <= to)) found.add(u);
        return found;
    }

    private JsonObject meeting(User u, User me, Double lat, Double lng) {
        double la = u.spotLat != null ? u.spotLat : u.lat == null ? 0 : u.lat, ln = u.spotLng != null ? u.spotLng : u.lng == null ? 0 : u.lng;
        int dist = lat == null || lat == 0 || la == 0 ? -1 : (int) Store.distance(lat, lng, la, ln);
        return o("id", u.id, "user_id", u.id, "user", st.userJson(u, me), "lat", la, "lng", ln, "distance", dist, "is_spotlight", u.spotLat != null);
    }

    JsonElement addSpotlight(Req r) {
        User me = me(r);
        double lat = r.d("lat", Double.NaN), lng = r.d("lng", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng) || Math.abs(lat) > 90 || Math.abs(lng) > 180) throw new Fail(9, "Bad coordinates");
        me.spotLat = lat;
        me.spotLng = lng;
        return st.ownJson(me);
    }

    JsonElement findGeo(Req r) {
        String name = r.s("name") == null ? "" : r.s("name").trim().toLowerCase();
        JsonArray out = new JsonArray();
        for (JsonElement e : st.seed.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (Store.str(c, "name").toLowerCase().startsWith(name))
                out.add(o("id", c.get("id"), "name", c.get("name"), "city_name", c.get("name"), "country_name", c.get("country"),
                        "lat", c.get("lat"), "lng", c.get("lng"), "type", r.s("type")));
        }
        if (out.size() == 0) throw new Fail(23, "Place not found");
        return out;
    }

    JsonElement vote(Req r) {
        User me = me(r);
        User to = target(r, "to_id");
        if (me.mainPhoto == null) throw new Fail(26, "Add a profile photo first");
        int v = r.l("vote", 0) == 1 ? 1 : 0;
        boolean was = st.mutual(me, to);
        st.votes.put(me.id + ":" + to.id, new long[]{v, System.currentTimeMillis()});
        boolean mutual = st.mutual(me, to);
        if (mutual && !was) {
            st.event(to, "match", o("user", st.userJson(me, to)));
            st.event(me, "match", o("user", st.userJson(to, me)));
            st.countersEvent(me);
            st.countersEvent(to);
        } else if (v == 1 && !mutual) {
            st.event(to, "like", o("user", st.userJson(me, to)));
            st.countersEvent(to);
        }
        return o("vote", v, "mutual", mutual, "user", st.userJson(to, me));
    }

    /** 0: who liked me, 1: whom I liked, 2: mutual likes; newest vote first. */
    JsonElement sympathy(Req r, int type) {
        User me = me(r);
        Map<User, Long> found = new HashMap<>();
        for (Map.Entry<String, long[]> v : st.votes.entrySet()) {
            if (v.getValue()[0] != 1) continue;
            String[] k = v.getKey().split(":");
            User from = st.users.get(Long.parseLong(k[0])), to = st.users.get(Long.parseLong(k[1]));
            User other = type == 0 ? (to == me ? from : null) : (from == me ? to : null);
            if (other == null || other.deleted || other.banned || st.blockedEither(me, other)) continue;
            boolean mutual = st.mutual(me, other);
            if (type == 2 ? mutual : true) found.merge(other, type == 2 ? st.mutualTs(me, other) : v.getValue()[1], Math::max);
        }
        if (r.l("offset", 0) == 0) {
            if (type == 0) me.likesSeen = System.currentTimeMillis();
            if (type == 2) me.mutualSeen = System.currentTimeMillis();
        }
        List<User> list = new ArrayList<>(found.keySet());
        list.sort(Comparator.comparingLong((User u) -> -found.get(u)));
        return page(r, "users", users(list, me, null));
    }

    JsonElement views(Req r) {
        User me = me(r);
        Map<User, Long> found = new HashMap<>();
        for (Map.Entry<String, Long> v : st.views.entrySet()) {
            String[] k = v.getKey().split(":");
            User from = st.users.get(Long.parseLong(k[0]));
            if (Long.parseLong(k[1]) == me.id && from != null && !from.deleted && !from.banned && !st.blockedEither(me, from))
                found.put(from, v.getValue());
        }
        List<User> list = new ArrayList<>(found.keySet());
        list.sort(Comparator.comparingLong((User u) -> -found.get(u)));
        return page(r, "users", users(list, me, found));
    }

    JsonElement doView(Req r) {
        User me = me(r);
        User u = target(r, "user_id_to");
        if (!me.settings.get("hidden_from_all").getAsBoolean()) {   // a hidden profile leaves no trace
            st.views.put(me.id + ":" + u.id, System.currentTimeMillis());
            st.event(u, "view", o("user", st.userJson(me, u)));
        }
        return o("user", st.userJson(u, me));
    }

    // ---- contacts and chat ----

    JsonElement contacts(Req r) {
        User me = me(r);
        List<Contact> list = new ArrayList<>();
        for (Contact c : st.contacts.values()) if (c.owner == me.id && !c.blocked) list.add(c);
        list.sort(Comparator.comparingLong((Contact c) -> -c.updated));
        JsonArray out = new JsonArray();
        long off = Math.max(0, r.l("offset", 0)), lim = limit(r);
        for (int i = (int) off; i < list.size() && i < off + lim; i++) out.add(st.contactJson(list.get(i)));
        return out;
    }

    JsonElement block(Req r, boolean blocked) {
        User me = me(r);
        Contact c = st.contact(me, user(r, "user_id_to"), true);
        c.blocked = blocked;
        c.updated = System.currentTimeMillis();
        return st.singleContactJson(c);
    }

    JsonElement favorite(Req r) {
        User me = me(r);
        Contact c = st.contact(me, user(r, "user_id_to"), true);
        c.favorite = !"1".equals(r.s("remove"));
        return st.singleContactJson(c);
    }

    /** Report: counted, and the reporter no longer sees the user. */
    JsonElement abuse(Req r) {
        User me = me(r);
        User u = user(r, "user_id_to");
        if (u == me) throw new Fail(9, "That is your own profile");
        Contact c = st.contact(me, u, true);
        c.blocked = true;
        return o("blocked", true);
    }

    /** People who liked or viewed me and have no chat with me yet. */
    JsonElement suggested(Req r) {
        User me = me(r);
        Map<User, Long> found = new HashMap<>();
        for (Map.Entry<String, long[]> v : st.votes.entrySet())
            if (v.getValue()[0] == 1 && v.getKey().endsWith(":" + me.id)) found.merge(st.users.get(Long.parseLong(v.getKey().split(":")[0])), v.getValue()[1], Math::max);
        for (Map.Entry<String, Long> v : st.views.entrySet())
            if (v.getKey().endsWith(":" + me.id)) found.merge(st.users.get(Long.parseLong(v.getKey().split(":")[0])), v.getValue(), Math::max);
        List<User> list = new ArrayList<>();
        for (User u : found.keySet()) if (u != null && st.listable(u, me) && st.contact(me, u, false) == null) list.add(u);
        list.sort(Comparator.comparingLong((User u) -> -found.get(u)));
        JsonArray out = new JsonArray();
        long off = Math.max(0, r.l("offset", 0)), lim = limit(r);
        for (int i = (int) off; i < list.size() && i < off + lim; i++) {
            Contact c = new Contact();   // not stored: becomes real once a chat starts
            c.owner = me.id;
            c.other = list.get(i).id;
            c.updated = found.get(list.get(i));
            out.add(st.contactJson(c));
        }
        return out;
    }

    JsonElement markRead(User me, User from) {
        for (Msg m : st.msgs) if (m.to == me.id && (from == null || m.from == from.id)) m.read = true;
        return st.counters(me);
    }

    JsonElement messages(Req r) {
        User me = me(r);
        User u = user(r, "user_id_to");
        List<Msg> list = new ArrayList<>();
        for (Msg m : st.msgs) if ((m.from == me.id && m.to == u.id) || (m.from == u.id && m.to == me.id)) list.add(0, m);
        JsonArray out = new JsonArray();
        long off = Math.max(0, r.l("offset", 0)), lim = limit(r);
        for (int i = (int) off; i < list.size() && i < off + lim; i++) out.add(st.msgJson(list.get(i), me));
        Contact c = st.contact(me, u, false);
        JsonObject user = st.userJson(u, me);
        user.addProperty("new_messages", st.msgCounts(me, u)[2]);
        user.addProperty("is_favorite", c != null && c.favorite);
        return o("user", user, "messages", out, "hidden_photo_status_in", st.hiddenPhotoStatus(u, me), "hidden_photo_status_out", st.hiddenPhotoStatus(me, u));
    }

    /** Stores a message, keeps both sides' contacts and queues the recipient's events. */
    private Msg send(User me, User to, String text) {
        long now = System.currentTimeMillis();
        Msg m = new Msg();
        m.id = st.seq++;
        m.from = me.id;
        m.to = to.id;
        m.text = text;
        m.created = now;
        st.msgs.add(m);
        st.contact(me, to, true).updated = now;
        Contact theirs = st.contact(to, me, true);
        theirs.updated = now;
        st.event(to, "message", st.msgJson(m, to));
        st.event(to, "contactchanged", st.contactJson(theirs));
        st.countersEvent(to);
        return m;
    }

    private static String attach(String type, Object... kv) {
        JsonObject a = o(kv);
        a.addProperty("obj_type", type);
        return "__object:" + a;
    }

    JsonElement sendMessage(Req r) {
        User me = me(r);
        User to = target(r, "user_id_to");
        String text = r.s("message");
        if (text == null || text.trim().isEmpty()) throw new Fail(9, "Message is empty");
        return st.msgJson(send(me, to, text), me);
    }

    JsonElement sendPhoto(Req r) {
        User me = me(r);
        User to = target(r, "user_id_to");
        Photo p = ownPhoto(me, r.l("photo_id", -1));
        return st.msgJson(send(me, to, attach("photo", "photo_id", p.id, "user_id", me.id, "template_url", st.photoUrl(p), "is_hidden", p.hidden)), me);
    }

    JsonElement sendVideo(Req r) {
        User me = me(r);
        User to = target(r, "user_id_to");
        Video v = st.videos.get(r.l("video_id", -1));
        if (v == null || v.owner != me.id) throw new Fail(3, "Video not found");
        return st.msgJson(send(me, to, attach("video", "video_id", v.id, "preview_url", st.base + "img/v" + v.id + "_@.png",
                "url", st.base + "media/v" + v.id + ".mp4")), me);
    }

    JsonElement sendSticker(Req r) {
        User me = me(r);
        User to = target(r, "user_id_to");
        String id = r.s("sticker_id");
        for (JsonElement set : st.seed.getAsJsonArray("stickers"))
            for (JsonElement it : set.getAsJsonObject().getAsJsonArray("items"))
                if (Store.str(it, "id").equals(id))
                    return o("data", st.msgJson(send(me, to, attach("sticker", "sticker_id", id, "src", st.base + "stickers/" + id + ".png")), me));
        throw new Fail(3, "Sticker not found");
    }

    JsonElement requestHidden(Req r) {
        User me = me(r);
        User u = target(r, "user_id_to");
        if (me.mainPhoto == null) throw new Fail(26, "Add a profile photo first");
        if (st.photosOf(u).stream().noneMatch(p -> p.hidden)) throw new Fail(3, "User has no private photos");
        int status = st.hiddenPhotoStatus(me, u);
        if (status == 2) return o("status", 2);
        st.hiddenReq.put(me.id + ":" + u.id, 1);
        Msg m = send(me, u, attach("request_photo", "message", me.name + " asks to see your private photos", "status", 1));
        return o("status", 1, "message", st.msgJson(m, me));
    }

    /** The owner's answer (2 grant, 3 deny) to user_id_to's request; replies with the answer message. */
    JsonElement answerHidden(Req r) {
        User me = me(r);
        User u = target(r, "user_id_to");
        long status = r.l("status", -1);
        if (status != 2 && status != 3) throw new Fail(9, "status must be 2 or 3");
        if (st.hiddenPhotoStatus(u, me) == 0) throw new Fail(3, "No request from this user");
        st.hiddenReq.put(u.id + ":" + me.id, (int) status);
        JsonArray shown = new JsonArray();
        if (status == 2) for (Photo p : st.photosOf(me)) if (p.hidden) shown.add(st.photoJson(p, u));
        String text = me.name + (status == 2 ? " opened the private photos for you" : " declined to show the private photos");
        Msg m = send(me, u, attach("request_photo", "message", text, "status", status, "photos", shown));
        return st.msgJson(m, me);
    }

    // ---- photos, avatars, feed ----

    JsonElement convert(Req r, boolean hidden) {
        User me = me(r);
        ownPhoto(me, r.l("photo_id", -1)).hidden = hidden;
        st.fixMain(me);
        return st.ownJson(me);
    }

    JsonElement upload(Req r, boolean video) {
        User me = me(r);
        if (r.file == null || r.file.length == 0) throw new Fail(8, "No file received");
        long now = System.currentTimeMillis();
        if (video) {
            Video v = new Video();
            v.id = st.seq++;
            v.owner = me.id;
            v.data = r.file;
            v.created = now;
            st.videos.put(v.id, v);
            return o("video", o("id", v.id, "url", st.base + "media/v" + v.id + ".mp4", "preview_url", st.base + "img/v" + v.id + "_@.png"),
                    "user", st.userJson(me, me));
        }
        byte[] f = r.file;
        String ext = f.length > 3 && (f[0] & 0xff) == 0xff && (f[1] & 0xff) == 0xd8 ? "jpg" : f.length > 3 && f[1] == 'P' && f[2] == 'N' ? "png" : "img";
        Photo p = st.addPhoto(me, f, ext, "1".equals(r.s("hidden")), now);
        return o("photo", st.photoJson(p, me), "user", st.userJson(me, me));
    }

    JsonElement avatars() {
        JsonObject list = new JsonObject();
        for (String id : st.seed.getAsJsonObject("avatars").keySet()) list.add(id, o("id", id, "url", id + ".png"));
        return o("base_url", st.base, "base_path", "avatars", "avatars", list);
    }

    JsonElement setAvatar(Req r) {
        User me = me(r);
        String id = req(r, "avatar_id");
        byte[] img = st.images.get(id + ".png");
        if (!st.seed.getAsJsonObject("avatars").has(id) || img == null) throw new Fail(3, "Avatar not found");
        Photo p = st.addPhoto(me, img, "png", false, System.currentTimeMillis());
        p.avatarId = id;
        me.mainPhoto = p.id;
        return st.ownJson(me);
    }

    /** Feed: one story per visible user, made of their public photos and of a match with me; latest first. */
    JsonElement stories(Req r) {
        User me = me(r);
        List<JsonObject> feeds = new ArrayList<>();
        for (User u : st.users.values()) {
            if (!st.listable(u, me)) continue;
            List<JsonObject> events = new ArrayList<>();
            for (Photo p : st.photosOf(u))
                if (!p.hidden) events.add(o("type", "photo", "_ts", p.created / 1000, "data", st.photoJson(p, me)));
            if (st.mutual(me, u)) events.add(o("type", "match", "_ts", st.mutualTs(me, u) / 1000, "data", new JsonObject()));
            if (events.isEmpty()) continue;
            events.sort(Comparator.comparingLong((JsonObject e) -> -e.get("_ts").getAsLong()));
            JsonArray ev = new JsonArray();
            events.forEach(ev::add);
            feeds.add(o("user_id", u.id, "user", st.userJson(u, me), "events", ev, "_ts", events.get(0).get("_ts")));
        }
        feeds.sort(Comparator.comparingLong((JsonObject f) -> -f.get("_ts").getAsLong()));
        return page(r, "stories", new ArrayList<>(feeds));
    }

    // ---- account, billing, misc ----

    /** The billing stand-in sells nothing, so no purchase token is known here: every approval fails with 24. */
    JsonElement approvePurchase(Req r) {
        me(r);
        String token = r.s("token");
        if (token == null || token.isEmpty()) throw new Fail(24, "Purchase token is missing");
        throw new Fail(24, "Unknown purchase token for " + r.s("sku"));
    }

    JsonElement deleteProfile(Req r) {
        User me = me(r);
        if (r.has("user_id") && r.l("user_id", -1) != me.id) throw new Fail(10, "You can delete only your own profile");
        me.deleted = true;
        me.mediaSource.addProperty("delete_reason", r.s("reason"));
        me.mediaSource.addProperty("delete_reason_text", r.s("text"));
        return o("user_id", me.id, "deleted", true);
    }

    JsonElement deleteData(Req r) {
        User me = me(r);
        for (JsonElement t : r.arr("data_tags")) {
            String tag = t.getAsString();
            String mine = me.id + ":", toMe = ":" + me.id;
            switch (tag) {
                case "contacts":
                    st.contacts.values().removeIf(c -> c.owner == me.id);
                    st.msgs.removeIf(m -> m.from == me.id || m.to == me.id);
                    break;
                case "views":
                    st.views.keySet().removeIf(k -> k.startsWith(mine) || k.endsWith(toMe));
                    break;
                case "votes":
                    st.votes.keySet().removeIf(k -> k.startsWith(mine));
                    break;
                case "matches":
                    List<String> gone = new ArrayList<>();
                    for (String k : st.votes.keySet()) {
                        String[] p = k.split(":");
                        if ((p[0].equals("" + me.id) || p[1].equals("" + me.id)) && st.votes.containsKey(p[1] + ":" + p[0])
                                && st.votes.get(k)[0] == 1 && st.votes.get(p[1] + ":" + p[0])[0] == 1) gone.add(k);
                    }
                    gone.forEach(st.votes::remove);
                    break;
                default:
                    throw new Fail(9, "Unknown data tag: " + tag);
            }
        }
        return st.ownJson(me);
    }

    JsonElement lastChanceVip(Req r) {
        User me = me(r);
        if (me.lastChanceUsed) throw new Fail(10, "The free VIP offer was already used");
        me.lastChanceUsed = true;
        me.vipTill = Math.max(System.currentTimeMillis(), me.vipTill) + 7L * 86_400_000L;
        return st.ownJson(me);
    }

    /** Counts the user's events by name; the reply tells how many of this name the server now holds. */
    JsonElement clientEvent(Req r) {
        String name = req(r, "name");
        User u = sessionUser(r);
        return o("name", name, "count", u == null ? 1 : u.clientEvents.merge(name, 1, Integer::sum));
    }

    /** get/?key=<android_id>: hands the client the events queued for it, and empties the queue. */
    JsonElement poll(Req r) {
        String key = r.s("key");
        User u = key != null && st.devices.containsKey(key) ? st.users.get(st.devices.get(key)) : sessionUser(r);
        if (u == null) throw new Fail(3, "Unknown client key");
        JsonArray out = new JsonArray();
        u.events.forEach(out::add);
        u.events.clear();
        return out;
    }

    // ---- helpers ----

    private JsonArray users(List<User> list, User me, Map<User, Long> viewTs) {
        JsonArray out = new JsonArray();
        for (User u : list) {
            JsonObject j = st.userJson(u, me);
            if (viewTs != null) j.addProperty("views_ts", Store.DT.format(java.time.Instant.ofEpochMilli(viewTs.get(u))));
            out.add(j);
        }
        return out;
    }

    /** {key: items[offset, offset+limit), has_more, _n: count returned}. */
    private static JsonObject page(Req r, String key, Iterable<? extends JsonElement> all) {
        List<JsonElement> items = new ArrayList<>();
        all.forEach(items::add);
        long off = Math.max(0, r.l("offset", 0)), lim = limit(r);
        JsonArray out = new JsonArray();
        for (int i = (int) off; i < items.size() && i < off + lim; i++) out.add(items.get(i));
        return o(key, out, "has_more", off + lim < items.size(), "_n", out.size());
    }

    private static long limit(Req r) {
        long lim = r.l("limit", 20);
        return lim <= 0 ? 20 : Math.min(lim, 100);
    }

    private static boolean truthy(JsonElement e) {
        return e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : !e.getAsString().matches("0|false|"));
    }

    static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            throw new Fail(9, "Not a number: " + s);
        }
    }
}
