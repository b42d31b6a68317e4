/*
 * Shows a searchable list of regions grouped under section headers and reports the region the user
 * taps. onCreateView inflates the layout and gives the list a linear layout manager. onAttach
 * builds the ListBuilder over items, binds each emitted holder through ItemBinder, and turns typed
 * text into debounced, lowercased, trimmed queries for SearchPresenter.search. The presenter
 * answers through showResults, which drops excluded ids, groups the rest and rebuilds items. A tap
 * on a region notifies the ItemSelectionListener and pops this controller from the MainActivity
 * router, while onDetach clears every subscription onAttach made.
 */
package mobi.telvonia.demo.controllers.garbagecollection.search

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.mosby3.conductor.viewstate.MvpViewStateController
import app.resources.ids.ViewIds
import app.api.ApiClient
import app.api.ApiService
import app.databinding.HeaderLayoutBinding
import app.databinding.SearchItemLayoutBinding
import mobi.telvonia.demo.activities.main.MainActivity
import mobi.telvonia.demo.controllers.garbagecollection.model.Region
import mobi.telvonia.demo.utils.ThemeUtils
import mobi.telvonia.demo.utils.rx.SearchViewObservable
import mobi.telvonia.thevoiceofhistory.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import ui.adapter.DataViewHolder
import ui.adapter.ListBuilder
import ui.adapter.ViewHolderInfo
import ui.adapter.ViewTypeCallback
import java.util.concurrent.TimeUnit

class SearchController() : MvpViewStateController<SearchScreen, SearchPresenter, SearchViewState>(), SearchScreen {
    /**
     * Holds the holder-binding and query subscriptions made in onAttach; clearing them in onDetach
     * keeps a later attach from stacking duplicate subscribers.
     */
    private val disposables = CompositeDisposable()

    var itemListener: ItemSelectionListener? = null
        private set

    /**
     * Region ids that showResults leaves out; a change only takes effect on the next showResults,
     * because lists already shown are not filtered again.
     */
    private var excludedIds = listOf<Int>()

    fun setItemSelectionListener(callback: ItemSelectionListener) {
        itemListener = callback
    }

    fun setExcludedRegionIds(list: List<Int>) {
        excludedIds = list
    }

    override fun getContext(): Context {
        // Requires the controller to be attached to an activity, since a null activity cannot be
        // cast.
        return activity as Context
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        val searchView = view.findViewById<SearchView>(ViewIds.garbage_search_view)
        // Expands the search field at once so it is ready for typing without a tap on the icon.
        searchView.onActionViewExpanded()
        val m_viewHolders = mutableListOf<ViewHolderInfo>()
        // The numbers must equal what getItemType returns: 1 for RegionItem rows, 0 for HeaderItem
        // rows.
        m_viewHolders.add(ViewHolderInfo(R.layout.search_item_layout, 1))
        m_viewHolders.add(ViewHolderInfo(R.layout.header_layout, 0))
        // The callback reads the items property on each call, so it follows the list showResults
        // assigns later rather than the list present at attach time.
        rxDataSourceSectioned = ListBuilder(items, m_viewHolders, object : ViewTypeCallback() {
            override fun getViewType(itemPosition: Int): Int {
                val item = items[itemPosition]
                return item.getItemType()
            }
        })


        // Every holder the ListBuilder emits is filled by ItemBinder, and the subscription lasts
        // until onDetach.
        disposables.add(rxDataSourceSectioned.viewHolderObservable.subscribe(ItemBinder(this)))

        val recyclerView = view.findViewById<RecyclerView>(ViewIds.search_listview);

        rxDataSourceSectioned.attachTo(recyclerView)


        // Waits until typing pauses for 300 ms, then lowercases and trims, and
        // distinctUntilChanged drops a query equal to the previous one, so "Abc " typed after
        // "abc" sends no second request.
        val observable = SearchViewObservable.fromView(searchView)
        val disposable = observable
                .debounce(300L, TimeUnit.MILLISECONDS)
                .map(QueryNormalizer)
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<String> {
            override fun accept(query: String) {
                // Runs on the main thread because of observeOn, and the answer comes back later
                // through showResults.
                presenter.search(query)
            }
        })

        disposables.add(disposable)
    }

    /**
     * Everything onAttach subscribed to goes; the next attach subscribes again.
     */
    override fun onDetach(view: View) {
        disposables.clear()
        super.onDetach(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val v = inflater.inflate(R.layout.fragment_search_garbage_regions, container, false)
        val recyclerView = v.findViewById<RecyclerView>(ViewIds.search_listview);

        // The list needs a layout manager before items can appear; it is set once here, while
        // onAttach only attaches the data source.
        val layoutManager = LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        return v
    }

    override fun createPresenter(): SearchPresenter {
        val apiInterface = ApiClient.createService(ApiService::class.java)
        return SearchPresenter(apiInterface)
    }

    override fun createViewState(): SearchViewState {
        return SearchViewState()
    }

    override fun onNewViewStateInstance() {
    }

    override fun onViewStateInstanceRestored(instanceStateRetained: Boolean) {
    }

    override fun showMessage(text: String) {
        Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show()
    }

    // section headers followed by the regions of each group
    var items = mutableListOf<SearchItem>()
        private set

    /**
     * Assigned in onAttach, so showResults must not run before the first attach.
     */
    lateinit var rxDataSourceSectioned: ListBuilder<SearchItem>

    /**
     * Example: with regions A (group X), B (group Y) and C (group X) and none excluded, groupBy
     * keeps keys in first-seen order, giving header X, A and C at position 0, then header Y and B
     * at position 1. Each region carries its header's position, so the shading in ItemBinder
     * colours a whole group alike.
     */
    override fun showResults(regions: MutableList<Region>) {
        items.clear()
        val dataSet = mutableListOf<Region>()
        for(region in regions) {
            // Ids are compared after toInt, so excludedIds must hold the same Int values.
            if(!excludedIds.contains(region.getId().toInt()))
                dataSet.add(region)
        }
        val grouppedRegions = dataSet.groupBy(Region::getGroup)
        val finalList = mutableListOf<SearchItem>()
        var headerPosition = 0
        for (key in grouppedRegions.keys) {
            val headerItem = HeaderItem(key, headerPosition)
            finalList.add(headerItem)
            val group = grouppedRegions.getValue(key)
            for (value in group) {
                val regionItem = RegionItem(value.getName(), headerPosition, value.getId().toInt())
                finalList.add(regionItem)
            }
            headerPosition++
        }

        // The new list is assigned before setDataSet so the view-type callback indexes the same
        // list the adapter shows.
        items = finalList
        rxDataSourceSectioned.setDataSet(finalList);
        rxDataSourceSectioned.refresh();

    }

    object QueryNormalizer : Function<String, String> {
        override fun apply(it: String): String {
            return it.toLowerCase().trim()
        }
    }

    /**
     * Receives the regionId of the tapped row just before the controller pops itself.
     */
    interface ItemSelectionListener {
        fun selectRegion(regionId: Int)
    }

    /**
     * Chooses the layout by binding class: headers get bold text and no click handling, while
     * regions get regular text and a click listener.
     */
    class ItemBinder(private val controller: SearchController) : Consumer<DataViewHolder<SearchItem>> {
        override fun accept(holder: DataViewHolder<SearchItem>) {
            val binding = holder.binding
            val item = holder.data

            if (binding is HeaderLayoutBinding) {
                if (item == null)
                    return

                binding.textViewItem.setText(item.title)
                binding.textViewItem.setTextColor(ThemeUtils.getColor(controller.getContext(), ThemeUtils.ColorRole.primaryColor))
                ThemeUtils.setFont(ThemeUtils.FontStyle.bold, binding.textViewItem)

                // Even group numbers get a light grey background and odd ones white, alternating
                // the shading per group.
                if (item.position % 2 == 0)
                    binding.itemLayout.setBackgroundColor(Color.parseColor("#F0F0F0"))
                else {
                    binding.itemLayout.setBackgroundColor(ContextCompat.getColor(controller.getContext(), android.R.color.white))
                }


            } else if (binding is SearchItemLayoutBinding) {
                if (item == null)
                    return
                binding.textViewItem.setText(item.title)
                binding.textViewItem.setTextColor(ThemeUtils.getColor(controller.getContext(), ThemeUtils.ColorRole.primaryColor))
                ThemeUtils.setFont(ThemeUtils.FontStyle.regular, binding.textViewItem)
                if (item.position % 2 == 0)
                    binding.itemLayout.setBackgroundColor(Color.parseColor("#F0F0F0"))
                else {
                    binding.itemLayout.setBackgroundColor(ContextCompat.getColor(controller.getContext(), android.R.color.white))
                }

                // A new listener is set on every bind, so a recycled row always reports the item
                // it now shows.
                val clickListener = ItemClickListener(item, this, binding)
                binding.itemLayout.setOnClickListener(clickListener)
            }

        }

        class ItemClickListener(private val item: SearchItem,
                                private val binder: ItemBinder,
                                binding: ViewDataBinding) : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only region rows receive this listener, so the cast to RegionItem holds, and the
                // listener is told before the pop.
                binder.controller.itemListener?.selectRegion((item as RegionItem).regionId)
                val activity = (binder.controller.activity as MainActivity)
                // Requires MainActivity as the host, because its router removes this screen.
                activity.router.popCurrentController()
            }

        }
    }

    companion object
}
