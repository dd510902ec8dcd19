package ui.dlg.designs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.dlg.common.SelectionListener;

/**
 * Tells the listener about each key release with a null selection; the stored panel is never read
 * here.
 */
class KeyReleaseAdapter extends KeyAdapter
{
    /** 
     * Save the reference to the parent
     * so we can access any useful fields/methods. 
     */
    RtlOptionsPanel panel;

    /** 
     * Target of the action
     */
    SelectionListener target;

    /**
     * Ctor
     * @param source parent
     * @param target target of the action
     */
    KeyReleaseAdapter(RtlOptionsPanel source, SelectionListener target)
    {
        panel = source;

        this.target = target;
    }

    @Override
    public void keyReleased(KeyEvent e) 
    {
        // The argument is null because a typed name has no selected object.
        target.onAfterSelect(null) ;
    }
}
