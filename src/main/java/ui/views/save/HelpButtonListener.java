/*
 * Opens help for the banner's current task when the help button is pressed, passing the event, the
 * button and the task caption to the shared component factory.
 */
package ui.views.save;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.help.AppEnvironment;
import ui.utils.help.ComponentFactory;
import ui.utils.swing.button.ResourceJideButton;

class HelpButtonListener implements ActionListener
{
  final ResourceJideButton button;
  final TaskBanner owner;

  HelpButtonListener(TaskBanner owner, ResourceJideButton helpButton1)
  {
    this.owner = owner;
    this.button = helpButton1;
  }

  /** {@inheritDoc} */
  @Override
  public void actionPerformed(ActionEvent e)
  {
    ComponentFactory.getInstance().showHelp(e, button, owner.viewMode.getCaption(),
        AppEnvironment.ENV);
  }
}
