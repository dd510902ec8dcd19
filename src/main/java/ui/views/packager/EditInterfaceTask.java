/*
 * Background task that finds the abstraction definition matching a bus definition and hands its
 * XML path to the IP packager command. runTask scans the interfaces paired by CoregenLookup and
 * keeps the first one whose abstraction VLNV key equals the bus definition's key in
 * matchedDefinition. endTask then reads that field, so it depends on runTask having run first. If
 * no match was found, endTask shows a message and stops.
 */
package ui.views.packager;

import java.util.ArrayList;

import ui.data.coregen.BusDefinition;
import ui.data.coregen.RepoBusDef;
import ui.dlg.definition.base.BusInterface;
import ui.dlg.definition.base.CoregenLookup;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.ippackager.PackagerOwner;
import ui.views.messages.BackgroundTask;

class EditInterfaceTask extends BackgroundTask {

   final RepoBusDef definition;
   
   final ViewContext2 project;
   
   final BusDefinition interfaceDefinition;
   
   private BusInterface matchedDefinition;

   EditInterfaceTask(RepoBusDef definition, ViewContext2 project, BusDefinition interfaceDefinition) {
      super();

      this.definition = definition;
      this.project = project;
      this.interfaceDefinition = interfaceDefinition;
   }

   @Override
   public String getTaskTitle() {
      // The title says Edit only under the same rule the view uses to enable editing; otherwise it
      // reads View Interface.
      if (!definition.isRepositoryBackbone() && definition.supportsEditing())
         return "Edit Interface";
      else
         return "View Interface";
   }

   @Override
   public String getTaskInitialMessage() {
      return "Opening Interface Definition...";
   }

   @Override
   public boolean canCancelTask() {
      return false;
   }

   @Override
   public void runTask() {

      ArrayList<BusInterface> ndefinitions = CoregenLookup.pairInterfacesWithDefs(project);
     
      for (BusInterface tmpBusInterface : ndefinitions) {
    	  // Only the first match is kept; later interfaces with the same key are ignored.
    	  if (tmpBusInterface.getAbstractionDefinition().getVLNV().getKey().equals(
    			  interfaceDefinition.getVLNV().getKey())) {
        	  matchedDefinition = tmpBusInterface;
        	  break;
          }
      }

   }

   @Override
   public void endTask(int status) {

      if (matchedDefinition == null) {
         MessageDialogs.showMessage(project.getTopLevelFrame(),
               "Abstract Definition not found for " + interfaceDefinition.getVLNV().getKey(),
               "Abstract Definition not found", 0);
         return;
      }

      String xmlPath = matchedDefinition.getAbstractionDefinition().getXmlFileName();

	  CommandHandler handler = project.findCommand(ActionCommand.IP_PACKAGER);

      if (handler != null) {
      	// The handler registered for the packager command must be a PackagerOwner, or this cast
      	// throws ClassCastException.
      	PackagerOwner packagerHandler = (PackagerOwner)handler;

     	// The XML path is set on the handler before the command is run.
     	packagerHandler.setXmlPath(xmlPath);


         // Show the packager
         if (handler.canRunCommand())
            handler.runCommand();
      }
   }

   @Override
   public boolean isIndeterminate() {
      return false;
   }

   @Override
   public boolean showProgressBarImmediately() {
      return true;
   }

}
