/*
 * A tree filter under which a leaf ItemTreeRow counts as filtered when the slack in its property 5
 * is zero or positive. Group rows and any other objects always count as filtered.
 */
package ui.views.timing.items;

import com.jidesoft.filter.AbstractFilter;

class NonGroupSlackFilter extends AbstractFilter
{
    @Override
    public boolean isValueFiltered(Object obj)
    {
        if((obj instanceof ItemTreeRow) && !(obj instanceof GroupRow))
        {
            ItemTreeRow row = (ItemTreeRow)obj;
            // Every leaf row must carry a non-null Float in property 5, or this line throws.
            Float slack = (Float)row.getItem().getPropertyValue(5);
            return slack.floatValue() >= 0.0F;
        } else
        {
            // Group rows stay visible only through the model's keep-parent setting, that is, when
            // some leaf below them passes the filter.
            return true;
        }
    }

    final FilteredTimingTreeModel owner;

    NonGroupSlackFilter(FilteredTimingTreeModel model)
    {
        super();
        owner = model;
    }
}
