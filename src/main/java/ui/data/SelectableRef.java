/*
 * Holds a (name, runtime class) key for a selectable object, so the key can live in maps and sets
 * and later be turned back into the live object. The constructor derives the name through describe
 * and the class through typeOf, which rejects unsupported kinds with IllegalArgumentException;
 * canSelect tests that in advance. resolve looks the key up again through the floorplan's netlist,
 * signal tree, debug managers or pblocks. resolveFor searches a block design window's diagram tree
 * instead. Hierarchical names are split at the netlist's hierarchy separator by parentName and
 * leafName.
 */
package ui.data;

import java.util.Collection;
import java.util.Iterator;

import ui.data.ahier.BusNet;
import ui.data.ahier.ahieri;
import ui.data.ahier.BusInstTerm;
import ui.data.ahier.BusTerminal;
import ui.data.ahier.Cellview;
import ui.data.ahier.Element2;
import ui.data.ahier.AHInstTerm;
import ui.data.ahier.AHInstance;
import ui.data.model.RsbDiagramTree;
import ui.data.chipscope.DebugChannel;
import ui.data.chipscope.DebugCore;
import ui.data.chipscope.DebugCoreIter;
import ui.data.chipscope.DebugPort;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeIter;
import ui.data.floorplan.pblock.FloorplanEvent;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.timing.TimingItem;
import ui.project.Project;
import ui.views.blockdesign.BlockDesignWindow;

/**
 * A wrapper class that provides a map-friendly model for selectable objects.
 * SelectableRef has been made map friendly by overriding the equals() and
 * hashCode() methods so they depend on a text key and the object type.
 * <p>
 * toString() shows the underlying object name.
 * </p>
 * <p>
 * Very primitive object naming is implemented, enough so objects can be
 * rebuilt from a floorplan or a block design window.
 */
public class SelectableRef {
    /**
     * Uses typeOf purely as a probe, turning its IllegalArgumentException into false. A null
     * argument matches no instanceof test, so it reaches getClass in typeOf's error branch and
     * raises NullPointerException, which is not caught here.
     */
    public static boolean canSelect(final Selectable obj) {
        boolean supported = true;
        try {
            SelectableRef.typeOf(obj);
        } catch (IllegalArgumentException err) {
            supported = false;
        }
        return supported;
    }

    /**
     * @param floorplan
     *            the context used to name the object.
     * @param selectable
     *            the referenced object.
     */
    public SelectableRef(final Floorplan floorplan, Selectable selectable) {
        // describe calls typeOf itself, so an unsupported object throws before any name is stored.
        // m_type is then filled from the same check.
        m_name = describe(floorplan, selectable);
        m_type = typeOf(selectable);
    }

    /**
     * The object Name
     */
    private String m_name;

    public String getName() {
        return m_name;
    }

    /**
     * The runtime class of the referenced object.
     */
    private Class m_type;

    /**
     * Holds the exact runtime class from getClass, not the interface or base class that typeOf
     * tested. A HierInstance and an AHInstance with the same name are therefore different keys.
     */
    public Class getType() {
        return m_type;
    }

    /**
     * Reinflates a selectable object.
     * 
     * @param floorplan
     * @return Selectable matching parents typed name. null if selectable is not
     *         found in parent context.
     */
    public Selectable resolve(final Floorplan floorplan) {
        // Returns null when the lookup finds nothing. A key whose class none of
        // resolveFromNetlist's branches covers raises IllegalArgumentException instead.
        final Selectable resolvedObject = resolveFromNetlist(floorplan); 
        return resolvedObject;
    }

    /**
     * Overloads the {@link #resolve} method to support resolution of block design objects.
     * <p>
     * @param window points to the design window context.
     * <p>
     * @return <code>Selectable</code> matching parents typed name. If no valid object is found or the object is not a valid search type, null is returned instead.
     */
    public Selectable resolveFor(final BlockDesignWindow window) {
    	// Never throws for an unknown type. resolveDesignObject returns null when the window, its
    	// design or the design source is missing, or when the key is not one of its block design
    	// kinds.
    	return resolveDesignObject(window); 
    }

    /**
     * Returns the object's name, independent from resolving it.
     */
    @Override
    public String toString() {
        // Gives the stored key name without resolving anything, so it works even when the object
        // no longer exists.
        return getName();
    }

    /**
     * To be map friendly, the hash code combines the type and the name.
     */
    @Override
    public int hashCode() {
        final Class type = getType();
        final String name = getName();
        // Both parts come from the constructor, and typeOf never returns null, so type is non-null
        // here. The shift and add can overflow and wrap, which is harmless for a hash. Equal refs
        // share type and name, so their hashes match as equals requires.
        final int result = (type.hashCode() << 2) + name.hashCode();
        return result;
    }

    /**
     * Equality is based on the text key and the type.
     */
    @Override
    public boolean equals(Object obj) {
        boolean areEqual;
        if (!(obj instanceof SelectableRef)) {
            areEqual = false;
        } else {
            final SelectableRef rhs = (SelectableRef) obj;
            final Class rhsType = rhs.getType();
            // Types are compared with Class.equals, so keys for a subclass and its parent class
            // never count as equal even when the names match.
            if (rhsType == null ?
            		(getType() == null) :
            		(rhsType.equals(getType())))
            {
            final String rhsName = rhs.getName();
            final String lhsName = getName();
            areEqual = rhsName ==
                null ?
            	(lhsName == null) :
            	(rhsName.equals(lhsName));

            }
            else {
                areEqual = false;
            }
        }
        return areEqual;
    }

    // private implementation
    /**
     * Internal resolve implementation.
     * 
     * @param floorplan
     * @return the resolved object from a netlist.
     */
    private Selectable resolveFromNetlist(final Floorplan floorplan) {
        // Dispatches on the stored class. Element2 is tested first, so a class that is also one of
        // the later kinds is handled only by this branch. Each lookup result passes through
        // keyClass.cast: a null result casts to null, and an object of a different class raises
        // ClassCastException.
        final Netlist netlist = floorplan.getNetlist();
        final Class keyClass = getType();
        final String keyName = getName();
        if (Element2
                .class
                .isAssignableFrom(keyClass))
        {
            // These are exact == class tests, not isAssignableFrom. An Element2 subclass not
            // listed below matches none of them, leaves the whole chain and reaches the throw at
            // the end.
            if (keyClass == AHInstance
                    .class)
            {
                final AHInstance inst = floorplan.findInstance(keyName);
                // findInstance is typed AHInstance. If it returns another implementation, the cast
                // to AHInstance.class fails with ClassCastException.
                final Selectable wrappedObj = (Selectable) keyClass.cast(inst);
                return wrappedObj;
            }
             else if (keyClass == ui.data.ahier.AHNet
                    .class) {
                final ui.data.ahier.AHNet fNet = floorplan.findNet(
                        keyName);
                final Selectable wrappedObj = (Selectable) keyClass.cast(fNet);
                return wrappedObj;
            }
             else if (keyClass == BusNet
                    .class) {
                final BusNet ahbusNet = floorplan.findBusNet(
                        keyName);
                final Selectable wrappedObj = (Selectable) keyClass.cast(ahbusNet);
                return wrappedObj;
            }
             else if (keyClass == AHInstTerm
                    .class) {
                // The key is the pin's full hierarchical name: parentName gives the instance path
                // and leafName gives the pin. With a separator of '/', "top/u1/A" yields parent
                // "top/u1" and pin "A". A name with no separator gives a null parent path.
                final AHInstance parentInst = floorplan.findInstance(parentName(floorplan, keyName));
                final AHInstTerm aht = floorplan.findInstTerm(leafName(floorplan, keyName),
                        parentInst);
                final Selectable wrappedObj = (Selectable) keyClass.cast(aht);
                return wrappedObj;
            }
             else if (keyClass == BusInstTerm
                    .class) {
                final AHInstance parentInst = floorplan.findInstance(parentName(floorplan, keyName));
                final BusInstTerm busAht = floorplan.findBusInstTerm(leafName(floorplan, keyName),
                        parentInst);
                final Selectable wrappedObj = (Selectable) keyClass.cast(busAht);
                return wrappedObj;
            }
             else if (keyClass == ui.data.ahier.Terminal
                    .class) {
                final AHInstance parentInst = floorplan.findInstance(parentName(floorplan, keyName));
                // A null parent instance, as for a first-level name, passes a null master to
                // findTerminal.
                final Cellview master = (parentInst != null ? parentInst
                        .getCellview() : null);
                final ui.data.ahier.Terminal port = floorplan.findTerminal(
                        leafName(floorplan, keyName), master);
                final Selectable wrappedObj = (Selectable) keyClass.cast(port);
                return wrappedObj;
            }
             else if (keyClass == BusTerminal
                    .class) {
                final AHInstance parentInst = floorplan.findInstance(parentName(floorplan, keyName));
                final Cellview master = (parentInst != null ? parentInst
                        .getCellview() : null);
                final BusTerminal busPort = floorplan.findBusTerminal(
                        leafName(floorplan, keyName), master);
                final Selectable wrappedObj = (Selectable) keyClass.cast(busPort);
                return wrappedObj;
            }
             else if (keyClass == HierInstance
                    .class) {
                final AHInstance inst = floorplan.findInstance(keyName);
                final Selectable wrappedObj = (Selectable) keyClass.cast(inst);
                return wrappedObj;
            }
             else if (keyClass == Net
                    .class) {
                final ui.data.ahier.AHNet net = floorplan.findNet(
                        keyName);
                final Selectable wrappedObj = (Selectable) keyClass.cast(net);
                return wrappedObj;
            }
             else if (keyClass == TerminalObject
                    .class) {
                // This case goes through the netlist rather than the floorplan and uses the whole
                // key name, not a parent and leaf split.
                final TerminalObject port = floorplan.getNetlist().findTerminal(
                        keyName, ahieri.get_LogPhyTypes_CIT_BITWISE());
                final Selectable wrappedObj = (Selectable) keyClass
                        .cast(port);
                return wrappedObj;
            }
             else if (keyClass == InstTerm
                    .class) {
                // The direct cast requires the found instance to be a HierInstance. Any other
                // AHInstance raises ClassCastException here, before the lookup.
                final HierInstance parentInst = (HierInstance) floorplan
                        .findInstance(parentName(floorplan, keyName));
                final InstTerm pin = floorplan.findInstTerm(leafName(floorplan, keyName),
                        parentInst);
                final Selectable wrappedObj = (Selectable) keyClass.cast(pin);
                return wrappedObj;
            }
             else if (getType() ==
                    PhyBlock.class)
            {
                // Same exact-class test as above, written with getType() and getName() instead of
                // the cached locals.
                final PhyBlock phyBlk = floorplan.findPhyBlock(getName());
                final Selectable retval = (Selectable) getType().cast(phyBlk);
                return retval;
            }
        }
        else if (Signal
                .class
                .isAssignableFrom(keyClass))
        {
            // isAssignableFrom accepts any Signal subclass, unlike the exact tests in the Element2
            // branch.
            final Signal sig = netlist.getSigTree().getSignalByName(keyName);
            final Selectable wrappedObj = (Selectable) keyClass.cast(sig);
            return wrappedObj;
        }
        else if (SignalBus
                .class
                .isAssignableFrom(keyClass))
        {
            final SignalBus sigBus = netlist.getSigTree().getSigBusByName(keyName);
            final Selectable wrappedObj = (Selectable) keyClass.cast(sigBus);
            return wrappedObj;
        }
        else if (
            ui
                .data
                .ahier
                .Netlist
                .class
                .isAssignableFrom(keyClass))
        {
            // The stored name is ignored: a netlist key resolves to whatever netlist the floorplan
            // currently holds.
            return (Selectable) getType().cast(floorplan.getNetlist());
        }
        else if (keyClass == DebugCore.class)
        {
        	// Linear scan of the debug cores known to the project's core manager. The floorplan's
        	// design close filter is cast to Project, which fails with ClassCastException if it is
        	// anything else. The first core with an equal name wins, and null means no match.
        	for (DebugCoreIter iter = ((Project)floorplan.getDesignCloseFilter()).getDebugCoreMgr(floorplan.getNetlist()).createCoreIter();
        			iter.hasNext();
        			)
        	{
        		DebugCore dbgCore = iter.nextCore();
        		if (dbgCore.getName().equals(getName()))
        		{
        			return (Selectable) keyClass.cast(dbgCore);
        		}
        	}
        	
        	return null;
        }
        else if (keyClass == DebugPort.class)
        {
        	// Ports are matched by hierarchical name in the current netlist, the same form
        	// describe stores for a DebugPort. Every port of every core is scanned.
        	for (DebugCoreIter coreIter = ((Project)floorplan.getDesignCloseFilter()).getDebugCoreMgr(floorplan.getNetlist()).createCoreIter();
					coreIter.hasNext();
					)
			{
        		DebugCore debugCore = coreIter.nextCore();
        		for (Iterator portIter = debugCore.getPorts().iterator();
        				portIter.hasNext();
        				)
        		{
        			DebugPort port = (DebugPort)portIter.next();
        			if (port.getHierName(floorplan.getNetlist()).equals(getName()))
        			{
        				return (Selectable) keyClass.cast(port);
        			}
        		}
			}
        	
        	return null;
        }
        else if (keyClass == DebugChannel.class)
        {
        	// Searches channels of every port of every core by plain name. If two channels share a
        	// name, the first one found in core, port and channel order is returned.
        	for (DebugCoreIter coreIter = ((Project)floorplan.getDesignCloseFilter()).getDebugCoreMgr(floorplan.getNetlist()).createCoreIter();
					coreIter.hasNext();
					)
			{
        		DebugCore debugCore = coreIter.nextCore();
        		for (Iterator portIter = debugCore.getPorts().iterator();
        				portIter.hasNext();
        				)
        		{
        			DebugPort port = (DebugPort)portIter.next();
        			for (Iterator channelIter = port.getChannels().iterator();
        					channelIter.hasNext();
        					)
        			{
        				DebugChannel channel = (DebugChannel)channelIter.next();
        				if (channel.getName().equals(getName()))
        				{
                			return (Selectable) keyClass.cast(channel);
        				}        				
        			}
        		}
			}
        	
        	return null;
        }
        else if (DebugProbe
        		.class
        		.isAssignableFrom(keyClass))
        {
        	// Probes come from the project's probe manager and are matched by exact name. Null is
        	// returned when none matches.
        	for (ProbeIter probeIter = ((Project)floorplan.getDesignCloseFilter()).getDebugProbeManager().probeIterator();
        			probeIter.hasNext();
        			)
        	{
        		DebugProbe probe = probeIter.nextProbe(); 
        		if (probe.getName().equals(getName()))
        		{        			
        			return (Selectable) keyClass.cast(probe);
        		}
        	}
        	
        	return null;
        }
        else if (FloorplanEvent.class
                .isAssignableFrom(keyClass))
        {
            // the key is "<pblock name> <region name>"
            final PhyBlock phyBlk= floorplan.findPhyBlock(
                getName().substring(0, getName().indexOf(" ")));
            // The pblock name is the text before the first space of the key; a missing pblock
            // resolves to null.
            if (phyBlk != null)
            {
	            // The rest after the first space is the region's coordinate string. For example,
	            // the key "pb1 R" gives block "pb1" and region "R", and each region's
	            // getCoordsString is compared with "R".
	            final String regionName = getName().substring(getName().indexOf(" ") + 1);
	            for (FloorplanEvent pblockRegion : (Collection<FloorplanEvent>) phyBlk.getRegions())
				{
					if (pblockRegion.getCoordsString().equals(regionName))
					{
						return (Selectable) keyClass.cast(pblockRegion);
					}
				}
            }
            return null;
        }
        else if (TimingItem
                .class
                .isAssignableFrom(keyClass))
        {
        	// typeOf accepts timing items, so refs to them can be built, but this branch resolves
        	// every one of them to null.
        	return null;
        }
        // Reached by an Element2 class not matched exactly above, or by any type no branch
        // handles, such as the block design kinds that resolveFor covers.
        throw new IllegalArgumentException("unrecognized object type " + keyClass);
    }

    private Selectable resolveDesignObject(final BlockDesignWindow window) {
        final Class keyClass = getType();
        final String keyName = getName();

        // Each branch below uses isAssignableFrom and a path lookup in the diagram tree. A class
        // that fits several kinds takes the first branch in this order.
        if(window != null && window.getDesign() != null && window.getDesign().getDesignSource() != null)
        {
        	final RsbDiagramTree tree = window.getDesign().getDesignSource();

	        if(ui.data.model.Net.class.isAssignableFrom(keyClass))
	        {
	        	final ui.data.model.Net obj = tree.getNetByPath(keyName);
	        	return (Selectable)keyClass.cast(obj);
	        }
	        else if(ui.data.model.Pin.class.isAssignableFrom(keyClass))
	        {
	        	final ui.data.model.Pin obj = tree.getPortByPath(keyName);
	        	return (Selectable)keyClass.cast(obj);
			}
	        else if(ui.data.model.ExternalPort.class.isAssignableFrom(keyClass))
	        {
	        	final ui.data.model.ExternalPort obj = tree.getExtPortByPath(keyName);
	        	return (Selectable)keyClass.cast(obj);
			}
	        else if(ui.data.model.Block.class.isAssignableFrom(keyClass))
	        {
	        	final ui.data.model.Block obj = tree.getBlockByPath(keyName);
	        	return (Selectable)keyClass.cast(obj);
			}
	        else if(ui.data.model.ConnectedInterface.class.isAssignableFrom(keyClass))
	        {
	        	final ui.data.model.ConnectedInterface obj = tree.getBifByPath(keyName);
	        	return (Selectable)keyClass.cast(obj);
			}
	        else if(ui.data.model.InterfaceNet.class.isAssignableFrom(keyClass))
	        {
	        	final ui.data.model.InterfaceNet obj = tree.getBifConnByPath(keyName);
	        	return (Selectable)keyClass.cast(obj);
			}
	        else if(ui.data.model.ExternalInterface.class.isAssignableFrom(keyClass))
	        {
	        	final ui.data.model.ExternalInterface obj = tree.getExtBifByPath(keyName);
	        	return (Selectable)keyClass.cast(obj);
			}
        }

        return null;
    }

    /*
     * Utility routines used locally only
     */
    /**
     * Grabs the left side of the name before the separator.
     * 
     * @param floorplan
     * @param objName
     * <p>
     * @return parent name or null if there is no separator - i.e. 1st level
     *         names.
     */
    private String parentName(final Floorplan floorplan, final String objName)
    {
        // lastIndexOf splits only at the final separator, so with '/' the name "a/b/c" gives
        // "a/b". A name with no separator gives null.
        String parentName = null;
        final int delimIndex =
            objName.lastIndexOf(floorplan.getNetlist().getHierSeparator());
        if (delimIndex != -1) {
            parentName = objName.substring(0, delimIndex);
        }
        return parentName;
    }

    /**
     * Grabs the right side after the separator.
     */
    private String leafName(final Floorplan floorplan, final String objName) {
        // With '/', "a/b/c" gives "c". A name with no separator is kept whole. A name ending in
        // the separator, such as "a/b/", is also kept whole, because delimIndex + 1 equals its
        // length.
        String leafName = objName;
        final int delimIndex =
            objName.lastIndexOf(floorplan.getNetlist().getHierSeparator());
        if (delimIndex != -1 && delimIndex + 1 < objName.length())
        {
            leafName = objName.substring(delimIndex + 1);
        }
        return leafName;
    }

    /**
     * @return a name that identifies the object within the context of the
     *         floorplan.
     * @param floorplan
     * @param userObject
     */
    private String describe(final Floorplan floorplan, final Selectable userObject) {
        String objectName;
        // Called only for its check: an unsupported object throws here, and the returned class is
        // discarded.
        typeOf(userObject);
        if (userObject instanceof Element2) {
            // Element2 objects get the floorplan's full netlist name, the hierarchical form that
            // parentName and leafName later split.
            objectName = floorplan.getNetlistFullName(
                    (Element2) userObject);
        } else if (userObject instanceof DebugPort) {
            objectName = ((DebugPort) userObject).getHierName(floorplan.getNetlist());
        } else if (userObject instanceof FloorplanEvent) {
            final FloorplanEvent floorplanEvent =
                (FloorplanEvent) userObject;
            // Joined with a single space, which the FloorplanEvent branch of resolveFromNetlist
            // splits apart at the first space.
            objectName =
                floorplanEvent.getBlock().getName() + " " + floorplanEvent.getCoordsString();
        } else if (
            userObject
            instanceof
            ui.data.model.Component2)
        {
            final ui.data.model.Component2 sigTreeObj =
                (ui.data.model.Component2) userObject;
            objectName = sigTreeObj.getFullName();
        } else {
        	// All other supported kinds use their plain getName. That is the form the
        	// name-matching loops for cores, channels and probes compare against.
        	objectName = userObject.getName();
        }

        return objectName;
    }

    /**
     * Validates that the object is of a supported type.
     * 
     * @param userObject
     * @return the runtime class of the object
     * @throws IllegalArgumentException
     *             if the object type is not supported
     */
    private static Class typeOf(final Selectable userObject)
    {
        // Both accepting branches store getClass, the concrete runtime class, so the later ==
        // tests in resolveFromNetlist depend on the exact class the object had when the ref was
        // built.
        final Class result;
        if (userObject instanceof Element2)
        {
            result = userObject.getClass();
        } else if (
            userObject
            instanceof
            ui.data.ahier.Netlist
            || userObject instanceof Signal ||
            userObject instanceof SignalBus ||
            userObject instanceof TimingItem ||
            userObject instanceof DebugCore ||
            userObject instanceof DebugPort ||
            userObject instanceof DebugChannel ||
            userObject instanceof FloorplanEvent ||
            userObject instanceof DebugProbe ||
            userObject instanceof ui.data.model.Net ||
            userObject instanceof ui.data.model.Pin ||
            userObject instanceof ui.data.model.ExternalPort ||
            userObject instanceof ui.data.model.Block ||
            userObject instanceof ui.data.model.ConnectedInterface ||
            userObject instanceof ui.data.model.InterfaceNet ||
            userObject instanceof ui.data.model.ExternalInterface)
        {
            result = userObject.getClass();
        } else {
            // A null argument fails earlier, with NullPointerException on getClass, rather than
            // with this IllegalArgumentException.
            throw new IllegalArgumentException
                (
                    "unrecognized object type " + userObject.getClass().getSimpleName()
                );
        }
        return result;
    }
}
