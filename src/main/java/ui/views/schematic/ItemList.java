/*
 * Selectable group of type NONE that holds a copy of the given items; getItems returns the
 * internal list, not a copy.
 */
package ui.views.schematic;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.ObjectType;
import ui.data.common.SelectableGroup;

public class ItemList extends SelectableGroup
{
    ArrayList items = new ArrayList();

    public ItemList(Collection theItems)
    {
        super(ObjectType.NONE);

        items.addAll(theItems);
    }

    public Collection getItems()
    {
        return items;
    }
}
