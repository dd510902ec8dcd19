/*
 * Declares an empty package-private class with no fields or methods.
 */
package ui.dlg.finder;

class FinderMarker {
}
