/*
 * Dialog for correcting an ILA probe compare value that cannot be used as it is. In placeholder
 * mode, positions that failed conversion show as '?', and the value becomes valid once none
 * remain. In the other mode, validity comes from checking the probe value against its operator. A
 * ProbeValuePanel holds the editing field and is given the OK and Cancel buttons, which are
 * created before the base init. showDialog loads the value, enables OK only when it is valid, and
 * places the caret at the start or at the first bad position.
 */
package ui.dlg.ibert;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.data.chipscope.DebugProbe;
import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.color.HColorUtils;
import ui.views.hardware.value.ComboItem;
import ui.views.hardware.value.NumberBase;

public class ValueEditDialog extends AbstractInfoDialog {
    private ProbeValuePanel valuePanel;
    private ComboItem probeValue = null;

    /**
     * Selects the mode: true for '?' placeholders, false for the operator check on values with 'X'
     * positions. It drives the info text, the resource key, validation and caret placement.
     */
    private boolean xPlaceholder = true;
    /**
     * The msb and lsb are stored only to be passed unchanged to ProbeValuePanel.
     */
    private int msb;
    private int lsb;

    public ValueEditDialog (Component parent, ComboItem value, boolean setXforMaskedPositions, int msb, int lsb) {
        super(parent, "Edit Probe Value");
        this.probeValue = value;
        this.xPlaceholder = setXforMaskedPositions;
        this.msb = msb;
        this.lsb = lsb;
        init();
    }

    /**
     * The text follows the mode flag and is converted to HTML; getInfoResource chooses its key
     * from the same flag.
     */
    protected String getInfoText() {
        String text = "ILA probe compare value may not contain unknown value 'X' when using operators (<, >, <=, =>). " +
                "Update positions that are displayed as 'X' or use AutoCorrect to replace them with zeros.";
        if (xPlaceholder) {
            text = "Unable to convert the ILA probe compare value. Update positions that are displayed as '?' or use " +
                    "AutoCorrect to replace them with the default value X.";
        }
        return HTMLUtils.textToHtml(text);
    }

    protected HResource getInfoResource() {
        return xPlaceholder ? PAResourceEtoH.EditProbeValueDialog_UNABLE_TO_CONVERT_ILA_PROBE_COMPARE : PAResourceEtoH.EditProbeValueDialog_ILA_PROBE_COMPARE_VALUE_MAY_NOT_CONTAIN;
    }

    protected void init() {
        // The buttons are created before super.init runs, so getOKButton and getCancelButton have
        // them to hand to the panel in createActionContent.
        createButtons();
        super.init();
    }

    protected Component createActionContent() {
        valuePanel = new ProbeValuePanel(probeValue, xPlaceholder, msb, lsb, getOKButton(), getCancelButton());

        valuePanel.setBackground(HColorUtils.getDialogPanelBackground());

        return valuePanel;
    }

    /**
     * Both buttons route to this dialog as their action listener, told apart by the commands "ok"
     * and "cancel".
     */
    private void createButtons() {
        m_okButton = createButton("OK", PAResourceEtoH.EditProbeValueDialog_OK);
        m_okButton.setActionCommand("ok");
        m_okButton.addActionListener(this);

        m_cancelButton = createButton("Cancel", PAResourceEtoH.EditProbeValueDialog_CANCEL);
        m_cancelButton.setActionCommand("cancel");
        m_cancelButton.addActionListener(this);
    }

    /**
     * Adds the buttons in the order "OK Cancel".
     */
    protected void addReplyPanelButtons(JPanel buttonPanel) {
        // add the buttons to the panel
        ArrayList buttons = new ArrayList(2);
        // OK becomes the root pane's default button, so Enter triggers it. A null button is
        // skipped in both the panel and the list passed for sizing.
        if (m_okButton != null) {
            m_okButton.setDefaultCapable(true);
            this.getRootPane().setDefaultButton(m_okButton);
            buttons.add(m_okButton);
            buttonPanel.add(m_okButton);
        }
        if (m_cancelButton != null) {
            buttons.add(m_cancelButton);
            buttonPanel.add(m_cancelButton);
        }
        processReplyButtonsPreferredSize(buttons);
    }

    /**
     * The result may be a ComboItem or a String; it is null until the content panel exists.
     */
    public Object getValueObject() {
        if (valuePanel != null) {
            return valuePanel.getSelectedObject();
        }
        return null;
    }

    /**
     * The text is taken from a ComboItem or a String; any other type, or text that fails
     * Strings.isValid, leaves the result false. In placeholder mode the value is valid only when
     * it contains no '?'. In the other mode the result comes from DebugProbe.isValidCompareValue
     * on probeValue and its operator, and it stays false when probeValue is null.
     */
    private boolean isValueValid() {
        boolean valid = false;
        if (valuePanel != null) {
            Object valueObject = valuePanel.getSelectedObject();
            if (valueObject != null) {
                String value = null;
                // the selection may be a ComboItem or a String
                if (valueObject instanceof ComboItem) {
                    value = ((ComboItem) valueObject).getValue();
                } else if (valueObject instanceof String) {
                    value = (String) valueObject;
                }

                if (Strings.isValid(value)) {
                    if (this.xPlaceholder) {
                        valid = DebugProbe.lacksChar(value, '?');
                    } else {
                        if (probeValue != null) {
                            valid = DebugProbe.isValidCompareValue(
                                probeValue.getOperator(), probeValue);
                        }
                    }
                }
            }
        }
        return valid;
    }

    /**
     * In placeholder mode the target is the first '?', or -1 when there is none. In the other mode
     * it is the first character DebugProbe.isInvalidDigit flags for the probe's number base, and
     * it stays 0 when none is found. The caret moves there when the position is in range and
     * differs from the current one. Otherwise a caret at the very end is pulled back one place.
     * For example, "1?0" puts the caret at 1, and "101" with the caret at 3 in placeholder mode
     * moves it to 2.
     */
    private void moveCaretToInvalid() {
        // the selection may be a ComboItem or a String
        Object valueObject = valuePanel.getSelectedObject();
        if (valuePanel != null && valueObject != null) {
            String value = null;
            int invalidPos = 0;

            if (valueObject instanceof ComboItem) {
                value = ((ComboItem) valueObject).getValue();
            } else if (valueObject instanceof String) {
                value = (String) valueObject;
            }

            if (Strings.isValid(value)) {
                int count = value.length();
                if (this.xPlaceholder) {
                    invalidPos = value.indexOf('?');
                } else {
                    value.trim().replaceAll("_","");
                    if (probeValue != null) {
                        NumberBase numberBase = probeValue.getNumberBase();

                        for (int i = 0; i < value.length(); i++) {
                            char c = value.charAt(i);
                            if (DebugProbe.isInvalidDigit(this.xPlaceholder,numberBase, c)) {
                                invalidPos = i;
                                break;
                            }
                        }
                    }
                }

                if (invalidPos >= 0 && invalidPos < count && valuePanel.textField.getCaretPosition() != invalidPos) {
                    valuePanel.textField.setCaretPosition(invalidPos);
                } else if (count == valuePanel.textField.getCaretPosition()) {
                    valuePanel.textField.setCaretPosition(count - 1);
                }
            }
        }
    }

    /**
     * The value is loaded into the panel before validation, so the OK state reflects what is
     * shown. super.showDialog runs even when the panel or probeValue is missing.
     */
    public void showDialog() {
        if (this.valuePanel != null && probeValue != null) {
            this.valuePanel.setSelectedObject(this.probeValue.getValue());

            boolean valid = this.isValueValid();
            m_okButton.setEnabled(valid);
            if (valid) {
                // For a valid value the caret starts at the first position.
                this.valuePanel.textField.setCaretPosition(0);
            } else {
                this.moveCaretToInvalid();
            }
        }
        super.showDialog();
    }
}
