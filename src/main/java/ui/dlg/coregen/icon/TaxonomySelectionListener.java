/*
 * Tree selection listener that has the taxonomy panel refresh its state, and with it the remove
 * button, on every selection change.
 */
package ui.dlg.coregen.icon;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TaxonomySelectionListener implements TreeSelectionListener
{

    final TaxonomyChooserPanel owner;

    
	TaxonomySelectionListener(TaxonomyChooserPanel aThis)
	{
		owner = aThis;
	}
    
    public void valueChanged( TreeSelectionEvent e )
    {
    	owner.refreshState();
    }

}
