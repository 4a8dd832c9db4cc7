/*
 * Shows the ck_fm_or layout with no behaviour beyond BaseFragment.
 */
package com.zendetor.connectkit.ui.login.view

import com.zendetor.connectkit.R
import com.zendetor.connectkit.databinding.CkFmOrBinding
import com.zendetor.connectkit.ui.base.fragment.BaseFragment

class CkORFragment :
    BaseFragment<CkFmOrBinding>(R.layout.ck_fm_or)
