/*
 * Builds a Swing view of one or more tree tables from a protocol buffer definition stored in a
 * file, and handles toolbar actions and font resizing for the tables it creates. The file-name
 * constructor, or init, loads a TreeTableProto through loadProtoFile; initGenericTreeTablesData
 * then builds an optional dedicated tree table and picks a layout. A proto column count of 1 gives
 * the single-table layout; otherwise the tabbed layout adds a summary tab, grouped tabs or one tab
 * per table. Every table panel goes through addTreeTablePanel, which records it in treeTablePanels
 * so expand, collapse, search and showTable can reach it later, while holder panels go into
 * tablePanelList so font changes can adjust their heights. The toolbar is built after the layout,
 * because the search button is added only when exactly one tree table panel exists by then.
 */
package ui.utils.swing.table.generic;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JToolBar;

import ui.MainDockableBarHolder;
import ui.data.common.codec.ProtobufStringReader;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.collection.couples.Pair;
import ui.utils.file.HFileUtils;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.textfield.ResourceTextArea;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.layout.VerticalFlowLayout;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.collapsible.CollapsiblePanel;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.utils.swing.tabs.TabbedFrameBase;
import ui.utils.swing.table.generic.model.HGenericTreeTableRow;
import ui.utils.swing.table.generic.protobuf.ToolbarButtonType;
import ui.utils.swing.table.generic.protobuf.RouteTableModel;
import ui.utils.swing.table.generic.protobuf.TreeTableGroup;
import ui.utils.swing.table.generic.protobuf.TreeTableProto;
import ui.views.BaseTab;
import ui.views.BaseView;
import ui.views.TabInfo;
import ui.views.ViewType2;

/**
 * Presents a view of a tree table within a single tabbed pane or a single panel.
 */
public class HGenericTreeTableView extends BaseView implements ActionListener
{
	/**
	 * Only non-null if initialized from a ptoto file
	 */
	protected TreeTableProto m_genericTreeTablesData;
	/**
	 * Tab container made by createDocumentPane; it stays null in the single-table layout without a
	 * description and when no definition loads, so showTable and getTabbedPane check for null.
	 */
	private TabbedFrameBase documentPane;
	/**
	 * Set only by initTabbedLayout when a dedicated tree table exists, and then holds both
	 * documentPane and treeTableHolder.
	 */
	OptionsCollapsiblePane tableWrapper = null;
	/**
	 * The dedicated tree table panel from initTreeTable, non-null only when the proto has a tree
	 * table; initTabbedLayout uses it to decide whether to wrap the tabs.
	 */
	private HGenericTreeTablePanel treeTablePanel=null;
	/**
	 * Holder created by initTreeTable for the dedicated tree table, later handed to tableWrapper.
	 */
	private HPanel treeTableHolder=null;
	
	ResourceTitledPanel collapsiblePanel;

	/**
	 * Every HGenericTreeTablePanel made by addTreeTablePanel, in creation order; expand/collapse,
	 * the search button and getFirstTreeTablePanel all read it.
	 */
	List treeTablePanels = new ArrayList();

	Window parentWindow;

	/**
	 * Holder and group panels whose preferred height is changed by 10 on each font size change,
	 * when they have one set.
	 */
	private List tablePanelList = new ArrayList();
	/**
	 * Stored before loading, so getProtoFileName returns the requested name even when loading
	 * fails.
	 */
	private String protoFileName;
	
	/**
	 * Builds no tables; init must be called with a definition file to fill the view.
	 */
	public HGenericTreeTableView(Window mainWindow, BaseTab baseTab)
	{
		super(ViewType2.GENERIC_TREE_TABLE_VIEW, baseTab);
		parentWindow = mainWindow;
	}
	
	/**
	 * Same as the two-argument constructor, but BaseView gets the given TabInfo instead of the
	 * fixed view type.
	 */
	public HGenericTreeTableView(Window mainWindow, BaseTab baseTab, TabInfo ti)
	{
		super(ti, baseTab);
		parentWindow = mainWindow;
	}
	
	/**
	 * 
	 * @param mainWindow
	 * @param baseTab
	 * @param fileName protol buffer file with the view definition
	 */
	public HGenericTreeTableView(Window mainWindow, BaseTab baseTab, String fileName)
	{
		// The parent must be set up first; init then loads the file and builds all components,
		// leaving the view empty and m_genericTreeTablesData null if the file is missing,
		// unreadable or fails to parse.
		super(ViewType2.GENERIC_TREE_TABLE_VIEW, baseTab);
		parentWindow = mainWindow;
		
		//---------------------------------------------------
		//open file and deserialize protobuf definitions
		
		init(fileName);
		
		String defaultTitle = "Tree Table";
	}
	
	/**
	 * Reads only the metadata list of a definition file, without building a view; returns null
	 * both when loadProtoFile yields null and when it throws, so callers can't tell those cases
	 * apart.
	 */
	public static List getMetadataList(String fileName)
	{
		try
		{
			TreeTableProto proto= loadProtoFile(fileName);
			if (proto == null)
			{
				return null;
			}
			return proto.getMetadataList();
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	/**
	 * Returns null when the file is missing or unreadable or the reader yields no message; parse
	 * errors propagate as InvalidProtocolBufferException instead of returning null.
	 */
	public static TreeTableProto loadProtoFile(String fileName) throws com.google.protobuf.InvalidProtocolBufferException
	{
		if (! HFileUtils.existsAndReadable(fileName))
		{
			return null;
		}
		
		// The reader gives a pair whose first element is the byte count and whose second is the
		// byte array, as the casts below show; only that many leading bytes of the array are
		// parsed.
		Pair messageInfo = new ProtobufStringReader(fileName)
								.readMessage();
		if (messageInfo == null)
		{
			return null;
		}
		
		TreeTableProto.Builder builder = TreeTableProto.newBuilder();
	    // Reads the protobuf definitons
	    
	    builder.mergeFrom((byte[]) messageInfo.getObj2(), 0, ((Integer) messageInfo.getObj1()).intValue() ); 
	    
	    TreeTableProto proto= builder.build();
	    
		return proto;

	}
	
	/**
	 * Sets the parent window to provide context for displaying frame modal dialogs.
	 * 
	 * @param mainWindow
	 */
	public void setParentWindow(Window mainWindow)
	{
		parentWindow = mainWindow;
	}

	/**
	 * 
	 * @param fileName
	 */
	public void init(String fileName)
	{
		// Nothing built by an earlier call is removed, so each further call adds another set of
		// components and list entries to this view.
		this.protoFileName= fileName;
		// deserialize protobuf definitions file
		try
		{
			m_genericTreeTablesData = loadProtoFile(fileName);

			if (m_genericTreeTablesData == null)
			{
				return;
			}
		}
		catch (Exception e)
		{
			// Any exception, parse errors included, is only logged and leaves the view without
			// components.
			HSystem.debug(e);
			return;
		}
		

		// Reached only with a non-null definition, which initGenericTreeTablesData dereferences
		// without checking.
		initGenericTreeTablesData();
	}

	/**
	 * Presents the view.
	 */
	protected void initGenericTreeTablesData()
	{

		//NOTE: create single tree table
		if (m_genericTreeTablesData.hasTreeTable())
		{
			// Built before the layout so treeTablePanel is already set when initTabbedLayout
			// decides whether to wrap the tabs.
			initTreeTable();
		}

		// Only a column count of exactly 1 selects the single-table layout; 0, the protobuf
		// default, or any larger count goes to tabs.
		if ( m_genericTreeTablesData.getColumns() ==1 )
		{
			// Requires at least one entry in the tables list, since it reads getTables(0).
			initSingleTableLayout();
		}
		else
		{
			initTabbedLayout();
		}

		if (m_genericTreeTablesData.hasToolbar())
		{
			// getToolbar creates and docks the toolbar on first use; assigning m_toolBar keeps the
			// field set for the button additions below.
			m_toolBar = getToolbar();

			// Buttons are added in the order the proto lists them.
			for (ToolbarButtonType buttonType : m_genericTreeTablesData.getToolbar().getButtonsList() )
			{
				if ( buttonType == ToolbarButtonType.SEARCH_BUTTON_TYPE)
				{
					// With no panel or with several, no search button is added, since
					// createSearchButton is given only treeTablePanels.get(0).
					if (treeTablePanels.size() == 1)
					{
						AbstractSearchablePanel.createSearchButton( (AbstractSearchablePanel)treeTablePanels.get(0), m_toolBar, this, "_generic_tree_table");
					} 
				}
				else if ( buttonType == ToolbarButtonType.COLLAPSE_ALL_BUTTON_TYPE)
				{
					// This view is passed in, and its actionPerformed handles the expand_all and
					// collapse_all commands across every panel.
					m_toolBar.addCollapseAllButton(this, this, "_generic_tree_table");
				}
				else if ( buttonType == ToolbarButtonType.EXPAND_ALL_BUTTON_TYPE)
				{
					m_toolBar.addExpandAllButton(this, this, "_generic_tree_table");
				}
				else if ( buttonType == ToolbarButtonType.PREVIOUS_BUTTON_TYPE)
				{
				}
				else if ( buttonType == ToolbarButtonType.NEXT_BUTTON_TYPE)
				{
				}
				else if ( buttonType == ToolbarButtonType.COPY_BUTTON_TYPE)
				{
				}
				else if ( buttonType == ToolbarButtonType.SHOW_PERCENTAGE_BUTTON_TYPE)
				{

					ResourceToggleButton percentToggleButton = new ResourceToggleButton("Show Percentage", null);
					Action action = new TogglePercentAction(this);
					// setAction attaches the action as the click handler and lets it configure the
					// button's properties.
					percentToggleButton.setAction(action);
					m_toolBar.add(percentToggleButton);
				}
				else if ( buttonType == ToolbarButtonType.EXPORT_TO_SPREADSHEET_BUTTON_TYPE)
				{
					ResourceButton exportToSpreadsheet = new ResourceButton("Export to Spreadsheet",RdiResource.HGenericTreeTableView_EXPORT_TO_SPREADSHEET);
					Action action = new ExportToSpreadsheetAction(this);
					exportToSpreadsheet.setAction(action);
					m_toolBar.add(exportToSpreadsheet);
				}

			}
		}

	}
	
	 /*
	  * Creates the single tree table held in treeTableHolder.
	  */
	 private void initTreeTable()
	 {
			// The title of this panel's tree table data later becomes tableWrapper's title.
			treeTableHolder = new HPanel(new BorderLayout());
			HResource parentResource= RdiResource.HGenericTreeTableView_TREE_TABLE;

			// We don't create a search panel if it's already on the toolbar
			treeTablePanel = addTreeTablePanel( treeTableHolder, m_genericTreeTablesData.getTreeTable() , 30, parentResource);
			// With automatic column creation off, a model structure change no longer rebuilds the
			// columns the panel has set up.
			treeTablePanel.getTreeTable().setAutoCreateColumnsFromModel(false);
	 }
	 

	/**
	 * Presents the view with a single table.
	 */
	private void initSingleTableLayout()
	{
		// With a description, the summary and the first table become two tabs of a new document
		// pane; otherwise the first table is added straight into this view and documentPane stays
		// null.
		if ( m_genericTreeTablesData.hasDescription())
		{
			documentPane = createDocumentPane();
			{
				//-----------------------------------
				//first pane with the description
				
				HPanel descriptionHolder = new HPanel(new BorderLayout());
				
				ResourceTextArea descViewer =createResourceTextArea(m_genericTreeTablesData.getDescription());
				descriptionHolder.add(descViewer);
				documentPane.addDocument(descriptionHolder, "Summary", "Summary", null);
				
				//-----------------------------------
				//second pane with the table view (tree table)
				
				HPanel tableHolder = new HPanel(new BorderLayout());

				//NOTE: we use the first table
				HResource parentResources= RdiResource.HGenericTreeTableView_TREE_TABLE;
				 // Only tables[0] is shown; any further entries in the tables list are not used in
				 // this layout.
				 addTreeTablePanel( tableHolder, m_genericTreeTablesData.getTables(0), 30, parentResources);
				
				documentPane.addDocument(tableHolder, "Table", "Table", null);
			}
			add(documentPane);
		}
		else
		{
			 addTreeTablePanel( this, m_genericTreeTablesData.getTables(0), 30, RdiResource.HGenericTreeTableView_TREE_TABLE);

		}
	}

	/**
	 * Presents the view using a tabbed interface.
	 */
	private void initTabbedLayout()
	{
		// Created unconditionally here, so unlike the single layout, documentPane is non-null
		// after this method.
		documentPane = createDocumentPane();
		
		if ( m_genericTreeTablesData.hasDescription())
		{
			HPanel descriptionHolder = new HPanel(new BorderLayout());
			
			ResourceTextArea descViewer =createResourceTextArea(m_genericTreeTablesData.getDescription());
			descriptionHolder.add(descViewer);
			documentPane.addDocument(descriptionHolder, "Summary", "Summary", null);
			
			// Groups take precedence over the flat tables list: when any group exists, each group
			// becomes one tab and getTablesList is not used.
			if ( m_genericTreeTablesData.getGroupsCount() > 0)
			{
				initGroupedPanels();

			}
			else
			{
				for (RouteTableModel tableRouteInfo : m_genericTreeTablesData.getTablesList())
				{

					HPanel localPanel = new HPanel(new BorderLayout());
					// Recorded before the overlay check so font resizing also reaches panels that
					// carry only overlay text.
					tablePanelList.add(localPanel);
					
					// A table with overlay text gets no tree table panel: its empty holder is
					// wrapped in an OverlayPanel showing the text, so it never enters
					// treeTablePanels.
					if (tableRouteInfo.hasOverlayText())
					{
						OverlayPanel overlayPanel = new OverlayPanel(localPanel, true, tableRouteInfo.getOverlayText(), null);
						documentPane.addDocument(overlayPanel, tableRouteInfo.getTitle(), tableRouteInfo.getTitle(), null);
					}
					else
					{
						addTreeTablePanel( localPanel,tableRouteInfo, 30, null);
						documentPane.addDocument(localPanel, tableRouteInfo.getTitle(), tableRouteInfo.getTitle(), null);
					}
				}

			}
		
		}
		else
		{

			// Same choice between groups and flat tables as above, without the summary tab.
			if ( m_genericTreeTablesData.getGroupsCount() > 0)
			{
				initGroupedPanels();
			}
			else
			{
				// Tabs with the tables
				for (RouteTableModel tableRouteInfo : m_genericTreeTablesData.getTablesList())
				{
					if (tableRouteInfo.hasOverlayText())
					{
						HPanel localPanel = new HPanel(new BorderLayout());
						tablePanelList.add(localPanel);
						OverlayPanel overlayPanel = new OverlayPanel(localPanel, true, tableRouteInfo.getOverlayText(), null);
						documentPane.addDocument(overlayPanel, tableRouteInfo.getTitle(), tableRouteInfo.getTitle(), null);
					}
					else
					{
						HPanel localPanel = new HPanel(new BorderLayout());
						tablePanelList.add(localPanel);
						addTreeTablePanel( localPanel,tableRouteInfo, 30, null);
						documentPane.addDocument(localPanel, tableRouteInfo.getTitle(), tableRouteInfo.getTitle(), null);
					}
				}
			}
		}
		
		// treeTablePanel is set only when the proto has a dedicated tree table; then it and the
		// tabs share an OptionsCollapsiblePane instead of adding documentPane directly.
		if (treeTablePanel != null)
		{
			// The wrapper is titled with the dedicated tree table's title from the proto.
			tableWrapper = new OptionsCollapsiblePane(this, true, treeTablePanel.getTreeTableData().getTitle());
			tableWrapper.addComponents(documentPane, treeTableHolder);
			add(tableWrapper);
		}
		else
		{
			add(documentPane);

		}
		/*
		 * We make the active pane bold
		 */
		documentPane.setBoldActiveTab(true);

	}

	/**
	 * Creates a close button whose click runs HideOptionsAction on this view; the tooltip combines
	 * the plain "Close" text with the same resource the button uses.
	 */
	protected JButton _createFrameCloseButton(boolean bSideBar)
	{
		String desc= "Close";
		HideOptionsAction hide = new HideOptionsAction(this);
		ResourceButton button = new ResourceButton(hide, 
				RdiResource.HGenericTreeTableView_CLOSE);
		
		button.setToolTipText(HToolTipUtils.generateDetailedToolTipText(
					desc, RdiResource.HGenericTreeTableView_CLOSE));
		
		button.setIcon(bSideBar ? HIcon.HIDE_270.getIcon() : HIcon.HIDE.getIcon());
		return button;
	}
	
	
	
	/**
	 * Turns each TreeTableGroup into one tab. A group with column count 1 puts its tables into a
	 * BorderLayout panel that becomes the tab directly; any other count stacks them in a vertical
	 * flow with a spacing of 15, wraps each in a collapsible arrow panel, and places the group in
	 * a scroll pane.
	 */
	private void initGroupedPanels()
	{
		for (TreeTableGroup treeTableGroup : m_genericTreeTablesData.getGroupsList() )
		{
			HPanel groupPanel;

			if (treeTableGroup.getColumns() == 1)
			{
				groupPanel = new HPanel(new BorderLayout());
			}
			else
			{
				groupPanel = new HPanel(new VerticalFlowLayout(0, 15));
			}

			// Group panels are tracked too, so font changes also adjust their height once one is
			// set.
			tablePanelList.add(groupPanel);

			groupPanel.setBorder(SwingUtils.createEmptyBorder(5, 10, 5, 10));

			if (HSystem.isSDXMode())
			{
				groupPanel.setBackground(Color.WHITE);
			}

			// Multi-column groups get collapsible panels and layout option 31; single-column
			// groups get plain titled panels and option 30, the same option the other layouts
			// pass.
			boolean addCollapsiblePanel = treeTableGroup.getColumns() > 1;
			int layoutOption = treeTableGroup.getColumns() == 1 ? 30 : 31;

			for (RouteTableModel tableRouteInfo : treeTableGroup.getTablesList())
			{
				HPanel localPanel = null;
				HPanel panel = new HPanel(new BorderLayout());

				// This local shadows the treeTablePanel field; it holds the titled or collapsible
				// wrapper added to the group, not a tree table panel.
				JPanel treeTablePanel = null;

				localPanel = panel;
				tablePanelList.add(panel);

				if (tableRouteInfo.hasOverlayText())
				{
					OverlayPanel overlayPanel = new OverlayPanel(localPanel, true, tableRouteInfo.getOverlayText(), null);
					// Overlay-only entries get a fixed scaled height of 52, since there is no
					// table to measure.
					localPanel.setPreferredHeight(SwingUtils.scaleSize(52.0f));
					if (addCollapsiblePanel)
					{
						// The content border is cleared so the collapsible panel adds no inset
						// around its content.
						treeTablePanel = SwingUtils.createCollapsibleArrowTitledPanelNoIndent(tableRouteInfo.getTitle(), overlayPanel, null);
						((CollapsiblePanel) treeTablePanel).getContentPanel().setBorder(SwingUtils.createEmptyBorder());
					}
					else
					{
						treeTablePanel = new ResourceTitledPanel(tableRouteInfo.getTitle(), overlayPanel);
					}
				}
				else
				{
					HGenericTreeTablePanel localTreeTablePanel = addTreeTablePanel( localPanel,tableRouteInfo,layoutOption, null);
					
					// -1 means no height was computed, and the preferred height is then left
					// unset.
					int height = computePanelHeight(localTreeTablePanel,treeTableGroup, tableRouteInfo);

					if (height != -1)
					{
						localPanel.setPreferredHeight(height);
					}

					// Width is three times the tree table panel's preferred width, capped at 1150;
					// e.g. a 300-wide panel gives 900, a 500-wide one gives 1150.
					localPanel.setPreferredWidth(Math.min(1150, localTreeTablePanel.getPreferredSize().getWidth()*3));
					if (addCollapsiblePanel)
					{
						treeTablePanel = SwingUtils.createCollapsibleArrowTitledPanelNoIndent(tableRouteInfo.getTitle(), localPanel, null);
						((CollapsiblePanel) treeTablePanel).getContentPanel().setBorder(SwingUtils.createEmptyBorder());
					}
					else
					{
						treeTablePanel = new ResourceTitledPanel(tableRouteInfo.getTitle(), localPanel);
					}
				}

				groupPanel.add(treeTablePanel);

				if (HSystem.isSDXMode())
				{
					SwingUtils.setBackground(groupPanel, Color.WHITE);
				}
			}

			if (treeTableGroup.getColumns() == 1)
			{
				documentPane.addDocument(groupPanel, treeTableGroup.getTitle(), treeTableGroup.getTitle(), null);
			}
			else
			{
				// Preferred size is read only after all tables are added; the height then gains 27
				// scaled units and, in SDX mode, the width gains 150, before the panel goes into a
				// scroll pane.
				Dimension dim = groupPanel.getPreferredSize();
				/*
				 * We create a HScrollPane
				 */
				groupPanel.setPreferredHeight(dim.getHeight() + SwingUtils.scaleSize(27f));
				if (HSystem.isSDXMode())
				{
					groupPanel.setPreferredWidth(dim.getWidth() + SwingUtils.scaleSize(150f));
				}

				HScrollPane pane = new HScrollPane(groupPanel);
				documentPane.addDocument(pane, treeTableGroup.getTitle(), treeTableGroup.getTitle(), null);
			}
		}
	}
	
	
	public TreeTableProto getGenericTreeTablesData()
	{
		return m_genericTreeTablesData;
	}
	
	/**
	 * Requires a loaded definition; unlike the static variant, m_genericTreeTablesData is
	 * dereferenced here without a null check.
	 */
	public List getMetadataList()
	{
		return m_genericTreeTablesData.getMetadataList();
	}
	
	public boolean hasTitle()
	{
		return m_genericTreeTablesData != null && m_genericTreeTablesData.hasTitle();
	}

	/**
	 * @return the name of the proto file the view was initialized from
	 */
	public String getProtoFileName()
	{
		return this.protoFileName;
	}
	
	@Override
	public String getTitle()
	{
		// Falls back to BaseView's title when no definition is loaded or its title does not pass
		// Strings.isValid.
		if ( m_genericTreeTablesData != null && Strings.isValid( m_genericTreeTablesData.getTitle()))
		{
			return m_genericTreeTablesData.getTitle();
		}
		else
		{
			 return super.getTitle();
		}
	   
	}
	
	/**
	 * Create the tree table panel itself.
	 * 
	 * @param view
	 * @param mainWindow
	 * @param tableRouteInfo
	 * @return
	 */
	protected HGenericTreeTablePanel getTreeTablePanel(HGenericTreeTableView view, MainDockableBarHolder mainWindow, RouteTableModel tableRouteInfo, boolean noFlag, HResource parentResource)
	{
		// Overridable factory that addTreeTablePanel calls for every table, so a subclass can
		// change the panel type for all layouts at once.
		return new WindowedTreeTablePanel(this, view, mainWindow, tableRouteInfo, noFlag, parentResource);
	}

	/**
	 * Creates a tree table panel to display a table.
	 * 
	 * @param localPanel
	 * @param tableRouteInfo
	 * @param layoutOption
	 * @return
	 */
	private HGenericTreeTablePanel addTreeTablePanel(JComponent localPanel, RouteTableModel tableRouteInfo, int layoutOption, HResource parentResource)
	{
		HGenericTreeTablePanel treePanel;

		// isScrollable holds the search-panel decision from _isShowSearchPanel; the panel factory
		// receives its negation as noFlag.
		boolean isScrollable = _isShowSearchPanel(tableRouteInfo);
		
		treePanel = getTreeTablePanel(this, getMainWindow(), tableRouteInfo, !isScrollable,parentResource);

		// Registered in build order, so getFirstTreeTablePanel returns the first table created,
		// e.g. the dedicated tree table when there is one.
		treeTablePanels.add(treePanel);

			// What goes into localPanel is this ScrollableTablePanel wrapper, not the tree table
			// panel that is returned.
			ScrollableTablePanel panel = new ScrollableTablePanel(this, parentResource, isScrollable, treePanel, tableRouteInfo, layoutOption);
			
			localPanel.add(panel);
			panel.setSearchPanelShowing(isScrollable);

		return treePanel;
	}

	/**
	 * @return
	 */
	public TabbedFrameBase getDocumentPane()
	{
		return documentPane;
	}
	
	/**
	 * 
	 * @return
	 */
	public JideTabbedPane getTabbedPane()
	{
		return documentPane != null ? documentPane.getTabbedPane() : null;
	}
	
	@Override
	public ToolBar getToolbar()
	{
		// When BaseView has no toolbar yet, one is created, docked in this view and assigned to
		// m_toolBar.
		ToolBar tb = super.getToolbar();
		if( tb == null)
		{
			tb = m_toolBar = createToolbar();
		}
		
		return tb;
	}
	
	private ToolBar createToolbar()
	{
		ToolBar tb = new ToolBar(ViewType2.GENERIC_TREE_TABLE_VIEW, null, getBaseTab());
		
		// Under the Synthetica look and feel the toolbar is horizontal at NORTH; otherwise it is
		// vertical at WEST.
		if (HLookAndFeel.isSyntheticaLNF())
		{
			tb.setOrientation(JToolBar.HORIZONTAL);
			add(tb, BorderLayout.NORTH);
		}
		else
		{
			tb.setOrientation(JToolBar.VERTICAL);
			add(tb, BorderLayout.WEST);
		}
		
		return tb;
	}
	
	@Override
	public void cleanup()
	{
		super.cleanup();
	}
	
	/**
	 * By default returns an empty popup menu.
	 * 
	 * @return not null
	 */
	@Override
	public JPopupMenu getComponentPopupMenu()
	{
		return new JPopupMenu();
	}

	/**
	 * Selects the first tab holding a tree table panel whose title equals or starts with
	 * tableTitle, expands a collapsible ancestor and scrolls the panel into view; does nothing
	 * without a document pane or a match.
	 */
	public void showTable(String tableTitle)
	{
		if( documentPane == null)
		{
			return;
		}
		
		JideTabbedPane tabbedPane = documentPane.getTabbedPane(); 
		for (int iPane = 0; iPane < tabbedPane.getTabCount(); iPane++)
		{
			Component tab = tabbedPane.getComponentAt(iPane);
			HGenericTreeTablePanel result = findTreeTablePanel(tab, tableTitle, true);

			if (result != null)
			{
				tabbedPane.setSelectedIndex(iPane);

				Rectangle rect = result.getBounds();

				// Only the first 200 pixels of width are targeted; e.g. a 900-wide panel gives a
				// 200-wide rectangle, so horizontal scrolling aims at the panel's left part.
				rect.setSize(Integer.min(200, rect.width), rect.height);
				CollapsiblePanel collapsiblePanel = SwingUtils.getCollapsiblePanelAncestor(result);
				if (collapsiblePanel != null)
				{
					// Inside a collapsible panel the rectangle moves to the panel's own origin,
					// shifted 25 up, and grows by 25, so the strip just above the panel is
					// scrolled into view too.
					rect.setLocation(0, -25);
					rect.setSize(rect.width, rect.height + 25);
					// Expanded before scrolling, so the panel has its real size when
					// scrollRectToVisible runs.
					collapsiblePanel.setCollapsed(false);
				}

				result.scrollRectToVisible(rect);
				
				return;
			}
		}
	}

	/**
	 * Increases the font size used in the view by delta points
	 * 
	 * @param delta points to add
	 */
	public void increaseFontSize(int delta)
	{
		// Walks every component under this view, enlarges its font by delta and refits JTable
		// columns to the new text; tracked holder panels then grow by a fixed 10, whatever delta
		// is.
		List components = ComponentFinder.listAllComponents(this);
		
		for (Iterator iter = components.iterator(); iter.hasNext();)
		{
			Component element = (Component) iter.next();
			SwingUtils.increaseFontSize(element, delta);

			if (element instanceof JTable)
			{
				HTableUtils.fitAllColumns((JTable) element);
			}
		}
		
		for (Iterator iter = tablePanelList.iterator(); iter.hasNext();)
		{
			HPanel tablePanel = (HPanel) iter.next();
			
			int preferredHeight = tablePanel.getPreferredHeight();
			
			// Panels returning -1 have no explicit preferred height and are left to their layout.
			if (preferredHeight != -1)
			{
				tablePanel.setPreferredHeight(preferredHeight + 10);
				tablePanel.revalidate();
			}
		}
	}

	
	/**
	 * Fixed 2-point step, reached through IncreaseFontSizeListener.
	 */
	public void increaseFontSizeAction()
	{
		increaseFontSize(2);
	}

	/**
	 * Decreases the font size used in the view by delta points
	 * 
	 * @param delta points to remove
	 */
	public void decreaseFontSize(int delta)
	{
		// Mirror of increaseFontSize: fonts shrink by delta and tracked heights drop by 10 per
		// call with no minimum in this method, e.g. 60 becomes 50, then 40.
		List components = ComponentFinder.listAllComponents(this);
		
		for (Iterator iter = components.iterator(); iter.hasNext();)
		{
			Component element = (Component) iter.next();
			SwingUtils.decreaseFontSize(element, delta);

			if (element instanceof JTable)
			{
				HTableUtils.fitAllColumns((JTable) element);
			}
		}
		
		for (Iterator iter = tablePanelList.iterator(); iter.hasNext();)
		{
			HPanel tablePanel = (HPanel) iter.next();
			
			int preferredHeight = tablePanel.getPreferredHeight();
			
			if (preferredHeight != -1)
			{
				tablePanel.setPreferredHeight(preferredHeight - 10);

				tablePanel.revalidate();
			}
		}
	}
	
	public void decreaseFontSizeAction()
	{
		decreaseFontSize(2);
	}

	public List getAllTreeTablePanels()
	{
		// Returns the live internal list, not a copy, so changes made by a caller affect
		// expand/collapse and search.
		return treeTablePanels;
	}
	
	public HGenericTreeTablePanel getFirstTreeTablePanel()
	{
		// Throws NoSuchElementException when no tree table panel has been created.
		return (HGenericTreeTablePanel)treeTablePanels.iterator().next();
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Other commands are ignored; for expand_all or collapse_all every registered tree table
		// is expanded or collapsed, including those in tabs that are not selected.
		if ("expand_all".equals(e.getActionCommand()) || "collapse_all".equals(e.getActionCommand()))
		{

			boolean expand = "expand_all".equals(e.getActionCommand());

			for (Iterator iter = treeTablePanels.iterator(); iter.hasNext();)
			{
				HGenericTreeTablePanel element = (HGenericTreeTablePanel) iter.next();

				HTreeTable treeTable = element.getTreeTable();

				if (expand)
				{
					treeTable.expandAll();
				}
				else
				{
					treeTable.collapseAll();
				}
			}
		}
	}
	
	protected boolean isExportToSpreadSheet()
	{
		// The base view always allows spreadsheet export; subclasses can override this.
		return true;
	}

	/**
	 * PanelTreeTable calls this after every selection change with the selected row; the base view
	 * does nothing, and overriding it lets a subclass react.
	 */
	protected void processRowSelection(HGenericTreeTableRow genericTable)
	{
		
	}

	/**
	 * Traverses the component hierarchy looking for the tree table panel with the title.
	 * 
	 * @param component
	 * @param title
	 * @param allowSubStr
	 * @return
	 */
	private HGenericTreeTablePanel findTreeTablePanel(Component component, String title, boolean allowSubStr)
	{
		// Depth-first search in child order. A candidate matches if its title equals title, or
		// starts with it when allowSubStr is true, and nested calls always allow the prefix match.
		// A non-matching panel is not searched further inside, and the first match wins; e.g.
		// title "Route" finds a panel titled "Routes A".
		if (component instanceof Container)
		{
			Container container = (Container) component;
			Component[] comps = container.getComponents();

			for (int i = 0; i < comps.length; i++)
			{
				HGenericTreeTablePanel result;

				Component currComponent = comps[i];
				
				if (currComponent instanceof HGenericTreeTablePanel)
				{
					result = (HGenericTreeTablePanel) currComponent;
				}
				else
				{
					result = findTreeTablePanel(currComponent, title, true);
				}

				if (result != null && (result.getTreeTableData().getTitle().equals(title) ||
										(allowSubStr && result.getTreeTableData().getTitle().startsWith(title))))
				{
					return result;
				}
			}
		}

		return null;
	}


	/**
	 * Create a documentPane to show the table(s) in the view.
	 * 
	 * @return
	 */
	private TabbedFrameBase createDocumentPane()
	{
		// Each call returns a new pane; each layout method creates one and stores it in
		// documentPane.
		return new RefreshableTreeTablePanel(this, m_baseTab, 1, false, null, m_view.getResource());
	}

	/**
	 * Creates a viewer for plain text descriptions.
	 * 
	 * @param description not null text
	 * @return not null viewer
	 */
	private ResourceTextArea createResourceTextArea(String description)
	{
		String viewerName = "Viewer";
		ResourceTextArea descViewer = new ResourceTextArea(RdiResource.HGenericTreeTableView_VIEWER);
		descViewer.setText(description);

		return descViewer;
	}

	final void refreshTitle()
	{
		// documentPane may be null here when the single-table layout has no description.
		updateTitle(documentPane);
	}
	
	/**
	 * Returns a preferred pixel height for a grouped table, or -1 when the table has no visible
	 * row count and the group's column count is below 1. With a visible row count the height is
	 * rows times row height plus the header, plus 64 scaled units with a search panel or 32
	 * without; e.g. at scale 1, 10 rows of 20 with a 24 header and no search panel give 200+24+32
	 * = 256.
	 */
	private int computePanelHeight(HGenericTreeTablePanel localTreeTablePanel, TreeTableGroup treeTableGroup, RouteTableModel routeTableModel)
	{
		boolean isScrollable = _isShowSearchPanel(routeTableModel);
		
		if( routeTableModel.hasVisibleRowCount())
		{
			if ( isScrollable )
			{
				// The visible row count is multiplied by the table's row height to give pixels.
				return routeTableModel.getVisibleRowCount() * localTreeTablePanel.getTreeTable().getRowHeight()+ HTableUtils.getHeaderHeight(localTreeTablePanel.getTable())+ SwingUtils.scaleSize(64.0f);
			}
			else
			{
				return routeTableModel.getVisibleRowCount() * localTreeTablePanel.getTreeTable().getRowHeight()+ HTableUtils.getHeaderHeight(localTreeTablePanel.getTable())+ SwingUtils.scaleSize(32.0f);
			}
		}
		//without columns, we don't compute the height
		else if ( treeTableGroup.getColumns() < 1)
		{
			return -1;
		}
		else 
		{
			// Without a row count the tree table's full preferred height is used, so every row
			// fits, plus the header and a margin of 50 scaled units with a search panel or 20
			// without.
			int height = (int)localTreeTablePanel.getTreeTable().getPreferredSize().getHeight();
			
			int scrollBarHeight = (localTreeTablePanel.getScrollPane() != null) ?
				(int) localTreeTablePanel.getScrollPane().getHorizontalScrollBar().getPreferredSize().getHeight()
				:
				0;
			
			int headerHeight = (int)localTreeTablePanel.getTreeTable().getTableHeader().getPreferredSize().getHeight();
			int computedHeight;
					
			if ( isScrollable)
			{
				computedHeight= height + headerHeight + SwingUtils.scaleSize(50.0f);
			}
			else
			{
				if (HSystem.isSDXMode())
				{
					computedHeight= height + headerHeight + SwingUtils.scaleSize(20.0f);
				}
				else
				{
					computedHeight= height + headerHeight + SwingUtils.scaleSize(20.0f);
				}
			}
			
			return computedHeight;
		}
	}
	
	
	/**
	 * Whether the table gets its own search panel.
	 * @param routeTableModel
	 * @return
	 */
	 protected boolean _isShowSearchPanel( RouteTableModel routeTableModel)
	 {
		 // True only when the table definition asks for a search panel and the toolbar has no
		 // search button; a null definition gives false.
		 return routeTableModel != null && routeTableModel.getShowSearchPanel() && !hasSearchButton();
	 }
	 
	 /**
	  * if the search button is here, there's no point in having a search panel
	  * @return
	  */
	 private boolean hasSearchButton()
	  {

			// The toolbar's button list is scanned on every call; the result is false when no
			// definition is loaded or it has no toolbar.
			if ( m_genericTreeTablesData != null && m_genericTreeTablesData.hasToolbar())
			{

				for (ToolbarButtonType buttonType : m_genericTreeTablesData.getToolbar().getButtonsList() )
				{
					if ( buttonType == ToolbarButtonType.SEARCH_BUTTON_TYPE)
					{
						return true;
					}
				}
			}

		  
		  return false;
	  }
	 
	
	private boolean hasRowsAndColumns(RouteTableModel routeTableModel)
	{
		// True only when the table layout defines at least one column and at least one data row.
		if ( routeTableModel != null && routeTableModel.getTableLayout().getColumnsLayout().getColumnDefinitionCount()>0)
		{
			if ( routeTableModel.getTableLayout().getRowDataCount()>0)
			{
				return true;
			}
		}
		
		return false;
	}

	final int getColumnCount(RouteTableModel routeTableModel)
	{
		// -1 marks a missing table definition, which stays distinct from a defined table with 0
		// columns.
		if ( routeTableModel != null)
		{
			return routeTableModel.getTableLayout().getColumnsLayout().getColumnDefinitionCount();
		}
		else
		{
			return -1;
		}
	}
}
