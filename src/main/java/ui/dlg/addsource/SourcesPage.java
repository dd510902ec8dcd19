/*
 * Wizard page for design sources: the chooser panel goes into wizard.gateSources with this page
 * listening on it, and checkAll validates its files.
 */
package ui.dlg.addsource;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ui.data.device.Arch;
import ui.dlg.export.ConfirmationDialogs;
import ui.frmwork.resource.HResource;
import ui.utils.swing.MessageDialogs;

@SuppressWarnings("serial")
class SourcesPage extends SourcePageBase {
    
    SourcesPage(final AddSourcesWizard wizard, final String title, final String description, final HResource icon) {
        super(wizard, title, description, icon);
    }

    @Override
    public JComponent createWizardContent() {
        wizard.gateSources = new SourceChooserPanel(wizard, wizard.m_project, AddSourceType.SOURCES);
        wizard.gateSources.addChangeListener(this);       // listens on panel
        return wizard.gateSources;
    }

    @Override
    public boolean checkAll(final boolean suppressDialogs) {
        // An empty table fails first, with a message shown only when dialogs are allowed.
        if (wizard.gateSources.getFileCount() == 0) {
            if (!suppressDialogs) {
                MessageDialogs.showMessage(wizard, "Please specify a valid source file and/or directory to add to your project.", "Specify Source File and/or Directory", JOptionPane.ERROR_MESSAGE);
            }
            return false;
        }
        // check incompatibles
        final Arch arch = wizard.m_project.getDefaultArch();
        // Next the files go through checkNgcFiles against the project's default arch, which is
        // called whatever suppressDialogs is. The && short-circuits, so the pending-file check
        // runs only if checkNgcFiles passes.
        return ConfirmationDialogs.checkNgcFiles(this, "Add Sources", wizard.gateSources.getAllFiles(), arch) &&
               wizard.gateSources.checkNoPendingFiles(wizard, suppressDialogs);
    }
}
