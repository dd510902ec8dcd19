/*
 * Modal dialog that reads a slash-separated category path and adds it to the owning panel's
 * catalog tree. The name field starts out holding the path of the tree's lead selection. On OK the
 * path is checked against the tree, normalised, and inserted with underscores turned into spaces.
 * The new node is then ticked, selected and scrolled into view. The dialog reads and changes the
 * owner's treeModel and checkTree directly, so the owner must have built both before the dialog is
 * created.
 */
package ui.dlg.coregen.icon;

import com.jidesoft.tree.TreeUtils;

import java.awt.Component;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.interfacechooser.model.CatalogTreeModel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.TriState;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Modal dialog that adds a new IP Taxonomy.
 * 
 */
class AddCategoryDialog
	extends AbstractInfoDialog
{
	private final String categoryHint = "The category must start with a letter of the alphabet and subsequent levels should be denoted by a '/'.<br>Eg:/Example/Category";

	private ResourceTextField nameField;
	final TaxonomyChooserPanel owner;

	/**
	 * Constructor for dialog.
	 * 
	 */
	public AddCategoryDialog(TaxonomyChooserPanel aThis, Component dialog)
	{
		super( dialog, "Add IP Category" );
		owner = aThis;
		init();

	}

	protected String getInfoText()
	{
		String newDesc = "Provide a new name for the IP Category to be added.";
		return newDesc + " " + categoryHint;
	}

	@Override
	protected HResource getInfoResource()
	{
		return PaResourceKeysTtoZ.TaxonomyChooserPanel_PROVIDE_NEW_NAME_FOR_IP_CATEGORY;
	}

	/**
	 * Create the dialog controls. The dialog contains a name field prefilled
	 * with the path of the currently selected node.
	 * 
	 * @return the dialog controls.
	 */
	protected Component createActionContent()
	{
		GridPanel grid = new GridPanel();
		String id = "Error field";
		String id2 = "Text Field";

		nameField = new ResourceTextField( PaResourceKeysTtoZ.TaxonomyChooserPanel_TEXT_FIELD);
		// Update the nameField text with /path/to/Currently selected node
		if( owner.checkTree.getLeadSelectionPath() != null )
		{
			// Joins every component of the lead path, root included, and puts a '/' after each
			// one; the owner's root node has empty text, so root, A, B gives "/A/B/".
			Object paths[] = owner.checkTree.getLeadSelectionPath().getPath();
			String s = "";
			for( Object name : paths )
			{
				s += name.toString() + "/";
			}
			nameField.setText( s );
		}
		grid.createLabel( 0, 0, "Name:", PaResourceKeysTtoZ.TaxonomyChooserPanel_NAME );
		grid.addComponent( 1, 0, nameField, true );
		return grid;
	}

	private boolean isNameAvailable()
	{
		String name = nameField.getText();

		// Drops one trailing '/', so the prefilled "/A/B/" is looked up as "/A/B".
		if(name.endsWith( "/" ))
		{
			name = name.substring( 0, name.length() - 1 );
		}
		CatalogTreeModel model = (CatalogTreeModel) owner.treeModel.getActualModel();
		// A null path from the model is taken to mean no node exists at that path, so the name is
		// free.
		if( model.getPath( (DefaultMutableTreeNode) model.getRoot(), name ) == null )
			return true;

		String message = "IP Category already exists.";
		return false;
	}

	@Override
	public void onOK()
	{
		// The category is added only when the name is free; the base OK handling runs in both
		// cases.
		if( isNameAvailable() )
		{
			addCategory();
		}

		super.onOK();
	}

	/**
	 * Adds a new category.
	 */
	private void addCategory()
	{
		// Collapses runs of '/' and drops a trailing one, so "A//B/" becomes "A/B" and then
		// "/A/B"; input made only of slashes ends up empty and adds nothing.
		String modelPath = nameField.getText().replaceAll("/+", "/").replaceAll("/$", "");
		if (modelPath.isEmpty()){
			return;
		}
		if (!modelPath.startsWith("/")){
			modelPath = "/"+modelPath;
		}
	  CatalogTreeModel model = (CatalogTreeModel) owner.treeModel.getActualModel();
	  // Tree nodes hold spaces where the path has underscores, and the lookup below must use the
	  // same spaced form; the owner's getSelectedCategories turns the spaces back into
	  // underscores.
	  model.addPath( (DefaultMutableTreeNode) model.getRoot(), modelPath.replaceAll("_", " ") );

	  // select the new entry.
	  TreePath treePath = model.getPath( (DefaultMutableTreeNode) model.getRoot(), modelPath.replaceAll("_", " ") );

	  owner.treeModel.sort();
	  TreeUtils.expandAll( owner.checkTree, true );
	  owner.checkTree.getSelectionModel().addSelectionPath( treePath );
	  // Ticking the node True is what makes getSelectedCategories report it; selecting it alone
	  // would not.
	  owner.checkTree.setTriState( treePath, TriState.True );
	  owner.checkTree.scrollPathToVisible( treePath );
	  owner.checkTree.treeDidChange();
		firePropertyChange("taxonomyButtonFocusLost", false, true);
	}
}
