/*
 * Action that turns an action event into one simulated mouse click on the given button and hands
 * it to the panel's static simulateClick.
 */
package ui.dlg.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import ui.utils.swing.button.ResourceButton;

class SimulatedClickAction implements ActionListener {

  final ResourceButton component;

  final AbstractConstraintPanel dialog;
  
  SimulatedClickAction(AbstractConstraintPanel dialog, ResourceButton component) {
    this.dialog=dialog;
    this.component = component;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The click sits at the button's bottom-right corner (x = width, y = height), with time 0, no
    // modifiers, a click count of 1 and no popup trigger.
    MouseEvent mouse = new MouseEvent(component,MouseEvent.MOUSE_CLICKED,0,0,component.getWidth(),component.getHeight(),1,false);
    AbstractConstraintPanel.simulateClick(dialog,  mouse);
  }
  
}
