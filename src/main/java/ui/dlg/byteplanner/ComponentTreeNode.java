package ui.dlg.byteplanner;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.device.IoBank;

/**
 * This class is used when listing IO bank groups in a tree node
 */
public class ComponentTreeNode extends DefaultMutableTreeNode {
    public ComponentTreeNode(IoBank deviceGroup) {
        // Tree node whose user object is the IO bank.
        super(deviceGroup);
    }
}
