/*
 * A class with no fields or methods.
 */
package com.cyrator.utils;

public class IntentReceiver {

}
