/*
 * Dashboard view for one LabConfig plot. The constructor wraps the plot in a SensorChartManager,
 * creates the options panel and PlotSettingsPanel, and lays out a pane with content from
 * overridable hooks plus a toolbar. It registers with the shared HTclEventBroker for sysmon
 * changes, which resample all sensors on the Swing thread, and for server closes, which call
 * onServerClose. The refresh button selects the plot and requests a hardware refresh, and is
 * enabled only while the plot's refresh rate is zero. Zoom calls go to the chart given by
 * setChart. cleanup unregisters, releases the helpers, and stops the plot's refresh when the
 * dashboard manager reports no selectable views of it.
 */
package ui.views.sysmon2;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.ObjectPopupMenuBuilder;
import ui.actions.SubMenu;
import ui.cmd.HwCommands;
import ui.data.common.ProjectSettings;
import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;
import ui.data.labtools.sysmon.LabConfig;
import ui.data.labtools.sysmon.SensorChartManager;
import ui.data.labtools.sysmon.Sensor;
import ui.frmwork.ActionCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.ZoomableView;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.utils.ToolBar;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.options.DialogOwner2;
import ui.views.BaseView;
import ui.views.PlanAheadTab2;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.sysmon.chart.PlotView;
import ui.views.sysmon.chart.ViewUtils;

/**
 * System monitor dashboard view showing the sensors of one plot.
 *
 */
public class SysMonDashboardView extends BaseView implements ActionListener,
  ZoomableView, HTclEventListener, FrameworkEventListener
{
  protected static final String DASHBOARD_KEY = "_sysmon_dashboard_view";

  /**
   * Set by casting the context, so the view needs a PlanAheadTab2 as its context.
   */
  protected PlanAheadTab2 host;

  protected LabConfig plot;

  protected String deviceName = "";
  protected PlotView chart;

  protected ResourceButton refreshButton;

  /**
   * Kept at 1000 unless the plot reports a positive rate when the view is built.
   */
  protected int refreshRate = 1000;

  protected String groupName;
  protected SensorChartManager plotData;

  protected int refreshCount = 0;
  protected DialogOwner2 optionsPanel;

  /**
   * OptionsToggleListener attaches this to the plot and chart each time the options panel opens.
   */
  protected final PlotSettingsPanel dashboardController;

  protected ResourceToggleButton optionsToggle;

  protected ResourceButton addButton;
  protected ResourceButton removeButton;

  private JideButton zoomInButton;
  private JideButton zoomOutButton;
  private JideButton zoomFitButton;

  public SysMonDashboardView(ViewContext2 context, LabConfig plot)
  {
    super(ViewType.SYSMON, context);

    setTitle(ViewType.SYSMON.getName() + " - " + plot.getName());
    host = (PlanAheadTab2) context;

    this.plot = plot;
    deviceName = plot.getDevice().getName();
    plotData = new SensorChartManager(this.plot);
    groupName = this.plot.getGroupName();

    optionsPanel = new DialogOwner2(context);

    dashboardController = new PlotSettingsPanel(optionsPanel, context);

    JLayeredPane pane = new JLayeredPane();
    pane.setLayout(new BorderLayout());

    Component content = createContent();
    pane.add(content, BorderLayout.CENTER);
    layoutPane(pane);

    ToolBar toolBar = buildToolbar();
    toolBar.setOrientation(JToolBar.HORIZONTAL);
    pane.add(toolBar, BorderLayout.NORTH);

    // set refresh rate
    int rate = this.plot.getRefreshRate();
    // For example, a plot rate of 500 becomes refreshRate, while a rate of 0 or below keeps the
    // default 1000.
    if (rate > 0)
    {
      refreshRate = rate;
    }
    // The plot's rate stays at zero while the view registers with the event broker, and is then
    // set to refreshRate.
    this.plot.setRefreshRate(0);

    add(pane, BorderLayout.CENTER);

    HTclEventBroker broker = HTclEventBroker.sharedInstance();
    broker.addListener(RDITclEventType.HW_SYSMON_CHANGE, null, this, false);
    broker.addListener(RDITclEventType.HW_SERVER_CLOSE, null, this);
    broker.addListener(RDITclEventType.HW_DEVICE_UPDATE, null, this);

    this.plot.setRefreshRate(refreshRate);
  }

  /**
   * Does nothing here. It is a protected hook, so a subclass can add to the pane after the content
   * and before the toolbar goes in.
   */
  protected void layoutPane(JLayeredPane pane)
  {
  }

  protected void onServerClose()
  {
  }

  public int getRefreshRate()
  {
    return refreshRate;
  }

  public void setRefreshRate(int refreshRate)
  {
    this.refreshRate = refreshRate;
  }

  /**
   * Returns an empty panel here; a subclass can override it to supply the view's main content.
   */
  protected Component createContent()
  {
    JPanel p = new JPanel(new BorderLayout());
    return p;
  }

  @Override
  public void handleEvent(FrameworkEvent event)
  {
    // Type 7 also refreshes the toolbar, types 80 and 81 only repaint, and all other types are
    // ignored.
    switch (event.getType())
    {
      case 7:
      {
        updateToolbar();
        repaint();
        break;
      }
      case 80:
      case 81:
      {
        repaint();
        break;
      }

    }
  }

  @Override
  public void handleTclEvent(HTclEvent event)
  {
    RDITclEventType type = (RDITclEventType) event.getType();

    switch (type)
    {
      case HW_SYSMON_CHANGE:
      {
        // The event's data pointer is wrapped in a LabConfig and compared with this view's plot,
        // so changes to other plots are skipped.
        if (!LabTools.isDestroying() && new LabConfig(event.getDataCPtr()).equals(plot))
        {
          try
          {
            // Sampling runs later on the Swing event thread. plotData is checked again there
            // because cleanup may have set it to null in the meantime.
            SwingUtilities.invokeLater(() -> {
              if (plotData != null)
              {
                plotData.sampleAll();
                updateToolbar();
              }
            });
          }
          catch (Exception ex)
          {
            ex.printStackTrace();
          }
        }
        break;
      }

      case HW_SERVER_CLOSE:
      {
        // With multiple cables, only a close whose link key matches the plot device's target
        // sysmon counts; otherwise every server close does.
        if (ProjectSettings.isEnableMultipleCables())
        {
          LinkKey linkKey = new LinkKey(event.getKey());
          if (plot != null && linkKey.equals(plot.getDevice().getTargetSysMon()))
          {
            onServerClose();
          }
        }
        else
        {
          onServerClose();
        }
        break;
      }
    }
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    switch (e.getActionCommand())
    {
      case "refresh":
      {
        refresh();
        break;
      }
    }
  }

  public void refresh()
  {
    // Selects the plot in the host's selection, with this view as the source, before asking the
    // hardware to refresh.
    host.getSelection().select(plot, this);

    HwCommands.refreshSysMon(plot);
  }

  private ToolBar buildToolbar()
  {
    // Built vertical here; the constructor switches it to horizontal before adding it to the pane.
    m_toolBar = new ToolBar(ViewType.SYSMON, this, m_baseTab);
    m_toolBar.setOrientation(JToolBar.VERTICAL);

    addButton = m_toolBar.createButton("new", "Add selected sensor(s)",
      ResourceStrings2.SysMonView_ADD_SELECTED_SENSOR);
    // The add and remove buttons start disabled.
    addButton.setEnabled(false);

    removeButton = m_toolBar.createButton("remove",
      HIcon.REMOVE_ROW, "Remove selected sensor(s)",
      ResourceStrings2.SysMonView_REMOVE_SELECTED_SENSOR);
    removeButton.setEnabled(false);

    refreshButton = m_toolBar.createButton("refresh", "Refresh System Monitor",
      ResourceStrings2.SysMonView_REFRESH_SYSTEM_MONITOR);

    zoomInButton = m_toolBar.createJideButton(ActionCommand.ZOOM_IN, this, "sysmon_chart");
    zoomOutButton = m_toolBar.createJideButton(ActionCommand.ZOOM_OUT, this, "sysmon_chart");
    zoomFitButton = m_toolBar.createJideButton(ActionCommand.ZOOM_FIT, this, "sysmon_chart");

    optionsToggle = m_toolBar.createSettingsToggle();

    optionsToggle.addActionListener(new OptionsToggleListener(this));

    // Keeps optionsToggle in step when the panel opens or closes by other means.
    optionsPanel.addPropertyChangeListener(new OptionsPropertyListener(this));

    updateToolbar();

    return m_toolBar;
  }

  protected void onRefresh()
  {
  }

  protected void onChartChanged()
  {
  }

  private void showPopupMenu(MouseEvent e)
  {
    PlotView.setLabSession(plot);
    JPopupMenu menu = new ContextMenu();
    SubMenu refreshRateMenu = createMenu().getJtagScanRateMenu();

    ViewUtils.updateRefreshMenu(plot, refreshRateMenu);

    // getMenuComponents returns an array, and Swing removes a component from its old parent when
    // it is added to another. Moving the items into menu therefore does not disturb the loop.
    Component[] items = refreshRateMenu.getMenuComponents();
    for (Component item : items)
    {
      menu.add(item);
    }

    SwingUtils.showPopup(menu, e);
  }

  public ObjectPopupMenuBuilder createMenu()
  {
    return new ObjectPopupMenuBuilder(host, null);
  }

  public void updateToolbar()
  {
    if (refreshButton != null)
    {
      // Manual refresh is available only when the plot's periodic refresh rate is zero.
      refreshButton.setEnabled((plot != null) && (plot.getRefreshRate() == 0));
    }

    if (m_toolBar != null)
    {
      m_toolBar.updateToolbar();
    }
  }

  public void cleanup()
  {
    // Periodic refresh is stopped only when the dashboard manager reports no selectable views for
    // this plot.
    if (plot != null && host != null && host.getDashboardManager() != null
      && !host.getDashboardManager().hasSelectableViews(plot))
    {
      plot.setRefreshRate(0);
    }

    HTclEventBroker.sharedInstance().removeListener(this);

    dashboardController.cleanup();

    // Setting optionsPanel and plotData to null makes OptionsToggleListener and pending sampling
    // tasks skip their work after cleanup.
    optionsPanel = null;
    plotData.cleanup();
    plotData = null;
    super.cleanup();
  }

  public LabConfig getPlot()
  {
    return plot;
  }

  public PlotView getChart()
  {
    return chart;
  }

  public SensorChartManager getPlotData()
  {
    return plotData;
  }

  public void incrementRefreshCount()
  {
    refreshCount++;
  }

  public int getRefreshCount()
  {
    return refreshCount;
  }

  public Color getSensorColor(Sensor s, int which)
  {
    // Every sensor and every index get yellow here.
    return Color.YELLOW;
  }

  /**
   * chart starts null, so this must be called before the zoom methods.
   */
  public void setChart(PlotView chart)
  {
    this.chart = chart;
  }

  /**
   * Fit zoomable content to view.
   */
  public void zoomFit()
  {
    chart.zoomFit();
  }

  /**
   * Zoom in
   */
  public void zoomIn()
  {
    chart.zoomIn();
  }

  public void zoomOut()
  {
    chart.zoomOut();
  }

  public void zoomArea()
  {
    chart.zoomArea();
  }

  /**
   * Determine whether zoom in is enabled
   *
   * @return true if zoom in enabled, false otherwise
   */
  public boolean canZoomIn()
  {
    return true;
  }

  /**
   * All three can-zoom checks return true whatever the chart's state.
   */
  public boolean canZoomOut()
  {
    return true;
  }

  public boolean canZoom()
  {
    return true;
  }

}//SysMonDashboardView
