/*
 * Shows one utilization report as a graph tab and a table tab. The report is fetched as a hex
 * string, decoded, and parsed into a UtilizationSummary. A chart model and a table model are then
 * built from that summary. The chart's tooltip reads the summary and the utilized flag back from
 * this panel. If the report is missing or fails to parse, the panel stays empty.
 */
package ui.views.utilization.panel;

import com.google.protobuf.Message;
import com.jidesoft.chart.Chart;
import com.jidesoft.chart.Orientation;
import com.jidesoft.chart.annotation.AutoPositionedLabel;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.axis.CategoryAxis;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.range.NumericRange;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

import ui.data.common.codec.MessageCodec;
import ui.data.reports.ReportLoader;
import ui.dlg.common.GridPanel;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.jide.tip.TipAttacher;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.gadget.BaseGadgetPane;
import ui.views.utilization.project.UtilizationSummary;
import ui.views.utilization.ResourceItem;
import ui.views.utilization.ResourceUsageGadget;
import ui.views.utilization.UtilizationChartModel;
import ui.views.utilization.UtilizationTableModel;

public class UtilizationPanel extends JPanel {

	/**
	 * Null when the report is missing or fails to parse; tooltip content reads it.
	 */
	UtilizationSummary summary;
	private ProjectSummaryPanel owner;
	private GridPanel graphPanel = null;
	private GridPanel tablePanel = null;
	boolean utilized; // true: implemented utilization, false: estimation
	
	private boolean showTable;

	/**
	 * Preferred width of the chart area, read only when a graph is built, so setChartWidth must
	 * come before that to have effect.
	 */
	private int chartWidth = 200;
	
	/**
	 * Loads during construction, so a missing report leaves a panel with no children.
	 */
	public UtilizationPanel(ProjectSummaryPanel owner, String reportId, boolean utilized, 
			boolean showTable) {
		super(new BorderLayout(0, 0));
		this.utilized = utilized;
		this.showTable = showTable;
		this.owner = owner;
		load(reportId);
		
		setOpaque(false);
	}
	
	/**
	 * Loads nothing and keeps JPanel's default layout; this form suits getGraph and getTable calls
	 * with models built elsewhere.
	 */
	public UtilizationPanel() {
		summary = null;
		utilized = true;
	}
	
	private void load(String reportId) {
		// deserialize from buffer
		summary = parseData(reportId);
		if(summary==null) {
			return;
		}
		// build panel
		add(buildTabs(), BorderLayout.CENTER);
	}
	
	/**
	 * Builds the chart and table eagerly. Under Synthetica, the tab strip sits at the top right
	 * above the card panel; otherwise a color-styled tab pane is returned.
	 */
	private Component buildTabs() {
		graphPanel = createGraph(new UtilizationChartModel(summary));
		tablePanel = createTable(new UtilizationTableModel(summary, utilized));

		String title = "Project Summary Utilization Panel Tabbed Pane";
        final TabbedPane tabbedPane = new PanelTabPane(this, PAResourceKey2.ProjectSummaryUtilizationPanel_PROJECT_SUMMARY_UTILIZATION_PANEL_TABBED);
        tabbedPane.applyDefaultStyle();
        
		if(HLookAndFeel.isSyntheticaLNF()) {
			HPanel panel = BaseGadgetPane.setupTabbedPane(tabbedPane);

			tabbedPane.setBackground(BaseGadgetPane.getContentBackground());
			
			BaseGadgetPane.addTabCard(panel, tabbedPane, "Graph", graphPanel, PAResourceKey2.ProjectSummaryUtilizationPanel_GRAPH);
	        BaseGadgetPane.addTabCard(panel, tabbedPane, "Table", tablePanel, PAResourceKey2.ProjectSummaryUtilizationPanel_TABLE);
	        
	        tabbedPane.setPreferredSize(new Dimension(BaseGadgetPane.computeTabsWidth(tabbedPane), tabbedPane.getPreferredSize().height));
	        
	        HPanel p = new HPanel(new BorderLayout());
	        p.setOpaque(false);
	        HPanel p0 = new HPanel(new BorderLayout());
	        p0.setOpaque(false);
	        p0.add(tabbedPane, BorderLayout.EAST);
	        p.add(p0, BorderLayout.NORTH);
	        p.add(panel, BorderLayout.CENTER);
        
	        return p;
		}

        tabbedPane.setTabColorProvider(BaseGadgetPane.createTabColorProvider(tabbedPane));
		tabbedPane.addResourceTab("Graph", graphPanel, PAResourceKey2.ProjectSummaryUtilizationPanel_GRAPH);
	    tabbedPane.addResourceTab("Table", tablePanel, PAResourceKey2.ProjectSummaryUtilizationPanel_TABLE);

        return tabbedPane;
	}
	
	private GridPanel createGraph(UtilizationChartModel model) {
		GridPanel gPanel = new GridPanel(false, new Insets(3,3,3,3));
		gPanel.setOpaque(false);

		Chart chart = new Chart();
        chart.setModel(model);
		chart.setShadowVisible(false);
		chart.setChartBackground(HColorUtils.getTaskBackgroundColor());
		chart.setAnimateOnShow(false);
		chart.setGridColor(HColorUtils.getTaskBorderColor());
		chart.setHorizontalGridLinesVisible(false);
		chart.setBarGap(ResourceUsageGadget.barGap);

		chart.setOpaque(false);
   
		chart.setRolloverEnabled(false);
        
        CategoryAxis yaxis = new CategoryAxis(model.getCategoryRange());
        yaxis.setLabel(new AutoPositionedLabel(""));
        chart.setYAxis(yaxis);
        // The axis range leaves room past the largest bar. A maximum above 200 adds an eighth, so
        // 240 gives 270; otherwise it adds 25, so 80 gives 105.
        Axis xaxis = new Axis(
        		new NumericRange(0.0, model.getMaxValue()>200? 
        				model.getMaxValue()+model.getMaxValue()/8:
        				model.getMaxValue()+25));
        String label = utilized? "Utilization (%)":"Estimated Utilization (%)";
        xaxis.setLabel(new AutoPositionedLabel(label));
        chart.setXAxis(xaxis);
        ChartStyle style = new ChartStyle();
        style.setLinesVisible(false);
        style.setBarsVisible(true);
        style.setPointsVisible(false);
        style.setBarOrientation(Orientation.horizontal);
        style.setBarWidth(ResourceUsageGadget.barWidth);
        chart.setStyle(model, style);
        // Each category gets a highlight style in its own color, so each resource's bar is drawn
        // in that color.
        List possibleValues = model.getCategoryRange().getPossibleValues(); 
        for(Iterator it = possibleValues.iterator(); it.hasNext();) {
        	ResourceItem ri = (ResourceItem)it.next();
        	ChartStyle pointStyle = new ChartStyle(ri.getColor(), false, false, true);
        	chart.setHighlightStyle(ri.getHighlight(), pointStyle);
        }
        
        ChartTipProvider tipProvider = new ChartTipProvider(this, chart);
        TipAttacher tipAttacher = new TipAttacher(chart, tipProvider);
        tipAttacher.setShowOnMove(true);
        
        JPanel cPanel = new JPanel(new BorderLayout());
        cPanel.setOpaque(false);
        int modelPoints = model.getPointCount();
        // The height is at least 90 plus 15. For example, 12 points with a bar gap of 3 give 13 ×
        // 8 = 104, so 119.
        int h = Math.max(90, (modelPoints+1)*(5+ResourceUsageGadget.barGap));
        h+=15;
		cPanel.setPreferredSize(new Dimension(chartWidth, h));
		cPanel.add(chart, BorderLayout.CENTER);
		
        gPanel.addComponent(0, 0, cPanel, true);

		return gPanel;
	}
	
	/**
	 * Wraps the shared table panel built for the given model in a grid panel.
	 */
	private GridPanel createTable(UtilizationTableModel model) {

		GridPanel gPanel = new GridPanel();
		gPanel.setOpaque(false);

		String title = "Project Summary Utilization Table";
		gPanel.addComponent(0, 0, 
				ResourceUsageGadget.createTablePanel(model, PAResourceKey2.ProjectSummaryUtilizationPanel_PROJECT_SUMMARY_UTILIZATION_TABLE), 
				true);
		
		return gPanel;
	}
	
	public void setChartWidth(int w) {
		chartWidth = w;
	}

	/**
	 * Each call builds a new chart panel using the current chart width.
	 */
	public GridPanel getGraph(UtilizationChartModel model) {
		return createGraph(model);
	}

	/**
	 * Each call builds a new table panel.
	 */
	public GridPanel getTable(UtilizationTableModel model) {
		return createTable(model);
	}

	/**
	 * Uses zero insets.
	 */
	@Override
    public Insets getInsets() {
		return SwingUtils.createEmptyInsets();
	}

	/**
	 * Returns null when the report string is invalid or parsing fails; an IOException is logged,
	 * not thrown. The parse length is buf.length - 1, which leaves out the decoded buffer's final
	 * byte.
	 */
	private UtilizationSummary parseData(String reportId) {
		String hex = ReportLoader.getUtilizationProto(reportId);
		if(!Strings.isValid(hex)) {
			return null;
		}
		Message.Builder builder = UtilizationSummary.newBuilder();
		byte[] buf = MessageCodec.decodeBytes(hex);
		try {
			return (UtilizationSummary) builder.mergeFrom(buf, 0, buf.length-1).build();
		} catch (IOException e) {
			HSystem.debug(e);
		}

		return null;
	}
}
