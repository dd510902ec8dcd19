package ui.utils.swing.combobox;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import ui.frmwork.resource.HResource;

/**
 * ******************************************
 *
 * a combo box whose items can be enabled or disabled
 *
 * ******************************************
 */
public class ItemEnablingComboBox extends HComboBox {

    public ItemEnablingComboBox(String name, ComboItem[] values, HResource str) {
        super(name, values, str);
    }

    public ItemEnablingComboBox(String name, HResource str) {
        super(name, str);
    }

    public ItemEnablingComboBox(HResource str) {
        super(str);
    }

    public ItemEnablingComboBox(String name, String[] values, HResource str) {
        this(name, str);

        for (String one : values) {
            addItemEnabled(one, true);
        }
    }

    public ItemEnablingComboBox(String name, String[] values, boolean[] enabled,
            HResource str) {
        this(name, str);

        // Each value needs an enabled flag; with assertions off, a shorter array throws on
        // indexing instead.
        assert values.length <= enabled.length;

        int i = 0;
        for (String one : values) {
            addItemEnabled(one, enabled[i++]);
        }
    }

    /**
     * Adds an item to the item list. The position is at the end of the list.
     * An object that is not a <code>ComboItem</code> is wrapped in an enabled one.
     *
     * @param anObject
     *            the Object to add to the list
     */
    @Override
    public void addItem(Object anObject) {
        // Every item in the model is a ComboItem; getItemAt and the other lookups cast to it.
        if (anObject instanceof ComboItem) {
            super.addItem(anObject);
        } else {
            super.addItem(new ComboItem(anObject, true));
        }
    }

    /**
     * Add the item with the enabled state
     */
    public void addItemEnabled(Object anObject, boolean enable) {
        if (anObject instanceof ComboItem) {
            ComboItem item = (ComboItem) anObject;
            // An existing ComboItem is modified in place, so its enabled state changes for any
            // other holder too.
            item.setEnabled(enable);
            super.addItem(item);
        } else {
            super.addItem(new ComboItem(anObject, enable));
        }
    }

    /**
     * Inserts an item into the item list at a given index. An object that is
     * not a <code>ComboItem</code> is wrapped in an enabled one.
     *
     * @param anObject
     *            the object to add to the list
     * @param index
     *            an integer specifying a position in the list, 0 for the first
     */
    @Override
    public void insertItemAt(Object anObject, int index) {
        if (anObject instanceof ComboItem) {
            super.insertItemAt(anObject, index);
        } else {
            super.insertItemAt(new ComboItem(anObject, true), index);
        }
    }

    /**
     * Removes an item from the item list. An object that is not a
     * <code>ComboItem</code> removes the item that equals it, if any.
     *
     * @param anObject
     *            the object to remove from the list
     */
    @Override
    public void removeItem(Object anObject) {
        if (anObject instanceof ComboItem) {
            super.removeItem(anObject);
        } else {
            // Plain values are matched through ComboItem.equals; a missing value is ignored.
            ComboItem item = findItem(anObject);
            if (item != null) {
                super.removeItem(item);
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////
    //-------------------enabled or disabled items
    //////////////////////////////////////////////////////////////////////////

    /**
     * Get the {@link ComboItem} that equals the specified value in the ComboBox.
     *
     * @return the combo item, or null if not found
     */
    public ComboItem findItem(Object value) {
        // search for the item
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            ComboItem one = getComboItem(i);
            // Relies on ComboItem.equals accepting the wrapped value as well as another ComboItem.
            if (one.equals(value)) {
                return one;
            }
        }
        // done
        return null;
    }

    /**
     * Get the index of the item that equals the specified object in the ComboBox.
     *
     * @param object the object
     * @return the item's index, such as 0,1,2.... and etc, or -1 if do not find
     * it.
     */
    public int indexOfObject(Object object) {
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            if (getComboItem(i).equals(object)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Is the ComboBox contains the specified item.
     *
     * @param object the object
     * @return <code>true</code> if contains this item, or <code>false</code> if
     * not.
     */
    @Override
    public boolean containsItem(Object object) {
        return indexOfObject(object) >= 0;
    }

    /**
     * Get all items.
     */
    public Collection getAllItems() {
        int count = getItemCount();
        // A LinkedHashSet keeps model order and drops items that are equal.
        Set<ComboItem> items = new LinkedHashSet<ComboItem>(count);
        for (int index = 0; index < count; index++) {
            ComboItem one = getComboItem(index);
            items.add(one);
        }
        return items;
    }

    /**
     * Get the {@link ComboItem} at the specified index.
     */
    public ComboItem getComboItem(int index) {
        return (ComboItem) super.getItemAt(index);
    }

    /**
     * Unwraps the ComboItem so callers see the value they added; null for a null entry.
     */
    @Override
    public Object getItemAt(int index) {
        ComboItem obj = (ComboItem) super.getItemAt(index);
        if (obj != null) {
            return obj.getObject();
        }

        return null;
    }

    /**
     * Returns the currently selected item.
     */
    public ComboItem getSelectedComboItem() {
        return (ComboItem) super.getSelectedItem();
    }

    /**
     * Returns the currently selected item.
     */
    @Override
    public Object getSelectedItem() {
        ComboItem obj = getSelectedComboItem();
        if (obj != null) {
            return obj.getObject();
        }

        return null;
    }

    /**
     * Selects the specified object from the combo box. It's the same behavior
     * as setSelectedIndex(), except it's specified asa object rather than an
     * integer index.
     *
     * @param anObject any java object
     */
    @Override
    public void setSelectedItem(Object anObject) {
        ComboItem item = null;

        // An unknown value leaves the selection unchanged instead of clearing it.
        if (anObject instanceof ComboItem) {
            item = (ComboItem) anObject;
        } else {
            item = findItem(anObject);
        }

        if (item != null) {
            super.setSelectedItem(item);
        }
    }

    /**
     * Set the specifed object as the currently selected item, and enable it.
     */
    public void selectItemEnabled(Object object) {
        ComboItem item = findItem(object);
        if (item == null) {
            return;
        }
        item.setEnabled(true);
        // Enables before selecting so a disabled item can be chosen.
        super.setSelectedItem(item);
    }

    /**
     * Set the item at the specifed index as the currently selected item, and
     * enable it.
     */
    public void selectItemAtEnabled(int index) {
        ComboItem item = getComboItem(index);
        if (item == null) {
            return;
        }
        item.setEnabled(true);
        super.setSelectedItem(item);
    }

    /**
     * Enable all items.
     */
    public void enableAllItems() {
        int count = getItemCount();
        for (int index = 0; index < count; index++) {
            ComboItem one = getComboItem(index);
            one.setEnabled(true);
        }
    }

    /**
     * Enable only the selected item, and disable other items.
     */
    public void enableOnlySelectedItem() {
        ComboItem seledcted = getSelectedComboItem();
        int count = getItemCount();
        for (int index = 0; index < count; index++) {
            ComboItem one = getComboItem(index);
            // Identity comparison: only the selected ComboItem instance stays enabled; with no
            // selection all are disabled.
            one.setEnabled(one == seledcted);
        }
    }

}
