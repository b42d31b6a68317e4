/*
 * Maps the codes that app/info sends to Conductor controllers: home turns a layout code into the
 * root screen that showHome sets, and create turns a module item's type into the screen that
 * openModule pushes. Some screens also take the module's value, as a tour id, a route id or a
 * subpage id. Both methods build a new controller on every call, so no screen instance is shared
 * between pushes.
 */
package mobi.telvonia.demo.activities.main;

import com.bluelinelabs.conductor.Controller;

import mobi.telvonia.demo.controllers.ControllerNumbers;
import mobi.telvonia.demo.controllers.ControllerSocialMedia;
import mobi.telvonia.demo.controllers.ControllerSubpage;
import mobi.telvonia.demo.controllers.ScannerController;
import mobi.telvonia.demo.controllers.affiliation.AffiliationController;
import mobi.telvonia.demo.controllers.awards.AwardsController;
import mobi.telvonia.demo.controllers.category_coupons.list.CategoriesController;
import mobi.telvonia.demo.controllers.dashboard.LayoutAController;
import mobi.telvonia.demo.controllers.dashboard.LayoutALessController;
import mobi.telvonia.demo.controllers.dashboard.LayoutBController;
import mobi.telvonia.demo.controllers.dashboard.LayoutMController;
import mobi.telvonia.demo.controllers.dashboard.LayoutNController;
import mobi.telvonia.demo.controllers.dashboard.LayoutOController;
import mobi.telvonia.demo.controllers.dashboard.LayoutPController;
import mobi.telvonia.demo.controllers.dashboard.LayoutQController;
import mobi.telvonia.demo.controllers.dashboard.LayoutRController;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.model.SchemaItem;
import mobi.telvonia.demo.controllers.garbagecollection.GarbageCollectionController;
import mobi.telvonia.demo.controllers.map.plan.PlanController;
import mobi.telvonia.demo.controllers.nested.list.NestedController;
import mobi.telvonia.demo.controllers.quests.list.QuestController;
import mobi.telvonia.demo.controllers.planner.list.PlannerListController;
import mobi.telvonia.demo.controllers.route.list.RoutesListController;
import mobi.telvonia.demo.controllers.search.SearchController;
import mobi.telvonia.demo.controllers.news.list.NewsListController;
import mobi.telvonia.demo.controllers.notifications_list.NotificationsListController;
import mobi.telvonia.demo.controllers.offline.SettingsController;
import mobi.telvonia.demo.controllers.social.SocialController;
import mobi.telvonia.demo.controllers.tags.TagController;
import mobi.telvonia.demo.controllers.quiz.list.QuizListController;
import mobi.telvonia.demo.controllers.reports.ReportsFragment;
import mobi.telvonia.demo.controllers.stamps.list.StampsListController;

/**
 * The one place that maps what app/info names to screens: a layout code ("uklad") to its home
 * screen, and a module's type to the screen that serves it.
 */
public final class ModuleScreens {

    /** Module types, as app/info sends them. */
    public static final int CATALOGUE = 1;
    public static final int NEWS = 2;
    /**
     * PLANS through PLANS_3 are four types that create serves with one and the same plan screen.
     */
    public static final int PLANS = 3;
    public static final int PLANS_1 = 4;
    public static final int PLANS_2 = 5;
    public static final int PLANS_3 = 6;
    public static final int SCANNER = 7;
    public static final int SEARCH = 8;
    public static final int NUMBERS = 9;
    public static final int SUBPAGE = 10;
    public static final int NOTIFICATIONS = 11;
    public static final int TAGS = 12;
    public static final int COUPONS = 13;
    public static final int STAMPS = 14;
    public static final int SOCIAL = 15;
    public static final int AFFILIATION = 16;
    public static final int SOCIAL_MEDIA = 17;
    public static final int OFFLINE = 18;
    public static final int GARBAGE = 19;
    public static final int PLANNER = 20;
    /**
     * For ROUTES, as for CATALOGUE, create reads the module's value as an integer id.
     */
    public static final int ROUTES = 21;
    public static final int QUESTS = 22;
    public static final int QUIZZES = 23;
    public static final int REPORTS = 24;
    /**
     * Types run from 1 to 25 without a gap and create has a case for each of them, so it returns
     * null only for a type outside this range.
     */
    public static final int AWARDS = 25;

    /**
     * The private constructor leaves only the static members in use.
     */
    private ModuleScreens() {
    }

    /**
     * The home screen of a layout code; layout A for a code it doesn't know.
     */
    public static Controller home(String layout) {
        // A null code is mapped to the empty string, which matches no case and so gets layout A,
        // as do "A" itself and any case variant such as "b".
        switch (layout == null ? "" : layout) {
            // Matching is exact and case-sensitive: "A-less" selects the reduced layout A, while
            // "a-less" falls to the default.
            case "A-less":
                return new LayoutALessController();
            case "B":
                return new LayoutBController();
            case "M":
                return new LayoutMController();
            case "N":
                return new LayoutNController();
            case "O":
                return new LayoutOController();
            case "P":
                return new LayoutPController();
            case "Q":
                return new LayoutQController();
            case "R":
                return new LayoutRController();
            default:
                return new LayoutAController();
        }
    }

    /**
     * The screen of a module, or null when this app has none for its type.
     */
    public static Controller create(SchemaItem item) {
        // Switches on the module's type from app/info; a type with no case returns null, which
        // openModule ignores.
        switch (item.getType()) {
            case CATALOGUE:
                // The value must be a decimal tour id: Integer.valueOf throws
                // NumberFormatException for other text such as "12a", and for a null value as
                // well.
                return new NestedController().setTourId(Integer.valueOf(item.getValue()));
            case SEARCH:
                // SEARCH opens the same screen as the toolbar's search action.
                return new SearchController();
            case NUMBERS:
                return new ControllerNumbers();
            case GARBAGE:
                return new GarbageCollectionController();
            case NOTIFICATIONS:
                return new NotificationsListController();
            case TAGS:
                return new TagController();
            case NEWS:
                return new NewsListController();
            case SUBPAGE:
                // The subpage id is passed on as text, without parsing.
                return new ControllerSubpage().setSubpageId(item.getValue());
            case SOCIAL:
                return new SocialController();
            case SOCIAL_MEDIA:
                return new ControllerSocialMedia();
            case AFFILIATION:
                return new AffiliationController();
            case AWARDS:
                return new AwardsController();
            // The four plan types fall through to one PlanController, which is not given the
            // module's value.
            case PLANS:
            case PLANS_1:
            case PLANS_2:
            case PLANS_3:
                return new PlanController();
            case QUIZZES:
                return new QuizListController();
            case REPORTS:
                // REPORTS gets ReportsFragment, which is returned as a Controller like the others.
                return new ReportsFragment();
            case QUESTS:
                return new QuestController();
            case PLANNER:
                return new PlannerListController();
            case ROUTES:
                // The same rule as for the catalogue applies: the value must parse as an integer
                // route id, or Integer.valueOf throws.
                return new RoutesListController().setRouteId(Integer.valueOf(item.getValue()));
            case COUPONS:
                return new CategoriesController();
            case STAMPS:
                return new StampsListController();
            case SCANNER:
                return new ScannerController();
            case OFFLINE:
                return new SettingsController();
            default:
                // For the default case, openModule then pushes nothing.
                return null;
        }
    }
}
