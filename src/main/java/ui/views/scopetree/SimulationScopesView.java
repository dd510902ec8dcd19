/*
 * Hosts the simulation scope tree and its toolbar, keeping both in step with the simulation model.
 * createTableController builds the ScopeTreeView that the event handlers then use, and
 * addModelListeners subscribes to the model's Tcl events and to project selection changes.
 * handleTclEvent reloads, clears or reselects the tree on model events, while handleEvent pushes a
 * selected ScopeNode back into the model as the current scope. buildMenu creates a
 * follow-active-scope box and one box per scope filter, plus a check-all box, and wires them to
 * the listener classes. syncMenuSelection copies the model's filter and control states onto those
 * boxes, so it needs buildMenu to have run first.
 */
package ui.views.scopetree;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.border.Border;

import ui.data.Selectable;
import ui.data.common.collections.LongIterator;
import ui.data.common.collections.LongVector;
import ui.data.simulation.ScopeNode;
import ui.dlg.common.GridPanel;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.ToolBar;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewType;
import ui.views.simulation.SimulationView;
import ui.views.simulation2.SimulationUtils;
import ui.views.simulation2.TreeViewType;
import ui.views.simobjects.ObjectTreeView;
import ui.views.simobjects.ObjectsViewBase;
import ui.views.waveform.executive.protobuf.WVMenu$WVMenuItemMessage;
import ui.views.waveform.executive.protobuf.WVMenu$WVMenuMessage;

public class SimulationScopesView extends ObjectsViewBase implements ActionListener, HTclEventListener, FrameworkEventListener {
   private static final String DS = "_simulation_scopes_view";

   /**
    * Assigned only in createTableController; the event handlers dereference it without a null
    * check.
    */
   public ScopeTreeView treeView;
   /**
    * Stays null when no follow item is found or the model lacks follow-active-scope, and
    * syncMenuSelection checks for that.
    */
   private ResourceCheckBox followButton;
   /**
    * Set in buildMenu by name lookup; it is non-null whenever followButton is, which is the only
    * case in which syncMenuSelection reads it.
    */
   private WVMenu$WVMenuItemMessage      followActiveScopeItem = null;
   public SimulationScopesView(SimulationView sv) {
      super(TreeViewType.ScopeTree, ViewType.SIMULATION_SCOPES, sv);
   }
   
   // ------------------------------------------------------------------------
   @Override
   protected ObjectTreeView createTableController(ObjectsViewBase view) {
      // Kept in a field as well as returned so that the event handlers and getTreeView can reach
      // the tree.
      treeView = new ScopeTreeView(this);
      return treeView;
   }
   
   // ------------------------------------------------------------------------
   public ScopeTreeView getTreeView() {
      return treeView;
   }
   
   // ------------------------------------------------------------------------
   @Override
   protected void addModelListeners() {
      super.addModelListeners();
      HTclEventBroker eb = HTclEventBroker.sharedInstance();
      // Each subscription is filtered on the model's native pointer, so only events raised for
      // this simulation model reach handleTclEvent.
      eb.addListener(RDITclEventType.SIMULATION_UPDATE_SCOPE_TREE,       simModel.getCPtr(), this);
      eb.addListener(RDITclEventType.SIMULATION_CURRENT_SCOPE_CHANGED,   simModel.getCPtr(), this);
      eb.addListener(RDITclEventType.SIMULATION_OPEN_SCOPE_WINDOW,       simModel.getCPtr(), this);
      eb.addListener(RDITclEventType.SIMULATION_REQUEST_SELECT_SCOPES,   simModel.getCPtr(), this);
      // Selection changes are delivered to handleEvent.
      project.getSelection().addEventListener(this);
   }

   // ------------------------------------------------------------------------
   @Override
   public void handleEvent(FrameworkEvent evt) {
      switch(evt.getType()) {
      case 7:
         // event type 7: make the selected scope the current one
         Selectable sel = project.getSelection().getFirst();
         // Only a ScopeNode as the first selected item counts; the ID comparison skips setting a
         // scope that is already current.
         if( sel instanceof ScopeNode ) {
            ScopeNode node = (ScopeNode)sel;
            if( node.getID() != simModel.getCurrentScope() ) {
               simModel.setCurrentScope(node.getID());
            }
         }
         break;
      default:
         break;
      }
   }
   
   // ------------------------------------------------------------------------
   @Override
   public void handleTclEvent(HTclEvent event) {
      // In waveform standalone mode every Tcl event is ignored.
      if( HSystem.isWaveformStandaloneMode() ) {
         return;
      }
      // The cast assumes that every event delivered here carries an RDITclEventType.
      RDITclEventType type = (RDITclEventType)event.getType();
      switch(type) {
         case SIMULATION_UPDATE_SCOPE_TREE:
            reloadTable();
            break;
         case SIMULATION_CURRENT_SCOPE_CHANGED:
            // Synchronize the menu options with the scope's filter
            treeView.selectCurrentScopeRow();
            // The row is reselected first, then the filter and follow boxes are refreshed, since
            // filter states are read per current scope from the model.
            syncMenuSelection();
            break;
         case SIMULATION_REQUEST_SELECT_SCOPES:
            {
               // The event data is a native pointer, wrapped as a LongVector of scope pointers;
               // whatever it holds, the tree selection is afterwards resynced to the model's
               // current scope.
               long        cptr  = event.getDataCPtr(); 
               LongVector  selectedScopes = new LongVector(cptr);
               LongIterator it = selectedScopes.createIter();
               if (it.hasNext()) {
                  long currScopePtr = it.next();
                  if (it.hasNext()) {
                  }
               }
               // Scope may have been selected/deselected
               treeView.selectCurrentScopeRow();
            }
            break;
         case SIMULATION_OPEN_SCOPE_WINDOW:
            // raise the scope window
            project.findCommand(ActionCommand.SIMULATION_SCOPE_WINDOW).runCommand();
            break;
         case SIMULATION_MODEL_ABOUT_TO_CLOSE:
            // Empties the tree model so that no rows remain while the simulation model closes.
            treeView.getTreeTable().getTreeTableModel().clear();
            break;
         case SIMULATION_MODEL_RELOADED:
            // Expansion is requested before the reload so that it applies to the freshly loaded
            // rows.
            treeView.requestExpand();
            reloadTable();
            break;
         default:
            break;
      }
   }
   
   // ------------------------------------------------------------------------
   @Override
   public void actionPerformed(ActionEvent event) {
      String command = event.getActionCommand();
      // These strings match the commands given to the toolbar buttons in buildMenu; any other
      // command is ignored.
      if(command.equals("expand_all")) {
         treeView.expandAll();
      } else if(command.equals("collapse_all")) {
         treeView.collapseAll();
      }
   }
   
   // ------------------------------------------------------------------------
   @Override
   protected ToolBar createToolBar() {
      // Stored in m_toolBar because buildMenu adds its buttons and panels to this same toolbar.
      m_toolBar = new ToolBar(ViewType.SIMULATION_SCOPES, this, m_baseTab);
      return m_toolBar;
   }
   
   // ------------------------------------------------------------------------   
   @Override
   protected void buildMenu() {
      // search
      AbstractSearchablePanel.createSearchButton(searchPanel, m_toolBar, this, "_scope_view");
      // expand/collapse
      m_toolBar.addButton("collapse_all", "Collapse All", ResourceStrings2.SimulationScopesView_COLLAPSE_ALL, this, this, "_scope_view");
      // Both buttons pass this view as their listener, so clicks land in actionPerformed with the
      // matching command string.
      m_toolBar.addButton("expand_all", "Expand All", ResourceStrings2.SimulationScopesView_EXPAND_ALL, this, this, "_scope_view");
      m_toolBar.addSeparator();
      // For Follow Active Scope
            
        // get the follow active scope menu message
       WVMenu$WVMenuMessage followActiveScopeMessage = simModel.getScopeControlToolbarMessage();

       // find the 'Follow Active Scope' entry
      ArrayList<JComponent> toolBarButtons = new ArrayList<JComponent>();
      // A linear scan by exact display name; the first match wins, and with none the field stays
      // null.
      for( WVMenu$WVMenuItemMessage menuitem : followActiveScopeMessage.getItemsList() ) {
         if( menuitem.getName().equals("Follow Active Scope") ) {
            followActiveScopeItem = menuitem;
            break;
         }
      }
            
      // if no 'Follow Active Scope' menuitem found then don't create check box
      if (followActiveScopeItem != null && simModel.hasFollowActiveScope() ) {
         // The box's text comes from the item's tooltip, and its click handling goes through
         // FollowActiveScopeListener, which toggles the model.
         String action_command = "Toggle Follow Active Scope";
         followButton = 
            new ResourceCheckBox(
               followActiveScopeItem.getTooltip(), 
               ResourceStrings2.SimulationScopesView_TOGGLE_FOLLOW_ACTIVE_SCOPE 
            );
         // Icons are looked up by the item's icon name with "TB" appended.
         followButton.setTextWithIcon(SimulationUtils.getIconByName(followActiveScopeItem.getIcon()+"TB"));
         toolBarButtons.add(followButton);
         
         ActionListener l;
         WVMenu$WVMenuItemMessage mi = followActiveScopeItem;
         l = new FollowActiveScopeListener(this, mi);
         followButton.addActionListener(l);
      }
            
      // buttons1 ends up as the check-all box, if any, followed by every filter box, while
      // buttons2 holds just the filter boxes; listeners keep these lists by reference, so at click
      // time they see the lists fully filled.
      ArrayList<JComponent> buttons1 = new ArrayList<JComponent>();
      ArrayList<JComponent> buttons2 = new ArrayList<JComponent>();
            
      // get the scopes menu message 
      WVMenu$WVMenuMessage scopesMenuMessage = simModel.getScopeFilterToolbarMessage();
      // Counts filters already on in the model, which decides the initial state of the check-all
      // box.
      int        checkedFilters = 0;
      int        curInd    = -1;
      for( WVMenu$WVMenuItemMessage menuitem : scopesMenuMessage.getItemsList() ) {
         ResourceCheckBox  b = new ResourceCheckBox(menuitem.getTooltip(), (HResource) null );
         b.setTextWithIcon(SimulationUtils.getIconByName(menuitem.getIcon()+"TB"));
         // menuItemMap pairs each box with its menu item so that syncMenuSelection can later read
         // the model state by menu id.
         menuItemMap.put(b, menuitem);
         if( simModel.isScopeFilterChecked(menuitem.getMenuid()) ) {
            checkedFilters++;
         }
         buttons2.add(b);
         ActionListener l;
         // Each filter listener gets both lists so that it can recount the filter boxes and update
         // the check-all box.
         l = new FilterItemListener(this, menuitem, buttons2, buttons1);
         b.addActionListener(l);
      }
            
      // if more than one entry then add a 'Check All' button        
      if( scopesMenuMessage.getItemsList().size() > 1 ) {
         // Only created when there is more than one filter; it starts selected only when all are
         // checked, e.g. 3 of 3 gives selected and 2 of 3 gives unselected.
         ResourceCheckBox  b = new ResourceCheckBox("Check All Filters", 
                                          (checkedFilters == buttons2.size()),
                                          ResourceStrings2.SimulationScopesView_CHECK_ALL_FILTERS);
         // Placed at index 0 because FilterItemListener updates the check-all box through
         // checkAllButtons.get(0).
         buttons1.add(0, b);
         ActionListener l;
         l = new CheckAllListener(this, buttons2, b	);
         b.addActionListener(l);
      }
      // The filter boxes follow the check-all box, so the panel shows check-all first.
      buttons1.addAll(buttons2);

      // Get the AWT/Swing Components Buttons
      JComponent comp1 = m_toolBar.createCheckBoxPanel(toolBarButtons);
      // The follow box and the filter boxes get separate panels; comp1 is built even when
      // toolBarButtons is empty.
      JComponent comp2 = m_toolBar.createCheckBoxPanel(buttons1);

      boolean indentedTitledBorder = true;
      // The "Filter Scope" title border is applied only when the filter panel wraps exactly one
      // GridPanel.
      if( comp2.getComponentCount() == 1  && 
          comp2.getComponent(0) instanceof GridPanel  ) {
         GridPanel gpc = (GridPanel)(comp2.getComponent(0));         
         String title = "Filter Scope";
         Border tb = indentedTitledBorder ? SwingUtils.createTitledBorder(title) 
                                          : SwingUtils.createTitledBorderNoIndent(title);
         gpc.setBorder(tb);
      }
            
      // define the main panel that encompase rows of buttons
      HPanel mainPanel = new HPanel(new BorderLayout());
      // The follow row sits on top and the filter grid takes the center of the settings panel.
      mainPanel.add(comp1, BorderLayout.NORTH);
      mainPanel.add(comp2, BorderLayout.CENTER);

      // The panel becomes the toolbar's settings menu, after which the boxes are synced to the
      // model.
      m_toolBar.createSettingsMenu(mainPanel);
      // Go over the scope menu and mark those as checked
      syncMenuSelection();
      
   }
   // ------------------------------------------------------------------------
   @Override
   public void updateToolbar() {
      super.updateToolbar();
   }
   
   // ------------------------------------------------------------------------
   @Override
   public void viewActivated() {
      project.onViewActivated();
   }
   
   // ------------------------------------------------------------------------
   // Called on each scope change and after the menu is built.
   @Override
   protected void syncMenuSelection() {
      // iterate over map
      for( java.util.Map.Entry<JComponent, WVMenu$WVMenuItemMessage> entry :  menuItemMap.entrySet()) {
         // Only boxes whose state differs from the model are changed; e.g. a box showing unchecked
         // while the model reports checked is set to checked, and matching boxes are left alone.
         if( simModel.isScopeFilterChecked(entry.getValue().getMenuid()) != ((ResourceCheckBox)entry.getKey()).isSelected() ) {
            ((ResourceCheckBox)entry.getKey()).setSelected(simModel.isScopeFilterChecked(entry.getValue().getMenuid()) );
         }
      }
      // followButton is null when buildMenu created no follow box.
      if( followButton != null ) {
         followButton.setSelected(simModel.isScopeControlChecked(followActiveScopeItem.getMenuid()));
      }
   }
   
   // ------------------------------------------------------------------------
   @Override
   public boolean isEmpty() {
      // Always reports non-empty, whatever the tree holds.
      return false;
   }

   // ------------------------------------------------------------------------
   public void refreshTree() {
      // Refreshing here only saves the current column widths; it does not reload any rows.
      treeView.persistColumnWidths();
   }

}
