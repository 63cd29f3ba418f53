/*
 * Shows the server's stock count for a scanned packing list and lets the user drop unavailable
 * linen before submitting the count. When the view is created, the packing list is posted to the
 * count API, and the response fills stockItem, whose available rows go to the adapter. A trailing
 * row summarises the unavailable tags. Tapping that row's remove button goes through onItemRemove,
 * which removes the row and hands the unavailable tags to the handler. The handler strips those
 * tags from the packing list. Save is only sent once the packing list is non-empty and no
 * unavailable linen is left.
 */
package com.norbeto.reader.lc.countstock

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.api.ApiFactory
import com.norbeto.reader.lc.hotel.ui.PackingLinenAdapter
import com.norbeto.reader.lc.hotel.ui.ResultDialogFragment2
import com.norbeto.reader.lc.model.CountLinenStockRespond
import com.norbeto.reader.lc.model.CountLinenStockRespondItem
import com.norbeto.reader.lc.model.CountPackingLinen
import com.norbeto.reader.lc.model.DefaultRespond
import com.norbeto.reader.lc.model.DeliveryInRequest
import com.norbeto.reader.lc.model.LinenArray
import com.norbeto.reader.lc.model.LinenCountWithTag
import com.norbeto.reader.lc.model.LinenPacking
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Takes the scanned packing list and a listener; the same list instance is shrunk in place as
 * unavailable linen is removed, so the caller sees the removals too. The list is kept in the
 * fragment's arguments and the listener as its target fragment, so a fragment the system
 * recreates has them too.
 */
class CountStockResultFragment(): BaseRfidFragment(), PackingLinenAdapter.ItemRemoveListener {
    constructor(packingList:ArrayList<LinenPacking>, listener: StockCountListener) : this() {
        arguments = Bundle().apply { putParcelableArrayList("packingList", packingList) }
        setTargetFragment(listener as Fragment, 0)
    }
    /**
     * Re-read from the arguments on every access; the !! throws if the fragment was built without
     * a list.
     */
    private val packingList get() = requireArguments().getParcelableArrayList<LinenPacking>("packingList")!!
    /**
     * The cast fails if no target fragment was set or if it does not implement StockCountListener.
     */
    private val listener get() = targetFragment as StockCountListener

    interface StockCountListener{
        fun onStockCounted(linenNotAvailable:ArrayList<LinenCountWithTag>)
    }
    private lateinit var rootView: View

    /**
     * Holds the last count response; it is replaced wholesale when the count call succeeds.
     */
    private var stockItem:CountLinenStockRespondItem = CountLinenStockRespondItem()

    private val adapter = PackingLinenAdapter(this)

    // Drops the removed tags from the packing list and leaves the screen once it is empty
    private val handler:Handler = object :Handler(){
        override fun handleMessage(msg: Message) {
            val obj = msg.obj
            if (obj is LinenArray){

                // For each tag in the message, the first packing entry with the same tagId is
                // removed. For example, packing [A,B,C] with message [B] leaves [A,C] and the
                // subtitle reads total 2.
                for (i in 0 until obj.size){
                    val size = packingList.size
                    // The break is required: size is captured before the loop, so continuing after
                    // removeAt would index past the shortened list.
                    for (j in 0 until size){
                        if (obj[i].tagId == packingList[j].tagId){
                            packingList.removeAt(j)
                            break
                        }
                    }
                    // The list and subtitle are refreshed once, after the last tag; an empty
                    // message changes nothing.
                    if (i==obj.size-1){
                        adapter.notifyDataSetChanged()
                        actionBar?.setSubtitle(getString(R.string.total__,packingList.size))
                        // Removing every scanned item closes the screen, since there is nothing
                        // left to submit.
                        if (packingList.size==0){
                            activity?.onBackPressed()
                        }
                    }

                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Needed so onCreateOptionsMenu is called and the save item appears.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_count_stock_result, container, false).apply {
            this@CountStockResultFragment.rootView = this
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first keeps only this screen's save item, dropping any items added earlier for
        // this menu.
        menu.clear()
        inflater.inflate(R.menu.save_menu, menu)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        autoReadEnabled = false
        rootView.findViewById<RecyclerView>(R.id.list)!!.adapter = adapter
        rootView.findViewById<RecyclerView>(R.id.list)!!.setHasFixedSize(true)

        showLoading()
        // The request runs on the IO scheduler and results come back on the main thread, so the
        // callbacks can touch views. The subscription is kept in disposables.
        disposables.add(ApiFactory.createApi().countLinenStock(DeliveryInRequest(this.packingList))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<CountLinenStockRespond>{
                override fun accept(t: CountLinenStockRespond) {
                    hideLoading()
                    Log.d("ccccc",t.toString())
                    // Only code 200 counts as success; any other code shows the response message
                    // in an error dialog.
                    if (t.response.code==200){
                        stockItem = t.results
                        // Adds one summary row whose count is the number of unavailable tags, such
                        // as 3 for three missing tags. It is flagged isunregister, so the adapter
                        // wires up its remove button.
                        if (t.results.linenNotAvailable.size>0){
                            stockItem.linenAvailable.add(CountPackingLinen(t.results.linenNotAvailable.size
                                .toLong(),"Linen not available", 0L, isunregister = true))
                        }
                        adapter.submitList(stockItem.linenAvailable)
                   }else{
                        MaterialAlertDialogBuilder(context!!)
                            .setTitle("Error")
                            .setIcon(R.drawable.ic_warning_icon_24dp)
                            .setMessage(t.response.message)
                            .setPositiveButton(android.R.string.yes,null)
                            .create()
                            .show()
                   }

                }


            },object : Consumer<Throwable>{
                override fun accept(t: Throwable) {
                    hideLoading()
                    MaterialAlertDialogBuilder(context!!)
                        .setTitle("Error")
                        .setIcon(R.drawable.ic_warning_icon_24dp)
                        .setMessage(t.message.toString())
                        .setPositiveButton(android.R.string.yes,null)
                        .create()
                        .show()
                }

            }))
    }
    /**
     * Called by the adapter's remove button, which is bound only to isunregister rows, so in
     * practice this removes the unavailable-linen summary row.
     */
    override fun onItemRemove(holder: RecyclerView.ViewHolder)
    {
        // The row is taken from the holder's current adapter position, so it matches the row the
        // user tapped.
        stockItem.linenAvailable.removeAt(holder.adapterPosition)
        adapter.notifyItemRemoved(holder.adapterPosition)

        val message = Message.obtain()
        // The tags are copied into a new LinenArray because the source list is cleared below,
        // before the handler processes the message.
        val item = LinenArray()
        item.addAll(this.stockItem.linenNotAvailable)
        message.obj = item
        handler.sendMessage(message)
        this.stockItem.linenNotAvailable.clear()
        // The listener gets the same list instance, which is empty at this point.
        listener.onStockCounted(this.stockItem.linenNotAvailable)
    }


    @SuppressLint("CheckResult")
    private fun submitStock(){

         // Submitting needs at least one scanned item and no unavailable linen left in the latest
         // count.
         if (this.packingList.size>0&&stockItem.linenNotAvailable.size==0){
             disposables.add(ApiFactory.createApi()
                 .submitStockHistory(DeliveryInRequest(this.packingList))
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(object : Consumer<DefaultRespond>{
                     override fun accept(t: DefaultRespond) {
                         if (t.response.code==200){
                             // On success, the result dialog is shown and then the whole back
                             // stack is popped, because a null name with POP_BACK_STACK_INCLUSIVE
                             // removes every entry.
                             val myresult = ResultDialogFragment2( "Count-Stock","Count stock successful")
                             val fm = activity?.supportFragmentManager
                             myresult.show(fm!!,"Myfragemtn")
                             (activity as AppCompatActivity).supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                         } else MaterialAlertDialogBuilder(context!!).setTitle("Error").setIcon(R.drawable.ic_warning_icon_24dp)
                             .setMessage(t.response.message).setPositiveButton(android.R.string.yes,null).create().show()

                     }

                 },object : Consumer<Throwable>{
                     override fun accept(t: Throwable) {
                         hideLoading()
                         MaterialAlertDialogBuilder(context!!)
                             .setTitle("Error")
                             .setIcon(R.drawable.ic_warning_icon_24dp)
                             .setMessage(t.message.toString())
                             .setPositiveButton(android.R.string.yes,null)
                             .create()
                             .show()

                     }

                 }))
         }else{
             // The warning is chosen by cause: leftover unavailable linen takes priority;
             // otherwise the packing list is empty.
             val strError = if (stockItem.linenNotAvailable.size>0) "Delete linen not available first!" else
                 "Please scan RFID first!"
             MaterialAlertDialogBuilder(context!!)
                 .setTitle("Warning")
                 .setIcon(R.drawable.ic_warning_icon_24dp)
                 .setMessage(strError)
                 .setPositiveButton(android.R.string.yes,null)
                 .create()
                 .show()
         }

    }



    /**
     * The save item is handled here, but the superclass result is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId==R.id.save_next){
            submitStock()
        }

        return super.onOptionsItemSelected(item)
    }

}
