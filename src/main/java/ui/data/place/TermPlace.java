/*
 * Checks whether netlist terminals may be placed on device package pins, and answers part
 * compatibility queries through a native terminal placer built on a floorplan. Both placement
 * checks first resolve the terminals to signals and, on the Java side, reject PSSIO ports and MIG
 * signals before any native call. The single-pin check also rejects read-only pins, and lets MIG
 * signals through when the memory.enable_drag_drop setting is on. Native error messages go into a
 * temporary StringVector, and only the first reaches the caller's StringBuilder. getPlaceableSites
 * repeats the single-pin check over the whole package grid.
 */
package ui.data.place;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import ui.data.Floorplan;
import ui.data.DeviceListFilter;
import ui.data.common.OwnedNativeObject;
import ui.data.common.ProjectSettings;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.device.Arch;
import ui.data.device.DeviceInfo2;
import ui.data.device.DevicePackage;
import ui.data.device.PackagePin;
import ui.data.device.collections.DeviceIter;
import ui.data.device.collections.DeviceVector;
import ui.data.device.collections.PackagePinVector;
import ui.data.device.collections.PlaceLocVector;
import ui.data.netlist.collections.InstanceVector;
import ui.data.netlist.collections.TerminalVector;
import ui.data.signal.Signal;
import ui.data.signal.SignalResolver;
import ui.utils.HSystem;

public class TermPlace extends OwnedNativeObject
{
	/**
	 * Shared text for both rejections of MIG signals.
	 */
	private static final String MIG_CONSTRAINT_MESSAGE = "Use the Package Pins or I/O Ports windows to assign or modify MIG IP I/O constraints.";
	
    /**
     * Floorplan used by the Java-side checks to resolve signals, and by getPlaceableSites to read
     * the package grid.
     */
    private Floorplan design;
    
    public TermPlace(Floorplan dsgn)
    {
        super(termplacei.new_TermPlace(dsgn.getCPtr()), true);
        design = dsgn;
    }
    
    @Override
    public void deleteCObject()
    {
        termplacei.delete_TermPlace(m_cPtr);
    }
    
    public void debugTrace()
    {
        // Native debug output is produced only when performance debugging is on.
        if(HSystem.isDebugPerformance())
            termplacei.TermPlace_debug(getCPtr());
    }
    
    public boolean canPlace(TerminalVector newTerms, PackagePin pkgpin, TermPlaceParams params, InstanceVector existInsts, PlaceLocVector existInstLocs, TerminalVector placedTerms, PlaceLocVector newLocs, StringBuilder errMsg)        
    {
    	// Disallow assigning to read-only package pins
    	if(pkgpin.isReadOnly()){
    		// This check runs before any signal resolution, so a read-only pin is refused whatever
    		// the terminals are.
    		errMsg.append("ports can only be placed on PSSIO package pins by in the constraints file created by the Processor Subsystem Wizard.");
    		return false;
    	}
    	
    	SignalResolver sigResolver = design.getNetlist().getSigTree();
    	// Each early return below appends one message and skips the native check, so newLocs and
    	// placedTerms stay as they were passed in.
    	List<Signal> signals = sigResolver.resolveSignals(design, newTerms);
    	for (Signal sig : signals)
    	{
    		if(PackagePin.isPssioPort(design, sig))
    		{
    			errMsg.append("PSSIO ports can only be modified in the constraints file.");
    			return false;
    		}
    		boolean isMigIo = sigResolver.isMigSignal(sig);
    		// Unlike canPlaceArea, the MIG rejection here can be lifted by the
    		// memory.enable_drag_drop project setting.
    		if(isMigIo && !ProjectSettings.getInstance().getBoolValue("memory.enable_drag_drop"))
            {
    			errMsg.append(MIG_CONSTRAINT_MESSAGE);
    			return false;
    		}
    	}    	
    	boolean res = false;
        StringVector errMsgs = new StringVector();
        long tResBegin = System.nanoTime();
        try {
        	HSystem.yak("can place before ***********************************************");
        	HSystem.yak("          terms: " + newTerms);
        	HSystem.yak("          sites: " + pkgpin);        	
            // After the call, placedTerms and newLocs are logged as terms placed and suggested
            // locations. Every native message is logged, but only the first reaches errMsg below.
            res = termplacei.TermPlace_canPlace(m_cPtr, newTerms.getCPtr(), pkgpin.getCPtr(), params.getCPtr(), existInsts.getCPtr(), existInstLocs.getCPtr(), placedTerms.getCPtr(), newLocs.getCPtr(), errMsgs.getCPtr());
        	HSystem.yak("can place after ***********************************************");
        	HSystem.yak("          terms placed: " + placedTerms);
        	HSystem.yak("          suggested term locs: " + newLocs);
        	HSystem.yak("          sites: " + pkgpin);            	
        	HSystem.yak("          canPlace: " + res);
        	HSystem.yak("          msg count: "+ errMsgs.size());

            if (errMsgs.size() > 0)
            {
                StringIterator strIter = errMsgs.createIter();
                while (strIter.hasNext())
                    HSystem.yak("          msg: "+ strIter.next());
            }
        }finally
        {
        	long tResEnd = System.nanoTime();
        	// Converts nanoseconds to milliseconds by integer division, e.g. 2,700,000 ns gives 2
        	// ms; this also runs when the native call throws.
        	long timeMs = (tResEnd - tResBegin) / 1000000;
        	HSystem.yak("canPlace elapsed time:" + timeMs);
            // These calls reference every argument wrapper and errMsgs again after the native
            // call, on both normal and exceptional exit.
            newTerms.getCPtr();
            pkgpin.getCPtr();
            params.getCPtr();
            existInsts.getCPtr();
            existInstLocs.getCPtr(); 
            placedTerms.getCPtr(); 
            newLocs.getCPtr(); 
            errMsgs.getCPtr();
        }
        if (errMsgs.size() > 0)
        {
            StringIterator strIter = errMsgs.createIter();
            errMsg.append(strIter.next());
        }
        return res;
    }
    
    public boolean canPlaceArea(TerminalVector newTerms, PackagePinVector pins, 
            InstanceVector existInsts, PlaceLocVector existInstLocs, TerminalVector placedTerms, PlaceLocVector newLocs, TermPlaceParams params, boolean honorLock, StringBuilder errMsg)        
    {    	
    	SignalResolver sigResolver = design.getNetlist().getSigTree();
    	List<Signal> signals = sigResolver.resolveSignals(design, newTerms);
    	for (Signal sig : signals)
    	{
    		if(PackagePin.isPssioPort(design, sig))
    		{
    			errMsg.append("PSSIO ports can only be modified in the constraints file.");
    			return false;
    		}
    		
    		// No project setting can lift this rejection here, unlike in canPlace.
    		if(sigResolver.isMigSignal(sig))
            {
    			errMsg.append(MIG_CONSTRAINT_MESSAGE);
    			return false;
    		}
    	}

        StringVector errMsgs = new StringVector();
        long tResBegin = System.nanoTime();
        // honorLock is passed to the native check unchanged. Only this native call is timed, and
        // logging happens afterwards.
        boolean res = termplacei.TermPlace_canPlaceInSet(m_cPtr, newTerms.getCPtr(), pins.getCPtr(), existInsts.getCPtr(), 
        		existInstLocs.getCPtr(), placedTerms.getCPtr(), newLocs.getCPtr(), params.getCPtr(), honorLock, errMsgs.getCPtr());
        long tResEnd = System.nanoTime();
        long timeMs = (tResEnd - tResBegin) / 1000000;
        HSystem.yak("can place area ***********************************************");
        HSystem.yak("          terms: " + newTerms);
        HSystem.yak("          sites: " + pins);
        HSystem.yak("          canPlace: " + res);
        HSystem.yak("canPlaceArea elapsed time:" + timeMs);
        if (errMsgs.size() > 0)
        {
            StringIterator strIter = errMsgs.createIter();
            errMsg.append(strIter.next());
        }
        return res;
    }
 
    
	/*
	 * Returns the package pins on which at least one of the given signals can be placed.
	 */
    public Collection getPlaceableSites(Collection terminal)
    {    	    
    	// Results go into a HashSet, so the returned order does not follow the grid order.
    	Collection placeableSites = new HashSet();
    	DevicePackage pckg = this.design.getDevicePackage();
    	int countY = pckg.getHeight();
    	int countX;
    	for(int indexY = 0; indexY < countY; indexY++)
    	{    	
    		countX = pckg.getWidth();
    		for(int indexX=0; indexX < countX; indexX++)
    		{    			
    			// Positions where getPinAt gives null are skipped.
    			PackagePin sitepin = pckg.getPinAt(indexX, indexY);
    			boolean boo = false;
    			if(sitepin != null)
    			{
    				Iterator iter = terminal.iterator();
    				// Signals are tried in the collection's order until one fits, and each element
    				// must be a Signal or the cast throws ClassCastException. In the worst case
    				// this makes width times height times signal-count canPlace calls, e.g. 30 by
    				// 30 pins and 4 signals gives 3,600.
    				while(iter.hasNext()&& !boo)
    				{
    					Signal term = (Signal)iter.next();    					
    					// Each try uses fresh default TermPlaceParams, so the legal-placement
    					// preference is read again. Each try has no existing instances or placed
    					// terminals, and its error text is thrown away.
    					boo = this.canPlace(new TerminalVector(term.getTerm()), sitepin, new TermPlaceParams(), 
    							new InstanceVector(), new PlaceLocVector(), new TerminalVector(), new PlaceLocVector(), new StringBuilder());
    					if (boo)
    						placeableSites.add(sitepin);	
    				}
    			}
    		}
    	}
    	return placeableSites;
    }
    
	public DeviceVector getCompatibleParts(DeviceInfo2 di)
    {
	    // XCU parts of the same non-XCU device are filtered out
	    DeviceVector vtr = new DeviceVector();
        termplacei.TermPlace_getCompatibleParts(di.getCPtr(), vtr.getCPtr());
	    return DeviceListFilter.filterXcuDeviceSet(vtr);
    }
    
	public PackagePinVector getProhibSites(DeviceInfo2 fromDevice, DeviceInfo2 toDevice, StringVector errMsgs)
    {
    	PackagePinVector pins = new PackagePinVector();
    	
    	// errMsgs belongs to the caller and is passed straight to the native call; the returned
    	// pin vector is new on each call.
    	termplacei.TermPlace_getProhibSites(fromDevice.getCPtr(), toDevice.getCPtr(), pins.getCPtr(), errMsgs.getCPtr());
    	
    	return pins;
    }
    
    // return true if the two device infos are compatible
    public boolean isCompatible(DeviceInfo2 origDevInfo, DeviceInfo2 potentialDevInfo)
    {        
        // Matching is by exact device name with String.equals, against the filtered list of parts
        // compatible with the original device.
        String compatibleCellName = potentialDevInfo.getName();
        DeviceVector deviceVtr = getCompatibleParts(origDevInfo);
        DeviceIter iter = deviceVtr.createIter();
        while (iter.hasNext())
        {
            if (iter.nextDevice().getName().equals(compatibleCellName))
                return true;
        }
        return false;    
    }
    
    // return true if di has at least one compatible device
    public boolean hasCompatibleParts(DeviceInfo2 di)
    {
        DeviceVector pDeviceVtr =  getCompatibleParts(di);
        DeviceIter iter = pDeviceVtr.createIter();
        // Returns true when the filtered list has at least one device, so a device whose only
        // compatible parts are filtered out reports false.
        return iter.hasNext();   
    }

    public boolean supportPartCompatibility(Arch arch)
    {
        // Answers per architecture through a static native call, without using this placer's
        // native object.
        return termplacei.TermPlace_supportPartCompatibility(arch.getCPtr());
    }
    
}
