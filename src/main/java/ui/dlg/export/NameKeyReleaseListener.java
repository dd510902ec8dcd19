package ui.dlg.export;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

/**
 * adapter class that listen to key release event set a flag so that it does not
 * auto update project name.
 */
class NameKeyReleaseListener extends KeyAdapter
{
    final ProjectNameChooser owner;

    NameKeyReleaseListener(ProjectNameChooser owner)
    {
        this.owner = owner;
    }
    public void keyReleased(KeyEvent ke)
    {
        // Any key release, including navigation keys, marks the name as edited and stops automatic
        // name suggestions.
        owner.nameEdited = true;

        // Deferred so the label reads the field after the key has changed it.
        SwingUtilities.invokeLater(
            ()->
            {
                owner.updateCreatedPath();
            });
    }
}
