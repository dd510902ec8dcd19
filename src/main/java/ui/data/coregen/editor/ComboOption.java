package ui.data.coregen.editor;

import ui.customizerjni.StringPair;
import ui.utils.swing.combobox.ComboItem;

/**
 *         <p/>
 *         <p/>
 *         This wraps the Combo Box Option Vector Item
 */
public class ComboOption extends ComboItem
{

    StringPair item;

    public ComboOption(StringPair paramItem)
    {
        // The second element of the pair is the display text; the whole pair is kept so callers
        // can read the first element.
        super(paramItem.getSecond());
        this.item = paramItem;
    }

    /**
     * The text for each Combo Box Item
     *
     * @return String text
     */
    @Override
    public String toString()
    {
        return item.getSecond();
    }

    public StringPair getParamItem()
    {
        return item;
    }
}
