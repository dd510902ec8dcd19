/*
 * Wraps one native clock-pair record (source and target clock names, path counts, worst slack) and
 * holds the chart highlights and the color refresh for pair types.
 * ClockInteraction.getClockPairInfo builds these records with ownership set.
 * ClockPairType.getHighlight chooses among the static highlights below. applyColorPreferences
 * writes new colors into ClockPairType, whose per-constant color is shared and mutable.
 */
package ui.data.timing;

import com.jidesoft.chart.model.Highlight;

import ui.data.common.OwnedNativeObject;
import ui.frmwork.Preferences;

public class ClockInteractionPairInfo extends OwnedNativeObject
{
	/**
	 * Allocates a new native record through timingi and marks it owned by passing true.
	 */
	public ClockInteractionPairInfo()
	{
		this(timingi.new_ClockInteractionPairInfo(), true);
	}
	
	public ClockInteractionPairInfo(long cptr, boolean _ownCObject)
	{
		super(cptr, _ownCObject);
	}

	/**
	 * Frees the native record with the matching delete call, so m_cPtr must still refer to a live
	 * record here.
	 */
	@Override
	public void deleteCObject()
	{
		timingi.delete_ClockInteractionPairInfo(m_cPtr);		
	}
	
	public String getSrcClkName()
	{
		return timingi.ClockInteractionPairInfo_srcClkName(m_cPtr);
	}
	
	public String getTgtClkName()
	{
		return timingi.ClockInteractionPairInfo_tgtClkName(m_cPtr);
	}
	
	public long getConstrainedPathCount()
	{
		return timingi.ClockInteractionPairInfo_constrainedPathCnt(m_cPtr);
	}
	
	public long getUnconstrainedPathCount()
	{
		return timingi.ClockInteractionPairInfo_unconstrainedPathCnt(m_cPtr);
	}
	
	public float getWns()
	{
		return timingi.ClockInteractionPairInfo_wns(m_cPtr);
	}
	
	/** returns true if the clock pair has constrained paths*/
	public boolean hasConstrainedPaths()
	{
		return timingi.ClockInteractionPairInfo_hasConstrainedPaths(m_cPtr);
	}
	
	/** returns true if the clock pair has untimed paths*/
	public boolean hasUnconstrainedPaths()
	{
		return timingi.ClockInteractionPairInfo_hasUnconstrainedPaths(m_cPtr);
	}
	
	/**
	 * Re-reads the user color for each of the seven ClockPairType constants from Preferences,
	 * keyed by that constant's RenderElement, and overwrites the enum's shared color, so every
	 * later getColor call sees it. Call it after preferences change, because the enum constructor
	 * reads them only once, when the class loads.
	 */
	public static void applyColorPreferences()
	{
		Preferences prefs = Preferences.getInstance();
		
		ClockPairType.NO_PATH.setColor(prefs.getColor(ClockPairType.NO_PATH.m_userPref));
		ClockPairType.TIMED.setColor(prefs.getColor(ClockPairType.TIMED.m_userPref));
		ClockPairType.PARTIAL_FALSE_PATH.setColor(prefs.getColor(ClockPairType.PARTIAL_FALSE_PATH.m_userPref));
		ClockPairType.USER_IGNORED_PATHS.setColor(prefs.getColor(ClockPairType.USER_IGNORED_PATHS.m_userPref));
		ClockPairType.TIMED_UNSAFE.setColor(prefs.getColor(ClockPairType.TIMED_UNSAFE.m_userPref));
		ClockPairType.PARTIAL_FALSE_PATH_UNSAFE.setColor(prefs.getColor(ClockPairType.PARTIAL_FALSE_PATH_UNSAFE.m_userPref));
		ClockPairType.PAIR_DATAPATH_ONLY.setColor(prefs.getColor(ClockPairType.PAIR_DATAPATH_ONLY.m_userPref));
	}
	
	/**
	 * Each highlight is keyed by a name string. ClockPairType.getHighlight maps each pair type to
	 * one of these seven and falls back to noPathsHighlight.
	 */
	public static final Highlight noPathsHighlight = new Highlight("PAIR_NO_PATHS");
	public static final Highlight unconstrainedHighlight = new Highlight("PAIR_UNCONSTRAINED");
	public static final Highlight partialConstrainedHighlight = new Highlight("PAIR_CONSTRAINED_PARTIAL");
	public static final Highlight constrainedHighlight= new Highlight("PAIR_CONSTRAINED_FULL");
	public static final Highlight allConstrainedUnsafeHighlight = new Highlight("PAIR_ALL_CONSTRAINED_UNSAFE");
	public static final Highlight someConstrainedUnsafeHighlight = new Highlight("PAIR_SOME_CONSTRAINED_UNSAFE");
	public static final Highlight datapathOnlyHighlight = new Highlight("PAIR_DATAPATH_ONLY");

}
