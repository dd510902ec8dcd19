/*
 * Each time the interface dialog's window gains focus, selects all of the name field's text and
 * requests focus for it, so typing replaces the suggestion. Losing focus does nothing.
 */
package ui.views.blockdesign;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class InterfaceDialogFocusListener implements WindowFocusListener
{
  final CreateInterfaceDialog owner;
  
  InterfaceDialogFocusListener(CreateInterfaceDialog owner)
  {
    this.owner = owner;
  }
  
  public void windowGainedFocus(WindowEvent e)
  { 
    owner.nameField.selectAll(); 
    owner.nameField.requestFocus();
  }
  
  public void windowLostFocus(WindowEvent e){}
}
