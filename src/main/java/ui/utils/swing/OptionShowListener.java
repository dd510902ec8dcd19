package ui.utils.swing;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JOptionPane;

/**
 * Component listener of the option dialog.
 */
class OptionShowListener extends ComponentAdapter
{
  final MessageDialogs optionDialog;

  OptionShowListener(MessageDialogs dialog) {
    optionDialog = dialog;
  }

  /**
   * Each showing starts unanswered, so a value left from an earlier showing is not read as the
   * answer.
   */
  public void componentShown(ComponentEvent ce)
  {
    // reset the JOptionPane's value
    optionDialog.setValue(JOptionPane.UNINITIALIZED_VALUE);
  }
}
