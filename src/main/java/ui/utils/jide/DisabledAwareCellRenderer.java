/*
 * Chooses, for each cell, between the owning ProbeList's normal and disabled renderers and
 * delegates the call to the chosen one. Outside single-interval selection mode the normal renderer
 * is always used. In that mode, rows whose indices were selected in the owner when the set was
 * built get the disabled renderer.
 */
package ui.utils.jide;

import java.awt.Component;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

// $codepro.audit.disable methodChainLength
class DisabledAwareCellRenderer implements ListCellRenderer
	{
	//~ Instance fields ------------------------------------------------------------------------------------------------

	private Set                         selectedIndexSet;
	final ProbeList                     owner;

	//~ Constructors ---------------------------------------------------------------------------------------------------

	/**
	 * Creates an instance.
	 */
	DisabledAwareCellRenderer( ProbeList src )
		   {
		   owner = src;
		   }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Component getListCellRendererComponent( JList list,
	                                               Object value,
	                                               int index,
	                                               boolean isSelected,
	                                               boolean cellHasFocus )
		   {
		   ListCellRenderer renderer;

		   if( owner.model.getSelectionMode() != ListSelectionModel.SINGLE_INTERVAL_SELECTION )
			   renderer = owner.getCellRenderer();
		   else
			   {
			   // The set is built on the first render in this mode and reused afterwards; each
			   // selection change installs a new renderer, which builds it again.
			   if( selectedIndexSet == null )
				   {
				   selectedIndexSet = new HashSet();

				   // A snapshot of the owner's selection; changes made after this point do not
				   // reach this set.
				   int[] selIndices = owner.getSelectedIndices();
				   for( int selIndice1 : selIndices )
					   selectedIndexSet.add( selIndice1 );
				   }

			   // The int index is boxed to match the boxed entries added above. With indices {2,
			   // 3} selected, row 3 gets the disabled renderer and row 5 the normal one.
			   renderer = ( selectedIndexSet.contains( index ) ) ?
			              owner.getDisabledCellRenderer() :
			              owner.getCellRenderer();
			   }

		   // The chosen renderer receives all the original arguments unchanged.
		   return renderer.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );
		   }
	}
