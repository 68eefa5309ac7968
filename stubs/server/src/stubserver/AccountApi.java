/*
 * Registers the account routes on a StubServer; each handler reads and changes the server's
 * in-memory JSON tables and answers code 10000 on success or 0 with a message. Most routes find
 * the caller through s.user(req), but the password and nickname routes look the account up by the
 * mobile they are sent. Paying is split in two: a route creates an order with s.payOrder under a
 * kind, and the s.onPaid callback for that kind holds what the paid order changes. register also
 * turns the seeded roadside times into absolute ones, so it must run before the roadside routes
 * are used.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The account's calls: registration, password and nickname, the wallet, parking records and
 * invoices, month-card renewal and its orders, roadside usages and parking spaces.
 */
class AccountApi {

    static void register(StubServer s) {
        // Seeded usages give their times as minutes before now, and they become epoch seconds
        // here: startMinutesAgo 90 with now 1,000,000 gives start 994,600. A usage with no
        // endMinutesAgo gets no end and counts as still running in ParkPlace/SearchUse.
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < s.table("roadsideUsages").size(); i++) {
            JSONObject usage = s.table("roadsideUsages").getJSONObject(i);
            usage.put("start", now - 60L * usage.getIntValue("startMinutesAgo"));
            if (usage.containsKey("endMinutesAgo")) {
                usage.put("end", now - 60L * usage.getIntValue("endMinutesAgo"));
            }
        }

        // Registration with the SMS code last sent to the phone.
        s.route("POST", "User/LoginAndRegister", req -> {
            // The code must match the first smsCodes row for the mobile, and it is removed only
            // after a successful registration, so a refused try leaves it usable. The new id grows
            // from the table size: with two users the new one gets 1003.
            String mobile = req.str("mobile");
            JSONObject code = s.first("smsCodes", "mobile", mobile);
            if (code == null || !code.getString("code").equals(req.str("code"))) {
                return StubServer.answer(0, "验证码错误");
            }
            if (s.first("users", "userName", mobile) != null) {
                return StubServer.answer(0, "该手机号已注册");
            }
            JSONObject user = new JSONObject(true);
            user.put("userId", String.valueOf(1000 + s.table("users").size() + 1));
            user.put("userName", mobile);
            user.put("nickName", mobile);
            user.put("password", req.str("password"));
            user.put("balance", "0.00");
            s.table("users").add(user);
            s.table("smsCodes").remove(code);
            return StubServer.answer(10000, "注册成功");
        });

        s.route("POST", "User/UpdatePassword", req -> {
            JSONObject user = s.first("users", "userName", req.str("mobile"));
            if (user == null) {
                return StubServer.answer(0, "该手机号未注册");
            }
            user.put("password", req.str("newPassword"));
            return StubServer.answer(10000, "修改成功");
        });

        s.route("POST", "User/EditInfo", req -> {
            JSONObject user = s.first("users", "userName", req.str("mobile"));
            if (user == null) {
                return StubServer.answer(0, "用户不存在");
            }
            user.put("nickName", req.str("nickName"));
            return StubServer.answer(10000, "修改成功");
        });

        s.route("POST", "User/GetPrice", req -> {
            JSONObject data = new JSONObject();
            data.put("balance", s.user(req).getString("balance"));
            return StubServer.ok(data);
        });

        // A top-up: paid through the payment service, then completed by User/CompleteInvest.
        s.route("POST", "User/CreateInvest", req -> {
            double amount;
            try {
                // A missing or malformed amount makes parseDouble throw (NullPointerException or
                // NumberFormatException) and becomes 0, so it is refused with the same message as
                // a zero or negative amount.
                amount = Double.parseDouble(req.str("amount"));
            } catch (RuntimeException e) {
                amount = 0;
            }
            if (amount <= 0) {
                return StubServer.answer(0, "请输入正确的充值金额");
            }
            return StubServer.ok(pay(s.payOrder("invest", s.user(req).getString("userId"), HomeApi.money(amount), new JSONObject())));
        });
        s.onPaid("invest", order -> {
            // The amount is added to the stored balance and written back with two decimals under
            // Locale.ROOT, so the separator is a dot: "12.50" plus 20 gives "32.50".
            JSONObject user = s.first("users", "userId", order.getString("userId"));
            user.put("balance", String.format(Locale.ROOT, "%.2f", user.getDoubleValue("balance") + order.getDoubleValue("amount")));
        });
        s.route("POST", "User/CompleteInvest", req -> {
            // Only an invest order can be completed here; the paid flag is set before s.paid runs,
            // so a second call for the same order is refused.
            JSONObject order = s.first("payOrders", "orderNo", req.str("orderNo"));
            if (order == null || !"invest".equals(order.getString("kind"))) {
                return StubServer.answer(0, "订单不存在");
            }
            if (order.getBooleanValue("paid")) {
                return StubServer.answer(0, "订单已支付");
            }
            order.put("paid", true);
            s.paid(order);
            return StubServer.answer(10000, "充值成功");
        });

        // Parking records (exits) of the user, and those not yet invoiced, a page at a time.
        s.route("POST", "User/QueryCarOutPark", req -> {
            List<JSONObject> rows = new ArrayList<>();
            // Every exit of the user comes back at once, unpaged, with only the park name and the
            // entry time.
            for (JSONObject record : s.where("parkRecords", "userId", s.user(req).getString("userId"))) {
                JSONObject row = new JSONObject(true);
                row.put("parkName", parkName(s, record));
                row.put("inTime", record.getString("inTime"));
                rows.add(row);
            }
            return list(rows);
        });
        s.route("POST", "Park/QueryInvoice", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject record : s.where("parkRecords", "userId", s.user(req).getString("userId"))) {
                // Invoiced records are left out; the entry time's space becomes a 'T', turning
                // "yyyy-MM-dd HH:mm:ss" into "yyyy-MM-ddTHH:mm:ss". Pages default to index 1 and
                // size 10.
                if (!record.getBooleanValue("invoiced")) {
                    JSONObject row = new JSONObject(true);
                    row.put("carNumber", record.getString("carNo"));
                    row.put("inTime", record.getString("inTime").replace(' ', 'T'));
                    row.put("parkName", parkName(s, record));
                    row.put("duration", record.getString("duration"));
                    row.put("price", record.getString("price"));
                    rows.add(row);
                }
            }
            return list(StubServer.page(rows, req.num("pageIndex", 1), req.num("pageSize", 10)));
        });
        s.route("POST", "Park/QueryInvioceHistory", req -> {
            List<JSONObject> rows = s.where("invoices", "userId", s.user(req).getString("userId"));
            return list(StubServer.page(rows, req.num("pageIndex", 1), req.num("pageSize", 10)));
        });

        // The user's month card now, and its end after renewing it for "monthly" months.
        s.route("POST", "VehicleInfo/QueryMonthDate", req -> {
            // postponeTime only previews the end after the requested months and leaves the card
            // unchanged; with monthly missing (0) it is the current end, or today for a card that
            // has run out.
            JSONObject card = s.first("monthCards", "userId", s.user(req).getString("userId"));
            if (card == null) {
                return StubServer.answer(0, "您还没有月卡");
            }
            JSONObject data = new JSONObject(true);
            data.put("parkId", card.getString("parkId"));
            data.put("parkName", parkName(s, card));
            data.put("carNo", card.getString("carNo"));
            data.put("endTime", card.getString("endTime"));
            data.put("postponeTime", postpone(card, req.num("monthly", 0)));
            return StubServer.ok(data);
        });
        s.route("GET", "Park/QueryMonthlyFee", req -> StubServer.ok(s.where("monthlyFees", "parkId", req.str("parkId"))));

        // A renewal order (kept in monthOrders, unpaid until the payment service reports it).
        s.route("POST", "Order/CreateMonthlyOrder", req -> {
            String userId = s.user(req).getString("userId");
            JSONObject card = s.first("monthCards", "userId", userId);
            if (card == null) {
                return StubServer.answer(0, "您还没有月卡");
            }
            // The request's monthly is compared as text with each fee row of the card's park; if
            // two rows match the last wins, and a missing value matches none and is refused.
            JSONObject fee = null;
            for (JSONObject row : s.where("monthlyFees", "parkId", card.getString("parkId"))) {
                if (row.getString("monthly").equals(req.str("monthly"))) {
                    fee = row;
                }
            }
            if (fee == null) {
                return StubServer.answer(0, "请选择续费时长");
            }
            // The pay order carries the card id and months for the monthly callback; the
            // monthOrders row mirrors it, tied to it by orderNo, with isPay false until that
            // callback runs.
            JSONObject details = new JSONObject(true);
            details.put("cardId", card.getString("id"));
            details.put("monthly", fee.getIntValue("monthly"));
            JSONObject order = s.payOrder("monthly", userId, fee.getString("price"), details);
            JSONObject monthOrder = new JSONObject(true);
            monthOrder.put("id", s.nextId("monthOrders"));
            monthOrder.put("userId", userId);
            monthOrder.put("parkId", card.getString("parkId"));
            monthOrder.put("cars", card.getString("carNo"));
            monthOrder.put("monthly", fee.getIntValue("monthly"));
            monthOrder.put("createTime", HomeApi.time("yyyy-MM-dd'T'HH:mm:ss", System.currentTimeMillis() / 1000));
            monthOrder.put("onPay", fee.getString("price"));
            monthOrder.put("isPay", false);
            monthOrder.put("orderNo", order.getString("orderNo"));
            s.table("monthOrders").add(monthOrder);
            return StubServer.ok(pay(order));
        });
        s.onPaid("monthly", order -> {
            // The card's end moves on by the ordered months from its end, or from today if it has
            // run out, and the renewal row with the same orderNo is marked paid.
            JSONObject card = s.first("monthCards", "id", order.getString("cardId"));
            card.put("endTime", postpone(card, order.getIntValue("monthly")));
            s.first("monthOrders", "orderNo", order.getString("orderNo")).put("isPay", true);
        });

        // The user's renewal orders, newest first, a page at a time.
        s.route("POST", "Owner/QueryMonthlyOrder", req -> {
            List<JSONObject> rows = new ArrayList<>();
            // Each row is cloned so adding parkName does not write into the stored order. New
            // orders are appended to the table, so reversing gives newest first; total counts all
            // the user's orders before paging.
            for (JSONObject order : s.where("monthOrders", "userId", s.user(req).getString("userId"))) {
                JSONObject row = (JSONObject) order.clone();
                row.put("parkName", parkName(s, order));
                rows.add(row);
            }
            Collections.reverse(rows);
            JSONObject data = new JSONObject(true);
            data.put("total", rows.size());
            data.put("data", StubServer.page(rows, req.num("pageIndex", 1), req.num("pageSize", 10)));
            return StubServer.ok(data);
        });

        // Roadside usages: the cost runs by the started hour after 15 free minutes; paid ones owe 0.
        s.route("POST", "ParkPlace/SearchUse", req -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject usage : s.where("roadsideUsages", "userId", s.user(req).getString("userId"))) {
                // Minutes are whole minutes, rounded down, to the end or, for a running usage, to
                // now. Only an unpaid usage over 15 minutes owes, and then every started hour
                // counts from the start, free minutes included: 16 minutes is 1 hour and 61
                // minutes 2 hours, so at price 3 they cost 3 and 6, while exactly 15 minutes costs
                // 0.
                long end = usage.containsKey("end") ? usage.getLongValue("end") : System.currentTimeMillis() / 1000;
                long minutes = (end - usage.getLongValue("start")) / 60;
                boolean owes = !"已支付".equals(usage.getString("reserveStateName")) && minutes > 15;
                JSONObject row = new JSONObject(true);
                row.put("orderId", usage.getString("orderId"));
                row.put("parkName", usage.getString("parkName"));
                row.put("reserveStateName", usage.getString("reserveStateName"));
                row.put("useStartDateTime", HomeApi.time("yyyy-MM-dd HH:mm:ss", usage.getLongValue("start")));
                row.put("useEndDateTime", usage.containsKey("end") ? HomeApi.time("yyyy-MM-dd HH:mm:ss", end) : null);
                row.put("parkingCost", owes ? Math.ceil(minutes / 60.0) * usage.getDoubleValue("price") : 0);
                rows.add(row);
            }
            return StubServer.ok(rows);
        });
        // A roadside order paid at the cashier desk (Order/CreateParkOrder with type "roadside").
        s.onPaid("roadside", order -> s.first("roadsideUsages", "orderId", order.getString("orderID")).put("reserveStateName", "已支付"));

        // Spaces the user may pick: free ones and the user's own, in the parks where the user holds one.
        s.route("GET", "User/QueryCarByPark", req -> {
            String userId = s.user(req).getString("userId");
            // For each space the user's own spaces are scanned again to see whether the user holds
            // one in that park. If the user holds a space in park P, P's free spaces and the
            // user's own are listed and free spaces elsewhere are not; a user holding none gets an
            // empty list.
            List<JSONObject> rows = new ArrayList<>();
            for (int i = 0; i < s.table("parkPlaces").size(); i++) {
                JSONObject place = s.table("parkPlaces").getJSONObject(i);
                boolean parkHeld = false;
                for (JSONObject mine : s.where("parkPlaces", "userId", userId)) {
                    parkHeld |= mine.getString("parkId").equals(place.getString("parkId"));
                }
                if (parkHeld && (place.getString("userId") == null || userId.equals(place.getString("userId")))) {
                    JSONObject row = new JSONObject(true);
                    row.put("id", place.getString("id"));
                    row.put("parkingSpaceCode", place.getString("parkingSpaceCode"));
                    row.put("deviceNo", place.getString("deviceNo"));
                    rows.add(row);
                }
            }
            return StubServer.ok(rows);
        });
        // Locks the chosen space for the user.
        s.route("POST", "ParkPlace/Use", req -> {
            JSONObject user = s.user(req);
            JSONObject place = s.first("parkPlaces", "id", req.str("parkPlaceId"));
            // With no park given, refused only checks that the space exists and is free or already
            // the user's, so a space the user holds is simply locked again.
            String refused = refused(place, user, null);
            if (refused != null) {
                return StubServer.answer(0, refused);
            }
            place.put("userId", user.getString("userId"));
            place.put("locked", true);
            return StubServer.answer(10000, "落锁成功");
        });
        // Moves the user's space in the park to the chosen one.
        s.route("POST", "ParkPlace/ChangeReserve", req -> {
            JSONObject user = s.user(req);
            JSONObject place = s.first("parkPlaces", "id", req.str("parkPlaceId"));
            // The user's spaces in the given park are freed before the chosen one is assigned; the
            // other way round, the loop would free the chosen space too. A chosen space that was
            // already the user's ends up assigned but unlocked, and the locked flag of a new space
            // is left as it was.
            String refused = refused(place, user, req.str("parkId"));
            if (refused != null) {
                return StubServer.answer(0, refused);
            }
            for (JSONObject mine : s.where("parkPlaces", "userId", user.getString("userId"))) {
                if (mine.getString("parkId").equals(place.getString("parkId"))) {
                    mine.put("userId", null);
                    mine.put("locked", false);
                }
            }
            place.put("userId", user.getString("userId"));
            return StubServer.answer(10000, "更换车位成功");
        });
    }

    /** Why the user may not take the space (in parkId, when given), or null. */
    private static String refused(JSONObject place, JSONObject user, String parkId) {
        // Checks run in order: a missing space, then a space outside parkId, then one held by
        // someone else; a free space or one the user already holds gives null.
        if (place == null) {
            return "请选择车位";
        }
        if (parkId != null && !parkId.equals(place.getString("parkId"))) {
            return "该车位不在此停车场";
        }
        String holder = place.getString("userId");
        return holder == null || holder.equals(user.getString("userId")) ? null : "该车位已被占用";
    }

    private static JSONObject pay(JSONObject order) {
        // Only the order number and amount are handed back, for the app to pay with.
        JSONObject data = new JSONObject(true);
        data.put("orderNo", order.getString("orderNo"));
        data.put("amount", order.getString("amount"));
        return data;
    }

    private static JSONObject list(List<JSONObject> rows) {
        // List routes wrap their rows as {"data": rows} inside the ok answer.
        JSONObject data = new JSONObject();
        data.put("data", rows);
        return StubServer.ok(data);
    }

    private static String parkName(StubServer s, JSONObject row) {
        return s.first("parks", "id", row.getString("parkId")).getString("parkName");
    }

    /** The card's end date after "months" more months, counted from today if it has run out. */
    private static String postpone(JSONObject card, int months) {
        // The parsed end is midnight of its day, so on the card's last day it is not after now and
        // the months count from now, which gives the same day. Calendar keeps the day of month
        // where it can, so a 31st moved into a shorter month falls on that month's last day; a
        // malformed endTime ends in IllegalStateException.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            Date end = format.parse(card.getString("endTime"));
            if (end.after(calendar.getTime())) {
                calendar.setTime(end);
            }
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        calendar.add(Calendar.MONTH, months);
        return format.format(calendar.getTime());
    }
}
