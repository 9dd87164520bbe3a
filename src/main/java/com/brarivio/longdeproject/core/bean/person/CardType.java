package com.brarivio.longdeproject.core.bean.person;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * An ID document type offered by the picker.
 */
public class CardType implements IPickerViewData {
    private final String name;

    public CardType(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
