/*
 * Robolectric tests of BindingListBuilder and ListBuilder: each builder is attached to a
 * RecyclerView, its subscriber records what every bound row receives, and layOut() forces the
 * binding. Rows are bound only during a layout pass, and the helper runs that pass by hand.
 */
package ui.adapter

import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.databinding.HeaderLayoutBinding
import app.databinding.SearchItemLayoutBinding
import mobi.telvonia.demo.AppTestRunner
import mobi.telvonia.thevoiceofhistory.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ListBuildersTest {

    private fun recyclerView(): RecyclerView {
        val context = RuntimeEnvironment.getApplication()
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Adding the list to a parent gives it layout params; 2000 pixels of height leave room for
        // every row, so all rows are bound in one pass.
        FrameLayout(context).addView(recyclerView, 400, 2000)
        return recyclerView
    }

    private fun layOut(recyclerView: RecyclerView) {
        // The raw ints work as MeasureSpecs with no mode bits, that is UNSPECIFIED with sizes 400
        // and 2000.
        recyclerView.measure(400, 2000)
        recyclerView.layout(0, 0, 400, 2000)
    }

    @Test
    fun bindingListBuilderBindsEachRowWithItsData() {
        val recyclerView = recyclerView()
        val bound = mutableListOf<String>()
        val builder = BindingListBuilder<HeaderLayoutBinding, String>(R.layout.header_layout, listOf("a", "b"))
        builder.attachTo(recyclerView).subscribe { holder ->
            holder.binding.textViewItem.text = holder.data
            bound.add(holder.data!!)
        }
        // Nothing is bound until this layout pass, so bound is still empty before it.
        layOut(recyclerView)
        // The subscriber runs once per bound row, in position order.
        assertEquals(listOf("a", "b"), bound)

        // a new data set reaches the rows only after refresh()
        builder.setDataSet(listOf("c")).refresh()
        layOut(recyclerView)
        assertEquals("c", bound.last())
        // One item after the refresh shows the adapter now uses the new data set in place of the
        // old two.
        assertEquals(1, recyclerView.adapter!!.itemCount)
    }

    @Test
    fun listBuilderInflatesTheLayoutOfEachRowsViewType() {
        val recyclerView = recyclerView()
        val data = listOf("Group", "one", "two")
        val builder = ListBuilder(data,
                listOf(ViewHolderInfo(R.layout.header_layout, 0), ViewHolderInfo(R.layout.search_item_layout, 1)),
                object : ViewTypeCallback() {
                    // Row 0 gets view type 0, which maps to header_layout; rows 1 and 2 get type
                    // 1, which maps to search_item_layout.
                    override fun getViewType(position: Int) = if (position == 0) 0 else 1
                })
        val bindings = mutableListOf<Any>()
        builder.attachTo(recyclerView).subscribe { bindings.add(it.binding) }
        layOut(recyclerView)

        // Three rows, one binding each; the types that follow show which layout each row inflated.
        assertEquals(3, bindings.size)
        assertTrue(bindings[0] is HeaderLayoutBinding)
        assertTrue(bindings[1] is SearchItemLayoutBinding)
        assertTrue(bindings[2] is SearchItemLayoutBinding)
    }
}
