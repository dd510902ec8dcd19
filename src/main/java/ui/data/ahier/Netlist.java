/*
 * Wraps a native netlist handle (`m_cPtr`) and answers naming, lookup, hierarchy and fanout
 * queries by forwarding each one to `ainetlisti` or `aiutilsi`. Native pointer results are wrapped
 * through `AHFactory` or a direct constructor; the bus lookups turn a 0 pointer into null. Each
 * lookup picks its own case and bit options, and most of them turn a null view into a 0 pointer.
 * Hierarchy tests climb parent instances with `getParentInstance` until it yields null. Fanout
 * checks compare native flat pin counts against a limit kept in shared user preferences, so one
 * setting applies to every netlist.
 */
package ui.data.ahier;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.HierInstance;
import ui.data.PhyBlock;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.netlist.collections.InstanceIter;
import ui.frmwork.Preferences;

/**
 * Abstraction of ai Virtual netlist
 *
 */
public abstract class Netlist extends NativeObject implements Selectable
{
   /**
    * Used by `getHighFanoutLimit` when the user has not stored a `HIGH_FANOUT_NET_LIMIT`
    * preference.
    */
   public final static int DEFAULT_HIGH_FANOUT_LIMIT = 256;

   /**
    * Cached answer of `isRtl`; null means the netlist type has not been asked yet.
    */
   private Boolean rtl;

   public Netlist(long cPtr)
   {
      super( cPtr );
   }

   /**
    * Return true if the netlist is a RTL netlist.
    */
   public boolean isRtl( )
   {
      // The type is fetched from native code only on the first call, so later calls return the
      // cached value even if the native type changes.
      if ( rtl == null )
      {
         rtl = getNetlistType( ) == NetlistType.RTL;
      }
      return rtl;
   }

   /**
    * Unlike `isRtl`, this is not cached and asks native code on every call.
    */
   public boolean isGate( )
   {
      return getNetlistType( ) == NetlistType.GATE;
   }

   /**
    * Get an object's name
    */
   public String getName2(Element2 element)
   {
      return ainetlisti.AINetlist_getName(m_cPtr, element.getUpcastPtr());
   }

   public NetlistType getNetlistType( )
   {
      return NetlistType.fromId( ainetlisti.AINetlist_getNetlistType( m_cPtr ) );
   }

   public boolean isLocked( )
   {
      return ainetlisti.AINetlist_isLocked( m_cPtr );
   }

   public String getHierName( Element2 element )
   {
      // Elements that `isHidden` reports get the fixed placeholder instead of their real
      // hierarchical name.
      if ( isHidden( element ) )
      {
         return "<hidden>";
      }
      return ainetlisti.AINetlist_getHierName__SWIG_0( m_cPtr, element.getUpcastPtr(), "" );
   }

   /**
    * Returns a hierarchical name of an object in the requested format.
    */
   public String getHierNameWithSuffix( Element2 element, String netSuffix )
   {
      // Uses the same native overload as `getHierNameInView` but passes 0 in the context slot
      // instead of a view pointer.
      return ainetlisti.AINetlist_getHierName__SWIG_2( m_cPtr, element.getUpcastPtr(), "", 0, netSuffix );
   }

   /**
    * Returns a hierarchical name of an object for the specified context.
    */
   public String getHierNameInView( Element2 element, Cellview context, String netSuffix )
   {
      return ainetlisti.AINetlist_getHierName__SWIG_2( m_cPtr, element.getUpcastPtr(), "", context.getAbstrCPtr( ), netSuffix );
   }

   /**
    * Check if an object is part of a hidden hierarchy 
    */
   public boolean isHidden( Element2 instTerm )
   {
      return false;
   }

   /**
    * Gets the parent instance of an ai Object
    */
   public AHInstance getParentInstance( Element2 element )
   {
      return AHFactory.newInstance( ainetlisti.AINetlist_getParentInstance( m_cPtr, element.getUpcastPtr() ) );
   }

   /**
    * Gets the parent bus inst term of the given bus terminal.
    */
   public BusInstTerm getParentBusInstTerm( BusTerminal busTerm )
   {
      long cPtr = ainetlisti.AINetlist_getParentBusInstTerm( m_cPtr, busTerm.getUpcastPtr() );
      return new BusInstTerm( cPtr );
   }

   public abstract HierInstance getSourceTerm( HierInstance instTerm );

   public abstract HierInstance getSinkTerm( HierInstance instTerm );

   public AHNet getNet( AHInstTerm instTerm )
   {
      return AHFactory.newNet( ainetlisti.AINetlist_getNet( m_cPtr, instTerm.getCPtr( ) ) );
   }

   /**
    * The net of this netlist that an element (inst term, terminal) or a port signal connects to;
    * null for anything else or when it connects to none.
    */
   public AHNet getNet( Selectable element )
   {
      // Inst terms are matched first and resolved through their own native call using `getCPtr`,
      // not the upcast pointer.
      if( element instanceof AHInstTerm ) {
         return getNet( (AHInstTerm) element );
      }
      // A signal is replaced by its terminal, so the `Element2` test below can resolve the net of
      // a port signal.
      if( element instanceof ui.data.signal.Signal ) {
         element = ((ui.data.signal.Signal) element).getTerm( );
      }
      if( element instanceof Element2 ) {
         return AHFactory.newNet( ainetlisti.AINetlist_getElementNet( m_cPtr, ((Element2) element).getUpcastPtr( ) ) );
      }
      // Any other kind of selectable has no net here.
      return null;
   }

   public Cellview getParentView( Element2 element )
   {
      return AHFactory.newCellview( ainetlisti.AINetlist_getParentView( m_cPtr, element.getUpcastPtr() ) );
   }

   public String getMasterName( Element2 element )
   {
      return ainetlisti.AINetlist_getMasterName( m_cPtr, element.getUpcastPtr() );
   }

   /**
    * Returns the title of a module, as shown in the title of the view that shows it.
    */
   public String getModuleTitle( Cellview cellview )
   {
      return ainetlisti.AINetlist_getModuleTitle( m_cPtr, cellview.getAbstrCPtr( ) );
   }

   public Cellview getTopView( )
   {
      return AHFactory.newCellview( ainetlisti.AINetlist_getTopView( m_cPtr ) );
   }

   /**
    * Returns true if the netlist contains the object, false otherwise.
    */
   public boolean contains2( Element2 element )
   {
      return ainetlisti.AINetlist_contains( m_cPtr, element.getUpcastPtr() );
   }

   /**
    * True when `desc` lies under `cv`, judged by whether `cv`'s parent instance appears among
    * `desc`'s ancestors.
    */
   public boolean isAncestorOf( Cellview cv, HierInstance desc )
   {
      boolean isAncestorOf = false;

      AHInstance parent = getParentInstance( cv );

      // A view with no parent instance is treated as an ancestor of every descendant.
      if ( parent == null )
      {
         isAncestorOf = true;
      }
      else
      {
         // Climbs from `desc`'s parent upward until `getParentInstance` yields null, stopping at
         // the first instance equal to `cv`'s parent.
         for ( AHInstance curr = getParentInstance( desc ); curr != null; curr = getParentInstance( curr ) )
         {
            if ( curr.equals( parent ) )
            {
               isAncestorOf = true;
               break;
            }
         }
      }

      return isAncestorOf;
   }

   /**
    * True when `desc` sits in `cv` itself or in a view reached by climbing its parent instances;
    * false once the chain runs out.
    */
   public boolean isAncestorOfNet( Cellview cv, PhyBlock desc )
   {
      boolean isAncestorOf = false;

      // A block directly in `cv` counts without walking the hierarchy.
      if ( desc.getCellview( ).equals( cv ) )
      {
         isAncestorOf = true;
      }
      else
      {
         AHInstance curr = getParentInstance( desc );
         if ( curr == null ) return false;
         // Each step compares the current instance's cellview with `cv`, then moves one level up.
         // The loop also stops if a cellview is null.
         for ( Cellview currCv = curr.getCellview( ); currCv != null; currCv = curr.getCellview( ) )
         {
            if ( currCv.equals( cv ) )
            {
               isAncestorOf = true;
               break;
            }
            curr = getParentInstance( curr );
            if ( curr == null ) return false;
         }
      }

      return isAncestorOf;
   }

   /**
    * `context` is dereferenced, so it must be non-null, and matching is strictly case sensitive.
    */
   public AHInstance findInstance( String hierInstName, Cellview context )
   {
      return AHFactory.newInstance( ainetlisti.AINetlist_findInstance( m_cPtr, hierInstName, 
         ahieri.get_LogPhyTypes_ST_CASE_SENSITIVE( ), context.getCPtr( ), "" ) );
   }

   public String getHierSeparator( )
   {
      return ainetlisti.AINetlist_getHierSeparator( m_cPtr );
   }

   public String getUnambiguousHierSeparator( )
   {
      return ainetlisti.AINetlist_getUnambiguousHierSeparator( m_cPtr );
   }

   public char getHierSeparatorEscape( )
   {
      return ainetlisti.AINetlist_getHierSeparatorEscape( m_cPtr );
   }

   public AHInstance findInstanceByName( String name )
   {
      // Uses priority case-insensitive matching, and a null name is sent as an empty string.
      int caseOpt = ahieri.get_LogPhyTypes_ST_PRIORITY_CASE_INSENSITIVE( );

      return AHFactory.newInstance( ainetlisti.AINetlist_findInstance( m_cPtr, (name != null) ? name
         : "", caseOpt, 0, "" ) );
   }

   public AHInstance findInstanceInView( String name, Cellview cv )
   {
      int caseOpt = ahieri.get_LogPhyTypes_ST_PRIORITY_CASE_INSENSITIVE( );
      // A null view is passed as 0 rather than dereferenced.
      long cvPtr = cv != null ? cv.getAbstrCPtr( ) : 0;

      return AHFactory.newInstance( ainetlisti.AINetlist_findInstance( m_cPtr, name, caseOpt, cvPtr, "" ) );
   }

   /**
    * Returns the object of a particular hierarchical name.
    */
   public AHInstance findInstanceInViewWithSuffix( String name, Cellview cv, String suffix )
   {
      // Unlike `findInstanceInView`, `cv` is dereferenced here and must be non-null.
      int caseOpt = ahieri.get_LogPhyTypes_ST_PRIORITY_CASE_INSENSITIVE( );

      return AHFactory.newInstance( ainetlisti.AINetlist_findInstance( m_cPtr, name, caseOpt,
         cv.getAbstrCPtr( ), suffix ) );
   }

   public AHNet findNetByName( String name )
   {
      int caseOpt = ahieri.get_LogPhyTypes_ST_PRIORITY_CASE_INSENSITIVE( );
      // Nets are looked up bit by bit with priority case-insensitive matching, and no view is
      // given (0).
      int citOpt = ahieri.get_LogPhyTypes_CIT_BITWISE( );

      return AHFactory.newNet( ainetlisti.AINetlist_findNet( m_cPtr, name, citOpt, caseOpt, 0, "" ) );
   }

   public AHNet findNetInView( String name, Cellview cv )
   {
      int caseOpt = ahieri.get_LogPhyTypes_ST_PRIORITY_CASE_INSENSITIVE( );
      int citOpt = ahieri.get_LogPhyTypes_CIT_BITWISE( );
      long cvPtr = cv != null ? cv.getAbstrCPtr( ) : 0;

      return AHFactory.newNet( ainetlisti.AINetlist_findNet( m_cPtr, name, citOpt, caseOpt, cvPtr, "" ) );
   }

   public AHNet findNetInViewWithSuffix( String name, Cellview cv, String netSuffix )
   {
      int caseOpt = ahieri.get_LogPhyTypes_ST_PRIORITY_CASE_INSENSITIVE( );
      int citOpt = ahieri.get_LogPhyTypes_CIT_BITWISE( );

      return AHFactory.newNet( ainetlisti.AINetlist_findNet( m_cPtr, name, citOpt, caseOpt, cv.getAbstrCPtr( ),
         netSuffix ) );
   }

   public void findNetInContext( String name, NetSet netSet, Cellview context, boolean normalCase )
   {
      // When `normalCase` is true matching is case sensitive, otherwise plain case insensitive.
      // Results are added to `netSet` instead of being returned.
      int caseOpt = normalCase ? ahieri.get_LogPhyTypes_ST_CASE_SENSITIVE( )
         : ahieri.get_LogPhyTypes_ST_CASE_INSENSITIVE( );

      long cvPtr = context != null ? context.getAbstrCPtr( ) : 0;

      ainetlisti.AINetlist_findNetInContext( m_cPtr, name, caseOpt, netSet.getCPtr( ), true, cvPtr );
   }

   public BusNet findBusNet( String name )
   {
      int caseOpt = ahieri.get_LogPhyTypes_ST_CASE_SENSITIVE( );

      // Bus nets use case-sensitive matching, and a 0 native pointer becomes null instead of a
      // wrapper.
      long cPtr = ainetlisti.AINetlist_findBusNet( m_cPtr, name, caseOpt, 0, "" );

      return (cPtr == 0) ? null : new BusNet( cPtr );
   }

   public BusNet findBusNetInView( String name, Cellview context )
   {
      int caseOpt = ahieri.get_LogPhyTypes_ST_CASE_SENSITIVE( );

      long cPtr = ainetlisti.AINetlist_findBusNet( m_cPtr, name, caseOpt, context.getAbstrCPtr( ), "" );

      return (cPtr == 0) ? null : new BusNet( cPtr );
   }

   public BusNet findBusNetInViewWithSuffix( String name, Cellview cv, String suffix )
   {
      int caseOpt = ahieri.get_LogPhyTypes_ST_CASE_SENSITIVE( );

      long cPtr = ainetlisti.AINetlist_findBusNet( m_cPtr, name, caseOpt, cv.getAbstrCPtr( ), suffix );

      return (cPtr == 0) ? null : new BusNet( cPtr );
   }

   public void findInstanceInContext( String name, AHInstanceSet instSet, Cellview context, boolean normalCase )
   {
      // The same case choice as `findNetInContext`; matching instances are added to `instSet`.
      int caseOpt = normalCase ? ahieri.get_LogPhyTypes_ST_CASE_SENSITIVE( )
         : ahieri.get_LogPhyTypes_ST_CASE_INSENSITIVE( );

      long cvPtr = context != null ? context.getAbstrCPtr( ) : 0;
      ainetlisti.AINetlist_findInstanceInContext( m_cPtr, name, caseOpt, instSet.getCPtr( ), true, cvPtr );
   }

   public AHInstTerm findInstTerm( String name, AHInstance inst )
   {
      int citOpt = ahieri.get_LogPhyTypes_CIT_BITWISE( );
      int caseOpt = ahieri.get_LogPhyTypes_ST_CASE_SENSITIVE( );

      long instPtr = 0;
      // A null instance is sent as 0 rather than dereferenced.
      if ( inst != null ) instPtr = inst.getAbstrCPtr( );

      return AHFactory.newInstTerm( ainetlisti.AINetlist_nhFindInstTerm( m_cPtr, name, instPtr, citOpt, caseOpt ) );
   }

   public BusInstTerm findBusInstTerm( String name, AHInstance inst )
   {
      int caseOpt = ahieri.get_LogPhyTypes_ST_CASE_SENSITIVE( );
      long instPtr = 0;
      if ( inst != null ) instPtr = inst.getAbstrCPtr( );

      long cPtr = ainetlisti.AINetlist_nhFindBusInstTerm( m_cPtr, name, instPtr, caseOpt );

      return (cPtr == 0) ? null : new BusInstTerm( cPtr );
   }

   public Terminal findTerminal( String name, Cellview cv )
   {
      int caseOpt = ahieri.get_LogPhyTypes_ST_CASE_SENSITIVE( );
      int citOpt = ahieri.get_LogPhyTypes_CIT_BITWISE( );
      long cPtr = 0l;

      // The view is optional here; a null view becomes 0.
      if ( cv != null ) cPtr = cv.getAbstrCPtr( );

      return AHFactory.newTerminal( ainetlisti.AINetlist_findTerminal( m_cPtr, name, citOpt, caseOpt, cPtr, "" ) );
   }

   public Terminal findTerminalWithSuffix( String name, Cellview cv, String netSuffix )
   {
      int caseOpt = ahieri.get_LogPhyTypes_ST_CASE_SENSITIVE( );
      int citOpt = ahieri.get_LogPhyTypes_CIT_BITWISE( );
      long cPtr = 0l;

      if ( cv != null ) cPtr = cv.getAbstrCPtr( );

      return AHFactory
         .newTerminal( ainetlisti.AINetlist_findTerminal( m_cPtr, name, citOpt, caseOpt, cPtr, netSuffix ) );
   }

   public BusTerminal findBusTerminal( String name, Cellview cv )
   {
      int caseOpt = ahieri.get_LogPhyTypes_ST_CASE_SENSITIVE( );
      long cPtr = 0l;

      if ( cv != null ) cPtr = cv.getAbstrCPtr( );

      long busTerm = ainetlisti.AINetlist_findBusTerminal( m_cPtr, name, caseOpt, cPtr, "" );

      return (busTerm == 0) ? null : new BusTerminal( busTerm );
   }

   public BusTerminal findBusTerminalWithSuffix( String name, Cellview cv, String netSuffix )
   {
      int caseOpt = ahieri.get_LogPhyTypes_ST_CASE_SENSITIVE( );
      long cPtr = 0l;

      if ( cv != null ) cPtr = cv.getAbstrCPtr( );

      long busTerm = ainetlisti.AINetlist_findBusTerminal( m_cPtr, name, caseOpt, cPtr, netSuffix );

      return (busTerm == 0) ? null : new BusTerminal( busTerm );

   }

   /**
    * Returns the iterator for cellviews contained in the netlist.
    */
   public CellviewIter createCellviewIter( )
   {
      return new CellviewIter( ainetlisti.AINetlist_createCellviewIter( m_cPtr ) );
   }

   public AHInstanceIter createBlackBoxIter( )
   {
      long cPtr = aiutilsi.HAIUtils_createBlackBoxIter( m_cPtr );

      return new AHInstanceIter( cPtr );
   }

   /**
    * Returns the number of atomic pins of the root of the given net.
    */
   public int getFlatPinCount( AHNet net )
   {
      // Counts pins on the net's root, so every net sharing a root gets the same count.
      net = net.getRoot( this );
      return ainetlisti.AINetlist_getFlatPinCount( m_cPtr, net.getAbstrCPtr( ) );
   }


   /**
    * Returns {@code true} if the given net is a clock, ground or power net, or is high-fanout. 
    */
   public boolean isGlobalNet( AHNet net )
   {
      // The listed clock, power and ground signal types are global whatever their fanout; any
      // other type falls through to the fanout test.
      switch ( net.getSigType( ) )
      {
          case GLOBAL_CLOCK:
          case GROUND:
          case LOCAL_CLOCK:
          case POWER:
          case REGIONAL_CLOCK:
             return true;
      }
      return isHighFanout( net );
   }

   public boolean isHighFanout( AHNet net )
   {
      // The comparison is inclusive: with the default limit of 256, a net with 256 flat pins is
      // high-fanout and one with 255 is not.
      return getFlatPinCount( net ) >= getHighFanoutLimit( );
   }
   
   /**
    * Returns the number of primitives in the specified instance.
    */
   public int getPrimitiveCount( AHInstance inst )
   {
      // A leaf counts as 1, a primitive macro sums its children recursively, and any other
      // instance asks native code to count its cellview.
      int count = 0;
      if ( inst.isLeafInstance() )
      {
         count = 1;
      }
      else if ( inst.isPrimMacro( ) )
      {
         // For example, a primitive macro holding two leaf instances and one primitive macro with
         // three leaves totals 5.
         for ( InstanceIter it = inst.getChildIter( ); it.hasNext( ); )
         {
            count += getPrimitiveCount( it.nextInstance( ) );
         }
      }
      else
      {
         count = getPrimitiveCountOf( inst.getCellview() );
      }

      return count;
   }

   private int getPrimitiveCountOf( Cellview cview )
   {
      return aiutilsi.HAIUtils_getPrimitiveCount( m_cPtr, cview.getCPtr( ) );
   }
   
   /**
    * Returns the number of primitives in the top cell.
    */
   public int getTopPrimitiveCount()
   {
      // Counts through the same native helper, using the top view's cellview pointer.
      return getPrimitiveCountOf( getTopView( ) );
   }

   public abstract DefaultMutableTreeNode createTreeNode( Selectable select );
   
   @Override
   public String getTypeName( )
   {
      return getKind( ).getName( );
   }

   public Element2 getDriverInstance( AHNet net )
   {
      // Builds a connection iterator for the net in this netlist and asks it for the driving
      // element.
      return net.createConnectionIter( this ).getDriver( net );
   }
   
   /**
    * Total number of references using a net before it is declared high-fanout.
    * Value is taken from user-preference.
    */
   public static int getHighFanoutLimit()
   {
      // Static and preference-backed, so the value is shared by all netlists and is read again on
      // every call.
      return Preferences.getInstance().getPreference( "HIGH_FANOUT_NET_LIMIT", DEFAULT_HIGH_FANOUT_LIMIT );
   }
   
   public static void setHighFanoutLimit(int limit)
   {
      // Writes the same key that `getHighFanoutLimit` reads, so later `isHighFanout` and
      // `isGlobalNet` checks see the new limit.
      Preferences.getInstance().setPreference( "HIGH_FANOUT_NET_LIMIT", limit );
   }
}
