/*
 * Builds and drives the dialog that creates one cell or an array of cells under a chosen hierarchy
 * instance. createActionContent lays out the hierarchy, name, array range, cell type list, LUT
 * equation, location and hierarchical-cell controls. It seeds the hierarchy and location from the
 * view's current selection and wires listener classes that read the package-visible fields back.
 * Those listeners call isLutEnabled and updateOkButtonState to keep enabled states current as the
 * user edits. onOK expands and validates the names, checks the hierarchy and duplicates, and
 * derives the LUT init string and placement. It then hands everything to a CellCreationTask run
 * through a TaskDialog.
 */
package ui.dlg.netprobes;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.List;
import java.util.function.UnaryOperator;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.cmd.TclCommands;
import ui.data.Floorplan;
import ui.data.ahier.AHInstance;
import ui.data.ahier.Cellview;
import ui.data.ahier.Element2;
import ui.data.device.bel.Bel2;
import ui.data.device.site.Site;
import ui.data.place.PlaceApi;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.jide.tip.TipHelper;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton3;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.list.HList;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.device.DeviceViewBase;
import ui.views.scratchpad.HierarchyChooser;

public class CreateCellDialog extends AbstractInfoDialog {
    private static final String CREATE_CELL_TITLE = "Create Cell";

    /**
     * Source of the floorplan, selection, device model and top-level frame; the listener classes
     * and CellCreationTask reach it through this field.
     */
    ViewContext designView;

    private HierarchyChooser hierarchyChooser;
    ResourceTextField cellNameField;;

    ResourceCheckBox arrayCheckBox;;
    JLabel fromLabel;;
    HSpinner fromSpinner;

    JLabel toLabel;;
    HSpinner toSpinner;

    ResourceCheckBox hierarchicalCheckBox;
    ResourceTextField cellRefNameField;
    HList cellTypeList;
    private ResourceTextField locationField;

    ResourceTextField lutField;
    ResourceButton3 lutButton;
    private ResourceCheckBox fixedCheckBox;
    /**
     * Placement target taken from the selection: a bel if one qualifies, otherwise possibly a
     * site; both null means no location.
     */
    private Bel2 deviceRef;
    private Site site;

    public CreateCellDialog(Component owner, ViewContext view) {
        super(owner, CREATE_CELL_TITLE);
        this.designView = view;
        init();
    }

    /**
     * Every failed check returns early after showing a tip, so nothing is created and super.onOK()
     * is only reached once all checks pass.
     */
    @Override
    public void onOK() {
        Floorplan fp = designView.getFloorplan();
        boolean isArray = this.arrayCheckBox.isSelected();
        // -1 marks the range as unused when the array box is clear; the spinner values are then
        // ignored.
        int arrayFrom = isArray ? this.fromSpinner.getIntValue() : -1;
        int arrayTo = isArray ? this.toSpinner.getIntValue() : -1;

        // This list is rewritten in place by replaceAll further down, so it has to be mutable.
        List cellNames = TclCommands.expandBusNames(cellNameField.getText(), isArray, arrayFrom, arrayTo);

        if (!validateCellNames(cellNames)) {
            return;
        }

        AHInstance inst = hierarchyChooser.getSelectedInstance();
        // A null instance can pass this check; name lookups and placement then use a null parent
        // cell.
        if (!this.hierarchyChooser.isInstanceFound()) {
            String detailTip = "Hierarchy instance was not found.";
            HResource longtip = ResourceStrings.CreateCellsDialog_HIERARCHY_INSTANCE_WAS_NOT_FOUND;
            TipHelper.showTip(this.hierarchyChooser, detailTip, longtip);
            return;
        }
        Cellview parentCell = inst != null ? inst.getCellview() : null;

        // Names are checked against parentCell before any hierarchy prefix is added, and the first
        // clash stops the whole request.
        for (String newCellName : (List<String>)(Object)cellNames) {
            if (fp.findInstance(newCellName, parentCell) != null) {
                String msg = "Cell name already exists. Please enter another cell name";
                String detailTip = "'" + newCellName + "' already exists. Please enter another cell name.";
                HResource resID = ResourceStrings.CreateCellsDialog_CELL_NAME_ALREADY_EXISTS_PLEASE_ENTER;
                TipHelper.showTip(cellNameField, detailTip, resID);
                return;
            }
        }

        Object selectedType = this.cellTypeList.getSelectedValue();
        String cellType = selectedType != null ? selectedType.toString() : null;

        String initString = null;
        String lutEquation = this.lutField.getText();
        // An init string is only derived for non-hierarchical cells with both a type and an
        // equation; otherwise it stays null and is passed on as null.
        boolean genInitString = !this.hierarchicalCheckBox.isSelected() && Strings.isValid(cellType) && Strings.isValid(lutEquation);
        if (genInitString) {
            initString = PlaceApi.computeInitString(lutEquation, cellType);
        }
        // PlaceApi reports a bad equation as text starting with error in any letter case, and that
        // text itself becomes the tip shown on the LUT field.
        if (initString != null && initString.toLowerCase().startsWith("error")) {
            String detailTip = "Invalid LUT Equation";
            HResource resID = ResourceStrings.CreateCellsDialog_INVALID_LUT_EQUATION;
            TipHelper.showTip(this.lutField, initString, resID);
            return;
        }

        if (inst != null) {
            String hierarchyName = fp.getNetlistFullName((Element2)inst);
            if (Strings.isValid(hierarchyName)) {
                // Prefixes each name with the instance's full netlist name: hierarchy top/u1 with
                // separator / turns c0 into top/u1/c0. An empty hierarchy name leaves the names
                // bare.
                cellNames.replaceAll((UnaryOperator<String>) tclObjectName -> hierarchyName + fp.getHierarchySeparator() + tclObjectName);
            }
        }

        // The reference name is only sent when creating a hierarchical cell; otherwise it is null.
        String finalCellRefName = hierarchicalCheckBox.isSelected() ? cellRefNameField.getText() : null;
        // A selected bel wins; a site contributes its default bel for the floorplan's device
        // model; with neither, the bel is null.
        Bel2 theBel = this.deviceRef != null ? this.deviceRef : this.site != null ? site.getDefaultBel(fp.getDeviceModel()) : null;
        boolean fixed = this.fixedCheckBox.isActivelySelected();

        super.onOK();

        // The task gets this dialog so it can reach designView after the dialog's own OK handling
        // has run.
        CellCreationTask task = new CellCreationTask(this, fp, cellNames, cellType, finalCellRefName, initString, theBel, fixed);
        TaskDialog taskDlg = new TaskDialog(designView.getTopLevelFrame(), task);
        taskDlg.startLongTask();

        // Stored after the task is started, and only on a successful OK.
        hierarchyChooser.saveSelection();
    }

    @Override
    protected String getInfoText() {
        return "Create a cell or an array of cells at a specified level of hierarchy.";
    }

    @Override
    protected HResource getInfoResource() {
        return ResourceStrings.CreateCellsDialog_CREATE_CELL_OR_ARRAY_OF_CELLS;
    }

    /**
     * Rows are added top to bottom. cnt is the grid row inside basicPanel; it is advanced after
     * the hierarchy row and the name row, then again after the array row.
     */
    @Override
    protected Component createActionContent() {
        JPanel actionPanel = new JPanel();
        actionPanel.setLayout(new BoxLayout(actionPanel, BoxLayout.Y_AXIS));

        GridPanel basicPanel = new GridPanel();
        int cnt = 0;

        String hierarchyLabel = "Hierarchy";
        basicPanel.createLabel(0, cnt, hierarchyLabel + ":", ResourceStrings.CreateCellsDialog_HIERARCHY);
        hierarchyChooser = HierarchyChooser.create(designView);
        basicPanel.addComponent(1, cnt++, hierarchyChooser, true);

        String cellNameTip = "Please choose the hierarchy above. Hierarchical separators are not allowed.";
        cellNameField = basicPanel.createTextField(0, cnt++, "Cell name:", "", ResourceStrings.CreateCellsDialog_CHOOSE_HIERARCHY_ABOVE_HIERARCHICAL, true, true);
        ((JLabel) cellNameField.getLabelForComponent()).setDisplayedMnemonic('n');

        Dimension minCellNamePref = cellNameField.getLabelForComponent().getPreferredSize();

        Insets i = basicPanel.getInsets();
        // Pulls the grid's left edge in by three scaled pixels and keeps the other insets.
        basicPanel.setBorder(BorderFactory.createEmptyBorder(i.top, i.left - SwingUtils.scaleSize(3.0F), i.bottom, i.right));

        requestFocusOn(cellNameField);

        Floorplan fp = designView.getFloorplan();
        // Seeds the hierarchy chooser with the first selected instance that is not primitive;
        // Iterables.find returns null when there is none, and the chooser is then left as it is.
        Iterable selElements = Floorplan.filterByType(fp, this.designView.getSelection().getSelectedObjects(), AHInstance.class);
        AHInstance firstElem = (AHInstance) Iterables.find(selElements, new NonPrimitiveFilter(this), null);
        if (firstElem != null) {
            this.hierarchyChooser.setSelectedInstance(firstElem);
        }
        if (hierarchyChooser.getSelectedInstance() != null) {
            requestFocusOn(cellNameField);
        }

        // One listener recomputes the OK state for edits in the hierarchy chooser, the cell name
        // and, further down, the cell reference name.
        OkStateDocumentListener okStateMgr = new OkStateDocumentListener(this);
        this.hierarchyChooser.addDocumentListener(okStateMgr);
        this.cellNameField.getDocument().addDocumentListener(okStateMgr);

        actionPanel.add(basicPanel);

        // The array checkbox and the range controls share one row, so cnt is only advanced once
        // they are all placed.
        arrayCheckBox = basicPanel.createCheckBox(0, cnt, "Create array: ", false, ResourceStrings.CreateCellsDialog_CREATE_ARRAY, true, false);

        fromLabel = basicPanel.createLabel(1, cnt, "From ", ResourceStrings.CreateCellsDialog_FROM);
        fromLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        // Both spinners accept -9999 to 9999 and start disabled, From at 0 and To at 31, until
        // ArrayToggleListener enables them.
        fromSpinner = basicPanel.createSpinner(2, cnt, null, null, ResourceStrings.CreateCellsDialog_FROM, -9999, 9999, 0, false, false);
        fromLabel.setLabelFor(fromSpinner);
        fromSpinner.setEnabled(false);
        fromLabel.setEnabled(false);

        toLabel = basicPanel.createLabel(3, cnt, "To ", ResourceStrings.CreateCellsDialog_TO);
        toLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        toSpinner = basicPanel.createSpinner(4, cnt, null, null, ResourceStrings.CreateCellsDialog_TO, -9999, 9999, 31, false, false);
        toLabel.setLabelFor(toSpinner);
        toSpinner.setEnabled(false);
        toLabel.setEnabled(false);

        basicPanel.addGap(5, cnt);

        ++cnt;
        this.arrayCheckBox.addActionListener(new ArrayToggleListener(this));

        String moreLabel = "More";
        lutButton = new LutEditButton(this, ResourceStrings.CreateCellsDialog_MORE);
        lutButton.addActionListener(new LutEditListener(this));

        List selList = this.designView.getSelection().getSelectionList();
        List<Bel2> selBels = Floorplan.filterByType(fp, selList, Bel2.class);
        // Looks for a selected bel on which the view's commands allow a new cell.
        for (Bel2 bel : selBels) {
            if (designView.getFedCmds().canAddCellForBel(bel)) {
                assert deviceRef == null;
                deviceRef = bel;
            }
        }
        // Sites are only considered when no bel qualified and routing is not enabled in the device
        // view; a missing device view counts as routing off.
        if (deviceRef == null) {
            DeviceViewBase devV = (DeviceViewBase) this.designView.getFloorplanWorkspace().findView(ViewType.DEVICE);
            boolean routing = devV != null && devV.isRoutingEnabled();
            if (!routing) {
                List<Site> selSites = Floorplan.filterByType(fp, selList, Site.class);
                for (Site s : selSites) {
                    if (designView.getFedCmds().canAddCellForSite(s)) {
                        assert site == null;
                        this.site = s;
                    }
                }
            }
        }

        // Offered types come from the bel, else from the site, else from every cell type in the
        // floorplan's library.
        List cellTypes = null;
        if (deviceRef != null) {
            cellTypes = deviceRef.getSitemapNames(designView.getDeviceModel());
        } else if (site != null) {
            cellTypes = site.getSitemapNames(designView.getDeviceModel());
        } else {
            cellTypes = Lists.newArrayList(fp.getLibrary().getCellTypeNames());
        }

        JPanel cellTypePanel = new JPanel(new BorderLayout());

        String cellTypeListLabel = "Cell Type List";
        cellTypeList = new HList(cellTypes.toArray(), ResourceStrings.CreateCellsDialog_CELL_TYPE_LIST);

        cellTypeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Built after cellTypeList exists, because the panel's constructor rewires the list's
        // model and may preselect its first entry.
        CellTypeSearchPanel searchPanel = new CellTypeSearchPanel(this, cellTypeList.getResource());
        searchPanel.setSearchPanelShowing(true);

        searchPanel.setPreferredSize(new Dimension(200, 150));
        cellTypePanel.add(searchPanel);
        cellTypePanel.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(3, 1, 3, 0), SwingUtils.createTitledBorderNoIndent("Cell type")));

        actionPanel.add(cellTypePanel);

        JLabel lutLabel = new HLabel("LUT Equation:", null, SwingConstants.LEADING, ResourceStrings.CreateCellsDialog_LUT_EQUATION);

        JPanel lutEqPanel = new JPanel(new BorderLayout());
        lutField = new ResourceTextField(ResourceStrings.CreateCellsDialog_LUT_EQUATION);
        lutEqPanel.add(lutField, BorderLayout.CENTER);
        lutEqPanel.add(lutButton, BorderLayout.EAST);

        JPanel lutEqNorthPanel = new JPanel();
        lutEqNorthPanel.setBorder(SwingUtils.createEmptyBorder(3, 3, 3, 3));
        lutEqNorthPanel.setLayout(new BoxLayout(lutEqNorthPanel, BoxLayout.X_AXIS));
        lutEqNorthPanel.add(lutLabel);
        lutEqNorthPanel.add(lutEqPanel);
        // The LUT controls start enabled only when the preselected type contains LUT.
        lutField.setEnabled(isLutEnabled());
        this.lutButton.setEnabled(isLutEnabled());

        int extra = 3;
        // minCellNamePref starts as the cell name label's size. It grows to fit the LUT label plus
        // 3 pixels and later the location label plus 3, so each label is fixed to a shared width.
        int lutLabelWidth = lutLabel.getPreferredSize().width + extra;
        if (lutLabelWidth > minCellNamePref.width) {
            minCellNamePref.setSize(lutLabelWidth, minCellNamePref.height);
        }
        lutLabel.setMinimumSize(minCellNamePref);
        lutLabel.setPreferredSize(minCellNamePref);
        lutLabel.setMaximumSize(minCellNamePref);
        // Height is capped at the preferred height so the vertical BoxLayout does not stretch this
        // row; width may grow freely.
        lutEqNorthPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, lutEqNorthPanel.getPreferredSize().height));
        lutEqNorthPanel.setBorder(SwingUtils.createEmptyBorder(3, 3, 3, 3));

        actionPanel.add(lutEqNorthPanel);

        JLabel locationLabel = new HLabel("Location:", null, SwingConstants.LEADING, ResourceStrings.CreateCellsDialog_LOCATION);

        this.locationField = new ResourceTextField(6, ResourceStrings.CreateCellsDialog_LOCATION);
        this.locationField.setEditable(false);
        // Shows the site's description, or site/bel for a bel; the field is read-only and stays
        // empty with no placement.
        if (site != null) {
            this.locationField.setText(site.getDescription2(false));
        } else if (deviceRef != null) {
            this.locationField.setText(deviceRef.getSite().getName() + '/' + deviceRef.getName());
        }
        JPanel locationPanel = new JPanel(new BorderLayout());
        locationPanel.add(this.locationField, BorderLayout.CENTER);
        this.fixedCheckBox = new ResourceCheckBox("Fixed", true, ResourceStrings.CreateCellsDialog_FIXED);
        // Fixed can only be toggled when a location is shown.
        this.fixedCheckBox.setEnabled(Strings.isValid(this.locationField.getText()));
        locationPanel.add(this.fixedCheckBox, BorderLayout.EAST);

        int nonEmptyLocationWDef = 175;
        // Width is the text width plus 60, with a floor of 175: an 80-pixel location gives 140,
        // raised to 175; an empty field gives -1, also raised to 175.
        int preferredLocationW = Strings.isValid(this.locationField.getText()) ? SwingUtilities.computeStringWidth(this.locationField.getFontMetrics(this.locationField.getFont()), this.locationField.getText()) + 60 : -1;

        preferredLocationW = Math.max(nonEmptyLocationWDef, preferredLocationW);

        int locationLabelWidth = locationLabel.getPreferredSize().width + extra;
        if (locationLabelWidth > minCellNamePref.width) {
            minCellNamePref.setSize(locationLabelWidth, minCellNamePref.height);
        }
        locationLabel.setMinimumSize(minCellNamePref);
        locationLabel.setPreferredSize(minCellNamePref);
        locationLabel.setMaximumSize(minCellNamePref);
        locationPanel.setPreferredSize(new Dimension(preferredLocationW, locationPanel.getPreferredSize().height));
        locationPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, locationPanel.getPreferredSize().height));

        JPanel locationRow = new JPanel();
        locationRow.setLayout(new BoxLayout(locationRow, BoxLayout.X_AXIS));
        locationRow.add(locationLabel);
        locationRow.add(locationPanel);
        locationRow.setBorder(SwingUtils.createEmptyBorder(3, 3, 3, 3));

        actionPanel.add(locationRow);

        // Added once the list exists and its model is rewired; selecting another type refreshes
        // the LUT controls and the OK state.
        cellTypeList.getSelectionModel().addListSelectionListener(new CellTypeSelectionListener(this));

        GridPanel hierarchPanel = new GridPanel();
        hierarchPanel.setBorder(SwingUtils.createEmptyBorder(0, -2, 0, 0));

        String hierarchicalLabel = "Create hierarchical cell";
        // Starts selected; deselecting it below fires the item listener to set the initial enabled states
        this.hierarchicalCheckBox = hierarchPanel.createCheckBox(0, 0, hierarchicalLabel, true, ResourceStrings.CreateCellsDialog_CREATE_HIERARCHICAL_CELL, true, true);

        this.cellRefNameField = hierarchPanel.createTextField(0, 1, "Cell reference name:", null, ResourceStrings.CreateCellsDialog_CELL_REFERENCE_NAME, true, true);
        cellRefNameField.getDocument().addDocumentListener(okStateMgr);
        actionPanel.add(hierarchPanel);
        // The listener gets the three panels so it can grey them out, together with their inner
        // controls, when the hierarchical box is checked.
        this.hierarchicalCheckBox.addItemListener(new HierarchicalToggleListener(this, cellTypePanel, lutEqNorthPanel, locationRow));
        this.hierarchicalCheckBox.setSelected(false);

        return actionPanel;
    }

    @Override
    protected void addReplyPanelButtons(JPanel panel) {
        super.addReplyPanelButtons(panel);

        getOkButton().setEnabled(!cellNameField.getText().isEmpty() && cellTypeList.getSelectedIndex() >= 0);
    }

    /**
     * Checks every expanded name in turn: it must be non-empty, pass
     * Strings.isStringEnglishLanguage, contain no Tcl special characters and contain no hierarchy
     * separator. The first failure shows a tip on the name field and returns false.
     */
    private boolean validateCellNames(List cellNames) {
        for (String cellName : (List<String>)(Object)cellNames) {
            if (!Strings.isValid(cellName)) {
                String msg = "Please enter a valid name for the new cell";
                String detailTip = "Please enter a valid name for the new cell '" + cellName + "'";
                HResource resID = ResourceStrings.CreateCellsDialog_ENTER_VALID_NAME_FOR_NEW;
                TipHelper.showTip(cellNameField, detailTip, resID);
                return false;
            }

            if (!Strings.isStringEnglishLanguage(cellName)) {
                String msg = "Non-ASCII characters found";
                String detailTip = "Non-ASCII characters found: " + cellName;
                HResource resID = ResourceStrings.CreateCellsDialog_NON_ASCII_CHARACTERS_FOUND;
                TipHelper.showTip(cellNameField, detailTip, resID);
                return false;
            }

            if (!Strings.areLegalObjectNames(cellName)) {
                String detailTip = "New object names may not contain tcl special characters '\"\\{};$#?*";
                HResource longtip = ResourceStrings.CreateCellsDialog_NEW_OBJECT_NAMES_MAY_NOT_CONTAIN_TCL;
                TipHelper.showTip(cellNameField, detailTip, longtip);
                return false;
            }

            // The separator comes from the floorplan, so names are checked against whatever
            // separator the netlist uses.
            String hierSep = this.designView.getFloorplan().getHierarchySeparator();
            if (cellName.contains(hierSep)) {
                String msg = "New object names may not contain tcl hierarchy separator";
                String detailTip = "New object names may not contain tcl hierarchy separator \"" + hierSep + "\"";
                HResource longtip = ResourceStrings.CreateCellsDialog_NEW_OBJECT_NAMES_MAY_NOT_CONTAIN_TCL;
                TipHelper.showTip(cellNameField, detailTip, longtip);
                return false;
            }
        }

        return true;
    }

    /**
     * True when the selected type contains the uppercase substring LUT, e.g. LUT6 but not lut6;
     * false with no selection. Expects the list entries to be Strings.
     */
    final boolean isLutEnabled() {
        String cellType = (String) this.cellTypeList.getSelectedValue();
        return (cellType != null && cellType.contains("LUT"));
    }

    /**
     * Does nothing while the OK button is null. Otherwise OK needs a valid cell name and a
     * hierarchy instance that is absent or not primitive. It also needs either a selected type for
     * a plain cell, or a valid reference name for a hierarchical cell.
     */
    final void updateOkButtonState() {
        if (getOkButton() == null) {
            return;
        }
        Floorplan fp = designView.getFloorplan();
        String cellName = cellNameField.getText();
        boolean cellNameCheck = Strings.isValid(cellName);
        AHInstance inst = this.hierarchyChooser.getSelectedInstance();
        boolean hierChecked = inst == null || !inst.isPrimitive();
        boolean tclCellTypeCheck = !this.hierarchicalCheckBox.isSelected() && this.cellTypeList.getSelectedIndex() >= 0;
        // For a hierarchical cell the name must also contain neither the floorplan separator nor a
        // slash.
        boolean hierCellChecked = Strings.isValid(this.cellRefNameField.getText())
            && !cellName.contains(fp.getHierarchySeparator()) && !cellName.contains("/");
        boolean refNameChecked = this.hierarchicalCheckBox.isSelected() && hierCellChecked;
        getOKButton().setEnabled(cellNameCheck && hierChecked && (tclCellTypeCheck || refNameChecked));
    }
}
