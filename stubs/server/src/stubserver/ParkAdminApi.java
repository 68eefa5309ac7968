package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Park administration: binding a park to its admin, the park's claim coupons, its registered cars,
 * its car owners, and its entry and exit records (the "orders" of cars in the park).
 */
class ParkAdminApi {

    static void register(StubServer s) {
        for (int i = 0; i < s.table("orders").size(); i++) {
            JSONObject order = s.table("orders").getJSONObject(i);
            if (order.containsKey("outMinutesAgo")) {
                order.put("outTime", System.currentTimeMillis() / 1000 - 60L * order.getIntValue("outMinutesAgo"));
            }
        }

        // The caller (by mobile) becomes an admin of the park numbered parkNumber.
        s.route("POST", "Park/ParkAdminBindings", req -> {
            JSONObject refused = checkCode(s, req);
            if (refused != null) {
                return refused;
            }
            JSONObject user = s.user(req);
            if (admin(s, user.getString("userId"), req.str("parkNumber")) != null) {
                return StubServer.answer(0, "您已绑定该车场");
            }
            JSONObject admin = new JSONObject(true);
            admin.put("userId", user.getString("userId"));
            admin.put("parkId", req.str("parkNumber"));
            s.table("parkAdmins").add(admin);
            user.put("bindingPark", true);
            return StubServer.answer(10000, "绑定成功");
        });

        s.route("POST", "Park/ParkAdminUnbind", req -> {
            JSONObject refused = checkCode(s, req);
            if (refused != null) {
                return refused;
            }
            JSONObject user = s.user(req);
            JSONObject admin = admin(s, user.getString("userId"), req.str("parkNumber"));
            if (admin == null) {
                return StubServer.answer(0, "您未绑定该车场");
            }
            s.table("parkAdmins").remove(admin);
            user.put("bindingPark", !s.where("parkAdmins", "userId", user.getString("userId")).isEmpty());
            return StubServer.answer(10000, "解绑成功");
        });

        s.route("POST", "ParkAdmin/QueryPark", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject admin : s.where("parkAdmins", "userId", s.user(req).getString("userId"))) {
                JSONObject row = new JSONObject(true);
                row.put("parkId", admin.getString("parkId"));
                row.put("parkName", s.first("parks", "id", admin.getString("parkId")).getString("parkName"));
                rows.add(row);
            }
            return StubServer.ok(rows);
        });

        // The claim QR text of the park's newest coupon that has any left: the home's scanner
        // reads type=parkCoupon and the id Coupon/ReciveCoupon takes.
        s.route("POST", "Coupon/GetCouponUrl", req -> {
            if (admin(s, s.user(req).getString("userId"), req.str("parkId")) == null) {
                return StubServer.answer(0, "您不是该车场管理员");
            }
            List<JSONObject> coupons = s.where("parkCoupons", "parkId", req.str("parkId"));
            Collections.reverse(coupons);
            for (JSONObject coupon : coupons) {
                if (coupon.getIntValue("stock") > 0) {
                    return StubServer.ok("http://" + req.host + "/Coupon/Receive?type=parkCoupon&id=" + coupon.getString("qrCodeNumber"));
                }
            }
            return StubServer.answer(0, "暂无可领取的优惠券");
        });

        s.route("POST", "ParkAdmin/QueryCoupons", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject coupon : s.where("parkCoupons", "parkId", req.str("parkId"))) {
                JSONObject row = (JSONObject) coupon.clone();
                row.put("number", coupon.getString("stock"));
                row.put("parkName", s.first("parks", "id", coupon.getString("parkId")).getString("parkName"));
                rows.add(0, row);
            }
            return StubServer.ok(StubServer.page(rows, req.num("pageIndex", 1), req.num("pageSize", 10)));
        });

        // A coupon of a park the caller manages; number is how many can be claimed.
        s.route("POST", "Coupon/CreateCoupon", req -> {
            if (admin(s, s.user(req).getString("userId"), req.str("parkId")) == null) {
                return StubServer.answer(0, "您不是该车场管理员");
            }
            JSONObject coupon = (JSONObject) req.body.clone();
            int id = s.nextId("parkCoupons");
            coupon.put("id", id);
            coupon.put("qrCodeNumber", "PC" + (1000 + id));
            coupon.put("stock", req.num("number", 0));
            for (String key : new String[]{"receiveStartTime", "receiveEndTime", "useStartTime", "useEndTime"}) {
                coupon.put(key, isoDate(req.str(key)));
            }
            s.table("parkCoupons").add(coupon);
            return StubServer.answer(10000, "添加成功");
        });

        // The cars registered in the caller's park, newest first.
        s.route("POST", "ParkAdmin/QueryCar", req -> {
            JSONObject admin = s.first("parkAdmins", "userId", s.user(req).getString("userId"));
            if (admin == null) {
                return StubServer.answer(0, "您还不是车场管理员");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject car : s.where("parkCars", "parkId", admin.getString("parkId"))) {
                JSONObject row = new JSONObject(true);
                row.put("id", car.getString("id"));
                row.put("carNumber", car.getString("carNumber"));
                for (JSONObject type : s.where("carTypes", "parkId", car.getString("parkId"))) {
                    if (type.getString("typeCode").equals(car.getString("typeCode"))) {
                        row.put("typeName", type.getString("typeName"));
                    }
                }
                row.put("startDateTime", isoDate(car.getString("startDate")));
                row.put("endDateTime", isoDate(car.getString("endDate")));
                rows.add(0, row);
            }
            return StubServer.ok(StubServer.page(rows, req.num("pageIndex", 1), req.num("pageSize", 10)));
        });

        s.route("POST", "ParkAdmin/RemoveParkCar", req -> {
            JSONObject car = parkCar(s, req);
            if (car == null) {
                return StubServer.answer(0, "车辆不存在");
            }
            s.table("parkCars").remove(car);
            return StubServer.answer(10000, "删除成功");
        });

        s.route("POST", "ParkAdmin/EditParkCar", req -> {
            JSONObject car = parkCar(s, req);
            if (car == null) {
                return StubServer.answer(0, "车辆不存在");
            }
            for (JSONObject other : s.where("parkCars", "carNumber", req.str("carNumber"))) {
                if (other != car && other.getString("parkId").equals(car.getString("parkId"))) {
                    return StubServer.answer(0, "该车辆已存在");
                }
            }
            car.putAll(req.body);
            return StubServer.answer(10000, "修改成功");
        });

        // The park's owners whose name, phone or plates contain content, a page at a time.
        s.route("POST", "Owner/Query", req -> {
            String content = req.str("content") == null ? "" : req.str("content");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject owner : s.where("owners", "parkId", req.str("parkId"))) {
                if (owner.getString("name").contains(content) || owner.getString("tel").contains(content)
                        || owner.getString("cars").contains(content)) {
                    rows.add(owner);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("total", rows.size());
            data.put("data", StubServer.page(rows, req.num("pageIndex", 1), req.num("pageSize", 10)));
            return StubServer.ok(data);
        });

        s.route("POST", "Owner/Create", req -> {
            JSONObject owner = new JSONObject(true);
            int mId = 0;
            for (int i = 0; i < s.table("owners").size(); i++) {
                mId = Math.max(mId, s.table("owners").getJSONObject(i).getIntValue("mId"));
            }
            owner.put("mId", String.valueOf(mId + 1));
            owner.put("parkId", req.str("parkId"));
            JSONObject refused = saveOwner(s, req, owner);
            if (refused == null) {
                s.table("owners").add(owner);
            }
            return refused != null ? refused : StubServer.answer(10000, "添加成功");
        });

        s.route("POST", "Owner/Edit", req -> {
            JSONObject owner = owner(s, req);
            if (owner == null) {
                return StubServer.answer(0, "车主不存在");
            }
            JSONObject refused = saveOwner(s, req, owner);
            return refused != null ? refused : StubServer.answer(10000, "修改成功");
        });

        s.route("POST", "Owner/Remove", req -> {
            JSONObject owner = owner(s, req);
            if (owner == null) {
                return StubServer.answer(0, "车主不存在");
            }
            s.table("owners").remove(owner);
            return StubServer.answer(10000, "删除成功");
        });

        // Cars that entered the park, newest first.
        s.route("POST", "ParkInOut/QueryParkIn", req -> StubServer.ok(records(s, req, "inTime")));

        // Cars that left the park, the latest first.
        s.route("POST", "ParkInOut/QueryParkOut", req -> StubServer.ok(records(s, req, "outTime")));
    }

    /** The caller's SMS code must be the last one sent to the mobile, and the park must exist. */
    private static JSONObject checkCode(StubServer s, StubServer.Req req) {
        JSONObject code = s.first("smsCodes", "mobile", req.str("mobile"));
        if (code == null || !code.getString("code").equals(req.str("mobileCode"))) {
            return StubServer.answer(0, "验证码错误");
        }
        if (s.first("parks", "id", req.str("parkNumber")) == null) {
            return StubServer.answer(0, "车场编号不存在");
        }
        s.table("smsCodes").remove(code);
        return null;
    }

    private static JSONObject admin(StubServer s, String userId, String parkId) {
        for (JSONObject admin : s.where("parkAdmins", "userId", userId)) {
            if (admin.getString("parkId").equals(parkId)) {
                return admin;
            }
        }
        return null;
    }

    /** The car of the id in a park the caller manages. */
    private static JSONObject parkCar(StubServer s, StubServer.Req req) {
        JSONObject car = s.first("parkCars", "id", req.str("id"));
        return car == null || admin(s, s.user(req).getString("userId"), car.getString("parkId")) == null ? null : car;
    }

    private static JSONObject owner(StubServer s, StubServer.Req req) {
        for (JSONObject owner : s.where("owners", "mId", req.str("mId"))) {
            if (owner.getString("parkId").equals(req.str("parkId"))) {
                return owner;
            }
        }
        return null;
    }

    /** Writes the form onto the owner, or answers why not: the type must be the park's, a plate no other owner's. */
    private static JSONObject saveOwner(StubServer s, StubServer.Req req, JSONObject owner) {
        JSONObject type = null;
        for (JSONObject row : s.where("carTypes", "carTypeId", req.str("carTypeId"))) {
            if (row.getString("parkId").equals(owner.getString("parkId"))) {
                type = row;
            }
        }
        if (type == null) {
            return StubServer.answer(0, "车辆类型不存在");
        }
        JSONArray cars = req.body.getJSONArray("cars");
        for (JSONObject other : s.where("owners", "parkId", owner.getString("parkId"))) {
            for (int i = 0; other != owner && i < cars.size(); i++) {
                if (("," + other.getString("cars") + ",").contains("," + cars.getString(i) + ",")) {
                    return StubServer.answer(0, "车牌" + cars.getString(i) + "已登记");
                }
            }
        }
        owner.put("name", req.str("name"));
        owner.put("tel", req.str("tel"));
        owner.put("typeId", type.getString("carTypeId"));
        owner.put("typeCode", type.getString("typeCode"));
        owner.put("lot", req.str("lot"));
        // A typed backend keeps an unset date as its minimum date-time.
        owner.put("startTime", isoDate(req.str("startTime")).replaceFirst("^$", "0001-01-01T00:00:00"));
        owner.put("endTime", isoDate(req.str("endTime")).replaceFirst("^$", "0001-01-01T00:00:00"));
        owner.put("cars", String.join(",", cars.toJavaList(String.class)));
        owner.put("remark", req.str("remark"));
        return null;
    }

    /** A page of the park's orders that have the time, latest first, with the times as text. */
    private static List<JSONObject> records(StubServer s, StubServer.Req req, String time) {
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject order : s.where("orders", "parkId", req.str("parkId"))) {
            if (order.get(time) != null) {
                orders.add(order);
            }
        }
        orders.sort(Comparator.comparingLong(order -> -order.getLongValue(time)));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : StubServer.page(orders, req.num("pageIndex", 1), req.num("pageSize", 10))) {
            JSONObject row = new JSONObject(true);
            row.put("carNo", order.getString("carNo"));
            row.put("inTime", HomeApi.time("yyyy-MM-dd HH:mm:ss", order.getLongValue("inTime")));
            if (order.get("outTime") != null) {
                row.put("outTime", HomeApi.time("yyyy-MM-dd HH:mm:ss", order.getLongValue("outTime")));
            }
            rows.add(row);
        }
        return rows;
    }

    /** "yyyy年MM月dd日" or "yyyy-MM-dd" as "yyyy-MM-ddT00:00:00"; empty stays empty. */
    private static String isoDate(String date) {
        return date == null || date.isEmpty() ? "" : date.replaceAll("(\\d+)年(\\d+)月(\\d+)日", "$1-$2-$3") + "T00:00:00";
    }
}
