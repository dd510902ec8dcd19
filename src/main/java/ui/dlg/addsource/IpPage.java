/*
 * Wizard page for configurable IP files: the chooser panel is kept in wizard.ipChooser, and this
 * page listens on it for changes.
 */
package ui.dlg.addsource;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.utils.swing.MessageDialogs;

@SuppressWarnings("serial")
class IpPage extends SourcePageBase {

    IpPage(final AddSourcesWizard wizard, final String title, final String description, final HResource icon) {
        super(wizard, title, description, icon);
    }

    @Override
    public JComponent createWizardContent() {
        wizard.ipChooser = new SourceChooserPanel(wizard, wizard.m_project, AddSourceType.IP);
        wizard.ipChooser.addChangeListener(this);       // listens on panel
        return wizard.ipChooser;
    }

    /**
     * Fails on an empty table, showing a message only when dialogs are allowed. Otherwise it
     * returns validateIPs, which is called without the suppress flag. checkAll passes a null
     * project.
     */
    public boolean checkIpFile(final boolean suppressDialogs, final Project project) {
        if (wizard.ipChooser.getFileCount() == 0) {
            if (!suppressDialogs) {
                MessageDialogs.showMessage(wizard, "Please specify a valid configurable IP file to add to your project.", "Specify Configurable IP File", JOptionPane.ERROR_MESSAGE);
            }
            return false;
        }
        return wizard.ipChooser.validateIPs(wizard.project.getTopLevelFrame(), project);
    }

    @Override
    public boolean checkAll(final boolean suppressDialogs) {
        return checkIpFile(suppressDialogs, null);
    }
}
