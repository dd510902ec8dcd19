/*
 * Builds the probes tree from the project's debug probe manager: every probe of every probe set is
 * gathered, sorted by display name and placed under the root. ILA probes sit under their ILA node,
 * or directly under the root when the view does not allow drops; VIO probes are wrapped in a field
 * and grouped under their VIO. Multi-bit probes get one child per bit, and lookups search the
 * built nodes by user object.
 */
package ui.views.hardware;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeIter;
import ui.data.chipscope.ProbeKind;
import ui.data.chipscope.ProbeManager;
import ui.data.chipscope.ProbeSetIter;
import ui.data.common.SelectableGroup;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LabTools;
import ui.data.labtools.virtualio.LabToolsField;
import ui.data.labtools.virtualio.VioSelectable;
import ui.dlg.clockdomain.ProbeBit;
import ui.resource.PAResourceKey2;

// Content-provider for the tree-view. The rebuild() method fills it
// with hardware probe data.
//
class ProbeTreeModel extends DefaultTreeModel {
	final ProbesView view;

	/**
	 * The root holds a SelectableGroup, and rebuild runs at once, so view.context and its project
	 * must be ready when this is constructed.
	 */
	public ProbeTreeModel(ProbesView view) {
		super(new DefaultMutableTreeNode(
				new SelectableGroup(ObjectType.NONE, "root", PAResourceKey2.ProbesView_ROOT), 
				true));
		this.view = view;
		rebuild();
	}

	public void clearAll() {
		rootNode().removeAllChildren();
		reload();
	}

	// If there is a current server and an opened target, collect
	// all hw_probes and add their groups and nodes.
	//
	@SuppressWarnings("boxing")
	public void rebuild() {
		// The tree is emptied first, so a missing server, a missing target or a closed target
		// leaves only the root.
		clearAll();
		ProbeManager mgr = view.context.getProject().getDebugProbeManager();
		assert mgr != null;

		if (LabTools.getCurrentServer() == null) {
			return;
		}
		HwTarget target = LabTools.getCurrentTarget();
		if (target == null) {
			return;
		}
		if (!target.isOpened()) {
			return;
		}

		ArrayList<DebugProbe> probes = new ArrayList<DebugProbe>();
		for(ProbeSetIter psiter = mgr.probeSetIterator(); psiter.hasNext(); ) {
			for(ProbeIter pi = psiter.nextProbeSet().probeIterator(); pi.hasNext(); ) {
				DebugProbe probe = pi.nextProbe();
				probes.add(probe);
			}
		}
		probes = (ArrayList<DebugProbe>) new ProbeLabelProvider(this).sortByName(probes);

		for(DebugProbe p : probes) {
			if (!(p instanceof DebugProbe)) continue;
			DebugProbe probe = p;
			DefaultMutableTreeNode filterNode = null;
			DefaultMutableTreeNode pnode = null;

			// Probes that are neither ILA probes nor VIO inputs or outputs get no node.
			if (probe.getType() == ProbeKind.ILA) {
				DeviceOptions ila = LabTools.findHwIla(probe);
				if (ila == null || !view.isShownInFilter(ila)) {
					continue;
				}
				if (!view.acceptsNode(probe)) continue;

				// Without drop support findChild is skipped and filterNode is the root, so ILA
				// probes are listed flat.
				if (view.allowsDrop()) {
					filterNode = findChild(rootNode(), ila);
				} else {
					filterNode = rootNode();
				}

				if (filterNode == null) {
					filterNode = new DefaultMutableTreeNode(ila);
					rootNode().add(filterNode);
				}

				pnode = new DefaultMutableTreeNode(probe);
				filterNode.add(pnode);

				if (view.allowsDrag() && probe.getWidth() > 1) {
					int right = probe.getRightIdx();
					// Bits run from the left index to the right index inclusive, in either
					// direction; e.g. left 7 and right 0 step by -1 over 7..1, then bit 0 is added
					// after the loop, giving 8 children.
					int incr = probe.getLeftIdx() > right ? -1 : 1;

					for(int i = probe.getLeftIdx(); i != right; i += incr) {
						pnode.add(new DefaultMutableTreeNode(probe.getBit(i)));
					}
					pnode.add(new DefaultMutableTreeNode(probe.getBit(right)));
				}
			} else if (probe.isVioInput() || probe.isVioOutput()) {
				LabToolsField field;
				VioSelectable  vio;

				field = new LabToolsField(probe.getCPtr());
				field.initDisplay();

				// The VIO is looked up through a HwProbe made from the field's pointer; no VIO, or
				// a VIO hidden by the filter, skips the probe.
				vio = LabTools.getHwVioOf(new ui.data.labtools.HwProbe(field.getCPtr()));
				if (vio == null || !view.isShownInFilter(vio)) {
					continue;
				}
				if (!view.acceptsNode(field)) continue;

				filterNode = findChild(rootNode(), vio);
				if (filterNode == null) {
					filterNode = new DefaultMutableTreeNode(vio);
					rootNode().add(filterNode);
				}

				pnode = new DefaultMutableTreeNode(field);
				filterNode.add(pnode);

				if (field.getWidth() > 1) {
					int i = 0;

					// Each net becomes a leaf ProbeBit indexed from 0 in net order, registered
					// both as a child of the field and as a node that allows no children.
					for(String name: (List<String>) field.getNets()) {
						ProbeBit bit = new ProbeBit(ObjectType.HW_PROBED_NET, name, i, field);

						field.addChild(bit);
						pnode.add(new DefaultMutableTreeNode(bit, false));
						i++;
					}
				}

			}
		}

		// Notifies listeners that the whole tree has changed.
		reload();
	}

	/**
	 * Searches only direct children, matching by equals on the user object, and returns null when
	 * none matches.
	 */
	public DefaultMutableTreeNode findChild(DefaultMutableTreeNode parent, 
			Object user) 
	{
		for(Enumeration<?> i = parent.children(); i.hasMoreElements(); ) {
			DefaultMutableTreeNode child =
				(DefaultMutableTreeNode) i.nextElement();
			if (child.getUserObject().equals(user)) {
				return child;
			}
		}
		return null;
	}

	public DefaultMutableTreeNode rootNode() {
		return (DefaultMutableTreeNode) super.getRoot();
	}

	/**
	 * Walks the whole tree breadth-first, root included, and returns the first node whose object
	 * has the same kind instance and is equal; null input or no match gives null.
	 */
	public DefaultMutableTreeNode findNode(Selectable selectable) {
		DefaultMutableTreeNode node = null;

		if (selectable == null) {
			return null;
		}
		ResourceItem kind = selectable.getKind();

		for(Enumeration<?> i = rootNode().breadthFirstEnumeration(); i.hasMoreElements(); ) {
			DefaultMutableTreeNode entry = (DefaultMutableTreeNode) i.nextElement();
			Selectable sel = (Selectable) entry.getUserObject();

			if (sel.getKind() == kind && sel.equals(selectable)) {
				node = entry;
				break;
			}
		}
		return node;
	}

	@Override
	public Object getRoot() {
		return rootNode();
	}
}
