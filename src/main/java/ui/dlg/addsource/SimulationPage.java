/*
 * Wizard page for simulation sources. It creates the chooser that the wizard uses on close and
 * decides whether the page passes: an untouched page passes, a pending make-active change passes
 * without files, and otherwise at least one file must be listed with none pending.
 */
package ui.dlg.addsource;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ui.data.design.DesignGroup;
import ui.frmwork.resource.HResource;
import ui.utils.swing.MessageDialogs;

public class SimulationPage extends SourcePageBase {
    final AddSourcesWizard wizard;

    SimulationPage( AddSourcesWizard contextWizard, String s, String description, HResource hResource) {
        super(contextWizard, s, description, hResource);
        wizard = contextWizard;
    }

    @Override
    public JComponent createWizardContent() {
        // Kept on the wizard so close() can start the simulation add task and remove this page as
        // a listener.
        wizard.simulationChooser = new SourceChooserPanel(wizard, wizard.m_project, AddSourceType.SIMULATION_SOURCES);
        wizard.simulationChooser.addChangeListener(this);
        return wizard.simulationChooser;
    }

    @Override
    public boolean checkAll( boolean isExpectBlankPage) {
        //allow no list selection if no files specified
        DesignGroup selectedSet = wizard.simulationChooser.getSelectedSimSet();
        if (selectedSet == null && wizard.simulationChooser.getFileCount() == 0) {
            return true;
        }
        //special case, if made active but the state has still not been satisfied for make active
        if (selectedSet != null && wizard.m_project != null && selectedSet.equals(wizard.m_project.getActiveSimSetDesign()) != wizard.simulationChooser.isMakeActiveSatisfied()) {
            return true;
        }
        // Reached with a chosen set. Zero files fails here, and the error dialog is suppressed
        // when a blank page is expected.
        if (wizard.simulationChooser.getFileCount() == 0) {
            if (!isExpectBlankPage) {
                MessageDialogs.showTypedMessage(wizard, "Please specify a valid source file and/or directory to add to your project.", "Specify Source File and/or Directory", JOptionPane.ERROR_MESSAGE);
            }
            return false;
        }
        return wizard.simulationChooser.checkNoPendingFiles(wizard, isExpectBlankPage);
    }
}
