/*
 * Declares an empty package-private class with no members.
 */
package ui.dlg.clockdomain;

class DebugWizardPlaceholder {

}
