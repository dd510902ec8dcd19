package ui.dlg.byteplanner;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.device.Chip;

/**
 * This class is used when listing tree nodes
 */
public class DeviceTreeNode extends DefaultMutableTreeNode {
    /**
     * constructor
     *
     * @param device device to represent in the tree
     */
    public DeviceTreeNode(Chip device) {
        // Tree node whose user object is the chip.
        super(device);
    }
}
