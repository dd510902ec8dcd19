/*
 * Builds an MIO configuration panel: four bank voltage editors sit above a card area that switches
 * between a split pane and a pin assignment tree. The split pane holds a parameter tree beside
 * three per-bank pin tables. The constructor creates both trees first, because the toolbar, the
 * voltage panel and the layout all read them. PinTableModel and PinClickListener call back into
 * pinNameAt, createPinDetailPanel and the host. ViewToggleAction flips filterActive and swaps the
 * visible card and toolbar group.
 */
package ui.data.coregen.configpages;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.MouseInfo;
import java.awt.Point;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.HACGCJModel;
import ui.data.coregen.psconfig.BooleanChangeListener;
import ui.data.coregen.psconfig.ParamDescriptor;
import ui.data.coregen.psconfig.ParamNode;
import ui.data.coregen.psconfig.ParamSpec2;
import ui.data.coregen.psconfig.ParameterTreePanel;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.views.BaseView;
import ui.views.ViewType;

class MioConfigView extends BaseView implements HTclEventListener, FrameworkEventListener {

	HACGCJModel model;
	CardLayout cardLayout;
	HPanel cardPanel;
	/**
	 * Tree of MIO parameters shown on the left of the split pane; it also supplies the bank
	 * voltage editors and receives applyPinValue entries.
	 */
	ParameterTreePanel pinTree = null;
	/**
	 * Tree of pin assignments shown in the MIOTREE card; refreshPinTree replaces its root
	 * wholesale.
	 */
	ParameterTreePanel pinAssignTree = null;
	/**
	 * False shows the IOTREE card and true the MIOTREE card; ViewToggleAction flips it, and the
	 * initial state set in createLayout assumes it starts false.
	 */
	boolean filterActive;
	private static final String pmcBank0Label = "PMC Bank 0";
	private static final String pmcBank1Label = "PMC Bank 1";
	private static final String psBank2Label = "PS Bank 2";
	/**
	 * Owning page: supplies clockPage for parameter lookup, getPinLabel for cell text and
	 * loadParams after each pin tree refresh.
	 */
	final IoConfigPage host;
	private static final String browserViewKey = "_mio_browser_view";
	private static final String groupViewKey = "groupView";

	/**
	 * Order matters: host must be set before createPinAssignTree, which reaches host.loadParams
	 * through refreshPinTree. Both trees must exist before createToolBar and createLayout register
	 * and place them, and the toolbar must exist before createLayout adds it.
	 */
	public MioConfigView(IoConfigPage host, HACGCJModel model, String name) {
		super(ViewType.CORE_VIEW, null);
		this.host = host;
		this.model = model;
		this.filterActive = false;
		createPinTree();
		createPinAssignTree();
		m_toolBar = createToolBar();
		createLayout();
		setPreferredSize(SwingUtils.scaleSize(800, 600));
	}
	
	/////////////////////////////////////////////
	// Helper Methods 
	///////////////////////////////////////////

	private void createPinTree() {
		// Built from the model's tree definition named "miotree" with parameters from the host's
		// clockPage, then fully expanded for first display.
		pinTree = TreeFactory.of(this.model).createTree("miotree",
				this.host.clockPage);
		pinTree.setAutoExpand(true);
		pinTree.expandAll();
		pinTree.setBorder(BorderFactory.createEtchedBorder());
	}

	private void createPinAssignTree() {
		
		pinAssignTree = TreeFactory.of(this.model).createTree("miopintree",
				this.host.clockPage);
		// Runs after pinAssignTree is assigned, because refreshPinTree calls setRoot on it; if the
		// factory returns no root, the tree keeps the one from createTree.
		refreshPinTree();
		pinAssignTree.setAutoExpand(true);
		pinAssignTree.setBorder(BorderFactory.createEtchedBorder());
	}
	

	private HLabel createBankLabel(String labelText, HResource resource) {
		HLabel label = new HLabel(labelText, resource );
		label.setBorder(BorderFactory.createEtchedBorder());
		return label;
	}
	
	/**
	 * Mutates the shared constraints object in place, so fill and insets set earlier carry over to
	 * every component added with it.
	 */
	private void addToGrid(GridBagConstraints constraints, int gridx, int gridy,
			JPanel panel, JComponent component) {
		constraints.gridx = gridx;
		constraints.gridy = gridy;
		panel.add (component, constraints);
	}
	/**
	 * Lays out one column per bank, with the label in row 0 and its IO standard editor in row 1,
	 * then wraps the grid in a collapsible titled panel. All four parameters must exist in
	 * pinTree, because getEditor is called on each result without a check.
	 */
	private HPanel createBankVoltagePanel() {

		HPanel panel = new HPanel(new GridBagLayout());
		panel.setOpaque(false);
		GridBagConstraints constraints = new GridBagConstraints();

		HLabel label0 = createBankLabel(" Bank0 [MIO 0:25] ", PAResourceEtoH.EverestIOConfigPage_BANK0_MIO_0_25);
		HLabel label1 = createBankLabel(" Bank1 [MIO 26:51] ", PAResourceEtoH.EverestIOConfigPage_BANK1_MIO_26_51);
		HLabel label2 = createBankLabel(" Bank2 [MIO 0:25] ", PAResourceEtoH.EverestIOConfigPage_BANK2_MIO_0_25);
		HLabel label3 = createBankLabel(" Bank3 [Dedicated] ", PAResourceEtoH.EverestIOConfigPage_BANK3_DEDICATED);

		ParamDescriptor pmcBank0Desc = pinTree
				.getParameter("PMC_BANK_0_IO_STANDARD");
		ParamDescriptor pmcBank1Desc = pinTree
				.getParameter("PMC_BANK_1_IO_STANDARD");
		ParamDescriptor psBank2Desc = pinTree
				.getParameter("PS_BANK_2_IO_STANDARD");
		ParamDescriptor psBank3Desc = pinTree
				.getParameter("PS_BANK_3_IO_STANDARD");

		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(3, 3, 3, 3);

		addToGrid(constraints, 0, 0, panel, label0 );
		addToGrid(constraints, 0, 1, panel, pmcBank0Desc.getEditor() );
		
		addToGrid(constraints, 1, 0, panel, label1 );
		addToGrid(constraints, 1, 1, panel, pmcBank1Desc.getEditor() );

		addToGrid(constraints, 2, 0, panel, label2 );
		addToGrid(constraints, 2, 1, panel, psBank2Desc.getEditor() );

		addToGrid(constraints, 3, 0, panel, label3 );
		addToGrid(constraints, 3, 1, panel, psBank3Desc.getEditor() );

		
		return SwingUtils.createCollapsibleArrowTitledPanel(
				"MIO Voltage Standard", panel, PAResourceEtoH.EverestIOConfigPage_MIO_VOLTAGE_STANDARD);
	}

	private HPanel createIoHeaderPanel() {
		HPanel panel = new HPanel(new BorderLayout());

		panel.add(new HLabel("<html><b>I/O Configuration</b> </html>",PAResourceEtoH.EverestIOConfigPage_IO_CONFIGURATION), BorderLayout.NORTH);
		HPanel headerPanel = new HPanel();
		panel.setBorder(SyntheticaBorders.createEdgeBorder(false, false, true, false));
		return panel;
	}

	private void createLayout() {
		HPanel root = new HPanel(new BorderLayout());
		HPanel voltage = new HPanel(new BorderLayout());
		voltage.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
		voltage.add(createBankVoltagePanel(), BorderLayout.WEST);
		root.add(voltage, BorderLayout.NORTH);

		HPanel body = new HPanel(new BorderLayout());
		HPanel toolbar = new HPanel(new BorderLayout());
		// Under the Synthetica look and feel the toolbar sits at the top with a separator panel
		// above it; otherwise it goes on the west edge of the body.
		if (HLookAndFeel.isSyntheticaLNF()) {
			HPanel panel = new HPanel();
			panel.setBorder(SyntheticaBorders.createSeparatorBorder(false));
			toolbar.add(panel, "North");
			toolbar.add(m_toolBar, "Center");
			body.add(toolbar, "North");
		} else {
			body.add(m_toolBar, BorderLayout.WEST);
		}

		// Prepare the card panel
		cardPanel = new HPanel();
		cardLayout = new CardLayout();
		cardPanel.setLayout(cardLayout);

		JideSplitPane splitPane = new ThemedSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPane.setShowGripper(true);
		// With proportional layout, the single proportion 0.33 gives the tree about a third of the
		// width and gives the pin tables the rest.
		splitPane.setProportionalLayout(true);
		splitPane.addPane(pinTree);
		splitPane.addPane(createSvgPanel());
		splitPane.setProportions(new double[] { 0.33 });

		cardPanel.add(splitPane, ConfigNames.IOTREE);
		cardPanel.add(pinAssignTree, ConfigNames.MIOTREE);

		body.add(cardPanel, "Center");
		root.add(body, "Center");
		// Card names double as toolbar group keys, so the initial card and group visibility set
		// next match filterActive being false, the same state ViewToggleAction's off branch
		// restores.
		add(root, "Center");

		// Setup initial state
		cardLayout.show(cardPanel, ConfigNames.IOTREE);
		((PageToolBar) m_toolBar).setGroupVisible(ConfigNames.MIOTREE, false);
		((PageToolBar) m_toolBar).setGroupVisible(ConfigNames.IOTREE, true);
	}
	
	/**
	 * Each tree gets its own search and tree buttons, registered under its card key;
	 * setGroupVisible later toggles them by that key, and the toggle button runs ViewToggleAction
	 * in groupView mode.
	 */
	private PageToolBar createToolBar() {
		PageToolBar toolbar = new PageToolBar("MIOTree", this);
		toolbar.addSearchButton(pinTree, ConfigNames.IOTREE);
		toolbar.addTreeButtons(pinTree, ConfigNames.IOTREE);
		toolbar.addSearchButton(pinAssignTree, ConfigNames.MIOTREE);
		toolbar.addTreeButtons(pinAssignTree, ConfigNames.MIOTREE);
		toolbar.createToggleButton(new ViewToggleAction(this, groupViewKey), this, browserViewKey);
		return toolbar;
	}

	/**
	 * Only events whose type is 7 refresh the toolbar; every other type is ignored.
	 */
	public void handleEvent(FrameworkEvent e){
		if ( e.getType() == 7 ) {
			updateToolbar();
		}
	}
	
	public void handleTclEvent(HTclEvent event) {
		return;
	}
	
	public void applyPinValue(BooleanChangeListener listener) {
		this.pinTree.addEntry(listener);
	}
	
	public void selectTreeNode(String groupName) {
		pinTree.selectRowByName(groupName);
	}
	
	public void expandAll() {
		this.pinTree.expandAll();
	} 
	
	/**
	 * Places three read-only pin tables side by side in row 0 of a grid inside a scroll pane, for
	 * bank keys "0", "1" and "2" in columns 0 to 2. Each table gets its own PinClickListener, 20
	 * pixel rows, and widths of 60 and 180 for its two columns.
	 */
	private HPanel createSvgPanel() {
		String svgFile = "mio.svg";
		String title = "MIO SVG Panel";
		HPanel root = new HPanel(new BorderLayout());
		HPanel svgPanel = new HPanel(new GridBagLayout());
		final HScrollPane scrollPane = new HScrollPane(svgPanel);
		scrollPane.setIgnoreBorder(true);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		PinTableModel tableModel = new PinTableModel(this, "0");
		ExtendedTable table = new ExtendedTable(tableModel, null);
		table.setRowHeight(20);
		table.addMouseListener(new PinClickListener(this, table));
		table.setBorder(BorderFactory.createEtchedBorder());
		TableColumnModel columnModel = table.getColumnModel();
		columnModel.getColumn(0).setPreferredWidth(60);
		columnModel.getColumn(1).setPreferredWidth(180);
		svgPanel.add(table, constraints);
		
		constraints.gridx = 1;
		constraints.gridy = 0;
		PinTableModel tableModel1 = new PinTableModel(this, "1");
		ExtendedTable table1 = new ExtendedTable(tableModel1, null);
		table1.setRowHeight(20);
		table1.addMouseListener(new PinClickListener(this, table1));
		table1.setBorder(BorderFactory.createEtchedBorder());
		TableColumnModel columnModel1 = table1.getColumnModel();
		columnModel1.getColumn(0).setPreferredWidth(60);
		columnModel1.getColumn(1).setPreferredWidth(180);
		svgPanel.add(table1, constraints);
		
		constraints.gridx = 2;
		constraints.gridy = 0;
		PinTableModel tableModel2 = new PinTableModel(this, "2");
		ExtendedTable table2 = new ExtendedTable(tableModel2, null);
		table2.setRowHeight(20);
		table2.addMouseListener(new PinClickListener(this, table2));
		table2.setBorder(BorderFactory.createEtchedBorder());
		TableColumnModel columnModel2 = table2.getColumnModel();
		columnModel2.getColumn(0).setPreferredWidth(60);
		columnModel2.getColumn(1).setPreferredWidth(180);
		svgPanel.add(table2, constraints);
		root.add(scrollPane, BorderLayout.CENTER);
		return root;
	}
	
	/**
	 * Derives the pin from the bank header in cell (0,1) and the row; the column is not used. Row
	 * 0 is the header, so banks 0 and 2 map row r to r-1 and bank 1 maps it to r+25. For example,
	 * row 3 gives PMC_MIO_2, PMC_MIO_28 or PS_MIO_2, and an unmatched header gives null.
	 */
	final String pinNameAt(TableModel model, int row, int column) {
		String bankIndex =  (String) model.getValueAt(0, 1);
		String pinName = null;
		if(bankIndex.indexOf(pmcBank0Label) > -1)
			pinName  =  "PMC_MIO_"+ Integer.toString(row - 1); 
		if(bankIndex.indexOf(pmcBank1Label) > -1)
			pinName  =  "PMC_MIO_"+ Integer.toString(25+row);
		if(bankIndex.indexOf(psBank2Label) > -1)
			pinName  =  "PS_MIO_"+ Integer.toString(row-1); 
	
		return pinName;
	}
	
	/**
	 * Stacks label and editor pairs, with MigLayout's wrap ending each row. Each parameter name is
	 * the pin name plus a suffix, so PMC_MIO_2 gives PMC_MIO_2_SLEW. All six parameters must exist
	 * in clockPage, since getEditor is called on each result.
	 */
	final HPanel createPinDetailPanel(String pinName){
		HPanel pinPanel = new HPanel(new MigLayout());
		pinPanel.setBorder(SwingUtils.createEmptyBorder(0,0,0,0));
		String pinBaseName = pinName;
		pinPanel.add(new HLabel("Peripheral:  ",PAResourceEtoH.EverestIOConfigPage_PERIPHERAL));
		pinPanel.add(new HLabel(this.host.getPinLabel(pinBaseName),PAResourceEtoH.EverestIOConfigPage_PERIPHERAL),"wrap");
		pinPanel.add(new HLabel("Drive",PAResourceEtoH.EverestIOConfigPage_DRIVE));
		String str = pinBaseName + "_DRIVE_STRENGTH";
		ParamDescriptor pd = this.host.clockPage.getParam(str);
		pinPanel.add(pd.getEditor(),"wrap");
		pinPanel.add(new HLabel("Slew",PAResourceEtoH.EverestIOConfigPage_SLEW));
		str = pinBaseName + "_SLEW";
		pd = this.host.clockPage.getParam(str);
		pinPanel.add(pd.getEditor(),"wrap");
		pinPanel.add(new HLabel("Pull",PAResourceEtoH.EverestIOConfigPage_PULL));
		str = pinBaseName + "_PULL";
		pd = this.host.clockPage.getParam(str);
		pinPanel.add(pd.getEditor(),"wrap");
		pinPanel.add(new HLabel("Schmitt",PAResourceEtoH.EverestIOConfigPage_SCHMITT));
		str = pinBaseName + "_SCHMITT";
		pd = this.host.clockPage.getParam(str);
		pinPanel.add(pd.getEditor(),"wrap");
		pinPanel.add(new HLabel("AUX_IO",(HResource) null));
		str = pinBaseName + "_AUX_IO";
		pd = this.host.clockPage.getParam(str);
		pinPanel.add(pd.getEditor(),"wrap");
		pinPanel.add(new HLabel("Direction",PAResourceEtoH.EverestIOConfigPage_DIRECTION));
		str = pinBaseName + "_DIRECTION";
		pd = this.host.clockPage.getParam(str);
		pinPanel.add(pd.getEditor(),"wrap");
		return pinPanel;
		
	}
	
	final Point getPointerLocation(){
		return MouseInfo.getPointerInfo().getLocation();
	}

	/**
	 * Splits both model values on '#' into one entry per pin and copies them into the assignment
	 * tree. Each child's name must parse as an integer, or Integer.valueOf throws
	 * NumberFormatException. A child whose id is past a list's length keeps its existing value in
	 * that column.
	 */
	private void applyPinParams(ParamNode rootNode) {
		String peripheralPinStr = this.model.getParamValue("PMC_MIO_TREE_PERIPHERALS");
		String[] peripheralList = peripheralPinStr.split("#");
		String signalsPinStr = this.model.getParamValue("PMC_MIO_TREE_SIGNALS");
		String[] signalList = signalsPinStr.split("#");
		Vector children = rootNode.children;
		for (int i = 0; i < children.size(); i++) {
			ParamNode pn = (ParamNode) children.get(i);
			int pinId = Integer.valueOf(pn.m_name);
			// column 1 holds the peripheral, column 2 the signal
			if( pinId < peripheralList.length) {
				((ParamSpec2) pn.columns.get(1)).setValue(peripheralList[i]);
			}
			if( pinId < signalList.length) {
				((ParamSpec2) pn.columns.get(2)).setValue(signalList[i]);
			}
		}
	}
	
	/**
	 * Rebuilds the assignment tree from the factory, fills it and swaps it in; a null root leaves
	 * the current tree in place, but host.loadParams runs either way.
	 */
	public void refreshPinTree() {
		ParamNode root =TreeFactory.of(this.model).createPinTree("miopintree");
		if(root != null) {
			applyPinParams(root);
			pinAssignTree.setRoot(root);
		}
		this.host.loadParams();
	}
}
