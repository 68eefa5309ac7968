/*
 * Serves the home screen's routes from the stub server's in-memory tables and holds the order and
 * fee helpers that CommonApi and OrderApi also call. register first turns each seeded order's
 * inMinutesAgo into an epoch-second inTime, so each seeded car has been parked that many minutes
 * when the server starts. A current order is the first orders row for a plate that has no outTime.
 * fee charges started hours at the park's price once the stay passes the park's free minutes, less
 * alreadyPayment and couponsValue and never below zero: 125 minutes at price 5 with 15 free
 * minutes gives ceil(125/60) × 5 = 3 × 5 = 15. orderText wraps an order as a JSON text whose data
 * field is itself a JSON string. An exit QR scan stores the order it finds on the user row as
 * scannedOrder, which Park/GetOrder reads back when it is sent no plate.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The home's calls: the user's current parking orders, articles, scanned park QR codes and park
 * coupons. Also the order and fee of a parked car, which the order screens share.
 */
class HomeApi {

    static void register(StubServer s) {
        for (int i = 0; i < s.table("orders").size(); i++) {
            JSONObject order = s.table("orders").getJSONObject(i);
            order.put("inTime", System.currentTimeMillis() / 1000 - 60L * order.getIntValue("inMinutesAgo"));
        }

        // The user's cars that are in a park now.
        s.route("POST", "User/QueryCarByPark", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject order : currentOrders(s, s.user(req))) {
                JSONObject park = s.first("parks", "id", order.getString("parkId"));
                JSONObject row = new JSONObject(true);
                row.put("parkName", park.getString("parkName"));
                row.put("stateName", fee(s, order) > 0 ? "待支付" : "停车中");
                row.put("address", park.getString("address"));
                row.put("carNo", order.getString("carNo"));
                row.put("inTime", time("yyyy-MM-dd'T'HH:mm:ss", order.getLongValue("inTime")));
                rows.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("data", rows);
            return StubServer.ok(data);
        });

        // Articles, newest first, a page at a time; title filters when given.
        s.route("GET", "article/list", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (int i = 0; i < s.table("articles").size(); i++) {
                JSONObject article = s.table("articles").getJSONObject(i);
                String title = req.query.get("title");
                if (title == null || article.getString("title").contains(title)) {
                    rows.add(article(article, req));
                }
            }
            rows.sort(Comparator.comparingInt(a -> a.getIntValue("minutesAgo")));
            JSONObject data = new JSONObject();
            data.put("total", rows.size());
            data.put("records", StubServer.page(rows, req.num("page", 1), req.num("limit", 10)));
            return articleAnswer(data);
        });

        s.route("GET", "article", req -> {
            JSONObject article = s.first("articles", "id", req.query.get("id"));
            return article == null ? StubServer.answer(50000, "文章不存在") : articleAnswer(article(article, req));
        });

        // A scanned park QR code: an entrance lets the user's car in, an exit shows its order.
        s.route("POST", "QRCode/Query", req -> {
            JSONObject code = s.first("qrcodes", "id", req.str("id"));
            JSONObject user = s.user(req);
            if (code == null) {
                return StubServer.answer(0, "无效的二维码");
            }
            String parkId = code.getString("parkId");
            if ("in".equals(code.getString("type"))) {
                // The user's first car that is in no park enters.
                List<JSONObject> cars = s.where("cars", "userId", user.getString("userId"));
                cars.removeIf(car -> order(s, car.getString("carNo")) != null);
                if (cars.isEmpty()) {
                    return StubServer.answer(10002, "请先添加车牌");
                }
                JSONObject order = new JSONObject(true);
                order.put("id", "O" + (1000 + s.table("orders").size() + 1));
                order.put("parkId", parkId);
                order.put("carNo", cars.get(0).getString("carNo"));
                order.put("inTime", System.currentTimeMillis() / 1000);
                order.put("alreadyPayment", "0");
                order.put("channelID", code.getString("channelID"));
                s.table("orders").add(order);
                return StubServer.answer(10003, "入场成功");
            }
            for (JSONObject order : currentOrders(s, user)) {
                if (parkId.equals(order.getString("parkId"))) {
                    // Park/GetOrder without a plate answers the order the user's last scan found.
                    user.put("scannedOrder", order.getString("id"));
                    if (fee(s, order) == 0) {
                        order.put("outTime", System.currentTimeMillis() / 1000);
                    }
                    return StubServer.ok(orderText(s, order, code.getString("channelID")));
                }
            }
            return StubServer.answer(10001, "未查询到您的车辆，请输入车牌");
        });

        // A park coupon's QR code: the coupon goes to the user once while the park has any left.
        s.route("POST", "Coupon/ReciveCoupon", req -> {
            JSONObject coupon = s.first("parkCoupons", "qrCodeNumber", req.str("qrCodeNumber"));
            JSONObject user = s.user(req);
            if (coupon == null) {
                return StubServer.answer(0, "优惠券不存在");
            }
            for (JSONObject mine : s.where("userCoupons", "userId", user.getString("userId"))) {
                if (coupon.getString("id").equals(mine.getString("parkCouponId"))) {
                    return StubServer.answer(0, "您已领取过该优惠券");
                }
            }
            if (coupon.getIntValue("stock") <= 0) {
                return StubServer.answer(0, "优惠券已领完");
            }
            coupon.put("stock", coupon.getIntValue("stock") - 1);
            JSONObject mine = new JSONObject(true);
            mine.put("id", s.nextId("userCoupons"));
            mine.put("userId", user.getString("userId"));
            mine.put("parkCouponId", coupon.getString("id"));
            mine.put("parkId", coupon.getString("parkId"));
            mine.put("couponType", coupon.getIntValue("couponType"));
            mine.put("couponValue", coupon.getString("couponValue"));
            mine.put("used", false);
            s.table("userCoupons").add(mine);
            return StubServer.answer(10000, "领取成功");
        });

        s.route("POST", "Coupon/GetParkCoupon", req -> {
            JSONObject coupon = s.first("parkCoupons", "qrCodeNumber", req.str("qrCodeNumber"));
            return coupon == null ? StubServer.answer(0, "优惠券不存在") : StubServer.ok(coupon);
        });
    }

    /** The orders of the user's cars that have not left. */
    static List<JSONObject> currentOrders(StubServer s, JSONObject user) {
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject car : s.where("cars", "userId", user.getString("userId"))) {
            JSONObject order = order(s, car.getString("carNo"));
            if (order != null) {
                orders.add(order);
            }
        }
        return orders;
    }

    /** The order of a car that is in a park, or null. */
    static JSONObject order(StubServer s, String carNo) {
        for (JSONObject order : s.where("orders", "carNo", carNo)) {
            if (order.get("outTime") == null) {
                return order;
            }
        }
        return null;
    }

    /** What the stay costs now, less what was paid: whole hours at the park's price after its free minutes. */
    static double fee(StubServer s, JSONObject order) {
        JSONObject park = s.first("parks", "id", order.getString("parkId"));
        long minutes = (System.currentTimeMillis() / 1000 - order.getLongValue("inTime")) / 60;
        double total = minutes <= park.getIntValue("freeMinutes") ? 0 : Math.ceil(minutes / 60.0) * park.getDoubleValue("price");
        return Math.max(0, total - order.getDoubleValue("alreadyPayment") - order.getDoubleValue("couponsValue"));
    }

    /** The order as the order screens parse it: a JSON text whose "data" is a JSON text too. */
    static String orderText(StubServer s, JSONObject order, String channelID) {
        JSONObject park = s.first("parks", "id", order.getString("parkId"));
        long now = System.currentTimeMillis() / 1000;
        long inTime = order.getLongValue("inTime");
        double fee = fee(s, order);
        JSONObject data = new JSONObject(true);
        data.put("PlateNumber", order.getString("carNo"));
        data.put("channelID", channelID != null ? channelID : order.getString("channelID"));
        data.put("orderID", order.getString("id"));
        data.put("inTime", String.valueOf(inTime));
        data.put("freeOutTime", String.valueOf(inTime + 60L * park.getIntValue("freeMinutes")));
        data.put("maxOutTime", String.valueOf(now + 15 * 60));
        data.put("parkTime", (now - inTime) / 3600 + "小时" + (now - inTime) % 3600 / 60 + "分钟");
        data.put("parkName", park.getString("parkName"));
        data.put("parkNumber", park.getString("id"));
        data.put("queryTime", String.valueOf(now));
        data.put("queryType", fee == 0 ? "2" : "1");
        data.put("couponsValue", order.getString("couponsValue") == null ? "0" : order.getString("couponsValue"));
        data.put("remainTime", "15");
        data.put("alreadyPayment", order.getString("alreadyPayment"));
        data.put("stillNeedPayment", money(fee));
        data.put("usedDiscount", String.valueOf(order.getString("couponCode") != null));
        data.put("workStationID", 1);
        JSONObject text = new JSONObject(true);
        text.put("serviceName", "parking");
        text.put("uniqueKey", order.getString("id") + "-" + now);
        text.put("ver", 1);
        text.put("msgStr", "");
        text.put("result", 0);
        text.put("data", data.toJSONString());
        return text.toJSONString();
    }

    static String money(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.ROOT, "%.2f", value);
    }

    static String time(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    private static JSONObject article(JSONObject article, StubServer.Req req) {
        JSONObject row = (JSONObject) article.clone();
        int minutes = article.getIntValue("minutesAgo");
        row.put("hours", minutes < 60 ? minutes + "分钟前" : minutes < 1440 ? minutes / 60 + "小时前" : minutes / 1440 + "天前");
        row.put("createTime", time("yyyy-MM-dd HH:mm", System.currentTimeMillis() / 1000 - 60L * minutes));
        row.put("content", article.getString("content").replace("src=\"Images/", "src=\"http://" + req.host + "/Images/"));
        return row;
    }

    private static JSONObject articleAnswer(Object data) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", 20000);
        answer.put("msg", "成功");
        answer.put("data", data);
        return answer;
    }
}
