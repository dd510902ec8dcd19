/*
 * Calls the grid panel's reLayout after every key release in the component it listens to.
 */
package ui.dlg.common;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ReLayoutKeyAdapter extends KeyAdapter
{
    final GridPanel gridPanel;

    ReLayoutKeyAdapter(GridPanel gridPanel)
    {
        super();
        this.gridPanel = gridPanel;
    }

    public void keyReleased(KeyEvent e)
    {
        gridPanel.reLayout();
    }
}
