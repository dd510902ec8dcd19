/*
 * Wizard page for asynchronous clock domain crossings. It owns set_clock_groups and set_false_path
 * constraints and shows them in a CrossingTablePanel over the wizard's constraint model. It takes
 * its selection from the model's crossing constraints instead of filtering all constraints by
 * type. When names are collected for applying, it also stores the dependency names of the checked
 * crossings in the wizard's wizardNames. applyWithoutAdvance runs those names again each time a
 * page visit is recorded, and Next from this page leads to the summary.
 */
package ui.dlg.constraints;

import java.util.ArrayList;

import javax.swing.JComponent;

import ui.data.timing.io.constraint.ConstraintCategory;
import ui.data.timing.io.constraint.PathConstraint;
import ui.data.timing.io.constraint.BaseConstraint;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.io.constraint.ConstraintsWizard;
import ui.dlg.common.GridPanel;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.wizard.TimingWizardDialog;

/**
 * checkAll always returns true here, so NextAction never stops on validation from this page. The
 * panel's own validity is reported separately through isPanelValid.
 */
class AsyncClockDomainCrossingPage extends DialogCallback {
    private CrossingTablePanel crossingPanel;
    public static final String TITLE = "Asynchronous Clock Domain Crossings";
    public static final String DESCRIPTION = "Asynchronous clock domain crossings occur when data is transferred between two clocks that do not have a known phase relationship. Synchronizers with ASYNC_REG property set to true are recommended on these paths.";

    final DialogContext wizard;

    protected AsyncClockDomainCrossingPage(DialogContext c) {
        super(c, "Asynchronous Clock Domain Crossings", DESCRIPTION,
                PaResourceKeysTtoZ.TimingConstraintsWizard_ASYNCHRONOUS_CLOCK_DOMAIN_CROSSINGS);
        wizard = c;
        // The first type added, SET_CLOCK_GROUPS, is what getConstraintType returns and what is
        // handed to the CrossingTablePanel, so the order of these two adds matters.
        constraintTypes.add(SdcCommand.SET_CLOCK_GROUPS);
        constraintTypes.add(SdcCommand.SET_FALSE_PATH);
    }

    @Override
    public ConstraintCategory getConstraintCategory() {
        return ConstraintCategory.CLOCK_DOMAIN_CROSSINGS;
    }

    @Override
    public JComponent createWizardContent() {
        // The category is loaded without forcing a reload before the panel exists. crossingPanel
        // is assigned only below, so reloadContent and getWizardPanel rely on this method having
        // run first.
        loadCategory(getConstraintCategory(), false);
        GridPanel panel = new GridPanel(false, TimingWizardDialog.BUTTON_PANEL_INSETS);
        crossingPanel = new CrossingTablePanel(wizard, this, getConstraintType(), wizard.viewContext);
        panel.add(crossingPanel);
        return panel;
    }

    @Override
    protected void reloadContent() {
        // The table is cleared before the base reload refreshes the panel and starts the load
        // task. The model is attached to the panel only after that.
        crossingPanel.resetTable();
        super.reloadContent();
        crossingPanel.setDataSource(wizard.getConstraintModel());
    }

    @Override
    public void setupWizardButtons() {
        super.setupWizardButtons();
        String continueTip = "Continue to the Constraints Summary page";
        wizard.getNextButton().setToolTipText(
                HResourceUtils.getDescription(PaResourceKeysTtoZ.TimingConstraintsWizard_CONTINUE_TO_CONSTRAINTS_SUMMARY));
        String returnTip = "Return to the Logically Exclusive Clock Groups with Interaction page";
        wizard.getBackButton().setToolTipText(HResourceUtils.getDescription(
                PaResourceKeysTtoZ.TimingConstraintsWizard_RETURN_TO_LOGICALLY_EXCLUSIVE_CLOCK_GROUPS));
        // Next from this page goes to the summary page.
        wizard.setNextPage(wizard.summaryPage);
    }

    @Override
    protected ArrayList getSelectedConstraints() {
        return wizard.getConstraintModel().getCrossingConstraints();
    }

    /**
     * True when a checked crossing is not a recommended one: the model marks only asynchronous
     * domains valid, so a checked crossing that is not valid gets a non-recommended constraint.
     */
    boolean hasNonRecommendedConstraints() {
        for (Constraint constraint : (ArrayList<Constraint>) getSelectedConstraints()) {
            if ((constraint instanceof PathConstraint) && ((PathConstraint) constraint).isDirty()
                    && !((PathConstraint) constraint).isValid()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected ArrayList collectDocumentedNames(ArrayList list) {
        ArrayList names = new ArrayList();
        for (Constraint constraint : (ArrayList<Constraint>) list) {
            if ((constraint instanceof PathConstraint) && ((BaseConstraint) constraint).isDirty()) {
                // Child names come from getChildItems(true) here, while
                // collectCrossingDependencies uses false. Each child name is added once; the
                // constraint's own name follows without checking whether the list already holds
                // it.
                ArrayList childItems = ((PathConstraint) constraint).getChildItems(true);
                if (childItems != null) {
                    for (String name : (ArrayList<String>) childItems) {
                        if (!names.contains(name)) {
                            names.add(name);
                        }
                    }
                }
                names.add(constraint.getName());
            }
        }
        // Side effect: wizardNames is replaced with the dependency names of every checked crossing
        // in getSelectedConstraints, not in the passed list. applyWithoutAdvance runs these names
        // later.
        this.wizard.wizardNames = collectCrossingDependencies();
        return names;
    }

    @Override
    protected void recordPageVisit(int i) {
        // After the base call hands version i to the timing model's removeAfter, the stored
        // dependency names are run again without leaving the page.
        super.recordPageVisit(i);
        applyWithoutAdvance();
    }

    protected ArrayList collectCrossingDependencies() {
        ArrayList list = getSelectedConstraints();
        ArrayList names = new ArrayList();
        for (Constraint constraint : (ArrayList<Constraint>) list) {
            if ((constraint instanceof PathConstraint) && ((BaseConstraint) constraint).isDirty()) {
                ArrayList childItems = ((PathConstraint) constraint).getChildItems(false);
                if (childItems != null) {
                    for (String name : (ArrayList<String>) childItems) {
                        if (!names.contains(name)) {
                            names.add(name);
                        }
                    }
                }
            }
        }
        return names;
    }

    protected void applyWithoutAdvance() {
        // goNext is false only while runConstraints executes. If finishPage runs inside that call,
        // it stays on this page and sets goNext to true; the restore then puts back the saved
        // value.
        boolean goNext = this.goNext;
        this.goNext = false;
        this.wizard.runConstraints(wizard.wizardNames);
        this.goNext = goNext;
    }

    @Override
    public boolean checkAll(boolean flag) {
        return true;
    }

    @Override
    protected void processSelection(ArrayList list) {
        for (Constraint constraint : (ArrayList<Constraint>) list) {
            if ((constraint instanceof PathConstraint)) {
                PathConstraint pathConstraint = (PathConstraint) constraint;
                // Each path constraint's handle is marked selected when the constraint is checked
                // (dirty) and unselected otherwise, and it is always marked updated. Constraints
                // that are not path constraints are skipped.
                long handle = pathConstraint.getHandle();
                ConstraintsWizard wizardModel = wizard.getConstraintsWizard();
                wizardModel.setDomainSelected(handle, pathConstraint.isDirty());
                wizardModel.setDomainUpdated(handle, true);
            }
        }
    }

    @Override
    protected boolean isEditing() {
        // This returns false until createWizardContent has built the panel.
        return (this.crossingPanel != null) && (this.crossingPanel.isEditing());
    }

    @Override
    public ClockGroupPanelBase getWizardPanel() {
        return this.crossingPanel;
    }

    @Override
    public PageType getPageType() {
        return PageType.CLOCK_DOMAIN_CROSSINGS;
    }

    public boolean isPanelValid() {
        return (this.crossingPanel != null) && (this.crossingPanel.isContentValid());
    }
}
