/*
 * Pairs a key with a name; equals, hashCode and compareByKey all use only the key, while toString
 * shows the name.
 */
package ui.frmwork;

public class Link
{
	protected String m_key;
	protected String m_name;

	public Link(String key, String name)
	{
		m_key = key;
		m_name = name;
	}

    public String getKey()
    {
        return m_key;
    }

    public String getName()
    {
        return m_name;
    }

	public int hashCode()
	{
		return m_key.hashCode();
	}

	public String toString()
	{
		return getName();
	}

	/**
	 * Two links with the same key but different names are equal.
	 */
	public boolean equals(Object other)
	{
		return other instanceof Link && ((Link)other).getKey().equals(getKey());
	}

    public int compareByKey(Link other)
    {
        return getKey().compareTo(other.getKey());
    }
}
