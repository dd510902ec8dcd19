/*
 * Swing action for a text-style MioItem editor that writes the editor's current selected state
 * back into the item's model parameters.
 */
package ui.data.coregen.clockconfig;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CheckAction extends AbstractAction { 
	 final MioItem item;
	 CheckAction(MioItem i)
	 {
		 super();
		 item = i;
	 }
    @Override
    public void actionPerformed( ActionEvent ev )
    {
  	    item.writeSelection(item.editor.isSelected());
    }
 }
