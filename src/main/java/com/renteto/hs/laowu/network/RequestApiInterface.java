/*
 * Declares the Retrofit endpoint contract the app uses to reach its backend: each method pairs an
 * HTTP verb and a relative path with typed parameters, and Retrofit builds the implementation at
 * runtime. Most calls return an RxJava Observable of BaseResponse wrapping the payload type, so a
 * request is sent only when the caller subscribes. The paths fall into families by prefix: worker
 * calls under pzhlw/a, project-manager calls under pzhlw/a/pm, and calls under pzhlw/a/cu used by
 * the lzy screens. Each family has its own login, logout, password, device-token and version-check
 * endpoints. File transfer goes through a streaming download and two multipart uploads.
 */
package com.renteto.hs.laowu.network;

import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.request.data.BaseResponse;
import com.renteto.hs.laowu.app.attendanceappeal.AppealEntity;
import com.renteto.hs.laowu.app.attendanceappeal.AppealParam;
import com.renteto.hs.laowu.app.main.approvefragment.approve.ApproveParam;
import com.renteto.hs.laowu.app.main.approvefragment.detail.ApproveDetailEntity;
import com.renteto.hs.laowu.app.main.approvefragment.filter.FilterEntity;
import com.renteto.hs.laowu.app.main.approvefragment.list.ApproveEntity;
import com.renteto.hs.laowu.app.main.approvefragment.list.ApproveListParam;
import com.renteto.hs.laowu.app.main.home.AttendanceEntity;
import com.renteto.hs.laowu.app.main.home.AttendanceParam;
import com.renteto.hs.laowu.app.main.home.SalaryEntity;
import com.renteto.hs.laowu.app.main.home.SignHistoryEntity;
import com.renteto.hs.laowu.app.main.home.SignHistoryParam;
import com.renteto.hs.laowu.app.main.main.PostUMParam;
import com.renteto.hs.laowu.app.main.signfragment.SignInfoEntity;
import com.renteto.hs.laowu.app.main.signfragment.SignParam;
import com.renteto.hs.laowu.app.mycontract.MyContractEntity;
import com.renteto.hs.laowu.app.myeducation.MyEducationEntity;
import com.renteto.hs.laowu.app.mygroup.GroupEntity;
import com.renteto.hs.laowu.app.myinandout.detail.DetailEntity;
import com.renteto.hs.laowu.app.myinandout.list.InAndOutEntity;
import com.renteto.hs.laowu.app.myproject.modle.MyProejctEnt;
import com.renteto.hs.laowu.app.mysettings.modifypwd.ModifyParam;
import com.renteto.hs.laowu.app.personinfo.PersonInfoEntity;
import com.renteto.hs.laowu.app.personinfo.fragment.PresonInfoParam;
import com.renteto.hs.laowu.app.salarydetail.SalaryDeatilEntity;
import com.renteto.hs.laowu.app.salarydetail.SalaryDeatilParam;
import com.renteto.hs.laowu.app.verify.VerifyEntity;
import com.renteto.hs.laowu.app.verify.VerifyParam;
import com.renteto.hs.laowu.app.verify.idcard.HighAuthEntity;
import com.renteto.hs.laowu.app.verify.idcard.HighAuthParam;
import com.renteto.hs.laowu.app.verify.idcard.HignAuthResultEntity;
import com.renteto.hs.laowu.common.base.PageParam;
import com.renteto.hs.laowu.common.model.Version;
import com.renteto.hs.laowu.httpparam.LoginParam;
import com.renteto.hs.laowu.httpparam.ProjectIdParam;
import com.renteto.hs.lzy.app.attendancelist.ALDataEntity;
import com.renteto.hs.lzy.app.attendancelist.ALDataParam;
import com.renteto.hs.lzy.app.attendancelist.ALPeopleEntity;
import com.renteto.hs.lzy.app.attendancelist.ALPeopleParam;
import com.renteto.hs.lzy.app.changeproject.LzyProejctEntity;
import com.renteto.hs.lzy.app.educationlist.ELDataEntity;
import com.renteto.hs.lzy.app.educationlist.ELDataParam;
import com.renteto.hs.lzy.app.educationlist.ELPeopleEntity;
import com.renteto.hs.lzy.app.educationlist.ELPeopleParam;
import com.renteto.hs.lzy.app.login.LZYLoginEntity;
import com.renteto.hs.lzy.app.login.LzyUserInfoParam;
import com.renteto.hs.lzy.app.personinfo.LzyPersonInfoEntity;
import com.renteto.hs.lzy.app.salarylist.SLDataEntity;
import com.renteto.hs.lzy.app.salarylist.SLDataParam;
import com.renteto.hs.lzy.app.salarylist.SLPeopleEntity;
import com.renteto.hs.lzy.app.salarylist.SLPeopleParam;
import com.renteto.hs.pm.app.login.PMLoginEntity;
import com.renteto.hs.pm.app.main.homefragment.PMAttendanceEntity;
import com.renteto.hs.pm.app.main.homefragment.PMSignHistoryEntity;
import com.renteto.hs.pm.app.main.signfragment.PMSignInfoEntity;
import com.renteto.hs.pm.app.main.signfragment.PMSignParam;
import com.renteto.hs.pm.app.personinfo.PMPersonInfoEntity;
import com.renteto.hs.pm.app.verify.PMVerifyEntity;
import com.renteto.hs.pm.app.verify.PMVerifyParam;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RequestApiInterface {
    //0.检查APP更新
    @Headers("Content-type:application/json;charset=UTF-8")
    @GET("pzhlw/a/sysAppVersion/androidVersion")
    Observable<BaseResponse<Version>> getVersion(@Query("currentVersion") String currentVersion);
    @GET
    @Streaming
    Observable<ResponseBody> updataAPK(@Url String url);

    //建筑工人
    //1.登录请求
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/user/login")
    Observable<BaseResponse<UserInfo>> login(@Body LoginParam param);
    //2.用户信息
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/user/info")
    Observable<BaseResponse<UserInfo>> requestUserInfo(@Body ProjectIdParam param);

    //3.上传设备号
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/user/ymDeviceToken")
    Observable<BaseResponse<Object>> requestUMInfo(@Body PostUMParam param);

    //4.退出登录
    @GET("pzhlw/a/user/logout")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse<Object>> loginOut(@Query("deviceImei") String deviceImei);

    //5.修改密码
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/user/updateUserPassword")
    Observable<BaseResponse<Object>> modifyPwd(@Body ModifyParam param);

    //6.换工地
    @GET("pzhlw/a/user/saveProject")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse<Object>> saveProject(@Query("busProjectId") String busProjectId);

    //7.获取打卡页面信息
    @GET("pzhlw/a/clock/index")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse<SignInfoEntity>> getSignInfo();
    //8.扫码获取班组信息
    @GET("pzhlw/a/employeeGroup/getGroupInfoByQr")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse<GroupEntity>> getGroupInfoFromScan(@Query("groupSerialNumber") String groupSerialNumber);
    //9.打卡
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/clock/doClock")
    Observable<BaseResponse<Object>> sign(@Body SignParam param);
    /**
     * Posts the SignHistoryParam to attendanceRecord/getListRecord and parses the reply as
     * SignHistoryEntity. getAttendanceRocord posts to the neighbouring attendanceRecord/getList
     * path, with a different parameter type and entity type, so the two methods are not
     * interchangeable. The inline comment placed between the annotations and the signature does
     * not matter to Retrofit; the annotations above it still bind to this method.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/attendanceRecord/getListRecord")
    //10.获取考勤
    Observable<BaseResponse<SignHistoryEntity>> getSignHistory(@Body SignHistoryParam param);

    //11.个人信息
    @GET("pzhlw/a/employee/getEmployeeinfo")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse<PersonInfoEntity>> getPersonInfo();
    //12.工程劳务首页数据
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/salary/getSummary")
    Observable<BaseResponse<SalaryEntity>> getSalarySummary();
    //14.获取我的进退场列表
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/employeeJoinleave/getList")
    Observable<BaseResponse<InAndOutEntity>> getMyInAndOut(@Body PageParam param);
    //15.获取我的进退场详情
    @GET("pzhlw/a/employeeJoinleave/getDetail")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse<DetailEntity>> getMyInAndOutInfo(@Query("joinLeaveId") String joinLeaveId);
    //16.获取我的合同列表
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/employeeContract/getList")
    Observable<BaseResponse<MyContractEntity>> getMyContract(@Body PageParam param);
    //17.获取我的安全教育列表
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/employeeSafeEducation/getList")
    Observable<BaseResponse<MyEducationEntity>> getMyEducation(@Body PageParam param);
    //18.修改个人信息
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/employee/updateEmployee")
    Observable<BaseResponse<PersonInfoEntity>> applyPersonInfo(@Body PresonInfoParam param);
    //19.获取申诉类型
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/attendanceRecord/getAppealParam")
    Observable<BaseResponse<AppealEntity>>  getAttendanceAppealType();
    //20.打开月薪资详情
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/salary/getMonthSalary")
    Observable<BaseResponse<SalaryDeatilEntity>>  getMonthSalary(@Body SalaryDeatilParam param);
    //21.考勤列表
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/attendanceRecord/getList")
    Observable<BaseResponse<AttendanceEntity>>  getAttendanceRocord(@Body AttendanceParam param);
    //22.获取班组出勤率详情
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/cu/getGroupAttendanceRateInfo")
    Observable<BaseResponse<ALDataEntity>>  getALData(@Body ALDataParam param);
    //23.获取班组出勤率
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/cu/getGroupAttendanceRate")
    Observable<BaseResponse<ALPeopleEntity>>  getALpeople(@Body ALPeopleParam param);
    //24.获取申诉详情
    @Headers("Content-type:application/json;charset=UTF-8")
    @GET("pzhlw/a/eeaAppeal/getDetail")
    Observable<BaseResponse<ApproveDetailEntity>> getAppealDetail(@Query("combinationId") String combinationId);
    //25.提交申诉
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/attendanceRecord/appeal")
    Observable<BaseResponse<Object>>  appealAttendance(@Body AppealParam param);
    //26.提交审批
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/approval/submit")
    Observable<BaseResponse<Object>>  submitApproval(@Body ApproveParam param);
    //27.获取审批类型
    @Headers("Content-type:application/json;charset=UTF-8")
    @GET("pzhlw/a/approval/getType")
    Observable<BaseResponse<FilterEntity>> getApprovalType();

    //28.上传设备号
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/cu/user/ymDeviceToken")
    Observable<BaseResponse<Object>> requestLzyUMInfo(@Body PostUMParam param);

    //30.小程序登录
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/cu/cuser/login")
    Observable<BaseResponse<LZYLoginEntity>> lzyLogin(@Body LoginParam param);

    //31.退出登录
    @GET("pzhlw/a/cu/cuser/logout")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse<Object>> lzyLoginOut(@Query("deviceImei") String deviceImei);

    //32.修改密码
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/cu/cuser/updateUserPassword")
    Observable<BaseResponse<Object>> lzyModifyPwd(@Body ModifyParam param);


    //1.审批列表
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/approval/getList")
    Observable<BaseResponse<ApproveEntity>> getApprovalList(@Body ApproveListParam param);

    //2.获取认证信息
    @GET("pzhlw/a/employeeAuth/getAuth")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse<VerifyEntity>> getAuthInfo();

    //3.获取高级认证信息
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/employeeAuth/getHighAuth")
    Observable<BaseResponse<HighAuthEntity>> getHighAuth();

    //4.建筑工人认证
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/employeeAuth/updateAuth")
    Observable<BaseResponse<Object>> verify(@Body VerifyParam param);

    //5.高级认证
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/advanceCertification/personVerify")
    Observable<BaseResponse<HignAuthResultEntity>> personVerify(@Body HighAuthParam param);

    //6.获得班组信息
    @GET("pzhlw/a/employeeGroup/getGroupInfo")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse<GroupEntity>> getGroupInfo();

    //7.加入班组
    @GET("pzhlw/a/group/addEmployeeToGroup")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse<Object>> addGroup(@Query("groupSerialNumber") String groupSerialNumber);

    //9.获取工地列表
    @GET("pzhlw/a/user/projectList")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse<MyProejctEnt>> getProjectInfo();

    //项目经理
    //1.个人认证
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/pm/managerAuth/updateAuth")
    Observable<BaseResponse<Object>> pmVerify(@Body PMVerifyParam param);

    //2.高级认证
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/pm/advanceCertification/personVerify")
    Observable<BaseResponse<HignAuthResultEntity>> pmPersonVerify(@Body HighAuthParam param);

    //3.登录
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/pm/pmUser/login")
    Observable<BaseResponse<PMLoginEntity>> pmLogin(@Body LoginParam param);

    //4.退出登录
    @GET("pzhlw/a/pm/pmUser/logout")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse<Object>> pmLoginOut(@Query("deviceImei") String deviceImei);

    //5.修改密码
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/pm/pmUser/updateUserPassword")
    Observable<BaseResponse<Object>> pmModifyPwd(@Body ModifyParam param);

    //6.项目经理签到
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/pm/projectManager/clock/doClock")
    Observable<BaseResponse<Object>> pmSign(@Body PMSignParam param);

    //7.上传设备号
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/pm/user/ymDeviceToken")
    Observable<BaseResponse<Object>> requestPMUMInfo(@Body PostUMParam param);

    //8.项目经理换工地
    @Headers("Content-type:application/json;charset=UTF-8")
    @GET("pzhlw/a/pm/projectManager/saveProject")
    Observable<BaseResponse<Object>> pmSaveProject(@Query("busProjectId") String busProjectId);

    //9.自动更新
    @Headers("Content-type:application/json;charset=UTF-8")
    @GET("pzhlw/a/pm/sysAppVersion/androidVersion")
    Observable<BaseResponse<Version>> getPMVersion(@Query("currentVersion") String currentVersion);

    //10.项目经理个人信息认证
    @Headers("Content-type:application/json;charset=UTF-8")
    @GET("pzhlw/a/pm/managerAuth/getAuth")
    Observable<BaseResponse<PMPersonInfoEntity>> getPMPersonInfo();

    //11.用户信息
    @Headers("Content-type:application/json;charset=UTF-8")
    @GET("pzhlw/a/pm/projectManager/getAppProjectManagerInfo")
    Observable<BaseResponse<UserInfo>> requestPMUserInfo();

    //12.获取认证信息
    @Headers("Content-type:application/json;charset=UTF-8")
    @GET("pzhlw/a/pm/managerAuth/getAuth")
    Observable<BaseResponse<PMVerifyEntity>> getPMAuthInfo();

    //13.获取高级认证信息
    @Headers("Content-type:application/json;charset=UTF-8")
    @GET("pzhlw/a/pm/managerAuth/getHighAuth")
    Observable<BaseResponse<HighAuthEntity>> getPMHighAuth();

    //14.考勤列表
    @Headers("Content-type:application/json;charset=UTF-8")
    @GET("pzhlw/a/pm/projectManager/getAppProjectManagerAttend")
    Observable<BaseResponse<List<PMAttendanceEntity>>>  getPMAttendanceRocord(@Query("attendMonth") String attendMonth);



    //15.获取打卡页面信息
    @Headers("Content-type:application/json;charset=UTF-8")
    @GET("pzhlw/a/pm/projectManager/clock/index")
    Observable<BaseResponse<PMSignInfoEntity>> getPMSignInfo();

    //16.获取打卡列表页面信息
    @Headers("Content-type:application/json;charset=UTF-8")
    @GET("pzhlw/a/pm/projectManager/getAppProjectManagerAttendRecord")
    Observable<BaseResponse<PMSignHistoryEntity>> getPMSignHistory(@Query("attendDate") String attendDate);

    //工资
    //1.工资列表
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/cu/appSalary/list")
    Observable<BaseResponse<SLDataEntity>>  getSLData(@Body SLDataParam param);
    //2.工资统计
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/cu/appSalary/statistics")
    Observable<BaseResponse<SLPeopleEntity>>  getSLpeople(@Body SLPeopleParam param);


    //安全教育
    //1.班组安全教育详情
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/cu/getGroupSafeEducationInfo")
    Observable<BaseResponse<ELDataEntity>>  getELData(@Body ELDataParam param);
    //2.班组安全教育情况
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/cu/getGroupSafeEducation")
    Observable<BaseResponse<ELPeopleEntity>>  getELpeople(@Body ELPeopleParam param);



    //上传文件
    @Multipart
    @POST("pzhgc-p/system/uploadZip/resource/v2")
    Observable<ResponseBody> uploadFile(@Part("description") RequestBody description, @Part MultipartBody.Part file);

    /**
     * Unlike the other methods, this returns a Retrofit Call, so nothing is sent until the caller
     * invokes execute or enqueue. execute blocks the calling thread, so on Android it must not run
     * on the main thread, while enqueue delivers the result to a callback. A Call can be executed
     * only once; clone it to retry. The request body is multipart/form-data with three parts: the
     * description part, named by its annotation, then file1 and file2. The part names and file
     * names of file1 and file2 come from how each MultipartBody.Part was built. The path upload
     * has neither the pzhlw nor the pzhgc-p prefix, so it resolves directly under the base URL.
     */
    @Multipart // 标记为 multipart/form-data 类型
    @POST("upload")
    Call<ResponseBody> uploadMultipleFiles(
            @Part("description") RequestBody description, // 描述文本
            @Part MultipartBody.Part file1, // 第一个文件
            @Part MultipartBody.Part file2  // 第二个文件
    );


    //小程序
    //1.工地信息
    @Headers("Content-type:application/json;charset=UTF-8")
    @GET("pzhlw/a/cu/cuser/projectList")
    Observable<BaseResponse<LzyProejctEntity>> getLZYProjectInfo();

    //2.获取用户信息
    @Headers("Content-type:application/json;charset=UTF-8")
    @GET("pzhlw/a/cu/cuser/personInfo")
    Observable<BaseResponse<LzyPersonInfoEntity>> getLZYInfo();

    //3.获取版本信息
    @Headers("Content-type:application/json;charset=UTF-8")
    @GET("pzhlw/a/cu/sysAppVersion/androidVersion")
    Observable<BaseResponse<Version>> getLzyVersion(@Query("currentVersion") String currentVersion);

    //4.用户信息
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("pzhlw/a/cu/cuser/info")
    Observable<BaseResponse<UserInfo>> requestLzyUserInfo(@Body LzyUserInfoParam param);
}
