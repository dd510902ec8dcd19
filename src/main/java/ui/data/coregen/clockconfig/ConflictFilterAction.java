/*
 * Toolbar toggle that switches a tree table between its normal model and a conflict-filtered model
 * produced by a ConflictFilterField. The constructor records the table's model at that moment as
 * the normal model and builds the filter field over it. Each actionPerformed call flips
 * conflictMode and installs one model or the other, then resizes the columns and refreshes
 * whichever model is now installed.
 */
package ui.data.coregen.clockconfig;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.HTreeTableModel;

class ConflictFilterAction extends AbstractAction
{
	   ConflictFilterField filterField;
	   boolean conflictMode = false;
	   private String command ;
	   HTreeTable treeTable;
	   HTreeTableModel normalModel;
	   final MioBrowserPanel owner;

	   public ConflictFilterAction(MioBrowserPanel p,String command,HTreeTable tt)
	   {
		   super();
		   owner = p;
		   treeTable = tt;
		  // Captured once, so toggling off always restores this model, even if the table's model
		  // was replaced in between.
		  normalModel = treeTable.getTreeTableModel();
		        filterField = new ConflictFilterField(this,tt,tt.getTreeTableModel());
		      
	       this.command = command ;
	       String shortdesc;
		   String longdesc;
	       
	       shortdesc = "Display Elements under conflict";

	       // A null command gives the plain filter-list entry; MioBrowserPanel passes a non-null
	       // command, which selects the conflict-view entry with the error icon.
	       if(command == null)
	       {
	          this.putValue(ACTION_COMMAND_KEY, "MIODisplayPanel.filterConflictAction");
	          shortdesc ="Filter List"; 
	          longdesc = HResourceUtils.getDescription(PaResourceKeys.MIOConfigMainPanel_FILTER_LIST);
	          this.putValue(SHORT_DESCRIPTION, shortdesc);
		       this.putValue(LONG_DESCRIPTION, longdesc);
	       }
	       else{
	  	      this.putValue(ACTION_COMMAND_KEY, command);
	  	      this.putValue(SMALL_ICON, HIcon.ERROR.getIcon() );
	  	      shortdesc ="Conflict View";
	  	      longdesc = HResourceUtils.getDescription(PaResourceKeys.MIOConfigMainPanel_CONFLICT_VIEW);
	  	      this.putValue(SHORT_DESCRIPTION, shortdesc);
	  	      this.putValue(LONG_DESCRIPTION, longdesc);
	       }
	       
	       
	   }
	   @Override
	   public void actionPerformed(ActionEvent e)
	   {
	      conflictMode = !conflictMode;
	      
	      if(conflictMode == true)
	      {  
	         treeTable.setModel(filterField.getDisplayTableModel());
	       
	         // The text is not matched against rows: ConflictFilterField.compare decides on
	         // validity alone.
	         filterField.setText("search");
	       
	       treeTable.expandAll();
	      }
	      else
	      {
	    	 filterField.setText("");
	         treeTable.setModel(normalModel);
	      }
	      treeTable.sizeAllColumns();
	      treeTable.getTreeTableModel().refresh();
	
	   }
	
}
