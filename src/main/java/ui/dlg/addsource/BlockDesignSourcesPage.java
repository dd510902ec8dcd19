/*
 * Supplies the wizard page for adding existing block design files. It builds a SourceChooserPanel,
 * stores it in wizard.blockDesignChooser and listens on it, then validates the chosen files on
 * demand. Validation rejects three cases: a file whose name is already a design file in the
 * project, an empty file list, or pending files left in the panel.
 */
package ui.dlg.addsource;

import java.io.File;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ui.frmwork.resource.HResource;
import ui.utils.swing.MessageDialogs;

@SuppressWarnings("serial")
class BlockDesignSourcesPage extends SourcePageBase {

    BlockDesignSourcesPage(final AddSourcesWizard wizard, final String title, final String description, final HResource icon) {
        super(wizard, title, description, icon);
    }

    @Override
    public JComponent createWizardContent() {
        // The panel must be stored on the wizard before checkAll runs, because checkAll reads
        // wizard.blockDesignChooser.
        wizard.blockDesignChooser = new SourceChooserPanel(wizard, wizard.m_project, AddSourceType.BLOCK_DIAGRAM_SOURCES);
        wizard.blockDesignChooser.addChangeListener(this);       // listens on panel
        return wizard.blockDesignChooser;
    }

    @Override
    public boolean checkAll(final boolean suppressDialogs) {
        // Verify that no block design of the same name is already in the project
        if (!suppressDialogs) {
            for (final File file : wizard.blockDesignChooser.getAllFiles()) {
                final String blockDiagramName = file.getName();
                if (wizard.m_project.getDesignMgr().containsDesignFile(blockDiagramName)) {
                    MessageDialogs.showMessage(this,
                            "A block design named '" + blockDiagramName + "' already exists in this project. Please choose a different file.",
                            "Add Existing Block Design Sources",
                            JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
        }
        // Then validate the panel's file table
        if (wizard.blockDesignChooser.getFileCount() == 0) {
            if (!suppressDialogs) {
                MessageDialogs.showMessage(wizard, "Please specify a valid source file and/or directory to add to your project.", "Specify Source File and/or Directory", JOptionPane.ERROR_MESSAGE);
            }
            return false;
        }
        return wizard.blockDesignChooser.checkNoPendingFiles(wizard, suppressDialogs);
    }

}
