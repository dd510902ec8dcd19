package ui.views.device;

import java.awt.Paint;
import java.util.ArrayList;

import ui.data.xgd.db.node.layer.LayerDef;
import ui.data.xgd.utils.XgdLayerUtils;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.options.BaseTreeNode;
import ui.utils.swing.options.CheckTreeModel;
import ui.views.fed.util.DeviceTreeIcons;
import ui.views.device.util.IoBankPaints;

/**
 * Tree model listing the design layers and the device layers.
 */
class LayerTreeModel extends CheckTreeModel {
	final DeviceOptionsView owner;

	LayerTreeModel(DeviceOptionsView owner) {
		this.owner = owner;
	}
	
	@SuppressWarnings("unchecked")
	public DeviceTreeNode getRootNode() {
		// Returns null when the top node is not a DeviceTreeNode, so callers must handle a null
		// root.
		return (super.getTopNode() instanceof DeviceTreeNode ? (DeviceTreeNode)super.getTopNode() : null);
	}

	/**
	 * Builds the tree and registers each non-structural node in owner.pairs; returns null when no
	 * global layer definitions are available.
	 */
	protected DeviceTreeNode buildTree() {
		Pair<Object, DeviceTreeNode> treeRoot = new Pair<Object, DeviceTreeNode>(null, 
				new DeviceTreeNode("Layers"));

		Pair<Object, DeviceTreeNode> designNode = new Pair<Object, DeviceTreeNode>(null, 
				new DeviceTreeNode("Design"));
		treeRoot.getObj2().add(designNode.getObj2());
		
		Pair<Object, DeviceTreeNode> cells = new Pair<Object, DeviceTreeNode>(null, 
				new DeviceTreeNode("Cells"));
		Pair<Object, DeviceTreeNode> pblocks = new Pair<Object, DeviceTreeNode>(null, 
				new DeviceTreeNode("Pblocks"));
		Pair<Object, DeviceTreeNode> ports = new Pair<Object, DeviceTreeNode>(null, 
				new DeviceTreeNode("Ports"));
		Pair<Object, DeviceTreeNode> nets = new Pair<Object, DeviceTreeNode>(null, 
				new DeviceTreeNode("Nets"));
		Pair<Object, DeviceTreeNode> bundlenets = new Pair<Object, DeviceTreeNode>(null, 
				new DeviceTreeNode("Bundle Nets"));
		Pair<Object, DeviceTreeNode> mathbuffers = new Pair<Object, DeviceTreeNode>(null, 
				new DeviceTreeNode("Math Engine Buffers"));
 
		// The Math Engine Buffers group is attached only when the floorplan has a math engine,
		// though render elements may still be filed under it.
		boolean floorplanExists = owner.design.getFloorplan().getMathEngine() != null;
		
		designNode.getObj2().add(cells.getObj2());
		designNode.getObj2().add(nets.getObj2());
		designNode.getObj2().add(ports.getObj2());
		designNode.getObj2().add(pblocks.getObj2());
		designNode.getObj2().add(bundlenets.getObj2());
		
		if (floorplanExists) {
			designNode.getObj2().add(mathbuffers.getObj2());
		}
		
		// Seven bundle net entries keyed 0 to 6; the pre-increment makes each key match the index
		// passed to the name and paint lookups.
		int ln = 0;
		{
			Pair<Object, DeviceTreeNode> b1 = new Pair<Object, DeviceTreeNode>(ln, 
					new DeviceTreeNode(owner.design.m_prefs.getBundleNetName(ln)));
			bundlenets.getObj2().add(b1.getObj2());
			b1.getObj2().setPaint(owner.design.m_prefs.getBundleNetPaint(ln));
			owner.pairs.add(b1);
	
			Pair<Object, DeviceTreeNode> b2 = new Pair<Object, DeviceTreeNode>(++ln, 
					new DeviceTreeNode(owner.design.m_prefs.getBundleNetName(ln)));
			bundlenets.getObj2().add(b2.getObj2());
			b2.getObj2().setPaint(owner.design.m_prefs.getBundleNetPaint(ln));
			owner.pairs.add(b2);
	
			Pair<Object, DeviceTreeNode> b3 = new Pair<Object, DeviceTreeNode>(++ln, 
					new DeviceTreeNode(owner.design.m_prefs.getBundleNetName(ln)));
			bundlenets.getObj2().add(b3.getObj2());
			b3.getObj2().setPaint(owner.design.m_prefs.getBundleNetPaint(ln));
			owner.pairs.add(b3);
			
			Pair<Object, DeviceTreeNode> b4 = new Pair<Object, DeviceTreeNode>(++ln, 
					new DeviceTreeNode(owner.design.m_prefs.getBundleNetName(ln)));
			bundlenets.getObj2().add(b4.getObj2());
			b4.getObj2().setPaint(owner.design.m_prefs.getBundleNetPaint(ln));
			owner.pairs.add(b4);
			
			Pair<Object, DeviceTreeNode> b5 = new Pair<Object, DeviceTreeNode>(++ln, 
					new DeviceTreeNode(owner.design.m_prefs.getBundleNetName(ln)));
			bundlenets.getObj2().add(b5.getObj2());
			b5.getObj2().setPaint(owner.design.m_prefs.getBundleNetPaint(ln));
			owner.pairs.add(b5);
			
			Pair<Object, DeviceTreeNode> b6 = new Pair<Object, DeviceTreeNode>(++ln, 
					new DeviceTreeNode(owner.design.m_prefs.getBundleNetName(ln)));
			bundlenets.getObj2().add(b6.getObj2());
			b6.getObj2().setPaint(owner.design.m_prefs.getBundleNetPaint(ln));
			owner.pairs.add(b6);
			
			Pair<Object, DeviceTreeNode> b7 = new Pair<Object, DeviceTreeNode>(++ln, 
					new DeviceTreeNode(owner.design.m_prefs.getBundleNetName(ln)));
			bundlenets.getObj2().add(b7.getObj2());
			b7.getObj2().setPaint(owner.design.m_prefs.getBundleNetPaint(ln));
			owner.pairs.add(b7);
		}
		
		// Elements are routed by the first name match in this order, so "Cell Net" lands under
		// Cells, not Nets.
		for (RenderElement el : Preferences.getRenderElements(owner.isDesignLocked())) {
			String s = el.getName();
			Pair<Object, DeviceTreeNode> pair;
			if (s.contains("Cell") || s.contains("Partition Pin")) {
				pair = new Pair<Object, DeviceTreeNode>(el, new DeviceTreeNode(s));
				cells.getObj2().add(pair.getObj2());
			} else if (s.contains("Pblock")) {
				pair = new Pair<Object, DeviceTreeNode>(el, new DeviceTreeNode(s));
				pblocks.getObj2().add(pair.getObj2());
			} else if (s.contains("Port")) {
				pair = new Pair<Object, DeviceTreeNode>(el, new DeviceTreeNode(s));
				ports.getObj2().add(pair.getObj2());
			} else if (el.getName().contains("Net") || el.getName().contains("Stub")) {
				pair = new Pair<Object, DeviceTreeNode>(el, new DeviceTreeNode(s));
				nets.getObj2().add(pair.getObj2());
			} else if (el.getName().contains("Buffers")) {
				pair = new Pair<Object, DeviceTreeNode>(el, new DeviceTreeNode(s));
				mathbuffers.getObj2().add(pair.getObj2());
			} else {
				// An element named exactly "Path" gets no node and is not added to owner.pairs or
				// painted.
				if (el.getName().equals("Path")) {
					continue;
				}
				pair = new Pair<Object, DeviceTreeNode>(el, new DeviceTreeNode(s));				
				designNode.getObj2().add(pair.getObj2());
			}
			owner.pairs.add(pair);
			pair.getObj2().setPaint(owner.design.m_prefs.getPaint(el));
		}
		
		// Device
		Pair<Object, DeviceTreeNode> deviceNode = new Pair<Object, DeviceTreeNode>(null, 
				new DeviceTreeNode("Device"));
		treeRoot.getObj2().add(deviceNode.getObj2());
		
		// Holds unbonded layers until the next layer outside their group, so they are placed after
		// it.
		ArrayList<LayerDef> unbondedDefs = new ArrayList<LayerDef>(2);
		
		LayerDef []arr = XgdLayerUtils.getGlobalDefs();
		
		if (arr == null) {
			return null;
		}
		
		boolean dl = owner.isDesignLocked();
		
		for (LayerDef def : arr) {
			// A layer is listed when it is valid, non-internal and used by the device, when it is
			// always shown, or when it is the linked layer and its source layer is used.
			if ( 
					(def.isValid() && !def.isInternal() && 
							owner.design.getDeviceData().layerInfo.m_usedLayerDefs.contains(def.m_id)) 
					|| def.isAlwaysShown() || 
					(def == DeviceTreeIcons.LINKED_LAYER && 
							owner.design.getDeviceData().layerInfo.m_usedLayerDefs.contains(DeviceTreeIcons.LINK_SOURCE_LAYER.getId()))) {
	
				// The three locked layers appear only while the design is locked, and the optional
				// one is dropped whenever the view option hides it.
				if ((dl || ((def != DeviceTreeIcons.LOCKED_LAYER_SECONDARY) && 
						(def != DeviceTreeIcons.LOCKED_LAYER_PRIMARY) && 
						(def != DeviceTreeIcons.LOCKED_LAYER_OPTIONAL))) && 
						(def != DeviceTreeIcons.LOCKED_LAYER_OPTIONAL || !owner.design.viewOptions.hideOptionalLockedLayer)) {
					
					// unbonded layers are held back and added before the next layer outside their group
					if (!unbondedDefs.isEmpty() && !DeviceTreeIcons.isUnbondedLayer(def)) {
						// Flushing here adds the held unbonded layers before the current one; any
						// still held when the loop ends are never added.
						for (LayerDef udef : unbondedDefs) {
							addLayerNode(udef, deviceNode);
						}
						unbondedDefs.clear();
					} else if (def.treePath.contains("Unbonded")) {
						unbondedDefs.add(def);
						continue;
					}
					
					addLayerNode(def, deviceNode);
				}
			}
		}
		
		return treeRoot.getObj2();
	}
	
	@SuppressWarnings("unchecked")
	private void addLayerNode(LayerDef def, Pair<Object, DeviceTreeNode> parentPair) {
		ArrayList<String> defTree = def.treePath;
		
		if (defTree == null) {
			return;
		}
		
		Pair<Object, DeviceTreeNode> current = parentPair;
		
		// Cache keys concatenate the path parts with no separator after "Device", e.g. path [Bank,
		// 12] gives "DeviceBank12".
		String condition = "Device";
		
		for (String tree : defTree) {
			condition += tree;

			if (owner.pairCache.containsKey(condition)) {
				// The cache stores indexes into owner.pairs, so entries must never be removed from
				// or reordered in that list.
				current = (Pair<Object, DeviceTreeNode>) owner.pairs.get((Integer) owner.pairCache.get(condition));
			} else {
				// Only the part equal to the leaf name gets the def as its key and a paint; every
				// other part becomes a plain grouping node.
				if (tree.equals(def.getLeafName())) {
        			current.getObj2().add((
        					current = new Pair<Object, DeviceTreeNode>(def, 
        							new DeviceTreeNode(tree))).getObj2());
        			if (DeviceTreeIcons.isIoBank(def)) {
        				
        				Paint p = null;
        				
        				// I/O bank types without a case here keep the node's default paint.
        				switch (def.getXgdType()) {
							case XGD_IO_BANK_HIGH_PERFORMANCE:
								p = IoBankPaints.HIGH_PERFORMANCE;
								break;
							case XGD_IO_BANK_HIGH_RANGE:
								p = IoBankPaints.HIGH_RANGE;
								break;
							case XGD_IO_BANK_DEDICATED:
								p = IoBankPaints.DEDICATED;
								break;
							default:
								break;
        				}
        				
        				if (p != null) {
        					current.getObj2().setPaint(p);
        				}
        			} else {
        				current.getObj2().setPaint(def.paint);	
        			}
        			if (def.isHidden()) {
        				// Hidden layers start unchecked; others keep the node's initial check
        				// state.
        				current.getObj2().setChecked(false);
        			}
				} else {
					current.getObj2().add((
							current = new Pair<Object, DeviceTreeNode>(null, 
									new DeviceTreeNode(tree))).getObj2());
				}
				owner.pairs.add(current);
				// Records the index of the pair just appended, which is size minus one.
				owner.pairCache.put(condition, owner.pairs.size() - 1);
			}
		}
	}
	
	@Override
	protected BaseTreeNode createTopNode() {
		return buildTree();
	}
	
	@Override
	public BaseTreeNode getTopNode() {
		return getRootNode();
	}
	
	@Override
	public Object getRoot() {
		return getRootNode();
	}
	
}
