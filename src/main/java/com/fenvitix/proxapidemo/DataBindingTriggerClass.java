/*
 * An empty public class in this package, with no members.
 */
package com.fenvitix.proxapidemo;

public class DataBindingTriggerClass {
}
