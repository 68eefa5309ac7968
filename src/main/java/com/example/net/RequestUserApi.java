/*
 * Declares a second Retrofit service built the same way as RequestApi, returning a single-use Call
 * per request that decodes the reply into a bean. Every method except getAppoint POSTs a
 * caller-built RequestBody. getAppoint is a GET with no parameters, and no method here is
 * multipart. Many method names match ones in RequestApi but point at other paths, and some use
 * another HTTP shape as well. For example, GetQueryMonthlyFee here POSTs a body instead of sending
 * a parkId query. The endpoint a caller reaches therefore depends on which interface its Retrofit
 * instance created. The two methods with absolute URLs bypass the base URL.
 */
package com.example.net;

import com.example.Bean.CarNoBean;
import com.example.Bean.CarOderBean;
import com.example.Bean.CarOwnerBean;
import com.example.Bean.CarReportBean;
import com.example.Bean.CarTypeBean;
import com.example.Bean.CodeBean;
import com.example.Bean.CouponsBean;
import com.example.Bean.CouponsHistoryBean;
import com.example.Bean.CouponsShopBean;
import com.example.Bean.EntanceBean;
import com.example.Bean.GoOutBean;
import com.example.Bean.LoginBean;
import com.example.Bean.MonthBean;
import com.example.Bean.MonthRecordBean;
import com.example.Bean.MonthlyFeeBean;
import com.example.Bean.ParkDetailBean;
import com.example.Bean.ParkRecordBean;
import com.example.Bean.PersonalInfoBean;
import com.example.Bean.QRCodeBean;
import com.example.Bean.QueryMonthBean;
import com.example.Bean.RemoteListBean;
import com.example.Bean.RemotePhotoBean;
import com.example.Bean.TruckBean;
import com.example.Bean.TruckSpaceBean;
import com.example.Bean.UserParkMerchants;
import com.example.Bean.UserParkRecord;
import com.example.Bean.UserParkYsToken;
import com.example.Bean.VehicleInfoBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface RequestUserApi {
    // 获取登录验证码
    @POST("Sms/SendSms")
    Call<CodeBean> sendCode(@Body RequestBody jsonBody);

    // 登入或注册
    @POST("User/LoginAndRegister")
    Call<LoginBean> getLoginAndRegister(@Body RequestBody jsonBody);

    // 获取用户个人信息
    @POST("User/GetInfomation")
    Call<PersonalInfoBean> GetRefInfo(@Body RequestBody jsonBody);

    //获取输入车牌返回车辆信息
    @POST("User/QueryCar")
    Call<CarNoBean> GetQueryCar(@Body RequestBody jsonBody);

    //获取已添加的车牌信息，并返回用户优惠券信息
    @POST("Merchants/QueryCoupon")
    Call<CouponsBean> GetQueryCoupon(@Body RequestBody jsonBody);

    //查询优惠券领取记录
    @POST("Coupon/QueryReceiveHistory")
    Call<CouponsHistoryBean> GetCouponHistory(@Body RequestBody jsonBody);


    //添加用户车牌
    @POST("User/CreateCar")
    Call<CodeBean> GetCreateCar(@Body RequestBody jsonBody);
    //车主车牌修改接口
    @POST("Owner/Edit")
    Call<CodeBean> GetEditVehicleInfo(@Body RequestBody jsonBody);

    //车主车牌新增
    @POST("Owner/Create")
    Call<CodeBean> GetCreateVehicleInfo(@Body RequestBody jsonBody);

    //验证车牌是否被其他用户绑定
    @POST("Owner/IsBeCarNumber")
    Call<CodeBean> GetIsBeCarNumber(@Body RequestBody jsonBody);

    //车主车牌删除接口
    @POST("Owner/Remove")
    Call<CodeBean> GetRemoveParkCar(@Body RequestBody jsonBody);

    //月卡信息查询接口
    @POST("User/GetMonthlyCard")
    Call<VehicleInfoBean> GetMonthlyCarInfo(@Body RequestBody jsonBody);

    //删除用户车牌
    @POST("User/RemoveCar")
    Call<CodeBean> GetRemoveCar(@Body RequestBody jsonBody);

    //查询月卡，卡次卡办理记录接口
    @POST("User/QueryMonthlyCard")
    Call<MonthBean> GetMonthlyCarList(@Body RequestBody jsonBody);

    //按停车场查询用户车辆记录
    @POST("User/QueryCarByPark")
    Call<UserParkRecord> GetOrderForUser(@Body RequestBody jsonBody);

    //查询停车场月卡收费标准
    @POST("Park/QueryMonthlyFee")
    Call<MonthlyFeeBean> GetQueryMonthlyFee(@Body RequestBody jsonBody);

    /**
     * Posts a caller-built body to User/GetMonthlyDate and decodes the reply as QueryMonthBean,
     * the same bean type RequestApi's month-date query uses.
     */
    @POST("User/GetMonthlyDate")
    Call<QueryMonthBean> GetQueryMonthDate(@Body RequestBody jsonBody);

    //修改密码接口
    @POST("User/EditPassword")
    Call<CodeBean> GetUpdatePassword(@Body RequestBody jsonBody);

    //查询车主车牌信息
    @POST("Owner/Query")
    Call<CarOwnerBean> GetQueryVehicleInfo(@Body RequestBody jsonBody);

    //根据用户查询商户列表接口
    @POST("User/QueryAdminByUser")
    Call<UserParkMerchants> GetPark_Merchants(@Body RequestBody jsonBody);

    //月卡历史，(进出停车场记录)
    @POST("Owner/QueryMonthlyOrder")
    Call<MonthRecordBean> GetQueryMonthRecord(@Body RequestBody jsonBody);

    //查询车辆开门并记录车辆进入停车场的时间
    @POST("ParkInOut/QueryParkIn")
    Call<EntanceBean> GetQueryIn(@Body RequestBody jsonBody);

    //查询车辆出场记录
    @POST("ParkInOut/QueryParkOut")
    Call<GoOutBean> GetQueryOut(@Body RequestBody jsonBody);

    //获取订单详情
    @POST("Park/GetOrder")
    Call<QRCodeBean> GetOrderDetail(@Body RequestBody jsonBody);

    //商家查询通道
    @POST("Park/QueryChannel")
    Call<RemoteListBean> GetQueryChannel(@Body RequestBody jsonBody);

    // 获取停车场实时抓拍图片
    @POST("Mqtt/AsyncParkWorkstationCap")
    Call<RemotePhotoBean> GetAsyncParkWorkstationCap(@Body RequestBody jsonBody);

    // 远程开闸
    @POST("Mqtt/RemoteOpenGate")
    Call<CodeBean> GetOpenGate(@Body RequestBody jsonBody);

    // 获取车辆停车信息
    @POST("Park/GetOrderByCarNo")
    Call<CarOderBean> GetOrderForCarNumber(@Body RequestBody jsonBody);

    // 停车场信息查询接口
    @POST("Park/QueryInfomation")
    Call<ParkDetailBean> getUseParking(@Body RequestBody jsonBody);

    //查询停车场车辆类型
    @POST("Park/QueryCarType")
    Call<CarTypeBean> getCarType(@Body RequestBody jsonBody);

    //按停车场查询车位
    @GET("User/QueryCarByPark")
    Call<TruckSpaceBean> getAppoint();

    // 查询出场记录
    @POST("User/QueryCarOutPark")
    Call<ParkRecordBean> getReserveRecord(@Body RequestBody jsonBody);

    //使用指定手机号领取团购码优惠券
    @POST("Coupon/GetCouponUrl")
    Call<CouponsShopBean> GetSingleCouponUrlCompatible(@Body RequestBody jsonBody);

    // 查询停车场收入统计
    @POST("https://transaction.carlot.example/api/Transaction/ParkIncome")
    Call<TruckBean> GetQueryParkCarNum(@Body RequestBody jsonBody);

    // 获取停车场统计数据
    @POST("https://transaction.carlot.example/api/Transaction/ParkStatement")
    Call<CarReportBean> GetQueryParkReport(@Body RequestBody jsonBody);

    /**
     * Posts a caller-built body to User/GetParkYsTokenByUser and decodes the reply as
     * UserParkYsToken. The path is relative, so it goes to the base URL, not to the absolute hosts
     * used just above.
     */
    @POST("User/GetParkYsTokenByUser")
    Call<UserParkYsToken> GetYsAccessToken(@Body RequestBody jsonBody);
}
