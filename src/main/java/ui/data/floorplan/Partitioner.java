package ui.data.floorplan;

import ui.data.Floorplan;
import ui.data.PhyBlock;
import ui.data.common.OwnedNativeObject;
import ui.data.netlist.collections.InstanceIter;

/**
 * Floorplan partitioner.
 */
public class Partitioner extends OwnedNativeObject
{
    /**
     * Create a partitioner.
     * 
     * @param fpnl
     *            The floorplan to partition.
     */
    public Partitioner(Floorplan fpnl)
    {
        // The pointer is assigned directly instead of through the super constructor; the ownership
        // flag is set right after so that cleanup frees it.
        m_cPtr = partition.new_Partitioner(fpnl.getCPtr());
        m_cMemOwn = true;
    }
    
    /**
     * Left empty; the native partitioner is released only through cleanup().
     */
    @Override
    public void deleteCObject()
    {
    }
    
    /**
     * Releases the native partitioner.
     */
    public void cleanup()
    {
        // The zero check plus the reset make a repeated cleanup call a no-op.
        if (m_cPtr != 0)
        {
            partition.delete_Partitioner(m_cPtr);
            m_cPtr = 0;
        }
    }
    
    /**
     * Query minimal instance count.
     */
    public int getMinInstanceCount()
    {
        return partition.Partitioner_getMinInstanceCount(m_cPtr);
    }
    
    /**
     * Setup minimal instance count.
     * 
     * @param c
     *            The minimal instance count.
     */
    public void setMinInstanceCount(int c)
    {
        partition.Partitioner_setMinInstanceCount(m_cPtr, c);
    }
    
    /**
     * Query maximal block count.
     */
    public int getMaxBlockCount()
    {
        return partition.Partitioner_getMaxBlockCount(m_cPtr);
    }
    
    /**
     * Setup maximal block count.
     * 
     * @param c
     *            The new maximal allowed block count.
     */
    public void setMaxBlockCount(int c)
    {
        partition.Partitioner_setMaxBlockCount(m_cPtr, c);
    }
    
    /**
     * Collect instances for partition.
     * 
     * @param plan
     *            The block to collect instances from.
     */
    public void collectInstanceForPartition(PhyBlock plan)
    {
        // Presumably run before createPartitionInstIter or doPartition so that the partitioner has
        // instances to work on.
        partition.Partitioner_collectInstanceForPartition(m_cPtr, plan.getCPtr());
    }
    
    /**
     * Create an iterator of all instances for partition.
     */
    public InstanceIter createPartitionInstIter()
    {
        // The iterator is given this partitioner as its owner, so the partitioner stays reachable
        // while the iterator is used.
        return new InstanceIter(partition.Partitioner_createPartitionInstIter(m_cPtr), this);
    }
    
    /**
     * Perform the partition.
     * 
     * @param layoutTopLayer
     *            The top block of the partition.
     */
    public void doPartition(PhyBlock layoutTopLayer)
    {
        partition.Partitioner_doPartition(m_cPtr, layoutTopLayer.getCPtr());
    }
}
