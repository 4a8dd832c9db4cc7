/*
 * Resolves data-binding layouts for the app in two steps: getLayoutId turns a root view's tag into
 * a layout id through a table filled once when the class loads, and getDataBinder turns that id
 * into a new binding object for the view. The table merges the entries LayoutIdMap supplies with
 * this module's five item layouts. A tag found in neither gives 0. An id that matches none of
 * getDataBinder's eight checks gives null. The View[] variant returns null for every id.
 */
package androidx.databinding;

import android.view.View;

import com.zendetor.connectkit.R;
import com.zendetor.connectkit.databinding.CkItemSecondoryWalletAdapterBinding;
import com.zendetor.connectkit.databinding.ConnectKitItemConnectWalletBinding;
import com.zendetor.connectkit.databinding.ConnectKitItemCountryCodeBinding;
import com.zendetor.connectkit.databinding.ConnectKitItemSupportLoginTypeBinding;
import com.zendetor.connectkit.databinding.ConnectKitItemSupportLoginTypeVerticalBinding;
import com.zendetor.mpc.SignPageBindingImpl;
import com.zendetor.support.LayoutIdMap;
import com.zendetor.support.IconBindingImpl;
import com.zendetor.support.ImageRecyclerBinding;
import com.zendetor.support.LayoutIds;

import java.util.HashMap;

/**
 * The app's data-binding mapper, which DataBindingUtil creates (the build generates it for an app):
 * a bound layout's root carries the tag "layout/<name>_0", which gives its layout, and each layout
 * its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys have the form layout/<name>_0. The static block fills the map, and nothing writes to it
     * after that.
     */
    private static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>();

    static {
        // LayoutIdMap's entries go in first. A tag that also appears below therefore ends up with
        // this module's id, because put replaces an existing value.
        layoutIdsByTag.putAll(LayoutIdMap.layoutIdsByTag);
        layoutIdsByTag.put("layout/ck_item_secondory_wallet_adapter_0", R.layout.ck_item_secondory_wallet_adapter);
        layoutIdsByTag.put("layout/connect_kit_item_connect_wallet_0", R.layout.connect_kit_item_connect_wallet);
        layoutIdsByTag.put("layout/connect_kit_item_country_code_0", R.layout.connect_kit_item_country_code);
        layoutIdsByTag.put("layout/connect_kit_item_support_login_type_0", R.layout.connect_kit_item_support_login_type);
        layoutIdsByTag.put("layout/connect_kit_item_support_login_type_vertical_0", R.layout.connect_kit_item_support_login_type_vertical);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The first three ids come from LayoutIds, and their bindings take the component. The
        // module's own layouts below take only the view, so component is unused for them.
        if (layoutId == LayoutIds.ac_fragment_sign) return new SignPageBindingImpl(component, view);
        if (layoutId == LayoutIds.ac_item_support_login_type) return new IconBindingImpl(component, view);
        if (layoutId == LayoutIds.ac_pop_country_code_list) return new ImageRecyclerBinding(component, view);
        if (layoutId == R.layout.ck_item_secondory_wallet_adapter) return new CkItemSecondoryWalletAdapterBinding(view);
        if (layoutId == R.layout.connect_kit_item_connect_wallet) return new ConnectKitItemConnectWalletBinding(view);
        if (layoutId == R.layout.connect_kit_item_country_code) return new ConnectKitItemCountryCodeBinding(view);
        if (layoutId == R.layout.connect_kit_item_support_login_type) return new ConnectKitItemSupportLoginTypeBinding(view);
        if (layoutId == R.layout.connect_kit_item_support_login_type_vertical) return new ConnectKitItemSupportLoginTypeVerticalBinding(view);
        // Reached by any id that none of the eight comparisons above matches.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // no bound layout has a <merge> root
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag skips the lookup, and a tag the table lacks gives null; both end as 0. For
        // example, "layout/connect_kit_item_country_code_0" gives
        // R.layout.connect_kit_item_country_code, while "layout/other_0" gives 0.
        Integer layoutId = tag == null ? null : layoutIdsByTag.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int id) {
        // No BR id is mapped to a name here, so every id gives null.
        return null;
    }
}
