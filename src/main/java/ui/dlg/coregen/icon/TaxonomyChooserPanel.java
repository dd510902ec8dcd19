/*
 * Page that shows a catalog of IP categories as a check tree and records the ticked ones on the
 * component definition. Construction builds the tree and the toolbar actions first, then installs
 * a sorted CatalogTreeModel. onDataLoaded adds the component's stored categories to the tree and
 * ticks them. On next or finish, onAction writes the ticked paths back, but only when they differ
 * from the stored ones. Categories travel as '/'-joined paths with '_' in place of spaces, while
 * tree nodes hold the spaced text.
 */
package ui.dlg.coregen.icon;

import com.jidesoft.swing.JideScrollPane;
import com.jidesoft.swing.SearchableUtils;
import com.jidesoft.tree.SortableTreeModel;
import com.jidesoft.tree.TreeUtils;
import com.jidesoft.utils.StringUtils;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.ProjectCommands;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.definition.base.BorderedPanel;
import ui.dlg.definition.base.PackagerContext;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.dlg.packaging.tasks.ProjectFiles;
import ui.dlg.componenttasks.ComponentCommands;
import ui.dlg.interfacechooser.model.CatalogTreeModel;
import ui.icon.HIcon;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.TriState;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.layout.VerticalFlowLayout;

/**
 * Page for choosing the IP categories of a component.
 *
 */
public class TaxonomyChooserPanel extends BorderedPanel
{
  /**
   * Sortable wrapper around the CatalogTreeModel; the add dialog and remove action reach the inner
   * model through getActualModel to add or remove nodes.
   */
  SortableTreeModel  treeModel;
  TaxonomyCheckTree  checkTree;

  private ToolBar            m_toolBar;
  ResourceButton    removeButton;

  /**
   * Constructs a new <code>TaxonomyChooserPanel</code>.
   */
  public TaxonomyChooserPanel( ToolBar aToolBar)
  {
  	m_toolBar = aToolBar;
  	// Order matters: initComponents creates checkTree and the toolbar actions, and initTree then
  	// gives that tree its model.
  	initComponents();
  	initTree();
  }

  /**
   * Creates the search panel and the toolbar actions.
   */
  private void createToolbarActions()
  {
  	String id = "Searchable Panel";
  	searchablePanel = new TaxonomySearchablePanel( this, PaResourceKeysTtoZ.TaxonomyChooserPanel_SEARCHABLE_PANEL );
  	AbstractSearchablePanel.createSearchButton( searchablePanel, m_toolBar, checkTree, "_taxonomyChooserPanel" );

  	ExpandCollapseAction2 expandCollapseAction = new ExpandCollapseAction2(this);
  	id = "Collapse All";
  	String id2 = "collapse_all";
  	m_toolBar.addButton( id2, id, PaResourceKeysTtoZ.TaxonomyChooserPanel_COLLAPSE_ALL, this, expandCollapseAction, "_collapse_all" );
  	id = "Expand All";
  	id2 = "expand_all";
  	m_toolBar.addButton( id2, id, PaResourceKeysTtoZ.TaxonomyChooserPanel_EXPAND_ALL, this, expandCollapseAction, "_expand_all" );

  	AddCategoryAction addCategoryAction = new AddCategoryAction(this);
  	m_toolBar.addButton( "new", "Add new IP Category", PaResourceKeysTtoZ.TaxonomyChooserPanel_ADD_NEW_IP_CATEGORY, this, addCategoryAction, "_add_ip_category" );
  	RemoveCategoryAction removeCategoryAction = new RemoveCategoryAction(this);

  	id = "Remove";
    removeButton = m_toolBar.addButton( removeCategoryAction, PaResourceKeysTtoZ.TaxonomyChooserPanel_REMOVE );
    removeButton.setIcon( HIcon.REMOVE_ROW.getIcon() );

  }
  
  protected ToolBar getToolBar(){
	  return m_toolBar;
  }

  /**
   * Initialises the tree.
   */
  private void initTree()
  {
    DefaultMutableTreeNode root = new DefaultMutableTreeNode( "" );
    treeModel = new SortableTreeModel( new CatalogTreeModel( root ) );
    treeModel.setSortOrder( 1 );
    treeModel.sort();

    checkTree.setModel( treeModel );

    // Several nodes can be selected at once, and getSelectedNodes and RemoveCategoryAction work
    // over all of them.
    checkTree.getSelectionModel().setSelectionMode( TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION );
    SearchableUtils.installSearchable( checkTree );
    TreeUtils.expandAll( checkTree, true );

    checkTree.getSelectionModel().addTreeSelectionListener( new TaxonomySelectionListener(this) );
  }

  /**
   * Updates the page state.
   */
  final void refreshState(){
    // With no component loaded yet, the page state is left alone.
    if (getPageData() == null){
    	return;
    }

    // propagateChange gets false when nothing is ticked and true otherwise; the remove button is
    // updated only in the second case.
    if( getSelectedCategories().size() == 0 )
    {
      propagateChange( this, false );
    }
    else
    {
      propagateChange( this, true );
      updateRemoveButton();
    }
  }
  
  /**
   * Returns a list of selected categories.
   * 
   * @return a <code>List</code> of selected categories.
   */
  List getSelectedCategories()
  {
    // Reads the paths ticked True, not the selection, joins each path's node texts with '/', turns
    // spaces into '_', adds a leading '/' if missing, and returns the list in natural string
    // order.
    List selectedCategories = new Vector<String>();
    String node;

    Collection c = checkTree.getPaths( TriState.True );
    TreePath[] paths = new TreePath[c.size()];
    Iterator e = c.iterator();
    int i = 0;
    while( e.hasNext() ){
    	paths[i++] = (TreePath) e.next();
    }
    if( paths != null )
    {
      for( int j = 0; j < paths.length; j++ )
      {
        node = StringUtils.stringList( "", "", "/", paths[j].getPath() ).replaceAll(" ", "_" );
        if( !node.startsWith( "/" ) )
        {
          node = "/" + node;
        }
        selectedCategories.add( node );
      }
    }
    Collections.sort(selectedCategories);
    return selectedCategories;
  }

  /**
   * Applies a list of categories to the categories tree.
   * 
   * @param categories an <code>ArrayList</code> of categories.
   */
  private void applyCategories(ArrayList categories)
  {
    CatalogTreeModel model = (CatalogTreeModel) treeModel.getActualModel();
    String cat;

    // drop the placeholder category
    categories.remove( "/New IP" );

    for( Iterator iterator = categories.iterator(); iterator.hasNext(); )
    {
			cat = (String) iterator.next();
			if (cat !=null){
				model.addPath( (DefaultMutableTreeNode) model.getRoot(), cat.replaceAll("_", " ") );
			}
    }

    // Second pass: each category is looked up again in its spaced form and ticked True; tp keeps
    // the same index as categories and is then added to the selection.
    TreePath[] tp = new TreePath[categories.size()];
    TreePath treePath;
    for( int k = 0; k < categories.size(); k++ )
    {
      if( categories.get( k ) == null )
        continue;
      treePath = model.getPath( (DefaultMutableTreeNode) model.getRoot(), ((String)categories.get( k )).replaceAll("_", " ") );
      tp[k] = treePath;
      checkTree.setTriState( treePath, TriState.True );
    }
    checkTree.getSelectionModel().addSelectionPaths( tp );
    // Sorting and expanding happen only after every path has been ticked and selected.
    treeModel.sort();
    TreeUtils.expandAll( checkTree, true );
    checkTree.treeDidChange();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onDataLoaded( IPComponentDefinition data ){
  	if (data==null){
  		return;
  	}
    // Stored categories come from ProjectFiles.getStringValues; refreshState then reports whether
    // any of them are ticked.
    applyCategories( ProjectFiles.getStringValues( data ) );
    refreshState();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onAction(PackagerContext param)
  {
		// Only next or finish writes back, and setTaxonomy is called only when the ticked list
		// differs from the stored one.
		if( PackagerContext.isNextOrFinish( param ))
		{
			if (getPageData()==null){
				return;
			}
			IPComponentDefinition component =  getPageData();
			
			List newCats = getSelectedCategories();
			if( !Strings.compareContents( newCats, ProjectFiles.getStringValues( component ) ) )
			{
				ComponentCommands.setTaxonomy( component, FamilyEntryConverter.toQueue(newCats) );
			}
		}
  }

  /**
   * The initialisation method.
   */
  private void initComponents()
  {
    JideScrollPane scrollPane;

    String id = "Check Box Tree";
    // The tree is created before createToolbarActions, which hands it to the search button, and
    // before treeModel exists; initTree gives it its model later.
    checkTree      = new TaxonomyCheckTree(this, PaResourceKeysTtoZ.TaxonomyChooserPanel_CHECK_BOX_TREE);
    scrollPane     = new JideScrollPane();
    createToolbarActions();

    this.setLayout( new VerticalFlowLayout() );

    checkTree.setShowsRootHandles( true );
    // The root is hidden here, which overrides the visible root set in TaxonomyCheckTree's
    // constructor.
    checkTree.setRootVisible( false );
    scrollPane.setViewportView( checkTree );

    setLayout(new BorderLayout());
    add(searchablePanel, BorderLayout.NORTH);
    add(scrollPane, BorderLayout.CENTER);
  }
  
	/**
	 * Created in createToolbarActions and placed above the tree by initComponents.
	 */
	private AbstractSearchablePanel searchablePanel;

	/**
	 * Gets a list of selected nodes on the tree.
	 * 
	 * @return a list of selected nodes on the tree.
	 */
	private ArrayList getSelectedNodes()
	{
		// Returns the text of selected nodes, not ticked ones, that ProjectCommands.isUserCategory
		// accepts; the list is empty when nothing is selected.
		ArrayList userTaxonomy = new ArrayList();
		TreePath[] paths = checkTree.getSelectionPaths();
		String node;

		if( paths == null )
			return userTaxonomy;

		for( TreePath nodePath : paths )
		{
			node = nodePath.getLastPathComponent().toString();
			if( ProjectCommands.isUserCategory( node ) )
			{
				userTaxonomy.add( node );
			}
		}
		return userTaxonomy;
	}

	private void updateRemoveButton()
	{
		ArrayList selectedNodes = getSelectedNodes();
		// Remove is enabled only when a selected node passes the same test RemoveCategoryAction
		// applies before deleting.
		removeButton.setEnabled( selectedNodes.size() > 0 );
	}
	
	/**
	 * Replaced by AddCategoryAction each time the add dialog is opened.
	 */
	AddCategoryDialog addDialog;
}
