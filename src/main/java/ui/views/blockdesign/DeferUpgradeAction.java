/*
 * Banner action that is always enabled and, when triggered, asks its block design window to defer
 * the upgrade.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import ui.views.BannerAction;

class DeferUpgradeAction extends BannerAction {
  final BlockDesignWindow window;

  @Override
  public boolean isEnabled() {
    return true;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    window.deferUpgrade();
  }

  DeferUpgradeAction(BlockDesignWindow window) {
    this.window = window;
  }
}
