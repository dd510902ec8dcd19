/*
 * Selection filter that accepts an item by its runtime class, namely timing paths, floorplan items
 * or selection groups, and rejects every other item.
 */
package ui.data;

import ui.data.timing.TimingPath;
import ui.views.SelectableFilter;
import ui.views.floorplan.FloorplanItem;
import ui.views.schematic.SelectionGroup;

/**
 * Filter allowing timing paths, floorplan items and selection groups
 */
class TimingFloorplanOrViewFilter implements SelectableFilter
{
    @Override
    public boolean accepts(Selectable s)
    {
        return (s instanceof TimingPath 
                || s instanceof FloorplanItem
                || s instanceof SelectionGroup);
    }
}
