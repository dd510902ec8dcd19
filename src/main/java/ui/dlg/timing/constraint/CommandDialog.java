package ui.dlg.timing.constraint;

import ui.dlg.common.CommandPanel;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.label.HLabel;

/** A command panel that shows constraint commands. */

public class CommandDialog extends CommandPanel
{
    
    /**
     * Sets the command to the value of text.
     * 
     * @param text The SDC command
     */
    
    @Override
    public void setCommand (String text)
    {
       super.setCommand (text);

       // Don't truncate the string if it's long in the command box.
       if (text.length() > 91)
       {
           getTextField().setResource ((HResource) null);
       }
       else
       {
           getTextField().setResource (RdiResource.CommandLinePanel_COMMAND);
       }

       // Fix up the tool tip to include the full command.
       HLabel label = (HLabel) getTextField().getLabelForComponent();
       // The tool tip reads "<label description>: <full command>", so the whole command can be
       // read even when the field is narrow.
       getTextField().setToolTipText (HResourceUtils.getDescription (label.getResource()) + ": " + text);
    }
    
}
