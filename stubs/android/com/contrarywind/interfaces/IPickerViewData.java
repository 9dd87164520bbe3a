// Stand-in for the unserved Android-PickerView library (com.contrarywind:Android-PickerView): only the members this app calls, written from its callers.
package com.contrarywind.interfaces;

/** An item of a picker: the text shown for it. */
public interface IPickerViewData {
    String getPickerViewText();
}
