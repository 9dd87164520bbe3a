/*
 * Declares an empty utility class with no fields or methods.
 */
package com.brarivio.longdeproject.utils;

public class GlideRoundCornersTransUtils   {
}
