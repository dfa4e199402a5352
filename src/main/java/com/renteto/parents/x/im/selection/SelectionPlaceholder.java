/*
 * Declares an empty class with no fields or methods.
 */
package com.renteto.parents.x.im.selection;

public class SelectionPlaceholder {
}
