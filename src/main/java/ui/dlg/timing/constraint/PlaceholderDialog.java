/*
 * Empty package-private class with no fields or methods.
 */
package ui.dlg.timing.constraint;

class PlaceholderDialog {

}
