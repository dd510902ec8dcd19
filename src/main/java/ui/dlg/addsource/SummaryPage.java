/*
 * Summary step of the Add Sources wizard. Each time it is shown, it clears and rebuilds its
 * content. It adds a line counting the rows in the chooser that matches the selected radio button,
 * followed by a hint to click Finish. Its button setup swaps in SummaryFinishAction, which closes
 * the wizard without further checks.
 */
package ui.dlg.addsource;

import ui.resource.ResourceStrings;
import ui.utils.jide.wizard.BaseWizardPage;
import ui.utils.swing.label.ResourceMultilineLabel;

/**
 * The summary page listing the sources that are about to be added to the project.
 */
@SuppressWarnings("serial")
class SummaryPage extends BaseWizardPage {

    private final static String title = "Add Sources Summary";
    /**
     * Created afresh in each onPageShow and null until the page is first shown, so
     * updateFinishHint must run only after addLabel.
     */
    private ResourceMultilineLabel summaryLabel;
    final AddSourcesWizard wizard;

    public SummaryPage(final AddSourcesWizard wizard) {
        super(title);
        this.wizard = wizard;
    }

    @Override
    protected void onPageShow() {
        // Clearing first keeps repeated visits from stacking up titles and summary lines, and the
        // counts are read fresh each time.
        clearContent();
        final String summaryTitle = title;
        addTitleLabel(summaryTitle, ResourceStrings.AddSrcWizard_ADD_SOURCES_SUMMARY);
        addGap();
        addGap();
        addGap();
        updateSummaryText();
        addSpace();
        // The label is added empty and is filled by updateFinishHint straight after.
        summaryLabel = addLabel("", ResourceStrings.AddSrcWizard_TO_ADD_SOURCES_PLEASE_CLICK_FINISH);
        updateFinishHint();
    }

    private void updateFinishHint() {
        final String finishHint = "To add sources, please click Finish";
        summaryLabel.setText(finishHint, ResourceStrings.AddSrcWizard_TO_ADD_SOURCES_PLEASE_CLICK_FINISH);
    }

    /** Replace the default action with a "Finish" action. */
    @Override
    public void setupWizardButtons() {
        super.setupWizardButtons();
        // initWizardButtons runs after the base setup; then FINISH gets event code 3301 and a
        // SummaryFinishAction.
        wizard.initWizardButtons();
        fireButtonEvent(3301, "FINISH");
        wizard.setFinishAction(new SummaryFinishAction(this, "Finish"));
    }

    /**
     * Picks the first selected button in the order design, simulation, reconfig, constraints, so
     * at most one line is added; with none selected, nothing is added. Only a count of exactly 1
     * takes the singular text: 1 gives "1 source file or directory will be added to your
     * project.", while 0 and 3 take the plural form.
     */
    private void updateSummaryText() {
        if ((wizard.gateRadio != null) && wizard.gateRadio.isSelected()) {
            final int count = wizard.gateSources.getSourceTable().getRowCount();
            if (count == 1) {
                addComponentPanel("" + count + " source file or directory will be added to your project.", ResourceStrings.AddSrcWizard_SOURCE_FILE_OR_DIRECTORY);
            } else {
                addComponentPanel("" + count + " source files or directories will be added to your project.", ResourceStrings.AddSrcWizard_SOURCE_FILE_OR_DIRECTORY);
            }
        } else if ((wizard.simulationRadio != null) && wizard.simulationRadio.isSelected()) {
            final int count = wizard.simulationChooser.getSourceTable().getRowCount();
            if (count == 1) {
                addComponentPanel("" + count + " simulation specific source file or directory will be added to '" + wizard.simulationChooser.getSimSetName() + "' simulation set.", ResourceStrings.AddSrcWizard_FILE_OR_DIRECTORY_WILL_BE_ADDED);
            } else {
                addComponentPanel("" + count + " simulation specific source files or directories will be added to '" + wizard.simulationChooser.getSimSetName() + "' simulation set.", ResourceStrings.AddSrcWizard_SOURCE_FILES_OR_DIRECTORIES_WILL_BE);
            }
        } else if ((wizard.reconfigRadio != null) && wizard.reconfigRadio.isSelected()) {
            final int count = wizard.reconfigChooser.getSourceTable().getRowCount();
            if (count == 1) {
                addComponentPanel("" + count + " reconfigurable logic specific source file or directory will be added to your project.", ResourceStrings.AddSrcWizard_RECONFIGURABLE_LOGIC_SPECIFIC_SOURCE);
            } else {
                addComponentPanel("" + count + " reconfigurable logic specific source files or directories will be added to your project.", ResourceStrings.AddSrcWizard_RECONFIGURABLE_LOGIC_SPECIFIC_SOURCE);
            }
        } else if ((wizard.constraintsRadio != null) && wizard.constraintsRadio.isSelected()) {
            // The constraints count comes from getTable rather than getSourceTable, as the other
            // choosers use, and the set is named by getSelectedSetName.
            final int count = wizard.constraintsChooser.getTable().getRowCount();
            if (count == 1) {
                addComponentPanel("" + count + " constraints file will be added to '" + wizard.constraintsChooser.getSelectedSetName() + "' constraints set.", ResourceStrings.AddSrcWizard_CONSTRAINTS_FILE_WILL_BE_ADDED);
            } else {
                addComponentPanel("" + count + " constraints files will be added to '" + wizard.constraintsChooser.getSelectedSetName() + "' constraints set.", ResourceStrings.AddSrcWizard_CONSTRAINTS_FILE_WILL_BE_ADDED);
            }
        }
    }
}
