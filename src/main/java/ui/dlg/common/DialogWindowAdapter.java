/*
 * Handles window events for a BaseDialog. Closing always calls onWindowClosing, then calls
 * onCancel unless the close operation is DO_NOTHING_ON_CLOSE. For a dialog that was shown, closed
 * processes the focus owner and queues a dismiss record to be logged on the event thread.
 */
package ui.dlg.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;

class DialogWindowAdapter extends WindowAdapter {
  
  final BaseDialog dialog;
  
  DialogWindowAdapter(BaseDialog dialog) {
    super();
    this.dialog = dialog;
  }
  
  public void windowClosing(WindowEvent ev) {
    dialog.onWindowClosing();
    if (dialog.getDefaultCloseOperation() != JFrame.DO_NOTHING_ON_CLOSE) {
      dialog.onCancel();
    }
  }
  
  public void windowClosed(final WindowEvent windowEvent) {
    if (!dialog.shown) return;
    HSTRUtils.processFocusOwner();
    StringBuilder sb = HRobotUtils.construct(HRobotUtils.generateDismissDialog(dialog), null);
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        HSTRUtils.log(sb);
      }
    });
  }
}
