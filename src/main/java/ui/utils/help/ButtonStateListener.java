/*
 * Keeps the collapse-all and expand-all buttons enabled exactly while the table-of-contents toggle
 * is selected. It re-reads the toggle on every change event, including press and rollover changes,
 * which simply reassign the same state.
 */
package ui.utils.help;

import javax.swing.JButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.button.ResourceToggleButton;

class ButtonStateListener implements ChangeListener
{
  final ResourceToggleButton tocButton;
  final JButton collapseButton;
  final JButton expandButton;
  final SplitHelpUI owner;
  
  ButtonStateListener(SplitHelpUI hui, ResourceToggleButton tocButton, JButton collapseButton, JButton expandButton)
  {
    owner = hui;
    this.tocButton = tocButton;
    this.collapseButton = collapseButton;
    this.expandButton = expandButton;
  }
      
  public void stateChanged(ChangeEvent evt) 
  {
    boolean enabled = tocButton.isSelected();
    collapseButton.setEnabled(enabled);
    expandButton.setEnabled(enabled);
  }
}
