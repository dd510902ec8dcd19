/*
 * Shows the view's popup menu on a right-click that the platform marks as a popup trigger.
 */
package ui.views.dashboard;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.utils.swing.SwingUtils;

class ReportPopupListener extends MouseAdapter
{
	final DashboardTablePanel view;
	
	ReportPopupListener ( DashboardTablePanel v )
	{
		view = v;
	}
	
	@Override
	public void mouseMoved( MouseEvent e )
	{
	}
	
	@Override
	public void mousePressed( MouseEvent e )
	{
		// Some platforms raise the popup trigger on press and others on release, so both handlers
		// check it.
		if (SwingUtilities.isRightMouseButton( e ) && e.isPopupTrigger()) 
		{
			SwingUtils.showPopup( view.createPopupMenu(), e );
		} // end if.
	}

	@Override
	public void mouseReleased( MouseEvent e )
	{
		if (SwingUtilities.isRightMouseButton( e ) && e.isPopupTrigger())
		{
			SwingUtils.showPopup( view.createPopupMenu(), e );
		} // end if.			
	}
} // end ReportPopupListener.
