/*
 * Declares an empty package-private class with no fields or methods.
 */
package ui.dlg.timing.constraint;

class PathDelayPlaceholder {
}
