/*
 * Search panel that filters the owning taxonomy panel's check tree, which it returns as its
 * Filterable on each call.
 */
package ui.dlg.coregen.icon;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;

class TaxonomySearchablePanel
	extends AbstractSearchablePanel
{
	final TaxonomyChooserPanel owner;

	TaxonomySearchablePanel(TaxonomyChooserPanel aThis, HResource resource)
	{
		super(resource);
		owner = aThis;
	}

	@Override
	public Filterable getFilterable()
	{
		return owner.checkTree;
	}
}
