/*
 * Builds and drives the cryptographic key page of the eFUSE wizard, where a key file can enable
 * AES and RSA digest programming. The constructor fills the key view, digest fields and chooser
 * from wizard state; createWizardContent then lays them out, builds the RSA section and attaches
 * the AES listener. The RSA digest field switches between a hex mask and plain text:
 * digestFormatter is installed only when a real digest is shown and is uninstalled before the "Not
 * available" text is written. Validation runs from the check box listeners and from NextAction,
 * which moves to the finish page once every enabled key passes.
 */
package ui.dlg.efuse;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.MaskFormatter;

import ui.data.labtools.efuse.EFuseFiles;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.FormattedField;
import ui.utils.jide.tip.TipPosition;

class CryptoKeyPage extends FileNameListener
{
    /**
     * Shared wizard whose flags (rsaAllowed, rsaProgrammed, keyLoaded, readOnly and others) decide
     * which controls are built and enabled.
     */
    final EFuseWizard wizard;
    /**
     * These initial components keep the fields non-null before createRsaPanel runs; createRsaPanel
     * replaces rsaDigestCheck with the panel's own box, and replaces rsaKeyLabel only when RSA is
     * allowed and not yet programmed.
     */
    protected ResourceCheckBox rsaDigestCheck = new ResourceCheckBox(null);
    protected HLabel rsaKeyLabel = new HLabel(null);
    /**
     * Read-only field holding the digest read from the key file, or "Not available"; getRsaDigest
     * and hasValidRsaKey read its text.
     */
    protected FormattedField rsaDigestField;
    /**
     * Shows the digest already programmed in eFUSE; it is filled only when the wizard reports one.
     */
    protected FormattedField efuseDigestField;
    /**
     * Mask sized to one hex digit per four bits of EFuseWizard.TOTAL_BITS, installed on
     * rsaDigestField only while it holds a real digest.
     */
    protected MaskFormatter digestFormatter;
    private static final String DESCRIPTION = "Provide a cryptographic key file (.nky or .nkz) to enable AES, RSA, or both encryption keys. Keys are displayed in HEX.";
    String tip = "Crypto Wizard Page";

    public CryptoKeyPage(EFuseWizard wizard)
    {
        super(wizard, "Cryptographic Key Setup (optional)", DESCRIPTION, PAResourceEtoH.EFuseWizard_CRYPTO_WIZARD_PAGE);
        this.wizard = wizard;
        initControls();
    }

    protected void initControls()
    {
        // The key view is built first because its file name seeds keyFilePath, which the chooser
        // and the digest lookup below use.
        keyFileView = new AesKeyPanel(wizard.project, wizard.keyLoaded);
        keyFileView.setAcceptingUpdates(wizard.keyFileAllowed);
        String path = keyFileView.getFileName();
        if (Strings.isValid(path))
            keyFilePath = path;

        keyFileView.setHighlighted(false);

        digestFormatter = wizard.createMaskFormatter(EFuseWizard.TOTAL_BITS/4);

        String rsaTip = "Get RSA key digest from .nky or .nkz file";
        rsaDigestField = new FormattedField("", PAResourceEtoH.EFuseWizard_GET_RSA_KEY_DIGEST_FROM_NKY_OR_NKZ);
        rsaDigestField.setEditable(false);

        String efuseRsaTip = "Current eFUSE programmed RSA key digest value";
        efuseDigestField = new FormattedField("", PAResourceEtoH.EFuseWizard_CURRENT_EFUSE_PROGRAMMED_RSA_KEY_DIGEST);

        keyFileChooser = new FileChooserAction(wizard, this, "Specify Cryptographic Key File", keyFilePath, "Cryptographic Key Files", false, PAResourceEtoH.EFuseWizard_SPECIFY_CRYPTOGRAPHIC_KEY_FILE,
                                                  HFileView.getEfuseExtensions());
        // With a stored path the digest is read straight away; loadRsaDigest passes
        // validate=false, so no tip appears while the page is still being built.
        if (Strings.isValid(keyFilePath))
            loadRsaDigest(EFuseFiles.readRsaDigest(wizard.project, keyFilePath));
        else
            rsaDigestField.setText("Not available");


        // When eFUSE already holds an RSA digest, it is shown in its own masked field and both
        // digest controls are disabled. A separate formatter instance is created here, leaving
        // digestFormatter tied to rsaDigestField, where it is installed and uninstalled.
        if (wizard.rsaProgrammed && Strings.isValid(wizard.rsaKeyHex))
        {
            wizard.createMaskFormatter(EFuseWizard.TOTAL_BITS/4).install(efuseDigestField);
            efuseDigestField.setText(wizard.rsaKeyHex);
            efuseDigestField.setEnabled(false);
            rsaDigestField.setEnabled(false);
            if (rsaKeyLabel != null)
                rsaKeyLabel.setEnabled(false);
        }

        if (!wizard.readOnly)
        {
            keyFileView.setHighlighted(enableKeyBox.isActivelySelected());
            // If the key is already loaded or the wizard has no readable AES key, the view and the
            // key text field switch to a disabled "Not readable" state; the mask is removed first
            // so that plain text can be shown.
            if (wizard.keyLoaded || !wizard.aesKeyAvailable)
            {
                keyFileView.setUnreadable();
                markUnavailable();
                keyMask.uninstall();
                keyFileLink.setText("Not readable");
                keyFileLink.setEditable(false);
                keyFileLink.setEnabled(false);
            }
        }
    }

    @Override
    public void refreshKeyFromFile()
    {
        // Reads the RSA digest and both AES key forms from the file named in the key view and
        // hands them to the wizard; an invalid name leaves the wizard data untouched.
        String keyName = keyFileView.getFileName();
        if (Strings.isValid(keyName))
        {
            String RsaKey = EFuseFiles.readRsaDigest(wizard.project, keyName);
            wizard.updateRegisterFields(RsaKey, "");

            String aesKey = EFuseFiles.readAesKey(wizard.project, keyName);
            String aesKeyWPUF = EFuseFiles.readAesKeyWPUF(wizard.project, keyName);
            wizard.setAesKeyData(aesKey, aesKeyWPUF);
        }
    }

    @Override
    protected void attachListeners()
    {
        enableKeyBox.addActionListener(new AesCheckListener(this));
    }

    /**
     * Checks, in order, that a key file is chosen, that the digest field holds a real digest, and
     * that findZeroBit finds no position against the wizard's RSA bit indices; only the first
     * failing check shows a tip. Any failure also unchecks the RSA box.
     */
    final boolean validateKeys()
    {
        boolean valid = true;

        if (!Strings.isValid(keyFileChooser.getResolvedText()))
        {
            ResourceButton btn = keyFileChooser.getBrowseButton();
            wizard.showTip("Please select an AES key file (.nky or .nkz).", PAResourceEtoH.EFuseWizard_SELECT_AES_KEY_FILE_NKY, btn, TipPosition.TOP_LEFT, -1, -1);
            valid = false;
        }
        else if (!hasValidRsaKey())
        {
            wizard.showTip("Please select another Cryptographic key file (.nky or .nkz) which has valid RSA key", PAResourceEtoH.EFuseWizard_SELECT_ANOTHER_CRYPTOGRAPHIC_KEY_FILE_WHICH_HAS_VALID, rsaDigestField, TipPosition.TOP_LEFT, -1, -1);
            valid = false;
        }
        else if (wizard.findZeroBit(rsaDigestField.getText(), EFuseWizard.TOTAL_BITS, wizard.rsaBitIndices) >= 0)
        {
            wizard.showTip("Please select another Cryptographic key file (.nky or .nkz) which has no conflict with current RSA value", PAResourceEtoH.EFuseWizard_SELECT_ANOTHER_CRYPTOGRAPHIC_KEY_FILE_WHICH_HAS_VALID, rsaDigestField, TipPosition.TOP_LEFT, -1, -1);
            valid = false;
        }

        if (!valid)
            rsaDigestCheck.setSelected(false);

        return valid;
    }

    @Override
    public void setupWizardButtons()
    {
        super.setupWizardButtons();
        // Replaces the wizard's default Next with NextAction, so the page's validation runs before
        // moving to the finish page.
        wizard.setNextAction(new NextAction(this, "Next >"));
    }

    private Component createRsaPanel()
    {
        final GridPanel panel = new GridPanel(false, new Insets(3, 3, 3, 3));
        int row = 0;

        panel.addVerticalGap(0, row++);

        rsaDigestCheck = panel.createCheckBox(0, row++, "Enable RSA Key Digest (384-bit) programming", false, PAResourceEtoH.EFuseWizard_ENABLE_RSA_KEY_DIGEST, true, false);
        if (wizard.rsaAllowed)
        {
            rsaDigestField.setFocusLostBehavior(JFormattedTextField.PERSIST);
            rsaDigestField.setEnabled(false);

            // Already programmed: the original check box is removed and a checkmark label takes
            // its place; the box is added back beside the digest field only when showCurrentRsa
            // lets the user compare the current and file values.
            if (wizard.rsaProgrammed)
            {
                panel.remove(rsaDigestCheck);
                LabelPanel labelPanel = new LabelPanel();
                labelPanel.addLabel("RSA Key Digest is eFUSE programmed", HIcon.CHECKMARK_BLACK.getSmallIcon(), PAResourceEtoH.EFuseWizard_RSA_KEY_DIGEST_EFUSE_PROGRAMMED);
                panel.addComponent(0, row++, labelPanel, true);

                if (wizard.showCurrentRsa)
                {
                    // Label and field share one row: row is advanced only after the second
                    // component is placed.
                    panel.createLabel(0, row, "Current RSA value", PAResourceEtoH.EFuseWizard_CURRENT_RSA_VALUE);
                    panel.addComponent(1, row++, efuseDigestField, true);

                    panel.addComponent(0, row, rsaDigestCheck, false);
                    panel.addComponent(1, row++, rsaDigestField, true);
                    rsaDigestCheck.setEnabled(true);
                }
                else
                {
                    rsaDigestCheck.setEnabled(false);
                    rsaDigestCheck.setVisible(false);
                }
            }
            else
            {
                // Not yet programmed: the digest field sits under the check box with a label whose
                // enabled state follows the box.
                GridPanel labelPanel = new GridPanel(false, new Insets(0, 3, 0, 0));
                labelPanel.addPadding(0, 0, 3);
                rsaKeyLabel = labelPanel.createLabel(1, 0, "RSA key: ", PAResourceEtoH.EFuseWizard_RSA_KEY, false);
                rsaKeyLabel.setEnabled(rsaDigestCheck.isActivelySelected());
                labelPanel.addComponent(2, 0, rsaDigestField, true);

                panel.addComponent(0, row++, labelPanel, true);
            }
        }
        else
        {
            // Writing RSA is blocked by the control register: only a notice, plus the programmed
            // value if it is to be shown, is displayed, and the box is cleared, disabled and
            // hidden.
            LabelPanel labelPanel = new LabelPanel();
            labelPanel.addLabel("Writing RSA Key Digest is disabled by eFUSE Control register", HIcon.UNCHECKED.getSmallIcon(), PAResourceEtoH.EFuseWizard_WRITING_RSA_KEY_DIGEST_DISABLED_BY);
            panel.addComponent(0, row++, labelPanel, true);
            if (wizard.rsaProgrammed && wizard.showCurrentRsa)
                panel.addComponent(0, row++, efuseDigestField, true);

            if (rsaKeyLabel != null)
                rsaKeyLabel.setEnabled(false);

            if (rsaDigestCheck != null)
            {
                rsaDigestCheck.setSelected(false);
                rsaDigestCheck.setEnabled(false);
                rsaDigestCheck.setVisible(false);
            }
        }

        // Attached in every branch, including when the box is hidden, so the listener is bound to
        // the final rsaDigestCheck instance.
        rsaDigestCheck.addActionListener(new RsaCheckListener(this));

        return panel;
    }

    @Override
    public JComponent createWizardContent()
    {
        final JPanel listPanel = new JPanel(new BorderLayout());
        JPanel centerPanel = new HPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        int row = 0;

        // && binds tighter than ||: the chooser row appears when a key file may be chosen and none
        // is loaded, or whenever RSA is allowed. For example keyFileAllowed=true, keyLoaded=true
        // and rsaAllowed=false hide it.
        if (wizard.keyFileAllowed && !wizard.keyLoaded || wizard.rsaAllowed)
        {
            SwingUtils.resetGridBagConstraints(c, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
            c.insets.set(3, 3, 3, 3);

            keyFileLabel = new HLabel("Cryptographic key file (.nky or .nkz):", null, SwingConstants.LEADING, PAResourceEtoH.EFuseWizard_CRYPTOGRAPHIC_KEY_FILE);
            keyFileLabel.setLabelFor(keyFileChooser.getTextComponent());
            centerPanel.add(keyFileLabel, c);

            SwingUtils.resetGridBagConstraints(c, 1, row++, 3, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
            c.insets.set(3, 0, 3, 3);
            c.weightx = 1.0;
            centerPanel.add(keyFileChooser, c);
        }
        // row was advanced only if the chooser row was added, so the enable panel lands on row 0
        // or row 1.
        SwingUtils.resetGridBagConstraints(c, 0, row++, 3, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        c.insets.set(3, 0, 3, 3);
        centerPanel.add(createEnablePanel(), c);

        HPanel lowerCenterPanel = new HPanel(new BorderLayout(10, 3));
        lowerCenterPanel.add(new HLabel("     ", (HResource) null), BorderLayout.WEST);
        lowerCenterPanel.add(keyFileView, BorderLayout.CENTER);

        listPanel.add(centerPanel, BorderLayout.NORTH);
        // The key view is added and highlighted only when a key is loaded or a file may be chosen.
        if (wizard.keyLoaded || wizard.keyFileAllowed)
        {
            listPanel.add(lowerCenterPanel, BorderLayout.CENTER);
            keyFileView.setHighlighted(true);
        }

        // Must come after createEnablePanel and before attachListeners, which expects the final
        // check boxes.
        listPanel.add(createRsaPanel(), BorderLayout.SOUTH);
        attachListeners();
        return listPanel;
    }

    @Override
    public void onPathCleared(String keyFileName)
    {
        // After the inherited handling clears the path, both enable boxes are unchecked and the
        // digest field is reset to its empty-name state.
        super.onPathCleared(keyFileName);
        enableKeyBox.setSelected(false);
        rsaDigestCheck.setSelected(false);
        updateRsaField(keyFileName);
    }

    public void updateRsaField(String keyFileName)
    {
        // Uninstalled on every call, even for a non-empty name, leaving the digest field unmasked
        // until applyRsaDigest installs the mask again.
        digestFormatter.uninstall();
        if (Strings.isEmpty(keyFileName))
        {
            rsaDigestField.setText("Not available");
            // Field and label follow the RSA box's enabled state, but the field stays read-only.
            rsaDigestField.setEnabled(rsaDigestCheck.isActivelySelected());
            rsaKeyLabel.setEnabled(rsaDigestCheck.isActivelySelected());
            rsaDigestField.setEditable(false);
        }
    }

    @Override
    public boolean isRsaEnabled()
    {
        // False whenever the control register blocks RSA writing, whatever the box state.
        return wizard.rsaAllowed && rsaDigestCheck.isSelected();
    }

    @Override
    public boolean hasValidRsaKey()
    {
        // Text that passes Strings.isValid and is not the "Not available" placeholder counts as a
        // key; its content is not checked for hex here.
        String s = rsaDigestField.getText();
        if (Strings.isValid(s))
        {
            if ("Not available".equals(s.trim()))
                return false;
            return true;
        }
        return false;
    }

    @Override
    public String getRsaDigest()
    {
        return rsaDigestField.getText();
    }

    public void clearRsaDigest()
    {
        setRsaDigestText("Not available");
    }

    public void setRsaDigestText(String s)
    {
        // The mask is removed first so free text such as "Not available" is not forced through the
        // hex mask.
        digestFormatter.uninstall();
        rsaDigestField.setText(s);
    }

    public void loadRsaDigest(String s)
    {
        applyRsaDigest(s, false);
    }

    public void applyRsaDigest(String rsaDigest, boolean validate)
    {
        // A valid digest gets the hex mask before its text is set; anything else falls back to the
        // "Not available" text. Validation runs only when asked for and the RSA box is actively
        // selected, so loadRsaDigest never shows a tip.
        if (Strings.isValid(rsaDigest))
        {
            digestFormatter.install(rsaDigestField);
            rsaDigestField.setText(rsaDigest);
        }
        else
            clearRsaDigest();

        if (validate && rsaDigestCheck.isActivelySelected())
            validateKeys();
    }
}
