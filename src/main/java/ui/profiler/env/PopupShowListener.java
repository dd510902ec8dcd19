/*
 * Opens a fresh arguments popup from the arguments field's browse button by calling
 * ProfilerConfigPanel.showArgumentsPopup.
 */
package ui.profiler.env;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupShowListener implements ActionListener {

  final ProfilerConfigPanel configPanel;

  PopupShowListener(ProfilerConfigPanel configPanel) {
    this.configPanel = configPanel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    configPanel.showArgumentsPopup();
  }
}
