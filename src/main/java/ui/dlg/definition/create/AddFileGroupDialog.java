/*
 * Lets the user pick one or more file groups from a categorised tree and, on OK, creates a default
 * file of each chosen group in the IP currently open in the packager view. createActionContent
 * builds the tree, its toolbar and a read-only description area, stacked in a vertical split.
 * showDialog runs init before the base dialog is shown. The tree panel and toolbar are kept as
 * fields because the toolbar buttons and the OK handler read them after the content is built.
 */
package ui.dlg.definition.create;

import com.jidesoft.swing.JideScrollPane;
import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.tree.TreePath;

import ui.data.coregen.FileGroupType;
import ui.data.coregen.IPComponentDefinition;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.packaging.tasks.Languages;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.ToolBar;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.ResourceTextArea;
import ui.utils.swing.tree.CheckTreeNode;
import ui.views.packager.IpPackagerView;

public class AddFileGroupDialog extends AbstractInfoDialog {

	private static final String TITLE = "Add File Group";
	/**
	 * dialog width
	 */
	private static final int WIDTH = 725;

	/**
	 * dialog height
	 */
	private static final int HEIGHT = 500;

	/**
	 * Parent view context.
	 */
	private final IpPackagerView viewContext;

	/**
	 * File group description area.
	 */
	ResourceTextArea descriptionArea;

	/**
	 * File group actions toolbar.
	 */
	private ToolBar m_toolBar;

	/**
	 * File group categories tree.
	 */
	FileGroupTreePanel fileGroupTree;

	/**
	 * Constructor for a AddFileGroupDialog.
	 * @param viewContext view context where the dialog should be show over, cannot be null.
	 */
	public AddFileGroupDialog(IpPackagerView viewContext) {
		// The owner window is reached through the packager tab of viewContext, so a null
		// viewContext fails here before any field is set.
		super(viewContext.getPackagerTab().getMainWindow(), TITLE );
		this.viewContext = viewContext;
		// The preferred size starts from 725 by 500 and passes through SwingUtils.scaleSize before
		// it is applied.
		this.setPreferredSize(
				SwingUtils.scaleSize( WIDTH, HEIGHT) );
	}

	@Override
	protected String getInfoText() {
		return "Select File Group(s) to add.";
	}

	@Override
	protected HResource getInfoResource() {
		return ResourceStrings.AddFileGroupDialog_SELECT_FILE_GROUP;
	}

	@Override
	protected Component createActionContent() {
		// create the file group tree panel
		String tableTitle= "File Group Table";
		// The tree panel must exist before addTreeToolBarButtons runs, because the search,
		// collapse and expand buttons are all bound to its tree.
		this.fileGroupTree = new FileGroupTreePanel( this,
				this.viewContext.getPackagerTab(),
				ResourceStrings.AddFileGroupDialog_FILE_GROUP_TABLE );

		HPanel treePanel = new HPanel( new BorderLayout() );
		treePanel.setBorder( SwingUtils.createTitledBorder( "File Group", false ) );
		// Created before addTreeToolBarButtons, which puts its buttons on this toolbar.
		this.m_toolBar = new ToolBar( this.viewContext.getViewType(),
				this.viewContext.getPackagerTab(), 1 );
		this.addTreeToolBarButtons();
		// The toolbar and the tree are combined into one panel, which fills the centre of the
		// titled "File Group" border.
		treePanel.add( SwingUtils.createPanelWithToolBar(
				this.m_toolBar, this.fileGroupTree ), BorderLayout.CENTER);

		// create the description panel
		this.descriptionArea = new ResourceTextArea(
				ResourceStrings.AddFileGroupDialog_SELECT_FILE_GROUP_TO_SEE_ITS_DESCRIPTION );
		// Read-only, word-wrapped and transparent, so the description reads like a label inside
		// its scroll pane. The placeholder text stays until something else sets it.
		this.descriptionArea.setEditable(false);
		this.descriptionArea.setText( "Select a File Group to see its description.");
		this.descriptionArea.setLineWrap(true);
		this.descriptionArea.setWrapStyleWord(true);
		this.descriptionArea.setOpaque( false );
		HPanel descPanel = new HPanel();
		descPanel.setBorder( SwingUtils.createTitledBorderNoIndent( "Description", true ) );
		descPanel.setLayout( new BorderLayout() );
		descPanel.add( new JideScrollPane( this.descriptionArea ), BorderLayout.CENTER );

		// split the tree panel and the description panel
		JideSplitPane splitPane = new ThemedSplitPane( JideSplitPane.VERTICAL_SPLIT );
		// The tree panel is added first, so it is the upper pane of the vertical split.
		splitPane.add( treePanel );
		splitPane.add( descPanel );
		splitPane.setProportionalLayout( true );
		// With proportional layout, the single proportion 0.75 gives the tree pane three quarters
		// of the height and the description pane the rest. For example, 400 pixels of split height
		// divide into about 300 and 100, dividers aside.
		splitPane.setProportions( new double[]{ 0.75 } );
		splitPane.setShowGripper( true );

		// The content goes into the base dialog's own panel with a 7-pixel bottom gap, and that
		// panel is returned as the action content.
		JPanel panel = this.getJPanel();
		panel.setBorder( SwingUtils.createEmptyBorder( 0, 0, 7, 0 ) );
		panel.add( splitPane, BorderLayout.CENTER );

		return panel;
	}

	@Override
	public void onOK() {
		// The base OK handling runs first; the file groups are then added from the tree selection
		// as it stands at that moment.
		super.onOK();
		this.addSelectedFileGroups();
	}

	@Override
	public  void showDialog( ) {
		// init runs on every call, before the base class shows the dialog.
		init();
		super.showDialog();
	}

	private void addTreeToolBarButtons() {
		// Add toggle action for expand and collapse the file group tree.
		ExpandCollapseAction expandCollapse = new ExpandCollapseAction( this );
		AbstractSearchablePanel.createSearchButton( this.fileGroupTree, this.m_toolBar,
				this.fileGroupTree.getTree(), "fileGroup_tree_panel" );
		this.m_toolBar.addButton( "collapse_all", "Collapse All",
				ResourceStrings.AddFileGroupDialog_COLLAPSE_ALL, this.fileGroupTree.getTree(),
				expandCollapse, "_collapse_all" );
		this.m_toolBar.addButton( "expand_all", "Expand All",
				ResourceStrings.AddFileGroupDialog_EXPAND_ALL, this.fileGroupTree.getTree(),
				expandCollapse, "_expand_all" );
	}

	private void addSelectedFileGroups() {
		// An empty selection returns early; JTree.getSelectionPaths returns null in that case, so
		// the loop below would have no array to walk.
		if ( this.fileGroupTree.getTree().getSelectionModel().isSelectionEmpty() ) {
			return;
		}
		TreePath selectedPaths[] = this.fileGroupTree.getTree().
			getSelectionPaths();

		// The target IP is read once, so every selected group is added to the same component
		// definition.
		IPComponentDefinition core = this.viewContext.getCurrentIp();
		for ( TreePath path : selectedPaths ) {
			// Get the selected file group object.
			CheckTreeNode selectedNode = (CheckTreeNode) path.getLastPathComponent();
			Object dataObject = selectedNode.getUserObject();

			// Only nodes that carry a FileGroupType create a file; category and other nodes are
			// skipped. For example, selecting two group nodes and one category node makes two
			// createDefaultFile calls.
			if( dataObject instanceof FileGroupType ) {
				// Create a new file type.
				Languages.createDefaultFile( core,
						(FileGroupType) dataObject );
			}
		}
	}

}
