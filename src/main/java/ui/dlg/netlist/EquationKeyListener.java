/*
 * Each key release in the equation field turns the dialog's Apply button on only when the field is
 * not empty and its text differs from savedEquation (or nothing is saved yet); otherwise it turns
 * Apply off.
 */
package ui.dlg.netlist;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EquationKeyListener extends KeyAdapter
{
	final LutEquationDialog dialog;

	EquationKeyListener(LutEquationDialog pDialog)
	{
		dialog = pDialog;
	}

	@Override
	public void keyReleased(KeyEvent e)
	{
		if (!dialog.equationField.isEmpty() && 
		    (dialog.savedEquation == null || !dialog.equationField.getText().equals(dialog.savedEquation) ))
			dialog.getApplyButton().setEnabled(true);
		else
			dialog.getApplyButton().setEnabled(false);
	}			

}
