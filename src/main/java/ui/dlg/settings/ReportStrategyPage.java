package ui.dlg.settings;

import javax.swing.JPanel;

import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;

/**
 * The report strategy settings page.
 */
public class ReportStrategyPage extends StrategiesPage
{  
    // Constants.
    // Static.
    // The page title.
    private static final String TITLE = "Report Strategies";

    // The report strategy panel. 
    private ui.dlg.options.ReportStrategyPanel   strategyPanel;

    /**
     * Build the page for viewing & editing report strategy settings.
     * @param closeListener   The window close listener.
     */
    public ReportStrategyPage(SettingsDialog closeListener)
    {
        // The fixed page title goes to the strategies page base.
        super(closeListener, TITLE);
    }
    /**
     * Build the report strategy page.
     */
    @Override
    protected void buildContent()
    {
        // Create a content panel.
        JPanel contentPanel = createContentPanel();
        // Create the report strategy panel.
        strategyPanel = new ui.dlg.options.ReportStrategyPanel(this);
        // The panel gets this page as its owner and is placed inside the content panel.
        contentPanel.add(strategyPanel);
        // Set the main panel.
        mainPanel = contentPanel;
    }
    /**
     * Get an info label string for a page.
     * @return   Info label string.
     */
    @Override
    protected String getDescription()
    {
       return "Choose a report strategy based on various options.";
    }
    /**
     * Get an info label text resource for a page.
     * @return   Info label resource string.
     */
    @Override
    protected HResource getDescriptionResource()
    {
       return ResourceStrings.SettingsReportStrategyPage_CHOOSE_REPORT_STRATEGY_BASED_ON_VARIOUS;
    }
    /**
     * Set the report strategy.
     * @param strategy    The strategy design entry.
     */
    public void setStrategy(ui.data.experiment.ExperimentFlow strategy)
    {
        // strategyPanel is assigned only in buildContent, so this must not be called before the
        // content is built.
        strategyPanel.selectFlow(strategy);
    }
    /**
     * Set the report strategy with options.
     * @param reportStrategy     The report strategy design entry.
     * @param baseStrategy       The base strategy item.
     */
    public void setStrategyWithOptions(ui.data.experiment.ExperimentFlow reportStrategy,  ui.data.experiment.ExperimentItem baseStrategy)
    {
        // Same precondition as setStrategy: the panel must already be built.
        strategyPanel.selectFlowAndStrategy(reportStrategy, baseStrategy);
    }
    /**
     * Handle a Cancel operation by forwarding it to the strategy panel.
     */
	@Override
	protected void onCancel() {
		// The panel holds the edited state, so cancel is handled entirely by it.
		strategyPanel.onCancel();
		
	}
    /**
     * Apply the user changes to the project strategy data.
     */
	@Override
	protected boolean save() {
		// The page reports success only when the panel's apply succeeds.
		return strategyPanel.commitChanges();
		
	}
}
