/*
 * Supplies fixed Boolean answers for the component search started by ComponentFilter: the declared
 * return type is Boolean, the default result is true, and applying it to a component gives false
 * whatever the component or string.
 */
package ui.utils.filterpanel;

import java.awt.Component;

class FilterCallbackImpl implements FilterCallback
{
    final ComponentFilter filter;

    FilterCallbackImpl(ComponentFilter componentFilter)
    {
        filter = componentFilter;
    }

    @Override
    public Class getReturnType()
    {
        return Boolean.class;
    }

    public Boolean neverMatches(Component component, String string)
    {
        return false;
    }

    public Boolean alwaysMatches()
    {
        return true;
    }

    @Override
    public Object getDefaultResult()
    {
        return alwaysMatches();
    }

    @Override
    public Object applyToComponent(Component component, String string)
    {
        return neverMatches(component, string);
    }
}
