/*
 * Collects report specs from the project's runs and shows them in a check box list, with the
 * chooser's current specs already checked. On OK it writes the checked set back to the chooser.
 * createActionContent fills the list from collectReportSpecs and parses owner.getText; onOK
 * converts the checked values with DashboardGadgets.toTclList before the base class closes the
 * dialog.
 */
package ui.dlg.gadget;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.ListSelectionModel;

import ui.data.experiment.ExperimentReportEntry;
import ui.data.experiment.ExperimentReportList;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentRunStep;
import ui.data.experiment.ExperimentRunStepIter;
import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.utils.jide.checkbox.ResourceCheckBoxList;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.views.dashboard.DashboardGadgets;
import ui.views.dashboard.ReportCategory;
import ui.views.dashboard.ReportDashboard;
import ui.views.dashboard.RunStep;
import ui.views.dashboard.RunType;

/**
 * Lets the user check the report configurations a gadget shows: the reports of the runs of the
 * chosen run type whose category is the gadget's and, unless all stages are chosen, whose step is
 * the chosen stage. On OK the chooser gets the checked reports as a Tcl list of
 * "run#configuration" entries (the separator is AddGadgetDialog.separator).
 */
class SelectionHints extends AbstractInfoDialog {

    private final ReportsChooser owner;
    private final Project m_project;
    private final RunType runType;
    private final ReportCategory gadgetType;
    private final String stage;
    private DefaultListModel reportsModel;
    private ResourceCheckBoxList reportsList;

    SelectionHints(ReportsChooser owner, Component parent, Project project, RunType runType,
            ReportCategory gadgetType, String stage) {
        super(parent, "Choose Report Configurations");
        this.owner = owner;
        this.m_project = project;
        this.runType = runType;
        this.gadgetType = gadgetType;
        this.stage = stage;
        setPreferredSize(SwingUtils.scaleSize(400, 350));
    }

    @Override
    protected String getInfoText() {
        return "Choose the report configurations the gadget shows.";
    }

    @Override
    protected HResource getInfoResource() {
        return null;
    }

    @Override
    protected Component createActionContent() {
        reportsModel = new DefaultListModel();
        // List order is the order collectReportSpecs produced.
        for (String spec : collectReportSpecs()) {
            reportsModel.addElement(spec);
        }
        reportsList = new ResourceCheckBoxList(reportsModel, (HResource) null);
        reportsList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        reportsList.setClickInCheckBoxOnly(false);

        // The reports already chosen start checked.
        String current = owner.getText();
        if (current != null) {
            // Braces are removed and the text is split on single spaces, so "{r1#c1} r2#c2"
            // becomes r1#c1 and r2#c2. A spec that contains a space is split apart, and specs not
            // in the list are ignored.
            for (String spec : current.replace("{", "").replace("}", "").trim().split(" ")) {
                int index = reportsModel.indexOf(spec);
                if (index >= 0) {
                    reportsList.select(index);
                }
            }
        }

        HPanel result = new HPanel(new BorderLayout());
        result.add(new HScrollPane(reportsList), BorderLayout.CENTER);
        return result;
    }

    /**
     * The "run#configuration" entries of the reports that match the run type, gadget type and
     * stage, run by run in the experiment manager's order.
     */
    private List<String> collectReportSpecs() {
        List<String> specs = new ArrayList<>();
        RunStep step = RunStep.findStep(stage, false);
        for (Object o : m_project.getExperimentMgr().getRuns()) {
            ExperimentRun run = (ExperimentRun) o;
            // RunType.IMPL selects implementation runs; every other run type selects synthesis
            // runs.
            boolean ofType = runType == RunType.IMPL ? run.isImplementation() : run.isSynthesisRun();
            if (!ofType) {
                continue;
            }
            ExperimentRunStepIter steps = run.getStepIterator();
            while (steps.hasNext()) {
                ExperimentRunStep runStep = steps.nextRunStep();
                // Unless all steps are wanted, a step is kept only when its flow step name equals
                // the chosen step's report spec name.
                if (step != RunStep.ALL_STEPS && !step.getReportSpecName().equals(runStep.getFlowStep().getName())) {
                    continue;
                }
                ExperimentReportList reports = runStep.createReportConfigIter();
                // A null iterator means the step has no report configurations, so the step is
                // skipped.
                if (reports == null) {
                    continue;
                }
                while (reports.hasNext()) {
                    ExperimentReportEntry report = reports.nextReportConfig();
                    // A null gadget type accepts every report; otherwise the spec name is mapped
                    // to a dashboard category and matched against the gadget type.
                    if (gadgetType == null || gadgetType.matches(ReportDashboard.fromReportSpec(report.getSpecName()))) {
                        specs.add(run.getName() + AddGadgetDialog.separator + report.getConfigName());
                    }
                }
            }
        }
        return specs;
    }

    @Override
    public void onOK() {
        List<String> checked = new ArrayList<>();
        // Checked values are collected in list order, so the Tcl list follows the run order shown.
        for (Object value : reportsList.getCheckedValues()) {
            checked.add(value.toString());
        }
        // The chooser is updated before super.onOK closes the dialog.
        owner.setReportText(DashboardGadgets.toTclList(checked));
        super.onOK();
    }
}
