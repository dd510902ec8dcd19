/*
 * Shows one CheckTimingResult as a report section: a tree table inside a titled wrapper panel,
 * plus a vertical toolbar for search, collapse all and expand all. createContentSection wraps the
 * tree panel built by createContent, and setResult forwards the result to that panel. Toolbar
 * buttons call back into actionPerformed, which expands or collapses the tree by action command.
 * The section's sort index is the tree panel's error count. cleanup releases the tree panel and
 * the shown listener before the base cleanup runs.
 */
package ui.views.checktiming;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;

import javax.swing.AbstractButton;
import javax.swing.SwingConstants;

import ui.data.timing.CheckTimingResult;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.resource.ResourceStrings;
import ui.utils.ToolBar;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.panel.ContentPanel;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.utils.swing.panel.collapsible.SyntheticaTitledPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.views.ViewContext;

public class CheckTimingResultPanel extends ReportSectionPanel implements ActionListener
{
  /**
   * Created in createContent and read by ShownListener, so it must be set before setResult or
   * registerSearch runs; cleanup sets it back to null.
   */
  CheckTimingTreeTablePanel treePanel;
  private ComponentListener shownListener; // listens for the panel being shown
  private JideButton searchButton;
  protected ResourceTitledPanel wrapper;
  
  public CheckTimingResultPanel(ViewContext view, String parentDisplayName, CheckTimingResult result)
  {
    // A null result gives the section the title "untitled" instead of a check type string.
    super(view, (result == null) ? "untitled" : result.getCheckTypeString(), parentDisplayName);
    // Relies on treePanel having been assigned by createContent before this line; a null result
    // only clears the tree panel's table.
    setResult(result);
    registerSearch(searchButton);
  }

  public ViewContext getTab()
  {
    // The base tab is cast to ViewContext, so this panel only works when built with a ViewContext.
    return (ViewContext)m_baseTab;
  }
  
  public void setResult(CheckTimingResult result)
  {
    treePanel.setResult(result);
  }
  
  @Override
  public Integer getSortIndex()
  {
    // Sections sort by how many errors the tree counted, e.g. a result with 7 counted elements
    // sorts with index 7.
    return treePanel.getErrorCount();
  }

  @Override
  protected Component createContentSection()
  {
    ContentPanel contents = new ContentPanel();
    contents.setLayout(new BorderLayout());
    contents.add(createContent(), BorderLayout.CENTER);
    // The tree panel sits in the centre of a BorderLayout content panel, and that panel is wrapped
    // in a titled panel named after the section; wrapper keeps that outer panel for subclasses.
    wrapper = new SyntheticaTitledPanel(m_displayName, contents, false, false);
    return wrapper;
  }

  @Override
  protected Component createContent()
  {
    treePanel = new CheckTimingTreeTablePanel(getTab(), null);
    return treePanel;
  }

  private void registerSearch(JideButton button)
  {
    // The null check makes registration happen at most once, so repeated calls neither add a
    // second ShownListener nor register the search twice.
    if (shownListener == null)
    {
      // The listener is kept in shownListener so cleanup can remove the same instance.
      addComponentListener(shownListener = new ShownListener(this));
      AbstractSearchablePanel.registerSearchPanel(button, treePanel);
    }
  }
  
  /**
   * Creates the toolbar with the search, collapse and expand buttons
   */
  @Override
  protected ToolBar createToolBar2()
  {
    ToolBar toolbar = new ToolBar("CheckTimingResultPanel", null, m_baseTab);
    toolbar.setOrientation(SwingConstants.VERTICAL);
    searchButton = AbstractSearchablePanel.createSearchButton(toolbar, this, "");
    ResourceButton collapseButton 
       = toolbar.addButton("collapse_all", 
                     ToolBar.getIcon("collapse_all"),
                     "Collapse all",
                     ResourceStrings.CheckTimingResultSectionPanel_COLLAPSE_ALL);
    // Both buttons report to this panel's actionPerformed, which matches on "collapse_all" and
    // "expand_all", the same names passed to addButton here; renaming one side needs the other
    // changed too.
    ToolBar.registerButton(treePanel, ToolBar.addListener((ActionListener) this, (AbstractButton) collapseButton));
    ResourceButton expandButton 
      = toolbar.addButton("expand_all", 
                    ToolBar.getIcon("expand_all"), 
                    "Expand all",
                    ResourceStrings.CheckTimingResultSectionPanel_EXPAND_ALL);
    ToolBar.registerButton(treePanel, ToolBar.addListener((ActionListener) this, (AbstractButton) expandButton));
    super.updateToolbar();
    return toolbar;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    String cmd = e.getActionCommand();
    // Any other command is ignored.
    if (cmd.equals("expand_all"))
      treePanel.expandAll();
    else if (cmd.equals("collapse_all"))
      treePanel.collapseAll();
  }
  
  @Override
  public void cleanup()
  {
    // Cleans up the tree panel first, then drops the listener, and only then lets the base class
    // clean up; after this the panel must not be shown again, since ShownListener reads treePanel.
    if (treePanel != null)
      treePanel.cleanup();
    treePanel = null;
    if (shownListener != null)
      removeComponentListener(shownListener);
    shownListener = null;
    super.cleanup();
  }
}
