/*
 * Editable list of the current IP's taxonomy entries, shown inside PropertyToolbar. Add opens the
 * owner's chooser dialog. Remove writes the remaining entries back to the IP as its taxonomy, but
 * only when they differ from what the IP already holds. Both paths end by reloading the list from
 * the IP.
 */
package ui.dlg.coregen.icon;

import java.util.ArrayList;

import ui.data.coregen.IPComponentDefinition;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.dlg.packaging.tasks.ProjectFiles;
import ui.dlg.componenttasks.ComponentCommands;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.swing.panel.ListEditorPanel2;

class CategoryListPanel extends ListEditorPanel2 {

    final PropertyToolbar owner;
    
    public CategoryListPanel(PropertyToolbar owner ) {
        super("Categories", PAResourceEtoH.HTaxonomyChooserPanel_CATEGORIES);
        this.owner = owner;

        init();
        // The list is filled before updateButtons, so the Remove state is computed against the
        // real entries.
        updateList();
        updateButtons();
    }

    @Override 
    public void updateButtons() {
        super.updateButtons();
        // Remove is disabled when every entry is selected, so at least one category remains; with
        // 2 entries and both selected, 2 == 2. An empty list with nothing selected also matches (0
        // == 0).
        if (this.getListModel().getSize() == this.getList().getSelectedIndices().length) {
            this.getRemoveButton().setEnabled(false);
        }
    }

    @Override 
    protected void removeSelectedElements() {
        super.removeSelectedElements();
        IPComponentDefinition ip = owner.view.getCurrentIp();
        ArrayList<String> taxonomyEntries = new ArrayList<String>();
        for (int i = 0; i < this.getListModel().size(); i++) {
            taxonomyEntries.add(this.getListModel().getElementAt(i).toString());
        }
        // setTaxonomy is called only when the remaining entries differ from the IP's stored
        // values, so an unchanged list causes no write.
        if (!Strings.compareContents(taxonomyEntries, ProjectFiles.getStringValues(ip))) {
            ComponentCommands.setTaxonomy(ip, FamilyEntryConverter.toQueue(taxonomyEntries));
        }
        // Reloading from the IP replaces the edited model with the stored values.
        updateList();
    }

    @Override protected boolean hasAddButton() {
        return true;
    }

    @Override protected void onAdd() {
        this.owner.dialog.showDialog();
    }

    protected void updateList() {
        getListModel().clear();
        ArrayList<String> taxonomies = ProjectFiles.getStringValues(owner.view.getCurrentIp());

        for (String taxonomy : taxonomies) {
            getListModel().addElement(taxonomy);
        }
    }
}
