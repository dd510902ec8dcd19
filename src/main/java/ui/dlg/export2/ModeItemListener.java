package ui.dlg.export2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Refreshes the parameters of the PblockPlacerDialog when an item is selected
 */

class ModeItemListener implements ItemListener 
{

    ModeItemListener(PblockPlacerDialog dialog)
    {
        owner =dialog;
    }
    
    @Override
    public void itemStateChanged(ItemEvent e)
    {
        // A selection change also fires DESELECTED for the old item. Filtering on SELECTED makes
        // the refresh run once per change.
        if (e.getStateChange() == ItemEvent.SELECTED)
        {
            owner.refreshParams();
        }
    }
    
    final PblockPlacerDialog owner;
}
