/*
 * Runs the reports screen's network calls and hands their results to the attached ReportsView.
 * Listing, creating a report and uploading a photo each build a request carrying the session token
 * from SessionUtils, send it with Retrofit's enqueue, and store any parsed body in a lateinit
 * field. A 200 accepted by SessionUtils.checkResponse then leads to the matching display method,
 * which passes that field to the view. A 418 from listing or creating is parsed as the affiliation
 * ErrorResponse, and its message is shown.
 */
package mobi.telvonia.demo.controllers.reports

import android.graphics.Bitmap
import android.content.Context
import android.util.Log
import app.api.ApiService
import app.resources.ids.api.ImageSubmission
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import mobi.telvonia.demo.controllers.affiliation.model.ErrorResponse as AffiliationError
import mobi.telvonia.demo.controllers.reports.model.ReportItem
import mobi.telvonia.demo.controllers.reports.model.Submission
import mobi.telvonia.demo.utils.SessionUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class ReportsPresenter(private val apiInterface: ApiService) : MvpBasePresenter<ReportsView>() {

    /**
     * These fields are filled by the callbacks below and read by the display methods. Reading one
     * before its request has stored a body throws UninitializedPropertyAccessException.
     */
    lateinit var items: List<ReportItem>
    lateinit var submission: Submission
    lateinit var imageSubmission: ImageSubmission

    fun loadItems() {
        val params = JsonObject()
        // Nothing is sent when no view is attached, since the token is read through the view's
        // context.
        ifViewAttached { view ->
            val gs = Gson()
            val session = SessionUtils.getInstance(view.getContext())
            params.add("token", gs.toJsonTree(session.getToken(view.getContext())))
            // The language sent is always pl, whatever the device locale.
            params.add("lang", gs.toJsonTree("pl"))
            val remoteCall = apiInterface.getSubmissionList(params)

            remoteCall.enqueue(object : Callback<List<ReportItem>> {
                override fun onResponse(call: Call<List<ReportItem>>, response: Response<List<ReportItem>>) {
                    // The body is stored whenever one is present, before and regardless of the
                    // code check below.
                    response.body()?.let { items = it }
                    // Only a 200 that also passes SessionUtils.checkResponse reaches the view; codes
                    // other than 418 end here with no view call.
                    if (response.code() == 200 && SessionUtils.checkResponse(response.code(), view.getContext())) {
                        displayItems()
                    } else if (response.code() == 418) {
                        // The 418 error body is parsed with Gson, and the message field of the
                        // result is shown.
                        gs.fromJson(response.errorBody()?.string(), AffiliationError::class.java).run {
                            view.showError(message)
                        }
                    }
                }

                // Reached on network or conversion failures. A fixed message is shown rather than
                // anything taken from t, and loading is not touched here.
                override fun onFailure(call: Call<List<ReportItem>>, t: Throwable) {
                    Log.e("Error", "failure")
                    view.showError("Nieoczekiwany błąd")

                }
            })
        }


    }

    /**
     * Like the other display methods, this does nothing if no view is attached when the response
     * arrives.
     */
    fun displayItems() {
        ifViewAttached {
            it.showItems(items)
        }
    }

    /**
     * Builds the createSubmission body from the form values, each under its snake_case JSON key.
     * lat and lng are sent as strings, and idType as a number.
     */
    fun submitReport(idType: Int, name: String, surname: String, phone: String, description: String, lat: String, lng: String, email: String) {
        val params = JsonObject()
        ifViewAttached { view ->
            val gs = Gson()
            val session = SessionUtils.getInstance(view.getContext())
            params.add("token", gs.toJsonTree(session.getToken(view.getContext())))
            params.add("id_type", gs.toJsonTree(idType))
            params.add("name", gs.toJsonTree(name))
            params.add("surname", gs.toJsonTree(surname))
            // phone must parse as a Long; otherwise toLong throws NumberFormatException here,
            // before any request is built.
            params.add("phone", gs.toJsonTree(phone.toLong()))
            params.add("description", gs.toJsonTree(description))
            params.add("lat", gs.toJsonTree(lat))
            params.add("lng", gs.toJsonTree(lng))
            params.add("email", gs.toJsonTree(email))

            val remoteCall = apiInterface.createSubmission(params)

            // Loading starts only after the request is built, so a throw from the phone parse
            // above leaves loading off.
            view.setLoading(true)

            remoteCall.enqueue(object : Callback<Submission> {
                override fun onResponse(call: Call<Submission>, response: Response<Submission>) {
                    response.body()?.let { submission = it }
                    // Every HTTP response ends the loading state; the photo uploads of an accepted
                    // report start their own.
                    view.setLoading(false)
                    if (response.code() == 200 && SessionUtils.checkResponse(response.code(), view.getContext())) {
                        displaySubmission()
                    } else if (response.code() == 418) {
                        // Same 418 handling as in loadItems, with the error message shown to the
                        // user.
                        gs.fromJson(response.errorBody()?.string(), AffiliationError::class.java).run {
                            view.showError(message)
                            view.setLoading(false)
                        }
                    }
                }

                // A failed send shows its own fixed message and clears loading, so the screen is
                // not left waiting.
                override fun onFailure(call: Call<Submission>, t: Throwable) {
                    Log.e("Error", "failure")
                    view.showError("Nie udało się wysłać zgłoszenia")
                    view.setLoading(false)

                }
            })
        }
    }

    fun displaySubmission() {
        ifViewAttached {
            it.showSubmission(submission)
        }
    }

    /**
     * Sends three multipart parts: the session token and postId as text/plain, and the bitmap as a
     * JPEG file part.
     */
    fun uploadImage(postId: String, image: Bitmap) {
        ifViewAttached { view ->
            val session = SessionUtils.getInstance(view.getContext())
            val sessionId = session.getToken(view.getContext()).toRequestBody("text/plain".toMediaTypeOrNull())
            val pid = postId.toRequestBody("text/plain".toMediaTypeOrNull())

            // Each upload gets a cache file of its own, since the file is read only when the
            // request is sent.
            val body = saveBitmapToCache(File.createTempFile("upload", ".jpg", view.getContext().cacheDir).name, image, view.getContext()).asRequestBody("multipart/form-data".toMediaTypeOrNull())
            // createTempFile has already made the file, and saveBitmapToCache reopens it by that
            // name in cacheDir and overwrites it. The server always receives the form field upload
            // with the file name upload.jpg.
            val file = MultipartBody.Part.createFormData("upload", "upload.jpg", body)

            val remoteCall = apiInterface.addSubmissionImage(sessionId, pid, file)

            view.setLoading(true)

            remoteCall.enqueue(object : Callback<ImageSubmission> {
                override fun onResponse(call: Call<ImageSubmission>, response: Response<ImageSubmission>) {
                    response.body()?.let { imageSubmission = it }
                    view.setLoading(false)
                    // Only a 200 passing checkResponse reaches the view. Any other code, 418
                    // included, just ends loading with no message.
                    if (response.code() == 200 && SessionUtils.checkResponse(response.code(), view.getContext())) {
                        displayImageSubmission()
                    }
                }

                /**
                 * Invoked when a network exception occurred talking to the server or when an unexpected
                 * exception occurred creating the request or processing the response.
                 */
                override fun onFailure(call: Call<ImageSubmission>, t: Throwable) {
                    // Upload failures are only logged and end loading; the view gets no error
                    // text.
                    Log.e("Error", "failure")
                    view.setLoading(false)
                }
            })
        }
    }

    fun displayImageSubmission() {
        ifViewAttached {
            it.showImageSubmission(imageSubmission)
        }
    }

    /**
     * Compresses the bitmap to JPEG in memory first, then writes the bytes to cacheDir/name.
     * createNewFile leaves an existing file in place, and opening the stream truncates it either
     * way.
     */
    private fun saveBitmapToCache(name: String, bitmap: Bitmap, context: Context): File {
        val file = File(context.cacheDir, name)
        file.createNewFile()

        val bos = ByteArrayOutputStream()
        // JPEG at quality 90, on compress's 0 to 100 scale.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos)
        val bitmapdata = bos.toByteArray()

        // If opening fails, fos stays null and the write calls below are skipped.
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
        } catch (e1: FileNotFoundException) {
            e1.printStackTrace()
        }

        try {
            fos?.write(bitmapdata)
            fos?.flush()
            fos?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return file
    }
}
