package ui.dlg.metricbin;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.metrics.Metric;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.views.ViewContext;
import ui.views.metrics.MetricPropertyPanel;

/**
 * The tab container panel for the Metric Properties dialog
 *
 */
public class MetricPropertiesPanel extends PropertyPanelBase
{
    // Tab indices
    public static final int TAB_GENERAL = 0;
    /**
     * Keep these indices in step with the cases in getPanel, getPanelName and getPanelResource.
     * Any index without a case goes to the base class. TAB_CONFIG is only reached when getTabCount
     * returns 3.
     */
    public static final int TAB_BINS = 1;
    public static final int TAB_CONFIG = 2;
    public static final int TAB_EXTRA = 3;

    private Metric metric;
    private MetricBinPanel propertiesPanel;

    private JPanel generalPanel;

    private GridPanel gridPanel;

    private JLabel summaryLabel;
    private JLabel detailsLabel;

    private JPanel binsPanel;

    private JPanel configPanel;
    private MetricPropertyPanel configEditor;

    public MetricPropertiesPanel(ViewContext mwContext, Component owner)
    {
        super(mwContext, owner);
    }

    @Override
    protected void buildPanels()
    {
        // Order matters here. createGeneralPanel builds propertiesPanel, and createBinsPanel then
        // places that same instance on the Bins tab.
        createGeneralPanel();
        createBinsPanel();
        createConfigPanel();
    }

    /**
     * Besides the General tab, this creates propertiesPanel, which is shown on the Bins tab rather
     * than here.
     */
    private void createGeneralPanel()
    {
        // The general panel holds the summary and details descriptions
        generalPanel = new JPanel(new BorderLayout());
        PropertyPanel panel = new PropertyPanel();
        gridPanel = panel.getGridPanel();
        gridPanel.setScrollableTracksViewportWidth(false);
        generalPanel.add(panel, BorderLayout.CENTER);

        // Create the metric properties panel
        propertiesPanel = new MetricBinPanel(view);

        // Put summary description in its own row
        summaryLabel = new HLabel((HResource) null);
        summaryLabel.setBorder(SwingUtils.createTitledBorder("Summary"));
        // The summary sits in row 1 and the details in row 2 of column 0. Both are filled later by
        // updateDescriptions.
        gridPanel.addComponent(0, 1, summaryLabel, true);

        detailsLabel = new HLabel((HResource) null);
        detailsLabel.setBorder(SwingUtils.createTitledBorder("Details"));
        gridPanel.addComponent(0, 2, detailsLabel, true);
    }

    private void createBinsPanel()
    {
        // Put the metric properties panel into the bins panel
        binsPanel = new PropertyPanel();
        ((PropertyPanel) binsPanel).getGridPanel().addComponent(0, 0, propertiesPanel, true);
    }

    private void createConfigPanel()
    {
        configPanel = new JPanel(new BorderLayout());
        // configEditor is assigned inline. updateConfigEditor relies on it being set once the
        // config panel is built.
        configPanel.add(configEditor = new MetricPropertyPanel());
    }

    @Override
    protected boolean supportsEditing()
    {
        return false;
    }

    /**
     * On selected handler
     * <p>
     * @param paneIndex The index of the selected pane.
     */
    @Override
    public void onPanelSelected(int paneIndex)
    {
        // This runs for every pane index, not only the Bins tab.
        propertiesPanel.updateToolbar();
    }

    @Override
    public void setSelectable(Selectable selectable)
    {
        // The selectable must be a Metric, or the cast throws. A null metric reaches the update
        // calls and fails there.
        metric = (Metric) selectable;
        // The update calls come after createPanels, so they write into the components of the
        // rebuilt tabs.
        createPanels(); // breakdown and rebuild tabs

        updateDescriptions();

        updatePropertiesPanel();

        updateConfigEditor();
    }

    private void updateDescriptions()
    {
        // The summary is wrapped by Strings.insertNewLines at 40 before it is turned into HTML.
        String html = HTMLUtils.createHTMLString(Strings.insertNewLines(metric.getDescription2(true), 40));
        summaryLabel.setText(html);

        Rectangle visibleRect = detailsLabel.getVisibleRect();
        // maxWidth is the smaller of the label width and its visible width. The floor is 10 once
        // the label has text, and 250 for a fresh label. For example, a width of 600 with 300
        // visible gives 300, while a new empty label of width 0 gives 250.
        int maxWidth = Math.max(Math.min(detailsLabel.getSize().width, visibleRect.width), Strings.isValid(detailsLabel.getText()) ? 10 : 250);
        String details = HTMLUtils.createHTMLString(metric.getDetailedDescription(), maxWidth);
        detailsLabel.setText(details);
    }

    private void updatePropertiesPanel()
    {
        propertiesPanel.setMetrics(metric);
    }

    private void updateConfigEditor()
    {
        configEditor.buildPanel(metric);
    }

    /**
     * Gets the tab count
     * <p>
     * @return 3 when the new congestion metrics are enabled, otherwise 2
     * @see PropertyPanelBase#getPanelCount()
     */
    @Override
    public int getPanelCount()
    {
        // With 3 tabs the Config tab is shown; with 2, only General and Bins appear.
        return ProjectSettings.isNewCongestionMetrics() ? 3 : 2;
    }

    /**
     * Gets the panel for the index
     * <p>
     * @param tabIndex The index of the tab
     * @return The panel for the tab; other indices use the base class implementation
     * @see PropertyPanelBase#getPanel(int)
     */
    @Override
    public JPanel getPanel(int tabIndex)
    {
        switch (tabIndex)
        {
            case TAB_GENERAL:
                return generalPanel;
            case TAB_BINS:
                return binsPanel;
            case TAB_CONFIG:
                return configPanel;
            default:
                return super.getPanel(tabIndex);
        }
    }

    /**
     * Gets the panel name for the index<br>
     * The method returns "General" for index of 0<br>
     * The method returns "Bins" for index of 1<br>
     * The method returns "Config" for index of 2<br>
     * Other indices use the base class implementation
     * <p>
     * @param tabIndex The index of the tab
     * @return The name of the tab
     * @see PropertyPanelBase#getPanelName(int)
     */
    @Override
    public String getPanelName(int tabIndex)
    {
        switch (tabIndex)
        {
            case TAB_GENERAL:
                return "General";
            case TAB_BINS:
                return "Bins";
            case TAB_CONFIG:
                return "Config";
            default:
                return super.getPanelName(tabIndex);
        }
    }

    @Override
    public HResource getPanelResource(int tabIndex)
    {
        // Only General has a resource; Bins and Config return null.
        if (tabIndex == TAB_GENERAL)
        {
            String name = "General";
            return PaResourceKeys.MetricPropPanels_GENERAL;
        }
        else if (tabIndex == TAB_BINS)
        {
            String name = "Bins";
            return (HResource) null;
        }
        else if (tabIndex == TAB_CONFIG)
        {
            String name = "Config";
            return (HResource) null;
        }

        return super.getPanelResource(tabIndex);
    }

    @Override
    public boolean isPanelModified(int tabIndex)
    {
        // The General index reports propertiesPanel's modified state, and every other index defers
        // to the base class.
        if (tabIndex == TAB_GENERAL)
        {
            return propertiesPanel.isModified();
        }
        else
        {
            return super.isPanelModified(tabIndex);
        }
    }

    @Override
    public void onPanelApply(int tabIndex)
    {
        // propertiesPanel applies before the base class handles the same tab.
        if (tabIndex == TAB_GENERAL)
        {
            propertiesPanel.onApply();
        }
        super.onPanelApply(tabIndex);
    }

    @Override
    public void onPanelCancel(int tabIndex)
    {
        // propertiesPanel cancels before the base class handles the same tab.
        if (tabIndex == TAB_GENERAL)
        {
            propertiesPanel.onCancel();
        }
        super.onPanelCancel(tabIndex);
    }
}
