package ui.views.actions;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Tree model to display possible options for filtering IPs.
 * Filters are defined by which IP is acceptable.
 */
class CoreTreeModel extends DefaultTreeModel {

	final CatalogFilterOptions	view;

	CoreTreeModel(final CatalogFilterOptions view) {
		super(new DefaultMutableTreeNode());
		// The view is stored before super() so that populateModel, and anything the superclass
		// triggers, can reach it.
		this.view = view;
		populateModel();
	}

	/**
	 * Children are added in this order, so the product, interface, license, vendor/user/duplicate
	 * and taxonomy groups appear in that order.
	 */
	private void populateModel() {
		view.addProductNodes(this);
		view.addInterfaceNodes(this);
		view.addLicensingNodes(this);
		view.addProviderNodes(this);
		view.addTaxonomyNodes(this);
	}

	public DefaultMutableTreeNode getRootNode() {
		return (DefaultMutableTreeNode) super.getRoot();
	}

	@Override
	public Object getRoot() {
		return getRootNode();
	}

}
