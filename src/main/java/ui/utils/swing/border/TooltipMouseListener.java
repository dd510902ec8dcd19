/*
 * Shows a CaptionBorder's resource description as a tooltip while the pointer is over the border's
 * title band, and hides it when the pointer leaves. It keeps the shown state in the border's
 * tooltipShown field.
 */
package ui.utils.swing.border;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JComponent;

import ui.resource.utils.HResourceUtils;
import ui.utils.swing.HToolTipUtils;

class TooltipMouseListener extends MouseMotionAdapter {
	final Component component;
	final CaptionBorder border;

	TooltipMouseListener(CaptionBorder border, Component component){
		this.border = border;
		this.component = component;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		if (border.m_resource == null)
			return;
		// Events below the title band are ignored while nothing is shown, and all events are
		// ignored when the description equals the title.
		if (e.getY() > border.originY+18 && !border.tooltipShown || HResourceUtils.getDescription(border.m_resource).equals(border.getTitle()))
			return;
		// The band runs from 5 to 18 pixels below the recorded origin, and from 10 pixels right of
		// originX to one third of the border width.
		if (e.getY() > border.originY+5 && e.getY() < border.originY+18 && e.getX() > border.originX+10 && e.getX() < border.width/3){
			HToolTipUtils.hideToolTip((JComponent)component);
			HToolTipUtils.showToolTipImmediately((JComponent)component, HResourceUtils.getDescription(border.m_resource),
					e.getXOnScreen()+10, e.getYOnScreen()+15);
			border.tooltipShown = true;
		} else {
			if (border.tooltipShown) {
				HToolTipUtils.hideToolTip((JComponent)component);
				border.tooltipShown = false;
			}
		}
	}
}
