/*
 * Builds the dashboard bar chart for a gadget. update() rebuilds everything. It drops the old
 * models and components, then builds either a per-report chart for one selected step or a
 * statistics chart with one model per report row. It sizes the chart from the category and bar
 * counts and wraps it in a scroll pane with a legend, or it shows an unavailable panel when no
 * model was added. Each build refills the inherited cells and extraLabels, categoryCount and
 * tooltipLabels, which ProjectChart reads for tooltips. It also tracks the value bounds that set
 * the value axis. createDetailComponent builds the contents of a clicked bar's popup.
 */
package ui.views.dashboard;

import com.jidesoft.chart.Orientation;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.axis.CategoryAxis;
import com.jidesoft.chart.axis.Tick;
import com.jidesoft.chart.model.ChartCategory;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.Chartable;
import com.jidesoft.chart.model.DefaultChartModel;
import com.jidesoft.chart.model.Highlight;
import com.jidesoft.chart.render.DefaultBarRenderer;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.range.Category;
import com.jidesoft.range.CategoryRange;
import com.jidesoft.range.NumericRange;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import sun.font.FontDesignMetrics;

import ui.MainWindow;
import ui.data.summary.DashboardData;
import ui.data.summary.ReportItem;
import ui.data.summary.ReportValues;
import ui.data.summary.ResourceMetric;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.ResourceLegend;
import ui.utils.jide.chart.BaseChart;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.views.gadget.DashboardContainer;

/**
 * All visual elements of the chart go here
 */
public class ProjectChartPanel extends GadgetBase {
    /**
     * Bar width in pixels. It is applied to every model's style and used in the preferred-length
     * formula of update().
     */
    private final int maxBarWidth = 12;
    // visual padding
    private final int barGap = 1; //space between bars in the same group
    private final int barGroupGap = 20; // space between bars belonging to different groups (e.g. different categories)
    private final int chartPadding = 120; //extra space added to the computed chart length
    private final double axisMarginRatio = 0.6; //extra length of each axis relative to the data range
    /**
     * Created once in the constructor. Later builds only replace its models, styles and axes.
     */
    BaseChart chart;
    // number of category groups
    private int categoryCount;
    
    private ResourceLegend legend;
    private DefaultBarRenderer barRenderer;
    
    /**
     * Full category names in category order, replaced on each build. ProjectChart indexes this
     * list by tick position to show names whose tick label was shortened.
     */
    List tooltipLabels;
    
    /**
     * Configures the chart once, builds the first content through update(), and only then attaches
     * the click listener.
     */
    public ProjectChartPanel(DashboardContainer view, String key, DashboardData data, GadgetDescriptor descriptor) {
        super(view, key, data, descriptor);
        HResource frame_title = PAResourceKey2.ProjectDashboardChartPanel_PROJECT_CHART;
        chart = new ProjectChart(this, view.getMainWindow(),
                "Project Chart", frame_title, view);
        chart.setBorder(new ScaledEmptyBorder(5, 3, 5, 5));
        chart.setBarsGrouped(true);

        chart.setBarGap(barGap);
        chart.setBarGroupGap(barGroupGap);
        chart.setMaxBarWidth(maxBarWidth);
        // Both gradient ends use the same color, so the chart background is flat.
        chart.setChartBackground(new GradientPaint(0, 0, ReportDashboard.getBackgroundColor(), 0, 30, ReportDashboard.getBackgroundColor()));
        chart.setRolloverEnabled(true);
        chart.setSelectionButton(1);
        chart.setBackground(ReportDashboard.getBackgroundColor());

        barRenderer = new ChartBarRenderer(this);
        chart.setBarRenderer(barRenderer);

        update();

        chart.addMouseListener(new ChartClickListener(this, view));
    }

    public void clearSelection() {
        chart.clearSelection();
    }

    /**
     * Detail panel will be shown when a value was clicked on the chart
     */
    final JComponent createDetailComponent(Chartable chartable) {
        // The value axis is x for horizontal bars and y for vertical ones, matching how
        // addPointForValue builds points. The cast requires every clicked point to be a
        // LabeledChartPoint, which is the only point type this panel adds.
        HPanel _detailComponent;
        if (viewModel.getOrientation() == Orientation.horizontal) {
            Number xNumValue = chartable.getX().position();
            _detailComponent = buildDetailPanel((LabeledChartPoint) chartable, xNumValue);
        } else {
            Number yNumValue = chartable.getY().position();
            _detailComponent = buildDetailPanel((LabeledChartPoint) chartable, yNumValue);
        }
        return _detailComponent;
    }

    /**
     * Builds a two-column grid of caption and value rows: run, step, report name and the formatted
     * value. Utilization gadgets get two more rows.
     */
    private HPanel buildDetailPanel(LabeledChartPoint point, Object value) {
        final GridPanel panel = new GridPanel(true);
        int rowNum = 0;
        final Object shownValue;
        // DRC and methodology values are shown as whole numbers. Utilization shows the metric's
        // own percent with three decimals, and other gadgets use three decimals. For example,
        // 12.34567 shows as 12 for DRC and as 12.346 for the others.
        if (viewModel.getGadget().matches(ReportCategory.DRC) || viewModel.getGadget().matches(ReportCategory.METHODOLOGY)) {
            shownValue = String.format("%.0f", value);
        } else if (viewModel.getGadget().matches(ReportCategory.UTILIZATION)) {
            shownValue = String.format("%.3f",
                    point.getData().getPercent()) + "%;";
        } else {
            shownValue = String.format("%.3f", value);
        }
        // Column 0 holds the caption and column 1 the value. rowNum advances only after each
        // value, so each pair shares a row.
        panel.addComponent(0, rowNum, new HLabel("Run: ", PAResourceKey2.ProjectDashboardChartPanel_RUN), false);
        panel.addComponent(1, rowNum++, new HLabel(point.source.getRunName(), PAResourceKey2.ProjectDashboardChartPanel_RUN), true);
        panel.addComponent(0, rowNum, new HLabel("Step: ", PAResourceKey2.ProjectDashboardChartPanel_STEP), false);
        panel.addComponent(1, rowNum++, new HLabel(point.source.getStepDisplayName(), PAResourceKey2.ProjectDashboardChartPanel_STEP), true);
        panel.addComponent(0, rowNum, new HLabel("Report Name: ", PAResourceKey2.ProjectDashboardChartPanel_REPORT_NAME), false);
        panel.addComponent(1, rowNum++, new HLabel(point.source.getConfigPath(), PAResourceKey2.ProjectDashboardChartPanel_REPORT_NAME), true);
        // The fourth row is captioned with the point's label, which addPointForValue sets from the
        // step name.
        panel.addComponent(0, rowNum, new HLabel(point.label + ": ", (HResource)null), false);
        panel.addComponent(1, rowNum++, new HLabel(shownValue.toString(), (HResource)null), true);
        // Utilization points also show the used and available amounts, rounded to whole numbers.
        if (viewModel.getGadget().matches(ReportCategory.UTILIZATION)) {
            panel.addComponent(0, rowNum, new HLabel("Utilization: ", PAResourceKey2.ProjectDashboardChartPanel_UTILIZATION), false);
            panel.addComponent(1, rowNum++, new HLabel(String.format("%.0f", point.getData().getUsed()), PAResourceKey2.ProjectDashboardChartPanel_UTILIZATION), true);
            panel.addComponent(0, rowNum, new HLabel("Available: ", PAResourceKey2.ProjectDashboardChartPanel_AVAILABLE), false);
            panel.addComponent(1, rowNum++,
                    new HLabel(String.format("%.0f", point.getData().getAvailable()), PAResourceKey2.ProjectDashboardChartPanel_AVAILABLE),
                    true);
        }
        return panel;
    }

    @Override
    protected void update() {
        // With no handlers or no step names, nothing is rebuilt and the previous content stays on
        // screen.
        if (dataSet == null || dataSet.getHandlersByName() == null || dataSet.getHandlersByName().size() <= 0 || viewModel.getStepNames().size() <= 0) {
            return;
        }
        // a simple approach: rebuild the whole chart when data changes.
        chart.removeModels();
        // Removes the previous scroll pane, and the legend inside it, so the new ones added below
        // do not pile up beside them.
        removeAll();
        rebuildChart();
        
        // Grid lines follow the value axis only: vertical lines for horizontal bars, horizontal
        // lines for vertical bars.
        if (viewModel.getOrientation() == Orientation.horizontal) {
            chart.setVerticalGridLinesVisible(true);
            chart.setHorizontalGridLinesVisible(false);
        } else {
            chart.setHorizontalGridLinesVisible(true);
            chart.setVerticalGridLinesVisible(false);
        }
        // bestHeight is the chart's length along the category axis. It stays 0 when no model
        // exists.
        int bestHeight = 0;
        if (chart.getModels() != null && chart.getModels().size() > 0) {
            final int barWidth = maxBarWidth;
            // modelSize becomes the largest point count among the models. The loop stops early
            // once it reaches categoryCount, the most points any model built here can hold.
            int modelSize = chart.getModels().get(0).getPointCount();
            for (int i = 0; i < chart.getModels().size(); i++) {
                ChartStyle style = chart.getStyle(chart.getModels().get(i));
                style.setBarWidth(barWidth);
            }
            for (int i = 0; i < chart.getModels().size(); i++) {
                if (modelSize == categoryCount) {
                    break;
                }
                if (modelSize < chart.getModels().get(i).getPointCount()) {
                    modelSize = chart.getModels().get(i).getPointCount();
                }
            }
            // Example: 3 categories and 2 models of 3 points give (3 - 1) * 20 + 2 * 3 * (12 + 1 +
            // 1) + 120 = 40 + 84 + 120 = 244 pixels.
            bestHeight = (categoryCount - 1) * barGroupGap + chart.getModels().size() * modelSize * (barWidth + barGap + 1) + chartPadding;
        }
        // Room for the longest tick label is added across the category axis. It goes to the width
        // for horizontal bars and to the height for vertical ones.
        int labelLength = maxTickLabelWidth();
        if (viewModel.getOrientation().equals(Orientation.horizontal)) {
            chart.setPreferredSize(SwingUtils.scaleSize(300 + labelLength, bestHeight));
        } else {
            chart.setPreferredSize(SwingUtils.scaleSize(bestHeight, 400 + labelLength));
        }

        // Setting the preferred size to null lets Swing compute this panel's size from its
        // contents. The minimum keeps a 300-pixel width and the chart height plus the height of
        // any existing legend.
        if (chart.getModels().size() > 0) {
            final HPanel panel = new HPanel();
            panel.setLayout(new BorderLayout());
            panel.add(chart, BorderLayout.CENTER);
            final HScrollPane scrollPane = new HScrollPane(panel);
            scrollPane.addMouseWheelListener(new ScrollWheelListener(scrollPane));
            scrollPane.setOpaque(false);
            scrollPane.setBackground(ReportDashboard.getBackgroundColor());
            scrollPane.setBorder(null);
            this.setPreferredSize(null);
            setMinimumSize(SwingUtils.scaleSize(300, chart.getPreferredSize().height + ((legend != null) ? legend.getPreferredSize().height : 0)));
            add(scrollPane, BorderLayout.CENTER);
            // Position 1 is passed to ResourceLegend. The legend goes below the chart inside the
            // scrolled panel.
            addLegend(panel, 1);
        } else {
            // When no model was added, a notice panel is shown at a fixed 300 by 60 size scaled by
            // SwingUtils.
            final JPanel panel = createUnavailablePanel();
            panel.setOpaque(true);
            panel.setBackground(ReportDashboard.getBackgroundColor());
            final HScrollPane scrollPane = new HScrollPane(new OverlayPanel(panel));
            scrollPane.setBorder(new ScaledEmptyBorder(1, 0, 0, 0));
            scrollPane.setBackground(ReportDashboard.getBackgroundColor());
            scrollPane.addMouseWheelListener(new ScrollWheelListener(scrollPane));
            add(scrollPane, BorderLayout.CENTER);
            this.setPreferredSize(SwingUtils.scaleSize(300, 60));
        }
    }

    /**
     * Measures the category tick labels in a plain font of size 11, derived with
     * deriveFontStyleScaled. It returns the widest label's horizontal extent, cos(rotation) times
     * its width. Vertical bars rotate labels by PI/4, so a 100-pixel label counts as about 70. The
     * function reads the axes rebuildChart has just installed.
     */
    private int maxTickLabelWidth() {

        FontMetrics fm = FontDesignMetrics.getMetrics(SyntheticaBorders.deriveFontStyleScaled(new HLabel("1000%",(HResource)null).getFont(), Font.PLAIN, 11));
        int labelLength = 0;
        Tick[] ticks;
        double labelRotation;
        if (viewModel.getOrientation().equals(Orientation.horizontal)) {
            ticks = chart.getYAxis().getTicks();
            labelRotation = chart.getYAxis().getTickLabelRotation();
        } else {
            ticks = chart.getXAxis().getTicks();
            labelRotation = chart.getXAxis().getTickLabelRotation();
        }

        for (Tick t : ticks) {
            final String tickLabel = t.getLabel();
            // A tick without a label counts as 0 pixels wide.
            final int width = tickLabel == null ? 0 : fm.stringWidth(tickLabel);

            if (width > labelLength) {
                labelLength = width;
            }

        }
        return (int) (Math.cos(labelRotation) * labelLength);
    }

    @Override
    public String getTitle() {
        return viewModel.getGadget().getName();
    }

    /**
     * Clears the inherited cells and extraLabels, then picks the layout. With several step names
     * and exactly one selected step, it builds one bar per report for that step. Otherwise it
     * builds a statistics chart. With no step names, nothing is built.
     */
    private void rebuildChart() {
        cells.clear();
        extraLabels.clear();
        
        final List usedSteps = viewModel.getStepNames();
        if (usedSteps.size() > 0) {
            if (usedSteps.size() > 1 && viewModel.getSelectedSteps().size() == 1) {
                buildReportChart((String) viewModel.getSelectedSteps().get(0));
            } else {
                buildStatisticsChart();
            }
        }
    }

    /**
     * Builds one model, named after the step, with one category per report row that has values.
     * Category names are "run, config path".
     */
    @SuppressWarnings("unchecked")
    private void buildReportChart(String step) {
        // Bounds start at (0, 0) and are only widened by addPointForValue, so the value axis
        // always includes zero.
        final DoublePair bounds = new DoublePair(0.0, 0.0);
        final List usedSteps = viewModel.getStepNames();
        List gadgetSteps = DashboardGadgets.resolveGadgets(getProject(), usedSteps);
        List rows = DashboardGadgets.filterExisting(dataSet.getHandlersByName(), gadgetSteps);

        tooltipLabels = new ArrayList();
        List filtered = new ArrayList();
        CategoryRange categoryRange = new CategoryRange();
        if (viewModel.getOrientation().equals(Orientation.horizontal)) {
            // For horizontal bars the rows are reversed before categories are made, so categories,
            // tooltipLabels and cells all follow the reversed order.
            Collections.reverse(rows);
        }
        for (ReportItem item : (List<ReportItem>) rows) {
            final ReportValues values = item.getValues();
            if (values != null) {
                filtered.add(item);
                String runName = item.getOwnerName();
                String configPath = item.toRecord().getConfigPath();
                String fullName = runName + ", " + configPath;
                // A repeated "r, c" becomes "r, c (1)". If that is taken too, the loop cuts at the
                // last "(" and the space before it and tries "r, c (2)", and so on. This keeps
                // every category and tooltip name distinct.
                if (!tooltipLabels.contains(fullName)) {
                    tooltipLabels.add(fullName);
                } else {
                    int suffix = 1;
                    fullName += " (" + suffix + ")";
                    while (tooltipLabels.contains(fullName)) {
                        fullName = fullName.substring(0, fullName.lastIndexOf("(") - 1) + " (" + ++suffix + ")";
                    }
                    tooltipLabels.add(fullName);
                }
                categoryRange.add(new ChartCategory(fullName));
                // cells receives the records in the same order as the categories.
                cells.add(item.toRecord());
            }
        }

        categoryCount = categoryRange.getCategoryValues().size();
        Axis categoryAxis = createCategoryAxis(categoryRange, "Report Configs");

        final String modelName = step;
        DefaultChartModel model = new DefaultChartModel(modelName);
        final Highlight highlight = new Highlight(model.getName());
        extraLabels.add(model.getName());
        // k counts the filtered rows, which match the categories one to one, and row k uses
        // category k + 1.
        int k = 0;
        for (ReportItem item : (List<ReportItem>) filtered) {
            final ReportRef ref = item.toRecord();
            final HashMap map = item.getValues().getValues();
            final Object value = map.get(step);
            final ChartCategory category = (ChartCategory) categoryRange.getCategory(k + 1);
            // A row whose value for the step is missing or not numeric adds no point, leaving its
            // category empty.
            addPointForValue(item, model, category, modelName, highlight, bounds, ref);
            k++;
        }

        if (model.getPointCount() > 0) {
            // The single model always uses the default color.
            addStyledModel(model, true);
        }
        final Axis labeledAxis = createValueAxis(bounds);
        setAxes(categoryAxis, labeledAxis);
    }

    /**
     * Builds one model per report row, with a bar for each selected step that at least one row can
     * show. Model names are "run, config path", made unique with " (n)" suffixes.
     */
    @SuppressWarnings("unchecked")
    private void buildStatisticsChart() {
        final DoublePair bounds = new DoublePair(0.0, 0.0);
        final List usedSteps = viewModel.getStepNames();

        List gadgetSteps = DashboardGadgets.resolveGadgets(getProject(), usedSteps);
        List rows = DashboardGadgets.filterExisting(dataSet.getHandlersByName(), gadgetSteps);
        List modelNames = new ArrayList(); //real column names
        tooltipLabels = new ArrayList();
        // getting category names
        CategoryRange categories = new CategoryRange();
        // A selected step becomes a category once a row has a value that shouldShowValue accepts.
        // break stops at that row, so each selection entry adds the step at most once. Categories
        // keep the order of the selected steps.
        for (String step : (List<String>) viewModel.getSelectedSteps()) {
            for (ReportItem item : (List<ReportItem>) rows) {
                final ReportValues values = item.getValues();
                if (values != null && values.getValues() != null) {
                    Object value = values.getValues().get(step);
                    if (shouldShowValue(value)) {
                        tooltipLabels.add(step);
                        categories.add(new ChartCategory(step));
                        modelNames.add(step);
                        extraLabels.add(step);
                        break;
                    }
                }
            }
        }

        categoryCount = categories.getCategoryValues().size();
        Axis categoryAxis = createCategoryAxis(categories, "Statistics");

        // Reversal comes after the categories are built, so it changes only the order of the
        // models, not of the categories.
        if (viewModel.getOrientation().equals(Orientation.horizontal)) {
            Collections.reverse(rows);
        }
        for (ReportItem item : (List<ReportItem>) rows) {
            // get a name for each run:
            final ReportRef ref = item.toRecord();
            final String runName = ref.getRunName() + ", " + ref.getConfigPath();
            final String modelName;
            // Names are checked against models already on the chart. The first duplicate gets "
            // (1)", the next " (2)", and so on.
            if (chart.getModel(runName) == null) {
                modelName = runName;
            } else {
                int suffix = 1;
                String name = runName + " (" + suffix + ")";
                while (chart.getModel(name) != null) {
                    name = runName + " (" + ++suffix + ")";
                }
                modelName = name;
            }

            DefaultChartModel model;
            model = new DefaultChartModel(modelName);
            final Highlight highlight = new Highlight(model.getName());

            int k = 0;
            for (String step : (List<String>) modelNames) {
                // Category k + 1 belongs to modelNames entry k, because both were filled together
                // in the loop above.
                final ChartCategory category = (ChartCategory) categories.getCategory(k + 1);
                addPointForValue(item, model, category, step, highlight, bounds, ref);
                k++;
            }

            // A row with no point adds neither a model nor a cell, so cells lists exactly the rows
            // drawn as models.
            if (model.getPointCount() > 0) {
                // A single row uses the default color. Otherwise the color is looked up in
                // ReportDashboard by model name.
                final boolean useDefaultStyle = rows.size() == 1;
                addStyledModel(model, useDefaultStyle);
                cells.add(item.toRecord());
            }
        }

        // a single statistic shown for several reports is rebuilt as a per-report chart
        if (modelNames.size() == 1 && cells.size() > 1) {
            // The models, cells and extra labels from this build are removed before the
            // per-report rebuild. buildReportChart sets categoryCount, tooltipLabels and the axes
            // itself, so the method returns.
            chart.removeModels();
            cells.clear();
            extraLabels.clear();
            buildReportChart((String) modelNames.get(0));
            return;
        }

        final Axis labeledAxis = createValueAxis(bounds);
        setAxes(categoryAxis, labeledAxis);
    }

    /**
     * Gives the category axis this panel's tick calculator and a label offset of 8. For vertical
     * bars the labels are rotated 45 degrees, which maxTickLabelWidth takes into account.
     */
    private Axis createCategoryAxis(CategoryRange categories, String title) {
        Axis categoryAxis = new CategoryAxis(categories);
        categoryAxis.setTickCalculator(new CategoryTickCalculator(this));

        categoryAxis.setTickLabelOffset(8);
        if (viewModel.getOrientation().equals(Orientation.vertical)) {
            categoryAxis.setTickLabelRotation(Math.PI / 4.0);
        }
        return categoryAxis;
    }

    /**
     * Pads the value range in place. The top is raised by delta * 0.6 / 2, and the bottom is
     * lowered by the same amount only when negative. Example: (0, 50) gives offset 15 and a range
     * of 0 to 65. (-10, 40) gives -25 to 55. (0, 0) gives 0 to 0.1.
     */
    private Axis createValueAxis(DoublePair bounds) {
        final double delta = bounds.second - bounds.first;
        final double offset = delta * axisMarginRatio / 2.0;
        if (bounds.first < 0) {
            bounds.first -= offset;
        }
        bounds.second += offset;
        if (bounds.first == bounds.second) {
            bounds.second += 0.1;
        }
        return new Axis(new NumericRange(bounds.first, bounds.second));
    }

    /**
     * Horizontal bars put values on x and categories on y, and vertical bars the reverse.
     * ProjectChart's tooltip lookup relies on this placement.
     */
    private void setAxes(Axis categoryAxis, Axis valueAxis) {
        if (viewModel.getOrientation() == Orientation.horizontal) {
            chart.setXAxis(valueAxis);
            chart.setYAxis(categoryAxis);
        } else {
            chart.setXAxis(categoryAxis);
            chart.setYAxis(valueAxis);
        }
    }

    /**
     * In the collapsed mode null, unparsable and near-zero non-negative values
     * are hidden, except for timing reports
     */
    private boolean shouldShowValue(Object value) {
        // Outside collapsed mode every value is shown, including null.
        if (viewModel.isCollapsed()) {
            if (value == null) return false;
            double doubleVal;
            if (value instanceof ResourceMetric) {
                doubleVal = ((ResourceMetric) value).getPercent();
            } else {
                try {
                    doubleVal = Double.parseDouble(value.toString());
                } catch (NumberFormatException nfe) {
                    return false;
                }
            }
            // Example: 0.0005 is hidden, while -0.0005 and 0.001 are shown. Timing reports keep
            // every value that parses.
            if (doubleVal < 0.001 && doubleVal >= 0 && !viewModel.getGadget().matches(ReportCategory.TIMING)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds one bar for the item's value under the step and widens the bounds to include it. A
     * missing entry, null or a non-numeric value adds nothing.
     */
    private void addPointForValue(ReportItem item, DefaultChartModel model, 
            Category category, String step, Highlight highlight, 
            DoublePair bounds, ReportRef ref) {
        final ReportValues values = item.getValues();
        if (values != null) {
            final HashMap map = values.getValues();
            Object value = map.get(step);
            if (value instanceof ResourceMetric) {
                final double m = ((ResourceMetric) value).getPercent();
                // Percentages below 1 round up, and others round to the nearest whole number. For
                // example, 0.2 becomes 1.0 and 2.5 becomes 3.0. The bar uses this rounded value,
                // while utilization details show the unrounded percent of the metric attached
                // below.
                value = m < 1.0 ? Math.ceil(m) : Math.round(m);
            }
            if (value == null) {
                return;
            }
            final double doubleVal;
            try {
                doubleVal = Double.parseDouble(value.toString());
            } catch (NumberFormatException nfe) {
                return;
            }
            // The bounds track the parsed value before the timing substitution below.
            if (bounds.first > doubleVal) {
                bounds.first = doubleVal;
            }
            if (bounds.second < doubleVal) {
                bounds.second = doubleVal;
            }
            final double convertedValue;
            // A timing value of exactly 0 is plotted as 0.00000001 rather than 0. The bounds still
            // see 0.
            convertedValue = (viewModel.getGadget().matches(ReportCategory.TIMING) && doubleVal == 0.0) ? 0.00000001 : doubleVal;
            final LabeledChartPoint chartPoint;
            // Horizontal bars take the value as x and the category as y, and vertical bars swap
            // them. This matches the coordinate createDetailComponent reads.
            if (viewModel.getOrientation() == Orientation.horizontal) {
                chartPoint = new LabeledChartPoint(convertedValue, category, highlight, ref, step);
            } else {
                chartPoint = new LabeledChartPoint(category, convertedValue, highlight, ref, step);
            }
            if (viewModel.getGadget().matches(ReportCategory.UTILIZATION)) {
                // For utilization gadgets the step's value must be a ResourceMetric, or this cast
                // throws ClassCastException.
                chartPoint.setData((ResourceMetric) map.get(step));
            }
            model.addPoint(chartPoint);
        }
    }

    private void addModel(DefaultChartModel model) {
        addStyledModel(model, false);
    }

    /**
     * Registers the model on the chart and gives it a visible bar style in its color. The bars'
     * orientation follows the view model.
     */
    private void addStyledModel(DefaultChartModel model, boolean defaultStyle) {
        final Color themeColor = defaultStyle ? ReportDashboard.DEFAULT_COLOR : ReportDashboard.getCachedColor(model.getName());
        final ChartStyle style = new ChartStyle(themeColor, false, false);

        chart.addModel(model);
        style.setBarsVisible(true);
        style.setBarWidth(maxBarWidth);
        style.setBarOrientation(viewModel.getOrientation());
        chart.setStyle(model, style);

    }

    private void addLegend(JPanel panel, int position) {
        // No legend is added for a chart with one model or none.
        if (chart.getModels().size() <= 1) {
            return;
        }
        legend = new ResourceLegend(chart, position);
        if (this.viewModel.getOrientation().equals(Orientation.horizontal)) {
            // Horizontal charts reverse the legend order, since their rows were added in reverse.
            legend.setOrderReversed(true);
        }
        legend.setBackground(ReportDashboard.getBackgroundColor());
        legend.setBorder(null);
        panel.add(legend, BorderLayout.SOUTH);
    }
}
