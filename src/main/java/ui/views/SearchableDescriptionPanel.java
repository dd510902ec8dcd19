/*
 * A split pane pairing a searchable panel with a scrolled GradientLabel that shows description
 * text. The label defaults to five rows, and getLabel lets owners such as InternalVrefView change
 * that.
 */
package ui.views;

import com.jidesoft.swing.MultilineLabel;

import javax.swing.JScrollPane;

import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.swing.SwingUtils;

class SearchableDescriptionPanel extends ThemedSplitPane
{
   MultilineLabel label;

   SearchableDescriptionPanel( AbstractSearchablePanel searchablePanel, String description )
   {
      super( 0 );
      label = new GradientLabel( this, description );
      label.setBorder( SwingUtils.createEmptyBorder( 3, 3, 3, 3 ) );
      label.setRows( 5 );
      add( searchablePanel, "vary" );
      add( new JScrollPane( label ), "flexible" );
   }

   MultilineLabel getLabel()
   {
      return label;
   }
}
