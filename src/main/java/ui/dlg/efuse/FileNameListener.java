/*
 * Builds the wizard page where an AES key file and the USER register bits are chosen for eFUSE
 * programming, and turns the page's inputs into the value to program. The constructor calls
 * setupControls, which creates the chooser, key view and USER-bit fields from the state held by
 * the owning EFuseWizard. createWizardContent later lays them out, replaces both check boxes with
 * the ones shown on the page, and attaches the AES listener last. AesKeyFileListener and
 * UserBitsToggleListener keep the controls in step with the boxes, NextAction3 checks the page
 * before moving on, and buildAesValue joins both USER-bit fields into one hex string.
 */
package ui.dlg.efuse;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.MaskFormatter;

import ui.data.common.collections.StringVector;
import ui.data.labtools.hwconfig.EfuseUtils;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.jide.checkbox.CheckBoxPanel;
import ui.utils.jide.tip.TipPosition;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.FormattedField;

/**
 * A wizard page for setting up the AES key and the USER register bits.
 * 
 */
class FileNameListener extends ResourceWizardPage {
    
    
    private static final String DS = "_aes_key_page";
    private static final String DESCRIPTION =
        "For 7 series FPGAs, programming the AES key programs the lower 8 bits of "
        + "the USER register at the same time. If you program the AES key and do not "
        + "specify a pattern for USER[7:0] these bits cannot be programmed later.";
    
    /**
     * Placeholder until createEnablePanel replaces it with the box added to the page; code that
     * runs earlier, such as setupControls, reads this first instance.
     */
    protected ResourceCheckBox enableKeyBox = new ResourceCheckBox(null);
    protected HLabel keyFileLabel = new HLabel(null);
    
    protected FileChooserField keyFileChooser;
    /**
     * Starts empty; later holds the key view's file name or, after loadKeyFile, the canonical path
     * of the chosen file.
     */
    protected String keyFilePath = "";
    protected FormattedField keyFileLink;
    /**
     * Mask for the 64-position key text in keyFileLink; it is uninstalled when the key cannot be
     * shown, so plain messages can be set.
     */
    protected MaskFormatter keyMask;
    
    protected ResourceCheckBox enableUserBitsBox = new ResourceCheckBox(null);
    /**
     * Two positions, matching USER[7:0] as two hex digits.
     */
    protected MaskFormatter lowerMask;
    /**
     * Six positions for USER[31:8], shown with the "00_0000" layout.
     */
    protected MaskFormatter upperMask;
    protected HLabel lowerLabel = new HLabel(null);
    protected HLabel upperLabel = new HLabel(null);
    protected MaskedTextField lowerUserBits;
    protected MaskedTextField upperUserBits;
    
    protected AesKeyPanel keyFileView;
    /**
     * Owning wizard; its flags isSimpleChip, hasAesKey, aesKeyProgrammed, hasUser7Lsb and
     * hasUser7Msb decide which controls are built, shown and enabled.
     */
    final EFuseWizard dialog;

    
    public FileNameListener(
        EFuseWizard dialog
        ) {
        
        // Uses the fixed AES page title and the description text above.
        this(
            dialog, "AES Key Setup (optional)", DESCRIPTION, PAResourceEtoH.EFuseWizard_FOR_7_SERIES_FPGAS_PROGRAMMING
        );
    }
    
    public FileNameListener(
        EFuseWizard dialog,
        String title, String description, HResource hrcPage
        ) {
        
        super(title, description, hrcPage);
        this.dialog = dialog;
        // Runs after dialog is assigned, because every control choice reads the wizard's state.
        setupControls();
    }
    
    protected void setupControls()
    {
        // The key link and its mask are built for every chip, while the chooser, key view and USER
        // fields below are created only for simple chips.
        keyMask = dialog.createMaskFormatter(64);
        String fMsg = "Get AES key from .nky or .nkz file";
        keyFileLink = new FormattedField("", PAResourceEtoH.EFuseWizard_GET_AES_KEY_FROM_NKY_OR_NKZ_FILE); 
        
        if(dialog.isSimpleChip) {
            keyFileChooser = new FileChooserAction(dialog, this, "Specify AES Key File", keyFilePath, "AES Key Files", false, PAResourceEtoH.EFuseWizard_SPECIFY_AES_KEY_FILE, HFileView.getEfuseExtensions());
            keyFileChooser.setEnabled(false);
            keyFileChooser.setEditable(false);
            
            // The chooser starts with keyFilePath, so any preselected file comes from its text;
            // the key view is opened on that file when it is non-empty.
            String preselectedFile = keyFileChooser.getTextComponent().getText();
            if(Strings.isValid(preselectedFile)) {
                keyFileView = new AesKeyPanel(dialog.project, preselectedFile);
            } else {
                keyFileView = new AesKeyPanel(dialog.project);
            }
            // The view accepts updates only when the wizard reports aesKeyProgrammed.
            keyFileView.setAcceptingUpdates(dialog.aesKeyProgrammed);
            // Feeds the file the view actually loaded back into the chooser, so the two agree.
            String file = keyFileView.getFileName();
            if(Strings.isValid(file)) {
                keyFilePath = file;
                keyFileChooser.getTextComponent().setText(keyFilePath);
            }
            
            lowerMask = dialog.createMaskFormatter(2);
            upperMask = dialog.createMaskFormatter(6);
            String sMsg = "Specify hex data to program into lower 8 bits of USER register";
            lowerUserBits = new MaskedTextField("", PAResourceEtoH.EFuseWizard_SPECIFY_HEX_DATA_TO_PROGRAM_INTO_LOWER, lowerMask, "  ", "00");
            lowerUserBits.setColumns(12);
            
            // With a key already present and register words read, the view shows those words and
            // the lower field shows the current USER[7:0] value, or "00" when none was read;
            // otherwise the field reads "Not available".
            if(dialog.hasAesKey && dialog.userRegisterWords.size() > 0) {
                keyFileView.setKeys(dialog.userRegisterWords);
                if(Strings.isValid(dialog.user7LsbValue)) {
                    lowerUserBits.setText(dialog.user7LsbValue);
                } else {
                    lowerUserBits.setText("00");
                }
            } else {
                lowerUserBits.setText("Not available");
            }
            // PERSIST keeps whatever text is in the field when focus leaves, without committing or
            // reverting it, so the "Not available" text and partial patterns survive focus
            // changes.
            lowerUserBits.setFocusLostBehavior(JFormattedTextField.PERSIST);
            lowerUserBits.setEnabled(false);
            lowerUserBits.setEditable(false);
            
            String uMsg = "Specify hex data to program into upper 24 bits of USER register";
            upperUserBits = new MaskedTextField("", PAResourceEtoH.EFuseWizard_SPECIFY_HEX_DATA_TO_PROGRAM_INTO_UPPER, upperMask, "  _    ", "00_0000");
            upperUserBits.setColumns(12);
            // Install the mask before setting the read value so the text is laid out by the mask;
            // without a value the default "00_0000" is shown.
            if(dialog.hasUser7Msb) {
                if(Strings.isValid(dialog.user7MsbValue)) {
                    upperMask.install(upperUserBits);
                    upperUserBits.setText(dialog.user7MsbValue);
                } else {
                    upperUserBits.setText("00_0000");
                }
            } else {
                upperUserBits.showNotAvailable();
            }
            upperUserBits.setFocusLostBehavior(JFormattedTextField.PERSIST);
            upperUserBits.setEnabled(false);
            upperUserBits.setEditable(false);
            
            // For an unreadable key, markUnavailable first sets "Not available", and the text is
            // then overwritten with "Not readable", which is what the link finally shows.
            if(!dialog.aesKeyAvailable) {
                keyFileView.setUnreadable();
                markUnavailable();
                
                keyMask.uninstall();
                keyFileLink.setText("Not readable");
                keyFileLink.setEditable(false);
                keyFileLink.setEnabled(false);
            }
            // Reads the placeholder enableKeyBox, since createEnablePanel has not yet replaced it.
            keyFileView.setHighlighted(enableKeyBox.isActivelySelected());
        }
    }
    
    /**
     * Syncs keyFilePath and the chooser with the view's current file. It reads the USER word
     * stored in that file and passes it to the wizard's register fields only when either half of
     * the current USER[7] value is missing. An empty view file name leaves everything unchanged.
     */
    public void refreshKeyFromFile()
    {
        String path = keyFileView.getFileName();
        if(Strings.isValid(path)) {
            keyFilePath = path;
            keyFileChooser.getTextComponent().setText(keyFilePath);
            
            String userWord = EfuseUtils.getFuseUser(dialog.project, keyFilePath);
            if(!Strings.isValid(dialog.user7LsbValue) || !Strings.isValid(dialog.user7MsbValue)) {
                dialog.updateRegisterFields("", userWord);
            }
        }
    }
    
    protected void attachListeners()
    {
        // Attached after createEnablePanel has swapped in the displayed box; attaching earlier
        // would put the listener on the placeholder.
        enableKeyBox.addActionListener(new AesKeyFileListener(this));
    }
    
    /**
     * Create the panel exposing "Enable programming" check box.
     * 
     */
    protected JComponent createEnablePanel()
    {
        CheckBoxPanel panel = new CheckBoxPanel();
        panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS));

        enableKeyBox = panel.addCheckBox("Enable AES key programming", false, PAResourceEtoH.EFuseWizard_ENABLE_AES_KEY_PROGRAMMING);
        
        final JComponent content;
        
        // Three cases: with a key already present, a checkmark label is shown and the hidden box
        // is forced selected and disabled. When aesKeyProgrammed is set, the real check box is
        // offered. Otherwise an information label is shown and the box is forced off and disabled.
        if(dialog.hasAesKey) {
            LabelPanel labelPanel = new LabelPanel();
            labelPanel.addLabel("Enable AES key programming", HIcon.CHECKMARK_BLACK.getSmallIcon(), PAResourceEtoH.EFuseWizard_ENABLE_AES_KEY_PROGRAMMING);
            enableKeyBox.setSelected(true);
            enableKeyBox.setEnabled(false);
            content = labelPanel;
        } else if(dialog.aesKeyProgrammed) {
            content = panel;
        } else {
            LabelPanel labelPanel = new LabelPanel();
            labelPanel.addLabel("Writing AES key is disabled by eFUSE Control register", HIcon.INFORMATION.getSmallIcon(), PAResourceEtoH.EFuseWizard_WRITING_AES_KEY_DISABLED_BY_EFUSE);
            enableKeyBox.setSelected(false);
            enableKeyBox.setEnabled(false);
            content = labelPanel;
        }
        
        return content;
    }
    
    public JComponent createWizardContent()
    {
        JPanel page = new JPanel(new BorderLayout(9,9));
        
        JPanel wizardPanel = new HPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        int row = 0;
        
        // Row 0 holds the enable panel, and it spans the whole row when no key is present yet.
        SwingUtils.resetGridBagConstraints(c, 0, row++, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        if(!dialog.hasAesKey) c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets.set(3,3,3,3);
        wizardPanel.add(createEnablePanel(), c);
        
        // Only when the key can still be written does row 1 get the file label, indented by its
        // 26-pixel left inset, and a chooser spanning three columns that absorbs extra width.
        if(!dialog.hasAesKey && dialog.aesKeyProgrammed) {
            SwingUtils.resetGridBagConstraints(c, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
            c.insets.set(3,26,3,9);
            keyFileLabel = new HLabel("AES key file (.nky or .nkz):", null, SwingConstants.LEADING, PAResourceEtoH.EFuseWizard_AES_KEY_FILE);
            keyFileLabel.setLabelFor(keyFileChooser.getTextComponent());
            wizardPanel.add(keyFileLabel, c);

            SwingUtils.resetGridBagConstraints(c, 1, row++, 3, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
            c.insets.set(3,3,3,9);
            c.weightx = 1.;
            wizardPanel.add(keyFileChooser, c);
        } else {
            // Otherwise a blank label at column 1 of row 0 fills the rest of that row.
            SwingUtils.resetGridBagConstraints(c, 1, 0, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.anchor = GridBagConstraints.CENTER;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.weightx = 2.;
            c.insets.set(3,3,3,9);
            wizardPanel.add(new HLabel("          ", (HResource)null), c);
        }
        
        GridPanel gridPanel = new GridPanel(false, new Insets(3,3,3,3));
        // Returns the next free row; the USER-bit rows go in their own grid panel at the bottom of
        // the page.
        addUserBitsRows(gridPanel, 0);
        
        // Blank labels on both sides pad the key view horizontally.
        JPanel viewPanel = new HPanel(new BorderLayout(9,9));
        viewPanel.add(new HLabel("     ", (HResource)null), BorderLayout.WEST);
        viewPanel.add(keyFileView, BorderLayout.CENTER);
        viewPanel.add(new HLabel(" ", (HResource)null), BorderLayout.EAST);
        
        page.add(wizardPanel, BorderLayout.NORTH);
        page.add(gridPanel, BorderLayout.SOUTH);
        
        // The file label exists on the page only in this case, so only then does it follow the
        // box.
        if(!dialog.hasAesKey && dialog.aesKeyProgrammed) keyFileLabel.setEnabled(enableKeyBox.isSelected());
        
        // The key view is shown only when a key exists or can be written.
        if(dialog.hasAesKey || dialog.aesKeyProgrammed) {
            page.add(viewPanel, BorderLayout.CENTER);
            keyFileView.setHighlighted(enableKeyBox.isActivelySelected());
        }
        
        attachListeners();
        return page;
    }
    
    /**
     * Clears the key view only when the new path is null or empty; a non-empty path leaves the
     * view as it is.
     */
    public void onPathCleared(String newPath) {
        if(!Strings.isValid(newPath)) {
            keyFileView.setFile("");
            keyFileView.repaint();
        } 
    }
    
    /**
     * The file is validated only if it looks like an .nky file and exists; any exception during
     * that check counts as not ready. keyFilePath is updated to the canonical path in both cases.
     * Validation runs as a long task under a TaskDialog, and a file that is not ready just empties
     * the view.
     */
    public void loadKeyFile(String keyName, String rawName)
    {
        boolean ready = false;
        try {
            ready = EfuseUtils.isNkyFile(rawName) && HFileUtils.exists(rawName);
        } catch(Exception e){
            ready = false;
        }
        keyFilePath = HFileUtils.getCanonicalPath(rawName);
        
        if(ready) {
            NkyValidationTask task = new NkyValidationTask(dialog.project, keyFilePath, dialog);
            new TaskDialog(dialog, task).startLongTask();
        } else {
            keyFileView.setFile("");
        }
    }
    
    /**
     * Lays out four rows starting at row: lower label and field, a gap, the enable box or
     * checkmark label, then the upper label and field. Starting at 0, the rows used are 0 to 3 and
     * 4 is returned.
     */
    private int addUserBitsRows(GridPanel gridPanel, int row) {
        gridPanel.addPadding(0, row, 4);
        lowerLabel = gridPanel.createLabel(1, row, "USER bits [7:0]: ", PAResourceEtoH.EFuseWizard_USER_BITS_7_0, lowerUserBits, '7');
        lowerLabel.setEnabled(false);
        gridPanel.addComponent(2, row++, lowerUserBits, false);
        gridPanel.addVerticalGap(0, row++);

        CheckBoxPanel panel = new CheckBoxPanel();
        panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS));
        // Static field, so this caption stays set after the page is built.
        HResourceUtils.ms_tipUseCaption = "Enables higher 24 bit of USER bits.";
        enableUserBitsBox = panel.addCheckBox("Enable programming of USER bits", false, PAResourceEtoH.EFuseWizard_ENABLE_PROGRAMMING_OF_USER_BITS);

        // When USER[31:8] already holds a value, a checkmark label is shown, and the box stays
        // selected and disabled behind it.
        if(dialog.hasUser7Msb) {
            LabelPanel labelPanel = new LabelPanel();
            labelPanel.addLabel("Enable programming of USER bits", HIcon.CHECKMARK_BLACK.getSmallIcon(), PAResourceEtoH.EFuseWizard_ENABLE_PROGRAMMING_OF_USER_BITS);
            gridPanel.addComponent(0, row++, labelPanel, true);
            enableUserBitsBox.setSelected(true);
            enableUserBitsBox.setEnabled(false);
        } else {
            gridPanel.addComponent(0, row++, panel, true);
        }
        enableUserBitsBox.addActionListener(new UserBitsToggleListener(this));
        
        gridPanel.addPadding(0, row, 4);
        upperLabel = gridPanel.createLabel(1, row, "USER bits [31:8]: ", PAResourceEtoH.EFuseWizard_USER_BITS_31_8, upperUserBits, '3');
        upperLabel.setEnabled(false);
        gridPanel.addComponent(2, row++, upperUserBits, false);
        
        // Bits that are already programmed are shown enabled but read-only, so the value can be
        // seen but not edited.
        if(dialog.hasUser7Lsb) {
            lowerLabel.setEnabled(true);
            lowerUserBits.setEnabled(true);
            lowerUserBits.setEditable(false);
        }
        if(dialog.hasUser7Msb) {
            upperLabel.setEnabled(true);
            upperUserBits.setEnabled(true);
            upperUserBits.setEditable(false);
        }
        
        return row;
    }
    
    public boolean hasUpperPattern() {
        return upperUserBits.hasPattern();
    }

    /**
     * Shows a tip at the browse button when the chooser text is empty, and otherwise one at the
     * key view listing the invalid keys separated by spaces, e.g. "K1 K2 ". It returns false after
     * either tip, and true when a file is named and all keys pass. It is called both when the box
     * is turned on and when Next is pressed.
     */
    protected boolean validateInputs(String message1, HResource resource1, String message2, HResource resource2)
    {
        boolean success = true;
        if(!Strings.isValid(keyFileChooser.getResolvedText())) {
            ResourceButton browse = keyFileChooser.getBrowseButton();
            dialog.showTip(message1, resource1, browse, TipPosition.TOP_LEFT, -1, -1);
            success = false;
        } else {
            StringVector invalidKeys = new StringVector();
            if(!EfuseUtils.areKeysValid(invalidKeys)) {
                String list = null;
                
                for(String key: invalidKeys) {
                    if (list == null) list = key + " ";
                    else list += key + " ";
                }
                
                dialog.showTip(list, resource2, keyFileView, TipPosition.TOP_LEFT, -1, -1);
                success = false;
            }
        }
        return success;
    }

    @Override
    public void setupWizardButtons()
    {
        // For simple chips the register page restores its patterns and Next is replaced, so this
        // page's checks run before the control page is shown.
        super.setupWizardButtons();
        if(dialog.isSimpleChip) {
            dialog.registerPage.restorePatterns();
            dialog.setNextAction(new NextAction3(this, "Next >"));
        }
    }
    
    public void setKeyStatus(String status)
    {
        keyFileView.showStatus(status);
    }
    
    protected void markUnavailable()
    {
        disableWithMessage("Not available");
    }

    protected void disableWithMessage(String message)
    {
        // The mask is uninstalled first so the message text is not held to the key mask.
        keyMask.uninstall();
        keyFileLink.setText(message);
    }
    
    public boolean isAesKeyEnabled() 
    {
        // False whenever a key is already present, even though the box is shown selected in that
        // case.
        return !dialog.hasAesKey && enableKeyBox.isSelected();
    }

    public boolean isSkippable() {
        return false;
    }

    public boolean hasKeyData() {
        return keyFileView.getKeyCount() > 0;
    }

    public boolean isCancelAllowed() {
        return false;
    }

    /**
     * The AES key page has no RSA key digest; the cryptographic key page overrides these.
     */
    public boolean isRsaEnabled() {
        return false;
    }

    public boolean hasValidRsaKey() {
        return false;
    }

    public String getRsaDigest() {
        return "";
    }
    
    public String getSummary()
    {
        return "";
    }
    
    public boolean isUserBitsEnabled() 
    {
        // False whenever USER[31:8] is already programmed; otherwise only on simple chips with the
        // box checked.
        if(dialog.hasUser7Msb) {
            return false;
        } else {
            return dialog.isSimpleChip && enableUserBitsBox.isSelected();
        }
    }
    
    /**
     * Returns null when neither part is enabled. It starts with the two low digits, taken from the
     * lower field only when the AES key is enabled and the field holds a pattern, and otherwise
     * "00". Upper digits are then prepended, four before an underscore and two after. With lower
     * "A5" and upper text stripped to "123456", the steps give "56A5", then "_56A5", then
     * "1234_56A5"; with no upper pattern the result is "0000_00A5".
     */
    public String buildAesValue()
    {
        if(!isAesKeyEnabled() && !isUserBitsEnabled()) return null;
        
        StringBuilder value = new StringBuilder();
        
        if(isAesKeyEnabled()) {
            String lowerPattern = lowerUserBits.getText();
            if(lowerUserBits.hasPattern()) {
                value.append(lowerPattern);
            } else {
                value.append("00");
            }
        } else {
            value.append("00");
        }
        
        if(isUserBitsEnabled()) {
            // The upper mask is removed before the text is read; restorePatterns installs it again
            // when a pattern exists.
            upperMask.uninstall();
            String upperPattern = upperUserBits.getText();
            if(upperUserBits.hasPattern()) {
                String stripped = Strings.stripChars(upperPattern, '_');
                value.insert(0, stripped.substring(4)).insert(0, "_").insert(0, stripped.substring(0, 4));
            } else {
                value.insert(0, "0000_00");
            }
        } else {
            value.insert(0, "0000_00");
        }
        
        return value.toString();
    }
    
    private void restorePatterns()
    {
        if(!dialog.isSimpleChip) return;
        
        // Texts are read before the masks are reinstalled, because installing a MaskFormatter
        // rewrites the field's text from its value; setting the text again afterwards restores it.
        String lowerPattern = lowerUserBits.getText();
        String upperPattern = upperUserBits.getText();
        
        if(hasUpperPattern()) {
            upperMask.install(upperUserBits);
            upperUserBits.setText(upperPattern);
        } else {
            if(this.enableUserBitsBox.isActivelySelected()) {
                upperUserBits.applyFormatter();
            } else {
                upperUserBits.showNotAvailable();
            }
        }
        
        if(lowerUserBits.hasPattern()) {
            lowerMask.install(lowerUserBits);
            lowerUserBits.setText(lowerPattern);
        } else {
            // Without a lower pattern: "00" when a key is already present, the masked field when
            // the AES box is actively selected, otherwise "Not available".
            if(dialog.hasAesKey) {
                lowerUserBits.setText("00");
            } else if(this.enableKeyBox.isActivelySelected()) {
                lowerUserBits.applyFormatter();
            } else {
                lowerUserBits.showNotAvailable();
            }
        }
    }
}
