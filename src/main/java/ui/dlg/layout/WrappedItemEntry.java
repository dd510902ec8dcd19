/*
 * Radio button labelled with an ItemWrapper's display string, the pair's second value, which keeps
 * the wrapper so getItem returns the underlying StringPair.
 */
package ui.dlg.layout;

import ui.frmwork.StringPair;
import ui.frmwork.resource.HResource;
import ui.utils.swing.radio.ResourceRadioButton;

public class WrappedItemEntry extends ResourceRadioButton
{
    ItemWrapper wrapper;
    public WrappedItemEntry(ItemWrapper w, HResource res)
    {
        super(w.toString(), res);
        wrapper = w;
    }

    public StringPair getItem()
    {
        return wrapper.getItem();
    }
}
