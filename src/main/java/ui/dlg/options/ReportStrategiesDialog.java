package ui.dlg.options;

import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.Strategy;
import ui.dlg.common.OptionsPage;
import ui.icon.HIcon;

public class ReportStrategiesDialog extends OptionsPage {
    private static final String TITLE = "Report Strategies";
    private ReportStrategyPanel panel;

    public ReportStrategiesDialog() {
        super(TITLE, HIcon.CLEAN_UP_THIS_CODE.getIcon());
    }

    @Override
    public void initComponents() {
        super.initComponents();

        // panel is set only here, so setStrategy, onCancel and applyPage need initComponents to
        // have run first.
        addMainComponent(panel = new ReportStrategyPanel(this));
    }

    public void setStrategy(ExperimentFlow flow) {
        panel.selectFlow(flow);
    }

    /** Shows the report strategies of the flow and selects the given one (HostSettingsDialog). */
    public void selectStrategy(ExperimentFlow flow, Strategy strategy) {
        setStrategy(flow);
        onStrategySelected(flow, strategy);
    }

    /**
     * Left empty on purpose; strategy selection needs no action in this dialog.
     */
    public void onStrategySelected(final ExperimentFlow strategy,
            final Strategy e) {}

    @Override
    protected void onCancel() {
        panel.onCancel();
    }

    @Override
    protected boolean applyPage() {
        return panel.commitChanges();
    }
}
