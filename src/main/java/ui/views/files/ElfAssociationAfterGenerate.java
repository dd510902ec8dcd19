/*
 * Completion callback for ELF association: after output products are generated, it opens the
 * association dialog only if no source still needs generation.
 */
package ui.views.files;

class ElfAssociationAfterGenerate implements Runnable {

	final ElfFileAssociationCommand owner;

	ElfAssociationAfterGenerate(ElfFileAssociationCommand elfFileAssociationCommand) {
		this.owner = elfFileAssociationCommand;
	}

	@Override
	public void run() {
		if (owner.checkElfProductsGenerated()) {
			owner.runElfAssociationDialog();
		}
	}

}
