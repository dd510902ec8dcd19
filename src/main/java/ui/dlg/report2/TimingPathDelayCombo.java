package ui.dlg.report2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.timing.PathDelayType;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.swing.combobox.ComboItem;
import ui.utils.swing.combobox.HComboBox;

/**
 * A combo box of path delay types wrapped in ComboItems. Callers work with PathDelayType values
 * through getSelectedItem and setSelectedItem.
 */
public class TimingPathDelayCombo extends HComboBox
{

    private ComboItem minMaxItem;

    private static final String comboName = "TimingPathDelayCombo";

    private static final String tip = "Timing Path Delay";

    public TimingPathDelayCombo(Collection displayItems,
            PathDelayType defaultTiming)
    {
        super(comboName,
                PaResourceKeysTtoZ.TimingPathDelayComboBox_TIMING_PATH_DELAY);
        populateItems(displayItems, defaultTiming);
    }
    
    /**
     * This constructor preselects the given type from the full list of seven types, falling back
     * to MIN_MAX.
     */
    public TimingPathDelayCombo(PathDelayType defaultTiming){
        super(comboName,
            PaResourceKeysTtoZ.TimingPathDelayComboBox_TIMING_PATH_DELAY);
        Collection displayItems = new ArrayList();
        displayItems.add(PathDelayType.MIN);
        displayItems.add(PathDelayType.MIN_RISE);
        displayItems.add(PathDelayType.MIN_FALL);
        displayItems.add(PathDelayType.MAX);
        displayItems.add(PathDelayType.MAX_RISE);
        displayItems.add(PathDelayType.MAX_FALL);
        displayItems.add(PathDelayType.MIN_MAX);
        populateItems(displayItems, defaultTiming);
    }

    private void populateItems(Collection displayItems,
            PathDelayType defaultTiming)
    {
        for (Iterator it = displayItems.iterator(); it.hasNext();)
        {
            PathDelayType type = (PathDelayType) it.next();
            ComboItem item = new ComboItem(type);
            // The item is remembered so that setComboEnabled can enable, disable or select it
            // later. It stays null if MIN_MAX is not among the items.
            if (type == PathDelayType.MIN_MAX)
                minMaxItem = item;
            addItem(item);
        }
        // If defaultTiming is not in the list, the selection falls back to the MIN_MAX item.
        ComboItem defaultItem = minMaxItem;
        for (int i = 0; i < getItemCount(); i++)
        {
            ComboItem item = (ComboItem) getItemAt(i);
            if (item.getObject() == defaultTiming)
            {
                defaultItem = item;
                break;
            }
        }
        setSelectedItem(defaultItem);
    }
    
    /**
     * Sets whether the min-max item is enabled. When it is disabled and no
     * item or the min-max item is selected, the max item is selected instead.
     * 
     * @param enabled
     *            true to enable the min-max item; false to disable it
     */
    public void setComboEnabled(boolean enabled)
    {
        // Enabling restores MIN_MAX only when nothing is selected, so an existing choice is kept.
        if (enabled)
        {
            if (getSelectedTiming() == null)
            {
                setSelectedItem(minMaxItem);
            }
        }
        else
        {
            PathDelayType delayType = getSelectedTiming();
            if (delayType == null
                    || delayType == PathDelayType.MIN_MAX)
            {
                // force a change
                setSelectedItem(PathDelayType.MAX);
            }
        }

        // This throws a NullPointerException if the items held no MIN_MAX.
        minMaxItem.setEnabled(enabled);
    }

    /**
     * Returns the selected timing type.
     * 
     * @return the selected timing type
     */
    public PathDelayType getSelectedTiming()
    {
        ComboItem item = (ComboItem) super.getSelectedItem();
        return (item != null ? (PathDelayType) item.getObject() : null);
    }

    /**
     * Sets the selected timing type.
     * @param item a combo item or a timing type
     */
    @Override
    public void setSelectedItem(Object item)
    {
        // The argument may be a ComboItem or a PathDelayType. Any other value, or a type that is
        // not in the list, leaves the selection unchanged.
        ComboItem timingItem = null;

        if (item instanceof ComboItem)
        {
            timingItem = (ComboItem) item;
        }
        else if (item instanceof PathDelayType)
        {
            PathDelayType type = (PathDelayType) item;
            int sz = getItemCount();
            for (int i = 0; i < sz; i++)
            {
                ComboItem tItem = (ComboItem) getItemAt(i);
                if (type == tItem.getObject())
                {
                    timingItem = tItem;
                    break;
                }
            }
        }

        if (timingItem != null)
            super.setSelectedItem(timingItem);
    }

    /**
     * This returns the PathDelayType rather than the ComboItem, matching what setSelectedItem
     * accepts.
     */
    @Override
    public Object getSelectedItem()
    {
        return getSelectedTiming();
    }

}
