/*
 * Builds and runs the wizard page where the 32-bit USER and 128-bit USER128 eFUSE values are
 * entered as masked hex text. The constructor creates both fields, disabled, from the wizard's
 * current register values. It also adds a page listener whose page-opened event calls
 * resolveConflicts, which puts back programmed values that the entered text would clear.
 * createWizardContent lays out a checkbox or a status label for each register and connects both
 * checkboxes to one CheckboxListener. setupWizardButtons reinstalls the masks and installs
 * UserRegisterNextAction, which checks the fields through the isPattern methods before storing
 * them.
 */
package ui.dlg.efuse;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.text.MaskFormatter;

import ui.dlg.common.GridPanel;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.jide.checkbox.CheckBoxPanel;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;

/**
* Page of the eFUSE Programming wizard in which the user can specify
* User Register's 32 bits and 128 bits programming values.
*/
class UserRegisterPage extends ResourceWizardPage
{
    public static final String USER_REGISTER_TITLE  = "USER register setup (optional)";

    private static final String DESCRIPTION =
        "Select a checkbox to specify a 32-bit USER register value, a " +
        "128-bit USER128 register value, both, or neither. Specify the values " +
        "in HEX format.";

    private static final String DS = "_user_reg_page";

    /**
     * Read by CheckboxListener to match the event source, and by the isUse and isPattern methods.
     * When the register exists, these boxes are set and locked by createWizardContent rather than
     * by the user.
     */
    ResourceCheckBox use32Checkbox;
    ResourceCheckBox use128Checkbox;

    /**
     * Kept so that refreshMasks can install them on the fields again. They are built by
     * owner.createMaskFormatter with arguments 8 and 32.
     */
    private MaskFormatter mask32;
    private MaskFormatter mask128;

    /**
     * CheckboxListener enables and disables these together with their fields. Both start disabled.
     */
    HLabel label32;
    HLabel label128;

    /**
     * Created in the constructor, before createWizardContent places them, so resolveConflicts and
     * the Next action always find them set.
     */
    MaskedTextField field32;
    MaskedTextField field128;

    /**
     * The wizard that holds the register state every method here reads: the has, writable and
     * available flags and the programmed values.
     */
    final EFuseWizard owner;

    /**
     * Default constructor for UserRegisterPage.
     * @param owner   Parent.
     */
    protected UserRegisterPage(EFuseWizard owner)
    {
        super(USER_REGISTER_TITLE, DESCRIPTION,
              PAResourceEtoH.EFuseWizard_SELECT_CHECKBOX_TO_SPECIFY_32_BIT);
        this.owner = owner;

        // The fields are created first because createWizardContent and resolveConflicts both use
        // them.
        createFields();
        installPageListener();
    }

    private void installPageListener()
    {
        addPageListener(new RegisterPageListener(this));
    }

    /**
     * Compares the entered text with the programmed bits of each register that both exists and is
     * writable. A register that is absent or not writable never counts as a conflict.
     */
    final void resolveConflicts()
    {
        boolean user32Conflict = false;
        boolean user128Conflict = false;

        if(owner.userWritable && (owner.hasUserRegister))
        {
            // A negative index from findZeroBit means no bit in the field would go from
            // programmed back to 0.
            final int stateIndex =
                owner.findZeroBit(owner.userPage.field32.getText(), 32, owner.userBitIndices);
            user32Conflict = stateIndex >= 0;
        }

        if(owner.user128Writable && (owner.hasUser128))
        {
            final int stateIndex =
                owner.findZeroBit(owner.userPage.field128.getText(), 128, owner.res1BitIndices);
            user128Conflict = stateIndex >= 0;
        }

        // The message gives the programmed value of each conflicting register, then one shared
        // conflict note. With both registers it reads 32-bit text, 128-bit text, note. With only
        // one, it is that register's text followed by the note.
        if(user32Conflict || user128Conflict)
        {
            final String title = "User register is eFUSE programmed, the value " +
            "from loaded nkz file conflicts with programmed register value. The value " +
            "from the nkz file will be ignored.";

            String user32Message =
                "User 32-bit register eFUSE programmed as " + owner.userValue + "\n";

            String user128Message =
                "User 128-bit register eFUSE programmed as " + owner.res1Value + "\n";

            String conflictMessage =
                "The value from loaded nkz file conflicts with programmed value. " +
                "The user register value from the nkz file will be ignored.\n";

            if(user32Conflict && user128Conflict)
            {
                user32Message += user128Message;
                user32Message += conflictMessage;
            }
            else if(user32Conflict)
            {
                user32Message += conflictMessage;
            }
            else if(user128Conflict)
            {
                user32Message = user128Message + conflictMessage;
            }

            MessageDialogs.showMessage(owner.wizard.getTopLevelFrame(), user32Message, "User Page",
                             JOptionPane.WARNING_MESSAGE);

            // The dialog is shown before any field is reset. Only a conflicting field is
            // overwritten with its programmed value; the other keeps the entered text.
            if(user32Conflict)
                field32.setText(owner.userValue);

            if(user128Conflict)
                field128.setText(owner.res1Value);
        }

    }

    /**
     * Creates text fields for specifying User eFUSE values.
     */
    private void createFields()
    {
        // Create masks
        mask32 = owner.createMaskFormatter(8);
        final String user32BitsLabel = "USER bits [31:0]";
        // The default text groups the 8 digits in fours split by an underscore. The same text is
        // used below when no usable programmed value exists.
        field32 = new MaskedTextField("", PAResourceEtoH.EFuseWizard_USER_BITS_31_0,
                                      mask32, "    _    ", "0000_0000");
        field32.setColumns(12);

        // The argument 32 matches the 32 digits of the 128-bit field's all-zero default text.
        mask128 = owner.createMaskFormatter(32);
        final String user128BitsLabel = "USER bits [127:0]";
        field128 = new MaskedTextField("", PAResourceEtoH.EFuseWizard_USER_BITS_127_0,
                                       mask128,
                                       "    _    _    _    _    _    _    _    ", "0000_0000_0000_0000_0000_0000_0000_0000");
        field128.setColumns(40);

        // Initialize fields
        if(owner.hasUserRegister)
        {
            // An existing register that cannot be read shows the not-readable text. If the
            // register does not exist, userAvailable chooses between the not-available and
            // not-readable texts.
            if(!owner.userAvailable)
            {
                field32.showNotReadable();
            }
            else
            {
                // A value that passes Strings.isValid and is longer than 6 characters is put into
                // the field. Any other value falls back to all zeros.
                if(Strings.isValid(owner.userValue) && owner.userValue.length() > 6)
                {
                    // The mask is installed before setText, so the programmed value goes into a
                    // field that already uses the formatter.
                    mask32.install(field32);
                    field32.setText(owner.userValue);
                }
                else
                    field32.setText("0000_0000");
            }
        }
        else if(owner.userAvailable)
            field32.showNotAvailable();
        else
            field32.showNotReadable();

        // The 128-bit field has no not-readable case. A missing register is shown as not
        // available.
        if(owner.hasUser128)
        {
            if(Strings.isValid(owner.res1Value) && owner.res1Value.length() > 6)
            {
                mask128.install(field128);
                field128.setText(owner.res1Value);
            }
            else
                field128.setText("0000_0000_0000_0000_0000_0000_0000_0000");
        }
        else
            field128.showNotAvailable();

        // With PERSIST, the typed text stays when focus leaves, with no commit or revert, so
        // partial edits remain until Next checks them.
        field32.setFocusLostBehavior(JFormattedTextField.PERSIST);
        // Both fields start locked. createWizardContent or CheckboxListener turns them on.
        field32.setEnabled(false);
        field32.setEditable(false);

        field128.setFocusLostBehavior(JFormattedTextField.PERSIST);
        field128.setEnabled(false);
        field128.setEditable(false);
    }

    /**
     * Create the wizard content.
     *
     * @return wizard content
     */
    public JComponent createWizardContent()
    {
        // Grid columns: column 0 holds the checkbox panel or status label and the padding, column
        // 1 the field label, and column 2 the field. The row number advances after the status row
        // and after each field.
        final GridPanel gp = new GridPanel(true, new Insets(3,3,3,3));
        int row = 0;
        String txt;

        final CheckBoxPanel cbp32 = new CheckBoxPanel();
        cbp32.setLayout(
            new JideBoxLayout(cbp32, JideBoxLayout.Y_AXIS));

        // add checkbox to specify 32-bit user register
        txt = "Specify 32-bit value to program into USER register";
        final CheckboxListener listener =
            new CheckboxListener(this);
        use32Checkbox =
            cbp32.addCheckBox(txt, false,
                              PAResourceEtoH.EFuseWizard_SPECIFY_32_BIT_VALUE_TO_PROGRAM_INTO);
        // When the register exists, a status label takes the checkbox panel's place in the grid,
        // and the box state is set here rather than by the user.
        if(owner.hasUserRegister)
        {
            LabelPanel labelPanel = new LabelPanel();
            // Writable: the box is forced on and disabled so it cannot be unticked, and the field
            // is opened for editing.
            if(owner.userWritable)
            {
                labelPanel.addLabel("USER 32-bit register is eFUSE programmed, any bit of " +
                "the USER register can still be programmed if its value is '0'.",
                                    HIcon.CHECKED.getSmallIcon(),
                                    PAResourceEtoH.EFuseWizard_USER_32_BIT_REGISTER_EFUSE_PROGRAMMED);
                use32Checkbox.setSelected(true);
                use32Checkbox.setEnabled(false);
                field32.setEnabled(true);
                field32.setEditable(true);
            }
            else
            {
                txt =
                    "USER 32-bit register is eFUSE programmed. Also USER register is " +
                    "disabled to program (see next page, control register setup table).";
                PAResourceEtoH pres =
                    PAResourceEtoH.EFuseWizard_USER_32_BIT_REGISTER_EFUSE_PROGRAMMED;

                // Read USER 32-bit register is disable
                // also USER register is disabled to program
                String s =
                    "Read USER 32-bit register is disable. Also USER register is " +
                    "disabled to program (see next page, control register setup table).";
                PAResourceEtoH pres2 =
                    PAResourceEtoH.EFuseWizard_READ_USER_32_BIT_REGISTER_DISABLE;

                // userAvailable chooses the label: when it is false, the read-disabled text and
                // its resource are used instead.
                labelPanel.addLabel(owner.userAvailable ? txt : s,
                                    HIcon.UNCHECKED.getSmallIcon(),
                                    owner.userAvailable ? pres : pres2);

                // Not writable: the box is off and locked, and the field stays locked.
                use32Checkbox.setSelected(false);
                use32Checkbox.setEnabled(false);
                field32.setEnabled(false);
                field32.setEditable(false);
            }

            gp.addComponent(0, row++, labelPanel, true);
        }
        else
            gp.addComponent(0, row++, cbp32, true);

        // One listener serves both checkboxes and tells them apart by the event source.
        use32Checkbox.addActionListener(listener);
        gp.addPadding(0, row, 5);
        // Label for the 32-bit field
        label32 =
            gp.createLabel(1, row, "USER bits [31:0]: ", PAResourceEtoH.EFuseWizard_USER_BITS_31_0,
                           field32, 'U');
        // The label starts disabled. CheckboxListener sets the label and the field together
        // whenever the box changes.
        label32.setEnabled(false);

        gp.addComponent(2, row++, field32, true);

        // add checkbox to specify 128-bit user register
        final CheckBoxPanel cbp128 = new CheckBoxPanel();
        cbp128.setLayout(
            new JideBoxLayout(cbp128, JideBoxLayout.Y_AXIS));

        txt = "Specify 128-bit value to program into USER128 register";
        use128Checkbox =
            cbp128.addCheckBox(txt, false,
                               PAResourceEtoH.EFuseWizard_SPECIFY_128_BIT_VALUE_TO_PROGRAM_INTO);
        // Same layout as the 32-bit row, but with a single label text that does not depend on
        // readability.
        if(owner.hasUser128)
        {
            LabelPanel labelPanel = new LabelPanel();
            if(owner.user128Writable)
            {
                txt =
                    "USER 128-bit register is eFUSE programmed, any bit of the " +
                    "USER register can still be programmed if its value is '0'.";
                labelPanel.addLabel(txt, HIcon.CHECKED.getSmallIcon(),
                                    PAResourceEtoH.EFuseWizard_USER_128_BIT_REGISTER_EFUSE_PROGRAMMED);
                use128Checkbox.setSelected(true);
                use128Checkbox.setEnabled(false);
                field128.setEnabled(true);
                field128.setEditable(true);
            }
            else
            {
                txt =
                    "USER 128-bit register is eFUSE programmed. Also USER register is " +
                    "disabled to program (see next page, control register setup table).";
                labelPanel.addLabel(txt, HIcon.UNCHECKED.getSmallIcon(),
                                    PAResourceEtoH.EFuseWizard_USER_128_BIT_REGISTER_EFUSE_PROGRAMMED_ALSO);
                use128Checkbox.setSelected(false);
                use128Checkbox.setEnabled(false);
                field128.setEnabled(false);
                field128.setEditable(false);
            }
            gp.addComponent(0, row++, labelPanel, true);
        }
        else
            gp.addComponent(0, row++, cbp128, true);

        use128Checkbox.addActionListener(listener);
        gp.addPadding(0, row, 5);
        label128 =
            gp.createLabel(1, row, "USER bits [127:0]: ", PAResourceEtoH.EFuseWizard_USER_BITS_127_0,
                           field128, 'S');
        label128.setEnabled(false);

        gp.addComponent(2, row++, field128, true);

        // This method reads field32 and field128, so it relies on createFields having already run
        // in the constructor.
        return gp;
    }

    /**
     * Sets up wizard buttons.
     *
     * Sets the handler for the Next button
     */
    @Override
    public void setupWizardButtons()
    {
        super.setupWizardButtons();

        // The masks are reinstalled only when at least one register is writable. refreshMasks
        // repeats the same test itself.
        if(owner.userWritable || owner.user128Writable)
            refreshMasks();

        // Each call installs a new Next action that holds this page.
        owner.setNextAction(new UserRegisterNextAction(this, "Next >"));
    }

    /**
     * Determines if use32 checkbox is selected.
     * @return true if use32 checkbox is selected, false otherwise.
     */
    public boolean isUse32Selected()
    {
        // Returns false when the register is not writable, whatever the checkbox shows.
        return owner.userWritable && use32Checkbox.isSelected();
    }

    /**
     * Determines if use128 checkbox is selected.
     * @return true if use128 checkbox is selected, false otherwise.
     */
    public boolean isUse128Selected()
    {
        // Like the 32-bit case, this returns false whenever the 128-bit register is not writable.
        return owner.user128Writable && use128Checkbox.isSelected();
    }

    /**
     * Determines if use32 checkbox is selected and 32-bit user register has missing pattern.
     * @return true if use32 checkbox is selected and 32-bit user register has missing pattern,
     *         false otherwise.
     */
    public boolean isPattern32Missing()
    {
        // Unlike isUse32Selected, this does not check that the register is writable.
        return use32Checkbox.isSelected() && !field32.hasPattern();
    }

    /**
     * Determines if use128 checkbox is selected and 128-bit user register has missing pattern.
     * @return true if use128 checkbox is selected and 128-bit user register has missing pattern,
     *         false otherwise.
     */
    public boolean isPattern128Missing()
    {
        // The Next action reaches this check only after the 32-bit pattern check passes.
        return use128Checkbox.isSelected() && !field128.hasPattern();
    }

    /**
     * Refreshes pattern used by user registers if they are used,
     * and shows not available message otherwise.
     */
    final void refreshMasks()
    {
        if(owner.userWritable || owner.user128Writable)
        {
            // The text is saved first because MaskFormatter.install rewrites the field from its
            // current value. setText then puts back what was typed.
            String str = field32.getText();
            if(field32.hasPattern())
            {
                mask32.install(field32);
                field32.setText(str);
            }
            else
            {
                // A field with no pattern shows not available, or not readable when the 32-bit
                // register cannot be read, as in createFields.
                if(owner.userAvailable)
                    field32.showNotAvailable();
                else
                    field32.showNotReadable();
            }

            // Same save, install and restore steps for the 128-bit field, which falls back only to
            // not available.
            str = field128.getText();
            if(field128.hasPattern())
            {
                mask128.install(field128);
                field128.setText(str);
            }
            else
                field128.showNotAvailable();
        }
    }

}
