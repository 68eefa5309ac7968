package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Park administration: free and occupied spaces, statements, the park's channels (their gates and
 * camera snapshots, the camera cloud token), manual entries with their pictures, and the fault
 * tickets of the fault-report service (Api/problem/*).
 */
class ReportApi {

    static void register(StubServer s) {
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < s.table("statements").size(); i++) {
            JSONObject row = s.table("statements").getJSONObject(i);
            row.put("outTime", HomeApi.time("yyyy-MM-dd", now - 86400L * row.getIntValue("daysAgo")) + " " + row.getString("time"));
        }

        // Free and occupied spaces: the park's spaces less the cars in it.
        s.route("POST", "api/Transaction/ParkIncome", req -> {
            JSONObject park = adminPark(s, req, req.str("parkId"));
            if (park == null) {
                return StubServer.answer(0, "您不是该车场管理员");
            }
            int onPark = 0;
            for (JSONObject order : s.where("orders", "parkId", park.getString("id"))) {
                if (order.get("outTime") == null) {
                    onPark++;
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("lot", String.valueOf(park.getIntValue("spaces") - onPark));
            data.put("onPark", String.valueOf(onPark));
            return StubServer.ok(data);
        });

        // The takings of cars that left between two dates (yyyy-MM-dd, both included): the totals
        // and a page of the payments, newest first.
        s.route("POST", "api/Transaction/ParkStatement", req -> {
            JSONObject park = adminPark(s, req, req.str("parkId"));
            if (park == null) {
                return StubServer.answer(0, "您不是该车场管理员");
            }
            String start = req.str("startDate");
            String end = req.str("endDate");
            if (start == null || end == null || !start.matches("\\d{4}-\\d{2}-\\d{2}") || start.compareTo(end) > 0) {
                return StubServer.answer(0, "日期不正确");
            }
            List<JSONObject> rows = new ArrayList<>();
            double[] sums = new double[4];
            String[] fields = {"onPay", "cash", "onPayDiscount", "cashDiscount"};
            for (JSONObject row : s.where("statements", "parkId", park.getString("id"))) {
                String day = row.getString("outTime").substring(0, 10);
                if (day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
                    JSONObject line = new JSONObject(true);
                    for (int i = 0; i < fields.length; i++) {
                        line.put(fields[i], row.getString(fields[i]));
                        sums[i] += row.getDoubleValue(fields[i]);
                    }
                    line.put("outTime", row.getString("outTime"));
                    rows.add(line);
                }
            }
            rows.sort((a, b) -> b.getString("outTime").compareTo(a.getString("outTime")));
            JSONObject data = new JSONObject(true);
            data.put("total", rows.size());
            for (int i = 0; i < fields.length; i++) {
                data.put(fields[i], String.format(Locale.ROOT, "%.2f", sums[i]));
            }
            data.put("data", StubServer.page(rows, req.num("pageIndex", 1), req.num("pageSize", 15)));
            return StubServer.ok(data);
        });

        // The channels of one park, or of every park the caller manages; search filters by name.
        StubServer.Route channels = req -> {
            String parkId = req.str("parkId");
            if (parkId != null && adminPark(s, req, parkId) == null) {
                return StubServer.answer(0, "您不是该车场管理员");
            }
            List<JSONObject> admins = s.where("parkAdmins", "userId", s.user(req).getString("userId"));
            if (admins.isEmpty()) {
                return StubServer.answer(0, "您还不是车场管理员");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject admin : admins) {
                for (JSONObject channel : s.where("channels", "parkId", admin.getString("parkId"))) {
                    String search = req.str("search");
                    if ((parkId == null || parkId.equals(channel.getString("parkId")))
                            && (search == null || channel.getString("name").contains(search))) {
                        JSONObject row = new JSONObject(true);
                        row.put("id", channel.getString("id"));
                        row.put("name", channel.getString("name"));
                        rows.add(row);
                    }
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("total", rows.size());
            data.put("data", StubServer.page(rows, req.num("pageIndex", 1), req.num("pageSize", 10)));
            return StubServer.ok(data);
        };
        s.route("POST", "Park/QueryChannel", channels);
        s.route("POST", "ParkAdmin/QueryChannel", channels);

        s.route("POST", "User/GetParkYsTokenByUser", req -> {
            JSONObject park = adminPark(s, req, req.str("parkId"));
            if (park == null) {
                return StubServer.answer(0, "您不是该车场管理员");
            }
            JSONObject data = new JSONObject();
            data.put("ysToken", park.getString("ysToken"));
            return StubServer.ok(data);
        });

        // What the channel's camera sees now, as the screen parses it: a JSON text whose "data" is
        // a JSON text holding the Base64 image; a camera that is offline answers a msgStr instead.
        s.route("POST", "Mqtt/AsyncParkWorkstationCap", req -> {
            JSONObject channel = channel(s, req);
            if (channel == null) {
                return StubServer.answer(0, "通道不存在");
            }
            JSONObject image = new JSONObject();
            JSONObject text = new JSONObject(true);
            if (channel.getBooleanValue("online")) {
                image.put("images", Base64.getEncoder().encodeToString(s.files.get("Images/" + channel.getString("snapshot")).data));
                text.put("msgStr", "");
            } else {
                text.put("msgStr", "相机离线，无法抓拍");
            }
            text.put("data", image.toJSONString());
            return StubServer.ok(text.toJSONString());
        });

        // Port 0 opens the channel's gate, 1 closes it; each command is logged.
        s.route("POST", "Mqtt/RemoteOpenGate", req -> {
            JSONObject channel = channel(s, req);
            int port = req.num("port", -1);
            if (channel == null) {
                return StubServer.answer(0, "通道不存在");
            }
            if (port != 0 && port != 1) {
                return StubServer.answer(0, "指令不正确");
            }
            channel.put("gate", port == 0 ? "open" : "closed");
            JSONObject log = new JSONObject(true);
            log.put("channelId", channel.getString("id"));
            log.put("port", port);
            log.put("userId", s.user(req).getString("userId"));
            log.put("orderId", req.str("orderId"));
            log.put("time", System.currentTimeMillis() / 1000);
            s.table("gateLogs").add(log);
            return StubServer.answer(10000, port == 0 ? "开闸成功" : "关闸成功");
        });

        // A manual entry's picture, served back at parkImage/parkIn/<orderID>.jpg.
        s.route("POST", "ParkPic/ManualUploadPic", req -> {
            Map<String, Part> parts = parts(req);
            if (parts.get("pic") == null || parts.get("orderID") == null) {
                return StubServer.answer(0, "请选择图片");
            }
            String name = parts.get("orderID").text() + ".jpg";
            s.files.put("parkImage/parkIn/" + name, new StubServer.Bytes("image/jpeg", parts.get("pic").data));
            return StubServer.ok(name);
        });

        s.route("POST", "User/GetInfomation", req -> {
            JSONObject user = s.user(req);
            JSONObject data = new JSONObject();
            data.put("name", user.getString("nickName"));
            return StubServer.ok(data);
        });

        // The fault-report service: uploads answer their links, tickets are the park's.
        s.route("POST", "Api/problem/uploadPhoto", req -> upload(s, req, "photos"));
        s.route("POST", "Api/problem/uploadFile", req -> upload(s, req, "doc"));

        s.route("POST", "Api/problem/add", req -> {
            JSONObject park = s.first("parks", "id", req.str("parkId"));
            if (park == null) {
                return StubServer.answer(0, "请选择车场");
            }
            for (String key : new String[]{"desc", "manager", "parkingPhone", "type", "serverity"}) {
                if (req.str(key) == null || req.str(key).isEmpty()) {
                    return StubServer.answer(0, "请填写完整的故障信息");
                }
            }
            JSONObject ticket = (JSONObject) req.body.clone();
            int id = s.nextId("problems");
            ticket.put("id", id);
            ticket.put("missionId", 9000 + id);
            ticket.put("customerId", s.user(req).getString("userId"));
            ticket.put("repairProgress", "0");
            ticket.put("isComment", "0");
            ticket.put("updateTime", HomeApi.time("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis() / 1000));
            s.table("problems").add(ticket);
            return StubServer.answer(10000, "添加成功");
        });

        s.route("POST", "Api/problem/selectProblemDetailsListByCustomerId", req -> {
            List<JSONObject> rows = s.where("problems", "parkId", req.str("parkId"));
            rows.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
            JSONObject data = new JSONObject();
            data.put("list", StubServer.page(rows, req.num("pageNum", 1), req.num("pageSize", 10)));
            return StubServer.ok(data);
        });

        s.route("POST", "Api/problem/selectProblemDetailsById", req -> {
            JSONObject ticket = s.first("problems", "id", req.str("id"));
            return ticket == null ? StubServer.answer(0, "工单不存在") : StubServer.ok(ticket);
        });

        // Only a repaired ticket takes one comment, with a score of 1 to 5.
        s.route("POST", "Api/problem/addComment", req -> {
            JSONObject ticket = s.first("problems", "missionId", req.str("missionId"));
            if (ticket == null) {
                return StubServer.answer(0, "工单不存在");
            }
            if (!"4".equals(ticket.getString("repairProgress"))) {
                return StubServer.answer(0, "维修完成后才能评价");
            }
            if ("1".equals(ticket.getString("isComment"))) {
                return StubServer.answer(0, "已评价过该工单");
            }
            if (req.str("score") == null || !req.str("score").matches("[1-5]")) {
                return StubServer.answer(0, "评分为1-5分");
            }
            ticket.put("commentWord", req.str("commentWord"));
            ticket.put("score", req.str("score"));
            ticket.put("isComment", "1");
            return StubServer.answer(10000, "评论成功");
        });
    }

    /**
     * A manual entry (ParkAdmin/CreateParkCar with the entry's orderID): the car comes into the
     * park through the chosen channel at the date and time typed in.
     */
    static Object enter(StubServer s, StubServer.Req req) {
        JSONObject park = adminPark(s, req, req.str("parkId"));
        if (park == null) {
            return StubServer.answer(0, "您不是该车场管理员");
        }
        JSONObject channel = s.first("channels", "id", req.str("channelId"));
        if (channel == null || !channel.getString("parkId").equals(park.getString("id"))) {
            return StubServer.answer(0, "请选择通道");
        }
        long inTime;
        try {
            inTime = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA)
                    .parse(req.str("inDate") + " " + req.str("inTime")).getTime() / 1000;
        } catch (ParseException e) {
            return StubServer.answer(0, "请选择入场日期和时间");
        }
        if (HomeApi.order(s, req.str("carNumber")) != null) {
            return StubServer.answer(0, "该车辆已在场内");
        }
        String pic = "parkImage/parkIn/" + req.str("orderID") + ".jpg";
        JSONObject order = new JSONObject(true);
        order.put("id", "O" + (1000 + s.table("orders").size() + 1));
        order.put("parkId", park.getString("id"));
        order.put("carNo", req.str("carNumber"));
        order.put("inTime", inTime);
        order.put("alreadyPayment", "0");
        order.put("channelID", req.str("channelId"));
        order.put("typeCode", req.str("typeCode"));
        order.put("released", req.body.getBooleanValue("release"));
        order.put("pic", s.files.containsKey(pic) ? pic : null);
        s.table("orders").add(order);
        return StubServer.answer(10000, "添加成功");
    }

    /** The park, when the caller manages it. */
    private static JSONObject adminPark(StubServer s, StubServer.Req req, String parkId) {
        for (JSONObject admin : s.where("parkAdmins", "userId", s.user(req).getString("userId"))) {
            if (admin.getString("parkId").equals(parkId)) {
                return s.first("parks", "id", parkId);
            }
        }
        return null;
    }

    /** The channel of the request, in a park the caller manages. */
    private static JSONObject channel(StubServer s, StubServer.Req req) {
        JSONObject channel = s.first("channels", "id", req.str("channelId"));
        return channel == null || adminPark(s, req, req.str("parkId")) == null
                || !channel.getString("parkId").equals(req.str("parkId")) ? null : channel;
    }

    /** An uploaded file kept under problem/, answered with its link. */
    private static Object upload(StubServer s, StubServer.Req req, String name) {
        Part part = parts(req).get(name);
        if (part == null || part.filename == null) {
            return StubServer.answer(0, "请选择文件");
        }
        String path = "problem/" + (s.files.size() + 1) + "_" + part.filename;
        s.files.put(path, new StubServer.Bytes(part.type, part.data));
        return StubServer.ok("http://" + req.host + "/" + path);
    }

    /** One part of a multipart body. */
    static class Part {
        String filename;
        String type = "application/octet-stream";
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, Part> parts(StubServer.Req req) {
        Map<String, Part> parts = new HashMap<>();
        if (req.contentType == null || !req.contentType.contains("boundary=")) {
            return parts;
        }
        String boundary = "--" + req.contentType.substring(req.contentType.indexOf("boundary=") + 9);
        String body = new String(req.raw, StandardCharsets.ISO_8859_1);
        for (String chunk : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = chunk.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            Part part = new Part();
            String name = null;
            for (String header : chunk.substring(0, split).trim().split("\r\n")) {
                if (header.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                    name = value(header, "name");
                    part.filename = value(header, "filename");
                } else if (header.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                    part.type = header.substring(13).trim();
                }
            }
            String content = chunk.substring(split + 4);
            part.data = content.substring(0, content.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (name != null) {
                part.filename = part.filename == null ? null : new String(part.filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                parts.put(name, part);
            }
        }
        return parts;
    }

    private static String value(String header, String key) {
        int at = header.indexOf(" " + key + "=\"");
        return at < 0 ? null : header.substring(at + key.length() + 3, header.indexOf('"', at + key.length() + 3));
    }
}
