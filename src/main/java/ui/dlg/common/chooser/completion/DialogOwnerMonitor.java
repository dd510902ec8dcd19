/*
 * Adds a file-name check in front of the overwrite and writability checks it inherits. When
 * environment utilities are present, the first selected file's name is validated, and any
 * rejection is reported in an error dialog owned by the given component with the validator's
 * message; otherwise the inherited checks decide.
 */
package ui.dlg.common.chooser.completion;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;

import ui.frmwork.validation.NameValidator;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;

public class DialogOwnerMonitor extends OverwriteConfirmer
{
    private Component parentComponent;
    
    public DialogOwnerMonitor(Component parentComponent)
    {
        this.parentComponent = parentComponent;
    }
    
    @Override
    public boolean validate(File[] files)
    {
        // Only the first element is examined; an empty array would throw here.
        File outputFile = files[0];
        if (outputFile != null)
        {
            // check the file name for illegal characters
            StringBuffer SB = new StringBuffer();
            boolean ok = true;
            if (HSystem.hasEnvUtils())
            {
                ok = NameValidator.isValidName(outputFile.getName(), SB);
                if (!ok)
                {
                    MessageDialogs.showMessageDialog(parentComponent,
                                                     SB,
                                                     "Illegal File Name",
                                                     JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
        }
        
        return super.validate(files);
    }
}
