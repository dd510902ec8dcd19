/*
 * Copies a value chosen in the editor panel into the owning combo. It selects the new value and
 * then fires a DESELECTED event for the old item followed by a SELECTED event for the new one, so
 * item listeners see an ordinary selection change.
 */
package ui.dlg.ibert.vio;

import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Property listener for instances of the value editor panel.
 */
class VioComboValueListener
        implements PropertyChangeListener
{
    VioComboValueListener( final VioComboPopup owner )
    {
        this.owner = owner;
    }

    @Override
    public void propertyChange( final PropertyChangeEvent event )
    {
        // The old item must be read before setSelectedItem replaces it, or the DESELECTED event
        // would carry the new value.
        final Object oldItem = this.owner.getSelectedItem();
        this.owner.setSelectedItem( event.getNewValue(), false );
        this.owner.fireItemStateChanged( new ItemEvent( this.owner,
                                                        ItemEvent.ITEM_STATE_CHANGED,
                                                        oldItem,
                                                        ItemEvent.DESELECTED ) );
        this.owner.fireItemStateChanged( new ItemEvent( this.owner,
                                                        ItemEvent.ITEM_STATE_CHANGED,
                                                        event.getNewValue(),
                                                        ItemEvent.SELECTED ) );
    }

    final VioComboPopup owner;
}
