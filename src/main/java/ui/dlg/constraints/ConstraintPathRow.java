package ui.dlg.constraints;

import java.util.ArrayList;

import ui.data.Selectable;
import ui.data.timing.TimingPath;

/**
 * One row of a path table: a timing path together with its
 * synchronizer depth and a list of details.
 */
public class ConstraintPathRow
{
	private TimingPath path = null; // Path
	private Integer index = 0; // Synch Depth
	/**
	 * The given details are copied into this row's own list, so later changes to the caller's list
	 * are not seen. A null list throws.
	 */
	private ArrayList details = new ArrayList();
	
	ConstraintPathRow(TimingPath path, Integer index, ArrayList details)
	{
		this.path = path;
		this.index = index;
		this.details.addAll(details);
	}
	
	public Selectable getSelectable()
	{
		return getPath();
	}
	
	public TimingPath getPath()
	{
		return path;
	}
	
	/**
	 * getName, getFromName and getToName throw if the row was built with a null path.
	 */
	public String getName()
	{
		return path.getName();
	}

	public String getFromName()
	{
		return path.getSrcTerminal().getName();
	}
	
	public String getToName()
	{
		return path.getDstTerminal().getName();
	}

	public Integer getIndex()
	{
		return index;
	}
	
	public ArrayList getDetails()
	{
		return details;
	}
	
	
}
