package ui.data.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;

/**
 * A bus group is a named collection of bus interface connections or nets within a design.
 * Its members are split into bundles, one per block the connected interfaces/pins belong to.
 */
public class BusGroup implements Selectable
{
    private ArrayList elements;
    private Design parent;
    private String m_name;
    private ArrayList bundles = new ArrayList();

    /**
     * @param name name.
     * @param parent parent of members.
     * @param members Bus interface connections or nets.
     * @param otherBundles bus interface should preferably reuse these predefined bundles.
     */
    public BusGroup(String name, Design parent, Collection members, ArrayList otherBundles)
    {
        this.m_name = name;
        this.parent = parent;
        // Members are copied, so later changes to the passed collection do not reach this group.
        this.elements = new ArrayList(members.size());
        elements.addAll(members);
        buildBundles(otherBundles);
    }

    // method used in constructor to build the bundles once a bus group is created.
    private void buildBundles(ArrayList otherBundles)
    {
        // bundles are a maping parent module -> list of bus interfaces/nets.
        HashMap<Block, ArrayList> bundleStructure = new HashMap();

        // Elements that are neither an InterfaceNet nor a Net add nothing.
        for(RsbObject c : (ArrayList<RsbObject>)elements)
        {
            if(c instanceof InterfaceNet)
            {
                InterfaceNet bifConn = (InterfaceNet) c;
                Collection bifs = bifConn.getBifs();

                for(Object o : bifs)
                {
                    Interface bif = (Interface) o;
                    boolean isRootBif = bif instanceof ExternalInterface ?
                            ((ExternalInterface) bif).getParent().isRoot() : false;

                    // Each interface is filed under the block of its block-side interface; for an
                    // external interface, that is the associated block interface. Root-design
                    // external interfaces are stored as themselves, and all others as the
                    // block-side interface.
                    ConnectedInterface aBif = (bif instanceof ConnectedInterface) ? (ConnectedInterface) bif :
                            ((ExternalInterface) bif).getAssociatedBlkBif();

                    ArrayList pins = bundleStructure.computeIfAbsent(aBif.getParentBlock(), k-> new ArrayList());
                    if(isRootBif)
                        pins.add(bif);
                    else
                        pins.add(aBif);
                }
            }
            else if(c instanceof Net)
            {
                Net net = (Net) c;
                Collection attachments = net.getAllPorts();

                for(Object o : attachments)
                {
                    Attachment att = (Attachment) o;
                    boolean isRootBif = att instanceof ExternalPort ?
                            ((ExternalPort) att).getParent().isRoot() : false;
                    // Nets follow the same rule, keyed by the pin's block. Root-design ports are
                    // kept as ports, and other external ports are replaced by their block pin.
                    Pin pin = att instanceof Pin ? (Pin) att : ((ExternalPort) att).getAssociatedBlkPort();

                    ArrayList pins = bundleStructure.computeIfAbsent(pin.getParentBlock(), k-> new ArrayList());
                    if(isRootBif)
                        pins.add(att);
                    else
                        pins.add(pin);
                }
            }
        }

        //build the bundles and store them
        for (Map.Entry<Block, ArrayList> entry : bundleStructure.entrySet())
        {
            // bundles can be either internally or external bundles.
            InterfaceGroup bundle = new InterfaceGroup("", entry.getKey(), entry.getValue());
            // the bundle parents should be identical to the parent in entity search scope. Check whether we
            // can use different bundles passed as argument.
            if (entry.getKey().equals(parent.getParent()) && otherBundles != null)
            {
                // look if there is a user defined bundle with the same contents.
                for (Object oBundle : otherBundles)
                {
                    // Only the bundle for the parent's owner block may be swapped for an equal
                    // user-defined bundle, and the first match wins.
                    InterfaceGroup userDefinedBundle = (InterfaceGroup) oBundle;

                    if (userDefinedBundle.equals(bundle))
                    {
                        bundle = userDefinedBundle;
                        break;
                    }
                }
            }

            // Bundle order follows HashMap iteration, which is not defined.
            bundles.add(bundle);
        }
    }

    /**
     * Returns the list of bundles.
     *
     * @return bundles.
     */
    public ArrayList getBundles()
    {
        // Returns the internal list, not a copy.
        return bundles;
    }

    /**
     * Returns the list of mediums.
     *
     * @return mediums.
     */
    public ArrayList getMediums()
    {
        ArrayList mediums = new ArrayList();
        ArrayList bundles = getBundles();

        for(InterfaceGroup bundle: (ArrayList<InterfaceGroup>)bundles)
        {
            Block medium = bundle.getBlock();
            if (medium.getParent() != null)
                mediums.add(medium);
        }

        return mediums;
    }

    // returns the parent component of this bus group for which it is shown (entity search scope).
    public Design getParent()
    {
        return parent;
    }

    public Collection getMembers()
    {
        // Returns the internal list, so changes to it affect equals and hashCode.
        return elements;
    }


    @Override
    public String formatName(Object args)
    {
        return getName();
    }


    @Override
    public ResourceItem getKind()
    {
        return  RsbObjectType.RSB_NET_BUNDLE;
    }


    @Override
    public String getTypeName()
    {
        return getKind().getName();
    }


    @Override
    public String getDescription2(boolean returnObjPtr)
    {
        return ""; //not defined for bus group
    }


    @Override
    public String getName()
    {
        return m_name;
    }


    //bus groups identical if they have the same parent, size and contain the same elements.
    @Override
    public boolean equals(Object o)
    {
        // The comparison ignores order and name: groups {a, b} and {b, a} under one parent are
        // equal.
        boolean eq = false;

        if(o instanceof BusGroup)
        {
            BusGroup other = (BusGroup) o;
            eq = elements.size() == other.elements.size();

            if(eq && parent.equals(other.parent))
            {
                for(RsbObject c: (ArrayList<RsbObject>)elements)
                {
                    if (!other.elements.contains(c))
                    {
                        return false;
                    }
                }

                return true;
            }
        }

        return false;
    }


    @Override
    public int hashCode()
    {
        // Using size alone keeps hashCode consistent with equals, which requires equal sizes.
        return elements.size();
    }
}
