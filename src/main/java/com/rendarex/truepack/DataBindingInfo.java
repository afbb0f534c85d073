/*
 * Declares an empty class with no fields or methods.
 */
package com.rendarex.truepack;

public class DataBindingInfo {
}
