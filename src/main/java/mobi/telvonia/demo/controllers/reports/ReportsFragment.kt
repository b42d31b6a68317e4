/*
 * Runs a report form: the user picks a category, fills in contact fields, sets a location on a map
 * and adds up to three photos, then the presenter sends it. onCreateView binds the views, the
 * photo strip and the progress dialog and reads the last known device location. onAttach then
 * themes the form, wires its buttons, subscribes to the photo list, starts the map and asks the
 * presenter for categories. The presenter answers through showItems, setLoading, showSubmission,
 * showImageSubmission and showError. onCreateView must run before onAttach, because the lateinit
 * views and the dialog used there are set in onCreateView.
 */
package mobi.telvonia.demo.controllers.reports

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.location.LocationListener
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import app.resources.ids.ViewIds
import app.api.ApiService
import app.api.ApiClient
import app.resources.ids.api.ImageSubmission

import mobi.telvonia.demo.application.ThisApplication
import mobi.telvonia.demo.controllers.reports.model.ReportItem
import mobi.telvonia.demo.controllers.reports.model.Submission
import mobi.telvonia.demo.utils.EditTextUtils
import mobi.telvonia.demo.utils.TextLinkUtils
import mobi.telvonia.demo.utils.ThemeUtils
import mobi.telvonia.thevoiceofhistory.R

import java.io.File

/**
 * Registers itself with the map as its click and marker listener. The LocationListener callbacks
 * are empty, so the position changes only through lastLocation and map taps.
 */
class ReportsFragment : MvpViewStateController<ReportsView, ReportsPresenter, ReportsViewState>(),
    ReportsView, OnMapReadyCallback, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener, LocationListener {

    /**
     * Kept in the same order as the spinner's labels, so selectedItemPosition indexes it. It stays
     * empty until showItems runs, and while it is empty the send button does nothing after
     * validation.
     */
    private var categories: List<ReportItem> = listOf()
    private lateinit var categorySpinner: Spinner

    /**
     * Map lifecycle calls are forwarded here: onCreate from onAttach and onRestoreInstanceState,
     * onResume from onActivityResumed and onMapReady, onPause and onDestroy from their callbacks.
     */
    private lateinit var mapView: ScrollMapView
    /**
     * Set only in onMapReady. The click handlers that read it are registered there too, so they
     * never run before it is set.
     */
    private lateinit var googleMap: GoogleMap
    /**
     * Starting coordinates for the map and report. They are replaced by a non-null device location
     * from the callback in onCreateView, and by onMapClick.
     */
    private var currentLatLng = LatLng(51.919438, 19.145136)

    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var recyclerView: RecyclerView

    /**
     * Created in onCreateView; setLoading calls before that would find it uninitialized.
     */
    private lateinit var alertDialog: AlertDialog

    /**
     * Holds one ArrayList that is changed in place and then re-accepted. The same instance is
     * handed to ReportsAdapter, so putting a new list into the relay would leave the photo strip
     * showing the old one.
     */
    private val chosenImages = BehaviorRelay.createDefault<ArrayList<Bitmap>>(arrayListOf())
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private val disposables = CompositeDisposable()

    /**
     * The presenter toggles the modal progress dialog here around its requests.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) alertDialog.show() else alertDialog.dismiss()
    }

    /**
     * Casts the hosting activity, so it throws when the controller has no activity.
     */
    override fun getContext(): Context {
        return activity as Context
    }

    override fun onNewViewStateInstance() {}

    override fun onViewStateInstanceRestored(restored: Boolean) {}

    override fun onProviderDisabled(provider: String?) {}

    override fun onProviderEnabled(provider: String?) {}

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onLocationChanged(location: Location?) {}

    /**
     * The dialog has only a title and a spinning ProgressBar and no buttons, so only
     * setLoading(false) closes it.
     */
    fun createProgressDialog(): AlertDialog {
        val builder = AlertDialog.Builder(getContext()).apply {
            setTitle("Wysyłanie zgłoszenia...")
        }
        val progressBar = ProgressBar(getContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        builder.setView(progressBar)
        return builder.create()
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        mapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()

    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        mapView.onResume()
    }

    /**
     * The location-permission lint check is suppressed for the lastLocation call below.
     */
    @SuppressLint("MissingPermission")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view: View = inflater.inflate(R.layout.fragment_reports, container, false)

        categorySpinner = view.findViewById(ViewIds.reports_categories)
        mapView = view.findViewById(ViewIds.reports_mapview)

        // A horizontal strip, so the chosen photos sit side by side.
        viewManager = (LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false))
        // The relay is created with a default list, so value is non-null here. The close button
        // reports the photo's position, which removePhoto removes.
        viewAdapter = ReportsAdapter(chosenImages.value!!,
            closeButtonCallback = {
                removePhoto(it)
            })

        recyclerView = view.findViewById<RecyclerView>(ViewIds.reports_recyclerview).apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }

        activity?.let {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(it)
        }
        // The result arrives asynchronously. A null location, when the device has none cached,
        // keeps the default coordinates.
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            if (location != null) {
                currentLatLng = LatLng(location.latitude, location.longitude)
            }
        }

        alertDialog = createProgressDialog()

        return view
    }

    override fun createPresenter(): ReportsPresenter {
        return ReportsPresenter(ApiClient.createService(ApiService::class.java))
    }

    /**
     * Removing changes the shared list and re-emits it, so the updatePhotoButtons subscriber
     * updates the strip and buttons. For example, removing index 1 of three photos leaves two, and
     * both add buttons are enabled again.
     */
    private fun removePhoto(index: Int) {
        chosenImages.value?.let {
            it.removeAt(index)
            chosenImages.accept(it)
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Besides colours and fonts, this also attaches the click listeners for the photo buttons, the
     * send button and the consent links, so the form works only after onAttach has called it.
     */
    private fun applyTheme(view: View) {
        val kolor2ColorStateList = ColorStateList.valueOf(
            ThemeUtils.getColor(
                getContext(), ThemeUtils.ColorRole.kolor2
            )
        )
        val mainColor = ThemeUtils.getColor(
            getContext(), ThemeUtils.ColorRole.primaryColor
        )
        val mainColorStateList = ColorStateList.valueOf(mainColor)
        val alternativeColor = ThemeUtils.getColor(
            getContext(), ThemeUtils.ColorRole.alternativeColor
        )
        val alternativeColorStateList = ColorStateList.valueOf(alternativeColor)

        // Hint, box stroke and cursor of every input take the primary colour.
        listOf<TextInputLayout>(
            view.findViewById(ViewIds.name_layout),
            view.findViewById(ViewIds.lastname_layout),
            view.findViewById(ViewIds.email_layout),
            view.findViewById(ViewIds.phone_number_layout),
            view.findViewById(ViewIds.description_layout),
        ).forEach {
            it.setHintTextColor(mainColorStateList)
            it.setBoxStrokeColor(
                mainColor
            )
            it.editText?.let { it1 ->
                EditTextUtils.setCursorColor(
                    ThemeUtils(),
                    it1,
                    mainColor
                )
            }
        }

        listOf<MaterialButton>(
            view.findViewById(ViewIds.send_button),
            view.findViewById(ViewIds.reports_choose_photo_button),
            view.findViewById(ViewIds.reports_take_photo_button)
        ).forEach {
            it.setBackgroundColor(mainColor)
            it.setTextColor(alternativeColor)
            it.cornerRadius = 0
            // An alpha of 40 out of 255 gives a ripple of about 16% opacity in the alternative
            // colour.
            it.rippleColor = alternativeColorStateList.withAlpha(40)
        }

        view.findViewById<MaterialButton>(ViewIds.reports_choose_photo_button)
            .setOnClickListener {
                // Any image type can be picked. Request code 1 is handled by the gallery branch of
                // onActivityResult.
                val intent = Intent()
                intent.type = "image/*"
                intent.action = Intent.ACTION_GET_CONTENT
                startActivityForResult(
                    Intent.createChooser(intent, "Wybierz zdjęcie"),
                    1
                )
            }

        view.findViewById<MaterialButton>(ViewIds.reports_take_photo_button)
            .setOnClickListener {
                // With the camera permission, the camera app writes its full-size photo into
                // temp.jpg in the cache dir. Request code 2 later decodes that same file.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    val cameraPhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    val photoFile = File(getContext().cacheDir, "temp.jpg")
                    // createNewFile does nothing when the file already exists, so each capture
                    // overwrites the previous temp photo.
                    photoFile.createNewFile()
                    // The authority is the package name plus a fixed suffix, and FileProvider
                    // requires it to match a provider declared in the manifest.
                    val photoUri = FileProvider.getUriForFile(
                        getContext(),
                        getContext().packageName + ".voiceofhistoryfileprovider",
                        photoFile
                    )
                    cameraPhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    startActivityForResult(cameraPhotoIntent, 2)
                } else {
                    // Without the permission, this tap only asks for it under request code 3 and
                    // takes no photo.
                    activity?.let {
                        ActivityCompat.requestPermissions(
                            it,
                            arrayOf(Manifest.permission.CAMERA),
                            3
                        )
                    }
                }
            }

        // Checks run in this order: an empty field, the phone number, consent, then whether
        // categories have loaded. Each failing check stops the tap with a snackbar.
        view.findViewById<MaterialButton>(ViewIds.send_button).setOnClickListener {
            listOf<TextInputEditText>(
                view.findViewById(ViewIds.name_edittext),
                view.findViewById(ViewIds.lastname_edittext),
                view.findViewById(ViewIds.email_edittext),
                view.findViewById(ViewIds.phone_number_edittext),
                view.findViewById(ViewIds.description_edittext)
            ).forEach {
                // Only a zero-length field fails this check, so whitespace counts as filled. The
                // first empty field in list order receives focus.
                if (it.text?.length == 0) {
                    Snackbar.make(view, "Uzupełnij wszystkie pola", Snackbar.LENGTH_LONG).show()
                    it.requestFocus()
                    return@setOnClickListener
                }
            }
            // The phone number must parse as a Long. "123456789" passes, while "123 456 789" or
            // "123-456" fail.
            if (view.findViewById<TextInputEditText>(ViewIds.phone_number_edittext).text.toString().toLongOrNull() == null
            ) {
                Snackbar.make(view, "Podaj poprawny numer telefonu", Snackbar.LENGTH_LONG).show()
                view.findViewById<TextInputEditText>(ViewIds.phone_number_edittext).requestFocus()
                return@setOnClickListener
            } else if (!view.findViewById<CheckBox>(ViewIds.reports_consent_checkbox).isChecked) {
                Snackbar.make(view, "Proszę wyrazić zgodę na przetwarzanie danych.", Snackbar.LENGTH_LONG).show()
                return@setOnClickListener
            } else
                if (categories.isNotEmpty()) {
                    // The category is looked up by the spinner's position, which is valid because
                    // showItems built both from the same list.
                    val category = categories[categorySpinner.selectedItemPosition]
                    // The coordinates come from currentLatLng as Double strings, such as
                    // "51.919438".
                    presenter.submitReport(
                        idType = category.id,
                        name = view.findViewById<TextInputEditText>(ViewIds.name_edittext).text.toString(),
                        surname = view.findViewById<TextInputEditText>(ViewIds.lastname_edittext).text.toString(),
                        phone = view.findViewById<TextInputEditText>(ViewIds.phone_number_edittext).text.toString(),
                        description = view.findViewById<TextInputEditText>(ViewIds.description_edittext).text.toString(),
                        lat = currentLatLng.latitude.toString(),
                        lng = currentLatLng.longitude.toString(),
                        email = view.findViewById<TextInputEditText>(ViewIds.email_edittext).text.toString()
                    )
                }

        }

        // The spinner gets a 2 px outline in the primary colour with 10 px corners.
        categorySpinner.setBackground(GradientDrawable().apply {
            setStroke(2, mainColor)
            cornerRadius = 10.0f
        })

        listOf<TextView>(
            view.findViewById<TextInputEditText>(ViewIds.name_edittext),
            view.findViewById<TextInputEditText>(ViewIds.lastname_edittext),
            view.findViewById<TextInputEditText>(ViewIds.email_edittext),
            view.findViewById<TextInputEditText>(ViewIds.phone_number_edittext),
            view.findViewById<TextInputEditText>(ViewIds.description_edittext),

            ).forEach {
            ThemeUtils.setFont(ThemeUtils.FontStyle.regular, it)
            it.setTextColor(mainColor)
        }

        ThemeUtils.setFont(ThemeUtils.FontStyle.regular, view.findViewById<CheckBox>(ViewIds.reports_consent_checkbox))
        view.findViewById<CheckBox>(ViewIds.reports_consent_checkbox).setTextColor(mainColor)
        view.findViewById<CheckBox>(ViewIds.reports_consent_checkbox).buttonTintList = kolor2ColorStateList
        // The 30 px left padding separates the checkbox's text from its box.
        view.findViewById<CheckBox>(ViewIds.reports_consent_checkbox)
            .setPadding(30, 0, 0, 0)

        // A transparent highlight keeps tapped link text from showing a coloured background.
        view.findViewById<CheckBox>(ViewIds.reports_consent_checkbox).highlightColor =
            getContext().resources.getColor(android.R.color.transparent)
        // The two phrases become links in the consent text. The lambda reads the privacy policy
        // URL from the stored app info and opens it with ACTION_VIEW.
        TextLinkUtils.setClickableLinks(
            view.findViewById(ViewIds.reports_consent_checkbox),
            getContext().resources.getString(R.string.reports_consent),
            SpannableString("regulaminem"),
            SpannableString("polityką prywatności"),
            mainColor,
        ) {
            val userPreferences = ThisApplication.getUserPreferences()

            val appInfo = userPreferences.appInfo

            val policyUrl = appInfo.privacyPolicy

            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(policyUrl)
            }.also(this::startActivity)
        }
    }

    /**
     * Only OK results for codes 1 and 2 are handled, so a cancelled pick or capture changes
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Photo picked from the gallery
            requestCode == 1 && resultCode == Activity.RESULT_OK -> {
                if (data == null) return
                val uri = data.data
                // The picture's size is read first, so a large one is decoded at the fraction of
                // it that sampleSize picks, as the camera's photo below is.
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                uri?.let { getContext().contentResolver.openInputStream(it) }?.use { BitmapFactory.decodeStream(it, null, options) }
                options.inSampleSize = sampleSize(options)
                options.inJustDecodeBounds = false
                // A second stream is opened because the bounds pass read through the first one.
                val inputStream = uri?.let { getContext().contentResolver.openInputStream(it) }
                val bitmap = BitmapFactory.decodeStream(inputStream, null, options)
                // Adding and re-accepting the same list lets the subscriber refresh the strip and
                // disable the buttons at three photos.
                chosenImages.value?.let {
                    it.add(bitmap)
                    chosenImages.accept(it)
                }
            }

            // Photo taken with the camera into the cached temp file
            requestCode == 2 && resultCode == Activity.RESULT_OK -> {
                // This is the file the camera button passed as EXTRA_OUTPUT.
                val f: File = File(getContext().cacheDir, "temp.jpg")
                val options = BitmapFactory.Options()
                // The photo is decoded with 4 bytes per pixel, at a fraction of its size that
                // sampleSize picks from its bounds: a 4000x3000 photo is kept at 2000x1500, about
                // 12 MB instead of 48 MB.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(f.path, options)
                options.inSampleSize = sampleSize(options)
                options.inJustDecodeBounds = false
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                val bitmap = BitmapFactory.decodeFile(f.path, options)
                chosenImages.value?.let {
                    it.add(bitmap)
                    chosenImages.accept(it)
                }
            }
        }
    }

    /**
     * The power of two to divide a picture of these bounds by, so that no side is above 2048 px.
     */
    private fun sampleSize(bounds: BitmapFactory.Options): Int {
        // For example, 5000x3000: 5000 > 2048 gives size 2, 2500 > 2048 gives 4, and 1250 stops
        // the loop, so 4 is returned and the photo decodes at 1250x750.
        var size = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / size > 2048) size *= 2
        return size
    }

    /**
     * The saved bundle is passed to the map view, which restores its own state from it.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mapView.onCreate(savedInstanceState)
    }

    /**
     * Tapping the marker removes it from the map but leaves currentLatLng as it was. Returning
     * true tells the map the event was consumed, so no default marker behaviour follows.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        googleMap.clear()
        return true
    }

    /**
     * Runs on each attach. The theme and listeners come first, then the photo subscription, then
     * the map, whose getMapAsync ends in onMapReady, and finally the category request that ends in
     * showItems.
     */
    override fun onAttach(view: View) {
        super.onAttach(view)
        applyTheme(view)
        updatePhotoButtons()

        // The controller's args bundle is the map view's saved state here.
        mapView.onCreate(args)
        mapView.getMapAsync(this)
        presenter.loadItems()
    }

    /**
     * Each tap replaces the single marker, and currentLatLng becomes the position that send
     * submits.
     */
    override fun onMapClick(latLng: LatLng?) {
        latLng?.let {
            googleMap.clear()
            val markerOptions = MarkerOptions()

            markerOptions.position(latLng)

            googleMap.addMarker(markerOptions)

            currentLatLng = latLng

        }
    }

    /**
     * The map view is rebound from the restored view, so lifecycle calls reach the current one.
     */
    override fun onRestoreViewState(view: View, savedViewState: Bundle) {
        super.onRestoreViewState(view, savedViewState)
        mapView = view.findViewById(ViewIds.reports_mapview)
    }

    /**
     * The spinner shows the category names. categories is set from the same list, so each position
     * maps to its ReportItem.
     */
    override fun showItems(items: List<ReportItem>) {
        categorySpinner.adapter = ArrayAdapter(
            getContext(),
            android.R.layout.simple_spinner_dropdown_item,
            items.map { it.name }
        )
        this.categories = items
    }

    override fun createViewState(): ReportsViewState = ReportsViewState()

    /**
     * The map zoom can go no lower than 4. The camera opens at zoom 13 on currentLatLng, whether
     * that is the default or an already received device location, with a marker there.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        googleMap?.let {
            this@ReportsFragment.googleMap = it
            it.setMinZoomPreference(4f)
            it.setOnMapClickListener(this@ReportsFragment)
            it.setOnMarkerClickListener(this@ReportsFragment)
            it.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    currentLatLng,
                    13f
                )
            )
            val markerOptions = MarkerOptions()

            markerOptions.position(currentLatLng)

            it.addMarker(markerOptions)

            // onResume is called here because the map view otherwise only receives it when the
            // activity resumes.
            mapView.onResume()
        }
    }

    /**
     * Each chosen photo is uploaded under the id of the created report. The answer has already
     * dismissed the loading dialog; with photos, their uploads show it again.
     */
    override fun showSubmission(response: Submission) {
        // The success message goes through showError, which shows any text as a long toast.
        showError("Zgłoszenie zostało wysłane.")
        chosenImages.value?.let {
            // With no photos there is no upload to follow, so the dialog is closed here.
            if (it.size == 0) {
                setLoading(false)
            }
        }
        chosenImages.value?.let {
            it.forEach {
                presenter.uploadImage(response.id.toString(), it)
            }
        }
        // This must run after the upload loop. The loop reads the current list, and clearForm then
        // empties it. Reversing the order would upload nothing.
        clearForm()
    }

    /**
     * One toast is shown per uploaded photo.
     */
    override fun showImageSubmission(imageSentResponse: ImageSubmission) {
        showError("Zdjęcie wysłane.")
    }

    override fun showError(errorMessage: String) {
        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show()
    }

    /**
     * Nothing happens once the view is gone. The chosen category, the map marker and currentLatLng
     * are left as they are for the next report.
     */
    private fun clearForm() {
        view?.let { view ->

            listOf<TextInputEditText>(
                view.findViewById(ViewIds.name_edittext),
                view.findViewById(ViewIds.lastname_edittext),
                view.findViewById(ViewIds.email_edittext),
                view.findViewById(ViewIds.phone_number_edittext),
                view.findViewById(ViewIds.description_edittext)
            ).forEach {
                it.setText("")
            }

            view.findViewById<CheckBox>(ViewIds.reports_consent_checkbox).isChecked = false
            // The list is emptied in place, since the photo strip's adapter holds it; the uploads
            // have read their photos already.
            chosenImages.value?.let { it.clear(); chosenImages.accept(it) }
        }
    }

    // Shows the photo list only when it has items and disables adding photos once three are chosen
    private fun updatePhotoButtons() {
        // A BehaviorRelay replays its current list on subscribe, so the strip and buttons match
        // the photos at once on attach. observeOn keeps every view change on the main thread.
        disposables.add(
            chosenImages
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    recyclerView.adapter?.notifyDataSetChanged()
                    // An empty list hides the strip completely, so it takes no space in the form.
                    if (it.size == 0) {
                        recyclerView.visibility = View.GONE
                    } else {
                        recyclerView.visibility = View.VISIBLE
                    }
                    view?.let { view ->
                        if (it.size >= 3) {
                            view.findViewById<MaterialButton>(ViewIds.reports_choose_photo_button)
                                .isEnabled = false
                            view.findViewById<MaterialButton>(ViewIds.reports_take_photo_button)
                                .isEnabled = false
                            view.findViewById<MaterialButton>(ViewIds.reports_take_photo_button).alpha =
                                .3f
                            view.findViewById<MaterialButton>(ViewIds.reports_choose_photo_button).alpha =
                                .3f
                        } else {
                            view.findViewById<MaterialButton>(ViewIds.reports_choose_photo_button)
                                .isEnabled = true
                            view.findViewById<MaterialButton>(ViewIds.reports_take_photo_button)
                                .isEnabled = true
                            view.findViewById<MaterialButton>(ViewIds.reports_take_photo_button).alpha =
                                1f
                            view.findViewById<MaterialButton>(ViewIds.reports_choose_photo_button).alpha =
                                1f
                        }
                    }

                })
        )
    }

    companion object {
    }
}
