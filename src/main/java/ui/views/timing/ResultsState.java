/*
 * States for ResultsNotAvailableDialog: ELEMENTS_NOT_FOUND may add a warnings link, while UNKNOWN
 * shows generic text.
 */
package ui.views.timing;

public enum ResultsState {
   ELEMENTS_NOT_FOUND,
   UNKNOWN
}
