/*
 * Port row that limits editing beyond the base check. A read-only active project disables every
 * cell. The five driver value columns lock when the port direction reads out. The enablement value
 * column is editable only while no valid dependency is set. All other columns keep the base
 * answer.
 */
package ui.views.treetable.property;

import java.util.Arrays;
import java.util.List;

import ui.PlanAhead;
import ui.data.Selectable;
import ui.data.coregen.BaseObject;
import ui.data.coregen.Facet;
import ui.data.coregen.PortFacetsAccessor;
import ui.utils.Strings;
import ui.utils.jide.table.HTreeTableModel;

public class PropertyEditableRow extends PortTreeRow
{
    /**
     * The names are taken once, when the class loads, and are compared by name, so any facet with
     * one of these names is covered.
     */
    private static final List readOnlyColumnNames = Arrays.asList(new String[] {
            PortFacetsAccessor.getPortFacetsDriverValue().getName(),
            PortFacetsAccessor.getPortFacetsDriverValueBitStringLength().getName(),
            PortFacetsAccessor.getPortFacetsDriverValueDependency().getName(),
            PortFacetsAccessor.getPortFacetsDriverValueFormat().getName(),
            PortFacetsAccessor.getPortFacetsDriverValueResolveType().getName() });

    public PropertyEditableRow (HTreeTableModel model, Selectable selectable) {
        super(model, selectable);
    }
    
    @Override
    public boolean isCellEditable (int column) {
        boolean isSuperEditable = super.isCellEditable(column);
        // Checked before the facet lookup, so a read-only project overrides every column rule
        // below.
        if(PlanAhead.sharedInstance().getFirstActiveProjectTab() != null && PlanAhead.sharedInstance().getFirstActiveProjectTab().getProject().isReadOnly())
        {
            return false;
        }
        

        Facet facet = getColumnSource().getProperty(column);
        if (facet == null) return isSuperEditable;
        
        //Disable editing on driver value columns if direction of port is "out".
        if (readOnlyColumnNames.contains(facet.getName()))
        {
            // String.valueOf turns a null direction into the text null. Only a direction reading
            // out in any case, such as OUT, locks the cell.
            Object value = PropertyTableUtils.readPropertyValue(PortFacetsAccessor.getPortFacetsDirection(), (BaseObject) getSelectable());
            if (String.valueOf(value).equalsIgnoreCase("out")) 
            {
                return false;
            }
        }
        
        // enablement is editable only if no dependency is set
		if (facet.sameAs(PortFacetsAccessor.getPortFacetsEnablementValue())) {
			// For this column the result replaces the base answer, so it decides editability even
			// where the base check said no.
			Object dependency = PropertyTableUtils.readPropertyValue(PortFacetsAccessor.getPortFacetsEnablementDependency(), (BaseObject) getSelectable());
			return !Strings.isValid(dependency);
		}
        
        return isSuperEditable;
    }
}
