/*
 * Wizard page for hardware sources. It builds the chooser panel and stores it in
 * wizard.hardwareChooser, with this page as its change listener. The check fails on an empty file
 * table, showing a message unless dialogs are suppressed; otherwise it returns the panel's
 * pending-file check.
 */
package ui.dlg.addsource;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ui.frmwork.resource.HResource;
import ui.utils.swing.MessageDialogs;

@SuppressWarnings("serial")
class HardwareSourcesPage extends SourcePageBase {
    
    HardwareSourcesPage(final AddSourcesWizard wizard, final String title, final String description, final HResource icon) {
        super(wizard, title, description, icon);
    }

    @Override
    public JComponent createWizardContent() {
        wizard.hardwareChooser = new SourceChooserPanel(wizard, wizard.m_project, AddSourceType.HARDWARE_SOURCES);
        wizard.hardwareChooser.addChangeListener(this);       // listens on panel
        return wizard.hardwareChooser;
    }

    @Override
    public boolean checkAll(final boolean suppressDialogs) {
        if (wizard.hardwareChooser.getFileCount() == 0) {
            if (!suppressDialogs) {
                MessageDialogs.showMessage(wizard, "Please specify a valid source file and/or directory to add to your project.", "Specify Source File and/or Directory", JOptionPane.ERROR_MESSAGE);
            }
            return false;
        }
        return wizard.hardwareChooser.checkNoPendingFiles(wizard, suppressDialogs);
    }
}
