/*
 * Row of the color tree table: a leaf row reads and writes one color in Preferences under its
 * RenderElement key, while a non-leaf row is a header that has children and shows only its name.
 */
package ui.dlg.options;

import java.awt.Color;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.utils.HSystem;
import ui.utils.jide.table.HTreeTableRow;

//Holds data for the style tree
public class ColorRow extends HTreeTableRow {
    private boolean leaf;

    private String m_description;

    private String m_name;

    private RenderElement colorKey;

    private Preferences m_prefs;

    public ColorRow(Preferences prefs, String name, String description,
            RenderElement ce, boolean isLeaf, ColorTreeTableModel model)
    {
        super(model);
        m_prefs = prefs;
        m_description = description;
        leaf = isLeaf;
        m_name = name;
        colorKey = ce;
    }

    /**
     * Non-leaf rows are parents
     */
    @Override
    public boolean hasChildren() {
        return !leaf;
    }

    /**
     * Return specific column data/items for this row
     */
    @Override
    public Object getRowValueAt(int col) {
        // Column 0 yields the row itself so a name renderer can use it, and column 1 yields the
        // color for leaves only; any null, e.g. column 1 of a header row or column 5, becomes the
        // empty string.
        Object ret = null;
        switch (col) {
        case 0: ret = this; break;
        case 1: if (leaf) ret = getColor(); break;
        default:
            break;
        }
        return (ret != null) ? ret : "";
    }

    /**
     * Return static name of this row item
     */
    @Override
    public String getName(boolean fullname) {
        return m_name;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public Color getColor() {
        // Only leaf rows hold a color; getRowValueAt already avoids calling this on header rows.
        HSystem.claim(leaf, "Invalid row for color");
        return m_prefs.getColor(colorKey);
    }

    public void setColor(Color color) {
        m_prefs.setColor(colorKey, color);
    }

    @Override
    public boolean isHeaderOnly() {
        return !isLeaf();
    }
}
