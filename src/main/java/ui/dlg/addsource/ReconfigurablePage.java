/*
 * Wizard page for reconfigurable-logic sources. It creates the chooser panel that the wizard later
 * turns into an add task, and it checks that the chooser lists files with none pending.
 */
package ui.dlg.addsource;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ui.frmwork.resource.HResource;
import ui.utils.swing.MessageDialogs;

class ReconfigurablePage extends SourcePageBase {
    final AddSourcesWizard wizard;

    ReconfigurablePage( AddSourcesWizard contextWizard, String s, String description, HResource hResource) {
        super(contextWizard, s, description, hResource);
        wizard = contextWizard;
    }

    @Override
    public JComponent createWizardContent() {
        // Stored on the wizard so close() can build the reconfigurable add task and remove this
        // page as a listener.
        wizard.reconfigChooser = new SourceChooserPanel(wizard, wizard.m_project, AddSourceType.RECONFIG);
        wizard.reconfigChooser.addChangeListener(this);
        return wizard.reconfigChooser;
    }

    @Override
    public boolean checkAll( boolean isExpectBlankPage) {
        // An empty file list always fails the check; the error dialog appears only when a blank
        // page is not expected.
        if (wizard.reconfigChooser.getFileCount() == 0) {
            if (!isExpectBlankPage) {
                MessageDialogs.showTypedMessage(wizard, "Please specify a valid source file and/or directory to add to your project.", "Specify Source File and/or Directory", JOptionPane.ERROR_MESSAGE);
            }
            return false;
        }
        // With at least one file listed, the result depends on the chooser's check for pending
        // files.
        return wizard.reconfigChooser.checkNoPendingFiles(wizard, isExpectBlankPage);

    }
}
