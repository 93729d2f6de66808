/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.gardenex.kit.common;

public class IOUtils
{
}
