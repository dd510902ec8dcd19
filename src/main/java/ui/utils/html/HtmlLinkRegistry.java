package ui.utils.html;

import java.util.HashMap;

/**
 * Maps generated link names in html to the objects they stand for.
 */
public class HtmlLinkRegistry extends HashMap
{
	/**
	 *  link_0, link_1
	 */
	public static String linkPrefix="link_";

	/**
	 * Only increments until clear, so names stay unique between clears.
	 */
	private int linkCounter;

	/**
	 * @param linkedObject the object to attach to a new link
	 * @return the generated link name
	 */
	public String registerLink(Object linkedObject)
	{
		String linkName = linkPrefix+ (linkCounter++);
		put(linkName,linkedObject);
		return linkName;
	}

	public Object getObject(String linkId)
	{
		return get(linkId);
	}

	@Override
	public void clear()
	{
		// Counter resets with the map, so names are reused only after old links are gone.
		linkCounter=0;
		super.clear();
	}
}
