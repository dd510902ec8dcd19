/*
 * Builds a wizard page with two titled groups. The first holds an introductory description. The
 * second shows an HTML options summary taken from the model, read-only fields for FPGA family,
 * part, speed grade, synthesis tool and design entry, and a caution note. Which summary and
 * caution text is used depends on whether the upper-cased device name ends in "L". Next goes to
 * the wizard's next page, setup also fires BACK with event 3300, and dump writes the five
 * displayed values.
 */
package ui.dlg.bank;

import com.jidesoft.dialog.AbstractDialogPage;

import java.io.PrintWriter;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.data.mig7series.mig7constantsi;
import ui.dlg.common.GridPanel;
import ui.dlg.custompart.WizardDialog2;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.ResourceMultilineLabel;
import ui.utils.swing.textfield.EditorPane;

public class WelcomePage extends AbstractPinWizardPage {
    public WelcomePage(WizardDialog2 wizardDialog, String nameId, HResource res) {
        super(wizardDialog, nameId, res);
    }

    @Override
    protected void buildContent() {
        int i = 0;
        int j = 0;

        GridPanel titlePanel = SwingUtils.createTitledGridPanel("Memory Interface Generator");

        String title = "The Memory Interface Generator (MIG) creates memory controllers for Xilinx FPGAs. MIG creates complete customized Verilog or VHDL RTL source code, pin-out and design constraints for the FPGA selected, and script files for implementation and simulation."
                .replace("CORE Generator", "Vivado");

        ResourceMultilineLabel titleArea = createLabel(title, PaResourceKeys.MigWelcomePage_MEMORY_INTERFACE_GENERATOR);
        titlePanel.addComponent(i++, j, titleArea, true);
        addComponent(titlePanel);
        // Resets all three counters to zero for the second group. The HTML summary takes position
        // (0, 0), after which i stays 1 and colNum climbs from 1 to 6 across the five fields and
        // the caution pane.
        int colNum = i = j = 0;
        GridPanel optionPanel = SwingUtils.createTitledGridPanel("Vivado Project Options");

        String optionsIntro = "This GUI includes all configurable options along with explanations to aid in generation of the required controller. Please note that some of the options selected in the CORE Generator Project Options will be used in generation of the controller. It is very important that the correct CORE Generator Project Options are selected. These options are listed below.\n\nSelected CORE Generator Project Options:\n\n";

        // Upper-casing first makes the test case-insensitive, so a name ending in "l" or "L"
        // selects the "CoregenOptionsLabel2" text.
        String optionTitle = this.wizard.getModel().getDeviceName().toUpperCase().endsWith("L") ?
                "CoregenOptionsLabel2" : "CoregenOptionsLabel";

        // The model's text is shown with every "CORE Generator" replaced by "Vivado".
        String optionStr = this.wizard.getModel().getDisplayNameFor(optionTitle).replaceAll("CORE Generator", "Vivado");

        EditorPane optionArea = createHtmlPane(optionStr, PaResourceKeys.MigWelcomePage_THIS_GUI_INCLUDES_ALL_CONFIGURABLE_OPTIONS);

        optionPanel.addComponent(i++, colNum++, optionArea, true);

        String familyTitle = "Fpga Family";
        optionPanel.createTextField(i, colNum++, "Fpga Family \t:", this.wizard.getModel().getDeviceFamily(), PaResourceKeys.MigWelcomePage_FPGA_FAMILY, false, true);

        String partTitle = "Fpga Part";
        optionPanel.createTextField(i, colNum++, "Fpga Part \t:", this.wizard.getModel().getPartName(), PaResourceKeys.MigWelcomePage_FPGA_PART, false, true);

        String speedGradeTitle = "Speed Grade:";
        optionPanel.createTextField(i, colNum++, "Speed Grade \t:", this.wizard.getModel().getSpeedGrade(), PaResourceKeys.MigWelcomePage_SPEED_GRADE, false, true);

        String synthesisToolTitle = "Synthesis Tool";
        // The synthesis tool is always shown as "VIVADO", not read from the model.
        optionPanel.createTextField(i, colNum++, "Synthesis Tool \t:", "VIVADO", PaResourceKeys.MigWelcomePage_SYNTHESIS_TOOL, false, true);

        String designEntryTitle = "Design Entry";
        // Design entry is shown upper-cased, e.g. "vhdl" becomes "VHDL".
        optionPanel.createTextField(i, colNum++, "Design Entry \t:", this.wizard.getModel().getSynthesisLanguage().toUpperCase(), PaResourceKeys.MigWelcomePage_DESIGN_ENTRY, false, true);

        String cautionTitle = this.wizard.getModel().getDeviceName().toUpperCase().endsWith("L") ?
                "CautionLabel2" : "CautionLabel";

        String cautionStr = this.wizard.getModel().getDisplayNameFor(cautionTitle);

        // Fills the %1 placeholder with the version constant before the product-name replacement
        // below.
        cautionStr = cautionStr.replace("%1", mig7constantsi.get_VIVADO_VERSION());

        JComponent component;
        // The caution pane is built with no resource key.
        component = createHtmlPane(cautionStr.replace("CORE Generator", "Vivado"), (HResource) null);
        optionPanel.addComponent(i, colNum++, component, true);

        addComponent(optionPanel);
    }

    @Override
    public void setupWizardButtons() {
        super.setupWizardButtons();

        // Runs after the base setup so its BACK state is the last one applied.
        fireButtonEvent(3300, "BACK");
    }

    @Override
    protected JComponent createTitlePanel() {
        return new JPanel();
    }

    @Override
    protected void goToNextPage() {
        // If the wizard has no next page, the page simply stays current.
        AbstractDialogPage nextPage = this.wizard.getNextPage();
        if (nextPage != null)
            this.wizard.setCurrentPage(nextPage);
    }

    @Override
    protected void dump()
    {
        // Writes one "<b>label<b>:value" line per displayed field. If no writer can be created,
        // nothing is written.
        PrintWriter dumpPw = createDumpWriter(getDumpFilePath());
        if (dumpPw != null) {
            dumpPw.println("<b>FPGA Family<b>:" + this.wizard.getModel().getDeviceFamily());
            dumpPw.println("<b>FPGA Part<b>:" + this.wizard.getModel().getPartName());
            dumpPw.println("<b>Speed Grade<b>:" + this.wizard.getModel().getSpeedGrade());
            dumpPw.println("<b>Synthesis Tool<b>:VIVADO");
            dumpPw.println("<b>Design Entry<b>:" + this.wizard.getModel().getSynthesisLanguage().toUpperCase());
            dumpPw.close();
        }
    }
}
