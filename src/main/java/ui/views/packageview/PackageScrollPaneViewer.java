package ui.views.packageview;

/**
 * Package viewer whose name is derived from its owning view.
 */
class PackageScrollPaneViewer extends PackageView2 {

	final PackageView packageView;

	PackageScrollPaneViewer(PackageView packageView) {
		super(packageView);
		this.packageView = packageView;
	}

	/**
	 * Gets the name.
	 * 
	 * @return the name
	 */
	@Override
	public String getName() {
		if (packageView == null) return super.getName(); // unbound while the base constructor runs
		// Suffixes the owning view's name, for example "Package" becomes "Package_scrollPane".
		return this.packageView.getName() + "_scrollPane";
	}
}
