package ui.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;

/**
 * Action that forwards its events to an action listener.
 */
class ListenerAction extends AbstractAction {
  
  final ActionListener listener;
  
  ListenerAction(ActionListener listener) {
    this.listener = listener;
  }
  
  @Override
  public void actionPerformed(ActionEvent event) {
    // Every event goes to the one listener without any change.
    listener.actionPerformed(event);
  }
}
