/*
 * Wraps a native design handle and answers each query through an rsbi call on m_cPtr. Name lookups
 * return null when the native side gives a 0 handle. List getters create a fresh native iterator
 * with no owner and copy its items into a new ArrayList, some of them sorted by NameSorter. The
 * collect methods handle this design and then, recursively, the design of each hierarchical child,
 * appending to a list the caller supplies. Clock and reset queries fill lists through one native
 * call, then filter them by sink status and, for the undriven variants, by a native source lookup.
 */
package ui.data.model;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;

import ui.data.rsbi;
import ui.data.common.NameSorter;
import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;

public class Design extends NativeObject
{
   public Design(long cPtr)
   {
      super(cPtr);
   }

   public String getName()
   {
      return rsbi.RSBDesign_getName(m_cPtr);
   }

   public HierBlock getParent()
   {
      long cPtr = rsbi.RSBDesign_getParent(m_cPtr);
      if (cPtr == 0)
         return null;
      return new HierBlock(cPtr);
   }

   /** The hierarchical block whose contents this is; same as getParent() */
   public HierBlock getHierBlock()
   {
      return getParent();
   }


   public long getNumBlocks()
   {
      return rsbi.RSBDesign_getNumBlks(m_cPtr);
   }

   public Block getBlockByName(String name)
   {
      long cPtr = rsbi.RSBDesign_getBlkByName(m_cPtr, name);
      if (cPtr == 0)
         return null;
      // The handle is wrapped through ObjectFactory.wrapBlock rather than as a fixed class, unlike
      // getHierBlockByName, which always builds a HierBlock.
      return ObjectFactory.wrapBlock(cPtr);
   }

   /** The VLNV of the RTL module of that name, as this design resolves it */
   public String resolveVlnv(String moduleName)
   {
      return rsbi.RSBDesign_resolveVlnv(m_cPtr, moduleName);
   }

   public BlockIter createBlockIter()
   {
      return new BlockIter(rsbi.RSBDesign_createBlkIter(m_cPtr), null);
   }

   /**
    * Blocks come out in native iteration order; getSortedBlocks returns them sorted by name.
    */
   public ArrayList getBlocks()
   {
      ArrayList blocks = new ArrayList();

      for (BlockIter iter = this.createBlockIter(); iter.hasNext();)
      {
         blocks.add(iter.nextBlock());
      }
      return blocks;
   }

   public ArrayList getSortedBlocks()
   {
      return new NameSorter().sortByName(getBlocks());
   }

   public HierBlock getHierBlockByName(String name)
   {
      long cPtr = rsbi.RSBDesign_getHierBlkByName(m_cPtr, name);
      if (cPtr == 0)
         return null;
      return new HierBlock(cPtr);
   }

   public HierBlockIterator createHierBlockIter()
   {
      return new HierBlockIterator(rsbi.RSBDesign_createHierBlkIter(m_cPtr), null);
   }

   /**
    * Starts from this design's hierarchical child blocks and returns the design of each one
    * reached, not the blocks themselves; this design is not in the result. When
    * excludeConfigurationGuys is true, a child with a config GUI is skipped along with everything
    * below it, because its children are never added.
    */
   public ArrayList getFlatBlocks(boolean excludeConfigurationGuys)
   {
      ArrayList flatBlocks = new ArrayList();
      ArrayDeque stack = new ArrayDeque();

      stack.addAll(getChildBlocks());
      while (!stack.isEmpty())
      {
         // addAll appends at the tail and pop removes from the head, so the deque works as a
         // queue. With children A and B, the designs of A and B come out before any grandchild's
         // design.
         HierBlock child = (HierBlock) stack.pop();

         if (excludeConfigurationGuys && child.hasConfigGui())
            continue;
         flatBlocks.add(child.getDesign());
         stack.addAll(child.getDesign().getChildBlocks());
      }
      return flatBlocks;
   }

   public long getNumExtPorts()
   {
      return rsbi.RSBDesign_getNumExtPorts(m_cPtr);
   }

   public ExternalPortIter createExtPortIter()
   {
      return new ExternalPortIter(rsbi.RSBDesign_createExtPortIter(m_cPtr), null);
   }

   public ArrayList getExtPorts()
   {
      ArrayList extPorts = new ArrayList();

      for (ExternalPortIter iter = this.createExtPortIter(); iter.hasNext();)
         extPorts.add(iter.nextPort());
      return extPorts;
   }

   public ArrayList getFilteredExtPorts()
   {
      ArrayList extPorts = new ArrayList();

      for (ExternalPortIter iter = this.createExtPortIter(); iter.hasNext();)
      {
         ExternalPort port = iter.nextPort();
         if (!port.isPartOfBif())
            extPorts.add(port);
      }
      return extPorts;
   }

   public ArrayList getSortedExtPorts()
   {
      return new NameSorter().sortByName(getExtPorts());
   }

   public ExternalPort getExtPortByName(String name)
   {
      long cPtr = rsbi.RSBDesign_getExtPortByName(m_cPtr, name);
      if (cPtr == 0)
         return null;
      return new ExternalPort(cPtr);
   }

   public long getNumNets()
   {
      return rsbi.RSBDesign_getNumNets(m_cPtr);
   }

   public Net getNetByName(String name)
   {
      long cPtr = rsbi.RSBDesign_getNetByName(m_cPtr, name);
      if (cPtr == 0)
         return null;
      return new Net(cPtr);
   }

   /**
    * Counts only blocks, nets and interface connections, so a design holding only external ports
    * or external interfaces still counts as empty.
    */
   public boolean isEmpty()
   {
      return getNumBlocks() == 0 && getNumNets() == 0 && getNumBifConns() == 0;
   }

   public NetIterator createNetIter()
   {
      return new NetIterator(rsbi.RSBDesign_createNetIter(m_cPtr), null);
   }

   /**
    * Unlike getBlocks, nets are always returned sorted by name; the size check skips the sorter
    * when there are zero or one nets.
    */
   public ArrayList getNets()
   {
      NameSorter sorter = new NameSorter();
      ArrayList nets = new ArrayList();

      for (NetIterator iter = this.createNetIter(); iter.hasNext();)
         nets.add(iter.nextNet());
      if (nets.size() > 1)
         nets = sorter.sortByName(nets);
      return nets;
   }

   public long getNumPostCompiledNets()
   {
      return rsbi.RSBDesign_getNumPostCompiledNets(m_cPtr);
   }

   public Net getPostCompiledNetByName(String name)
   {
      long cPtr = rsbi.RSBDesign_getPostCompiledNetByName(m_cPtr, name);
      if (cPtr == 0)
         return null;
      return new Net(cPtr);
   }

   public NetIterator createPostCompiledNetIter()
   {
      return new NetIterator(rsbi.RSBDesign_createPostCompiledNetIter(m_cPtr), null);
   }

   public long getNumExtBifs()
   {
      return rsbi.RSBDesign_getNumExtBifs(m_cPtr);
   }

   public ExternalInterface getExtBifByName(String name)
   {
      long cPtr = rsbi.RSBDesign_getExtBifByName(m_cPtr, name);
      if (cPtr == 0)
         return null;
      return new ExternalInterface(cPtr);
   }

   public ArrayList getExtBifs()
   {
      ArrayList bifs = new ArrayList();

      for (ExtBifIter iter = this.createExtBifIter(); iter.hasNext();)
         bifs.add(iter.nextExtBif());
      return bifs;
   }

   public ArrayList getSortedExtBifs()
   {
      return new NameSorter().sortByName(getExtBifs());
   }

   public ExtBifIter createExtBifIter()
   {
      return new ExtBifIter(rsbi.RSBDesign_createExtBifIter(m_cPtr), null);
   }

   public long getNumBifConns()
   {
      return rsbi.RSBDesign_getNumBifConns(m_cPtr);
   }

   public InterfaceNet getBifConnByName(String name)
   {
      long cPtr = rsbi.RSBDesign_getBifConnByName(m_cPtr, name);
      if (cPtr == 0)
         return null;
      return new InterfaceNet(cPtr);
   }

   public ArrayList getBifConns()
   {
      ArrayList bifConns = new ArrayList();

      for (BifConnIterator iter = this.createBifConnIter(); iter.hasNext();)
         bifConns.add(iter.nextConnection());
      if (bifConns.size() > 1)
         return new NameSorter().sortByName(bifConns);
      return bifConns;
   }

   public BifConnIterator createBifConnIter()
   {
      return new BifConnIterator(rsbi.RSBDesign_createBifConnIter(m_cPtr), null);
   }

   /**
    * True only one level below the top: the parent block exists but has no parent of its own. A
    * design whose getParent is null does not count as root.
    */
   public boolean isRoot()
   {
      return getParent() != null && getParent().getParent() == null;
   }

   /**
    * Tries prefix_0, prefix_1 and so on until getBlockByName finds no block. A prefix longer than
    * 21 characters is cut to its first 20, so a 25-character prefix gives a 20-character stem
    * followed by "_0".
    */
   public String uniqueBlockName(String prefix)
   {
      int i = 0;
      String name;
      final int maxLength = 21;

      if (prefix.length() > maxLength)
         prefix = prefix.substring(0, maxLength - 1);
      for (name = prefix + "_" + i; getBlockByName(name) != null; name = prefix + "_" + i)
         i++;
      return name;
   }

   /**
    * The native legality check fills invalidChars. A legal name yields the empty string; otherwise
    * the result is the first entry of that vector, taken through firstOrEmpty.
    */
   public static String validateName(String desiredName)
   {
      final StringVector invalidChars = new StringVector();

      if (rsbi.isLegalName(desiredName, invalidChars.getCPtr()))
         return "";
      return invalidChars.firstOrEmpty();
   }

   /**
    * A candidate must clash with neither an external port name nor an external interface name.
    * With prefix "clk" the tries are "clk", "clk_1", "clk_2". With null the prefix becomes
    * "port_1" and i starts at 1, so the tries are "port_1", "port_1_2", "port_1_3".
    */
   public String uniquePortName(String prefix)
   {
      int i = 0;
      String name;

      if (prefix == null)
      {
         prefix = "port_1";
         i++;
      }
      name = prefix;
      while (getExtPortByName(name) != null || getExtBifByName(name) != null)
      {
         i++;
         name = prefix + "_" + i;
      }
      return name;
   }

   /**
    * Only hierarchical blocks are listed, sorted by name when there are two or more; getFlatBlocks
    * starts its traversal from this list.
    */
   public ArrayList getChildBlocks()
   {
      ArrayList childBlocks = new ArrayList();

      for (HierBlockIterator iter = this.createHierBlockIter(); iter.hasNext();)
         childBlocks.add(iter.nextHierBlock());
      if (childBlocks.size() > 1)
         return new NameSorter().sortByName(childBlocks);
      return childBlocks;
   }

   /**
    * Adds each distinct link type of this design's nets, then recurses into the child designs.
    * Once touched holds as many items as InterfaceFlag has values, the walk stops. This is checked
    * inside the net loop and after each child returns, so parent levels stop scanning too.
    */
   public void collectNetTypes(ArrayList touched)
   {
      for (NetIterator iter = this.createNetIter(); iter.hasNext();)
      {
         Net net = iter.nextNet();
         InterfaceFlag type = net.getLinkType();

         if (!touched.contains(type))
         {
            touched.add(type);
            if (touched.size() == InterfaceFlag.values().length)
               return;
         }
      }
      for (HierBlockIterator iter = this.createHierBlockIter(); iter.hasNext();)
      {
         HierBlock child = iter.nextHierBlock();
         Design design = child.getDesign();

         design.collectNetTypes(touched);
         if (touched.size() == InterfaceFlag.values().length)
            return;
      }
   }

   /**
    * A net counts as driven when its source reference exists and names a port. This level's nets
    * are added before those of each child design, in iteration order.
    */
   public void collectDrivenNets(ArrayList result)
   {
      for (NetIterator iter = this.createNetIter(); iter.hasNext();)
      {
         Net net = iter.nextNet();
         NetPinRef netPort = net.getSrcPortVec();

         if (netPort != null && netPort.getPort() != null)
            result.add(net);
      }
      for (HierBlockIterator iter = this.createHierBlockIter(); iter.hasNext();)
      {
         HierBlock child = iter.nextHierBlock();
         Design design = child.getDesign();

         design.collectDrivenNets(result);
      }
   }

   /**
    * The nets of this level and of all child designs, appended to result like collectBifConns.
    */
   public void collectNets(ArrayList result)
   {
      for (NetIterator iter = this.createNetIter(); iter.hasNext();)
         result.add(iter.nextNet());
      for (HierBlockIterator iter = this.createHierBlockIter(); iter.hasNext();)
      {
         HierBlock child = iter.nextHierBlock();
         Design design = child.getDesign();

         design.collectNets(result);
      }
   }

   public void collectBifConns(ArrayList result)
   {
      for (BifConnIterator iter = this.createBifConnIter(); iter.hasNext();)
      {
         InterfaceNet bifConn = iter.nextConnection();

         result.add(bifConn);
      }
      for (HierBlockIterator iter = this.createHierBlockIter(); iter.hasNext();)
      {
         HierBlock child = iter.nextHierBlock();
         Design design = child.getDesign();

         design.collectBifConns(result);
      }
   }

   /**
    * Gathers the distinct abstraction definitions of the interfaces on each connection. An
    * interface counts only if it sits on a block that is not hierarchical, or if it is external to
    * a root design. The walk stops once touched has as many items as AxiProtocol has values,
    * checked after each addition and after each child design.
    */
   public void collectBifTypes(ArrayList touched)
   {
      for (BifConnIterator iter = this.createBifConnIter(); iter.hasNext();)
      {
         InterfaceNet bifConn = iter.nextConnection();

         for (Interface bif : (Collection<Interface>) bifConn.getBifs())
         {
            if ((bif instanceof ConnectedInterface && !(((ConnectedInterface) bif).getParentBlock() instanceof HierBlock)) || (bif instanceof ExternalInterface && ((ExternalInterface) bif).getParent().isRoot()))
            {
               if (!touched.contains(bif.getAbstractionDefinition()))
               {
                  touched.add(bif.getAbstractionDefinition());
                  if (touched.size() == AxiProtocol.values().length)
                     return;
               }
            }
         }
      }
      for (HierBlockIterator iter = this.createHierBlockIter(); iter.hasNext();)
      {
         HierBlock child = iter.nextHierBlock();
         Design design = child.getDesign();

         design.collectBifTypes(touched);
         if (touched.size() == AxiProtocol.values().length)
            return;
      }
   }

   /**
    * Keeps the connections whose getDomain equals kind, from this design and from every nested
    * child design.
    */
   public void collectBifConnsOfKind(AxiProtocol kind, ArrayList result)
   {
      for (BifConnIterator iter = this.createBifConnIter(); iter.hasNext();)
      {
         InterfaceNet bifConn = iter.nextConnection();

         if (!bifConn.getDomain().equals(kind))
            continue;
         result.add(bifConn);
      }
      for (HierBlockIterator iter = this.createHierBlockIter(); iter.hasNext();)
      {
         HierBlock child = iter.nextHierBlock();
         Design design = child.getDesign();

         design.collectBifConnsOfKind(kind, result);
      }
   }

   /**
    * Same walk as collectBifConnsOfKind, but compares getDomainName with name as strings.
    */
   public void collectBifConnsByName(String name, ArrayList result)
   {
      for (BifConnIterator iter = this.createBifConnIter(); iter.hasNext();)
      {
         InterfaceNet bifConn = iter.nextConnection();

         if (!bifConn.getDomainName().equals(name))
            continue;
         result.add(bifConn);
      }
      for (HierBlockIterator iter = this.createHierBlockIter(); iter.hasNext();)
      {
         HierBlock child = iter.nextHierBlock();
         Design design = child.getDesign();

         design.collectBifConnsByName(name, result);
      }
   }

   /**
    * Collects nets of the given link type whose source is either an external port of the design
    * source or a pin on a block that is not hierarchical. Nets without a source port are skipped,
    * and child designs are searched with the same source and type.
    */
   public void collectNetsDrivenBy(Design source, InterfaceFlag type, ArrayList result)
   {
      for (NetIterator iter = this.createNetIter(); iter.hasNext();)
      {
         Net net = iter.nextNet();
         NetPinRef netPort = net.getSrcPortVec();

         if (netPort != null && netPort.getPort() != null)
         {
            Attachment p = netPort.getPort();
            // An external port's owning design must equal source; any other attachment is cast to
            // Pin, and pins of hierarchical blocks are dropped.
            if (p instanceof ExternalPort)
            {
               if (!((ExternalPort) p).getParent().equals(source))
                  continue;
            } else if (((Pin) p).getParentBlock() instanceof HierBlock)
               continue;
            if (!net.getLinkType().equals(type))
               continue;
            result.add(net);
         }
      }
      for (HierBlockIterator iter = this.createHierBlockIter(); iter.hasNext();)
      {
         HierBlock child = iter.nextHierBlock();
         Design design = child.getDesign();

         design.collectNetsDrivenBy(source, type, result);
      }
   }

   /**
    * Compares each external port's getPortClass with type and returns the matches from this level
    * only, unsorted, in iteration order.
    */
   public ArrayList getExtPortsOfType(InterfaceFlag type)
   {
      ArrayList result = new ArrayList();

      for (ExternalPortIter iter = this.createExtPortIter(); iter.hasNext();)
      {
         ExternalPort port = iter.nextPort();

         if (port.getPortClass().equals(type))
            result.add(port);
      }
      return result;
   }

   /**
    * push and pop both work at the head of the deque, so unlike getFlatBlocks this walk is
    * depth-first. Every block is listed, hierarchical ones included; a hierarchical block with a
    * config GUI is listed, but its design is not entered.
    */
   public ArrayList getAllBlocks()
   {
      ArrayList blks = new ArrayList();
      ArrayDeque stack = new ArrayDeque();

      stack.add(this);
      while (stack.size() > 0)
      {
         Design design = (Design) stack.pop();
         ArrayList tmp = design.getBlocks();

         blks.addAll(tmp);
         for (Block b : (ArrayList<Block>) tmp)
         {
            if (b instanceof HierBlock && !b.hasConfigGui())
            {
               HierBlock hb = (HierBlock) b;
               Design child = hb.getDesign();

               stack.push(child);
            }
         }
      }
      return blks;
   }

   /**
    * Matches on getVlnv rather than on the block name, across all nested levels.
    */
   public ArrayList getBlocksByName(String name)
   {
      ArrayList blocks = new ArrayList();

      for (Block b : (ArrayList<Block>) getAllBlocks())
         if (b.getVlnv().equals(name))
            blocks.add(b);
      return blocks;
   }

   /**
    * Returns distinct VLNVs in first-seen order. contains is a linear scan, so the cost grows with
    * the square of the block count.
    */
   public ArrayList getBlockNames()
   {
      ArrayList names = new ArrayList();

      for (Block b : (ArrayList<Block>) getAllBlocks())
         if (!names.contains(b.getVlnv()))
            names.add(b.getVlnv());
      return names;
   }

   /**
    * One native call fills both Deletion lists even when only one is wanted. Each non-null list is
    * cleared first, so earlier contents are replaced rather than appended to. If both lists are
    * null, nothing is called.
    */
   public void fillClocksAndResets(ArrayList clocks, ArrayList resets)
   {
      if (clocks == null && resets == null)
         return;

      Deletion clocksDeletion = new Deletion();
      Deletion resetsDeletion = new Deletion();

      rsbi.GetAllClksAndRsts(m_cPtr, clocksDeletion.getCPtr(), resetsDeletion.getCPtr());

      if (clocks != null)
      {
         clocks.clear();
         clocks.addAll(clocksDeletion.toList());
      }

      if (resets != null)
      {
         resets.clear();
         resets.addAll(resetsDeletion.toList());
      }
   }

   /**
    * Keeps the clocks for which ObjectFactory.isSink is false; getUndrivenClocks keeps the
    * opposite group, the sinks.
    */
   public ArrayList getClocks()
   {
      ArrayList clocks = new ArrayList();

      fillClocksAndResets(clocks, null);

      return removeHidden(clocks);
   }

   public ArrayList getResets()
   {
      ArrayList resets = new ArrayList();

      fillClocksAndResets(null, resets);

      return removeHidden(resets);
   }

   private ArrayList removeHidden(ArrayList collection)
   {
      ArrayList result = new ArrayList();

      for (Component2 item : (ArrayList<Component2>) collection)
      {
         if (!ObjectFactory.isSink(item))
            result.add(item);
      }

      return result;
   }

   /**
    * The port's handle and a fresh Deletion go to the native call with the flag set to true, and
    * the collected sinks come back as a new list.
    */
   public ArrayList getPortOrBifSinks(Component2 port)
   {
      Deletion sinks = new Deletion();
      rsbi.GetPortOrBifSinks(port.getCPtr(), sinks.getCPtr(), true);
      return sinks.toList();
   }

   public ArrayList getUndrivenClocks()
   {
      ArrayList clocks = new ArrayList();

      fillClocksAndResets(clocks, null);

      return keepUndriven(clocks);
   }

   public ArrayList getUndrivenResets()
   {
      ArrayList resets = new ArrayList();

      fillClocksAndResets(null, resets);

      return keepUndriven(resets);
   }

   /**
    * Keeps sinks for which the native lookup finds no source.
    */
   private ArrayList keepUndriven(ArrayList collection)
   {
      ArrayList result = new ArrayList();

      for (Component2 item : (ArrayList<Component2>) collection)
      {
         // The source lookup receives each item's getBaseCPtr, not its getCPtr.
         if (ObjectFactory.isSink(item) && !rsbi.GetPortOrBifSource(item.getBaseCPtr(), true))
         {
            result.add(item);
         }
      }

      return result;
   }
}
