/*
 * Makes the template tree the filter target of the shared searchable panel, labelled with the
 * tree's resource key.
 */
package ui.dlg.templates;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.resource.PaResourceKeys;
import ui.utils.swing.tree.FilterTree;

/**
 * Searchable panel used to filter the RTL template tree.
 * @see ui.dlg.common.Filterable
 */
class TemplateSearchPanel extends AbstractSearchablePanel {
    private FilterTree templateTree;

    public TemplateSearchPanel(FilterTree table) {
        super(PaResourceKeys.LanguageTemplatesDialog_TEMPLATES_TREE);
        this.templateTree = table;
    }

    @Override
    public Filterable getFilterable() {
        return templateTree;
    }

}
