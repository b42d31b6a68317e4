/*
 * Shows the user's subscribed regions as removable chips, and lets them add regions through a
 * search screen or open a region's details. Two BehaviorRelays hold the shared state: the full
 * region list and the subscribed region ids, which the presenter fills through showRegions and
 * setSubscribedIds. onCreateView builds the chip list and its styling. onAttach loads whatever is
 * still empty, wires the search button and combines both relays, so each change updates the button
 * and the chips. Subscriptions made for the view are disposed in onDestroyView and those made in
 * onAttach in onDetach, so each attach starts one fresh pipeline.
 */
package mobi.telvonia.demo.controllers.garbagecollection

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.material.button.MaterialButton
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController
import com.jakewharton.rxrelay2.BehaviorRelay

import app.api.ApiClient
import app.api.ApiService
import app.databinding.GarbageSubscribedItemBinding
import app.model.ControllerItem
import ui.adapter.BindingListBuilder
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

import mobi.telvonia.demo.activities.main.MainActivity
import mobi.telvonia.demo.application.ThisApplication
import mobi.telvonia.demo.controllers.garbagecollection.model.Region
import mobi.telvonia.demo.controllers.garbagecollection.details.GarbageRegionDetailsController
import mobi.telvonia.demo.controllers.garbagecollection.search.SearchController
import mobi.telvonia.demo.start_section.data.model.app.AppInfo
import mobi.telvonia.demo.utils.ThemeUtils
import mobi.telvonia.demo.utils.ThemeUtils.setFont
import mobi.telvonia.thevoiceofhistory.R

/**
 * Also registers as SearchController's listener, so picked regions come back through
 * selectRegion.
 */
class GarbageCollectionController : MvpViewStateController<GarbageCollectionView, GarbageCollectionPresenter, GarbageCollectionViewState>(), GarbageCollectionView, SearchController.ItemSelectionListener {

    /**
     * Subscribed region ids, starting empty; as a controller field it outlives the view, so a
     * recreated view finds the ids already loaded.
     */
    val subscriptionsRelay = BehaviorRelay.createDefault<List<Int>>(listOf())
    /**
     * The view's subscriptions, disposed with the view; attachDisposables holds onAttach's, disposed
     * in onDetach.
     */
    private val disposables = CompositeDisposable()
    private val attachDisposables = CompositeDisposable()
    /**
     * All known regions, used to turn a subscribed id into a chip title.
     */
    val regionsRelay = BehaviorRelay.createDefault<List<Region>>(listOf())
    /**
     * Created in setupRecyclerView during onCreateView; onAttach's pipeline uses it, so the view
     * must already exist when that pipeline runs.
     */
    lateinit var rxDataSource: BindingListBuilder<GarbageSubscribedItemBinding, Int>

    @BindView(R.id.search_region_button)
    lateinit var searchButton: MaterialButton

    /**
     * Answers GarbageCollectionView.getContext with the host activity, so the controller must have
     * an activity when this is called.
     */
    override fun getContext(): Context =
            activity as Context

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup
    ): View {


        val v = inflater.inflate(R.layout.fragment_garbage_collection, container, false)
        ButterKnife.bind(this, v)
        // bindModuleInfo styles searchButton, so it must run after ButterKnife.bind fills that
        // field.
        bindModuleInfo(v)
        setupRecyclerView(v)

        return v
    }

    private fun setupRecyclerView(v: View) {
        val rv = v.findViewById<RecyclerView>(R.id.subscribed_regions_recyclerview)
        // Lays the chips out in rows rather than as a single column.
        val layoutManager = ChipsLayoutManager.newBuilder(context).setRowStrategy(ChipsLayoutManager.STRATEGY_FILL_SPACE)

        layoutManager.withLastRow(true)
        rv.layoutManager = layoutManager.build()
        // Seeded with the relay's current ids, so a recreated view shows the known subscriptions
        // before any reload.
        rxDataSource = BindingListBuilder(
                R.layout.garbage_subscribed_item,
                subscriptionsRelay.value ?: listOf()
        )
        // Each view holder the builder emits is bound here with its title, colours, and remove and
        // open handlers; this subscription lives in disposables until onDestroyView.
        val disposable = rxDataSource.viewHolderObservable.subscribe { viewHolder ->
            val binding = viewHolder.binding
            if (binding != null) {
                // Region ids are compared as strings, so data 7 matches a region whose id is "7";
                // when no regions are loaded or none match, the title stays empty until the
                // combined pipeline refreshes the list.
                binding.tagTitle.text = regionsRelay.value?.firstOrNull { region -> region.id == viewHolder.data.toString() }?.name
                        ?: ""
                setFont(ThemeUtils.FontStyle.regular, binding.tagTitle)
                binding.tagTitle.setTextColor(
                        ThemeUtils.getColor(
                                context,
                                ThemeUtils.ColorRole.primaryColor
                        )
                )
                binding.container.setCardBackgroundColor(
                        ThemeUtils.getColor(
                                context,
                                ThemeUtils.ColorRole.kolor2
                        )
                )
                binding.container.radius = 50f
                binding.removeButton.setOnClickListener {
                    viewHolder.data?.let { data ->
                        presenter.unsubscribe(data)
                        subscriptionsRelay.accept((subscriptionsRelay.value ?: listOf()).toMutableList()
                                .apply {
                                    // remove takes the Int as an element, not an index, so [3, 7]
                                    // minus 7 gives [3].
                                    remove(data)
                                })
                        // Accepting the new list also drives onAttach's combined pipeline, and
                        // these two lines update the list directly as well.
                        rxDataSource.setDataSet(subscriptionsRelay.value ?: listOf())
                        rxDataSource.refresh()
                    }
                }
                binding.container.setOnClickListener {
                    // Opens the tapped region's details as a dashboard item; the host activity
                    // must be a MainActivity, or the cast throws.
                    viewHolder.data?.let { data ->
                        val controller = GarbageRegionDetailsController()
                        controller.regionId = data


                        this.activity.let {
                            (it as MainActivity).createDashboardItem(
                                    ControllerItem(
                                            controller,
                                            "GarbageRegionDetailsController",
                                            true,
                                            false
                                    )
                            )
                        }
                    }
                }
            }

        }
        rv.let {
            rxDataSource.attachTo(it)
        }
        disposables.add(disposable)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // The test is true for a null or empty value, so both of those load; a list like [4] gives
        // false != false, and the cached ids are kept.
        if (subscriptionsRelay.value?.isEmpty() != false)
            presenter.loadSubscriptions()
        if (regionsRelay.value?.isEmpty() != false)
            presenter.loadRegions()
        searchButton.setOnClickListener {
            // The search screen gets the current ids as its excluded ids and is pushed on the
            // activity's router.
            val controller = SearchController()
            controller.setExcludedRegionIds(subscriptionsRelay.value ?: emptyList())
            controller.setItemSelectionListener(this)

            (activity as MainActivity).router.pushController(RouterTransaction.with(controller))
        }
        // combineLatest fires once on subscribe, because both relays already hold values, and
        // again on every accept to either relay.
        val disposable = Observable.combineLatest(regionsRelay, subscriptionsRelay, BiFunction<List<Region>, List<Int>, Unit> { regions, subscribedIds ->
            if (subscribedIds.size >= 5) {
                searchButton.isEnabled = false
                searchButton.alpha = 0.3f
            } else {
                searchButton.isEnabled = true
                searchButton.alpha = 1f
            }
            // This pipeline refreshes the list only once regions are loaded, so the chips it
            // builds can get their titles.
            if (regionsRelay.value?.isNotEmpty() == true) {
                rxDataSource.apply {
                    setDataSet(subscribedIds)
                    refresh()
                }
            }
        }).subscribe()
        attachDisposables.add(disposable)
    }

    override fun onDetach(view: View) {
        // clear rather than dispose keeps the composite usable for the next onAttach.
        attachDisposables.clear()
        super.onDetach(view)
    }

    override fun onDestroyView(view: View) {
        // Cleared the same way, so a rebuilt view can add its subscriptions to this composite
        // again.
        disposables.clear()
        super.onDestroyView(view)
    }

    override fun createPresenter(): GarbageCollectionPresenter = GarbageCollectionPresenter(ApiClient.createService(ApiService::class.java))
    override fun createViewState(): GarbageCollectionViewState = GarbageCollectionViewState()


    override fun onNewViewStateInstance() {
    }

    override fun onViewStateInstanceRestored(restored: Boolean) {
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun showRegions(regions: List<Region>) {
        // Feeding the relay reaches the combined pipeline, which then redraws the chips with
        // names.
        regionsRelay.accept(regions)
    }

    override fun refreshRegions(regionId: Int) {
        // Reloads the subscription list through the presenter instead of editing the local list.
        presenter.loadSubscriptions()
    }

    /**
     * Selection from SearchController is handled by the presenter.
     */
    override fun selectRegion(regionId: Int) {
        presenter.selectRegion(regionId)
    }

    override fun setSubscribedIds(ids: List<Int>) {
        // Replaces the whole id list; while the controller is attached, this re-checks the button
        // limit and redraws the chips.
        subscriptionsRelay.accept(ids)
    }

    private fun bindModuleInfo(v: View) {
        v.findViewById<View>(R.id.module_info_container).setBackgroundColor(
                ThemeUtils.getColor(
                        context,
                        ThemeUtils.ColorRole.kolor2
                )
        )
        val moduleDesc = v.findViewById<TextView>(R.id.module_desc)
        val moduleTitle = v.findViewById<TextView>(R.id.module_title)
        setFont(ThemeUtils.FontStyle.regular, moduleDesc)
        setFont(ThemeUtils.FontStyle.bold, moduleTitle, searchButton)
        moduleDesc.setTextColor(
                ThemeUtils.getColor(
                        context,
                        ThemeUtils.ColorRole.primaryColor
                )
        )
        moduleTitle.setTextColor(
                ThemeUtils.getColor(
                        context,
                        ThemeUtils.ColorRole.primaryColor
                )
        )
        v.findViewById<View>(R.id.module_separator).setBackgroundColor(
                ThemeUtils.getColor(
                        context,
                        ThemeUtils.ColorRole.primaryColor
                )
        )
        val info = ThisApplication.getUserPreferences().appInfo
        // The module with id 19 supplies the icon; if the stored app info has no such module, no
        // icon is loaded.
        val module = info.modules.firstOrNull { it.id == 19 }
        module?.let {
            ThemeUtils.loadImage(v.findViewById<ImageView>(R.id.module_icon), AppInfo.buildImageUrl(it.icon),
                    200, 200,
                    ThemeUtils.getColor(
                            context,
                            ThemeUtils.ColorRole.alternativeColor
                    ))
        }

        // Gives the search button square corners and theme colours; its disabled look comes from
        // the alpha set in onAttach.
        searchButton.apply {
            cornerRadius = 0
            backgroundTintList = ColorStateList.valueOf(
                    ThemeUtils.getColor(
                            this@GarbageCollectionController.context,
                            ThemeUtils.ColorRole.primaryColor
                    )
            )
            setTextColor(
                    ThemeUtils.getColor(
                            this@GarbageCollectionController.context,
                            ThemeUtils.ColorRole.alternativeColor
                    )
            )
        }
        v.findViewById<TextView>(R.id.choosed_regions_label).apply {
            setTextColor(
                    ThemeUtils.getColor(
                            this@GarbageCollectionController.context,
                            ThemeUtils.ColorRole.primaryColor
                    )
            )
            setFont(ThemeUtils.FontStyle.regular, this)
        }


    }


}
