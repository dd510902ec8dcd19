/*
 * Drives the Switch to Defaults toolbar button: after the user confirms, it queues
 * resetConfiguration on the event queue. It passes the button set through setButton, so the reset
 * can disable it while it runs.
 */
package ui.data.coregen.businterface;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.button.ResourceButton;

class SwitchToDefaultsAction extends AbstractAction {
  SwitchToDefaultsAction(MultiCoreCustomizeDialog dialog) {
    super();
    this.dialog = dialog;
    this.putValue("ActionCommandKey", "setDefaults");
    String shortDesc = "Switch to Default Configuration";
    this.putValue("ShortDescription", "Default");
    this.putValue("LongDescription", HResourceUtils.getDescription(ResourceStrings.CustomizeMultipleCoresDialog_SWITCH_TO_DEFAULT_CONFIGURATION));
    this.putValue("SwingLargeIconKey", HIcon.RELOAD.getIcon());
  }

  /**
   * Must be called before the action fires; with no button, resetConfiguration skips disabling and
   * re-enabling it.
   */
  public void setButton(ResourceButton button) {
    this.button = button;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    int val = MessageDialogs.showConfirm(this.dialog.getParent(), "This will reset the customization information to its defaults. Do you want to continue?", "Switch to Defaults", JOptionPane.YES_NO_OPTION);
    // 0 is JOptionPane.YES_OPTION; any other answer leaves the configuration unchanged.
    if (val == 0) {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          SwitchToDefaultsAction.this.dialog.resetConfiguration(button, true);
        }
      });
    }

  }

  ResourceButton button;
  final MultiCoreCustomizeDialog dialog;
}
