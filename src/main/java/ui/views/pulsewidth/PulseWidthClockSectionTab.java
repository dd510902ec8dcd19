/*
 * Builds one clock's pulse width section from a PulseWidthClock. The superclass constructor must
 * already have built the container, titled panel and tree, which this constructor links, loads and
 * makes searchable right away. setTiming turns the clock into a single ClockSlack row and hands it
 * to the tree. Toolbar buttons report to actionPerformed, which reads their action command to
 * expand or collapse the whole tree.
 */
package ui.views.pulsewidth;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.SwingConstants;

import ui.data.timing.ClockSlack;
import ui.data.timing.PulseWidthClock;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.resource.PAResourceKey2;
import ui.utils.ToolBar;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.panel.ContentPanel;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.views.ViewContext;
import ui.views.timing.ClockSummaryTreeTable;

/**
 * Report section showing one PulseWidthClock as a single clock summary row in a tree table, with search,
 * expand-all and collapse-all.
 */
public class PulseWidthClockSectionTab
extends ReportSectionPanel
implements ActionListener
{
  /**
   * Package-private so PulseWidthClockSectionShownListener can dispatch events to it.
   */
  ClockSummaryTreeTable summaryTree;

  private ComponentListener shownListener;

  private JideButton searchButton;
  protected ResourceTitledPanel contentPanel;
  private ContentPanel containerPanel;

  public PulseWidthClockSectionTab(ViewContext view, PulseWidthClock section) {
    this(view, section.getClockName(), section);
  }

  public PulseWidthClockSectionTab(ViewContext view, String displayName, PulseWidthClock section) {
    super(view, section.getClockName(), displayName);

    // Uses containerPanel, which createContentSection built during the superclass constructor.
    contentPanel.setContentContainer(containerPanel);

    setTiming(section);
    installSearch(searchButton);
  }

  @Override
  protected Component createContentSection() {
    containerPanel = new ContentPanel();
    containerPanel.setLayout(new BorderLayout());
    containerPanel.add(createContent(), BorderLayout.CENTER);
    contentPanel = createSectionPanel(m_displayName);

    return contentPanel;
  }

  @Override
  protected Component createContent() {
    // Starts empty; the single data row comes later from setTiming.
    Vector slacks = new Vector(1);
    summaryTree = new PulseWidthClockTree(this, (ViewContext)m_baseTab, slacks);
    return summaryTree;
  }

  public void setTiming(PulseWidthClock section) {
    Vector slacks = new Vector(1);
    // A one-element vector, so the tree always shows exactly one clock row here.
    slacks.add(createSectionData(section));

    summaryTree.showClocks(slacks);
  }

  private ClockSlack createSectionData(PulseWidthClock section) {
    String sectionName = section.getClockName();
    // The section name is the clock name, the waveform text fills the clock name slot, the sources
    // become the target clocks, and both the second argument and the source clocks are null.
    String clockName = section.getWaveformText();
    Vector targetClocks = section.getSources();
    String sourceClocks = null;
    return new ClockSlack(sectionName, null, clockName, targetClocks, sourceClocks);
  }

  private void installSearch(JideButton search) {
    // Guarded so repeated calls add only one listener and register search once.
    if (shownListener == null) {
      addComponentListener(shownListener = new PulseWidthClockSectionShownListener(this));

      AbstractSearchablePanel.registerSearchPanel(search, summaryTree);
    }
  }

  @Override
  protected ToolBar createToolBar2() {
    m_toolBar = new ToolBar("MinClockInfoTreePanel", null, m_baseTab);
    m_toolBar.setOrientation(SwingConstants.VERTICAL);

    searchButton = AbstractSearchablePanel.createSearchButton(m_toolBar, this, "");

    ResourceButton btn = m_toolBar.addButton("collapse_all", ToolBar.loadIcon("collapse_all"), "Collapse all", PAResourceKey2.PulseWidthClockSectionPanel_COLLAPSE_ALL);
    // The button reports to this listener, and its action is attached to the tree.
    ToolBar.attachAction(summaryTree, ToolBar.bindAction((ActionListener)this, (AbstractButton)btn));

    btn = m_toolBar.addButton("expand_all", ToolBar.loadIcon("expand_all"), "Expand all", PAResourceKey2.PulseWidthClockSectionPanel_EXPAND_ALL);
    ToolBar.attachAction(summaryTree, ToolBar.bindAction((ActionListener)this, (AbstractButton)btn));

    super.updateToolbar();
    return m_toolBar;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    String actionName = e.getActionCommand();
    // Any other command is ignored.
    if (actionName.equals("expand_all"))
      summaryTree.expandAll();
    else if (actionName.equals("collapse_all"))
      summaryTree.collapseAll();
  }

  @Override
  public void cleanup() {
    // Detaches the listener, cleans and drops the tree, then lets the superclass finish.
    if (shownListener != null)
      removeComponentListener(shownListener);
    shownListener = null;

    if (summaryTree != null)
      summaryTree.cleanup();
    summaryTree = null;

    super.cleanup();
  }

}
