/*
 * Builds an owned native collection of placements, each pairing a signal with a byte group or with
 * none. connect pairs two lists by position, addSignals adds signals without a byte group, and
 * deleteCObject frees each placement before freeing the collection.
 */
package ui.data.signal;

import java.util.Iterator;
import java.util.List;

import ui.data.common.OwnedNativeObject;
import ui.data.device.ByteGroup;
import ui.data.grip.grip;

public class GripPlacementGroup extends OwnedNativeObject
{
        public GripPlacementGroup() {
            super(grip.new_GripPlacements(),true);
        }
        
        public void connect( List sig_list, List grp_list)
        {
            // The size check runs before anything is pushed, so a mismatch such as 3 signals and 2
            // byte groups throws with both counts and leaves the collection unchanged.
            if ( sig_list.size() != grp_list.size()) 
                throw new IllegalArgumentException( "SignalGroup count="+sig_list.size()+" differs from ByteGroup count="+grp_list.size());
            for ( int idx = 0; idx < sig_list.size(); idx++) {
                // Elements must be Signal2 and ByteGroup; a wrong type throws ClassCastException
                // after the earlier pairs have already been pushed.
                final Signal2 sg = (Signal2) sig_list.get(idx);
                final ByteGroup bg = (ByteGroup) grp_list.get(idx);
                final long placementCPtr = grip.new_GripPlacement( sg.getCPtr(), bg.getCPtr());
                grip.GripPlacements_push_back( getCPtr(), placementCPtr);
            }
        }

        public void addSignals( List sig_list)
        {
            final Iterator felonIter = sig_list.iterator();
            while ( felonIter.hasNext()) {
                final Signal2 sg = (Signal2) felonIter.next();
                // Zero is passed where connect passes a byte group pointer, so the placement has
                // no byte group.
                final long placementCPtr = grip.new_GripPlacement( sg.getCPtr(),0);       
                grip.GripPlacements_push_back( getCPtr(), placementCPtr);
            }            
        }
        
    @Override
    public void deleteCObject()
    {
        // The placements are reached through an iterator over the collection, so they are freed
        // one by one before the collection itself is deleted below.
        final long gpsi = grip.GripPlacements_createIter( getCPtr());
        
        while ( grip.GripPlacementIter_hasNext( gpsi)) {
            final long gpcptr = grip.GripPlacementIter_next( gpsi);
            grip.delete_GripPlacement( gpcptr);
        }
        
        grip.delete_GripPlacements( getCPtr());
    }
}
