/*
 * Builds the layer tree for the device options view: a root with a Design branch, holding
 * bundle-net slots and render elements grouped by name, and a Device branch, whose nodes follow
 * each layer definition's hierarchy path. Every node is wrapped in a Pair with its source object
 * (a bundle-net index, render element, layer definition, or null for plain groups) and appended to
 * the owner's shared pairs list. addLayerNode also records each hierarchy node's index in
 * owner.pairCache, so later layers reuse existing groups. The tree is built through
 * createRootNode, and getRoot and getTopNode both return the root.
 */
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
import ui.views.fed.util.ViewConstants;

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
		// If the base root is not a DeviceTreeNode, or is null, this returns null instead of
		// failing on the cast.
		return (super.getRootNode() instanceof DeviceTreeNode ? (DeviceTreeNode)super.getRootNode() : null);
	}

	protected DeviceTreeNode buildTree() {
		Pair treeRoot = new Pair(null, 
				new DeviceTreeNode("Layers"));

		Pair designNode = new Pair(null, 
				new DeviceTreeNode("Design"));
		((DeviceTreeNode) treeRoot.getObj2()).add(((DeviceTreeNode) designNode.getObj2()));
		
		Pair cells = new Pair(null, 
				new DeviceTreeNode("Cells"));
		Pair pblocks = new Pair(null, 
				new DeviceTreeNode("Pblocks"));
		Pair ports = new Pair(null, 
				new DeviceTreeNode("Ports"));
		Pair nets = new Pair(null, 
				new DeviceTreeNode("Nets"));
		Pair bundlenets = new Pair(null, 
				new DeviceTreeNode("Bundle Nets"));
		Pair mathbuffers = new Pair(null, 
				new DeviceTreeNode("Math Engine Buffers"));
 
		// The flag holds hasMathEngine(), and only when it is true is the Math Engine Buffers
		// group attached to Design.
		boolean floorplanExists = owner.design.getFloorplan().getDeviceInfo().hasMathEngine();
		
		((DeviceTreeNode) designNode.getObj2()).add(((DeviceTreeNode) cells.getObj2()));
		((DeviceTreeNode) designNode.getObj2()).add(((DeviceTreeNode) nets.getObj2()));
		((DeviceTreeNode) designNode.getObj2()).add(((DeviceTreeNode) ports.getObj2()));
		((DeviceTreeNode) designNode.getObj2()).add(((DeviceTreeNode) pblocks.getObj2()));
		((DeviceTreeNode) designNode.getObj2()).add(((DeviceTreeNode) bundlenets.getObj2()));
		
		if (floorplanExists) {
			((DeviceTreeNode) designNode.getObj2()).add(((DeviceTreeNode) mathbuffers.getObj2()));
		}
		
		// This block creates seven bundle-net slots, indices 0 to 6. The index is pre-incremented
		// inside the Pair call, and arguments are evaluated left to right, so the Pair key and the
		// name lookup see the same index.
		int ln = 0;
		{
			Pair b1 = new Pair(ln, 
					new DeviceTreeNode(owner.design.m_prefs.getBundleNetName(ln)));
			((DeviceTreeNode) bundlenets.getObj2()).add(((DeviceTreeNode) b1.getObj2()));
			((DeviceTreeNode) b1.getObj2()).setPaint(owner.design.m_prefs.getBundleNetPaint(ln));
			owner.pairs.add(b1);
	
			Pair b2 = new Pair(++ln, 
					new DeviceTreeNode(owner.design.m_prefs.getBundleNetName(ln)));
			((DeviceTreeNode) bundlenets.getObj2()).add(((DeviceTreeNode) b2.getObj2()));
			((DeviceTreeNode) b2.getObj2()).setPaint(owner.design.m_prefs.getBundleNetPaint(ln));
			owner.pairs.add(b2);
	
			Pair b3 = new Pair(++ln, 
					new DeviceTreeNode(owner.design.m_prefs.getBundleNetName(ln)));
			((DeviceTreeNode) bundlenets.getObj2()).add(((DeviceTreeNode) b3.getObj2()));
			((DeviceTreeNode) b3.getObj2()).setPaint(owner.design.m_prefs.getBundleNetPaint(ln));
			owner.pairs.add(b3);
			
			Pair b4 = new Pair(++ln, 
					new DeviceTreeNode(owner.design.m_prefs.getBundleNetName(ln)));
			((DeviceTreeNode) bundlenets.getObj2()).add(((DeviceTreeNode) b4.getObj2()));
			((DeviceTreeNode) b4.getObj2()).setPaint(owner.design.m_prefs.getBundleNetPaint(ln));
			owner.pairs.add(b4);
			
			Pair b5 = new Pair(++ln, 
					new DeviceTreeNode(owner.design.m_prefs.getBundleNetName(ln)));
			((DeviceTreeNode) bundlenets.getObj2()).add(((DeviceTreeNode) b5.getObj2()));
			((DeviceTreeNode) b5.getObj2()).setPaint(owner.design.m_prefs.getBundleNetPaint(ln));
			owner.pairs.add(b5);
			
			Pair b6 = new Pair(++ln, 
					new DeviceTreeNode(owner.design.m_prefs.getBundleNetName(ln)));
			((DeviceTreeNode) bundlenets.getObj2()).add(((DeviceTreeNode) b6.getObj2()));
			((DeviceTreeNode) b6.getObj2()).setPaint(owner.design.m_prefs.getBundleNetPaint(ln));
			owner.pairs.add(b6);
			
			Pair b7 = new Pair(++ln, 
					new DeviceTreeNode(owner.design.m_prefs.getBundleNetName(ln)));
			((DeviceTreeNode) bundlenets.getObj2()).add(((DeviceTreeNode) b7.getObj2()));
			((DeviceTreeNode) b7.getObj2()).setPaint(owner.design.m_prefs.getBundleNetPaint(ln));
			owner.pairs.add(b7);
		}
		
		// The name tests are checked in order and the first match wins. For example, a name
		// containing both "Cell" and "Net" goes under Cells, not Nets.
		for (RenderElement el : Preferences.getRenderElements(owner.isDesignLocked())) {
			String s = el.getName();
			Pair pair;
			if (s.contains("Cell") || s.contains("Partition Pin")) {
				pair = new Pair(el, new DeviceTreeNode(s));
				((DeviceTreeNode) cells.getObj2()).add(((DeviceTreeNode) pair.getObj2()));
			} else if (s.contains("Pblock")) {
				pair = new Pair(el, new DeviceTreeNode(s));
				((DeviceTreeNode) pblocks.getObj2()).add(((DeviceTreeNode) pair.getObj2()));
			} else if (s.contains("Port")) {
				pair = new Pair(el, new DeviceTreeNode(s));
				((DeviceTreeNode) ports.getObj2()).add(((DeviceTreeNode) pair.getObj2()));
			} else if (el.getName().contains("Net") || el.getName().contains("Stub")) {
				pair = new Pair(el, new DeviceTreeNode(s));
				((DeviceTreeNode) nets.getObj2()).add(((DeviceTreeNode) pair.getObj2()));
			} else if (el.getName().contains("Buffers")) {
				pair = new Pair(el, new DeviceTreeNode(s));
				((DeviceTreeNode) mathbuffers.getObj2()).add(((DeviceTreeNode) pair.getObj2()));
			} else {
				// An element named exactly "Path" that matched no group gets no node and no entry
				// in owner.pairs.
				if (el.getName().equals("Path")) {
					continue;
				}
				pair = new Pair(el, new DeviceTreeNode(s));				
				((DeviceTreeNode) designNode.getObj2()).add(((DeviceTreeNode) pair.getObj2()));
			}
			owner.pairs.add(pair);
			((DeviceTreeNode) pair.getObj2()).setPaint(owner.design.m_prefs.getColor(el));
		}
		
		// Device
		Pair deviceNode = new Pair(null, 
				new DeviceTreeNode("Device"));
		((DeviceTreeNode) treeRoot.getObj2()).add(((DeviceTreeNode) deviceNode.getObj2()));
		
		// This list holds unbonded layer definitions until a layer outside that group appears.
		ArrayList<LayerDef> unbondedDefs = new ArrayList<LayerDef>(2);
		
		LayerDef []arr = XgdLayerUtils.getGlobalDefs();
		
		// With no global layer definitions the method returns null, so the Design branch built
		// above is not returned either.
		if (arr == null) {
			return null;
		}
		
		boolean dl = owner.isDesignLocked();
		
		// A definition qualifies if it is valid, not internal and used by the floorplan; if it is
		// always shown; or if it is the linked layer and its source layer is used.
		for (LayerDef def : arr) {
			if ( 
					(def.isValid() && !def.isInternal() && 
							owner.design.getFloorplanModel().xgd.m_usedLayerDefs.contains(def.m_id)) 
					|| def.isAlwaysShown() || 
					(def == DeviceTreeIcons.LINKED_LAYER && 
							owner.design.getFloorplanModel().xgd.m_usedLayerDefs.contains(DeviceTreeIcons.LINK_SOURCE_LAYER.getId()))) {
	
				// The three locked layers pass only when the design is locked, and the optional
				// one also needs hideOptionalLockedLayer to be false. For example, with dl false,
				// LOCKED_LAYER_PRIMARY fails the first test and is dropped.
				if ((dl || ((def != DeviceTreeIcons.LOCKED_LAYER_SECONDARY) && 
						(def != DeviceTreeIcons.LOCKED_LAYER_PRIMARY) && 
						(def != DeviceTreeIcons.LOCKED_LAYER_OPTIONAL))) && 
						(def != DeviceTreeIcons.LOCKED_LAYER_OPTIONAL || !owner.design.getEditorState().hideOptionalLockedLayer)) {
					
					// unbonded layers are held back and added before the next layer outside their group
					if (!unbondedDefs.isEmpty() && !DeviceTreeIcons.isUnbondedLayer(def)) {
						// Flushing here adds the held unbonded layers before the current one; any
						// still held when the loop ends are added after it.
						for (LayerDef udef : unbondedDefs) {
							addLayerNode(udef, deviceNode);
						}
						unbondedDefs.clear();
					} else if (def.hierarchy.contains("Unbonded")) {
						unbondedDefs.add(def);
						continue;
					}
					
					addLayerNode(def, deviceNode);
				}
			}
		}
		
		for (LayerDef udef : unbondedDefs) {
			addLayerNode(udef, deviceNode);
		}
		
		return ((DeviceTreeNode) treeRoot.getObj2());
	}
	
	@SuppressWarnings("unchecked")
	private void addLayerNode(LayerDef def, Pair parentPair) {
		ArrayList<String> defTree = def.hierarchy;
		
		if (defTree == null) {
			return;
		}
		
		Pair current = parentPair;
		
		// Keys are formed by appending each element to "Device". For example, [IO, Bank 64] gives
		// "DeviceIO" then "DeviceIOBank 64", and a later [IO, Bank 65] finds "DeviceIO" cached and
		// adds only Bank 65.
		String condition = "Device";
		
		for (String tree : defTree) {
			condition += tree;

			if (owner.pairCache.containsKey(condition)) {
				// Cached values are indexes into owner.pairs, so that list must keep its order for
				// the cache to stay valid.
				current = (Pair) owner.pairs.get((Integer) owner.pairCache.get(condition));
			} else {
				// The assignment inside the add call moves current to the new Pair, so the next
				// path element is attached beneath this node.
				if (tree.equals(def.getShortName())) {
        			((DeviceTreeNode) current.getObj2()).add((DeviceTreeNode) (
        					current = new Pair(def, 
        							new DeviceTreeNode(tree))).getObj2());
        			// I/O bank layers take a fixed paint by bank type; bank types outside the
        			// three listed cases keep the node's default paint.
        			if (DeviceTreeIcons.isIoBankLayer(def)) {
        				
        				Paint p = null;
        				
        				switch (def.getXgdType()) {
							case XGD_IO_BANK_HIGH_PERFORMANCE:
								p = ViewConstants.highPerformancePaint;
								break;
							case XGD_IO_BANK_HIGH_RANGE:
								p = ViewConstants.highRangePaint;
								break;
							case XGD_IO_BANK_DEDICATED:
								p = ViewConstants.noUserIoPaint;
								break;
							default:
								break;
        				}
        				
        				if (p != null) {
        					((DeviceTreeNode) current.getObj2()).setPaint(p);
        				}
        			} else {
        				((DeviceTreeNode) current.getObj2()).setPaint(def.paint);	
        			}
        			// Hidden layers start unchecked, and every other node keeps its default check
        			// state.
        			if (def.isHidden()) {
        				((DeviceTreeNode) current.getObj2()).setChecked(false);
        			}
				} else {
					((DeviceTreeNode) current.getObj2()).add((DeviceTreeNode) (
							current = new Pair(null, 
									new DeviceTreeNode(tree))).getObj2());
				}
				// The index stored is size minus one, taken right after the add, which is the
				// position of this node in pairs.
				owner.pairs.add(current);
				owner.pairCache.put(condition, owner.pairs.size() - 1);
			}
		}
	}
	
	@Override
	protected BaseTreeNode createRootNode() {
		// The root comes from a full buildTree pass, so it is null when no global layer
		// definitions exist.
		return buildTree();
	}
	
	public BaseTreeNode getTopNode() {
		return getRootNode();
	}
	
	@Override
	public Object getRoot() {
		return getRootNode();
	}
	
}
