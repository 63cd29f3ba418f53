/*
 * Hosts the login screens in R.id.loginmainlayout, swapping fragments through the two
 * FragmentNavigator methods with the same slide animations. It starts with LoginFragment only on a
 * fresh launch. At creation it walks the view tree under the ScrollView and gives each view that
 * isn't an EditText a touch listener that hides the soft keyboard. Views found by id are kept in a
 * map so later lookups skip findViewById.
 */
package com.norbeto.reader.lcreader.ui.login

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment

class LoginActivity : AppCompatActivity(), FragmentNavigator {
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When nothing has focus the token is null and the call hides no keyboard.
        imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
    }

    override fun navigateTo(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()

        // The four animations are enter, exit, pop-enter and pop-exit; the last two play when a
        // back-stack entry is popped.
        transaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )
        // Replace removes the current fragment; with no back-stack entry, Back does not return to
        // it.
        transaction.replace(R.id.loginmainlayout, fragment)
        transaction.commit()
    }

    override fun navigateTo(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()

        transaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )
        transaction.replace(R.id.loginmainlayout, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    // Views looked up by id, cached after the first lookup
    private var viewCache: HashMap<Int, View?>? = null
    fun findViewCached(resId: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        // A missing id is stored as null, and null reads as not yet cached, so that id is looked
        // up again on every call.
        var v = viewCache!![resId]
        if (v == null) {
            v = findViewById(resId)
            viewCache!![resId] = v
        }
        return v
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logins)
        // R.id.wrap must be a ScrollView or the cast throws; views added after this call don't get
        // the keyboard listener.
        setupUI(findViewCached(R.id.wrap) as ScrollView)
        // A recreated activity gets its screens back from the saved state.
        if (savedInstanceState == null) navigateTo(LoginFragment())
    }

    override fun onDestroy() {
        super.onDestroy()
        // A loading view goes with the window it was shown on; its request was disposed with the screen.
        BaseRfidFragment.hideLoading()
    }

    fun setupUI(view: View) {
        if (view !is EditText) {
            // Returning false leaves the touch unconsumed, so the view's own click and scroll
            // handling still runs.
            view.setOnTouchListener { v, event ->
                hideKeyboard(this)
                false
            }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                // Recursion reaches every descendant, so nested containers and their non-EditText
                // children each get the listener.
                setupUI(innerView)
            }
        }
    }
}
