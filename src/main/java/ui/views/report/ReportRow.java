package ui.views.report;

import ui.data.Selectable;

/**
 * A row of the reports table: its cell texts, the object it stands for,
 * and its group and subgroup used for filtering.
 *
 */
public class ReportRow {

    /**
     * Cell texts by column index; getCell guards the range.
     */
    protected String[] cells;
    protected Selectable selectable;
    /**
     * Group and subgroup stay null until set. ReportTablePanel.applyFilter reads both for every
     * row.
     */
    private String subgroup;
    private String group;

    public ReportRow(String[] cells, Selectable object) {
        this.cells = cells;
        this.selectable = object;
    }

    public Selectable getSelectable() {
        return selectable;
    }

    /**
     * returns the value of a report cell based on the column's index;
     * same as getCell.
     */
    public String getCellText(int col) {

        String objectText = getCell(col);
        return objectText;
    }

    /**
     * returns the value of a report cell based on the column's precise
     * index.
     */
    public String getCell(int col) {
        // Null cells or an out-of-range index give "", so short rows show blank cells instead of
        // failing.
        if (cells == null || col < 0 || col >= cells.length)
            return "";
        else
            return cells[col];
    }

    public void setGroup(String groupText) {
        group = groupText;
    }

    public String getGroup() {
        return group;
    }

    public String getSubgroup() {
        return subgroup;
    }

    public void setSubgroup(String subgroup) {
        this.subgroup = subgroup;
    }
}
