package ui.data;

import java.util.Collection;
import java.util.Iterator;

import ui.data.floorplan.pblock.FloorplanEvent;
import ui.views.SelectableFilter;

class SelectedBlockFilter implements SelectableFilter
{
    final Collection items;
    final DesignDataHost context;
    
    /**
     * Keep the selected blocks and the design context used to look up
     * the block of an instance.
     */
    SelectedBlockFilter(Collection blocks, DesignDataHost context)
    {
        this.items = blocks;
        this.context = context;
    }    
    
    /**
     * Accept instances and pblock rects that lie in one of the selected
     * blocks, and all timing paths.
     */
    @Override
    public boolean accepts(Selectable s)
    {
        // Anything not matched below, including loaded experiment runs, is rejected.
        boolean accepts = false;
        
        if (s.getKind() == ObjectType.EXP_RUN &&
             context.getDesign().getProject().findExperimentDesign((ui.data.experiment.ExperimentRun)s) != null)
        {
            // The loop over selected blocks has no effect on the result, so experiment runs are
            // never accepted.
            for(Iterator iter = items.iterator(); iter.hasNext();) 
            {
                Object item = iter.next();
                if( item instanceof PhyBlock )
                {
                }
            }
        }
        else if (s.getKind() == ObjectType.INSTANCE) 
        {
            HierInstance inst = (HierInstance)s;
            // The second argument to findBlock is passed as true; an instance with no block is
            // rejected.
            PhyBlock instBlock = context.getDesign().getFloorplan().getBlockForInstance(inst,true);
            if (instBlock != null)
                accepts = items.contains( instBlock );
        }
        else if (s.getKind() == ObjectType.PBLOCK_RECT)
        {
            FloorplanEvent rect = (FloorplanEvent)s;
            // A rect with no block is rejected rather than matched against the selection.
            PhyBlock rectBlock = rect.getBlock();
            if (rectBlock != null)
                accepts = items.contains( rectBlock );
        }
        else if (s.getKind() == ObjectType.PATH)
        {
             // paths are always accepted
             accepts = true;
        }
        return accepts;
    }
}
