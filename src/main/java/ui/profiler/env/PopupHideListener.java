/*
 * Closes the arguments popup when the configuration panel is clicked, which also writes its text
 * back into the field. It clears the reference, so a second click does nothing.
 */
package ui.profiler.env;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupHideListener extends MouseAdapter {

  final ProfilerConfigPanel configPanel;

  PopupHideListener(ProfilerConfigPanel configPanel) {
    this.configPanel = configPanel;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    if (configPanel.argumentsPopup != null) {
      configPanel.argumentsPopup.hide();
      configPanel.argumentsPopup = null;
    }
  }
}
