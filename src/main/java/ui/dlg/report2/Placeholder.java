/*
 * Declares an empty package-private class with no members or behaviour.
 */
package ui.dlg.report2;

class Placeholder {
}
