/*
 * Holds two fixed constants, a flag and a string, for other classes to read.
 */
package com.teldatec.flux2.util;

public class PromoCoder {

    public static final boolean PROMOCODED = false;
    public static final String PASSWORD = "PROMO_PASSWORD_PLACEHOLDER";
}
