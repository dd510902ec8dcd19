/*
 * Declares an empty package-private class with no members or behaviour.
 */
package ui.utils.swing.textfield;

class EmptyMarker {
}
