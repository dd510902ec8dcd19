package ui.views.pathreport;

import java.awt.Color;
import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.ahier.AHInstTerm;
import ui.data.timing.PinLimit;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.selection.LoadSelectionPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

/**
 * Property panel for timing path timer constraints.
 */
public class ConstraintPropPanel extends PropertyPanelBase {

    /**
     * Only one tab -- the first one.
     */
    private static final int TAB_GENERAL = 0;
    /**
     * The timer constraint that is selected.
     */
    private PinLimit selectedConstraint;
    /**
     * Formatter for displaying numbers.
     */
    private DecimalFormat numberFormat = new DecimalFormat();
    /**
     * The general property panel.
     */
    private PropertyPanel generalPage;
    /**
     * Label of the constraint name; hidden when there is no valid name.
     */
    private JLabel constraintLabel;
    /**
     * Name of the constraint; shown only when it is valid.
     */
    private ResourceTextField constraintField;
    /**
     * Slack on the path.
     */
    private ResourceTextField slackField;
    /**
     * Timing period value.
     */
    private ResourceTextField periodField;
    /**
     * Value from the constraint.
     */
    private JLabel valueLabel;
    private ResourceTextField valueField;
    /**
     * Limit of the constraint.
     */
    private JLabel limitLabel;
    private ResourceTextField limitField;
    /**
     * Logical pin of the constraint.
     */
    private LoadSelectionPanel logicalPinPanel;
    private ResourceTextField logicalPinField;
    /**
     * Site pin of the constraint.
     */
    private ResourceTextField sitePinField;
    /**
     * The clock net associated with the constraint.
     */
    private ResourceTextField clockNetworkField;

    /**
     * Sole constructor.
     */
    public ConstraintPropPanel(ViewContext viewContext, Component parent) {
        super(viewContext, parent);
        // Numbers show exactly three decimals. For example, 1.5 shows as "1.500" and 0.12345 as
        // "0.123".
        numberFormat.setMinimumFractionDigits(3);
        numberFormat.setMaximumFractionDigits(3);
    }

    /**
     * Creates the field panel.
     */
    @Override
    public void buildPanels() {
        createFields();
    }

    /**
     * Loads this panel with data to display for the specified {@link Selectable}.
     */
    @Override
    public void setSelectable(Selectable selection) {
        // A null selection passes the cast; refreshFields then returns early and leaves the
        // previous values in the widgets.
        selectedConstraint = (PinLimit) selection;
        updateNetlistTarget(selectedConstraint);
        createPanels();
        refreshFields();
    }

    /* ************************************************************************************************************* */
    /* ************************************************************************************************************* */
    /* *************************************************** FIELD PANEL ********************************************* */
    /* ************************************************************************************************************* */
    /* ************************************************************************************************************* */
    /**
     * Creates the layout for all the field panel widgets.
     */
    private void createFields() {
        generalPage = new PropertyPanel();
        GridPanel gridPanel = generalPage.getGridPanel();
        int currentRow = 0;

        // Constraint name:
        constraintLabel = gridPanel.createLabel(0, currentRow, "Constraint: ", PAResourceKey2.PinLimitPropPanels_CONSTRAINT);
        // The field has no label of its own; constraintLabel sits in column 0 of the same row so
        // both can be hidden together.
        constraintField = gridPanel.createPropertyField(1, currentRow++, null, "", PAResourceKey2.PinLimitPropPanels_CONSTRAINT, false);

        // Slack on the path:
        slackField = gridPanel.createPropertyField(0, currentRow++, "Slack: ", "", PAResourceKey2.PinLimitPropPanels_SLACK, false);

        // Timing period:
        periodField = gridPanel.createPropertyField(0, currentRow++, "Period: ", "", PAResourceKey2.PinLimitPropPanels_PERIOD, false);

        // Path value:
        valueLabel = gridPanel.createLabel(0, currentRow, "Value: ", PAResourceKey2.PinLimitPropPanels_VALUE);
        // Value and limit have separate labels because refreshFields replaces their text with the
        // constraint's type label and description.
        valueField = gridPanel.createTextField(1, currentRow++, null, "", PAResourceKey2.PinLimitPropPanels_VALUE, false, false);

        // Constraint limit:
        limitLabel = gridPanel.createLabel(0, currentRow, "Limit: ", PAResourceKey2.PinLimitPropPanels_LIMIT);
        limitField = gridPanel.createTextField(1, currentRow++, null, "", PAResourceKey2.PinLimitPropPanels_LIMIT, false, false);

        // Logical pin:
        gridPanel.createLabel(0, currentRow, "Logical pin: ", PAResourceKey2.PinLimitPropPanels_LOGICAL_PIN);
        logicalPinPanel = new LoadSelectionPanel(view, component);
        // The selection panel and logicalPinField share one cell; refreshFields keeps exactly one
        // of them visible.
        gridPanel.addComponent(1, currentRow, logicalPinPanel, false);
        logicalPinField = gridPanel.createTextField(1, currentRow++, null, "", PAResourceKey2.PinLimitPropPanels_LOGICAL_PIN, false, false);
        // Until the first refresh, the selection panel is the one shown.
        logicalPinField.setVisible(false);

        // Site pin:
        sitePinField = gridPanel.createPropertyField(0, currentRow++, "Site pin: ", "", PAResourceKey2.PinLimitPropPanels_SITE_PIN, false);

        // Clock Network:
        clockNetworkField = gridPanel.createPropertyField(0, currentRow, "Clock network: ", "", PAResourceKey2.PinLimitPropPanels_CLOCK_NETWORK, false);
    }

    /**
     * Loads all the data from the {@link PinLimit} into the widgets that display the information
     * in the field panel.
     */
    private void refreshFields() {
        if (selectedConstraint == null) {
            return;
        }

        /*
         * Note:  some fields are only displayed if applicable to the type of constraint being displayed.
         */
       
        String name = selectedConstraint.getConstraint();
        // When the name is not valid, the field keeps its old text but is hidden with its label.
        boolean displayTotalName = Strings.isValid(name);
        if (displayTotalName) {
            constraintField.setText(name);
        }
        constraintLabel.setVisible(displayTotalName);
        constraintField.setVisible(displayTotalName);
        int decimalPlaces = 3;
        numberFormat.setMinimumFractionDigits(decimalPlaces);
        numberFormat.setMaximumFractionDigits(decimalPlaces);

        // Path slack:
        Float floatNumber = selectedConstraint.getSlack();
        String numberText = numberFormat.format(floatNumber);
        slackField.setText(numberText);
        // Only negative slack turns red. For example, -0.0004 is red even though its three-decimal
        // text rounds to zero.
        if (floatNumber < 0f) {
            slackField.setForeground(Color.red);
        } else {
            // Resets to the constraint field's colour so that red from a previous selection does
            // not carry over.
            slackField.setForeground(constraintField.getForeground());
        }

        // Path period:
        numberText = numberFormat.format(selectedConstraint.getPeriod());
        periodField.setText(numberText);

        // Path value:
        numberText = numberFormat.format(selectedConstraint.getConstraintValue());
        valueField.setText(numberText);
        // The label depends on the constraint type, so "Value: " is only the initial text.
        valueLabel.setText(selectedConstraint.getTypeLabel() + ": ");

        // Path limit:
        numberText = numberFormat.format(selectedConstraint.getDeviceLimit());
        // The limit is shown with its delay name in parentheses after two spaces, for example
        // "2.500  (name)".
        limitField.setText(numberText + "  (" + selectedConstraint.getDlyName() + ")");
        limitLabel.setText(selectedConstraint.getTypeDescription() + ": ");

        // Logical pin:
        AHInstTerm attachedNlTerm = selectedConstraint.getLogPin();
        // With a resolved logical pin, the selectable panel is shown; otherwise the proxy name is
        // shown as plain text.
        if (attachedNlTerm != null) {
            logicalPinPanel.setVisible(true);
            logicalPinField.setVisible(false);
            logicalPinPanel.setLoadItem(attachedNlTerm);
        } else {
            logicalPinPanel.setVisible(false);
            logicalPinField.setVisible(true);
            logicalPinField.setText(selectedConstraint.getLogPinProxyName());
        }
        // Site pin:
        sitePinField.setText(selectedConstraint.getSitePinName());

        // Clock network:
        clockNetworkField.setText(selectedConstraint.getClkNetName());
    }

    /* ************************************************************************************************************* */
    /* ************************************************************************************************************* */
    /* *************************************************** MISC. METHODS ******************************************* */
    /* ************************************************************************************************************* */
    /* ************************************************************************************************************* */
    @Override
    public int getPanelCount() {
        // Index 1 is not one of this panel's own pages; getPanel and getPanelName pass it to the
        // superclass.
        return 1;
    }

    /**
     * Returns the panel at the specified <i>index</i> in this multi-tabbed panel.
     */
    @Override
    public JPanel getPanel(int index) {
        switch (index) {
            case TAB_GENERAL:
                return generalPage;
            default:
                return super.getPanel(index);
        }
    }

    /**
     * Returns the label (title) for the panel at the specified <i>index</i> in this multi-tabbed panel.
     */
    @Override
    public String getPanelName(int index) {
        switch (index) {
            case TAB_GENERAL:
                return "General";
            default:
                return super.getPanelName(index);
        }
    }

    /**
     * Returns the resource for the panel at the specified <i>index</i> in this multi-tabbed panel.
     */
    @Override
    public HResource getPanelResource(int index) {
        String resourceID = "";
        HResource resource;
        switch (index) {
            case TAB_GENERAL:
                resourceID = "General";
                resource = PAResourceKey2.PinLimitPropPanels_GENERAL;
                break;
            default:
                resource = super.getPanelResource(index);
        }
        return resource;
    }

    /**
     * Returns <b>false</b>; this panel may not be edited.
     */
    @Override
    protected boolean supportsEditing() {
        return false;
    }
}
