/*
 * Draws table and tree-table cells with an icon and a bold or plain font, based on the Selectable
 * that the parent panel reports for the row. Tree rows, plain table rows and other values each
 * take their own path. For all three paths, the font style starts as plain and is applied once at
 * the end.
 */
package ui.dlg.common.selectablepanel;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JTable;

import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.icon.HIcon;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.jide.table.TableRow;
import ui.utils.jide.table.editors.FormattedCellRenderer;

public class IconCellRenderer extends FormattedCellRenderer {

    //parent panel
    protected AbstractSelectableTablePanel m_parent;

    /**
     * c'tor.
     * @param panel AbstractSelectableTablePanel
     */
    public IconCellRenderer(AbstractSelectableTablePanel panel) {
        super();
        m_parent = panel;
    }

    /**
     * Method returns true if row at [row] should be rendered bold.
     * @param row int
     * @return boolean
     */
    protected boolean isBold(int row) {
        // By default no row is bold, and a subclass can override this to choose bold rows.
        return false;
    }

    /**
     * Method returns true if column at [column] is associated with an icon.
     * @param column int 
     * @return boolean
     */
    protected boolean isIconColumn(int column) {
        // By default no column is an icon column, so plain values never get an icon from the last
        // branch.
        return false;
    }

    /**
     * getTableCellRendererComponent
     * @param table JTable
     * @param value Object
     * @param isSelected boolean
     * @param hasFocus boolean
     * @param row int
     * @param column int
     * @return Component
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        //superclass
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        //row object        
        Selectable obj = m_parent.getObjectFromInnerModel(row);

        //standard font
        int fontStyle = Font.PLAIN;
        // The font is derived from the current font on every call, so the style returns to plain
        // unless a branch below picks bold.
        Font font;

        //tree row?
        if (value instanceof HTreeTableRow) {
            //init
            Icon menuIcon = null;
            HTreeTableRow treeRow = (HTreeTableRow) value;

            //get menu icon
            if (obj instanceof SelectableGroup) {
                // For a group, its own icon wins; if it has none, an expanded row gets the opened
                // folder icon and a collapsed row gets the closed folder icon.
                SelectableGroup group = (SelectableGroup) obj;
                if (group.getIcon() != null) {
                    menuIcon = group.getIcon().getSmallIcon();
                } else {
                    if (treeRow.isExpanded()) {
                        menuIcon = HIcon.OPENED_FOLDER.getSmallIcon();
                    } else {
                        menuIcon = HIcon.CLOSED_FOLDER.getSmallIcon();
                    }
                }

                //highlight?
                if (group.isHighlighted()) {
                    fontStyle = Font.BOLD;
                }

                //show icon?
                if (!group.showIcon()) {
                    // This check comes after the icon choice, so it hides even a group's own icon.
                    menuIcon = null;
                }
            } else {
                // The icon equality checks swap closed-folder and port-interface icons for their
                // open variants only while the row is expanded.
                menuIcon = m_parent.getIconForObject(treeRow.getSelectable());

                //changes
                if (menuIcon != null && menuIcon.equals(HIcon.CLOSED_FOLDER.getSmallIcon())) {
                    if (treeRow.isExpanded()) {
                        menuIcon = HIcon.OPENED_FOLDER.getSmallIcon();
                    }
                }
                if (menuIcon != null && menuIcon.equals(HIcon.PORT_INTERFACE.getSmallIcon())) {
                    if (treeRow.isExpanded()) {
                        menuIcon = HIcon.PORT_INTERFACE_OPEN.getSmallIcon();
                    }
                }

                //bold?
                if (isBold(row)) {
                    fontStyle = Font.BOLD;
                }
            }
            // Setting null here also clears an icon left over from a cell drawn earlier with this
            // same renderer.
            setIcon(menuIcon);

        } //table row?
        else if (value instanceof TableRow) {
            //init
            Icon menuIcon = null;
            // Same as the tree case, except a group without its own icon gets no folder fallback
            // and showIcon is not checked.
            TableRow tableRow = (TableRow) value;

            //get menu icon
            if (obj instanceof SelectableGroup) {
                SelectableGroup group = (SelectableGroup) obj;
                if (group.getIcon() != null) {
                    menuIcon = group.getIcon().getSmallIcon();
                }

                //highlight?
                if (group.isHighlighted()) {
                    fontStyle = Font.BOLD;
                }
            } else {
                menuIcon = m_parent.getIconForObject(tableRow.getSelectable());

                //bold?
                if (isBold(row)) {
                    fontStyle = Font.BOLD;
                }
            }
            setIcon(menuIcon);
        } else {
            //bold?
            if (isBold(row)) {
                fontStyle = Font.BOLD;
            }

            //icon column?
            int modelColumn = table.convertColumnIndexToModel(column);
            if (isIconColumn(modelColumn)) {
                Icon menuIcon = m_parent.getIconForObject(obj);
                if (menuIcon != null) {
                    // A null icon leaves whatever the superclass set in place.
                    setIcon(menuIcon);
                }
            }
        }

        //set font
        font = getFont();
        // Plain is passed explicitly, so bold from a previous cell does not carry over.
        font = font.deriveFont(fontStyle);
        setFont(font);

        return this;
    }

}
