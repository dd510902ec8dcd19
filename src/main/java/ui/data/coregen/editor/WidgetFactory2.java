/*
 * Turns each GUI element of an XPG model into one layout row through a single shared instance.
 * addItem picks the widget class from the element's Java type, and for parameters from its widget
 * type. It then either lets the widget place its own components in the row or places a nested
 * panel itself, and always appends the row to the given container. A parameter with an unknown
 * widget type, or an element with no widget and no children, gives an empty row, while an unknown
 * custom widget class is an error.
 */
package ui.data.coregen.editor;

import javax.swing.ToolTipManager;

import ui.data.coregen.businterface.ComponentNamePanel;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.data.coregen.clockfreq.FreqParamPanel;
import ui.data.coregen.params.buttons.ActionPanel;
import ui.data.coregen.pinconfig.PinWidgetFactory;
import ui.frmwork.resource.HResource;
import ui.jmodel.GuiElement;
import ui.jmodel.GuiType;
import ui.jmodel.GuiWidgetType;
import ui.jmodel.XPG_GuiCustomWidget;
import ui.jmodel.XPG_GuiGTWidget;
import ui.jmodel.XPG_GuiGraph;
import ui.jmodel.XPG_GuiImage;
import ui.jmodel.XPG_GuiParam;
import ui.jmodel.XPG_GuiTable;
import ui.jmodel.XPG_GuiText;
import ui.jmodel.XPG_JModel;

/**
 * Builds the widgets of the elements of an XPG model and adds them to the layout containers of an
 * ElementPanel, as WidgetFactory does for the customizer model.
 */
public final class WidgetFactory2 {
    /**
     * Created lazily without synchronisation, so it is meant for the Swing event thread only.
     */
    private static WidgetFactory2 instance = null;
    /**
     * Every row's constraints start with this; addItem appends span for vertical layouts and for
     * rows with fewer than two columns.
     */
    private static final String WRAP = "wrap";
    /**
     * Left gap handed to every widget through addLayoutComponents.
     */
    private static final String GAP_LEFT = "gapleft 15";
    /**
     * Empty string passed as the first constraint argument of addLayoutComponents.
     */
    private static final String EMPTY = "";

    private WidgetFactory2() {
    }

    public static WidgetFactory2 getInstance() {
        if (instance == null) {
            instance = new WidgetFactory2();
        }
        return instance;
    }

    /**
     * Chooses a parameter's editor from its widget type. Text edit and spin box share ParamField,
     * and combo box and radio group share ComboBoxWidget.
     */
    protected ParamFieldHost createParamWidget(XPG_JModel model, XPG_GuiParam param) {
        GuiWidgetType widget = param.getWidget();
        ParamFieldHost result = null;

        // param.getWidget() must not be null, because equals is called on it.
        if (widget.equals(GuiWidgetType.XPG_GUI_TEXT_EDIT) || widget.equals(GuiWidgetType.XPG_GUI_SPIN_BOX)) {
            result = new ParamField(model, param, (HResource) null);
        } else if (widget.equals(GuiWidgetType.XPG_GUI_EXTENDED_TEXT_FIELD)) {
            result = new ParamTextField2(model, param, (HResource) null);
        } else if (widget.equals(GuiWidgetType.XPG_GUI_CLOCK_FIELD)) {
            result = new ParamEditField(model, param, (HResource) null);
        } else if (widget.equals(GuiWidgetType.XPG_GUI_COMBO_BOX) || widget.equals(GuiWidgetType.XPG_GUI_RADIO_GROUP)) {
            result = new ComboBoxWidget(model, param, (HResource) null);
        } else if (widget.equals(GuiWidgetType.XPG_GUI_EDIT_COMBO_BOX)) {
            result = new ParamComboBox3(model, param, (HResource) null);
        } else if (widget.equals(GuiWidgetType.XPG_GUI_CHECK_BOX)) {
            result = new CheckBoxParamEditor(model, param, (HResource) null);
        } else if (widget.equals(GuiWidgetType.XPG_GUI_HEX_EDIT)) {
            result = new BitStringEditor(model, param, (HResource) null);
        } else if (widget.equals(GuiWidgetType.XPG_GUI_FILE_OPEN_DIALOG)) {
            result = new CoeFileWidget(model, param);
        } else if (widget.equals(GuiWidgetType.XPG_GUI_LIST_BOX)) {
            result = new OptionsTextField(model, param, (HResource) null);
        }
        // Null for any other widget type, which addItem treats as no widget.
        return result;
    }

    /**
     * Maps the custom widget class name to its panel, for the panels that can be built on an XPG
     * model. Names must match exactly, and an unknown name returns null.
     */
    protected CustomWidgetPanel createCustomWidget(XPG_JModel model, String widget, XPG_GuiCustomWidget customWidget) {
        CustomWidgetPanel result = null;
        // PinWidgetFactory picks the actual panel for ZynqPanel; each other name maps to one fixed
        // class.
        if (widget.equals("ZynqPanel")) {
            result = PinWidgetFactory.create(model, customWidget);
        } else if (widget.equals("BoardClearParamWidget")) {
            result = new ActionPanel(model, customWidget);
        } else if (widget.equals("IPIComponentName")) {
            result = new ComponentNamePanel(model, customWidget);
        } else if (widget.equals("ClockParam")) {
            result = new FreqParamPanel(model, customWidget);
        }
        return result;
    }

    /**
     * Text marked selectable goes to HtmlTextPane, and all other text to StyledTextLabel.
     */
    protected ParamFieldHost createTextWidget(XPG_JModel model, XPG_GuiText textElement) {
        if (textElement.isSelectableText()) {
            return new HtmlTextPane(model, textElement, (HResource) null);
        }
        return new StyledTextLabel(model, textElement, (HResource) null);
    }

    /**
     * Wraps one GUI element in a new row and adds that row to the container. Widgets place their
     * own components through addLayoutComponents; panels of nested elements are added here.
     */
    public void addItem(XPG_JModel model, GuiElement item, LayoutContainer container, boolean isVertical,
                        boolean isRow, boolean isPreviousLabel, int cols) {
        ParamFieldHost target = null;
        String rowConstraints = WRAP;
        // For example, a row layout with cols 1 gives "wrap,span" and with cols 3 just "wrap"; a
        // vertical layout always spans.
        if (isVertical || (isRow && cols < 2)) {
            rowConstraints += ",span";
        }

        // This decides whether the row, and any panel placed straight into it, stretches to the
        // last column.
        boolean spansToEnd = isVertical || isRow;
        LayoutRow2 row = new LayoutRow2(spansToEnd);

        // The first matching type wins, and the children check runs last, only for elements of
        // none of these types.
        if (item instanceof XPG_GuiParam) {
            target = createParamWidget(model, (XPG_GuiParam) item);
        } else if (item instanceof XPG_GuiText) {
            target = createTextWidget(model, (XPG_GuiText) item);
        } else if (item instanceof XPG_GuiImage) {
            target = new GuiImagePanel2(model, (XPG_GuiImage) item);
        } else if (item instanceof XPG_GuiTable) {
            target = new ParamTable3(model, (XPG_GuiTable) item);
        } else if (item instanceof XPG_GuiGraph) {
            target = new GraphChartPanel2(model, item);
        } else if (item instanceof XPG_GuiGTWidget) {
            target = new ParamScrollPanel(model, (XPG_GuiGTWidget) item);
        } else if (item instanceof XPG_GuiCustomWidget) {
            XPG_GuiCustomWidget customWidget = (XPG_GuiCustomWidget) item;
            CustomWidgetPanel panel = createCustomWidget(model, customWidget.getCustomWidgetClass(), customWidget);
            // An unknown class name is raised rather than left as an empty row, so building the
            // panel fails.
            if (panel == null) {
                throw new CustomizerException("Custom Widget Class " + customWidget.getCustomWidgetClass() + " does not exist.\n" +
                    "Please specify a valid Custom Widget Class.");
            }
            // Unlike widgets, custom and nested panels get no row constraints or left gap; they go
            // in as one component shaped only by spansToEnd and isPreviousLabel.
            row.addComponent(new LayoutComponent(panel, spansToEnd, false, isPreviousLabel ? 1 : 0, 1));
        } else if (item.getGuiElements().size() > 0) {
            // A controlled pane becomes a widget that lays itself out, while any other parent
            // becomes a nested ElementPanel.
            if (item.getType().equals(GuiType.XPG_GUI_CONTROLLED_PANE)) {
                target = new LabeledFieldPanel(model, item);
            } else {
                ElementPanel panel = new ElementPanel(model, item);
                // The panel is taken out of the tooltip manager, so it doesn't show its own
                // tooltip over its children.
                ToolTipManager.sharedInstance().unregisterComponent(panel);
                row.addComponent(new LayoutComponent(panel, spansToEnd, false, isPreviousLabel ? 1 : 0, 1));
            }
        }

        // This is null when a parameter's widget type had no match, and the row is still added.
        if (target != null) {
            target.addLayoutComponents(row, isVertical, isRow, isPreviousLabel, EMPTY, rowConstraints, GAP_LEFT);
        }

        // Every call adds exactly one row, even when nothing was placed in it.
        container.addRow(row);
    }
}
