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

/*
 * Wrapper for the native RSBNet.
 * A net has an optional source port vector and any number of destination port vectors.
 */

public class Net extends RsbObject implements Selectable, TclAnyAccessor
{
    public Net(long cPtr)
    {
        super(cPtr);
    }


    @Override
    public long getBaseCPtr()
    {
        return rsbi.RSBNet_SWIGUpcast(m_cPtr);
    }


    public Component3 getParent()
    {
        return new Component3(rsbi.RSBNet_getParent(m_cPtr));
    }


    /** The VLNV of the interface the net belongs to, as hidden interface VLNVs list it. */
    public String getVlnv()
    {
        return rsbi.RSBNet_getVlnv(m_cPtr);
    }


    /** The object whose name the net's bus label shows; null when the net has none. */
    public Component2 getLabelTarget()
    {
        return ObjectFactory.wrapBase(rsbi.RSBNet_getLabelTarget(m_cPtr));
    }


    public NetPinRef getSrcPortVec()
    {
        long cSrcVecPtr = rsbi.RSBNet_getSrcPortVec(m_cPtr);

        if(cSrcVecPtr != 0)
            return new NetPinRef(cSrcVecPtr);
        else
            return null;
    }


    /**
     * With no source vector, this falls back to the first destination port. Returns null when the
     * net has no ports at all.
     */
    public Attachment getSourcePort()
    {
        if(getSrcPortVec() != null)
            return getSrcPortVec().getPort();
        else
        {
            NetPinIterator iter = createDstPortVecIter();

            if(iter.hasNext())
                return iter.nextPortVec().getPort();
            else
                return null;
        }
    }


    @Override
    public TclAny getSelf()
    {
        TclAny value = new TclAny();
        rsbi.getTclAnyForRSBNet(this.getCPtr(), value.getCPtr());
        return value;
    }


    public InterfaceFlag getLinkType()
    {
        NetPinRef srcPortVec = getSrcPortVec();

        if(srcPortVec != null)
        {
            Attachment srcPort = srcPortVec.getPort();
            return srcPort.getDefaultPortClass();
        }
        else
            return InterfaceFlag.UNDEF;
    }


    /**
     * Ports are checked in getAllPorts order, source first. A pin counts only as an output of a
     * non-hierarchical block. An external port counts only when it belongs to the root design and
     * is not an output.
     */
    public InterfaceFlag findDriverType()
    {
        // returns the port class of the first non-hierarchical driver that has one
        InterfaceFlag ifType = null;
        Collection<Attachment> driverPorts = this.getAllPorts();

        for (Attachment att : driverPorts)
        {
            if (att instanceof Pin)
            {
                Pin driverPort = (Pin) att;

                if (!(driverPort.getParentBlock() instanceof HierBlock)
                        && driverPort.getDirection().equals(PinDirection.OUTPUT)) // ignore output of hierarchy connected blocks
                {
                    ifType = driverPort.getPortClass();

                    if (!ifType.equals(InterfaceFlag.UNDEF))
                        return ifType;
                }
            }
            else
            {
                ExternalPort driverPort = (ExternalPort) att;

                // external port of the root design
                // also NOT output
                if (driverPort.getParent().isRoot()
                        && !driverPort.getDirection().equals(PinDirection.OUTPUT))
                {
                    ifType = driverPort.getPortClass();

                    if (!ifType.equals(InterfaceFlag.UNDEF))
                        return ifType;
                }
            }
        }

        return InterfaceFlag.UNDEF;
    }


    // returns the destination ports
    public Collection getDstPorts()
    {
        ArrayList netPins = new ArrayList();
        NetPinIterator iter = createDstPortVecIter();

        while (iter.hasNext())
            netPins.add(iter.nextPortVec().getPort());

        return netPins;
    }


    // returns the source port followed by all destination ports
    public Collection getAllPorts()
    {
        NetPinRef srcVec = getSrcPortVec();
        ArrayList netPins = new ArrayList();

        if (srcVec != null)
            netPins.add(srcVec.getPort());

        NetPinIterator iter = createDstPortVecIter();

        while (iter.hasNext())
            netPins.add(iter.nextPortVec().getPort());

        return netPins;
    }


    /* Find the first ports that drives the net. Search upwards along the net hierarchy if necessary.
       NOTE: it returns NULL when search fails AND when search bails out before entering a Net with no source port. */
    public Attachment findDriverPort()
    {
        ArrayList visitedNets = new ArrayList();
        Net currNet = this;

        // Example: the source is an output pin of HierBlock H, so the walk moves to the first net
        // of H's associated external port. If that net's source is a root-design input port, no
        // further net exists and that port is returned.
        while (!visitedNets.contains(currNet))
        {
            visitedNets.add(currNet);
            NetPinRef srcVec = currNet.getSrcPortVec();

            // Resetting currNet means a port with no hierarchy crossing ends the walk at the check
            // below.
            currNet = null;

            if (srcVec == null)
                break;

            Attachment port = srcVec.getPort();

            if (port instanceof Pin)
            {
                Pin pin = (Pin) port;

                if(pin.getParentBlock() instanceof HierBlock)
                    currNet = pin.getAssociatedExtPort().getFirstNet();
            }
            else
            {
                ExternalPort extPort = (ExternalPort) port;

                if(!extPort.getParent().isRoot())
                    currNet = extPort.getAssociatedBlkPort().getFirstNet();
            }

            // The walk stops at the last port whose next net is missing or has no source;
            // otherwise that net would make the loop return null.
            if(currNet == null || currNet.getSrcPortVec() == null || currNet.getSrcPortVec().getPort() == null)
                return port;
        }
        // reached on a cyclic loop or when a net has no source port
        return null;
    }


    //returns the parent of the pin that drives this net.
    public Block getMedium()
    {
        // Returns null when there is no source vector or port. An external port gives the owner
        // block of its design.
        NetPinRef pinSrcRef = getSrcPortVec();

        if(pinSrcRef != null)
        {
            Attachment port = pinSrcRef.getPort();

            if (port != null)
            {
                if (port instanceof ExternalPort)
                    return ((ExternalPort) port).getParent().getOwnerBlock();
                else
                    return ((Pin) port).getParentBlock();
            }
        }
        return null;
    }


    /* Returns the end points of the net, searching across hierarchical boundaries as necessary.
       Ports of the root design come first, followed by the pins of non-hierarchical blocks */
    public ArrayList getEndPorts()
    {
        // hierPorts collects pins of non-hierarchical blocks, and ports collects root-design
        // ports. Pins of hierarchical blocks and ports of non-root designs are crossing points and
        // are left out.
        ArrayList ports = new ArrayList();
        ArrayList hierPorts = new ArrayList();
        Collection linkedNets = getConnectedNets();

        for(Object oLinkedNet : linkedNets)
        {
            Net linkedNet = (Net) oLinkedNet;
            Collection attachments = linkedNet.getAllPorts();

            for(Object oAtt : attachments)
            {
                Attachment att = (Attachment) oAtt;

                if((att instanceof Pin && !(((Pin) att).getParentBlock() instanceof HierBlock)))
                    hierPorts.add(att);
                else if((att instanceof ExternalPort) && ((ExternalPort) att).getParent().isRoot())
                    ports.add(att);
            }
        }

        ports.addAll(hierPorts);
        return ports;
    }


    // returns the set of nets which are reachable from this one by traversing across hierarchies
    public Collection getConnectedNets()
    {
        // A breadth-first walk like InterfaceNet.getReachableInterfaces, with this net always
        // first. Every port that is not a Pin is cast to ExternalPort.
        Collection nets = new ArrayList();
        Deque<Net> queue = new ArrayDeque();
        queue.add(this);

        while(queue.size() > 0)
        {
            Net net = queue.pop();
            nets.add(net);

            NetPinRef srcVecObj = net.getSrcPortVec();
            ArrayList decVec = new ArrayList();

            if(srcVecObj != null)
                decVec.add(srcVecObj.getPort());

            NetPinIterator npi = net.createDstPortVecIter();
            while(npi.hasNext())
                decVec.add(npi.nextPortVec().getPort());

            for(Object oPort : decVec)
            {
                Attachment port = (Attachment) oPort;

                if (port instanceof Pin)
                {
                    Pin pin = (Pin) port;

                    if(pin.getParentBlock() instanceof HierBlock)
                    {
                        ExternalPort eport = pin.getAssociatedExtPort();
                        Net neighbor = eport.getFirstNet();

                        // Nets already taken from the queue or still waiting in it are skipped.
                        if(neighbor != null && !nets.contains(neighbor) && !queue.contains(neighbor))
                            queue.add(neighbor);
                    }
                }
                else
                {
                    //external port
                    ExternalPort eport = (ExternalPort) port;

                    if(!eport.getParent().isRoot())
                    {
                        Pin pin = eport.getAssociatedBlkPort();
                        Net neighbor = pin.getFirstNet();

                        if(neighbor != null && !nets.contains(neighbor) && !queue.contains(neighbor))
                            queue.add(neighbor);
                    }
                }
            }
        }

        return nets;
    }


    /**
     * Applies the same attribute rule as InterfaceNet.isDebug, read from the net options.
     */
    public boolean isDebug(boolean debug)
    {
        boolean isDebug = false;
        long opts = rsbcmdi.HRSBTcCommands_getNetOptions(getCPtr());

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
            group.deleteCObject();
        }

        return isDebug;
    }


    /**
     * Example: one source vector and three destination vectors give 4. The sum is narrowed to int
     * before it is returned as a long.
     */
    public long getDstPortVecCount()
    {
        // counts the source port vector plus the destination port vectors
        return (int)((getSrcPortVec() != null ? 1 : 0) + getNumDstPortVecs());
    }


    public long getNumDstPortVecs()
    {
        return rsbi.RSBNet_getNumDstPortVecs(m_cPtr);
    }

    public boolean isConnectedToPort(boolean direction)
    {
        return rsbi.RSBNet_isConnectedToPort(m_cPtr, direction);
    }


    /**
     * port must not be null. Returns null when port has no destination vector on this net.
     */
    public NetPinRef getDstPortVec(Attachment port)
    {
        long cPortVec = rsbi.RSBNet_getDstPortVecByPort(m_cPtr, port.getAbstrCPtr());

        if(cPortVec != 0)
            return new NetPinRef(cPortVec);
        else
            return null;
    }


    public NetPinIterator createDstPortVecIter()
    {
        long cIteratorPtr = rsbi.RSBNet_createDstPortVecIter(m_cPtr);
        return new NetPinIterator(cIteratorPtr, null);
    }


    @Override
    public String formatName(Object iGroup)
    {
        return getName();
    }


    @Override
    public ResourceItem getKind()
    {
        return RsbObjectType.RSB_NET;
    }


    @Override
    public String getTypeName()
    {
        return getKind().getName();
    }


    @Override
    public String getFullName()
    {
        return rsbi.RSBNet_getFullName(m_cPtr);
    }


    @Override
    public String getDescription2(boolean returnObjPtr)
    {
        return ""; //not defined for net
    }


    @Override
    public String toString()
    {
        return getName();
    }
}
