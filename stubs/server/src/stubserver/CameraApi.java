package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;

import java.util.List;

/**
 * A park's EZVIZ cameras (table parkCameras). The backend puts a camera on the park's EZVIZ
 * account, so adding and removing one here also changes the account of the camera cloud
 * stand-in (EZOpenSDK.Devices, in this JVM). The cloud starts with the seeded cameras, online or
 * offline as the rows say.
 */
class CameraApi {

    static void register(StubServer s) {
        EZOpenSDK.Devices.clear();
        for (int i = 0; i < s.table("parkCameras").size(); i++) {
            JSONObject camera = s.table("parkCameras").getJSONObject(i);
            EZOpenSDK.Devices.register(camera.getString("deviceSerial"), camera.getString("validateCode"),
                    camera.getString("deviceName"), camera.getBooleanValue("online"), EZOpenSDK.Devices.THIS_ACCOUNT, 1);
        }

        // A camera that is online and on no account joins the park and the park's account.
        s.route("POST", "ParkAdmin/CreateYingShiVideo", req -> {
            String serial = req.str("deviceSerial");
            EZProbeDeviceInfoResult probe = EZOpenSDK.getInstance().probeDeviceInfo(serial, null);
            if (probe.getBaseException() != null) {
                return StubServer.answer(0, probe.getBaseException().getMessage());
            }
            JSONObject camera = new JSONObject(true);
            camera.put("parkId", req.str("parkId"));
            camera.put("deviceSerial", serial);
            camera.put("validateCode", req.str("validateCode"));
            camera.put("deviceName", "摄像头" + serial);
            s.table("parkCameras").add(camera);
            EZOpenSDK.Devices.register(serial, req.str("validateCode"), camera.getString("deviceName"), true,
                    EZOpenSDK.Devices.THIS_ACCOUNT, 1);
            return StubServer.answer(10000, "添加成功");
        });

        // The camera leaves the park and the account; it stays as it is (online or not).
        s.route("POST", "ParkAdmin/RemoveYingShiVideo", req -> {
            List<JSONObject> cameras = s.where("parkCameras", "deviceSerial", req.str("deviceSerial"));
            if (cameras.isEmpty()) {
                return StubServer.answer(0, "该设备不存在");
            }
            JSONObject camera = cameras.get(0);
            s.table("parkCameras").remove(camera);
            EZProbeDeviceInfoResult probe = EZOpenSDK.getInstance().probeDeviceInfo(camera.getString("deviceSerial"), null);
            boolean online = probe.getBaseException() == null || probe.getBaseException().getErrorCode() == 120020;
            EZOpenSDK.Devices.register(camera.getString("deviceSerial"), camera.getString("validateCode"),
                    camera.getString("deviceName"), online, EZOpenSDK.Devices.NO_ACCOUNT, 1);
            return StubServer.answer(10000, "删除成功");
        });
    }
}
