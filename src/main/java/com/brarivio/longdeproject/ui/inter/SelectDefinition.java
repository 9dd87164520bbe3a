/*
 * Reports a chosen definition as both its label string and its position.
 */
package com.brarivio.longdeproject.ui.inter;

/***
 * 清晰度选择
 */

public interface SelectDefinition {
    void selectedDefinition(String definition, int position);
}
