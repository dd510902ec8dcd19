/*
 * Shows license and memory-model notices for the vendors of the design's memories. Micron memories
 * get a scrollable license with a Print button and Accept/Decline radios, while Cypress and
 * Samsung or Elpida memories get label panes. The two radios are package-visible so that
 * AcceptChangeListener and DeclineChangeListener can keep them exclusive, update the model's
 * license flag, and fire the NEXT events. setupWizardButtons repeats the same rule: NEXT gets 3302
 * while neither radio is selected and 3301 otherwise.
 */
package ui.dlg.bank;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.print.Printable;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.dlg.custompart.WizardDialog2;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.textfield.EditorPane;

public class LicensePage extends AbstractPinWizardPage {

    /**
     * Package-private so the listener classes in this package can read and set these radios.
     */
    ResourceRadioButton acceptBox;
    ResourceRadioButton declineBox;
    /**
     * Kept as a field so getPrintable can print the license text.
     */
    private EditorPane licenseText;

    public LicensePage(WizardDialog2 wizard1, String title,HResource resources) {
        super(wizard1, title, resources);
    }

    @Override
    protected void buildContent() {
        // Vendor names are matched as exact strings, and the same list is built again in
        // buildMemoryModelPanel.
        ArrayList<String> memories = new ArrayList<String>();
        for (int i = 0; i < wizard.getDesign().getMemoryCount(); i++) {
            memories.add(wizard.getDesign().getMemory(i).getVendor());
        }

        boolean isMicron = memories.contains("MICRON");
        JPanel panel = new JPanel(new BorderLayout());
        JPanel printPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));

        ResourceButton2 btnPrint = new ResourceButton2("Print ",((PaResourceKeys)null).MigLicensePage_PRINT);

        btnPrint.addActionListener(new PrintLicenseListener(this));
        btnPrint.setMnemonic('P');
        printPanel.add(btnPrint);

        JPanel btnPanel = new JPanel(new BorderLayout());
        acceptBox = new ResourceRadioButton("Accept", false,((PaResourceKeys)null).MigLicensePage_ACCEPT);
        // Decline starts selected when no memory is Micron. For example, a design with only
        // Cypress memory shows no radios, yet setupWizardButtons sees Decline selected and fires
        // 3301.
        declineBox = new ResourceRadioButton("Decline", !isMicron,((PaResourceKeys)null).MigLicensePage_DECLINE);

        // Listeners are attached only after both radios exist, since each listener reads both of
        // them.
        acceptBox.addChangeListener(new AcceptChangeListener(this));
        declineBox.addChangeListener(new DeclineChangeListener(this));

        JPanel radioPanel = new JPanel();
        radioPanel.add(acceptBox);
        radioPanel.add(declineBox);
        radioPanel.setBorder(BorderFactory.createLineBorder(Color.black, 2));

        btnPanel.add(createPlainLabel(wizard.getModel().getDisplayNameFor("LicenceConfirmationLabel")), BorderLayout.CENTER);
        btnPanel.add(radioPanel, BorderLayout.EAST);

        panel.add(printPanel, BorderLayout.NORTH);
        panel.add(btnPanel, BorderLayout.CENTER);

        // The memory-model panel is always shown, but the print and radio panel appears only for
        // Micron.
        contentPanel.addToCenter(buildMemoryModelPanel());

        if (isMicron) {
        contentPanel.addToBottom(panel);
        }
    }

    private JComponent buildMemoryModelPanel() {
        ArrayList<String> memories = new ArrayList<String>();
        for (int i = 0; i < wizard.getDesign().getMemoryCount(); i++) {
            memories.add(wizard.getDesign().getMemory(i).getVendor());
        }

        boolean isMicron = memories.contains("MICRON");
        boolean isCypress = memories.contains("CYPRESS");
        boolean isSamsung = memories.contains("SAMSUNG") || memories.contains("ELPIDA") ? true : false;

        // Every "o:p" substring is stripped from the model's license text before the HTML pane is
        // built.
        String fullLicense = wizard.getModel().getMicronModelLicense().replaceAll("o:p", "");
        licenseText = createHtmlPaneWithCharset(fullLicense, (HResource) null, true);
        // Putting the caret at 0 keeps the scroll view at the start of the text.
        licenseText.setCaretPosition(0);
        
        licenseText.setBackground(Color.white);
        HScrollPane scrollPane = new HScrollPane(licenseText, false);
        GridPanel panel = new GridPanel(false);
        // index advances only when a label is added, so the Cypress and Samsung panes take rows 0
        // and 1, and a Samsung-only design puts its pane in row 0.
        int index = 0;
        if (isCypress) {
            JComponent html = createHtmlPane(wizard.getModel().getDisplayNameFor("MemoryModelCypressLabel"), (HResource) null);
            panel.addComponent(0, index++, html, true);
        }
        if (isSamsung) {
            JComponent html = createHtmlPane(wizard.getModel().getDisplayNameFor("MemoryModelSamsungLabel"), (HResource) null);
            panel.addComponent(0, index++, html, true);
        }
        // licenseText is created for every vendor mix, so getPrintable has a target even when the
        // scroll pane is not shown.
        if (isMicron) {
            panel.addToCenter(scrollPane);
        }

        return panel;
    }

    @Override
    public void setupWizardButtons() {
        // Called first so that the NEXT event fired below overrides whatever the parent set.
        super.setupWizardButtons();
        if (!acceptBox.isSelected() && !declineBox.isSelected()) {
            fireButtonEvent(3302, "NEXT");
        } else {
            fireButtonEvent(3301, "NEXT");
        }
    }

    @Override
    public Printable getPrintable() {
        // The null header and footer formats print the text without either.
        return licenseText.getPrintable(null, null);
    }

}
