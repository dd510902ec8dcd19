/*
 * Builds the options tree model under a hidden root, adding groups in a fixed order: I/O ports,
 * pins, bank types, banks, and an "Other" group holding the grid. While building, it reads
 * visibility from the side model and sets the matching check state on the owner's options tree, so
 * that tree must already exist when this model is constructed. States are keyed by TreePath from
 * the root. The port, pin, bank-type and bank nodes carry the keys that CheckStateListener and
 * SelectionPopupMenu later read.
 */
package ui.views.packageview;

import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import ui.data.device.BankType;
import ui.data.device.PackagePin;
import ui.frmwork.RenderElement;
import ui.icon.HIcon;
import ui.utils.TriState;
import ui.utils.swing.options.IconUtils;

class OptionsTreeModel extends DefaultTreeModel {

	final PackageOptionsDialog owner;

	public OptionsTreeModel(PackageOptionsDialog owner) {
		super(new LabeledNode());
		this.owner = owner;

		addPortNodes();
		addPinNodes();
		addBankTypeNodes();
		addBankNodes();
		addOtherNodes();
	}

	public LabeledNode getRootNode() {
		return (LabeledNode) super.getRoot();
	}

	private void addPortNodes() {
		// I/O ports.
		PackageView3 v = owner.controller.getSideModel();
		ImageIcon icon = HIcon.PORT_INPUT_PLACED.getSmallIcon();
		// The ports group is also stored on the owner as packageNode.
		owner.packageNode = new LabeledNode("I/O Ports", icon);
		getRootNode().add(owner.packageNode);
		// Each child's state path is this group path extended by the child node.
		TreePath rootPath = new TreePath(new Object[] { getRootNode(), owner.packageNode });
		{
			RenderElement portType = RenderElement.PLACED_PORT;
			PortNode node = new PortNode(owner, "Placed Ports", portType);
			owner.packageNode.add(node);
			// Both port nodes get an explicit True or False, unlike the other groups, which set
			// only hidden entries.
			TriState state = v.isPortVisible(portType) ? TriState.True : TriState.False;
			owner.optionsTree.setTriState(rootPath.pathByAddingChild(node), state);
		}
		{
			RenderElement portType = RenderElement.FIXED_PORT;
			PortNode node = new PortNode(owner, "Fixed Ports", portType);
			owner.packageNode.add(node);
			TriState state = v.isPortVisible(portType) ? TriState.True : TriState.False;
			owner.optionsTree.setTriState(rootPath.pathByAddingChild(node), state);
		}
	}

	private void addBankTypeNodes() {
		ImageIcon icon = HIcon.IOBANK.getSmallIcon();
		LabeledNode node = new LabeledNode("I/O Bank Types", icon);
		getRootNode().add(node);
		TreePath rootPath = new TreePath(new Object[] { getRootNode(), node });
		PackageView3 v = owner.controller.getSideModel();
		for (BankType bankType : BankType.values()) {
			// OTHER and NONE get no node, so they cannot be toggled or selected from this tree.
			if (bankType != BankType.OTHER && bankType != BankType.NONE) {
				DeviceNode n;
				node.add(n = new DeviceNode(owner, bankType));
				// Only hidden bank types get an explicit False; visible ones keep whatever state
				// the tree gives them by default.
				if (!v.isBankTypeVisible(bankType)) {
					owner.optionsTree.setTriState(rootPath.pathByAddingChild(n), TriState.False);
				}
			}
		}
	}

	private void addPinNodes() {
		ImageIcon icon = HIcon.PACKAGE_PIN_USED.getSmallIcon();
		LabeledNode pinsRoot = new LabeledNode("Pins", icon);
		getRootNode().add(pinsRoot);

		PackageView3 v = owner.controller.getSideModel();
		for (Iterator iter = v.getPins().iterator(); iter.hasNext();) {
			PackagePin pin = (PackagePin) iter.next();
			String pinName = v.getPinLabel(pin);
			// Pins that share a label share one group node. For example, two pins both labelled
			// "A" produce a single "A" group holding the names of both.
			LabeledNode pinNode = findChildByText(pinsRoot, pinName);
			if (pinNode == null) {
				pinsRoot.add(pinNode = new LabeledNode(pinName, null));
			}
			TreePath rootPath = new TreePath(new Object[] { getRootNode(), pinsRoot, pinNode });
			for (Iterator viter = v.getPinNamesFor(pin).iterator(); viter.hasNext();) {
				String name = (String) viter.next();
				// A name already present under the group is skipped, so each name appears at most
				// once per label group.
				if (findChildByText(pinNode, name) == null) {
					PinNode n;
					pinNode.add(n = new PinNode(owner, name));
					if (!v.isPinVisible(name)) {
						owner.optionsTree.setTriState(rootPath.pathByAddingChild(n), TriState.False);
					}
				}
			}
		}
	}

	private void addBankNodes() {
		ImageIcon icon = HIcon.IOBANK.getSmallIcon();
		LabeledNode node = new LabeledNode("I/O Banks", icon);
		getRootNode().add(node);

		PackageView3 v = owner.controller.getSideModel();
		// Bank nodes get no explicit check state here; their icons are computed on demand by
		// IoBankNode.
		for (Iterator iter = v.getBankNames().iterator(); iter.hasNext();) {
			String bankName = (String) iter.next();
			node.add(new IoBankNode(owner, bankName));
		}
	}

	private void addOtherNodes() {
		LabeledNode node = new LabeledNode("Other", null);
		getRootNode().add(node);
		Icon icon = IconUtils.getPaintIcon(IconUtils.CHECKER_KEY);
		node.add(new GridNode(owner, "Grid", icon));
	}

	/**
	 * Matches on getText, which subclasses may override; it returns null when no child matches,
	 * and a null text argument would throw.
	 */
	private LabeledNode findChildByText(LabeledNode root, String text) {
		for (int i = 0; i < root.getChildCount(); i++) {
			LabeledNode child = (LabeledNode) getChild(root, i);
			if (text.equals(child.getText())) {
				return child;
			}
		}
		return null;
	}

	/*
	 * TreeModel methods.
	 */

	@Override
	public Object getRoot() {
		return getRootNode();
	}

}
