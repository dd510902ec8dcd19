/*
 * Wraps an ActionListener as an Action, so createButton can attach descriptions, icon, action
 * command and enabled state to a button while passing every press unchanged to the listener.
 */
package ui.utils.swing.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;

/**
 * An action that forwards all actions to the specified listener.
 */
class ListenerForwardingAction extends AbstractAction
{
   final ActionListener listener;
   final ListEditorPanel owner;


   ListenerForwardingAction(ListEditorPanel owner, ActionListener listener)
   {
      super();
      this.owner = owner;
      this.listener = listener;
   }


   @Override
   public void actionPerformed(ActionEvent ev)
   {
      // The event carries this action's ACTION_COMMAND_KEY value, which ToolbarCommandListener
      // switches on.
      listener.actionPerformed(ev);
   }
}
