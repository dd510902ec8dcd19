package ui.utils.swing.list;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.utils.swing.SwingUtils;

class HListMouseAdapter extends MouseAdapter
{
	final Runnable runnable;
	final HList list;

	HListMouseAdapter(HList list, Runnable runnable)
	{
		this.list = list;
		this.runnable = runnable;
	}

	@Override
	public void mousePressed(final MouseEvent e)
	{
		//reset STR mosue and key events:
		//when generating EFR we need to know if selection was made from mouse click or key press
		list.m_lastStrMouseEvent = null;
		list.m_lastStrKeyEvent = null;

		if(SwingUtils.isPopupTrigger(e))
		{
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					// For a popup trigger, the event is recorded later on the event queue, and
					// only when it is over a cell.
					if (list.locationToIndex(e.getPoint()) == -1)
					{
						return;
					}

					list.m_lastStrMouseEvent = e;
					HSTRUtils.processSTREvent(runnable, false);
				}
			});
		}
		else
		{
			// A press outside the cells is ignored unless the list is empty.
			if (list.locationToIndex(e.getPoint()) == -1 && !list.isEmpty())
			{
				return;
			}

			list.m_lastStrMouseEvent = e;
			HSTRUtils.processSTREvent(runnable, false);

			// The mouse event is cleared right after processing, so it does not stay in effect for
			// later key selections.
			list.m_lastStrMouseEvent = null;
		}
	}
}
