package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Calls that several parts of the app share: SMS codes, the parks and shops a user manages, a
 * park's car types, park cars, the order of a plate, and paying orders.
 */
class CommonApi {

    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        // A new six-digit code for the phone; the last one sent is the one that counts.
        s.route("POST", "Sms/SendSms", req -> {
            String mobile = req.str("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return StubServer.answer(0, "手机号格式不正确");
            }
            s.table("smsCodes").removeAll(s.where("smsCodes", "mobile", mobile));
            JSONObject code = new JSONObject(true);
            code.put("mobile", mobile);
            code.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
            s.table("smsCodes").add(code);
            return StubServer.answer(10000, "验证码已发送");
        });

        s.route("POST", "User/QueryAdminByUser", req -> {
            String userId = s.user(req).getString("userId");
            JSONObject data = new JSONObject(true);
            data.put("park", keyValues(s, "parkAdmins", userId, "parkId", "parks", "parkName"));
            data.put("merchants", keyValues(s, "shopAdmins", userId, "shopId", "shops", "shopName"));
            return StubServer.ok(data);
        });

        // The first park the user manages.
        s.route("POST", "User/RefParkAdminInfo", req -> {
            JSONObject admin = s.first("parkAdmins", "userId", s.user(req).getString("userId"));
            if (admin == null) {
                return StubServer.answer(0, "您还不是车场管理员");
            }
            JSONObject data = new JSONObject(true);
            data.put("parkId", admin.getString("parkId"));
            data.put("parkName", s.first("parks", "id", admin.getString("parkId")).getString("parkName"));
            return StubServer.ok(data);
        });

        s.route("POST", "Park/QueryCarType", req -> {
            JSONObject data = new JSONObject();
            data.put("data", s.where("carTypes", "parkId", req.str("parkId")));
            return StubServer.ok(data);
        });

        // A car the park registers (its dates and type as the form sends them).
        s.route("POST", "ParkAdmin/CreateParkCar", req -> {
            String carNumber = req.str("carNumber");
            if (carNumber == null || carNumber.isEmpty()) {
                return StubServer.answer(0, "车牌号不能为空");
            }
            if (req.str("orderID") != null) {
                return ReportApi.enter(s, req);
            }
            for (JSONObject car : s.where("parkCars", "carNumber", carNumber)) {
                if (car.getString("parkId").equals(req.str("parkId"))) {
                    return StubServer.answer(0, "该车辆已存在");
                }
            }
            JSONObject car = (JSONObject) req.body.clone();
            car.put("id", String.valueOf(s.nextId("parkCars")));
            s.table("parkCars").add(car);
            return StubServer.answer(10000, "添加成功");
        });

        // The order of a plate that is in a park, as the order screens parse it; without a plate
        // (the home's scan of an exit code sends none), the order the caller's last scan found.
        s.route("POST", "Park/GetOrder", req -> {
            JSONObject order = req.str("carNo") != null ? HomeApi.order(s, req.str("carNo")) : s.first("orders", "id", s.user(req).getString("scannedOrder"));
            return order == null ? StubServer.answer(0, "未查询到该车辆的停车记录") : StubServer.ok(HomeApi.orderText(s, order, null));
        });

        // The payment service reports an order paid: what it paid for takes effect.
        s.route("POST", "Order/PaymentNotice", req -> {
            JSONObject order = s.first("payOrders", "orderNo", req.str("orderNo"));
            if (order == null) {
                return StubServer.answer(0, "订单不存在");
            }
            if (order.getBooleanValue("paid")) {
                return StubServer.answer(0, "订单已支付");
            }
            order.put("paid", true);
            s.paid(order);
            return StubServer.answer(10000, "支付成功");
        });
    }

    /** key/value rows (id, name) of what the user administers. */
    private static List<JSONObject> keyValues(StubServer s, String admins, String userId, String idField, String table, String nameField) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject admin : s.where(admins, "userId", userId)) {
            JSONObject row = new JSONObject(true);
            row.put("key", admin.getString(idField));
            row.put("value", s.first(table, "id", admin.getString(idField)).getString(nameField));
            rows.add(row);
        }
        return rows;
    }
}
