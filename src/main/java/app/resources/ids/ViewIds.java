/*
 * Holds a flat table of named int constants and nothing else: no methods, no instance fields and
 * no logic, so any lookup is just a read of one static field. Each field is public static final
 * and set from an int literal, which makes it a compile-time constant; javac copies the number
 * into every class that reads it, so a changed value only reaches those callers once they are
 * recompiled. Most values rise by one in the order the names are listed, with some gaps. The
 * fields at the end of the class fill those gaps rather than extend the run. Several names differ
 * only by letter case or an underscore, and each spelling is a separate field with its own value.
 */
package app.resources.ids;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but every field is static and no caller needs an instance to read a
 * value.
 */
public final class ViewIds {

    /**
     * ALT has the lowest value in the class, 2131296256. Every other field holds this number plus
     * a positive offset; BOTTOM_END, for example, is 2131296257, exactly one higher.
     */
    public static final int ALT = 2131296256;

    public static final int BOTTOM_END = 2131296257;

    public static final int BOTTOM_START = 2131296258;

    /**
     * Capitalised names are listed before lowercase ones, as uppercase letters sort first in
     * character order, which is why ALT through Value precede accelerate. Their values follow that
     * listing order, so Both (2131296259) sits between BOTTOM_START (2131296258) and Butt
     * (2131296260).
     */
    public static final int Both = 2131296259;

    public static final int Butt = 2131296260;

    public static final int CCW = 2131296261;

    public static final int CTRL = 2131296262;

    /**
     * CCW (2131296261), CTRL (2131296262) and CW (2131296263) are numbered by character order of
     * the whole name, not grouped by meaning. CTRL therefore falls between the two
     * three-letter-or-less names that share a leading C.
     */
    public static final int CW = 2131296263;

    /**
     * End (2131296264) and end (2131296528) are distinct fields because Java identifiers are
     * case-sensitive. Writing the wrong spelling still compiles and silently yields the other
     * number.
     */
    public static final int End = 2131296264;

    public static final int FUNCTION = 2131296265;

    public static final int META = 2131296266;

    public static final int NO_DEBUG = 2131296267;

    /**
     * None (2131296268) and none (2131296848) are two unrelated fields whose values differ by 580.
     * A caller comparing against one will not match the other.
     */
    public static final int None = 2131296268;

    /**
     * Percent (2131296269) and percent (2131296891) are separate constants; only the leading
     * capital tells them apart at the call site.
     */
    public static final int Percent = 2131296269;

    public static final int QRView = 2131296270;

    /**
     * Round (2131296271) and rounded (2131296982) are separate fields with unrelated numbers;
     * neither is derived from the other.
     */
    public static final int Round = 2131296271;

    public static final int SHIFT = 2131296272;

    public static final int SHOW_ALL = 2131296273;

    public static final int SHOW_PATH = 2131296274;

    public static final int SHOW_PROGRESS = 2131296275;

    public static final int SYM = 2131296276;

    /**
     * Square (2131296277) and square (2131297087) differ only by case and resolve to different
     * values.
     */
    public static final int Square = 2131296277;

    /**
     * Start (2131296278) and start (2131297102) are distinct; the same holds for the
     * startHorizontal and startVertical fields, which sit next to the lowercase start.
     */
    public static final int Start = 2131296278;

    public static final int TOP_END = 2131296279;

    public static final int TOP_START = 2131296280;

    /**
     * Text (2131296281) and text (2131297140) are different fields, as are text2, textView and the
     * other text-prefixed names further down.
     */
    public static final int Text = 2131296281;

    /**
     * Value (2131296282) is the last capitalised name. The next field, accelerate (2131296283),
     * continues the sequence with no gap across the switch from upper to lower case.
     */
    public static final int Value = 2131296282;

    public static final int accelerate = 2131296283;

    public static final int accessibility_action_clickable_span = 2131296284;

    /**
     * The accessibility_custom_action_ numbers follow character order of the names, not the
     * numeric suffix: _0 is 2131296285, _1 is 2131296286, _10 is 2131296287, _19 is 2131296296 and
     * only then _2 is 2131296297. Code cannot derive the field for action n as _0 plus n: for n =
     * 2 that gives 2131296287, which is _10.
     */
    public static final int accessibility_custom_action_0 = 2131296285;

    public static final int accessibility_custom_action_1 = 2131296286;

    public static final int accessibility_custom_action_10 = 2131296287;

    public static final int accessibility_custom_action_11 = 2131296288;

    public static final int accessibility_custom_action_12 = 2131296289;

    public static final int accessibility_custom_action_13 = 2131296290;

    public static final int accessibility_custom_action_14 = 2131296291;

    public static final int accessibility_custom_action_15 = 2131296292;

    public static final int accessibility_custom_action_16 = 2131296293;

    public static final int accessibility_custom_action_17 = 2131296294;

    public static final int accessibility_custom_action_18 = 2131296295;

    public static final int accessibility_custom_action_19 = 2131296296;

    /**
     * _2 is 2131296297, eleven above _1, because the ten names _10 to _19 sort between them and
     * take the values in between.
     */
    public static final int accessibility_custom_action_2 = 2131296297;

    public static final int accessibility_custom_action_20 = 2131296298;

    public static final int accessibility_custom_action_21 = 2131296299;

    public static final int accessibility_custom_action_22 = 2131296300;

    public static final int accessibility_custom_action_23 = 2131296301;

    public static final int accessibility_custom_action_24 = 2131296302;

    public static final int accessibility_custom_action_25 = 2131296303;

    public static final int accessibility_custom_action_26 = 2131296304;

    public static final int accessibility_custom_action_27 = 2131296305;

    public static final int accessibility_custom_action_28 = 2131296306;

    public static final int accessibility_custom_action_29 = 2131296307;

    public static final int accessibility_custom_action_3 = 2131296308;

    public static final int accessibility_custom_action_30 = 2131296309;

    public static final int accessibility_custom_action_31 = 2131296310;

    public static final int accessibility_custom_action_4 = 2131296311;

    public static final int accessibility_custom_action_5 = 2131296312;

    public static final int accessibility_custom_action_6 = 2131296313;

    public static final int accessibility_custom_action_7 = 2131296314;

    public static final int accessibility_custom_action_8 = 2131296315;

    /**
     * _9 ends the group at 2131296316. The 32 suffixes 0 to 31 fill 2131296285 through 2131296316
     * with no gap, since 2131296316 minus 2131296285 plus one is 32.
     */
    public static final int accessibility_custom_action_9 = 2131296316;

    /**
     * action0 (2131296317) follows the accessibility group directly and comes before action_all
     * (2131296318), because the digit 0 sorts before the underscore character.
     */
    public static final int action0 = 2131296317;

    public static final int action_all = 2131296318;

    public static final int action_bar = 2131296319;

    public static final int action_bar_activity_content = 2131296320;

    public static final int action_bar_container = 2131296321;

    public static final int action_bar_root = 2131296322;

    public static final int action_bar_spinner = 2131296323;

    public static final int action_bar_subtitle = 2131296324;

    public static final int action_bar_title = 2131296325;

    public static final int action_container = 2131296326;

    public static final int action_context_bar = 2131296327;

    public static final int action_divider = 2131296328;

    public static final int action_events = 2131296329;

    public static final int action_image = 2131296330;

    public static final int action_items = 2131296331;

    public static final int action_menu_divider = 2131296332;

    public static final int action_menu_presenter = 2131296333;

    public static final int action_mode_bar = 2131296334;

    public static final int action_mode_bar_stub = 2131296335;

    public static final int action_mode_close_button = 2131296336;

    public static final int action_news = 2131296337;

    public static final int action_text = 2131296338;

    public static final int actions = 2131296339;

    public static final int activityLayout = 2131296340;

    public static final int activity_chooser_view_content = 2131296341;

    public static final int activity_main = 2131296342;

    public static final int add = 2131296343;

    public static final int adjust_height = 2131296344;

    public static final int adjust_width = 2131296345;

    public static final int affiliation_image = 2131296346;

    public static final int alertTitle = 2131296347;

    public static final int alignBounds = 2131296348;

    public static final int alignMargins = 2131296349;

    public static final int aligned = 2131296350;

    /**
     * all (2131296351) and action_all (2131296318) are independent fields; sharing the word does
     * not tie their numbers together.
     */
    public static final int all = 2131296351;

    public static final int always = 2131296352;

    public static final int amu_text = 2131296353;

    public static final int animateToEnd = 2131296354;

    public static final int animateToStart = 2131296355;

    public static final int appBarLayout = 2131296356;

    public static final int asConfigured = 2131296357;

    public static final int async = 2131296358;

    public static final int audio_container = 2131296359;

    public static final int audio_floating_button = 2131296360;

    public static final int audio_hide_btn = 2131296361;

    public static final int audio_live_duration = 2131296362;

    public static final int audio_play_btn = 2131296363;

    public static final int audio_seek = 2131296364;

    public static final int audio_title = 2131296365;

    public static final int auto = 2131296366;

    public static final int autoComplete = 2131296367;

    public static final int autoCompleteToEnd = 2131296368;

    public static final int autoCompleteToStart = 2131296369;

    public static final int back = 2131296370;

    /**
     * back_arrow (2131296371) precedes back_arrow_linear (2131296372): a name that is a prefix of
     * another always sorts first in this run, so each suffix variant gets a higher number.
     */
    public static final int back_arrow = 2131296371;

    public static final int back_arrow_linear = 2131296372;

    public static final int back_title = 2131296373;

    public static final int background = 2131296374;

    public static final int background_color = 2131296375;

    public static final int barrier = 2131296376;

    public static final int baseline = 2131296377;

    public static final int beacon_next_container = 2131296378;

    public static final int beacon_next_size = 2131296379;

    public static final int beacon_next_text_btn = 2131296380;

    public static final int beginning = 2131296381;

    public static final int blocking = 2131296382;

    public static final int bottom = 2131296383;

    public static final int bottomContainer = 2131296384;

    public static final int bottomView = 2131296385;

    public static final int bottom_description = 2131296386;

    public static final int bottom_navigation = 2131296387;

    public static final int bottom_separator = 2131296388;

    public static final int bottom_sheet = 2131296389;

    public static final int bottom_sheet_description = 2131296390;

    public static final int bottom_sheet_header = 2131296391;

    public static final int bottom_sheet_header_distance = 2131296392;

    public static final int bottom_sheet_header_image = 2131296393;

    public static final int bottom_sheet_header_title = 2131296394;

    public static final int bottom_sheet_image = 2131296395;

    public static final int bounce = 2131296396;

    public static final int bubble_description = 2131296397;

    public static final int bubble_image = 2131296398;

    public static final int bubble_layout = 2131296399;

    public static final int bubble_moreinfo = 2131296400;

    public static final int bubble_subdescription = 2131296401;

    public static final int bubble_title = 2131296402;

    public static final int buttonPanel = 2131296403;

    public static final int calendarView = 2131296404;

    public static final int campaign_color_container = 2131296405;

    public static final int campaign_container = 2131296406;

    public static final int campaign_divider = 2131296407;

    public static final int campaign_image_view = 2131296408;

    public static final int campaign_text_expired = 2131296409;

    public static final int campaign_text_title = 2131296410;

    public static final int cancel_action = 2131296411;

    public static final int cancel_button = 2131296412;

    public static final int category_color_container = 2131296413;

    public static final int category_container = 2131296414;

    public static final int category_image_view = 2131296415;

    public static final int category_text_title = 2131296416;

    public static final int center = 2131296417;

    public static final int center_horizontal = 2131296418;

    public static final int center_text = 2131296419;

    public static final int center_vertical = 2131296420;

    public static final int chain = 2131296421;

    public static final int chains = 2131296422;

    /**
     * chart is 2131296423 and the next field listed, checked, is 2131296425. The skipped value
     * 2131296424 belongs to checkbox, declared near the end of the class.
     */
    public static final int chart = 2131296423;

    public static final int checked = 2131296425;

    public static final int chip = 2131296426;

    /**
     * chip1, chip2 and chip3 take 2131296427 to 2131296429 right after chip (2131296426). Here
     * adding the suffix to the base happens to work, but only because no two-digit suffix sorts in
     * between.
     */
    public static final int chip1 = 2131296427;

    public static final int chip2 = 2131296428;

    public static final int chip3 = 2131296429;

    /**
     * chip_group (2131296430) and chronometer (2131296432) leave 2131296431 open;
     * choosed_regions_label takes it near the end of the class.
     */
    public static final int chip_group = 2131296430;

    public static final int chronometer = 2131296432;

    public static final int circle_progress_bar = 2131296433;

    public static final int clear_text = 2131296434;

    public static final int clip_horizontal = 2131296435;

    public static final int clip_vertical = 2131296436;

    public static final int close_button = 2131296437;

    public static final int collapseActionView = 2131296438;

    public static final int collapsing_layout = 2131296439;

    public static final int collapsing_toolbar = 2131296440;

    public static final int color_container = 2131296441;

    public static final int column = 2131296442;

    public static final int column_reverse = 2131296443;

    public static final int confirm_button = 2131296444;

    public static final int constantLayout = 2131296445;

    public static final int constantLayoutCouponDetail = 2131296446;

    public static final int constraintLayout = 2131296447;

    /**
     * contact (2131296448) and content (2131296450) leave 2131296449 for container, declared near
     * the end of the class.
     */
    public static final int contact = 2131296448;

    public static final int content = 2131296450;

    public static final int contentPanel = 2131296451;

    public static final int contentView = 2131296452;

    public static final int content_layout = 2131296453;

    public static final int content_scroll = 2131296454;

    public static final int controller_container = 2131296455;

    public static final int coordinator = 2131296456;

    public static final int coordinatorLayout = 2131296457;

    public static final int correctAnswerContainer = 2131296458;

    public static final int cos = 2131296459;

    public static final int count = 2131296460;

    public static final int coupon_color_container = 2131296461;

    public static final int coupon_color_container_text = 2131296462;

    public static final int coupon_container = 2131296463;

    public static final int coupon_container_text = 2131296464;

    public static final int coupon_discover_color_container = 2131296465;

    public static final int coupon_discover_ean = 2131296466;

    /**
     * coupon_discover_ean (2131296466) and coupon_discover_ean_text (2131296467) are adjacent
     * because the longer name extends the shorter one.
     */
    public static final int coupon_discover_ean_text = 2131296467;

    public static final int coupon_discover_views = 2131296468;

    public static final int coupon_divider = 2131296469;

    public static final int coupon_group_container = 2131296470;

    public static final int coupon_image_view = 2131296471;

    public static final int coupon_text_description = 2131296472;

    public static final int coupon_text_discount = 2131296473;

    public static final int coupon_text_discount_text = 2131296474;

    public static final int coupon_text_discover = 2131296475;

    public static final int coupon_text_discover_code = 2131296476;

    public static final int coupon_text_expired = 2131296477;

    public static final int coupon_text_title = 2131296478;

    public static final int coupons_list_recycler_view = 2131296479;

    public static final int custom = 2131296480;

    public static final int customPanel = 2131296481;

    public static final int custom_viewpager = 2131296482;

    public static final int cut = 2131296483;

    public static final int dark = 2131296484;

    public static final int dataBinding = 2131296485;

    public static final int date = 2131296486;

    public static final int date_picker_actions = 2131296487;

    public static final int decButton = 2131296488;

    public static final int decButtonSVG = 2131296489;

    public static final int decelerate = 2131296490;

    public static final int decelerateAndComplete = 2131296491;

    public static final int decor_content_parent = 2131296492;

    public static final int default_activity_button = 2131296493;

    public static final int deltaRelative = 2131296494;

    /**
     * description is 2131296495 and design_bottom_sheet is 2131296498. The two values between them
     * go to description_edittext and description_layout at the end of the class.
     */
    public static final int description = 2131296495;

    public static final int design_bottom_sheet = 2131296498;

    public static final int design_menu_item_action_area = 2131296499;

    public static final int design_menu_item_action_area_stub = 2131296500;

    public static final int design_menu_item_text = 2131296501;

    public static final int design_navigation_view = 2131296502;

    public static final int dialog_button = 2131296503;

    public static final int dialog_progress_bar = 2131296504;

    public static final int dim_view = 2131296505;

    public static final int dimensions = 2131296506;

    public static final int direct = 2131296507;

    public static final int disableHome = 2131296508;

    public static final int divider = 2131296509;

    public static final int divider_bottom = 2131296510;

    public static final int divider_top = 2131296511;

    public static final int done = 2131296512;

    public static final int dragDown = 2131296513;

    public static final int dragLeft = 2131296514;

    public static final int dragRight = 2131296515;

    public static final int dragUp = 2131296516;

    public static final int drawer = 2131296517;

    public static final int dropdown_menu = 2131296518;

    public static final int duration_image = 2131296519;

    public static final int duration_text = 2131296520;

    public static final int easeIn = 2131296521;

    public static final int easeInOut = 2131296522;

    public static final int easeOut = 2131296523;

    public static final int edit_input = 2131296524;

    /**
     * edit_query (2131296525) and end (2131296528) skip 2131296526 and 2131296527, which are
     * email_edittext and email_layout at the end of the class.
     */
    public static final int edit_query = 2131296525;

    public static final int end = 2131296528;

    public static final int end_padder = 2131296529;

    public static final int enterAlways = 2131296530;

    public static final int enterAlwaysCollapsed = 2131296531;

    public static final int errorView = 2131296532;

    public static final int event_item_button_1 = 2131296533;

    public static final int event_item_button_2 = 2131296534;

    public static final int event_item_container = 2131296535;

    public static final int event_item_date = 2131296536;

    public static final int event_item_name = 2131296537;

    public static final int event_item_options_container = 2131296538;

    public static final int event_item_type = 2131296539;

    public static final int exhibit_container = 2131296540;

    public static final int exhibitionView = 2131296541;

    public static final int exhibition_item_container = 2131296542;

    public static final int exhibition_item_photo = 2131296543;

    public static final int exhibition_item_prl = 2131296544;

    public static final int exhibition_item_subtitle = 2131296545;

    public static final int exhibition_item_title = 2131296546;

    public static final int exhibition_number = 2131296547;

    public static final int exhibition_one = 2131296548;

    public static final int exhibition_recycler = 2131296549;

    public static final int exhibition_viewpager = 2131296550;

    public static final int exitUntilCollapsed = 2131296551;

    /**
     * exit_no (2131296552), exit_text (2131296553) and exit_yes (2131296554) run in character
     * order, so exit_text sits between the other two.
     */
    public static final int exit_no = 2131296552;

    public static final int exit_text = 2131296553;

    public static final int exit_yes = 2131296554;

    public static final int expand_activities_button = 2131296555;

    public static final int expanded_menu = 2131296556;

    /**
     * fab_share (2131296557) is a different field from share_fab (2131297058) and
     * share_floating_button (2131297059); the reordered words give unrelated numbers.
     */
    public static final int fab_share = 2131296557;

    public static final int fabs_linear = 2131296558;

    public static final int fade = 2131296559;

    public static final int fill = 2131296560;

    public static final int fill_horizontal = 2131296561;

    public static final int fill_vertical = 2131296562;

    public static final int filled = 2131296563;

    public static final int fireFaceOverlay = 2131296564;

    public static final int fitToContents = 2131296565;

    public static final int fixed = 2131296566;

    public static final int flex_end = 2131296567;

    public static final int flex_start = 2131296568;

    public static final int flip = 2131296569;

    public static final int floating = 2131296570;

    public static final int forever = 2131296571;

    public static final int fragment_media_picture = 2131296572;

    public static final int fragment_media_picture_resize = 2131296573;

    public static final int frameLayout = 2131296574;

    public static final int gallery_controler_tab_layout = 2131296575;

    public static final int gallery_controller_view_pager = 2131296576;

    public static final int gallery_item_btn_close = 2131296577;

    public static final int gallery_item_description = 2131296578;

    /**
     * gallery_item_zoom is 2131296579 and ghost_view is 2131296582. The two values in between are
     * filled by the garbage_collection_details_recyclerview and garbage_search_view fields at the
     * end of the class.
     */
    public static final int gallery_item_zoom = 2131296579;

    public static final int ghost_view = 2131296582;

    public static final int ghost_view_holder = 2131296583;

    public static final int glide_custom_view_target_tag = 2131296584;

    public static final int gone = 2131296585;

    public static final int graph = 2131296586;

    public static final int graph_wrap = 2131296587;

    public static final int grid_layout = 2131296588;

    public static final int group = 2131296589;

    public static final int group_divider = 2131296590;

    public static final int groups = 2131296591;

    /**
     * guideline (2131296592) is followed by guideline1 to guideline5 (2131296593 to 2131296597).
     * guideline plus n gives guidelinen only while every suffix stays a single digit; a
     * guideline10 would sort right after guideline1 and shift the rest.
     */
    public static final int guideline = 2131296592;

    public static final int guideline1 = 2131296593;

    public static final int guideline2 = 2131296594;

    public static final int guideline3 = 2131296595;

    public static final int guideline4 = 2131296596;

    public static final int guideline5 = 2131296597;

    public static final int header_container = 2131296598;

    public static final int header_layout = 2131296599;

    public static final int help_conainer = 2131296600;

    public static final int help_content = 2131296601;

    public static final int help_image = 2131296602;

    public static final int help_title = 2131296603;

    public static final int hideable = 2131296604;

    public static final int home = 2131296605;

    public static final int homeAsUp = 2131296606;

    public static final int honorRequest = 2131296607;

    public static final int horizontal = 2131296608;

    public static final int hybrid = 2131296609;

    public static final int icon = 2131296610;

    public static final int icon1 = 2131296611;

    public static final int icon2 = 2131296612;

    public static final int icon3 = 2131296613;

    public static final int icon_group = 2131296614;

    public static final int icon_only = 2131296615;

    public static final int icon_planner_add = 2131296616;

    public static final int icons_container = 2131296617;

    public static final int ifRoom = 2131296618;

    public static final int ignore = 2131296619;

    /**
     * ignoreRequest (2131296620) and incButton (2131296622) leave 2131296621 for image, declared
     * near the end of the class.
     */
    public static final int ignoreRequest = 2131296620;

    public static final int incButton = 2131296622;

    public static final int incButtonSVG = 2131296623;

    public static final int indicator_container = 2131296624;

    public static final int info = 2131296625;

    public static final int input_btn = 2131296626;

    public static final int invisible = 2131296627;

    public static final int italic = 2131296628;

    /**
     * item_click_support (2131296629) and item_divider (2131296631) leave 2131296630 for
     * item_container at the end of the class.
     */
    public static final int item_click_support = 2131296629;

    public static final int item_divider = 2131296631;

    public static final int item_image = 2131296632;

    public static final int item_lead = 2131296633;

    public static final int item_title = 2131296634;

    public static final int item_touch_helper_previous_elevation = 2131296635;

    public static final int jumpToEnd = 2131296636;

    public static final int jumpToStart = 2131296637;

    public static final int labeled = 2131296638;

    /**
     * largeLabel (2131296639) and lay_down (2131296642) skip two values, which lastname_edittext
     * and lastname_layout take at the end of the class.
     */
    public static final int largeLabel = 2131296639;

    public static final int lay_down = 2131296642;

    public static final int layout = 2131296643;

    /**
     * In the layout_c_linear_layout_ group each number and its _color partner are adjacent: _1 is
     * 2131296644, _1_color is 2131296645, then _2 is 2131296646. The group steps by two per
     * suffix, not by one.
     */
    public static final int layout_c_linear_layout_1 = 2131296644;

    public static final int layout_c_linear_layout_1_color = 2131296645;

    public static final int layout_c_linear_layout_2 = 2131296646;

    public static final int layout_c_linear_layout_2_color = 2131296647;

    public static final int layout_c_linear_layout_3 = 2131296648;

    public static final int layout_c_linear_layout_3_color = 2131296649;

    public static final int layout_c_linear_layout_4 = 2131296650;

    public static final int layout_c_linear_layout_4_color = 2131296651;

    public static final int layout_c_linear_layout_5 = 2131296652;

    public static final int layout_c_linear_layout_5_color = 2131296653;

    public static final int layout_d_fragment_image = 2131296654;

    public static final int layout_d_frame = 2131296655;

    public static final int layout_d_nested_scroll = 2131296656;

    public static final int layout_d_recyclerview = 2131296657;

    public static final int layout_d_table_layout = 2131296658;

    public static final int layout_d_view_pager = 2131296659;

    public static final int layout_e_big_field_1 = 2131296660;

    public static final int layout_e_big_field_2 = 2131296661;

    public static final int layout_e_grid_1 = 2131296662;

    public static final int layout_e_grid_2 = 2131296663;

    public static final int layout_e_grid_3 = 2131296664;

    public static final int layout_e_item_image = 2131296665;

    public static final int layout_e_item_text = 2131296666;

    /**
     * layout_f_container1 is 2131296667 and layout_f_container10 is 2131296668, while
     * layout_f_container2 is only 2131296673. Suffixes 10 to 14 sort between 1 and 2, so the
     * number cannot be built from the suffix.
     */
    public static final int layout_f_container1 = 2131296667;

    public static final int layout_f_container10 = 2131296668;

    public static final int layout_f_container11 = 2131296669;

    public static final int layout_f_container12 = 2131296670;

    public static final int layout_f_container13 = 2131296671;

    public static final int layout_f_container14 = 2131296672;

    public static final int layout_f_container2 = 2131296673;

    public static final int layout_f_container3 = 2131296674;

    public static final int layout_f_container4 = 2131296675;

    public static final int layout_f_container5 = 2131296676;

    public static final int layout_f_container6 = 2131296677;

    public static final int layout_f_container7 = 2131296678;

    public static final int layout_f_container8 = 2131296679;

    public static final int layout_f_container9 = 2131296680;

    /**
     * The layout_f_container_blank fields (2131296681 to 2131296686) come after all the
     * layout_f_container digits, because the underscore sorts after every digit.
     */
    public static final int layout_f_container_blank1 = 2131296681;

    public static final int layout_f_container_blank2 = 2131296682;

    public static final int layout_f_container_blank3 = 2131296683;

    public static final int layout_f_container_blank4 = 2131296684;

    public static final int layout_f_container_blank5 = 2131296685;

    public static final int layout_f_container_blank6 = 2131296686;

    public static final int layout_frame = 2131296687;

    public static final int layout_icons = 2131296688;

    public static final int layout_j_item_image = 2131296689;

    public static final int layout_j_item_text = 2131296690;

    public static final int layout_main_recycler_view = 2131296691;

    public static final int layout_news_recycler = 2131296692;

    public static final int layout_search_back_arrow = 2131296693;

    public static final int layout_search_edit_text = 2131296694;

    public static final int layout_search_linear_layout = 2131296695;

    public static final int layout_search_recycler_view = 2131296696;

    public static final int layout_search_text_content = 2131296697;

    public static final int layout_search_text_from = 2131296698;

    public static final int layout_sticky_describe = 2131296699;

    public static final int layout_sticky_prl = 2131296700;

    public static final int layout_sticky_scrollview = 2131296701;

    public static final int layout_sticky_tab_layout = 2131296702;

    public static final int layout_sticky_title = 2131296703;

    public static final int layout_sticky_title_layout = 2131296704;

    public static final int layout_sticky_viewpager = 2131296705;

    public static final int layout_sticky_viewpager_pointer = 2131296706;

    public static final int layout_table_layout = 2131296707;

    public static final int layout_text = 2131296708;

    public static final int layout_view_pager = 2131296709;

    /**
     * left (2131296710), leftView (2131296711) and left_bottom (2131296712) are in character
     * order; an uppercase V sorts before the underscore.
     */
    public static final int left = 2131296710;

    public static final int leftView = 2131296711;

    public static final int left_bottom = 2131296712;

    public static final int left_drawer = 2131296713;

    public static final int left_drawer_item_container = 2131296714;

    public static final int left_drawer_item_image = 2131296715;

    public static final int left_drawer_item_text = 2131296716;

    public static final int left_drawer_view = 2131296717;

    /**
     * left_top (2131296718) and light (2131296721) leave two values open, which length_image and
     * length_text take at the end of the class.
     */
    public static final int left_top = 2131296718;

    public static final int light = 2131296721;

    public static final int line1 = 2131296722;

    public static final int line3 = 2131296723;

    public static final int linear = 2131296724;

    public static final int listMode = 2131296725;

    public static final int listView = 2131296726;

    public static final int list_item = 2131296727;

    public static final int list_recycler_view = 2131296728;

    public static final int loadingView = 2131296729;

    public static final int location_floating_button = 2131296730;

    public static final int main = 2131296731;

    public static final int main_appbar = 2131296732;

    public static final int main_appbar_quiz = 2131296733;

    public static final int main_event_container = 2131296734;

    public static final int main_layout_container_g = 2131296735;

    public static final int main_layout_container_j = 2131296736;

    public static final int main_layout_scroll_j = 2131296737;

    public static final int map = 2131296738;

    public static final int map_container = 2131296739;

    public static final int map_progress = 2131296740;

    public static final int map_spinner = 2131296741;

    public static final int map_view = 2131296742;

    public static final int masked = 2131296743;

    public static final int media_actions = 2131296744;

    /**
     * menu_item_1 is 2131296745, menu_item_10 is 2131296746, but menu_item_1_linear_selector is
     * 2131296761. Every two-digit item and its helpers sort before the _1_ variants, so item 1's
     * fields are not contiguous.
     */
    public static final int menu_item_1 = 2131296745;

    public static final int menu_item_10 = 2131296746;

    public static final int menu_item_10_linear_selector = 2131296747;

    public static final int menu_item_10_text = 2131296748;

    public static final int menu_item_11 = 2131296749;

    public static final int menu_item_11_linear_selector = 2131296750;

    public static final int menu_item_11_text = 2131296751;

    public static final int menu_item_12 = 2131296752;

    public static final int menu_item_12_linear_selector = 2131296753;

    public static final int menu_item_12_text = 2131296754;

    public static final int menu_item_13 = 2131296755;

    public static final int menu_item_13_linear_selector = 2131296756;

    public static final int menu_item_13_text = 2131296757;

    public static final int menu_item_14 = 2131296758;

    public static final int menu_item_14_linear_selector = 2131296759;

    public static final int menu_item_14_text = 2131296760;

    /**
     * menu_item_1_linear_selector (2131296761) and menu_item_1_text (2131296762) sit after all of
     * items 10 to 14, fifteen steps above menu_item_1.
     */
    public static final int menu_item_1_linear_selector = 2131296761;

    public static final int menu_item_1_text = 2131296762;

    /**
     * From menu_item_2 onward each item takes three consecutive values, for example menu_item_2
     * 2131296763, its _linear_selector 2131296764 and its _text 2131296765.
     */
    public static final int menu_item_2 = 2131296763;

    public static final int menu_item_2_linear_selector = 2131296764;

    public static final int menu_item_2_text = 2131296765;

    public static final int menu_item_3 = 2131296766;

    public static final int menu_item_3_linear_selector = 2131296767;

    public static final int menu_item_3_text = 2131296768;

    public static final int menu_item_4 = 2131296769;

    public static final int menu_item_4_linear_selector = 2131296770;

    public static final int menu_item_4_text = 2131296771;

    public static final int menu_item_5 = 2131296772;

    public static final int menu_item_5_linear_selector = 2131296773;

    public static final int menu_item_5_text = 2131296774;

    public static final int menu_item_6 = 2131296775;

    public static final int menu_item_6_linear_selector = 2131296776;

    public static final int menu_item_6_text = 2131296777;

    public static final int menu_item_7 = 2131296778;

    public static final int menu_item_7_linear_selector = 2131296779;

    public static final int menu_item_7_text = 2131296780;

    public static final int menu_item_8 = 2131296781;

    public static final int menu_item_8_linear_selector = 2131296782;

    public static final int menu_item_8_text = 2131296783;

    public static final int menu_item_9 = 2131296784;

    public static final int menu_item_9_linear_selector = 2131296785;

    public static final int menu_item_9_text = 2131296786;

    public static final int message = 2131296787;

    public static final int middle = 2131296788;

    public static final int mini = 2131296789;

    public static final int mini_fab_center = 2131296790;

    public static final int mini_fab_container_center = 2131296791;

    public static final int mini_fab_container_max = 2131296792;

    public static final int mini_fab_help = 2131296793;

    /**
     * mini_fab_max (2131296794) and module_description_text (2131296796) leave 2131296795 for
     * module_desc at the end of the class. module_desc sorts first because it is a prefix of
     * module_description_text.
     */
    public static final int mini_fab_max = 2131296794;

    public static final int module_description_text = 2131296796;

    /**
     * module_image (2131296798) and module_title_text (2131296802) leave three values, taken at
     * the end of the class by module_info_container, module_separator and module_title.
     */
    public static final int module_image = 2131296798;

    public static final int module_title_text = 2131296802;

    public static final int month_grid = 2131296803;

    public static final int month_navigation_bar = 2131296804;

    public static final int month_navigation_fragment_toggle = 2131296805;

    public static final int month_navigation_next = 2131296806;

    public static final int month_navigation_previous = 2131296807;

    public static final int month_title = 2131296808;

    public static final int motion_base = 2131296809;

    public static final int mp4_content = 2131296810;

    public static final int mtrl_calendar_day_selector_frame = 2131296811;

    public static final int mtrl_calendar_days_of_week = 2131296812;

    public static final int mtrl_calendar_frame = 2131296813;

    public static final int mtrl_calendar_main_pane = 2131296814;

    public static final int mtrl_calendar_months = 2131296815;

    public static final int mtrl_calendar_selection_frame = 2131296816;

    public static final int mtrl_calendar_text_input_frame = 2131296817;

    public static final int mtrl_calendar_year_selector_frame = 2131296818;

    public static final int mtrl_card_checked_layer_id = 2131296819;

    public static final int mtrl_child_content_container = 2131296820;

    public static final int mtrl_internal_children_alpha_tag = 2131296821;

    public static final int mtrl_picker_fullscreen = 2131296822;

    public static final int mtrl_picker_header = 2131296823;

    public static final int mtrl_picker_header_selection_text = 2131296824;

    public static final int mtrl_picker_header_title_and_selection = 2131296825;

    public static final int mtrl_picker_header_toggle = 2131296826;

    public static final int mtrl_picker_text_input_date = 2131296827;

    public static final int mtrl_picker_text_input_range_end = 2131296828;

    public static final int mtrl_picker_text_input_range_start = 2131296829;

    public static final int mtrl_picker_title_text = 2131296830;

    /**
     * multiply (2131296831) and navigation_header_container (2131296834) leave two values for
     * name_edittext and name_layout at the end of the class.
     */
    public static final int multiply = 2131296831;

    public static final int navigation_header_container = 2131296834;

    public static final int nestedScrollView = 2131296835;

    public static final int never = 2131296836;

    public static final int newsView = 2131296837;

    public static final int news_date = 2131296838;

    public static final int news_image = 2131296839;

    public static final int news_lead = 2131296840;

    public static final int news_text1 = 2131296841;

    public static final int news_text2 = 2131296842;

    public static final int news_text3 = 2131296843;

    public static final int news_title = 2131296844;

    public static final int next = 2131296845;

    public static final int noScroll = 2131296846;

    public static final int no_plans = 2131296847;

    public static final int none = 2131296848;

    public static final int normal = 2131296849;

    public static final int notification_background = 2131296850;

    public static final int notification_btn_subscription = 2131296851;

    public static final int notification_chip_group = 2131296852;

    public static final int notification_description = 2131296853;

    public static final int notification_image = 2131296854;

    public static final int notification_load_container = 2131296855;

    public static final int notification_load_progress_bar = 2131296856;

    public static final int notification_main_column = 2131296857;

    public static final int notification_main_column_container = 2131296858;

    public static final int notification_title = 2131296859;

    public static final int notifications_color_container = 2131296860;

    public static final int notifications_container = 2131296861;

    public static final int notifications_description = 2131296862;

    public static final int notifications_divider = 2131296863;

    public static final int notifications_image = 2131296864;

    public static final int notifications_list_recycler_view = 2131296865;

    public static final int notifications_text_expired = 2131296866;

    public static final int notifications_title = 2131296867;

    public static final int nowrap = 2131296868;

    public static final int number_btn = 2131296869;

    public static final int number_edit = 2131296870;

    public static final int nutkibg = 2131296871;

    public static final int off = 2131296872;

    public static final int offline_btn = 2131296873;

    public static final int offline_description = 2131296874;

    public static final int offline_image = 2131296875;

    public static final int offline_title = 2131296876;

    public static final int on = 2131296877;

    public static final int onAttachStateChangeListener = 2131296878;

    public static final int onDateChanged = 2131296879;

    public static final int outline = 2131296880;

    public static final int packed = 2131296881;

    public static final int parallax = 2131296882;

    public static final int parent = 2131296883;

    public static final int parentPanel = 2131296884;

    public static final int parentRelative = 2131296885;

    public static final int parent_matrix = 2131296886;

    public static final int password_toggle = 2131296887;

    public static final int path = 2131296888;

    public static final int pathRelative = 2131296889;

    public static final int peekHeight = 2131296890;

    /**
     * percent (2131296891) and pin (2131296894) leave two values for phone_number_edittext and
     * phone_number_layout at the end of the class.
     */
    public static final int percent = 2131296891;

    public static final int pin = 2131296894;

    public static final int planView = 2131296895;

    public static final int plan_spinner = 2131296896;

    public static final int planner_container = 2131296897;

    public static final int planner_image_view = 2131296898;

    public static final int planner_info_container = 2131296899;

    public static final int planner_info_image = 2131296900;

    public static final int planner_info_title = 2131296901;

    public static final int planner_near_button = 2131296902;

    public static final int planner_next_btn = 2131296903;

    public static final int planner_remove_button = 2131296904;

    public static final int planner_text_near = 2131296905;

    public static final int planner_text_title = 2131296906;

    /**
     * playButton (2131296907) and position (2131296911) leave three values for point_hover_view,
     * point_mark and point_title at the end of the class.
     */
    public static final int playButton = 2131296907;

    public static final int position = 2131296911;

    public static final int postLayout = 2131296912;

    public static final int preview = 2131296913;

    public static final int progress = 2131296914;

    public static final int progressBar = 2131296915;

    public static final int progressText = 2131296916;

    public static final int progress_circular = 2131296917;

    public static final int progress_fl = 2131296918;

    public static final int progress_horizontal = 2131296919;

    public static final int pull_out = 2131296920;

    /**
     * qrFrame (2131296921) and qr_frame (2131296924) are different fields three apart, and QRView
     * (2131296270) is a third. Only case and underscores separate them.
     */
    public static final int qrFrame = 2131296921;

    public static final int qr_bottom_info = 2131296922;

    public static final int qr_bottom_info_text = 2131296923;

    public static final int qr_frame = 2131296924;

    public static final int qr_top_info = 2131296925;

    public static final int quest_navigation_btn = 2131296926;

    /**
     * quest_word (2131296927) and question_btn (2131296929) leave 2131296928 for question,
     * declared at the end of the class.
     */
    public static final int quest_word = 2131296927;

    public static final int question_btn = 2131296929;

    public static final int question_container = 2131296930;

    public static final int question_container_constraint = 2131296931;

    public static final int question_container_view = 2131296932;

    public static final int question_title = 2131296933;

    public static final int quizAnswersView = 2131296934;

    public static final int quizLL = 2131296935;

    public static final int quiz_container = 2131296936;

    public static final int quiz_divider = 2131296937;

    public static final int quiz_go_to = 2131296938;

    public static final int quiz_image = 2131296939;

    public static final int quiz_image_apla = 2131296940;

    public static final int quiz_intro_image = 2131296941;

    public static final int quiz_intro_scroll_view = 2131296942;

    public static final int quiz_intro_start = 2131296943;

    public static final int quiz_intro_title = 2131296944;

    public static final int quiz_list_recycler_view = 2131296945;

    public static final int quiz_location_button = 2131296946;

    public static final int quiz_near_button = 2131296947;

    public static final int quiz_next = 2131296948;

    public static final int quiz_next_quiz = 2131296949;

    public static final int quiz_score_layout = 2131296950;

    public static final int quiz_shadow = 2131296951;

    public static final int quiz_text_contener = 2131296952;

    public static final int quiz_text_near = 2131296953;

    public static final int quiz_text_points = 2131296954;

    public static final int quiz_text_title = 2131296955;

    public static final int quiz_title = 2131296956;

    public static final int radio = 2131296957;

    /**
     * ratio (2131296958) and rectangles (2131296960) leave 2131296959 for reached at the end of
     * the class.
     */
    public static final int ratio = 2131296958;

    public static final int rectangles = 2131296960;

    /**
     * recyclerView (2131296961) and recyclerView2 (2131296962) are adjacent distinct fields, as
     * are textView, textView2 and textView3 further down.
     */
    public static final int recyclerView = 2131296961;

    public static final int recyclerView2 = 2131296962;

    /**
     * relative_layout_grid is 2131296963 and reverseSawtooth is 2131296972. The eight values
     * between them go to the eight reports_ fields at the end of the class, 2131296964 to
     * 2131296971.
     */
    public static final int relative_layout_grid = 2131296963;

    public static final int reverseSawtooth = 2131296972;

    public static final int right = 2131296973;

    public static final int rightView = 2131296974;

    public static final int right_bottom = 2131296975;

    public static final int right_drawer = 2131296976;

    public static final int right_drawer_item = 2131296977;

    public static final int right_drawer_list = 2131296978;

    public static final int right_icon = 2131296979;

    public static final int right_side = 2131296980;

    public static final int right_top = 2131296981;

    public static final int rounded = 2131296982;

    public static final int route_alert_btn = 2131296983;

    public static final int route_alert_container = 2131296984;

    public static final int route_alert_desc = 2131296985;

    public static final int route_alert_desc2 = 2131296986;

    public static final int route_alert_edit = 2131296987;

    public static final int route_alert_title = 2131296988;

    public static final int route_info_btn = 2131296989;

    public static final int route_info_container = 2131296990;

    public static final int route_info_desc = 2131296991;

    public static final int route_info_title = 2131296992;

    public static final int route_start_btn = 2131296993;

    public static final int row = 2131296994;

    public static final int row_index_key = 2131296995;

    public static final int row_reverse = 2131296996;

    public static final int satellite = 2131296997;

    public static final int save_non_transition_alpha = 2131296998;

    public static final int save_overlay_view = 2131296999;

    public static final int sawtooth = 2131297000;

    public static final int scale = 2131297001;

    public static final int scan_dialog_bottom_sheet_text = 2131297002;

    public static final int scan_dialog_color_container_qr = 2131297003;

    public static final int scan_dialog_color_container_send = 2131297004;

    public static final int scan_dialog_container_qr = 2131297005;

    public static final int scan_dialog_container_send = 2131297006;

    public static final int scan_dialog_image = 2131297007;

    public static final int scan_dialog_number = 2131297008;

    public static final int scan_dialog_number_input = 2131297009;

    public static final int scan_dialog_qr = 2131297010;

    public static final int scan_dialog_send = 2131297011;

    public static final int scan_dialog_text = 2131297012;

    public static final int scanningApla = 2131297013;

    public static final int schema_a_item_linear_selector = 2131297014;

    public static final int schema_a_item_main_view = 2131297015;

    public static final int schema_a_menu_item_image = 2131297016;

    public static final int schema_a_menu_item_text = 2131297017;

    public static final int schema_d_item_image_first = 2131297018;

    public static final int schema_d_item_image_second = 2131297019;

    public static final int schema_d_item_linear_layout = 2131297020;

    public static final int schema_d_item_linear_layout_first = 2131297021;

    public static final int schema_d_item_linear_layout_second = 2131297022;

    public static final int schema_d_item_text_first = 2131297023;

    public static final int schema_d_item_text_second = 2131297024;

    public static final int schema_e_item_linear_layout = 2131297025;

    public static final int schema_g_center_line = 2131297026;

    public static final int schema_h_item_image = 2131297027;

    public static final int schema_h_item_linear_layout = 2131297028;

    public static final int schema_h_item_text = 2131297029;

    public static final int schema_i_item_divider = 2131297030;

    public static final int schema_j_item_linear_layout = 2131297031;

    public static final int scoreTV = 2131297032;

    public static final int screen = 2131297033;

    public static final int scroll = 2131297034;

    public static final int scrollIndicatorDown = 2131297035;

    public static final int scrollIndicatorUp = 2131297036;

    /**
     * scrollView (2131297037), scroll_view (2131297038) and scroll_view_f (2131297039) are three
     * separate constants. Swapping the camel-case and underscore spellings changes the number
     * read.
     */
    public static final int scrollView = 2131297037;

    public static final int scroll_view = 2131297038;

    public static final int scroll_view_f = 2131297039;

    public static final int scrollable = 2131297040;

    public static final int search_badge = 2131297041;

    public static final int search_bar = 2131297042;

    public static final int search_button = 2131297043;

    public static final int search_close_btn = 2131297044;

    public static final int search_edit_frame = 2131297045;

    /**
     * search_go_btn (2131297046) and search_mag_icon (2131297048) leave 2131297047 for
     * search_listview at the end of the class.
     */
    public static final int search_go_btn = 2131297046;

    public static final int search_mag_icon = 2131297048;

    /**
     * search_plate (2131297049) and search_src_text (2131297051) leave 2131297050 for
     * search_region_button at the end of the class.
     */
    public static final int search_plate = 2131297049;

    public static final int search_src_text = 2131297051;

    public static final int search_voice_btn = 2131297052;

    public static final int select_dialog_listview = 2131297053;

    /**
     * selected (2131297054) and settings (2131297056) leave 2131297055 for send_button at the end
     * of the class.
     */
    public static final int selected = 2131297054;

    public static final int settings = 2131297056;

    public static final int shadow_view = 2131297057;

    public static final int share_fab = 2131297058;

    public static final int share_floating_button = 2131297059;

    public static final int shimmer_main = 2131297060;

    public static final int shimmer_text = 2131297061;

    public static final int shortcut = 2131297062;

    public static final int showCustom = 2131297063;

    public static final int showHome = 2131297064;

    public static final int showTitle = 2131297065;

    public static final int sin = 2131297066;

    public static final int skip = 2131297067;

    public static final int skipCollapsed = 2131297068;

    public static final int slide = 2131297069;

    public static final int smallLabel = 2131297070;

    public static final int snackbar_action = 2131297071;

    public static final int snackbar_text = 2131297072;

    public static final int snap = 2131297073;

    public static final int snapMargins = 2131297074;

    public static final int socialView = 2131297075;

    public static final int social_web_view = 2131297076;

    public static final int space_around = 2131297077;

    public static final int space_between = 2131297078;

    public static final int space_evenly = 2131297079;

    public static final int spacer = 2131297080;

    public static final int spinner = 2131297081;

    public static final int spinner_layout = 2131297082;

    public static final int spline = 2131297083;

    public static final int split_action_bar = 2131297084;

    public static final int spread = 2131297085;

    public static final int spread_inside = 2131297086;

    public static final int square = 2131297087;

    public static final int src_atop = 2131297088;

    public static final int src_in = 2131297089;

    public static final int src_over = 2131297090;

    public static final int stamp_image = 2131297091;

    public static final int stamp_item = 2131297092;

    public static final int stamp_item_selector = 2131297093;

    public static final int stamps_banner = 2131297094;

    public static final int stamps_color_container = 2131297095;

    /**
     * stamps_color_container (2131297095) and stamps_color_container1 (2131297096) are adjacent
     * separate fields; the same pattern holds for stamps_container and stamps_container1.
     */
    public static final int stamps_color_container1 = 2131297096;

    public static final int stamps_container = 2131297097;

    public static final int stamps_container1 = 2131297098;

    public static final int stamps_grid = 2131297099;

    public static final int stamps_text = 2131297100;

    public static final int standard = 2131297101;

    public static final int start = 2131297102;

    public static final int startHorizontal = 2131297103;

    public static final int startVertical = 2131297104;

    public static final int start_language = 2131297105;

    public static final int start_progress = 2131297106;

    public static final int staticLayout = 2131297107;

    public static final int staticPostLayout = 2131297108;

    public static final int status_bar_latest_event_content = 2131297109;

    public static final int sticky_content = 2131297110;

    public static final int stop = 2131297111;

    public static final int stretch = 2131297112;

    public static final int submenuarrow = 2131297113;

    /**
     * submit_area (2131297114) and surfaceView (2131297116) leave 2131297115 for
     * subscribed_regions_recyclerview at the end of the class.
     */
    public static final int submit_area = 2131297114;

    public static final int surfaceView = 2131297116;

    public static final int svgImageView = 2131297117;

    public static final int swipeRefreshLayout = 2131297118;

    public static final int tabMode = 2131297119;

    public static final int tab_layout = 2131297120;

    /**
     * The tag_accessibility_ fields (2131297121 to 2131297124) are ordinary ints like the rest;
     * nothing in this class marks them as different from the view-named fields around them.
     */
    public static final int tag_accessibility_actions = 2131297121;

    public static final int tag_accessibility_clickable_spans = 2131297122;

    public static final int tag_accessibility_heading = 2131297123;

    public static final int tag_accessibility_pane_title = 2131297124;

    public static final int tag_chip_btn = 2131297125;

    public static final int tag_chip_color_container = 2131297126;

    public static final int tag_chip_container = 2131297127;

    public static final int tag_chip_description = 2131297128;

    public static final int tag_chip_divider = 2131297129;

    public static final int tag_chip_group = 2131297130;

    public static final int tag_chip_title = 2131297131;

    public static final int tag_screen_reader_focusable = 2131297132;

    public static final int tag_title = 2131297133;

    public static final int tag_transition_group = 2131297134;

    public static final int tag_unhandled_key_event_manager = 2131297135;

    public static final int tag_unhandled_key_listeners = 2131297136;

    public static final int terrain = 2131297137;

    public static final int test_checkbox_android_button_tint = 2131297138;

    public static final int test_checkbox_app_button_tint = 2131297139;

    public static final int text = 2131297140;

    public static final int text2 = 2131297141;

    public static final int textEnd = 2131297142;

    public static final int textSpacerNoButtons = 2131297143;

    public static final int textSpacerNoTitle = 2131297144;

    public static final int textStart = 2131297145;

    public static final int textView = 2131297146;

    public static final int textView2 = 2131297147;

    public static final int textView3 = 2131297148;

    public static final int textViewItem = 2131297149;

    public static final int textWatcher = 2131297150;

    public static final int text_affiliation = 2131297151;

    public static final int text_affiliation_title = 2131297152;

    public static final int text_bottom = 2131297153;

    public static final int text_input_end_icon = 2131297154;

    public static final int text_input_start_icon = 2131297155;

    public static final int textinput_counter = 2131297156;

    public static final int textinput_error = 2131297157;

    public static final int textinput_helper_text = 2131297158;

    public static final int textinput_placeholder = 2131297159;

    public static final int textinput_prefix_text = 2131297160;

    public static final int textinput_suffix_text = 2131297161;

    public static final int time = 2131297162;

    /**
     * timeTV (2131297163) and titleDivider (2131297167) leave three values for time_image,
     * time_text and title at the end of the class.
     */
    public static final int timeTV = 2131297163;

    public static final int titleDivider = 2131297167;

    public static final int titleDividerNoCustom = 2131297168;

    public static final int title_dialog = 2131297169;

    public static final int title_template = 2131297170;

    public static final int toggle = 2131297171;

    public static final int toolbar = 2131297172;

    public static final int toolbar_image = 2131297173;

    public static final int top = 2131297174;

    public static final int topPanel = 2131297175;

    public static final int topView = 2131297176;

    public static final int top_panel_title = 2131297177;

    public static final int touch_outside = 2131297178;

    public static final int transitionToEnd = 2131297179;

    public static final int transitionToStart = 2131297180;

    public static final int transition_current_scene = 2131297181;

    public static final int transition_layout_save = 2131297182;

    public static final int transition_position = 2131297183;

    public static final int transition_scene_layoutid_cache = 2131297184;

    public static final int transition_transform = 2131297185;

    public static final int triangle = 2131297186;

    public static final int unchecked = 2131297187;

    public static final int uniform = 2131297188;

    public static final int unlabeled = 2131297189;

    public static final int up = 2131297190;

    public static final int useLogo = 2131297191;

    public static final int used_dialog_decline = 2131297192;

    public static final int used_dialog_order = 2131297193;

    public static final int vertical = 2131297194;

    public static final int video = 2131297195;

    public static final int view = 2131297196;

    public static final int view2 = 2131297197;

    public static final int viewSwitcher = 2131297198;

    public static final int view_apla = 2131297199;

    public static final int view_background = 2131297200;

    public static final int view_helper = 2131297201;

    public static final int view_logo = 2131297202;

    public static final int view_offset_helper = 2131297203;

    public static final int view_pager = 2131297204;

    public static final int visible = 2131297205;

    public static final int webview = 2131297206;

    public static final int wide = 2131297207;

    public static final int window = 2131297208;

    public static final int withText = 2131297209;

    public static final int withinBounds = 2131297210;

    public static final int word_container = 2131297211;

    public static final int wrap = 2131297212;

    public static final int wrap_content = 2131297213;

    public static final int wrap_reverse = 2131297214;

    public static final int yourScore = 2131297215;

    public static final int yourTime = 2131297216;

    /**
     * youtube_floating_button holds the highest value, 2131297217. Every field lies between
     * 2131296256 and this number, a span of 962 values, all well below Integer.MAX_VALUE
     * (2147483647), so no value is negative.
     */
    public static final int youtube_floating_button = 2131297217;

    /**
     * From checkbox on, fields are no longer in name order. Each one takes a value left open in
     * the run above; checkbox is 2131296424, between chart (2131296423) and checked (2131296425).
     */
    public static final int checkbox = 2131296424;

    /**
     * choosed_regions_label (2131296431) fills the gap between chip_group (2131296430) and
     * chronometer (2131296432).
     */
    public static final int choosed_regions_label = 2131296431;

    /**
     * container (2131296449) fills the gap between contact (2131296448) and content (2131296450).
     */
    public static final int container = 2131296449;

    /**
     * description_edittext (2131296496) and description_layout (2131296497) fill the two values
     * after description (2131296495).
     */
    public static final int description_edittext = 2131296496;

    public static final int description_layout = 2131296497;

    /**
     * email_edittext (2131296526) and email_layout (2131296527) fill the two values before end
     * (2131296528).
     */
    public static final int email_edittext = 2131296526;

    public static final int email_layout = 2131296527;

    /**
     * The two garbage_ fields (2131296580 and 2131296581) sit between gallery_item_zoom
     * (2131296579) and ghost_view (2131296582).
     */
    public static final int garbage_collection_details_recyclerview = 2131296580;

    public static final int garbage_search_view = 2131296581;

    /**
     * image (2131296621) fills the one value between ignoreRequest and incButton.
     */
    public static final int image = 2131296621;

    public static final int item_container = 2131296630;

    /**
     * lastname_edittext (2131296640) and lastname_layout (2131296641) lie between largeLabel
     * (2131296639) and lay_down (2131296642).
     */
    public static final int lastname_edittext = 2131296640;

    public static final int lastname_layout = 2131296641;

    public static final int length_image = 2131296719;

    public static final int length_text = 2131296720;

    /**
     * module_desc (2131296795) precedes module_description_text (2131296796), and module_icon
     * (2131296797) comes just before module_image (2131296798). The module_ fields here interleave
     * with the ones in the main run.
     */
    public static final int module_desc = 2131296795;

    public static final int module_icon = 2131296797;

    /**
     * module_info_container, module_separator and module_title (2131296799 to 2131296801) sit
     * between module_image and module_title_text.
     */
    public static final int module_info_container = 2131296799;

    public static final int module_separator = 2131296800;

    public static final int module_title = 2131296801;

    /**
     * name_edittext (2131296832) and name_layout (2131296833) come after multiply (2131296831).
     */
    public static final int name_edittext = 2131296832;

    public static final int name_layout = 2131296833;

    /**
     * phone_number_edittext (2131296892) and phone_number_layout (2131296893) lie between percent
     * and pin.
     */
    public static final int phone_number_edittext = 2131296892;

    public static final int phone_number_layout = 2131296893;

    /**
     * The three point_ fields (2131296908 to 2131296910) fill the span between playButton
     * (2131296907) and position (2131296911).
     */
    public static final int point_hover_view = 2131296908;

    public static final int point_mark = 2131296909;

    public static final int point_title = 2131296910;

    public static final int question = 2131296928;

    public static final int reached = 2131296959;

    /**
     * The eight reports_ fields (2131296964 to 2131296971) are consecutive and fill the span
     * between relative_layout_grid and reverseSawtooth.
     */
    public static final int reports_categories = 2131296964;

    public static final int reports_cell_close_button = 2131296965;

    public static final int reports_choose_photo_button = 2131296966;

    public static final int reports_consent_checkbox = 2131296967;

    public static final int reports_image = 2131296968;

    public static final int reports_mapview = 2131296969;

    public static final int reports_recyclerview = 2131296970;

    public static final int reports_take_photo_button = 2131296971;

    /**
     * search_listview (2131297047) and search_region_button (2131297050) each fill a single gap
     * among the search_ fields of the main run.
     */
    public static final int search_listview = 2131297047;

    public static final int search_region_button = 2131297050;

    /**
     * send_button (2131297055) fills the gap between selected and settings.
     */
    public static final int send_button = 2131297055;

    /**
     * subscribed_regions_recyclerview (2131297115) fills the gap between submit_area and
     * surfaceView.
     */
    public static final int subscribed_regions_recyclerview = 2131297115;

    public static final int time_image = 2131297164;

    public static final int time_text = 2131297165;

    /**
     * title (2131297166) follows time_text (2131297165) and precedes titleDivider (2131297167).
     * Since each field is a compile-time constant usable as a switch case label, a new field given
     * any value already used here would make a switch that names both fail to compile.
     */
    public static final int title = 2131297166;
}
