package ui.dlg.settings;

import javax.swing.JPanel;

import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentStrategy;
import ui.dlg.options.RunStrategyPanel;
import ui.dlg.options.RunStrategyPanelImpl;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;

/**
 * Run strategies preferences page
 */
public class RunStrategiesPage extends StrategiesPage {

    /**
     * Page title
     */
    private static final String PAGE_TITLE = "Run Strategies";

    /**
     * Run strategies panel
     */
    private RunStrategyPanel strategiesPanel;

    /**
     * Constructor
     *
     * @param dialog
     *            settings dialog
     */
    public RunStrategiesPage(SettingsDialog dialog) {
        // Uses the strategies page constructor that takes a title, so this page gets its own
        // title.
        super(dialog, RunStrategiesPage.PAGE_TITLE);
    }

    /**
     * Constructor
     *
     * @param dialog
     *            settings dialog
     * @param excludeStrategiesTreeFromTabOrdering
     *            passed on to the strategies page
     */
    public RunStrategiesPage(SettingsDialog dialog, boolean excludeStrategiesTreeFromTabOrdering) {
        // The flag goes to the strategies page constructor, which ignores it.
        super(dialog, RunStrategiesPage.PAGE_TITLE, excludeStrategiesTreeFromTabOrdering);
    }

    /**
     * @see ui.dlg.settings.StrategiesPage#buildContent()
     */
    @Override
    protected void buildContent() {
        JPanel panel = createContentPanel();
        // The panel is created here, so the experiment setters, cancel and apply would fail if
        // called before this method runs.
        strategiesPanel = new RunStrategyPanelImpl(this);
        panel.add(strategiesPanel);
        // Replaces the content panel instead of adding to the one built by the strategies page.
        mainPanel = panel;
    }

    /**
     * @see ui.dlg.settings.StrategiesPage#getDescription()
     */
    @Override
    protected String getDescription() {
        return "Choose a strategy based on various options.";
    }

    /**
     * @see ui.dlg.settings.StrategiesPage#getDescriptionResource()
     */
    @Override
    protected HResource getDescriptionResource() {
        return ResourceStrings2.SettingsRunStrategyPage_CHOOSE_STRATEGY_BASED_ON_VARIOUS_OPTIONS;
    }

    /**
     * Sets experiment that will be used to configure run strategies
     *
     * @param experiment
     *            experiment to use
     */
    public void setExperiment(ExperimentFlow experiment) {
        strategiesPanel.selectFlow(experiment);
    }

    /**
     * Sets experiment that will be used to configure run strategies and experiment options
     *
     * @param experiment
     *            experiment to use
     * @param options
     *            experiment options
     */
    public void setExperimentAndStrategy(ExperimentFlow experiment, ExperimentStrategy options) {
        strategiesPanel.selectFlowAndStrategy(experiment, options);
    }

    /**
     * @see ui.dlg.settings.SettingsPage#onCancel()
     */
    @Override
    protected void onCancel() {
        strategiesPanel.onCancel();
    }

    /**
     * @see ui.dlg.settings.StrategiesPage#applyChanges()
     */
    @Override
    protected boolean save() {
        // The page's result is whatever the panel reports, so a failed apply from the panel is
        // passed on unchanged.
        return strategiesPanel.commitChanges();
    }
}
