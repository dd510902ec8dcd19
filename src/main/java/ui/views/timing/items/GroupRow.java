package ui.views.timing.items;

import ui.views.timing.table.model.TimingPathItem;

public class GroupRow extends ItemTreeRow
{

    public GroupRow(TimingPathItem item, TimingItemTreeTableModel treeModel)
    {
        super(item, treeModel);
    }

    public TimingPathItem getNodeData()
    {
        return (TimingPathItem)getItem();
    }

    @Override
    public boolean isSectionRow()
    {
        return true;
    }

    @Override
    public int getColumnSpan()
    {
        // A group row spans every column so its label fills the whole row.
        return m_model.getColumnCount();
    }

    @Override
    public java.lang.String getName(boolean showCount)
    {
        TimingPathItem pathItem = (TimingPathItem)item;
        if(showCount)
        {
            // The displayed name embeds the child count, so the count is refreshed from direct
            // children before formatting; showCount false gives the bare name used for lookups.
            pathItem.setCount(getChildrenCount());
            return pathItem.toString();
        } else
        {
            return pathItem.getName();
        }
    }
}
