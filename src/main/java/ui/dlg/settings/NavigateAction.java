package ui.dlg.settings;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that navigates to a settings page
 */
class NavigateAction extends AbstractAction {
  /** The page navigation */
  final String navigatePath;
  /** The page name */
  final String pageLabel;
  /**
   * The page whose dialog does the navigation.
   */
  final SettingsPage navigator;

  /**
   * Creates an instance
   * 
   * @param navigator
   *          the settings page
   * @param navigatePath
   *          the page navigation
   * @param pageLabel
   *          the page name
   */
  NavigateAction(SettingsPage navigator, String navigatePath, String pageLabel) {
    this.navigator = navigator;
    this.navigatePath = navigatePath;
    this.pageLabel = pageLabel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Navigate to the page
    navigator.owner.selectPageInRoot(navigatePath + " > " + pageLabel, false);

  }
}
