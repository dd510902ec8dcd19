/*
 * Key listener attached to a FileBrowseField in its constructor; it keeps a reference to that
 * field and tests key presses for the Enter key, while key release and typed events run no code.
 */
package ui.data.coregen.editor;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 *         <p/>
 *         Listens for Keystrokes from the FileBrowseField Widget
 */
class FileBrowseKeyListener implements KeyListener
{
    final FileBrowseField myWidget;

    FileBrowseKeyListener(FileBrowseField fileBrowseField)
    {
        this.myWidget = fileBrowseField;
    }

    @Override
    public void keyPressed(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
        }

    }

    @Override
    public void keyReleased(KeyEvent e)
    {
    }

    @Override
    public void keyTyped(KeyEvent e)
    {
    }
}
