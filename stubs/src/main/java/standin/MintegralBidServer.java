// Not Mintegral's bid server, which can't be had: like ZhikeAdServer for the in-house ad server, a plain stand-in.
// A loopback HTTP server in this process, started on first use on a free port. A bid request (an OpenRTB
// BidRequest posted to bidUrl()) gets one bid: a token, a price between MIN_PRICE and MAX_PRICE, and win and
// loss notice addresses on this server; an empty ad code id (the impression's tag id) gets an error code.
// Each bid takes one notice, which is kept.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;

public final class MintegralBidServer {

    public static final double MIN_PRICE = 1;
    public static final double MAX_PRICE = 100;

    private static final List<String> NOTICES = new CopyOnWriteArrayList<>();
    /** The tokens of the bids whose notice has not come yet. */
    private static final Set<String> OPEN_BIDS = ConcurrentHashMap.newKeySet();
    private static String base;

    private MintegralBidServer() {
    }

    /** The address bid requests are posted to (the server starts on first use). */
    public static synchronized String bidUrl() throws IOException {
        if (base == null) {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/", MintegralBidServer::handle);
            http.start();
            base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        }
        return base + "bid";
    }

    /** The notices received, oldest first: "win TOKEN" or "loss TOKEN". */
    public static List<String> notices() {
        return NOTICES;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getQuery();
        String token = query == null ? "" : query.substring(query.indexOf('=') + 1);
        int status = 200;
        String answer;
        if (path.equals("/bid")) {
            answer = bid(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).toJSONString();
        } else if ((path.equals("/win") || path.equals("/loss")) && OPEN_BIDS.remove(token)) {
            NOTICES.add(path.substring(1) + " " + token);
            answer = "ok";
        } else {
            status = 404;
            answer = "no open bid";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static JSONObject bid(String request) {
        JSONObject answer = new JSONObject();
        JSONArray impressions = JSON.parseObject(request).getJSONArray("imp");
        String tagId = impressions == null || impressions.isEmpty() ? null : impressions.getJSONObject(0).getString("tagid");
        if (tagId == null || tagId.isEmpty()) {
            answer.put("errorCode", String.valueOf(BlankAd.NO_UNIT));
            return answer;
        }
        String token = UUID.randomUUID().toString();
        OPEN_BIDS.add(token);
        JSONObject price = new JSONObject();
        price.put("price", String.format(Locale.US, "%.2f", ThreadLocalRandom.current().nextDouble(MIN_PRICE, MAX_PRICE)));
        price.put("winUrl", base + "win?token=" + token);
        price.put("lossUrl", base + "loss?token=" + token);
        JSONObject item = new JSONObject();
        item.put("prices", new JSONArray(Collections.singletonList(price)));
        answer.put("bidToken", token);
        answer.put("bidItems", new JSONArray(Collections.singletonList(item)));
        return answer;
    }
}
