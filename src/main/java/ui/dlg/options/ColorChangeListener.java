/*
 * Reacts to a color picker selection by first calling the owning page's fireApplyAndCancel, then
 * passing a selected Color to setColor for that picker's render element.
 */
package ui.dlg.options;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.frmwork.RenderElement;

class ColorChangeListener implements ItemListener {
	final RenderElement colorPicker;
	final TextEditorOptionsPage owner;

	ColorChangeListener(TextEditorOptionsPage owner, RenderElement combo) {
		this.owner = owner;
		this.colorPicker = combo;

	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		owner.fireApplyAndCancel();
		// Items that are not Color instances still trigger fireApplyAndCancel but change no color.
		if (e.getItem() instanceof Color) {
			Color color = (Color) e.getItem();
			owner.setColor(colorPicker, color);
		}

	}
}
