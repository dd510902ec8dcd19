/*
 * Declares an empty package-private class with no fields or methods.
 */
package ui.dlg.settings;

class ReservedSettingsPage {
}
