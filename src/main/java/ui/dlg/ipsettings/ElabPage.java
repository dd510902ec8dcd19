/*
 * Builds the elaboration page of the project settings dialog. It offers a pair of radio buttons
 * that choose a blackbox stub or a netlist model for linked IP, and a checkbox for loading
 * constraints. The controls start from the active design group's RtlModule, return to it on cancel
 * or reset, and applyPage writes them back through DesignCommands. An action listener and an
 * ancestor listener set the package-visible modified and applyWasEnabled flags, and
 * updateApplyButton turns those flags into an APPLY button event. initComponents must run before
 * onCancel, reset, applyPage or either listener, because it creates the controls they read.
 */
package ui.dlg.ipsettings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import ui.cmd.DesignCommands;
import ui.data.rtl.RtlModule;
import ui.dlg.common.GridPanel;
import ui.dlg.common.OptionsPage;
import ui.icon.HIcon;
import ui.resource.PAResourceKey;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.collapsible.TitledGridPanel;
import ui.utils.swing.panel.collapsible.TitledPanel;
import ui.utils.swing.radio.ResourceRadioButton;

/**
 * Elaboration settings page.
 *
 */
public class ElabPage extends OptionsPage {

   ResourceCheckBox loadConstraintsBox;
   private ResourceRadioButton blackboxModelButton;
   ResourceRadioButton netlistModelButton;
   /**
    * True while the controls differ from the stored RtlModule options. ElabPageActionListener sets
    * it, and applyPage and onCancel clear it.
    */
   boolean modified = false;
   /**
    * Captures whether the dialog's Apply button was enabled when the page was shown while
    * unmodified. When this is true, updateApplyButton takes its first branch even if this page has
    * no changes.
    */
   boolean applyWasEnabled = false;
   ProjectSettingsDialog settingsDialog;

   public ElabPage(ProjectSettingsDialog dlog, String title) {
      super(title, HIcon.PROJECT_SETTINGS.get32Icon());
      settingsDialog = dlog;
      addAncestorListener(new ElabPageAncestorListener(this));
   }

   /**
    * Lays out the components in a BoxLayout along the given axis and throws for any axis other
    * than X_AXIS or Y_AXIS. On X_AXIS a trailing horizontal glue takes the spare width, which
    * keeps the components at the leading edge.
    */
   private JPanel createBoxPanel(Component[] components, int axis) {
      if (axis != BoxLayout.X_AXIS && axis != BoxLayout.Y_AXIS) {
         throw new IllegalArgumentException("need x_axis or y_axis");
      }
      JPanel panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, axis));
      for (Component component : components)
         panel.add(component);
      if (axis == BoxLayout.X_AXIS) {
         panel.add(Box.createHorizontalGlue());
      }
      return panel;
   }

   @Override
   public void initComponents() {
      super.initComponents();
      // Initial selections come from the same active-group RtlModule that onCancel and the action
      // listener read later.
      RtlModule designOptions = settingsDialog.getProject().getDesignMgr().getActiveGroup().getRtlModule();
      GridPanel panel = new TitledGridPanel("Elaboration",
                                            new Insets(6, 4, 4, 4));
      GridPanel modelPanel = new GridPanel(true, new Insets(6, 4, 4, 4));
      modelPanel.setBorder(SwingUtils.createEmptyBorder());
      ButtonGroup buttonGroup = new ButtonGroup();
      // stubs is true when DCPs are linked, which selects the netlist button. The blackbox button
      // gets the opposite value, so exactly one of the pair in the shared ButtonGroup starts
      // selected.
      boolean stubs = designOptions.isLinkDcpsForElaboration();
      blackboxModelButton =
            modelPanel.createRadioButton(1, 0,
                                         "Blackbox model (stub file)",
                                         PAResourceKey.ProjectSettingsElabPage_BLACKBOX_MODEL,
                                         buttonGroup, true, !stubs, true);
      netlistModelButton =
            modelPanel.createRadioButton(1, 1, "Netlist model",
                                         PAResourceKey.ProjectSettingsElabPage_NETLIST_MODEL,
                                         buttonGroup, true, stubs, true);
      TitledPanel modelTitledPanel =
            new TitledPanel("Link IP Model Options", new BorderLayout(0, 0));
      modelTitledPanel.add(modelPanel, "Center");
      panel.addComponent(0, 0, modelTitledPanel, true);

      String ttip1 = "Netlist elaboration will link .dcp files of out-of-context modules.";
      String ttip2 = "Netlist elaboration will load constraints.";
      GridPanel constraintsPanel = new GridPanel(true, new Insets(6, 4, 4, 4));
      constraintsPanel.setBorder(SwingUtils.createEmptyBorder());
      loadConstraintsBox =
            constraintsPanel.createCheckBox(0, 0, "Load constraints",
                                            designOptions.isLoadTimingConstraintsForElaboration(),
                                            PAResourceKey.ProjectSettingsElabPage_LOAD_CONSTRAINTS,
                                            true, true);
      TitledPanel constraintsTitledPanel =
            new TitledPanel("Constraints Option", new BorderLayout(0, 0));
      constraintsTitledPanel.add(constraintsPanel, "Center");
      panel.addComponent(0, 1, constraintsTitledPanel, true);

      // A single listener serves all three controls. It recomputes modified from every control, so
      // it does not matter which one fired.
      ActionListener l = new ElabPageActionListener(this);
      blackboxModelButton.addActionListener(l);
      netlistModelButton.addActionListener(l);
      loadConstraintsBox.addActionListener(l);
      addMainComponent(panel);
   }

   /**
    * Reset reuses the cancel path, reloading the controls from the stored options.
    */
   @Override
   public void reset() {
      onCancel();
   }

   @Override
   protected boolean applyPage() {
      // The netlist button's state becomes the link-DCPs flag. The blackbox choice needs no write
      // of its own, because the ButtonGroup makes it the complement.
      DesignCommands.setLinkDCPsForElaboration(settingsDialog.getProject(),
                                               netlistModelButton.isSelected());
      DesignCommands.setLoadTimingConstraintsForElaboration(settingsDialog.getProject(),
                                                            loadConstraintsBox.isSelected());
      // modified is cleared only after both commands are issued, and then the Apply button event
      // is sent again.
      modified = false;
      updateApplyButton();
      return true;
   }

   @Override
   protected void onCancel() {
      modified = false;
      RtlModule designOptions = settingsDialog.getProject().getDesignMgr().getActiveGroup().getRtlModule();
      
      // Reselects the button that matches the stored link flag and resets the checkbox to the
      // stored timing-constraints flag.
      netlistModelButton.setSelected(designOptions.isLinkDcpsForElaboration());
      blackboxModelButton.setSelected(!designOptions.isLinkDcpsForElaboration());
      loadConstraintsBox.setSelected(designOptions.isLoadTimingConstraintsForElaboration());

      updateApplyButton();

   }

   /**
    * Fires event 3301 for APPLY when this page has unapplied changes or Apply was enabled when the
    * page was shown; otherwise it fires 3302. It is called after each change to modified and each
    * time the page is shown.
    */
   final void updateApplyButton() {
      if (applyWasEnabled || modified)
         fireButtonEvent(3301, "APPLY");
      else
         fireButtonEvent(3302, "APPLY");
   }
}
