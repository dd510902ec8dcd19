package ui.utils.swing;

import java.awt.Dialog;

import javax.swing.JDialog;

/**
 * Dialog owned by another dialog; clears the current dialog when hidden.
 */
class DialogOwnedDialog extends JDialog
{
  final MessageDialogs optionDialog;

  DialogOwnedDialog(MessageDialogs dialog, Dialog owner, String title,
                           boolean modal) {
    super(owner, title, modal);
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
