/*
 * Shows one controller's AXI parameter settings as a wizard page, with one row per visible setting
 * and an editor picked by the setting's kind. Editor listeners call setParameterValue, which
 * writes into the parameter group cached by buildContent and then calls applyValuesToComponents.
 * Moving on opens the next controller's options page. After the last controller it applies the
 * model and opens the first memory options page instead, and a dump may follow.
 */
package ui.dlg.bank;

import com.jidesoft.dialog.AbstractDialogPage;

import java.io.PrintWriter;
import java.util.Iterator;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

import ui.dlg.custompart.WizardDialog2;
import ui.dlg.migcfg.views.AxiParameters;
import ui.dlg.migcfg.views.NamedSetting;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.spinner.FloatSpinner;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.textfield.ResourceTextField;

public class AxiParameterPage extends AbstractPinWizardPage {
   private int index;
   /**
    * Loaded by buildContent and read by setParameterValue and dump.
    */
   private AxiParameters group;

   public AxiParameterPage(WizardDialog2 wizard, int index, String title, HResource resource) {
      super(wizard, title + index, resource, true);
      this.index = index;
   }

   @Override
   public JComponent createWizardContent() {
      JComponent component = super.createWizardContent();
      String title = (String)this.wizard.getModel().getControllerNames().get(this.index);
      component.setBorder(SwingUtils.createTitledBorderNoIndent("Axi Parameter Options  C" + this.index + " - " + this.localize(title)));
      return component;
   }

   @Override
   protected void buildContent() {
      // Resetting the panel and rowCount lets a rebuild start from an empty page instead of
      // appending rows to the old ones.
      this.contentPanel.clearAll();
      this.rowCount = 0;
      this.group = this.wizard.getModel().getControllerData(this.index).getAxiParameters();
      if (null != this.group) {
         Iterator iterator = this.group.getConfigParams().iterator();

         while(iterator.hasNext()) {
            NamedSetting setting = (NamedSetting)iterator.next();
            if (setting.isVisible()) {
               this.addParameterRow(setting);
            }
         }
      }

   }

   /**
    * The editor is chosen in this order: an editable setting with a range gets a combo box, any
    * other editable setting gets a text field, and a boolean gets a check box. Other non-numeric
    * kinds get a label, and an int or float gets a spinner, or a text field when minimum equals
    * maximum. The editor column's weight is 0.3, or 0.1 for a check box and 0.2 for a spinner.
    */
   private void addParameterRow(final NamedSetting setting) {
      GridPanel panel = new GridPanel(setting.getDescription());
      int column = 0;
      double weight = 0.3D;
      panel.addComponent(column++, 0, 1, 21, 2, 1.0D, this.createHtmlPane(this.toHtmlWithFont(setting.getDisplayName()), null));
      JComponent component;
      if (setting.isEditable()) {
         if (setting.hasRange()) {
            HComboBox comboBox = new HComboBox(setting.getName(), setting.getRange().toArray(), null);
            // The value is set before the listener is added, so filling the editor writes nothing
            // back into the group.
            comboBox.setSelectedItem(setting.getValue());
            comboBox.addItemListener(new ComboBoxValueListener2(this, comboBox, setting));
            component = comboBox;
         } else {
            ResourceTextField textField = new ResourceTextField(setting.getName(), null);
            textField.setText(setting.getValue());
            textField.addActionListener(new TextFieldValueListener(this, setting, textField));
            component = textField;
         }
      } else if (setting.isBool()) {
         JCheckBox checkBox = new JCheckBox();
         checkBox.setSelected(setting.getValue().equalsIgnoreCase("true"));
         checkBox.addItemListener(new CheckBoxValueListener2(this, setting, checkBox));
         component = checkBox;
         weight = 0.1D;
      } else if (!setting.isInt() && !setting.isFloat()) {
         component = new JLabel(setting.getValue());
      } else {
         String value = setting.getValue();
         // A numeric setting whose value is not numeric gets no row and no componentMap entry.
         if (!Strings.isNumeric(setting.getValue())) {
            return;
         }

         if (setting.getMinimum() != setting.getMaximum()) {
            HSpinner spinner;
            if (setting.isFloat()) {
               float floatValue = Float.valueOf(value);
               // The start value is clamped into the range: with minimum 0 and maximum 8, a value
               // of 12 starts at 8 and -3 starts at 0.
               float clamped = Math.max(setting.getMinimum(), floatValue);
               clamped = Math.min(setting.getMaximum(), clamped);
               spinner = new FloatSpinner(clamped, setting.getMinimum(), setting.getMaximum(), null);
            } else {
               int intValue = Integer.valueOf(value);
               int clamped = Math.max(setting.getMinimum(), intValue);
               clamped = Math.min(setting.getMaximum(), clamped);
               SpinnerNumberModel model = new SpinnerNumberModel(clamped, setting.getMinimum(), setting.getMaximum(), 1);
               spinner = new HSpinner(model, null);
            }

            // Both listeners skip values equal to the stored one, so a single change is not
            // written twice.
            spinner.addTextValueChangeListener(new SpinnerValueListener2(this, spinner, setting));
            spinner.addChangeListener(new SpinnerChangeListener3(this, spinner, setting));
            component = spinner;
            weight = 0.2D;
         } else {
            ResourceTextField textField = new ResourceTextField(setting.getName(), null);
            textField.setText(setting.getValue());
            textField.addActionListener(new TextFieldEditListener(this, setting, textField));
            component = textField;
         }
      }

      // A disabled setting still gets a row, with its editor disabled.
      this.componentMap.put(setting, component);
      component.setEnabled(setting.isEnabled());
      panel.addComponent(column, 0, 1, 21, 2, weight, component);
      this.addComponent(panel);
   }

   final void setParameterValue(String name, String value) {
      this.group.updateValue(name, value);
      this.applyValuesToComponents();
   }

   @Override
   protected void goToNextPage() {
      AbstractDialogPage page;
      // With two controllers, index 1 applies the model and opens "Memory Options0", while index 0
      // opens "Controller Options1". If the page is not found, the wizard stays here.
      if (this.index == this.wizard.getModel().getSelectedNoOfControllers() - 1) {
         this.wizard.getModel().applyAll();
         page = this.wizard.getPageByTitle("Memory Options" + "0");
         if (null != page) {
            page.reset();
            this.wizard.setCurrentPage(page);
         }
      } else {
         page = this.wizard.getPageByTitle("Controller Options" + (this.index + 1));
         if (null != page) {
            page.reset();
            this.wizard.setCurrentPage(page);
         }
      }

      if (HSystem.dumpMig7SeriesData()) {
         // Deferred so that the dump runs after the current event has finished.
         SwingUtilities.invokeLater(() -> this.dump());
      }

   }

   @Override
   protected void dump() {
      // A null writer skips the dump. Every parameter is written, hidden ones included.
      PrintWriter writer = this.createDumpWriter(this.getDumpFilePath());
      if (null != writer) {
         if (null != this.group) {
            Iterator iterator = this.group.getConfigParams().iterator();

            while(iterator.hasNext()) {
               NamedSetting setting = (NamedSetting)iterator.next();
               this.dumpField(setting, writer);
            }
         }

         writer.close();
      }

   }
}
