/*
 * Report section that hosts the pulse width clocks panel under a vertical search toolbar.
 * createContent builds the panel during the superclass constructor, so this constructor can load
 * the results straight into it.
 */
package ui.views.pulsewidth;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.SwingConstants;

import ui.data.timing.PulseWidthResults;
import ui.utils.ToolBar;
import ui.utils.swing.panel.ContentPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.views.ViewContext;
import ui.views.ViewType;

public class PulseWidthClocksTab
extends ReportSectionPanel
{
  private PulseWidthClocksPanel sectionPanel;

  public PulseWidthClocksTab(ViewContext view, String displayName, PulseWidthResults section) {
    super(view, displayName);
    sectionPanel.setTiming(section);
  }

  public ViewContext getView() {
    return (ViewContext)m_baseTab;
  }

  @Override
  protected ToolBar createToolBar2() {
    m_toolBar = new ToolBar(ViewType.TIMING_RESULTS, m_baseTab);
    m_toolBar.setOrientation(SwingConstants.VERTICAL);
    // Registers a search button under this key that searches sectionPanel.
    addSearchButton("_pulsewidthclocks_view", sectionPanel);
    super.updateToolbar();
    return m_toolBar;
  }

  @Override
  protected Component createContent() {
    ContentPanel cp = new ContentPanel();
    cp.setLayout(new BorderLayout());

    sectionPanel = new PulseWidthClocksPanel(this);
    cp.add(sectionPanel, BorderLayout.CENTER);

    return cp;
  }
}
