/*
 * Renders the cells of the constraint trees. It starts from the base renderer's text and icon,
 * then adjusts them by node type: banks get an "I/O Bank" label and a design-tab icon, config
 * modes show their package-pin count, package pins append their signals, and voltages get a "V"
 * suffix. Empty voltage, string or selectable-marker groups get a closed-folder icon.
 */
package ui.views;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTree;

import ui.data.device.DeviceInfo2;
import ui.data.device.ConfigMode;
import ui.data.device.IoBank;
import ui.data.device.PackagePin;
import ui.data.signal.SignalList;
import ui.icon.HIcon;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.TreeCellRendererBase;

class ConstraintTreeCellRenderer extends TreeCellRendererBase {

	final DeviceConstraintsView	document;

	ConstraintTreeCellRenderer(DeviceConstraintsView view) {
		document = view;
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		// The same component is returned for every cell, so the plain font is set again on each
		// call rather than carried over from an earlier row.
		setFont(getFont().deriveFont(Font.PLAIN));
		if (value instanceof IoBank) {
			setText("I/O Bank " + ((IoBank) value).getId());
			setIcon(document.getDesignTab().getIconForObject((IoBank) value, true));
		} else if (value instanceof ConfigMode) {
			DeviceInfo2 device = document.getFloorplan4().getDeviceInfo();
			setText(((ConfigMode) value).getPrettyName() + " (" + ((ConfigMode) value).getConfigPins(device).size() + " pkg pins)");
			SwingUtils.setTextInParensGray(this);
			setIcon(null);
		} else if (value instanceof PackagePin) {
			setIcon(document.getDesignTab().getIconForObject((PackagePin) value, true));
			SignalList signals = document.getFloorplan4().getNetlist().getSigTree().getSignalsOfPin(document.getFloorplan4(),
					(PackagePin) value);
			if (signals.size() > 0) {
				setText(getText() + " (" + signals + ")");
				SwingUtils.setTextInParensGray(this);
			}
		} else if (value instanceof Float) {
			if (tree.getModel().getChildCount(value) == 0) {
				setIcon(HIcon.CLOSED_FOLDER.getSmallIcon());
			}
			setText(getText() + "V");
		} else if ((value instanceof String || value instanceof SelectableMarker) && tree.getModel().getChildCount(value) == 0) {
			setIcon(HIcon.CLOSED_FOLDER.getSmallIcon());
		}
		// This runs after the type branches, so a node that is both marker kinds can get the
		// folder icon and also its count. For example, a NONE node with three children shows "(3)"
		// in gray.
		if (value instanceof NodeMarker) {
			setText(getText() + " (" + tree.getModel().getChildCount(value) + ")");
			SwingUtils.setTextInParensGray(this);
		}
		return this;
	}

}
