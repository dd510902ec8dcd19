/*
 * Histogram chart colors page: instead of a table it fills a ColorTreePanel with four top-level
 * color actions and two groups, annotation and bar colors, each holding pass and fail entries
 * plus, for bars, a selection overlay. The tree is given the preferences set from getColorSet(),
 * and save only returns true. buildContent creates the tree before layoutPanel places it under the
 * base class's theme panel; rebuild lays out the same tree again without recreating it.
 */
package ui.dlg.settings;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.frmwork.RenderElement;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.dlg.options.ColorRow;
import ui.dlg.options.ColorTreePanel;

/**
 * Histogram chart colors editor
 */
public class HistogramColorsPage extends ColorsPage {
    private final static String PAGE_NAME = "Histogram Chart";
    private ColorTreePanel chart;


    //==============================================================================================
    // Constructors
    //==============================================================================================
    public HistogramColorsPage(SettingsDialog owner) {
        super(owner, PAGE_NAME);
    }


    //==============================================================================================
    // Methods overloads
    //==============================================================================================
    @Override
    protected void buildContent() {
        // The chart must be created first, because layoutPanel adds whatever getChart() returns.
        createChart();
        layoutPanel();
    }

    @Override
    protected String getDescription() {
        return "Specify colors for histogram chart.";
    }

    @Override
    protected HResource getDescriptionResource() {
        return ResourceStrings2.SettingsColorsHistogramChartPage_SPECIFY_COLORS_FOR_HISTOGRAM_CHART;
    }

    private void layoutPanel() {
        final JPanel pnl = new JPanel(new BorderLayout());
        pnl.add(getThemePanel(), BorderLayout.NORTH);
        pnl.add(getChart(), BorderLayout.CENTER);
        mainPanel = pnl;
    }
    
    @Override
    protected void rebuild() {
        // The existing tree is reused; only the surrounding panel is rebuilt before reloadContent.
        layoutPanel();
        reloadContent();
    }

    @Override
    public void fireDataChanged() {
        // The tree has no table model to fire, so a repaint redraws it; it is null until
        // createChart runs.
        if (chart != null) chart.repaint();
    }

    protected void createChart() {
        // A new tree replaces any earlier one on each call, and its rows are added right away.
        chart = new ColorTreePanel(this, getColorSet());
        initChartColors();
    }

    protected ColorTreePanel getChart() {
        return chart;
    }

    private void initChartColors() {
        addChartColors();
    }

    private void addChartColors() {
        ColorRow cr;
        String s;

        s = "Background";
        // Each root action takes a label, a render-element key and a resource string.
        chart.addRootAction(s, RenderElement.HISTOGRAM_BACKGROUND, ResourceStrings2.SettingsColorsHistogramChartPage_BACKGROUND);
        s = "Grid color";
        chart.addRootAction("Grid", RenderElement.HISTOGRAM_GRID, ResourceStrings2.SettingsColorsHistogramChartPage_GRID_COLOR);
        s = "Axis color";
        chart.addRootAction("Axis", RenderElement.HISTOGRAM_AXIS, ResourceStrings2.SettingsColorsHistogramChartPage_AXIS_COLOR);
        s = "Axis tick color";
        chart.addRootAction("Tick", RenderElement.HISTOGRAM_TICK, ResourceStrings2.SettingsColorsHistogramChartPage_AXIS_TICK_COLOR);

        s = "Annotation Colors";
        // The returned row becomes the parent for the child actions that follow, until cr is
        // reassigned for the bar group.
        cr = chart.addRootNode(s, ResourceStrings2.SettingsColorsHistogramChartPage_ANNOTATION_COLORS);
        s = "Annotation color for bars with negative slacks";
        chart.addChildAction(cr, "Fail", RenderElement.HISTOGRAM_ANNOTATION_FAIL, ResourceStrings2.SettingsColorsHistogramChartPage_ANNOTATION_COLOR_FOR_BARS_WITH_NEGATIVE);
        s = "Annotation color for bars with non-negative slacks";
        chart.addChildAction(cr, "Pass", RenderElement.HISTOGRAM_ANNOTATION_PASS, ResourceStrings2.SettingsColorsHistogramChartPage_ANNOTATION_COLOR_FOR_BARS_WITH_NON_NEGATIVE);

        s = "Bar Colors";
        cr = chart.addRootNode(s, ResourceStrings2.SettingsColorsHistogramChartPage_BAR_COLORS);
        s = "Color for bars with negative slacks";
        chart.addChildAction(cr, "Fail", RenderElement.HISTOGRAM_FAIL, ResourceStrings2.SettingsColorsHistogramChartPage_COLOR_FOR_BARS_WITH_NEGATIVE_SLACKS);
        s = "Color for bars with non-negative slacks";
        chart.addChildAction(cr, "Pass", RenderElement.HISTOGRAM_PASS, ResourceStrings2.SettingsColorsHistogramChartPage_COLOR_FOR_BARS_WITH_NON_NEGATIVE_SLACKS);
        s = "Selection overlay color on bars";
        chart.addChildAction(cr, "Selection", RenderElement.HISTOGRAM_SELECTION, ResourceStrings2.SettingsColorsHistogramChartPage_SELECTION_OVERLAY_COLOR_ON_BARS);

        // Runs once, after every root node and action above has been added.
        chart.createModel();
    }

    @Override
    protected boolean save() {
        // Returns true without writing anything itself.
        return true;
    }

    @Override
    protected void onCancel() {
    }
}
