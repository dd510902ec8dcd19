/*
 * Welcome page of the Add Sources wizard. It builds a column of radio buttons for constraints,
 * design and simulation sources, plus reconfigurable logic sources when the wizard allows them. It
 * keeps the wizard's next page in step with the selected button. The buttons are stored on the
 * wizard, so other pages such as the summary can read which kind was chosen. The initial selection
 * comes first from the wizard's sourceType, then from the static AddSourcesWizard.lastSelection
 * text, and otherwise defaults to design. Each updateNextPage call records the chosen button's
 * text back into lastSelection.
 */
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
        super("Add Sources", "This guides you through the process of adding and creating sources for your project", AddSourcesWizard.DESCRIPTION_RESOURCE);
        this.wizard = wizard;
    }

    @Override
    protected void initContentPane() {
        super.initContentPane();
        final JPanel panel = new JPanel();
        panel.setLayout(new JideBoxLayout(panel, BoxLayout.Y_AXIS));
        AddSourcesWizard.styleWizardPanel(panel);

        // Add listeners for events
        wizard.changeListener = new SelectionPageListener(this);

        // Add constraints option
        wizard.constraintsRadio = wizard.createRadioButton("Add or Create Constraints", AddSourcesWizard.CONSTRAINTS_RESOURCE, 'C', false);
        panel.add(Box.createVerticalStrut(6));
        panel.add(wizard.constraintsRadio);

        // RTL designs get the "Add or Create" header and DESIGN_RESOURCE_CREATE. Other projects
        // get the add-only header and DESIGN_RESOURCE.
        final String designSourceHeader = wizard.m_project.isRtlDesign() ?  "Add or Create Design Sources" : "Add Design Sources";
        wizard.gateRadio = wizard.createRadioButton(designSourceHeader, wizard.m_project.isRtlDesign() ?  AddSourcesWizard.DESIGN_RESOURCE_CREATE : AddSourcesWizard.DESIGN_RESOURCE, 'A', true);
        panel.add(Box.createVerticalStrut(6));
        panel.add(wizard.gateRadio);

        // Add create simulation panel
        wizard.simulationRadio = wizard.createRadioButton("Add or Create Simulation Sources", AddSourcesWizard.SIMULATION_RESOURCE, 'S', false);
        panel.add(Box.createVerticalStrut(6));
        panel.add(wizard.simulationRadio);

        // Add reconfigurable logic option
        wizard.reconfigRadio = wizard.createRadioButton("Add Reconfigurable Logic Sources", AddSourcesWizard.RECONFIG_RESOURCE, 'L', false);
        // only shown when reconfigurable logic is enabled
        if (wizard.ngcAvailable) {
            // The reconfig button is always created, but it is only placed on the panel when
            // ngcAvailable is true.
            panel.add(Box.createVerticalStrut(6));
            panel.add(wizard.reconfigRadio);
        }
        
        // Set initial state if no previous state known
        if (!selectCurrentKind()) {
            // The fallback order is reconfig, simulation, then constraints, matched by exact text
            // against lastSelection. No match, including a null lastSelection, selects the design
            // button.
            if (wizard.reconfigRadio.getText().equals(AddSourcesWizard.lastSelection)) {
                wizard.reconfigRadio.setSelected(true);
            } else if (wizard.simulationRadio.getText().equals(AddSourcesWizard.lastSelection)) {
                wizard.simulationRadio.setSelected(true);
            } else if (wizard.constraintsRadio.getText().equals(AddSourcesWizard.lastSelection)) {
                wizard.constraintsRadio.setSelected(true);
            } else {
                wizard.gateRadio.setSelected(true);
            }
        }
        addComponent(panel);
    }

    /**
     * Maps sourceType to a button and selects it. It returns false when sourceType is null, or is
     * bd or ip, which have no button here, so the caller falls back to lastSelection.
     */
    private boolean selectCurrentKind() {
        ResourceRadioButton kindToSelect = null;
        if (wizard.sourceType != null) {
            switch (wizard.sourceType) {
                case design:
                    kindToSelect = wizard.gateRadio;
                    break;
                case constraint:
                    kindToSelect = wizard.constraintsRadio;
                    break;
                case reconfig:
                    kindToSelect = wizard.reconfigRadio;
                    break;
                case simulation:
                    kindToSelect = wizard.simulationRadio;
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
        // updateNextPage runs after the wizard's button setup, so the next page matches the
        // current selection whenever this page's buttons are set up.
        wizard.initWizardButtons();
        updateNextPage();
    }

    /**
     * Checks the buttons in the order design, constraints, simulation, reconfig and uses the first
     * selected one. The null checks allow calls before a button exists. With none selected, the
     * next page and lastSelection are left as they were.
     */
    public void updateNextPage() {
        if (wizard.gateRadio != null && wizard.gateRadio.isSelected()) {
            wizard.setNextPage(wizard.designPage);
            AddSourcesWizard.lastSelection = wizard.gateRadio.getText();
        } else if (wizard.constraintsRadio != null && wizard.constraintsRadio.isSelected()) {
            wizard.setNextPage(wizard.constraintsPage);
            AddSourcesWizard.lastSelection = wizard.constraintsRadio.getText();
        } else if (wizard.simulationRadio != null && wizard.simulationRadio.isSelected()) {
            wizard.setNextPage(wizard.simulationPage);
            AddSourcesWizard.lastSelection = wizard.simulationRadio.getText();
        } else if (wizard.reconfigRadio != null && wizard.reconfigRadio.isSelected()) {
            wizard.setNextPage(wizard.reconfigPage);
            AddSourcesWizard.lastSelection = wizard.reconfigRadio.getText();
        }
    }

}
