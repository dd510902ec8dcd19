/*
 * Swing action that, when triggered, sends the "Zynq Block Design" command with a null option to
 * every listener of its panel.
 */
package ui.data.coregen.clockconfig;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ZynqDesignAction extends AbstractAction {
    final TitledConfigPanel panel;
	protected ZynqDesignAction(TitledConfigPanel panel) {
	    this.panel = panel;
	}
	// forward the command to the panel's listeners
	@Override
	public void actionPerformed(ActionEvent ev) {
	    this.panel.notifyListeners("Zynq Block Design", null);
	}
}
