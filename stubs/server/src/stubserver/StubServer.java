package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend server (not available here). A small HTTP server on this
 * machine that keeps its state in memory, seeded from seed.json beside it, answers every path the
 * app calls in the shapes the app's beans read (code 10000 is success), computes each answer from
 * its state and the request, and keeps what the app creates. The caller is named by the "userId"
 * header. Run: StubServer.main(port).
 */
public class StubServer {

    /** One call the app made. */
    public static class Req {
        public String method;
        public String path;
        public Map<String, String> query = new HashMap<>();
        public String userId;
        public JSONObject body = new JSONObject();
        public byte[] raw = new byte[0];
        public String contentType;
        public String host;

        public String str(String key) {
            Object value = body.containsKey(key) ? body.get(key) : query.get(key);
            return value == null ? null : String.valueOf(value);
        }

        public int num(String key, int fallback) {
            String value = str(key);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }
    }

    /** A file answered as it is (images). */
    public static class Bytes {
        final String type;
        final byte[] data;

        public Bytes(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    public interface Route {
        Object answer(Req req);
    }

    /** What paying an order of one kind does. */
    public interface Paid {
        void paid(JSONObject order);
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Paid> paidActions = new HashMap<>();
    private final List<Req> received = new ArrayList<>();
    private int inFlight;
    private long lastCall;
    /** The state: named tables of JSON rows, seeded from seed.json. */
    public final JSONObject db;
    /** Files by path (images the app shows, uploads it makes). */
    public final Map<String, Bytes> files = new HashMap<>();

    public StubServer(int port) throws IOException {
        db = JSON.parseObject(new String(read(StubServer.class.getResourceAsStream("/seed.json")), StandardCharsets.UTF_8));
        for (Object name : db.getJSONArray("images")) {
            files.put("Images/" + name, new Bytes("image/png", read(StubServer.class.getResourceAsStream("/images/" + name))));
        }
        CommonApi.register(this);
        HomeApi.register(this);
        ReportApi.register(this);
        CameraApi.register(this);
        ShopApi.register(this);
        AccountApi.register(this);
        OrderApi.register(this);
        ParkAdminApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(Integer.parseInt(args[0]));
        server.start();
        System.out.println("Stub server on 127.0.0.1:" + args[0]);
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** method is GET or POST; path as the app names it, without the leading slash. */
    public void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /** What paying an order of this kind does (see payOrder). */
    public void onPaid(String kind, Paid action) {
        paidActions.put(kind, action);
    }

    void paid(JSONObject order) {
        paidActions.get(order.getString("kind")).paid(order);
    }

    /**
     * A new order for the payment service: orderNo and amount go to the app, which pays it and
     * reports it with Order/PaymentNotice; then the kind's onPaid action runs. details stay on it.
     */
    public JSONObject payOrder(String kind, String userId, String amount, JSONObject details) {
        JSONObject order = new JSONObject(true);
        order.putAll(details);
        order.put("orderNo", "PAY" + (10000 + table("payOrders").size() + 1));
        order.put("kind", kind);
        order.put("userId", userId);
        order.put("amount", amount);
        order.put("paid", false);
        table("payOrders").add(order);
        return order;
    }

    /** What the app sent to a path, oldest first. */
    public synchronized List<Req> received(String path) {
        List<Req> list = new ArrayList<>();
        for (Req req : received) {
            if (req.path.equals(path)) {
                list.add(req);
            }
        }
        return list;
    }

    /** Milliseconds since the last call ended, or 0 while one is being answered. */
    public synchronized long quietFor() {
        return inFlight > 0 ? 0 : System.currentTimeMillis() - lastCall;
    }

    // ---- helpers for the routes ----

    public JSONArray table(String name) {
        JSONArray table = db.getJSONArray(name);
        if (table == null) {
            table = new JSONArray();
            db.put(name, table);
        }
        return table;
    }

    /** Rows of a table whose field equals the value (compared as text). */
    public List<JSONObject> where(String table, String field, Object value) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < table(table).size(); i++) {
            JSONObject row = table(table).getJSONObject(i);
            if (value != null && String.valueOf(value).equals(row.getString(field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    public JSONObject first(String table, String field, Object value) {
        List<JSONObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The caller, by the userId header (or a userId / mobile in the body). */
    public JSONObject user(Req req) {
        JSONObject user = first("users", "userId", req.userId != null ? req.userId : req.str("userId"));
        return user != null ? user : first("users", "userName", req.str("mobile"));
    }

    /** The next id of a table: one more than the largest numeric "id" there. */
    public int nextId(String table) {
        int max = 0;
        for (int i = 0; i < table(table).size(); i++) {
            max = Math.max(max, table(table).getJSONObject(i).getIntValue("id"));
        }
        return max + 1;
    }

    public static JSONObject ok(Object data) {
        JSONObject answer = answer(10000, "成功");
        answer.put("data", data);
        return answer;
    }

    public static JSONObject answer(int code, String message) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", code);
        answer.put("message", message);
        return answer;
    }

    /** A page of rows: pageIndex from 1. */
    public static <T> List<T> page(List<T> rows, int pageIndex, int pageSize) {
        int from = Math.min(rows.size(), Math.max(0, (pageIndex - 1) * pageSize));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        synchronized (this) {
            inFlight++;
        }
        try {
            Req req = new Req();
            req.method = exchange.getRequestMethod();
            req.path = exchange.getRequestURI().getPath().substring(1);
            req.userId = exchange.getRequestHeaders().getFirst("userId");
            req.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            req.host = exchange.getRequestHeaders().getFirst("Host");
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    req.query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
            req.raw = read(exchange.getRequestBody());
            if (req.contentType != null && req.contentType.startsWith("application/json") && req.raw.length > 0) {
                req.body = JSON.parseObject(new String(req.raw, StandardCharsets.UTF_8));
            }
            Object answer;
            String type = "application/json;charset=utf-8";
            int status = 200;
            synchronized (this) {
                received.add(req);
                Bytes file = "GET".equals(req.method) ? files.get(req.path) : null;
                Route route = routes.get(req.method + " " + req.path);
                if (file != null) {
                    answer = file.data;
                    type = file.type;
                } else if (route != null) {
                    answer = route.answer(req);
                } else {
                    status = 404;
                    answer = answer(404, "no such path: " + req.path);
                }
            }
            byte[] bytes = answer instanceof byte[] ? (byte[]) answer
                    : JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
            synchronized (this) {
                inFlight--;
                lastCall = System.currentTimeMillis();
            }
        }
    }

    static byte[] read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
