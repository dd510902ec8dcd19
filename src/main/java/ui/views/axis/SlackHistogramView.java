/*
 * Builds an endpoint slack histogram view: a chart taking three quarters of a vertical split, a
 * table of the items in the selected bins below it, a toolbar and a stale-report banner. Chart
 * selection changes flow through valueChanged into the table, the summary line and the toolbar
 * states, and chart model changes reset the table. Toolbar commands dispatch in actionPerformed to
 * the chart's undo, redo, filter mode and scale, or to a report rerun. Tcl events close the view
 * on a netlist update or when its own results unload, and mark it stale when timing results go
 * stale; cleanup unregisters the listener and releases the chart and table.
 */
package ui.views.axis;

import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.ChartModelListener;
import com.jidesoft.chart.model.DefaultChartModel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.MainWindow;
import ui.PABaseTab;
import ui.cmd.TimingCommands;
import ui.data.Floorplan;
import ui.data.PAFloorplan;
import ui.data.timing.ReportKind;
import ui.data.timing.TimingGraph;
import ui.data.timing.TimingReport;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.report2.SlackHistogramDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.SelectionFittable;
import ui.frmwork.ZoomableView;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.frmwork.undo.UndoInfo;
import ui.frmwork.undo.UndoableComponent;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.ToolBar;
import ui.utils.html.HTMLUtils;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.jide.chart.ChartScrollPane;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.lnf.LnfFonts;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.label.HLabel;
import ui.views.BannerMessage;
import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.StaleBanner;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.project.FileManager;
import ui.views.reports.handlers.CreateHistogramAction;
import ui.views.save.ReportRerunTask;

public class SlackHistogramView extends BaseView implements ChartModelListener, ActionListener, ListSelectionListener, ZoomableView, HTclEventListener, UndoableComponent, SelectionFittable
{
   private String m_reportName;
   private TimingGraph m_timingResults;

   private JPanel histogramPanel;
   private JLabel titleLabel;
   private SlackHistogram chart;
   
   private JPanel m_gridPanel;
   private JLabel summaryLabel;
   
   private HistogramTablePanel gridView;
   
   private StaleBanner staleBanner;
   
   private boolean m_stale;
   private String m_ruleSetName;
   
   private ResourceButton rerunButton;

	public SlackHistogramView(String reportName, ViewContext2 viewContext)
   {
		this(reportName, viewContext, null);
   }

	public SlackHistogramView(String reportName, ViewContext2 viewContext, TimingGraph timingResults)
   {
		this(reportName, viewContext, new AxisScale(ScaleType.LINEAR), timingResults);
   }

	/**
	 * The timingResults argument may be null, in which case no rule set name is read from it here.
	 * The two shorter constructors pass null unless a TimingGraph is given.
	 */
	public SlackHistogramView(String reportName, ViewContext2 viewContext, AxisScale axisMode, TimingGraph timingResults)
   {
		super(ViewType.HISTOGRAM, viewContext);
		assert(viewContext != null);
		assert(viewContext.getSelection() != null);
		this.setLayout(new BorderLayout());

      m_reportName = reportName;
      this.m_timingResults = timingResults;
      
      m_stale = false;
      
      // The rule set name is read once here; updateData does not change it, and rerunReport passes
      // it to the rerun task, so it stays null when no TimingGraph is given.
      if (this.m_timingResults != null)
         m_ruleSetName = this.m_timingResults.getRtParams().getRuleSetName();
		
		// Order matters: createGridPanel reads the chart's axis precision and selected bins, so
		// the chart must exist first.
		createChartPanel(axisMode);
		createGridPanel(viewContext, timingResults);
		
		ThemedSplitPane splitPane = new ThemedSplitPane(JSplitPane.VERTICAL_SPLIT);
      splitPane.setShowGripper(true);
      splitPane.setProportionalLayout(true);
		splitPane.add(histogramPanel);
		splitPane.add(m_gridPanel);
      // A single proportion of 0.75 gives the chart three quarters of the height and the table the
      // rest.
      splitPane.setProportions(new double[] {0.75});

      // createToolBar also assigns the inherited m_toolBar and rerunButton, which updateToolbar
      // needs when it is called further down.
      ToolBar toolBar = createToolBar();
      GridPanel panels = new GridPanel(false, new Insets(0,0,0,0));
      int buttonCount = 0;
      // Under the Synthetica look and feel the toolbar goes horizontal into the first grid slot
      // and the stale banner takes the next one; otherwise the toolbar sits on the west edge and
      // the banner on the north.
      if(HLookAndFeel.isSyntheticaLNF())
      {
         toolBar.setOrientation(JToolBar.HORIZONTAL);
         panels.addComponent(0, buttonCount++, toolBar, true);
         this.add(panels, BorderLayout.NORTH);
      }
      else
      {
         this.add(toolBar, BorderLayout.WEST);
      }
      
      this.add(splitPane, BorderLayout.CENTER);
		
      updateTitleColor();
      updateToolbar();

      // add HTclEventBroker listener
      HTclEventBroker br = HTclEventBroker.sharedInstance();
      br.addListener(RDITclEventType.NETLIST_UPDATE, viewContext.getProject(), this);
      PAFloorplan floorplan = viewContext.getFloorplan();
      // Without a floorplan only netlist updates are heard, so the view is never marked stale and
      // never closes on a results unload.
      if (floorplan != null)
      {
         br.addListener(RDITclEventType.TIMING_RESULTS_UNLOAD, floorplan, this);
         br.addListener(RDITclEventType.TIMING_RESULTS_STALE, floorplan, this);
      }

      // The banner starts hidden because m_stale is false at this point.
      initStaleBanner();
      if(HLookAndFeel.isSyntheticaLNF())
      {
         panels.addComponent(0, buttonCount, staleBanner, true);
      }
      else
      {
         this.add(staleBanner, BorderLayout.NORTH);
      }
      
      HSystem.log("Histogram: addNotify");
   }
	
	private JPanel createChartPanel(AxisScale axisMode)
   {
		histogramPanel = new JPanel(new BorderLayout());
      if(!HLookAndFeel.isSyntheticaLNF())
      {
      	histogramPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED),
      											                                      SwingUtils.createEmptyBorder(4, 4, 4, 4)));
      }

		HResource resourceString = PAResourceEtoH.EndpointSlackHistogramView_ENDPOINT_SLACK_HISTOGRAM;
		titleLabel = new HLabel("Endpoint Slack Histogram", SwingConstants.CENTER, resourceString);
		titleLabel.setFont(LnfFonts.createFont(Font.BOLD, 11.0f));
      // The title is built and kept in step with the chart's label color by updateTitleColor, but
      // stays hidden.
      titleLabel.setVisible(false);
		histogramPanel.add(titleLabel, BorderLayout.NORTH);

		DefaultChartModel model = new DefaultChartModel();
		model.setName(m_reportName);
		// The listener is registered before gridView exists, which is why chartModelChanged checks
		// gridView for null.
		model.addChartModelListener(this);
		chart = new SlackHistogram(model, this.getMainWindow(), axisMode, this);

		ListSelectionModel selectionModel = chart.getSelectionsForModel(model);
		// Without a selection model the view never hears selection changes, so the table and
		// summary do not follow chart selection.
		if (selectionModel != null)
			selectionModel.addListSelectionListener(this);
      
		ChartScrollPane scrollPane = new ChartScrollPane(chart);
		histogramPanel.add(scrollPane, BorderLayout.CENTER);
		return histogramPanel;
	}

	private JPanel createGridPanel(ViewContext2 viewContext, TimingGraph timingResults)
   {
		m_gridPanel = new JPanel(new BorderLayout());
		
		summaryLabel = new HLabel((HResource) null);
		summaryLabel.setFont(summaryLabel.getFont().deriveFont(Font.BOLD));
		summaryLabel.setBorder(SwingUtils.createEmptyBorder(3, 10, 5, 3)); // top, left, bottom, right
		m_gridPanel.add(summaryLabel, BorderLayout.NORTH);
		
		// The table starts with the chart's current precision and selected bins; later changes
		// arrive through setBins and resetModel.
		gridView = new HistogramTablePanel(viewContext, this, timingResults,
                                             chart.getAxisPrecision(chart.getXAxis()), chart.getSelectedBins(true));
		m_gridPanel.add(gridView, BorderLayout.CENTER);
		
		return m_gridPanel;
	}

	private ToolBar createToolBar()
   {
      m_toolBar = new ToolBar(ViewType.HISTOGRAM, this, m_baseTab);
      m_toolBar.setOrientation(JToolBar.VERTICAL);
      HResource resourceString;
      
		// A shared static field is reassigned right before each addButton, so each caption must
		// stay next to the button it belongs to.
		HResourceUtils.ms_tipUseCaption = "Open previous view";
      resourceString = PAResourceEtoH.EndpointSlackHistogramView_PREVIOUS_VIEW;
      m_toolBar.addButton("previousview", "Previous view", resourceString);

		HResourceUtils.ms_tipUseCaption = "Open next view";
      resourceString = PAResourceEtoH.EndpointSlackHistogramView_NEXT_VIEW;
      m_toolBar.addButton("nextview", "Next view", resourceString);

      m_toolBar.addSeparator();
      
		m_toolBar.addCommandButton(ActionCommand.ZOOM_IN, this, "_histogram_view");
		m_toolBar.addCommandButton(ActionCommand.ZOOM_OUT, this, "_histogram_view");
		m_toolBar.addCommandButton(ActionCommand.ZOOM_FIT, this, "_histogram_view");

      m_toolBar.addSeparator();
      
		HResourceUtils.ms_tipUseCaption = "Filter bars";
      resourceString = PAResourceEtoH.EndpointSlackHistogramView_FILTER_BARS;
      m_toolBar.addButton("filter_range", "Filter bars", resourceString);
      
		HResourceUtils.ms_tipUseCaption = "Unfilter all";
      resourceString = PAResourceEtoH.EndpointSlackHistogramView_UNFILTER_ALL;
      m_toolBar.addButton("unfilter", "Unfilter all", resourceString);
         
      m_toolBar.addSeparator();

		HResourceUtils.ms_tipUseCaption = "Plot histogram on log10 scale";
      resourceString = PAResourceEtoH.EndpointSlackHistogramView_PLOT_HISTOGRAM_ON_LOG10_SCALE;
      // Toggle starts unselected with this view as listener; actionPerformed reads its state after
      // a click and updateToolbar resyncs it with the chart's scale.
      m_toolBar.createToggleButton("logscale", "Plot histogram on log10 scale", resourceString, false, this, this, "_histogram_view");
         
		HResourceUtils.ms_tipUseCaption = "Rerun report";
      resourceString = PAResourceEtoH.EndpointSlackHistogramView_RERUN;
      // Kept so updateToolbar can disable rerunning while a long task runs.
      rerunButton = m_toolBar.addButton("refresh", "Rerun", resourceString);

		return m_toolBar;
	}

	public String getReportName()
   {
		return m_reportName;
	}
   
	@Override
	public String getHelpKey()
   {
		return "slack_histogram";
	}
	
	public void setXAxisTitle(String title)
   {
		if (chart != null)
      {
         Axis xAxis = chart.getXAxis();
			chart.setAxisLabel(xAxis, title);
      }
	}

	public void setYAxisTitle(String title)
   {
		if (chart != null)
      {
         Axis yAxis = chart.getYAxis();
			chart.setAxisLabel(yAxis, title);
      }
	}
	
	public TimingGraph getTimingResults() {
		return m_timingResults;
	}

	public SlackHistogram getChart() {
		return chart;
	}

	public HistogramTablePanel getGridView() {
		return gridView;
	}

	public AxisScale getMode() {
		return getChart().getSettings();
	}

	public void updateData(AxisScale axisMode, TimingGraph timingResults)
   {
      m_timingResults = timingResults;
		chart.applySettings(axisMode, timingResults);
		updateSummary();
	}

	public void setMode(AxisScale mode) {
		chart.updateSettings(mode);
	}

	public void updateSummary()
   {
		int itemCount = gridView.getTable().getModel().getRowCount();
		boolean filtered = false;
		int from = 0;
		// Math.max keeps to at 0 when there are no bins; with 20 bins and no selection the range
		// is bins 0 to 19.
		int to = Math.max(from, chart.getBinCount() - 1);
		ListSelectionModel selectionModel = chart.getSelectionsForModel(chart.getModel(0));
		if ((selectionModel != null) && !selectionModel.isSelectionEmpty())
      {
			// The range runs from the lowest to the highest selected index even if the selection
			// has gaps; e.g. 42 rows with bins 3 to 7 selected reads "42 filtered items from
			// binLow(3) ns to binHigh(7) ns".
			from = selectionModel.getMinSelectionIndex();
			to = selectionModel.getMaxSelectionIndex();
			filtered = true;
		}
		StringBuilder sb = new StringBuilder();
		sb.append(itemCount);
		     if (filtered) sb.append(" filtered");
		sb.append(" items");
		sb.append(" from ");
		sb.append(chart.binLow(from).toString());
		sb.append(" ns to ");
		sb.append(chart.binHigh(to).toString());
		sb.append(" ns");
		summaryLabel.setText(HTMLUtils.createHTMLString(sb.toString()));
	}
	
	protected void updateTitleColor()
   {
      titleLabel.setForeground(chart.getLabelColor());
   }

	/**
	 * Updates the states of the toolbar buttons based on the current state
	 * of the underlying <code>SlackHistogram</code>.
	 *
	 */
	@Override
	public void updateToolbar() {
		m_toolBar.setButtonEnabled("previousview", chart.canUndo());
		m_toolBar.setButtonEnabled("nextview", chart.canRedo());
		// Unfilter is offered only when the chart is filtered and its selection is not empty.
		m_toolBar.setButtonEnabled("unfilter", chart.isFiltered() && !chart.isSelectionEmpty());
      
      AbstractButton c = m_toolBar.getButton("logscale");
      if (c != null)
         c.setSelected(chart.getScale() == ScaleType.LOGARITHMIC);

      // This state changes only when updateToolbar is called, not when a long task starts or ends
      // on its own.
      rerunButton.setEnabled(!HSystem.isLongTaskRunning());

      m_toolBar.updateToolbar();
	}

	/**
	 * Called when the chart model changes; refreshes the grid view.
	 *
	 */
	public void chartModelChanged() {
		// Rebuilds the table from the chart's current precision, the stored timing results and the
		// selected bins.
		if (gridView != null)
			gridView.resetModel(chart.getAxisPrecision(chart.getXAxis()), m_timingResults, chart.getSelectedBins(true));
	}

	/**
	 * Invoked when the chart's selection changes
	 */
	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Adjusting events come during a drag; only the final one refreshes the table, summary and
		// toolbar.
		if (e.getValueIsAdjusting())
      {
			// Only respond to release and not during drag
			return;
		}
		
		ChartModel model = chart.getModel(0);
		if (model == null)
      {
			return;
		}

		ArrayList indices = chart.getSelectedBins(true);
		gridView.setBins(indices);
		updateSummary();
		updateToolbar();

	}

	@Override
	public void actionPerformed(ActionEvent event)
   {
		String action = event.getActionCommand();
		
      // Unknown commands fall through, but updateToolbar still runs after every action.
      switch(action)
      {
         case "previousview":
            chart.undo();
            break;
         case "nextview":
            chart.redo();
            break;
         case "refresh":
            rerunReport();
            break;
         case "filter_range":
            chart.setMode(HistogramSelectionTool.MODE_FILTER);
            break;
         case "unfilter":
            // Clears the filter of the first chart model, the same model whose selection the
            // summary reads.
            chart.resetFilter(0);
            break;
         case "logscale":
            AbstractButton b = m_toolBar.getButton(action);
            // The toggle has already flipped by the time this runs, so its selected state is the
            // scale the user asked for.
            ScaleType st = b.isSelected() ? ScaleType.LOGARITHMIC : ScaleType.LINEAR;
            chart.setScale2(st);
            break;
      }

		updateToolbar();
	}

	@Override
	public UndoInfo createUndoInfoForCurrentState()
   {
		return chart.createUndoInfoForCurrentState();
	}

	@Override
	public void applyUndoInfo(UndoInfo undoInfo)
   {
		chart.applyUndoInfo(undoInfo);
	}

	/**
	 * Refreshes the chart colors and the title color.
	 * 
	 */
	@Override
	public void refresh()
   {
		if (chart != null)
      {
			chart.updateColors();
			updateTitleColor();
		}
	}
	
	/**
	 * Removes the event listener and cleans up the child components.
	 *
	 */
	@Override
	public void cleanup()
   {
		// Unregisters this view from every event type added in the constructor.
		HTclEventBroker.sharedInstance().removeListener(this);

		if (gridView != null)
      {
			gridView.cleanup();
			// Fields are nulled after cleanup, so refresh and the axis title setters, which check
			// chart for null, become no-ops.
			gridView = null;
		}

		if (chart != null)
      {
			chart.cleanup();
			chart = null;
		}

		super.cleanup();
	}

	@Override
	public void viewClosed()
   {
		PABaseTab tab = (PABaseTab)getBaseTab();
		// While a background progress bar is active the method returns early, leaving the results
		// in place and skipping super.viewClosed.
		if (tab.checkBackgroundProgressBar())
      {
			return;
		}
		
		Floorplan floorplan = tab.getFloorplan();
		// Results are cleared only if a histogram result with this report name still exists on the
		// floorplan.
		if (floorplan.findTimingResults(m_reportName, ReportKind.ENDPOINT_SLACK_HISTOGRAM_RESULTS) != null)
      {
			TimingCommands.clearResults(floorplan, m_reportName, ReportKind.ENDPOINT_SLACK_HISTOGRAM_RESULTS);
		}
		
		super.viewClosed();
	}
	
	/**
	 * Handles the following events:
	 *    RDITclEventType.NETLIST_UPDATE
	 *    RDITclEventType.TIMING_RESULTS_UNLOAD
	 *    RDITclEventType.TIMING_RESULTS_STALE
	 *
	 */
	@Override
	public void handleTclEvent(HTclEvent event)
   {
		RDITclEventType type = (RDITclEventType) event.getType();
      switch(type)
      {
         case NETLIST_UPDATE:
            // Only the before phase of a netlist update closes the view; the after phase is
            // ignored.
            if (event.isBefore())
            {
               ViewContext2 viewContext = (ViewContext2) getBaseTab();
               FileManager fm = viewContext.getProjectWorkspace();
               // Batch update is switched on just around closeView, and cleanup runs after the
               // view has been closed.
               fm.setBatchUpdate(true);
               viewContext.getProjectWorkspace().closeView(this);
               fm.setBatchUpdate(false);
               cleanup();
            }
            break;
         case TIMING_RESULTS_STALE:
            setStale(true);
            break;
         case TIMING_RESULTS_UNLOAD:
            // Only respond to the unloading of results which has the same name as the histogram results
            TimingReport timingReport = new TimingReport(((ViewContext2)m_baseTab).getFloorplan(), event.getDataCPtr());
            if (timingReport.getResultType() == ReportKind.ENDPOINT_SLACK_HISTOGRAM_RESULTS)
            {
               if (timingReport.getName().equals(m_reportName))
               {
                  FileManager fm = ((ViewContext2) getBaseTab()).getProjectWorkspace();
                  fm.setBatchUpdate(true);
                  fm.closeView(this);
                  fm.setBatchUpdate(false);
                  cleanup();
               }
            }
            break;
      }
   }
	
	@Override
	public void zoomIn()
   {
		chart.zoomIn();
	}

	@Override
	public void zoomOut()
   {
		chart.zoomOut();
	}

	@Override
	public void zoomFit()
   {
		chart.zoomFit();
	}

	@Override
	public void zoomArea()
   {
		// Do nothing.
	}

	@Override
	public boolean canZoomIn()
   {
		return true;
	}

	@Override
	public boolean canZoomOut()
   {
		return true;
	}

	@Override
	public boolean canZoom()
   {
		return true;
	}

	@Override
	public boolean canFitSelection()
   {
		return !chart.isSelectionEmpty();
	}
	
	@Override
	public void fitSelection()
   {
		chart.fitSelection();
	}

	/**
	 * <p>
	 * Update the CreateHistogramAction so that it uses this
	 * view's report name.
	 */
	public void updateCreateCommand() 
   {
		// get the create command for this project
		ViewContext2 viewContext = (ViewContext2) getBaseTab();
		// The casts expect the CREATE_HISTOGRAM command to be a CreateHistogramAction holding a
		// SlackHistogramDialog; when found, the dialog gets this view's report name.
		if (viewContext != null) {
			CommandHandler cmd = viewContext.findCommand(ActionCommand.CREATE_HISTOGRAM);

			// if found, update it
			if (cmd != null) {
				CreateHistogramAction action = (CreateHistogramAction)cmd;
				SlackHistogramDialog dialog = (SlackHistogramDialog) action.getDialog();
				dialog.setResultName(m_reportName);
			}
		}
	}
	
	public ViewContext getViewBaseTab()
   {
		return (ViewContext)m_baseTab;
	}

	public void setStale(boolean stale)
   {
		m_stale = stale;
		updateStaleBanner();
	}
	
	public boolean isStale()
   {
		return m_stale;
	}
	
	private void initStaleBanner()
   {
		staleBanner = new StaleBanner(false);
		staleBanner.setVisible(false);
		updateStaleBanner();
	}

	private void updateStaleBanner()
   {
		// When stale, the banner shows the out-of-date message plus a Rerun link bound to a
		// RerunAction for this view; when not stale, it is only hidden and keeps its old items.
		if (isStale())
      {
			ArrayList<BannerMessage> list = new ArrayList<>();
			String message = "Report is out of date because timing data has been modified.";
			HResource tip = PAResourceEtoH.EndpointSlackHistogramView_REPORT_OUT_OF_DATE_BECAUSE_TIMING;
			list.add(new BannerMessage(message, tip));
			message = "Rerun";
			tip = PAResourceEtoH.EndpointSlackHistogramView_RERUN;
			BannerMessage bannerMessage = new BannerMessage(message, new RerunAction(this), tip);
			list.add(bannerMessage);
			staleBanner.setItems(list);
			staleBanner.setVisible(true);
      }
		else
      {
			staleBanner.setVisible(false);
		}
	}
	
	final void rerunReport()
   {
		// An up-to-date report asks for confirmation first, and any answer other than 0 (the OK
		// option) cancels; a stale report reruns at once.
		if (!m_stale)
      {
			String title = "Rerun Report";
         Window frame = getViewBaseTab().getTopLevelFrame();
			String message = "The report '" + getReportName() + "' is up to date. Rerun anyway?";
			
			if (MessageDialogs.showConfirmDialog(frame, message, title, JOptionPane.OK_CANCEL_OPTION) != 0)
				return;
		}
      
      // The rerun runs as a task in a modal-style task dialog over the top-level frame, using the
      // report name and the rule set name captured at construction.
      ReportRerunTask task = new ReportRerunTask(getReportName(), m_ruleSetName, getViewBaseTab());
      new TaskDialog(getViewBaseTab().getTopLevelFrame(), task).showDialog();
	}
}
