/*
 * Offers, after a design has been saved with settings that differ from the active run, either
 * applying them to that run or creating a new run. The constructor calls createPanels and fixes
 * the content size at 600 by 180, scaled. onOK branches on whether the first radio option is
 * selected: it either reloads the run through DesignLoader or opens the create-runs wizard.
 * Whether the design is synthesized decides throughout which run is compared and which run kind is
 * offered.
 */
package ui.views.save;

import java.awt.Component;

import ui.cmd.DesignLoader;
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.newruns.CreateRunsWizard;
import ui.dlg.newruns.RunKind;
import ui.frmwork.resource.HResource;
import ui.project.Design;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.jide.radio.RadioGroupPanel;
import ui.utils.jide.radio.RadioOption;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.SwingUtils;

class UpdateRunDialog extends AbstractInfoDialog {
    private Design m_design;
    /**
     * First radio option, the one that updates the active run; its selection alone decides what
     * onOK does.
     */
    private RadioOption runChoice;
    private Project m_project;
    private PlanAheadTab mainWindow;

    public UpdateRunDialog(Component parent, PlanAheadTab w, Project project, Design design) {
        super(parent, "Update Run");
        this.m_project = project;
        this.mainWindow = w;
        this.m_design = design;

        createPanels();
        getContentPane().setPreferredSize(
                SwingUtils.scaleSize(600, 180)
        );
    }

    @Override
    protected String getInfoText() {
        return "The settings for the design you have just saved do not match those of the active run. You can either update the active run or create a new run with these settings.";
    }

    @Override
    protected HResource getInfoResource() {
        return ResourceStrings2.SaveProjectUtils_SETTINGS_FOR_DESIGN_YOU_HAVE;
    }

    /**
     * Compares the design's device with the part of the run it belongs to: the current experiment
     * run for synthesized designs, otherwise the implementation run.
     */
    private boolean isPartDifferent() {
        Object projectPart = null;
        if (m_design.isSynthesized())
            projectPart = m_project.getPartForRun(m_project.getCurrentExperimentRun());
        else
            projectPart = m_project.getPartForRun(m_project.getImplRun());

        return !projectPart.equals(m_design.getDevice());
    }

    /**
     * Compares the design's top design with the run's design, picking the run by the same
     * synthesized test as isPartDifferent.
     */
    private boolean isConstraintSetDifferent() {
        Object cons = null;
        if (m_design.isSynthesized())
            cons = m_project.getDesignForRun(m_project.getCurrentExperimentRun());
        else
            cons = m_project.getDesignForRun(m_project.getImplRun());

        return !cons.equals(m_design.getTopDesign());
    }

    @Override
    protected Component createActionContent() {
        ui.utils.jide.radio.RadioGroupPanel panel = new ui.utils.jide.radio.RadioGroupPanel();
        panel.setBorder(SwingUtils.createTitledBorder("Save Constraints Settings"));

        String comma = "";
        if (isConstraintSetDifferent())
            comma = " with constraint set '" + m_design.getTopDesign().getName() + "' ";

        String updateActiveText = "Make ";

        // The constraint set is named only when the project has more than one, whether or not it
        // differs.
        if (m_project.getDesignMgr().countConstraintSets() > 1)
            updateActiveText += "constraint set '" + m_design.getTopDesign() + "' ";

        String constraintText = "";
        if (isConstraintSetDifferent())
            constraintText = " constraint set '" + m_design.getTopDesign() + "' ";

        // The part clause is added only when the part differs. With both differing, several
        // constraint sets, top design c and part label p, the option reads "Make constraint set
        // 'c' and part 'p' active".
        if (isPartDifferent()) {
            if (isConstraintSetDifferent())
                updateActiveText += "and ";

            updateActiveText += "part '" + m_design.getPartLabel() + "'";
        }

        runChoice = panel.addRadioOption(updateActiveText + " active", null);

        String newTitle = "Create new";

        String synthesis = "synthesis";
        String implementation = "implementation";
        String run = "run";

        String newRunTitle = ResourceStrings2.SaveProjectUtils_CREATE_NEW + " " + ((m_design.isSynthesized()) ? ResourceStrings2.SaveProjectUtils_SYNTHESIS + " " : ResourceStrings2.SaveProjectUtils_IMPLEMENTATION + " ") + " " + ResourceStrings2.SaveProjectUtils_RUN;

        String newRun = "using";
        // Builds the suffix of the second option. For example, with only the part differing it
        // reads "using part 'p'", giving "Create a new synthesis run using part 'p'".
        if (isConstraintSetDifferent())
            newRun += " constraint set '" + m_design.getTopDesign() + "'";

        if (isPartDifferent()) {
            if (isConstraintSetDifferent())
                newRun += " and";

            newRun += " part '" + m_design.getPartLabel() + "'";
        }

        String newSynthesisRunTitle = "Create a new synthesis run";
        String newImplRunTitle = "Create a new implementation run";

        // The second option's resource string is picked by run kind, to match its text.
        panel.addRadioOption("Create a new " + ((m_design.isSynthesized()) ? synthesis : implementation) + " " + run + " " + newRun, (m_design.isSynthesized()) ? ResourceStrings2.SaveProjectUtils_CREATE_NEW_SYNTHESIS_RUN : ResourceStrings2.SaveProjectUtils_CREATE_NEW_IMPLEMENTATION_RUN);

        panel.addFiller();

        // Preselects the first option, so onOK updates the active run unless the user picks the
        // other.
        runChoice.setSelected(true);

        return panel;
    }

    @Override
    public void onOK() {
        // The dialog's own close logic runs before the chosen action.
        super.onOK();
        if (runChoice.isSelected())
            updateActiveRun();
        else
            openNewRunWizard();
    }

    /**
     * Picks the current experiment run for synthesized designs, else the implementation run. It
     * then hands the design's device and top design to DesignLoader.load for that run.
     */
    public void updateActiveRun() {
        super.onOK();

        ExperimentRun c = null;
        if (m_design.isSynthesized())
            c = m_project.getCurrentExperimentRun();
        else
            c = m_project.getImplRun();

        DesignLoader.load(
                m_project,
                c,
                null,
                null,
                null,
                m_design.getDevice(),
                m_design.getTopDesign(),
                null,
                true,
                false);
    }

    private void openNewRunWizard() {
        super.onOK();
        // The wizard opens on the main window's active project tab, in synthesis or implementation
        // mode to match the design.
        CreateRunsWizard wiz = new CreateRunsWizard(this.mainWindow.getMainWindow().getActiveProjectTab(), (m_design.isSynthesized()) ? RunKind.SYNTHESIS : RunKind.IMPLEMENTATION);
        TimingWizardDialog.showWizard(wiz);
    }
}
