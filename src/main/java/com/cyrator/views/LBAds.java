/*
 * Declares an empty class with no fields or methods.
 */
package com.cyrator.views;

public class LBAds
{
}
