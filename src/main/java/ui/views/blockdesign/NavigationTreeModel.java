/*
 * Builds a check-tree of clock or reset sources, chosen by the mode fixed at construction, with
 * each source's loads as children. In hierarchical mode, sources sharing a CLK_DOMAIN value sit
 * under one shared domain node. Sources without a domain go directly under the root. Undriven
 * sources are collected under a separate unconnected group, and the root's children are sorted
 * last.
 */
package ui.views.blockdesign;

import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.ObjectType;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.model.Attachment;
import ui.data.model.Component2;
import ui.data.model.Component3;
import ui.data.model.Net;
import ui.data.model.RsbDiagramTree;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.tree.BaseTreeModel;
import ui.utils.swing.tree.CheckTreeNode;

public class NavigationTreeModel extends BaseTreeModel
{
	public NavigationTreeModel(TreeMode mode)
	{
		super(createRootNode());

		_Mode = mode;
	}

	private static CheckTreeNode createRootNode()
	{
		SelectableGroup root = new SelectableGroup(ObjectType.NONE, "root", ResourceStrings2.SignalTreePanelModel_ROOT);
		return new CheckTreeNode(root);
	}

	private CheckTreeNode _GatedNode;
	private TreeMode _Mode;

	public TreeMode getMode()
	{
		return _Mode;
	}

	public void populate(RsbDiagramTree design, boolean hierarchical)
	{
		clearAll2();
		Component3 root = design.getRootDesign();
		// Both lists start empty, so a mode the switch does not handle yields only the unconnected
		// group.
		ArrayList<Component2> list = new ArrayList<Component2>();
		ArrayList<Component2> unconnected = new ArrayList<Component2>();
		switch (_Mode)
		{
		case CLOCK:
			list = root.getClocks();
			unconnected = root.getUndrivenClocks();
			break;
		case RESET:
			list = root.getResets();
			unconnected = root.getUndrivenResets();
			break;
		}
		// Add clock domain parent nodes
		if (hierarchical)
		{
			// Domain parents are created in a first pass so the second pass can find each source's
			// domain with getFirstNodeFor.
			for (Component2 comp : list)
			{
				// Creation happens only after a failed lookup, so each domain key produces one
				// node; for example, two clocks with the same CLK_DOMAIN share the node created
				// for the first.
				CheckTreeNode node = getClockDomainNode(comp, false);
				if (node == null)
				{
					node = getClockDomainNode(comp, true);
					if (node != null)
					{
						getRootNode().add(node);
						addNode(node);
					}
				}
			}
		}
		for (Component2 comp : list)
		{
			// Components that are not Selectable are skipped, and so are their loads.
			if (comp instanceof Selectable)
			{
				CheckTreeNode node = new SelectableTreeNode((Selectable) comp);
				if (hierarchical)
				{
					// check to see if the clock domain exists
					CheckTreeNode domain = getClockDomainNode(comp, false);
					// A source whose domain key is missing or invalid gets null here and is
					// attached to the root instead.
					if (domain != null)
					{
						SelectableGroup group = (SelectableGroup) domain.getSelectable();
						if (comp instanceof Attachment)
						{
							// Add to selection too
							Net net = ((Attachment) comp).getFirstNet();
							if (net != null)
							{
								// Only the ports on the attachment's first net are added; an
								// attachment with no net adds nothing to the group.
								group.addSelectables(net.getAllPorts().iterator());
							}
						}
						domain.add(node);
					}
					else
					{
						getRootNode().add(node);
					}
				}
				else
				{
					getRootNode().add(node);
				}
				addNode(node);
				// Loads become children of their source node, one level deep, in the order
				// getPortOrBifSinks returns them.
				for (Component2 loadcomp : (ArrayList<Component2>) root.getPortOrBifSinks(comp))
				{
					if (loadcomp instanceof Selectable)
					{
						CheckTreeNode child = new SelectableTreeNode((Selectable) loadcomp);
						node.add(child);
						addNode(child);
					}
				}
			}
		}

		// The group is added even when no source is unconnected, and it is labelled from the mode,
		// for example "Unconnected Clocks".
		_GatedNode = new SelectableTreeNode(new SelectableGroup(ObjectType.NONE, String.format("Unconnected %s", _Mode.getDisplayName()), (HResource) null));
		getRootNode().add(_GatedNode);
		for (Component2 comp : unconnected)
		{
			if (comp instanceof Selectable)
			{
				CheckTreeNode node = new SelectableTreeNode((Selectable) comp);
				_GatedNode.add(node);
				addNode(node);
			}
		}

		// Sorting comes after every child, including the unconnected group, is in place.
		getRootNode().sort();
	}

	public boolean isEmpty()
	{
		// After any populate, the unconnected group is a child of the root, so this returns false.
		return getRootNode() == null || getRootNode().getChildCount() == 0;
	}

	private CheckTreeNode getClockDomainNode(Component2 comp, boolean create)
	{
		String key = comp.getParameterValue("CLK_DOMAIN");
		// A component without a valid CLK_DOMAIN value is never grouped.
		if (!Strings.isValid(key))
			return null;

		// This throwaway group is only a lookup key; getFirstNodeFor depends on ClockDomainNode equality,
		// which compares names alone.
		ClockDomainNode group = new ClockDomainNode(this, RsbObjectType.RSB_CLOCK_DOMAIN, key, RsbObjectType.RSB_CLOCK_DOMAIN.getResource());
		CheckTreeNode node = getFirstNodeFor(group);
		// With create set, the new node is only built, not inserted; the caller adds it to the
		// root.
		return (create && node == null) ? new SelectableTreeNode(group) : node;
	}

	public boolean isUnconnectedChild(DefaultMutableTreeNode node)
	{
		// This is false before the first populate and when the unconnected group has no children.
		return (_GatedNode != null && _GatedNode.getChildCount() > 0) && _GatedNode.isNodeChild(node);
	}

	public CheckTreeNode getUnconnectedNode()
	{
		return _GatedNode;
	}
}
