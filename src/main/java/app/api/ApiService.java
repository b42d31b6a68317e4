package app.api;

import java.util.List;

import app.api.response.CouponResponse;

import l.b;
import l.z.a;
import l.z.i_2;
import l.z.j_2;
import l.z.m_2;
import l.z.o;

import mobi.telvonia.demo.controllers.affiliation.model.AffiliationResponse;
import mobi.telvonia.demo.controllers.calendar.details.model.CalendarEntry;
import mobi.telvonia.demo.controllers.calendar.months.model.CalendarMonth;
import mobi.telvonia.demo.controllers.category_coupons.details.model.CouponDetails;
import mobi.telvonia.demo.controllers.category_coupons.list.model.Category;
import mobi.telvonia.demo.controllers.category_coupons.list.model.Coupon;
import mobi.telvonia.demo.controllers.garbagecollection.model.GarbageTag;
import mobi.telvonia.demo.controllers.garbagecollection.model.PlannedCollection;
import mobi.telvonia.demo.controllers.nested.details.exhibit.ExhibitDetails;
import mobi.telvonia.demo.controllers.nested.list.model.NestedContent;
import mobi.telvonia.demo.controllers.news.details.model.NewsDetailViewState;
import mobi.telvonia.demo.controllers.news.list.model.NewsItem;
import mobi.telvonia.demo.controllers.notifications_list.model.NotificationsResponse;
import mobi.telvonia.demo.controllers.offline.models.Catalog;
import mobi.telvonia.demo.controllers.offline.models.Module;
import mobi.telvonia.demo.controllers.offline.model.routes.OfflineRouteList;
import mobi.telvonia.demo.controllers.plan.model.PlanCategory;
import mobi.telvonia.demo.controllers.plan.model.PlanGroup;
import mobi.telvonia.demo.controllers.quests.details.model.Quest;
import mobi.telvonia.demo.controllers.quests.list.model.QuestShort;
import mobi.telvonia.demo.controllers.quiz.list.model.QuizItem;
import mobi.telvonia.demo.controllers.quiz.list.model.QuizQuestion;
import mobi.telvonia.demo.controllers.reports.model.Submission;
import mobi.telvonia.demo.controllers.reports.model.SubmissionCreateResponse;
import mobi.telvonia.demo.controllers.routes.model.Route;
import mobi.telvonia.demo.controllers.routes.model.RoutesListModel;
import mobi.telvonia.demo.controllers.search.model.SearchResult;
import mobi.telvonia.demo.controllers.stamps.details.model.StampDetailsResponse;
import mobi.telvonia.demo.controllers.stamps.details.model.coupons.CouponsResponse;
import mobi.telvonia.demo.controllers.stamps.list.model.Campaign;
import mobi.telvonia.demo.start_section.model.SubpageData;
import mobi.telvonia.demo.start_section.model.info.response.RemoteInfo;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Each method pairs a path string with a response type. All but addSubmissionImage send
 * "Content-Type: application/json" and take the body as Object, so the body's shape is not checked
 * at compile time.
 */
public interface ApiService {

    @i_2("Content-Type: application/json")
    @m_2("app/subsite/list")
    b<List<SubpageData>> getSubsiteList(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("plans/images")
    b<List<PlanCategory>> getPlanImages(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("quizzes/list")
    b<List<QuizItem>> getQuizList(@a Object body);

    /**
     * Answers with bare Integer ids rather than model objects; the garbage variant below has the
     * same shape.
     */
    @i_2("Content-Type: application/json")
    @m_2("notification/tag/subscription/user/list")
    b<List<Integer>> getTagSubscriptionUsers(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("quest/list")
    b<List<QuestShort>> getQuestList(@a Object body);

    /**
     * Subscription, notification, login and coupon-usage calls all reuse CouponResponse, so a
     * change to that type touches every one of them.
     */
    @i_2("Content-Type: application/json")
    @m_2("notification/tag/subscription")
    b<CouponResponse> getTagSubscription(@a Object body);

    /**
     * Unlike most list paths, this one returns a wrapper model, not a List.
     */
    @i_2("Content-Type: application/json")
    @m_2("route/list")
    b<RoutesListModel> getRoutes(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("calendar/list")
    b<List<CalendarMonth>> getCalendarList(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("notification/firebase")
    b<CouponResponse> getFirebaseNotification(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("campaign/details")
    b<StampDetailsResponse> getCampaignDetails(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("exhibits/details")
    b<ExhibitDetails> getExhibitDetails(@a Object body);

    /**
     * Returns a single NestedContent rather than a List.
     */
    @i_2("Content-Type: application/json")
    @m_2("categories/list")
    b<NestedContent> getCategoryList(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("search")
    b<List<SearchResult>> search(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("notification/garbage/tag/subscription/user/list")
    b<List<Integer>> getGarbageTagSubscriptionUsers(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("quizzes/questions")
    b<List<QuizQuestion>> getQuizQuestions(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("campaign/short")
    b<List<Campaign>> getShortCampaigns(@a Object body);

    /**
     * The only method without the JSON header. Token and id_sub travel as separate RequestBody
     * values next to the MultipartBody.Part holding the image, so callers must wrap plain strings
     * as RequestBody first.
     */
    @j_2
    @m_2("submission/add_image")
    b<SubmissionImageResponse> addSubmissionImage(@o("token") RequestBody requestBody, @o("id_sub") RequestBody requestBody2,
                                                 @o MultipartBody.Part imageFile);

    @i_2("Content-Type: application/json")
    @m_2("notification/garbage/planned/list")
    b<List<PlannedCollection>> getGarbagePlannedList(@a Object body);

    /**
     * Shares CouponsResponse with addStamp; the two differ only in path and name.
     */
    @i_2("Content-Type: application/json")
    @m_2("campaign/stamp/add/code")
    b<CouponsResponse> addStampCode(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("tags/list")
    b<List<Category>> getTagList(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("news/details")
    b<NewsDetailViewState> getNewsDetails(@a Object body);

    /**
     * Same CalendarEntry type that getOfflineCalendarList returns as a List.
     */
    @i_2("Content-Type: application/json")
    @m_2("calendar/details")
    b<CalendarEntry> getCalendarDetails(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("campaign/stamp/add")
    b<CouponsResponse> addStamp(@a Object body);

    /**
     * Offline categories come back as Catalog, not the NestedContent used by categories/list.
     */
    @i_2("Content-Type: application/json")
    @m_2("offline/categories/list")
    b<Catalog> getOfflineCategories(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("notification/list")
    b<NotificationsResponse> getNotificationList(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("coupons/list")
    b<List<Coupon>> getCouponList(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("notification/garbage/tag/subscription")
    b<CouponResponse> getGarbageTagSubscription(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("plans/maps")
    b<List<PlanGroup>> getPlanMaps(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("user/login")
    b<CouponResponse> login(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("affiliation/send")
    b<AffiliationResponse> sendAffiliation(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("coupons/usage")
    b<CouponResponse> useCoupon(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("notification/garbage/tag/search")
    b<List<GarbageTag>> searchGarbageTags(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("news/list")
    b<List<NewsItem>> getNewsList(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("offline/data/status")
    b<List<Module>> getOfflineDataStatus(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("offline/route/list")
    b<OfflineRouteList> getOfflineRouteList(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("quest/details")
    b<Quest> getQuestDetails(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("submission/list")
    b<List<Submission>> getSubmissionList(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("offline/calendar/list")
    b<List<CalendarEntry>> getOfflineCalendarList(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("submission/create")
    b<SubmissionCreateResponse> createSubmission(@a Object body);

    /**
     * The path is the single segment "route", distinct from "route/list"; mixing the two up would
     * still compile.
     */
    @i_2("Content-Type: application/json")
    @m_2("route")
    b<Route> getRouteInfo(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("coupons/details")
    b<CouponDetails> getCouponDetails(@a Object body);

    @i_2("Content-Type: application/json")
    @m_2("app/info")
    b<RemoteInfo> getAppInfo(@a Object body);

}
