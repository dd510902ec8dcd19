/*
 * Edits two elaboration settings of the active design group's RTL module: whether IP is linked as
 * a netlist model or a blackbox stub, and whether timing constraints are loaded. Control actions
 * set the changed flag. save writes both values through DesignCommands, and cancel or reset
 * reloads the controls from the module. Both clear the flag and recompute the Apply button from it
 * and from the state recorded when the page was shown.
 */
package ui.dlg.settings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import ui.cmd.DesignCommands;
import ui.data.rtl.RtlModule;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.collapsible.TitledPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.save.PlanAheadTab;

public class ElaborationPage extends ProjectPageBase {
   public static final String TITLE = "Elaboration";
   ResourceCheckBox loadConstraintsBox;
   private ResourceRadioButton blackboxRadio;
   ResourceRadioButton netlistRadio;
   boolean changed = false;
   boolean applyWasEnabled = false;

   public ElaborationPage(SettingsDialog dialog, Project project) {
      super(dialog, project, "Elaboration");
      this.addAncestorListener(new ElaborationAncestorListener(this));
   }

   private JPanel createBoxPanel(Component[] components, int axis) {
      // 0 and 1 are BoxLayout's X_AXIS and Y_AXIS; any other value is rejected.
      if (axis != 0 && axis != 1) {
         throw new IllegalArgumentException("need x_axis or y_axis");
      } else {
         JPanel panel = new JPanel();
         panel.setLayout(new BoxLayout(panel, axis));

         for (Component component : components) {
            panel.add(component);
         }

         // On a horizontal row, trailing glue keeps the components packed to the left.
         if (axis == 0) {
            panel.add(Box.createHorizontalGlue());
         }

         return panel;
      }
   }

   @Override
   protected void buildContent() {
      RtlModule rtlModule = this.m_project.getDesignMgr().getActiveGroup().getRtlModule();
      GridPanel mainPanel = new GridPanel();
      GridPanel modelPanel = new GridPanel(true);
      modelPanel.setBorder(SwingUtils.createEmptyBorder());
      ButtonGroup group = new ButtonGroup();
      boolean linkDcps = rtlModule.isLinkDcpsForElaboration();
      // Both radios share one group, so exactly one is selected; netlist is chosen when DCPs are
      // linked for elaboration.
      this.blackboxRadio = modelPanel.createRadioButton(1, 0, "Blackbox model (stub file)", ResourceStrings2.SettingsProjectElabPage_BLACKBOX_MODEL, group, true, !linkDcps, true);
      this.netlistRadio = modelPanel.createRadioButton(1, 1, "Netlist model", ResourceStrings2.SettingsProjectElabPage_NETLIST_MODEL, group, true, linkDcps, true);
      TitledPanel modelOptions = new TitledPanel("Link IP Model Options", new BorderLayout(0, 0));
      modelOptions.add(modelPanel, "Center");
      mainPanel.addComponent(0, 0, modelOptions, true);
      GridPanel constraintsPanel = new GridPanel(true, new Insets(6, 4, 4, 4));
      constraintsPanel.setBorder(SwingUtils.createEmptyBorder());
      boolean loadConstraints = rtlModule.isLoadTimingConstraintsForElaboration();
      this.loadConstraintsBox = constraintsPanel.createCheckBox(0, 0, "Load constraints", loadConstraints, ResourceStrings2.SettingsProjectElabPage_NETLIST_ELABORATION_WILL_LOAD_CONSTRAINTS, true, true);
      TitledPanel constraintsOptions = new TitledPanel("Constraints Option", new BorderLayout(0, 0));
      constraintsOptions.add(constraintsPanel, "Center");
      mainPanel.addComponent(0, 1, constraintsOptions, true);
      ElaborationActionListener actionListener = new ElaborationActionListener(this);
      this.blackboxRadio.addActionListener(actionListener);
      this.netlistRadio.addActionListener(actionListener);
      this.loadConstraintsBox.addActionListener(actionListener);
      this.mainPanel = mainPanel;
   }

   @Override
   protected String getDescription() {
      return "Specify various settings associated to Elaboration";
   }

   @Override
   protected HResource getDescriptionResource() {
      return ResourceStrings2.SettingsProjectElabPage_SPECIFY_VARIOUS_SETTINGS_ASSOCIATED;
   }

   @Override
   protected void configure(SettingsDialog dialog, Project project, PlanAheadTab tab) {
   }

   public void reset() {
      this.onCancel();
   }

   @Override
   protected boolean save() {
      // The netlist radio's state alone decides the link setting, since the blackbox radio is its
      // complement in the group.
      DesignCommands.setLinkDCPsForElaboration(this.m_project, this.netlistRadio.isSelected());
      DesignCommands.setLoadTimingConstraintsForElaboration(this.m_project, this.loadConstraintsBox.isSelected());
      this.changed = false;
      this.updateApplyButton();
      return true;
   }

   @Override
   protected void onCancel() {
      this.changed = false;
      RtlModule rtlModule = this.m_project.getDesignMgr().getActiveGroup().getRtlModule();
      this.blackboxRadio.setSelected(!rtlModule.isLinkDcpsForElaboration());
      this.netlistRadio.setSelected(rtlModule.isLinkDcpsForElaboration());
      this.loadConstraintsBox.setSelected(rtlModule.isLoadTimingConstraintsForElaboration());
      this.updateApplyButton();
   }

   /**
    * Apply stays enabled if it already was when the page was shown, or if this page has changes;
    * otherwise this page disables it.
    */
   final void updateApplyButton() {
      if (this.applyWasEnabled || this.changed) {
         this.enableApplyButton();
         return;
      }

      this.disableApplyButton();
   }
}
