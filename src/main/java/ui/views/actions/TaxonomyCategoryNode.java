/*
 * Tree node for a top-level IP taxonomy category whose filter rejects every IP filed anywhere
 * under that category, so selecting the category lists none. The category of each taxonomy path is
 * taken by getCategory and compared with the node's user object text.
 */
package ui.views.actions;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.common.collections.StringVector;
import ui.data.coregen.IpDataSummary;

/**
 * This class corresponds to a top-level taxonomy category such as "Basic Elements".
 * When user selects a category, we don't want to show any IPs filed under it.
 */
class TaxonomyCategoryNode extends DefaultMutableTreeNode implements TreeNodeFilter {

	TaxonomyCategoryNode(Object obj) {
		super(obj);
	}

	/**
	 * The top-level category of a taxonomy entry: "/Basic_Elements/Counters" gives "Basic Elements".
	 */
	static String getCategory(String taxonomy) {
		// taxonomy must not be null; one leading slash is dropped.
		String category = taxonomy.startsWith("/") ? taxonomy.substring(1) : taxonomy;
		int slash = category.indexOf('/');
		// A path with no further slash is a category already; e.g. "Math_Functions" gives "Math
		// Functions".
		if (slash >= 0) {
			category = category.substring(0, slash);
		}
		// Underscores become spaces to match the display form held by the node.
		return category.replace("_", " ");
	}

	@Override
	public boolean accepts(IpDataSummary summary) {
		StringVector taxonomies = new StringVector();
		// Filled as an output argument; an IP with no taxonomy entries gets through the filter.
		summary.getTaxonomy(taxonomies);
		for (String taxonomy : taxonomies) {
			// Matching is exact and case-sensitive against the node's user object text.
			if (getCategory(taxonomy).equals(getUserObject().toString())) {
				// One match is enough to reject the IP, even when it is filed under other
				// categories as well.
				return false;
			}
		}
		return true;
	}
}
