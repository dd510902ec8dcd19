/*
 * Panel holding a single ResourceCheckBox built from the stored HResource; arrange creates the box
 * and lays it out left- or centre-aligned with 3-pixel gaps, and tool tips set on the panel are
 * passed on to the box.
 */
package ui.dlg.layout;

import java.awt.FlowLayout;

import ui.frmwork.resource.HResource;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HPanel;

public class InputPanel extends HPanel
{
	private ResourceCheckBox contentComponent;
	private HResource m_resource;

	public InputPanel(HResource res)
	{
		super(new FlowLayout());
		m_resource = res;
	}

	public void arrange(boolean alignLeft)
	{
		contentComponent = new ResourceCheckBox(m_resource);
		if (alignLeft)
		{
			setLayout(new FlowLayout(FlowLayout.LEFT, 3, 3));
			add(contentComponent);
		} else
		{
			setLayout(new FlowLayout(FlowLayout.CENTER, 3, 3));
			add(contentComponent);
		}
		setVisible(true);
	}

	public ResourceCheckBox getContentComponent()
	{
		return contentComponent;
	}

	@Override
	public void setToolTipText(String text)
	{
		// arrange must run before this, since contentComponent stays null until arrange creates
		// it.
		super.setToolTipText(text);
		contentComponent.setToolTipText(text);
	}
}
