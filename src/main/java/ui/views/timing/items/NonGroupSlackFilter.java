package ui.views.timing.items;

import com.jidesoft.filter.AbstractFilter;

class NonGroupSlackFilter extends AbstractFilter
{
    @Override
    public boolean isValueFiltered(Object obj)
    {
        if((obj instanceof ItemTreeRow) && !(obj instanceof GroupRow))
        {
            ItemTreeRow itemtreerow = (ItemTreeRow)obj;
            Float float1 = (Float)itemtreerow.getItem().getPropertyValue(5);
            // Leaf rows with zero or positive slack are hidden; group rows are never hidden here.
            // A leaf with no slack value throws.
            return float1.floatValue() >= 0.0F;
        } else
        {
            return true;
        }
    }

    final FilteredTimingTreeModel owner;

    NonGroupSlackFilter(FilteredTimingTreeModel filteredtimingtreemodel1)
    {
        super();
        owner = filteredtimingtreemodel1;
    }
}
