/*
 * Mouse listener for a GenerateReportsDialog that asks the dialog to update its OK button on every
 * mouse release, whether or not the click changed a check.
 */
package ui.views.dashboard;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/*
 * Updates the OK button of the reports dialog after a click has changed the checked reports.
 */
class TreeMouseListener extends MouseAdapter {

  final GenerateReportsDialog dialog;

  TreeMouseListener(GenerateReportsDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public void mouseReleased(MouseEvent evt) {
    dialog.updateOKButton();
  }
}
