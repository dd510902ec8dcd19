/*
 * Wizard step that warns about unencrypted source files. Its content is a border-layout panel with
 * a source-encryption alert panel in the center and, at the bottom, a titled box holding a
 * third-party encryption check box. Both controls are kept in package-visible fields, so other
 * classes here can read them once createWizardContent has run; before that call both fields are
 * null.
 */
package ui.dlg.ipwizard;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import ui.dlg.definition.base.PanelBase;
import ui.dlg.coregen.icon.SourceEncryptionAlertPanel;
import ui.resource.ResourceStrings2;
import ui.utils.jide.checkbox.CheckBoxGroupPanel;
import ui.utils.jide.checkbox.LabeledCheckBox;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;

// ====================================================================
/**
 * The encryption page / step in {@link IpWizardDialog}
 */
class EncryptionMethodPage extends BaseWizardPage
{

	// ----------------------------------------------------------------------
    private static final String title = "Choose Source Encryption Method Page";
    private static final String DESCRIPTION = "This page will alert you to unencrypted source files and\nguide you through securing your IP.";
    private static final String tip = "This page will alert you to unencrypted source files and guide you through securing your IP.";

    // ----------------------------------------------------------------------
    SourceEncryptionAlertPanel encryptionPanel;
    LabeledCheckBox thirdPartyOption;

    // ----------------------------------------------------------------------
    /**
     * Constructor.
     *
     * @param dialog The parent dialog to attach to.
     */
    public EncryptionMethodPage(TimingWizardDialog dialog)
    {
        // Title and DESCRIPTION go to BaseWizardPage, which also installs the page listener and
        // arranges for the content to be revalidated.
        super(title, DESCRIPTION, dialog);
    }

    // Creates the wizard content panel that uses a border layout
    public JComponent createWizardContent()
    {
    	// EncryptionMethodContent keeps a back reference to this page.
    	PanelBase panel = new EncryptionMethodContent(this, new BorderLayout());

        // A new alert panel is created each time the content is built, replacing any earlier value
        // of the field.
        encryptionPanel = new SourceEncryptionAlertPanel();

        panel.add(encryptionPanel, BorderLayout.CENTER);

        CheckBoxGroupPanel encryptOptionsPanel = new CheckBoxGroupPanel();
        final String tip= "Run third-party encryption. Choose your own executable and run encryption on each source HDL file.";
        // The option starts unchecked, so third-party encryption stays off until the user selects
        // it.
        thirdPartyOption = encryptOptionsPanel.addUncheckedCheckBox(
        	"Run third-party encryption\nChoose your own executable and run encryption on each source HDL file.",
        	ResourceStrings2.SecurityWizard_RUN_THIRD_PARTY_ENCRYPTION_CHOOSE_YOUR);
        // The mnemonic R gives the option a keyboard shortcut.
        thirdPartyOption.setMnemonic('R');

        encryptOptionsPanel.addFiller();

        // The options panel gets a border here and is added below the alert panel.
        encryptOptionsPanel.setBorder(
        		BorderFactory.createCompoundBorder(
                        new TitledBorder2(" Choose an Option(s) to Encrypt the Files "),
                        SwingUtils.createEmptyBorder(5, 5, 5, 5)));

        // Placing the box in SOUTH keeps the options under the alert panel, which takes the
        // remaining space in CENTER.
        panel.add(encryptOptionsPanel, BorderLayout.SOUTH);

        return panel;
    }
}   // End EncryptionMethodPage
