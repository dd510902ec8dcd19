/*
 * Registered with HSystem as a pending timer task; it reports true while the change timer runs and
 * the view has a dirty component ready to save.
 */
package ui.views.packager;

import java.util.function.Predicate;

class PackagerTimerPredicate implements Predicate
{
	final IpPackagerView packagerView;

	PackagerTimerPredicate(IpPackagerView packagerView)
	{
		this.packagerView = packagerView;
	}

	@Override
	public boolean test(Object o)
	{
		return packagerView.componentChangeTimer.isRunning()
				&& (packagerView.getDirtyIpForSave() != null);
	}
}
