/*
 * Sets the panel's command and gives its text field a tooltip made of the description of the field
 * label's resource, a colon, and the full command text.
 */
package ui.dlg.find;

import ui.dlg.common.CommandPanel;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.label.HLabel;

public class CommandTooltipPanel extends CommandPanel
{    
    @Override
    public void setCommand(String command)
    {    
        super.setCommand(command);
        
        // Commands longer than 91 characters clear the field's resource, and shorter ones use the
        // command-line resource; the tooltip is built after this branch.
        if(command.length() > 91) {
            getTextField().setResource((HResource)null);
        } else {
            getTextField().setResource(RdiResource.CommandLinePanel_COMMAND);
        }

        HLabel panel = (HLabel)getTextField().getLabelForComponent();
        getTextField().setToolTipText(HResourceUtils.getDescription(panel.getResource())+": "+command);
    }              

}
