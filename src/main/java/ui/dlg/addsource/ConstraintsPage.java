package ui.dlg.addsource;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ui.dlg.constraints2.ConstraintsChooserPanel;
import ui.resource.ResourceStrings;
import ui.utils.swing.MessageDialogs;

class ConstraintsPage extends SourcePageBase {
    final AddSourcesWizard wizard;

    ConstraintsPage( AddSourcesWizard contextWizard) {
        super(contextWizard, "Add or Create Constraints", "Specify or create constraint files for physical and timing constraint to add to your project.", ResourceStrings.AddSrcWizard_SPECIFY_OR_CREATE_CONSTRAINT_FILES);
        wizard = contextWizard;
    }

    @Override
    public JComponent createWizardContent() {
        wizard.constraintsChooser = new ConstraintsChooserPanel(wizard.project, wizard);
        wizard.constraintsChooser.addChangeListener(this);
        return wizard.constraintsChooser;
    }

    /**
     * With an empty table and no blank page expected, the user is asked. Choosing Yes keeps
     * the wizard on this page. Otherwise the page passes only if validation succeeds and, unless
     * the table is empty or a blank page is expected, at least one file is listed.
     */
    @Override
    public boolean checkAll( boolean isExpectBlankPage) {
        // stay on the page if the user chooses to specify a constraints file
        if (wizard.constraintsChooser.getTable().getRowCount() == 0 && !isExpectBlankPage) {
            if (JOptionPane.YES_OPTION == MessageDialogs.showTypedOptionDialog(wizard, "No valid constraints files are specified. Would you like to specify a constraint file to add to your project?", "Specify Constraints File", JOptionPane.YES_NO_OPTION)) {
                return false;
            }
        }
        return wizard.constraintsChooser.validateFiles(isExpectBlankPage) && (isExpectBlankPage || wizard.constraintsChooser.getTable().getRowCount() == 0 || !wizard.constraintsChooser.getFiles(false).isEmpty());
    }
}
