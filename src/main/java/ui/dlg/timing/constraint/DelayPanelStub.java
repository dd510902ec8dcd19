/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package ui.dlg.timing.constraint;

class DelayPanelStub {
}
