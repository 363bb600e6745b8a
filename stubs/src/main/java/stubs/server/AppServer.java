package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the app's own backend (which can't be had here): a small HTTP server on this machine's
 * loopback that answers the clear-text paths the app names, in the {code, msg, data} envelope that
 * NetworkInitializer unwraps. It keeps real state per user (the "token" header; none is one local user):
 * coins, sign-ins by day, coins collected by day, A/B answers, the statistics events sent (raw and batched),
 * topics with their likes, comments and follows; and it tells its own time. The analytics properties it hands
 * out are computed from what it keeps for the user, with the product (package name) asked for. Any other path, the bare
 * address included, gets the unknown-path answer (HTTP 404).
 * Start: stubs/server/run.sh [port], or new AppServer(port, clock).start() in-process.
 */
public final class AppServer {

    public static final int OK = 200;
    public static final int ALREADY_SIGNED = 1001;
    public static final int ALREADY_COLLECTED = 1002;
    public static final int BAD_REQUEST = 400;
    public static final int SIGN_IN_COINS = 100;
    public static final int CLICK_COINS = 20;

    private final HttpServer http;
    private final Clock clock;
    private final Map<String, User> users = new HashMap<>();
    private final Map<Long, Topic> topics = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    static final class User {
        long id;
        int coin;
        boolean signRemind;
        Set<LocalDate> signDays = new HashSet<>();
        Set<String> collected = new HashSet<>();
        Map<String, Boolean> ab = new HashMap<>();
        Set<Long> following = new HashSet<>();
        Set<Long> liked = new HashSet<>();
        JSONArray events = new JSONArray();
    }

    static final class Topic {
        long topicId;
        long pubUserId;
        int type;
        String content;
        int likeCount;
        JSONArray comments = new JSONArray();
    }

    public AppServer(int port, Clock clock) throws IOException {
        this.clock = clock;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public AppServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        AppServer server = new AppServer(port, Clock.systemDefaultZone()).start();
        System.out.println("app server on " + server.getBaseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        JSONObject answer;
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            JSONObject p = params(ex);
            synchronized (this) {
                User u = user(String.valueOf(ex.getRequestHeaders().getFirst("token")));
                answer = route(path, p, u);
            }
            if (answer == null) {
                status = 404;
                answer = envelope(404, "unknown path: /" + path, null);
            }
        } catch (RuntimeException e) {
            answer = envelope(BAD_REQUEST, String.valueOf(e.getMessage()), null);
        }
        byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject route(String path, JSONObject p, User u) {
        LocalDate today = LocalDate.now(clock.withZone(ZoneId.systemDefault()));
        switch (path) {
            case "tool-appbase-service/api/common/getTimeStamp":
            case "tool-step-service/api/common/getTimeStamp":
                return ok(clock.millis());
            case "tool-step-service/api/signInfo":
                return ok(signInfo(u, today));
            case "tool-step-service/api/signInfo/countTodaySign":
                return ok(u.signDays.contains(today) ? 1 : 0);
            case "tool-step-service/api/signInfo/update":
                u.signRemind = p.getBooleanValue("status");
                return ok(String.valueOf(u.signRemind));
            case "scenead_core_service/api/signIn":
                if (!u.signDays.add(today)) {
                    return envelope(ALREADY_SIGNED, "already signed in today", null);
                }
                u.coin += SIGN_IN_COINS;
                JSONObject signed = signInfo(u, today);
                signed.put("awardCoin", SIGN_IN_COINS);
                return ok(signed);
            case "tool-step-service/api/clickCoin":
                if (!u.collected.add(today + "/" + p.getString("type") + "/" + p.getString("coinId"))) {
                    return envelope(ALREADY_COLLECTED, "coin already collected today", null);
                }
                u.coin += CLICK_COINS;
                return ok(coins(u, CLICK_COINS));
            case "tool-step-service/api/ab/bbb":
                JSONObject ab = new JSONObject();
                ab.put("path", ab(u, path) ? "b" : "a");
                return ok(ab);
            case "tool-step-service/api/abtest/quitInsertScreenAbValue":
            case "tool-step-service/api/userIdea/redEnvelopeGroup":
            case "tool-flow-service/api/abtest/pullBackAb":
                return ok(ab(u, path));
            case "scenead_core_service/api/statistics/event":
                JSONObject event = new JSONObject();
                for (String key : new String[]{"stype", "action", "func", "value", "ext"}) {
                    event.put(key, p.get(key));
                }
                event.put("time", clock.millis());
                u.events.add(event);
                return ok(1);
            case "scenead_core_service/api/statistics/batch":
                JSONArray batch = p.getJSONArray("events");
                if (batch == null) {
                    return envelope(BAD_REQUEST, "no events", null);
                }
                u.events.addAll(batch);
                return ok(batch.size());
            case "tool-appbase-service/api/common/sensorsProperties":
                JSONObject properties = new JSONObject();
                properties.put("packageName", p.getString("packageName"));
                properties.put("userId", u.id);
                properties.put("coin", u.coin);
                properties.put("signDays", u.signDays.size());
                properties.put("eventCount", u.events.size());
                return ok(properties);
            case "currency-service-api/api/myViewPopUps":
                JSONObject popUps = new JSONObject();
                popUps.put("show", ab(u, path));
                return ok(popUps);
            default:
                return path.startsWith("currency-service-api/api/userTopic/") ? topic(path.substring(35), p, u) : null;
        }
    }

    private JSONObject topic(String action, JSONObject p, User u) {
        Topic t = topics.get(p.getLong("topicId"));
        switch (action) {
            case "getTopicList":
                JSONArray list = new JSONArray();
                for (Topic each : topics.values()) {
                    if (!p.containsKey("type") || each.type == p.getIntValue("type")) {
                        list.add(item(each, u, false));
                    }
                }
                JSONObject records = new JSONObject();
                records.put("topicRecordList", list);
                return ok(records);
            case "pubTopic":
                if (p.getString("content") == null || p.getString("content").isEmpty()) {
                    return envelope(BAD_REQUEST, "content is empty", null);
                }
                t = new Topic();
                t.topicId = ids.incrementAndGet();
                t.pubUserId = u.id;
                t.type = p.getIntValue("type");
                t.content = p.getString("content");
                topics.put(t.topicId, t);
                return ok(item(t, u, true));
            case "follow":
                long followed = p.getLongValue("followedId");
                if (followed == u.id) {
                    return envelope(BAD_REQUEST, "cannot follow oneself", null);
                }
                if (p.getIntValue("funFollow") == 0) {
                    u.following.add(followed);
                } else {
                    u.following.remove(followed);
                }
                return ok(u.following.contains(followed));
            default:
                break;
        }
        if (t == null) {
            return envelope(BAD_REQUEST, "no such topic", null);
        }
        switch (action) {
            case "topicDetails":
                return ok(item(t, u, true));
            case "likeOrUnlike":
                boolean like = p.getIntValue("likeUnLike") == 0;
                if (like ? u.liked.add(t.topicId) : u.liked.remove(t.topicId)) {
                    t.likeCount += like ? 1 : -1;
                }
                return ok(t.likeCount);
            case "commentTopic":
                t.comments.add(p.getString("topicComment"));
                return ok(t.comments.size());
            default:
                return null;
        }
    }

    private JSONObject item(Topic t, User u, boolean withComments) {
        JSONObject o = new JSONObject();
        o.put("topicId", t.topicId);
        o.put("pubUserId", t.pubUserId);
        o.put("type", t.type);
        o.put("content", t.content);
        o.put("likeCount", t.likeCount);
        o.put("liked", u.liked.contains(t.topicId));
        o.put("followed", u.following.contains(t.pubUserId));
        o.put("commentCount", t.comments.size());
        if (withComments) {
            o.put("comments", t.comments);
        }
        return o;
    }

    private boolean ab(User u, String test) {
        return u.ab.computeIfAbsent(test, k -> ((u.id + k.hashCode()) & 1) == 1);
    }

    private JSONObject signInfo(User u, LocalDate today) {
        JSONObject o = coins(u, 0);
        o.put("todaySign", u.signDays.contains(today));
        o.put("signDays", u.signDays.size());
        o.put("signRemind", u.signRemind);
        return o;
    }

    private static JSONObject coins(User u, int change) {
        JSONObject o = new JSONObject();
        o.put("coin", u.coin);
        o.put("change", change);
        return o;
    }

    private User user(String token) {
        return users.computeIfAbsent(token, k -> {
            User u = new User();
            u.id = ids.incrementAndGet();
            return u;
        });
    }

    private static JSONObject params(HttpExchange ex) throws IOException {
        JSONObject p = new JSONObject();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                p.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(body);
        }
        String text = body.toString("UTF-8").trim();
        if (text.startsWith("{")) {
            p.putAll(JSON.parseObject(text));
        }
        return p;
    }

    private static JSONObject ok(Object data) {
        return envelope(OK, "ok", data);
    }

    private static JSONObject envelope(int code, String msg, Object data) {
        JSONObject o = new JSONObject();
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        return o;
    }
}
