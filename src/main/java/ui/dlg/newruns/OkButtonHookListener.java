package ui.dlg.newruns;

import com.jidesoft.dialog.StandardDialogPane;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * This is a trick to hook the ok action of the dialog panel, we need this to do more checking before
 * the real ok action gets executed.
 */
class OkButtonHookListener implements AncestorListener {
  final DeviceComboBox combo;

  OkButtonHookListener(DeviceComboBox combo) {
    this.combo = combo;
  }

  @Override
  public void ancestorAdded(AncestorEvent event) {
    // The pane exists only when the popup sits in a standard dialog; otherwise the OK button is
    // left as it is.
    StandardDialogPane dialogPane = (StandardDialogPane) SwingUtilities.getAncestorOfClass(StandardDialogPane.class,
        combo.popupPanel);
    if (dialogPane != null) {
      JButton okButton = (JButton) dialogPane.getButtonPanel().getButtonByName("OK");
      Action okAction = okButton.getAction();
      // Wraps the existing action, which still runs after the check passes. Each time the ancestor
      // is added, the current OK action is wrapped again.
      okButton.setAction(new OkAction(this, okAction));
    }
  }

  @Override
  public void ancestorRemoved(AncestorEvent event) {
  }

  @Override
  public void ancestorMoved(AncestorEvent event) {
  }

}
