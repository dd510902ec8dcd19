/*
 * Edits one user parameter of the current IP: it loads the parameter's format, editability,
 * dependency, validation range, default value and Customization GUI settings into Swing controls,
 * keeps those controls consistent with each other, and writes the changes back on OK. showDialog
 * fills the controls through loadParameterFields, then fires a synthetic action so actionPerformed
 * runs the refresh methods in a fixed order before the dialog appears. Controls registered with
 * this dialog as listener repeat that refresh pass. onOK runs the validators, then applyChanges
 * writes through UserParameterSetters and HdlParameterCommands, and updateCustomizerParam adds or
 * removes the GUI entry; guiParameter and the modified flag are the state these steps share.
 */
package ui.dlg.definition.create;

import com.jidesoft.swing.JideScrollPane;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import ui.customizerjni.GuiParam;
import ui.customizerjni.HACGCGuiData;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.data.common.collections.StringVector;
import ui.data.coregen.HdlParameter;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.IPServicesUtils;
import ui.data.coregen.Parameter;
import ui.data.coregen.ProjectCommands;
import ui.data.coregen.UserParameter;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.definition.base.EnablementMode;
import ui.dlg.definition.base.EnumLookup;
import ui.dlg.definition.base.ParamDataType;
import ui.dlg.definition.base.ParamUtils;
import ui.dlg.definition.base.ParamValue;
import ui.dlg.definition.base.ParamValueMode;
import ui.dlg.definition.base.ParamValueType;
import ui.dlg.definition.base.RestrictionType;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.dlg.componenttasks.HdlParameterCommands;
import ui.dlg.componenttasks.UserParameterSetters;
import ui.dlg.coregen.icon.RangeListPanel;
import ui.dlg.coregen.icon.RangePairsTable;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.CaptionPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.LayoutMetrics;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.layout.VerticalFlowLayout;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.packager.IpPackagerView;
import ui.views.componentedit.GuiAttribute;
import ui.views.componentedit.GuiWidget;
import ui.views.componentedit.LayoutOption;
import ui.views.componentedit.ParamTypeName;

/**
 * Dialog for modifying parameter properties
 */
public class EditParameterDialog
  extends AbstractInfoDialog
{
    /**
     * Card names tie each validation panel to its slot in cardPanel; createRangePanel registers
     * the panels under these names and updateRangeVisibility shows one by the same name, so the
     * two must stay identical.
     */
    private static final String VALIDATION_TABLE_CARD = "validation_table";
    private static final String VALIDATION_LIST_CARD = "validation_list";
    private static final String VALIDATION_INT_RANGE_CARD = "validation_int_range";
    private static final String VALIDATION_FLOAT_RANGE_CARD = "validation_float_range";

    //  Custom
    protected HLabel tooltipLabel;
    protected ResourceTextField displayNameField;
    protected ResourceTextField tooltipField;
    protected ResourceCheckBox visibleCheckBox;
    protected ResourceCheckBox showNameCheckBox;
    protected ResourceCheckBox showRangeCheckBox;
    /**
     * showAsCombo and showAsField are alternatives: updateShowAsOptions makes exactly one of them
     * visible, and later code reads whichever one is visible.
     */
    protected HComboBox showAsCombo;
    /**
     * layoutCombo and layoutField are alternatives in the same way; updateLayoutOptions picks
     * which one is shown.
     */
    protected HComboBox layoutCombo;
    protected ResourceTextField showAsField;
    protected ResourceTextField layoutField;

    //  General
    protected HComboBox formatCombo;
    protected HComboBox editableCombo;
    protected HComboBox dependentCombo;
    protected Object formatValue;
    protected ResourceTextField defaultValueField;
    protected ExpressionPanel enablementExpressionPanel;
    protected ExpressionPanel dependencyExpressionPanel;
    protected CaptionPane enablementExpressionLabel;
    protected CaptionPane dependencyExpressionLabel;
    /**
     * Holds display names of RestrictionType constants, not the constants themselves; callers
     * convert with RestrictionType.fromDisplayName, and updateRangeTypeModel rebuilds its model on
     * every actionPerformed pass.
     */
    protected HComboBox rangeTypeCombo;
    protected HLabel rangeTypeLabel;
    /**
     * Stands in for defaultValueField for BOOL formats and for LIST or PAIRS ranges;
     * updateDefaultValueVisibility shows exactly one of the two and updateDefaultValueModel fills
     * its choices.
     */
    protected HComboBox defaultValueCombo;
    protected GridPanel rangePanel;
    protected ResourceCheckBox specifyRangeCheckBox;
    protected CaptionPane editableLabel;
    protected CaptionPane formatLabel;
    protected CaptionPane dependencyLabel;

    //  Validation
    protected GridPanel rangeListPanel;
    protected RangeListPanel rangeListTable;
    protected GridPanel intRangePanel;
    protected ResourceTextField intMinField;
    protected ResourceTextField intMaxField;
    protected GridPanel floatRangePanel;
    protected ResourceTextField floatMinField;
    protected ResourceTextField floatMaxField;
    private RangePairsTable rangePairsTable;
    private GridPanel rangePairsPanel;

    /**
     * Last result of validateDefaultValue: empty when the default value passed or was not checked,
     * otherwise the text that onOK may show. The local variable of the same name inside
     * validateDefaultValue shadows it, so only setValidationMessage changes this field.
     */
    private String validationMessage = "";

    /**
     * GUI layout data for the parameter's component definition; when it is null, guiParameter
     * stays null and the parameter is treated as absent from the Customization GUI.
     */
    private HACGCGuiData customizerData;
    private IpPackagerView owner;
    private UserParameter parameter;
    /**
     * The parameter's entry in the Customization GUI, looked up in loadParameterFields. Null means
     * no entry: show-name and show-range are disabled, most show-as texts read Not Applicable, and
     * updateCustomizerParam creates an entry if Visible is checked on OK.
     */
    private GuiParam guiParameter;
    private CardLayout cardLayout = new CardLayout();
    private HPanel cardPanel;
    /**
     * Set to true by applyDefaultValue, applyEditable and applyValueSource when they write to the
     * parameter; applyChanges uses it to decide whether dependent parameters are recalculated.
     */
    private boolean modified;

    public EditParameterDialog(IpPackagerView owner, UserParameter parameter) {
        super(owner.getTopLevelFrame(), "Edit IP Parameter");
        this.owner = owner;
        this.parameter = parameter;
        modified = false;
        // The GUI data is fetched before init() runs; the controls receive the parameter's values
        // only later, when showDialog calls loadParameterFields.
        customizerData = IPServicesUtils.getGuiData(this.parameter.getComponentDefinition());
        init();
    }

    @Override
    protected String getInfoText() {
        return "Use the options below to customize how the parameter will appear in the Customization GUI for users of the IP.";
    }

    @Override
    protected HResource getInfoResource() {
        return PAResourceEtoH.EditParameterDialog_USE_OPTIONS_BELOW_TO_CUSTOMIZE_HOW;
    }

    /**
     * The whole dialog body is the vertically stacked panel built by createMainPanel.
     */
    @Override
    protected Component createActionContent() {
        String tabbedPaneName = "Tabbed Pane";
        return createMainPanel();
    }

    /**
     * Reads Specify Range directly; updateRangeTypeModel clears and disables this box for BOOL
     * formats and for dependent parameters, so it is false in those cases after a refresh.
     */
    final boolean isRangeSpecified() {
        return specifyRangeCheckBox.isSelected();
}
    public RestrictionType getRangeType() {
        return RestrictionType.fromDisplayName(rangeTypeCombo.getSelectedValue());
    }

    /**
     * Validate a default value expression
     *
     * @param expression defines the expression to be validated
     *
     */
    public boolean validateDefaultValue(String expression, ResourceTextField component) {
        String validationMessage;
        boolean status = true;

        String empty = "";
        // Clearing first means a pass leaves an empty message, which onOK treats as success.
        setValidationMessage(empty);
        // A hidden default field, for example when defaultValueCombo replaces it, is reported
        // valid without any check.
        if (!component.isVisible() || !component.isShowing()) {
            return status;
        }
        // formatCombo holds ParamDataType constants and findConstant maps the selected text back
        // to one; if nothing matches, format is null, none of the per-format branches apply, and
        // an empty value still fails.
        ParamDataType format = (ParamDataType) EnumLookup.findConstant(ParamDataType.class, formatCombo.getSelectedValue());
        // STRING is the only format whose default may be empty; any other format fails here before
        // its own checks.
        if (expression.isEmpty() && format != ParamDataType.STRING) {
            validationMessage = "Default value cannot be empty.";
            component.setToolTipText(HResourceUtils.getDescription(PAResourceEtoH.EditParameterDialog_DEFAULT_VALUE_CANNOT_BE_EMPTY));
            setValidationMessage(validationMessage);
            status = false;
            return status;
        } else if (format == ParamDataType.LONG) {
            // LONG values must pass the type's own matcher and also contain no single or double
            // quote, so quoted forms such as "5" are refused.
            if (!ParamDataType.LONG.matchesType(expression) || expression.contains("\"") || expression.contains("\'")) {
                validationMessage = "Default value entered is not a LONG value.";
                component.setToolTipText(HResourceUtils.getDescription(PAResourceEtoH.EditParameterDialog_DEFAULT_VALUE_ENTERED_NOT_LONG));
                setValidationMessage(validationMessage);
                status = false;
                return status;
            }
        } else if (format == ParamDataType.FLOAT) {
            if (!ParamDataType.FLOAT.matchesType(expression)) {
                validationMessage = "Default value entered is not a FLOAT value.";
                component.setToolTipText(HResourceUtils.getDescription(PAResourceEtoH.EditParameterDialog_DEFAULT_VALUE_ENTERED_NOT_FLOAT));
                setValidationMessage(validationMessage);
                status = false;
                return status;
            }
        } else if (format == ParamDataType.BITSTRING) {
            // BITSTRING accepts a binary string, bare or in double quotes such as 0101 or "0101",
            // or an unquoted hex literal such as 0xA3C6; see isBinaryString and isHexString.
            if (!isBinaryString(expression) && !isHexString(expression)) {
                validationMessage = "<html>Default value entered is not a BITSTRING value.<br>Example syntax: '00001111', 0xA3C610</html>";
                component.setToolTipText(HResourceUtils.getDescription(
                  PAResourceEtoH.EditParameterDialog_DEFAULT_VALUE_ENTERED_NOT));
                setValidationMessage(validationMessage);
                status = false;
                return status;
            }
        } else if (format == ParamDataType.STRING) {
            // STRING accepts what ParamUtils.isValidStringList accepts, except that without a
            // range a value starting with '-' that Strings.getNumber cannot read is refused: -abc
            // fails, while text getNumber reads as a number passes.
            boolean expressionIsValidStringList = ParamUtils.isValidStringList(expression, true, true);
            if (!expressionIsValidStringList || !isRangeSpecified() && isNegativeNonNumeric(expression))
                {
                validationMessage = "List of valid values for string: Example ac, \" \", \"\", (something) etc.";
                String validation1 = "List of valid values for string:<br>Example:     ac, \" \", \"\", (something) etc.<br><br>";
                component.setToolTipText("<html>" + validation1+ "</html>");
                // The stored message here is the variant with <br> breaks, not the text in the
                // local variable.
                setValidationMessage(validation1);
                status = false;
                return status;
            }
        }

        // Validate integer range
        if (isRangeSpecified() && intRangePanel.isVisible()) {
            Integer defval;
            Integer min;
            Integer max;

            // If default value is not a valid integer
            try {
                // The default is parsed as LONG and narrowed to int, while the bounds come
                // straight from the text fields, so a non-numeric bound also ends in the
                // NumberFormatException branch below.
                defval = ParamUtils.parseValue(expression, ParamDataType.LONG).getBigInteger().intValue();
                min = Integer.parseInt(intMinField.getText());
                max = Integer.parseInt(intMaxField.getText());
            } catch (NumberFormatException nfe) {
                HSystem.debug(nfe, true);
                validationMessage = "Default value entered is not a valid integer.";
                setValidationMessage(validationMessage);
                component.setToolTipText(HResourceUtils.getDescription(
                  PAResourceEtoH.EditParameterDialog_DEFAULT_VALUE_ENTERED_NOT_VALID));
                status = false;
                return status;
            } catch (NullPointerException npe) {
                validationMessage = "";
                setValidationMessage(validationMessage);
                component.setToolTipText(HResourceUtils.getDescription(
                  PAResourceEtoH.EditParameterDialog_DEFAULT_VALUE_ENTERED_NOT_VALID));
                status = false;
                return status;
            }
            // The two negated tests accept a default lying between the bounds in either order:
            // with min 10 and max 2, a default of 5 passes because 5 <= 10 and 5 >= 2, while 12
            // fails both.
            if (!(defval >= min && defval <= max) &&
              !(defval <= min && defval >= max)) {
                validationMessage = "Default value must be within integer range specified below";
                setValidationMessage(validationMessage);
                component.setToolTipText(HResourceUtils.getDescription(
                  PAResourceEtoH.EditParameterDialog_DEFAULT_VALUE_MUST_BE_WITHIN_INTEGER));
                status = false;
                return status;
            }
        }
        
        // Validate Float range
        if (isRangeSpecified() && floatRangePanel.isVisible()) {
            Float defval;
            Float min;
            Float max;

            // If default value is not a valid float
            try {
                ParamValue val = ParamUtils.parseValue(expression, ParamDataType.FLOAT);
                // When the parsed value is FLOAT the raw text is read with Float.valueOf;
                // otherwise the parsed BigInteger is converted to float, so 7 becomes 7.0f.
                defval = (val.dataType == ParamDataType.FLOAT) ? Float.valueOf(expression).floatValue() : val.getBigInteger().floatValue();
                min = Float.parseFloat(floatMinField.getText());
                max = Float.parseFloat(floatMaxField.getText());
            } catch (NumberFormatException nfe) {
                validationMessage = "Default value entered is not a valid float.";
                setValidationMessage(validationMessage);
                component.setToolTipText(HResourceUtils.getDescription(
                  PAResourceEtoH.EditParameterDialog_DEFAULT_VALUE_ENTERED_NOT_VALID_FLOAT));
                HSystem.debug(nfe, true);
                return false;
            } catch (NullPointerException npe) {
                validationMessage = "Default value entered is not a valid float.";
                setValidationMessage(validationMessage);
                component.setToolTipText(HResourceUtils.getDescription(
                  PAResourceEtoH.EditParameterDialog_DEFAULT_VALUE_ENTERED_NOT_VALID_FLOAT));
                return false;
            }
            // The same either-order bound test as the integer case, applied to floats.
            if (!(defval >= min && defval <= max) &&
              !(defval <= min && defval >= max)) {
                validationMessage = "Default value must be within float range specified below";
                setValidationMessage(validationMessage);
                component.setToolTipText(HResourceUtils.getDescription(
                  PAResourceEtoH.EditParameterDialog_DEFAULT_VALUE_MUST_BE_WITHIN_FLOAT_RANGE));
                status = false;
                return status;
            }
        }

        // Reaching here means every applicable check passed, so the tooltip and stored message are
        // reset.
        component.setToolTipText(empty);
        setValidationMessage(empty);
        return status;
    }

    /**
     * Builds the Format caption, whose tooltip lists an example per format, and a combo over every
     * ParamDataType constant. formatValue records the initial selection, and the listener receives
     * this dialog and an empty list.
     */
    private void initFormatControls() {
        final String FORMAT_TOOLTIP =
          "<html>List of format types and respective examples:<br>" +
            "long:       -100, 0, 56 etc.<br>" +
            "float:      -100.90, -89, 0, 0.09, 1.56 etc.<br>" +
            "bool:       true, false<br>" +
            "bitString:  0, \"10\", 0Xabc01, 0xaB011 etc.<br>" +
            "string:     ac, \" \", \"\", (something) etc.<br><br></html>";

        formatLabel = new CaptionPane("Format:", PAResourceEtoH.EditParameterDialog_FORMAT,
          "<html>List of format types and respective examples:<br>" +
            "long:       -100, 0, 56 etc.<br>" +
            "float:      -100.90, -89, 0, 0.09, 1.56 etc.<br>" +
            "bool:       true, false<br>" +
            "bitString:  0, \"10\", 0xabc01, 0xaB011 etc.<br>" +
            "string:     ac, \" \", \"\", (something) etc.<br><br></html>");
        String selectFormat = "Select Format";
        formatCombo =
          new HComboBox(ParamDataType.values(),
            PAResourceEtoH.EditParameterDialog_SELECT_FORMAT);
        formatValue = formatCombo.getSelectedItem();
        final ArrayList focusOrderList = new ArrayList<>();
        formatCombo.addActionListener(new FormatChangeListener(this, focusOrderList));
    }

    private void initEditableControls(String enablementHelp) {
        editableLabel = new CaptionPane("Editable:", PAResourceEtoH.EditParameterDialog_SPECIFIES_WHETHER_PARAMETER_CAN_BE,
          "Specifies whether a parameter can be edited.");
        
        // Editable choices are the EnablementMode names sorted alphabetically and then reversed,
        // so they appear in descending alphabetical order rather than enum declaration order.
        final ArrayList<String> correctOrder = new ArrayList<String>();
        for (EnablementMode value : EnablementMode.values()) {
            correctOrder.add(value.getName());
        }
        Collections.sort(correctOrder);
        Collections.reverse(correctOrder);
        editableCombo =
          new HComboBox("Editable:  ", correctOrder.toArray(),
            PAResourceEtoH.EditParameterDialog_EDITABLE);
        // With this dialog as listener, each selection runs the full actionPerformed refresh,
        // which shows or hides the expression panel and constrains Dependent.
        editableCombo.addActionListener(this);

        final String expressionTitle = "Editablility Expression";
        enablementExpressionLabel = new CaptionPane("Expression:", PAResourceEtoH.EditParameterDialog_EDITABLILITY_EXPRESSION,
          enablementHelp);
        // The expression panel starts empty; loadParameterFields fills it when the stored
        // parameter has an enablement expression.
        enablementExpressionPanel = new ExpressionPanel(owner, "", "Editability Expression",
          "Add or modify the editablility expression.<br>Example:  $my_num_var > 0",
          PAResourceEtoH.EditParameterDialog_ADD_OR_MODIFY_EDITABLILITY_EXPRESSION);
    }

    private void initDependencyControls(String enablementHelp) {
        dependencyLabel = new CaptionPane("Dependency:", PAResourceEtoH.EditParameterDialog_SPECIFIES_WHETHER_PARAMETERS_VALUE,
          "Specifies whether a parameter's value is dependent on some other parameter.");
        // Yes means the value comes from the dependency expression, which onOK then requires to be
        // non-empty and valid Tcl.
        dependentCombo =
          new HComboBox("Dependent:", YesNo.yesNoValues(),
            PAResourceEtoH.EditParameterDialog_DEPENDENT);
        dependentCombo.addActionListener(this);

        final String expressionTitle = "Dependency Expression";
        dependencyExpressionLabel = new CaptionPane("Expression:", PAResourceEtoH.EditParameterDialog_DEPENDENCY_EXPRESSION,
          enablementHelp);
        dependencyExpressionPanel = new ExpressionPanel(owner, "", expressionTitle,
          "Add or modify the dependency expression.<br>Example:  $my_num_var > 0",
          PAResourceEtoH.EditParameterDialog_ADD_OR_MODIFY_DEPENDENCY_EXPRESSION);
    }

    /**
     * Builds a grid of three rows: Show As as a read-only field and a combo, Layout as a disabled
     * field and a combo, and the default value as a field and a combo. The refresh methods later
     * decide which member of each pair is visible. Every field and combo gets fieldSize, so
     * swapping visibility keeps the width stable.
     */
    private GridPanel createShowAsPanel(final Dimension fieldSize) {
        final GridPanel showAsPanel = new GridPanel();

        final String SHOW_AS_TITLE = "Show As";
        final String SHOW_AS_TOOLTIP = "Shows how a parameter would appear in the Customization GUI. " +
          "'Radio Group' option is applicable if the number of values is more than one and less than five.";
        showAsPanel.createLabel(0, 0, "Show As:", PAResourceEtoH.EditParameterDialog_SHOWS_HOW_PARAMETER_WOULD_APPEAR_IN, false);
        showAsField = showAsPanel.createTextField(1, 0, "", GuiWidget.textEdit.getDisplayName(),
          PAResourceEtoH.EditParameterDialog_SHOWS_HOW_PARAMETER_WOULD_APPEAR_IN, true, false);
        showAsField.setEmptyBorderWhenLocked(false);
        showAsField.setEditable(false);
        showAsCombo =
          showAsPanel.createComboBox(2, 0, null, PAResourceEtoH.EditParameterDialog_SHOWS_HOW_PARAMETER_WOULD_APPEAR_IN, null, false,
            false);
        
        final String LAYOUT_TITLE = "Layout";
        final String LAYOUT_TOOLTIP = "This option is applicable only when 'Radio Group' is selected in 'Show As' option.";
        showAsPanel.createLabel(0, 1, "Layout:", PAResourceEtoH.EditParameterDialog_THIS_OPTION_APPLICABLE_ONLY_WHEN, false);
        layoutField = showAsPanel.createTextField(1, 1, "", LayoutOption.NONE.getValue(),
          PAResourceEtoH.EditParameterDialog_THIS_OPTION_APPLICABLE_ONLY_WHEN, true, false);
        layoutField.setEnabled(false);

        final String LAYOUT_COMBO_TITLE = "Specify layout";
        layoutCombo =
          showAsPanel.createComboBox(2, 1, null, PAResourceEtoH.EditParameterDialog_THIS_OPTION_APPLICABLE_ONLY_WHEN, null, false, false);
        // These starting items are replaced, because updateLayoutOptions empties and refills this
        // combo on every refresh.
        layoutCombo.addItem(LayoutOption.VERTICAL.getValue());
        layoutCombo.addItem(LayoutOption.HORIZONTAL.getValue());

        showAsCombo.addActionListener(new ApplyListener(this));
        showAsField.addActionListener(new RefreshListener(this));

        // In this panel the first coordinate is the column, so the incrementing counter places the
        // default-value label, field, combo and a filler side by side in row index 2.
        final int column = 2;
        int row = 0;
        showAsPanel.createLabel(row++, column, "Default Value:", PAResourceEtoH.EditParameterDialog_DEFAULT_VALUE);
        defaultValueField =
          showAsPanel.createTextField(row++, column, "", "", PAResourceEtoH.EditParameterDialog_DEFAULT_VALUE, true, false);
        defaultValueField.setHintText("Default value");
        String defaultTitle = "Default value";
        defaultValueCombo =
          showAsPanel.createStringComboBox(row++, column, null, PAResourceEtoH.EditParameterDialog_DEFAULT_VALUE, new String[]{}, false, false);
        final JLabel fillerLabel = new JLabel("   ");
        showAsPanel.addComponent(row, column, fillerLabel, true);
        // Starts hidden; updateDefaultValueVisibility swaps it in for BOOL formats and for LIST or
        // PAIRS ranges.
        defaultValueCombo.setVisible(false);
        showAsCombo.setPreferredSize(fieldSize);
        showAsField.setPreferredSize(fieldSize);
        layoutCombo.setPreferredSize(fieldSize);
        layoutField.setPreferredSize(fieldSize);
        defaultValueField.setPreferredSize(fieldSize);
        defaultValueCombo.setPreferredSize(fieldSize);
        return showAsPanel;
    }

    /**
     * Builds the range section: the Type label and combo in the first column and a card panel
     * beside them holding the pairs table, the value list, the integer bounds and the float
     * bounds. The show-range check box is created first because the bound panels size their labels
     * from it, and the integer panel must exist before the combo width is copied from intMinField.
     */
    private GridPanel createRangePanel(final Dimension fieldSize) {

        final String SHOW_RANGE_TITLE = "Show Range";
        final String SHOW_RANGE_TOOLTIP = "Shows the continuous range of the parameter. " +
          "This option is applicable only when 'Range of values' or 'Range of integers' " +
          "is selected as range type option.";
        showRangeCheckBox = new ResourceCheckBox(SHOW_RANGE_TITLE, true,
          PAResourceEtoH.EditParameterDialog_SHOWS_CONTINUOUS_RANGE_OF_PARAMETER);

        GridPanel rangePanel = new GridPanel(true, new Insets(3, 3, 3, 3));

        // Layout controls
        final String rangeTypeTitle = "Range Type";
        rangeTypeLabel = rangePanel.createLabel(0, 0, "Type:", PAResourceEtoH.EditParameterDialog_RANGE_TYPE, false);
        // The Type label is made 5 pixels narrower than the show-range check box, the width that
        // the bound labels also take.
        int prefw = (int) showRangeCheckBox.getPreferredSize().getWidth() - 5;
        int prefh = (int) rangeTypeLabel.getPreferredSize().getHeight();
        rangeTypeLabel.setPreferredSize(new Dimension(prefw, prefh));
        rangeTypeCombo = rangePanel.createComboBox(1, 0, "", PAResourceEtoH.EditParameterDialog_RANGE_TYPE, null, false, false);
        rangeTypeCombo.addActionListener(this);

        initPairsPanel(500, 170);
        initListPanel(500, 170);
        initIntRangePanel(fieldSize);

        initFloatRangePanel(fieldSize);
        rangeTypeCombo.setPreferredSize(new Dimension((int) intMinField.getPreferredSize().getWidth(), rangeTypeCombo.getPreferredSize().height));
        // Every card gets the list panel's preferred size, so all four cards share one size and
        // switching range type does not resize the section.
        Dimension panelSize = rangeListPanel.getPreferredSize();
        rangePairsPanel.setPreferredSize(panelSize);
        intRangePanel.setPreferredSize(panelSize);
        floatRangePanel.setPreferredSize(panelSize);
        cardPanel = new HPanel(cardLayout);
        cardPanel.add(rangePairsPanel, VALIDATION_TABLE_CARD);
        cardPanel.add(rangeListPanel, VALIDATION_LIST_CARD);
        cardPanel.add(intRangePanel, VALIDATION_INT_RANGE_CARD);
        cardPanel.add(floatRangePanel, VALIDATION_FLOAT_RANGE_CARD);
        rangePanel.addComponent(0, 1, cardPanel, true);

        return rangePanel;
    }

    /**
     * Stacks three sections vertically: the general grid (name, visibility, show name, display
     * name, tooltip, format, editable, dependency), the bordered Specify Range section, and the
     * show-as and default-value grid. initEditableControls must run before comboSize and fieldSize
     * are read from editableCombo.
     */
    private HPanel createMainPanel() {

        GridPanel sourcePanel = new GridPanel(true, new Insets(3, 3, 3, 3));
        int row = 0;
        final ResourceTextField nameField = sourcePanel.createTextField(0, row++, "Name:",
          parameter.getName(),
          PAResourceEtoH.EditParameterDialog_NAME, true, true);
        nameField.setEmptyBorderWhenLocked(false);
        // The name is shown only for reference and cannot be changed in this dialog.
        nameField.setEditable(false);

        visibleCheckBox = new ResourceCheckBox("Visible in Customization GUI",
          true, PAResourceEtoH.EditParameterDialog_VISIBLE_IN_CUSTOMIZATION_GUI);
        // Visible drives most of the enabling in actionPerformed and decides whether
        // updateCustomizerParam adds or removes the GUI entry on OK.
        visibleCheckBox.addActionListener(this);
        sourcePanel.addComponent(0, row++, 2, 17, 1, 1.0, visibleCheckBox);

        String titleReach = "Show Name";
        String tooltipReach = "Shows the display name of the parameter in the Customization GUI.";

        showNameCheckBox = sourcePanel.createCheckBox(0, row++, titleReach,
          true, PAResourceEtoH.EditParameterDialog_SHOWS_DISPLAY_NAME_OF_PARAMETER, true, false);
        showNameCheckBox.addActionListener(new EnableLabelListener(this));
        displayNameField = sourcePanel.createTextField(0, row++, "Display Name:", "",
          PAResourceEtoH.EditParameterDialog_DISPLAY_NAME, true, true);

        String titleReach2 = "Specify tooltip";
        tooltipLabel = sourcePanel.createLabel(0, row, "Tooltip:", PAResourceEtoH.EditParameterDialog_SPECIFY_TOOLTIP, false);
        tooltipField = sourcePanel.createAutoresizableTextField(1, row++, null, PAResourceEtoH.EditParameterDialog_SPECIFY_TOOLTIP, "",
          true, true);
        initFormatControls();

        final String enablementHelp = "Enablement expressions allow parameterized control over the existence of " +
          "IP elements like ports and interfaces. Use the parameter name with numeric and comparison operators " +
          "to form a boolean expression.\nTcl Code must comply with expr rules. (http://wiki.tcl.tk/583)";

        initEditableControls(enablementHelp);
        initDependencyControls(enablementHelp);

        final Dimension comboSize = editableCombo.getPreferredSize();
        // Format and Dependent take Editable's preferred size, so the three stacked combos have
        // equal width.
        formatCombo.setPreferredSize(comboSize);
        dependentCombo.setPreferredSize(comboSize);
        
        sourcePanel.addComponent(0, row, formatLabel, false);
        sourcePanel.addComponent(1, row++, formatCombo, false);

        sourcePanel.addComponent(0, row, editableLabel, false);
        sourcePanel.addComponent(1, row, editableCombo, false);
        sourcePanel.addComponent(2, row, enablementExpressionLabel, false);
        sourcePanel.addComponent(3, row++, enablementExpressionPanel, true);
        
        sourcePanel.addComponent(0, row, dependencyLabel, false);
        sourcePanel.addComponent(1, row, dependentCombo, false);
        sourcePanel.addComponent(2, row, dependencyExpressionLabel, false);
        sourcePanel.addComponent(3, row++, dependencyExpressionPanel, true);
        
        String titleAggressive = "Specify Range";
        specifyRangeCheckBox = new ResourceCheckBox(titleAggressive, false, PAResourceEtoH.EditParameterDialog_SPECIFY_RANGE);
        specifyRangeCheckBox.addActionListener(this);

        // Range and show-as fields are twice as wide as the Editable combo: for a 100-pixel combo
        // each of those fields becomes 200 pixels wide.
        int cx = (int)editableCombo.getPreferredSize().getWidth() * 2;
        int cy = (int)editableCombo.getPreferredSize().getHeight();
        Dimension fieldSize = new Dimension(cx, cy);
        rangePanel = createRangePanel(fieldSize);
        JComponent rangePanelParent = buildBorderedPanel(specifyRangeCheckBox, rangePanel);
        
        HPanel focusControlPanel = new HPanel(new VerticalFlowLayout());
        focusControlPanel.add(sourcePanel);
        focusControlPanel.add(rangePanelParent);
        focusControlPanel.add(createShowAsPanel(fieldSize));
        return focusControlPanel;
    }

    /**
     * Places the check box in a header strip with a one-pixel bottom line, and puts the section
     * content below it. The content's left inset is the scaled header margin plus the check-box
     * indent, so the content starts indented past the check box.
     */
    private JComponent buildBorderedPanel(ResourceCheckBox control, GridPanel panel) {
        HPanel specifyRangePanel = new HPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
        specifyRangePanel.add(control, BorderLayout.WEST);
        final int topMargin = 0;
        final int leftMargin = 8;
        final int bottomMargin = 0;
        final int rightMargin = 7;
        specifyRangePanel.setBorder(BorderFactory.createCompoundBorder(
        SwingUtils.createEmptyBorder(topMargin, leftMargin, bottomMargin, rightMargin),
          SwingUtils.createMatteBorder(0, 0, 1, 0, HColorUtils.DEFAULT_BORDER_COLOR)));

        int emptyMargin = SwingUtils.scaleSize(leftMargin) + LayoutMetrics.checkBoxIndent;
        panel.setBorder(
          BorderFactory.createCompoundBorder(
            BorderFactory.createEmptyBorder(topMargin, emptyMargin, bottomMargin,
                                            SwingUtils.scaleSize(rightMargin)),
            panel.getBorder()));

        HPanel all = new HPanel(new BorderLayout());
        all.add(specifyRangePanel, BorderLayout.NORTH);
        all.add(panel, BorderLayout.CENTER);
        return all;
    }

    private void setValidationMessage(String message) {
        validationMessage = message;
    }

    private String getValidationMessage() {
        return validationMessage;
    }

    private void initListPanel(int width, int height) {
        rangeListPanel = new GridPanel();
        rangeListPanel.setLayout(new BorderLayout());
        String rangeList = "Range List";
        rangeListTable = new RangeListPanel(this, "", PAResourceEtoH.EditParameterDialog_RANGE_LIST, width, height);
        rangeListPanel.add(rangeListTable, BorderLayout.CENTER);
    }

    /**
     * The pairs table sits in a scroll pane, so long pair lists scroll inside the fixed card size.
     */
    private void initPairsPanel(int width, int height) {
        rangePairsPanel = new GridPanel();
        rangePairsPanel.setLayout(new BorderLayout());
        String rangePairs = "Range pairs table";
        rangePairsTable = new RangePairsTable(this, PAResourceEtoH.EditParameterDialog_RANGE_PAIRS_TABLE, width, height);
        JideScrollPane scrollPane = new JideScrollPane(rangePairsTable);
        rangePairsPanel.add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * Both integer bounds start at 0, and their labels take the show-range check box's width.
     * Focus listeners are attached here to the integer fields; the float fields get none.
     */
    private void initIntRangePanel(Dimension fieldSize) {
        intRangePanel = new GridPanel(false);
        intMinField = intRangePanel.createTextField(0, 0, "Minimum:", "0", PAResourceEtoH.EditParameterDialog_MINIMUM, true, false);
        intMinField.getLabelForComponent().setPreferredSize(showRangeCheckBox.getPreferredSize());
        intRangePanel.addGap(0, 1);
        intMaxField = intRangePanel.createTextField(0, 1, "Maximum:", "0", PAResourceEtoH.EditParameterDialog_MINIMUM, true, false);
        intMaxField.getLabelForComponent().setPreferredSize(showRangeCheckBox.getPreferredSize());
        intMinField.setPreferredSize(fieldSize);
        intMaxField.setPreferredSize(fieldSize);
        intMinField.addFocusListener(new ExpressionFocusListener(this));
        intMaxField.addFocusListener(new ValueFocusListener(this));
    }

    /**
     * Same layout as the integer bounds, for the float range card.
     */
    private void initFloatRangePanel(Dimension fieldSize) {
        floatRangePanel = new GridPanel(false);
        floatMinField = floatRangePanel.createTextField(0, 0, "Minimum:", "0", PAResourceEtoH.EditParameterDialog_MINIMUM, true, false);
        floatMinField.getLabelForComponent().setPreferredSize(showRangeCheckBox.getPreferredSize());
        floatRangePanel.addGap(0, 1);
        floatMaxField = floatRangePanel.createTextField(0, 1, "Maximum:", "0", PAResourceEtoH.EditParameterDialog_MINIMUM, true, false);
        floatMaxField.getLabelForComponent().setPreferredSize(showRangeCheckBox.getPreferredSize());
        floatMinField.setPreferredSize(fieldSize);
        floatMaxField.setPreferredSize(fieldSize);
    }

    /**
     * Enables or disables the range controls to match Specify Range, then shows the card for the
     * selected range type. The show-range check box is hidden first and shown again only for
     * RANGE_LONG or RANGE_FLOAT while Visible is checked; any other type leaves the current card
     * in place.
     */
    private void updateRangeVisibility() {

        showRangeCheckBox.setVisible(false);
        boolean show = visibleCheckBox.isSelected();
        boolean specifyRange = specifyRangeCheckBox.isSelected();

        if (specifyRange) {
            rangeTypeCombo.setEnabled(true);
            rangeTypeLabel.setEnabled(true);
            rangeListPanel.setEnabled(true);
            rangePairsPanel.setEnabled(true);
            intRangePanel.setEnabled(true);
            floatRangePanel.setEnabled(true);
        } else {
            rangeTypeCombo.setEnabled(false);
            rangeTypeLabel.setEnabled(false);
            rangeListPanel.setEnabled(false);
            rangeListTable.setEnabled(false);
            rangePairsPanel.setEnabled(false);
            intRangePanel.setEnabled(false);
            floatRangePanel.setEnabled(false);
        }
        rangeListTable.setEditingEnabled(specifyRange);
        rangePairsTable.setEditable(specifyRange);
        RestrictionType type = RestrictionType.fromDisplayName(rangeTypeCombo.getSelectedValue());
        if (type == RestrictionType.PAIRS) {
            cardLayout.show(cardPanel, VALIDATION_TABLE_CARD);
        } else if (type == RestrictionType.LIST) {
            cardLayout.show(cardPanel, VALIDATION_LIST_CARD);
        } else if (type == RestrictionType.RANGE_LONG) {
            // Adding the check box to a container moves it, since a Swing component has only one
            // parent, so the same box follows whichever bound card is active.
            intRangePanel.addComponent(0, 2, showRangeCheckBox, true);
            cardLayout.show(cardPanel, VALIDATION_INT_RANGE_CARD);
            if (show) {
                showRangeCheckBox.setVisible(true);
            } else {
                showRangeCheckBox.setVisible(false);
            }
        } else if (type == RestrictionType.RANGE_FLOAT) {
            floatRangePanel.addComponent(0, 2, showRangeCheckBox, true);
            cardLayout.show(cardPanel, VALIDATION_FLOAT_RANGE_CARD);
            if (show) {
                showRangeCheckBox.setVisible(true);
            } else {
                showRangeCheckBox.setVisible(false);
            }
        }
    }

    /**
     * Loading must come first: the synthetic initializeDialog action then runs actionPerformed,
     * whose refresh methods derive visibility and combo models from the loaded values before the
     * dialog is shown.
     */
    @Override
    public void showDialog() {
        loadParameterFields(parameter);
        this.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "initializeDialog"));
        showDialog(0, 0);
    }

    /**
     * Load the parameter's values
     */
    private void loadParameterFields(Parameter param) {
        // Get the parameter's value resolve type
        ParamValueType vmtype = ParamValueType.fromIpxactString(param.getValueResolveType());
        // A resolve type that maps to no ParamValueType is treated as USER.
        if (vmtype == null) {
            vmtype = ParamValueType.USER;
        }
        String displayName = param.getDisplayName();
        // Without a stored display name, one is derived from the parameter name by
        // FamilyEntryConverter.
        if (displayName != null && !displayName.isEmpty()) {
            displayNameField.setText(displayName);
        } else {
            String name = FamilyEntryConverter.toDisplayName(param.getName());
            displayNameField.setText(name);
        }
        // Editable follows the resolve type: USER shows EXPRESSION when an enablement expression
        // exists and otherwise ALWAYS or NEVER from the enablement value; STATIC shows NEVER;
        // GENERATED shows NEVER only when a value expression exists, otherwise the combo keeps its
        // item.
        if (vmtype == ParamValueType.USER) {
            String enablementTclExpr = param.getEnablementTclExpr();
            if (Strings.isValid(enablementTclExpr)) {
                enablementExpressionPanel.setText(enablementTclExpr);
                editableCombo.setSelectedItem(EnablementMode.EXPRESSION.getName());
            } else {
                editableCombo.setSelectedItem(param.getEnablementValue() ? EnablementMode.ALWAYS.getName() : EnablementMode.NEVER.getName());
            }
        } else if (vmtype == ParamValueType.STATIC) {
            editableCombo.setSelectedItem(EnablementMode.NEVER.getName());
        } else if (vmtype == ParamValueType.GENERATED) {
            String valueTclExpr = param.getValueTclExpr();
            if (valueTclExpr != null && !valueTclExpr.isEmpty()) {
                editableCombo.setSelectedItem(EnablementMode.NEVER.getName());
            }
        }

        // Load parameter's data type
        ParamDataType dataType = (ParamDataType) EnumLookup.findConstant(ParamDataType.class, param.getValueFormat());
        if (dataType != null) {
            formatCombo.setSelectedItem(dataType);
        }

        // Reads the dialog's parameter field rather than param; showDialog passes that same
        // object, so both refer to one parameter.
        defaultValueField.setText(parameter.getValue());

        String valueTclExpr = param.getValueTclExpr();
        // A USER parameter that carries a value expression is treated as GENERATED from here on,
        // so its mode is derived from GENERATED and the expression can be loaded below.
        if (vmtype == ParamValueType.USER && Strings.isValid(valueTclExpr)) {
            vmtype = ParamValueType.GENERATED;
        }

        ParamValueMode mode = ParamValueMode.fromResolveType(vmtype);
        if (mode == ParamValueMode.CONSTANT) {
            dependentCombo.setSelectedItem(YesNo.NO.value);
        } else {
            dependentCombo.setSelectedItem(YesNo.YES.value);
        }

        // Only CONSTANT reloads the plain value and only GENERATED loads the dependency
        // expression; any other mode leaves both as they are.
        if (mode == ParamValueMode.CONSTANT) {
            defaultValueField.setText(param.getValue());
        } else if (mode == ParamValueMode.GENERATED) {
            dependencyExpressionPanel.setText(valueTclExpr);
        } 
        // For BOOL, the stored text is also preselected in the default combo.
        if (dataType == ParamDataType.BOOL && !defaultValueField.getText().isEmpty()) {
            defaultValueCombo.setSelectedItem(defaultValueField.getText());
        }

        // A stored validation type that matches a RestrictionType turns Specify Range on and loads
        // that type's data; a value that matches no constant turns it off.
        RestrictionType rangeType = (RestrictionType) EnumLookup.findConstant(RestrictionType.class, param.getValueValidationType());
        if (rangeType != null) {
            specifyRangeCheckBox.setSelected(true);
            specifyRangeCheckBox.setEnabled(true);
            rangeTypeCombo.setSelectedItem(rangeType.getDisplayName());
            rangeTypeCombo.setEnabled(true);
            rangeTypeLabel.setEnabled(true);
            if (rangeType == RestrictionType.LIST || rangeType == RestrictionType.PAIRS) {
                StringVector listCollector = new StringVector();
                StringVector pairsCollector = new StringVector();
                param.getValueValidationList(listCollector);
                param.getValueValidationPairs(pairsCollector);

                ArrayList defaultValues = listCollector.toArrayList();
                ArrayList pairValues = FamilyEntryConverter.toPairs(pairsCollector);
                // Which table receives data depends on the first list entry: if it contains a
                // colon, the pairs go to the pairs table, otherwise the list entries go to the
                // list table. With a first entry a:1, the pairs table is filled.
                if (!defaultValues.isEmpty() && ((String) defaultValues.get(0)).contains(":")) {
                    rangePairsTable.setPairs(pairValues);
                } else {
                    rangeListTable.setValues(defaultValues);
                }
                
                // The default combo is rebuilt from the freshly loaded table before the stored
                // default is selected in it.
                updateDefaultValueModel();
                String currentValue = defaultValueField.getText();
                if (!currentValue.isEmpty()) {
                    defaultValueCombo.setSelectedItem(currentValue);
                }
            }
            if (rangeType == RestrictionType.RANGE_LONG) {
                String min = param.getValueValidationRangeMinimum();
                String max = param.getValueValidationRangeMaximum();
                // Empty stored bounds appear as 0 in the bound fields.
                intMinField.setText(min.equals("") ? "0" : min);
                intMaxField.setText(max.equals("") ? "0" : max);
            }
            if (rangeType == RestrictionType.RANGE_FLOAT) {
                String min = param.getValueValidationRangeMinimum();
                String max = param.getValueValidationRangeMaximum();
                floatMinField.setText(min.equals("") ? "0" : min);
                floatMaxField.setText(max.equals("") ? "0" : max);
            }
        } else {
            specifyRangeCheckBox.setSelected(false);
        }

        // Load customizer's options
        if (customizerData != null) {
            guiParameter = customizerData.getGuiParam(param.getName(), false);
        }
        // Without a GUI entry, the customization options are shown unchecked or disabled, with a
        // tooltip giving the reason.
        if (guiParameter == null) {
            String reason = "Move the parameter to GUI to edit this option.";
            visibleCheckBox.setSelected(false);
            showNameCheckBox.setEnabled(false);
            showRangeCheckBox.setVisible(false);
            showRangeCheckBox.setToolTipText(reason);
            showNameCheckBox.setToolTipText(reason);
        } else {
            visibleCheckBox.setSelected(true);
            showNameCheckBox.setSelected(guiParameter.isLabelDisplayed());
            showRangeCheckBox.setSelected(guiParameter.isRangeLabelDisplayed());
            tooltipField.setText(guiParameter.getTooltip());
            GuiWidget widget = GuiWidget.fromWidget(guiParameter.getWidget());

            String text = widget.getDisplayName();
            showAsCombo.setSelectedItem(text);

            // Layout is restored only for radio groups; isLayout() true means vertical.
            if (widget == GuiWidget.radioGroup) {
                layoutCombo.setSelectedItem(guiParameter.isLayout() ? LayoutOption.VERTICAL.getValue() : LayoutOption.HORIZONTAL.getValue());
            }
        }
    }

    /**
     * Every listened control funnels into this one refresh pass, so the order matters: the range
     * type model is rebuilt before range visibility reads its selection, default-value visibility
     * precedes its model, and show-as options are rebuilt before layout options and show-as state
     * read them. pack() then resizes the dialog to the new visibility.
     */
    @Override
    public void actionPerformed(final ActionEvent event) {
        super.actionPerformed(event);
        boolean visible = visibleCheckBox.isSelected();
        // The display name is editable only when the parameter is visible and its name is shown.
        displayNameField.setEnabled(visible && showNameCheckBox.isSelected());

        if (displayNameField.getLabelForComponent() != null)
            displayNameField.getLabelForComponent().setEnabled(visible && showNameCheckBox.isSelected());
        tooltipField.setEnabled(visible);
        showNameCheckBox.setEnabled(visible);
        showRangeCheckBox.setVisible(visible);
        tooltipLabel.setEnabled(visible);
        updateEditableState();
        updateRangeTypeModel();
        updateRangeVisibility();

        updateDefaultValueVisibility();
        updateDefaultValueModel();
        updateValueEnabled();
        updateShowAsOptions();
        updateLayoutOptions();
        updateShowAsState();
        pack();
    }

    /**
     * Chooses the combo for BOOL formats or for a specified LIST or PAIRS range, and the free-text
     * field otherwise; LONG with a RANGE_LONG range keeps the text field.
     */
    final void updateDefaultValueVisibility() {
        boolean specifyRangeSelected = isRangeSpecified();
        RestrictionType rangeType = RestrictionType.fromDisplayName(rangeTypeCombo.getSelectedValue());
        boolean useTable =  (ParamDataType.parse(formatCombo.getSelectedValue()) == ParamDataType.BOOL) ||
                            (specifyRangeSelected && ((rangeType == RestrictionType.PAIRS) || (rangeType == RestrictionType.LIST)));
        defaultValueField.setVisible(!useTable);
        if (!useTable) {
            defaultValueField.setText(defaultValueField.getText());
        }
        defaultValueCombo.setVisible(useTable);
    }

    /**
     * Runs only for a specified PAIRS range and collects every message rather than stopping at the
     * first. For keys a, a, 3 with LONG values 1, x, 2, the buffer gets one duplicate-keys line,
     * the no-letters line for key 3 and an incorrect-long line for x.
     */
    private StringBuilder validatePairs() {
        StringBuilder errorBuffer = new StringBuilder();
        RestrictionType rangeType = RestrictionType.fromDisplayName(rangeTypeCombo.getSelectedValue());
        ParamDataType dataType = ParamDataType.parse(formatCombo.getSelectedValue());
        if (isRangeSpecified() && rangeType == RestrictionType.PAIRS) {
            HashMap<String, String> pairsMap = new HashMap<>();
            boolean setError = true;
            ArrayList<Pair> pairs = (ArrayList<Pair>) rangePairsTable.getPairs();
            for (Pair p : pairs) {
                String key = (String) p.getFirst();
                String value = (String) p.getSecond();
                // setError limits the duplicate message to one line; once it is false, later
                // duplicates fall to the else branch and overwrite the map entry.
                if (pairsMap.containsKey(key) && setError) {
                    errorBuffer.append("Duplicate keys found.\n");
                    setError = false;
                } else {
                    pairsMap.put(key, value);
                }

                // Reject all-number or empty keys 
                if (key.matches("[0-9]+") || key.isEmpty() || !Strings.isValid(key)) {
                    errorBuffer.append("Key '").append(key);
                    errorBuffer.append("' does not contain any letters. Keys should be a descriptive label.\n");
                }
                errorBuffer.append(checkFormatValue(value, dataType));
            }
        }
        return errorBuffer;
    }

    /**
     * Checks every list entry. Surrounding double quotes are stripped first, so "x" and x count as
     * the same value for duplicate detection and are checked against the format without quotes; as
     * with pairs, duplicates are reported once.
     */
    private StringBuilder validateList() {
        StringBuilder errorBuffer = new StringBuilder();
        ParamDataType dataType = ParamDataType.parse(formatCombo.getSelectedValue());
        HashMap<String, String> listMap = new HashMap<>();
        boolean setError = true;
        for (String expr : ((ArrayList<String>) rangeListTable.getValueList())) {
            if (isQuoted(expr)) {
                expr = expr.substring(1, expr.length() - 1);
            }
            if (listMap.containsKey(expr) && setError) {
                errorBuffer.append("Duplicate value found.\n");
                setError = false;
            } else {
                listMap.put(expr, expr);
            }
            errorBuffer.append(checkFormatValue(expr, dataType));
        }
        return errorBuffer;
    }

    /**
     * Checks that the default lies inside the bounds for LONG or FLOAT formats; it is skipped when
     * the default field is hidden, and other formats yield no error. Unlike validateDefaultValue,
     * the bounds must be ordered here: with min 10 and max 2, every default is out of range.
     */
    private StringBuilder validateRange() {
        StringBuilder errorBuffer = new StringBuilder();
        if (!defaultValueField.isVisible()) {
            return errorBuffer;
        }
        ParamDataType format = ParamDataType.parse(formatCombo.getSelectedValue());
        if (format == ParamDataType.LONG) {
            String defaultValue = defaultValueField.getText();
            String minimumValue = intMinField.getText();
            String maximumValue = intMaxField.getText();
            if (ParamUtils.parseLong(defaultValue) != null && ParamUtils.parseLong(minimumValue) != null
              && ParamUtils.parseLong(maximumValue) != null) {
                long defaultValueL = Long.parseLong(defaultValue);
                long minimumValueL = Long.parseLong(minimumValue);
                long maximumValueL = Long.parseLong(maximumValue);

                if (defaultValueL < minimumValueL || defaultValueL > maximumValueL) {
                    errorBuffer.append("Out of range value provided.");
                }
            } else {
                errorBuffer.append("Invalid value or range specified.");
            }

        } else if (format == ParamDataType.FLOAT) {
            String defaultValue = defaultValueField.getText();
            String minimumValue = floatMinField.getText();
            String maximumValue = floatMaxField.getText();
            if (ParamUtils.parseFloat(defaultValue, (Float) null) != null && ParamUtils.parseFloat(minimumValue, (Float) null) != null
              && ParamUtils.parseFloat(maximumValue, (Float) null) != null) {
                float defaultValueF = Float.parseFloat(defaultValue);
                float minimumValueF = Float.parseFloat(minimumValue);
                float maximumValueF = Float.parseFloat(maximumValue);

                if (defaultValueF < minimumValueF || defaultValueF > maximumValueF) {
                    errorBuffer.append("Out of range value provided.");
                }
            } else {
                errorBuffer.append("Invalid value or range specified.");
            }
        }
        return errorBuffer;
    }
    /**
     * Returns an empty buffer when the value fits the format. Only FLOAT, LONG and BITSTRING are
     * checked; every other format, STRING and BOOL included, passes. LONG also refuses any single
     * or double quote, as validateDefaultValue does.
     */
    private StringBuilder checkFormatValue(String value, ParamDataType dataType) {
        StringBuilder errorBuffer = new StringBuilder("");
        switch (dataType) {
            case FLOAT:
                if (ParamUtils.parseFloat(value, (Float) null) == null) {
                    errorBuffer.append("Incorrect float value \"").append(value).append(
                      "\" identified.\n");
                }
                break;
            case LONG:
                if (value.contains("'") || value.contains("\"") || ParamUtils.parseLong(value) == null) {
                    errorBuffer.append("Incorrect long value \"").append(value).append(
                      "\" identified.\n");
                }
                break;
            case BITSTRING:
                if (!(isBinaryString(value) || isHexString(value))) {
                    errorBuffer.append("Incorrect bitString value \"").append(value).append(
                      "\" identified.\n");
                }
                break;
            default:
                break;
        }
        return errorBuffer;
    }

    /**
     * Validates in a fixed order and returns at the first failure with the dialog still open:
     * range entries, empty and bitstring default, empty value list, enablement expression,
     * dependency expression, display name and tooltip, default value, then empty display name.
     * Only when all pass does applyChanges write the parameter, after which the GUI entry is added
     * or removed and the dialog closes. With no current IP nothing happens.
     */
    @Override
    public void onOK() {
        if (this.owner.getCurrentIp() == null) {
            return;
        }

        // m_isOK is set before validation, so it stays true when a check below returns early.
        m_isOK = true;
        final ParamDataType dataType;
        final RestrictionType rangeType;
        StringBuilder errorBuff = new StringBuilder();

        //  Validation tab
        {
            rangeType = RestrictionType.fromDisplayName(rangeTypeCombo.getSelectedValue());
            dataType = ParamDataType.parse(formatCombo.getSelectedValue());

            // The range validators run only with Specify Range checked; otherwise errorBuff stays
            // empty.
            if (isRangeSpecified()) {
                if (rangeType == RestrictionType.PAIRS) {
                    errorBuff = validatePairs();
                } else if (rangeType == RestrictionType.LIST) {
                    errorBuff = validateList();
                } else if (rangeType == RestrictionType.RANGE_LONG || rangeType == RestrictionType.RANGE_FLOAT) {
                    errorBuff = validateRange();
                }
            }
        }

        if (errorBuff.length() != 0) {
            MessageDialogs.showMessage(this, errorBuff.toString(), "Validation Error", JOptionPane.ERROR_MESSAGE);
            return;
        } else if (defaultValueField.isVisible() && !Strings.isValid(defaultValueField.getText()) && dataType != ParamDataType.STRING) {
            MessageDialogs.showMessage(this, "Default value cannot be empty. Please provide a valid value to continue.", "Invalid Default Value", JOptionPane.ERROR_MESSAGE);
            return;
        } else if (defaultValueField.isVisible() && (dataType == ParamDataType.BITSTRING) && ParamUtils.parseBitStringValue(defaultValueField.getText()) == null) {
            MessageDialogs.showMessage(this, "Invalid default value for format bitString. Please enter a valid bitString value to continue.", "Invalid Default Value", JOptionPane.ERROR_MESSAGE);
            return;
        }

        //  Check for invalid options first
        if (defaultValueCombo.isVisible() && defaultValueCombo.getItemCount() == 0) {
            MessageDialogs.showMessage(this, "Default range list cannot be empty. Please provide a valid value to continue.", "Invalid Default Value", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // General tab
        if (EnablementMode.fromDisplayName(editableCombo.getSelectedValue()) == EnablementMode.EXPRESSION) {
            if (enablementExpressionPanel.getExpressionText().isEmpty()) {
                MessageDialogs.showMessage(this, "You have specified the parameter to have an enablement expression " +
                  "but have left the expression empty. Please add an expression or change the editable option.", "Invalid Enablement Expression", JOptionPane.ERROR_MESSAGE);
                return;
            }

            String exprText = enablementExpressionPanel.getExpressionText();
            StringVector errors = new StringVector();
            // isTclExprValid fills errors with the reasons, which are shown in the message as they
            // are.
            if (!ProjectCommands.isTclExprValid(parameter.getComponentDefinition(), exprText, errors)) {
                MessageDialogs.showMessage(this, "Errors found in enablement expression (" + exprText + "): " + errors.toString(), "Invalid Enablement Expression", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        if (YesNo.isYes(dependentCombo.getSelectedValue())) {
            if (dependencyExpressionPanel.getExpressionText().isEmpty()) {
                MessageDialogs.showMessage(this, "You have specified the parameter to have a value driven by an expression" +
                  " but have left the expression empty.  Please add an expression or change the value option to " +
                  "constant.", "Invalid Value Expression", JOptionPane.ERROR_MESSAGE);
                return;
            }
            String exprText = dependencyExpressionPanel.getExpressionText();
            StringVector errors = new StringVector();
            if (!ProjectCommands.isTclExprValid(parameter.getComponentDefinition(), exprText, errors)) {
                MessageDialogs.showMessage(this, "Errors found in dependency expression: " + errors.toString(), "Invalid Dependency Expression", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }

        // Customization tab
        if (!ParamUtils.isValidValue(displayNameField.getText(), true)) {
            MessageDialogs.showMessage(this, "Invalid display name. Please enter a valid display name to continue.", "Invalid Display Name", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (!ParamUtils.isValidValue(tooltipField.getText(), true)) {
            MessageDialogs.showMessage(this, "Invalid tooltip. Please enter a valid tooltip to continue.", "Invalid Tooltip", JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        // End validation
        validateDefaultValue(defaultValueField.getText(), defaultValueField);
        String message = getValidationMessage();
        // The stored message blocks OK only for non-BOOL formats without a range; with a specified
        // range, the range validators above are what gate OK.
        if (dataType != ParamDataType.BOOL && !(isRangeSpecified()) && !message.equals("")) {
            MessageDialogs.showMessage(this, message, "Invalid Default Value", JOptionPane.ERROR_MESSAGE);
            return;
        } else if (visibleCheckBox.isSelected() && showNameCheckBox.isSelected() && displayNameField.getText().equals("")) {
            MessageDialogs.showMessage(this, "Display name cannot be empty.", "Missing Display Name", JOptionPane.ERROR_MESSAGE);
            return;
        } else if (applyChanges()) {
            //  All values are valid; let's save them
            updateCustomizerParam(visibleCheckBox.isSelected(), guiParameter);
            closeDialog();
        }

    }

    /**
     * Apply the current dialog values to the parameter object
     *
     * @return true if the changes were applied, false otherwise
     *
     */
    private boolean applyChanges() {
        // Without a current IP nothing is written and true is returned.
        if (this.owner.getCurrentIp() == null) {
            return true;
        }

        // Records whether other parameters depended on this one before the edits, so a change in
        // that status can be detected afterwards.
        boolean affectedDependents = IPServicesUtils.hasDependentParameters(parameter);

        EnablementMode editMode = EnablementMode.fromDisplayName(editableCombo.getSelectedValue());
        // Any mode other than NEVER counts as enabled; applyValueSource receives this flag.
        boolean wasEnabled = editMode != EnablementMode.NEVER;
        RestrictionType rangeType = RestrictionType.fromDisplayName(rangeTypeCombo.getSelectedValue());

        // Load parameter's data type
        ParamDataType dataType = (ParamDataType) EnumLookup.findConstant(ParamDataType.class, formatCombo.getSelectedValue());

        // Save Customization tab options
        saveCustomizerChanges(guiParameter);

        // Validate and reload parameter's properties
        boolean retStatus = applyDefaultValue(rangeType, dataType);
        if (!retStatus) {
            return retStatus;
        }
        // Enablement, format, value source and range are then applied in that order; each compares
        // with the stored parameter before writing.
        applyEditable(editMode);
        applyFormat(dataType);
        applyValueSource(editMode, wasEnabled);

        //  Apply range type
        boolean finalRetStatus = applyRangeType(rangeType);

        if (parameter != null) {
            // Update parameters that depend on this one
            if (modified && (IPServicesUtils.hasDependentParameters(parameter) || affectedDependents != IPServicesUtils.hasDependentParameters(parameter))) {
                ProjectCommands.updateDependency(parameter);
            }
        }

        return retStatus && finalRetStatus;
    }

    /**
     * Updates the customizer parameter depending on user changes of the Customization tab options
     *
     * @param show specifies whether a user can see the parameter being updated
     * @param param updated customized parameter
     *
     * @see UserParameter
     * @see GuiParam
     *
     */
    private void updateCustomizerParam(boolean show, GuiParam param) {
        //no changes are required if the old view matches the new view settings
        IPComponentDefinition ip = this.owner.getCurrentIp();
        // Adds a GUI entry when Visible is checked and none exists, and removes the entry when
        // Visible is cleared and one exists; in the other two cases nothing happens here, since
        // saveCustomizerChanges has already updated an existing entry.
        if (show && param == null) {
            // Spaces become underscores in the new entry's name, so data width is added as
            // data_width, with the full attribute set from buildCustomizerChanges.
            String pname = parameter.getName().replaceAll(" ", "_");
            ProjectCommands.addParameter(pname, null, ip, buildCustomizerChanges());
        } else if (!show && param != null) {
            ProjectCommands.removeParameter(param, ip, true);
        }
    }

    /**
     * Reads whichever show-as control is visible. A radio group needs its name shown, so Show Name
     * is forced on and locked; otherwise it keeps its state and its enablement follows Visible. An
     * empty or unreadable show-as text leaves Show Name untouched.
     */
    final void updateShowAsState() {

        String showAsText;
        try {
            if (showAsCombo.isVisible()) {
                showAsText = showAsCombo.getSelectedValue();
            } else {
                showAsText = showAsField.getText();
            }
        } catch (Exception e) {
            showAsText = "";
        }
        if (showAsText == null || showAsText.equals("")) {
            return;
        }
        boolean isSelected = showNameCheckBox.isSelected();

        if (showAsText.equals(GuiWidget.radioGroup.getDisplayName())) {
            showNameCheckBox.setSelected(true);
            showNameCheckBox.setEnabled(false);
        } else {
            showNameCheckBox.setSelected(isSelected);
            showNameCheckBox.setEnabled(visibleCheckBox.isSelected());
        }

    }

    /**
     * Shows the editability expression only for EXPRESSION. ALWAYS forces Dependent to No and
     * locks it, hiding the dependency expression; for other modes, the dependency expression
     * follows the Dependent choice.
     */
    private void updateEditableState() {
        boolean hasExpression = editableCombo.getSelectedValue().equals(EnablementMode.EXPRESSION.getName());
        enablementExpressionPanel.setVisible(hasExpression);
        enablementExpressionLabel.setVisible(hasExpression);
        if (editableCombo.getSelectedValue().equals(EnablementMode.ALWAYS.getName())) {
            dependentCombo.setSelectedItem(YesNo.NO.value);
            dependentCombo.setEnabled(false);
            dependencyExpressionPanel.setVisible(false);
            dependencyExpressionLabel.setVisible(false);
        } else {
            dependentCombo.setEnabled(true);
            if (YesNo.isYes(dependentCombo.getSelectedValue())) {
                dependencyExpressionPanel.setVisible(true);
                dependencyExpressionLabel.setVisible(true);
            } else {
                dependencyExpressionPanel.setVisible(false);
                dependencyExpressionLabel.setVisible(false);
            }
        }
    }

    /**
     * Rebuilds the range type choices for the current format: CHECK_BOX is never offered, and a
     * type appears only if it has no data type of its own or the same one as the format. The
     * previous choice is kept when it is still offered. BOOL formats and dependent parameters
     * cannot have a range, so Specify Range is cleared and locked for them.
     */
    final void updateRangeTypeModel() {

        boolean dependent = YesNo.isYes(dependentCombo.getSelectedValue());
        ParamDataType dataType = ParamDataType.parse(formatCombo.getSelectedValue());
        DefaultComboBoxModel typeModel = new DefaultComboBoxModel();
        String currentRangeType = rangeTypeCombo.getSelectedValue();
        for (RestrictionType rangeType : RestrictionType.values()) {
            if (rangeType != RestrictionType.CHECK_BOX && (rangeType.getDataType() == null || rangeType.getDataType() == dataType)) {
                typeModel.addElement(rangeType.getDisplayName());
            }
        }
        rangeTypeCombo.setModel(typeModel);
        if (rangeTypeCombo.containsItem(currentRangeType)) {
            rangeTypeCombo.setSelectedItem(currentRangeType);
        }

        rangeTypeCombo.updateUI();
        rangeTypeCombo.updateSTRComponentListener();
        if (dataType == ParamDataType.BOOL || dependent) {
            specifyRangeCheckBox.setSelected(false);
            specifyRangeCheckBox.setEnabled(false);
        } else {
            specifyRangeCheckBox.setEnabled(true);
        } 
    }

    /**
     * Repeats the ALWAYS rule from updateEditableState: Dependent is locked only while Editable is
     * ALWAYS.
     */
    private void updateValueEnabled() {
        boolean enableValue = true;
        if ((EnablementMode.fromDisplayName(editableCombo.getSelectedValue())).equals(EnablementMode.ALWAYS)) {
            enableValue = false;
        }
        dependentCombo.setEnabled(enableValue);
    }

    /**
     *
     * Refresh the valid value options based on current format and range types
     *
     */
    public void refreshValueOptions() {
        // Rebuilds only the default-value choices and the show-as options; layout options and
        // visibility are left for the next actionPerformed pass.
        updateDefaultValueModel();
        updateShowAsOptions();
    }

    /**
     *
     * Update the model of the defaultValueCombo combo-box
     *
     */
    final void updateDefaultValueModel() {
        // BOOL gets the fixed true and false choices. A specified range then replaces the model:
        // PAIRS contributes each pair's second element, and any other range type contributes the
        // list table's values. The previously selected text is restored whenever it is still
        // present.
        final ParamDataType dataType = ParamDataType.parse(formatCombo.getSelectedValue());
        final RestrictionType rangeType = RestrictionType.fromDisplayName(rangeTypeCombo.getSelectedValue());
        String currentValue = defaultValueCombo.getSelectedValue();

        if (dataType == ParamDataType.BOOL) {
            String[] inSet = new String[]{"true", "false"};
            defaultValueCombo.setModel(new DefaultComboBoxModel(inSet));
            if (defaultValueCombo.containsItem(currentValue)) {
                defaultValueCombo.setSelectedItem(currentValue);
            }
        }
        if (isRangeSpecified()) {
            DefaultComboBoxModel valueModel = new DefaultComboBoxModel();
            
            if (rangeType == RestrictionType.PAIRS) {
                ArrayList<Pair> pairs = (ArrayList<Pair>) rangePairsTable.getPairs();
                for (final Pair p : pairs) {
                    String pairValue = (String)p.getSecond();
                    valueModel.addElement(pairValue);
                }
            } else {
                for (final String value : (ArrayList<String>) rangeListTable.getValueList()) {
                    valueModel.addElement(value);
                }
            }

            defaultValueCombo.setModel(valueModel);
            if (defaultValueCombo.containsItem(currentValue)) {
                defaultValueCombo.setSelectedItem(currentValue);
            }
        }

        defaultValueCombo.updateUI();
        defaultValueCombo.updateSTRComponentListener();
        Dimension d = defaultValueCombo.getPreferredSize();
        defaultValueCombo.setPreferredSize(d);
    }

    /**
     * Rebuilds the show-as choices, starting from the read-only field. BOOL shows checkBox,
     * BITSTRING hexEdit, and plain LONG, FLOAT or STRING textEdit; most of these read Not
     * Applicable without a GUI entry. A specified LIST or PAIRS range with 2 to 4 values offers
     * comboBox or radioGroup, plus checkBox for a LONG list of exactly 0 and 1. A LONG RANGE_LONG
     * from 0 to 1 offers textEdit or checkBox.
     */
    final void updateShowAsOptions() {
        final String formatType = formatCombo.getSelectedValue();
        final String rangeType = rangeTypeCombo.getSelectedValue();
        String selectedWidget = "";
        // The previous selection is saved before the combo is emptied, so it can be selected again
        // if still offered.
        if (showAsCombo.getItemCount() > 0) {
            selectedWidget = showAsCombo.getSelectedValue();
            showAsCombo.removeAllItems();
        }

        //  Stop and see if we'll show a combo-box
        showAsCombo.setVisible(false);
        showAsField.setVisible(true);

        if (formatType.equals(ParamTypeName.BOOL.getValue())) {
            if (guiParameter != null) {
                showAsField.setText(GuiWidget.checkBox.getDisplayName());
            } else {
                showAsField.setText("Not Applicable");
            }
        } else if (isRangeSpecified() &&
          (rangeType.equals(RestrictionType.LIST.getDisplayName()) || rangeType.equals(RestrictionType.PAIRS.getDisplayName()))) {
            int count = 0;
            if (rangeType.equals(RestrictionType.LIST.getDisplayName())) {
                count = rangeListTable.getValueList().size();
            } else {
                count = rangePairsTable.getPairs().size();
            }
            // With 5 or more values, or fewer than 2, the fixed comboBox widget is shown instead
            // of a choice.
            if (count <= 4 && count > 1) { //fewer than 5 choices
                // With no earlier selection, the GUI entry's stored widget is preselected.
                if (guiParameter != null && selectedWidget.equals("")) {
                    selectedWidget = GuiWidget.fromWidget(guiParameter.getWidget()).getDisplayName();
                }
                if (guiParameter != null) {
                    if (visibleCheckBox.isSelected()) {
                        showAsCombo.setVisible(true);
                        showAsField.setVisible(false);
                    } else {
                        showAsCombo.setVisible(false);
                        showAsField.setVisible(true);
                        showAsField.setText(selectedWidget);
                    }
                } else {
                    // Without a GUI entry, a checked Visible box still shows the choice combo, so
                    // buildCustomizerChanges can use the pick when OK creates the entry.
                    if (visibleCheckBox.isSelected()) {
                        showAsCombo.setVisible(true);
                        showAsField.setVisible(false);
                        showAsField.setText("Not Applicable");
                    }
                }
                showAsCombo.addItem(GuiWidget.comboBox.getDisplayName());
                showAsCombo.addItem(GuiWidget.radioGroup.getDisplayName());
                if (formatType.equals(ParamTypeName.LONG.getValue()) && count == 2 &&
                  rangeType.equals(RestrictionType.LIST.getDisplayName()) && rangeListTable.getValueList().contains("0") &&
                  rangeListTable.getValueList().contains("1")) {

                    showAsCombo.addItem(GuiWidget.checkBox.getDisplayName());
                }
                if (!selectedWidget.equals("") && showAsCombo.containsItem(selectedWidget)) {
                    showAsCombo.setSelectedItem(selectedWidget);
                }

            } else {
                if (guiParameter != null) {
                    showAsField.setText(GuiWidget.comboBox.getDisplayName())
                    ;
                } else {
                    showAsField.setText("Not Applicable");
                }
            }
        } else if (formatType.equals(ParamTypeName.FLOAT.getValue()) ||
          formatType.equals(ParamTypeName.LONG.getValue()) ||
          formatType.equals(ParamTypeName.STRING.getValue())) {

            if (guiParameter != null) {
                if (formatType.equals(ParamTypeName.LONG.getValue()) && isRangeSpecified() &&
                  (rangeType.equals(RestrictionType.RANGE_LONG.getDisplayName())) &&
                  intMinField.getText().equals("0") && intMaxField.getText().equals("1")) {
                    showAsCombo.setVisible(true);
                    showAsField.setVisible(false);
                    showAsCombo.addItem(GuiWidget.textEdit.getDisplayName());
                    showAsCombo.addItem(GuiWidget.checkBox.getDisplayName());
                } else {
                    showAsCombo.setVisible(false);
                    showAsField.setVisible(true);
                    showAsField.setText(GuiWidget.textEdit.getDisplayName());
                }

            } else {
                showAsField.setText("Not Applicable");
            }
        } else if (formatType.equals(ParamTypeName.BITSTRING.getValue())) {
            if (guiParameter != null) {

                showAsField.setText(GuiWidget.hexEdit.getDisplayName());
            } else {
                showAsField.setText("Not Applicable");
            }
        }

    }

    /**
     * Layout is a read-only field unless the show-as combo is visible with radioGroup selected, in
     * which case the vertical/horizontal combo replaces it. The combo is refilled on each pass,
     * restoring the previous choice or, if none, the GUI entry's layout: vertical when isLayout()
     * is true, horizontal otherwise.
     */
    final void updateLayoutOptions() {
        layoutCombo.setVisible(false);
        layoutField.setVisible(true);
        String selectedLayout = "";

        // An empty show-as combo means there is no widget choice, so the fixed field stays.
        if (showAsCombo.getItemCount() == 0) {
            return;
        }
        if (layoutCombo.getItemCount() > 0) {
            selectedLayout = layoutCombo.getSelectedValue();
            layoutCombo.removeAllItems();
        }

        // Show combo-box instead
        if (showAsCombo.isVisible()) {
            layoutCombo.addItem(LayoutOption.VERTICAL.getValue());
            layoutCombo.addItem(LayoutOption.HORIZONTAL.getValue());
            if (!selectedLayout.equals("")) {
                layoutCombo.setSelectedItem(selectedLayout);
            } else {
                // Default
                layoutCombo.setSelectedItem(
                  (guiParameter != null && guiParameter.isLayout()) ?
                    LayoutOption.VERTICAL.getValue() :
                    LayoutOption.HORIZONTAL.getValue());

            }
            if (showAsCombo.getSelectedValue().equals(GuiWidget.radioGroup.getDisplayName())) {
                layoutCombo.setVisible(true);
                layoutField.setVisible(false);
            }
        }
    }

    /**
     * Store changes to customizer parameter.
     *
     *@see GuiParam
     *
     */
    private void saveCustomizerChanges(GuiParam customizer) {
        // Writes only differences to an existing GUI entry, as attribute and value string pairs:
        // show label, show range, display name and tooltip when changed, the widget when the combo
        // choice differs or always when the fixed field is shown, and the layout whenever
        // radioGroup is chosen. Nothing is written without an entry, with Visible cleared, or when
        // no pair was collected.
        if (customizer == null || !visibleCheckBox.isSelected()) {
            return;
        }
        StringPairVector newParameters = new StringPairVector();
        boolean showParameter = showNameCheckBox.isSelected();
        if (showParameter != customizer.isLabelDisplayed()) {
            StringPair param = new StringPair();
            param.setFirst(GuiAttribute.SHOWLABEL.getValue());
            param.setSecond(showParameter ? "true" : "false");
            newParameters.add(param);
        }
        boolean showRange = showRangeCheckBox.isSelected();
        if (showRange != customizer.isRangeLabelDisplayed()) {
            StringPair param = new StringPair();
            param.setFirst(GuiAttribute.SHOWRANGE.getValue());
            param.setSecond(showRange ? "true" : "false");
            newParameters.add(param);
        }
        String displayName = displayNameField.getText();
        if (!displayName.equals(customizer.getDisplayName())) {
            StringPair param = new StringPair();
            param.setFirst(GuiAttribute.DISPLAYNAME.getValue());
            param.setSecond(displayName);
            newParameters.add(param);
        }
        String tooltip = tooltipField.getText();
        if (!tooltip.equals(customizer.getTooltip())) {
            StringPair param = new StringPair();
            param.setFirst(GuiAttribute.TOOLTIP.getValue());
            param.setSecond(tooltip);
            newParameters.add(param);
        }
        // The entry's current widget in display-name form, for comparison with the combo choice.
        String selectedWidget = GuiWidget.fromWidget(guiParameter.getWidget()).getDisplayName();

        if (showAsCombo.isVisible()) {
            // Update widget
            if (!showAsCombo.getSelectedValue().equals(selectedWidget)) {
                StringPair param = new StringPair();
                param.setFirst(GuiAttribute.WIDGET.getValue());
                param.setSecond(GuiWidget.fromDisplayName(showAsCombo.getSelectedValue()));
                newParameters.add(param);
            }

            // Update layout
            if (showAsCombo.getSelectedValue().equals(GuiWidget.radioGroup.getDisplayName())) {
                StringPair param = new StringPair();
                param.setFirst(GuiAttribute.LAYOUT.getValue());
                // The layout is stored in the lower-case form of the selected option's value.
                param.setSecond(layoutCombo.getSelectedValue().toLowerCase());
                newParameters.add(param);
            }
        } else {
            // Update widget
            StringPair param = new StringPair();
            param.setFirst(GuiAttribute.WIDGET.getValue());
            param.setSecond(GuiWidget.fromDisplayName(showAsField.getText()));
            newParameters.add(param);
        }

        // Apply changes
        if (newParameters.size() > 0) {
            ProjectCommands.setProperty(customizer, newParameters);
        }
    }

    private StringPairVector buildCustomizerChanges() {
        // Builds the complete attribute list for a new GUI entry: display name, show label and
        // show range always, then the widget or layout, then the tooltip. From the combo, the
        // widget is written only when comboBox is picked among several choices, and the layout
        // only for a horizontal radio group; other combo choices add no pair. From the fixed
        // field, the shown widget is always written.
        StringPairVector properties = new StringPairVector();
        StringPair param = new StringPair();
        param.setFirst(GuiAttribute.DISPLAYNAME.getValue());
        param.setSecond(displayNameField.getText());
        properties.add(param);
        boolean showLabel = showNameCheckBox.isSelected();
        param = new StringPair();
        param.setFirst(GuiAttribute.SHOWLABEL.getValue());
        param.setSecond(showLabel ? "true" : "false");
        properties.add(param);

        boolean showRange = showRangeCheckBox.isSelected();

        param = new StringPair();
        param.setFirst(GuiAttribute.SHOWRANGE.getValue());
        param.setSecond(showRange ? "true" : "false");
        properties.add(param);
        if (showAsCombo.isVisible()) {
            // Update widget
            if (showAsCombo.getItemCount() > 1 && showAsCombo.getSelectedValue().equals(GuiWidget.comboBox.getDisplayName())) {
                param = new StringPair();
                param.setFirst(GuiAttribute.WIDGET.getValue());
                param.setSecond(GuiWidget.fromDisplayName(showAsCombo.getSelectedValue()));
                properties.add(param);
            }

            // Update layout
            if (showAsCombo.getSelectedValue().equals(GuiWidget.radioGroup.getDisplayName())) {
                if (layoutCombo.getSelectedValue().equals(LayoutOption.HORIZONTAL.getValue())) {
                    param = new StringPair();
                    param.setFirst(GuiAttribute.LAYOUT.getValue());
                    param.setSecond(LayoutOption.HORIZONTAL.getValue().toLowerCase());
                    properties.add(param);
                }
            }
        } else {
            // Update widget
            param = new StringPair();
            param.setFirst(GuiAttribute.WIDGET.getValue());
            param.setSecond(GuiWidget.fromDisplayName(showAsField.getText()));
            properties.add(param);
        }

        param = new StringPair();
        param.setFirst(GuiAttribute.TOOLTIP.getValue());
        param.setSecond(tooltipField.getText());
        properties.add(param);
        return properties;
    }

    /**
     * Updates the default value of the parameter
     *
     *
     */
    private boolean applyDefaultValue(RestrictionType rangeType, ParamDataType dataType) {
        Object reason = null;
        String dvalue = "";
        String oldDvalue = parameter.getValue();
        // The value comes from the combo for LIST, PAIRS or BOOL and from the text field
        // otherwise; an empty combo selection first rebuilds the model, and the second element of
        // splitPair's result is what is stored.
        if (isRangeSpecified()) {
            if (rangeType == RestrictionType.LIST || rangeType == RestrictionType.PAIRS
              || (dataType == ParamDataType.BOOL)) {
                if (!Strings.isValid(defaultValueCombo.getSelectedValue())) {
                    updateDefaultValueModel();
                } 
                dvalue = ParamUtils.splitPair(defaultValueCombo.getSelectedValue(), true)[1];
            } else {
                dvalue = defaultValueField.getText();
            }
        } else if (dataType == ParamDataType.BOOL) {
            if (!Strings.isValid(defaultValueCombo.getSelectedValue())) {
                updateDefaultValueModel();
            }
            dvalue = ParamUtils.splitPair(defaultValueCombo.getSelectedValue(), true)[1];
        } else {
            dvalue = defaultValueField.getText();
        }
        // Underscore separators are removed for numeric formats, so 1_000 is stored as 1000.
        if (dataType == ParamDataType.LONG) {
            dvalue = dvalue.replace("_", "");
        } else if (dataType == ParamDataType.FLOAT) {
            dvalue = dvalue.replace("_", "");
        } else if (dataType == ParamDataType.BITSTRING &&
          !ParamUtils.isBitStringLiteral(dvalue)) {
            dvalue = ParamUtils.parseBitStringValue(dvalue) != null ? ParamUtils.parseBitStringValue(dvalue).toString() : "";
            if (!dvalue.startsWith("\"")) {
                dvalue = "\"" + dvalue + "\"";
            }
            // Convert long bit strings to hex
            if (dvalue.length() > 10 && (dvalue.length() - 2) % 4 == 0) {
                dvalue = IPServicesUtils.convertBinaryToHex(dvalue);
            }
        }
        // Writing happens only when the value changed: the user parameter first, then the matching
        // HDL parameter if one exists, and either failure shows an error and aborts the apply.
        if (oldDvalue == null || !dvalue.contentEquals(oldDvalue)) {
            try {
                UserParameterSetters.setValue(parameter, dvalue);
                modified = true;
            } catch (Exception e) {
                MessageDialogs.showMessage(this.owner, "Invalid default value '" + dvalue + "'", "Validation Error", JOptionPane.ERROR_MESSAGE
                );
                return false;
            }
            HdlParameter match = this.owner.getCurrentIp().getHdlParameter(parameter.getName());
            if (match != null) {
                try {
                    HdlParameterCommands.setValue(match, dvalue);
                    modified = true;
                } catch (Exception e) {
                    MessageDialogs.showMessage(this.owner, "Invalid default value '" + dvalue + "'", "Validation Error", JOptionPane.ERROR_MESSAGE
                    );
                    return false;
                }
            }
            // For bitstrings, the width is recomputed from the new value and written to both
            // parameters when it differs; a computed width of -1 leaves the stored width alone.
            if (dataType == ParamDataType.BITSTRING) {
                String bl = parameter.getValueBitStringLength();
                String bstrlen = ParamUtils.computeBitStringLength(dvalue);
                if (!bstrlen.equals("-1") && !bstrlen.equals(bl)) {
                    UserParameterSetters.setValueBitStringLength(parameter, bstrlen);

                    if (match != null) {
                        HdlParameterCommands.setValueBitStringLength(match, bstrlen);
                    }
                }
            }
        }
        return true;
    }
    /**
     * Update the parameter's enablement options
     *
     * @param editableMode specifies the enablement mode of the parameter
     *
     * @see EnablementMode
     */
    private void applyEditable(EnablementMode editableMode) {
        // The stored enablement value is compared at the end; ALWAYS means enabled and NEVER
        // disabled.
        boolean oldEnablement = parameter.getEnablementValue();
        boolean enableValue = editableMode == EnablementMode.ALWAYS;

        // Save Enablement options
        if (editableMode == EnablementMode.EXPRESSION) {
            String oldExpr = parameter.getEnablementTclExpr();

            String newExpr = enablementExpressionPanel.getExpressionText();
            if (oldExpr == null || !newExpr.equals(oldExpr)) {
                UserParameterSetters.setEnablementTclExpr(parameter, newExpr);
                // For EXPRESSION, enableValue is read back from the parameter only when the
                // expression changes; with an unchanged expression it stays false.
                enableValue = parameter.getEnablementValue();
                modified = true;
            }
        } else { // editableCombo is NEVER or ALWAYS
            // Clear previous Enablement expression if there is no associated expression
            if (!parameter.getEnablementTclExpr().isEmpty()) {
                UserParameterSetters.setEnablementTclExpr(parameter, "");
                modified = true;
            }
        }
        if (oldEnablement != enableValue) {
            UserParameterSetters.setEnablementValue(parameter, enableValue);
            modified = true;
        }
    }

    /**
     * Writes the format string to the user parameter and any matching HDL parameter only when the
     * format changed; leaving BITSTRING also resets the stored bitstring length to 0. This method
     * does not set modified.
     */
    private void applyFormat(ParamDataType dataType) {
        Object reason = null;
        String newFormat = dataType.getIpxactString();
        ParamDataType oldDataType = (ParamDataType) EnumLookup.findConstant(ParamDataType.class, parameter.getValueFormat());
        if (dataType != oldDataType) {
            UserParameterSetters.setValueFormat(parameter, newFormat);
            HdlParameter match = this.owner.getCurrentIp().getHdlParameter(parameter.getName());
            if (match != null) {
                HdlParameterCommands.setValueFormat(match, newFormat);
            }
            if (oldDataType == ParamDataType.BITSTRING) {
                UserParameterSetters.setValueBitStringLength(parameter, "0");
            }
        }
    }

    /**
     * Update the parameter's value options
     *
     * @param editableMode specifies the parameter's enablement mode
     * @param enableValue specifies whether a parameter's value is enabled
     *
     * @see ParamValueType
     */
    private void applyValueSource(EnablementMode editableMode, boolean enableValue) {
        Object reason = null;

        // Save the parameter's valueResolveType
        ParamValueMode newType = dependentCombo.getSelectedValue().equals("No") ? ParamValueMode.CONSTANT : ParamValueMode.GENERATED;

        ParamValueType oldType = ParamValueType.fromIpxactString(parameter.getValueResolveType());

        // applyChanges passes editMode != NEVER as enableValue, so the condition below reduces to
        // editMode being NEVER.
        ParamValueType vmType;
        // The resolve type follows the Dependent choice when the value is not enabled and the
        // editable mode is NEVER: GENERATED for Yes, STATIC for No; otherwise it is USER.
        if (!enableValue && editableMode == EnablementMode.NEVER) {
            if (newType == ParamValueMode.GENERATED) {
                vmType = ParamValueType.GENERATED;
            } else {
                vmType = ParamValueType.STATIC;
            }
        } else {
            vmType = ParamValueType.USER;
        }

        // The resolve type is written only when it differs, and that write does not set modified.
        if (oldType != vmType) {
            UserParameterSetters.setValueResolveType(parameter, vmType.getIpxactString());
        }

        // Save value source
        String oldValueExpression = parameter.getValueTclExpr();

        // GENERATED stores the dependency expression when it differs; CONSTANT clears any stored
        // expression.
        if (newType == ParamValueMode.GENERATED) {
            // Save expression
            String newValueExpression = dependencyExpressionPanel.getExpressionText();
            if (oldValueExpression == null || !newValueExpression.equals(oldValueExpression)) {
                UserParameterSetters.setValueTclExpr(parameter, newValueExpression);
                modified = true;
            }
        } else {
            if (!oldValueExpression.isEmpty()) {
                UserParameterSetters.setValueTclExpr(parameter, "");
                modified = true;
            }
        }
    }

    /**
     * Update the parameter's validation range options
     *
     * @param rangeType specifies the validation range type
     *
     */
    private boolean applyRangeType(RestrictionType rangeType) {
        RestrictionType oldRange = (RestrictionType) EnumLookup.findConstant(RestrictionType.class, parameter.getValueValidationType());

        // The validation type is stored as the lower-cased enum constant name, and only when a
        // range is specified and the type changed.
        if (isRangeSpecified() && (oldRange == null || oldRange != rangeType)) {
            UserParameterSetters.setValueValidationType(parameter, rangeType.name().toLowerCase());
        }

        // The branches below follow the selected range type even when Specify Range is unchecked;
        // the final step then sets the type to none.
        if (rangeType == RestrictionType.LIST) {
            ArrayList<String> values = new ArrayList<>();
            values.addAll(rangeListTable.getValueData().toList());
            // An empty list leaves the stored values unchanged; otherwise they are written only
            // when they differ in order or content, as sameValues decides.
            if (!values.isEmpty()) {
                StringVector valuesBck = new StringVector();
                StringVector valuesNew = new StringVector(values);
                parameter.getValueValidationList(valuesBck);
                valuesBck.copyToList(new ArrayList<>());
                valuesNew.copyToList(new ArrayList<>());

                if (!this.sameValues(valuesBck.toArrayList(), valuesNew.toArrayList())) {
                    try {
                        UserParameterSetters.setValueValidationList(parameter, valuesNew);
                    } catch (Exception e) {
                        String invalidExpr = "Invalid values";
                        MessageDialogs.showMessage(this.owner, "Invalid values '" + valuesNew + "'", "Validation Error", JOptionPane.ERROR_MESSAGE
                        );
                        return false;
                    }
                }
            }
        } else if (rangeType == RestrictionType.PAIRS) {
            ArrayList<String> rows = new ArrayList<>();
            rows.addAll(rangePairsTable.toPairQuery().toArrayList());
            // An empty pairs table likewise leaves the stored pairs unchanged.
            if (!rows.isEmpty()) {
                StringVector pairsBck = new StringVector();
                StringVector valuesNew = new StringVector(rows);
                parameter.getValueValidationPairs(pairsBck);

                if (!this.sameValues(pairsBck.toArrayList(), valuesNew.toArrayList())) {
                    try {
                        UserParameterSetters.setValueValidationPairs(parameter, valuesNew);
                    } catch (Exception e) {
                        MessageDialogs.showMessage(this.owner, "Invalid values '" + valuesNew + "'", "Validation Error", JOptionPane.ERROR_MESSAGE
                        );
                        return false;
                    }
                }
            }
        } else if (rangeType == RestrictionType.RANGE_LONG) {
            Integer ivmin, ivmax;
            Integer oldmin = null, oldmax = null;
            try {
                ivmin = Integer.parseInt(intMinField.getText());
                ivmax = Integer.parseInt(intMaxField.getText());
            } catch (NumberFormatException e) {
                MessageDialogs.showMessage(this, "Invalid values provided for the range.", "Error", JOptionPane.ERROR_MESSAGE);
                return false;
            }

            // Stored bounds that do not parse leave oldmin or oldmax null, which forces the new
            // bounds to be written.
            try {
                oldmin = Integer.parseInt(parameter.getValueValidationRangeMinimum());
                oldmax = Integer.parseInt(parameter.getValueValidationRangeMaximum());
            } catch (NumberFormatException e) {
            }
            // Both bounds are rewritten when either differs: stored 0..10 with fields 0..12 writes
            // 0 and 12.
            if (oldmin == null || oldmax == null || ivmin.compareTo(oldmin) != 0 || ivmax.compareTo(oldmax) != 0) {
                UserParameterSetters.setValueValidationRangeMinimum(parameter, ivmin.toString());
                UserParameterSetters.setValueValidationRangeMaximum(parameter, ivmax.toString());
            }
        } else if (rangeType == RestrictionType.RANGE_FLOAT) {
            Float fvmin, fvmax;
            Float oldmin = null, oldmax = null;
            try {
                fvmin = Float.parseFloat(floatMinField.getText());
                fvmax = Float.parseFloat(floatMaxField.getText());
            } catch (NumberFormatException e) {
                MessageDialogs.showMessage(this, "Invalid values provided for the range.", "Error", JOptionPane.ERROR_MESSAGE);
                return false;
            }

            try {
                oldmin = Float.parseFloat(parameter.getValueValidationRangeMinimum());
                oldmax = Float.parseFloat(parameter.getValueValidationRangeMaximum());
            } catch (NumberFormatException e) {
            }
            if (oldmin == null || oldmax == null || fvmin.compareTo(oldmin) != 0 || fvmax.compareTo(oldmax) != 0) {
                // Bounds are stored through Float.toString, so a field value of 5 is written as
                // 5.0.
                UserParameterSetters.setValueValidationRangeMinimum(parameter, fvmin.toString());
                UserParameterSetters.setValueValidationRangeMaximum(parameter, fvmax.toString());
            }
        }
        // With Specify Range cleared, a stored type other than none, compared case-insensitively,
        // is reset to none.
        if (!isRangeSpecified() && !parameter.getValueValidationType().equalsIgnoreCase("none")) {
            UserParameterSetters.setValueValidationType(parameter, "none");
        }
        return true;
    }

    /**
     * Order-sensitive element-wise comparison: two nulls are equal, one null is unequal, and [a,
     * b] differs from [b, a]. Elements of the first list are cast to String.
     */
    private boolean sameValues(ArrayList a, ArrayList b) {
        if (a == null && b == null) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            String av = (String)a.get(i);
            Object bv = b.get(i);
            if (!av.equals(bv)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the text starts and ends with a double quote; a lone quote counts too, since both
     * checks see the same character.
     */
    private boolean isQuoted(String expression) {
        if (expression.isEmpty()) {
            return false;
        }
        return (expression.charAt(0) == '\"') && (expression.charAt(expression.length() - 1) == '\"');
    }

    /**
     * True only for text starting with '-' that Strings.getNumber cannot read; empty text and text
     * without a leading minus give false.
     */
    private boolean isNegativeNonNumeric(String expression) {
        if (expression.isEmpty()) {
            return false;
        }
        boolean isNegative = false;
        if (expression.charAt(0) == '-') {
            isNegative = Strings.getNumber(expression) == null;
        }
        return isNegative;   
    }


    /**
     * Accepts an unquoted 0x or 0X followed by at least one hex digit, such as 0xA3C6; a quoted
     * form or a bare 0x is refused.
     */
    private boolean isHexString(String expression) {
        if (!isQuoted(expression)) {
            if (expression.matches("^(0(x|X)[a-f0-9A-F]+)$"))
                return true;
        }
        return false;
    }

    /**
     * Strips one pair of surrounding double quotes, then requires one or more 0/1 digits: "0101"
     * and 0101 pass, "" and 0102 fail. The length test stops a lone quote from being sliced.
     */
    private boolean isBinaryString(String expression) {
        String pureBinary = expression;
        if (isQuoted(expression) && pureBinary.length() >= 2) {
            pureBinary = pureBinary.substring(1, pureBinary.length() - 1);
        }
        return pureBinary.matches("^([0-1]+)$");
    }

}
