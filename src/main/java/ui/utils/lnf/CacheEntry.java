/*
 * Weak reference to a cached component that is enqueued on the owner's queue once the component is
 * collected, carrying its key back.
 */
package ui.utils.lnf;

import java.lang.ref.WeakReference;

import javax.swing.JComponent;

class CacheEntry extends WeakReference
{
	CacheKey key;
	final LookAndFeelCache owner;

	public CacheEntry(LookAndFeelCache owner, JComponent component, CacheKey key)
	{
		super(component, owner.queue);
		this.owner = owner;
		this.key   = key;
	}
}
