/*
 * Shows one region's planned collections. onCreateView inflates the layout, styles the title and
 * calls load, which posts the device uuid, language and regionId to the planned-list endpoint. An
 * answer with a body and an accepted status goes to showCollections, which builds one row per
 * entry. A network failure shows a toast if the controller still has an activity. regionId must be
 * set before the view is created, since load reads it then.
 */
package mobi.telvonia.demo.controllers.garbagecollection.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.bluelinelabs.conductor.Controller
import com.google.gson.JsonObject

import app.api.ApiClient
import app.api.ApiService
import mobi.telvonia.demo.application.ThisApplication
import mobi.telvonia.demo.controllers.garbagecollection.model.PlannedCollection
import mobi.telvonia.demo.utils.SessionUtils
import mobi.telvonia.demo.utils.ThemeUtils
import mobi.telvonia.thevoiceofhistory.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The planned collections of one region (notification/garbage/planned/list): a row per day with
 * the type of waste collected.
 */
class GarbageRegionDetailsController(args: Bundle) : Controller(args) {

    /**
     * With empty arguments, regionId reads 0 until set, because Bundle.getInt returns 0 for a
     * missing key.
     */
    constructor() : this(Bundle())

    /**
     * Kept in the arguments, so it survives the controller being restored.
     */
    var regionId: Int
        get() = args.getInt("regionId")
        set(value) = args.putInt("regionId", value)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_garbage_region_details, container, false)
        val title = v.findViewById<TextView>(R.id.planned_collections_title)
        title.setTextColor(ThemeUtils.getColor(v.context, ThemeUtils.ColorRole.primaryColor))
        ThemeUtils.setFont(ThemeUtils.FontStyle.bold, title)
        // The request starts on every view creation, so each new view reloads the list.
        load()
        return v
    }

    private fun load() {
        val app = ThisApplication.getInstance()
        val params = JsonObject()
        params.addProperty("uuid", SessionUtils.getInstance(app).uuid)
        params.addProperty("lang", app.settings.language)
        // The id is sent as a string, as tag_id is in GarbageCollectionPresenter.
        params.addProperty("tag_id", regionId.toString())
        // A new service is created for each load rather than passed in.
        ApiClient.createService(ApiService::class.java).getGarbagePlannedList(params).enqueue(object : Callback<List<PlannedCollection>> {
            override fun onResponse(call: Call<List<PlannedCollection>>, response: Response<List<PlannedCollection>>) {
                val collections = response.body()
                // A null body or a status that SessionUtils rejects leaves the list as it was and
                // shows no message.
                if (collections != null && SessionUtils.checkResponse(response.code(), app))
                    showCollections(collections)
            }

            override fun onFailure(call: Call<List<PlannedCollection>>, t: Throwable) {
                // When the controller has no activity, the failure is not shown.
                activity?.let { Toast.makeText(it, R.string.garbage_connection_error, Toast.LENGTH_LONG).show() }
            }
        })
    }

    private fun showCollections(collections: List<PlannedCollection>) {
        // The view may be gone when the answer arrives, and then the collections are dropped.
        val list = view?.findViewById<LinearLayout>(R.id.planned_collections_list) ?: return
        // Clears the rows of an earlier answer, so a reload does not append duplicates.
        list.removeAllViews()
        for (collection in collections) {
            // Inflated with the list as parent but not attached, so its layout params come from
            // the list and addView attaches it once.
            val row = LayoutInflater.from(list.context).inflate(R.layout.garbage_planned_item, list, false)
            val date = row.findViewById<TextView>(R.id.planned_date)
            val type = row.findViewById<TextView>(R.id.planned_type)
            // Date and type are shown exactly as the server sends them.
            date.text = collection.date
            type.text = collection.type
            ThemeUtils.setFont(ThemeUtils.FontStyle.bold, date)
            ThemeUtils.setFont(ThemeUtils.FontStyle.regular, type)
            date.setTextColor(ThemeUtils.getColor(list.context, ThemeUtils.ColorRole.primaryColor))
            type.setTextColor(ThemeUtils.getColor(list.context, ThemeUtils.ColorRole.primaryColor))
            list.addView(row)
        }
    }
}
