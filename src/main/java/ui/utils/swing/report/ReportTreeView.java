/*
 * Panel that places an optional toolbar above a ReportNavigationSearchPanel and turns toolbar
 * commands into calls on the report container. The base createToolBar returns null, so a toolbar
 * and its buttons exist only in subclasses that override it and use the button helpers. Each
 * helper writes to m_toolBar, so it needs a non-null toolbar. Button ids such as previousview and
 * refresh link three places: the helpers that add the buttons, updateToolbar that enables them,
 * and actionPerformed that runs their commands.
 */
package ui.utils.swing.report;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.ActionCommand;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.panel.HPanel;

public class ReportTreeView extends HPanel implements ActionListener
{
  /////////////////////////////////////////////////////////////////////////////
  // INSTANCE VARIABLES ///////////////////////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////

  protected ToolBar m_toolBar;
  /**
   * Both are built lazily by their getters and cached, so every button made from one of them
   * shares the same action.
   */
  protected AbstractAction expandAllAction, collapseAllAction;
  protected ReportNavigationSearchPanel navigationPanel;

  /////////////////////////////////////////////////////////////////////////////
  // CONSTRUCTION ///////////////////////////////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////

  public ReportTreeView(ReportContainer reportContainer, NavigatorTree navigatorTree)
  {
    // The panel must exist before buildLayout, which adds it to the layout.
    navigationPanel = createNavigationPanel(reportContainer, navigatorTree);
    buildLayout();
  }

  public ReportTreeView(ReportContainer reportContainer)
  {
    this(reportContainer, null);
  }

  /**
   * Can be overridden to supply another search panel; a null tree makes the panel build its own.
   */
  protected ReportNavigationSearchPanel createNavigationPanel(ReportContainer reportContainer,
                                                              NavigatorTree navigatorTree)
  {
    return new ReportNavigationSearchPanel(reportContainer, navigatorTree);
  }

  protected void buildLayout()
  {
      m_toolBar = createToolBar();
      setLayout(new BorderLayout());
      // A null toolbar is allowed and is simply not added.
      if (m_toolBar != null)
      {
          add(m_toolBar, BorderLayout.NORTH);
      }

      add(navigationPanel, BorderLayout.CENTER);
  }

  protected ToolBar createToolBar()
  {
      return null;
  }

  /////////////////////////////////////////////////////////////////////////////
  // METHODS //////////////////////////////////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////

  public void refreshInfo()
  {
      if (navigationPanel != null)
      {
          navigationPanel.refreshInfoBar();
      }
  }

  public NavigatorTree getTree()
  {
    return navigationPanel == null ? null : navigationPanel.getTree();
  }

  public ReportContainer getDocument()
  {
    return navigationPanel == null ? null : navigationPanel.getDocument();
  }

  public void updateToolbar()
  {
    if (m_toolBar == null)
      return;
    // Each button is updated only when it exists. Previous and next follow the container's undo
    // and redo state and are off when there is no container. Refresh and save are off while
    // HSystem reports a long task running.
    ReportContainer reportContainer = getDocument();
      if (m_toolBar.getButton("previousview") != null)
        m_toolBar.setButtonEnabled("previousview", reportContainer != null && reportContainer.canUndo());
      if (m_toolBar.getButton("nextview") != null)
        m_toolBar.setButtonEnabled("nextview", reportContainer != null && reportContainer.canRedo());
      if (m_toolBar.getButton("refresh") != null)
        m_toolBar.setButtonEnabled("refresh", !HSystem.isLongTaskRunning());
      if (m_toolBar.getButton("save") != null)
        m_toolBar.setButtonEnabled("save", !HSystem.isLongTaskRunning());
    m_toolBar.updateToolbar();
  }

  /////////////////////////////////////////////////////////////////////////////

  public void cleanup()
  {
    // The navigation panel, and through it the tree, is cleaned up before the base panel.
    if (navigationPanel != null)
        navigationPanel.cleanup();
    super.cleanup();
  }

  public void expandAll()
  {
    if (navigationPanel != null)
      navigationPanel.expandAll();
  }

  public void collapseAll()
  {
    if (navigationPanel != null)
      navigationPanel.collapseAll();
  }

  public AbstractAction getExpandAllAction()
  {
    // Built once. SHORT_DESCRIPTION is the tooltip text, and LARGE_ICON_KEY is the icon that
    // buttons made from the action show.
    if (expandAllAction == null)
    {
      String title = "Expand All";
      expandAllAction = new ExpandAllAction2(this);
      expandAllAction.putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(RdiResource.ReportNavigationHolder_EXPAND_ALL));
      expandAllAction.putValue(Action.SHORT_DESCRIPTION, title);
      expandAllAction.putValue(Action.ACTION_COMMAND_KEY, "expand_all");
      expandAllAction.putValue(Action.LARGE_ICON_KEY, HIcon.EXPAND.getIcon());
    }

    return expandAllAction;
  }

  public AbstractAction getCollapseAllAction()
  {
    // Built once, in the same way as the expand action, with command key collapse_all and the
    // collapse icon.
    if (collapseAllAction == null)
    {
      String title = "Collapse All";
      collapseAllAction = new CollapseAllAction2(this);
      collapseAllAction.putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(RdiResource.ReportNavigationHolder_COLLAPSE_ALL));
      collapseAllAction.putValue(Action.SHORT_DESCRIPTION, title);
      collapseAllAction.putValue(Action.ACTION_COMMAND_KEY, "collapse_all");
      collapseAllAction.putValue(Action.LARGE_ICON_KEY, HIcon.COLLAPSE.getIcon());
    }

    return collapseAllAction;
  }

  /////////////////////////////////////////////////////////////////////////////

  protected void addSearchButton(String group)
  {
    // Creates a search button in the given toolbar group, registers it with the navigation panel,
    // and starts with the search field hidden.
    AbstractSearchablePanel.registerSearchPanel(AbstractSearchablePanel.createSearchButton(m_toolBar, this, group, false), navigationPanel);
    navigationPanel.setSearchPanelShowing(false);
  }

  protected void addCollapseExpandButtons()
  {
    ResourceButton collapseAll = new ResourceButton(getCollapseAllAction(), RdiResource.ReportNavigationHolder_COLLAPSE_ALL);
    // Only the collapse button has its caption cleared, so it shows its icon alone.
    collapseAll.setText("");
    m_toolBar.add(collapseAll);

    ResourceButton expandAll = new ResourceButton(getExpandAllAction(), RdiResource.ReportNavigationHolder_EXPAND_ALL);
    m_toolBar.add(expandAll);
  }

  protected void addPreviousNextButtons(String group)
  {
    // Under Synthetica these buttons are not added, and the getButton checks in updateToolbar then
    // skip them.
    if (!HLookAndFeel.isSyntheticaLNF())
    {
      String previousLabel = "Previous section";
      // The id previousview is also the action command that actionPerformed matches; this view is
      // passed as the button's listener.
      m_toolBar.addButton("previousview", "Previous", RdiResource.ReportNavigationHolder_PREVIOUS_SECTION, this, this, group);
      String nextLabel = "Next section";
      m_toolBar.addButton("nextview", "Next", RdiResource.ReportNavigationHolder_NEXT_SECTION, this, this, group);
    }
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    // Without a container, no command runs. Previous and next step backward and forward through
    // the container's undo delegate, refresh reruns the report, save stores it, and any other
    // command is ignored.
    ReportContainer reportContainer = getDocument();
    if (reportContainer == null)
      return;
    switch (actionEvent.getActionCommand())
    {
    case "previousview":
        reportContainer.getUndoDelegate().undo();
        break;
    case "nextview":
        reportContainer.getUndoDelegate().redo();
        break;
    case "refresh":
        reportContainer.rerun();
        break;
    case "save":
        reportContainer.saveReport();
        break;
    }
  }

  protected void addRefreshButton(String group)
  {
      // The caption goes into a static field of HResourceUtils just before addButton; because the
      // field is shared, it stays set for later callers.
      HResourceUtils.ms_tipUseCaption = "Rerun report";
      m_toolBar.addButton("refresh", "Rerun", RdiResource.ReportNavigationHolder_RERUN, this, this, group);
  }

  /** A button that runs the Print command on this report. */
  protected void addPrintAction(String group)
  {
      m_toolBar.addCommandButton(ActionCommand.PRINT, this, group);
  }

  protected void addSaveButton(String group)
  {
      HResourceUtils.ms_tipUseCaption = "Save report";
      // Id save matches the case in actionPerformed and the enable rule in updateToolbar.
      m_toolBar.addButton("save", "Save", RdiResource.ReportNavigationHolder_SAVE, this, this, group);
  }

  protected void addToolBarButtons(String searchGroup)
  {
    // The buttons are added to the toolbar in this order; print and save are added only by calling
    // their own helpers.
    addSearchButton(searchGroup);
    addCollapseExpandButtons();
    addPreviousNextButtons(searchGroup);
    addRefreshButton(searchGroup);
  }
}
