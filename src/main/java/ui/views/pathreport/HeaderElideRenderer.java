/*
 * Renders cells through FormattedCellRenderer. For TimingObject values under an elide style other
 * than DEFAULT or RIGHT, it replaces the shown text with an abbreviation sized to the cell
 * rectangle minus the renderer's border insets.
 */
package ui.views.pathreport;

import java.awt.Component;

import javax.swing.JTable;

import ui.utils.ElideStyle;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.editors.FormattedCellRenderer;
import ui.data.timing.TimingObject;

/**
 * Cell renderer that abbreviates timing objects to fit the cell.
 */
class HeaderElideRenderer extends FormattedCellRenderer
{

    final PathReportTable2 owner;
    HeaderElideRenderer(PathReportTable2 owner, boolean elided, int align)
    {
        super(elided, align);
        this.owner = owner;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        Component gtabcr = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // DEFAULT and RIGHT styles and non-timing values are not abbreviated here. A null table is
        // skipped because the cell rectangle is read from it.
        if ((m_elideStyle != ElideStyle.DEFAULT) && (m_elideStyle != ElideStyle.RIGHT) && (value instanceof TimingObject) && (table != null))
        {
            String name = value.toString();
            String aname = HTableUtils.getAbbreviatedString(table, name, table.getCellRect(row, column, false), getBorder()
                    .getBorderInsets(gtabcr), m_elideStyle);

            // setValue is called only when abbreviation changed the text, so names that already
            // fit keep the text set by the base renderer.
            if (!aname.equals(name))
            {
                setValue(aname);
            }
        }

        return this;
    }

}
