/*
 * A menu action that reloads the panel's current run with the run's own strategy handle. It goes
 * through the popup menu's owner, which StrategyPopupMenu sets to the same panel it passes in
 * here.
 */
package ui.dlg.strategy.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshStrategyListener implements ActionListener {

    final StrategyOptionsPanel owner;
    final StrategyPopupMenu menu;

    RefreshStrategyListener(StrategyPopupMenu menu, StrategyOptionsPanel owner) {
        super();
        this.menu = menu;
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        menu.owner.loadRunAndRefresh(menu.owner.projectTab, menu.owner.run,
                menu.owner.run.getStrategyHandle());
    }
}
