// Stand-in for the app's REST server (the backend behind MGPApi): in-memory, on the JDK's HTTP server
// and Gson. The caller is the user whose auth_token comes as the value of the Authorization header.
package com.fendazo.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.stream.Stream;

/**
 * Answers each HTTP request by reducing its path to a route shape, running the matching handler
 * against in-memory lists, and sending back the JSON or stored image bytes it returns. handle runs
 * route under the server's lock, so requests read and change the shared collections one at a time.
 * Sign-in, activities, traits and images are open; every route in ROUTES needs a known auth token
 * and first records the caller's position from the query. Each entity's id is its list position
 * plus one and nothing is removed, which lets find index lists directly. The Json builders render
 * entities from the caller's view, so flags such as is_member and attending differ per user.
 */
public class StubServer {
    private static final Gson GSON = new Gson();
    /**
     * Milliseconds in one day, used for the one-week challenge length and the day windows in
     * occurs.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * Route shapes that need an auth token, where # is any numeric path segment; a shape neither
     * here nor in route's first switch answers 404, and one added here without a case in the
     * second switch reaches its default 404.
     */
    private static final Set<String> ROUTES = Set.of("GET users/#", "GET users/#/friendships", "POST users/#/friendships",
            "GET users/#/teams", "GET users/#/feed", "GET users/nearby", "GET teams", "POST teams", "POST teams/#/join",
            "GET teams/#/posts", "GET posts", "GET events/#/posts", "GET events/nearby", "GET events/upcoming",
            "GET events/this_week", "POST events", "POST rsvps", "GET challenges/nearby", "POST challenges",
            "GET conversations", "POST conversations", "GET conversations/#/messages", "POST conversations/#/messages",
            "POST devices");

    /**
     * Thrown from any handler to stop with this HTTP status; handle turns it into a body of the
     * form {"error": message}.
     */
    static class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    // A user's position is the point of the last request that carried latitude and longitude; teams,
    // events and challenges take their creator's position when made (none known: never nearby).
    static class Placed { Double lat, lon; }
    /**
     * friends holds user ids and befriend keeps it mutual; token is the auth token the client
     * sends back in the Authorization header.
     */
    static class User extends Placed { long id; String name, token; Set<Long> friends = new LinkedHashSet<>(); }
    /**
     * members holds user ids with the creator added first; intensity and activityIds keep the raw
     * JSON the client sent and are echoed back unchanged.
     */
    static class Team extends Placed {
        long id, leaderId, level; String name, location, avatar, cover; boolean isPrivate;
        JsonElement intensity, activityIds; Set<Long> members = new LinkedHashSet<>();
    }
    /**
     * rule is one of singular, daily, weekly or monthly; start and until are parsed from the app's
     * GMT date text, and rsvps holds user ids.
     */
    static class Event extends Placed {
        long id; Team team; String name, location, rule; Date start, until, created = new Date(); double cost;
        JsonElement activityIds; Set<Long> rsvps = new LinkedHashSet<>();
    }
    /**
     * trait is the matching element of the traits array in server-data.json, sent back whole.
     */
    static class Challenge extends Placed {
        long id; Team team; String name, description; JsonElement difficulty, trait; Date created = new Date(), end;
    }
    /**
     * item is the Event or Challenge whose creation made the post; postsJson casts it on that
     * basis.
     */
    static class Post { long id; User author; Team team; Object item; Date created = new Date(); }
    /**
     * a is whoever started the conversation and b the other party; lookups check both orders.
     */
    static class Conversation { long id; User a, b; List<Message> messages = new ArrayList<>(); }
    /**
     * id comes from the shared messageCount, so message ids run across all conversations and are
     * never looked up with find.
     */
    static class Message { long id, conversationId; User user; String body; Date created = new Date(); }

    private final HttpServer http;
    private final JsonObject data;
    private final List<User> users = new ArrayList<>();
    /**
     * Auth token to user, filled at sign-in.
     */
    private final Map<String, User> byToken = new HashMap<>();
    /**
     * Keyed "Provider:token", so signing in again with the same provider token returns the same
     * user.
     */
    private final Map<String, User> bySignIn = new HashMap<>();
    private final List<Team> teams = new ArrayList<>();
    private final List<Event> events = new ArrayList<>();
    private final List<Challenge> challenges = new ArrayList<>();
    private final List<Post> posts = new ArrayList<>();
    private final List<Conversation> conversations = new ArrayList<>();
    private final List<JsonObject> devices = new ArrayList<>();
    /**
     * Decoded uploads; an image's id in /images/# is its position plus one.
     */
    private final List<byte[]> images = new ArrayList<>();
    private long messageCount;

    private StubServer(HttpServer http) throws IOException {
        this.http = http;
        try (Reader reader = new InputStreamReader(StubServer.class.getResourceAsStream("/server-data.json"),
                StandardCharsets.UTF_8)) {
            // A missing resource makes getResourceAsStream return null and the InputStreamReader
            // throw, so the server cannot be built without server-data.json on the classpath.
            data = GSON.fromJson(reader, JsonObject.class);
        }
        // One context for "/" takes every path; route does the dispatching.
        http.createContext("/", this::handle);
    }

    public static StubServer start(int port) throws IOException {
        // Listens on the loopback address only; port 0 lets the system pick a free port, which
        // port() then reports, and backlog 0 leaves the queue length to the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http);
        // Started only after the constructor has registered the handler, so no request arrives
        // before the context exists.
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        // Without an argument the port is 8089; a non-numeric argument throws
        // NumberFormatException.
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("StubServer listening on http://127.0.0.1:" + server.port() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Object result;
            // The lock makes each request's lookups and changes atomic; serializing the returned
            // JSON happens after it is released.
            synchronized (this) {
                result = route(exchange);
            }
            // Only the images route returns raw bytes; a leading 0x89 byte is served as PNG and
            // anything else as JPEG.
            if (result instanceof byte[]) {
                out = (byte[]) result;
                type = out.length > 0 && out[0] == (byte) 0x89 ? "image/png" : "image/jpeg";
            } else {
                out = GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Failure f) {
            status = f.status;
            out = error(f.getMessage());
        } catch (RuntimeException e) {
            status = 422;
            out = error("bad input: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells the JDK server there is no body, which is what an empty stored
        // image gets.
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private static byte[] error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return GSON.toJson(error).getBytes(StandardCharsets.UTF_8);
    }

    private Object route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        // Leading and trailing slashes are stripped first, so "/users/12/teams/" splits into
        // users, 12 and teams.
        String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        StringBuilder shape = new StringBuilder(method);
        long id = 0;
        for (int i = 0; i < path.length; i++) {
            // Up to 18 digits always fits a long; a longer number stays literal in the shape and
            // ends in 404. Only the last numeric segment's value survives in id, which suffices
            // because every shape here has at most one #.
            boolean number = path[i].matches("\\d{1,18}");
            if (number) id = Long.parseLong(path[i]);
            // The trace above gives the shape "GET users/#/teams" with id 12.
            shape.append(i == 0 ? " " : "/").append(number ? "#" : path[i]);
        }
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        // Every POST body is read as a JSON object; an empty body yields null, and the handler's
        // use of it then fails with 422.
        JsonObject body = method.equals("POST")
                ? GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class)
                : null;
        // Routes that need no auth token; activities and traits return the array from
        // server-data.json under the same key as the path.
        switch (shape.toString()) {
            case "POST sessions/facebook": return signIn("Facebook", text(body, "facebook_token"));
            case "POST sessions/instagram": return signIn("Instagram", text(body, "instagram_token"));
            case "GET activities":
            case "GET traits": return wrap(path[0], data.get(path[0]));
            case "GET images/#": return find(images, id, 404);
        }
        // Checked before the token so an unknown path gives 404 rather than 401.
        if (!ROUTES.contains(shape.toString())) throw new Failure(404, "no such path: " + shape);
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        User me = token == null ? null : byToken.get(token);
        if (me == null) throw new Failure(401, "unknown or missing auth token");
        // Both coordinates are needed; the position is stored before dispatch so the handler's
        // near and place calls already see it.
        if (q.containsKey("latitude") && q.containsKey("longitude")) {
            me.lat = Double.parseDouble(q.get("latitude"));
            me.lon = Double.parseDouble(q.get("longitude"));
        }
        switch (shape.toString()) {
            case "GET users/#": return wrap("user", userJson(find(users, id, 404), me));
            case "GET users/#/friendships":
                // Friend ids map back to users by position, relying on id being index plus one.
                return wrap("users", array(find(users, id, 404).friends.stream().map(f -> userJson(users.get((int) (f - 1)), me))));
            case "POST users/#/friendships": return befriend(find(users, id, 404), me);
            case "GET users/#/teams": {
                User user = find(users, id, 404);
                return wrap("teams", array(teams.stream().filter(t -> t.members.contains(user.id)).map(t -> teamJson(t, me))));
            }
            case "GET users/#/feed": {
                User user = find(users, id, 404);
                // The feed is the posts this user authored, newest first as postsJson sorts them.
                return postsJson(posts.stream().filter(p -> p.author == user), me);
            }
            case "GET users/nearby":
                // The caller is left out of its own nearby list.
                return wrap("users", array(users.stream().filter(u -> u != me && near(u, q) && named(u.name, q)).map(u -> userJson(u, me))));
            case "GET teams":
                return wrap("teams", array(teams.stream().filter(t -> near(t, q) && named(t.name, q)).map(t -> teamJson(t, me))));
            case "POST teams": return createTeam(body.getAsJsonObject("team"), me, exchange);
            case "POST teams/#/join": {
                Team team = find(teams, id, 404);
                // members is a set, so joining twice changes nothing; the reply is a one-element
                // teams array.
                team.members.add(me.id);
                return wrap("teams", array(Stream.of(teamJson(team, me))));
            }
            case "GET teams/#/posts": {
                Team team = find(teams, id, 404);
                return postsJson(posts.stream().filter(p -> p.team == team), me);
            }
            // Posts of every team the caller belongs to; post.team is set on each post because
            // events and challenges both need an existing team.
            case "GET posts": return postsJson(posts.stream().filter(p -> p.team.members.contains(me.id)), me);
            case "GET events/#/posts": {
                Event event = find(events, id, 404);
                return postsJson(posts.stream().filter(p -> p.item == event), me);
            }
            case "GET events/nearby": return eventsJson(events.stream().filter(e -> near(e, q) && named(e.name, q)), me);
            // upcoming needs an occurrence before the start of tomorrow, this_week one within
            // seven days from the start of today.
            case "GET events/upcoming": return eventsJson(events.stream().filter(e -> near(e, q) && occurs(e, 1)), me);
            case "GET events/this_week": return eventsJson(events.stream().filter(e -> near(e, q) && occurs(e, 7)), me);
            case "POST events": return createEvent(body.getAsJsonObject("event"), me);
            case "POST rsvps": return rsvp(body.getAsJsonObject("rsvp"), me);
            case "GET challenges/nearby":
                return wrap("challenges", array(challenges.stream().filter(c -> near(c, q) && named(c.name, q)).map(c -> challengeJson(c, me))));
            case "POST challenges": return createChallenge(body.getAsJsonObject("challenge"), me);
            case "GET conversations":
                return wrap("conversations", array(conversations.stream().filter(c -> c.a == me || c.b == me).map(c -> conversationJson(c, me))));
            case "POST conversations": return startConversation(body.getAsJsonObject("conversation"), me);
            case "GET conversations/#/messages":
                return wrap("messages", array(conversation(id, me).messages.stream().map(m -> messageJson(m, me))));
            case "POST conversations/#/messages": return sendMessage(conversation(id, me), body.getAsJsonObject("message"), me);
            case "POST devices": {
                // Copied so the stored record is not the parsed request; the token is required and
                // the assigned id replaces any id the client sent.
                JsonObject device = body.getAsJsonObject("device").deepCopy();
                text(device, "token");
                device.addProperty("id", devices.size() + 1);
                devices.add(device);
                return wrap("device", device);
            }
            // Reached only if ROUTES holds a shape that has no case above.
            default: throw new Failure(404, "no such path: " + shape);
        }
    }

    /**
     * The provider token is taken as given and never checked with the provider; a first sign-in
     * creates a user with a random UUID auth token, and the reply includes that token because the
     * user is rendered for itself.
     */
    private JsonObject signIn(String provider, String token) {
        String key = provider + ":" + token;
        User user = bySignIn.get(key);
        if (user == null) {
            user = new User();
            user.id = users.size() + 1;
            user.name = provider + " user " + user.id;
            user.token = UUID.randomUUID().toString();
            users.add(user);
            byToken.put(user.token, user);
            bySignIn.put(key, user);
        }
        return wrap("user", userJson(user, user));
    }

    /**
     * Both friend sets are updated so friendship is mutual; befriending again leaves the sets
     * unchanged and still answers the message.
     */
    private JsonObject befriend(User other, User me) {
        if (other == me) throw new Failure(422, "cannot befriend yourself");
        me.friends.add(other.id);
        other.friends.add(me.id);
        JsonObject message = new JsonObject();
        message.addProperty("message", "You and " + other.name + " are now friends");
        return message;
    }

    private JsonObject createTeam(JsonObject request, User me, HttpExchange exchange) {
        Team team = new Team();
        team.name = text(request, "name");
        team.location = string(request, "location");
        team.intensity = request.get("intensity");
        // private defaults to false and level to 1 when absent.
        team.isPrivate = request.has("private") && request.get("private").getAsBoolean();
        team.level = request.has("level") ? request.get("level").getAsLong() : 1;
        team.activityIds = request.get("activity_ids");
        // A null content leaves the field null; otherwise the image is stored and its URL kept.
        team.avatar = storeImage(string(request, "avatar_content"), exchange);
        team.cover = storeImage(string(request, "cover_content"), exchange);
        team.id = teams.size() + 1;
        // The creator leads the team and is its first member, and the team takes the creator's
        // current position.
        team.leaderId = me.id;
        team.members.add(me.id);
        place(team, me);
        teams.add(team);
        return wrap("team", teamJson(team, me));
    }

    /**
     * The MIME decoder accepts base64 with line breaks. The URL uses the request's Host header, so
     * the client gets back the address it reached the server by; without one it falls back to
     * loopback and the bound port.
     */
    private String storeImage(String base64, HttpExchange exchange) {
        if (base64 == null) return null;
        images.add(Base64.getMimeDecoder().decode(base64));
        String host = exchange.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/images/" + images.size();
    }

    private JsonObject createEvent(JsonObject request, User me) {
        // Events must name a team as owner; an unknown team id answers 422, not 404.
        if (!"Team".equals(string(request, "ownable_type"))) throw new Failure(422, "events are owned by teams");
        Event event = new Event();
        event.team = find(teams, request.get("ownable_id").getAsLong(), 422);
        event.name = text(request, "name");
        event.location = string(request, "location");
        event.cost = request.has("cost") ? request.get("cost").getAsDouble() : 0;
        event.activityIds = request.get("activity_ids");
        JsonObject schedule = request.getAsJsonObject("schedule_attributes");
        event.rule = text(schedule, "rule");
        if (!List.of("singular", "daily", "weekly", "monthly").contains(event.rule)) throw new Failure(422, "bad rule");
        // Singular events send the date and " time" apart; repeating ones send the whole start as time.
        String date = string(schedule, "date");
        // With both given, date text followed by time text must form one "dd-M-yyyy hh:mm:ss a"
        // value; with no date the time alone must hold the whole start.
        event.start = parseAppDate((date != null ? date : "") + text(schedule, "time"));
        // until is required for every rule, singular included.
        event.until = parseAppDate(text(schedule, "until"));
        event.id = events.size() + 1;
        place(event, me);
        events.add(event);
        // Creating an event also posts it to its team's feed under the creator's name.
        addPost(me, event.team, event);
        return wrap("event", eventJson(event, me));
    }

    private JsonObject rsvp(JsonObject request, User me) {
        if (!"Event".equals(string(request, "reservable_type"))) throw new Failure(422, "only events take rsvps");
        Event event = find(events, request.get("reservable_id").getAsLong(), 422);
        // rsvps is a set, so answering twice counts once in rsvps_count.
        event.rsvps.add(me.id);
        JsonObject rsvp = new JsonObject();
        rsvp.addProperty("reservable_type", "Event");
        rsvp.addProperty("reservable_id", event.id);
        rsvp.addProperty("user_id", me.id);
        return wrap("rsvp", rsvp);
    }

    private JsonObject createChallenge(JsonObject request, User me) {
        if (!"Team".equals(string(request, "challengeable_type"))) throw new Failure(422, "challenges are owned by teams");
        Challenge challenge = new Challenge();
        challenge.team = find(teams, request.get("challengeable_id").getAsLong(), 422);
        challenge.name = text(request, "name");
        challenge.description = string(request, "description");
        challenge.difficulty = request.get("difficulty");
        long traitId = request.get("trait_id").getAsLong();
        // The last trait with a matching id wins; a missing or non-numeric trait_id has already
        // failed with 422.
        for (JsonElement trait : data.getAsJsonArray("traits")) {
            if (trait.getAsJsonObject().get("id").getAsLong() == traitId) challenge.trait = trait;
        }
        if (challenge.trait == null) throw new Failure(422, "unknown trait");
        // The request names no end; a challenge runs for a week from its creation.
        challenge.end = new Date(challenge.created.getTime() + 7 * DAY);
        challenge.id = challenges.size() + 1;
        place(challenge, me);
        challenges.add(challenge);
        addPost(me, challenge.team, challenge);
        return wrap("challenge", challengeJson(challenge, me));
    }

    private JsonObject startConversation(JsonObject request, User me) {
        // The other party is whichever id is not the caller's: caller 3 with sender 3 and
        // recipient 5 gives 5, and recipient 3 gives the sender. Both ids equal to the caller
        // leave the caller, which is refused below.
        long sender = request.get("sender_id").getAsLong(), recipient = request.get("recipient_id").getAsLong();
        User other = find(users, recipient == me.id ? sender : recipient, 422);
        if (other == me) throw new Failure(422, "a conversation needs two people");
        // An existing conversation between the two, in either order, is reused instead of creating
        // a second.
        Conversation conversation = conversations.stream()
                .filter(c -> (c.a == me && c.b == other) || (c.a == other && c.b == me)).findFirst().orElse(null);
        if (conversation == null) {
            conversation = new Conversation();
            conversation.id = conversations.size() + 1;
            conversation.a = me;
            conversation.b = other;
            conversations.add(conversation);
        }
        return wrap("conversation", conversationJson(conversation, me));
    }

    private Conversation conversation(long id, User me) {
        Conversation conversation = find(conversations, id, 404);
        // A conversation the caller is not in answers 404, the same as one that does not exist.
        if (conversation.a != me && conversation.b != me) throw new Failure(404, "not your conversation");
        return conversation;
    }

    private JsonObject sendMessage(Conversation conversation, JsonObject request, User me) {
        Message message = new Message();
        // Pre-incremented, so the first message gets id 1.
        message.id = ++messageCount;
        message.conversationId = conversation.id;
        message.user = me;
        message.body = text(request, "body");
        conversation.messages.add(message);
        return wrap("message", messageJson(message, me));
    }

    private void addPost(User author, Team team, Object item) {
        Post post = new Post();
        // Post ids are list positions plus one, so later posts get higher ids, which postsJson's
        // newest-first order relies on.
        post.id = posts.size() + 1;
        post.author = author;
        post.team = team;
        post.item = item;
        posts.add(post);
    }

    private JsonObject userJson(User user, User me) {
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("name", user.name);
        // Level is fixed at 1 for every user.
        json.addProperty("level", 1);
        // The auth token appears only in the caller's own record.
        if (user == me) json.addProperty("auth_token", user.token);
        json.addProperty("is-friend", me.friends.contains(user.id));
        json.add("teams", array(teams.stream().filter(t -> t.members.contains(user.id)).map(t -> teamJson(t, me))));
        // A user's challenges are those of teams the user belongs to, rendered with the caller's
        // membership flags.
        json.add("challenges", array(challenges.stream().filter(c -> c.team.members.contains(user.id)).map(c -> challengeJson(c, me))));
        return json;
    }

    private JsonObject teamJson(Team team, User me) {
        JsonObject json = new JsonObject();
        json.addProperty("id", team.id);
        json.addProperty("name", team.name);
        json.addProperty("avatar", team.avatar);
        json.addProperty("cover", team.cover);
        json.addProperty("location", team.location);
        json.addProperty("private", team.isPrivate);
        json.addProperty("level", team.level);
        json.addProperty("leader_id", team.leaderId);
        json.add("intensity", team.intensity);
        json.addProperty("is_member", team.members.contains(me.id));
        // groups_count is always 0; avatar and cover are null when no image was uploaded.
        json.addProperty("groups_count", 0);
        json.addProperty("members_count", team.members.size());
        json.add("activity_ids", team.activityIds);
        return json;
    }

    private JsonObject eventJson(Event event, User me) {
        JsonObject json = placeJson(event);
        json.addProperty("id", event.id);
        json.addProperty("name", event.name);
        json.addProperty("location", event.location);
        SimpleDateFormat shown = new SimpleDateFormat("EEE d MMM yyyy h:mm a", Locale.US);
        // The rule is capitalized and both ends formatted in US English, for example "Weekly, "
        // followed by start and until in the pattern above.
        json.addProperty("schedule", event.rule.substring(0, 1).toUpperCase(Locale.ROOT) + event.rule.substring(1)
                + ", " + shown.format(event.start) + " until " + shown.format(event.until));
        // upcoming_date is the next occurrence from the start of today, or the start itself once
        // no occurrence is left.
        Date upcoming = next(event, startOfToday());
        json.addProperty("upcoming_date", format(upcoming != null ? upcoming : event.start));
        json.addProperty("attending", event.rsvps.contains(me.id));
        // attended and xp are fixed values.
        json.addProperty("attended", false);
        json.addProperty("rsvps_count", event.rsvps.size());
        json.addProperty("xp", 0);
        json.addProperty("cost", event.cost);
        json.addProperty("postable_type", "Event");
        json.addProperty("ownable_type", "Team");
        json.addProperty("created_at", format(event.created));
        json.add("ownable", teamJson(event.team, me));
        json.add("activity_ids", event.activityIds);
        return json;
    }

    private JsonObject challengeJson(Challenge challenge, User me) {
        JsonObject json = placeJson(challenge);
        json.addProperty("id", challenge.id);
        json.addProperty("name", challenge.name);
        json.addProperty("description", challenge.description);
        json.add("difficulty", challenge.difficulty);
        json.addProperty("end-date", format(challenge.end));
        json.add("trait", challenge.trait);
        json.addProperty("postable_type", "Challenge");
        json.addProperty("challengeable_type", "Team");
        json.addProperty("created_at", format(challenge.created));
        json.add("challengeable", teamJson(challenge.team, me));
        return json;
    }

    private JsonObject postsJson(Stream<Post> found, User me) {
        // Sorting by id descending lists newest posts first; body reads as the author's name, "
        // posted ", then the item's name.
        return wrap("posts", array(found.sorted(Comparator.comparingLong((Post p) -> p.id).reversed()).map(post -> {
            JsonObject json = new JsonObject();
            json.addProperty("id", post.id);
            // Anything that is not an Event is cast to Challenge.
            JsonObject postable = post.item instanceof Event ? eventJson((Event) post.item, me) : challengeJson((Challenge) post.item, me);
            json.addProperty("body", post.author.name + " posted " + postable.get("name").getAsString());
            json.addProperty("comments_count", 0);
            json.addProperty("likes_count", 0);
            json.addProperty("created_at", format(post.created));
            json.add("postable", postable);
            return json;
        })));
    }

    private JsonObject eventsJson(Stream<Event> found, User me) {
        return wrap("events", array(found.map(e -> eventJson(e, me))));
    }

    private JsonObject conversationJson(Conversation conversation, User me) {
        JsonObject json = new JsonObject();
        json.addProperty("id", conversation.id);
        // The recipient is the other party from the caller's view.
        json.add("recipient", userJson(conversation.a == me ? conversation.b : conversation.a, me));
        // last_message is left out for a conversation with no messages.
        if (!conversation.messages.isEmpty()) {
            json.add("last_message", messageJson(conversation.messages.get(conversation.messages.size() - 1), me));
        }
        return json;
    }

    private JsonObject messageJson(Message message, User me) {
        JsonObject json = new JsonObject();
        json.addProperty("id", message.id);
        json.add("user", userJson(message.user, me));
        json.addProperty("body", message.body);
        json.addProperty("conversation_id", message.conversationId);
        json.addProperty("created_at", format(message.created));
        return json;
    }

    private static JsonObject placeJson(Placed placed) {
        JsonObject json = new JsonObject();
        // Null coordinates become JSON null, which this Gson leaves out of the output since it is
        // built without serializeNulls.
        json.addProperty("latitude", placed.lat);
        json.addProperty("longitude", placed.lon);
        return json;
    }

    private static void place(Placed placed, User me) {
        // With no known position the copy stays null, and near then never matches the item.
        placed.lat = me.lat;
        placed.lon = me.lon;
    }

    // Haversine distance in km from the query's point, within its radius.
    private static boolean near(Placed placed, Map<String, String> q) {
        // All three query values are required; a missing one makes Double.parseDouble throw and
        // the request answers 422. Radius is in km and 6371 is Earth's mean radius in km: points
        // one degree of latitude apart give h about 7.6e-5 and a distance near 111.2 km, so radius
        // 100 excludes and 120 includes.
        double lat = Double.parseDouble(q.get("latitude")), lon = Double.parseDouble(q.get("longitude"));
        double radius = Double.parseDouble(q.get("radius"));
        if (placed.lat == null) return false;
        double dLat = Math.toRadians(placed.lat - lat), dLon = Math.toRadians(placed.lon - lon);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(placed.lat)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h)) <= radius;
    }

    private static boolean named(String name, Map<String, String> q) {
        String text = q.get("q");
        // A missing q matches every name; otherwise the match is a case-insensitive substring, so
        // "run" finds "Morning Run Club".
        return text == null || name.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
    }

    // Whether the event has an occurrence in the given number of days from the start of today.
    private static boolean occurs(Event event, int days) {
        Date next = next(event, startOfToday());
        // With days 1 the next occurrence must fall before the start of tomorrow in the JVM's
        // zone.
        return next != null && next.getTime() < startOfToday() + days * DAY;
    }

    private static Date next(Event event, long from) {
        // Occurrences step from start in UTC, each adding k units to the original start, so a
        // monthly event on the 31st falls on the last day of shorter months and returns to the
        // 31st after.
        ZonedDateTime start = event.start.toInstant().atZone(ZoneOffset.UTC);
        for (int k = 0; ; k++) {
            // The singular rule takes the months branch, but only k 0 can be returned for it, so
            // it has one occurrence.
            ZonedDateTime at = event.rule.equals("daily") ? start.plusDays(k)
                    : event.rule.equals("weekly") ? start.plusWeeks(k) : start.plusMonths(k);
            // until limits only repeats; the start itself counts even when it lies after until. A
            // daily event that started three days ago at 10:00 yields k 3, today at 10:00, unless
            // that is after until.
            if (k > 0 && (event.rule.equals("singular") || at.toInstant().isAfter(event.until.toInstant()))) return null;
            // Returns the first occurrence at or after from; a singular event that started before
            // from gets null at k 1.
            if (at.toInstant().toEpochMilli() >= from) return Date.from(at.toInstant());
        }
    }

    private static long startOfToday() {
        // Midnight in the JVM's default zone, while occurrences step in UTC, so the day boundary
        // follows the machine's zone.
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    // The app writes dates with AppUtils.formatDateGmt and reads them with AppUtils.createGson().
    private static Date parseAppDate(String text) {
        // Day, unpadded month, year, then a 12-hour time with AM or PM, all in GMT; the parser is
        // lenient by default, so out-of-range fields roll over, and text that does not parse
        // answers 422.
        SimpleDateFormat format = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            throw new Failure(422, "bad date: " + text);
        }
    }

    private static String format(Date date) {
        // Written in the JVM's default zone with a numeric offset such as +0000.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(date);
    }

    private static <T> T find(List<T> list, long id, int status) {
        // Ids are 1-based list positions; zero, negative or past-the-end ids throw the caller's
        // status, 404 for path ids and 422 for ids named in a body.
        if (id < 1 || id > list.size()) throw new Failure(status, "no such id: " + id);
        return list.get((int) (id - 1));
    }

    private static String string(JsonObject json, String key) {
        JsonElement value = json.get(key);
        // Missing keys and JSON null both give null; a nested object value throws, which handle
        // answers with 422.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String text(JsonObject json, String key) {
        String value = string(json, key);
        // Blank values are refused with "<key> is required", but the value returned is not
        // trimmed.
        if (value == null || value.trim().isEmpty()) throw new Failure(422, key + " is required");
        return value;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject json = new JsonObject();
        json.add(key, value);
        return json;
    }

    private static JsonArray array(Stream<? extends JsonElement> elements) {
        JsonArray array = new JsonArray();
        elements.forEach(array::add);
        return array;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        // Pairs without "=" or with an empty name are skipped, a repeated name keeps its last
        // value, and URLDecoder turns "+" into a space.
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }
}
