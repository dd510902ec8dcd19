/*
 * Supplies JIDE intelli-hints from a list of completions: updateHints matches entered text through
 * compare and pushes the matches into the popup list. An optional filtered list holds the strings
 * that are matched, and each match returns the completionList entry at the same index, so a shown
 * word can be found by a different key. The label and icon maps feed the list's cell renderer, and
 * an icon map also installs a FilteredSelectionModel.
 */
package ui.utils.jide;

import com.jidesoft.hints.AbstractListIntelliHints;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JList;
import javax.swing.text.JTextComponent;

import ui.frmwork.resource.HResource;
import ui.utils.swing.FilteredSelectionModel;
import ui.utils.swing.list.HList;
import ui.utils.swing.renderer.MapListCellRenderer;

/**
 * CompletionHints - A JIDE intelli-hints component that configures its own JList for use as a completion hint.
 */
public class CompletionHints extends AbstractListIntelliHints
{
    /**
     * The defaults give case-insensitive substring matching.
     */
    private boolean caseSensitive = false;
    private boolean useContains = true;

	private List completionList;
	private List filteredList;
	private HashMap labelMap;
	private HashMap iconMap;

	private JList hintList;

	public CompletionHints(JTextComponent comp, List completions)
	{
		this(comp, completions, null, null, null);
	}

	public CompletionHints(JTextComponent comp, List completions, List filtered, HashMap map)
	{
		this(comp, completions, filtered, map, null);
	}

	public CompletionHints(JTextComponent comp, List completions, List filtered, HashMap map, HashMap icons)
	{
		super(comp);
		initHintList();
		setCompletionData(completions, filtered, map, icons);
	}

	private void initHintList()
	{
		showHints(true);
		hintList = getList();
	}
	
	public List getCompletionList()
	{
		return completionList;
	}

	public List getFilteredList()
	{
		return filteredList;
	}

	public HashMap getLabelMap()
	{
		return labelMap;
	}

	public HashMap getIconMap()
	{
		return iconMap;
	}

    public void setCompletionList(List completions)
    {
	    setCompletionData(completions, null, null, null);
    }

	public void setCompletionData(List completions, HashMap map)
	{
		setCompletionData(completions, null, map, null);
	}

	public void setCompletionData(List completions, List filtered, HashMap map)
	{
		setCompletionData(completions, filtered, map, null);
	}

	public void setCompletionData(List completions, HashMap map, HashMap icons)
	{
		setCompletionData(completions, null, map, icons);
	}

    /**
     * Entries of the filtered list are matched by index to the completion list, so both lists must have the
     * same order.
     */
    public void setCompletionData(List completions, List filtered, HashMap map, HashMap icons)
	{
		// Clears the previous lists in place, except any list that is passed in again. It
		// must run before the new references are stored.
		if(completionList == completions || completionList == filtered)
			completionList = null;
		if(filteredList == completions || filteredList == filtered)
			filteredList = null;
		clear();

		// A new renderer is made on every call. The selection model is replaced only when icons is
		// non-null, so a call with null icons keeps whatever model an earlier call installed.
		hintList.setCellRenderer(new MapListCellRenderer(map, icons));
		if(icons!=null)
			hintList.setSelectionModel(new FilteredSelectionModel(hintList, icons));
		this.completionList = completions;
		this.filteredList = filtered;
		this.labelMap = map;
		this.iconMap = icons;

		// The popup is reopened only while the text component has focus.
		if(getTextComponent() != null && getTextComponent().hasFocus())
		{
			showHints(true);
		}
	}

    /**
     * Blank or whitespace-only context returns false without touching the list. Unless matching is
     * case-sensitive, the entered text is lowercased to match compare, which lowercases only the
     * candidate. Example: completions [Alpha, Beta] with filtered [a1, b1]; typing "1" yields
     * [Alpha, Beta], and typing "b" yields [Beta].
     */
    @Override
    public boolean updateHints(Object context)
    {
        if(context == null || context.toString().trim().isEmpty())
        {
            return false;
        }

		List<String> resultList = null;
		String prefixEntered = context.toString();
        if(!isCaseSensitive())
        {
            prefixEntered = prefixEntered.toLowerCase();
        }

        resultList = new ArrayList<String>();

		List list = getFilteredList();
		if(list != null)
		{
			int count = 0;
			for(String s : (List<String>)list)
			{
				if(compare(prefixEntered, s) && !resultList.contains(completionList.get(count)))
					resultList.add((String)completionList.get(count));

				count++;
			}
		}
		else
		{
			list = getCompletionList();
			// With no completions it returns false and leaves the current list data as it is.
			if(list == null)
				return false;

			for(String s : (List<String>)list)
			{
				if(compare(prefixEntered, s) && !resultList.contains(s))
				{
					resultList.add(s);
				}
			}
		}

        Object[] data = resultList.toArray();
        setListData(data);
        return data.length > 0;
    }

	/**
	 * Compares a prefix that the user has entered with a candidate completion word. This method can be overridden to
	 * achieve a smarter completion.
	 *
	 * @param prefixEntered the prefix
	 * @param s        candidate completion word
	 */
    protected boolean compare(String prefixEntered, String s)
	{
		boolean result = false;
		if(s == null)
			s = "";

		int len = prefixEntered.length();
		if(len > s.length())
		{
			// no match
		}
        else
        {
            if(isUseContains())
            {
                if(!isCaseSensitive())
                {
                    if(s.toLowerCase().contains(prefixEntered))
                    {
                        result = true;
                    }
                }
                else
                {
                    if (s.contains(prefixEntered))
                    {
                        result = true;
                    }
                }
            }
            else
            {
                if(!isCaseSensitive())
                {
                    if(prefixEntered.equalsIgnoreCase(s.substring(0, len)))
                    {
                        result = true;
                    }
                }
                else
                {
                    if (s.startsWith(prefixEntered))
                    {
                        result = true;
                    }
                }
            }
		}
		return result;
	}

    public boolean isCaseSensitive()
    {
        return caseSensitive;
    }


    public void setCaseSensitive(boolean b)
    {
        caseSensitive = b;
    }


    public boolean isUseContains()
    {
        return useContains;
    }


    public void setUseContains(boolean b)
    {
        useContains = b;
    }

    /**
     * Looks only at completionList, ignoring the filtered list and the case setting.
     * completionList must be non-null.
     */
    public boolean containsCompletion(String prefix, boolean isExact)
    {
        for(String toCheck : (List<String>)completionList)
        {
            if(isExact)
            {
                if(toCheck.equals(prefix))
                    return true;
            }
            else
            {
                if(toCheck.contains(prefix))
                    return true;
            }
        }

        return false;
    }

	/**
	 * Public route to the protected popup hiding.
	 */
	public void hide()
	{
		super.hideHintsPopup();
	}

	@Override
	protected void hideHintsPopup()
	{
		super.hideHintsPopup();
	}

	/**
	 * Empties the stored List objects themselves, and on the JList removes child components and
	 * resets anchor, lead and selection; the data set through setListData is left in place.
	 */
	public void clear()
	{
		if(completionList != null)
		{
			completionList.clear();
		}
		if(filteredList != null)
		{
			filteredList.clear();
		}
		if(hintList != null)
		{
			hintList.removeAll();
			hintList.getSelectionModel().setAnchorSelectionIndex(-1);
			hintList.getSelectionModel().setLeadSelectionIndex(-1);
			hintList.getSelectionModel().clearSelection();
		}
	}

    protected JList createList() {
        return new HList((HResource) null);
    }
}
