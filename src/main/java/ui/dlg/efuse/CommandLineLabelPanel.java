/*
 * Sets the command text, drops the field's resource for long commands, and puts the full command
 * in the tooltip.
 */
package ui.dlg.efuse;

import ui.dlg.common.CommandPanel;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.label.HLabel;

public class CommandLineLabelPanel extends CommandPanel {
	@Override
	public void setCommand(String command) {
		super.setCommand(command);
		// Over 91 characters clears the resource; a null command throws here, after
		// super.setCommand has run.
		if(command.length()>91) {
			getTextField().setResource((HResource)null);
		} else {
			getTextField().setResource(RdiResource.CommandLinePanel_COMMAND);
		}
		HLabel label=(HLabel)getTextField().getLabelForComponent();
		getTextField().setToolTipText(HResourceUtils.getDescription(label.getResource())+": "+command);
	}

}
