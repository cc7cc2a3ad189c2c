/*
 * Holds one binding-field index constant, _all, set to zero.
 */
package com.fenvitix.proxapidemo;

public class BR {
    public static final int _all = 0;
}
