/*
 * Shows a settings menu of three rows, Profile, Reader Power and Logout, in a RecyclerView backed
 * by SettingsAdapter, with this fragment as the click listener. A tap is dispatched on the row's
 * adapter position: the first two rows hand a new fragment to the activity's FragmentController,
 * and the third opens a confirmation dialog. Confirming logout clears the logged-in flag, opens
 * LoginActivity and finishes the current activity.
 */
package com.norbeto.reader.lc.setting

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment
import com.norbeto.reader.lc.FragmentController
import com.norbeto.reader.lc.binding2.SettingBinding
import com.norbeto.reader.lc.profile.ProfileFragment
import com.norbeto.reader.lcreader.ui.login.LoginActivity
import com.norbeto.reader.lcreader.util.ListDividerDecoration

class SettingsFragment : BaseRfidFragment(), SettingsAdapter.OnSettingClickListener {
    private lateinit var binding: SettingBinding

    private fun showLogoutDialog() {
        val dialog: AlertDialog = MaterialAlertDialogBuilder(context!!)
            .setTitle("Logout")
            .setIcon(R.drawable.ic_warning_icon_24dp)
            .setMessage("Do you really want to logout?")
            .setPositiveButton(android.R.string.yes, DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                prefsUtil.setLoggedIn(
                    false
                )
                val intent = Intent(activity, LoginActivity::class.java)
                startActivity(intent)
                // Finishing removes this activity from the task, so Back from LoginActivity does
                // not come back to it.
                activity?.finish()
            })
            .setNegativeButton(android.R.string.no, null)
            .create()
        dialog.show()
    }

    /**
     * The adapter and items belong to the fragment, not its view, so they outlast each view built
     * by onCreateView.
     */
    private var adapter = SettingsAdapter(this)
    private val items = ArrayList<SettingModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        actionBar?.title = "Setting"
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
        actionBar?.subtitle = ""
        binding = SettingBinding.inflate(layoutInflater)
        // Clearing first keeps rows from piling up when onCreateView runs again on the same
        // instance; without it a second pass would show six rows instead of three.
        items.clear()
        adapter.submitList(items)
        items.add(SettingModel("Profile"))
        items.add(SettingModel("Reader Power", R.drawable.ic_power_black_24dp))
        items.add(
            SettingModel(
                "Logout",
                R.drawable.ic_call_missed_outgoing_black_24dp
            )
        )
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        autoReadEnabled = false
        binding.settinglist.adapter = adapter
        binding.settinglist.setHasFixedSize(true)
        // Each onCreateView inflates a new RecyclerView, so this decoration is added once per list
        // rather than stacking.
        binding.settinglist.addItemDecoration(
           ListDividerDecoration(
                activity!!,
                100,
                30,
                R.drawable.itemdecoration
            )
        )
        adapter.notifyDataSetChanged()
    }

    // Positions follow the order in which the items are added in onCreateView
    override fun onSettingClicked(holder: RecyclerView.ViewHolder) {
        // adapterPosition is -1 (NO_POSITION) when the row has no current position; that value and
        // any index above 2 fall to the empty branch.
        when (holder.adapterPosition) {
            0 -> (activity as FragmentController).removeFragment(ProfileFragment(), true)
            1 -> (activity as FragmentController).removeFragment(PowerFragment(), true)
            2 -> {
                showLogoutDialog()
                return
            }

            else -> {}
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The Up arrow enabled in onCreateView pops the back stack, but the super result is still
        // returned, so this method does not itself mark the item as handled.
        if (id == android.R.id.home) {
            (activity as AppCompatActivity).supportFragmentManager.popBackStack()
        }
        return super.onOptionsItemSelected(item)
    }
}
