/*
 * Builds the Swing widgets for a customizer GUI tree and places each one in a layout column.
 * addItemToLayout is the entry point and chooses by the element's runtime type. Parameters, text
 * and tables go to helper methods that return a ParamWidgetHost, which then adds itself to a new
 * LayoutRow. Images, bit tables, pages, graphs, GT widgets, custom widgets and elements with
 * children are wrapped directly in a LayoutComponent cell. Custom widgets are looked up by their
 * class-name string, and an unknown name raises a CustomizerException. Each call appends one row
 * to the column, even when no widget is made.
 */
package ui.data.coregen.editor;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.ToolTipManager;

import ui.customizerjni.GuiBitTable;
import ui.customizerjni.GuiElement;
import ui.customizerjni.GuiItemType;
import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCGuiData;
import ui.customizerjni.HACGCGuiGTWidget;
import ui.customizerjni.HACGCGuiGraph;
import ui.customizerjni.HACGCGuiGroup;
import ui.customizerjni.HACGCGuiImage;
import ui.customizerjni.HACGCGuiPage;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCGuiTable;
import ui.customizerjni.HACGCGuiText;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.WidgetType;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.data.coregen.businterface.GtChannelsPanel;
import ui.data.coregen.businterface.ComponentNamePanel;
import ui.data.coregen.businterface.OptionalPortsPanel;
import ui.data.coregen.axi.table.InterfacesPanel;
import ui.data.coregen.a.a.axisports.AxisPortsPanel;
import ui.data.coregen.params.buttons.ActionPanel;
import ui.data.coregen.params.table.ParamEditor;
import ui.data.coregen.params.table.ParameterTablePanel;
import ui.data.coregen.a.a.button.HiddenButtonWidget;
import ui.data.coregen.a.a.button.StatusButtonWidget;
import ui.data.coregen.clockfreq.FreqParamPanel;
import ui.data.coregen.a.a.clockwizard.ClockConfigPanel;
import ui.data.coregen.presets.CommaPresetPanel;
import ui.data.coregen.configpages.ConfigPageFactory;
import ui.data.coregen.schematic.AdjustablePanel;
import ui.data.coregen.gensettings.ParamTreePanel;
import ui.data.coregen.dualclock.DualClockPanel2;
import ui.data.coregen.dualclock.DualClockWidget;
import ui.data.coregen.fracnumerator.FractionalNumeratorPanel;
import ui.data.coregen.fracnumerator.MultipleCoresPanel;
import ui.data.coregen.microblaze.general.MicroBlazeGeneralPanel;
import ui.data.coregen.netlist.ZoomPanel;
import ui.data.coregen.axinoc.connect.AxiNocPanel;
import ui.data.coregen.axinoc.connect.NocConnectionsPanel;
import ui.data.coregen.axinoc.connect.NocConnectivityWidget;
import ui.data.coregen.settings.panel.CollapsibleParamPanel;
import ui.data.coregen.constraints.SmartConnectWidget;
import ui.data.coregen.combo.ComboParamWidget;
import ui.data.coregen.bdsources.BdSourcesWidget;
import ui.data.coregen.pinconfig.PinWidgetFactory;
import ui.frmwork.resource.HResource;
import ui.utils.swing.label.HLabel;

public final class WidgetFactory {
    private static WidgetFactory instance = null;
    /**
     * Every ParamWidgetHost gets EMPTY as size constraints, row constraints starting with WRAP,
     * and GAP_LEFT as cell constraints.
     */
    private static final String WRAP = "wrap";
    private static final String GAP_LEFT = "gapleft 15";
    private static final String EMPTY = "";

    private WidgetFactory() {
    }

    public static WidgetFactory getInstance() {
        if (instance == null) {
            instance = new WidgetFactory();
        }
        return instance;
    }

    protected ParamWidgetHost createParamWidget(HACGCJModel model, HACGCGuiParam param, WidgetType widget) {
        // Reference width for numeric fields: the preferred pixel width of a label showing the
        // sample text, measured with no resource so that it follows the current font.
        int maxNumberLength = (int) new HLabel("0OOOOOOOOOOOOOOO", (HResource) null).getPreferredSize().getWidth();
        // Stays null for any widget type not listed below; addItemToLayout then adds an empty row.
        ParamWidgetHost result = null;

        if (widget.equals(WidgetType.HACGC_GUI_TEXT_EDIT) || widget.equals(WidgetType.HACGC_GUI_SPIN_BOX)) {
            ParamTextField paramTextField = new ParamTextField(model, param, (HResource) null);
            int prefferedFieldWidth = maxNumberLength;
            // 64-bit bit strings get 8 pixels on top of the reference width.
            if (param.getXMLParam().isBitStringType() && param.getXMLParam().getBitStringLength() == 64) {
                prefferedFieldWidth += 8;
            }
            paramTextField.setPreferredSize(
                    new Dimension(prefferedFieldWidth, (int) paramTextField.getPreferredSize().getHeight()));
            result = paramTextField;
        } else if (widget.equals(WidgetType.HACGC_GUI_CLOCK_FIELD)) {
            MhzParamField clockField = new MhzParamField(model, param, (HResource) null);
            clockField.setPreferredSize(
                    new Dimension(maxNumberLength, (int) clockField.getPreferredSize().getHeight()));
            result = clockField;
        } else if (widget.equals(WidgetType.HACGC_GUI_EXTENDED_TEXT_FIELD)) {
            result = new ValidatedParamField(model, param, (HResource) null);
        } else if (widget.equals(WidgetType.HACGC_GUI_COMBO_BOX)) {
            result = new ParamComboBox(model, param, (HResource) null);
        } else if (widget.equals(WidgetType.HACGC_GUI_EDIT_COMBO_BOX)) {
            result = new ParamComboBox2(model, param, (HResource) null);
        } else if (widget.equals(WidgetType.HACGC_GUI_RADIO_GROUP)) {
            // A propagated radio-group parameter is shown as a plain combo box; only a
            // non-propagated one gets a ParamPanel.
            if (param.getXMLParam().isPropagated()) {
                result = new ParamComboBox(model, param, (HResource) null);
            } else {
                result = new ParamPanel(model, param);
            }
        } else if (widget.equals(WidgetType.HACGC_GUI_FILE_OPEN_DIALOG)) {
            CoeFileWidget2 coeFileWidget = new CoeFileWidget2(model, param);
            // File, directory and file-browser fields are sized from a long sample label, so they
            // are far wider than numeric fields; the limited-width file browser uses a shorter
            // sample.
            int prefferedFieldWidth = (int) new HLabel("WIDTHWIDTHWIDTHWIDTHWIDTHWIDTHWIDTHWIDTHWIDTHWIDTHWIDTHW",
                    (HResource) null).getPreferredSize().getWidth();
            coeFileWidget.setPreferredSize(new Dimension(prefferedFieldWidth,
                    (int) coeFileWidget.getPreferredSize().getHeight()));
            result = coeFileWidget;
        } else if (widget.equals(WidgetType.HACGC_GUI_DIR_BROWSER)) {
            PathParamField pathParamField = new PathParamField(model, param);
            int prefferedFieldWidth = (int) new HLabel(
                    "WIDTHWIDTHWIDTHWIDTHWIDTHWIDTHWIDTHWIDTHWIDTHWIDTHWIDTHW", (HResource) null).getPreferredSize().getWidth();
            pathParamField.setPreferredSize(new Dimension(prefferedFieldWidth,
                    (int) pathParamField.getPreferredSize().getHeight()));
            result = pathParamField;
        } else if (widget.equals(WidgetType.HACGC_GUI_CHECK_BOX)) {
            result = new CheckBoxEditor(model, param, (HResource) null);
        } else if (widget.equals(WidgetType.HACGC_GUI_HEX_EDIT)) {
            BitStringEditor2 bitStringEditor = new BitStringEditor2(model, param, (HResource) null);
            // Hex editors are 1.25 times the numeric reference width, rounded down by the int
            // cast.
            bitStringEditor.setPreferredSize(new Dimension((int) (maxNumberLength * 1.25),
                    (int) bitStringEditor.getPreferredSize().getHeight()));
            result = bitStringEditor;
        } else if (widget.equals(WidgetType.HACGC_GUI_LIST_BOX)) {
            result = new OptionsListField(model, param, (HResource) null);
        } else if (widget.equals(WidgetType.HACGC_GUI_PRESET_COMBO_BOX)) {
            result = new PresetComboBox(model, param, (HResource) null);
        } else if (widget.equals(WidgetType.HACGC_GUI_SUBPRESET_COMBO_BOX)) {
            result = new ComboParamWidget(model, param, (HResource) null);
        } else if (widget.equals(WidgetType.HACGC_GUI_FILE_BROWSER)) {
            FileBrowseField fileBrowseField = new FileBrowseField(model, param);
            int prefferedFieldWidth = (int) new HLabel("WIDTHWIDTHWIDTHWIDTHWIDTHWIDTHWIDTHWIDTHWIDTHWIDTHWIDTHW",
                    (HResource) null).getPreferredSize().getWidth();
            fileBrowseField.setPreferredSize(new Dimension(prefferedFieldWidth,
                    (int) fileBrowseField.getPreferredSize().getHeight()));
            result = fileBrowseField;
        } else if (widget.equals(WidgetType.HACGC_GUI_LIM_WIDTH_FILE_BROWSER)) {
            FileSelectField fileSelectField = new FileSelectField(model, param);
            int prefferedFieldWidth = (int) new HLabel("WIDTHWIDTHWIDTHWIDTHWIDTHWIDTHW", (HResource) null).getPreferredSize().getWidth();
            fileSelectField.setPreferredSize(new Dimension(prefferedFieldWidth, (int) fileSelectField.getPreferredSize().getHeight()));
            result = fileSelectField;
        }
        return result;
    }

    protected CustomWidgetPanel createCustomWidget(HACGCJModel model, String widget, HACGCGuiCustomWidget customWidget) {
        CustomWidgetPanel result = null;
        // The class string is matched exactly and case-sensitively, and the first equal name wins.
        // No match returns null, which addItemToLayout turns into a CustomizerException.
        if (widget.equals("ZynqPanel")) {
            result = PinWidgetFactory.create(model, customWidget);
        } else if (widget.equals("EverestPage")) {
            // The page factory receives the widget's own name, not the class string.
            result = ConfigPageFactory.createPage(customWidget.getName(), model, customWidget);
        } else if (widget.equals("NonParameterWidgets")) {
            result = new CollapsibleParamPanel(model, customWidget);
        } else if (widget.equals("BusParameterWidget")) {
            result = new ParamEditor(model, customWidget);
        } else if (widget.equals("BusParameterTableWidget")) {
            result = new ParameterTablePanel(model, customWidget);
        } else if (widget.equals("Microblaze_Wizard_General_Settings")) {
            result = new MicroBlazeGeneralPanel(model, customWidget);
        } else if (widget.equals("OptionalPorts")) {
            result = new OptionalPortsPanel(model, customWidget);
        } else if (widget.equals("GTWizardUltrascaleConfigChannels.Left")) {
            // The same panel class serves the ".Left" variant with true and the plain name with
            // false; the ADC and DAC names likewise share AdjustablePanel with true and false.
            result = new GtChannelsPanel(model, customWidget, true);
        } else if (widget.equals("ADC Data Converter")) {
            result = new AdjustablePanel(model, customWidget, true);
        } else if (widget.equals("DAC Data Converter")) {
            result = new AdjustablePanel(model, customWidget, false);
        } else if (widget.equals("GTWizardUltrascaleConfigChannels")) {
            result = new GtChannelsPanel(model, customWidget, false);
        } else if (widget.equals("MRMAC Widget")) {
            result = new ZoomPanel(model, customWidget);
        } else if (widget.equals("BoardClearParamWidget")) {
            result = new ActionPanel(model, customWidget);
        } else if (widget.equals("IPIComponentName")) {
            // ComponentNamePanel here is the businterface class named by the import, not the
            // same-named class in this package.
            result = new ComponentNamePanel(model, customWidget);
        } else if (widget.equals("ButtonWidgetTclProcedure")) {
            result = new StatusButtonWidget(model, customWidget);
        } else if (widget.equals("ButtonSaveWidgetTclProcedure")) {
            result = new HiddenButtonWidget(model, customWidget);
        } else if (widget.equals("ClockParam")) {
            result = new FreqParamPanel(model, customWidget);
        } else if (widget.equals("RxCommaPreset")) {
            result = new CommaPresetPanel(model, customWidget);
        } else if (widget.equals("CalculateFractionalNumerator")) {
            result = new FractionalNumeratorPanel(model, customWidget);
        } else if (widget.equals("GTChannelTableWidget")) {
            result = new ParamTreePanel(model, customWidget);
        } else if (widget.equals("NOCIPWidget")) {
            result = new NocConnectivityWidget(model, customWidget);
        } else if (widget.equals("SmartConnect")) {
            result = new SmartConnectWidget(model, customWidget);
        } else if (widget.equals("Clocking_Wizard_Widget")) {
            result = new ClockConfigPanel(model, customWidget);
        } else if (widget.equals("GtWizardConfigureMultipleCores")) {
            result = new MultipleCoresPanel(model, customWidget);
        } else if (widget.equals("GTM_Phy_Resources")) {
            result = new DualClockPanel2(model, customWidget);
        } else if (widget.equals("GTM_Phy_Resources_View")) {
            result = new DualClockWidget(model, customWidget);
        } else if (widget.equals("NOCWidget")) {
            result = new NocConnectionsPanel(model, customWidget);
        } else if (widget.equals("NOCAxiWidget")) {
            result = new AxiNocPanel(model, customWidget);
        } else if (widget.equals("AIEWidget")) {
            result = new InterfacesPanel(model, customWidget);
        } else if (widget.equals("AIEngineWidget")) {
            result = new AxisPortsPanel(model, customWidget);
        }else if (widget.equals("TeamBDSourcesWidget")){
            result = new BdSourcesWidget(model, customWidget);
        } 
        

        return result;
    }

    protected ParamWidgetHost createTextWidget(HACGCJModel model, HACGCGuiText textElement) {
        ParamWidgetHost text;
        // The checks run in order, so an element flagged both selectable and hypertext gets an
        // HtmlTextPanel, and one with none of the flags gets a StyledTextPanel.
        if (textElement.isSelectableText()) {
            text = new HtmlTextPanel(model, textElement);
        } else if (textElement.isHyperText()) {
            text = new IconPanel(model, textElement, (HResource) null);
        } else if (textElement.isLargeText()) {
            text = new ImagePanel(model, textElement, (HResource) null);
        } else {
            text = new StyledTextPanel(model, textElement, (HResource) null);
        }
        return text;
    }

    public void addItemToLayout(HACGCJModel model, GuiElement item, LayoutColumn column,
                                boolean fillWholeRest, boolean reachedEndOfRow, boolean parentContinuesVertically, int itemNumber) {
        ParamWidgetHost target = null;
        // ",span" is appended when the item fills the rest, or at the end of a row only for item
        // numbers below 2. At the row end, itemNumber 1 gives "wrap,span" and itemNumber 3 gives
        // just "wrap".
        String rowConstraints = WRAP;
        if (fillWholeRest) {
            rowConstraints += ",span";
        } else if (reachedEndOfRow && itemNumber < 2) {
            rowConstraints += ",span";
        }

        // The row itself is marked as spanning whenever the item fills the rest or ends the row,
        // whatever its itemNumber.
        boolean spansToEnd = fillWholeRest || reachedEndOfRow;
        LayoutRow row = new LayoutRow(spansToEnd);

        // The instanceof chain is ordered: specific element kinds are tested before the generic
        // check for child elements, so a page, graph or custom widget that has children is not
        // made into a nested group panel.
        if (item instanceof HACGCGuiParam) {
            WidgetType widgetType = ((HACGCGuiParam)item).getWidget();
            target = createParamWidget(model, ((HACGCGuiParam)item), widgetType);
        } else if (item instanceof HACGCGuiText) {
            target = createTextWidget(model, ((HACGCGuiText)item));
        } else if (item instanceof HACGCGuiImage) {
            GuiImagePanel panel = new GuiImagePanel(model, (HACGCGuiImage)item);
            boolean spansToEndH = reachedEndOfRow || fillWholeRest;
            // Directly wrapped panels pass 1 rather than 0 as the fourth LayoutComponent argument
            // when the parent continues vertically; each wrapped kind below repeats this pattern.
            row.addCell(new LayoutComponent(panel, spansToEndH, false, parentContinuesVertically ? 1 : 0, 1));
        } else if (item instanceof GuiBitTable) {
            ParamTablePanel panel = new ParamTablePanel(model, (GuiBitTable)item);
            boolean spansToEndH = reachedEndOfRow || fillWholeRest;
            row.addCell(new LayoutComponent(panel, spansToEndH, false, parentContinuesVertically ? 1 : 0, 1));
        } else if (item instanceof HACGCGuiTable) {
            target = createTableWidget(model, ((HACGCGuiTable)item));
           
        } else if (item instanceof HACGCGuiPage) {
            JPanel panel = new BasePanel(model, item);
            // The page panel is removed from the shared ToolTipManager, so the page container
            // shows no tooltip; only the page cell passes the extra true argument.
            ToolTipManager.sharedInstance().unregisterComponent(panel);
            
            boolean spansToEndH = reachedEndOfRow || fillWholeRest;
            row.addCell(new LayoutComponent(panel, spansToEndH, false, parentContinuesVertically ? 1 : 0, 1, true));
        } else if (item instanceof HACGCGuiData) {
            // data elements get no widget
        } else if (item instanceof HACGCGuiGraph) {
            GraphChartPanel panel = new GraphChartPanel(model, item);
            boolean spansToEndH = reachedEndOfRow || fillWholeRest;
            row.addCell(new LayoutComponent(panel, spansToEndH, false, parentContinuesVertically ? 1 : 0, 1));
        } else if (item instanceof HACGCGuiGTWidget) {
            ColorAdjustPanel panel = new ColorAdjustPanel(model, (HACGCGuiGTWidget)item);
            boolean spansToEndH = reachedEndOfRow || fillWholeRest;
            row.addCell(new LayoutComponent(panel, spansToEndH, false, parentContinuesVertically ? 1 : 0, 1));
        } else if (item instanceof HACGCGuiCustomWidget) {
            CustomWidgetPanel panel;
            HACGCGuiCustomWidget customWidget = (HACGCGuiCustomWidget)item;
            panel = createCustomWidget(model, customWidget.getCustomWidgetClass(), customWidget);
            // A null panel means the class string matched no name in createCustomWidget.
            if (panel == null) {
                throw new CustomizerException("Custom Widget Class " + customWidget.getCustomWidgetClass() + " does not exist.\n" +
                    "Please specify a valid Custom Widget Class.");
            }

            boolean spansToEndH = reachedEndOfRow || fillWholeRest;
            row.addCell(new LayoutComponent(panel, spansToEndH, false, parentContinuesVertically ? 1 : 0, 1));
        } else if (item.getGuiElements().size() > 0) {
            JPanel newPanel = null;

            if (item.getType().equals(GuiItemType.HACGC_GUI_CONTROLLED_PANE)) {
                newPanel = new LayeredParamCell(model, item);
            } else {
                HACGCGuiGroup group = item instanceof HACGCGuiGroup ? (HACGCGuiGroup)item : null;
                if (group != null && group.isCollapsible()) {
                    newPanel = new ParamGroupPanel(model, item, group.startCollapsed());
                } else {
                    newPanel = new BasePanel(model, item);
                }
            }

            boolean spansToEndH = reachedEndOfRow || fillWholeRest;
            row.addCell(new LayoutComponent(newPanel, spansToEndH, false, parentContinuesVertically ? 1 : 0, 1));
        }

        // Only factory-made hosts add themselves to the row; for directly wrapped kinds target
        // stays null because the cell is already in the row.
        if (target != null) {
            target.addTo(row, fillWholeRest, reachedEndOfRow, parentContinuesVertically,
                    EMPTY, rowConstraints, GAP_LEFT);
        }

        // The row is appended even when it is empty, as for a data element, an unlisted parameter
        // widget type or an unmatched element without children.
        column.addCell(row);
    }

    private ParamWidgetHost createTableWidget(HACGCJModel model, HACGCGuiTable item){
        // Tables get a ParamTable, which serves as their ParamWidgetHost.
        ParamTable paramTable = new ParamTable(model , item);
        return paramTable;
    }

}
