/*
 * Holds a growing list of fragments and hands them to the pager by index, resuming only the page
 * on screen.
 */
package com.zendetor.connectkit.ui.base.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Pages the fragments added to it, in the order added.
 */
class FragmentPagerAdapter<F : Fragment>(fm: FragmentManager) :
    androidx.fragment.app.FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = mutableListOf<F>()

    fun addFragment(fragment: F) {
        fragments.add(fragment)
        // Tells the pager its count changed, so the new page shows.
        notifyDataSetChanged()
    }

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
