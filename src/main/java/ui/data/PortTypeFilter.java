/*
 * Selection filter accepting only items whose kind is PORT, PORT_BUS, PORT_INTERFACE or PORTS.
 */
package ui.data;

import ui.views.SelectableFilter;

class PortTypeFilter implements SelectableFilter
{
    @Override
    public boolean accepts( Selectable s )
    {
        // The kind is read once and compared by identity.
        ResourceItem kind = s.getKind();
        return     kind == ObjectType.PORT 
                || kind == ObjectType.PORT_BUS 
                || kind == ObjectType.PORT_INTERFACE
                || kind == ObjectType.PORTS;
        
    }
}
