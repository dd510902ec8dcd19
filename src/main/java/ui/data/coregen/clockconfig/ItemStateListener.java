/*
 * Listens to a MioItem radio editor and writes its selected state to the model on every item state
 * change.
 */
package ui.data.coregen.clockconfig;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemStateListener implements ItemListener
{
	final MioItem item;
    ItemStateListener(MioItem i)
    {
    	item = i;
    }
	@Override
	public void itemStateChanged(ItemEvent event) {
		item.writeSelection(item.editor.isSelected());
	}
	
	
}
