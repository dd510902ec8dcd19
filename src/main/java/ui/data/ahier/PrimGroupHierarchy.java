/*
 * Owns a native PrimGroup object built from a netlist, frees it in deleteCObject, and forwards
 * group, subgroup and primitive type queries to archutilsi. Each instance's primitive and subgroup
 * types are cached in pairCache until clearCache runs. getTreeModel builds a tree of PrimGroupNode
 * entries once, recording nodes in nodeMap, and createComboBox shows that tree in a
 * PrimGroupComboBox. getTreeModel must run before getTreeNode, and before anything that uses
 * rootNode or anyPrimitiveNode.
 */
package ui.data.ahier;

import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.common.OwnedNativeObject;
import ui.data.common.collections.IntIterator;
import ui.data.common.collections.IntList;
import ui.data.common.collections.IntVector;
import ui.data.device.Arch;
import ui.data.floorplan.archutilsi;
import ui.resource.RdiResource;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.combobox.ComboBoxUtils;
import ui.utils.swing.combobox.StrTreeComboBox;

public class PrimGroupHierarchy extends OwnedNativeObject {

	/**
	 * Maps a HierInstance to a Pair whose first slot holds its primitive type and whose second
	 * holds its subgroup type. Each slot is filled on its first request, so each instance costs at
	 * most one native call per slot until the cache is cleared.
	 */
	private final HashMap pairCache;
	
	/**
	 * Read from native code through PrimGroupId when this class initialises.
	 */
	public static final int NUM_GROUPS_ID = PrimGroupId.NUM_GROUPS.getID();	
	public static final int UNKNOWN_TYPE = -1;
	
	/**
	 * Null until the first getTreeModel call; after that the same model is returned, built from
	 * the netlist as it was at that moment.
	 */
	private DefaultTreeModel treeModel;
	Netlist netlist;
	private DefaultMutableTreeNode anyPrimitiveNode;
	private DefaultMutableTreeNode rootNode;
	/**
	 * Keys are PrimGroupNode objects, which do not override equals, so lookups find only the exact
	 * objects created in getTreeModel.
	 */
	private HashMap nodeMap;
	
	public PrimGroupHierarchy(Netlist n) {
		// The true flag makes this object the owner of the native PrimGroup, which deleteCObject
		// releases.
		super(archutilsi.new_PrimGroup(n.getCPtr()), true);
		netlist = n;
		pairCache = new HashMap();
	}
	
	public PrimGroupHierarchy(Floorplan fp) {
		this(fp.getNetlist());
	}

	@Override
	public void deleteCObject() {
		archutilsi.delete_PrimGroup(m_cPtr);
	}

	//
	// Start: Delegation
	//

	public static String getGroupTypeName(int groupNum)
	{
		return archutilsi.PrimGroup_getGroupTypeName(groupNum);
	}
	public int getInstanceGroupType(AHInstance inst)
	{
		return archutilsi.PrimGroup_getInstanceGroupType(m_cPtr, inst.getAbstrCPtr());
	}
	public int getCellviewGroupType(Cellview cell_view)
	{
		return archutilsi.PrimGroup_getCellviewGroupType(m_cPtr, cell_view.getAbstrCPtr());
	}
	public int getInstanceSubGroupType(HierInstance inst)
	{
		// With no entry, a Pair holding only the subgroup slot is stored. If the entry came from
		// getInstancePrimitiveType and lacks this slot, the slot is filled and the primitive type
		// already there is kept.
		Pair pair = (Pair)pairCache.get(inst);
		if (pair == null) {
			final int id1 = archutilsi.PrimGroup_getInstanceSubGroupType(m_cPtr, inst.getCPtr());
			pair = new Pair(null, id1);
			pairCache.put(inst, pair);
		} else if (!pair.hasObj2()) {
			final int id1 = archutilsi.PrimGroup_getInstanceSubGroupType(m_cPtr, inst.getCPtr());
			pair.set((Integer)pair.getObj1(), id1);
		}
		return ((Integer)pair.getObj2()).intValue();
	}
	public int getCellviewSubGroupType(Cellview cell_view)
	{
		return archutilsi.PrimGroup_getCellviewSubGroupType(m_cPtr, cell_view.getCPtr());
	}
	public int getInstancePrimitiveType(HierInstance inst)
	{
		// Same scheme as getInstanceSubGroupType, applied to the first slot, so the two methods
		// share one Pair per instance.
		Pair pair = (Pair)pairCache.get(inst);
		if (pair == null) {
			final int id0 = archutilsi.PrimGroup_getInstancePrimitiveType(m_cPtr, inst.getCPtr());
			pair = new Pair(id0, null);
			pairCache.put(inst, pair);
		} else if (!pair.hasObj1()) {
			final int id0 = archutilsi.PrimGroup_getInstancePrimitiveType(m_cPtr, inst.getCPtr());
			pair.set(id0, (Integer)pair.getObj2());
		}
		return ((Integer)pair.getObj1()).intValue();
	}
	public int getCellviewPrimitiveType(Cellview cell_view)
	{
		return archutilsi.PrimGroup_getCellviewPrimitiveType(m_cPtr, cell_view.getCPtr());
	}
	public IntList getSupportedTypes(Arch device)
	{
		IntList ids = new IntList();
		archutilsi.PrimGroup_getSupportedTypes(m_cPtr, device.getCPtr(), ids.getCPtr());
		return ids;
	}
	public static IntList getAllTypes()
	{
		IntList ids = new IntList();
		archutilsi.PrimGroup_getAllTypes(ids.getCPtr());
		return ids;
	}
	public IntList getAvailableGroupTypes()
	{
		IntList ids = new IntList();
		archutilsi.PrimGroup_getAvailableGroupTypes(m_cPtr, ids.getCPtr());
		return ids;
	}
	public IntVector getAvailablePrimsForGroup(int grp_type)
	{
		IntVector ids = new IntVector();
		archutilsi.PrimGroup_getAvailablePrimsForGroup(m_cPtr, grp_type, ids.getCPtr());
		return ids;
	}
	public IntVector getAvailablePrimsForSubGroup(int subgrp_type)
	{
		IntVector ids = new IntVector();
		archutilsi.PrimGroup_getAvailablePrimsForSubGroup(m_cPtr, subgrp_type, ids.getCPtr());
		return ids;
	}
	public IntVector getAvailableSubGroupsForGroup(int grp_type)
	{
		IntVector ids = new IntVector();
		archutilsi.PrimGroup_getAvailableSubGroupsForGroup(m_cPtr, grp_type, ids.getCPtr());
		return ids;
	}
	public String getPrimitiveName(int prim_type)
	{
		return archutilsi.PrimGroup_getPrimitiveName(m_cPtr, prim_type);
	}
	public static String getSubGroupTypeName(int subgrp_type)
	{
		return archutilsi.PrimGroup_getSubGroupTypeName(subgrp_type);
	}

	public Boolean isDefaultKeepType(Arch device, int type_id)
	{
		return archutilsi.PrimGroup_isDefaultKeepType(m_cPtr, device.getCPtr(), type_id);
	}
	
	public static String getGroupTypeAbbrev(int grp_type)
	{
		return archutilsi.PrimGroup_getGroupTypeAbbrev(grp_type);
	}

	public static String getGroupTypeDescription(int grp_type)
	{
		return archutilsi.PrimGroup_getGroupTypeDescription(grp_type);
	}

	public static boolean isIOType(int grp_type)
	{
		return archutilsi.PrimGroup_isIOType(grp_type);
	}

	public static int findGroupTypeByAbbrev(String name) {
		// Scans every known type and returns the first whose abbreviation equals name exactly;
		// returns UNKNOWN_TYPE (-1) when none does.
		for (IntIterator iter = getAllTypes().createIter(); iter.hasNext();) {
			final int type = iter.next();
			if (getGroupTypeAbbrev(type).equals(name)) {
				return type;
			}
		}
		return UNKNOWN_TYPE;
	}
	
	public boolean hasSecureCore() {
		final AHInstanceSet leafs = new AHInstanceSet();
		// Collects the instances that match "*" in the top view's context and returns true at the
		// first one the netlist reports as a core cell; an empty set gives false.
		netlist.findInstanceInContext("*", leafs, netlist.getTopView2(), false);
		for (AHInstanceSetIter iter = leafs.createIter(); iter.hasNext();) {
			final HierInstance cell = (HierInstance)iter.nextInstance();
			if (netlist.isCoreCell(cell)) {
				return true;
			}
		}
		return false;
	}
	
	public boolean isLogicGroup(HierInstance cell) {
		final int type = getInstanceGroupType(cell);
		// True when the group type equals any one of three ids taken from PrimGroupId.
		return type ==  PrimGroupId.LUT.getID()
			|| type == PrimGroupId.US_CLB.getID()
			|| type == PrimGroupId.US_LUT.getID();
	}
	
	public TreeModel getTreeModel() {
		if (treeModel != null) {
			return treeModel;
		}
		nodeMap = new HashMap();
		// Root children, in order: CORE if hasSecureCore, BLACK_BOX if the netlist has matching
		// items, then ANY_PRIMITIVE last. Under ANY_PRIMITIVE, each available group lists its own
		// primitives first, then its subgroups added by addSubGroupNodes.
		rootNode = new DefaultMutableTreeNode("All Types", true);
		if (hasSecureCore()) {
			PrimGroupNode n = new PrimGroupNode(this, NodeKind.CORE);
			DefaultMutableTreeNode tn = new DefaultMutableTreeNode(n,false);
			rootNode.add(tn);
			nodeMap.put(n, tn);
		}
		if (netlist.hasMatchingItems()) {
			PrimGroupNode n = new PrimGroupNode(this, NodeKind.BLACK_BOX);
			DefaultMutableTreeNode tn = new DefaultMutableTreeNode(n,false);
			rootNode.add(tn);
			nodeMap.put(n, tn);
		}
		PrimGroupNode n = new PrimGroupNode(this, NodeKind.ANY_PRIMITIVE);
		anyPrimitiveNode = new DefaultMutableTreeNode(n,true);
		nodeMap.put(n, anyPrimitiveNode);
		for (IntIterator groupTypes = getAvailableGroupTypes().createIter(); groupTypes.hasNext();) {
			final int groupType = groupTypes.next();
			n = new PrimGroupNode(this, NodeKind.GROUP_TYPE, groupType);
			DefaultMutableTreeNode groupNode = new DefaultMutableTreeNode(n,true);
			nodeMap.put(n, groupNode);
			for (IntIterator primTypes = getAvailablePrimsForGroup(groupType).createIter(); primTypes.hasNext();) {
				final int primType = primTypes.next();
				n = new PrimGroupNode(this, NodeKind.PRIMITIVE_TYPE, primType);
				DefaultMutableTreeNode dn = new DefaultMutableTreeNode(n,false);
				groupNode.add(dn);
				nodeMap.put(n, dn);
			}
			addSubGroupNodes(groupNode, groupType);
			anyPrimitiveNode.add(groupNode);
		}
		rootNode.add(anyPrimitiveNode);
		// With the false flag, a node counts as a leaf when it has no children, whatever its
		// allowsChildren setting, so a group with nothing under it shows as a leaf.
		treeModel = new DefaultTreeModel(rootNode, false);
		return treeModel;
	}

	
	public DefaultMutableTreeNode getTreeNode(PrimGroupNode n) {
		// Returns null for any node that was not recorded while the tree was built.
		return (DefaultMutableTreeNode)nodeMap.get(n);
	}
	
	public StrTreeComboBox createComboBox() {
		final String msg = "Prim group HTree combo box";
		// getTreeModel runs here first, so rootNode and anyPrimitiveNode are set before the
		// enumeration below reads them.
		StrTreeComboBox c = new PrimGroupComboBox(this, getTreeModel(), RdiResource.PrimGroup_PRIM_GROUP_HTREE_COMBO_BOX);
		// Every node's user object, the root's "All Types" string included, is passed to
		// ComboBoxUtils.fitPrototypeValue in depth-first order.
		for (Enumeration en = rootNode.depthFirstEnumeration(); en.hasMoreElements();) {
			DefaultMutableTreeNode tn = (DefaultMutableTreeNode)en.nextElement();
			Object val = tn.getUserObject();
			ComboBoxUtils.fitPrototypeValue(c, val);
		}
		// The initial selection is the ANY_PRIMITIVE entry, and the user cannot type into the box.
		c.setSelectedItem(new TreePath(anyPrimitiveNode.getPath()), true);
		c.setEditable(false);
		return c;
	}
	
	private void addSubGroupNodes(DefaultMutableTreeNode groupNode, int groupType) {
		// Each subgroup gets its primitives as childless nodes, and the subgroups are appended
		// after the group's direct primitives.
		for (IntIterator subGroups = getAvailableSubGroupsForGroup(groupType).createIter(); subGroups.hasNext();) {
			final int subGroupType = subGroups.next();
			PrimGroupNode n = new PrimGroupNode(this, NodeKind.SUBGROUP_TYPE, subGroupType);
			DefaultMutableTreeNode subGroupNode = new DefaultMutableTreeNode(n,true);
			for (IntIterator primTypes = getAvailablePrimsForSubGroup(subGroupType).createIter(); primTypes.hasNext();) {
				final int primType = primTypes.next();
				n = new PrimGroupNode(this, NodeKind.PRIMITIVE_TYPE, primType);
				DefaultMutableTreeNode dn = new DefaultMutableTreeNode(n,false);
				subGroupNode.add(dn);
			}
			groupNode.add(subGroupNode);
		}
	}
	
	public void clearCache() {
		// Later type lookups query native code again and refill the cache.
		pairCache.clear();
	}
}
