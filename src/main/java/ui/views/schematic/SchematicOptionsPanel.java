/*
 * Options panel of a schematic view, with a Display tab of attribute and view toggles and a Colors
 * tab of element colors. It holds the state that both table models and the updater classes read
 * and write: the option flags, the tag manager, propertyCount and the owning view. The Display
 * model is created while the tabs are built, and its constructor already uses projectTab and
 * schematicData, so both must be set before buildOptionsPanel runs. Under the Synthetica look and
 * feel the titled header is left out and the tabbed pane gets a trailing panel instead.
 */
package ui.views.schematic;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;

import ui.MainWindow;
import ui.PlanAhead;
import ui.data.DbTagManager;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.layout.VerticalFlowLayout;
import ui.utils.swing.dock.LazyComponentPanel;
import ui.views.device.BaseOptionsView;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.resource.ResourceStrings2;
import ui.views.BaseTab;
import ui.views.BaseView;

public class SchematicOptionsPanel extends BaseOptionsView {
	
	private static final String SCHEMATIC_OPTIONS_KEY = "_schematic_options";
	
	private static final String ELIDE_LONG_TEXT_LABEL = "Elide long text";
	private static final String BUNDLE_NETS_LABEL = "Bundle nets";
	private static final String BUNDLE_CELLS_LABEL = "Bundle cells";
	private static final String SPLIT_PAGES_LABEL = "Split into multiple pages";
	private static final String AUTOHIDE_HIERARCHY_PINS_LABEL = "Autohide pins of hierarchy";
	private static final String AUTOHIDE_PRIMITIVE_PINS_LABEL = "Autohide pins of primitives";
	
	
	/**
	 * Static, so one value serves every panel; reload, loadPreferences and the Elide long text
	 * updater read and write it directly.
	 */
	static boolean elideLongText = true;
	
	private ColorsTableModel colorsModel;
    OptionsTableModel attributesModel;
	
	/**
	 * Created when the fields are initialised, so it exists before the constructor builds the
	 * tables that query it.
	 */
	DbTagManager schematicData = new DbTagManager();
	
	/**
	 * Defaults only: loadPreferences overwrites them from stored preferences, and it always resets
	 * bundleCells from the view's bundling support first.
	 */
	boolean bundleNets = true;
	public boolean showPrimitiveHierarchy = true;
	public boolean bundleCells = true;
	public boolean splitPages = true;
	public boolean autohideHierarchyPins = true;
	public boolean autohidePrimitivePins = false;
	
	/**
	 * Number of tag rows at the start of the Display model; reload sets it, and it separates tag
	 * rows from option rows.
	 */
	int propertyCount;
	
	/**
	 * Filled in by ResetOptionsDialog when it builds its content.
	 */
	ResourceCheckBox colorsCheckBox;
	ResourceCheckBox displayCheckBox;
	
	BaseTab m_baseTab;
	/**
	 * Owning schematic view; the models and updaters reach the schematic and its commands through
	 * it.
	 */
	SchematicView projectTab;
	
	public SchematicOptionsPanel(LazyComponentPanel aView, BaseTab baseViewForm, SchematicView pt) {
		super("Layers", aView);
		m_baseTab = baseViewForm;
		projectTab = pt;
		// Compact layouts get 220 instead of 225 before scaling.
		int width = !aView.isCompact () ? 225 : 220;
		setPreferredSize(SwingUtils.scaleSize(width, 150));
		buildOptionsPanel();
	}
	
	public static boolean isElideLongText () {
		return elideLongText;
	}
	
	private void buildOptionsPanel() {		
		JPanel panel = new JPanel(new VerticalFlowLayout());

		ResourceTitledPanel optionsPanel = new ResourceTitledPanel("Schematic Options", new HLabel(ResourceStrings2.SchOptionsView_SCHEMATIC_OPTIONS));
		optionsPanel.setBorder(null);
		// Under Synthetica this whole header, buttons included, is not added.
		if (!HLookAndFeel.isSyntheticaLNF()) {
			JPanel buttonsPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
			buttonsPane.setOpaque(false);
			buttonsPane.add(createLeftButton());
			buttonsPane.add(createRightButton());
			optionsPanel.setRightDecoration(buttonsPane);
			panel.add(optionsPanel);
			add(panel, BorderLayout.NORTH);
		}
		buildTabbedPane();
	}
	
	/**
	 * Runs AttributesUpdateTask in a TaskDialog on the top-level window; it is called after a tag
	 * row or the negative-slack color changes.
	 */
	final void showUpdateAttributesDialog () {
		Task task = new AttributesUpdateTask(this);
		TaskDialog dlg = new TaskDialog(this.getTopLevelAncestor(), task);
		dlg.startLongTask();
	}
	
	/**
	 * Same update as the dialog's task, without the dialog: asks the schematic to refresh
	 * attributes and then fires a tag-change event.
	 */
	public void updateAttributes () {
		projectTab.schematic.commandLineAsync ("ictrl update -attr");
		schematicData.fireTagsChanged();
	}
	
	/**
	 * Rebuilds the Display rows from the tag manager and the current flags; stored preferences are
	 * not read again here.
	 */
	public void refresh () {
		attributesModel.reload();
		repaint();
	}
	
	/**
	 * Refreshes colors in every SchematicView of every main window's active project tab, not only
	 * in this panel's view, because the colors are kept in the shared Preferences.
	 */
	final void updateColors() {
	    Iterator it = PlanAhead.sharedInstance().getAllMainWindows().iterator();
        while (it.hasNext()) {
            MainWindow w = (MainWindow)it.next();
            Iterator it2 = w.getActiveProjectTab().getProjectWorkspace().getAllViews().iterator();
            while (it2.hasNext()) {
                BaseView baseView = (BaseView) it2.next();
                if (baseView instanceof SchematicView) {
                    SchematicView sch = (SchematicView) baseView;
                    sch.refreshColors();
                }
            }
        }
    }
	
	public boolean isBundleNets() {
		return bundleNets;
	}
	
	public boolean isShowPrimitiveHierarchy() {
		return showPrimitiveHierarchy;
	}
	
	public boolean isBundleCells() {
		return bundleCells;
	}
	
	public boolean isAutohideHierarchyPins () {
		return autohideHierarchyPins;
	}
	
	public boolean isAutohidePrimitivePins () {
		return autohidePrimitivePins;
	}
	
	public boolean isSplitPages() {
		return splitPages;
	}
	
	private void buildTabbedPane() {
		TabbedPane tabbedPane = new TabbedPane(1, ResourceStrings2.SchOptionsView_TABBED_PANE);
		
		Component displayTabComponent = createAttributesPanel();
		tabbedPane.addResourceTab("Display", displayTabComponent, ResourceStrings2.SchOptionsView_DISPLAY);
		
		Component colorsTabComponent = createColorsPanel();
		tabbedPane.addResourceTab("Colors", colorsTabComponent , ResourceStrings2.SchOptionsView_COLORS);
		
		if (HLookAndFeel.isSyntheticaLNF()) {
			tabbedPane.setTabTrailingComponent(createTrailingPanel());
		}

		JPanel central = new JPanel(new BorderLayout(0,0));
		central.add(tabbedPane);
		add(central, BorderLayout.CENTER);
	}
	
	private GridPanel createColorsPanel() {
		GridPanel panel = new GridPanel(false);
		
		// The model is kept in colorsModel as well as in the local variable used for the table.
		AbstractTableModel model = colorsModel = new ColorsTableModel(this);
		ExtendedTable colorsTable = new ExtendedTable(model, ResourceStrings2.SchOptionsView_COLORS);
		colorsTable.sizeAllColumns();
		HTableUtils.setPreferredColumnWidth (colorsTable, 1, SwingUtils.scaleSize(100f));
		panel.addToCenter(new HScrollPane(colorsTable, true, false));	
		
		return panel;
	}

	private GridPanel createAttributesPanel() {
		GridPanel panel = new GridPanel(false);
		
		AbstractTableModel model = attributesModel = new OptionsTableModel(this);
		// AttributesTable renders column 1 as check boxes, and the matching editor is set just
		// below.
		ExtendedTable attributesTable = new AttributesTable(this, model, ResourceStrings2.SchOptionsView_ATTRIBUTES_TABLE);
		
		CheckBoxCellEditor editor = new CheckBoxCellEditor(this);
		attributesTable.getTableColumn(1).setCellEditor(editor);

		attributesTable.sizeAllColumns();
		panel.addToCenter(new HScrollPane(attributesTable, false, false));
		
		return panel;
	}
	
	@Override
	protected ResourceButton createRightButton() {
		// The close button hides the panel through HideOptionsAction.
		return super.createCloseButton (new HideOptionsAction(this));
	}
	
	@Override
	protected ResourceButton createLeftButton() {
		return super.createDismissButton(new ToggleModeAction(this));
	}
}
