/*
 * Wraps a native interface connection. Simple queries go straight to the native library, while
 * getReachableInterfaces, containsBif, getDomain, getDomainName and getRootBif walk from
 * connection to connection across hierarchy boundaries. A walk crosses a boundary at a connected
 * interface of a hierarchical block, through its associated external interface. It also crosses at
 * an external interface outside the root design, through its associated block interface. getBifs
 * supplies the interfaces for every walk. Debug and simulation marks are read from a native option
 * group, which is released after each read.
 */
package ui.data.model;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;

import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.common.AttrSpec;
import ui.data.common.OptGroup;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.rsbi;
import ui.frmwork.rsbcmdi;

/* Wrapper for the native RSBInterfaceConnection. */
public class InterfaceNet extends RsbObject implements Selectable, TclAnyAccessor
{
    public InterfaceNet(long cPtr)
    {
        super(cPtr);
    }


    @Override
    public long getBaseCPtr()
    {
        // Returns the pointer cast to the native base type, so that base-class native calls can
        // use it.
        return rsbi.RSBInterfaceConnection_SWIGUpcast(m_cPtr);
    }


    @Override
    public String getFullName()
    {
        return rsbi.RSBInterfaceConnection_getFullName(m_cPtr);
    }

    public boolean isConnectedToPort(boolean direction)
    {
        return rsbi.RSBInterfaceConnection_isConnectedToPort(m_cPtr, direction);
    }


    public Component3 getParent()
    {
        return new Component3(rsbi.RSBInterfaceConnection_getParent(m_cPtr));
    }


    public Interface getBifA()
    {
        long cBifPtr = rsbi.RSBInterfaceConnection_getBifA(m_cPtr);
        return ObjectFactory.wrapBif(cBifPtr);
    }


    public Interface getBifB()
    {
        long cBifPtr = rsbi.RSBInterfaceConnection_getBifB(m_cPtr);
        return ObjectFactory.wrapBif(cBifPtr);
    }


    /**
     * Anything not equal to endpoint A yields endpoint B, including an interface that is not on
     * this connection at all.
     */
    public Interface getOtherBif(Interface bif)
    {
        if(bif.equals(getBifA()))
            return getBifB();
        else
            return getBifA();
    }


    /** The number of interfaces that drive (are the source of) the connection */
    public int getSourceCount()
    {
        return (int) rsbi.RSBInterfaceConnection_getSourceCount(m_cPtr);
    }

    public int getNumMonBifs()
    {
        return (int) rsbi.RSBInterfaceConnection_getNumMonBifs(m_cPtr);
    }


    public int getNumBroadcastBifs()
    {
        return (int) rsbi.RSBInterfaceConnection_getNumBroadcastBifs(m_cPtr);
    }


    public InterfacePathIterator createMonBifIter()
    {
        long cIterPtr = rsbi.RSBInterfaceConnection_createMonBifIter(m_cPtr);
        return new InterfacePathIterator(cIterPtr, null);
    }


    public InterfacePathIterator createBroadcastBifIter()
    {
        long cIterPtr = rsbi.RSBInterfaceConnection_createBroadcastBifIter(m_cPtr);
        return new InterfacePathIterator(cIterPtr, null);
    }


    //returns the list of interfaces bound to this connection.
    public Collection getBifs()
    {
        // The order is endpoint A, endpoint B, then monitor interfaces, then broadcast interfaces.
        // Null endpoints are left out, but iterator results are added as returned. Each getBifA or
        // getBifB call goes back to the native side and wraps the endpoint again.
        ArrayList bifs = new ArrayList();

        if(getBifA() != null)
            bifs.add(getBifA());

        if(getBifB() != null)
            bifs.add(getBifB());

        InterfacePathIterator ibi = createMonBifIter();

        while(ibi.hasNext())
            bifs.add(ibi.nextBusInterface());

        ibi = createBroadcastBifIter();

        while(ibi.hasNext())
            bifs.add(ibi.nextBusInterface());

        return bifs;
    }


    //
    // Returns the set of connections which are reachable from this connection across hierarchy boundaries
    //
    public Collection getReachableInterfaces()
    {
        // Breadth-first walk: connections are taken from the head of the deque and neighbours are
        // appended at the tail. The result therefore lists this connection first, followed by the
        // others in order of how many boundary crossings separate them from it.
        Collection nets = new ArrayList();
        Deque<InterfaceNet> queue = new ArrayDeque();
        queue.add(this);

        while(queue.size() > 0)
        {
            InterfaceNet net = queue.pop();
            nets.add(net);
            Collection fanout = net.getBifs();

            for(Object o : fanout)
            {
                if (o instanceof ConnectedInterface)
                {
                    ConnectedInterface cBif = (ConnectedInterface) o;

                    // A hierarchical block's interface leads to its associated external interface,
                    // and that interface's connection is the neighbour.
                    if(cBif.getParentBlock() instanceof HierBlock)
                    {
                        ExternalInterface eBif = cBif.getAssociatedExtBif();
                        InterfaceNet neighbor = eBif.getBifConnection();

                        // Connections already taken from the queue or still waiting in it are
                        // skipped.
                        if(neighbor != null && !nets.contains(neighbor) && !queue.contains(neighbor))
                            queue.add(neighbor);
                    }
                }
                else
                {
                    // external interface
                    ExternalInterface eBif = (ExternalInterface) o;

                    // External interfaces of the root design are end points. Any other external
                    // interface leads to its associated block interface and that interface's
                    // connection.
                    if(!eBif.getParent().isRoot())
                    {
                        ConnectedInterface cBif = eBif.getAssociatedBlkBif();
                        InterfaceNet neighbor = cBif.getBifConnection();

                        if(neighbor != null && !nets.contains(neighbor) && !queue.contains(neighbor))
                            queue.add(neighbor);
                    }
                }
            }
        }

        return nets;
    }


    public boolean containsBif(Interface bif)
    {
        // Checks every connection reachable across hierarchy, not only this one. An interface
        // found on a connection in a parent or child design also counts.
        Collection bifCons = getReachableInterfaces();

        for(Object o: bifCons)
        {
            InterfaceNet bifCon = (InterfaceNet) o;
            Collection bifs = bifCon.getBifs();

            if(bifs.contains(bif))
                return true;
        }

        return false;
    }


    //returns the abstraction definition of the connected bus interfaces
    public AxiProtocol getDomain()
    {
        //search across hierarchy boundaries to find any non-hierarchical interface
        Deque<InterfaceNet> queue = new ArrayDeque<>();
        // New connections are pushed at the head of the deque, so this walk is depth-first. It
        // returns at the first interface of a non-hierarchical block, or the first root-design
        // external interface, in getBifs order.
        queue.add(this);
        ArrayList<InterfaceNet> visitedInterfaceNets = new ArrayList();

        while(queue.size() > 0)
        {
            InterfaceNet net = queue.pop();
            visitedInterfaceNets.add(net);

            Collection<Interface> fanout = net.getBifs();

            for(Interface intf : fanout)
            {
                // getBifs filters out null endpoints but adds iterator results as returned, so
                // null entries are skipped here.
                if(intf == null)
                    continue;

                if (intf instanceof ConnectedInterface)
                {
                    if (((ConnectedInterface) intf).getParentBlock() instanceof HierBlock)
                    {
                        ExternalInterface eBif = ((ConnectedInterface) intf).getAssociatedExtBif();
                        InterfaceNet fanoutNet = eBif.getBifConnection();

                        if (fanoutNet != null && !visitedInterfaceNets.contains(fanoutNet))
                            queue.push(fanoutNet);
                    }
                    else
                        return ((ConnectedInterface) intf).getAbstractionDefinition();
                }
                else if (intf instanceof ExternalInterface)
                {
                    if(!((ExternalInterface) intf).getParent().isRoot())
                    {
                        ExternalInterface exIntf = (ExternalInterface) intf;
                        ConnectedInterface blkIntf = exIntf.getAssociatedBlkBif();
                        InterfaceNet fanoutNet = blkIntf.getBifConnection();

                        if(fanoutNet != null && !visitedInterfaceNets.contains(fanoutNet))
                            queue.push(fanoutNet);
                    }
                    else
                        return ((ExternalInterface) intf).getAbstractionDefinition();
                }
            }
        }
        // Reached when every interface seen is hierarchical or non-root, or when nothing is
        // connected. For example, a connection whose interfaces all sit on hierarchical blocks
        // with no further connections returns Generic.
        return AxiProtocol.Generic;
    }


    /**
     * Uses the same depth-first walk as getDomain, but returns the first abstraction-definition
     * VLNV string and gives "Unknown" when none is found.
     */
    public String getDomainName()
    {
        //search across hierarchy boundaries to find any non-hierarchical interface
        Deque<InterfaceNet> queue = new ArrayDeque<>();
        queue.add(this);
        ArrayList<InterfaceNet> visitedInterfaceNets = new ArrayList();

        while(queue.size() > 0)
        {
            InterfaceNet net = queue.pop();
            visitedInterfaceNets.add(net);

            Collection<Interface> fanout = net.getBifs();

            for(Interface intf : fanout)
            {
                if(intf == null)
                    continue;

                if (intf instanceof ConnectedInterface)
                {
                    if(((ConnectedInterface) intf).getParentBlock() instanceof HierBlock)
                    {
                        ExternalInterface eBif = ((ConnectedInterface) intf).getAssociatedExtBif();
                        InterfaceNet fanoutNet = eBif.getBifConnection();

                        if (fanoutNet != null && !visitedInterfaceNets.contains(fanoutNet))
                            queue.push(fanoutNet);
                    }
                    else
                        return ((ConnectedInterface) intf).getAbstractionDefinitionVLNV();
                }
                else if (intf instanceof ExternalInterface)
                {
                    if(!((ExternalInterface) intf).getParent().isRoot())
                    {
                        ExternalInterface exIntf = (ExternalInterface) intf;
                        ConnectedInterface blkIntf = exIntf.getAssociatedBlkBif();
                        InterfaceNet fanoutNet = blkIntf.getBifConnection();

                        if(fanoutNet != null && !visitedInterfaceNets.contains(fanoutNet))
                            queue.push(fanoutNet);
                    }
                    else
                        return ((ExternalInterface) intf).getAbstractionDefinitionVLNV();
                }
            }
        }
        return "Unknown";
    }


    /**
     * The argument chooses the attribute: true reads HDL_ATTRIBUTE.DEBUG and false reads
     * HDL_ATTRIBUTE.MARK_DEBUG. The result is true only when the attribute exists and its value
     * equals "true" ignoring case, so "TRUE" gives true while "1" or an empty value gives false.
     */
    public boolean isDebug(boolean debug)
    {
		boolean isDebug = false;
		// A zero handle skips the lookup and leaves the result false.
		long opts = rsbcmdi.HRSBTcCommands_getIntfNetOptions(getCPtr());

        if(opts != 0)
        {
            OptGroup group = new OptGroup(opts, false);
            AttrSpec attr = debug ? group.findAttrSpec("HDL_ATTRIBUTE.DEBUG")  :
											group.findAttrSpec("HDL_ATTRIBUTE.MARK_DEBUG");

			if(attr != null)
           	{
                String value = group.getStrVal(attr);

                if (value != null && value.length() > 0)
                    isDebug = value.compareToIgnoreCase("true") == 0; //compareToIgnoreCase is case insensitive comparison.
            }
            // Once the handle is non-zero, the group is released on every path, including when the
            // attribute is missing.
            group.deleteCObject();
        }

        return isDebug;
    }


    /**
     * Same lookup as isDebug, but for SIM_ATTRIBUTE.MARK_SIM; only a case-insensitive "true" gives
     * true.
     */
    public boolean isMarkSim()
    {
        boolean ret = false;
        long opts = rsbcmdi.HRSBTcCommands_getIntfNetOptions(getCPtr());

        if(opts != 0)
        {
            OptGroup group = new OptGroup(opts, false);
            AttrSpec attr = group.findAttrSpec("SIM_ATTRIBUTE.MARK_SIM");

            if(attr != null)
            {
                String value = group.getStrVal(attr);

                if (value != null && value.length() > 0)
                    ret = value.compareToIgnoreCase("true") == 0; //compareToIgnoreCase is case insensitive comparison.
            }
            group.deleteCObject();
        }

        return ret;
    }


    /**
     * Scans reachable connections in breadth-first order. For each one it uses endpoint A, unless
     * A is missing or slave-side, in which case it uses endpoint B. The first chosen interface
     * that is a root-design external interface or belongs to a non-hierarchical block is returned,
     * and null if there is none. Example: A is a SLAVE interface and B is a MASTER on a leaf
     * block, so B is returned.
     */
    public Interface getRootBif()
    {
        Collection hierConnections = getReachableInterfaces();

        for(Object o: hierConnections)
        {
            InterfaceNet bifConn = (InterfaceNet) o;
            Interface intf = bifConn.getBifA();

            if(intf == null || intf.getMode().isSlaveType())
                intf = bifConn.getBifB();

            if(intf != null)
            {
                if (intf instanceof ExternalInterface)
                {
                    if (((ExternalInterface) intf).getParent().isRoot())
                        return intf;
                }
                else
                    if (!(((ConnectedInterface) intf).getParentBlock() instanceof HierBlock))
                        return intf;
            }
        }

        return null;
    }


    /**
     * Takes the first of endpoint A, then B, that exists and is not slave-side. It returns the
     * design's owner block for an external interface, or the parent block for a block interface.
     * Returns null when both are missing or slave-side. Only this connection is inspected; there
     * is no walk across hierarchy.
     */
    public Block getMedium()
    {
        Interface bif = getBifA();
        ArrayList<Interface> interfaceList = new ArrayList();
        interfaceList.add(getBifA());
        interfaceList.add(getBifB());

        for(Interface intf : interfaceList)
        {
            if(intf != null && !intf.getMode().isSlaveType())
            {
                if (intf instanceof ExternalInterface)
                    return ((ExternalInterface) intf).getParent().getOwnerBlock();
                else
                    return ((ConnectedInterface) intf).getParentBlock();
            }
        }

        return null;
    }


    @Override
    public TclAny getSelf()
    {
        // The native call writes into the native object owned by the fresh TclAny.
        TclAny value = new TclAny();
        rsbi.getTclAnyForBifConn(this.getCPtr(), value.getCPtr());
        return value;
    }


    @Override
    public String formatName(Object args)
    {
        return getName();
    }


    @Override
    public ResourceItem getKind()
    {
        return RsbObjectType.RSB_INTERFACE_CONN;
    }


    @Override
    public String getTypeName()
    {
        return getKind().getName();
    }


    @Override
    public String getDescription2(boolean returnObjPtr)
    {
        return ""; //not defined for bus interface connection
    }


    @Override
    public String toString()
    {
        return getName();
    }
}
