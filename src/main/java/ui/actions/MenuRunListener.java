package ui.actions;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.frmwork.str.HSTRUtils;

/**
 * Records STR events for a SubMenu. The menu's menuSelected flag links a selection to the
 * deselection that follows it.
 */
class MenuRunListener implements MenuListener
{
    final Runnable r;
    final SubMenu hSubMenu;

    MenuRunListener(SubMenu hSubMenu, Runnable r)
    {
        this.hSubMenu = hSubMenu;
        this.r = r;
    }

    public void menuSelected(MenuEvent e)
    {
        // callback happens before actionPerformed is called for
        // selected menu-item. We run all STR stuff later by queuing
        // the call to end of event queue
        SwingUtilities.invokeLater(
                () -> {
                    // We differentiate between mouseRelease on another component
                    // e.g. tab-panel, and mouseExit followed by mouseRelease.
                    // The former happens on Menu-Exit we do not want to record menu-select
                    // event in case of former. menuDeselected is not fired for the former
                    hSubMenu.menuSelected = true;
                    // Runs inside the queued task, so the flag is already true when the STR event
                    // is processed.
                    HSTRUtils.processSTREvent(this.r , false);
                }
        );

    }

    public void menuDeselected(MenuEvent e)
    {
        // fires on menu close but also
        // on every menu-item that had a sub-menu
        if (!hSubMenu.menuSelected)
        {
            // Menu was aborted when mouse moved off to another component
            // or application.
            // There is still a mouse-exit, followed by a mouseRelease, which
            // will trigger EDT to fire the call to menuSelected,
            // which we now prevent.
            return;
        }
        // Cleared before the parent check, so one selection produces at most one recorded
        // deselection.
        hSubMenu.menuSelected = false;
        if (!(hSubMenu.getParent() instanceof JPopupMenu))
            // For nested menus, deselect event is fired
            // for each intermediate menu-items that had
            // sub-menus
            // We only record the last deselection
            r.run();
    }

    /**
     * Cancel records nothing and leaves menuSelected unchanged.
     */
    public void menuCanceled(MenuEvent e)
    {
    }
}
