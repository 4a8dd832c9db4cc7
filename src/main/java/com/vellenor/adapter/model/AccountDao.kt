/*
 * Keeps the saved accounts as one JSON list in a single settings string. Each public call reads
 * the whole list, then changes or searches it, and writes all of it back when it changes it, so
 * nothing is cached between calls.
 */
package com.vellenor.adapter.model

import com.alvalix.common.model.Account
import com.zendetor.base.utils.PrefUtils
import com.zendetor.base.utils.GsonUtils

object AccountDao {
    private const val accountKey = "accountKey"
    /**
     * Any exception while reading or parsing is printed and, like a null parse result, gives an
     * empty list, so callers always get a list.
     */
    private fun getAccounts(): MutableList<AccountInfo> {
        try {
            val jstr = PrefUtils.getSettingString(accountKey)
            val data = GsonUtils.fromJson(jstr, AccountsInfo::class.java)
            if (data != null) {
                return data.accounts.toMutableList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mutableListOf()
    }

    private fun saveAccounts(data: AccountsInfo) {
        val jstr = GsonUtils.toJson(data)
        PrefUtils.setSettingString(accountKey, jstr)
    }

    fun addAccount(account: AccountInfo) {
        // remove
        delAccount(account.address)
        // add
        val accounts = getAccounts()
        accounts.add(account)
        // save
        saveAccounts(AccountsInfo(accounts))
    }

    fun delAccount(address: String) {
        val del = getAccounts().filter { it.address != address }
        saveAccounts(AccountsInfo(del.toList()))
    }

    fun getAccount(publicKey: String): AccountInfo? {
        val all = getAccounts()
        // Returns the first entry whose address equals the argument.
        all.forEach {
            if (it.address == publicKey) {
                return it
            }
        }
        return null
    }

    fun getAdapterAccount(): List<Account> {
        val accounts = getAccounts()
        val list = mutableListOf<Account>()
        accounts.forEach {
            // Entries whose address is still empty, as set by default, are left out.
            if(it.address.isNotEmpty()) {
                list.add(Account(it.address))
            }
        }
        return list
    }
}
