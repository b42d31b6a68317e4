/*
 * Runs the quest playing screen as the Mosby view of QuestPlayPresenter: a map with clustered
 * quest points, a horizontal point list, a question card with answer checkboxes and themed
 * floating buttons. setQuest must run before the presenter is created, since createPresenter and
 * onAttach read quest. onCreateView binds views and waits for the map; onMapReady builds the
 * cluster manager and then asks the presenter to load points, and the presenter drives the screen
 * through the QuestPlayView overrides. onAttach starts fused and GPS location updates; each fused
 * fix goes to presenter.updateLocation and, while cameraFollowing is true, recenters the map.
 * onDetach and onDestroyView undo that setup.
 */
package mobi.telvonia.demo.controllers.quests.play

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController

import app.resources.ids.ViewIds
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController
import mobi.telvonia.demo.controllers.places.cluster.ClusterPlace
import mobi.telvonia.demo.controllers.places.cluster.MarkerClusterRenderer
import mobi.telvonia.demo.controllers.nested.details.ItemController
import mobi.telvonia.demo.controllers.quests.details.model.Answer
import mobi.telvonia.demo.controllers.quests.details.model.Quest
import mobi.telvonia.demo.controllers.quests.details.model.QuestPoint
import mobi.telvonia.demo.controllers.quests.play.adapter.QuestPointAdapter
import mobi.telvonia.demo.controllers.quests.play.model.QuestPointViewState
import mobi.telvonia.demo.start_section.data.model.app.AppInfo
import mobi.telvonia.demo.utils.DensityUtils
import mobi.telvonia.demo.utils.ThemeUtils
import mobi.telvonia.thevoiceofhistory.R

/**
 * The controller itself is registered as the map's info window adapter, the cluster manager's
 * click listeners and the GPS LocationListener, so those callbacks land on the methods below.
 */
class QuestPlayController : MvpViewStateController<QuestPlayView, QuestPlayPresenter, QuestPointViewState>(),
        QuestPlayView, GoogleMap.InfoWindowAdapter, ClusterManager.OnClusterItemClickListener<ClusterPlace>,
        ClusterManager.OnClusterClickListener<ClusterPlace>, ClusterManager.OnClusterItemInfoWindowClickListener<ClusterPlace>,
        LocationListener {
    /**
     * setDirection and showQuestEnd render HTML into this view.
     */
    @BindView(R.id.description)
    lateinit var direction: TextView

    @BindView(R.id.container)
    lateinit var container: ConstraintLayout

    @BindView(R.id.word_container)
    lateinit var wordContainer: ConstraintLayout

    @BindView(R.id.quest_word)
    lateinit var word: AppCompatTextView

    /**
     * Holds the QuestPointAdapter in a horizontal layout; setupQuestList sets it and onDestroyView
     * clears it.
     */
    @BindView(R.id.recyclerView2)
    lateinit var recyclerView: RecyclerView

    /**
     * The MapView's lifecycle is forwarded by hand: onCreate in onCreateView, onResume in
     * onAttach, onPause in onDetach and onDestroy in onDestroyView.
     */
    @BindView(R.id.map_container)
    lateinit var mapView: MapView

    @BindView(R.id.mini_fab_center)
    lateinit var centerBtn: FloatingActionButton

    @BindView(R.id.mini_fab_help)
    lateinit var helpFab: FloatingActionButton

    @BindView(R.id.mini_fab_max)
    lateinit var maxFab: FloatingActionButton

    /**
     * Shown when the user drags the map or showCenterContainer runs; hidden again when the center
     * button is pressed.
     */
    @BindView(R.id.mini_fab_container_center)
    lateinit var centerContainer: LinearLayout

    @BindView(R.id.fab_share)
    lateinit var shareFab: FloatingActionButton

    @BindView(R.id.title)
    lateinit var title: TextView

    /**
     * Assigned only in onMapReady, so code that touches map has to run after the map is ready.
     */
    lateinit var map: GoogleMap

    /**
     * While true, each fused location result recenters the camera at zoom 19. A gesture camera
     * move or showCenterContainer clears it; the center button sets it again.
     */
    private var cameraFollowing: Boolean = true;
    lateinit var clusterManager: ClusterManager<ClusterPlace>
    /**
     * Must be set through setQuest before the presenter is created, because createPresenter passes
     * it to QuestPlayPresenter and onAttach reads its password.
     */
    lateinit var quest: Quest

    private var fusedLocationClient: FusedLocationProviderClient? = null

    private var locationRequest: LocationRequest? = null
    /**
     * Created in onAttach only when a location permission is granted, which is why onDetach checks
     * isInitialized before removing it.
     */
    private lateinit var locationCallback: LocationCallback

    /**
     * Marker whose info window content was last filled; getInfoContents compares ids against it to
     * decide whether to reload.
     */
    var lastMarker: Marker? = null
    /**
     * One inflated info window layout, reused for every marker.
     */
    var infoWindowView: View? = null

    /**
     * Latest fused fix, null until the first result; the center button animates to it.
     */
    var lastLocation: Location? = null

    /**
     * Set in onClusterItemClick and read in getInfoContents for the image URL of the opened
     * marker.
     */
    lateinit var clickedCluster: ClusterPlace

    /**
     * Tracks whether guideline5 is at 100% (true) or 50% (false) of the container.
     */
    private var expanded: Boolean = false
    /**
     * Builds the request used by the fused location updates started in onAttach and in
     * startLocationUpdates.
     */
    protected fun configureLocationRequest() {
        // Asks for updates about every 5000 ms but accepts them as often as every 2000 ms, at high
        // accuracy.
        locationRequest = LocationRequest()
        locationRequest!!.setInterval(5000)
        locationRequest!!.setFastestInterval(2000)
        locationRequest!!.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    }

    override fun getContext(): Context = activity as Context

    override fun hideHelpFab() {
        helpFab.hide()

    }

    override fun showHelpFab() {
        helpFab.show()
    }

    @BindView(R.id.question_container)
    lateinit var questionContainerAnswers: LinearLayout

    @BindView(R.id.question_container_view)
    lateinit var questionContainer: CardView

    @BindView(R.id.question_title)
    lateinit var questionTitle: TextView

    @BindView(R.id.question_btn)
    lateinit var questionBtn: AppCompatButton

    @BindView(R.id.scanningApla)
    lateinit var scanningApla: View

    /**
     * Answer boxes in the order addAnswerCheckBox added them; showQuestion matches box i to answer
     * i of the current point, so both orders must agree. Cleared after a correct submission and in
     * onDestroyView.
     */
    val checkBoxes: MutableList<AppCompatCheckBox> = mutableListOf()

    /**
     * Routes the map's camera-idle, marker-click and info-window-click events through
     * clusterManager, so it can recluster on zoom and forward item and cluster clicks to this
     * controller.
     */
    private fun setupClusterManager() {
        clusterManager = ClusterManager(applicationContext!!, map)

        val clusterRenderer = MarkerClusterRenderer(applicationContext, map, clusterManager)
        clusterManager.setRenderer(clusterRenderer)

        // Reclusters each time the camera stops, so markers merge or split with the zoom level.
        map.setOnCameraIdleListener(clusterManager)
        map.setInfoWindowAdapter(this)
        map.setOnMarkerClickListener(clusterManager)
        map.setOnInfoWindowClickListener(clusterManager)
        clusterManager.setOnClusterItemClickListener(this)

        clusterManager.setOnClusterClickListener(this)

        clusterManager.setOnClusterItemInfoWindowClickListener(this)

        // Markers owned by the cluster manager take their info window adapter from its marker
        // collection, so this line is what makes them use getInfoContents.
        clusterManager.getMarkerCollection().setOnInfoWindowAdapter(this)

        // Renders any items already added before this call.
        clusterManager.cluster()
    }


    /**
     * Shares share_app_text_quest, the quest URL and share_app_link, each on its own line, as
     * plain text through a chooser.
     */
    override fun setupShareButton() {
        shareFab.setOnClickListener { _ ->

            val myIntent = Intent()
            myIntent.action = Intent.ACTION_SEND
            myIntent.putExtra(Intent.EXTRA_TEXT, activity!!.getString(R.string.share_app_text_quest) + "\n" + presenter.quest.url + "\n" + activity!!.getString(R.string.share_app_link))
            myIntent.type = "text/plain"
            startActivity(Intent.createChooser(myIntent, "Share with:"))
        }
        shareFab.show()
    }

    override fun onViewStateInstanceRestored(restored: Boolean) {

    }

    override fun onProviderEnabled(provider: String?) {

    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {


    }

    /**
     * Called for the GPS provider because onAttach registers this controller with LocationManager;
     * turning GPS off shows the dialog.
     */
    override fun onProviderDisabled(provider: String) {
        showDialog("Aby korzystać z questu wymagana jest włączona lokalizacja GPS")
    }

    /**
     * Themes the buttons and texts, wires the button actions and starts location updates; onDetach
     * reverses the updates, the map resume and the screen flag.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)
        mapView.onResume()
        // Keeps the display on while the quest is attached; onDetach clears the flag.
        getActivity()!!.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        title.setBackgroundColor(ThemeUtils.getColor(applicationContext, ThemeUtils.ColorRole.kolor2))
        helpFab.setBackgroundTintList(ColorStateList.valueOf(ThemeUtils.getColor(applicationContext, ThemeUtils.ColorRole.alternativeColor)))
        maxFab.setBackgroundTintList(ColorStateList.valueOf(ThemeUtils.getColor(applicationContext, ThemeUtils.ColorRole.alternativeColor)))
        centerBtn.setBackgroundTintList(ColorStateList.valueOf(ThemeUtils.getColor(applicationContext, ThemeUtils.ColorRole.alternativeColor)))

        // newDrawable plus mutate gives this button its own drawable state, so the color filter
        // does not tint other users of the same resource.
        var helpDrawable = applicationContext!!.getDrawable(R.drawable.ic_help_outline_black_24dp)!!.getConstantState()!!.newDrawable()
        helpDrawable.mutate().setColorFilter(ThemeUtils.getColor(applicationContext, ThemeUtils.ColorRole.primaryColor), PorterDuff.Mode.SRC_IN)
        helpFab.setImageDrawable(helpDrawable)

        var maxDrawable = applicationContext!!.getDrawable(R.drawable.ic_zoom_out_map_black_vector_24dp)!!.getConstantState()!!.newDrawable()
        maxDrawable.mutate().setColorFilter(ThemeUtils.getColor(applicationContext, ThemeUtils.ColorRole.primaryColor), PorterDuff.Mode.SRC_IN)
        maxFab.setImageDrawable(maxDrawable)

        var centerDrawable = applicationContext!!.getDrawable(R.drawable.ic_my_location_black_24dp)!!.getConstantState()!!.newDrawable()
        centerDrawable.mutate().setColorFilter(ThemeUtils.getColor(applicationContext, ThemeUtils.ColorRole.primaryColor), PorterDuff.Mode.SRC_IN)
        centerBtn.setImageDrawable(centerDrawable)

        var shareDrawable = applicationContext!!.getDrawable(R.drawable.ic_baseline_share_24px)!!.getConstantState()!!.newDrawable()
        shareDrawable.mutate().setColorFilter(ThemeUtils.getColor(applicationContext, ThemeUtils.ColorRole.primaryColor), PorterDuff.Mode.SRC_IN)
        shareFab.setImageDrawable(shareDrawable)

        ThemeUtils.setDefaultFont(applicationContext, direction, title, word)
        ThemeUtils.setTextScale(applicationContext, 1.1f, direction)

        ThemeUtils.setTextScale(applicationContext, 1.2f, questionTitle)

        ThemeUtils.setTextScale(applicationContext, 1.4f, word)


        ThemeUtils.setFont(ThemeUtils.FontStyle.regular, title, questionTitle, word)

        ThemeUtils.setFont(ThemeUtils.FontStyle.regular, direction)
        ThemeUtils.setFont(ThemeUtils.FontStyle.bold, questionTitle, questionBtn)
        questionBtn.setTextColor(ThemeUtils.getColor(applicationContext, ThemeUtils.ColorRole.primaryColor))
        questionBtn.setBackgroundColor(ThemeUtils.getColor(applicationContext, ThemeUtils.ColorRole.alternativeColor))
        centerBtn.setBackgroundColor(ThemeUtils.getColor(applicationContext, ThemeUtils.ColorRole.alternativeColor))
        wordContainer.setBackgroundColor(ThemeUtils.getColor(activity, ThemeUtils.ColorRole.alternativeColor))

        helpFab.setOnClickListener { _ ->
            presenter.onHelpRequested()
        }


        // Toggles guideline5 between 50% and 100% of the container. beginDelayedTransition must
        // come before applyTo so the change animates from the current layout.
        maxFab.setOnClickListener { _ ->
            val constraintSet = ConstraintSet()

            if (expanded) {
                constraintSet.clone(container)
                constraintSet.setGuidelinePercent(R.id.guideline5, 0.5f);
                TransitionManager.beginDelayedTransition(container)
                constraintSet.applyTo(container)
                expanded = false;

            } else {
                expanded = true;
                constraintSet.clone(container)
                constraintSet.setGuidelinePercent(R.id.guideline5, 1f);
                TransitionManager.beginDelayedTransition(container)
                constraintSet.applyTo(container)

            }
        }

        // Resumes following and hides the center container; with no fix yet the camera moves on
        // the next location result.
        centerBtn.setOnClickListener { _ ->
            cameraFollowing = true;
            centerContainer.setVisibility(View.GONE)
            if (lastLocation != null) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lastLocation!!.latitude, lastLocation!!.longitude), 19f))
            }
        }

        // A quest whose password is 0 gets no word panel.
        if (quest.password == 0) {
            wordContainer.setVisibility(View.GONE);

        }
        // The client is created even without permission, but updates are requested on it only
        // inside the permission branch below.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity!!)

        // Either the fine or the coarse permission is enough for the fused updates.
        if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            configureLocationRequest();

            val builder = LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest!!)

            val client = LocationServices.getSettingsClient(activity!!)
            // The settings check is asynchronous. Its listener is bound to the activity, so it
            // runs on the main thread and is dropped when the activity stops.
            val task = client.checkLocationSettings(builder.build())

            task.addOnSuccessListener(activity!!, object : OnSuccessListener<LocationSettingsResponse> {
                override fun onSuccess(response: LocationSettingsResponse?) {
                    // The permission state is read again because it may have changed while the
                    // settings check ran. If neither permission is still granted, or the screen was
                    // left meanwhile (onDetach has stopped the updates), no updates are requested.
                    if (!isAttached || ContextCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }

                    // Runs on the main thread after onAttach has returned, so locationCallback,
                    // assigned below, is already set here; Looper.myLooper() is the main looper.
                    fusedLocationClient!!.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper())


                }
            })


            // Each result hands its last location to the presenter and, while following, moves the
            // camera to it.
            locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult?) {
                    if (locationResult == null) {
                        return
                    }

                    // Kept for the center button, which needs a position between results.
                    lastLocation = locationResult.lastLocation

                    presenter.updateLocation(locationResult.lastLocation)


                    if (cameraFollowing) {
                        // Zoom 19 is the same close level used by moveCameraToPoint and the center
                        // button.
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(locationResult.lastLocation.latitude, locationResult.lastLocation.longitude), 19f))
                    }
                }
            }

            // This second request through LocationManager is separate from the fused one and feeds
            // onProviderDisabled.
            val mlocManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

            // Requests GPS updates of at least 2000 ms and 10 m apart, with this controller as
            // listener. This is how onProviderDisabled can show the dialog. Before Android 12 the GPS
            // provider needs the fine permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                mlocManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 10f, this);

        }
    }

    /**
     * Uses the fusedLocationClient, locationRequest and locationCallback that onAttach created; without
     * a location permission there are none, and nothing is requested, nor on a detached screen (the
     * next onAttach requests them). Updates are delivered on the calling thread's looper.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        if (locationRequest == null || !isAttached) return
        // Requesting again with the same locationCallback replaces the earlier fused request
        // instead of adding a second one.
        fusedLocationClient!!.requestLocationUpdates(locationRequest, locationCallback, null)


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        var view = inflater.inflate(R.layout.quest_play_view, container, false)
        ButterKnife.bind(this, view)


        // MapView needs onCreate before getMapAsync and before the onResume that onAttach calls.
        mapView.onCreate(args)

        // Called later on the main thread; with a null map nothing is set up.
        mapView.getMapAsync(object : OnMapReadyCallback {
            @SuppressLint("MissingPermission")
            override fun onMapReady(googleMap: GoogleMap?) {

                if (googleMap != null) {
                    map = googleMap
                } else {
                    return;
                }

                // The location layer needs a location permission.
                map.setMyLocationEnabled(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
                val uiSettings = map.getUiSettings()

                // The built-in location button is turned off because centerBtn provides the
                // centering.
                uiSettings.setMyLocationButtonEnabled(false);

                // Once one fix arrives, adds the first quest point and fits the camera to the user
                // and that point with 50 dp padding. addQuestPoint starts a zoom-19 move to the
                // point, and the bounds animation started right after it takes over.
                requestSingleLocation(context) { location ->

                    addQuestPoint(presenter.quest.points!![0]);

                    val builder = LatLngBounds.builder()
                    builder.include(LatLng(location.latitude, location.longitude));


                    builder.include(LatLng(presenter.quest.points!![0].location!!.latitude!!, presenter.quest.points!![0].location!!.longitude!!));


                    val bounds = builder.build()
                    val cu = CameraUpdateFactory.newLatLngBounds(bounds, DensityUtils.dpToPx(applicationContext, 50))
                    map.animateCamera((cu))

                }
                // Must run before loadQuestPoints, since points are added to clusterManager when
                // they come back.
                setupClusterManager()

                val clusterRenderer = MarkerClusterRenderer(context, map, clusterManager)
                clusterManager.setRenderer(clusterRenderer)

                presenter.loadQuestPoints()

                // Only REASON_GESTURE stops following, so the camera moves the code starts itself
                // do not switch following off.
                map.setOnCameraMoveStartedListener(object : GoogleMap.OnCameraMoveStartedListener {
                    override fun onCameraMoveStarted(reason: Int) {
                        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                            centerContainer.setVisibility(View.VISIBLE)
                            cameraFollowing = false;
                        }
                    }

                })
            }

        })

        return view
    }

    override fun onDestroyView(view: View) {
        // Pairs with mapView.onCreate in onCreateView.
        mapView.onDestroy()
        // The boxes belong to the view that goes; a new view adds its own.
        checkBoxes.clear()
        // Recycles the strip's rows, so they leave the event bus with the view.
        recyclerView.adapter = null

        super.onDestroyView(view)
    }

    override fun onDetach(view: View) {
        // Pairs with onAttach: it stops the location updates, releases presenter resources and drops
        // the keep-screen-on flag.
        if (::locationCallback.isInitialized) {
            fusedLocationClient!!.removeLocationUpdates(locationCallback)
        }
        (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(this)
        // Hands cleanup to the presenter before the map is paused.
        presenter.releaseResources()
        // Pairs with mapView.onResume in onAttach.
        mapView.onPause()
        getActivity()!!.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDetach(view)
    }

    /**
     * Puts fixed end texts into the direction view and the title.
     */
    override fun showQuestEnd() {
        direction.setText(Html.fromHtml("Udało Ci się zakończyć przygodę! Spróbuj znaleźć w aplikacji kolejnego questa!"))
        title.setText("Koniec questu")
    }

    override fun setTitle(text: String) {
        title.setText(text);
    }

    /**
     * Reads quest, so setQuest must run first; an unset lateinit quest throws here.
     */
    override fun createPresenter() = QuestPlayPresenter(this.quest)

    override fun createViewState() = QuestPointViewState()

    override fun onNewViewStateInstance() {

    }
    /**
     * Returns this so creation and setQuest can be chained.
     */
    fun setQuest(quest: Quest): QuestPlayController {
        this.quest = quest;
        return this;
    }

    /**
     * Opens ItemController for ids above 0; a null, zero or negative id does nothing.
     */
    override fun onClusterItemInfoWindowClick(place: ClusterPlace) {
        if (place.id != null && place.id!! > 0) {
            val id = place.id

            var controller: BaseDetailsController<*, *, *, *> = ItemController();
            controller.withItemId(id!!.toInt())

            ThemeUtils.openController(activity, controller, "ControllerExhibitionDetail", true, false);
        }
    }

    /**
     * Records the item for getInfoContents and returns false, so the default marker handling still
     * opens the info window.
     */
    override fun onClusterItemClick(item: ClusterPlace): Boolean {
        clickedCluster = item;
        return false;
    }

    /**
     * Fits the camera to every item in the cluster with 50 dp padding. True is returned on both
     * paths, so the default cluster click handling never runs.
     */
    override fun onClusterClick(cluster: Cluster<ClusterPlace>): Boolean {
        val builder = LatLngBounds.builder()
        for (item in cluster.getItems()) {
            builder.include(item.position)
        }
        val cu = CameraUpdateFactory.newLatLngBounds(builder.build(), DensityUtils.dpToPx(applicationContext, 50))
        try {
            map.animateCamera(cu)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return true
        }
    }

    /**
     * Clusters right after adding so the marker shows without waiting for a camera idle, then
     * moves the camera to the point.
     */
    override fun addQuestPoint(point: QuestPoint) {
        var clusterPlace = ClusterPlace(point)
        clusterManager.addItem((clusterPlace))
        clusterManager.cluster()
        moveCameraToPoint(point)
    }

    override fun moveCameraToPoint(questPoint: QuestPoint) {
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(questPoint.location!!.latitude!!, questPoint.location.longitude!!), 19f))
    }

    /**
     * Returning null keeps the map's default window frame, and the map then asks getInfoContents
     * for the inner view.
     */
    override fun getInfoWindow(marker: Marker?): View? {
        return null;
    }

    /**
     * One inflated view is shared by all info windows. It is refilled only for the first marker or
     * when getId() differs from lastMarker's. The image URL comes from clickedCluster, so
     * onClusterItemClick must have run first.
     */
    override fun getInfoContents(marker: Marker): View? {
        if (infoWindowView == null) {
            infoWindowView = LayoutInflater.from(activity).inflate(R.layout.planner_info_window, null);
        }


        if (lastMarker == null) {
            lastMarker = marker
            val view = infoWindowView!!
            val text = view.findViewById<View>(R.id.planner_info_title) as TextView
            text.setText(marker.getTitle())

            ThemeUtils.setTextScale(applicationContext, 0.9f, text)
            ThemeUtils.setFont(ThemeUtils.FontStyle.regular, text)
            ThemeUtils.setDefaultFont(applicationContext, text)
            view.findViewById<ConstraintLayout>(R.id.planner_info_container).setBackgroundColor(ThemeUtils.getColor(activity, ThemeUtils.ColorRole.kolor2))

            val image = view.findViewById<View>(R.id.planner_info_image) as ImageView

            // When the bitmap arrives the target calls showInfoWindow; the map asks for contents
            // again, the marker id now equals lastMarker's, and the same view is returned with no
            // new load.
            val markerTraget = MarkerInfoImageTarget(image, marker)

            // The request is tied to the application context, so it is not cancelled with this
            // controller.
            Glide.with(applicationContext!!).asBitmap().load(AppInfo.buildImageUrl(clickedCluster.imageUrl)).apply(RequestOptions.centerCropTransform().dontAnimate()).into(markerTraget)
        } else if (lastMarker!!.getId() != marker.getId()) {

            // A different marker refills the shared view. Reopening the marker that was last
            // filled, e.g. A then A, skips this and shows the view as it is; A then B reloads.
            lastMarker = marker
            val view = infoWindowView!!
            val text = view.findViewById<View>(R.id.planner_info_title) as TextView
            text.setText(marker.getTitle())

            ThemeUtils.setTextScale(applicationContext, 0.9f, text)
            ThemeUtils.setFont(ThemeUtils.FontStyle.regular, text)
            ThemeUtils.setDefaultFont(applicationContext, text)
            view.findViewById<ConstraintLayout>(R.id.planner_info_container).setBackgroundColor(ThemeUtils.getColor(activity, ThemeUtils.ColorRole.kolor2))

            val image = view.findViewById<View>(R.id.planner_info_image) as ImageView

            val markerTraget = MarkerInfoImageRefreshTarget(image, marker)

            Glide.with(applicationContext!!).asBitmap().load(AppInfo.buildImageUrl(clickedCluster.imageUrl)).apply(RequestOptions.centerCropTransform().dontAnimate()).into(markerTraget)
        }

        return infoWindowView;
    }

    /**
     * Positions come from the fused callback; the GPS registration is kept for onProviderDisabled.
     */
    override fun onLocationChanged(location: Location?) {

    }

    /**
     * Only the fine-location permission is checked here. Without it, callback never runs. The
     * callback is invoked for the first non-null location that is delivered.
     */
    fun requestSingleLocation(context: Context, callback: (Location) -> Unit) {
        // An interval of 1 ms at high accuracy asks for a fix as soon as possible;
        // SingleLocationCallback stops the updates after the first one.
        val locationRequest = LocationRequest().apply {
            setInterval(1)
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }

        val client = LocationServices.getFusedLocationProviderClient(context)
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            client.requestLocationUpdates(locationRequest, SingleLocationCallback(client, callback), null)

        }
    }

    /**
     * Inflates one answer row and appends its checkbox to checkBoxes, so the n-th call fills index
     * n-1.
     */
    override fun addAnswerCheckBox(value: Answer) {
        val inflater = LayoutInflater.from(context)
        val checkBox = inflater.inflate(R.layout.quiz_check_box, null, false)

        var textView = checkBox.findViewById<TextView>(ViewIds.question)
        textView.setText(value.answer)

        ThemeUtils.setTextScale(applicationContext, 1.1f, checkBox.findViewById<TextView>(ViewIds.question))

        checkBox.findViewById<TextView>(ViewIds.question)!!.setTextColor(ContextCompat.getColor(activity!!.applicationContext, R.color.black_compat))

        var answer = checkBox.findViewById<AppCompatCheckBox>(ViewIds.checkbox)

        // This index has to match the answer's position in the current point's answers.
        checkBoxes.add(answer)
        answer.setButtonTintList(ColorStateList.valueOf(ThemeUtils.getColor(applicationContext, ThemeUtils.ColorRole.kolor2)));

        questionContainerAnswers.addView(checkBox);
        questionContainerAnswers.invalidate()
        questionContainerAnswers.requestLayout()
    }

    /**
     * The adapter gets the presenter directly. Fused updates are then requested again here, which
     * skips when there is no request or the screen is detached.
     */
    override fun setupQuestList() {
        val adapter = QuestPointAdapter(presenter, context)
        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        startLocationUpdates()
    }

    /**
     * Builds a dialog from dialog_toast; the button or a tap anywhere on the dialog view dismisses
     * it.
     */
    override fun showDialog(text: String) {
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_toast, null)
        val alertDialog = AlertDialog.Builder(context, R.style.MyDialogTheme).create();


        val cancel = dialogView.findViewById<AppCompatButton>(R.id.exit_no)
        val titleDialog = dialogView.findViewById<TextView>(R.id.exit_text)
        cancel!!.setTextColor(ThemeUtils.getColor(applicationContext, ThemeUtils.ColorRole.primaryColor))
        cancel.setBackgroundColor(ThemeUtils.getColor(applicationContext, ThemeUtils.ColorRole.alternativeColor))

        cancel.setOnClickListener { alertDialog.dismiss() }

        dialogView.setOnClickListener { alertDialog.dismiss() }

        titleDialog.setText(text);


        ThemeUtils.setFont(ThemeUtils.FontStyle.bold, titleDialog, cancel)

        alertDialog.setView(dialogView);

        alertDialog.show();


    }

    /**
     * Each call sets a new click listener, replacing the previous one.
     */
    override fun showQuestion(text: String) {
        questionTitle.setText(text)
        questionContainer.setVisibility(View.VISIBLE)
        scanningApla.setVisibility(View.VISIBLE)

        questionBtn.setOnClickListener { view ->

            val currentPoint = presenter.quest.points!![presenter.currentPointIndex()]

            var isOk = true

            // Stops at the first mismatch. With answers correct = [1, 0] and both boxes checked, i
            // = 0 passes, i = 1 fails, the toast shows and the card stays open. A correct value
            // other than 0 or 1 always fails.
            for ((i, answer) in currentPoint.answers.orEmpty().withIndex()) {

                // Each answer must be checked exactly when it is correct
                if (!(checkBoxes[i].isChecked && answer.correct == 1) && !(!checkBoxes[i].isChecked && answer.correct == 0)) {
                    Toast.makeText(context, "Zła odpowiedź!", Toast.LENGTH_LONG).show()
                    isOk = false

                    break;
                }
            }

            // Only a full match clears the answer rows and checkBoxes, so a new question starts
            // empty.
            if (isOk) {
                presenter.onQuestPointCompleted()
                questionContainer.setVisibility(View.GONE)
                scanningApla.setVisibility(View.GONE)
                questionContainerAnswers.removeAllViews()
                checkBoxes.clear()
            }

        }
    }

    /**
     * Leaves the answer rows and checkBoxes in place.
     */
    override fun hideQuestion() {
        questionContainer.setVisibility(View.GONE)
        scanningApla.setVisibility(View.GONE)
    }

    override fun setWord(text: String) {
        word.setText(text)
    }

    /**
     * The text is parsed as HTML, so markup in it is rendered.
     */
    override fun setDirection(text: String) {
        direction.setText(Html.fromHtml(text));
    }

    /**
     * Has the same effect as a user drag: the center container shows and the camera stops
     * following.
     */
    override fun showCenterContainer() {
        centerContainer.setVisibility(View.VISIBLE)
        cameraFollowing = false;
    }

}
