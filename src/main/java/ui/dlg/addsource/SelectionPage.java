package ui.dlg.addsource;

import com.jidesoft.swing.JideBoxLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import ui.utils.jide.wizard.WelcomePage;
import ui.utils.swing.radio.ResourceRadioButton;

/**
 * The Welcome page providing radio button options for the kind of sources to add.
 */
@SuppressWarnings("serial")
class SelectionPage extends WelcomePage {

    final AddSourcesWizard wizard;

    public SelectionPage(final AddSourcesWizard wizard) {
        super("Add Sources", "This guides you through the process of adding and creating sources for your project", AddSourcesWizard.wizardLogo);
        this.wizard = wizard;
    }

    @Override
    protected void initContentPane() {
        super.initContentPane();
        final JPanel panel = new JPanel();
        panel.setLayout(new JideBoxLayout(panel, BoxLayout.Y_AXIS));
        AddSourcesWizard.setupPanel(panel);

        // Add listeners for events
        wizard.selectionListener = new SelectionPageListener(this);

        // Add constraints option
        wizard.constraintsButton = wizard.createOptionButton("Add or Create Constraints", AddSourcesWizard.constraintsDescription, 'C', false);
        panel.add(Box.createVerticalStrut(6));
        panel.add(wizard.constraintsButton);

        // canCreateSources picks both the header and its description, so the two always agree.
        final String designSourceHeader = wizard.m_project.canCreateSources() ?  "Add or Create Design Sources" : "Add Design Sources";
        wizard.designSourcesButton = wizard.createOptionButton(designSourceHeader, wizard.m_project.canCreateSources() ?  AddSourcesWizard.createDesignSourcesDescription : AddSourcesWizard.addDesignSourcesDescription, 'A', true);
        panel.add(Box.createVerticalStrut(6));
        panel.add(wizard.designSourcesButton);

        // Add create simulation panel
        wizard.simulationSourcesButton = wizard.createOptionButton("Add or Create Simulation Sources", AddSourcesWizard.simulationSourcesDescription, 'S', false);
        panel.add(Box.createVerticalStrut(6));
        panel.add(wizard.simulationSourcesButton);

        // Add reconfigurable logic option
        wizard.reconfigSourcesButton = wizard.createOptionButton("Add Reconfigurable Logic Sources", AddSourcesWizard.reconfigSourcesDescription, 'L', false);
        // only shown when reconfigurable logic is enabled
        if (wizard.reconfigEnabled) {
            panel.add(Box.createVerticalStrut(6));
            panel.add(wizard.reconfigSourcesButton);
        }
        
        // Set initial state if no previous state known
        if (!selectCurrentKind()) {
            // Restoring by text means renaming a button label loses the remembered choice.
            if (wizard.reconfigSourcesButton.getText().equals(AddSourcesWizard.lastSelection)) {
                wizard.reconfigSourcesButton.setSelected(true);
            } else if (wizard.simulationSourcesButton.getText().equals(AddSourcesWizard.lastSelection)) {
                wizard.simulationSourcesButton.setSelected(true);
            } else if (wizard.constraintsButton.getText().equals(AddSourcesWizard.lastSelection)) {
                wizard.constraintsButton.setSelected(true);
            } else {
                wizard.designSourcesButton.setSelected(true);
            }
        }
        addComponent(panel);
    }

    /**
     * Returns false for bd and ip, which have no button here, so those fall back to the last
     * selection.
     */
    private boolean selectCurrentKind() {
        ResourceRadioButton kindToSelect = null;
        if (wizard.initialCategory != null) {
            switch (wizard.initialCategory) {
                case design:
                    kindToSelect = wizard.designSourcesButton;
                    break;
                case constraint:
                    kindToSelect = wizard.constraintsButton;
                    break;
                case reconfig:
                    kindToSelect = wizard.reconfigSourcesButton;
                    break;
                case simulation:
                    kindToSelect = wizard.simulationSourcesButton;
                    break;
                case bd:
                case ip:
                    break;
            }
        }
        if (kindToSelect != null) {
            kindToSelect.setSelected(true);
        }
        return kindToSelect != null;
    }

    @Override
    public void setupWizardButtons() {
        super.setupWizardButtons();
        wizard.initWizardButtons();
        // Called after the button reset so the Next target follows the currently selected option.
        updateNextPage();
    }

    /**
     * Also records the choice in the static lastSelection, so it carries across wizard instances.
     */
    public void updateNextPage() {
        if (wizard.designSourcesButton != null && wizard.designSourcesButton.isSelected()) {
            wizard.setNextPage(wizard.designSourcesPage);
            AddSourcesWizard.lastSelection = wizard.designSourcesButton.getText();
        } else if (wizard.constraintsButton != null && wizard.constraintsButton.isSelected()) {
            wizard.setNextPage(wizard.constraintsPage);
            AddSourcesWizard.lastSelection = wizard.constraintsButton.getText();
        } else if (wizard.simulationSourcesButton != null && wizard.simulationSourcesButton.isSelected()) {
            wizard.setNextPage(wizard.simulationSourcesPage);
            AddSourcesWizard.lastSelection = wizard.simulationSourcesButton.getText();
        } else if (wizard.reconfigSourcesButton != null && wizard.reconfigSourcesButton.isSelected()) {
            wizard.setNextPage(wizard.reconfigSourcesPage);
            AddSourcesWizard.lastSelection = wizard.reconfigSourcesButton.getText();
        }
    }

}
