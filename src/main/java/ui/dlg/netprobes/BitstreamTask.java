/*
 * Runs bitstream writing in the background for GenerateBitstreamDialog. It builds an option string
 * from the dialog's options table and passes it, with the chosen file name, to the Tcl
 * write-bitstream command. It then posts a routing refresh to the Swing event thread. The task
 * reads dialog.optionsTable and dialog.designView, so the dialog must be fully built before the
 * task runs. It cannot be cancelled and shows an indeterminate progress bar at once.
 */
package ui.dlg.netprobes;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import ui.cmd.TclCommands;
import ui.utils.Strings;
import ui.utils.jide.property.AbstractProperty;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;
import ui.views.fed.util.FedUtils;

class BitstreamTask extends BackgroundTask
  {
    final String fileName;
    final GenerateBitstreamDialog dialog;
    
    BitstreamTask(GenerateBitstreamDialog dialog,
                  ViewContext2 context, String fileName)
    {
      super(context);
      this.dialog = dialog;
      this.fileName = fileName;
    }
    
    @Override
    public String getTaskTitle()
    {
      return "Generate Bitstream";
    }

    
    @Override
    public String getTaskInitialMessage()
    {
      return getTaskTitle() + "...";
    }

    
    @Override
    public boolean canCancelTask()
    {
      return false;
    }
    
    
    @Override
    public void runTask()
    {
      super.runTask();
      
      // TCL command args: File name and options
      String options = "";
      // The cast requires getPropertyList to hand back an ArrayList. Without an options table
      // (no run) no options are passed.
      ArrayList<AbstractProperty> propertyList = dialog.optionsTable == null ? new ArrayList<AbstractProperty>() :
        (ArrayList<AbstractProperty>) dialog.optionsTable.getPropertyList();
      // A Boolean property set to true adds only its name, as a flag. A String property with a
      // valid value adds "name value", except "More Options", whose value is appended as it
      // stands. Any other type is skipped. Each piece starts with a space, so a true flag "A" and
      // a string "B" = "3" give " A B 3".
      for (AbstractProperty property : propertyList) 
      {
        if (property.getType() == Boolean.class &&
            Boolean.TRUE.equals(property.getValue())) 
        {
          options += " " + property.getName();
          continue;
        }
        
        if (property.getType() == String.class &&
            Strings.isValid(property.getValue())) 
        {
          if ("More Options".equals(property.getName())) {
            options += " " + property.getValue();
          }
          else {
            options += " " + property.getName() + " " + property.getValue();
          }
        }
      }
      
       // Write the bitstream.
       TclCommands.writeBitstream(dialog.designView.getFloorplan(), 
        fileName, options);
    }
    
    
    @Override
    public void endTask(int status)
    {
      super.endTask(status);
      
      // Posting through invokeLater keeps the Swing update on the event dispatch thread, whatever
      // thread calls endTask.
      SwingUtilities.invokeLater(new Runnable() {
        public void run()
        {
          FedUtils.updateRouting(dialog.designView);
        }
      });
    }

    
    @Override
    public boolean isIndeterminate()
    {
      return true;
    }
    
    
    @Override
    public boolean showProgressBarImmediately()
    {
      return true;
    }
  }
