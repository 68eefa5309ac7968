/*
 * Serves the user's plates, coupons, parking payments and month cards from the stub's in-memory
 * tables, reading orders and fees through HomeApi. Order/CreateParkOrder only creates a pay order
 * through s.payOrder; the parking order itself changes in the onPaid("park") handler. That handler
 * adds the paid amount to alreadyPayment and, when a coupon was used, marks the coupon used and
 * adds its value to couponsValue, both of which HomeApi.fee then subtracts. Coupons in userCoupons
 * come either from park QR codes, whose dates are looked up in parkCoupons, or from shop claims,
 * whose dates are stored on the row. Expiry compares useEndTime with the current time as strings
 * in the same pattern. A time coupon's value is in minutes: a 90-minute coupon at price 5 gives
 * ceil(1.5) × 5 = 10, capped at the fee.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own things: plates, shop coupons claimed for a plate, coupons per park (used or
 * unused; table userCoupons), paying a parking order (with a coupon or without) and month cards
 * (table monthCards).
 */
class OrderApi {

    static void register(StubServer s) {
        s.route("POST", "User/QueryCar", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject car : s.where("cars", "userId", s.user(req).getString("userId"))) {
                JSONObject row = new JSONObject(true);
                row.put("id", car.getString("id"));
                row.put("carNo", car.getString("carNo"));
                rows.add(row);
            }
            JSONObject data = new JSONObject();
            // A page when the app asks for one (the car list), else every plate (the plate picker).
            data.put("data", StubServer.page(rows, req.num("pageIndex", 1), req.num("pageSize", rows.size())));
            return StubServer.ok(data);
        });

        // A plate the user adds; each user holds a plate once.
        s.route("POST", "User/CreateCar", req -> {
            String userId = s.user(req).getString("userId");
            String carNo = req.str("carNo");
            if (carNo == null || carNo.isEmpty()) {
                return StubServer.answer(0, "车牌号不能为空");
            }
            for (JSONObject car : s.where("cars", "userId", userId)) {
                if (carNo.equals(car.getString("carNo"))) {
                    return StubServer.answer(0, "该车牌已绑定");
                }
            }
            JSONObject car = new JSONObject(true);
            car.put("id", s.nextId("cars"));
            car.put("userId", userId);
            car.put("carNo", carNo);
            car.put("isEnergy", req.body.getBooleanValue("isEnergy"));
            s.table("cars").add(car);
            return StubServer.answer(10000, "绑定成功");
        });

        s.route("POST", "User/RemoveCar", req -> {
            for (JSONObject car : s.where("cars", "id", req.str("UserCarId"))) {
                if (car.getString("userId").equals(s.user(req).getString("userId"))) {
                    s.table("cars").remove(car);
                    return StubServer.answer(10000, "删除成功");
                }
            }
            return StubServer.answer(0, "车辆不存在");
        });

        // The coupon a shop's claim QR code gives (shopStock, see ShopApi): a time coupon's value in
        // hours; the unit is the shop that gives it.
        s.route("POST", "ShopCoupon/GetShopCoupon", req -> {
            JSONObject stock = s.first("shopStock", "qrCodeNumber", req.str("number"));
            if (stock == null) {
                return StubServer.answer(0, "优惠券不存在");
            }
            JSONObject kind = s.first("shopCoupons", "id", stock.getString("couponId"));
            JSONObject data = new JSONObject(true);
            data.put("couponType", kind.getIntValue("type"));
            data.put("couponName", kind.getString("name"));
            data.put("couponValue", kind.getIntValue("type") == 1 ? HomeApi.money(kind.getDoubleValue("value") / 60) : kind.getString("value"));
            data.put("couponUnit", s.first("shops", "id", stock.getString("shopId")).getString("shopName"));
            return StubServer.ok(data);
        });

        // One of the shop's coupons for a plate, once per plate: the caller then holds it for the
        // shop's park for 30 days.
        s.route("POST", "ShopCoupon/ReceiveCoupon", req -> {
            JSONObject stock = s.first("shopStock", "qrCodeNumber", req.str("coupon_number"));
            String carNo = req.str("car_plate_number");
            if (stock == null) {
                return StubServer.answer(0, "优惠券不存在");
            }
            for (JSONObject receipt : s.where("shopReceipts", "carNumber", carNo)) {
                if (receipt.getString("couponId").equals(stock.getString("couponId")) && receipt.getString("shopId").equals(stock.getString("shopId"))) {
                    return StubServer.answer(0, "该车辆已领取过该优惠券");
                }
            }
            if (stock.getIntValue("stock") <= 0) {
                return StubServer.answer(0, "优惠券已领完");
            }
            stock.put("stock", stock.getIntValue("stock") - 1);
            long now = System.currentTimeMillis() / 1000;
            JSONObject receipt = new JSONObject(true);
            receipt.put("id", s.nextId("shopReceipts"));
            receipt.put("shopId", stock.getString("shopId"));
            receipt.put("couponId", stock.getString("couponId"));
            receipt.put("userId", s.user(req).getString("userId"));
            receipt.put("carNumber", carNo);
            receipt.put("createDateTime", HomeApi.time("yyyy-MM-dd'T'HH:mm:ss", now));
            s.table("shopReceipts").add(receipt);
            JSONObject kind = s.first("shopCoupons", "id", stock.getString("couponId"));
            JSONObject mine = new JSONObject(true);
            mine.put("id", s.nextId("userCoupons"));
            mine.put("userId", s.user(req).getString("userId"));
            mine.put("parkId", s.first("shops", "id", stock.getString("shopId")).getString("parkId"));
            mine.put("name", kind.getString("name"));
            mine.put("couponType", kind.getIntValue("type"));
            mine.put("couponValue", kind.getString("value"));
            mine.put("useStartTime", HomeApi.time("yyyy-MM-dd'T'HH:mm:ss", now));
            mine.put("useEndTime", HomeApi.time("yyyy-MM-dd'T'HH:mm:ss", now + 30 * 86400));
            mine.put("used", false);
            s.table("userCoupons").add(mine);
            return StubServer.answer(10000, "领取成功");
        });

        s.route("POST", "UserCoupon/TotalCoupon", req -> {
            int total = 0;
            for (JSONObject mine : unused(s, req)) {
                if (!expired(s, mine)) {
                    total++;
                }
            }
            JSONObject data = new JSONObject();
            data.put("useTotal", total);
            return StubServer.ok(data);
        });

        // The unused coupons for the park; an expired one comes with the reason it can't be used.
        s.route("POST", "UserCoupon/SelectCoupon", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject mine : unused(s, req)) {
                JSONObject row = coupon(s, mine);
                row.put("couponValue", mine.getString("couponValue"));
                row.put("remark", expired(s, mine) ? "已过期" : "");
                rows.add(row);
            }
            return StubServer.ok(StubServer.page(rows, req.num("pageIndex", 1), req.num("pageSize", 10)));
        });

        // status 0: unused, 1: used.
        s.route("POST", "UserCoupon/Query", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject mine : s.where("userCoupons", "userId", s.user(req).getString("userId"))) {
                if (mine.getBooleanValue("used") == (req.num("status", 0) == 1)) {
                    rows.add(coupon(s, mine));
                }
            }
            return StubServer.ok(StubServer.page(rows, req.num("pageIndex", 1), req.num("pageSize", 10)));
        });

        // A parking order to pay: what the stay costs now, less the picked coupon. A roadside one
        // (AccountApi's roadsideUsages): by the started hour after 15 free minutes.
        s.route("POST", "Order/CreateParkOrder", req -> {
            if ("roadside".equals(req.str("type"))) {
                JSONObject usage = s.first("roadsideUsages", "orderId", req.str("orderID"));
                if (usage == null || "已支付".equals(usage.getString("reserveStateName"))) {
                    return StubServer.answer(0, "订单不存在或已支付");
                }
                long minutes = ((usage.containsKey("end") ? usage.getLongValue("end") : System.currentTimeMillis() / 1000) - usage.getLongValue("start")) / 60;
                JSONObject pay = s.payOrder("roadside", s.user(req).getString("userId"),
                        HomeApi.money(minutes > 15 ? Math.ceil(minutes / 60.0) * usage.getDoubleValue("price") : 0), new JSONObject().fluentPut("orderID", req.str("orderID")));
                return StubServer.ok(new JSONObject(true).fluentPut("orderNo", pay.getString("orderNo")).fluentPut("amount", pay.getString("amount")));
            }
            JSONObject order = s.first("orders", "id", req.str("orderID"));
            if (order == null || order.get("outTime") != null) {
                return StubServer.answer(0, "订单不存在或车辆已出场");
            }
            double fee = HomeApi.fee(s, order);
            double discount = 0;
            String couponCode = req.str("couponCode");
            if (couponCode != null) {
                JSONObject mine = s.first("userCoupons", "id", couponCode);
                if (mine == null || mine.getBooleanValue("used") || expired(s, mine)
                        || !mine.getString("userId").equals(s.user(req).getString("userId"))
                        || !mine.getString("parkId").equals(order.getString("parkId"))) {
                    return StubServer.answer(0, "优惠券不可用");
                }
                JSONObject park = s.first("parks", "id", order.getString("parkId"));
                int type = mine.getIntValue("couponType");
                double value = mine.getDoubleValue("couponValue");
                discount = Math.min(fee, type == 0 ? fee : type == 1 ? Math.ceil(value / 60) * park.getDoubleValue("price") : value);
            } else if (fee == 0) {
                return StubServer.answer(0, "当前费用为0,无需支付");
            }
            JSONObject details = new JSONObject(true);
            details.put("orderID", order.getString("id"));
            details.put("couponCode", couponCode);
            details.put("couponsValue", HomeApi.money(discount));
            JSONObject pay = s.payOrder("park", s.user(req).getString("userId"), HomeApi.money(fee - discount), details);
            JSONObject data = new JSONObject(true);
            data.put("orderNo", pay.getString("orderNo"));
            data.put("amount", pay.getString("amount"));
            return StubServer.ok(data);
        });

        s.onPaid("park", pay -> {
            JSONObject order = s.first("orders", "id", pay.getString("orderID"));
            order.put("alreadyPayment", HomeApi.money(order.getDoubleValue("alreadyPayment") + pay.getDoubleValue("amount")));
            if (pay.getString("couponCode") != null) {
                s.first("userCoupons", "id", pay.getString("couponCode")).put("used", true);
                order.put("couponCode", pay.getString("couponCode"));
                order.put("couponsValue", HomeApi.money(order.getDoubleValue("couponsValue") + pay.getDoubleValue("couponsValue")));
            }
        });

        s.route("POST", "User/QueryMonthlyCard", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject card : s.where("monthCards", "userId", s.user(req).getString("userId"))) {
                JSONObject row = (JSONObject) card.clone();
                row.put("parkName", s.first("parks", "id", card.getString("parkId")).getString("parkName"));
                rows.add(row);
            }
            return StubServer.ok(rows);
        });
    }

    /** The caller's unused coupons for the park asked for (parkId). */
    private static List<JSONObject> unused(StubServer s, StubServer.Req req) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject mine : s.where("userCoupons", "userId", s.user(req).getString("userId"))) {
            if (!mine.getBooleanValue("used") && mine.getString("parkId").equals(req.str("parkId"))) {
                rows.add(mine);
            }
        }
        return rows;
    }

    /** A coupon as the lists show it; one taken from a park's QR code gets its name and dates there. */
    private static JSONObject coupon(StubServer s, JSONObject mine) {
        JSONObject source = mine.containsKey("parkCouponId") ? s.first("parkCoupons", "id", mine.getString("parkCouponId")) : mine;
        String[] names = {"免费停车券", "时长券", "现金券"};
        JSONObject row = new JSONObject(true);
        row.put("code", mine.getString("id"));
        row.put("name", source.containsKey("name") ? source.getString("name") : names[mine.getIntValue("couponType")]);
        row.put("couponType", mine.getIntValue("couponType"));
        row.put("parkName", s.first("parks", "id", mine.getString("parkId")).getString("parkName"));
        row.put("useStartTime", source.getString("useStartTime"));
        row.put("useEndTime", source.getString("useEndTime"));
        return row;
    }

    private static boolean expired(StubServer s, JSONObject mine) {
        String end = coupon(s, mine).getString("useEndTime");
        return end.compareTo(HomeApi.time("yyyy-MM-dd'T'HH:mm:ss", System.currentTimeMillis() / 1000)) < 0;
    }
}
