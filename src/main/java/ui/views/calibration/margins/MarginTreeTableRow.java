/*
 * Builds the rows of the margin tree table from triplets of integers and returns each row's column
 * values. The public constructor takes a flat list and adds one child row per triplet under
 * itself. The private constructors build a nested hierarchy of sections, bytes and nibbles (or
 * bits) from nested lists. Column 0 holds a label chosen by which indexes are set, and columns 1
 * to 3 hold the three triplet values.
 */
package ui.views.calibration.margins;

import java.util.ArrayList;

import ui.utils.collection.couples.Triplet;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

class MarginTreeTableRow extends HTreeTableRow {

    /**
     * Which of the three indexes are null decides the label in column 0. The values stay null for
     * header rows and for leaf rows that contain a -1.
     */
    private Integer rootIndex, byteIndex, nibbleIndex, firstValue, secondValue, thirdValue;
    private boolean isBitMode = false;
    final TablePanel ownerPanel;

    MarginTreeTableRow(TablePanel owner, HTreeTableModel model, ArrayList values) {
        super(model);
        ownerPanel = owner;
        rootIndex = 0;
        for (int i = 0; i < values.size(); i++) {
            Triplet triplet = (Triplet) values.get(i);
            // Each child gets root 0, its list position as byteIndex and a null nibbleIndex, so it
            // is labelled "Byte" plus its position.
            model.addRow(this, new MarginTreeTableRow(owner, model, 0, i, null, ((Integer)triplet.getObj1()), ((Integer)triplet.getObj2()), ((Integer)triplet.getObj3())));
        }
    }

    private MarginTreeTableRow(TablePanel owner, HTreeTableModel model, Integer rootIndex, ArrayList data) {
        super(model);
        ownerPanel = owner;
        this.rootIndex = rootIndex;
        for (int i = 0; i < data.size(); i++) {
            ArrayList content = (ArrayList) data.get(i);
            // Each element of data must itself be a list of triplets, which becomes a byte row
            // with one child per triplet.
            model.addRow(this, new MarginTreeTableRow(owner, model, rootIndex, i, content));
        }
    }

    private MarginTreeTableRow(TablePanel owner, HTreeTableModel model, Integer rootIndex, Integer byteIndex, ArrayList nibbleEntries) {
        this(owner, model, rootIndex, byteIndex, nibbleEntries, false);
    }

    private MarginTreeTableRow(TablePanel owner, HTreeTableModel model, Integer rootIndex, Integer byteIndex, ArrayList nibbleEntries, boolean bitMode) {
        super(model);
        ownerPanel = owner;
        isBitMode = bitMode;
        this.rootIndex = rootIndex;
        this.byteIndex = byteIndex;
        for (int i = 0; i < nibbleEntries.size(); i++) {
            Triplet triplet = (Triplet) nibbleEntries.get(i);
            MarginTreeTableRow tmp = new MarginTreeTableRow(owner, model, rootIndex, byteIndex, i, ((Integer)triplet.getObj1()), ((Integer)triplet.getObj2()), ((Integer)triplet.getObj3()));
            // The flag is set after construction because the leaf constructor has no parameter for
            // it. It switches the label from Nibble to Bit.
            tmp.isBitMode = bitMode;
            model.addRow(this, tmp);
        }
    }

    private MarginTreeTableRow(TablePanel owner, HTreeTableModel model, Integer rootIndex, Integer byteIndex, Integer nibbleIndex, Integer left, Integer middle, Integer right) {
        super(model);
        ownerPanel = owner;
        this.rootIndex = rootIndex;
        this.byteIndex = byteIndex;
        this.nibbleIndex = nibbleIndex;
        // If any value is -1, the row keeps its indexes but all three value columns return null.
        if (left == -1 || middle == -1 || right == -1) return;
        this.firstValue = left;
        this.secondValue = middle;
        this.thirdValue = right;
    }

    @Override
    public String getName(boolean full) {
        return "";
    }

    @Override
    public Object getRowValueAt(int i) {
        switch (i) {
            case 0:
                if (nibbleIndex != null) {
                    if (isBitMode) {
                        return "Bit " + nibbleIndex;
                    } else {
                        return "Nibble " + nibbleIndex;
                    }
                } else if (byteIndex != null) {
                    return "Byte " + byteIndex;
                } else {
                    // Root rows are labelled with the dashboard's section prefix followed by
                    // rootIndex, so the default root reads as the prefix plus 0.
                    return ownerPanel.calibrationModel.sectionPrefix + rootIndex;
                }
            case 1:
                return firstValue;
            case 2:
                return secondValue;
            case 3:
                return thirdValue;
            default:
                return null;
        }
    }
}
