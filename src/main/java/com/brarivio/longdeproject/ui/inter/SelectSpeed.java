/*
 * Reports the chosen speed as a float, with no return value.
 */
package com.brarivio.longdeproject.ui.inter;

/***
 * 选择速度
 */

public interface SelectSpeed {
    void selectedSpeed(float speed);
}
