package ui.utils.swing;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Dialog owned by a frame; clears the current dialog when hidden.
 */
class FrameOwnedDialog extends JDialog
{
  final MessageDialogs optionDialog;

  FrameOwnedDialog(MessageDialogs dialog, Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    optionDialog = dialog;
  }

  public void setVisible(boolean b)
  {
    super.setVisible(b);

    // Any hide clears the shared static field, even when this dialog is not the current one.
    if (!b)
    {
      MessageDialogs.currentDialog = null;
    }
  }
}
