/*
 * Key listener that treats every key release as an edit: it enables the owner view's buttons and
 * marks the view modified.
 */
package ui.views.packager;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyChangeListener
    extends KeyAdapter
{
    final InterfaceDefinitionView owner;

    KeyChangeListener(final InterfaceDefinitionView interfaceDefinitionView)
    {
        super();
        owner = interfaceDefinitionView;
    }


    /**
     * Invoked when a key has been released.
     */
    @Override
    public void keyReleased(KeyEvent e)
    {
        super.keyReleased(e);
        owner.setButtonsEnabled(true);
        owner.modified = true;
    }

}
