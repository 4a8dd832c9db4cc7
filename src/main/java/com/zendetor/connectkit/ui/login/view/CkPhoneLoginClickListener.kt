/*
 * Click handler for CkPhoneLoginFragment that opens a country-code list in a popup below
 * mcvPhoneEmail. It hides the keyboard and fills a CountryCodeAdapter from fragment.countries. It
 * stores the PopupWindow in fragment.popupWindow so the item click can dismiss it. Picking a row
 * saves the CountryInfo in fragment.currCountryInfo, redisplays it and clears the phone field.
 */
package com.zendetor.connectkit.ui.login.view

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.zendetor.base.data.CountryInfo
import com.zendetor.connectkit.R
import com.zendetor.connectkit.ui.login.adapter.CountryCodeAdapter
import com.zendetor.support.AppContextHolder
import com.zendetor.support.VerifyCodeInputHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CkPhoneLoginClickListener(
    private val fragment: CkPhoneLoginFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        VerifyCodeInputHelper.hideKeyboard(fragment.binding.etPhone)

        val customView: View = LayoutInflater.from(fragment.context)
            .inflate(R.layout.connect_kit_pop_country_code_list, null)

        val recyclerView: RecyclerView = customView.findViewById(R.id.recyclerView)!!
        val adapter = CountryCodeAdapter()
        adapter.setOnItemClickListener { adapter, _, position ->
            fragment.popupWindow?.dismiss()
            // The adapter passed to the listener is read back by position, and the item is cast to
            // CountryInfo because the list was filled with fragment.countries.
            val data = adapter.getItem(position) as CountryInfo
            fragment.currCountryInfo = data
            fragment.displayCountryInfo()
            fragment.binding.etPhone.setText("")
        }

        adapter.setList(fragment.countries)
        recyclerView.adapter = adapter

        // The popup is the screen width minus 36dp wide and one third of the screen high, and the
        // final true makes it focusable.
        fragment.popupWindow = PopupWindow(
            customView,
            AppContextHolder.screenWidth() - AppContextHolder.dp(36f),
            AppContextHolder.screenHeight() / 3,
            true
        )
        fragment.popupWindow?.isOutsideTouchable = false
        // Showing is delayed 100 ms on the main dispatcher, after the keyboard hide request.
        // fragment.popupWindow is read again when the delay ends.
        CoroutineScope(Dispatchers.Main).launch {
            delay(100)
            fragment.popupWindow?.showAsDropDown(
                fragment.binding.mcvPhoneEmail, 0, AppContextHolder.dp(10f), Gravity.CENTER
            )
        }
    }

}
