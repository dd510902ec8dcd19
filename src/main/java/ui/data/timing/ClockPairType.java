/*
 * Sorts a source-to-target clock pair into one of seven kinds, each tied to a native id, a
 * built-in display name and a color preference. Native ids come in through fromId. getDisplayName
 * produces names and defers to ClockInteraction.describePairType when one is given, and findByName
 * reverses that lookup. The color is shared mutable state per constant, seeded from Preferences
 * when the enum loads and replaced through setColor.
 */
package ui.data.timing;

import com.jidesoft.chart.model.Highlight;

import java.awt.Color;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;

public enum ClockPairType
{
	NO_PATH(timingi.get_RCI_PAIR_NO_PATHS(), "No Path" ,RenderElement.CLOCK_INTERACTION_NO_PATH),
	TIMED(timingi.get_RCI_PAIR_ALL_CONSTRAINED(), "Timed", RenderElement.CLOCK_INTERACTION_TIMED ), // safe
	PARTIAL_FALSE_PATH(timingi.get_RCI_PAIR_SOME_CONSTRAINED(),  "Partial False Path", RenderElement.CLOCK_INTERACTION_PARTIAL_FALSE_PATH),
	PAIR_DATAPATH_ONLY(timingi.get_RCI_PAIR_DATAPATH_ONLY(),  "Max Delay Datapath Only", RenderElement.CLOCK_INTERACTION_PAIR_DATAPATH_ONLY),
	USER_IGNORED_PATHS(timingi.get_RCI_PAIR_UNCONSTRAINED(), "User Ignored Paths", RenderElement.CLOCK_INTERACTION_USER_IGNORED_PATHS),
	TIMED_UNSAFE(timingi.get_RCI_PAIR_ALL_CONSTRAINED_UNSAFE(), "Timed (unsafe)", RenderElement.CLOCK_INTERACTION_TIMED_UNSAFE),
	PARTIAL_FALSE_PATH_UNSAFE(timingi.get_RCI_PAIR_SOME_CONSTRAINED_UNSAFE(), "Partial False Path (unsafe)",RenderElement.CLOCK_INTERACTION_PARTIAL_FALSE_PATH_UNSAFE);

	private int m_id;
	private String m_name;
	private Color m_color;
	/**
	 * Package-visible so that ClockInteractionPairInfo.applyColorPreferences can re-read this
	 * constant's color.
	 */
	RenderElement m_userPref;
	
	ClockPairType(int id, String name, RenderElement rPref)
	{
		this.m_id = id;
		this.m_name = name;
		this.m_userPref = rPref;
		// Runs when the enum class initializes, so Preferences must be ready by then; later
		// changes arrive only through setColor.
		this.m_color = Preferences.getInstance().getColor(rPref);
	}
	
	public int getId()
	{
		return m_id;
	}

	/**
	 * With an interaction, NO_PATH and USER_IGNORED_PATHS still get fixed names and the other
	 * kinds get the native string for their id. With null, the built-in name is used, which is
	 * also what toString shows.
	 */
	public String getDisplayName(ClockInteraction xrf) 
	{ 
		return xrf != null ? xrf.describePairType(this) : m_name; 
	}
	
	/**
	 * Takes the first character of the display name in upper case, so with no interaction TIMED
	 * gives "T" and both PARTIAL_FALSE_PATH kinds give "P".
	 */
	public String getShortName(ClockInteraction xrf) { return getDisplayName(xrf).substring(0, 1).toUpperCase(); }
	
	public Color getColor()
	{
		return m_color;
	}
	
	public void setColor(Color c)
	{
		m_color = c;
	}
	
	public String toString()
	{
		return getDisplayName(null);
	}
	
	// falls back to NO_PATH when no display name matches
	public static ClockPairType findByName(String name, ClockInteraction xrf)
	{
		// Compares against the name each constant shows for the same xrf, so look up a name with
		// the interaction that produced it. name must not be null, since equals is called on it.
		for (ClockPairType pt : values())
		{
			if (name.equals(pt.getDisplayName(xrf))) { return pt; }
		}
		
		return NO_PATH;
	}
	
	// use this method to create an pair type from id to ensure consistency
	public static ClockPairType fromId(int id)
	{
		// USER_IGNORED_PATHS also takes the ASYNC_GROUPS, PHYS_EXCL_GROUPS and LGCL_EXCL_GROUPS
		// ids. For example, an id equal to get_RCI_PAIR_ASYNC_GROUPS() comes back as
		// USER_IGNORED_PATHS, whose getId gives the UNCONSTRAINED id. An id that no branch matches
		// returns null.
		if (id ==  NO_PATH.getId())
		{
			return NO_PATH;
		}
		else if (id ==  USER_IGNORED_PATHS.getId() 
				|| id == timingi.get_RCI_PAIR_ASYNC_GROUPS() 
				|| id == timingi.get_RCI_PAIR_PHYS_EXCL_GROUPS() 
				|| id == timingi.get_RCI_PAIR_LGCL_EXCL_GROUPS())
		{
			return USER_IGNORED_PATHS;
		}
		else if (id ==  TIMED.getId())
		{
			return TIMED;
		}
		else if (id == PARTIAL_FALSE_PATH.getId())
		{
			return PARTIAL_FALSE_PATH;
		}
		else if (id ==  TIMED_UNSAFE.getId())
		{
			return TIMED_UNSAFE;
		}
		else if (id ==  PARTIAL_FALSE_PATH_UNSAFE.getId())
		{
			return PARTIAL_FALSE_PATH_UNSAFE;
		}
		else if (id == PAIR_DATAPATH_ONLY.getId())
		{
			return PAIR_DATAPATH_ONLY;
		}
		
		return null;
	}

	
	// chart highlight for each pair type
	public static Highlight getHighlight(ClockPairType pt)
	{
		// A null pt throws NullPointerException at the switch. The default branch and the final
		// return cover no current constant, because all seven have a case.
		switch(pt)
		{
			case NO_PATH: 
			return ClockInteractionPairInfo.noPathsHighlight; 
			
			case USER_IGNORED_PATHS:
			return ClockInteractionPairInfo.unconstrainedHighlight; 
			
			case PARTIAL_FALSE_PATH:
			return ClockInteractionPairInfo.partialConstrainedHighlight; 
			
			case TIMED:
			return ClockInteractionPairInfo.constrainedHighlight;
			
			case TIMED_UNSAFE:
			return ClockInteractionPairInfo.allConstrainedUnsafeHighlight;
			
			case PARTIAL_FALSE_PATH_UNSAFE:
			return ClockInteractionPairInfo.someConstrainedUnsafeHighlight;
			
			case PAIR_DATAPATH_ONLY:
			return ClockInteractionPairInfo.datapathOnlyHighlight;

			default: 
			break;
		}
			
		return ClockInteractionPairInfo.noPathsHighlight; 
	}
	
	// description resource for each pair type
	public static HResource getDescriptionResource(ClockPairType pt)
	{
		RdiResource pRes = null;
		
		// Only the resource constant is returned, not the local strings. A null pt throws
		// NullPointerException, and the default branch leaves the result null.
		switch(pt)
		{
			case NO_PATH:
			{
				String noPathsStr = "No logical paths from source clock to destination clock.";
				pRes = RdiResource.ClockInteractionPair_NO_LOGICAL_PATHS_FROM_SOURCE_CLOCK;
				break;
			}
			case USER_IGNORED_PATHS:
			{
				String ignoredPathsStr = "All paths from source clock to destination clock are ignored due to false path, asynchronous clock group or exclusive clock group constraint(s).";
				pRes = RdiResource.ClockInteractionPair_ALL_PATHS_FROM_SOURCE_CLOCK_TO_DESTINATION;
				break;
			}
			case PARTIAL_FALSE_PATH:
			{
				String partialFalsePathStr = "The source clock and destination clock have a synchronous relationship and are safely timed together. Some paths are ignored due at least one false path constraint.";
				pRes = RdiResource.ClockInteractionPair_SOURCE_CLOCK_AND_DESTINATION_CLOCK;
				break;
			}
			case TIMED:
			{
				String constrainedStr = "The source clock and destination clock have a synchronous relationship and are safely timed together.";
				pRes = RdiResource.ClockInteractionPair_SOURCE_CLOCK_AND_DESTINATION_CLOCK_HAVE;
				break;
			}
			case TIMED_UNSAFE:
			{
				String unsafeConstrainedStr = "The source clock and destination clock have an asynchronous relationship (no common primary clock or no expandable period).";
				pRes = RdiResource.ClockInteractionPair_SOURCE_CLOCK_AND_DESTINATION_CLOCK_HAVE_AN;
				break;
			}
			case PARTIAL_FALSE_PATH_UNSAFE:
			{
				String partialUnsafeStr = "The source clock and destination clock have an asynchronous relationship (no common primary clock or no expandable period). Some paths are ignored due at least one false path constraint.";
				pRes = RdiResource.ClockInteractionPair_SOURCE_CLOCK_AND_DESTINATION_CLOCK_HAVE_ASYNCHRONOUS;
				break;
			}
			case PAIR_DATAPATH_ONLY:
			{
				String datapathOnlyStr = "All the paths from the source clock to the destination clock are covered by a combination of Max Delay Datapath Only and optionally False Path constraints. For hold (min) analysis, Max Delay Datapath Only constraints are treated as False.";
				pRes = RdiResource.ClockInteractionPair_ALL_PATHS_FROM_SOURCE_CLOCK;
				break;
			}
			default:
				break;
		}
		
		return pRes;
	}
}
