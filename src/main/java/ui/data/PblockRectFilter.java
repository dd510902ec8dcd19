package ui.data;

import ui.views.SelectableFilter;

/**
 * Allow only pblock rects to be selected
 */
class PblockRectFilter  implements SelectableFilter
{
    @Override
    public boolean accepts(Selectable s) 
    {
        // Kinds are compared by identity, so only the PBLOCK_RECT constant itself passes.
        return s.getKind() == ObjectType.PBLOCK_RECT;
    }
}
