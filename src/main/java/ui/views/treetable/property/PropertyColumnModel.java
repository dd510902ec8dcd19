/*
 * Maps table column indexes to facets, and facets back to column indexes.
 */
package ui.views.treetable.property;

import ui.data.coregen.Facet;

public interface PropertyColumnModel {
    Facet getProperty (int column);
    int findColumn(Facet property);
}
