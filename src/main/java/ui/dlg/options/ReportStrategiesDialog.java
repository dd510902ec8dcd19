package ui.dlg.options;

import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.Strategy;
import ui.dlg.common.OptionsPage;
import ui.icon.HIcon;

public class ReportStrategiesDialog extends OptionsPage {
    private static final String TITLE = "Report Strategies";
    private StrategyPanel panel;

    public ReportStrategiesDialog() {
        super(TITLE, HIcon.CLEAN_UP_THIS_CODE.getIcon());
    }

    @Override
    public void initComponents() {
        super.initComponents();

        // panel is set only here, so setStrategy, onCancel and applyPage need initComponents to
        // have run first.
        addPanel(panel = new StrategyPanel(this));
    }

    public void setStrategy(ExperimentFlow flow) {
        panel.setStrategy(flow);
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
        return panel.applyChanges();
    }
}
