/*
 * Declares an empty package-private class with no fields or methods.
 */
package ui.dialog;

class EnumSwitchMaps {
}
