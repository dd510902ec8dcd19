/*
 * Builds a tree table of the design's NoC logical instances, grouped into folders by component
 * kind, and offers a netlist context menu for instances that belong to the NoC solution. The
 * constructor installs the model, listens to the view's selection and calls rebuildRows.
 * rebuildRows clears the model and refills it from the floorplan's NoC solution when a floorplan
 * exists, or from the traffic spec otherwise. clearTree and reloadTree wrap this work with saving
 * and restoring which folders are expanded.
 */
package ui.views.noc;

import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JPopupMenu;

import ui.actions.NetlistMenuItems;
import ui.actions.SubMenu;
import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.noc.ChartValue;
import ui.data.noc.ObjectKind;
import ui.data.noc.TrafficSpec;
import ui.dlg.common.SelectableTreeTableBase;
import ui.frmwork.event.FrameworkEvent;
import ui.project.Project;
import ui.resource.PaResourceKeys;
import ui.views.ViewContext2;

public class NocDesignObjectsPanel extends SelectableTreeTableBase {

	
	public NocDesignObjectsPanel (ViewContext2 w) {
		super (w, true, PaResourceKeys.NocDesignObjectsPanel_NOC_DESIGN_OBJECTS);
		String title = "NoC Design Objects";
		
		window = w;
		m_project = w.getProject ();
		
		setModel (new NocDesignObjectsTableModel (this));

		window.getSelection ().addEventListener (this);
		// Hiding the header and forcing its size to zero leaves the rows with no header strip
		// above them.
		m_treeTable.getTableHeader ().setVisible (false);
		m_treeTable.getTableHeader ().setPreferredSize (new Dimension (0,0));
		// Giving the stripe provider a single color, the table's own background, makes every row
		// look the same, so no alternating stripes appear.
		m_treeTable.setTableStyleProvider (new RowStripeTableStyleProvider (new Color [] { m_treeTable.getBackground () }));
		
		rebuildRows (); 
		setDragEnabled (true);
	}

	@Override
	public void handleEvent (FrameworkEvent e) {
		super.handleEvent (e);
	}

	// rebuild the table with one row per item
	public void rebuildRows () {
		m_treeTableModel.clear ();
		
		// Without a traffic spec, or with zero logical instances, the table stays empty and the
		// expand and column-sizing steps are skipped.
		if (!window.getDesign ().hasTrafficSpec())
			return;
		// get the traffic spec
		TrafficSpec trafficSpec = window.getDesign ().getTrafficSpec ();
		if (trafficSpec.getNumLogicalInst () == 0)
			return;
		
		// The Master, Slave and DDR folders are always added, in that order, even if no item ends
		// up under them.
		AddressTreeController masters 					= new AddressTreeController (this, new SelectableGroup (ObjectType.NONE, "Master", PaResourceKeys.NocDesignObjectsPanel_MASTER));
		addRow (null, masters);
		
		AddressTreeController slaves					= new AddressTreeController (this, new SelectableGroup (ObjectType.NONE, "Slave", PaResourceKeys.NocDesignObjectsPanel_SLAVE));
		addRow (null, slaves);

		// These three folders are created lazily on the first matching item, so they appear only
		// when used and always after the fixed folders.
		AddressTreeController highBandwidthMemories 		= null;
		AddressTreeController mathEngines 				= null;
		AddressTreeController others 					= null;
		
		AddressTreeController ddrs = new AddressTreeController (this, new SelectableGroup (ObjectType.NONE, "DDR", PaResourceKeys.NocDesignObjectsPanel_DDR));
		addRow (null, ddrs);

		ArrayList <ChartValue> items = new ArrayList <ChartValue> ();
		// With a floorplan, the rows come from the placed NoC solution's logical instances rather
		// than from the traffic spec.
		if (window.getFloorplan () != null)
			items.addAll (window.getFloorplan ().getFloorplanApi ().getNocSolution ().getLogicalInstances ());
		else
			items.addAll (trafficSpec.getAllLogicalInsts ());
		for (ChartValue item : items) {
			ObjectKind oKind = item.getComponentType ();
			FolderItem row = new FolderItem (this, item);
			// DDR is tested first, so an item that is both DDR and a master goes only under DDR.
			// After that, the checks run in order: HBM, math engine interface, master, slave, and
			// finally Others.
			if (oKind.isDdr ()) {
				addRow (ddrs, row);
				continue;
			}
			if (oKind.isHbm ()) {
				if (highBandwidthMemories == null) {
					highBandwidthMemories = new AddressTreeController (this, new SelectableGroup (ObjectType.NONE, "High Bandwidth Memory", PaResourceKeys.NocDesignObjectsPanel_HIGH_BANDWIDTH_MEMORY));
					addRow (null, highBandwidthMemories);
				}
				addRow (highBandwidthMemories, row);
			} else if (oKind.isMeInterface ()) {
				if (mathEngines == null) {
					mathEngines = new AddressTreeController (this, new SelectableGroup (ObjectType.NONE, "Math Engine", PaResourceKeys.NocDesignObjectsPanel_MATH_ENGINE));
					addRow (null, mathEngines);
				}
				addRow (mathEngines, row);
			} else if (oKind.isMasterType ()) {
				addRow (masters, row);
			} else if (oKind.isSlaveType ()) {
				addRow (slaves, row);
			} else {
				if (others == null) {
					others = new AddressTreeController (this, new SelectableGroup (ObjectType.NONE, "Others", PaResourceKeys.NocDesignObjectsPanel_OTHERS));
					addRow (null, others);
				}
				addRow (others, row);
			}
		}
		
		expandAll ();
		
		// this does the auto-sizing
		sizeAllColumns ();
	}

	// override this to use the custom table
	@Override
	protected SortableTable createTable () {
		m_treeTable = new NocDesignObjectsTreeTable (this, getResource ());

		return m_treeTable;
	}
	
	public void clearTree () {
		// The expanded state is saved before clearing so that a later restoreExpandedState can
		// reopen the same folders; an empty table is left untouched.
		if (getTreeTable().getModel ().getRowCount () > 0) {
			saveExpandedState ();
			getTreeTable().getTreeTableModel ().clear ();
		}
	}

	public void reloadTree () {
		// State is saved only when rows exist. rebuildRows then expands every folder, and
		// restoreExpandedState reapplies the saved state on top of that.
		if (getTreeTable().getTreeTableModel ().getRowCount () > 0)
			saveExpandedState ();
		rebuildRows ();
		restoreExpandedState ();
	}
	
	@Override
	protected void initPopup (JPopupMenu pmenu) {
		// No items are added without a floorplan, when the first selected object is not a
		// HierInstance, or when that instance has no traffic instance in the NoC solution.
		if (window.getFloorplan () == null)
			return;
		
		Selectable selected = m_selection.getFirst();
		if (!(selected instanceof HierInstance))
			return;
		HierInstance hinst = (HierInstance) selected;

		// the menu is only shown for instances that are NoC components
		if (window.getFloorplan ().getFloorplanApi ().getNocSolution ().getTrafficInstForLhInstance (hinst) == null)
			return;
		
		ArrayList <Selectable> testset;
		NetlistMenuItems netlistMenuItems;

		// Only the selection's instance objects are handed to the menu items, so other selected
		// kinds are ignored by these actions.
		testset = m_selection.findObjects (ObjectType.INSTANCE); 
		netlistMenuItems = new NetlistMenuItems (window, window.getNetlist (), testset);
        
        pmenu.add (netlistMenuItems.getSelectItem ());
        pmenu.add (netlistMenuItems.createZoomItem ());
        pmenu.add (netlistMenuItems.createHighlightItem ());
        
        netlistMenuItems.addViewItems (pmenu);
        
        pmenu.addSeparator ();
        pmenu.add (new SubMenu ("Floorplanning", PaResourceKeys.NocDesignObjectsPanel_FLOORPLANNING, netlistMenuItems.getPlaceCellsItem (), netlistMenuItems.getUnplaceCellsItem (), netlistMenuItems.getFixCellsItem (), netlistMenuItems.getUnfixCellsItem ()));

		pmenu.addSeparator ();
		pmenu.add (netlistMenuItems.createPropertiesItem ());
		pmenu.add (netlistMenuItems.createCopyNameItem ());
		pmenu.add (netlistMenuItems.createReportItem ());
		netlistMenuItems.addToolItems (pmenu);
	}

	ViewContext2 window;
	private Project m_project;
}
