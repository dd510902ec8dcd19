/*
 * Runnable that tells the bound schematic host to fit its selection, and does nothing while no
 * host exists.
 */
package ui.views.schematic;

class ModelUpdateTask implements Runnable {
	
	final SchematicView2 view;

	ModelUpdateTask(SchematicView2 view) {
		this.view = view;
	}

	/** {@inheritDoc} */
	@Override
	public void run() {
		if(view.schematicHost != null) {
			view.schematicHost.fitSelectionIfAuto();
		}
	}		
}
