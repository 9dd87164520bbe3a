/*
 * Holds one emoticon, pairing an int resource id with its character string.
 */
package com.brarivio.longdeproject.core.bean.live;

/**
 * ExpressionEntity
 * 表情数据
 */

public class ExpressionEntity {

    public int resId;
    public String character;
}
