/*
 * Click action for a MioItem's pin button; each click calls toggleValue to flip the item's enable
 * and IO parameters.
 */
package ui.data.coregen.clockconfig;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ItemAction extends AbstractAction {
	 final MioItem item;
	 ItemAction(MioItem i)
	 {
		 super();
		 item = i;
	 }
      @Override
      public void actionPerformed( ActionEvent ev )
      {
    	  item.toggleValue();
      }
   }
