/*
 * Declares the native partitioner functions. A partitioner is made from one address, tuned through
 * two int limits, given instances, run, read back through an instance iterator, and finally freed
 * with delete_Partitioner.
 */
package ui.data.floorplan;

/**
 * Native entry points for the floorplan partitioner. Every long argument or result is the address
 * of a native object, not a Java value.
 */
public class partition {
  /**
   * Returns the address of a new partitioner. Each one must later go to delete_Partitioner exactly
   * once.
   */
  public final static native long new_Partitioner(long jarg1);
  public final static native void delete_Partitioner(long jarg1);
  public final static native int Partitioner_getMinInstanceCount(long jarg1);
  public final static native void Partitioner_setMinInstanceCount(long jarg1, int jarg2);
  public final static native int Partitioner_getMaxBlockCount(long jarg1);
  public final static native void Partitioner_setMaxBlockCount(long jarg1, int jarg2);
  public final static native void Partitioner_collectInstanceForPartition(long jarg1, long jarg2);
  public final static native long Partitioner_createPartitionInstIter(long jarg1);
  public final static native void Partitioner_doPartition(long jarg1, long jarg2);
}
