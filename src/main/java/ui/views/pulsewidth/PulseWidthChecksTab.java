/*
 * Hosts one clock's pulse width checks table inside a titled report section with a vertical search
 * toolbar. The superclass constructor must already have built the table through createContent,
 * because this constructor loads checks into it right away and then installs search. Check data
 * flows from loadChecks into the table, which swaps in a new model, and the violation and
 * worst-slack queries read back through the table. cleanup detaches the shown listener and cleans
 * the table before handing off to the superclass.
 */
package ui.views.pulsewidth;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;

import javax.swing.SwingConstants;

import ui.data.timing.PulseWidthResults;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.utils.ToolBar;
import ui.utils.swing.panel.ContentPanel;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.utils.swing.panel.collapsible.SyntheticaTitledPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.views.ViewContext;

public class PulseWidthChecksTab
extends ReportSectionPanel
implements ActionListener
{
  /**
   * Package-private so PulseWidthChecksShownListener can dispatch shown events to it.
   */
  PulseWidthChecksTable table;

  private ComponentListener shownListener;

  private JideButton searchButton;
  protected ResourceTitledPanel contentPanel;


  public PulseWidthChecksTab(ViewContext view, PulseWidthResults timing, int checkIndex) {
    // The title is the clock name of this check index followed by " - Timing Checks".
    this(view, timing.getClockName(checkIndex) + " - Timing Checks", timing, checkIndex);
  }

  public PulseWidthChecksTab(ViewContext view, String displayName, PulseWidthResults timing, int checkIndex) {
    super(view, displayName, displayName);
    loadChecks(timing, checkIndex);
    installSearch(searchButton);
  }

  public ViewContext getView() {
    return (ViewContext)m_baseTab;
  }

  public void loadChecks(PulseWidthResults timing, int checkIndex) {
    table.setTiming(timing, checkIndex);
  }

  @Override
  public Integer getSortIndex() {
    return table.getRowCount();
  }

  public boolean hasViolations() {
    return table.hasViolations();
  }

  public float getWorstSlack() {
    return table.getWorstSlack();
  }

  @Override
  protected Component createContentSection() {
    ContentPanel cp = new ContentPanel();
    cp.setLayout(new BorderLayout());
    cp.add(createContent(), BorderLayout.CENTER);
    contentPanel = new SyntheticaTitledPanel(m_displayName, cp, false, false);

    return contentPanel;
  }

  @Override
  protected Component createContent() {
    // Created without results; rows arrive when loadChecks passes data to setTiming.
    table = new PulseWidthChecksTable(getView(), null);
    return table;
  }

  public PulseWidthChecksTable getTable() {
    return table;
  }
  private void installSearch(JideButton search) {
    // The null check makes this run once, so neither the listener nor the search registration is
    // added twice.
    if (shownListener == null) {
      addComponentListener(shownListener = new PulseWidthChecksShownListener(this));

      AbstractSearchablePanel.registerSearchPanel(search, table);
    }
  }
  @Override
  protected ToolBar createToolBar2() {
    ToolBar toolbar = new ToolBar("PulseWidthChecksPanel", null, m_baseTab);
    toolbar.setOrientation(SwingConstants.VERTICAL);
    searchButton = AbstractSearchablePanel.createSearchButton(toolbar, this, "");
    super.updateToolbar();
    return toolbar;
  }

  @Override
  public void actionPerformed(ActionEvent e) {

  }

  @Override
  public void cleanup() {
    // Removes the listener, cleans and drops the table, then lets the superclass release the rest.
    if (shownListener != null)
      removeComponentListener(shownListener);
    shownListener = null;

    if (table != null)
      table.cleanup();
    table = null;

    super.cleanup();
  }
}
