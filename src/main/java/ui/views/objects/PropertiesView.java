/*
 * Properties view that shows one Tcl object's properties either as a flat table or as a dot-split
 * tree table. The two panels are swapped through a CardLayout, and toolbar or popup commands are
 * dispatched by their action command in actionPerformed. setObject hands each new object to both
 * panels and rebuilds the ParkingLot from the names the provider reports as not available. The add
 * dialog takes names out of the parking lot, and remove puts them back. The constructor registers
 * three listeners, and cleanup must run to remove them.
 */
package ui.views.objects;

import com.jidesoft.grid.TreeTable;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.RowSorter;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;

import ui.PlanAhead;
import ui.actions.MenuItem;
import ui.data.DesignDataHost;
import ui.data.DesignEventRouter;
import ui.data.Selectable;
import ui.data.common.TclAnyAccessor;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.Preferences;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.icon.HIcon;
import ui.project.Design;
import ui.project.Project;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.ToolBar;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.button.ResourceToggleButton;
import ui.views.BaseView;
import ui.views.SelectableFilter;
import ui.views.ViewContext2;
import ui.views.ViewType;

/**
 * The Attribute Editor Frame
 */
@SuppressWarnings({"serial", "unused"})
public class PropertiesView
	extends BaseView 
	implements ActionListener, DesignDataHost, FrameworkEventListener { 
	
	// Toplevel container + view states 
	private CardLayout cardLayout;
	private JPanel cardPanel;
	// Card keys for cardLayout: TABLE is the flat list and TREE_TABLE_CARD is the hierarchy.
	private static String TABLE = "table";
	private static String TREE_TABLE_CARD = "tree_table";
	
	// Tables
	PropertyTablePanel tablePane; // table
	PropertyTablePanel treePane; // treetable

	DescriptionPanel descriptionPanel;

	// Cleared by the first setObject; before then there is no saved tree expansion or column width
	// to restore.
	private boolean firstShow = true;
	// Supplies design, project, main window and top-level frame; ObjectPropertyAccessor and
	// ViewPropertyListProvider also read it through this field.
	ViewContext2 host;
	
	// Main selection parking lot
	ParkingLot propertySelection;

	public PropertiesView(ViewContext2 host) {
		super(ViewType.TCL_OBJECT_VIEW, host);
		
		this.host = host;
		setName("Properties");

		// Initialize the parking lot so that we can exclude properties from the list
		propertySelection = new ParkingLot();
		descriptionPanel = new DescriptionPanel();
						
		cardLayout = new CardLayout();
		cardPanel = new JPanel(cardLayout);
		cardPanel.setInheritsPopupMenu(true);

		// One provider backs both tables, bound to the design the host has at construction.
		ViewPropertyListProvider provider = new ViewPropertyListProvider(this);
		tablePane = new PropertyTablePanel(this, new TclObjectTable(provider));
		treePane = new PropertyTablePanel(this, new TclObjectTreeTable(provider));
		
		cardPanel.add(tablePane, TABLE);
		cardPanel.add(treePane, TREE_TABLE_CARD);
		
		cardLayout.show(cardPanel, TABLE);		
		ToolBar toolbar = createToolBar();
		// Under the Synthetica look and feel the toolbar runs horizontally across the top;
		// otherwise it stays vertical on the left edge.
		if(HLookAndFeel.isSyntheticaLNF()) {
			toolbar.setOrientation(SwingConstants.HORIZONTAL);
			add(toolbar, BorderLayout.NORTH);
		} else {
			add(toolbar, BorderLayout.WEST);
		}

		JPanel centerPanel = new JPanel(new BorderLayout(3, 3));
		centerPanel.setInheritsPopupMenu(true);
		centerPanel.add(cardPanel);
		
		JideSplitPane splitPane = new ThemedSplitPane(JideSplitPane.VERTICAL_SPLIT);
		splitPane.setInheritsPopupMenu(true);
		((JideBoxLayout) splitPane.getLayout()).setResetWhenInvalidate(true);
		// The table area is added as VARY and the description panel as FLEXIBLE, so extra height
		// goes to the tables.
		splitPane.add(centerPanel, JideBoxLayout.VARY);
		splitPane.add(descriptionPanel, JideBoxLayout.FLEXIBLE);
		add(splitPane);

		setMinimumSize(new Dimension(100, 20));
		
        // The description panel's visibility starts from the stored preference, which is false
        // when unset; handleEvent keeps it in step afterwards.
        boolean showDescriptionArea = Preferences.getInstance().getPreference("SHOW_DESCRIPTION_AREA", false);
	    
	    descriptionPanel.setVisible(showDescriptionArea);
		// These three registrations are undone, in reverse order, by cleanup; until then the
		// preferences, the shared application instance and the design event router all hold this
		// view.
		Preferences.getInstance().addEventListener(this);
		PlanAhead.sharedInstance().addEventListener(this);
        DesignEventRouter.register(this);
	}

	/**
	 * Add the object to this view
	 *
	 * @param obj
	 */
	public void setObject(TclAnyAccessor obj) {
		// First-column widths are captured before the data swap and restored only if the column
		// shrank. For example, a column widened to 250 that drops to 120 is set back to 250, while
		// one that grew to 300 keeps 300.
		final int prevTableWidth = tablePane.getTable().getColumnModel().getColumn(0).getWidth();
		final int prevTreeWidth = treePane.getTable().getColumnModel().getColumn(0).getWidth();

		// Expanded tree rows are saved before the data changes and restored by reExpand2
		// afterwards; on the first call there is nothing to save.
		if(!firstShow) {
			// Save the expanded state of the tree nodes.			
			((TclObjectTreeTable)treePane.getTable()).saveExpandedRows2();
		}
		
		tablePane.setDataPreservingSelection(obj);
		treePane.setDataPreservingSelection(obj);

		// A fresh provider is used here only to ask which names exist on obj and which are
		// available.
		ViewPropertyListProvider provider = new ViewPropertyListProvider(this);

    // Remove any currently parked properties.
		propertySelection.remove(propertySelection.getItems());
		Set dummy = new HashSet();
		// For a null object nothing is parked, which leaves the Add button disabled.
		if(obj != null) {
    	Iterator i = provider.getPropertyNames(obj).iterator();
			while(i.hasNext()) {
				String pname = (String)i.next();
				if(!provider.isAvailable(obj, pname)) {
					dummy.add(pname);
				}
			}		
		} 
		propertySelection.add(dummy);
		
		if(firstShow)
			firstShow = false;
		else {
			((TclObjectTreeTable)treePane.getTable()).reExpand2();
			TableColumn col = tablePane.getTable().getColumnModel().getColumn(0);
			if (col.getWidth() < prevTableWidth)
				col.setWidth(prevTableWidth);
			col = treePane.getTable().getColumnModel().getColumn(0);
			if (col.getWidth() < prevTreeWidth)
				col.setWidth(prevTreeWidth);
		}

    // Add is enabled only while some property is parked, since only parked names can be added
    // back.
    m_toolBar.getButton("new").setEnabled(!propertySelection.getItems().isEmpty());

	}
	
  /* 
   * Returns the property names selected in the visible panel when that panel shows
   * the given object, or null.
   */
  public String[] getSelectedNames(TclAnyAccessor currData) {
  	String[] names = null;
  	
    PropertyTablePanel currentPanel = null;
    // The flat table is tried first. If neither panel is showing, the tree panel is picked and the
    // isShowing test below makes the result null.
    if (tablePane.isShowing()) {
    	currentPanel = tablePane;
    } else {
    	currentPanel = treePane;
    }    
    if(currentPanel.isShowing() && currData != null) {
    	if (currData.equals(currentPanel.getData()))  {
    		java.util.List propertyNames = currentPanel.getAddedNames();
    		if (!propertyNames.isEmpty()) {
    			String[] names2 = (String[])propertyNames.toArray(new String[propertyNames.size()]); 
    			names = names2;
    		}
    	}
    }

    return names;
  }	
	
	@Override
  public JPopupMenu getComponentPopupMenu() {
		// The superclass menu is discarded. A new menu is built on every call so that each action
		// reads the view's state at the moment the menu opens.
		super.getComponentPopupMenu();
		PropertyTablePanel currentPanel = null;
	    if (tablePane.isShowing()) {
    	currentPanel = tablePane;
    } else {
    	currentPanel = treePane;
    }
		
		assert(currentPanel.isShowing());
		// With assertions disabled, a hidden view gets no menu instead of failing.
		if(!currentPanel.isShowing())
			return null;
		
        JPopupMenu result = new JPopupMenu();
        result.add(new MenuItem(new AddToMainDisplayAction(this), PaResourceKeysTtoZ.TclObjectView_ADD_PROPERTIES_TO_MAIN_DISPLAY));
        result.add(new MenuItem(new RemovePropertiesAction(this), PaResourceKeysTtoZ.TclObjectView_REMOVE_PROPERTIES_FROM_MAIN_DISPLAY));
        result.add(new MenuItem(new ResetPropertiesAction(this), PaResourceKeysTtoZ.TclObjectView_RESET_PROPERTIES));
        result.addSeparator();
        result.add(new MenuItem(new CopyPropertiesAction(this), PaResourceKeysTtoZ.TclObjectView_COPY_PROPERTIES));
        result.add(new MenuItem(new ExportAction(this), PaResourceKeysTtoZ.TclObjectView_EXPORT_TO_SPREADSHEET));
        return result;
    }	
	
	@Override
	public Design getDesign() {
		return host.getDesign();
	}
	
  public Project getProject() {    
    return host.getProject();
  }
  
  @Override
  public Collection getSelection2() {
	  
		// Both panels normally hold the same object after setObject, and the LinkedHashSet
		// collapses that case to one entry, keeping table-first order.
		Collection result = new LinkedHashSet();
		
		TclAnyAccessor obj = tablePane.getData();
		if (obj instanceof Selectable){
	      result.add((Selectable) obj);
		} 
 
		obj = treePane.getData(); 
		if (obj instanceof Selectable){
	      result.add((Selectable) obj);
		} 
		return result;
	}	
  
	@Override
  public boolean hasSelection3() {
  // A selection is reported even when no object is set.
  return true;
  }  
	
  @Override
  public void addView(SelectableFilter filter) {

		// The panel objects that pass the filter are collected and passed to selectObject, which
		// clears every panel showing one of them; an empty set clears nothing.
		Set result = new LinkedHashSet();
		TclAnyAccessor obj = tablePane.getData();
		if (obj instanceof Selectable){
	      if(filter.accepts((Selectable) obj)) {
	        result.add(obj);
	      }
		} 
		
		obj = treePane.getData();
	    if(obj instanceof Selectable) {
	      if(filter.accepts((Selectable)obj)) {
	        result.add(obj);
	      }
	    }
	    selectObject(result);
	  }
	
  @Override
  public void selectObject(Object object) {
    // A collection argument is matched by membership, any other object by equals, and null clears
    // both panels. A non-collection argument gets an empty set, so only the equals test can match
    // it.
    Collection others = object instanceof Collection ? (Collection)object : Collections.emptySet();    
    if (object == null || object.equals(tablePane.getData()) || others.contains(tablePane.getData())) {
      tablePane.setDataPreservingSelection(null);
    }
    
    if (object == null || object.equals(treePane.getData()) || others.contains(treePane.getData())) {
      treePane.setDataPreservingSelection(null);
    }
  }

	@Override
  public void clearAll() {
    // Null takes selectObject's branch that clears both panels.
    selectObject(null);
  }

	/**
	 * Returns the tool bar for the Attribute Editor Frame
	 */
  private ToolBar createToolBar() {
    // This must run after tablePane and treePane exist, because the search button and panel take
    // them. It assigns the inherited m_toolBar that setObject and actionPerformed later read.
    m_toolBar = new ToolBar(ViewType.TCL_OBJECT_VIEW, this, host);
    m_toolBar.setOrientation(SwingConstants.VERTICAL);
    String groupName = "_tcl_object_props_view";
    
    ResourceToggleButton panel = AbstractSearchablePanel.createSearchButton(tablePane, m_toolBar, this, groupName);
    
    // The search panel is shared by the table and the tree table.
    AbstractSearchablePanel.registerSearchPanel(panel, treePane);
    
    m_toolBar.addExpandAllButton(this, this, groupName);
    m_toolBar.addCollapseAllButton(this, this, groupName);
    
    // Its selected state decides in actionPerformed whether the tree card or the flat table card
    // is shown.
    m_toolBar.createToggleButton(
        "groupbytype", 
        "Show or flatten all property hierarchies", 
        PaResourceKeysTtoZ.TclObjectView_SHOW_OR_FLATTEN_ALL_PROPERTY_HIERARCHIES, 
        true, 
        this, 
        this, 
        groupName);
    
    // The tree card is made current here, overriding the table card the constructor chose, so the
    // tree is what first appears.
    cardLayout.show(cardPanel, TREE_TABLE_CARD);
    
    m_toolBar.addButton(
    		"new", 
    		m_toolBar.getIconFor("new"), 
    		"Add Properties...", 
    		PaResourceKeysTtoZ.TclObjectView_ADD_PROPERTIES);
	  
    // Reflects the parking lot as it stands before any object is set; setObject and the add and
    // remove commands update it later.
    m_toolBar.getButton("new").setEnabled(!propertySelection.getItems().isEmpty());
    
    m_toolBar.addButton(
    		"remove", 
    		HIcon.REMOVE_ROW, 
    		"Remove Properties", 
    		PaResourceKeysTtoZ.TclObjectView_REMOVE_PROPERTIES);
    
    m_toolBar.createPreferenceToggle(
        WorkspaceCommand.TOGGLE_TCL_DESCRIPTION_AREA_DISPLAY, 
        "SHOW_DESCRIPTION_AREA");

      // Starts unselected, so both tables begin in the model's order.
      m_toolBar.addToggleButton(
          "sort_ascending", 
          "Sort Properties",      
          PaResourceKeysTtoZ.TclObjectView_SORT_PROPERTIES, 
          false);

    m_toolBar.refreshSeparators();
    return m_toolBar;
  }
  
  @Override
  public void actionPerformed(ActionEvent evt) {
    // Commands come from toolbar buttons and from the popup actions, which reuse the same command
    // strings, such as "new" from AddToMainDisplayAction.
    String cmd = evt.getActionCommand();
  	switch (cmd) {
  		// Only the tree panel is expanded or collapsed; groupbytype enables these two buttons only
  		// while the tree card is selected.
  		case "expand_all": 
        ((TreeTable)treePane.getTable()).expandAll();
        break;
  		case "collapse_all": 
        ((TreeTable)treePane.getTable()).collapseAll();
        break;
  		case "groupbytype": 
	      	{ // flip back and forth between the hierarchical list view and the basic table list view. 
	        // A selected toggle shows the tree card and an unselected one shows the flat table.
	        // The expand and collapse buttons follow it because they act only on the tree.
	        AbstractButton tb2 = m_toolBar.getButton("groupbytype");
	        boolean isSelected = tb2.isSelected();
	        if (isSelected ) {
	        	cardLayout.show(cardPanel, TREE_TABLE_CARD);	        	
	        } else {
	        	cardLayout.show(cardPanel, TABLE);	        	 
	        }
	        
	        AbstractButton tb3 = m_toolBar.getButton("expand_all");
	        AbstractButton tb4 = m_toolBar.getButton("collapse_all");

	        tb3.setEnabled(isSelected);
	        tb4.setEnabled(isSelected);
  			break;
  	    }
  		case "new": 
  	      // Parked names are copied and sorted in natural String order for the dialog. The dialog
  	      // gets the flat table's object, which setObject keeps equal to the tree's.
  	      ArrayList list = new ArrayList(propertySelection.getItems());
  	      Collections.sort(list);
  	      AddPropertiesDialog dlg = new AddPropertiesDialog(host.getTopLevelFrame(), new ViewPropertyListProvider(this), tablePane.getData(), list);
  	      dlg.showDialog();
  	      String[] selection = dlg.getSelectedItems();
  	      // A null or empty selection leaves the parking lot, widths and expansion untouched.
  	      if(selection != null && selection.length > 0) {
  	        // Same save and restore of first-column widths and tree expansion as setObject,
  	        // wrapped around the parking-lot change that alters the visible rows.
  	        final int prevTableWidth = tablePane.getTable().getColumnModel().getColumn(0).getWidth();
  	        final int prevTreeWidth = treePane.getTable().getColumnModel().getColumn(0).getWidth();
  	    	  
  	        // Save the expanded state of the tree nodes.
  	        ((TclObjectTreeTable)treePane.getTable()).saveExpandedRows2();
  	        
  	        // Unparking the chosen names is what puts them back among the displayed properties.
  	        propertySelection.remove(Arrays.asList(dlg.getSelectedItems()));
  	        
  	      ((TclObjectTreeTable)treePane.getTable()).reExpand2();
  				TableColumn col;
  				col = tablePane.getTable().getColumnModel().getColumn(0);
  				if (col.getWidth() < prevTableWidth)
  					col.setWidth(prevTableWidth);
  				col = treePane.getTable().getColumnModel().getColumn(0);
  				if (col.getWidth() < prevTreeWidth)
  					col.setWidth(prevTreeWidth);
  	        m_toolBar.getButton("new").setEnabled(!propertySelection.getItems().isEmpty());
  	      }
  	      break;
  		case "remove": 
  			// Remove works on the visible panel's getAddedNames by parking them, with the same
  			// width and expansion restore; an empty list does nothing.
  			PropertyTablePanel currentPanel = null; 
      	    if (tablePane.isShowing()) 
          	currentPanel = tablePane;
          else 
          	currentPanel = treePane;
        	assert(currentPanel.isShowing());
  	        
      	List propertyNames = currentPanel.getAddedNames();
        if (!propertyNames.isEmpty()) {  
    			final int prevTableWidth = tablePane.getTable().getColumnModel().getColumn(0).getWidth();
    			final int prevTreeWidth = treePane.getTable().getColumnModel().getColumn(0).getWidth();            
    	        // Save the expanded state of the tree nodes.
    	        ((TclObjectTreeTable)treePane.getTable()).saveExpandedRows2();
    	        propertySelection.add(propertyNames);
    	        ((TclObjectTreeTable)treePane.getTable()).reExpand2();
    				TableColumn col;
    				col = tablePane.getTable().getColumnModel().getColumn(0);
    				if (col.getWidth() < prevTableWidth)
    					col.setWidth(prevTableWidth);
    				col = treePane.getTable().getColumnModel().getColumn(0);
    				if (col.getWidth() < prevTreeWidth)
    					col.setWidth(prevTreeWidth);        
    	        m_toolBar.getButton("new").setEnabled(!propertySelection.getItems().isEmpty());	        
        }
	      break;
  		// Reset leaves the parking lot alone. It passes the visible panel's names to
  		// removeProperties and repaints that table; an empty list does nothing.
  		case "reset": 
  			currentPanel = null; 
      	    if (tablePane.isShowing()) 
          	currentPanel = tablePane;
          else 
          	currentPanel = treePane;
        	assert(currentPanel.isShowing());
  	        
      	propertyNames = currentPanel.getAddedNames();
        if (!propertyNames.isEmpty()) {
            currentPanel.removeProperties(propertyNames);
          currentPanel.getTable().repaint();
        }
	      break;

  		case "sort_ascending": 
        // Both sorters are driven together so switching cards keeps the same ordering. Selecting
        // toggles column 0 on each, which starts ascending when no sort key is set, and clearing
        // passes null sort keys.
        AbstractButton tb1 = m_toolBar.getButton("sort_ascending");
        boolean flag = tb1.isSelected();
        RowSorter tableSorter = tablePane.getTable().getRowSorter();
        RowSorter treeSorter = treePane.getTable().getRowSorter();
        // null or empty list puts it back in "default" order
        if (flag ) {
          tableSorter.toggleSortOrder(0);
          treeSorter.toggleSortOrder(0);
        } else {
          tableSorter.setSortKeys(null);
          treeSorter.setSortKeys(null);
        }
        break;

  	    }

  }
  
  @Override
  public void handleEvent(FrameworkEvent event) {
    // Only events of the one type tested here whose object is the SHOW_DESCRIPTION_AREA key are
    // handled. The stored value is re-read, and the toolbar toggle and the panel are both set from
    // it, so a change made elsewhere shows up here.
    if(event.getType() == 245) {
      if ("SHOW_DESCRIPTION_AREA".equals(event.getObject())) {
        boolean showDescriptionArea = Preferences.getInstance().getPreference("SHOW_DESCRIPTION_AREA", false);
        getToolbar().getButton(WorkspaceCommand.TOGGLE_TCL_DESCRIPTION_AREA_DISPLAY.getKey()).setSelected(showDescriptionArea);
        descriptionPanel.setVisible(showDescriptionArea);
      }
    }
  }
  
  @Override
  public void cleanup() {
    // Listeners are removed in reverse order of registration before superclass cleanup, so the
    // view receives no further events from these three sources.
    DesignEventRouter.unregister(this);
    PlanAhead.sharedInstance().removeEventListener(this);
    Preferences.getInstance().removeEventListener(this);
    super.cleanup();
  }
  
  
}
