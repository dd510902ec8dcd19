package ui.dlg.byteplanner;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import ui.utils.jide.popup.PopupContainer;

/**
 * PopupMenuListener that runs the cleanup of the popup container when the
 * popup is hidden or canceled
 *
 */
class CleanupPopupListener
        implements PopupMenuListener
{
    /**
     * cleanup must tolerate being called more than once, since both hide and cancel invoke it.
     */
    final PopupContainer cleaner;
    final WarningsPopupAction owner;

    CleanupPopupListener(WarningsPopupAction owner, PopupContainer cleaner)
    {
        this.owner = owner;
        this.cleaner = cleaner;
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e)
    {
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
    {
        // On a cancel, Swing fires popupMenuCanceled and then this method, so cleanup runs twice.
        cleaner.cleanup();
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e)
    {
        cleaner.cleanup();
    }
}
