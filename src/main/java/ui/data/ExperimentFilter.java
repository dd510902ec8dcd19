package ui.data;

import ui.views.SelectableFilter;

/**
 * Filter allowing only EXP_RUN or EXP_NODE to be selected
 */

class ExperimentFilter implements SelectableFilter
{
    @Override
    public boolean accepts(Selectable s) 
    {
        // Both runs and their nodes pass; every other kind is rejected.
        return (s.getKind() == ObjectType.EXP_RUN ||
                s.getKind() == ObjectType.EXP_NODE);
    }
}
