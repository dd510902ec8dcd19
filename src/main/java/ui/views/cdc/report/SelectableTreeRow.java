package ui.views.cdc.report;

import ui.data.Selectable;
import ui.data.timing.TimingItem;
import ui.utils.jide.table.HTreeTableRow;

//------------------------------------------------------------------------------
// Description: Representation of a row of data in the tree table
//                  where the data comes from a timing item.
//------------------------------------------------------------------------------
public class SelectableTreeRow
extends
    HTreeTableRow
{
    // The timing obj backing this row. this is the object from which the data
    // is collected to present in the row.
    protected TimingItem timingItem;

    /**
     * The row's model must be a PathTreeTableModel; getRowValueAt casts to it.
     */
    public SelectableTreeRow(TimingItem timingItem, PathTreeTableModel model)
    {
        super(model);
        setTimingItem(timingItem);
    }

    /**************************************************************************/
    /* Getters & Setters */
    /**************************************************************************/

    public TimingItem getTimingItem()
    {
        return timingItem;
    }
    public void setTimingItem (TimingItem timingItem)
    {
        this.timingItem = timingItem;
    }
    public boolean isTimingSummary()
    {
        TimingItem si = getTimingItem();
        return (si != null && !si.isBasicType());
    }

    /**************************************************************************/
    /* Row format information */
    /**************************************************************************/

    public boolean isSummaryRow()
    {
        return false;
    }
    public int getColumnSpan()
    {
        // -1 is returned for every row of this class.
        return -1;
    }

    /**************************************************************************/
    /* Interface Methods */
    /**************************************************************************/

    @Override
    public Selectable getSelectable()
    {
        return timingItem;
    }
    @Override
    public Object getValueAt(int col)
    {
         Object v = getRowValueAt(col);
         if (v != null)
             return v;
         else
         {
             // A missing value in a String column reads as an empty string rather than null; other
             // column types still get null.
             if (m_model != null && m_model.getColumnClass(col).equals(String.class))
                 return "";
         }
         return null;
    }
    @Override
    public Object getRowValueAt(int column)
    {
        PathTreeTableModel m = (PathTreeTableModel)m_model;
        // The incoming index is a view column and is translated to the model column before the
        // checks below.
        column = m.toModelColumn(column);

        if (column == 1)
            return this;

        if (isHeaderOnly())
            return null;

        // columns 15 and 16 are read through the timing property accessor
        if (column != 15 && column != 16)
            return getTimingItem().getPropertyValue(column);

        return getTimingItem().getValue(column, false);
    }
    public String getName (boolean useShortForm)
    {
        // The useShortForm flag is not read; the item's toString is always used.
        return timingItem==null?null:timingItem.toString();
    }
}
