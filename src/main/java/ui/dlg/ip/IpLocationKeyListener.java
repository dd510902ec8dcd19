/*
 * Lets Enter and Escape close the IP location popup from its text field. All three key callbacks
 * consume these keys so they travel no further. Only keyPressed acts: it finds the enclosing
 * JidePopup and hides it in a later pass on the event thread.
 */
package ui.dlg.ip;

import com.jidesoft.popup.JidePopup;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;

class IpLocationKeyListener extends KeyAdapter
{
	final BlockDialog dialog;
	final IpLocationAction action;


	IpLocationKeyListener( IpLocationAction action, BlockDialog dialog )
	{
		this.action = action;
		this.dialog = dialog;
	}


	/*
	 * @see java.awt.event.KeyAdapter#keyPressed( KeyEvent event )
	 */
	@Override
	public void keyPressed( KeyEvent event )
	{
		if ( SwingUtils.isEnterKeyEvent( event ) || SwingUtils.isEscapeKeyEvent( event ) )
		{
			event.consume();
			Component component = ComponentFinder.findParentOfClass( action.dialog.locationChooser, JidePopup.class );
			if ( component == null )
			{
				// Outside a popup the keys are still consumed, but nothing else happens.
				return;
			}
			if ( SwingUtils.isEscapeKeyEvent( event ) )
			{
				// For Escape, the cancel button is turned off first. It stays disabled until the
				// deferred task has hidden the popup and turned it back on.
				action.dialog.getCancelButton().setEnabled( false );
			}
			final JidePopup popup = (JidePopup) component;
			SwingUtilities.invokeLater( () ->
										{
											popup.hidePopup();
						if ( SwingUtils.isEscapeKeyEvent( event ) && action.dialog.getCancelButton() != null )
						{
							action.dialog.getCancelButton().setEnabled( true );
						}
									} );
		}
	}


	/*
	 * @see java.awt.event.KeyAdapter#keyReleased( KeyEvent event )
	 */
	@Override
	public void keyReleased( KeyEvent event )
	{
		if ( SwingUtils.isEnterKeyEvent( event ) || SwingUtils.isEscapeKeyEvent( event ) )
		{
			event.consume();
		}
	}


	/*
	 * @see java.awt.event.KeyAdapter#keyTyped( KeyEvent event )
	 */
	@Override
	public void keyTyped( KeyEvent event )
	{
		if ( SwingUtils.isEnterKeyEvent( event ) || SwingUtils.isEscapeKeyEvent( event ) )
		{
			event.consume();
		}
	}
}
