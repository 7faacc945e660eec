/*
 * Declares an empty class with no fields or methods.
 */
package com.sybetra.gpay;

public class DataBindingInfo {
}
