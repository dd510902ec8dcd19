/*
 * Renders a table cell and, when built with a signal property, restyles it from what the design's
 * signal resolver reports for the row's object under that property. For the selectable at the row,
 * the resolver is asked whether the property is allowed, defaulted and restricted. decorateText
 * then marks the text and applyStyle sets the colour, and subclasses can override either hook.
 * Without a property the cell keeps the base icon rendering.
 */
package ui.dlg.signalprops;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;

import javax.swing.JTable;

import ui.data.Floorplan;
import ui.data.Selectable;
import ui.data.signal.SignalProperty;
import ui.data.signal.SignalResolver;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTreeTable;

/**
 * Table cell renderer that marks signal property values
 */
public abstract class BaseCellRenderer extends IconCellRenderer
{
    protected Floorplan design;
    /**
     * Null when the two-argument constructor is used, which turns off every property check in
     * getTableCellRendererComponent.
     */
    private ui.data.signal.SignalProperty termType;


    public BaseCellRenderer(AbstractSelectableTablePanel panel, Floorplan design, SignalProperty termType)
    {
        this(panel, design);
        this.termType = termType;
    }

    public BaseCellRenderer(AbstractSelectableTablePanel panel, Floorplan design)
    {
        super(panel);
        this.design = design;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column)
    {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        if (termType != null) {

            SignalResolver resolver = design.getNetlist().getSigTree();

            Selectable selectable = m_parent.getSelectableAt(row);
            boolean isAllowed = resolver.isAllowed(design, selectable, termType);
            boolean isDefaulted = resolver.isDefaulted(design, selectable, termType);
            boolean isRestricted = resolver.isRestricted(design, selectable, termType);
            // The default value is only looked up when the property is not defaulted; otherwise
            // null is passed on.
            Object defaultValue = !isDefaulted? resolver.getDefaultValue(design, selectable, termType): null;

            decorateText(isDefaulted, isRestricted, defaultValue);

            applyStyle(table, isSelected, isAllowed, isDefaulted, isCellUnderCursor(table, row, column));
        }

        return this;
    }

    /**
     * Appends an asterisk when the property is not restricted and Strings.isValid accepts the
     * current text; the defaulted flag and default value are not used here and are there for
     * overrides.
     */
    protected void decorateText(boolean isDefaulted, boolean isRestricted,
        Object defaultValue)
    {
        if (!isRestricted && Strings.isValid(getText())) {
            setText(getText() + "*");
        }
    }

    protected void applyStyle(JTable table, boolean selected, boolean isAllowed, boolean isDefaulted, boolean isCellUnderCursor)
    {
        this.clearStyleRanges();
        this.setIgnoreColorSettings(true);
        // A cell whose property is not allowed turns red whether or not it is selected; other
        // cells keep the table's selected or normal foreground.
        Color fg = isAllowed? cellForeground(table, selected): Color.red;
        this.setForeground(fg);
    }

    protected Color cellForeground(JTable table, boolean selected) {
        Color fg = selected? table.getSelectionForeground(): table.getForeground();
        return fg;
    }

    /**
     * Only ExtendedTable and HTreeTable report a hovered cell; any other table, or no hovered
     * cell, gives false. The point holds the column in x and the row in y.
     */
    private boolean isCellUnderCursor(JTable table, int row, int column) {
        boolean underCursor = false;

        Point pt = null;
        if (table instanceof ExtendedTable) {
            pt = ((ExtendedTable)table).getCellUnderCursor();
        }
        else if (table instanceof HTreeTable) {
            pt = ((HTreeTable)table).getCellUnderCursor();
        }

        if (pt!=null) {
            underCursor = (pt.x==column && pt.y==row);
        }

        return underCursor;
    }

}
