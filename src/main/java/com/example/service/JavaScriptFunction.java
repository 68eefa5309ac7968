package com.example.service;

/**此接口实现映射 JS与android方法一样的转入方式 */
public interface JavaScriptFunction {

    void startSpeak();

    void speak(String speak);

    void stopSpeak();

    String getItem(String key);

    String setItem(String key, String value);

    /**
     * 打电话
     */
    public String callphone(String tel);

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public String getVersion();

    /**
     * 获取当前应用的分辨率
     */
    public String getScreen();

    /**
     * 返回当前地理位置坐标经纬度
     *
     * @return latitude 纬度 cLatitude 经度 locationDesrc 位置描述
     */
    public String getLocation();

    /**
     * 加载最新的版本
     */
    public String getUrl(String url);

    /**
     * 当前底图室外继续下一个导航
     *
     * @param endPointX 目标位置x轴
     * @param endPointY 目标位置y轴
     * @param endName   目标位置名称
     */
    public String navigation(final double endPointX, final double endPointY,
                             final String endName);

    /**
     * 跳转室内继续下一段导航
     *
     * @param endPointX 目标位置x轴
     * @param endPointY 目标位置y轴
     * @param endName   目标位置名称
     */
    public String navOutDoor(final double endPointX, final double endPointY,
                             final String endName);

    /**
     * 寻车发起（入口）
     *
     * @param userId 用户ID
     */
    public String searchBit(String userId);

    /**
     * 判断是否在微信内
     *
     * @return 1 在微信内 0 不在微信内
     */
    public int isWeiXin();

    /**
     * 验证指定wifi是否已经连接
     */
    public String validWifi(String SSID);

    /**
     * 通过js记录Log日志
     *
     * @param log 日志信息
     */
    public void addLog(String log);

    /**
     * 清log记录
     */
    public void clearLog();

    /**
     * 得到log记录
     */
    public String getLog();
}
