/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each method maps to a POST on a path
 * relative to the base URL and returns a Call that sends nothing until it is executed or enqueued.
 * All methods but one send their argument as a JSON request body through the Gson converter. The
 * declared return type tells the converter which model to parse from the reply. The image upload
 * sends multipart form parts instead.
 */
package app.api;

import java.util.List;

import app.api.response.CouponResponse;
import app.resources.ids.api.ImageSubmission;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import mobi.telvonia.demo.controllers.affiliation.model.AffiliationResponse;
import mobi.telvonia.demo.controllers.calendar.details.model.CalendarEntry;
import mobi.telvonia.demo.controllers.calendar.months.model.CalendarMonth;
import mobi.telvonia.demo.controllers.category_coupons.list.model.Category;
import mobi.telvonia.demo.controllers.category_coupons.list.model.Coupon;
import mobi.telvonia.demo.controllers.garbagecollection.model.PlannedCollection;
import mobi.telvonia.demo.controllers.garbagecollection.model.Region;
import mobi.telvonia.demo.controllers.nested.details.exhibit.ExhibitDetails;
import mobi.telvonia.demo.controllers.nested.list.model.NestedContent;
import mobi.telvonia.demo.controllers.news.details.model.NewsDetailViewState;
import mobi.telvonia.demo.controllers.news.list.model.NewsItem;
import mobi.telvonia.demo.controllers.notifications_list.model.NotificationsResponse;
import mobi.telvonia.demo.controllers.offline.models.Catalog;
import mobi.telvonia.demo.controllers.offline.models.Module;
import mobi.telvonia.demo.controllers.offline.models.guide.Guide;
import mobi.telvonia.demo.controllers.plan.model.PlanCategory;
import mobi.telvonia.demo.controllers.plan.model.PlanGroup;
import mobi.telvonia.demo.controllers.planner.models.Route;
import mobi.telvonia.demo.controllers.quests.details.model.Quest;
import mobi.telvonia.demo.controllers.quests.list.model.QuestShort;
import mobi.telvonia.demo.controllers.quiz.list.model.QuizItem;
import mobi.telvonia.demo.controllers.quiz.list.model.QuizQuestion;
import mobi.telvonia.demo.controllers.reports.model.ReportItem;
import mobi.telvonia.demo.controllers.reports.model.Submission;
import mobi.telvonia.demo.controllers.routes.model.RoutesListModel;
import mobi.telvonia.demo.controllers.search.model.SearchResult;
import mobi.telvonia.demo.controllers.stamps.details.model.StampDetailsResponse;
import mobi.telvonia.demo.controllers.stamps.details.model.coupons.CouponsResponse;
import mobi.telvonia.demo.controllers.stamps.list.model.Campaign;
import mobi.telvonia.demo.start_section.data.SubpageData;
import mobi.telvonia.demo.start_section.model.info.response.RemoteInfo;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Retrofit checks each method's annotations and return type when that method is first used, not
 * when the proxy is created, unless eager validation is turned on.
 */
public interface ApiService {

    /**
     * The body is typed Object, so any request model works; Gson serializes its runtime class, and
     * Retrofit rejects a null body when it builds the request.
     */
    @Headers("Content-Type: application/json")
    @POST("app/subsite/list")
    Call<List<SubpageData>> getSubsiteList(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("plans/images")
    Call<List<PlanCategory>> getPlanImages(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("quizzes/list")
    Call<List<QuizItem>> getQuizList(@Body Object body);

    /**
     * The reply must be a JSON array of whole numbers; Gson fails the call on fractional values or
     * values outside the int range.
     */
    @Headers("Content-Type: application/json")
    @POST("notification/tag/subscription/user/list")
    Call<List<Integer>> getTagSubscriptionUsers(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("quest/list")
    Call<List<QuestShort>> getQuestList(@Body Object body);

    /**
     * CouponResponse is also the reply model for several unrelated endpoints, so changing that
     * class changes how all of them parse.
     */
    @Headers("Content-Type: application/json")
    @POST("notification/tag/subscription")
    Call<CouponResponse> getTagSubscription(@Body Object body);

    /**
     * Expects a single JSON object, unlike the list endpoints, so an array reply here fails
     * parsing.
     */
    @Headers("Content-Type: application/json")
    @POST("route/list")
    Call<RoutesListModel> getRoutes(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("calendar/list")
    Call<List<CalendarMonth>> getCalendarList(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("notification/firebase")
    Call<CouponResponse> getFirebaseNotification(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("campaign/details")
    Call<StampDetailsResponse> getCampaignDetails(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("exhibits/details")
    Call<ExhibitDetails> getExhibitDetails(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("categories/list")
    Call<NestedContent> getCategoryList(@Body Object body);

    /**
     * Paths have no leading slash, so Retrofit resolves them beneath the base URL's path rather
     * than at the host root.
     */
    @Headers("Content-Type: application/json")
    @POST("search")
    Call<List<SearchResult>> search(@Body Object body);

    /**
     * Parses the same way as the user list above: a JSON array of int values.
     */
    @Headers("Content-Type: application/json")
    @POST("notification/garbage/tag/subscription/user/list")
    Call<List<Integer>> getGarbageTagSubscriptionUsers(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("quizzes/questions")
    Call<List<QuizQuestion>> getQuizQuestions(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("campaign/short")
    Call<List<Campaign>> getShortCampaigns(@Body Object body);

    /**
     * The token and id_sub parts are named here, while the image part must carry its own name and
     * filename because a MultipartBody.Part takes no name in its annotation.
     */
    @Multipart
    @POST("submission/add_image")
    Call<ImageSubmission> addSubmissionImage(@Part("token") RequestBody token, @Part("id_sub") RequestBody submissionId,
                                                 @Part MultipartBody.Part imageFile);

    @Headers("Content-Type: application/json")
    @POST("notification/garbage/planned/list")
    Call<List<PlannedCollection>> getGarbagePlannedList(@Body Object body);

    /**
     * This returns CouponsResponse, a different class from the CouponResponse used by the
     * subscription and login endpoints.
     */
    @Headers("Content-Type: application/json")
    @POST("campaign/stamp/add/code")
    Call<CouponsResponse> addStampCode(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("tags/list")
    Call<List<Category>> getTagList(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("news/details")
    Call<NewsDetailViewState> getNewsDetails(@Body Object body);

    /**
     * CalendarEntry is also the element type of the offline calendar list, so both endpoints
     * depend on its field mapping.
     */
    @Headers("Content-Type: application/json")
    @POST("calendar/details")
    Call<CalendarEntry> getCalendarDetails(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("campaign/stamp/add")
    Call<CouponsResponse> addStamp(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("offline/categories/list")
    Call<Catalog> getOfflineCategories(@Body Object body);

    /**
     * For non-2xx replies Retrofit leaves body() null and keeps the payload only in errorBody(),
     * so no model is parsed.
     */
    @Headers("Content-Type: application/json")
    @POST("notification/list")
    Call<NotificationsResponse> getNotificationList(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("coupons/list")
    Call<List<Coupon>> getCouponList(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("notification/garbage/tag/subscription")
    Call<CouponResponse> getGarbageTagSubscription(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("plans/maps")
    Call<List<PlanGroup>> getPlanMaps(@Body Object body);

    /**
     * Login shares CouponResponse with the subscription and coupon-usage endpoints rather than
     * having a model of its own.
     */
    @Headers("Content-Type: application/json")
    @POST("user/login")
    Call<CouponResponse> login(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("affiliation/send")
    Call<AffiliationResponse> sendAffiliation(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("coupons/usage")
    Call<CouponResponse> useCoupon(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("notification/garbage/tag/search")
    Call<List<Region>> searchGarbageTags(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("news/list")
    Call<List<NewsItem>> getNewsList(@Body Object body);

    /**
     * An empty JSON array yields an empty list, while an empty 204 or 205 reply gives a null body.
     */
    @Headers("Content-Type: application/json")
    @POST("offline/data/status")
    Call<List<Module>> getOfflineDataStatus(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("offline/route/list")
    Call<Guide> getOfflineRouteList(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("quest/details")
    Call<Quest> getQuestDetails(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("submission/list")
    Call<List<ReportItem>> getSubmissionList(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("offline/calendar/list")
    Call<List<CalendarEntry>> getOfflineCalendarList(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("submission/create")
    Call<Submission> createSubmission(@Body Object body);

    /**
     * This single-segment path is separate from route/list and parses into a different model.
     */
    @Headers("Content-Type: application/json")
    @POST("route")
    Call<Route> getRouteInfo(@Body Object body);

    /**
     * Fully qualified because a different Coupon class from the list package is already imported
     * under the same simple name.
     */
    @Headers("Content-Type: application/json")
    @POST("coupons/details")
    Call<mobi.telvonia.demo.controllers.category_coupons.details.model.Coupon> getCouponDetails(@Body Object body);

    @Headers("Content-Type: application/json")
    @POST("app/info")
    Call<RemoteInfo> getAppInfo(@Body Object body);

}
