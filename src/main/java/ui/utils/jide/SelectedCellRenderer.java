/*
 * Forwards every cell rendering call to the renderer the owning ProbeList returns at that moment,
 * so replacing that renderer on the owner takes effect on the next paint.
 */
package ui.utils.jide;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

class SelectedCellRenderer implements ListCellRenderer
	{
	//~ Instance fields ------------------------------------------------------------------------------------------------

	/**
	 * The owner of this list.
	 */
	final ProbeList		owner;
	
	//~ Constructors ---------------------------------------------------------------------------------------------------

	/**
	 * Creates an instance.
	 */
	SelectedCellRenderer( ProbeList src )
		{
		owner = src;
		}

	//~ Methods --------------------------------------------------------------------------------------------------------

	@Override
	public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus )
		{
		 // The renderer is looked up on each call rather than stored here.
		 return owner.getSelectedCellRenderer().getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );
		}
	}
