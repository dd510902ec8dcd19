/*
 * Forwards every key release in the name field to FloorplanPropPanel.onNameChanged, whichever key
 * was released.
 */
package ui.dlg.export2;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class NameKeyListener extends KeyAdapter
{
    final FloorplanPropPanel dialog;

    NameKeyListener(FloorplanPropPanel floorplanPropPanel)
    {
        dialog=floorplanPropPanel;
    }

    @Override
    public void keyReleased(KeyEvent e)
    {
        dialog.onNameChanged();
    }
}
