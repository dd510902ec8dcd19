/*
 * Lets the user pick a .tcl preset file, applies it to a module's customizer and reports failures
 * in an error dialog. It remembers the last file it tried to apply, which getPresetName later
 * resolves to a name; applyToModel is a separate refresh step.
 */
package ui.data.coregen.editor;

import java.io.File;

import ui.customizerjni.HACGCJModel;
import ui.data.common.collections.StringVector;
import ui.data.coregen.CoreGenModule;
import ui.dlg.common.BaseDialog;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.ip.ErrorsDialog;

public class UserPresetLoader
{
    private String presetFile;

    public boolean loadPreset(CoreGenModule mod, BaseDialog dialog)
    {
        String fileName = FileChooserDialogs.chooseFile(dialog, "", 
        		TextWrapUtil.createFileFilters("tcl", "Preset Tcl Files (*.tcl)"),
                "", false);

        // A null or empty name means no file was chosen, so false is returned without any dialog.
        if (fileName != null && !fileName.isEmpty())
        {
            File f = new File(fileName);

            if (!f.exists())
            {
                StringVector err = new StringVector();
                err.pushBack("File not found");

                ErrorsDialog dlg = new ErrorsDialog(dialog, err, "applying a User Preset " + fileName + " to");
                dlg.setCheckBackgroundProgressBar(false);
                dlg.showDialog();

                return false;
            }

            // The path is recorded before applying, so a file that fails to apply is still what
            // getPresetName will look up.
            presetFile = fileName;
            String errMsg = mod.getCustomizer().applyUserPreset(fileName);

            // Any non-empty message counts as failure; its text is not shown, only a generic
            // error.
            if (errMsg != null && !errMsg.isEmpty())
            {
                StringVector err = new StringVector();
                err.pushBack("Not a Valid Preset");

                ErrorsDialog dlg = new ErrorsDialog(dialog, err, "applying a User Preset " + presetFile + " to ");
                dlg.setCheckBackgroundProgressBar(false);
                dlg.showDialog();

                return false;
            }

            return true;
        }

        return false;
    }

    public String getPresetName(CoreGenModule mod)
    {
        return mod.getCustomizer().getPresetName(presetFile);
    }

    public void applyToModel(HACGCJModel model)
    {
        model.refresh();
    }
}
