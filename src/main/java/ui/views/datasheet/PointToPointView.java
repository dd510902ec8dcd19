/*
 * Report section that pairs a vertical search toolbar with a Port2PortTablePanel showing
 * port-to-port timing from DataSheetResults. createContent builds the table panel, createToolBar2
 * binds a search button to it, and the constructor hands it the timing data. cleanup releases the
 * panel before the superclass.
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

public class PointToPointView extends ReportSectionPanel {

  private Port2PortTablePanel pointToPointTable;

  public PointToPointView(ViewContext parentTab, String name, DataSheetResults timingData) {
    super(parentTab, name);
    // pointToPointTable is assigned only in createContent, so that method must have run by now or
    // this call throws NullPointerException.
    pointToPointTable.setTimingModel(timingData);
  }

  public ViewContext getParentTab() {
    return (ViewContext) m_baseTab;
  }

  @Override
  protected ToolBar createToolBar2() {
    m_toolBar = new ui.utils.ToolBar(ViewType.TIMING_RESULTS, m_baseTab);
    m_toolBar.setOrientation(JToolBar.VERTICAL);

    // The search button is bound to pointToPointTable, which createContent assigns.
    addSearchButton("_datasheet_p2p_view", pointToPointTable);
    
    updateToolbar();

    return m_toolBar;
  }

  @Override
  protected Component createContent() {
    
    ContentPanel ptpt = new ContentPanel();
    ptpt.setLayout(new BorderLayout());

    pointToPointTable = new Port2PortTablePanel(getParentTab());

    ptpt.add(pointToPointTable, BorderLayout.CENTER);


    return (ptpt);
  }

  @Override
  public void cleanup() {
    // The null check lets cleanup run more than once, or before content was built.
    if (pointToPointTable != null)
      pointToPointTable.cleanup();
    pointToPointTable = null;
    super.cleanup();
  }
}
