/*
 * Offers a choice between picking optimum banks for a new design and using a fixed, pre-existing
 * pin out, then sends the wizard to the Bank Selection or Pin Selection page to match. The choice
 * is written to the model's bank-selection flag, which buildContent reads back when the page is
 * rebuilt. Before the switch, the design's selections and the target page are reset and
 * re-initialized. When HSystem.dumpMig7SeriesData() is on, the state of both radios is later
 * written as text blocks to the page's dump file.
 */
package ui.dlg.bank;

import com.google.common.collect.Lists;
import com.jidesoft.dialog.AbstractDialogPage;

import java.io.PrintWriter;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.SwingUtilities;

import ui.dlg.custompart.WizardDialog2;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.swing.radio.ResourceRadioButton;

public class IoPlanningModePage extends AbstractPinWizardPage {
    /**
     * Only the New Design radio is kept, because goToNextPage and dump derive the Fixed Pin Out
     * state as its negation.
     */
    private ResourceRadioButton newDesignRadio;

    public IoPlanningModePage(WizardDialog2 wizard1, String title,HResource resources) {
        super(wizard1, title, resources);
    }

    @Override
    protected void buildContent() {
        // These parts only allow a fixed pin out
        ArrayList<String> stdParts = Lists.newArrayList("xc7z010-clg225", "xa7z010-clg225");
        GridPanel optionsPanel = new GridPanel("Pin/Bank Selection Mode");
        ButtonGroup buttonGroup = new ButtonGroup();
        // Both flags start from earlier state: enable comes from the model's bank-selection flag,
        // and select starts true.
        boolean enableFixedPinOut = wizard.getModel().isBankSelection();
        boolean selectFixedPinOut = true;

        // For the two listed part names both flags are forced false whatever the model holds. For
        // example, "xc7z010-clg225" with bank selection true gives false/false for the New Design
        // radio, and the Fixed Pin Out radio receives !enableFixedPinOut, which is true.
        if (stdParts.contains(wizard.getModel().getPartName())) {
            enableFixedPinOut = false;
            selectFixedPinOut = false;
        }

        newDesignRadio = optionsPanel.createRadioButton(0, 0, "New Design: Pick the optimum banks for a new design",
                PaResourceKeys.MigIOPlanningOptionsPage_NEW_DESIGN_PICK_OPTIMUM_BANKS, buttonGroup, selectFixedPinOut, enableFixedPinOut, true);
        optionsPanel.createRadioButton(0, 1, "Fixed Pin Out: Pre-existing pin out is known and fixed",
                PaResourceKeys.MigIOPlanningOptionsPage_FIXED_PIN_OUT_PRE_EXISTING_PIN_OUT, buttonGroup, true, !enableFixedPinOut, true);
        addComponent(optionsPanel);
    }

    @Override
    protected void goToNextPage() {
        // The flag is stored before navigating, so it is updated even if no target page is found.
        wizard.getModel().setIsBankSelection(newDesignRadio.isSelected());

        // Pages are looked up by their full title, including the trailing "0". Bank Selection is
        // the default, and Pin Selection replaces it only when New Design is not selected.
        AbstractDialogPage pinPage = wizard.getPageList().getPageByFullTitle("Bank Selection0");
        if (!newDesignRadio.isSelected()) {
            pinPage = wizard.getPageList().getPageByFullTitle("Pin Selection0");
        }

        if (pinPage != null) {
            // Clearing the design's selections first means the page's reset and initialize see an
            // empty selection before it becomes current.
            wizard.getDesign().resetSelections();
            pinPage.reset();
            pinPage.initialize();
            wizard.setCurrentPage(pinPage);
        }

        if (HSystem.dumpMig7SeriesData()) {
            // The dump is queued with invokeLater, so it runs after the current event, and
            // therefore after the page switch.
            SwingUtilities.invokeLater(
                    () -> {
                        dump();
                    });
        }
    }

    @Override
    protected void dump() {
        // createDumpWriter may return null, and then nothing is written.
        PrintWriter pw = createDumpWriter(getDumpFilePath());
        if (pw != null) {
            pw.println("------------------------------------------------------------");
            pw.println("Name:New Design: Pick the optimum banks for a new design");
            pw.println("DispalyName:New Design: Pick the optimum banks for a new design");
            pw.println("DetailedNotes:");
            pw.println("WidgetType:Radio Button");
            // Each radio is written as a block between dashed separator lines. With New Design
            // selected, this line gives "Value:true" and the second block gives "Value:false";
            // Enabled and Visibility are written as the constant 1.
            pw.println("Value:" + newDesignRadio.isSelected());
            pw.println("RangeOfValues:NA");
            pw.println("Enabled:1");
            pw.println("Visibility:1");
            pw.println("Tooltip:");
            pw.println("------------------------------------------------------------");
            pw.println("------------------------------------------------------------");
            pw.println("Name:Fixed Pin Out : Pre - existing pin out is known and fixed");
            pw.println("DispalyName:Fixed Pin Out : Pre - existing pin out is known and fixed");
            pw.println("DetailedNotes:");
            pw.println("WidgetType:Radio Button");
            pw.println("Value:" + !newDesignRadio.isSelected());
            pw.println("RangeOfValues:NA");
            pw.println("Enabled:1");
            pw.println("Visibility:1");
            pw.println("Tooltip:");
            pw.println("------------------------------------------------------------");
            pw.close();
        }
    }
}
