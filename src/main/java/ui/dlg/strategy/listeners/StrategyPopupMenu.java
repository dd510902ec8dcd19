/*
 * A popup menu for a StrategyOptionsPanel with two items, Save Strategy As and Refresh. Each
 * item's listener receives this menu and the panel, and works through the menu's owner.
 */
package ui.dlg.strategy.listeners;

import javax.swing.JPopupMenu;

import ui.actions.MenuItem;
import ui.icon.HIcon;
import ui.resource.PAResourceKey2;

class StrategyPopupMenu extends JPopupMenu {

    final StrategyOptionsPanel owner;

    StrategyPopupMenu(StrategyOptionsPanel d) {
        super();
        owner = d;
        // resource keys are static fields, read through a typed null reference
        MenuItem mi = new MenuItem("Save Strategy As...", HIcon.SAVE,
                ((PAResourceKey2) (null)).ProgramOptionsPanelImpl_SAVE_STRATEGY_AS);
        mi.addActionListener(new SaveStrategyAsListener(this, d));
        add(mi);
        mi = new MenuItem("Refresh",
                ((PAResourceKey2) (null)).ProgramOptionsPanelImpl_REFRESH);
        mi.addActionListener(new RefreshStrategyListener(this, d));
        add(mi);
    }
}
