/*
 * Cache key for a component in a given state; two keys are equal whenever their combined hashes
 * match.
 */
package ui.utils.lnf;

import javax.swing.JComponent;

class CacheKey
{
	private int        hashCode;
	final LookAndFeelCache owner;
	CacheEntry         entry;

	void setComponent(JComponent c)
	{
		entry = new CacheEntry(owner, c, this);
	}

	@Override
	public boolean equals(Object obj)
	{
		return ((CacheKey) obj).hashCode == hashCode;
	}

	@Override
	public int hashCode()
	{
		return hashCode;
	}

	CacheKey(LookAndFeelCache owner, JComponent c, String state)
	{
		this.owner = owner;

		// E.g. component hash 2 and state hash 5 give 2*31+5 = 67.
		hashCode  = c.hashCode() * 31 + state.hashCode();
	}
}
