/*
 * Adjusts the label produced by the base tree renderer: childless nodes get an icon chosen by
 * their text, and nodes with children get their parenthesized count shown in gray.
 */
package ui.dlg.ip;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.icon.HIcon;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.TreeCellRendererBase;

/**
 * Shows an information icon for the "all devices" leaf and a device icon for
 * other leaves; family nodes show their parenthesized text in gray.
 */
class FamilyTreeCellRenderer extends TreeCellRendererBase {

    public Component getTreeCellRendererComponent( JTree aTree, Object aValue, boolean aIsSelected,
        boolean aIsExpanded, boolean aIsLeaf, int aRow, boolean aHasFocus ) {
        JLabel label = (JLabel)super.getTreeCellRendererComponent( aTree, aValue, aIsSelected,
            aIsExpanded, aIsLeaf, aRow, aHasFocus );         
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)aValue;
        String labelText = getText();
        // Tests the child count instead of aIsLeaf, so a family node whose device list came out
        // empty is also drawn with the device icon.
        if (node.getChildCount() == 0) {                    
            // This prefix has to match ALL_DEVICES_SUPPORTED_LABEL in FamilyTreePanel; if either
            // string changes, the placeholder leaf shows the device icon instead.
            if (labelText.startsWith("All devices are supported")) {
                label.setIcon(HIcon.INFORMATION.getSmallIcon());
            }
            else {
                label.setIcon(HIcon.DEVICE.getSmallIcon());
            }
        } 
        return label;
    }
    
    
    protected void customizeStyledLabel(JTree aTree, Object aValue, 
        boolean isSelected, boolean expanded, boolean isLeaf, int row, 
        boolean hasFocus) {
        super.customizeStyledLabel(aTree, aValue, isSelected, expanded, isLeaf, row, hasFocus);
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)aValue;
        // Family labels end in a count such as " (ALL)" or " (3 of 10)", and that suffix is what
        // gets grayed.
        if (node.getChildCount() > 0) {
            SwingUtils.setTextInParensGray(this);
        }
        
    }
    
}
