package ui.dlg.settings;

import ui.data.common.ProjectSettings;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.jide.JideHelper;
import ui.utils.swing.SwingUtils;

/**
 * Strategies preferences page
 */
public class StrategiesPage extends SettingsPage {
    
    /**
     * Page title
     */
    public static final String STRATEGIES_PAGE_TITLE = "Strategies";

    /**
     * Strategies list model
     */
    protected static StrategyListModel strategyModel;

    /**
     * Constructor
     *
     * @param dialog
     *            parent dialog
     */
    public StrategiesPage(SettingsDialog dialog) {
        super(dialog, StrategiesPage.STRATEGIES_PAGE_TITLE);
    }

    /**
     * Constructor
     *
     * @param dialog
     *            parent dialog
     * @param title
     *            page title
     */
    public StrategiesPage(SettingsDialog dialog, String title) {
        // This overload also hands the strategies page title to the base, while the others pass
        // only one title.
        super(dialog, title, StrategiesPage.STRATEGIES_PAGE_TITLE);
    }

    /**
     * Constructor
     *
     * @param dialog
     *            parent dialog
     * @param title
     *            page title
     * @param excludeStrategiesTreeFromTabOrdering
     *            not used by this page
     */
    public StrategiesPage(SettingsDialog dialog, String title, boolean excludeStrategiesTreeFromTabOrdering) {
        // The exclusion flag is dropped, and the base gets only the dialog and title.
        super(dialog, title);
    }

    /**
     * @see ui.dlg.settings.SettingsPage#buildContent()
     */
    @Override
    protected void buildContent() {
        // The model is static, so each page that builds its content replaces the one shared by
        // every strategies page.
        strategyModel = new StrategyListModel(this);
        
        PropertyPanel panel = new PropertyPanel();
        panel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
        addTitleRow(panel.getGridPanel(), 0, StrategiesPage.STRATEGIES_PAGE_TITLE);
        mainPanel = panel;
    }

    /**
     * Adds the title, in bold, across the given row of the grid.
     */
    protected void addTitleRow(GridPanel grid, int row, String title) {
        grid.addComponent(0, row, JideHelper.createTitleLabel(title, null), true);
    }

    /**
     * @see ui.dlg.settings.SettingsPage#getDescription()
     */
    @Override
    protected String getDescription() {
        // The text depends on the current project setting, so it is worked out on each call.
        if (ProjectSettings.isEnableReportConfiguration())
            return "Customize run and report strategies.";
        else
            return "Customize run strategies.";
    }

    /**
     * @see ui.dlg.settings.SettingsPage#getDescriptionResource()
     */
    @Override
    protected HResource getDescriptionResource() {
        String row1 = "Customize run strategies";
        String row2 = "Customize run and report strategies";
        
        // Uses the same condition as getInfoText, so the resource and the plain text agree.
        if (ProjectSettings.isEnableReportConfiguration()) {
            return ResourceStrings2.SettingsStrategiesPage_CUSTOMIZE_RUN_AND_REPORT_STRATEGIES;
        } else {
            return ResourceStrings2.SettingsStrategiesPage_CUSTOMIZE_RUN_STRATEGIES;
        }
    }

    /**
     * @see ui.dlg.settings.SettingsPage#save()
     */
    @Override
    protected boolean save() {
        // This page has nothing to save, so apply always succeeds.
        return true;
    }

    /**
     * @see ui.dlg.settings.SettingsPage#onCancel()
     */
    @Override
    protected void onCancel() {
    }
}
