/*
 * Works on source files that have output products. These are either one fixed file given at
 * construction or, when none was given, every selected source file whose getCompositeFile is
 * non-null. getCompositeFiles builds the same list for canRun and for run, and run passes that
 * list with the generate flag to SimpleOutputProductDialog. The handler name follows the flag, so
 * a generating instance and a resetting instance register under different names.
 */
package ui.views.commands;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.data.ObjectType;
import ui.data.design.SourceFile;
import ui.data.design.SrcFileType;
import ui.dlg.addsource.SimpleOutputProductDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * Generates, or resets, the output products of the selected composite source files (IP, block
 * designs ...).
 */
public class ManageCompositeTargetsCommand extends ViewCommand {

    /** true to generate the targets, false to reset them */
    private final boolean m_generate;

    /** A fixed file to act on; null to act on the selected files */
    private final SourceFile m_file;

    public ManageCompositeTargetsCommand(ViewContext2 context, boolean generate) {
        this(context, null, generate);
    }

    /**
     * A command that acts on the given file (the block design of a window) instead of the
     * selection.
     */
    public ManageCompositeTargetsCommand(ViewContext2 context, SourceFile file, boolean generate) {
        super(context);
        m_file = file;
        m_generate = generate;
    }

    @Override
    public boolean canShow() {
        return !isProjectBusy();
    }

    @Override
    protected boolean canRun() {
        // With a fixed file this is always true; otherwise at least one selected source file must
        // have a composite file.
        return !getCompositeFiles().isEmpty();
    }

    @Override
    protected void run() {
        ArrayList files = getCompositeFiles();
        if (files.isEmpty() || !wp.checkReadOnlyProject()) {
            return;
        }
        // BD and IP sources cannot be regenerated together: a mixed selection gets only a message
        if (m_generate && SrcFileType.containsType(files, SrcFileType.getBlockDesigns()) && SrcFileType.containsType(files, SrcFileType.getIp())) {
            // Only generation is refused this way: when m_generate is false, a mixed list reaches
            // the dialog unchanged.
            String msg = "Selection contains mixed run types. Please select either Block Designs or IP for regeneration.";
            MessageDialogs.showTypedMessage(wp.getTopLevelFrame(), msg, "Regenerate Output products", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        new SimpleOutputProductDialog(wp, files, m_generate, false).showDialog();
    }

    @Override
    public String getHandlerName() {
        return m_generate ? "GenerateCompositeFile" : "ResetCompositeFile";
    }

    /** The selected source files that have output products */
    private ArrayList getCompositeFiles() {
        ArrayList files = new ArrayList();
        // A fixed file is returned as is, with no check of its composite file and no look at the
        // selection.
        if (m_file != null) {
            files.add(m_file);
            return files;
        }
        // Example: three selected source files, only one with a composite file, give a one-element
        // list, and canRun is true.
        for (Object o : getSelection().findObjects(ObjectType.SRC_FILE)) {
            if (((SourceFile) o).getCompositeFile() != null) {
                files.add(o);
            }
        }
        return files;
    }
}
