package com.telretra.netcloud.manager.ui.accounts

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
class SectionsPagerAdapter(fm: FragmentManager, private val mFragmentList: ArrayList<Fragment>) :
    FragmentPagerAdapter(fm) {

    /**
     * Returns the caller's own fragment instance; a position at or above getCount throws
     * IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment {
        // getItem is called to instantiate the fragment for the given page.
        return mFragmentList[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }
}
