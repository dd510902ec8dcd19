/*
 * Swing timer that fires only once: with setRepeats(false), each restart fires the listener a
 * single time, one delay after the latest restart.
 */
package ui.dlg.settings;

import java.awt.event.ActionListener;

import javax.swing.Timer;

class DebounceTimer extends Timer
{
	final BoardPathPanel panel;

	DebounceTimer( BoardPathPanel panel, int delay, ActionListener al )
	{
		super( delay, al );
		this.panel = panel;
		
		setRepeats(false);
	}
}
