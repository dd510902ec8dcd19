/*
 * Listens to keys on the editor's inner field: Enter commits the text, and each key release except
 * Escape validates the text with the top model, colours it black or red, refreshes the tooltips
 * through beforeUpdate and rechecks validity.
 */
package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import ui.utils.swing.SwingUtils;

class BitStringKeyHandler implements KeyListener {
	final BitStringEditor helper;

	BitStringKeyHandler(BitStringEditor helper) {
		this.helper = helper;
	}

	@Override
	public void keyPressed(KeyEvent event) {
		if (SwingUtils.isEnterKeyEvent(event)) {
			helper.commitValue();
		}
	}

	@Override
	public void keyReleased(KeyEvent event) {
		if (!SwingUtils.isEscapeKeyEvent(event)) {
			if (helper.jModel.getXPGTop().validateParam(helper.param, helper.getText())) {
				helper.getInnerField().setForeground(Color.black);
			} else {
				helper.getInnerField().setForeground(Color.red);
			}

			helper.beforeUpdate(helper.jModel);
			helper.recheckValidity();
		}
	}

	@Override
	public void keyTyped(KeyEvent event) {
	}

}
