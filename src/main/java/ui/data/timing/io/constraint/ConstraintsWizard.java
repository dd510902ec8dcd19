/*
 * Wraps one process-wide native constraints wizard, reached through the timingi bindings, and
 * exposes its findings to Java callers. getInstance creates the native wizard for a floorplan
 * once, and release deletes it and clears every static handle, so the next getInstance starts
 * fresh. Most methods pass a native handle, often with an entry index, to a single timingi call
 * and return the answer. The handles come from the wizard-level find and getMissing queries, which
 * hand out collections of clocks, external delays, combinational paths, I/O constraints, clock
 * domains and clock groups. Some collection handles are cached in static fields, so the matching
 * has and count methods only see data after the query that fills them has run. Port and pin
 * sources are rendered as get_ports and get_pins text, built from the current project's netlist.
 */
package ui.data.timing.io.constraint;

import java.util.ArrayList;

import ui.PlanAhead;
import ui.data.Selectable;
import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.ahier.ElementVector;
import ui.data.common.NativeObject;
import ui.data.netlist.InstTerm;
import ui.data.netlist.TerminalObject;
import ui.data.timing.TimingPath;
import ui.data.timing.timingi;

/**
 * The pointer given to the constructor goes to NativeObject, and wizard-level methods pass the
 * inherited m_cPtr to timingi. Per-item methods ignore m_cPtr and use their handle argument
 * instead, and the static methods need no instance at all.
 */
public class ConstraintsWizard extends NativeObject {

	/**
	 * Floorplan passed to the getInstance call that created the native wizard. Every TimingPath
	 * built by the static clock-domain methods receives it, so those paths get null before the
	 * first getInstance and after release.
	 */
	private static Floorplan owner = null;
	
    /**
     * Native wizard pointer, 0 while no wizard exists. getInstance and release test it to decide
     * whether to create or delete, so it must go back to 0 whenever the native wizard is deleted.
     */
    private static long wizardCPtr = 0 ;

    // Missing Clocks
    private static long missingClocks = 0;

    // Missing Generated Clocks
    private static long missingGeneratedClocks = 0;

    // Missing Forwarded Clocks
    private static long missingForwardedClocks = 0;

    // External Delays
    private static long externalDelays = 0;
   
    /**
     * Shared Java wrapper around wizardCPtr, set and cleared together with that pointer.
     */
    private static ConstraintsWizard instance = null;
    
    /** Constructor */
    public ConstraintsWizard(long cPtr) {
        // Wraps an existing native pointer without creating anything or touching the static
        // fields. Only getInstance also creates the native wizard and records it, so a wrapper
        // built here directly is unknown to getInstance and release.
        super(cPtr);
    }
    
    /** Creates the native wizard on first use and returns the shared instance */
    public static ConstraintsWizard getInstance(Floorplan fp) {
    	
    	// Only the first call after startup or after release creates a wizard. Later calls return
    	// the cached instance and ignore fp, so a call with a different floorplan still gets the
    	// wizard built for the first one.
    	if (wizardCPtr == 0) {
    		// The native side receives the global STA manager and the floorplan's native pointer.
    		// The resulting pointer is both remembered statically and wrapped in the new instance.
    		wizardCPtr = timingi.StaMgr_createConstraintsWizard(timingi.StaMgr_getGlobal(), fp.getCPtr());
    		// Stored here so the static TimingPath factories further down can pass this floorplan
    		// on.
    		owner = fp;
    		instance = new ConstraintsWizard(wizardCPtr);
    	}
    	
    	return instance;
    }
    
    /** De-Constructor */
    public static void release() {
    	
    	// Guarded, so a second release, or one before any getInstance, makes no native call.
    	if(wizardCPtr != 0) {
        	// Only the global STA manager is passed to the delete call; wizardCPtr itself is not
        	// handed over.
        	timingi.StaMgr_deleteConstraintsWizard(timingi.StaMgr_getGlobal());
        	// The pointer, instance and owner are cleared together, so the next getInstance
        	// rebuilds the wizard and no static field points at the deleted one.
        	wizardCPtr = 0;
        	instance = null;
        	owner = null;    		    		
    	}
    }

    /** Function to call HASTCWConstrWiz (sta manager) to finish */
    public void finish() {
        timingi.HASTCWConstrWiz_finish(m_cPtr);
    }

    // Functions for Review Of Constraints Wizard Missing Clocks    
    public long getMissingClocks() {
        // Stores the returned collection handle in the static missingClocks field.
        // hasBlackBoxClocks, hasMissingClocks and countMissingPrimaryClocks read that field, so
        // this must run first; otherwise they pass 0 to timingi.
        missingClocks = timingi.HASTCWConstrWiz_getMissingClocks(m_cPtr);
        return missingClocks;
    }

    public boolean hasBlackBoxClocks() {
        // Reads the handle cached by the last getMissingClocks call rather than querying the
        // wizard again.
        return timingi.HASTCWClocks_isBlackBoxGUI(missingClocks);
    }

    /**
     * Fixed user-facing text paired with hasBlackBoxClocks; it is static and does not depend on
     * any wizard state.
     */
    public static String getBlackBoxMessage() {
        return "One or more clock pins are driven by black-boxes. Run check_timing (unconstrained_internal_endpoints check) for more details.";
    }

    public boolean hasMissingClocks() {
        // Uses the same cached handle as hasBlackBoxClocks, which stays in use until
        // getMissingClocks is called again.
        return timingi.HASTCWClocks_isMissingClockGUI(missingClocks);
    }

    /**
     * Fixed text paired with hasMissingClocks, independent of any wizard state.
     */
    public static String getMissingClockMessage() {
        return "Some latch/register clock pins are connected to combinational logic and the engine cannot recommend the missing clock constraint. Use check_timing to identify the potential clock roots for the missing constraints.";
    }

    public int countMissingPrimaryClocks() {
    	// Convenience form of getNumMissingPrimaryClocks, bound to the cached missingClocks
    	// handle.
    	return getNumMissingPrimaryClocks(missingClocks);
    }
        
    /**
     * Takes any clock-collection handle, so it also works on handles other than the cached one.
     */
    public int getNumMissingPrimaryClocks(long cPtr) {
        return timingi.HASTCWClocks_getNumMissingPrimaryClocks(cPtr);
    }

    public void setPrimaryClocksUpdated() {
        // Acts on the whole wizard through m_cPtr, not on a collection or clock handle.
        timingi.HASTCWConstrWiz_setPrimaryClocksUpdated(m_cPtr);
    }

    /**
     * Returns a native clock handle for entry i. The per-clock getters and setters further down
     * take this handle as their cPtr.
     */
    public long getMissingPrimaryClock(long missingClocksCPtr, int i) {
        return timingi.HASTCWClocks_getMissingPrimaryClock(missingClocksCPtr, i);
    }

    /**
     * Forwards to a per-clock timingi call, so the argument is used as a single clock handle.
     */
    public String getDownstreamClockName(long missingClocksCPtr) {
    	return timingi.HASTCWClock_getDownstreamClockName(missingClocksCPtr);
    }

    // Functions for Review Of Constraints Wizard Missing Forwarded Clocks
    public long getMissingForwardedClocks() {
        // Stores the forwarded-clock collection in missingForwardedClocks, which
        // countMissingForwardedClocks reads, so this must be called before that count.
        missingForwardedClocks = timingi.HASTCWConstrWiz_getMissingForwardedClocks(m_cPtr);
        return missingForwardedClocks;
    }

    public int countMissingForwardedClocks() {
        // Uses the cached handle directly, while the primary and generated counts go through a
        // helper that takes a handle.
        return timingi.HASTCWClocks_getNumMissingForwardedClocks(missingForwardedClocks);
    }

    public void setForwardedClocksUpdated() {
        timingi.HASTCWConstrWiz_setForwardedClocksUpdated(m_cPtr);
    }

    public long getMissingForwardedClock(long missingForwardedClocksCPtr, int i) {
        // Returns a clock handle usable with the per-clock methods below.
        return timingi.HASTCWClocks_getMissingForwardedClock(missingForwardedClocksCPtr, i);
    }

    // Functions for Review Of Constraints Wizard Missing Generated Clocks
    public long getMissingGeneratedClocks() {
        // Fills the static missingGeneratedClocks field that countMissingGeneratedClocks reads.
        missingGeneratedClocks = timingi.HASTCWConstrWiz_getMissingGeneratedClocks(m_cPtr);
        return missingGeneratedClocks;
    }

    public int countMissingGeneratedClocks() {
    	// Bound to the cached handle, so it reports on the result of the last
    	// getMissingGeneratedClocks call.
    	return getNumMissingGeneratedClocks(missingGeneratedClocks);
    }
        
    public int getNumMissingGeneratedClocks(long cPtr) {
        return timingi.HASTCWClocks_getNumMissingGeneratedClocks(cPtr);
    }

    public void setGeneratedClocksUpdated() {
        timingi.HASTCWConstrWiz_setGeneratedClocksUpdated(m_cPtr);
    }

    public long getMissingGeneratedClock(long missingClocksCPtr, int i) {
        // Returns a clock handle for entry i, used in the same way as one from
        // getMissingPrimaryClock.
        return timingi.HASTCWClocks_getMissingGeneratedClock(missingClocksCPtr, i);
    }

    // Functions to get individual clock properties

    /** ------------------------------ GENERAL --  ------------------------------ */
    /** Return clock name */
    public String getClockName(long cPtr) {
        // Every per-clock method from here through setDivide takes a single clock handle, such as
        // one returned by getMissingPrimaryClock, getMissingGeneratedClock or
        // getMissingForwardedClock.
        return timingi.HASTCWClock_name(cPtr);
    }

    /** Set clock name */
    public void setClockName(long cPtr, String name) {
    	timingi.HASTCWClock_setName(cPtr, name);
    }

    /** Return master clock name  if the clock is a generated one */
    public String getMasterClockName(long cPtr) {
    	// Starts as null and stays null for a clock that is not generated. Callers must handle
    	// null here, unlike getMasterSourceName, which gives an empty string in the same case.
    	String name = null;
        if(timingi.HASTCWClock_isGeneratedClock(cPtr)) {
            name = timingi.HASTCWClock_getMasterClock(cPtr);
        }
        return name;
    }

    /** Return true if clock is selected */
    public boolean isClockSelected(long cPtr) {
        return timingi.HASTCWClock_isSelected(cPtr);
    }

    /** Set clock selected if true */
    public void setClockSelected(long cPtr, boolean selected) {
    	timingi.HASTCWClock_setSelected (cPtr, selected);
    }

    public void setClockUpdated(long cPtr, boolean selected) {
        // Sets the clock's updated flag, which is a separate native flag from the selected flag
        // written by setClockSelected.
        timingi.HASTCWClock_setUpdated(cPtr, selected);
    }

    /** Return true if multiple clocks on the source */
    public boolean hasMultipleClocksOnSource(long cPtr) {
        return timingi.HASTCWClock_multipleClocksOnSource(cPtr);
    }

    /** Return true if this clock is a min check only */
    public boolean isMinCheckOnly(long cPtr) {
        return timingi.HASTCWClock_isMinCheckOnly(cPtr);
    }

    /* ------------------------------ SOURCES  ---------------------------------- */
    /** Function to return source name */
    public String getSourceName(long cPtr) {
    	String lSourceName;
    	// Ports take priority: the clock's source terminal is tried first, and only when it is 0
    	// is the instance pin asked for.
    	long terminalCPtr = timingi.HASTCWClock_getSourceTerminal(cPtr);
    	if( terminalCPtr != 0 ) {
    		// A port named clk yields [get_ports {clk}].
    		lSourceName = getPortSourceText(terminalCPtr);
    	}
    	else {
    		long instTermCPtr = timingi.HASTCWClock_getSourceInstTerm(cPtr);
    		// If the pin pointer is also 0, getPinSourceText returns an empty string, so a clock
    		// with neither source gives "".
    		lSourceName = getPinSourceText(instTermCPtr);
    	}
    	return lSourceName;
    }

    /** Function to return source selectable */
    public Selectable getSourceSelectable(long cPtr) {
    	Selectable lSourceSelectable;
    	// Uses the same port-first choice as getSourceName, so the name and the selectable
    	// describe the same object.
    	long terminalCPtr = timingi.HASTCWClock_getSourceTerminal(cPtr);
    	if( terminalCPtr != 0 ) {
    		lSourceSelectable = new TerminalObject(terminalCPtr);
    	}
    	else {
    		long instTermCPtr = timingi.HASTCWClock_getSourceInstTerm(cPtr);
    		lSourceSelectable = new InstTerm(instTermCPtr);
    	}
    	return lSourceSelectable;
    }
    
    /** Function to return master source name */
    public String getMasterSourceName(long cPtr) {
    	// Starts empty, so a non-generated clock gives "" rather than null.
    	String lMasterSourceName = "";
    	if(timingi.HASTCWClock_isGeneratedClock(cPtr)) {
    	  	// For a generated clock, the master's source is resolved with the same port-first rule
    	  	// as getSourceName.
    	  	long terminalCPtr = timingi.HASTCWClock_getSourceTerminalOfMaster(cPtr);
        	if( terminalCPtr != 0 ) {
        		lMasterSourceName = getPortSourceText(terminalCPtr);
        	}
        	else {
        		long instTermCPtr = timingi.HASTCWClock_getSourceInstTermOfMaster(cPtr);
        		lMasterSourceName = getPinSourceText(instTermCPtr);
        	}
    	}
    	return lMasterSourceName;
    }
    
    /** Function to return master source selectable */
    public Selectable getMasterSourceSelectable(long cPtr) {
    	// Stays null for a non-generated clock, so callers must check it before use.
    	Selectable lMasterSourceSelectable = null;
    	if(timingi.HASTCWClock_isGeneratedClock(cPtr)) {
    		long terminalCPtr = timingi.HASTCWClock_getSourceTerminalOfMaster(cPtr);
        	if( terminalCPtr != 0 ) {
        		lMasterSourceSelectable = new TerminalObject(terminalCPtr);
        	}
        	else {
        		long instTermCPtr = timingi.HASTCWClock_getSourceInstTermOfMaster(cPtr);
        		lMasterSourceSelectable = new InstTerm(instTermCPtr);
        	}
    	}
    	return lMasterSourceSelectable;
    }
    
    /** Function to get the schematic */
    public void getClockSchematic(long cPtr, ElementVector vec) {
    	// The native call fills the caller's vector in place and nothing is returned.
    	timingi.HASTCWClock_getClockSchematic(cPtr, vec.getCPtr());
    }

    /* ------------------------------ DEFINITION  ------------------------------- */
    /** Function to return period */
    public float getPeriod(long cPtr) {
    	// Period, rise and fall are float in this API, while jitter is double.
    	return  timingi.HASTCWClock_getPeriod(cPtr);
    }
    
    /** Function to set period */
    public void setPeriod(long cPtr, float period) {
    	timingi.HASTCWClock_setPeriod(cPtr, period);
    }
    
    /** Function to return rise time */
    public float getRiseTime(long cPtr) {
    	return  timingi.HASTCWClock_getRiseTime(cPtr);
    }
    
    /** Function to set rise time */
    public void setRiseTime(long cPtr, float rise) {
    	timingi.HASTCWClock_setRiseTime(cPtr, rise);
    }
    
    /** Function to return fall time */
    public float getFallTime(long cPtr) {
    	return  timingi.HASTCWClock_getFallTime(cPtr);
    }
    
    /** Function to set fall time */
    public void setFallTime(long cPtr, float fall) {
    	timingi.HASTCWClock_setFallTime(cPtr, fall);
    }

    /** Function to return jitter */
    public double getJitter(long cPtr) {
    	return  timingi.HASTCWClock_getJitter(cPtr);
    }
    
    /** Function to set Jitter */
    public void setJitter(long cPtr, double jitter) {
    	timingi.HASTCWClock_setJitter(cPtr, jitter);
    }

    /** ------------------------------- PROPERTIES ----------------------- -------- */
    /** Function to return is virtual clock */
    public boolean isVirtualClock(long cPtr) {
        return  timingi.HASTCWClock_isVirtualClock(cPtr);
    }

    /** Function to return is inverted */
    public boolean isInverted(long cPtr) {
        return  timingi.HASTCWClock_isInverted(cPtr);
    }
    
    /** Function to set inverted */
    public void setInverted(long cPtr, boolean invert) {
        // The native setter is named setInvert, but it writes the flag that isInverted reads back.
        timingi.HASTCWClock_setInvert(cPtr, invert);
    }

    /** Function to return the divide */
    public int getDivide(long cPtr) {
        return timingi.HASTCWClock_getDivide(cPtr);
    }
    
    /** Function to set the divide */
    public void setDivide(long cPtr, int divide) {
    	timingi.HASTCWClock_setDivide(cPtr, divide);
    }

    // External Delays
    /** Function to call HASTCWConstrWiz (sta manager) to find external delays */
    public long findExternalDelays() {
    	// Stores the external-delay collection in externalDelays, which hasMultipleExternalDelays
    	// reads, so this must run first.
    	externalDelays = timingi.HASTCWConstrWiz_findExternalDelays(m_cPtr);
    	return externalDelays;
    }
          
    /** Function to return number of external delays */
    public boolean isExternalDelayEnabled() {
    	return timingi.HASTCWConstrWiz_isExternalDelayEnabled(m_cPtr);
    }

    public String getExternalDelayText() {
    	return timingi.HASTCWConstrWiz_getExternalDelayText(m_cPtr);
    }

    /**
     * The external-delay methods below take the collection handle from findExternalDelays, and the
     * per-entry ones add an index i.
     */
    public int getNumExternalDelays(long cPtr) {
    	return timingi.HASTCWExternalDelays_getNumDelays (cPtr);
    }
    
    /** Function to return external delay is selected */
    public boolean isExternalDelaySelected(long cPtr, int i) {
    	return timingi.HASTCWExternalDelays_isSelected(cPtr, i);
    }
    
    /** Function to set the external delay selected */
    public void setExternalDelaySelected(long cPtr, int i, boolean selected) {
    	timingi.HASTCWExternalDelays_setSelected(cPtr, i, selected);
    }

    public void setExternalDelaysUpdated(long cPtr, boolean selected) {
    	timingi.HASTCWExternalDelays_setUpdated(cPtr, selected);
    }

    public String getExternalDelayFromName (long cPtr, int i) {
    	// The from end is a terminal, so it is rendered as get_ports text; a 0 terminal gives an
    	// empty string.
    	long extDelFromTermName = timingi.HASTCWExternalDelays_getFromTerminal(cPtr, i);
    	return ( getPortSourceText (extDelFromTermName) );
    }

    public Selectable getExternalDelayFromSelectable (long cPtr, int i) {
    	// Wraps the same terminal that getExternalDelayFromName renders, so the name and the
    	// selectable match.
    	long extDelFromTermName = timingi.HASTCWExternalDelays_getFromTerminal(cPtr, i);
    	return ( new TerminalObject (extDelFromTermName) );
    }

    public String getExternalDelayToName (long cPtr, int i) {
    	// Mirrors the from side for the to terminal, with the same empty-string result for 0.
    	long extDelToTermName = timingi.HASTCWExternalDelays_getToTerminal(cPtr, i);
    	return ( getPortSourceText (extDelToTermName) );
    }

    public Selectable getExternalDelayToSelectable (long cPtr, int i) {
    	long extDelToTermName= timingi.HASTCWExternalDelays_getToTerminal(cPtr, i);
    	return ( new TerminalObject (extDelToTermName) );
    }

    public boolean isMinDelayValid(long cPtr, int i) {
    	// Min and max validity are separate calls, each read per entry index.
    	return timingi.HASTCWExternalDelays_minDelayValid(cPtr, i);
    }

    public float getMinDelay(long cPtr, int i) {
    	return timingi.HASTCWExternalDelays_getMinDelay(cPtr, i);
    }

    public void setMinDelay(long cPtr, int i, float delay) {
    	timingi.HASTCWExternalDelays_setMinDelay(cPtr, i, delay);
    }
    
    public boolean isMaxDelayValid(long cPtr, int i) {
    	return timingi.HASTCWExternalDelays_maxDelayValid(cPtr, i);
    }

    public float getMaxDelay(long cPtr, int i) {
    	return timingi.HASTCWExternalDelays_getMaxDelay(cPtr, i);
    }

    public void setMaxDelay(long cPtr, int i, float delay) {
    	timingi.HASTCWExternalDelays_setMaxDelay(cPtr, i, delay);
    }

    public boolean hasMultipleExternalDelays() {
    	// Uses the handle cached by the last findExternalDelays call, not a handle argument.
    	return timingi.HASTCWExternalDelays_isMultipleExternalDelays(externalDelays);
    }

    public String getMultipleExternalDelaysMessage() {
    	// Fixed text paired with hasMultipleExternalDelays. Unlike the clock messages, it is an
    	// instance method, though it uses no state.
    	return "Multiple external delays found from or to the same port, please select the right one";
    }

    // Combinational Paths
    /** Function to get the name of the combinational path constraints */
    public String getCombinationalName(long cPtr) {
    	// The combinational-path methods take the collection handle returned by
    	// findCombinationalPathConstraints, and the per-path calls add an index i.
    	return timingi.HASTCWCombinationalPaths_getName(cPtr);
    }

    /** Function to get the number of combinational paths */
    public int getNumCombinationalPaths(long cPtr) {
    	return timingi.HASTCWCombinationalPaths_getNumPaths(cPtr);
    }
    
    /** Function to find combinational path constraints */
    public long findCombinationalPathConstraints() {
    	// Unlike findExternalDelays, this does not cache the returned handle, so callers must keep
    	// it themselves.
    	return timingi.HASTCWConstrWiz_findCombinationalPathConstraints(m_cPtr);
    }
    
    /** Function to return whether combinational path selected */
    public boolean isCombinationalPathSelected(long cPtr, int i) {
    	return timingi.HASTCWCombinationalPaths_isSelected(cPtr, i);
    }

    /**
     * Path delays are read-only here, with min and max fetched by separate calls for the same
     * index.
     */
    public float getPathMinDelay(long cPtr, int i) {
    	return timingi.HASTCWCombinationalPaths_getMinDelay(cPtr, i);
    }

    public float getPathMaxDelay(long cPtr, int i) {
    	return timingi.HASTCWCombinationalPaths_getMaxDelay(cPtr, i);
    }

    /**
     * Rise delays come as their own min and max pair, apart from the path delays above.
     */
    public float getRiseDelayMin(long cPtr, int i) {
    	return timingi.HASTCWCombinationalPaths_getRiseDelayMin(cPtr, i);
    }

    public float getRiseDelayMax(long cPtr, int i) {
    	return timingi.HASTCWCombinationalPaths_getRiseDelayMax(cPtr, i);
    }
    
    /** Function to set whether combinational path selected */
    public void setCombinationalPathSelected(long cPtr, int i, boolean selected) {
    	timingi.HASTCWCombinationalPaths_setSelected(cPtr, i, selected);
    }

    public String getFromPort(long cPtr, int i) {
    	return timingi.HASTCWCombinationalPaths_getFromPort(cPtr, i);
    }

    public String getToPort(long cPtr, int i) {
    	return timingi.HASTCWCombinationalPaths_getToPort(cPtr, i);
    }

    public String getVirtualClockName(long cPtr) {
    	// Returns one name per collection, so it takes no index.
    	return timingi.HASTCWCombinationalPaths_getVirtClockName(cPtr);
    }

    
    /**
     * Inputs and outputs are each split into buses and single ports. Each group has its own count,
     * indexed name getter and pair of min/max needs flags.
     */
    public int getNumInBuses(long cPtr) {
    	return timingi.HASTCWCombinationalPaths_getNumInBuses(cPtr);
    }

    public String getInBus(long cPtr, int i) {
    	return timingi.HASTCWCombinationalPaths_getInBus(cPtr, i);
    }

    public boolean inBusNeedsMaxDelay(long cPtr, int i) {
    	return timingi.HASTCWCombinationalPaths_inBusNeedsMaxDelay(cPtr, i);
    }

    public boolean inBusNeedsMinDelay(long cPtr, int i) {
    	return timingi.HASTCWCombinationalPaths_inBusNeedsMinDelay(cPtr, i);
    }
    
    public int getNumInputs(long cPtr) {
    	return timingi.HASTCWCombinationalPaths_getNumInputs(cPtr);
    }

    public String getInput(long cPtr, int i) {
    	return timingi.HASTCWCombinationalPaths_getInput(cPtr, i);
    }

    public boolean inPortNeedsMaxDelay(long cPtr, int i) {
    	return timingi.HASTCWCombinationalPaths_inPortNeedsMaxDelay(cPtr, i);
    }

    public boolean inPortNeedsMinDelay(long cPtr, int i) {
    	return timingi.HASTCWCombinationalPaths_inPortNeedsMinDelay(cPtr, i);
    }
    
    public int getNumOutBuses(long cPtr) {
    	return timingi.HASTCWCombinationalPaths_getNumOutBuses(cPtr);
    }

    public String getOutBus(long cPtr, int i) {
    	return timingi.HASTCWCombinationalPaths_getOutBus(cPtr, i);
    }

    public boolean outBusNeedsMinDelay(long cPtr, int i) {
    	return timingi.HASTCWCombinationalPaths_outBusNeedsMinDelay(cPtr, i);
    }

    public boolean outBusNeedsMaxDelay(long cPtr, int i) {
    	return timingi.HASTCWCombinationalPaths_outBusNeedsMaxDelay(cPtr, i);
    }
    
    public int getNumOutputs(long cPtr) {
    	return timingi.HASTCWCombinationalPaths_getNumOutputs(cPtr);
    }

    public String getOutput(long cPtr, int i) {
    	return timingi.HASTCWCombinationalPaths_getOutput(cPtr, i);
    }

    public boolean outPortNeedsMaxDelay(long cPtr, int i) {
    	return timingi.HASTCWCombinationalPaths_outPortNeedsMaxDelay(cPtr, i);
    }

    public boolean outPortNeedsMinDelay(long cPtr, int i) {
    	return timingi.HASTCWCombinationalPaths_outPortNeedsMinDelay(cPtr, i);
    }
    
    /**
     * Input and output min/max delays are both readable and writable per index, unlike the path
     * delays above.
     */
    public float getInputMinDelay(long cPtr, int i) {
    	return timingi.HASTCWCombinationalPaths_getInputMinDelay(cPtr, i);
    }

    public void setInputMinDelay(long cPtr, int i, float minDelay) {
    	timingi.HASTCWCombinationalPaths_setInputMinDelay(cPtr, i, minDelay);
    }

    public float getInputMaxDelay(long cPtr, int i) {
    	return timingi.HASTCWCombinationalPaths_getInputMaxDelay(cPtr, i);
    }

    public void setInputMaxDelay(long cPtr, int i, float maxDelay) {
    	timingi.HASTCWCombinationalPaths_setInputMaxDelay(cPtr, i, maxDelay);
    }
    
    public float getOutputMinDelay(long cPtr, int i) {
    	return timingi.HASTCWCombinationalPaths_getOutputMinDelay(cPtr, i);
    }
    
    public void setOutputMinDelay(long cPtr, int i, float minDelay) {
    	timingi.HASTCWCombinationalPaths_setOutputMinDelay(cPtr, i, minDelay);
    }
    
    public float getOutputMaxDelay(long cPtr, int i) {
    	return timingi.HASTCWCombinationalPaths_getOutputMaxDelay(cPtr, i);
    }

    public void setOutputMaxDelay(long cPtr, int i, float maxDelay) {
    	timingi.HASTCWCombinationalPaths_setOutputMaxDelay(cPtr, i, maxDelay);
    }
    
    /**
     * User min/max delays come back as strings, one per index.
     */
    public int getNumUserMinMaxDelays(long cPtr) {
    	return timingi.HASTCWCombinationalPaths_getNumUserMinMaxDelays(cPtr);
    }

    public String getUserMinMaxDelay(long cPtr, int i) {
    	return timingi.HASTCWCombinationalPaths_getUserMinMaxDelays(cPtr, i);
    }

    // Functions for the review IO constraints wizard page
    public long getMissingInputConstraints() {
        // Inputs and outputs share one native query, where true selects inputs and false selects
        // outputs, as getMissingOutputConstraints shows.
        return timingi.HASTCWConstrWiz_getMissingIOConstraints(m_cPtr, true );
    }

    public long getMissingOutputConstraints() {
        return timingi.HASTCWConstrWiz_getMissingIOConstraints(m_cPtr, false);
    }
    
    /**
     * The I/O constraint collection methods take the handle from getMissingInputConstraints or
     * getMissingOutputConstraints.
     */
    public int getNumIOConstraints(long cPtr) {
        return timingi.HASTCWIOConstraints_getNumConstraints(cPtr);
    }

    public void setInputDelaysUpdated() {
        timingi.HASTCWConstrWiz_setInputDelaysUpdated(m_cPtr);
    }

    public void setOutputDelaysUpdated() {
        timingi.HASTCWConstrWiz_setOutputDelaysUpdated(m_cPtr);
    }

    public long getIOConstraint(long cPtr, int i) {
        // Returns a handle for one constraint, which the HASTCWIOConstraint methods below take as
        // cPtr.
        return timingi.HASTCWIOConstraints_getConstraint(cPtr, i);
    }

    public long getVirtualClocks(long cPtr) {
        return timingi.HASTCWIOConstraints_getVirtualClocks(cPtr);
    }

    /** The missing primary clocks of an I/O constraint, for getNumMissingPrimaryClocks */
    public long getClockSchematic(long cPtr) {
        // Returns a native handle, which sets it apart from the same-named overload above that
        // fills an ElementVector.
        return timingi.HASTCWIOConstraint_getClockSchematic(cPtr);
    }

    public int getNumMultiCyclePaths(long cPtr) {
        return timingi.HASTCWIOConstraints_getNumMultiCyclePaths(cPtr);
    }

    public String getMultiCyclePathFrom(long cPtr, String portName) {
        // Looks the port up by name in the collection and returns text from the native side rather
        // than a flag.
        return timingi.HASTCWIOConstraints_needMultiCyclePathFrom (cPtr,portName );
    }

    public String getMultiCyclePathTo(long cPtr, String portName) {
        return timingi.HASTCWIOConstraints_needMultiCyclePathTo  (cPtr,portName );
    }

    public float getIOPeriod(long cPtr, String clockName) {
        // Looks the clock up by name in the collection.
        return timingi.HASTCWIOConstraints_getPeriod  (cPtr,clockName );
    }

    public int getNumIOLines(long cPtr) {
        // Paired with the per-line methods below, which take a line index i on a single constraint
        // handle.
        return timingi.HASTCWIOConstraint_getNumLinesGUI  (cPtr);
    }

    public String getIOClock(long cPtr, int i) {
        return timingi.HASTCWIOConstraint_getClockGUI(cPtr, i);
    }

    public int getNumApplicableIOs (long cPtr, int i) {
        return timingi.HASTCWIOConstraint_getNumApplicableIOsGUI(cPtr, i);
    }

    public TerminalObject getApplicableIO(long cPtr, int i, int j) {
        // Wraps the j-th applicable terminal of line i. The count for that line comes from
        // getNumApplicableIOs.
        return (new TerminalObject ( timingi.HASTCWIOConstraint_getApplicableIOGUI( cPtr, i, j) ) );
    }

    /**
     * Rise, fall and rise-fall are reported as three separate flags, as are max, min and min-max
     * below.
     */
    public boolean isRiseDelay(long cPtr, int i) {
        return timingi.HASTCWIOConstraint_isRiseDelayGUI  (cPtr,i );
    }

    public boolean isFallDelay(long cPtr, int i) {
        return timingi.HASTCWIOConstraint_isFallDelayGUI  (cPtr,i );
    }

    public boolean isRiseFallDelay(long cPtr, int i) {
        return timingi.HASTCWIOConstraint_isRiseFallDelayGUI  (cPtr,i );
    }

    public boolean isMaxDelay(long cPtr, int i) {
        return timingi.HASTCWIOConstraint_isMaxDelayGUI  (cPtr,i );
    }

    public boolean isMinDelay(long cPtr, int i) {
        return timingi.HASTCWIOConstraint_isMinDelayGUI  (cPtr,i );
    }

    public boolean isMinMaxDelay(long cPtr, int i) {
        return timingi.HASTCWIOConstraint_isMinMaxDelayGUI  (cPtr,i );
    }

    public void getInputDelaySchematic(long cPtr, String lineTimStr, ElementVector schematic) {
        // Fills the caller's vector in place with the schematic for the line text passed in; the
        // output variant below works the same way.
        timingi.HASTCWIOConstraint_getInputDelaySchematic (cPtr, lineTimStr, schematic.getCPtr());
    }

    public void getOutputDelaySchematic(long cPtr, String lineTimStr, ElementVector schematic) {
        timingi.HASTCWIOConstraint_getOutputDelaySchematic (cPtr,lineTimStr, schematic.getCPtr());
    }

    public boolean isBus(long cPtr) {
        return timingi.HASTCWIOConstraint_isBus (cPtr);
    }

    public String getBusName(long cPtr) {
    	// Wraps the native bus name in get_ports text, so a name d gives [get_ports {d}].
    	return toGetPorts (timingi.HASTCWIOConstraint_getBusName (cPtr) );
    }
    
    public boolean isApplicableToEntireBus(long cPtr, int i) {
        return timingi.HASTCWIOConstraint_isApplicableToEntireBus(cPtr,i);
    }

    public boolean isIOSelected(long cPtr, int i) {
        return timingi.HASTCWIOConstraint_isSelected(cPtr, i);
    }

    /**
     * Takes the same line index as the other per-line methods, named index here.
     */
    public void setIOSelected(long cPtr, int index, boolean selected) {
        timingi.HASTCWIOConstraint_setSelected(cPtr, index, selected);
    }

    public String getSynchronous(long cPtr, int i) {
        // Synchronous, alignment and data rate are string-valued per line, and each has a matching
        // setter.
        return timingi.HASTCWIOConstraint_getSynchronous(cPtr,i);
    }

    public void setSynchronous(long cPtr, int i, String name) {
        timingi.HASTCWIOConstraint_setSynchronous(cPtr,i, name);
    }

    public String getAlignment(long cPtr, int i) {
        return timingi.HASTCWIOConstraint_getAlignment( cPtr, i);
    }

    public void setAlignment(long cPtr, int i, String name) {
        timingi.HASTCWIOConstraint_setAlignment(cPtr,i, name);
    }

    public String getDataRate(long cPtr, int i) {
        return timingi.HASTCWIOConstraint_getDataRate(cPtr,i);
    }

    public void setDataRate(long cPtr, int i, String name) {
        timingi.HASTCWIOConstraint_setDataRate(cPtr,i, name);
    }

    // Functions for the review Clock Constraints wizard page
    public void setLogicallyExclClocksUpdated() {
        timingi.HASTCWConstrWiz_setLogicallyExclClocksUpdated(m_cPtr);
    }

    /** Queries the missing async clocks before fetching the clock domains */
    public long getClockDomains() {
    	// The async-clock query runs for its effect inside the native wizard and its returned
    	// handle is discarded. Only after it runs are the domains read.
    	getMissingAsyncClocks();
    	return timingi.HASTCWConstrWiz_getClockDomains(m_cPtr);
    }

    public int getNumAsyncDomains(long cPtr) {
        // The collection from getClockDomains is split into categories, each with a count and an
        // indexed getter that returns a domain handle.
        return timingi.HASTClockDomains_getNumAsyncDomains(cPtr);
    }

    public long getAsyncDomain(long cPtr, int i) {
        return timingi.HASTClockDomains_getAsyncDomain(cPtr,i);
    }
    
    public int getNumFalsePathDomains(long cPtr) {
        return timingi.HASTClockDomains_getNumFalsePathDomains(cPtr);
    }

    public long getFalsePathDomain(long cPtr, int i) {
        return timingi.HASTClockDomains_getFalsePathDomain(cPtr,i);
    }
    
    public int getNumMaxDelayDomains(long cPtr) {
        return timingi.HASTClockDomains_getNumMaxDelayDomains(cPtr);
    }

    public long getMaxDelayDomain(long cPtr, int i) {
        return timingi.HASTClockDomains_getMaxDelayDomain(cPtr,i);
    }
    
    public int getNumNoCommonPeriodDomains(long cPtr) {
        return timingi.HASTClockDomains_getNumNoCommonPeriodDomains(cPtr);
    }

    public long getNoCommonPeriodDomain(long cPtr, int i) {
        return timingi.HASTClockDomains_getNoCommonPeriodDomain(cPtr,i);
    }
    
    public int getNumNoCommonClockDomains(long cPtr) {
        return timingi.HASTClockDomains_getNumNoCommonClockDomains(cPtr);
    }

    public long getNoCommonClockDomain(long cPtr, int i) {
        return timingi.HASTClockDomains_getNoCommonClockDomain(cPtr,i);
    }
    
    public int getNumNoCommonNodeDomains(long cPtr) {
        return timingi.HASTClockDomains_getNumNoCommonNodeDomains(cPtr);
    }

    public long getNoCommonNodeDomain(long cPtr, int i) {
        return timingi.HASTClockDomains_getNoCommonNodeDomain(cPtr,i);
    }
    
    public int getNumNoCommonPhaseDomains(long cPtr) {
        return timingi.HASTClockDomains_getNumNoCommonPhaseDomains(cPtr);
    }

    public long getNoCommonPhaseDomain(long cPtr, int i) {
        return timingi.HASTClockDomains_getNoCommonPhaseDomain(cPtr,i);
    }

    public boolean isDomainSelected( long cPtr ) {
    	// Per-domain methods take a single domain handle from one of the indexed getters above.
    	return timingi.HASTClockDomain_isSelected( cPtr );
    }

    public void setDomainSelected( long cPtr, boolean value ) {
    	timingi.HASTClockDomain_setSelected(cPtr, value );
    }

    public void setDomainUpdated( long cPtr, boolean value ) {
    	timingi.HASTClockDomain_setUpdated(cPtr, value);
    }

    public static String getSourceClockName( long cPtr ) {
    	// From here most domain methods are static: they use only the handle and the static owner,
    	// so they work without the instance.
    	return timingi.HASTClockDomain_getSourceClockName(cPtr);
    }

    public static String getTargetClockName( long cPtr ) {
    	return timingi.HASTClockDomain_getTargetClockName(cPtr);
    }

    public static int getPathEndNum(long cPtr) {
    	return timingi.HASTClockDomain_getPathEndNum(cPtr);
    }

    public static TimingPath getStaPath(long cPtr, int entryNum) {
    	// entryNum goes both to the native lookup and to the TimingPath, along with the static
    	// owner floorplan.
    	return new TimingPath (timingi.HASTClockDomain_getStaPath(cPtr, entryNum), entryNum, owner);
    }

    /**
     * Safe, unsafe, sync-without-property and data-path entries each have a count and a TimingPath
     * getter that follow the getStaPath pattern.
     */
    public static int getSafePathNum(long cPtr) {
    	return timingi.HASTClockDomain_getSafePathNum(cPtr);
    }

    public static TimingPath getSafePath( long cPtr, int entryNum) {
    	return new TimingPath (timingi.HASTClockDomain_getSafePath(cPtr, entryNum), entryNum, owner);
    }

    public static int getUnsafePathNum(long cPtr) {
    	return timingi.HASTClockDomain_getUnsafePathNum(cPtr);
    }

    public static TimingPath getUnsafePath( long cPtr, int entryNum ) {
    	return new TimingPath (timingi.HASTClockDomain_getUnsafePath(cPtr, entryNum), entryNum, owner);
    }

    public static int getPathSyncNoPropertyNum(long cPtr) {
    	return timingi.HASTClockDomain_getPathSyncNoPropertyNum(cPtr);
    }
   
    public static TimingPath getPathSyncNoProperty( long cPtr, int entryNum ) {
    	return new TimingPath (timingi.HASTClockDomain_getPathSyncNoProperty(cPtr, entryNum), entryNum, owner);
    }

    public static int getPathDataPathNum(long cPtr) {
    	return timingi.HASTClockDomain_getPathDataPathNum(cPtr);
    }

    public static TimingPath getPathDataPath( long cPtr, int entryNum ) {
    	return new TimingPath (timingi.HASTClockDomain_getPathDataPath(cPtr, entryNum), entryNum, owner);
    }

    public static int getSynchronizerDepth( long cPtr, int entryNum )  {
    	// Synchronizer data is organised by level: a depth per entry, an instance count per level,
    	// and instances and pins per level.
    	return timingi.HASTClockDomain_getSynchronizerDepth(cPtr, entryNum);
    }

    public static int getEndpointSynchronizerLevelNum( long cPtr, int level )  {
    	return timingi.HASTClockDomain_getEndpointSynchronizerLevelNum(cPtr, level );
    }

    public static HierInstance getEndpointSynchronizer ( long cPtr, int level, int num )  {
    	// Wraps the num-th synchronizer instance at the given level for the domain's endpoint.
    	return new HierInstance( timingi.HASTClockDomain_getEndpointSynchronizer(cPtr, level, num) );
    }

    public static ArrayList getEndpointSynchronizerPins( long cPtr, int level )  {
    	// Each call builds a new ElementVector, lets the native call fill it, and returns the raw
    	// ArrayList from its toList.
    	ElementVector pins = new ElementVector();
    	timingi.HASTClockDomain_getEndpointSynchronizerPins( cPtr, level, pins.getCPtr() );
    	return pins.toList();
    }

    /**
     * The safe, unsafe, no-property and data-path families repeat the depth, level count, instance
     * and pins pattern used for endpoints.
     */
    public static int getDepthSafePath( long cPtr, int entryNum )  {
    	return timingi.HASTClockDomain_getDepthSafePath(cPtr, entryNum);
    }

    public static int getSafeSynchronizerLevelNum( long cPtr, int entryNum )  {
    	return timingi.HASTClockDomain_getSafeSynchronizerLevelNum(cPtr, entryNum );
    }

    public static HierInstance getSafeSynchronizer( long cPtr, int level, int num )  {
    	return new HierInstance( timingi.HASTClockDomain_getSafeSynchronizer( cPtr, level, num) );
    }

    public static ArrayList getSafeSynchronizerPins( long cPtr, int level )  {
    	ElementVector pins = new ElementVector();
    	timingi.HASTClockDomain_getSafeSynchronizerPins( cPtr, level, pins.getCPtr() );
    	return pins.toList();
    }

    public static int getDepthSyncUnsafePath( long cPtr, int entryNum )  {
    	return timingi.HASTClockDomain_getDepthSyncUnsafePath(cPtr, entryNum);
    }

    public static int getUnsafeSynchronizerLevelNum( long cPtr, int entryNum )  {
    	return timingi.HASTClockDomain_getUnsafeSynchronizerLevelNum(cPtr, entryNum );
    }

    public static HierInstance getUnsafeSynchronizer( long cPtr, int level, int num )  {
    	return new HierInstance( timingi.HASTClockDomain_getUnsafeSynchronizer( cPtr, level, num) );
    }

    public static ArrayList getUnsafeSynchronizerPins( long cPtr, int level )  {
    	ElementVector pins = new ElementVector();
    	timingi.HASTClockDomain_getUnsafeSynchronizerPins( cPtr, level, pins.getCPtr());
    	return pins.toList();
    }

    public static int getDepthSyncWithoutProperty( long cPtr, int entryNum )  {
    	return timingi.HASTClockDomain_getDepthSyncWithoutProperty(cPtr, entryNum);
    }

    public static int getNoPropertySynchronizerLevelNum( long cPtr, int entryNum )  {
    	return timingi.HASTClockDomain_getNoPropertySynchronizerLevelNum(cPtr, entryNum );
    }

    public static HierInstance getNoPropertySynchronizer( long cPtr, int level, int num )  {
    	return new HierInstance( timingi.HASTClockDomain_getNoPropertySynchronizer( cPtr, level, num) );
    }

    public static ArrayList getNoPropertySynchronizerPins( long cPtr, int level )  {
    	ElementVector pins = new ElementVector();
    	timingi.HASTClockDomain_getNoPropertySynchronizerPins( cPtr, level, pins.getCPtr() );
    	return pins.toList();
    }

    public static int getDepthDataPath( long cPtr, int entryNum )  {
    	return timingi.HASTClockDomain_getDepthDataPath(cPtr, entryNum);
    }

    public static int getDataPathSynchronizerLevelNum( long cPtr, int entryNum )  {
    	return timingi.HASTClockDomain_getDataPathSynchronizerLevelNum(cPtr, entryNum );
    }

    public static HierInstance getDataPathSynchronizer( long cPtr, int level, int num )  {
    	return new HierInstance( timingi.HASTClockDomain_getDataPathSynchronizer( cPtr, level, num) );
    }

    public static ArrayList getDataPathSynchronizerPins( long cPtr, int level )  {
    	ElementVector pins = new ElementVector();
    	timingi.HASTClockDomain_getDataPathSynchronizerPins( cPtr, level, pins.getCPtr()  );
    	return pins.toList();
    }

    public static int getDomainType( long cPtr ) {
    	// Gives the domain type as a number. getDomainStringType gives it as text and is an
    	// instance method.
    	return timingi.HASTClockDomain_getType( cPtr );
    }
    
    public String getDomainStringType( long cPtr ) {
    	return timingi.HASTClockDomain_getStringType( cPtr );
    }

	public long getMissingPhysicallyExclClocks() {
		// The physically exclusive, logically exclusive and async queries each return a handle
		// without caching it.
		return timingi.HASTCWConstrWiz_getMissingPhysicallyExclClocks(m_cPtr );
	}

	public long getMissingLogicallyExclClocks() {
		return timingi.HASTCWConstrWiz_getMissingLogicallyExclClocks(m_cPtr);
	}

	public long getMissingAsyncClocks() {
		return timingi.HASTCWConstrWiz_getMissingAsyncClocks( m_cPtr);
	}

    public long getClockGroupsSetClocks(long cPtr) {
        return timingi.HASTCWClockGroupsSet_getClocks(cPtr);
    }

    /**
     * A clock-group set holds plain and generated groups, each counted and fetched by index.
     */
    public int getNumClockGroups(long cPtr) {
    	return timingi.HASTCWClockGroupsSet_getNumClockGroups(cPtr);
    }
    
    public long getClockGroup(long cPtr, int index) {
    	return timingi.HASTCWClockGroupsSet_getClockGroups(cPtr, index);
    }

    public int getNumGenClockGroups(long cPtr) {
    	return timingi.HASTCWClockGroupsSet_getNumGenClockGroups(cPtr);
    }

    public long getGenClockGroup(long cPtr, int index) {
    	return timingi.HASTCWClockGroupsSet_getGenClockGroups(cPtr, index);
    }
    
    public int getNumClocksOfGroup(long cPtr, int index) {
		// index picks a group, and getClockOfGroup adds index2 to pick a clock within it.
		return timingi.HASTCWClockGroupsSet_getNumClocksOfGroups(cPtr, index); 
	}

	public long getClockOfGroup(long cPtr, int index1, int index2) {
		return timingi.HASTCWClockGroupsSet_getClockOfGroups(cPtr, index1, index2); 
	}

	// Functions for clock group
	public int getNumGroups(long cPtr) {
		return timingi.HASTCWClockGroups_getNumGroups(cPtr); 
	}

	public int getNumClocksInGroup(long cPtr, int index) {
		return timingi.HASTCWClockGroups_getNumClocksInGroup(cPtr,index); 
	}

	/**
	 * index1 picks the group and index2 the clock, and the result is a clock name rather than a
	 * handle.
	 */
	public String getClockInGroup(long cPtr, int index1, int index2) {
		return timingi.HASTCWClockGroups_getClock(cPtr,index1, index2); 
	}

	public boolean isGroupSelected(long cPtr) {
		// Selection and the updated flag apply to the whole group handle, not to single clocks.
		return timingi.HASTCWClockGroups_isSelected(cPtr); 
	}

	public void setGroupSelected(long cPtr, boolean selected) {
		timingi.HASTCWClockGroups_setSelected(cPtr, selected); 
	}

	public void setGroupUpdated(long cPtr, boolean updated) {
		timingi.HASTCWClockGroups_setUpdated(cPtr, updated); 
	}

	/** Returns a get_pins command for the pin, or an empty string for a null pointer */
	protected String getPinSourceText (long instTermCPtr) {
		// The result is an empty string for a 0 pointer, and getSourceName and getMasterSourceName
		// pass that through.
		String pinSourceText = "";
		if( instTermCPtr != 0 ) {
			InstTerm instTerm = new InstTerm( instTermCPtr );
			// The name is formatted against the netlist that the current project of the shared
			// PlanAhead instance finds for this pin, so a pin u1/C gives [get_pins {u1/C}].
			pinSourceText = "[get_pins {" + instTerm.formatName(PlanAhead.sharedInstance().getCurrentProject().findNetlistForElem(instTerm) ) + "}]";
		}
		return pinSourceText;	
	}

	/** Returns a get_ports command for the port, or an empty string for a null pointer */
	protected String getPortSourceText (long terminalCPtr) {
		// A 0 terminal gives an empty string, as for pins.
		String portSourceText = "";
		if(terminalCPtr != 0 ) {
			TerminalObject term= new TerminalObject (terminalCPtr);
			// Formatted against the netlist the current project finds for this terminal, then
			// wrapped by toGetPorts.
			portSourceText = toGetPorts (term.formatName(PlanAhead.sharedInstance().getCurrentProject().findNetlistForElem(term) ) );
		}
		return portSourceText;
	}	
	
	protected String toGetPorts (String name) {
		// Braces quote the name for Tcl, so bit-select brackets stay literal: a name d[0] gives
		// [get_ports {d[0]}].
		return "[get_ports {" + name + "}]";
	}
}
