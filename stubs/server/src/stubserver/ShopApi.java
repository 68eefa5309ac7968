package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shop administrators' calls: binding a shop, the coupons a shop can buy (table shopCoupons),
 * buying them (what a shop has bought and has left: shopStock; each purchase: shopPurchases), a
 * bought coupon's claim QR code, and the history of purchases and of claims (shopReceipts).
 */
class ShopApi {

    static void register(StubServer s) {
        s.route("POST", "Shop/ShopAdminBindings", req -> bind(s, req, true));
        s.route("POST", "Shop/ShopAdminUnbind", req -> bind(s, req, false));

        // The kinds a shop can buy, with how many of each the shop has left.
        s.route("POST", "Merchants/QueryCoupon", req -> {
            String shopId = shop(s, req);
            if (shopId == null) {
                return StubServer.answer(0, "您不是该商家的管理员");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (int i = 0; i < s.table("shopCoupons").size(); i++) {
                JSONObject row = (JSONObject) s.table("shopCoupons").getJSONObject(i).clone();
                row.put("number", stock(s, shopId, row.getString("id")));
                rows.add(row);
            }
            return list(rows.size(), rows);
        });

        // The same kinds for the user's first shop, in the order free, time (in hours), cash.
        s.route("POST", "User/QueryCoupon", req -> {
            String shopId = shop(s, req);
            if (shopId == null) {
                return StubServer.answer(0, "您还不是商家管理员");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (String type : new String[]{"0", "1", "2"}) {
                JSONObject kind = s.first("shopCoupons", "type", type);
                JSONObject row = new JSONObject(true);
                row.put("couponId", kind.getString("id"));
                row.put("name", kind.getString("name"));
                row.put("price", kind.getString("unitPrice"));
                row.put("number", stock(s, shopId, kind.getString("id")));
                row.put("value", "1".equals(type) ? HomeApi.money(kind.getDoubleValue("value") / 60) : kind.getString("value"));
                rows.add(row);
            }
            return list(rows.size(), rows);
        });

        // An order for number coupons of one kind, paid through the payment service.
        s.route("POST", "ShopCoupon/CreateShopOrder", req -> {
            JSONObject kind = s.first("shopCoupons", "id", req.str("couponId"));
            String shopId = shop(s, req);
            if (kind == null) {
                return StubServer.answer(0, "优惠券不存在");
            }
            if (shopId == null) {
                return StubServer.answer(0, "您不是该商家的管理员");
            }
            int number = req.num("number", 0);
            if (number < 1) {
                return StubServer.answer(0, "请输入购买数量");
            }
            JSONObject details = new JSONObject(true);
            details.put("shopId", shopId);
            details.put("couponId", kind.getString("id"));
            details.put("number", number);
            JSONObject order = s.payOrder("shop", s.user(req).getString("userId"),
                    HomeApi.money(number * kind.getDoubleValue("unitPrice")), details);
            JSONObject data = new JSONObject(true);
            data.put("orderNo", order.getString("orderNo"));
            data.put("amount", order.getString("amount"));
            return StubServer.ok(data);
        });

        s.onPaid("shop", order -> {
            String shopId = order.getString("shopId");
            String couponId = order.getString("couponId");
            JSONObject stock = stockRow(s, shopId, couponId);
            if (stock == null) {
                stock = new JSONObject(true);
                stock.put("id", s.nextId("shopStock"));
                stock.put("shopId", shopId);
                stock.put("couponId", couponId);
                stock.put("stock", 0);
                stock.put("qrCodeNumber", "SQ" + (1000 + stock.getIntValue("id")));
                s.table("shopStock").add(stock);
            }
            stock.put("stock", stock.getIntValue("stock") + order.getIntValue("number"));
            JSONObject purchase = new JSONObject(true);
            purchase.put("id", s.nextId("shopPurchases"));
            purchase.put("shopId", shopId);
            purchase.put("couponId", couponId);
            purchase.put("userId", order.getString("userId"));
            purchase.put("number", order.getIntValue("number"));
            purchase.put("amount", order.getString("amount"));
            purchase.put("time", HomeApi.time("yyyy-MM-dd'T'HH:mm:ss", System.currentTimeMillis() / 1000));
            s.table("shopPurchases").add(purchase);
        });

        // What a user scans to claim one of the shop's coupons of this kind (see MainNewActivity).
        s.route("POST", "ShopCoupon/GetCouponUrl", req -> {
            String shopId = shop(s, req);
            if (shopId == null) {
                return StubServer.answer(0, "您不是该商家的管理员");
            }
            JSONObject stock = stockRow(s, shopId, req.str("couponId"));
            if (stock == null || stock.getIntValue("stock") <= 0) {
                return StubServer.answer(0, "该优惠券已领完，请先购买");
            }
            return StubServer.ok("http://" + req.host + "/coupon?type=coupon&id=" + stock.getString("qrCodeNumber"));
        });

        // The shop's purchases, newest first (carNo: what was paid).
        s.route("POST", "Coupon/QueryReceiveHistory", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject purchase : newest(s, "shopPurchases", shop(s, req))) {
                JSONObject row = new JSONObject(true);
                row.put("name", s.first("shopCoupons", "id", purchase.getString("couponId")).getString("name"));
                row.put("receiveTime", purchase.getString("time"));
                row.put("number", purchase.getIntValue("number"));
                row.put("carNo", purchase.getString("amount") + "元");
                rows.add(row);
            }
            return list(rows.size(), StubServer.page(rows, req.num("pageIndex", 1), req.num("pageSize", 10)));
        });

        // The cars that claimed the shop's coupons, newest first.
        s.route("POST", "Shop/QueryReceive", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject receipt : newest(s, "shopReceipts", shop(s, req))) {
                JSONObject row = new JSONObject(true);
                row.put("carNumber", receipt.getString("carNumber"));
                row.put("createDateTime", receipt.getString("createDateTime"));
                row.put("typeName", s.first("shopCoupons", "id", receipt.getString("couponId")).getString("name"));
                row.put("unit", "张");
                row.put("number", "1");
                rows.add(row);
            }
            return StubServer.ok(StubServer.page(rows, req.num("pageIndex", 1), req.num("pageSize", 10)));
        });
    }

    /** Binds or unbinds the caller and a shop, with the SMS code the server sent to the phone. */
    private static JSONObject bind(StubServer s, StubServer.Req req, boolean bind) {
        JSONObject user = s.user(req);
        JSONObject code = s.first("smsCodes", "mobile", req.str("mobile"));
        if (code == null || !code.getString("code").equals(req.str("mobileCode"))) {
            return StubServer.answer(0, "验证码错误");
        }
        String shopId = req.str("shopNumber");
        if (s.first("shops", "id", shopId) == null) {
            return StubServer.answer(0, "商家编号不存在");
        }
        JSONObject admin = null;
        for (JSONObject row : s.where("shopAdmins", "userId", user.getString("userId"))) {
            if (shopId.equals(row.getString("shopId"))) {
                admin = row;
            }
        }
        if (bind == (admin != null)) {
            return StubServer.answer(0, bind ? "您已绑定该商家" : "您未绑定该商家");
        }
        s.table("smsCodes").remove(code);
        if (bind) {
            admin = new JSONObject(true);
            admin.put("userId", user.getString("userId"));
            admin.put("shopId", shopId);
            s.table("shopAdmins").add(admin);
        } else {
            s.table("shopAdmins").remove(admin);
        }
        user.put("bindingShop", !s.where("shopAdmins", "userId", user.getString("userId")).isEmpty());
        return StubServer.answer(10000, bind ? "绑定成功" : "解绑成功");
    }

    /** The shop the call is about: the shopId sent, or else the caller's first shop; null when the caller does not manage it. */
    private static String shop(StubServer s, StubServer.Req req) {
        String shopId = req.str("shopId");
        for (JSONObject admin : s.where("shopAdmins", "userId", s.user(req).getString("userId"))) {
            if (shopId == null || shopId.equals(admin.getString("shopId"))) {
                return admin.getString("shopId");
            }
        }
        return null;
    }

    private static JSONObject stockRow(StubServer s, String shopId, String couponId) {
        for (JSONObject row : s.where("shopStock", "shopId", shopId)) {
            if (row.getString("couponId").equals(couponId)) {
                return row;
            }
        }
        return null;
    }

    private static int stock(StubServer s, String shopId, String couponId) {
        JSONObject row = stockRow(s, shopId, couponId);
        return row == null ? 0 : row.getIntValue("stock");
    }

    /** A shop's rows of a table, the last added first. */
    private static List<JSONObject> newest(StubServer s, String table, String shopId) {
        List<JSONObject> rows = s.where(table, "shopId", shopId);
        Collections.reverse(rows);
        return rows;
    }

    /** data {total, data} as the coupon lists read it. */
    private static JSONObject list(int total, List<JSONObject> rows) {
        JSONObject data = new JSONObject(true);
        data.put("total", total);
        data.put("data", rows);
        return StubServer.ok(data);
    }
}
