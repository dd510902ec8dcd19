/*
 * Report section that pairs a vertical search toolbar with an InterClockTable panel filled from
 * DataSheetResults. createContent builds the table panel, createToolBar2 attaches a search button
 * to it, and the constructor passes the timing data in. cleanup releases the table before the
 * superclass.
 */
package ui.views.datasheet;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JToolBar;

import ui.data.timing.DataSheetResults;
import ui.utils.ToolBar;
import ui.utils.swing.panel.ContentPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.views.ViewContext;
import ui.views.ViewType;

public class InterClockView extends ReportSectionPanel {

  private InterClockTable interClockTable;

  public InterClockView(ViewContext parentTab, String name, DataSheetResults timingData) {
    super(parentTab, name);
    // interClockTable is assigned only in createContent, so that method must have run by this
    // point or this call throws NullPointerException.
    interClockTable.setTimingData(timingData);
  }

  public ViewContext getParentTab() {
    return (ViewContext) m_baseTab;
  }

  @Override
  protected ToolBar createToolBar2() {
    m_toolBar = new ui.utils.ToolBar(ViewType.TIMING_RESULTS, m_baseTab);
    m_toolBar.setOrientation(JToolBar.VERTICAL);
    
    // The search button is bound to interClockTable, which createContent assigns.
    addSearchButton("_datasheet_ict_view", interClockTable);

    updateToolbar();

    return m_toolBar;
  }

  @Override
  protected Component createContent() {
    
    ContentPanel ict = new ContentPanel();
    ict.setLayout(new BorderLayout());

    interClockTable = new InterClockTable(getParentTab());

    ict.add(interClockTable, BorderLayout.CENTER);
    return (ict);
  }

  @Override
  public void cleanup() {
    // The null check lets cleanup run more than once, or before content was created.
    if (interClockTable != null)
      interClockTable.cleanup();
    interClockTable = null;
    super.cleanup();
  }
}
