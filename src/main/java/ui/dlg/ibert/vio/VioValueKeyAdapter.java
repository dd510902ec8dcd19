/*
 * Key handler for VioValueEditor's value field: releasing Enter clicks the OK button, releasing
 * Escape clicks Cancel, and other keys go to KeyAdapter, whose keyReleased does nothing.
 */
package ui.dlg.ibert.vio;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 *
* Custom key adapter for the {@link VioValueEditor}.
 */
class VioValueKeyAdapter
        extends KeyAdapter
{
    VioValueKeyAdapter( final VioValueEditor owner )
    { this.owner = owner; }

    @Override
    @SuppressWarnings( "EnhancedSwitchMigration" )
    public void keyReleased( final KeyEvent e )
    {
        // The action happens on key release, not on key press.
        switch ( e.getKeyCode() )
        {
            case KeyEvent.VK_ENTER: this.owner.getOkButton().doClick();     break;
            case KeyEvent.VK_ESCAPE: this.owner.getCancelButton().doClick();   break;
            default: super.keyReleased( e );
        }
    }

    /** Panel that owns this adapter. */
    final VioValueEditor owner;
}
