/*
 * Wraps a native floorplan utility object created on construction and counts primitives in a block
 * leaf, passing the owning floorplan's native pointer with each call.
 */
package ui.data;

import ui.data.common.OwnedNativeObject;
import ui.data.floorplan.floorplani;

class FloorplanUtilsWrapper extends OwnedNativeObject
{  
    final Floorplan parentRef;
    
    public FloorplanUtilsWrapper(Floorplan owner) 
    { 
        super( floorplani.new_Utils(), true ); 
        this.parentRef = owner;
    }
    
    @Override
    public void deleteCObject(){ floorplani.delete_Utils( m_cPtr ); }
    
    /** 
     * Call the native destructor and clear the pointer
     */
    public void cleanup()
    {
        // Zeroing the pointer makes repeated cleanup calls skip the native delete.
        if (m_cPtr != 0)
        {
            floorplani.delete_Utils( m_cPtr );
            m_cPtr = 0;
        }
    }
    
    public int countPrimitives( PhyBlock leaf )
    {
        return floorplani.Utils_primitiveCount( m_cPtr, leaf.getAbstrCPtr(), parentRef.getCPtr());
    }
}
