/*
 * Answers for the option dialog when its window is closed, choosing the value from the option
 * type, and selects the initial value once, on the first focus gain.
 */
package ui.utils.swing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

/**
 * Window listener of the option dialog.
 */
class OptionWindowListener extends WindowAdapter
{
  private boolean gotFocus = false;
  final MessageDialogs optionDialog;

  OptionWindowListener(MessageDialogs dialog) {
    optionDialog = dialog;
  }

  public void windowClosing(WindowEvent we)
  {
    /* Closing the window gives the answer that matches the option type. */
    switch (optionDialog.getOptionType())
    {
      case JOptionPane.OK_CANCEL_OPTION:
        optionDialog.setValue(JOptionPane.CANCEL_OPTION);
        break;
      case JOptionPane.YES_NO_CANCEL_OPTION:
        optionDialog.setValue(JOptionPane.CANCEL_OPTION);
        break;
      case JOptionPane.YES_NO_OPTION:
        optionDialog.setValue(JOptionPane.NO_OPTION);
        break;
      // Any other option type, such as DEFAULT_OPTION, gets a null value.
      default:
        optionDialog.setValue(null);
    }
  }

  public void windowGainedFocus(WindowEvent e)
  {
    // Runs once per listener, so refocusing the window later keeps the current selection.
    if (!gotFocus)
    {
      optionDialog.selectInitialValue();
      gotFocus = true;
    }
  }
}
