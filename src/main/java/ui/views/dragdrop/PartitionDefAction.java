/*
 * Makes the selected reconfigurable module the DEFAULT_RM of its own partition definition, by
 * passing a get_partition_def command for that definition and the item's name to the shared
 * command processor.
 */
package ui.views.dragdrop;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.CommandsProcessor;
import ui.data.Selectable;
import ui.data.partition.ReconfigModule;

class PartitionDefAction implements ActionListener {
    
    final Selectable item;
    final HierarchyView owner;
    
    PartitionDefAction(HierarchyView owner, Selectable item) {
        this.owner = owner;
        this.item = item;
        
    }
    
    @Override
    public void actionPerformed(ActionEvent ae) {
        // The item must be a ReconfigModule; any other selectable fails this cast.
        ReconfigModule rm = (ReconfigModule) item;
        String command = "get_partition_def " + rm.getPartitionDef().getName();
        String property = "DEFAULT_RM";
        String context = item.getName();
        CommandsProcessor.sharedInstance();
        CommandsProcessor.setProperty(property, context, command);           
    }
}
