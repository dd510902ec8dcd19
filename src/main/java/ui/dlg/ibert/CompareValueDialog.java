/*
 * Edits one comparison value (operator, radix and value) in a popup that has OK and Cancel
 * actions. The value is typed into a masked text field, or picked from a combo of scalar choices
 * when the value is one bit wide or uses an enumeration radix. setSelectedObject turns a String or
 * ComboItem into widget state, and getSelectedObject rebuilds a ComboItem from the widgets. The
 * listeners share currentValue, valueWidth, the two operator models and the updating flag.
 * initComponents must run before installListeners, because the listeners attach to widgets that
 * initComponents creates.
 */
package ui.dlg.ibert;

import com.jidesoft.combobox.ButtonPopupPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeItem;
import ui.data.labtools.LabtoolItem;
import ui.data.labtools.virtualio.LabToolsField;
import ui.dlg.common.GridPanel;
import ui.resource.ResourceStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.views.hardware.value.ComboItem;
import ui.views.hardware.value.CompareOp;
import ui.views.hardware.value.NumberBase;

public class CompareValueDialog extends ButtonPopupPanel {

    protected HComboBox radixCombo;
    protected OperatorComboBox operatorCombo;
    protected JLabel operatorLabel;
    protected ProbeTextField valueText;

    protected HComboBox scalarCombo;
    /**
     * Bit width of the value. It is taken from the probe in createEditorPanel, or from an applied
     * ComboItem unless that item's width is -1. A width of 1 selects the scalar combo instead of
     * the text field.
     */
    protected int valueWidth;
    static final String COMPARE_VALUE_KEY = "compare_value";
    /**
     * Card names used with the CardLayout of cardPanel to switch between the text field and the
     * scalar combo.
     */
    static final String VALUE_TEXT_CARD = "value_text";
    static final String VALUE_COMBO_CARD = "value_combo";
    protected JPanel cardPanel;
    /**
     * The last ComboItem applied by setSelectedObject; updateValue converts from its radix.
     */
    protected ComboItem currentValue;
    /**
     * Input mask rebuilt each time a text-field value is applied; the old one is reset before it
     * is replaced.
     */
    protected InputMask valueEditor = null;
    protected PopupComboCellEditor editor = null;
    /**
     * Captured by restrictOperators before any swap, so that OperatorComboBox can restore the full
     * operator list.
     */
    ComboBoxModel originalOperatorModel;
    /**
     * Holds only EQUAL and NOT_EQUAL.
     */
    ComboBoxModel equalityOperatorModel;
    protected DebugProbe probe;
    protected int probeWidth;

    /**
     * True while OperatorComboBox swaps operator models, so the action listeners skip moving focus
     * to OK.
     */
    boolean updating = false;
    /**
     * Upper bound on the initial text field width, in characters.
     */
    protected static final int MAX_VALUE_LENGTH = 150;

    /**
     * With no editor, the probe-dependent choices fall back: enumeration radix is removed, all
     * operators stay, and valueWidth stays 0 until an item supplies a width.
     */
    public CompareValueDialog() {
        initComponents();
    }

    /**
     * The editor is assigned before initComponents because createEditorPanel and
     * getInitialValueWidth read it.
     */
    public CompareValueDialog(PopupComboCellEditor editor, Action okAction, Action _cancelButton) {
        super(okAction, _cancelButton);
        this.editor = editor;
        initComponents();
        installListeners();
    }

    public CompareValueDialog(PopupComboCellEditor popupComboCellEditor, LabToolsField probe, int showValueWidth, Action okAction,
            Action cancelAction) {

        super(okAction, cancelAction);
        // Stored in the DebugProbe field; this constructor also records the display width.
        this.probe = probe;
        this.probeWidth = showValueWidth;
        this.editor = popupComboCellEditor;
        initComponents();
        installListeners();
    }

    protected void installListeners() {
        // Radix changes convert the shown value; operator changes rebuild the scalar choices.
        radixCombo.addActionListener(new RadixChangeListener(this));
        operatorCombo.addActionListener(new OperatorChangeListener(this));
        // Enter confirms and Escape cancels while typing the value
        valueText.addKeyListener(new ValueTextKeyListener(this));
        // Enter pressed while the OK button has focus clicks it.
        getOkButton().addKeyListener(new OkKeyListener(this));
    }

    protected JButton getCancelButton() {
        return _cancelButton;
    }

    /**
     * The editor panel sits at the bottom of a padded outer panel, and the optional button panel
     * goes below it at the dialog's PAGE_END.
     */
    protected void initComponents() {

        // Wrap the editor panel in another with an empty border
        JPanel outerPanel = new JPanel(new BorderLayout(6, 6));

        JComponent editorPanel = createEditorPanel();
        outerPanel.add(editorPanel, BorderLayout.PAGE_END);
        outerPanel.setBorder(SwingUtils.createEmptyBorder(6, 6, 6, 6));

        setLayout(new BorderLayout());
        add(outerPanel);

        // add the button panel to the bottom, if any
        Component panel = createButtonPanel(SwingConstants.RIGHT);
        if (panel != null) {
            add(panel, BorderLayout.PAGE_END);
        }
        // The operator combo receives initial focus.
        setDefaultFocusComponent(operatorCombo);
    }

    /**
     * Must run after operatorCombo exists, since it saves the combo's current model as the
     * original. For example, a single-bit ILA probe passes true and the combo then offers only ==
     * and !=.
     */
    protected void restrictOperators(boolean forceEquality) {
        originalOperatorModel = operatorCombo.getModel();
        Vector operatorVector = new Vector(2);
        operatorVector.add(CompareOp.EQUAL);
        operatorVector.add(CompareOp.NOT_EQUAL);
        equalityOperatorModel = new DefaultComboBoxModel(operatorVector);
        if (forceEquality)
            operatorCombo.setModel(equalityOperatorModel);
    }

    /**
     * Builds three grid rows starting at getStartRow: operator, radix and value. The value row is
     * a card panel holding both the text field and the scalar combo.
     */
    protected JComponent createEditorPanel() {
        GridPanel panel = new GridPanel();
        Vector operators = new Vector<>();
        operators.addAll(Arrays.asList(CompareOp.values()));
        operatorCombo = new OperatorComboBox(this, operators, ResourceStrings.CompareValuePanel_OPERATOR);

        ProbeItem probeItem = null;
        if (editor != null) {
            // Enum radix is allowed only if the probe has one or more enumeration
            // entries defined for it
            probeItem = editor.getSelectedChipscopeItem();
        }

        // restrict the operators displayed to just == or != for single-bit ILA probes
        restrictOperators(probeItem != null && probeItem.getProbe().isIla() && probeItem.getProbe().getWidth() == 1);

        if (probeItem != null) {
            // Without a probe item, valueWidth keeps its prior value (0 on a fresh dialog).
            valueWidth = probeItem.getProbe().getWidth();
        }

        Vector radixOptions = new Vector();
        radixOptions.addAll(Arrays.asList(NumberBase.values()));
        // Enumeration is offered only when a probe exists and has at least one enum entry.
        if (radixOptions.contains(NumberBase.ENUMERATION) && (probeItem == null || probeItem.getProbe().getEnumEntries().isEmpty())) {
            radixOptions.remove(NumberBase.ENUMERATION);
        }
        radixCombo = new HComboBox(radixOptions, ResourceStrings.CompareValuePanel_RADIX);

        // Subclasses can return a higher start row to reserve rows above the operator row.
        int row = getStartRow(panel);
        operatorLabel = panel.createLabel(0, row, "Operator:",
                ResourceStrings.CompareValuePanel_OPERATOR);
        panel.addComponent(1, row++, operatorCombo, true);
        operatorLabel.setLabelFor(operatorCombo);

        JLabel radixLabel = panel.createLabel(0, row, "Radix:",
                ResourceStrings.CompareValuePanel_RADIX);
        panel.addComponent(1, row++, radixCombo, true);
        radixLabel.setLabelFor(radixCombo);

        JLabel valueLabel = panel.createLabel(0, row, "Value:",
                ResourceStrings.CompareValuePanel_VALUE);

        new HLabel("Value:", ResourceStrings.CompareValuePanel_VALUE);
        cardPanel = new JPanel(new CardLayout());

        // Initial column width comes from the editor's cell value, or -1 when there is none.
        valueText = new ProbeTextField(ResourceStrings.CompareValuePanel_VALUE, this.getInitialValueWidth());
        // Its items are filled by populateScalarValues when a value is applied.
        scalarCombo = new HComboBox("Scalar values", ResourceStrings.CompareValuePanel_SCALAR_VALUES); // populated later

        cardPanel.add(VALUE_TEXT_CARD, valueText);
        cardPanel.add(VALUE_COMBO_CARD, scalarCombo);

        panel.addComponent(1, row, cardPanel, true);
        // The label targets the text field even while the combo card is shown.
        valueLabel.setLabelFor(valueText);
        return panel;
    }

    /**
     * Subclasses override this to shift the editor rows down.
     */
    protected int getStartRow(GridPanel module) {
        return 0;
    }

    /**
     * Label and combo are hidden or shown together so the row never shows a label alone.
     */
    protected void setOperatorVisible(boolean visible) {
        operatorLabel.setVisible(visible);
        operatorCombo.setVisible(visible);
    }

    /**
     * @return an integer corresponding to the size of the initial value
     */
    protected int getInitialValueWidth() {
        // Returns -1 when there is no editor or the cell value is null or not a String. Otherwise
        // it returns the string length capped at MAX_VALUE_LENGTH, so "1A" gives 2 and a
        // 200-character string gives 150.
        if (editor == null) {
            // Nothing to compare with
            return -1;
        }
        Object cellValue = editor.getCellEditorValue();  // base the width of the value text field on this, if any
        if (cellValue == null) {
            return -1;
        }
        if (cellValue instanceof String) {
            return
                    Math.min(((String) cellValue).length(), MAX_VALUE_LENGTH); // no point making it THAT wide
        }
        return -1;
    }

    /**
     * Converts the shown digits from the current radix to the newly selected one and reapplies
     * them. It returns early if the widgets are not built yet, if no value has been applied, or if
     * the radix did not change.
     */
    final void updateValue() {
        if (valueText == null || radixCombo == null) {
            return;
        }
        NumberBase newRadix = (NumberBase) radixCombo.getSelectedItem();
        if (currentValue == null || currentValue.getRadix() == newRadix) {
            return; // not a change, bail
        }
        List enumItems = new ArrayList();
        // Enum entries are fetched only when enumeration is on either side of the conversion;
        // otherwise the list stays empty.
        if (currentValue.getRadix() == NumberBase.ENUMERATION || newRadix == NumberBase.ENUMERATION) {
            ProbeItem probe = editor != null ? editor.getSelectedChipscopeItem() : null;
            if (probe != null) {
                enumItems = probe.getProbe().getEnumEntries();
            }
        }
        // Scalar labels carry a description after " (", so "1 (logical one)" yields "1". Otherwise
        // the typed text is used.
        String currentDigits = currentValue.getRadix() == NumberBase.ENUMERATION || valueWidth == 1 ? scalarCombo
                .getSelectedValue().substring(0, scalarCombo.getSelectedValue().indexOf(" (")) : valueText
                .getText();
        String newValue = currentValue.convertValue(currentDigits, currentValue.getRadix(), newRadix, enumItems);
        // Digits are upper-cased, so a hex result "ff" is shown as "FF".
        newValue = newValue.toUpperCase();
        // Going through setSelectedObject rebuilds the mask or scalar choices for the new radix.
        setSelectedObject(new ComboItem(newRadix, (CompareOp) operatorCombo.getSelectedItem(), currentValue.getWidth(),
                newValue));
    }

    /**
     * Returns null when the selection is not a ComboItem, for example a raw String that was never
     * parsed.
     */
    public ComboItem getCompareValue() {
        Object item = getSelectedObject();
        return item instanceof ComboItem ? (ComboItem) item
                : null;
    }

    public void setCompareValue(ComboItem item) {
        setSelectedObject(item);
    }

    @Override
    public Object getSelectedObject() {
        // When the stored object is a ComboItem, a fresh one is built from the widgets so that
        // edits made after it was applied are included. Any other object is returned unchanged.
        Object item = super.getSelectedObject();
        if (!(item instanceof ComboItem)) {
            return item;
        }
        return buildCompareValue();
    }

    // Gathers the current state of the widgets and sets it as the selected object.
    public void prepareSelectedObject() {
        if (editor != null) {
            // Tells the cell editor to stop editing on its own once this value is taken.
            editor.setAutoStopCellEditing(true);
        }
        // extract from the ui widgets, the current value of what the user selected in
        // the dropdowns and text fields
        super.setSelectedObject(buildCompareValue());
    }

    /**
     * Uses valueWidth rather than currentValue's width. The value string is cut before " (" when
     * the scalar combo is in use.
     */
    protected ComboItem buildCompareValue() {
        return new ComboItem(
                (NumberBase) radixCombo.getSelectedItem(), // radix
                (CompareOp) operatorCombo.getSelectedItem(), // operator
                valueWidth, // number of bits
                usesScalarCombo() ? scalarCombo.getSelectedValue().substring(0,
                        scalarCombo.getSelectedValue().indexOf(" (")) : valueText.getText()); // the value being
                                                                                              // compared with
    }

    // Extracts the state from the passed in object (a String or a ComboItem)
    // and plugs it into the UI widgets.
    @Override
    public void setSelectedObject(Object item) {
        // Null is ignored.
        if (item == null) {
            return;
        }
        // A String is parsed only when nothing was selected before. An empty String becomes a
        // reset EQUAL item with binary radix for one-bit values and hex otherwise. Later Strings
        // are not ComboItems and leave the widgets as they are.
        if (getPreviousSelectedObject() == null && item instanceof String) {
            if (item.toString().length() == 0) {
                ComboItem cit = new ComboItem(valueWidth == 1 ? NumberBase.BINARY
                        : NumberBase.HEX, CompareOp.EQUAL, valueWidth, "");
                cit.reset();
                item = cit;
            } else {
                item = ComboItem.parse((String) item);
            }
        }
        // the same item as the previous time is ignored
        if (item instanceof ComboItem && item != getPreviousSelectedObject()) {
            // first, populate the ui widgets with their initial values, if any
            currentValue = (ComboItem) item;
            operatorCombo.setSelectedItem(currentValue.getOperator());

            radixCombo.setSelectedItem(currentValue.getRadix());
            // a width of -1 keeps the current width
            if (currentValue.getWidth() != -1) {
                valueWidth = currentValue.getWidth();
            }
            ((CardLayout) cardPanel.getLayout()).show(cardPanel, usesScalarCombo() ? VALUE_COMBO_CARD
                    : VALUE_TEXT_CARD);
            if (usesScalarCombo()) {
                populateScalarValues(currentValue.getValue());
            } else {
                if (valueEditor != null) {
                    valueEditor.resetDocument(operatorCombo); // clear any previous attached state
                }
                // A binary value gets a mask that allows transitions, and they can be edited only
                // when the editor is not read-only. Other radixes get a mask for their radix and
                // width.
                valueEditor = currentValue.getRadix() == NumberBase.BINARY ? InputMask.createMask(
                        supportsTransitions(), !isEditorReadOnly() && supportsTransitions(), valueWidth, valueText)
                        : InputMask.createMask(supportsTransitions(), currentValue.getRadix(), valueWidth, valueText);
                if (valueEditor != null) {
                    // Mask validation drives OperatorComboBox.validationChanged, which enables OK
                    // and narrows the operator list.
                    valueEditor.addValidationListener(operatorCombo);
                }
                valueText.setText(currentValue.getValue());
                valueText.setFieldEditor(valueEditor);
                ((CardLayout) cardPanel.getLayout()).show(cardPanel, VALUE_TEXT_CARD);
            }

        }
    }

    /**
     * A one-bit value always uses the scalar combo; a wider one uses it only for an enumeration.
     */
    protected boolean usesScalarCombo() {
        return valueWidth == 1 || isEnumeration();
    }

    /**
     * True only when the radix is ENUMERATION and a probe with at least one enum entry is
     * selected.
     */
    protected boolean isEnumeration() {
        if (!((NumberBase) radixCombo.getSelectedItem()).equals(NumberBase.ENUMERATION)) {
            return false;
        }
        ProbeItem probe = null;
        if (editor != null) {
            probe = editor.getSelectedChipscopeItem();
        }
        return probe != null && !probe.getProbe().getEnumEntries().isEmpty();
    }

    private boolean isEditorReadOnly() {
        // Without an editor the value counts as editable.
        return editor != null ? editor.isOptionSet() : false;
    }

    // Fills the scalar combo with the possible values and selects the one
    // matching the given default value.
    final void populateScalarValues(String defaultValue) {
        scalarCombo.removeAllItems();
        if (isEnumeration()) {
            if (editor != null) {
                ProbeItem probe = editor.getSelectedChipscopeItem();
                scalarCombo.removeAllItems();
                // get the list of enums for this probe, and
                // populate scalarCombo with those enums
                List enumEntries = new ArrayList(probe.getProbe().getEnumEntries());
                Collections.sort(enumEntries);
                boolean selected = false;
                for (Iterator I = enumEntries.iterator(); I.hasNext();) {
                    LabtoolItem next = (LabtoolItem) I.next();
                    scalarCombo.addItem(next.getLabel());
                    if (!selected
                            && next.getDisplayName().equals(defaultValue)) {
                        selected = true;
                        scalarCombo.setSelectedItem(next.getLabel());
                    }
                }
                // fall back to the first entry
                if (!selected) {
                    scalarCombo.setSelectedIndex(0);
                }
            }
        } else {
            scalarCombo.addItem("0 (logical zero)");
            scalarCombo.addItem("1 (logical one)");
            // X is offered only for binary radix when transitions are supported and the operator
            // is == or !=.
            if (radixCombo.getSelectedItem().equals(NumberBase.BINARY) && supportsTransitions()
                    && (operatorCombo.getSelectedItem().equals(CompareOp.EQUAL) || operatorCombo
                            .getSelectedItem().equals(CompareOp.NOT_EQUAL))) {
                scalarCombo.addItem("X (don't care)");
                // The transition choices need an editable value.
                if (!isEditorReadOnly()) {
                    scalarCombo.addItem("R (0-to-1 transition)");
                    scalarCombo.addItem("F (1-to-0 transition)");
                    scalarCombo.addItem("B (both transitions)");
                    scalarCombo.addItem("N (no transitions)");
                }
            }
        }
        boolean wasSelected = false;
        if (defaultValue != null) {
            for (Iterator I = scalarCombo.getAllItems().iterator(); I.hasNext();) {
                Object key = I.next();
                // "1" matches "1 (logical one)". Labels are tested in list order and the first
                // match wins.
                if (key.toString().startsWith(defaultValue)) { // sufficient to do partial match
                    scalarCombo.setSelectedItem(key);
                    wasSelected = true;
                    break;
                }
            }
        }
        if (!wasSelected) {
            scalarCombo.setSelectedIndex(0);
        }
    }

    // Subclasses may override this to tell whether transition values are supported
    protected boolean supportsTransitions() {
        // With true, binary values get transition-capable masks and the X and transition choices.
        return true;
    }

    final void setOkEnabled(boolean enable) {
        // Without an OK action there is nothing to enable or disable.
        if (_okAction == null) {
            return;
        }
        _okAction.setEnabled(enable);
    }

}
