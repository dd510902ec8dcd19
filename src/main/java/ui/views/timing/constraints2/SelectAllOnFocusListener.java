/*
 * Selects all text of the focused JTextField when it gains focus, so that typing replaces it. Any
 * other source component makes the cast fail.
 */
package ui.views.timing.constraints2;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

public class SelectAllOnFocusListener extends FocusAdapter
{
	protected SelectAllOnFocusListener()
	{
	}

	public void focusLost(FocusEvent e)
	{
		super.focusLost(e);
	}

	public void focusGained(FocusEvent e)
	{
		((JTextField) e.getSource()).selectAll();
	}
}
