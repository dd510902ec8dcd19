/*
 * Schematic view for a design tab that draws its database context from the design's floorplan and
 * netlist. Mouse and right-click handling go to SchematicPopupMenu.
 */
package ui.views.schematic;

import ui.data.dbcontext.DbContext;
import ui.project.Design;
import ui.views.BaseTab;
import ui.views.ViewContext2;

public class SchematicTabView extends SchematicView2 {
    
    
    public SchematicTabView(ViewContext2 viewContext, int schematicUid,
            int tabUid, SchematicView owner, int type, String title,
            boolean hasRefCounter, SchematicPainter painter) {
        super(viewContext, schematicUid, tabUid, owner, type, 
                title, hasRefCounter, painter);
    }

    @Override
    protected DbContext createDbContext() {
        // The base tab must be a ViewContext2, or this cast throws ClassCastException.
        Design design = ((ViewContext2) m_baseTab).getDesign();
        return new DbContext(design.getFloorplan(), design.getNetlist());    
    }
    
    @Override
    protected SchematicMouseHandler createMouseHandler(BaseTab tab) {
        return new SchematicPopupMenu(this, (ViewContext2) tab);
    }
}
