package ui.data;

import ui.data.timing.TimingPath;
import ui.views.SelectableFilter;
import ui.views.floorplan.FloorplanItem;

/**
 * Filter allowing both timing paths and floorplan items
 */
class TimingOrFloorplanFilter implements SelectableFilter
{
    @Override
    public boolean accepts(Selectable s)
    {
        // Decided by Java type rather than by getKind, so subclasses pass too.
        return (s instanceof TimingPath || s instanceof FloorplanItem);
    }
}
