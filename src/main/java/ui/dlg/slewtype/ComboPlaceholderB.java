/*
 * Declares an empty package-private class with no members or behavior.
 */
package ui.dlg.slewtype;

class ComboPlaceholderB {}
