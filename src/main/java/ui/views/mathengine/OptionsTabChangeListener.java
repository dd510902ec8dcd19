/*
 * Forwards every tab switch of the options dialog's tabbed pane to the panel's onTabStateChanged,
 * through the package-private owner reference.
 */
package ui.views.mathengine;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class OptionsTabChangeListener implements ChangeListener
{
	final MathEngineOptionsPanel optionsPanel;

	OptionsTabChangeListener (MathEngineOptionsPanel owner)
	{
		this.optionsPanel = owner;
	}

	public void stateChanged (ChangeEvent e)
	{
		optionsPanel.onTabStateChanged();
	}
}
