/*
 * Cell renderer for the bank selection tree. IO bank nodes show "name (bank type)", using the
 * package's pin property, with the unused-bank icons. Chip nodes show the chip name with SLR
 * icons, and column nodes get no icon. Text in parentheses is then grayed for every node.
 */
package ui.dlg.byteplanner;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.Floorplan;
import ui.data.device.Chip;
import ui.data.device.DeviceNodeKind;
import ui.data.device.DevicePackage;
import ui.data.device.IoBank;
import ui.icon.HIcon;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.TreeCellRendererBase;

public class BankTreeRenderer extends TreeCellRendererBase {
    private final Floorplan ioBank;


    public BankTreeRenderer(Floorplan ioBank) {
        this.ioBank = ioBank;
    }

    @Override
    protected void customizeStyledLabel(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        // The base sets the default text first. Column nodes and any node not matched below keep
        // that text.
        super.customizeStyledLabel(tree, value, selected, expanded, leaf, row, hasFocus);
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
        if (BankCheckTree.isIoBankNode(node)) {
            IoBank ioBank_tmp = (IoBank) node.getUserObject();
            // The field ioBank is the Floorplan, not the node's bank. Both are passed to
            // getPinProperty to get the type shown in parentheses.
            DevicePackage pkg = ioBank.getDevicePackage();
            StringBuilder nameBuilder = new StringBuilder(ioBank_tmp.getName());
            DeviceNodeKind deviceNodeKind = DeviceNodeKind.BANK_TYPE;
            nameBuilder.append(" (").append(pkg.getPinProperty(ioBank, ioBank_tmp, deviceNodeKind)).append(")");
            setText(nameBuilder.toString());
            setIcon(HIcon.UNUSED_IOBANK.getIcon());
            setDisabledIcon(HIcon.UNUSED_IOBANK.getDisabledIcon());
        } else if (BankCheckTree.isChipNode(node)) {
            setIcon(HIcon.SLR.getIcon());
            setDisabledIcon(HIcon.SLR.getDisabledIcon());

            Chip chip = (Chip) node.getUserObject();
            setText(chip.getName());
        } else if (BankCheckTree.isColumnNode(node)) {
            setIcon(null);
            setDisabledIcon(null);
        }

        // Applied to every node after its text is set, so the " (type)" suffix on bank labels is
        // drawn in gray.
        SwingUtils.setTextInParensGray(this);
    }


}
