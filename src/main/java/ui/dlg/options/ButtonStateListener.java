/*
 * Funnels action, item, property and change events from the page's controls into one update step
 * that reports to the owning page through fireButtonEvent under the "APPLY" key. A flag lets
 * callers pause these reports, as SelectionSuspendListener does around a list selection.
 */
package ui.dlg.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A listener for several GUI components that fires the Apply button
 * event depending on whether the page has been modified.
 */
class ButtonStateListener implements ActionListener, ItemListener, PropertyChangeListener, ChangeListener {
	/**
	 * Set to true by the constructor; while false, every incoming event is ignored.
	 */
	private boolean updating;
	final TextEditorOptionsPage owner;

	ButtonStateListener(TextEditorOptionsPage owner) {
		this.owner = owner;

		updating = true;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		update();
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		update();
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		update();
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		update();
	}

	/**
	 * SelectionSuspendListener switches this off and then on again around its delegate's work.
	 */
	public void setUpdateEnabled(boolean value) {
		updating = value;
	}

	/**
	 * Fires code 3301 when owner.isModified() is true and 3302 when it is false; nothing is fired
	 * while updating is false.
	 */
	private void update() {
		if (updating) {
			if (owner.isModified()) {
				owner.fireButtonEvent(3301, "APPLY");
			} else {
				owner.fireButtonEvent(3302, "APPLY");
			}
		}
	}
}
