/*
 * Listener on ParameterDialog's parameter combo: it looks up the newly chosen parameter through
 * the panel and rebuilds the dialog's widget options from that parameter's type name, range type
 * and value list.
 */
package ui.views.componentedit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.common.collections.StringVector;
import ui.data.coregen.UserParameter;

class ParameterTypeListener implements ActionListener
{
	ParameterTypeListener(ParameterDialog dlg)
	{
		dialog = dlg;
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		UserParameter selectedParam = dialog.boardView.findParameter(dialog.parameterCombo.getSelectedValue());
		// A name the panel cannot resolve leaves the widget options as they were.
		if( selectedParam == null )
			return;
		String paramTypeName = selectedParam.getTypeName();
		String rangeTypeName = selectedParam.getValueValidationType();
		StringVector strings = new StringVector();
		selectedParam.getValueValidationList(strings);
		dialog.updateWidgetOptions(paramTypeName, rangeTypeName, strings);		
	}
	
	final ParameterDialog dialog;
}
