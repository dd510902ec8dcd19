/*
 * Maps key releases to the panel's buttons: Enter clicks OK, Escape clicks Cancel, and any other
 * key goes to KeyAdapter's default handling.
 */
package ui.dlg.ibert;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class OkCancelKeyAdapter extends KeyAdapter {

  final ProbeValuePanel probePanel;

  OkCancelKeyAdapter(ProbeValuePanel probePanel) {
    this.probePanel = probePanel;
  }

  @Override
  public void keyReleased(KeyEvent evt) {
	switch (evt.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			probePanel.getOkButton().doClick();
			break;
		case KeyEvent.VK_ESCAPE:
			probePanel.getCancelButton().doClick();
			break;
		default:
			super.keyReleased(evt);
			break;
	}
  } 
}
