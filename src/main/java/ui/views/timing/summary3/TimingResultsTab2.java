/*
 * Hosts one IntraClocksTablePanel in a content panel, beside a vertical toolbar that carries a
 * search button for it. Also owns the clock-pair cache that the panel's models share. The
 * constructor loads the report into the panel. cleanup releases the panel, empties the cache and
 * drops the owner before the superclass cleans up.
 */
package ui.views.timing.summary3;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.HashMap;

import javax.swing.SwingConstants;

import ui.data.timing.ClockSet;
import ui.data.timing.PathGroup;
import ui.dlg.common.SelectablePanel;
import ui.utils.ToolBar;
import ui.utils.swing.panel.ContentPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.timing.TimingPanelOwner;

public class TimingResultsTab2 extends ReportSectionPanel
{
  private IntraClocksTablePanel intraClockPanel;
  TimingPanelOwner panelOwner;
  /**
   * Keyed by "from,to" clock names. SelectableTimingModel.getSelectable fills it, and cleanup
   * empties it and sets it to null.
   */
  HashMap clockPairCache = new HashMap();

  public TimingResultsTab2(ViewContext viewContext, String name,
    PathGroup report, ClockSet clocks, String groupName, TimingPanelOwner panelOwner)
  {
    super(viewContext, name);
    // intraClockPanel is assigned only in createContent, so createContent has to have run during
    // the super call before this line.
    intraClockPanel.loadReport(report, clocks, groupName);
    this.panelOwner = panelOwner;
  }

  /**
   * Passes an empty group name, so every path in the report is loaded.
   */
  public TimingResultsTab2(ViewContext viewContext, String name,
    PathGroup report, ClockSet clocks, TimingPanelOwner panelOwner)
  {
    this(viewContext, name, report, clocks, "", panelOwner);
  }

  public ViewContext getTab()
  {
    return (ViewContext) m_baseTab;
  }


  public SelectablePanel getIntraClockPanel()
  {
    return intraClockPanel;
  }

  @Override
  protected ToolBar createToolBar2()
  {
    m_toolBar = new ToolBar(ViewType.TIMING_RESULTS, m_baseTab);
    m_toolBar.setOrientation(SwingConstants.VERTICAL);
    // The search button is bound to intraClockPanel, so createContent must already have set it.
    addSearchButton("_intraclock_view", intraClockPanel);
    super.updateToolbar();
    return m_toolBar;
  }

  @Override
  protected Component createContent()
  {
    ContentPanel panel = new ContentPanel();

    panel.setLayout(new BorderLayout());
    intraClockPanel = new IntraClocksTablePanel(this);
    panel.add(intraClockPanel, BorderLayout.CENTER);

    return panel;
  }

  @Override
  public void cleanup()
  {
    if (intraClockPanel != null)
    {
      intraClockPanel.cleanup();
    }
    intraClockPanel = null;
    if (clockPairCache != null)
    {
      clockPairCache.clear();
    }
    clockPairCache = null;
    panelOwner = null;
    super.cleanup();
  }

}
