/*
 * One action serves both tree buttons: an action command of "expand_all" expands the whole tree
 * panel, and any other command collapses it.
 */
package ui.data.coregen.clockconfig;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction2 extends AbstractAction{
	 final MioBrowserPanel owner;
     ExpandCollapseAction2(MioBrowserPanel o)
     {
    	 super();
    	 owner = o;
     }
   	@Override
   	public void actionPerformed( final ActionEvent e )
   	{
   		if( "expand_all".equals( e.getActionCommand() ) )
             owner.treePanel.expandAll();
          else
        	  owner.treePanel.collapseAll();
      }
   	
   }
