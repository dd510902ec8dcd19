package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.fed.util.FedUtils;

/**
 * Listener that toggles the view state of the active project tab.
 */

class ActiveTabToggleListener
  implements ActionListener {
  final MainMenuMgr menuMgr;

  ActiveTabToggleListener(MainMenuMgr menuMgr) {
    this.menuMgr = menuMgr;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The current routing state is read and negated, so each action flips it for the active tab;
    // the tab is fetched twice, once per argument.
    FedUtils.updateRoutingForView(
        !FedUtils.isRoutingResourcesVisible(menuMgr.getActiveProjectTab()),
        menuMgr.getActiveProjectTab());
  }
}
