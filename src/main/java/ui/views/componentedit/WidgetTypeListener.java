/*
 * Listener on ParameterDialog's widget-type combo that refreshes the layout row whenever the
 * widget choice changes.
 */
package ui.views.componentedit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WidgetTypeListener implements ActionListener
{
		WidgetTypeListener(ParameterDialog dlg)
		{
			dialog = dlg;
		}
		
		@Override
		public void actionPerformed(ActionEvent e)
		{
			dialog.updateWidgetVisibility();
		}
		
		final ParameterDialog dialog;
}
