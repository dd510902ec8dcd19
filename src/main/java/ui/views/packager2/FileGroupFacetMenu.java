/*
 * A FacetMenu for the file group table that keeps the table in a typed field, so getFacetTable can
 * return FileGroupFacetTable instead of the base type.
 */
package ui.views.packager2;

import java.util.Collection;

import ui.views.packager.IpPackagerView;

class FileGroupFacetMenu extends FacetMenu {

    final FileGroupFacetTable table;

    FileGroupFacetMenu( FileGroupFacetTable table, 
        IpPackagerView owner, Collection selectedObjects 
    ) {
        super(table, owner, selectedObjects);
        this.table = table;
    }

    @Override
    protected FileGroupFacetTable getFacetTable() {
        return table;
    }
}
