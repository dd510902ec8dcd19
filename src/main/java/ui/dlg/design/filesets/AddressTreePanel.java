/*
 * Makes sure a file set exists for a file type. The type name is mapped to a constraint format
 * when it names one, and a set of the matching kind is created under a free name derived from a
 * default base. Success is judged afterwards by looking the name up.
 */
package ui.dlg.design.filesets;

import javax.swing.JOptionPane;

import ui.cmd.DesignCommands;
import ui.data.design.ConstraintSetType;
import ui.data.design.DesignIndex;
import ui.project.Project;
import ui.utils.swing.MessageDialogs;

/**
 * Creates the file set that files of a given type go into when the project has none: a
 * constraint set of that format for a constraint file type, else a source set.
 */
public class AddressTreePanel {

    /**
     * Creates the set under the first free default name. Returns false, after telling the user
     * under the given title, when no set of that name exists afterwards.
     */
    public static boolean createDesignGroup(Project project, String fileType, String title) {
        DesignIndex index = project.getDesignMgr();
        // fromName yields null for any type that is not a constraint format, and that choice
        // selects the source-set branch.
        ConstraintSetType constraintType = ConstraintSetType.fromName(fileType);
        String name;
        if (constraintType != null) {
            // findFileSetName turns the base name into the first name not yet taken, so an
            // existing set of that name is never overwritten.
            name = index.findFileSetName("constrs_1");
            DesignCommands.createConstraintSet(project, name, constraintType.getID());
        } else {
            name = index.findFileSetName("sources_1");
            DesignCommands.createSrcSet(project, name);
        }
        // The command's outcome is checked by looking the name up in the index, because neither
        // create command returns a result here.
        if (index.getFileSet(name) == null) {
            MessageDialogs.showMessageDialog(null, "The file set '" + name + "' could not be created.", title,
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }
}
