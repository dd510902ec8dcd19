package ui.data.floorplan;

import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.PhyBlock;
import ui.data.ahier.AHInstance;
import ui.data.common.OwnedNativeObject;

/**
 * Native checker for location constraints of a floorplan.
 */
class LocChecker extends OwnedNativeObject
{    
    LocChecker(Floorplan floorplan)
    {
        // The checker owns its native object but keeps no reference to the floorplan, so the
        // caller must keep the floorplan alive while the checker is in use.
        super(floorplani.new_LocChecker(floorplan.getCPtr()), true);
    }
    
    /**
     * Left empty; the native object is released only through cleanup().
     */
    @Override
    public void deleteCObject()
    {
    }
    
    /**
     * @param it : appended instance.
     * @param layer : Pblock level the constraints apply to.
     * @return whether appending is legal with respect to location constraints.
     */
    public boolean isLegalAppendInstConstrain(HierInstance it, PhyBlock layer)
    {
        // Both the instance and the layer must wrap live native objects.
        return floorplani.LocChecker_isLegalAppendInstConstrain(m_cPtr, it.getCPtr(), layer.getCPtr());
    }
    
    /**
     * Prunes LOCs outside of the pblock.
     */
    public void pruneLocsOutsidePBlock(AHInstance instance)
    {
    	floorplani.LocChecker_pruneLocsOutsidePBlock(m_cPtr, instance.getCPtr());
    }
    
    /**
     * Safe to call twice: the pointer is zeroed even when it was already zero.
     */
    public void cleanup()
    {
        if (m_cPtr != 0)
        {
            floorplani.delete_LocChecker(m_cPtr);
        }						
		m_cPtr = 0;
    }
}
