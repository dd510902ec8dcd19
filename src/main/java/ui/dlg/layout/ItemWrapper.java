/*
 * Wraps a StringPair so that list widgets show its second string while getItem still returns the
 * whole pair.
 */
package ui.dlg.layout;

import ui.frmwork.StringPair;

public class ItemWrapper 
{
    StringPair item;
    public ItemWrapper(StringPair i)
    {
        item = i;
    }
    
    @Override
    public String toString()
    {
        return item.getSecond();
    }
    
    public StringPair getItem()
    {
        return item;
    }
}
