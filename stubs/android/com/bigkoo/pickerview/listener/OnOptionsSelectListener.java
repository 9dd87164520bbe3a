// Stand-in for the unserved Android-PickerView library (com.contrarywind:Android-PickerView): only the members this app calls, written from its callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called by the confirm button with the chosen index of each column (unused columns give 0). */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
