/*
 * Forwards each action event to the owner's commitValue; VioValueEditor registers it on its
 * number-base combo.
 */
package ui.dlg.ibert.vio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VioValueActionListener
        implements ActionListener
{
    VioValueActionListener( final VioValueEditor owner )
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed( final ActionEvent event )
    {
        this.owner.commitValue();
    }

    /** Calling panel for this event. */
    final VioValueEditor owner;
}
