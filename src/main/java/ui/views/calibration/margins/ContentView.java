/*
 * Tree table model fixed at four columns and built once from the triplets given to the
 * constructor; it holds at most the one section row added there.
 */
package ui.views.calibration.margins;

import java.util.ArrayList;

import ui.utils.jide.table.HTreeTableModel;

/**
 * Model of the margin tree table: column 0 is the row label and columns 1–3 the left margin,
 * center point and right margin of each row (see MarginTreeTableRow.getRowValueAt). A non-empty
 * list of triplets becomes one section row with a child row per triplet.
 */
class ContentView extends HTreeTableModel {

    final TablePanel owner;

    ContentView(TablePanel owner, ArrayList values) {
        // The base starts with no rows; the section row, if there is one, is added afterwards.
        super(new ArrayList());
        this.owner = owner;
        // An empty list leaves the table without rows rather than showing an empty section.
        if (!values.isEmpty()) {
            addRow(new MarginTreeTableRow(owner, this, values));
        }
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
            case 0:
                return "Name";
            case 1:
                return "Left Margin" + owner.TAB;
            case 2:
                return "Center Point" + owner.TAB;
            case 3:
                return "Right Margin" + owner.TAB;
            default:
                return "";
        }
    }
}
