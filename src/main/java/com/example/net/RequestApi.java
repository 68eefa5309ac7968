/*
 * Declares a parking backend's HTTP endpoints as a Retrofit service, covering lots, vehicles,
 * coupons, orders, invoices and fault reports. A Retrofit instance builds the implementation, and
 * each method returns a Call that sends one request and converts the reply into the named bean.
 * Most methods POST a caller-built RequestBody as the whole body, eight are GETs with values sent
 * as @Query parameters, and four use @Multipart to upload a list of parts. Relative paths resolve
 * against the Retrofit instance's base URL, while the methods with absolute URLs use those in its
 * place and so reach other hosts. The interface holds no state of its own, so any order of
 * requests comes from the callers.
 */
package com.example.net;

import com.example.Bean.BalanceBean;
import com.example.Bean.CarInfoBean;
import com.example.Bean.CarNoBean;
import com.example.Bean.CarOderBean;
import com.example.Bean.CarOwnerBean;
import com.example.Bean.CarReportBean;
import com.example.Bean.CarTypeBean;
import com.example.Bean.CodeBean;
import com.example.Bean.CouponDetailBean;
import com.example.Bean.CouponsBean;
import com.example.Bean.CouponsBuyBean;
import com.example.Bean.CouponsQRCodeBean;
import com.example.Bean.CouponsReceiveBean;
import com.example.Bean.CouponsShopBean;
import com.example.Bean.CouponsTotalBean;
import com.example.Bean.EditImageBean;
import com.example.Bean.EntanceBean;
import com.example.Bean.GoOutBean;
import com.example.Bean.InvoiceBean;
import com.example.Bean.InvoiceDetailBean;
import com.example.Bean.InvoiceHistoryBean;
import com.example.Bean.LoginBean;
import com.example.Bean.MonthBean;
import com.example.Bean.MonthRecordBean;
import com.example.Bean.MonthlyFeeBean;
import com.example.Bean.MyCouponsBean;
import com.example.Bean.MyCouponsSelectBean;
import com.example.Bean.NoticeBean;
import com.example.Bean.NoticeDetailBean;
import com.example.Bean.ParkCouponsBean;
import com.example.Bean.ParkDetailBean;
import com.example.Bean.ParkNoBean;
import com.example.Bean.ParkPriceBean;
import com.example.Bean.ParkRecordBean;
import com.example.Bean.ParkingCouponsBean;
import com.example.Bean.ParkingPayBean;
import com.example.Bean.PersonalInfoBean;
import com.example.Bean.PrivateBean;
import com.example.Bean.ProgressBean;
import com.example.Bean.ProgressDetailBean;
import com.example.Bean.QRCodeBean;
import com.example.Bean.QueryMonthBean;
import com.example.Bean.QueryParkBean;
import com.example.Bean.RemoteListBean;
import com.example.Bean.RemotePhotoBean;
import com.example.Bean.SearchUseParkPlaceBean;
import com.example.Bean.ShopAdminBean;
import com.example.Bean.TestBean;
import com.example.Bean.TruckBean;
import com.example.Bean.TruckSpaceBean;
import com.example.Bean.VehicleInfoBean;
import com.example.Bean.VersionBean;
import com.example.Bean.WalletPayBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface RequestApi {

    // 获取最新版本号
    @POST("AppVersion/Get")
    Call<VersionBean> getAppVersion(@Body RequestBody jsonBody);
    // 获取登录验证码
    @POST("User/SendSms")
    Call<CodeBean> sendCode(@Body RequestBody jsonBody);
    // 验证码登录或注册
    @POST("User/LoginAndRegister")
    Call<LoginBean> getLoginCode(@Body RequestBody jsonBody);

    //个人信息更改
    @POST("User/EditInfo")
    Call<CodeBean> GetEditInfo(@Body RequestBody jsonBody);

    //上传头像
    @Multipart
    @POST("User/EditImage")
    Call<EditImageBean> uploadPhoto(@Part List<MultipartBody.Part> list);

    //用户注册
    @POST("User/RegisterMobilePassword")
    Call<CodeBean> getRegisterMobilePassword(@Body RequestBody jsonBody);

    //账号密码登录
    @POST("User/LoginMobilePassword")
    Call<LoginBean> getLoginPassword(@Body RequestBody jsonBody);

    //修改密码
    @POST("User/UpdatePassword")
    Call<CodeBean> getUpdatePassword(@Body RequestBody jsonBody);

    //获取个人信息
    @POST("User/RefInfo")
    Call<PersonalInfoBean> GetRefInfo(@Body RequestBody jsonBody);

    //获取停车场管理员信息
    @POST("User/RefParkAdminInfo")
    Call<ParkNoBean> GetRefParkAdminInfo(@Body RequestBody jsonBody);

    //获取输入车牌返回车辆信息
    @POST("User/QueryCar")
    Call<CarNoBean> GetQueryCar(@Body RequestBody jsonBody);

    //添加用户车牌
    @POST("User/CreateCar")
    Call<CodeBean> GetCreateCar(@Body RequestBody jsonBody);

    //获取已添加的车牌信息，并返回用户优惠券信息
    @POST("User/QueryCoupon")

    Call<CouponsBean> GetQueryCoupon(@Body RequestBody jsonBody);
    //新增车主车牌信息
    @POST("VehicleInfo/CreateVehicleInfo")
    Call<CodeBean> GetCreateVehicleInfo(@Body RequestBody jsonBody);
    //查询账户余额
    @POST("User/GetPrice")
    Call<BalanceBean> GetPrice(@Body RequestBody jsonBody);

    //钱包充值下单
    @POST("User/CreateInvest")
    Call<WalletPayBean> getCreateInvest(@Body RequestBody jsonBody);

    //完成充值
    @POST("User/CompleteInvest")
    Call<CodeBean> getCompleteInvest(@Body RequestBody jsonBody);

    //完成订单
    @POST("User/CompleteOrder")
    Call<CodeBean> getCompleteOrder(@Body RequestBody jsonBody);

    //查询预约记录
    @POST("User/QueryReserveRecord")
    Call<ParkRecordBean> getReserveRecord(@Body RequestBody jsonBody);

    //查询商户管理员
    @POST("User/QueryShopAdmin")
    Call<ShopAdminBean> GetQueryShopAdmin(@Body RequestBody jsonBody);


    //通过停车场查询车位
    @GET("ParkPlace/QueryByParkId")
    Call<TruckSpaceBean> getAppoint(@Query("id") String id);

    //自动预约车位
    @POST("ParkPlace/AutoReserve")
    Call<CodeBean> getAutoReservePlace(@Body RequestBody jsonBody);
    //取消预约
    @POST("ParkPlace/Cancel")
    Call<CodeBean> getCancelParkPlace(@Body RequestBody jsonBody);
    //使用预约
    @POST("ParkPlace/Use")
    Call<CodeBean> getUseParkPlace(@Body RequestBody jsonBody);

    //占用预约
    @POST("ParkPlace/SearchUse")
    Call<SearchUseParkPlaceBean> getSearchUse(@Body RequestBody jsonBody);

    //查询停车场信息
    @GET("Park/Query")
    Call<ParkDetailBean> getUseParking();
    //查询停车场收费标准
    @GET("Park/QueryMonthlyFee")
    Call<MonthlyFeeBean> GetQueryMonthlyFee(@Query("parkId") String parkId);

    //查询停车场车辆类型
    @GET("CarType/Query")
    Call<CarTypeBean> getCarType(@Query("parkId") String parkId);

    //查询该车牌是否已被绑定
    @POST("VehicleInfo/IsBeCarNumber")
    Call<CodeBean> GetIsBeCarNumber(@Body RequestBody jsonBody);
    //查询车主车牌信息
    @POST("VehicleInfo/QueryVehicleInfo")
    Call<CarOwnerBean> GetQueryVehicleInfo(@Body RequestBody jsonBody);

    //查询月卡记录
    @POST("VehicleInfo/QueryMonthRecord")
    Call<MonthRecordBean> GetQueryMonthRecord(@Body RequestBody jsonBody);

    //通过车牌查询订单
    @POST("Order/GetOrderForCarNumber")
    Call<CarOderBean> GetOrderForCarNumber(@Body RequestBody jsonBody);

    //通过车牌查询停车费用
    @POST("Order/GetParkByCarNum")
    Call<ParkPriceBean> GetParkByCarNum(@Body RequestBody jsonBody);

    //查询车辆开门并记录车辆进入停车场的时间
    @POST("Park/QueryIn")
    Call<EntanceBean> GetQueryIn(@Body RequestBody jsonBody);


    //获取商铺优惠券详情
    @POST("ShopCoupon/GetShopCoupon")
    Call<CouponDetailBean> GetShopCoupon(@Body RequestBody jsonBody);

    //生成商铺优惠券二维码
    @POST("ShopCoupon/GetCouponUrl")
    Call<CouponsQRCodeBean> GetCouponUrl(@Body RequestBody jsonBody);

    //生成停车场优惠券二维码
    @POST("Coupon/GetCouponUrl")
    Call<CouponsQRCodeBean> GetParkingCouponUrl(@Body RequestBody jsonBody);

    //查询停车场报表数据
    @POST("https://report.carlot.example/api/Transaction/ParkStatement")
    Call<CarReportBean> GetQueryParkReport(@Body RequestBody jsonBody);
    //修改停车位状态
    @POST("ParkPlace/ChangeReserve")
    Call<CodeBean> getChangeReserve(@Body RequestBody jsonBody);

    //创建商铺优惠券订单
    @POST("ShopCoupon/CreateShopOrder")
    Call<ParkingPayBean> GetCreateShopOrder(@Body RequestBody jsonBody);

    //支付结果通知
    @POST("Order/PaymentNotice")
    Call<CodeBean> PaymentNotice(@Body RequestBody jsonBody);

    //领取商铺优惠券
    @POST("ShopCoupon/ReceiveCoupon")
    Call<CodeBean> GetReceiveCoupon(@Body RequestBody jsonBody);

    //月卡支付下单
    @POST("Order/CreateMonthlyOrder")
    Call<ParkingPayBean> GetCreateMonthlyOrder(@Body RequestBody jsonBody);

    //查询可用优惠券
    @POST("UserCoupon/Query")
    Call<MyCouponsBean> GetQuery(@Body RequestBody jsonBody);
    //获取可用优惠券列表（抵用券，打折券）
    @POST("Coupon/GetParkCoupon")
    Call<ParkCouponsBean> GetParkCoupon(@Body RequestBody jsonBody);
    //获取优惠券领券中心优惠券数量
    @POST("UserCoupon/TotalCoupon")
    Call<CouponsTotalBean> GetTotalCoupon(@Body RequestBody jsonBody);
    //使用指定手机号领取团购码优惠券
    @POST("ShopCoupon/GetSingleCouponUrlCompatible")
    Call<CouponsShopBean> GetSingleCouponUrlCompatible(@Body RequestBody jsonBody);
    //选择用户优惠券
    @POST("UserCoupon/SelectCoupon")
    Call<MyCouponsSelectBean> GetSelectCoupon(@Body RequestBody jsonBody);
    //删除用户车牌
    @POST("User/RemoveCar")
    Call<CodeBean> GetRemoveCar(@Body RequestBody jsonBody);

    //停车场订单生成接口
    @POST("Order/CreateParkOrder")
    Call<ParkingPayBean> getCreateParkOrder(@Body RequestBody jsonBody);
    //查询车辆出场信息
    @POST("Park/QueryOut")
    Call<GoOutBean> GetQueryOut(@Body RequestBody jsonBody);
    //查询商铺订单记录
    @POST("Shop/QueryOrder")
    Call<CouponsBuyBean> GetQueryOrder(@Body RequestBody jsonBody);
    //查询商铺领券记录
    @POST("Shop/QueryReceive")
    Call<CouponsReceiveBean> GetQueryReceive(@Body RequestBody jsonBody);
    //领取停车场优惠券
    @POST("Coupon/ReciveCoupon")
    Call<CodeBean> GetReciveCoupon(@Body RequestBody jsonBody);
    //车主车牌修改接口
    @POST("VehicleInfo/EditVehicleInfo")
    Call<CodeBean> GetEditVehicleInfo(@Body RequestBody jsonBody);
    //车主车牌查询接口
    @GET("VehicleInfo/GetVehicleInfo")
    Call<VehicleInfoBean> GetGetVehicleInfo(@Query("id") String id);

    //查询所管理的停车场
    @POST("ParkAdmin/QueryPark")
    Call<QueryParkBean> GetQueryPark(@Body RequestBody jsonBody);
    //查询月卡，卡次卡办理记录接口
    @POST("VehicleInfo/QueryMonthCard")
    Call<MonthBean> GetQueryMonthCard(@Body RequestBody jsonBody);
    //查询月卡有效期
    @POST("VehicleInfo/QueryMonthDate")
    Call<QueryMonthBean> GetQueryMonthDate(@Body RequestBody jsonBody);

    //创建停车场停车卡
    @POST("ParkAdmin/CreateParkCar")
    Call<CodeBean> GetCreateParkCar(@Body RequestBody jsonBody);

    //修改停车场停车卡
    @POST("ParkAdmin/EditParkCar")
    Call<CodeBean> GetEditParkCar(@Body RequestBody jsonBody);

    //删除停车场停车卡
    @POST("ParkAdmin/RemoveParkCar")
    Call<CodeBean> GetRemoveParkCar(@Body RequestBody jsonBody);

    //查询停车场已添加的停车卡
    @POST("ParkAdmin/QueryCar")
    Call<CarInfoBean> GetQueryCarList(@Body RequestBody jsonBody);

    //查询停车场车位信息
    @POST("ParkAdmin/QueryLots")
    Call<TruckBean> GetQueryLots(@Body RequestBody jsonBody);
    //远程开闸
    @POST("ParkAdmin/OpenGate")
    Call<CodeBean> GetOpenGate(@Body RequestBody jsonBody);

    //创建停车场优惠券
    @POST("Coupon/CreateCoupon")
    Call<CodeBean> GetCreateCoupon(@Body RequestBody jsonBody);

    //查询所属停车场的优惠券
    @POST("ParkAdmin/QueryCoupons")
    Call<ParkingCouponsBean> GetQueryCoupons(@Body RequestBody jsonBody);

    //绑定停车场管理员
    @POST("Park/ParkAdminBindings")
    Call<CodeBean> getParkAdminBindings(@Body RequestBody jsonBody);

    //解绑停车场管理员
    @POST("Park/ParkAdminUnbind")
    Call<CodeBean> getParkAdminUnbind(@Body RequestBody jsonBody);

    //绑定商户管理员
    @POST("Shop/ShopAdminBindings")
    Call<CodeBean> getShopAdminBindings(@Body RequestBody jsonBody);

    //解绑商户管理员
    @POST("Shop/ShopAdminUnbind")
    Call<CodeBean> getShopAdminUnbind(@Body RequestBody jsonBody);

    //查询二维码信息
    @POST("QRCode/Query")
    Call<QRCodeBean> getQuery(@Body RequestBody jsonBody);

    //设备通用指令
    @POST("IOT/Common")
    Call<CodeBean> getCommon(@Body RequestBody jsonBody);

    //测试请求头
    @POST("AppVersion/TestHeaderPOST")
    Call<TestBean> GetTestHeaderPOST(@Body RequestBody jsonBody);

    //查询未开发票记录
    @POST("Park/QueryInvoice")
    Call<InvoiceBean> GetQueryInvoice(@Body RequestBody jsonBody);
    //查询开发票历史列表
    @POST("Park/QueryInvioceHistory")
    Call<InvoiceHistoryBean> GetQueryInvioceHistory(@Body RequestBody jsonBody);
    //开发票接口
    @POST("Park/CreateInvoice")
    Call<CodeBean> GetCreateInvoice(@Body RequestBody jsonBody);
    //查询发票详情
    @POST("Park/GetInvoice")
    Call<InvoiceDetailBean> GetInvoice(@Body RequestBody jsonBody);

    //商家查询通道
    @POST("ParkAdmin/QueryChannel")
    Call<RemoteListBean> GetQueryChannel(@Body RequestBody jsonBody);

    // 创建萤石摄像头（停车场用）
    @POST("ParkAdmin/CreateYingShiVideo")
    Call<CodeBean> CreateYingShiVideo(@Body RequestBody jsonBody);

    // 删除萤石摄像头（停车场用）
    @POST("ParkAdmin/RemoveYingShiVideo")
    Call<CodeBean> RemoveYingShiVideo(@Body RequestBody jsonBody);

    // 获取停车场实时抓拍图片
    @POST("Park/AsyncParkWorkstationCap")
    Call<RemotePhotoBean> GetAsyncParkWorkstationCap(@Body RequestBody jsonBody);

    // 手动上传图片
    @Multipart
    @POST("ParkPic/ManualUploadPic")
    Call<EditImageBean> ManualUploadPic(@Part List<MultipartBody.Part> list);

    //公告详情
    @GET("http://203.0.113.10:8083/article")
    Call<NoticeDetailBean> GetArticle(@Query("id") String id);

    //公告列表
    @GET("http://203.0.113.10:8083/article/list")
    Call<NoticeBean> GetArticleList(@Query("title") String title, @Query("page") int page, @Query("limit") int limit);

    //读取服务器备注
    @GET("http://203.0.113.10:8083/car/text")
    Call<PrivateBean> GetRemark(@Query("status") int carCodeType);

    //故障问题图片上传
    @Multipart
    @POST("http://203.0.113.10:9210/Api/problem/uploadPhoto")
    Call<EditImageBean> GetUploadPhoto(@Part List<MultipartBody.Part> list);

    //故障问题视频上传
    @Multipart
    @POST("http://203.0.113.10:9210/Api/problem/uploadFile")
    Call<EditImageBean> GetuploadFile(@Part List<MultipartBody.Part> list);

    /*
     * 故障问题提交
     * */
    @POST("http://203.0.113.10:9210/Api/problem/add")
    Call<CodeBean> Getadd(@Body RequestBody jsonBody);

    /*
     * 故障问题进度条查询列表
     * */
    @POST("http://203.0.113.10:9210/Api/problem/selectProblemDetailsListByCustomerId")
    Call<ProgressBean> GetselectProblemDetailsListByCustomerId(@Body RequestBody jsonBody);

    /*
     * 故障问题进度条查询详情
     * */
    @POST("http://203.0.113.10:9210/Api/problem/selectProblemDetailsById")
    Call<ProgressDetailBean> GetselectProblemDetailsById(@Body RequestBody jsonBody);

    /*
     * 故障问题反馈
     * */
    @POST("http://203.0.113.10:9210/Api/problem/addComment")
    Call<CodeBean> GetaddComment(@Body RequestBody jsonBody);
}
