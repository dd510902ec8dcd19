/*
 * Each action has a capitalized caption for buttons and titles, such as "Delete Runs", and a
 * lowercase one for message text.
 */
package ui.dlg.incremental;

public enum RunAction {

  DELETE("Delete", "delete"),
  RESET("Reset", "reset");

  String m_upperCaption;
  String m_lowerCaption;

  RunAction(String up, String lower) {
    m_upperCaption = up;
    m_lowerCaption = lower;
  }
  
  final String getDialogTitle () {
    return m_upperCaption + " Runs";
  }
}
