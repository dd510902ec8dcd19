package ui.dlg.interfacechooser.model;

import java.util.ArrayList;

import javax.swing.AbstractListModel;

import ui.data.coregen.UserParameter;
import ui.dlg.definition.base.ListEntry;

/*
 * A Swing ListModel for the list entries
 */
public class PortEntryListModel extends AbstractListModel
{
    private final ArrayList entries = new ArrayList();
    
    /**
     * The number of elements in the list.
     * 
     * @return The number of elements in the list.
     */
    public int getSize()
    {
        return entries.size();
    }
    
    /**
     * Method which clears the current list.
     */
    public void clear()
    {
        int size = entries.size();
        entries.clear();
        if (size > 0) fireIntervalRemoved(this, 0, size - 1);
    }
    
    /**
     * Method that removes an entry at a particular index
     * 
     * @param index The index position of the entry to be removed
     * @return List entry that was removed. 
     */
    public ListEntry removeEntry(int index)
    {
        //If invalid index is in the list,
        if (!isValidIndex(index)) return null;
        
        // Listeners are told about the removal before the entry is actually removed.
        fireIntervalRemoved(this, index, index);
        
        return (ListEntry)entries.remove(index);
    }
    
    /**
     * Method that adds an entry to the list
     * 
     * @param element The element to be added.
     */
    public void addElement(Object element)
    {
        //If element is of type UserParameter it will be wrapped in a new entry and added.
        if (element instanceof UserParameter)
            entries.add(new ListEntry((UserParameter)element,false));
        
        //If element is of type ListEntry it will be added.
        if (element instanceof ListEntry)
            entries.add((ListEntry)element);
        
        //update list size
        int lastIndex = getSize()-1;
        
        fireIntervalAdded(this, lastIndex, lastIndex);
    }
    
    /**
     * Method that returns the index of a given list entry.
     * 
     * @param element the entry to find the index of
     * @return the index of the element if found, -1 otherwise.
     */
    public int indexOfEntry(ListEntry element)
    {
        return entries.indexOf(element);
    }
    
    /**
     * Return a list entry at a particular index position
     * @param index the index position of the list entry to return.
     * @return the list entry at the index. 
     */
    public ListEntry getEntry(int index)
    {
        if(isValidIndex(index))
            return (ListEntry)entries.get(index);
        
        return null;
    }
    
    /**
     * Method to determine if a particular index is a valid position
     * in the entries ArrayList
     * 
     * @param index the index position in the ArrayList
     * @return boolean true if the index is valid false otherwise.
     */
    private boolean isValidIndex(int index)
    {
        return ((index >= 0) && (index < getSize()));
    }
    
    /**
     * Method which returns the element at a particular index position 
     * @param index the position of the element which is to be returned.
     * @return the element at position index, null if index <0 or >size-1
     */
    public Object getElementAt(int index)
    {
        if (!isValidIndex(index)) return null;
        return entries.get(index);
    }
    
    /**
     * Method to swap the order of two list entries
     * 
     * @param entry1 the first entry
     * @param entry2 the second entry
     */
    private void swapOrder(ListEntry entry1, ListEntry entry2)
    {
        // Only the entries' order values are exchanged; their positions in the list stay as they
        // are.
        int originalOrder = entry1.getOrder();
        entry1.setOrder(entry2.getOrder());
        entry2.setOrder(originalOrder);
    }
    
    /**
     * Methods which swaps the order of two entries in the list
     * 
     * @param index1 the position of the first entry
     * @param index2 the position of the second entry
     */
    public void swapEntries(int index1, int index2)
    {
        if (!isValidIndex(index2) || !isValidIndex(index1)) return;
        
        swapOrder((ListEntry)entries.get(index1),(ListEntry)entries.get(index2));
        
        // Passing index1 greater than index2 is accepted; listeners receive the range as given.
        this.fireContentsChanged(this, index1, index2);
    }
    
    public boolean isGroupEntry(int index)
    {
        if (!isValidIndex(index)) return false;
        
        ListEntry linkEntry = (ListEntry) entries.get(index);
        // Throws if the entry's ID is null.
        return linkEntry.getID().contentEquals("GROUP");
    }
    
    

}
