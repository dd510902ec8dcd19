/*
 * Banner action that makes the owning histogram view rerun its report when activated.
 */
package ui.views.axis;

import java.awt.event.ActionEvent;

import ui.views.BannerAction;

class RerunAction extends BannerAction
{
   final SlackHistogramView owner;

   RerunAction(SlackHistogramView owner)
   {
      this.owner = owner;
   }

	@Override
	public void actionPerformed(ActionEvent e)
   {
      owner.rerunReport();
	}
}
