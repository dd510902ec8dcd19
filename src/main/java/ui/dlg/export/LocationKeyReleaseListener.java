package ui.dlg.export;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

/**
 * listener class that listens to key release events in the location field and then
 * updates the resulting project location label.
 */

class LocationKeyReleaseListener extends KeyAdapter
{
    final ProjectNameChooser owner;

    LocationKeyReleaseListener(ProjectNameChooser owner)
    {
        this.owner = owner;
    }

    public void keyReleased(KeyEvent ke)
    {
        // Deferred so the text field already holds the new character when the path is recomputed.
        SwingUtilities.invokeLater(
            ()->
            {
                owner.updateCreatedPath();
            });
    }
}
