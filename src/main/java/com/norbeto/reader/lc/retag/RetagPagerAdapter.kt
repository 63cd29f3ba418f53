package com.norbeto.reader.lc.retag

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.norbeto.lcreaderdemo.R
import com.norbeto.reader.lc.BaseRfidFragment

/**
 * Pages of the retag screen in list order; only the page on screen is resumed and shows its menu.
 */
class RetagPagerAdapter(private val fragments: ArrayList<Fragment>, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Hands back the instances given in the list; this adapter never creates fragments itself.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    // The tab titles are the action bar titles RetagMainFragment gives each page.
    override fun getPageTitle(position: Int): CharSequence = BaseRfidFragment.act.getString(
        if (fragments[position] is RetagFragment) R.string.retaging else R.string.serial
    )
}
