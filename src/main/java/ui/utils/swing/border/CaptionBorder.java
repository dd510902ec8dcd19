/*
 * Titled border whose title always passes through HTMLUtils.formatStringWithParentheses, whether
 * it comes from a constructor or from setTitle. Each paint records the border's origin and width
 * in package-visible fields. Once a resource is set and tooltips are enabled, it attaches a
 * TooltipMouseListener that reads those fields and tooltipShown to place the resource description.
 * In robot running mode, setting a resource logs one line per distinct enum name.
 */
package ui.utils.swing.border;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.border.Border;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.utils.DateLocaleHelper;
import ui.utils.HSystem;
import ui.utils.html.HTMLUtils;

/**
 * <jcode>TitledBorderHolder</jcode> with <jcode>ResourceHolder</jcode> support.
 */
public class CaptionBorder extends TitledBorderHolder implements ResourceHolder {
    public CaptionBorder(String title) {
        super(formatTitle(title));
    }

	public CaptionBorder(String title, JComponent holder) {
		super(formatTitle(title), holder);
	}

	public CaptionBorder(Border border, String title, JComponent holder) {
		super(border, formatTitle(title), holder);
	}

    public CaptionBorder(Border border, String title) {
        super(border, formatTitle(title));
    }

	public CaptionBorder(Border border, String title, int titlePosition, int titleAlignment, HResource resource) {
		super(border, formatTitle(title), titlePosition, titleAlignment);
		setResource(resource);
	}

    private static String formatTitle(String original) {
        return HTMLUtils.formatStringWithParentheses(original);
    }

    @Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		// These are recorded before painting so the tooltip listener tests the pointer against the
		// latest bounds.
		originX = x;
		originY = y;
		this.width = width;

        super.paintBorder(c, g, x, y, width, height);
		addTooltipListener(c);
	}

	@Override
	public HResource getResource() {
		return m_resource;
	}

	@Override
	public void setResource(HResource resource) {
		this.m_resource = resource;
        
        if (m_resource != null && HSystem.isRobotRunningMode()) {
            String str = "HJideTitledBorder setResource: " + m_resource.getEnumName();
            // The shared history list stops duplicate log lines, so each resource name is logged
            // once across all borders that use that list.
            if (!HSTRUtils.ms_historyList.contains(str)) {
                HSystem.log(str, false, true);
                HSTRUtils.ms_historyList.add(str);
            }
        }
	}

    @Override
    public void setTitle(String title) {
        super.setTitle(formatTitle(title));
    }
	
	public void setTitleWithResource(String title, HResource resource) {
		// This calls super.setTitle directly, because the overriding setTitle would format the
		// title a second time.
		super.setTitle(formatTitle(title));
		setResource(resource);
	}

    
	private void addTooltipListener(Component c){
		// The flag lets only the first qualifying paint attach a listener. The flag belongs to the
		// border, so if the same border is painted on a second component, that component gets no
		// listener.
		if (m_resource != null && !mouseListenerAdded && DateLocaleHelper.isTooltipEnabled()) {
			c.addMouseMotionListener(new TooltipMouseListener(this, c));
			mouseListenerAdded = true;
		}
	}

	private boolean mouseListenerAdded;
	int originX;
	int originY;
	int width;
	boolean tooltipShown;
	HResource m_resource;

}
