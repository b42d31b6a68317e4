/*
 * Shows a quest's details screen: route time, route length and the live distance from the device
 * to the quest's first point, plus buttons to start or reset the quest. Route data arrives through
 * the QuestDetailsView show methods. The controller itself tracks location between onAttach and
 * onDetach and passes each fix to the presenter and to onLocationChanged. Views are bound in
 * onCreateView, so every show method and listener needs that call to have run first.
 */
package mobi.telvonia.demo.controllers.quests.details

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.location.Location
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.api.ApiClient
import app.api.ApiService
import app.shared.core.graphics.svg.SvgDrawable
import app.model.ControllerItem
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import mobi.telvonia.demo.activities.main.MainActivity
import mobi.telvonia.demo.controllers.base.base_details.BaseDetailsController
import mobi.telvonia.demo.controllers.quests.details.model.Quest
import mobi.telvonia.demo.controllers.quests.details.model.QuestDetailsRepository
import mobi.telvonia.demo.controllers.quests.play.QuestPlayController
import mobi.telvonia.demo.start_section.data.model.IconIds
import mobi.telvonia.demo.start_section.data.model.app.AppInfo
import mobi.telvonia.demo.utils.ThemeUtils
import mobi.telvonia.thevoiceofhistory.R

class QuestDetailsController : BaseDetailsController<QuestDetailsRepository, QuestDetailsView, QuestDetailsPresenter, Quest>(), QuestDetailsView {

    /**
     * All three location fields are filled in onAttach. The client is always set, but the request
     * and callback are set only past the permission check, so code that uses them must follow that
     * path.
     */
    lateinit var mLocationCallback: LocationCallback
    lateinit var mLocationRequest: LocationRequest
    lateinit var mFusedLocationClient: FusedLocationProviderClient

    /**
     * ButterKnife binds these in onCreateView, and reading any of them earlier throws because they
     * are lateinit. durationImage and durationText show the distance to the first point, not a
     * duration.
     */
    @BindView(R.id.route_start_btn) lateinit var startBtn : AppCompatButton
    @BindView(R.id.quest_navigation_btn) lateinit var navigationBtn : AppCompatButton
    @BindView(R.id.time_image) lateinit var timeImage : ImageView
    @BindView(R.id.time_text) lateinit var timeText : TextView
    @BindView(R.id.duration_image) lateinit var durationImage : ImageView
    @BindView(R.id.duration_text) lateinit var durationText : TextView
    @BindView(R.id.length_image) lateinit var lengthImage : ImageView
    @BindView(R.id.length_text) lateinit var lenghtText : TextView
    @BindView(R.id.icons_container) lateinit var iconsContainer : ConstraintLayout

    override fun showRouteTime(time: Double?) {
        var timeDrawable = SvgDrawable(AppInfo.getIcon(IconIds.i_route_time).getAbsolutePath()).toDrawable(activity)
        // toDrawable may return null, which leaves the previous background in place.
        if (timeDrawable != null) {
            timeDrawable.setColorFilter(ContextCompat.getColor(context, R.color.karta_white), PorterDuff.Mode.SRC_IN)
            timeImage.background = timeDrawable
        }
        // time must be non-null and is split as whole minutes after truncation. 135.7 gives 135,
        // which shows as 2 H 15 MIN. 45 has no hour part and shows as 45 MIN.
        val hours = time!!.toInt() / 60
        val minutes = time.toInt() % 60

        if (hours != 0)
            timeText.text = "$hours H $minutes MIN"
        else
            timeText.text = "$minutes MIN"
    }

    /**
     * Sets only the icon on lengthImage; the length text is written by showLength.
     */
    override fun showRouteDistance(distance: Double?) {
        var distanceDrawable = SvgDrawable(AppInfo.getIcon(IconIds.i_route_distance).getAbsolutePath()).toDrawable(activity)
        if (distanceDrawable != null) {
            distanceDrawable.setColorFilter(ContextCompat.getColor(context, R.color.karta_white), PorterDuff.Mode.SRC_IN)
            lengthImage.background = distanceDrawable
        }
    }

    override fun showLength(length: Double?) {
        // The arrow icon goes on durationImage, the slot whose text onLocationChanged fills with
        // the distance to the first point.
        var distanceDrawable = SvgDrawable(AppInfo.getIcon(IconIds.i_planner_localization_arrow).getAbsolutePath()).toDrawable(activity)
        if (distanceDrawable != null) {
            distanceDrawable.setColorFilter(ContextCompat.getColor(context, R.color.karta_white), PorterDuff.Mode.SRC_IN)
            durationImage.background = distanceDrawable
        }
        // Rounded to two decimals: 3.456 shows as 3.46 KM.
        lenghtText.text = "%.02f".format(length) + " KM"
    }

    /**
     * Casts the hosting activity, so ContextCompat calls and the dialog builder need the
     * controller attached.
     */
    override fun getContext() : Context = activity as Context

    /**
     * The presenter gets a newly created API service and this controller's itemId.
     */
    override fun createPresenter() = QuestDetailsPresenter(ApiClient.createService(ApiService::class.java) , itemId)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val v = inflater.inflate(R.layout.quest_details, container, false)
        ButterKnife.bind(this, v)
        ThemeUtils.setFont(ThemeUtils.FontStyle.bold, startBtn, navigationBtn)
        startBtn.setTextColor(ThemeUtils.getColor(applicationContext, ThemeUtils.ColorRole.primaryColor))
        startBtn.setBackgroundColor(ThemeUtils.getColor(applicationContext, ThemeUtils.ColorRole.alternativeColor))
        navigationBtn.setTextColor(ThemeUtils.getColor(applicationContext, ThemeUtils.ColorRole.primaryColor))
        navigationBtn.setBackgroundColor(ThemeUtils.getColor(applicationContext, ThemeUtils.ColorRole.alternativeColor))

        return v
    }

    override fun createViewState(): QuestDetailsRepository = QuestDetailsRepository(Quest::class.java)

    override fun onAttach(view: View) {
        super.onAttach(view)
        ThemeUtils.setFont(ThemeUtils.FontStyle.light, timeText, lenghtText, durationText)

        timeText.setTextColor(ContextCompat.getColor(this.context, R.color.karta_white))
        durationText.setTextColor(ContextCompat.getColor(this.context, R.color.karta_white))
        lenghtText.setTextColor(ContextCompat.getColor(this.context, R.color.karta_white))

        // The client is created before the permission check, so it exists whenever onDetach runs
        // after this.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activity!!)

        // Returns only when both fine and coarse are denied; either permission is enough to
        // continue.
        if (ContextCompat.checkSelfPermission(activity!!,
                        android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity!!,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // The last known fix, when there is one, fills the distance at once instead of waiting for
        // the first update.
        mFusedLocationClient.lastLocation.addOnSuccessListener(activity!!) { location : Location? ->
            if (location != null) {
                onLocationChanged(location)
            }
        }
        // Must run before the builder below, which reads mLocationRequest.
        configureLocationRequest()
        val builder = LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest)
        val client = LocationServices.getSettingsClient(activity!!)
        // Asks whether the device settings satisfy the request; this listener requests updates
        // only on success.
        val task = client.checkLocationSettings(builder.build())

        // A screen left before the check ends requests nothing: onDetach has already stopped updates.
        task.addOnSuccessListener(activity!!) { locationSettingsResponse ->
            if (!isAttached || ContextCompat.checkSelfPermission(activity!!,
                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity!!,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return@addOnSuccessListener
            }
            // This listener runs on the main thread after onAttach returns, so mLocationCallback,
            // which is assigned below, is set by then.
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper())}

        mLocationCallback = object:LocationCallback() {
            override fun onLocationResult(locationResult:LocationResult?) {
                if ( locationResult == null) {
                    return
                }
                // One result can carry several fixes. Each updates the presenter and the label in
                // turn, so the last fix is what stays shown.
                for(location in locationResult.locations) {
                    onLocationChanged(location)
                }
            }
        }
        // Requests updates at once with the same callback. The later request from the settings
        // listener uses that callback too, so it replaces this one rather than adding a second.
        startLocationUpdates()
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        // Ends updates so the callback stops writing to this screen's views once it is detached.
        stopLocationUpdates()
    }

    // Shows the distance from the current location to the quest's first point
    fun onLocationChanged(location:Location) {
        // The presenter keeps the latest fix even before the quest is loaded.
        getPresenter().location = location

        // Nothing is shown until the quest and its points are present. A first point without
        // coordinates throws on the !! reads.
        if(getPresenter().item != null && getPresenter().item.points != null) {
            if (getPresenter().item.points!!.size > 0) {
                val loc = Location("gps")
                loc.longitude = getPresenter().item.points!![0].location!!.longitude!!
                loc.latitude = getPresenter().item.points!![0].location!!.latitude!!
                val distanceInMeters = location.distanceTo(loc)
                // distanceTo returns metres, so 1534.2 m becomes 1.53 KM.
                durationText.text =  ("%.02f".format(distanceInMeters / 1000)) + " KM"
            }
        }
    }

    protected fun configureLocationRequest () {
        mLocationRequest = LocationRequest()
        // Asks for updates every 5000 ms, never faster than every 2000 ms, at high accuracy.
        mLocationRequest.setInterval(5000)
        mLocationRequest.setFastestInterval(2000)
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    }

    protected fun startLocationUpdates() {
        // Uses the same rule as onAttach: it quits only when both permissions are denied.
        if (ContextCompat.checkSelfPermission(activity!!,
                        android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity!!,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        mFusedLocationClient.requestLocationUpdates(mLocationRequest,mLocationCallback, null)
    }

    private fun stopLocationUpdates() {
        // The callback is not set when onAttach returned early without location permission
        if (::mLocationCallback.isInitialized) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback)
        }
    }

    override fun setupClickListeners() {
        // The host must be a MainActivity. The play screen receives the presenter's current quest
        // object.
        startBtn.setOnClickListener {
            (activity as MainActivity).createDashboardItem(ControllerItem(QuestPlayController().apply { setQuest(this@QuestDetailsController.presenter.item) }, "QuestDetailsController", true, false))
        }

        navigationBtn.setOnClickListener {
            // Clears the quest's stored progress, then confirms with a dialog.
            presenter.deleteQuestPoints()
            showDialog("Quest zosta\u0142 zresetowany")
        }

    }

    override fun showDialog(text : String) {
        // A new dialog is built on each call. Tapping the OK button or anywhere in its view
        // dismisses it.
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_toast, null)
        val builder = AlertDialog.Builder(context, R.style.MyDialogTheme )
        val dialog = builder.create()

        var btnOk = dialogView.findViewById<AppCompatButton>(R.id.exit_no)
        var infoText = dialogView.findViewById<TextView>(R.id.exit_text)
        // btnOk must exist in dialog_toast, or the !! throws.
        btnOk!!.setTextColor(ThemeUtils.getColor(applicationContext, ThemeUtils.ColorRole.primaryColor))
        btnOk.setBackgroundColor(ThemeUtils.getColor(applicationContext, ThemeUtils.ColorRole.alternativeColor))
        btnOk.setOnClickListener {
            dialog.dismiss()
        }
        dialogView.setOnClickListener {
            dialog.dismiss()
        }
        infoText.setText(text)
        ThemeUtils.setFont(ThemeUtils.FontStyle.bold, infoText, btnOk)
        dialog.setView(dialogView)
        dialog.show()
    }
}
