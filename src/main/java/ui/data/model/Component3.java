/*
 * Gives one level of block-design contents alias accessors that forward to members inherited from
 * Design: the owning block, external ports and interfaces by name, and the block iterator. It also
 * adds one query that filters the level's blocks through the native engine. Every lookup runs at
 * call time, and the class keeps no state beyond the wrapped address.
 */
package ui.data.model;

import java.util.ArrayList;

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
    * The external port of this level with the given name (names are the paths within a level);
    * same as getExtPortByName().
    */
   public ExternalPort getExtPortByPath(String path)
   {
      return getExtPortByName(path);
   }

   /**
    * The external interface of this level with the given name; same as getExtBifByName().
    */
   public ExternalInterface getExtBifByPath(String path)
   {
      return getExtBifByName(path);
   }

   /**
    * Iterates the blocks of this level; same as createBlockIter().
    */
   public BlockIter createChildBlockIter()
   {
      return createBlockIter();
   }

   /**
    * The blocks of this level whose cores the engine reports as updatable (a newer version of
    * the core is available).
    */
   public ArrayList<Block> getUpdatableCores()
   {
      ArrayList<Block> cores = new ArrayList<Block>();
      // A new iterator is made on each call and walked to its end. Each block's address goes to
      // the native updatability check. A level with no blocks gives an empty list, never null.
      for (BlockIter iter = this.createBlockIter(); iter.hasNext();)
      {
         Block block = iter.nextBlock();
         if (ui.data.rsbi.RSBBlock_isUpdatable(block.getCPtr()))
            cores.add(block);
      }
      return cores;
   }
}
