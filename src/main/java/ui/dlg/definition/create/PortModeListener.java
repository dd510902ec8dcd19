/*
 * Keeps EditPortDialog's enablement text area enabled only while Mandatory is selected and repacks
 * the dialog on each click. Choosing Optional clears the port's basic enablement expression at
 * once, not when OK is pressed.
 */
package ui.dlg.definition.create;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PortModeListener implements ActionListener
{
    final EditPortDialog dialog;
    
    PortModeListener(EditPortDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        dialog.enablementField.setEnabled(dialog.mandatoryButton.isSelected());
        
        if(dialog.optionalButton.isSelected())
            dialog.port.setEnablementBasicExpr("");
        
        dialog.pack();
    }

}
