/*
 * Command panel for the export dialog. On each command update it also labels the text field with
 * its resource and sets the tooltip to that resource's description, then ": ", then the command.
 */
package ui.dlg.export;

import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.label.HLabel;

public class CommandPanel extends ui.dlg.common.CommandPanel {

  @Override
  public void setCommand(String command) {
    super.setCommand(command);
    getTextField().setResource(RdiResource.CommandLinePanel_COMMAND);
    HLabel labelForComponent = (HLabel) getTextField().getLabelForComponent();
    getTextField().setToolTipText(HResourceUtils.getDescription(labelForComponent.getResource()) + ": " + command);
  }

}
