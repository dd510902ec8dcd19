/*
 * Keeps four native collections for a placement: instances with their locations, and port
 * terminals with their locations. Each insert pairs an object with a Bel2, built from a site when
 * one is given and otherwise from device info, and the native set records both. Getters wrap the
 * native collections, and list helpers turn them into Java lists. copy rebuilds a fresh set
 * element by element.
 */
package ui.data.place;

import java.util.ArrayList;
import java.util.List;

import ui.data.HierInstance;
import ui.data.common.OwnedNativeObject;
import ui.data.device.DeviceInfo2;
import ui.data.device.bel.Bel2;
import ui.data.device.collections.PlaceLocIterator;
import ui.data.device.collections.PlaceLocVector;
import ui.data.device.site.Site;
import ui.data.floorplan.dplacei;
import ui.data.netlist.TerminalObject;
import ui.data.netlist.collections.InstanceIter;
import ui.data.netlist.collections.InstanceVector;
import ui.data.netlist.collections.TerminalIter;
import ui.data.netlist.collections.TerminalVector;
import ui.data.signal.Signal;

public class PlaceLocSet extends OwnedNativeObject
{
    public PlaceLocSet()
    {
        super(dplacei.new_PlaceLocSet(), true);
    }    

    @Override
    public void deleteCObject()
    {
        dplacei.delete_PlaceLocSet(m_cPtr);
    }  
    
    public void insertInstance(HierInstance inst, Site site, DeviceInfo2 di)
    {
        Bel2 bel = null;
        // A null site falls back to a Bel2 made from the device info, so di must be usable
        // whenever site is null.
        if (site != null)
            bel = new Bel2(site);
        else        
            bel = new Bel2(di);
        insertInstance(inst, bel, di);
    }
        
    public void insertInstance(HierInstance inst, Bel2 bel, DeviceInfo2 di)
    {
        // A null bel is replaced the same way; a non-null bel is passed on and di goes unused.
        if (bel == null)
            bel = new Bel2(di);
        dplacei.PlaceLocSet_insertInstance(m_cPtr, inst.getCPtr(), bel.getCPtr());        
    }

    public void insertPort(Signal sigPort, Site site, DeviceInfo2 di)
    {
        // Ports are stored by the signal's terminal, not by the signal itself.
        TerminalObject term = sigPort.getTerm();
        Bel2 bel = null;
        if (site != null)
        {
            bel = new Bel2(site);            
        }
        else
            bel = new Bel2(di);
        
        dplacei.PlaceLocSet_insertPort(m_cPtr, term.getCPtr(), bel.getCPtr());
    }

    public void insertPort(Signal sigPort, Bel2 bel, DeviceInfo2 di)
    {
        TerminalObject term = sigPort.getTerm();
        if (bel == null)
            bel = new Bel2(di);
        
        dplacei.PlaceLocSet_insertPort(m_cPtr, term.getCPtr(), bel.getCPtr());
    }

    public InstanceVector getInsts()
    {
        return new InstanceVector(dplacei.PlaceLocSet_insts(m_cPtr));        
    }

    public PlaceLocVector getInstLocs()        
    {
        return new PlaceLocVector(dplacei.PlaceLocSet_instLocs(m_cPtr), false);        
    }

    public TerminalVector getTerms()
    {
        return new TerminalVector(dplacei.PlaceLocSet_terms(m_cPtr));        
    }

    public PlaceLocVector getTermLocs()        
    {
        return new PlaceLocVector(dplacei.PlaceLocSet_termLocs(m_cPtr), false);        
    }

    /*
     * Return list of instances
     */
    public ArrayList getInstList()
    {
        InstanceVector insts = getInsts();
        return insts.toList();
    }
    
    /*
     * Return list of terminals
     */
    public ArrayList getTermList()
    {        
        TerminalVector terms = getTerms();
        return terms.toList();
    }

    /*
     * Return list of instance locations on the given device
     */
    public List getInstLocsOf(DeviceInfo2 di)
    {
        PlaceLocVector pVtr = getInstLocs();
        return pVtr.locsOn(di);
    }
    
    public List getInstLocsFor(DeviceInfo2 di)
    {
        return getInstLocsOf(di);
    }    

    /*
     * Return list of terminal locations on the given device
     */
    public List getTermLocsOf(DeviceInfo2 di)
    {
        PlaceLocVector pVtr = getTermLocs();
        return pVtr.locsOn(di);
    }
    
    public PlaceLocSet copy()    
    {
        // The copy starts empty. It is filled by pushing every instance, instance location,
        // terminal and terminal location of this set, in iteration order, into the vectors
        // returned by the new set's getters.
        PlaceLocSet placeSet = new PlaceLocSet();
        
        InstanceVector destInsts = placeSet.getInsts();
        InstanceIter srcInstIter = getInsts().createIter();
        while (srcInstIter.hasNext())
        {
            HierInstance inst = srcInstIter.nextInstance();
            destInsts.pushBack(inst);
        }
        
        PlaceLocVector destInstLocs = placeSet.getInstLocs();
        PlaceLocIterator srcLocIter = getInstLocs().createIterator5();
        while (srcLocIter.hasNext())
        {
            destInstLocs.pushBack(srcLocIter.nextLoc());
        }

        TerminalVector destTerms = placeSet.getTerms();
        TerminalIter srcTermIter = getTerms().createIter();
        while (srcTermIter.hasNext())
        {
            TerminalObject term = srcTermIter.nextTerminal();
            destTerms.pushBack(term);
        }


        PlaceLocVector destTermLocs = placeSet.getTermLocs();
        // srcLocIter is reused here and now walks the terminal locations instead of the instance
        // locations.
        srcLocIter = getTermLocs().createIterator5();
        while (srcLocIter.hasNext())
        {
            destTermLocs.pushBack(srcLocIter.nextLoc());
        }
        
        return placeSet;
    }
    
    @Override 
    public String toString()
    {
        // Output order is instances, instance locations, terminal locations, then terminals; both
        // location lists are requested with a null device.
        return getInstList().toString() + " - " + getInstLocsOf(null).toString() +
            " - " + getTermLocsOf(null).toString() + " - " + getTermList().toString();
    }       
    
    @Override 
    public Object clone()
    {
            // clone returns copy() instead of calling Object.clone, so the result is a newly
            // constructed native set rather than a field copy.
            return this.copy();
    }
    
}
