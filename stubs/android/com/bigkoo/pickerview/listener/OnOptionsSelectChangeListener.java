// Stand-in for the unserved Android-PickerView library (com.contrarywind:Android-PickerView): only the members this app calls, written from its callers.
package com.bigkoo.pickerview.listener;

/** Called each time the highlighted item changes, before confirming. */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
