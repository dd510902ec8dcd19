/*
 * Toolbar action that creates a new category dialog for the owning taxonomy panel, stores it in
 * the panel's addDialog field, then shows it.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AddCategoryAction extends AbstractAction
{
	final TaxonomyChooserPanel owner;

	AddCategoryAction(TaxonomyChooserPanel aThis)
	{
		owner = aThis;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.addDialog = new AddCategoryDialog(owner, owner);
		owner.addDialog.showDialog();
	}
}
