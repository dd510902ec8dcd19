/*
 * Shortcut target that, after the base class handles a shortcut change, passes the changed command
 * to CustomCommandsMgr.
 */
package ui;

import com.jidesoft.shortcut.ShortcutEvent;

import ui.frmwork.shortcut.ShortcutTarget2;

import javax.swing.JComponent;

/**
 * Listener for shortcut changes.
 */
class ShortcutUpdater extends ShortcutTarget2 {

    final MainWinMenuMgr menuMgr;

    ShortcutUpdater(final MainWinMenuMgr mgr,
                    final String parent,
                    final String menuID,
                    final JComponent action) {

        super(parent, menuID, action);
        this.menuMgr = mgr;
        }

    @Override
    public void shortcutChanged(final ShortcutEvent event) {
        // The superclass update runs first, so the delegates are refreshed after this binding has
        // already changed.
        super.shortcutChanged(event);
        // Keep the shortcuts of delegating custom commands in sync.
        CustomCommandsMgr.updateDelegateShortcuts(event.getCommand());
        }
}
