/*
 * Builds a view that shows one HierarchyView panel per ModelKind in a tabbed pane, with a shared
 * toolbar whose buttons act on whichever panel is selected. The constructor builds the toolbar
 * before the tabs, because addGroupTab puts panel widgets into toolbar panels and sizes them from
 * the search button. It then registers with the selection, the project, the project tab, the Tcl
 * event broker and the design index, and cleanup undoes each of these. Framework and Tcl events
 * later add, remove, show or hide tabs, so allGroups also tracks the panels that are kept without
 * a tab.
 */
package ui.views.dragdrop;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.PABaseTab;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.common.ProjectSettings;
import ui.data.design.DesignIndex;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.frmwork.shortcut.HShortcutManager;
import ui.icon.HIcon;
import ui.project.Project;
import ui.resource.PAResourceEtoH;
import ui.utils.HSystem;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.save.PlanAheadTab;

// The "Sources" view: a tabbed pane with one panel per ModelKind and a shared toolbar.
public class FileSetView extends BaseView implements HTclEventListener, FrameworkEventListener {
  /**
   * Suffix passed with every toolbar button added in createToolBar.
   */
  private static final String fileSetViewSuffix = "_fileset_view";
  /**
   * Package-private so that the helper actions and listeners can reach the active project tab and
   * its selection.
   */
  PlanAheadTab projectTab;
  private TabbedPane tabbedPane;
  ResourceToggleButton filterMissingButton;
  /**
   * Set for the IP kind even while its tab is absent, so that handleEvent can insert the tab
   * later; cleared at the end of cleanup.
   */
  private HierarchyView ipSourcesPanel;
  /**
   * While this is non-null, handleTclEvent ignores design mode changes, so the gate-design panel
   * is never removed or duplicated.
   */
  private HierarchyView hiddenHierarchyPanel; // hierarchy panel whose tab is removed for gate designs
  private JideButton searchButton;
  private ResourceToggleButton sortButton;
  /**
   * Runnable added to the design index in the constructor and removed in cleanup.
   */
  private UpdateHierarchyTask designListener;
  /**
   * Replaced by onBaseTabChanged, so cleanup removes the listener from whichever selection is
   * current, not from the one the constructor used.
   */
  private transient SelectionModel m_selection;
  /**
   * This and the other control panels exist only in the Synthetica branch of createToolBar, so
   * every use is null-checked.
   */
  private JPanel flatControlsPanel;
  private JPanel hierarchyControlsPanel;
  /**
   * Created only in the Synthetica branch; otherwise it stays null and both scroll actions return
   * at their first check.
   */
  ResourceCheckBox autoScrollCheckBox;
  private JPanel hierarchyLabelPanel;


  public FileSetView(PlanAheadTab pProjectTab)
  {
    super(ViewType.FILESET, pProjectTab);
    projectTab = pProjectTab;

    // Must come before createTabbedPane: addGroupTab uses m_toolBar, searchButton and the control
    // panels that are created here.
    createToolBar();
    add(createTabbedPane());
    add(m_toolBar, BorderLayout.NORTH);
    // Runs only after the tabs exist, because updateToolbar reads the selected panel.
    updateToolbar();
    // Keeps the same selection object the listener is added to on the next line, so a later
    // removeEventListener matches it.
    m_selection = projectTab.getSelection();
    projectTab.getSelection().addEventListener(this);
    projectTab.getProject().addEventListener(this);
    projectTab.addEventListener(this);
    HTclEventBroker.sharedInstance().addListener(RDITclEventType.PROJ_DESIGN_MODE_SET, projectTab.getProject(), this);
    HTclEventBroker.sharedInstance().addListener(RDITclEventType.PROJECT_CHANGE, projectTab.getProject(), this);
    DesignIndex designManager = getDesignManager();
    designListener = new UpdateHierarchyTask(this,  designManager);
    designManager.addRunnable(designListener);
  }

  private ToolBar createToolBar()
  {
    m_toolBar = new ToolBar(ViewType.FILESET, projectTab.getActiveProjectTab());
    // SearchPanelGuard lets the search panel open only when confirmLargeOperation returns true.
    searchButton = AbstractSearchablePanel.createSearchButton(m_toolBar, this, "_sources_view", false, new SearchPanelGuard(this));

    // One action serves both buttons and tells them apart by the "expand_all" action command; any
    // other command collapses.
    ExpandCollapseAction collapseAction = new ExpandCollapseAction(this);
    m_toolBar.addButton("collapse_all", "Collapse All", PAResourceEtoH.FileSetView_COLLAPSE_ALL, this,
                               collapseAction, fileSetViewSuffix);

    m_toolBar.addButton("expand_all", "Expand All", PAResourceEtoH.FileSetView_EXPAND_ALL, this,
                               collapseAction, fileSetViewSuffix);

    // ---
    m_toolBar.addSeparator();

    // The open-sources button is added only outside standalone mode and outside the Synthetica
    // look and feel.
    if (!HSystem.isLabtoolsStandaloneMode() && !HLookAndFeel.isSyntheticaLNF())
      m_toolBar.addActionButton(ActionCommand.OPEN_SRCS, this, fileSetViewSuffix);

    m_toolBar.addActionButton(ActionCommand.ADD_SOURCES, this, fileSetViewSuffix);

    if (!HSystem.isLabtoolsStandaloneMode())
      m_toolBar.addActionButton(ActionCommand.ADD_EXISTING_IP, this, fileSetViewSuffix);



    // ---
    m_toolBar.addSeparator();
    // Its visibility, selected state and enabled state are all set in updateToolbar from the
    // current panel.
    filterMissingButton = m_toolBar.addActionToggle(new FilterMissingAction(this), this, fileSetViewSuffix);

    // Button for toggling sort.
    String sortLabel = "Sort alphabetically";
    // The button's initial state is read from the preference under the given key, and
    // SortActionListener writes it back on each click.
    sortButton= createToggleButton(HIcon.SORT_ASCENDING, PAResourceEtoH.FileSetView_SORT_ALPHABETICALLY, "SOURCED_SORT_ASCENDING");
    // In the Synthetica look and feel, three panels in the first bar hold per-kind widgets that
    // addGroupTab fills and updateToolbar shows or hides; auto-scroll becomes a settings-menu
    // checkbox that starts checked.
    if (HLookAndFeel.isSyntheticaLNF()) {
      hierarchyControlsPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
      m_toolBar.getFirstBar().add(hierarchyControlsPanel);
      flatControlsPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
      m_toolBar.getFirstBar().add(flatControlsPanel);
      m_toolBar.getFirstBar().addExpansion();
      hierarchyLabelPanel = new JPanel(new BorderLayout());
      m_toolBar.getFirstBar().add(hierarchyLabelPanel);
      ArrayList buttons = new ArrayList();
      autoScrollCheckBox = new ResourceCheckBox(new AutoScrollAction(this), ToolBar.SCROLL_TO_SELECTED_RESOURCE);
      autoScrollCheckBox.setSelected(true);
      buttons.add(autoScrollCheckBox);
      m_toolBar.createSettingsMenu(buttons, false, null);
    } else {
      // Here auto-scroll is a toolbar button bound to SelectionScrollAction, and
      // autoScrollCheckBox stays null.
      m_toolBar.addAutoScrollButton(true, new SelectionScrollAction(this), this, fileSetViewSuffix);
    }
    return m_toolBar;
  }

  private ResourceToggleButton createToggleButton(HIcon anIcon, HResource resource, String key) {
    // Defaults to false when the key has never been stored.
    boolean sort_selected = Preferences.getInstance().getPreference(key, false);
    ResourceToggleButton button = m_toolBar.addToggleButton(null,
                                                            anIcon,
                                                            null,
                                                            resource,
                                                            sort_selected );
    button.addActionListener( new SortActionListener(this, button, key) );

    return button;
  }

  // Handle the toolbar toggle button that sorts tree objects.
  final void onSortToggled( ResourceToggleButton button ) {
    // Passes 1 to sort when the button is selected and 0 otherwise, and only the panel of the
    // selected tab is sorted.
    if ( button.isSelected() )
    {
      currentGroup().sort(1);
    }
    else
    {
      currentGroup().sort(0);
    }
  }

  /**
   * Returns true after showing the message, and callers then skip their operation; it blocks only
   * on the hierarchy tab when the design index reports isHierEmpty.
   */
  final boolean warnIfTooLarge( String operation ) {
    // Tell the user why tree operations are blocked.
    DesignIndex designManager = getDesignManager();
    if (currentGroup().getViewMode().isHierarchy() && designManager.isHierEmpty()) {
      MessageDialogs.showTypedMessage(projectTab.getTopLevelFrame(),
                                      "Sorry, this operation is not available due to the large number of nodes in the tree.",
                                      operation,
                                      JOptionPane.INFORMATION_MESSAGE);
      return true;
    }
    return false;
  }

  // On the hierarchy tab of a too large tree, shows the search dialog instead and refuses the operation.
  final boolean confirmLargeOperation() {
    DesignIndex designManager = getDesignManager();
    if (currentGroup().getViewMode().isHierarchy() && designManager.isHierEmpty()) {
      SearchSourcesDialog dialog =
        new SearchSourcesDialog(this, getTopLevelFrame());
      dialog.showDialog();
      return false;
    }
    return true;
  }

  @Override
  public void updateToolbar()
  {
    // The base toolbar is refreshed first; the per-panel visibility below then overrides it.
    m_toolBar.updateToolbar();
    HierarchyView group = currentGroup();
    // Null when no tab is selected, for example after every tab has been removed; then only the
    // base updates run.
    if (group != null) {
      filterMissingButton.setVisible(group.getViewMode().isHierarchy());

      // Close the search box.
      if (searchButton.isSelected() && group.isHierarchyMode()) {
        // Deselects the button, hides the panel and clears the filter text together, so the three
        // stay consistent.
        searchButton.setSelected(false);
        group.setSearchPanelShowing(false);
        group.getFilterField().setText("");
      }

      // Selected exactly when the panel reports hasNoEntries, which FilterMissingAction flips
      // through attachModel.
      filterMissingButton.setSelected(group.hasNoEntries());
      boolean noDB = getDesignManager().isGuiUpdateActive();
      // Disabled while isGuiUpdateActive is true; otherwise enabled only if the panel has
      // unresolved sources or is already filtered, so it can be switched back off.
      filterMissingButton.setEnabled(!noDB && (group.hasUnresolvedSource() || group.hasNoEntries()));

      // Sorting is offered only on the library tab.
      sortButton.setVisible(group.getViewMode().isLibrary());
      if (flatControlsPanel != null) {
        flatControlsPanel.setVisible(group.getViewMode().isFlat());
      }
      if (hierarchyControlsPanel != null) {
        hierarchyControlsPanel.setVisible(group.getViewMode().isHierarchy());
      }
      if (hierarchyLabelPanel != null) {
        hierarchyLabelPanel.setVisible(group.getViewMode().isHierarchy());
      }
    }
    super.updateToolbar();
  }

  private TabbedPane createTabbedPane()
  {
    String title = "Tabbed Pane";
    tabbedPane = new TabbedPane(projectTab, false, false, PAResourceEtoH.FileSetView_TABBED_PANE);
    tabbedPane.setName("SourcesView");
    // On each tab switch the listener refreshes the toolbar and fires a project event.
    tabbedPane.addChangeListener(new TabChangeListener(this));
 
    // The layout is set here, before the constructor adds the pane in the center and the toolbar
    // at NORTH.
    setLayout(new BorderLayout());
    populateTabs();
    return tabbedPane;
  }

  // Creates the tabs for the project and selects the default one.
  private void populateTabs()
  {
    Project proj = projectTab.getProject();
    // Standalone mode gets only the library tab, and the tab strip is hidden while it holds a
    // single tab.
    if (HSystem.isLabtoolsStandaloneMode())
    {
      addGroupTab(ModelKind.LIBRARY);
      tabbedPane.setHideOneTab(true);
    }
    else
    {
      for (ModelKind mode : ModelKind.values())
      {
        // The hierarchy needs a ready design, an IP-only project gets only the IP panel, and
        // partition definitions need both the PR flow setting and a PR project.
        if (mode.isHierarchy() && !proj.getDesignMgr().isDesignReady()) continue;
        if (!mode.isIpSources() && proj.isIpOnlyProject()) continue;
        if (mode.isPartitionDefinitions() && !(ProjectSettings.isPRFlowEnabled() &&
                                               proj.isPrFlowProject())) continue;
        HierarchyView groupPanel = addGroupTab(mode);
        // Gate designs keep the hierarchy panel but hide its tab.
        if (mode.isHierarchy() && proj.isGateDesign()) {
          // Index 0 is correct because addGroupTab always inserts the hierarchy tab first; the
          // panel itself is kept in hiddenHierarchyPanel.
          tabbedPane.removeTabAt(0);
          hiddenHierarchyPanel = groupPanel;
        }
      }
      // Select the default tab
      ModelKind defaultMode = proj.getDesignMgr().isDesignReady() && proj.isSourceManaged() ? ModelKind.HIER :
                              proj.isIpOnlyProject() ? ModelKind.IP : ModelKind.LIBRARY;
      // The default is HIER when the design is ready and sources are managed, IP for IP-only
      // projects and LIBRARY otherwise; for a gate design the hidden HIER panel has index -1, so
      // no tab is selected here.
      HierarchyView panel = findGroup(defaultMode);
      if (panel != null && tabbedPane.indexOfComponent(panel) != -1) {
        tabbedPane.setSelectedComponent(panel);
      }
    }
  }

  // Creates the panel for the given kind, with its subcomponents, and adds its tab.
  private HierarchyView addGroupTab(ModelKind mode)
  {
    HierarchyView groupPanel = new HierarchyView(projectTab, mode);
    // Every panel is wired to the shared search button before its tab is added.
    groupPanel.registerSearchButton(m_toolBar);
    HComboBox combo = groupPanel.getUsedInCombo();
    // The combo exists only with the Synthetica panels, and its height is matched to the search
    // button so the bar stays even.
    if (combo != null && flatControlsPanel != null) {
      combo.setPreferredSize(new Dimension(combo.getPreferredSize().width, searchButton.getPreferredSize().height));
      flatControlsPanel.add(combo);
    }

    if (mode.isIpSources())
    {
      // Stored before the emptiness check, so a panel without a tab is still reachable through
      // allGroups.
      ipSourcesPanel = groupPanel;
      // IP_SOURCES tab is hidden if it is empty, except for IP-only projects.
      if (ipSourcesPanel.isEmpty() && !(projectTab.getProject().isIpOnlyProject()))
        return groupPanel;
    }

    if (mode.isHierarchy())
    {
      // The summary button is given the search button's height, like the combo above.
      if (groupPanel.getSummaryButton() != null && hierarchyControlsPanel != null) {
        HyperlinkButton summaryButton = groupPanel.getSummaryButton();
        summaryButton.setPreferredSize(new Dimension(summaryButton.getPreferredSize().width, searchButton.getPreferredSize().height));
        hierarchyControlsPanel.add(summaryButton);
      }
      // isHierarchyLabelVisible later reads this label's visibility.
      if (groupPanel.getUpdatingLabel() != null && hierarchyLabelPanel != null)
        hierarchyLabelPanel.add(groupPanel.getUpdatingLabel());

      // the hierarchy goes first.
      tabbedPane.insertResourceTab(mode.getName(), null, groupPanel, 0, null);
    }
    else
    {
      // Other kinds are appended in call order, which in populateTabs follows ModelKind.values();
      // the hierarchy is always inserted at 0.
      tabbedPane.addResourceTab(mode.getName(), groupPanel, null);
    }
    return groupPanel;
  }

  public boolean isHierarchyLabelVisible() {
    // findGroup also searches hidden panels, so a gate design's hierarchy label counts; the result
    // is false when there is no panel or no label.
    HierarchyView groupPanel = findGroup(ModelKind.HIER);
    if (groupPanel != null) {
      HLabel ul = groupPanel.getUpdatingLabel();
      if (ul != null) {
        return ul.isVisible();
      }
    }
    return false;
  }

  // Returns the currently selected tab.
  final HierarchyView currentGroup() {
    // Null when no tab is selected.
    return (HierarchyView) tabbedPane.getSelectedComponent();
  }

  // Finds the panel of the given model kind among all panels, including hidden ones.
  final HierarchyView findGroup(ModelKind modelKind)
  {
    // Returns the first match; tabbed panels come before hidden ones in allGroups.
    for (HierarchyView group : (ArrayList<HierarchyView>) allGroups())
    {
      if (group.getViewMode() == modelKind)
      {
        return group;
      }
    }
    return null;
  }

  // Refreshes every panel, including hidden ones.
  public void refreshAll() {
    for (HierarchyView group : (ArrayList<HierarchyView>) allGroups()) {
      // Hidden IP and hierarchy panels are updated as well, so their state is current when a tab
      // reappears.
      group.updateStatus();
    }
  }

  public boolean isIpSourcesTabShown() {
    return tabbedPane.indexOfComponent(ipSourcesPanel) != -1;
  }

  // Returns the panels of all tabs, followed by the panels whose tabs are hidden.
  private ArrayList allGroups()
  {
    // A raw list; each caller casts it to a list of HierarchyView.
    ArrayList result = new ArrayList();
    for (int i = 0; i < tabbedPane.getTabCount(); i++)
    {
      result.add((HierarchyView) tabbedPane.getComponentAt(i));
    }
    // The IP Sources tab may be hidden; add its panel if it is not already in the list.
    // Also add the hierarchy panel if its tab was removed.
    if (ipSourcesPanel != null && !result.contains(ipSourcesPanel))
      result.add(ipSourcesPanel);
    // No contains check is needed, because populateTabs removes this panel's tab right after
    // creating it.
    if (hiddenHierarchyPanel != null) {
      result.add(hiddenHierarchyPanel);
    }
    return result;
  }

  // Selects the tab of the given model kind in the main tabbed pane.
  public void selectGroup(ModelKind modelKind)
  {
    // A panel without a tab yields -1, and the selection is then left unchanged.
    int indexToSelect = tabbedPane.indexOfComponent(findGroup(modelKind));
    if (indexToSelect != -1)
    {
      tabbedPane.setSelectedIndex(indexToSelect);
    }
  }

  // Returns the model kind associated with the currently selected tab.
  public ModelKind currentGroupKind()
  {
    return currentGroup() != null ? currentGroup().getViewMode() : null;
  }

  @Override
  public void handleEvent(FrameworkEvent event)
  {
    // Only types 7, 221 and 203 are handled, and any other type is ignored.
    int id = event.getType();
    if (id == 7) {
      updateToolbar();
      if (!isFromChildComponent(event)) {
        // Selection changed outside this view: repaint and scroll to the selection.
        repaint();
        // A null event is fine because SelectionScrollAction never reads its argument.
        new SelectionScrollAction(this).actionPerformed(null);
      }
    } else if (id == 221) {
      updateToolbar();
      // Show or hide the IP Sources tab
      if (event.isAfter())
      {
        Object obj = event.getObject();
        // For HIER the toolbar is refreshed a second time, and the next line then returns because
        // HIER is not IP; a null or non-ModelKind object goes on to the IP tab check.
        if (obj != null && obj instanceof ModelKind && obj.equals(ModelKind.HIER)) updateToolbar();
        if (obj != null && obj instanceof ModelKind && !obj.equals(ModelKind.IP)) return;
        if (ipSourcesPanel != null)
        {
          // The tab is kept while the panel has entries, the project is IP-only or a refresh
          // countdown is pending, and removed otherwise.
          if (!ipSourcesPanel.isEmpty() || projectTab.getProject().isIpOnlyProject() || projectTab.getProject().getDesignMgr().hasRefreshCountdown()) {
            // Make sure the tab is shown.
            if (tabbedPane.indexOfComponent(ipSourcesPanel) == -1) {
              // Index 1 places the tab after the hierarchy tab at 0; with no tabs an insert at 1
              // would be out of range, so addTab is used.
              if (tabbedPane.getTabCount() > 0) {
                tabbedPane.insertResourceTab(ipSourcesPanel.getViewMode().getName(), null, ipSourcesPanel, 1, null);
              } else {
                tabbedPane.addTab(ipSourcesPanel.getViewMode().getName(), ipSourcesPanel);
              }
            }
          } else {
            // Remove Ip Sources tab when it is empty
            tabbedPane.removeComponentTab(ipSourcesPanel);
          }
        }
      }
    } else if( id == 203 ) {
      // Type 203 carries the new view context and rebinds the whole view.
      onBaseTabChanged((ViewContext2)event.getObject());
    }
  }

  // Whether the event was sent by a component inside this view.
  private boolean isFromChildComponent(FrameworkEvent event) {
    Object src = event.getSource();
    return src instanceof Component && SwingUtilities.isDescendingFrom((Component)src, this);
  }

  @Override
  public void handleTclEvent(HTclEvent event)
  {
    // The broker delivers only the two types registered in the constructor.
    RDITclEventType type = (RDITclEventType)event.getType();
    switch (type)
    {
      case PROJ_DESIGN_MODE_SET:
      {
        // Remove the Hierarchy tab for non-RTL designs, create it for RTL designs
        if ( event.isAfter() && ProjectSettings.isHsvEnabled() && hiddenHierarchyPanel == null )
        {
          // Acts only after the event, with HSV enabled, and never for a gate design whose
          // hierarchy panel is hidden.
          ModelKind mode = ModelKind.HIER;
          HierarchyView group = findGroup(mode);
          boolean rtlDesign = projectTab.getProject().isRtlDesign();
          if (!rtlDesign) {
             if (group != null) {
               // The tab is removed, the panel is cleaned up and the design index drops its HIER
               // tree models, all together; break skips the re-add branch.
               tabbedPane.removeComponentTab(group);
               group.cleanup();
               getDesignManager().removeTreeModels(mode);
             }
             break;
          } else {
             if ( group == null ) {
                // addGroupTab puts the new tab at index 0 but does not select it.
                addGroupTab(mode);
             }
          }
        }
        break;
      }
      case PROJECT_CHANGE:
      {
        // create the partition definitions tab if necessary when the PR flow is enabled
        if (ProjectSettings.isPRFlowEnabled() && event.isAfter())
        {
          // Checking for an existing panel first prevents a second partition tab on repeated
          // project changes.
          HierarchyView ipp = findGroup(ModelKind.PARTITION_DEFS);
          if (ipp == null && projectTab.getProject().isPrFlowProject())
          {
            addGroupTab(ModelKind.PARTITION_DEFS);
          }
        }
        break;
      }
      default:
        break;
    }
  }

  private DesignIndex getDesignManager()
  {
    return projectTab.getProject().getDesignMgr();
  }

  // Moves the selection listener, all panels and the toolbar to the new base tab.
  public void onBaseTabChanged(ViewContext2 vc)
  {
    // The listener must leave the old selection before the field is replaced; otherwise the old
    // selection keeps notifying this view.
    m_selection.removeEventListener(this);
    m_selection = vc.getSelection();
    m_selection.addEventListener(this);

    for (HierarchyView group : (ArrayList<HierarchyView>) allGroups()) {
      // Hidden panels are rebound too, so they follow the new context when shown again.
      group.rebind(vc);
    }
    m_toolBar.setBaseTab(vc);
    updateToolbar();
  }

  @Override
  public void cleanup() {
    if (m_selection != null) {
      m_selection.removeEventListener(this);
    }
    projectTab.removeEventListener(this);
    projectTab.getProject().removeEventListener(this);
    // A single call drops both Tcl registrations made in the constructor.
    HTclEventBroker.sharedInstance().removeListener(this);
    getDesignManager().removeRunnable(designListener);
    designListener = null;

    if (ipSourcesPanel != null) {
      // The shortcut manager may be absent.
      if (HShortcutManager.hasShortcutManager())
        HShortcutManager.sharedInstance().unregisterShortcutForContainer(ipSourcesPanel);
      // The IP panel is cleaned first, and the loop skips it because allGroups includes it whether
      // or not it has a tab; the field is cleared only after the loop, so the skip still works.
      ipSourcesPanel.cleanup();
    }
    for (HierarchyView hierarchyView : (ArrayList<HierarchyView>) allGroups()) {
      if (ipSourcesPanel != null && hierarchyView.equals(ipSourcesPanel)) continue;
      if (HShortcutManager.hasShortcutManager())
        HShortcutManager.sharedInstance().unregisterShortcutForContainer(hierarchyView);
      hierarchyView.cleanup();
    }
    ipSourcesPanel = null;
    super.cleanup();
  }

  final boolean containsSelectable(Selectable selectable) {
    // False when no tab is selected; otherwise it is whatever revealObject on the selected panel
    // returns.
    return currentGroup() != null && currentGroup().revealObject(selectable);
  }

  /**
   * Returns the pin planning state of the base tab's project, false without a project.
   */
  @Override
  public boolean isEmpty()
  {
    PABaseTab baseTab = (PABaseTab)getBaseTab();
    if ( getBaseTab() != null && baseTab.getProject() != null )
    {
      return baseTab.getProject().isPinPlanning();
    }
    return false;
  }

  /**
   * Returns whether the project has a current design or the base tab is not a project.
   */
  @Override
  public boolean forceHide()
  {
    // True only with a project, and then when it has a current design or the base tab is not a
    // project.
    PABaseTab baseTab = ( getBaseTab() instanceof PABaseTab ) ? ((PABaseTab)getBaseTab()) : null;
    Project project = ( baseTab != null ) ? baseTab.getProject() : null;
    return ( project != null && ( project.hasCurrentDesign() || !baseTab.isProject() ) );
  }

  /**
   * Returns the name of the first selected item.
   * @return Name of the first selection, or null if nothing is selected.
   */
  @Override
  public String getSelectedText()
  {
    String presetValue = null;
    SelectionModel selection = projectTab.getSelection();
    if (selection.size2() > 0)
    {
      // Takes the first entry by position, not the cursor.
      Selectable select = selection.getAt(0);
      presetValue = select.getName();
    }

    return presetValue;
  }

  // If this project is already stored as the analysis project, resets the project mode and returns false.
  final boolean checkAnalysisProject()
  {
    // The empty default means no analysis project is recorded, so the first call always records
    // this one.
    String projectName = Preferences.getInstance().getPreference("HSV_ANALYSIS_PROJECT", "");
    if (projectName.length() > 0 && projectName.equals(projectTab.getProject().getFileName()))
    {
      // The task runs under a TaskDialog, and its endTask resets the preference to empty, so the
      // next call records the project again.
      SetProjectModeTask setModeTask = new SetProjectModeTask(this, projectTab);
      TaskDialog td = new TaskDialog(this.projectTab.getMainWindow(), setModeTask);
      td.startLongTask();
      return false;
    }

    // The name is stored at once, so the check above matches on the next call even in a later
    // session.
    Preferences.getInstance().setPreference("HSV_ANALYSIS_PROJECT", this.projectTab.getProject().getFileName());
    Preferences.getInstance().store();
    return true;
  }
}
