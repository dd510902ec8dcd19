/*
 * A JIDE filter that reports a float slack value as filtered when it is zero or positive. With
 * filtering applied, only rows with negative slack stay visible.
 */
package ui.views.timing.failingpaths;

import com.jidesoft.filter.AbstractFilter;

class SlackFilter extends AbstractFilter
{
    @Override
    public boolean isValueFiltered(Object obj)
    {
        // Non-Float values fail here only when assertions are enabled; otherwise the cast below
        // throws.
        assert obj instanceof Float : "Slack should always be a float";
        return ((Float)obj).floatValue() >= 0.0F;
    }

    final FailingPathsFlatTableModel owner;

    SlackFilter(FailingPathsFlatTableModel model)
    {
        super();
        owner = model;
    }
}
