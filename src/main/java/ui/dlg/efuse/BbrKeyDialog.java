/*
 * Builds the dialog that programs an AES key into battery-backed RAM: a key file chooser above a
 * key panel and, on devices that support DPA, a checkbox with count and mode controls. Choosing a
 * file goes through BbrFileListener, which runs NkyValidationTask; that task fills the key panel
 * and calls back refreshDpaState. refreshDpaState and setDpaControlsEnabled keep the DPA controls
 * in line with the key source and the checkbox, switching the count area between two cards. onOK
 * checks the chooser and the key count, validates the file and prerequisites, then starts
 * ProgramBbrKeyTask with the DPA choices.
 */
package ui.dlg.efuse;

import com.jidesoft.swing.JideBorderLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.common.collections.StringVector;
import ui.data.labtools.LabDevice;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.TaskDialog;
import ui.dlg.ibert.BaseDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.utils.jide.tip.TipHelper;
import ui.utils.jide.tip.TipPosition;
import ui.views.ViewContext2;

public class BbrKeyDialog 
	extends BaseDialog 
{

    private final static String SEPARATOR = "_";

    /**
     * These are offered as DPA mode choices and passed as-is to the program task; the
     * invalid-configurations mode is listed first, so selecting index 0 picks it.
     */
    private final static String INVALID_CONFIG_MODE = "INVALID_CONFIGURATIONS";
    private final static String ALL_CONFIG_MODE = "ALL_CONFIGURATIONS";

    /**
     * Card names that cardLayout.show uses to switch the count area.
     */
    private final static String ZERO_MODE = "ZERO";
    private final static String NON_ZERO_MODE = "NON_ZERO";

    /**
     * Used as the top inset of the key file row and as the side insets of the key panel.
     */
    private final static int FIELD_GAP = 20;

    private final static Color TASK_BACKGROUND = HColorUtils.getTaskBackgroundColor();
    
    protected ViewContext2 view;
    protected LabDevice project = null;
    protected TipHelper tipView;

    /**
     * Created in createKeyFilePanel; BbrFileListener reads its resolved text, and onOK reads its
     * file name.
     */
    FileChooserField keyFileChooser;
    /**
     * Starts as the key panel's file name and is replaced by the chooser's file name in onOK.
     */
    String keyFilePath;

    /**
     * Fixed in setup; when false the DPA widgets are never built and stay null, which is why every
     * DPA access checks this flag first.
     */
    boolean dpaSupported;
    private ResourceCheckBox dpaEnableBox;
    private HComboBox dpaCountCombo;
    private HComboBox dpaModeCombo;
    private HPanel cardPanel;
    private CardLayout cardLayout;
    private ResourceTextField dpaCountField;
    private JLabel dpaCountLabel, dpaCountComboLabel, dpaModeLabel;

    /**
     * Cleared by BbrFileListener on every selection.
     */
    boolean pendingCheck = false;

    /**
     * Path last handed to NkyValidationTask; stays null until a valid file is first chosen.
     */
    String lastKeyPath;

    /**
     * Holds the loaded keys: its key count gates onOK and its isFromKeyFile result decides the DPA
     * state; NkyValidationTask fills it through getKeyModel.
     */
    AesKeyPanel keyModel;

    /**
     * bindListeners comes after setup because it dereferences keyFileChooser and dpaEnableBox,
     * which only panel building assigns.
     */
    public BbrKeyDialog(ViewContext2 view, LabDevice project) {
        super(view.getTopLevelFrame(), project.getTarget(), "Program BBR Key"); 
        setup(view, project);
        bindListeners();
        // Content width grows from 750 to 825 scaled units when DPA controls are present.
        SwingUtils.setPreferredWidth(getContentPane(), 
                SwingUtils.scaleSize(dpaSupported ? 825.0F : 750.0F));
    }

    /**
     * Project, DPA flag, key panel and initial path are all set before init(), so anything it
     * builds sees them.
     */
    private void setup(ViewContext2 view, LabDevice project) {
        this.view = view;
        this.project = project;
        this.dpaSupported = ui.data.labtools.security.KeyFileUtils.isDpaSupported(this.project);
        this.keyModel = new AesKeyPanel(this.project);
        keyFilePath = this.keyModel.getFileName();
        init();
    }

    private void bindListeners() {
        this.keyFileChooser.setChangeListener(new BbrFileListener(this));

        if (dpaSupported) dpaEnableBox.addActionListener(new DpaCheckListener(this));
    }

    /**
     * Disabling first resets the DPA choices (unchecked, count "0", first mode) and then greys
     * them out. The checkbox follows the argument, but the count and mode controls are enabled
     * only if the checkbox is also ticked: with enabled true and the box unticked, the box becomes
     * clickable while count and mode stay disabled.
     */
    private void setDpaControlsEnabled(boolean enabled) {
        if (dpaSupported) {
            if (!enabled) {
                dpaEnableBox.setSelected(enabled);
                dpaCountField.setText("0");
                dpaModeCombo.setSelectedIndex(0);
            }
            if (dpaEnableBox != null) {
                dpaEnableBox.setEnabled(enabled);
                
                if (! dpaEnableBox.isSelected()) enabled = false; 
                
                if (dpaCountCombo != null) {
                    dpaCountCombo.setEnabled(enabled); 
                    dpaCountComboLabel.setEnabled(enabled);
                }
                
                if (dpaCountField != null) {
                    dpaCountLabel.setEnabled(enabled);
                    dpaCountField.setEnabled(enabled);
                }
                if (dpaModeCombo != null) {
                    dpaModeCombo.setEnabled(enabled);
                    dpaModeLabel.setEnabled(enabled);
                    // A disabled mode combo gets the task background and the dark border colour
                    // for its list text; an enabled one gets black on white.
                    if (enabled) {
                        dpaModeCombo.getList().setForeground(Color.black);
                        dpaModeCombo.getList().setBackground(Color.white);
                        dpaModeCombo.setBackground(Color.white);
                    } else {
                        dpaModeCombo.getList().setForeground(HColorUtils.getDefaultDarkBorder());
                        dpaModeCombo.getList().setBackground(TASK_BACKGROUND);
                        dpaModeCombo.setBackground(TASK_BACKGROUND);
                    }
                }
            }
        }
    }

    /**
     * The message asks for DPA options as well only when the device supports DPA.
     */
    @Override
    protected String getInfoText() {
        String msg = "To program the AES key into the Battery-Backed RAM (BBR), " +
                     "please select an AES key file."; 
        if (dpaSupported) {
            msg = "To program the AES key into the Battery-Backed RAM (BBR), " +
                  "please select an AES key file and BBR-specific DPA resistance options.";
        }
        return msg;
    }

    /**
     * The resource key is chosen by the same DPA flag as getInfoText.
     */
    @Override
    protected HResource getInfoResource() {
        return dpaSupported ? PAResourceKey2.ProgramBBRDialog_TO_PROGRAM_AES_KEY_INTO_BATTERY_BACKED_RAM :
            PAResourceKey2.ProgramBBRDialog_TO_PROGRAM_AES_KEY_INTO_BATTERY_BACKED;
    }

    /**
     * Two-row grid: row 0 holds the label and the chooser, which spans three columns and takes all
     * horizontal slack; row 1 holds the key panel across every column, growing in both directions.
     */
    private Component createKeyFilePanel() {
        
        int row = 0;
        
        HPanel p = new HPanel(new GridBagLayout());

        keyFileChooser = new FacetPopupBase(
                this,
                this,
                "Specify AES Key File", 
                keyFilePath, 
                "AES Key Files",  
                false, 
                PAResourceKey2.ProgramBBRDialog_SPECIFY_AES_KEY_FILE,
                HFileView.getVdpSecExtensions());

        // The chooser's text is prefilled only when Strings.isValid accepts the initial path.
        if (Strings.isValid(keyFilePath)) {
            keyFileChooser.getTextComponent().setText(keyFilePath);
        }
        
        HLabel label = new HLabel("AES key file (.nky): ",
         PAResourceKey2.ProgramBBRDialog_AES_KEY_FILE); 
        GridBagConstraints gbc = new GridBagConstraints();
        SwingUtils.resetGridBagConstraints(
                gbc, 
                0,
                row,
                1, 
                1,
                GridBagConstraints.LINE_START,
                GridBagConstraints.NONE);
        gbc.insets.set(FIELD_GAP, 0, 4, 0);
        p.add(label, gbc);

        SwingUtils.resetGridBagConstraints(
                gbc,
                1,
                row, 
                3, 
                1,
                GridBagConstraints.LINE_START,
                GridBagConstraints.HORIZONTAL);
        gbc.insets.set(FIELD_GAP, 6, 4, 0);
        gbc.weightx = 1.0;
        p.add(keyFileChooser, gbc);
        row++;

        SwingUtils.resetGridBagConstraints(
                gbc, 
                0,
                row, 
                GridBagConstraints.REMAINDER, 
                1,
                GridBagConstraints.LINE_START,
                GridBagConstraints.BOTH);
        gbc.insets.set(4, FIELD_GAP, 4, FIELD_GAP);
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        p.add(keyModel, gbc);
        
        return p;
    }

    // The ZERO card shows a fixed count field, the NON_ZERO card a count selection.
    private Component createDpaCountPanel() {
        // cardLayout is kept in a field because refreshDpaState switches cards through it.
        cardPanel = new HPanel(cardLayout = new CardLayout());

        GridPanel gp = new GridPanel(false, new Insets(3,3,3,3));
        String prefix = "number of (failed) DPA configurations";
        
        int row = 0;
        
        gp.addPadding(0, row, 1);
        dpaCountField = gp.createTextField(1, 
                                    row, 
                                    "DPA_COUNT",  
                                    "0", 
                                    PAResourceKey2.ProgramBBRDialog_NUMBER_OF,
                                    true, 
                                    false);
        dpaCountField.setColumns(5);
        cardPanel.add(gp, ZERO_MODE);

        gp = new GridPanel(false, new Insets(3,3,3,3));
        
        row = 0;
        gp.addPadding(0, row, 1);
        // Count choices come from dpaCountOptions, so the combo's items are Integers from 1 to
        // 255, which onOK casts back.
        dpaCountCombo = gp.createComboBox(1, 
                                   row,
                                   "DPA_COUNT", 
                                   PAResourceKey2.ProgramBBRDialog_NUMBER_OF,
                                   dpaCountOptions(),  
                                   false, 
                                   false);
        cardPanel.add(gp, NON_ZERO_MODE);

        return cardPanel;
    }

    /**
     * Stacks the checkbox, the count card and the mode combo in rows 0 to 2, each indented by a
     * padding cell in column 0.
     */
    private Component createDpaPanel() {
        GridPanel gp = new GridPanel(false, new Insets(3,3,3,3));
        int row = 0;
        gp.addPadding(0, row, 1);

        dpaEnableBox = gp.createCheckBox(1, 
                                 row++,
                                 "Enable DPA_PROTECT", 
                                 false,
                                 PAResourceKey2.ProgramBBRDialog_ENABLE_DPA_PROTECT,
                                 true,
                                 true);
        
        gp.addPadding(0, row, 1);
        gp.addComponent(2, row++, createDpaCountPanel(), false);
        
        gp.addPadding(0, row, 1);
        gp.addComponent(2, row++, createDpaModePanel(), false);

        // Labels are looked up only after all three fields exist, and before refreshDpaState,
        // which enables and disables them.
        dpaCountLabel = ComponentFinder.findLabelFor(dpaCountField);
        dpaCountComboLabel = ComponentFinder.findLabelFor(dpaCountCombo);
        dpaModeLabel = ComponentFinder.findLabelFor(dpaModeCombo);

        refreshDpaState();

        return gp;
    }

    private Component createDpaModePanel() {
        GridPanel gp = new GridPanel(false, new Insets(3,3,3,3));
        int row = 0;
        gp.addPadding(0, row, 1);
        dpaModeCombo = gp.createComboBox(1, 
                                         row, 
                                         "DPA_MODE" + ":", 
                                         (HResource) null,
                                         dpaModeOptions(), 
                                         false, 
                                         false);
        return gp;
    }

    /**
     * There are three states. If the key comes from the key file, all DPA controls are disabled
     * and reset and the ZERO card is shown. Otherwise a ticked checkbox enables the count combo
     * and the mode and shows NON_ZERO, while an unticked one forces the count to "0", disables
     * count and mode and shows ZERO. Called from DpaCheckListener and NkyValidationTask.
     */
    public void refreshDpaState() {
        if (dpaSupported) {
            if (this.keyModel.isFromKeyFile()) {
                setDpaControlsEnabled(false);
                cardLayout.show(cardPanel, ZERO_MODE);
            } else {
                setDpaControlsEnabled(true);
                if (dpaEnableBox.isSelected()) {
                    dpaCountComboLabel.setEnabled(true);
                    dpaCountCombo.setEnabled(true);
                    
                    dpaModeLabel.setEnabled(true);
                    dpaModeCombo.setEnabled(true);
                    cardLayout.show(cardPanel, NON_ZERO_MODE);
                } else {
                    dpaCountLabel.setEnabled(false);
                    dpaCountField.setEnabled(false);
                    dpaCountField.setText("0");
                    
                    dpaModeLabel.setEnabled(false);
                    dpaModeCombo.setEnabled(false);
                    cardLayout.show(cardPanel, ZERO_MODE);
                }
            }
        }
    }

    private Iterator dpaModeOptions() {
        Vector options = new Vector();

        options.add(INVALID_CONFIG_MODE);
        options.add(ALL_CONFIG_MODE);
        return options.iterator();
    }

    /**
     * Builds Integers 1 through 255 (255 items); zero appears only as the text field's "0" on the
     * ZERO card.
     */
    private Iterator dpaCountOptions() {
        Vector options = new Vector();
        
        for (int i = 1; i < 256; i++) {
            options.add(Integer.valueOf(i));
        }
        
        return options.iterator();
    }

    /**
     * Stacks the key file panel vertically with, only if DPA is supported, the DPA panel below it.
     */
    private JPanel createMainPanel() {
        
        HPanel mp = new HPanel();
        mp.setLayout(new BoxLayout(mp, BoxLayout.Y_AXIS));
        
        mp.add(createKeyFilePanel());
        if (dpaSupported) mp.add(createDpaPanel());

        return mp;
    }

    @Override
    protected Component createActionContent() {
        JPanel content = new JPanel(new JideBorderLayout());
        content.add(createMainPanel(), BorderLayout.CENTER);

        return content;
    }

    @Override
    public void showDialog() {
        super.showDialog();
    }

    /**
     * Creates the tip lazily, hidden, around an empty label; showTip relies on that label when it
     * casts getContent to JLabel.
     */
    public TipHelper getTip() {
        if (tipView == null) {
            tipView = new TipHelper(new HLabel("", (HResource) null));
            tipView.hide();
        }
        return tipView;
    }

    /**
     * Sets the tip text from the resource's description when one is given, and from tipString
     * otherwise, then shows the tip on the Swing event thread through invokeLater.
     */
    private void showTip(final String tipString, final HResource tipResource, 
                final JComponent component, final TipPosition pos, final int x, final int y) {
        new HideTimer(this, 3000, true, false, "timer");
        SwingUtilities.invokeLater(() -> {
            if (tipResource != null) {
                ((JLabel)getTip().getContent()).setText(HResourceUtils.getDescription(tipResource));
            } else {
                ((JLabel)getTip().getContent()).setText(tipString);
            }
            TipHelper tip = getTip();
            if (pos != null) {
                tip.setPosition(pos);
            }
            // Passing both coordinates negative, as onOK does with -1, -1, anchors the tip to the
            // component instead of a point.
            if(x < 0 && y < 0) {
                tip.showFor(component);
            } else {
                tip.show(component, x, y);
            }
        });
    }

    /**
     * Checks run in order. A chooser with no file or a key panel with no keys shows a tip and
     * stops. Then the path must end in nky and exist, pass validateKeyFile and pass the
     * prerequisite check, and each of the last two failures shows its errors. A path that fails
     * the extension or existence test returns with no message.
     */
    @Override
    public void onOK() {
        if (this.keyFileChooser.isEmpty()) {
            showTip("Please specify a AES key file (.nky).",
                PAResourceKey2.ProgramBBRDialog_SPECIFY_AES_KEY_FILE_NKY,
                this.keyFileChooser,TipPosition.TOP, -1, -1);
            return;
        }
        if (this.keyModel.getKeyCount() <= 0) {
            showTip("Please specify a file (.nky) containing a valid AES key.",
                PAResourceKey2.ProgramBBRDialog_SPECIFY_FILE,
                this.keyFileChooser,TipPosition.TOP, -1, -1);
            return;
        }
        // From here on the path is the chooser's file name, not its resolved text as in
        // BbrFileListener.
        keyFilePath = this.keyFileChooser.getFileName();
        boolean validKeyFile = false;
        try {
            validKeyFile =  keyFilePath.endsWith("nky") 
                          && HFileUtils.exists(keyFilePath); 
        } catch (Exception ex) {
            validKeyFile = false;
        }
        if (validKeyFile) {
            StringVector errors = new StringVector();
            if (ui.data.labtools.security.KeyFileUtils.validateKeyFile(this.project, keyFilePath, errors)) {
                
                StringVector errs = new StringVector();
                // Prerequisite errors go to a separate list, so they are not mixed with validation
                // messages.
                if (! ui.data.labtools.security.KeyFileUtils.checkPrerequisites(errs)) {
                    ui.data.labtools.security.KeyFileUtils.showErrors(this, errs);
                    return;
                }
                if (this.keyModel.getKeyCount() > 0) {
                    ProgramBbrKeyTask dpaSettings = new ProgramBbrKeyTask(this);
                    if (dpaSettings != null) {
                        // Base OK handling runs before the DPA settings are applied and the
                        // program task starts.
                        super.onOK();
                        if (dpaSupported) {
                            if (dpaEnableBox.isSelected()) {
                                // With DPA ticked, the selected count and mode go to the task;
                                // otherwise its checksum is switched off. Devices without DPA
                                // leave the task's settings untouched.
                                dpaSettings.setChecksum((Integer) dpaCountCombo.getSelectedItem(),
                                    (String) dpaModeCombo.getSelectedItem());
                            } else {
                                dpaSettings.setChecksumEnabled(false);
                            }
                        }
                        TaskDialog td = new TaskDialog(this, dpaSettings);
                        td.startLongTask();
                    }
                } 
            } else {
                ui.data.labtools.security.KeyFileUtils.showErrors(this, errors);
            }
        }
    }

    /**
     * Lets NkyValidationTask reach the key panel to load keys into it.
     */
    public AesKeyPanel getKeyModel() {
        return this.keyModel;
    }
}
