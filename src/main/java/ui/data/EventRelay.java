package ui.data;

import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;

/**
 * Package-private class for event/message relay 
 */ 
class EventRelay implements HTclEventListener, FrameworkEventListener
{
    private DesignDataHost owner;
    
    EventRelay(DesignDataHost owner)
    {
        this.owner = owner;
    }
    
    public DesignDataHost getOwner()
    {
        return owner;
    }
    
    /**
     * Relay a TCL event to the router
     */
    @Override
    public void handleTclEvent(HTclEvent event)
    {
       // Events are forwarded with the owning design host so the router can tell which design they
       // belong to.
       DesignEventRouter.handleEvent(getOwner(),event);
    }
    
    /**
     * Relay UI event/message to the router
     */
    @Override
    public void handleEvent(FrameworkEvent event)
    {
        // Messages are forwarded the same way, tagged with the owner.
        DesignEventRouter.handleMessage(getOwner(),event);
    }
    
    /**
     * Identify this relay together with its owner
     */
    @Override
    public String toString()
    {
        // Fails if the owner is null; the owner is set once in the constructor.
        return super.toString() + " : " + owner.toString();
    }
}
