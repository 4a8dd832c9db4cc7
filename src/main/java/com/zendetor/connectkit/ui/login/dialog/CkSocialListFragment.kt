/*
 * Shows a bottom sheet listing the social login types from ParticleConnectKit.config, with the
 * most recently used one moved to the top. Tapping an entry opens a CkLoginStatusFragment for that
 * type. A successful login is forwarded to ConnectKitCallbackManager and the host activity is
 * finished.
 */
package com.zendetor.connectkit.ui.login.dialog

import auth.core.adapter.ConnectConfigSocialLogin
import com.alvalix.common.ConnectKitCallback
import com.alvalix.common.model.Account
import com.alvalix.common.model.ConnectError
import com.zendetor.base.model.LoginPrompt
import com.zendetor.base.model.MobileWCWalletName
import com.zendetor.base.model.SocialLoginType
import com.zendetor.base.model.SupportLoginType
import com.zendetor.connectkit.ConnectKitCallbackManager
import com.zendetor.connectkit.ParticleConnectKit
import com.zendetor.connectkit.R
import com.zendetor.connectkit.databinding.CkFmWalletConnectListBinding
import com.zendetor.connectkit.ui.base.fragment.BaseBottomSheetDialogFragment
import com.zendetor.connectkit.ui.login.adapter.SupportLoginTypeItem
import com.zendetor.connectkit.ui.login.adapter.SupportLoginTypeVerticalAdapter
import com.zendetor.connectkit.ui.login.adapter.decoration.SpaceItemDecoration
import com.zendetor.connectkit.utils.getRecentSocial
import com.zendetor.connectkit.utils.setSafeOnClickListener

class CkSocialListFragment :
    BaseBottomSheetDialogFragment<CkFmWalletConnectListBinding>(R.layout.ck_fm_wallet_connect_list) {

    /**
     * Stays empty unless config.socialProviders is non-null, so a null provider list gives an
     * empty sheet.
     */
    var supportAuthTypeValues: List<SupportLoginType> = listOf()

    /**
     * initView adds one item per entry of supportAuthTypeValues, in config order, before sorting.
     */
    val supportLoginTypeItemsPart = mutableListOf<SupportLoginTypeItem>()

    override fun initView() {
        super.initView()
        // Throws if the kit has no config when the view is built.
        val config = ParticleConnectKit.config!!
        val vAdapter = SupportLoginTypeVerticalAdapter()
        val itemSpaceSizeResId = R.dimen.recycler_view_item_spacing
        val itemSpaceSize = resources.getDimensionPixelSize(itemSpaceSizeResId)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(itemSpaceSize))
        binding.recyclerView.adapter = vAdapter

        // Maps each provider to a SupportLoginType by enum name; valueOf throws if a name has no
        // matching entry.
        config.socialProviders?.let { pvs -> supportAuthTypeValues = pvs.map { p -> SupportLoginType.valueOf(p.name) } }
        // the stored value may not name a known login type
        val recentSocial = try {
            SupportLoginType.valueOf(getRecentSocial())
        } catch (e: Exception) {
            null
        }
        for (item in supportAuthTypeValues) {
            supportLoginTypeItemsPart.add(
                SupportLoginTypeItem(
                    item,
                    isRecentConnected = item == recentSocial
                )
            )
        }
        val sortedWalletList: List<SupportLoginTypeItem> =
            supportLoginTypeItemsPart.sortedByDescending { it.isRecentConnected }
        vAdapter.setList(sortedWalletList)

        vAdapter.setOnItemClickListener { _, _, position ->
            val item = vAdapter.getItem(position) as SupportLoginTypeItem
            val fragment = CkLoginStatusFragment.newInstance(
                MobileWCWalletName.AuthCore.name,
                ConnectConfigSocialLogin(SocialLoginType.valueOf(item.supportLoginType.name), LoginPrompt.SelectAccount),
                object : ConnectKitCallback {
                    override fun onConnected(walletName: String, account: Account) {
                        ConnectKitCallbackManager.onConnected(walletName, account)
                        // Finishing the host activity also closes this sheet and the login
                        // fragment.
                        requireActivity().finish()
                    }

                    override fun onError(error: ConnectError) {
                    }
                }
            )
            // Uses the child fragment manager so the login dialog is tied to this sheet's
            // lifecycle.
            fragment.show(childFragmentManager, "login")
        }
    }

    override fun setListeners() {
        super.setListeners()
        // Back closes only this sheet.
        binding.ivBack.setSafeOnClickListener { dismissAllowingStateLoss() }
    }
}
