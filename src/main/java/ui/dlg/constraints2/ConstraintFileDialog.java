package ui.dlg.constraints2;

import java.awt.Component;
import java.io.File;

import ui.data.design.ConstraintSetType;
import ui.dlg.common.HFileView;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.file.HFileUtils;
import ui.views.ViewContext2;

/**
 * Chooser for one existing constraint file of a constraint set's format (XDC or UCF), opened in a
 * start directory.
 */
public class ConstraintFileDialog {

    private final Component parent;
    private final File directory;
    private final ConstraintSetType setType;
    private String selectedPath;

    public ConstraintFileDialog(ViewContext2 view, File directory, ConstraintSetType setType) {
        this(view.getTopLevelFrame(), directory, setType);
    }

    public ConstraintFileDialog(Component parent, File directory, ConstraintSetType setType) {
        this.parent = parent;
        this.directory = directory;
        this.setType = setType;
    }

    /** Shows the chooser; a cancelled chooser leaves no path selected. */
    public void showDialog() {
        boolean ucf = setType != null && setType.isUcf();
        String[] extensions = ucf ? HFileView.getUcfExtensions() : HFileView.getXdcExtensions();
        String description = ucf ? "UCF Constraint Files" : "XDC Constraint Files";
        selectedPath = FileChooserDialogs.chooseFile(parent, "Add Constraint File", extensions, description,
                directory != null ? directory.getPath() : null, false);
    }

    /** The chosen file, in canonical form when asked, or null when none was chosen. */
    public String getSelectedPath(boolean canonical) {
        if (selectedPath == null) {
            return null;
        }
        return canonical ? HFileUtils.getCanonicalPath(selectedPath) : selectedPath;
    }
}
