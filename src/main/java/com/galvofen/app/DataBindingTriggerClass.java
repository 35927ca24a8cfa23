/*
 * Declares an empty public class with only the default constructor.
 */
package com.galvofen.app;

public class DataBindingTriggerClass {
}
