package ui.dlg.byteplanner;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A PopupMenuListener for the drop-down list of the editor.
 *
 */
class EditorPopupListener
        implements PopupMenuListener
{
    final PortsCellEditor editor;

    /**
     * Constructor for the popup listener
     * @param editor The editor to receive the events
     */
    EditorPopupListener(PortsCellEditor editor)
    {
        this.editor = editor;
    }

    /**
     * This method is called when the popup is displayed <br>
     * There is no code when this event occurs
     * @param e The PopupMenuEvent (ignored)
     */
    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e)
    {
    }

    /**
     * This method is called when the editor component should no longer
     * be displayed<br>
     * The event occurs when the user selects a port or presses the Escape
     * key.  Calling the cancelCellEditing method allows the editor to be closed
     * when the user presses the Escape key.
     * @param e The PopupMenuEvent (ignored)
     */
    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
    {
        // Escape fires popupMenuCanceled and then this method, so handling the close here is
        // enough to end the edit. It runs on every close.
        editor.cancelCellEditing();
    }

    /**
     * This method is called when the popup list is canceled <br>
     * There is no code when this event occurs
     * @param e The PopupMenuEvent (ignored)
     */
    @Override
    public void popupMenuCanceled(PopupMenuEvent e)
    {
    }
}
