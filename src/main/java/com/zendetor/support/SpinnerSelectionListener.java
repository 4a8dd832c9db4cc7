/*
 * Listens for selection changes on an AdapterView and, for any real position, tells the owner's
 * list popup to show its selection again; losing the selection does nothing.
 */
package com.zendetor.support;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final SpinnerOwner owner;

    public SpinnerSelectionListener(SpinnerOwner owner) {
        this.owner = owner;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // -1 is AdapterView.INVALID_POSITION; a null popup is skipped.
        if (i != -1) {
            SpinnerOwner spinnerOwner = this.owner;
            ListPopup listPopup = spinnerOwner.listPopup;
            if (listPopup != null) {
                listPopup.setListSelectionHidden(false);
            }
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
