/*
 * Decides for a JIDE filter whether a value is filtered out. Component values go to
 * FilterHost.searchComponents together with a FilterCallbackImpl and the QuickFilterField, and its
 * result is returned as a Boolean; any other value is tested against the field's current search
 * text.
 */
package ui.utils.filterpanel;

import com.jidesoft.filter.AbstractFilter;
import com.jidesoft.grid.QuickFilterField;

import java.awt.Component;

public class ComponentFilter extends AbstractFilter
{
    public ComponentFilter(QuickFilterField filterField)
    {
        this.filterField = filterField;
    }

    private QuickFilterField filterField;

    @Override
    public boolean isValueFiltered(Object object)
    {
        if (object instanceof Component)
        {
            FilterCallback callback = new FilterCallbackImpl(this);
            // The cast expects searchComponents to hand back a Boolean, the return type
            // FilterCallbackImpl declares; any other result type would throw ClassCastException.
            return ((Boolean) FilterHost.searchComponents((Component) object, callback, filterField)).booleanValue();
        }
        else
        {
            // other values are matched against the search text of the QuickFilterField
            return !filterField.matches(object, filterField.getSearchingText());
        }
    }
}
