/*
 * Declares an empty class with no declared fields or methods.
 */
package com.teldatec.flux2.util;

public class SynchronizingObject {
}
