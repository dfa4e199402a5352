/*
 * Turns each typed params object into one POST and a typed Observable reply. The typed wrappers
 * and execute all funnel into request, which looks up the endpoint path in PATHS by the params'
 * exact runtime class. getRollingDetails, updateMerchant and uploadHomework pass a fixed path
 * instead. Every route meets in post, which builds the body from session values and the caller's
 * fields, sends it through one Retrofit service cached against ApiConfig.BASE_URL, parses the raw
 * reply with a shared Gson into the requested class and delivers it on the main thread. The only
 * shared state is PATHS, the cached service and what UserSession holds.
 */
package com.renteto.parents.api;

import com.google.gson.Gson;
import com.renteto.parents.api.params.AddAuditionParams;
import com.renteto.parents.api.params.AddChildParams;
import com.renteto.parents.api.params.AddOrderParams;
import com.renteto.parents.api.params.AddOtoOrderParams;
import com.renteto.parents.api.params.AddParentCommentParams;
import com.renteto.parents.api.params.AddRefundParams;
import com.renteto.parents.api.params.AddRollingOrderParams;
import com.renteto.parents.api.params.AddStatisticsParams;
import com.renteto.parents.api.params.AdvertParams;
import com.renteto.parents.api.params.AppConfigParams;
import com.renteto.parents.api.params.ArticleInfoParams;
import com.renteto.parents.api.params.AttendanceDetailsParams;
import com.renteto.parents.api.params.BaseParams;
import com.renteto.parents.api.params.CampusCityParams;
import com.renteto.parents.api.params.CampusDetailParams;
import com.renteto.parents.api.params.CampusListEasyParams;
import com.renteto.parents.api.params.CancelAuditionParams;
import com.renteto.parents.api.params.CancelOrderParams;
import com.renteto.parents.api.params.CartListParams;
import com.renteto.parents.api.params.CategoryParams;
import com.renteto.parents.api.params.CommentGoodsDetailParams;
import com.renteto.parents.api.params.CreateGroupParams;
import com.renteto.parents.api.params.DeleteOrderParams;
import com.renteto.parents.api.params.DiscountHotRecommendGoodsParams;
import com.renteto.parents.api.params.EditApplyRefundParams;
import com.renteto.parents.api.params.EditParentCommentParams;
import com.renteto.parents.api.params.EditParentParams;
import com.renteto.parents.api.params.ExcellentTeacherListParams;
import com.renteto.parents.api.params.FinishLiveStreamParams;
import com.renteto.parents.api.params.FriendInfoParams;
import com.renteto.parents.api.params.FriendListParams;
import com.renteto.parents.api.params.GetMessageListParams;
import com.renteto.parents.api.params.GetOtoBaseDataParams;
import com.renteto.parents.api.params.GetOtoGoodsListParams;
import com.renteto.parents.api.params.GetRongTokenParams;
import com.renteto.parents.api.params.GoodsCommentsParams;
import com.renteto.parents.api.params.GoodsDetailParams;
import com.renteto.parents.api.params.GoodsImgVideoParams;
import com.renteto.parents.api.params.GoodsOrderListParams;
import com.renteto.parents.api.params.GoodsTeacherListParams;
import com.renteto.parents.api.params.GroupListParams;
import com.renteto.parents.api.params.HomeAdParams;
import com.renteto.parents.api.params.HomeImgParams;
import com.renteto.parents.api.params.HomeMessageParams;
import com.renteto.parents.api.params.HomeNoticeParams;
import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.params.HomeWorkDetailsParams;
import com.renteto.parents.api.params.HotCampusParams;
import com.renteto.parents.api.params.IXiaoCategoryParams;
import com.renteto.parents.api.params.IXiaoNewWorkParams;
import com.renteto.parents.api.params.InvoiceCourseFilterParams;
import com.renteto.parents.api.params.InvoiceCoursesParams;
import com.renteto.parents.api.params.InvoiceDetailParams;
import com.renteto.parents.api.params.InvoiceRecordsParams;
import com.renteto.parents.api.params.LastInvoicedInformationParams;
import com.renteto.parents.api.params.ListBannerImgParams;
import com.renteto.parents.api.params.LoginParams;
import com.renteto.parents.api.params.LookCoursePlanParams;
import com.renteto.parents.api.params.MerchantDefaultInfoParams;
import com.renteto.parents.api.params.MerchantParams;
import com.renteto.parents.api.params.OnLineLiveStreamParams;
import com.renteto.parents.api.params.OrderRefundDetailsParams;
import com.renteto.parents.api.params.OrderRefundListParams;
import com.renteto.parents.api.params.OrderRefundRecordListParams;
import com.renteto.parents.api.params.OrderPaymentParams;
import com.renteto.parents.api.params.OtoCampusParams;
import com.renteto.parents.api.params.OtoDetailParams;
import com.renteto.parents.api.params.OtoOrderDetailsParams;
import com.renteto.parents.api.params.ParentAuditionsParams;
import com.renteto.parents.api.params.ParentCommentsParams;
import com.renteto.parents.api.params.ParentDetailParams;
import com.renteto.parents.api.params.ParentOrdersParams;
import com.renteto.parents.api.params.RecommendGoodsParams;
import com.renteto.parents.api.params.RefundDetailsParams;
import com.renteto.parents.api.params.ResetPasswordParams;
import com.renteto.parents.api.params.RollingCourseParams;
import com.renteto.parents.api.params.RollingDetailsParams;
import com.renteto.parents.api.params.RollingSubmitListParams;
import com.renteto.parents.api.params.SearchCampusParams;
import com.renteto.parents.api.params.SearchGoodsParams;
import com.renteto.parents.api.params.SearchRegionParams;
import com.renteto.parents.api.params.SearchTeachersParams;
import com.renteto.parents.api.params.StudentCourseParams;
import com.renteto.parents.api.params.StudentLessonListParams;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.params.SubmitInvoiceParams;
import com.renteto.parents.api.params.TeacherCommentsParams;
import com.renteto.parents.api.params.TeacherDetailParams;
import com.renteto.parents.api.params.TeachersParams;
import com.renteto.parents.api.params.TimeTableParams;
import com.renteto.parents.api.params.UpDateStatisticsParams;
import com.renteto.parents.api.params.UpMessageParams;
import com.renteto.parents.api.params.UpdateDisplayNameParams;
import com.renteto.parents.api.params.VerificationCodeParams;
import com.renteto.parents.api.params.VerifyInvoiceValidParams;
import com.renteto.parents.api.response.AddOrderRefundResponse;
import com.renteto.parents.api.response.AddParentCommentResponse;
import com.renteto.parents.api.response.AddStaticResponse;
import com.renteto.parents.api.response.AdvertResponse;
import com.renteto.parents.api.response.AppConfigResponse;
import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.BaseResponse;
import com.renteto.parents.api.response.CancelAuditionResponse;
import com.renteto.parents.api.response.CancelOrderResponse;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.ChildWorkDetailsResponse;
import com.renteto.parents.api.response.CommentGoodsDetailResponse;
import com.renteto.parents.api.response.DeleteOrderResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.EditApplyRefundResponse;
import com.renteto.parents.api.response.EditParentResponse;
import com.renteto.parents.api.response.ExcellentTeacherResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GetRongTokenResponse;
import com.renteto.parents.api.response.HomeAdResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.HomeWorkUploadResponse;
import com.renteto.parents.api.response.HotCampusResponse;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.api.response.MerchantDefaultInfoResponse;
import com.renteto.parents.api.response.MerchantResponse;
import com.renteto.parents.api.response.OrderRefundDetailsResponse;
import com.renteto.parents.api.response.OrderRefundListResponse;
import com.renteto.parents.api.response.OrderRefundRecordListResponse;
import com.renteto.parents.api.response.OtoOrderDetailsResponse;
import com.renteto.parents.api.response.ParentAuditionsResponse;
import com.renteto.parents.api.response.ParentCommentsResponse;
import com.renteto.parents.api.response.ParentDetailResponse;
import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.api.response.RefundDetailsResponse;
import com.renteto.parents.api.response.RollingDetailsResponse;
import com.renteto.parents.api.response.StudentCourseResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.UpdateMerchantResponse;
import com.renteto.parents.api.response.UpdateStaticResponse;
import com.renteto.parents.api.response.VerificationCodeResponse;
import com.renteto.parents.api.util.VersionUtil;
import com.renteto.parents.x.wrapper.UserSession;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/*
 * Protocol (the server stand-in follows it): every call is an HTTP POST to ApiConfig.BASE_URL + a
 * "Controller/action" path (PATHS below: one per endpoint) whose body is a JSON object: the params'
 * fields plus the common fields token_key, token_val, merchant_id, project_id, version and
 * data_type=json (a field the params hold themselves wins). The reply is the JSON of the response
 * class: BaseResponse's status / code / code_msg / code_user_msg and the class's own "result". It is
 * emitted on the main thread whatever its status; HTTP errors, I/O and parse failures go to onError.
 */
public class ApiClient {
    /**
     * Filled once by the static block below and only read afterwards. HashMap compares keys by
     * exact class, so a subclass of a mapped params class finds no entry, and request then passes
     * null as the path.
     */
    private static final Map<Class<?>, String> PATHS = new HashMap<>();
    /**
     * Used directly by getRollingDetails. That method takes an OtoOrderDetailsParams, whose PATHS
     * entry would be Order/otoDetail, so this constant is what selects the rolling-detail
     * endpoint.
     */
    private static final String ROLLING_DETAIL = "Order/rollingDetail";
    /**
     * Used directly by updateMerchant, so one MerchantParams object reaches Merchant/list or
     * Merchant/update depending only on which method is called.
     */
    private static final String MERCHANT_UPDATE = "Merchant/update";
    /** Body: the ApiSigner-signed map (files as Base64). */
    private static final String HOMEWORK_UPLOAD = "Homework/upload";

    static {
        // Each path is relative with no leading slash, so Retrofit resolves it under the base
        // URL's own path: with a base ending in "/api/", this entry resolves to
        // ".../api/Audition/add".
        PATHS.put(AddAuditionParams.class, "Audition/add");
        PATHS.put(AddChildParams.class, "Student/add");
        PATHS.put(AddOrderParams.class, "Order/addOrder");
        PATHS.put(AddOtoOrderParams.class, "Order/addOtoOrder");
        PATHS.put(AddParentCommentParams.class, "Comment/addParentComment");
        PATHS.put(AddRefundParams.class, "Refund/addRefund");
        PATHS.put(AddRollingOrderParams.class, "Order/addRollingOrder");
        PATHS.put(AddStatisticsParams.class, "Statistics/add");
        PATHS.put(AdvertParams.class, "Advert/splash");
        PATHS.put(AppConfigParams.class, "App/config");
        PATHS.put(ArticleInfoParams.class, "Article/list");
        PATHS.put(AttendanceDetailsParams.class, "Student/attendance");
        PATHS.put(CampusCityParams.class, "Campus/cities");
        PATHS.put(CampusDetailParams.class, "Campus/detail");
        PATHS.put(CampusListEasyParams.class, "Campus/districtCampuses");
        PATHS.put(CancelAuditionParams.class, "Audition/cancel");
        PATHS.put(CancelOrderParams.class, "Order/cancel");
        PATHS.put(CartListParams.class, "Order/cartList");
        PATHS.put(CategoryParams.class, "Category/tree");
        PATHS.put(CommentGoodsDetailParams.class, "Comment/goodsDetail");
        PATHS.put(CreateGroupParams.class, "Im/createGroup");
        PATHS.put(DeleteOrderParams.class, "Order/delete");
        PATHS.put(DiscountHotRecommendGoodsParams.class, "Goods/discountHot");
        // editApplyRefund reaches this entry, so its call goes to Refund/cancelApply.
        PATHS.put(EditApplyRefundParams.class, "Refund/cancelApply");
        PATHS.put(EditParentCommentParams.class, "Comment/editParentComment");
        PATHS.put(EditParentParams.class, "Parent/edit");
        PATHS.put(ExcellentTeacherListParams.class, "Teacher/excellent");
        PATHS.put(FinishLiveStreamParams.class, "Live/finished");
        PATHS.put(FriendInfoParams.class, "Im/friend");
        PATHS.put(FriendListParams.class, "Im/friends");
        PATHS.put(GetMessageListParams.class, "Message/list");
        // requestGrades sends GetOtoBaseDataParams, so it reaches Oto/baseData through this entry.
        PATHS.put(GetOtoBaseDataParams.class, "Oto/baseData");
        PATHS.put(GetOtoGoodsListParams.class, "Oto/goodsList");
        PATHS.put(GetRongTokenParams.class, "Im/token");
        PATHS.put(GoodsCommentsParams.class, "Comment/campusComments");
        PATHS.put(GoodsDetailParams.class, "Goods/detail");
        PATHS.put(GoodsImgVideoParams.class, "Campus/media");
        PATHS.put(GoodsOrderListParams.class, "Order/cartSubOrders");
        PATHS.put(GoodsTeacherListParams.class, "Teacher/goodsTeachers");
        PATHS.put(GroupListParams.class, "Im/groups");
        PATHS.put(HomeAdParams.class, "Advert/home");
        PATHS.put(HomeImgParams.class, "Home/banners");
        PATHS.put(HomeMessageParams.class, "Home/messages");
        PATHS.put(HomeNoticeParams.class, "Home/notice");
        // getHomePageConfig reaches Home/functions through this entry and parses the reply into
        // FunctionSetResponse.
        PATHS.put(HomePageConfigParams.class, "Home/functions");
        PATHS.put(HomeWorkDetailsParams.class, "Homework/detail");
        PATHS.put(HotCampusParams.class, "Campus/hot");
        PATHS.put(IXiaoCategoryParams.class, "Category/featured");
        PATHS.put(IXiaoNewWorkParams.class, "Homework/list");
        PATHS.put(InvoiceCourseFilterParams.class, "Invoice/courseFilters");
        PATHS.put(InvoiceCoursesParams.class, "Invoice/courses");
        PATHS.put(InvoiceDetailParams.class, "Invoice/detail");
        PATHS.put(InvoiceRecordsParams.class, "Invoice/records");
        PATHS.put(LastInvoicedInformationParams.class, "Invoice/lastInfo");
        PATHS.put(ListBannerImgParams.class, "Home/listBanners");
        // login and loginWithAlliedSchool both take LoginParams, so both reach Parent/login
        // through this single entry.
        PATHS.put(LoginParams.class, "Parent/login");
        PATHS.put(LookCoursePlanParams.class, "Live/coursePlan");
        PATHS.put(MerchantDefaultInfoParams.class, "Merchant/defaultInfo");
        // getMerchants goes through this entry. updateMerchant takes the same class but bypasses
        // PATHS with MERCHANT_UPDATE.
        PATHS.put(MerchantParams.class, "Merchant/list");
        PATHS.put(OnLineLiveStreamParams.class, "Live/list");
        PATHS.put(OrderRefundDetailsParams.class, "Refund/orderDetails");
        PATHS.put(OrderRefundListParams.class, "Refund/orders");
        PATHS.put(OrderRefundRecordListParams.class, "Refund/records");
        PATHS.put(OrderPaymentParams.class, "Order/pay");
        PATHS.put(OtoCampusParams.class, "Oto/campuses");
        PATHS.put(OtoDetailParams.class, "Oto/detail");
        // getOtoOrderDetails goes through this entry. getRollingDetails takes the same class but
        // posts to ROLLING_DETAIL instead.
        PATHS.put(OtoOrderDetailsParams.class, "Order/otoDetail");
        PATHS.put(ParentAuditionsParams.class, "Audition/list");
        PATHS.put(ParentCommentsParams.class, "Comment/parentComments");
        PATHS.put(ParentDetailParams.class, "Parent/detail");
        PATHS.put(ParentOrdersParams.class, "Order/list");
        PATHS.put(RecommendGoodsParams.class, "Goods/recommend");
        PATHS.put(RefundDetailsParams.class, "Refund/detail");
        PATHS.put(ResetPasswordParams.class, "Parent/resetPassword");
        PATHS.put(RollingCourseParams.class, "Rolling/list");
        // This path is distinct from ROLLING_DETAIL. RollingDetailsParams reaches it only through
        // request or execute, because no typed wrapper here takes that class.
        PATHS.put(RollingDetailsParams.class, "Rolling/detail");
        PATHS.put(RollingSubmitListParams.class, "Rolling/submitInfo");
        PATHS.put(SearchCampusParams.class, "Campus/search");
        PATHS.put(SearchGoodsParams.class, "Goods/search");
        PATHS.put(SearchRegionParams.class, "Region/list");
        PATHS.put(SearchTeachersParams.class, "Teacher/search");
        PATHS.put(StudentCourseParams.class, "Student/courses");
        PATHS.put(StudentLessonListParams.class, "Student/lessons");
        PATHS.put(StudentsParams.class, "Student/list");
        PATHS.put(SubmitInvoiceParams.class, "Invoice/submit");
        PATHS.put(TeacherCommentsParams.class, "Comment/teacherComments");
        PATHS.put(TeacherDetailParams.class, "Teacher/detail");
        PATHS.put(TeachersParams.class, "Teacher/campusTeachers");
        PATHS.put(TimeTableParams.class, "Student/timetable");
        PATHS.put(UpDateStatisticsParams.class, "Statistics/update");
        PATHS.put(UpMessageParams.class, "Message/update");
        PATHS.put(UpdateDisplayNameParams.class, "Im/remark");
        PATHS.put(VerificationCodeParams.class, "Parent/sendCode");
        PATHS.put(VerifyInvoiceValidParams.class, "Invoice/verify");
    }

    /**
     * One Gson instance serves both the converter factory and the manual parse in post. Gson
     * instances are thread-safe, so parses running on io threads can share it.
     */
    private static final Gson GSON = new Gson();
    /**
     * The base URL the cached service was built with. service() compares it against
     * ApiConfig.BASE_URL on each call to decide whether to rebuild.
     */
    private static String serviceBaseUrl;
    /**
     * Built lazily, and read or replaced only inside the synchronized service().
     */
    private static Service service;

    interface Service {
        @POST
        Observable<ResponseBody> post(@Url String path, @Body Map<String, Object> body);
    }

    /**
     * Takes the path from PATHS by runtime class, and the fields, merchant id and response class
     * from the params themselves. Because the Observable is typed by the params' R, none of the
     * wrappers below needs a cast.
     */
    public static <R extends BaseResponse> Observable<R> request(BaseParams<R> params) {
        return post(PATHS.get(params.getClass()), params.getFields(), params.getMerchantId(), params.getResponseType());
    }

    /**
     * Behaves exactly like request under another name.
     */
    public static <R extends BaseResponse> Observable<R> execute(BaseParams<R> params) {
        return request(params);
    }

    /**
     * Posts to Comment/addParentComment. Like every one-line wrapper here, it only fixes the
     * Observable's element type; request supplies the path, body and parsing.
     */
    public static Observable<AddParentCommentResponse> addParentComment(AddParentCommentParams params) {
        return request(params);
    }

    /**
     * Posts to Refund/addRefund and parses the reply into AddOrderRefundResponse.
     */
    public static Observable<AddOrderRefundResponse> addRefund(AddRefundParams params) {
        return request(params);
    }

    /**
     * Posts to Statistics/add; updateStatistics below posts to Statistics/update.
     */
    public static Observable<AddStaticResponse> addStatistics(AddStatisticsParams params) {
        return request(params);
    }

    /**
     * Posts to Audition/cancel.
     */
    public static Observable<CancelAuditionResponse> cancelAudition(CancelAuditionParams params) {
        return request(params);
    }

    /**
     * Posts to Order/cancel.
     */
    public static Observable<CancelOrderResponse> cancelOrder(CancelOrderParams params) {
        return request(params);
    }

    /**
     * Posts to Order/delete.
     */
    public static Observable<DeleteOrderResponse> deleteOrder(DeleteOrderParams params) {
        return request(params);
    }

    /**
     * Posts to Refund/cancelApply through the EditApplyRefundParams entry.
     */
    public static Observable<EditApplyRefundResponse> editApplyRefund(EditApplyRefundParams params) {
        return request(params);
    }

    /**
     * Posts to Parent/edit.
     */
    public static Observable<EditParentResponse> editParent(EditParentParams params) {
        return request(params);
    }

    /**
     * Posts to Comment/editParentComment but parses the reply into EditParentResponse, the same
     * class editParent uses.
     */
    public static Observable<EditParentResponse> editParentComment(EditParentCommentParams params) {
        return request(params);
    }

    /**
     * Posts to Advert/splash.
     */
    public static Observable<AdvertResponse> getAdvert(AdvertParams params) {
        return request(params);
    }

    public static Observable<AppConfigResponse> getAppConfig(AppConfigParams params) {
        return request(params);
    }

    public static Observable<ArticleInfoResponse> getArticleInfo(ArticleInfoParams params) {
        return request(params);
    }

    /**
     * Posts to Category/tree. Its reply holds the category tree whose nodes are Category objects.
     */
    public static Observable<CategoryResponse> getCategories(CategoryParams params) {
        return request(params);
    }

    public static Observable<CommentGoodsDetailResponse> getCommentGoodsDetail(CommentGoodsDetailParams params) {
        return request(params);
    }

    public static Observable<DiscountHotRecommendGoodsResponse> getDiscountHotRecommendGoods(DiscountHotRecommendGoodsParams params) {
        return request(params);
    }

    public static Observable<ExcellentTeacherResponse> getExcellentTeachers(ExcellentTeacherListParams params) {
        return request(params);
    }

    public static Observable<HomeAdResponse> getHomeAd(HomeAdParams params) {
        return request(params);
    }

    /**
     * Posts to Home/banners, not to Home/listBanners, which belongs to ListBannerImgParams.
     */
    public static Observable<HomePageImgResponse> getHomeImages(HomeImgParams params) {
        return request(params);
    }

    public static Observable<HomeMessageResponse> getHomeMessages(HomeMessageParams params) {
        return request(params);
    }

    public static Observable<FunctionSetResponse> getHomePageConfig(HomePageConfigParams params) {
        return request(params);
    }

    /**
     * Posts to Homework/detail and parses the reply into ChildWorkDetailsResponse.
     */
    public static Observable<ChildWorkDetailsResponse> getHomeworkDetails(HomeWorkDetailsParams params) {
        return request(params);
    }

    public static Observable<HotCampusResponse> getHotCampuses(HotCampusParams params) {
        return request(params);
    }

    public static Observable<MerchantDefaultInfoResponse> getMerchantDefaultInfo(MerchantDefaultInfoParams params) {
        return request(params);
    }

    /**
     * Posts to Merchant/list.
     */
    public static Observable<MerchantResponse> getMerchants(MerchantParams params) {
        return request(params);
    }

    public static Observable<OrderRefundDetailsResponse> getOrderRefundDetails(OrderRefundDetailsParams params) {
        return request(params);
    }

    public static Observable<OrderRefundListResponse> getOrderRefundList(OrderRefundListParams params) {
        return request(params);
    }

    public static Observable<OrderRefundRecordListResponse> getOrderRefundRecordList(OrderRefundRecordListParams params) {
        return request(params);
    }

    public static Observable<OtoOrderDetailsResponse> getOtoOrderDetails(OtoOrderDetailsParams params) {
        return request(params);
    }

    /**
     * Posts to Audition/list.
     */
    public static Observable<ParentAuditionsResponse> getParentAuditions(ParentAuditionsParams params) {
        return request(params);
    }

    public static Observable<ParentCommentsResponse> getParentComments(ParentCommentsParams params) {
        return request(params);
    }

    public static Observable<ParentDetailResponse> getParentDetail(ParentDetailParams params) {
        return request(params);
    }

    /**
     * Posts to Order/list.
     */
    public static Observable<ParentOrdersResponse> getParentOrders(ParentOrdersParams params) {
        return request(params);
    }

    public static Observable<RefundDetailsResponse> getRefundDetails(RefundDetailsParams params) {
        return request(params);
    }

    /**
     * Bypasses PATHS. The fixed ROLLING_DETAIL path and RollingDetailsResponse are passed
     * explicitly, so only the params' fields and merchant id are used.
     */
    public static Observable<RollingDetailsResponse> getRollingDetails(OtoOrderDetailsParams params) {
        return post(ROLLING_DETAIL, params.getFields(), params.getMerchantId(), RollingDetailsResponse.class);
    }

    /**
     * Posts to Im/token.
     */
    public static Observable<GetRongTokenResponse> getRongToken(GetRongTokenParams params) {
        return request(params);
    }

    public static Observable<StudentCourseResponse> getStudentCourses(StudentCourseParams params) {
        return request(params);
    }

    public static Observable<StudentLessonResponse> getStudentLessons(StudentLessonListParams params) {
        return request(params);
    }

    /**
     * Posts to Student/list.
     */
    public static Observable<StudentsResponse> getStudents(StudentsParams params) {
        return request(params);
    }

    public static Observable<LoginResponse> login(LoginParams params) {
        return request(params);
    }

    /**
     * Has the same path, body construction and response class as login. Any difference in outcome
     * comes only from the fields the caller puts into the LoginParams.
     */
    public static Observable<LoginResponse> loginWithAlliedSchool(LoginParams params) {
        return request(params);
    }

    /**
     * Posts to Oto/baseData; the reply class is GetOtoBaseDataResponse.
     */
    public static Observable<GetOtoBaseDataResponse> requestGrades(GetOtoBaseDataParams params) {
        return request(params);
    }

    /**
     * Posts to Parent/sendCode.
     */
    public static Observable<VerificationCodeResponse> sendVerificationCode(VerificationCodeParams params) {
        return request(params);
    }

    /**
     * Sends MerchantParams to MERCHANT_UPDATE rather than its PATHS entry, and parses the reply
     * into UpdateMerchantResponse.
     */
    public static Observable<UpdateMerchantResponse> updateMerchant(MerchantParams params) {
        return post(MERCHANT_UPDATE, params.getFields(), params.getMerchantId(), UpdateMerchantResponse.class);
    }

    /**
     * Posts to Statistics/update.
     */
    public static Observable<UpdateStaticResponse> updateStatistics(UpDateStatisticsParams params) {
        return request(params);
    }

    /**
     * Expects a map already built by ApiSigner.sign. The merchant id comes from UserSession
     * because a plain map carries none. The signed map is merged in last, so any key it already
     * holds keeps its signed value. Common fields it lacks are still added, but they are not part
     * of the text its sign was computed over.
     */
    public static Observable<HomeWorkUploadResponse> uploadHomework(Map<String, Object> signedParams) {
        return post(HOMEWORK_UPLOAD, signedParams, UserSession.getMerchantId(), HomeWorkUploadResponse.class);
    }

    /**
     * Every call goes through here. The Observable is built now, including the choice of service,
     * but Retrofit observables are cold: the HTTP request is sent only when someone subscribes,
     * and again for each further subscription.
     */
    private static <R> Observable<R> post(String path, Map<String, Object> fields, String merchantId, final Class<R> responseType) {
        // LinkedHashMap keeps insertion order, so the JSON body lists the common fields first. A
        // key that the caller's fields override keeps its earlier position.
        Map<String, Object> body = new LinkedHashMap<>();
        // Without a session token, both token fields are still sent, holding empty text, so the
        // body has the same keys whether or not anyone is logged in.
        body.put("token_key", UserSession.token == null ? "" : UserSession.token.getTokenKey());
        body.put("token_val", UserSession.token == null ? "" : UserSession.token.getTokenValue());
        body.put("merchant_id", merchantId);
        body.put("project_id", UserSession.getProjectId());
        body.put("version", VersionUtil.getVersionName());
        body.put("data_type", "json");
        // Runs after the common fields, so a caller's field with the same key replaces the common
        // value. For example, a "version" entry in the params is what the server receives. A null
        // fields map makes putAll throw NullPointerException.
        body.putAll(fields);
        // service() is called while the Observable is built, so a change to ApiConfig.BASE_URL
        // made after this call but before subscription does not redirect this request.
        return service().post(path, body)
                .map(new Func1<ResponseBody, R>() {
                    @Override
                    public R call(ResponseBody responseBody) {
                        // Parses the raw body with the shared Gson into the caller's class. This
                        // runs on the io scheduler the call adapter subscribes on, before
                        // observeOn hands delivery to the main thread. A malformed body makes Gson
                        // throw, and the exception reaches onError.
                        R response = GSON.fromJson(responseBody.charStream(), responseType);
                        // Gson returns null when the body holds no JSON at all. Throwing here
                        // routes an empty reply to onError instead of emitting null to
                        // subscribers.
                        if (response == null) {
                            throw new IllegalStateException("empty reply");
                        }
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The service for the current ApiConfig.BASE_URL (rebuilt when the setting changes). */
    private static synchronized Service service() {
        // Rebuilds when no service exists yet, or when the setting differs from the URL the cached
        // one was built with, for example after ApiConfig.setServerAddress. The method is
        // synchronized so two threads cannot build at once or see the two fields half-updated.
        if (service == null || !ApiConfig.BASE_URL.equals(serviceBaseUrl)) {
            serviceBaseUrl = ApiConfig.BASE_URL;
            // Retrofit rejects a base URL that does not end with "/", which is why ApiConfig's
            // bases keep their trailing slash. The call adapter subscribes each call on
            // Schedulers.io(), so network I/O stays off the main thread.
            service = new Retrofit.Builder()
                    .baseUrl(serviceBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build()
                    .create(Service.class);
        }
        // A caller that already holds an Observable keeps the old instance's request even if the
        // setting changes later; only later calls use the rebuilt service.
        return service;
    }
}
