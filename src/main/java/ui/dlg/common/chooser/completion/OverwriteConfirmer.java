/*
 * Default completion check that accepts the first selected file when it may be written: outside a
 * session an existing file needs the user's confirmation, and otherwise the parent directory must
 * be writable. Each rejection is explained in a dialog parented to the chooser dialogs' shared
 * parent, and false is returned so the user can choose again.
 */
package ui.dlg.common.chooser.completion;

import java.io.File;

import javax.swing.JOptionPane;

import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;

public class OverwriteConfirmer implements ChooserRequest
{
    @Override
    public boolean validate(File[] files)
    {
        // Only the first element matters; the array must not be empty.
        File outputFile = files[0];
        // No file chosen means nothing to check, so completion is allowed.
        if (outputFile == null)
            return true;

        boolean result = true;
        // An existing file outside a session needs confirmation. Only OK confirms, and
        // any other answer returns to the chooser. After confirmation the file itself must still
        // be writable.
        if (!FileChooserDialogs.sessionActive && outputFile.exists()) 
        {
            String s = "The file '" + HFileUtils.getCanonicalPath(outputFile, false) + "' already exists.\n" +
                   "OK to overwrite?";
            // Unless confirmed, return to the file chooser
            if (MessageDialogs.showTypedOptionDialog(FileChooserDialogs.dialogParent,
                        s,
                        "Confirm Overwrite",
                        JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
                result = false;
            else 
            {
                if (!HFileUtils.isWritable(outputFile)) 
                {
                    s = "The file '" + HFileUtils.getCanonicalPath(outputFile, false) + "' is not writable. Please choose another file.";
                    MessageDialogs.showTypedMessage(FileChooserDialogs.dialogParent,
                                                    s,
                                                    "File Not Writable",
                                                    JOptionPane.ERROR_MESSAGE);
                    result = false;
                }
            }
        }
        else 
        {
            // Reached for new files, and for existing files while a session is active; here the
            // parent directory decides, and a bare name with no parent skips the test and is
            // accepted.
            if (outputFile.getParentFile() != null) 
            {
                if (!HFileUtils.isWritable(outputFile.getParentFile())) 
                {
                    String s = "The file '" + HFileUtils.getCanonicalPath(outputFile, false) + 
                          "' is not writable. Please choose another file or directory.";
                    MessageDialogs.showTypedMessage(FileChooserDialogs.dialogParent,
                                                    s,
                                                    "File Not Writable",
                                                    JOptionPane.ERROR_MESSAGE);
                    result = false;
                }
            }
        }

        // result starts true and only a failed check clears it, so falling through every branch
        // accepts.
        return result;
    }
}
