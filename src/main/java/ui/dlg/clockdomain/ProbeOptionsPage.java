/*
 * A wizard page for ILA core options: a data depth combo box, an input pipe stage combo box and
 * two trigger and storage check boxes. All of them are built in createWizardContent from the value
 * lists the wizard loaded. In floorplan mode the depth box uses the mem data depth values, while
 * the pipe stage and check box controls are hidden and disabled. The public getters report the
 * current choices, and the page's Next action jumps straight to the review page.
 */
package ui.dlg.clockdomain;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Insets;
import java.util.Iterator;

import javax.swing.JComponent;

import ui.dlg.common.GridPanel;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.checkbox.CheckBoxPanel;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;

class ProbeOptionsPage extends ResourceWizardPage {

   private static final String TITLE = "ILA Core Options";
   private static final String DESCRIPTION = "Choose features for the ILA debug cores.";

   private final static String tip = "Optionally enable ILA advanced trigger mode and/or basic capture mode.";
   private HComboBox dataDepthBox;
   private HComboBox pipeStageBox;
   private ResourceCheckBox advancedTriggerBox;
   private ResourceCheckBox captureControlBox;
   final DebugWizard wizard;

   ProbeOptionsPage(DebugWizard wizard) {
      super(TITLE, DESCRIPTION, ResourceStrings.DebugWizard_OPTIONALLY_ENABLE_ILA_ADVANCED_TRIGGER);
      this.wizard = wizard;
   }
   
   

   /**
    * This works only after createWizardContent has run, because that is where the box is built.
    */
   public String getDataDepthValue() {
      return dataDepthBox.getSelectedValue();
   }

   public String getPipeStageValue() {
      return pipeStageBox.getSelectedValue();
   }

   /**
    * For example, in floorplan mode loadDebugParameters fills only memDataDepthValues, so that
    * list is used; otherwise dataDepthValues is used, which is filled only outside floorplan mode.
    */
   private Iterator getDataDepthIterator() {
      if(wizard.floorplanMode && wizard.memDataDepthValues != null) {
         return wizard.memDataDepthValues.iterator();
      } else {
         return wizard.dataDepthValues.iterator();
      }
   }

   public JComponent createWizardContent() {
      GridPanel content  = new GridPanel(true, new Insets(3, 3, 3, 3));
      int gridY = 0; 

      
      // The shared static caption is set again just before each control is created, and each text
      // sits right before the control it describes, so this order has to be kept.
      HResourceUtils.ms_tipUseCaption = "Sets the data depth of the ILA core's captured data window.";
      dataDepthBox = new HComboBox("Sample of Data Depth", getDataDepthIterator(), 
            ResourceStrings.DebugWizard_SAMPLE_OF_DATA_DEPTH);
      HLabel dataDepthLabel = content.createLabel(0, gridY, "Sample of data depth: ", 
            ResourceStrings.DebugWizard_SAMPLE_OF_DATA_DEPTH);
      dataDepthBox.setSharedComponent(dataDepthLabel);
      content.addComponent(1, gridY++, dataDepthBox, false);

      HResourceUtils.ms_tipUseCaption = "Enables extra levels of pipe stages (for example, flip-flop registers) on the PROBE inputs of the ILA core.";
      // In floorplan mode pipeStageValues stays empty, so this box gets no entries, and the box
      // and its label are then hidden and disabled.
      pipeStageBox = new HComboBox("Input Pipe Stages", wizard.pipeStageValues.iterator(), 
            ResourceStrings.DebugWizard_INPUT_PIPE_STAGES);      
      HLabel pipeStageLabel = content.createLabel(0, gridY, "Input pipe stages: ", 
            ResourceStrings.DebugWizard_INPUT_PIPE_STAGES);
      pipeStageLabel.setEnabled(!wizard.floorplanMode);
      pipeStageLabel.setVisible(!wizard.floorplanMode);
      pipeStageBox.setSharedComponent(pipeStageLabel);
      pipeStageBox.setEnabled(!wizard.floorplanMode);
      pipeStageBox.setVisible(!wizard.floorplanMode);
      content.addComponent(1, gridY++, pipeStageBox, false);
      
      CheckBoxPanel checkBoxPanel = new CheckBoxPanel();
      checkBoxPanel.setLayout(new JideBoxLayout(checkBoxPanel, JideBoxLayout.Y_AXIS));
      HResourceUtils.ms_tipUseCaption = "Enables setting Capture Control condition that is a global Boolean equation of participating debug probe comparators.";
      captureControlBox =  checkBoxPanel.addCheckBox("Capture control", false, ResourceStrings.DebugWizard_CAPTURE_CONTROL);
      captureControlBox.setEnabled(!wizard.floorplanMode);
      captureControlBox.setVisible(!wizard.floorplanMode);

      HResourceUtils.ms_tipUseCaption = "Enables setting an advanced trigger state machine with features like conditional branching, counters and flags.";
      advancedTriggerBox = checkBoxPanel.addCheckBox("Advanced trigger", false, ResourceStrings.DebugWizard_ADVANCED_TRIGGER);
      advancedTriggerBox.setEnabled(!wizard.floorplanMode);
      advancedTriggerBox.setVisible(!wizard.floorplanMode);

      checkBoxPanel.addFiller();
      TitledBorder2 tb = new TitledBorder2("Trigger and Storage Settings");
      checkBoxPanel.setBorder(tb);
      // In floorplan mode the check box panel is never added, so no trigger and storage row
      // appears.
      if(!wizard.floorplanMode) {
         content.addComponent(0, gridY, checkBoxPanel, true);
      }
      return content;

   }

   /**
    * Replaces the wizard's Next action with one that sets the current page to the wizard's review
    * page.
    */
   @Override
   public void setupWizardButtons() {
      super.setupWizardButtons();
      wizard.setNextAction(new NextPageAction(this, "Next >"));
   }

   /**
    * This is false before the check box exists as well as when it is cleared;
    * isCaptureControlSelected behaves the same way.
    */
   public boolean isAdvancedTriggerSelected() {
      return (advancedTriggerBox != null && advancedTriggerBox.isSelected());
   }

   public boolean isCaptureControlSelected() {
      return(captureControlBox != null && captureControlBox.isSelected());
   }

}
