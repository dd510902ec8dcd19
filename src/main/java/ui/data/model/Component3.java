package ui.data.model;

/**
 * The contents of a hierarchical block of a block design (its blocks, ports, interfaces and nets);
 * the root one is the block design itself.
 */
public class Component3 extends Design
{
   public Component3(long cPtr)
   {
      super(cPtr);
   }

   /**
    * The hierarchical block whose contents this is; same as getParent().
    */
   public HierBlock getHierBlock()
   {
      return getParent();
   }

   /**
    * Same as getParent().
    */
   public HierBlock getBlock()
   {
      return getParent();
   }

   /**
    * Same as getParent().
    */
   public HierBlock getOwnerBlock()
   {
      return getParent();
   }

   /**
    * Iterates the blocks of this level; same as createBlockIter().
    */
   public BlockIter createChildBlockIter()
   {
      return createBlockIter();
   }
}
