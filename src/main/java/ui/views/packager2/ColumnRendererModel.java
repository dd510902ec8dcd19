/*
 * Port tree model that chooses cell renderers by facet. The name facet gets a tree-row renderer
 * with icons and counts, the include facet gets a check box renderer, and every other facet gets
 * the base model's renderer. Each call creates a new renderer.
 */
package ui.views.packager2;

import java.util.List;

import javax.swing.table.TableCellRenderer;

import ui.data.coregen.Facet;
import ui.data.coregen.FileFacets;
import ui.views.treetable.property.PortTreeModel;

class ColumnRendererModel extends PortTreeModel {

    ColumnRendererModel(List columnsLayout, List propertiesLayout) {
        super(columnsLayout, propertiesLayout);
    }

    @Override
    public TableCellRenderer getCellRenderer(Facet property, BaseTreeTable owner) {

        // special renderer for the name column ...
        if (property.sameAs(FileFacets.getName())) {
            return new TreeRowRenderer(owner);
        }

        if (property.sameAs(FileFacets.getIsInclude())) {

            return new CheckBoxCellRenderer(owner);
        }

        return super.getCellRenderer(property, owner);
    }

}
