package ui.data.timing;

import ui.data.Netlist;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;

/**
 * Contains clock interaction report for a scenario.
 * 
 */
public class ClockInteraction extends NativeObject
{
	/**
	 * Wraps a native clock interaction report; every getter reads through m_cPtr, and row-indexed
	 * getters take a clock pair row index in the range 0 to getClockPairCount() minus one.
	 */
	public ClockInteraction(Netlist nameResolver, long cPtr)
	{
		super(cPtr);
		this.nameResolver = nameResolver;
		// The resolver is required to turn unclocked register pins into instance names; the assert
		// only fires with assertions enabled, so a null can still get through at run time.
		assert this.nameResolver != null;
	}

	/** scenario name */
	public String getName()
	{
		return timingi.ClockInteraction_name(m_cPtr);
	}

	/** Returns distinct clock count of the source clocks */
	public int getSrcClockCount()
	{
		// The native count is narrowed to int, so a count above Integer.MAX_VALUE would wrap
		// negative.
		return (int) timingi.ClockInteraction_srcClockCnt(m_cPtr);
	}

	/** Returns distinct clock count of the target clocks */
	public int getTgtClockCount()
	{
		return (int) timingi.ClockInteraction_tgtClockCnt(m_cPtr);
	}

	/** Returns the count of clock pairs */
	public int getClockPairCount()
	{
		return (int) timingi.ClockInteraction_clockPairCnt(m_cPtr);
	}

	/** Returns the count of unclocked register pins */
	public int getUnclockedRegPinCount()
	{
		return (int)timingi.ClockInteraction_unclockedRegPinsCnt(m_cPtr);
	}

	/** get source clock name used in the display label */
	public String getSrcClkLabel(int index)
	{
		return timingi.ClockInteraction_srcClkName_(m_cPtr, index);
	}

	/**
	 * Label form of the target clock name at index, the counterpart of getSrcClkLabel;
	 * getTgtClkName below returns the plain name instead.
	 */
	public String getTgtClkLabel(int index)
	{
		return timingi.ClockInteraction_tgtClkName_(m_cPtr, index);
	}
	
	public String getSrcClkName(int index)
	{
		return timingi.ClockInteraction_srcClkName(m_cPtr, index);
	}

	public String getTgtClkName(int index)
	{
		return timingi.ClockInteraction_tgtClkName(m_cPtr, index);
	}

	/** Return the srcClockIndex of the pair at index   */
	public int getSrcClkIndex(int index)
	{
		// Maps a pair row to its position in the source clock list, so the result can be passed to
		// getSrcClkLabel or getSrcClkName.
		return (int)timingi.ClockInteraction_srcClkIndex(m_cPtr, index);
	}
	/** Return the tgtClockIndex of the pair at index   */
	public int getTgtClkIndex(int index)
	{
		return (int)timingi.ClockInteraction_tgtClkIndex(m_cPtr, index);
	}
	
	/** Count of paths which are timed between the two clocks specified by the row index */
	public int getConstrainedPathCount(int index)
	{
		return (int)timingi.ClockInteraction_constrainedPathCnt(m_cPtr, index);
	}

	/** Count of paths which are untimed between the two clocks specified by the row index */
	public int getUnconstrainedPathCount(int index)
	{
		return (int)timingi.ClockInteraction_unconstrainedPathCnt(m_cPtr, index);
	}

	/** used to validate Setup/Recovery path check presence */
	public boolean hasWns(int index)
	{
		return timingi.ClockInteraction_hasWns(m_cPtr, index);
	}

	/** used to validate Hold/Removal path check presence */
	public boolean hasWhs(int index)
	{
		return timingi.ClockInteraction_hasWhs(m_cPtr, index);
	}

	/** 
	* 	returns the name of the src->tgt clock pair transition for the worst negative slack
	*	of the pair referenced by the row index.
	*/
	public String getWnsClockTransPairName(int index)
	{
		return timingi.ClockInteraction_wnsClockTransPairName(m_cPtr, index);
	}

	/** 
	* Worst Negative Slack for the pair referenced by the row index.
	*/
	public double getWns(int index)
	{
		return timingi.ClockInteraction_wns(m_cPtr, index);
	}

	/** 
	* Total Negative Slack for the pair referenced by the row index.
	*/
	public double getTns(int index)
	{
		return timingi.ClockInteraction_tns(m_cPtr, index);
	}

	/**
	 * Endpoints failing setup, as opposed to getTnsTotalEndpointCount, which counts every setup
	 * endpoint of the pair; together they give a ratio such as 3 of 120.
	 */
	public long getTnsFailEndpointCount(int index)
	{
		return timingi.ClockInteraction_tnsFailEPCnt(m_cPtr, index);
	}

	public long getTnsTotalEndpointCount(int index)
	{
		return timingi.ClockInteraction_tnsTotalEPCnt(m_cPtr, index);
	}

	/** requirement used to compute the worst negative slack */
	public double getWnsReqm(int index)
	{
		return timingi.ClockInteraction_wnsReqm(m_cPtr, index);
	}

	/**
	 * Reports whether the native side flagged the setup requirement as unexpanded; read it
	 * together with getWnsReqm.
	 */
	public boolean isWnsReqUnexpanded(int index)
	{
		return timingi.ClockInteraction_wnsReqUnexpanded(m_cPtr, index);
	}

	/** returns the name of the src->tgt clock pair transition for the worst hold slack */
	public String getWhsClockTransPairName(int index)
	{
		return timingi.ClockInteraction_whsClockTransPairName(m_cPtr, index);
	}

	/**
	* Worst Hold Slack for the pair referenced by the row index
	*/
	public double getWhs(int index)
	{
		return timingi.ClockInteraction_whs(m_cPtr, index);
	}

	/** 
	* Total Hold Slack for the pair referenced by the row index
	*/
	public double getThs(int index)
	{
		return timingi.ClockInteraction_ths(m_cPtr, index);
	}
   
	/**
	 * Hold counterpart of getTnsFailEndpointCount; pair it with getThsTotalEndpointCount for the
	 * total.
	 */
	public long getThsFailEndpointCount(int index)
	{
		return timingi.ClockInteraction_thsFailEPCnt(m_cPtr, index);
	}

	public long getThsTotalEndpointCount(int index)
	{
		return timingi.ClockInteraction_thsTotalEPCnt(m_cPtr, index);
	}

	/** requirement used to compute the worst hold slack */
	public double getWhsReqm(int index)
	{
		return timingi.ClockInteraction_whsReqm(m_cPtr, index);
	}

	public boolean isWhsReqUnexpanded(int index)
	{
		return timingi.ClockInteraction_whsReqUnexpanded(m_cPtr, index);
	}

	/** returns the classification string of the pair referenced by index */ 
	public String getClockPairClassification(int index)
	{
		return timingi.ClockInteraction_clockPairClassification(m_cPtr, index);
	}

	/** returns true if the pair referenced by index has constrained paths*/
	public boolean hasConstrainedPaths(int index)
	{
		return (timingi.ClockInteraction_hasConstrainedPaths(m_cPtr, index));
	}

	/** returns true if the pair referenced by index has untimed paths*/
	public boolean hasUnconstrainedPaths(int index)
	{
		return (timingi.ClockInteraction_hasUnconstrainedPaths(m_cPtr, index));
	}
	
	/**
	 * Native ids for the three clock group kinds all collapse to USER_IGNORED_PATHS in fromId, and
	 * an unknown id yields null.
	 */
	public ClockPairType getClockPairType(int index)
	{
		return ClockPairType.fromId(timingi.ClockInteraction_getClockPairType(m_cPtr, index));
	}

	
	/** returns the ClockPairType as a type string for the pair specified by index*/
	public String getClockPairTypeString(int index)
	{
		return timingi.ClockInteraction_getClockPairTypeString(m_cPtr, index);
	}
	
	/** return String for pair type */
	public String describePairType(ClockPairType pt)
	{
		// USER_IGNORED_PATHS and NO_PATH get fixed Java text, so only the other types ask the
		// native side for a per-scenario name.
		String rv = "";
		
		if (pt == ClockPairType.USER_IGNORED_PATHS)
		{
			rv = "User Ignored Paths";
		}
		else if (pt == ClockPairType.NO_PATH)
		{
			rv = "No Path";
		}
		else
		{
			rv = timingi.ClockInteraction_getClockPairTypeString2(m_cPtr, pt.getId());
		}
		
		return rv;
	}
	
	/** return the pair info at index specified */
	public ClockInteractionPairInfo getClockPairInfo(int index)
	{
		// A zero pointer means no pair info at this index and becomes null; a non-zero one is
		// wrapped as owned, so the Java object deletes the native copy.
		long cptr = timingi.ClockInteraction_getClockPairInfo(m_cPtr, index);
		
		if (cptr == 0)
		{
			return null;
		}	
		
		return new ClockInteractionPairInfo(cptr, true);
	}

	/** Resolves names of netlist objects returned from timing */
	private Netlist nameResolver;
	
	/** Used for unclocked reg pins -- return the Object corresponding to @param index.  Null if none.
	 */
	public Selectable getSelectable(int index) { return getUnclockedRegPin(index); }
	
	/** Used for unclocked reg pins -- return the InstTerm corresponding to @param index. */
	public InstTerm getUnclockedRegPin(int index)
	{
		InstTerm rv = null;
		long cptr = timingi.ClockInteraction_getUnclockedRegPin(m_cPtr, index);
		
		if (cptr != 0)
		{
			rv = new InstTerm(cptr);
		}
		
		return rv;
	}
	
	/** Used for unclocked reg pins -- return the parent instance name for the pin at @param index. */
	public String getUnclockedRegPinName(int index)
	{
		InstTerm term = getUnclockedRegPin(index); 
	
		// Returns an empty string rather than null when no pin exists at index.
		return (term != null && nameResolver != null) ? nameResolver.getHierName(nameResolver.getParentInstance(term)) : "";
	}
	
	// Used for unclocked Regs and Latches  
	public Net getUnclockedRegPinTerm(int index) {
		InstTerm pin = getUnclockedRegPin(index);
		
		return pin == null ? null : pin.getNet();
	}

	// Used for unclocked Regs and Latches
	public String getUnclockedRegPinTermName(int index) {
		Net term = getUnclockedRegPinTerm(index);
		
		// Unlike getUnclockedRegPinName this returns null when there is no net, and it calls
		// nameResolver without a null check.
		return term == null ? null : nameResolver.getHierName(nameResolver.getParentInstance(term.createConnectionIter(nameResolver).getDriver(term)));
	}

	/** Return a StringVector of primary clock names, or null if none */
	public StringVector getPrimaryClockNames()
	{
		long cptr = timingi.ClockInteraction_getPrimaryClockNames(m_cPtr);
		
		if (cptr == 0)
		{
			return null;
		}
		
		// Wrapped with false, so the returned vector does not take ownership of the native memory.
		return new StringVector(cptr, false);
	}
	
	/** Return a StringVector of derived clock names associated to a primary clock, or null if none */
	public StringVector getDerivedClockNames(String primary_clock_name)
	{
		long cptr = timingi.ClockInteraction_getDerivedClockNames(m_cPtr, primary_clock_name);
		
		if (cptr == 0)
		{
			return null;
		}		
		
		return new StringVector(cptr, false);
	}

	private DefaultLimits reportTimingParams;
	
	public DefaultLimits getReportTimingParams()
	{
		// Built once on first call and then cached for the life of this object; later native
		// changes are not seen.
		if (reportTimingParams == null)
		{
			reportTimingParams = new DefaultLimits(timingi.ClockInteraction_getReportTimingParams(m_cPtr));
		}
		
		return reportTimingParams;
	}
	

}
