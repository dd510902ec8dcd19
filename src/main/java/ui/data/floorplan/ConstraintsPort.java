package ui.data.floorplan;

import ui.data.PhyBlock;
import ui.data.common.OwnedNativeObject;
import ui.data.common.Rectangle2;

/**
 * Native wrapper for location constraint queries on a block.
 */
class ConstraintsPort extends OwnedNativeObject
{
    /**
     * Kept so the floorplan that backs the native port stays reachable for as long as this port
     * is.
     */
    final ConstraintsHandler owner;
    ConstraintsPort(ConstraintsHandler owner)
    {
        // Built from the owner's floorplan pointer; this wrapper owns the native object, so
        // cleanup must release it.
        super(floorplani.new_ConstraintsPort(owner.floorplan.getCPtr()), true);
        this.owner = owner;
    }
    
    /**
     * Left empty; the native object is released only through cleanup().
     */
    @Override
    public void deleteCObject()
    {
    }
    
    /**
     * Check if there is any location constraint inside.
     * 
     * @param layer
     * @param r
     */
    public boolean hasLocInside(PhyBlock layer, Rectangle2 r)
    {
        // Layer and rectangle are passed as native pointers, so both must still be alive during
        // the call.
        return floorplani.ConstraintsPort_hasLocInside(m_cPtr, layer.getCPtr(), r.getCPtr());
    }
    
    /**
     * Check if there is any location constraint outside.
     * 
     * @param layer
     * @param r
     */
    public boolean hasLocOutside(PhyBlock layer, Rectangle2 r)
    {
        return floorplani.ConstraintsPort_hasLocOutside(m_cPtr, layer.getCPtr(), r.getCPtr());
    }
    
    /**
     * Clear location constraints outside.
     * 
     * @param layer
     * @param r
     */
    public void clearOutsideLocs(PhyBlock layer, Rectangle2 r)
    {
        // The native call returns a boolean, which is dropped here.
        floorplani.ConstraintsPort_clearOutsideLocs(m_cPtr, layer.getCPtr(), r.getCPtr());
    }
    
    /**
     * Safe to call twice: the pointer is zeroed after the delete, so a second call does nothing.
     */
    public void cleanup()
    {
        if (m_cPtr != 0)
        {
            floorplani.delete_ConstraintsPort(m_cPtr);
            m_cPtr = 0;
        }
    }
}
