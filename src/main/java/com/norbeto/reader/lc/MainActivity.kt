/*
 * Single activity that hosts every screen in R.id.container and owns the RFID reader connection.
 * On creation it checks the login flag in UserPrefs and, when it is not set, opens LoginActivity
 * and finishes. Otherwise it requests missing permissions, shows the main menu on a fresh start,
 * connects the reader over a serial device at 115200 baud and switches the module GPIO on, or
 * shows an error dialog that closes the app. A back stack listener then keeps the action bar
 * subtitle matched to the top screen. Back is ignored while a loading view is up, and onDestroy
 * hides that view and then turns the GPIO off and releases the module manager.
 */
package com.norbeto.reader.lc

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.profile.ProfileFragment
import com.norbeto.reader.lc.hotelselect.HotelSelectFragment
import com.norbeto.reader.lc.menu.MainMenuFragment
import com.norbeto.reader.lc.fragments.QaQcFragment
import com.norbeto.reader.lc.setting.SettingsFragment
import com.norbeto.reader.lc.register.ui.TemplateFragment
import com.norbeto.reader.lcreader.ui.login.LoginActivity
import com.norbeto.reader.lcreader.util.UserPrefs
import com.module.connect.ModuleConnector
import com.calvanor.tools.ModuleManager
import com.rfidreader.ReaderConnector

/**
 * Main & single place from where the app starts
 * All of fragments will have add & remove option from this level
 */
class MainActivity : AppCompatActivity(), FragmentController {

    /**
     * Connector used once in onCreate to open the serial link to the reader.
     */
    private var rfidReader: ModuleConnector = ReaderConnector()
    /**
     * Created on first use by findViewCached; maps view ids to the views found for them.
     */
    private var viewCache: HashMap<Int, View?>? = null

    companion object {
        lateinit var prefsUtil: UserPrefs
    }

    /**
     * Collects the permissions not yet granted, in the order write storage, camera, read storage,
     * and asks for them all in one call with request code 11111. The system prompt is
     * asynchronous, so false means a request is pending, not that it was refused; true means all
     * three are already granted.
     */
    private fun checkPermissions(context: Context): Boolean {


        val cameraPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        )
        val writeExternal = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        var readExternal = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        val listPermissionsNeeded = ArrayList<String>()

        if (writeExternal != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA)
        }

        if (readExternal != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        if (listPermissionsNeeded.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                context as Activity,
                listPermissionsNeeded.toTypedArray(),
                11111
            )
            return false
        }
        return true
    }

    private fun openSettings() {
        // Settings is added on top of the current screen and put on the back stack, so back pops
        // it and shows the screen beneath again.
        removeFragment(SettingsFragment(), true)
    }

    /**
     * Replace takes out the current screen in the container before showing the new one. The four
     * animations are enter, exit, pop-enter and pop-exit, so popping plays the slide in reverse.
     */
    override fun addFragment(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
        transaction.replace(R.id.container, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Unlike addFragment, this adds the new screen over the current one without removing it, so
     * both stay in the container until back pops the top one.
     */
    override fun removeFragment(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
        transaction.add(R.id.container, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * A null lookup is stored, but it reads back as null and so is retried on the next call; only
     * views that were found are reused.
     */
    fun findViewCached(@IdRes id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var v = viewCache!![id]
        if (v == null) {
            v = findViewById<View>(id)
            viewCache!![id] = v
        }
        return v
    }

    /**
     * Back is ignored while isLoading is true, which showLoading sets and hideLoading clears, so
     * the user cannot leave during a loading operation.
     */
    override fun onBackPressed() {
        if (!BaseRfidFragment.isLoading) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        prefsUtil  = UserPrefs(this.applicationContext!!)
        BaseRfidFragment.actionBar = supportActionBar
        // A second prefs instance only reads the login flag; prefsUtil above is the one other code
        // uses.
        if(UserPrefs(this.applicationContext).isLoggedIn) {

            prefsUtil  = UserPrefs(this.applicationContext!!)
            checkPermissions(this)
            // A recreated activity gets its screens back from the saved state; only a new one starts
            // at the main menu.
            if (savedInstanceState == null) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.container, MainMenuFragment())
                // commitNow attaches the menu synchronously, so it is in place before the reader
                // connection and the listener below are set up.
                transaction.commitNow()
            }

            // GPIO is switched on only after the serial link opens. A failure there is printed and
            // ignored, so the activity keeps running.
            if (rfidReader.connect("dev/ttyS4", 115200)) {
                try {
                    ModuleManager.getInstance().setGpio(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // The dialog's OK button finishes the activity, so the app does not go on without
                // a reader.
                MaterialAlertDialogBuilder(this)
                    .setTitle("Error")
                    .setMessage("Application cant connect to RFID reader?")
                    .setPositiveButton(android.R.string.ok) { dialogInterface, i -> finish() }
                    .show()
            }

            // Runs after every push or pop. The when sets the subtitle for the fragment type now
            // on top of the container, and the main menu also resets the title and hides the up
            // arrow.
            supportFragmentManager.addOnBackStackChangedListener {
                val currentFragment = supportFragmentManager.findFragmentById(R.id.container)
                when (currentFragment) {
                    is HotelSelectFragment-> supportActionBar?.setSubtitle(getString(R.string.selectHotel))
                    is TemplateFragment-> supportActionBar?.setSubtitle(getString(R.string.selectTemplate))
                    is ProfileFragment-> supportActionBar?.setSubtitle(getString(R.string.profile))
                    is SettingsFragment-> supportActionBar?.setSubtitle("")
                    is QaQcFragment-> supportActionBar?.setSubtitle("Select Option")
                    is MainMenuFragment -> {
                        supportActionBar?.setSubtitle("")
                        supportActionBar?.setTitle(getString(R.string.NAME))
                        supportActionBar?.setDisplayHomeAsUpEnabled(false)
                    }
                    else -> (findViewCached(R.id.toolbar) as Toolbar?)?.setSubtitle("")
                }

                // The main menu is placed with replace and no back stack entry, so a count of 0
                // means the user is back at the root. The title reset then applies whatever
                // fragment type the when matched.
                if (supportFragmentManager.backStackEntryCount == 0) {
                    supportActionBar?.setSubtitle("")
                    supportActionBar?.setTitle(getString(R.string.NAME))
                    supportActionBar?.setDisplayHomeAsUpEnabled(false)
                }
            }

        }
        else
        {
            startActivity(Intent(this,LoginActivity::class.java))
            finish()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.logout, menu)
        // Adds the logout menu, which holds the setting item handled below.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A loading view goes with the window it was shown on; its request was disposed with the screen.
        BaseRfidFragment.hideLoading()
        // The GPIO is turned off before release, the reverse of the order used in onCreate.
        ModuleManager.getInstance().setGpio(false)
        ModuleManager.getInstance().release()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Only the setting item is handled here; every item, including this one, is still
            // passed on to the superclass.
            R.id.setting -> openSettings()
        }
        return super.onOptionsItemSelected(item)
    }
}
