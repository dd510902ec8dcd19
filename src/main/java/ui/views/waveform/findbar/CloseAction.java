/*
 * Closes the find bar by asking its hosting search panel to hide it, then unregisters the bar's
 * shortcut targets so its find shortcuts stop responding.
 */
package ui.views.waveform.findbar;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.shortcut.HShortcutManager;

class CloseAction extends AbstractAction {
    final WaveformFindBar bar;

    CloseAction(WaveformFindBar bar) {
        this.bar = bar;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        bar.host.hideSearchBar();
        HShortcutManager.sharedInstance().unregisterShortcutTargets(bar);
    }
}
