/*
 * Declares an empty package-private class with no members or behavior.
 */
package ui.views.datasheet;

class DatasheetPlaceholder2 {
}
