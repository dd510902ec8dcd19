/*
 * Last wizard page, rebuilt from the wizard's model each time it is shown. It lists the server
 * host and port, VCSE server details when enabled, the selected target with its parameter
 * arguments, and any device IR lengths. Showing the page also copies the selected target's
 * frequency into the model. Its Finish button runs FinishAction, which checks the model before
 * closing.
 */
package ui.dlg.ibert;

import java.awt.Insets;

import javax.swing.ImageIcon;

import ui.data.labtools.HwTarget;
import ui.data.labtools.HwTargetIterator;
import ui.dlg.common.GridPanel;
import ui.icon.HIcon;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.wizard.BaseWizardPage;

class SummaryPage extends BaseWizardPage
{
   public SummaryPage(OpenTargetDialog xi)
   {
      super(TITLE);
      dialog = xi;
   }

   @Override
   public void setupWizardButtons()
   {
      super.setupWizardButtons();

      dialog.installNextAction();
      fireButtonEvent(3299, "FINISH");
      fireButtonEvent(3302, "NEXT");
      fireButtonEvent(3307, "FINISH");

      dialog.setFinishAction(new FinishAction(this, "Finish"));
   }

   @Override
   protected void onPageShow()
   {
      final String title = TITLE;

      // Clearing first keeps repeated visits from stacking duplicate panels.
      clearContent();
      addTitleLabel(title, PAResourceKey2.OpenTargetWizard_OPEN_HARDWARE_TARGET_SUMMARY);
      addGap();
      addGap();
      addComponentPanel("Hardware Server Settings:", PAResourceKey2.OpenTargetWizard_HARDWARE_SERVER_SETTINGS);
      GridPanel p = new GridPanel(false,  new Insets(0, 20, 0, 0));
      p.setOpaque(false);
      // This label uses the URL's host and port, while the VCSE block below uses the server name
      // and port.
      String serverName = dialog.model.targetServer.getUrlHost()
         + ":" + dialog.model.targetServer.getUrlPort();
      String key1 = "Hardware server name:port";
      ImageIcon bar = HIcon.REFERENCED_SOURCE_MINI.get10Icon();
      p.createLabel(0, 0, "Server: " + serverName, PAResourceKey2.OpenTargetWizard_HARDWARE_SERVER_NAME_PORT,
          bar, true);
      addContent(p);
      
      if (HSystem.isUseVcseServer())
      {
         addGap();
         addComponentPanel("VCSE Server Settings:", PAResourceKey2.OpenTargetWizard_VCSE_SERVER_SETTINGS);
         p = new GridPanel(false, new Insets(0, 20, 0, 0));
         p.setOpaque(false);
         serverName = dialog.model.targetServer.getServerName()
              + ":" + dialog.model.targetServer.getPort();
         key1 = "VCSE server name:port";
         p.createLabel(0, 0, "Server: " + serverName, PAResourceKey2.OpenTargetWizard_VCSE_SERVER_NAME_PORT, bar, true);
         p.createLabel(0, 1, "Version: " + dialog.model.targetServer.getVersion(), PAResourceKey2.OpenTargetWizard_VERSION, bar, true);
         addContent(p);
      }
      
      addGap();
      addComponentPanel("Target Settings:", PAResourceKey2.OpenTargetWizard_TARGET_SETTINGS);
      p = new GridPanel(false, new Insets(0, 20, 0, 0));
      p.setOpaque(false);
      int row = 0;
      
      p.createLabel(0, row++, "Target: " + dialog.model.selectedHandle,
         PAResourceKey2.OpenTargetWizard_TARGET, bar, true);
      // Scans every target on the model's server. Each one whose relative name equals the selected
      // handle sets the model's frequency, so a later match overwrites an earlier one.
      HwTargetIterator ti = dialog.model.getServer().createTargetIterator();
      while (ti.hasNext()) {
    	  HwTarget t = ti.nextTarget();
    	  if (t.getRelativeName().compareTo(dialog.model.selectedHandle) == 0) {
    		  String freq = t.getFrequency();
    		  dialog.model.setFrequency(freq);
    	  }   	  
      }
      
      boolean foundKey = false;
      String lastKey = "";
      // allArgs is read as alternating key and value strings. Each key has "PARAM." removed, is
      // lowercased and has its first letter capitalised, and the next value is shown with it, so
      // "PARAM.FREQUENCY", "10" gives "Frequency: 10". A trailing key with no value adds no label.
      for (Object obj : dialog.model.allArgs) {
    	  String s = (String) obj;
    	  if (foundKey) {
    		  foundKey = false;	
    	      key1 = "Frequency";
    	      p.createLabel(1, row++, lastKey + ": " + s, PAResourceKey2.OpenTargetWizard_FREQUENCY, bar, true);
    	      foundKey = false;
    	  } else {
    		  lastKey = Strings.capitalizeFirstChar(s.replace("PARAM.","").toLowerCase());
    	      foundKey = true;
    	  }
      }

      addContent(p);
      // The device panel appears only when targets were given; each entry is a Pair of name and IR
      // length strings.
      if (!(dialog.model.targets.isEmpty())) {
    	  addGap();
          addComponentPanel("Device Settings:", PAResourceKey2.OpenTargetWizard_DEVICE_SETTINGS);
          p = new GridPanel(false, new Insets(0, 20, 0, 0));
          p.setOpaque(false);
          row = 0;
          String name;
          String irLength;
          for (Object obj : dialog.model.targets) {
        	  Pair pair = (Pair) obj;
        	  name = (String) pair.getFirst();
        	  irLength = (String) pair.getSecond();
        	  p.createLabel(1, row++, name + ": IR Length = " + irLength, PAResourceKey2.OpenTargetWizard_IR_LENGTH,
        			  bar, true);
          }
          addContent(p);        
      }
      
      addSpace();
      key1 = "To connect to the hardware described above, click Finish";
      addLabel(key1, PAResourceKey2.OpenTargetWizard_TO_CONNECT_TO_HARDWARE_DESCRIBED);

   }

   private static final String TITLE = "Open Hardware Target Summary";

   final OpenTargetDialog dialog;

}
