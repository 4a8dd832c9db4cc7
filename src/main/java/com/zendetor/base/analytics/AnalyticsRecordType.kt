/*
 * Page events for the records endpoint; toString returns the wire name, which callers pass
 * straight into AnalyticsRecordsBody.
 */
package com.zendetor.base.analytics

enum class AnalyticsRecordType(private val value: String) {
    PAGE_LOGIN_BUTTON_CLICK("page_login_button_click"),
    PAGE_LOGIN_SUCCESS_BACK("page_login_success_back"),
    PAGE_SIGN_SUCCESS_BACK("page_sign_success_back");

    override fun toString(): String {
        return value
    }
}
