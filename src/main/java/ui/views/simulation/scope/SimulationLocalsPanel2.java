/*
 * Hosts the simulation locals view: a toolbar and, once a model is set, a searchable tree table of
 * locals. setModel must be called once after construction; it builds the table, the search panel,
 * the filter settings, the event listeners and the toolbar check boxes that mirror the model's
 * locals items. Simulator Tcl events rebuild or clear the table, and each rebuild syncs the check
 * boxes with the model. cleanup removes the listeners and drops the model.
 */
package ui.views.simulation.scope;

import com.jidesoft.grid.FilterableTreeTableModel;
import com.jidesoft.grid.QuickTableFilterField;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.resource.ViewResources;
import ui.utils.HSystem;
import ui.utils.ToolBar;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.simulation.SimulationView;
import ui.views.scope.ExecutionContext;
import ui.views.simulation2.SimulationUtils;
import ui.views.BaseView;
import ui.views.ViewType;
import ui.views.waveform.executive.protobuf.WVMenu$WVMenuItemMessage;
import ui.views.waveform.executive.protobuf.WVMenu$WVMenuMessage;

public class SimulationLocalsPanel2 extends BaseView implements ActionListener, HTclEventListener, FrameworkEventListener
{
    public SimulationView tab;

    /**
     * Null until setModel runs; cleanup sets it back to null.
     */
    public ExecutionContext model;
    private AbstractSearchablePanel searchPanel;
    
    private HashMap items = new HashMap(10);
    /**
     * Maps each toolbar item box to its menu item message; the check-all box is not in it, so
     * syncMenuSelection never changes it.
     */
    private HashMap menuMessages = new HashMap(10);
    
    /**
     * Created in setModel; the event and toolbar handlers use it without a null check.
     */
    public SimulationLocalsPanel treeTable;
    private static final String VIEW_ID = "_simulation_locals_view";

    /**
     * Only the layout and toolbar are created here; the table and its listeners wait for setModel.
     */
    public SimulationLocalsPanel2(SimulationView tab)
    {
        super(ViewType.SIMULATION_LOCALS, tab);
        this.tab = tab;
        initLayout();
    }
    
    public void setModel(ExecutionContext simulationModel) 
    {
        if (model != null) return; // model can only be set once
        model = simulationModel;
        // The tree table must exist before LocalsSearchablePanel is built, because that
        // constructor adds view.treeTable.
        treeTable = new SimulationLocalsPanel(tab, model);
        searchPanel = new LocalsSearchablePanel(this, treeTable.getResource());
        
        add(searchPanel);
        final QuickTableFilterField filter = (QuickTableFilterField)searchPanel.getFilterField();
        ((FilterableTreeTableModel) filter.getDisplayTableModel()).setKeepAllChildren(false);
        // Search is limited to column 0, the name column of the locals rows.
        filter.setSearchingColumnIndices(new int[] {0});
        filter.addPropertyChangeListener(new SearchTextListener(this, filter));

        // These steps need the model: the listeners use its getCPtr() value, and the toolbar is
        // built from its locals toolbar message.
        registerListeners();
        buildToolbar();
        setActiveTab(true);
    }

    private void initLayout() 
    {
        setLayout(new BorderLayout());
        // createToolBar also stores the toolbar in m_toolBar, which buildToolbar later fills.
        add(createToolBar(), BorderLayout.NORTH);
    }
    
    private void registerListeners() 
    {
        HTclEventBroker eventBroker = HTclEventBroker.sharedInstance();
        // Six simulation event types are subscribed for this model's getCPtr() value;
        // handleTclEvent has cases for five of them, and SIMULATION_CURRENT_LOCAL_OBJECT_CHANGED
        // matches none.
        eventBroker.addListener(RDITclEventType.SIMULATION_UPDATE_LOCALS, model.getCPtr(), this);
        eventBroker.addListener(RDITclEventType.SIMULATION_CURRENT_LOCAL_OBJECT_CHANGED, model.getCPtr(), this);
        eventBroker.addListener(RDITclEventType.SIMULATION_MODEL_ABOUT_TO_CLOSE, model.getCPtr(), this);
        eventBroker.addListener(RDITclEventType.SIMULATION_MODEL_RELOADED, model.getCPtr(), this);
        eventBroker.addListener(RDITclEventType.SIMULATION_OBJECT_TREE_REFRESHING, model.getCPtr(), this);
        eventBroker.addListener(RDITclEventType.SIMULATION_OBJECT_TREE_RESTORED, model.getCPtr(), this);
        tab.getSelection().addEventListener(this);
    }
    
    /**************************************************
     * @see ui.frmwork.event.FrameworkEventListener#handleEvent(ui.frmwork.event.FrameworkEvent)
     **************************************************/
    @Override
    public void handleEvent(FrameworkEvent fgevent)
    {
    }
    
    public void reset() 
    {
        refreshTable();
    }
    
    /**
     * Expanded state is saved before reset discards the rows and restored afterwards, then the
     * boxes are resynced in case the model's checked items changed.
     */
    private void refreshTable()
    {
        treeTable.saveExpandedState();
        treeTable.reset();
        treeTable.restoreExpandedState();
        syncMenuSelection();
    }
    
    @Override
    public void handleTclEvent(HTclEvent event)
    {
        // In waveform standalone mode every event is ignored.
        if (HSystem.isWaveformStandaloneMode()) return;
        final RDITclEventType type = (RDITclEventType) event.getType();
        
        switch (type) {
            case SIMULATION_OBJECT_TREE_RESTORED:
            case SIMULATION_MODEL_RELOADED:
            case SIMULATION_UPDATE_LOCALS:  refreshTable();
                break;            
            // While the object tree refreshes or the model closes, the table is emptied rather
            // than rebuilt.
            case SIMULATION_OBJECT_TREE_REFRESHING:
            case SIMULATION_MODEL_ABOUT_TO_CLOSE: treeTable.clearTable();
                break;
        }   
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Only the "expand_all" and "collapse_all" commands do anything; any other command is
        // ignored.
        String action = e.getActionCommand();
        if (action.equals("expand_all")) {
            treeTable.expandAll();
        } else if (action.equals("collapse_all")) {
            treeTable.collapseAll();
        }
    }

    private ToolBar createToolBar() 
    {
        m_toolBar = new ToolBar(ViewType.SIMULATION_LOCALS, this, m_baseTab);
        return m_toolBar;
    }
    
    /***************************************************
     * Builds the Toolbar for this view instance
     ***************************************************/
    private void buildToolbar()
    {
        // Adds the search button first, then one check box per locals menu item, plus a check-all
        // box when there are at least two items.
        AbstractSearchablePanel.createSearchButton(searchPanel, m_toolBar, this, "_locals_view");
        WVMenu$WVMenuMessage menuMessage = model.getLocalsToolbarMessage();
        List menuItemMessages = menuMessage.getItemsList();
        ArrayList items = new ArrayList();
        int checkedCount = 0;
        
        for (Iterator itr = menuItemMessages.iterator(); itr.hasNext(); ) {
            WVMenu$WVMenuItemMessage itemMessage = (WVMenu$WVMenuItemMessage) itr.next();
            ResourceCheckBox item = new ResourceCheckBox(itemMessage.getTooltip(), (HResource) null);
            // The icon name is the item's icon with "TB" appended; an icon "x" is looked up as
            // "xTB".
            item.setTextWithIcon(SimulationUtils.getIconByName(itemMessage.getIcon() + "TB"));
            menuMessages.put(item, itemMessage);
            // Counts items the model reports as checked, used only for the check-all box's
            // starting state.
            if (model.isLocalsItemChecked(itemMessage.getMenuid())) {
                checkedCount++;
            }
            items.add(item);
            // Every listener shares this list, which later gets the check-all box inserted at
            // index 0, the layout MenuItemActionListener depends on.
            item.addActionListener(new MenuItemActionListener(this, itemMessage, items));
        }
        
        // The check-all box is added only when there are two or more items.
        if (items.size() > 1) {
            // items.size() is still the count of real items here, so with 3 items all checked,
            // checkedCount 3 equals 3 and check-all starts selected.
            ResourceCheckBox checkall = new ResourceCheckBox("Check All", checkedCount == items.size(), ViewResources.SimulationLocalsView_CHECK_ALL);
            items.add(0, checkall);
            checkall.addActionListener(new CheckAllActionListener(this, items, checkall));
        }
        
        m_toolBar.addItems(items);
        // The item boxes are created without a selection, so this sets each one from the model.
        syncMenuSelection();
    }
    
    @Override
    public void updateToolbar() 
    {
        super.updateToolbar();
    }
    
    @Override
    public void viewActivated() 
    {
        tab.onViewActivated();
    }    
    
    private void syncMenuSelection() 
    {
        // Only boxes whose state differs from the model are changed.
        for (Iterator itr = menuMessages.entrySet().iterator(); itr.hasNext(); ) {
            Map.Entry entry = (Map.Entry) itr.next();
            boolean isChecked = model.isLocalsItemChecked(((WVMenu$WVMenuItemMessage) entry.getValue()).getMenuid());
            
            if (isChecked != ((ResourceCheckBox) entry.getKey()).isSelected()) {
                ((ResourceCheckBox) entry.getKey()).setSelected(isChecked);
            }
        }
    }
    
    @Override
    public boolean isEmpty() 
    {
        return false;
    }
  
    public void saveColumnLayout()
    {
        treeTable.saveColumnWidths();
    }
    
    @Override
    public void cleanup()
    {
        HTclEventBroker eventBroker = HTclEventBroker.sharedInstance();
        eventBroker.removeListener(this);
        tab.getProject().removeEventListener(this);
        tab.getSelection().removeEventListener(this);
        if (treeTable != null) treeTable.cleanup();
        model = null;
        super.cleanup();
    }
    
    public void setActiveTab(boolean flag) 
    {
        // Acts only when this tab is the active project tab: showing (flag true) always applies,
        // while hiding applies only if the view is currently open.
        if (tab.getPlanAheadTab().getActiveProjectTab() == tab && (flag || tab.getPlanAheadTab().getViewManager().isViewOpen(ViewType.SIMULATION_LOCALS))) {
            tab.getPlanAheadTab().getViewManager().setViewVisible(ViewType.SIMULATION_LOCALS, flag);
        }
    }
}
