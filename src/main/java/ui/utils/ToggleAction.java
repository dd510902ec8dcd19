package ui.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import ui.utils.swing.button.ResourceToggleButton;

/**
 * Toggles the button when the action is not fired by the button itself, then
 * forwards the event to the listener.
 */
class ToggleAction extends AbstractAction {
  
  final ResourceToggleButton toggleButton;
  final ActionListener listener;
  final ToolBar toolBar;
    
  ToggleAction(ToolBar toolBar, ResourceToggleButton toggleButton, ActionListener listener) {
    this.toolBar = toolBar;
    this.toggleButton = toggleButton;
    this.listener = listener;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    // When the event comes from elsewhere, such as a key binding, the button has not toggled
    // itself yet. Its pressed and selected state are flipped here so it matches the action.
    if (!(event.getSource() instanceof ResourceToggleButton)) {
      boolean pressed = toggleButton.isSelected();
      toggleButton.getModel().setPressed(!pressed);
      toggleButton.setSelected(!pressed);
    }
    listener.actionPerformed(event);
    // The repaint is queued so it shows the button state after the listener has run.
    SwingUtilities.invokeLater(() -> toolBar.repaint());
  }
}
