/*
 * Declares an empty package-private class with no members.
 */
package ui.dlg.timing.constraint;

class Placeholder {
}
