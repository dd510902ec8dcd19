/*
 * Builds a wizard page with four titled groups: a create/verify radio pair, a component-name
 * field, a controller-count spinner and an AXI4 check box, each seeded from the wizard model. A
 * DesignVerifyToggleListener turns the spinner off while verify is selected. On Next, the page
 * rejects an empty name. Otherwise it writes the count, name, interface string and verify flag
 * back to the wizard. It then advances normally for create, or jumps to the page titled "Load
 * mig.prj and UCF" for verify. When dumping is on, it queues dump() on the event thread after that
 * navigation.
 */
package ui.dlg.bank;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.Dimension;
import java.io.PrintWriter;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.mig7series.mig7constantsi;
import ui.dlg.common.GridPanel;
import ui.dlg.custompart.WizardDialog2;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.jide.radio.RadioGroupPanel;
import ui.utils.jide.radio.RadioOption;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.utils.swing.spinner.HSpinner;

public class MigOutputOptionsPage extends AbstractPinWizardPage {
    private ResourceTextField componentNameField;
    /**
     * Package-private so DesignVerifyToggleListener can enable or disable it.
     */
    HSpinner controllerSpinner;
    private ResourceCheckBox axiCheckBox;
    private RadioOption createDesignRadio;
    /**
     * Package-private so DesignVerifyToggleListener can read its selection state.
     */
    RadioOption verifyDesignRadio;

    public MigOutputOptionsPage(WizardDialog2 wizardDialog, String nameId, HResource res) {
        super(wizardDialog, nameId, res);
    }

    @Override
    protected void buildContent() {
        GridPanel design_options_group_panel = SwingUtils.createTitledGridPanel("MIG Output Options");
        RadioGroupPanel createTabs = new RadioGroupPanel();

        String createLabel = "Create Design \nSelect this option to generate a memory controller. Generating a memory controller will create RTL, XDC, implementation and simulation files.";

        this.createDesignRadio = createTabs.addRadioOption(createLabel, PaResourceKeys.MigUserOptionsPage_CREATE_DESIGN_SELECT_THIS_OPTION, true);
        this.createDesignRadio.setMnemonic('C');
        String verifyLabel = "Verify Pin Changes and Update Design \nSelecting this feature verifies the modified XDC for a design already generated through MIG. This option will allow you to change the pin out and validate it instantly. It updates the input XDC file to be compatible with the current version of MIG. While updating the XDC it preserves the pin outs of the input XDC. This option will also generate the new design with the Component Name you selected in this page.";

        this.verifyDesignRadio = createTabs.addRadioOption(verifyLabel, PaResourceKeys.MigUserOptionsPage_VERIFY_PIN_CHANGES_AND_UPDATE_DESIGN);
        this.verifyDesignRadio.setMnemonic('V');

        // The listener reads controllerSpinner, which is only assigned further down in this
        // method.
        this.verifyDesignRadio.addChangeListener(new DesignVerifyToggleListener(this));

        design_options_group_panel.addComponent(0, 0, createTabs, true);

        addComponent(design_options_group_panel);

        GridPanel component_name_panel = SwingUtils.createTitledGridPanel("Component Name");

        String name_label_tip = "Please specify the component name for the memory interface. The design directories will be generated under a directory with this name. Three directories will be created \"example_design\",\"user_design\" and \"docs\". The user_design will contain the generated memory interface. The example_design adds a simple example application connected to the generated memory interface.";

        JComponent name_label = createLabel(name_label_tip, PaResourceKeys.MigUserOptionsPage_SPECIFY_COMPONENT_NAME);
        component_name_panel.addComponent(0, 0, name_label, true);

        // The field starts with the model's current name, and the model decides whether the user
        // may change it.
        String name = this.wizard.getModel().getComponentName();

        boolean is_design_name_editable = this.wizard.getModel().isComponentNameEditable();

        this.componentNameField = component_name_panel.createTextField(0, 1, "Component Name", name, PaResourceKeys.MigUserOptionsPage_COMPONENT_NAME, is_design_name_editable, false);

        // Keeps the field's natural height but fixes its width at 180 pixels.
        this.componentNameField.setPreferredSize(new Dimension(180, this.componentNameField.getPreferredSize().height));

        // A read-only field gets an explicit line border so it still reads as a field.
        if (!is_design_name_editable) {
            this.componentNameField.setBorder(SwingUtils.createLineBorder());
        }
        addComponent(component_name_panel);
        GridPanel multi_controller_panel = SwingUtils.createTitledGridPanel("Multi-Controller");
        String multi_controller_tip = "Up to maximum of 8 controllers with a combination of DDR3 SDRAM, QDRII+ SRAM or RLDRAM II can be generated. The number of controllers that can be accommodated may be limited by the data width and the number of banks available in device. Refer user guide for more information";

        JComponent multi_controller_label = createLabel(multi_controller_tip, PaResourceKeys.MigUserOptionsPage_UP_TO_MAXIMUM_OF_8_CONTROLLERS_WITH);
        multi_controller_panel.addComponent(0, 0, multi_controller_label, true);
        int controllerCount = this.wizard.getModel().getSelectedNoOfControllers();
        // The spinner is bounded 1 to 8 and starts at the model's current count, so a stored count
        // outside that range cannot be entered here.
        this.controllerSpinner = multi_controller_panel.createSpinner(0, 1, "Number of controllers", Character.valueOf('n'), PaResourceKeys.MigUserOptionsPage_NUMBER_OF_CONTROLLERS, 1, 8, controllerCount, true, false);

        addComponent(multi_controller_panel);
        GridPanel axi_interface_panel = SwingUtils.createTitledGridPanel("AXI4 Interface");

        String axi_tip = "Enables the AXI4 interface. AXI4 interface is supported only for DDR3 SDRAM and DDR2 SDRAM controllers with Verilog design entry.";

        JComponent axi_tip_label = createLabel(axi_tip, PaResourceKeys.MigUserOptionsPage_ENABLES_AXI4_INTERFACE_AXI4_INTERFACE);
        axi_interface_panel.addComponent(0, 0, axi_tip_label, true);

        String toolTip = "AXI4 Interface";
        String interfaceType = this.wizard.getModel().getInterfaceName();
        // The box starts checked only when the model's interface name is "AXI" in any letter case,
        // e.g. "axi" or "Axi".
        boolean isAxiInterfaceSelected = "AXI".equalsIgnoreCase(interfaceType);

        this.axiCheckBox = axi_interface_panel.createCheckBox(0, 1, toolTip, isAxiInterfaceSelected, PaResourceKeys.MigUserOptionsPage_AXI4_INTERFACE, true, false);

        // If the model requires AXI for the system clock or for the memory, the box is forced on
        // and locked so the user cannot drop AXI.
        Boolean isAxiSystemClockSelected = this.wizard.getModel().isAxiRequired() || this.wizard.getModel().isAxiRequiredForMemory();

        if (isAxiSystemClockSelected.booleanValue()) {
            this.axiCheckBox.setSelected(true);
            this.axiCheckBox.setEnabled(false);
        }

        // A model that locks the interface also forces the box on and disables it.
        boolean isAxi4_2Interface = this.wizard.getModel().isAxiInterfaceLocked();

        if (isAxi4_2Interface) {
            this.axiCheckBox.setSelected(true);
            this.axiCheckBox.setEnabled(false);
        }
        // AXI4 is not offered for VHDL design entry
        boolean isVhdl = this.wizard.getModel().getSynthesisLanguage().equalsIgnoreCase("vhdl");
        // This runs after both forcing steps, so VHDL wins: the box ends unchecked and disabled
        // even if AXI was required above.
        if (isVhdl) {
            axi_tip_label.setEnabled(false);
            this.axiCheckBox.setEnabled(false);
            this.axiCheckBox.setSelected(false);
        }
        addComponent(axi_interface_panel);
    }

    /**
     * True when the create option is chosen; false means verify mode.
     */
    public boolean isCreateDesignSelected() {
        return this.createDesignRadio.isSelected();
    }

    @Override
    protected void goToNextPage() {
        // Only a zero-length name is refused, so a name of spaces passes; on refusal nothing is
        // written and the page stays put.
        if (this.componentNameField.getText().isEmpty()) {
            MessageDialogs.showMessageDialog(this, "Component name can not be empty.", "Component name", JOptionPane.ERROR_MESSAGE);
        }
        else {
            // Every value is stored before any page change so the next page sees them. If dumping
            // is on, dump() is queued with invokeLater and runs after this handler and the page
            // switch finish.
            this.wizard.setControllerCount(this.controllerSpinner.getIntValue());

            this.wizard.getModel().setComponentName(this.componentNameField.getText());

            // The check box alone picks between the AXI and native constant strings; that string
            // is what setMemoryPartName receives.
            String interfaceType = this.axiCheckBox.isSelected() ? mig7constantsi.get_AXI_STRING() : mig7constantsi.get_NATIVE_STRING();

            this.wizard.setMemoryPartName(interfaceType);

            // The verify flag is simply the inverse of the create option.
            this.wizard.getModel().setVerifyDesign(!this.createDesignRadio.isSelected());
            if (this.createDesignRadio.isSelected()) {
                super.goToNextPage();
            } else {
                // Verify mode skips the normal sequence. If no page has that exact title, the
                // lookup returns null and the wizard stays on this page without a message.
                AbstractDialogPage page = this.wizard.getPageByTitle("Load mig.prj and UCF");
                if (page != null) {
                    this.wizard.setCurrentPage(page);
                }
            }if (HSystem.dumpMig7SeriesData())
                SwingUtilities.invokeLater(() -> MigOutputOptionsPage.this.dump());
        }
    }

    /**
     * An empty panel in place of the base title panel.
     */
    @Override
    protected JComponent createTitlePanel()
    {
        return new JPanel();
    }

    @Override
    protected void dump() {
        // If no writer can be created, nothing is dumped.
        PrintWriter dumpPw = createDumpWriter(getDumpFilePath());
        if (dumpPw != null)
        {
            // Each record gives label, name, tip, widget type, value, allowed range and enabled
            // flag; booleans are written as "1" or "0".
            dumpFieldValues(dumpPw, "Create Design", "Create Design", "", "Radio Button", this.createDesignRadio.isSelected() ? "1" : "0", "NA", this.createDesignRadio.isEnabled() ? "1" : "0");

            dumpFieldValues(dumpPw, "Verify Pin Changes and Update Design", "Verify Pin Changes and Update Design", "", "Radio Button", this.verifyDesignRadio.isSelected() ? "1" : "0", "NA", this.verifyDesignRadio.isEnabled() ? "1" : "0");

            String axiToolTip = "Enables the AXI4 interface. AXI4 interface is supported only for DDR3 SDRAM and DDR2 SDRAM controllers with Verilog design entry.";

            dumpFieldValues(dumpPw, axiToolTip, axiToolTip, axiToolTip, "CheckBox", this.axiCheckBox.isSelected() ? "1" : "0", "NA", this.axiCheckBox.isEnabled() ? "1" : "0");

            // The name field is always recorded as enabled ("1"), whether or not it was editable.
            dumpFieldValues(dumpPw, "mig_7series_0", "mig_7series_0", "", "LineEdit", this.componentNameField.getText(), "NA", "1");

            // The range "1-8" matches the spinner's bounds set in buildContent.
            dumpFieldValues(dumpPw, "<b>Number of Controllers<b>", "<b>Number of Controllers<b>", "", "SpinBox", String.valueOf(this.controllerSpinner.getIntValue()), "1-8", "1");
            dumpPw.close();
        }
    }
}
