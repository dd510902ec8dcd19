/*
 * Shows a block design's address map as a tree table: each master (or an External Masters group),
 * then its enabled address spaces, then their address segments. Each space also gets Unmapped
 * Slaves and Excluded Address Segments groups, and an Unconnected Slaves group comes last.
 * rebuildTree fills the model from the design's address relations and, in tree mode, adds one row
 * per distinct sorted master-interface list. It also records slaves seen more than once, for the
 * show-duplicates menu item. getDroppableItems checks drags and shows a tooltip naming the action,
 * and drop carries them out as DesignCommands2 assign, exclude or include commands.
 */
package ui.views.blockdesign;

import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.SortableTable;

import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

import javax.swing.JPopupMenu;
import javax.swing.JToolTip;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.table.TableColumn;

import ui.actions.ResourceCheckBoxMenuItem;
import ui.actions.MenuItem;
import ui.data.ObjectType;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.model.AddrSegment;
import ui.data.model.AddrSpaceIter;
import ui.data.model.AddressBlock;
import ui.data.model.AddressSpace;
import ui.data.model.Block;
import ui.data.model.BlockFinder;
import ui.data.model.RsbDiagramTree;
import ui.cmd.DesignCommands2;
import ui.dlg.common.SelectableTreeTableBase;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.jide.table.HTableUtils;
import ui.utils.sort.NaturalOrderComparator;

public class AddressTreeTablePanel
	extends SelectableTreeTableBase {

	// column indices of the address table fields
	private static final int ROW_NAME = 0;
	private static final int ROW_TYPE = 1;
	private static final int ROW_DIRECTION = 2;
	private static final int ROW_SIZE = 3;
	private static final int ROW_OFFSET = 4;
	private static final int ROW_STATUS = 5;
	private static final int ROW_COUNT = 6;

	Project m_project;

	/* if a drop tooltip has been created it is managed by the following
	 * instance variables, together with the last drag location.
	 */
	private Popup dropPopup = null;
	private JToolTip dropToolTip = null;
	/**
	 * Refreshed on each dragOver and cleared by hideDropTip, so showDropTip saves and restores it
	 * around its own hideDropTip call.
	 */
	private Point dropLocation = null;

	BlockDesignWindow treeOwner;

	/**
	 * Static, so the grouping chosen in one panel becomes the starting mode of panels created
	 * later.
	 */
	private static boolean treeModeDefault = false;
	boolean treeMode = treeModeDefault;

	/**
	 * Both are emptied at the start of each rebuildTree; an item enters duplicateAddresses on its
	 * second and later appearances in shownAddresses.
	 */
	private ArrayList shownAddresses = new ArrayList(); // used to find duplicates
	private HashSet duplicateAddresses = new HashSet(); // used for "Show Duplicate"
	/**
	 * Used both as the name of each space's excluded group and, in getDroppableItems and drop, as
	 * the test that a target is that group, so the two uses must stay equal.
	 */
	private static String EXCLUDED_SEGMENTS_LABEL = "Excluded Address Segments";

	/**
	 * Set by addUnmappedSlaves when any space gets an unmapped group; reset at the start of
	 * rebuildTree.
	 */
	private boolean hasUnmappedSlaves = false;

	public AddressTreeTablePanel(BlockDesignWindow parent) {
		super(parent, true, ResourceStrings.AddressTreeTablePanel_ADDRESS_TREE_TABLE);
		treeMode = treeModeDefault;
		m_project = parent.getProject();
		treeOwner = parent;
		// The model is set before columns are sized; the panel then listens to the window's
		// selection and to the project and enables drag and drop.
		createModel();
		sizeAllColumns();
		RolloverTableUtils.install(getTable());
		parent.getSelection().addEventListener(this);
		m_project.addEventListener(this);
		setDragEnabled(true);
		setDropEnabled(true);
	}

	/**
	 * @return true if the tree shows at least one unmapped slave
	 */
	public boolean isUnmappedSlavesPresent() {
		return hasUnmappedSlaves;
	}

	/**
	 * determines which selected items can be dropped on the specified selectable item
	 * and shows the matching drop tooltip.
	 */
	@Override
	protected Collection getDroppableItems(Selectable selectable) {
		// No drop is offered while a long task runs or the window is read-only.
		if (HSystem.isLongTaskRunning() || treeOwner.isReadOnly()) {
			return null;
		}
		Selectable sel;
		// The selection cursor sets the drag kind: an address block cursor means dragging
		// block-space nodes, and the first such node fixes the source space; a segment cursor
		// means dragging segments, and its excluded flag picks include versus exclude.
		Selectable primary = view.getSelection().getCursor();
		BlockSpaceNode masterSelected = null;
		AddrSegment fSelected = null;
		boolean isExcluded = false;
		if (primary != null && primary instanceof AddressBlock) {
			sel =
				view.getSelection().findFirstOfType(RsbObjectType.RSB_ADDR_BLOCK_ADDR_SPACE);
			if (sel != null) {
				masterSelected = (BlockSpaceNode) sel;
			}
		}
		else if (primary != null && primary instanceof AddrSegment) {
			fSelected = (AddrSegment) primary;
			isExcluded = fSelected.isExcluded();
		}
		if (masterSelected == null && fSelected == null) {
			hideDropTip();
			return null;
		}
		boolean showExcluded = false;
		AddressSpace space;
		AddrSegment f;
		space = null;
		// Resolve the target to one space: a space row directly; a segment row to its containing
		// space, except that an excluded segment dropped on another excluded segment gives none;
		// the Excluded Address Segments group, only when the cursor segment is not excluded, to
		// its only child, which addExcludedSegments set to the space.
		if (selectable instanceof AddressSpace) {
			space = (AddressSpace) selectable;
		}
		else if (selectable instanceof AddrSegment) {
			f = (AddrSegment) selectable;
			showExcluded = f.isExcluded();
			if (isExcluded && showExcluded) {
				space = null;
			}
			else {
				space = f.getContainingSpace();
			}
		}
		else if (selectable instanceof SelectableGroup) {
			if (!isExcluded) {
				showExcluded = selectable.getName().equals(EXCLUDED_SEGMENTS_LABEL);
				if (showExcluded) {
					space = (AddressSpace) ((SelectableGroup) selectable).getChildren().iterator()
							.next();
				}
			}
		}
		// The drop must stay inside the source space; e.g. a block node of space A dragged onto a
		// segment of space B is refused and the tip hidden.
		if (space == null ||
			masterSelected != null && !masterSelected.getSpace().equals(space) ||
			fSelected != null && !fSelected.getContainingSpace().equals(space)) {
			hideDropTip();
			return null;
		}
		// Keep segments whose excluded flag differs from the target side, so included segments go
		// to an excluded target and excluded ones to an included target, plus block nodes of the
		// target space.
		ArrayList<Selectable> ret = new ArrayList<Selectable>();
		for (Selectable bs : (Collection<Selectable>) view.getSelection().getSelectedObjects()) {
			if (bs instanceof AddrSegment) {
				AddrSegment f1 = (AddrSegment) bs;
				if (f1.isExcluded() != showExcluded) {
					ret.add(f1);
				}
			}
			else if (bs instanceof BlockSpaceNode && ((BlockSpaceNode) bs).getSpace().equals(space)) {
				ret.add(bs);
			}
		}
		if (ret.size() == 0) {
			hideDropTip();
			return null;
		}
		showDropTip(space, showExcluded, isExcluded);
		return ret;
	}

	private void showDropTip(AddressSpace space, boolean showExcluded, boolean isExcluded) {
		// hideDropTip clears dropLocation, so it is saved first and put back for positioning.
		Point loc = dropLocation;
		hideDropTip();
		dropLocation = loc;
		dropToolTip = m_sortableTable.createToolTip();
		// An excluded cursor segment means include, an excluded target means exclude, otherwise
		// create a segment; each text ends with the space's relative name.
		if (isExcluded) {
			dropToolTip.setTipText(HResourceUtils.getDescription(ResourceStrings
					.AddressTreeTablePanel_INCLUDE_ADDRESS_SEGMENT_IN) +
				" " + RsbDiagramTree.getRelativeName(space));
		}
		else if (showExcluded) {
			dropToolTip.setTipText(HResourceUtils
					.getDescription(ResourceStrings.AddressTreeTablePanel_EXCLUDE_ADDRESS_SEGMENT) +
				" " + RsbDiagramTree.getRelativeName(space));
		}
		else {
			dropToolTip.setTipText(HResourceUtils
					.getDescription(ResourceStrings.AddressTreeTablePanel_CREATE_ADDRESS_SEGMENT) +
				" " + RsbDiagramTree.getRelativeName(space));
		}
		PopupFactory factory = PopupFactory.getSharedInstance();
		// The point is the table's screen origin plus the drag offset; with no drag point yet, no
		// popup is shown.
		Point p = m_sortableTable.getLocationOnScreen();
		if (dropLocation != null) {
			p.x += dropLocation.x;
			p.y += dropLocation.y - 25; // place the tip above the drag location
			dropPopup = factory.getPopup(m_sortableTable, dropToolTip, p.x, p.y);
			dropPopup.show();
		}
		else {
			hideDropTip();
		}
	}

	private void hideDropTip() {
		// Acts only when a popup exists, and then clears tooltip, popup and stored drag point
		// together.
		if (dropPopup != null) {
			dropPopup.hide();
			dropToolTip = null;
			dropPopup = null;
			dropLocation = null;
		}
	}

	@Override
	public void dragOver(DropTargetDragEvent dtde) {
		// Recorded before the superclass handles the event, so a tip shown while handling it is
		// placed at the current point.
		dropLocation = dtde.getLocation();
		super.dragOver(dtde);
	}

	@Override
	protected void drop(Selectable target, Collection items) {
		// The tip is removed first so it is gone even when the background-progress check refuses
		// the drop.
		hideDropTip();
		if (treeOwner.checkBackgroundProgressBar()) {
			return;
		}
		// The exclude/include path is taken when the target is an excluded segment or the excluded
		// group, or else when the first segment among the items is excluded.
		boolean isExcluded =
			target instanceof AddrSegment && ((AddrSegment) target).isExcluded() ||
				target.getName().equals(EXCLUDED_SEGMENTS_LABEL);
		if (!isExcluded) {
			for (Object i : items) {
				if (i instanceof AddrSegment) {
					isExcluded = ((AddrSegment) i).isExcluded();
					break;
				}
			}
		}
		if (isExcluded) {
			ArrayList<AddressBlock> towel = new ArrayList<AddressBlock>();
			ArrayList<AddressSpace> spaces1 = new ArrayList<AddressSpace>();
			ArrayList<AddrSegment> fs = new ArrayList<AddrSegment>();
			boolean exclude = false;
			// Block nodes win over segments: if any is present only excludeAddrBlocks runs, with
			// blocks and spaces at matching list positions. For segments the flag comes from the
			// last segment in items: if it was included all are excluded, otherwise all are
			// included.
			for (Object b : items) {
				if (b instanceof BlockSpaceNode) {
					BlockSpaceNode bsn = (BlockSpaceNode) b;
					towel.add(bsn.getBlock());
					spaces1.add(bsn.getSpace());
				}
				else if (b instanceof AddrSegment) {
					fs.add((AddrSegment) b);
					exclude = !((AddrSegment) b).isExcluded();
				}
			}
			if (towel.size() > 0) {
				DesignCommands2.excludeAddrBlocks(m_project, treeOwner.getBlockDesign(), spaces1,
					towel);
			}
			else if (fs.size() > 0) {
				if (exclude) {
					DesignCommands2.excludeAddrSegments(m_project, treeOwner.getBlockDesign(),
						(Collection<AddrSegment>) fs);
				}
				else {
					DesignCommands2.includeAddrSegments(m_project, treeOwner.getBlockDesign(), fs);
				}
			}
			return;
		}
		ArrayList<AddressBlock> towel = new ArrayList<AddressBlock>();
		ArrayList<AddressSpace> spaces2 = new ArrayList<AddressSpace>();
		// Each block node is assigned to its own space by a separate command.
		for (Object b : items) {
			if (b instanceof BlockSpaceNode) {
				BlockSpaceNode bsn = (BlockSpaceNode) b;
				towel.add(bsn.getBlock());
				spaces2.add(bsn.getSpace());
				DesignCommands2.assignSegmentToSpace(m_project, treeOwner.getBlockDesign(),
					bsn.getSpace(), bsn.getBlock());
			}
		}
	}

	@Override
	public void clearTable() {
		m_treeTableModel.clear();
	}

	public void clearSavedExpansion() {
		m_treeTableModel.clearSavedExpansion();
	}

	@Override
	protected SortableTable createTable() {
		m_treeTable = new AddressTreeEditorTable(this, getResource());
		return m_treeTable;
	}

	/**
	 * Turns a size such as "4K" into a number: one trailing upper-case unit K, M, G, T, P or E
	 * multiplies by 1024 once per step, so "4K" gives 4 × 1024 = 4096 and "2M" gives 2 × 1024 ×
	 * 1024 = 2097152. Without such a suffix the whole string is parsed; text BigInteger cannot
	 * parse, lower-case units included, throws NumberFormatException.
	 */
	final BigInteger parseSizeString(String val) {
		int exp = 0;
		if (val.endsWith("K")) {
			exp = 1;
		}
		else if (val.endsWith("M")) {
			exp = 2;
		}
		else if (val.endsWith("G")) {
			exp = 3;
		}
		else if (val.endsWith("T")) {
			exp = 4;
		}
		else if (val.endsWith("P")) {
			exp = 5;
		}
		else if (val.endsWith("E")) {
			exp = 6;
		}
		// only strip the last character when it is a unit suffix
		BigInteger ret = new BigInteger(exp > 0 ? val.substring(0, val.length() - 1) : val);
		for (int i = 0; i < exp; ++i) {
			ret = ret.multiply(new BigInteger("1024"));
		}
		return ret;
	}

	@Override
	protected void initPopup(JPopupMenu menu) {
		// Any cell edit in progress is stopped first so its value is committed before menu actions
		// run.
		if (m_treeTable.isEditing()) {
			if (m_treeTable.getCellEditor() != null) {
				m_treeTable.getCellEditor().stopCellEditing();
			}
		}
		DesignController item =
			new DesignController((BlockDesignWindow) view, view.getSelection().getSelectedObjects());
		// In a scoped diagram the menu holds only Properties and the grouping toggle; otherwise
		// zoom, copy and paste appear only when enabled, while the other items are always added.
		boolean scopedView = this.treeOwner.getBlockDesign().isScopedDiagram();

		MenuItem revealMenu;
		if (!scopedView) {
			revealMenu = item.createZoomItem();
			if (revealMenu.isEnabled()) {
				menu.add(revealMenu);
			}
		}

		MenuItem properties = item.createPropertiesItem();
		menu.add(properties);

		if (!scopedView) {
			MenuItem deleteMenu = item.createDeleteItem();
			menu.add(deleteMenu);
			menu.add(item.unmapSegmentItem());
			menu.add(item.excludeFromAddrSpaceItem());
			menu.add(item.includeInAddrSpaceItem());
			menu.add(item.assignAddressItem());

			MenuItem copyMenu = item.createCopyItem();
			if (copyMenu.isEnabled()) {
				menu.add(copyMenu);
			}

			MenuItem pasteMenu = item.createPasteItem();
			if (pasteMenu.isEnabled()) {
				menu.add(pasteMenu);
			}

			menu.add(item.createShowDuplicatesItem(duplicateAddresses));

			menu.addSeparator();
			MenuItem selectMenu = item.getSelectItem();
			menu.add(selectMenu);
		}

		ResourceCheckBoxMenuItem treeItem = item.groupByMasterInterfacesItem(treeMode, new RefreshRunnable2(this));
		menu.add(treeItem);
	}

	protected boolean isTreeMode() {
		return treeMode;
	}

	protected void toggleTreeMode() {
		// The new mode also becomes the static default, then the tree is rebuilt and fully
		// expanded.
		treeMode = !treeMode;
		treeModeDefault = treeMode;
		rebuildTree();
		m_treeTable.expandAll();
	}

	private void createModel() {
		AddressTreeTableModel model = new AddressTreeTableModel();
		setModel(model);
	}

	public void rebuildTree() {
		// Everything from the previous build is reset first, so an empty design leaves an empty
		// table with no duplicates and no unmapped flag.
		m_treeTableModel.clear();
		shownAddresses.clear();
		duplicateAddresses.clear();
		hasUnmappedSlaves = false;

		RsbDiagramTree diag = treeOwner.getBlockDesign();
		if (diag.isEmpty()) {
			return;
		}

		BlockFinder bdr = diag.getAddrRelations();
		// This full slave list is copied for each space below, and slaves reached by that space's
		// segments are removed from the copy.
		ArrayList unmappedArray = bdr.getAllAddrBlks(); //all the slaves in the design

		// Adjusting mode on the model and header rows is held while rows are added, then released
		// and the model refreshed at the end.
		m_treeTableModel.setAdjusting(true);
		for (Block master : (Collection<Block>) bdr.getAllMasters()) {

			BaseRow2 headM = null;
			SpaceRow headSegment = null;
			AddrSpaceIter aIter = master.getAddrSpaceIterator();
			while (aIter.hasNext()) {
				// A master's header row is made on its first address space, even if that space is
				// disabled, so masters with no spaces get no row; the design's root block is shown
				// as the External Masters group.
				if (headM == null) {
					// Use a special name for external masters
					if (master.equals(treeOwner.getBlockDesign().getRootBlock())) {
						SelectableGroup group = new SelectableGroup(ObjectType.NONE,
							"External Masters",
							ResourceStrings.AddressTreeTablePanel_EXTERNAL_MASTERS);

						headM = new GroupRow2(this, group);
					}
					else {
						headM = new MasterRow(this, master);
					}
					headM.setAdjusting(true);
					addRow(null, headM, true);
				}

				AddressSpace space = aIter.nextSpace();
				if (!space.isEnabled()) {
					continue;
				}
				headSegment = new SpaceRow(this, space);
				headSegment.setAdjusting(true);
				addRow(headM, headSegment, true);

				HashMap merge = new HashMap(); // to merge redundant interfaces
				ArrayList unmapped = null;
				Collection fs = treeOwner.getBlockDesign().getAddrRelations().getAddrSegsOfSpace(space);
				unmapped = new ArrayList(unmappedArray.size());
				unmapped.addAll(unmappedArray);

				for (AddrSegment f : (Collection<AddrSegment>) fs) {
					// The slave is removed from the unmapped copy before the excluded check, so a
					// slave whose segment here is excluded is not listed as unmapped.
					unmapped.remove(f.getSlaveSegment());
					if (f.isExcluded()) {
						continue;
					}
					
					// The first sighting of a slave across all spaces goes to shownAddresses; any
					// later one marks it duplicate.
					if ( shownAddresses.contains(f.getSlaveSegment()) ) {
						duplicateAddresses.add(f.getSlaveSegment());
					} else {
						shownAddresses.add(f.getSlaveSegment());						
					}

					
					// Tree mode groups segments under one row per master-interface list; sorting
					// makes lists with the same members equal keys in merge, so [m1, m0] and [m0,
					// m1] share one row within this space.
					if (treeMode) {
						ArrayList as = bdr.getMasterOfSegment(f);
						Collections.sort(as, new NaturalOrderComparator());

						MasterInterfaceRow headI = (MasterInterfaceRow) merge.get(as);
						if (headI == null) {
							headI = new MasterInterfaceRow(this, as);
							merge.put(as, headI);
							addRow(headSegment, headI, true);
						}
						addRow(headI, new AddressRow(this, f), true);
					}
					else {
						addRow(headSegment, new AddressRow(this, f), true);
					}
				}

				addUnmappedSlaves(headSegment, unmapped);
				addExcludedSegments(headSegment);
				headSegment.setAdjusting(false);
			}

			if (headM != null) {
				headM.setAdjusting(false);
			}
		}
		BaseRow2 unconnectedRow = null;
		// Unaddressable blocks go under one Unconnected Slaves group made on the first such block;
		// with none, no group appears.
		for (AddressBlock ab : (ArrayList<AddressBlock>) diag.getAddrRelations()
				.getUnaddressableAddrBlks()) {
			if (unconnectedRow == null) {
				SelectableGroup group = new SelectableGroup(ObjectType.NONE,
					"Unconnected Slaves", ResourceStrings.AddressTreeTablePanel_UNCONNECTED_SLAVES);
				unconnectedRow = new GroupRow2(this, group);
				addRow(null, unconnectedRow, true);
				unconnectedRow.setAdjusting(true);
			}
			BaseRow2 headI = new BlockRow2(this, ab);
			addRow(unconnectedRow, headI, true);
		}
		if (unconnectedRow != null) {
			unconnectedRow.setAdjusting(false);
		}
		m_treeTableModel.setAdjusting(false);
		m_treeTableModel.refresh();
	}

	/**
	 * Lists the slaves in segments that this space can address under an Unmapped Slaves group,
	 * made on the first such slave, and sets the group's count to the number added. These slaves
	 * also feed duplicate tracking and set hasUnmappedSlaves.
	 */
	private void addUnmappedSlaves(SpaceRow headSegment, ArrayList segments) {

		AddressSpace space = (AddressSpace) headSegment.getSelectable();
		ArrayList unmapped = segments;
		GroupRow2 unmappedRoot = null;
		int count = 0;
		BlockFinder bdr = this.treeOwner.getBlockDesign().getAddrRelations();
		HashMap merge = new HashMap();
		for (AddressBlock b : (ArrayList<AddressBlock>) unmapped) {
			if (!bdr.isAddressableBy(space, b)) {
				continue;
			}
			
			if ( shownAddresses.contains(b) ) {
				duplicateAddresses.add(b);
			} else {
				shownAddresses.add(b);
			}

			if (unmappedRoot == null) {
				SelectableGroup group = new SelectableGroup(ObjectType.NONE, "Unmapped Slaves",
					ResourceStrings.AddressTreeTablePanel_UNMAPPED_SLAVES);

				unmappedRoot = new GroupRow2(this, group);
				addRow(headSegment, unmappedRoot, true);
				hasUnmappedSlaves = true;
			}
			++count;

			if (treeMode) {
				// Grouping uses the block's masters for this space, sorted and keyed as in
				// rebuildTree.
				ArrayList as = bdr.getMasterOfBlock(b, space);
				Collections.sort(as, new NaturalOrderComparator());

				MasterInterfaceRow headI = (MasterInterfaceRow) merge.get(as);
				if (headI == null) {
					headI = new MasterInterfaceRow(this, as);
					merge.put(as, headI);
					addRow(unmappedRoot, headI);
				}
				addRow(headI, new BlockRow2(this, b, space), true);
			}
			else {
				addRow(unmappedRoot, new BlockRow2(this, b, space), true);
			}
			
		}
		if (unmappedRoot != null) {
			((SelectableGroup) unmappedRoot.getSelectable()).setCount(count);
		}
	}

	/**
	 * Lists the space's excluded segments under an Excluded Address Segments group made on the
	 * first one; the group's count equals the segments added. The group holds the space as its
	 * only selectable, which getDroppableItems reads back to find the target space. These segments
	 * do not enter duplicate tracking.
	 */
	private void addExcludedSegments(SpaceRow headSegment) {

		AddressSpace space = (AddressSpace) headSegment.getSelectable();
		GroupRow2 excludedRoot = null;
		int count = 0;
		BlockFinder bdr = this.treeOwner.getBlockDesign().getAddrRelations();
		HashMap merge = new HashMap();
		for (AddrSegment f : (ArrayList<AddrSegment>) space.getExclAddrSegs()) {
			if (excludedRoot == null) {
				SelectableGroup group = new SelectableGroup(ObjectType.NONE,
					EXCLUDED_SEGMENTS_LABEL,
					ResourceStrings.AddressTreeTablePanel_EXCLUDED_ADDRESS_SEGMENTS);

				group.addSelectables(Collections.singleton(headSegment.getSelectable()).iterator());
				excludedRoot = new GroupRow2(this, group);
				addRow(headSegment, excludedRoot, true);
			}
			++count;

			if (treeMode) {
				ArrayList as = bdr.getMasterOfSegment(f);
				Collections.sort(as, new NaturalOrderComparator());

				MasterInterfaceRow headI = (MasterInterfaceRow) merge.get(as);
				if (headI == null) {
					headI = new MasterInterfaceRow(this, as);
					merge.put(as, headI);
					addRow(excludedRoot, headI, true);
				}
				addRow(headI, new AddressRow(this, f), true);
			}
			else {
				addRow(excludedRoot, new AddressRow(this, f), true);
			}
		}
		if (excludedRoot != null) {
			((SelectableGroup) excludedRoot.getSelectable()).setCount(count);
		}
	}

	@Override
	public void sizeAllColumns() {
		// The superclass sizing runs first and these preferred widths then override it; an index
		// for which no column is returned is skipped.
		super.sizeAllColumns();

		TableColumn col = HTableUtils.getTableColumn(m_treeTable, ROW_NAME);
		if (col != null) {
			col.setPreferredWidth(300);
		}
		col = HTableUtils.getTableColumn(m_treeTable, ROW_SIZE);
		if (col != null) {
			col.setPreferredWidth(120);
		}
		col = HTableUtils.getTableColumn(m_treeTable, ROW_STATUS);
		if (col != null) {
			col.setPreferredWidth(120);
		}
		col = HTableUtils.getTableColumn(m_treeTable, ROW_TYPE);
		if (col != null) {
			col.setPreferredWidth(120);
		}
		col = HTableUtils.getTableColumn(m_treeTable, ROW_DIRECTION);
		if (col != null) {
			col.setPreferredWidth(100);
		}
		col = HTableUtils.getTableColumn(m_treeTable, ROW_OFFSET);
		if (col != null) {
			col.setPreferredWidth(80);
		}
	}

}
