/*
 * Stacks ResourceCheckBox controls vertically inside GridPanel's default insets with a GAP-pixel
 * strut between consecutive boxes; addFiller appends glue with the vary constraint to take spare
 * height.
 */
package ui.utils.jide.checkbox;

import com.jidesoft.swing.JideBoxLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.checkbox.ResourceCheckBox;

public class CheckBoxPanel extends JPanel
{
	private int count = 0;
	public static int GAP = 3;

	public CheckBoxPanel()
	{
		setLayout(new JideBoxLayout(this, BoxLayout.PAGE_AXIS));
		setBorder(new ScaledEmptyBorder(GridPanel.DEFAULT_INSETS));
	}

	public ResourceCheckBox addCheckBox(String id, boolean val, HResource res)
	{
		// The first box gets no strut; each later box gets one before it.
		if(count++ > 0)
			add(Box.createVerticalStrut(GAP));
		ResourceCheckBox chk = new ResourceCheckBox(id, val, res);
		add(chk);
		return chk;
	}
	public ResourceCheckBox addUncheckedCheckBox(String id, HResource res)
	{
		return addCheckBox(id, false, res);
	}

	public void addFiller()
	{
		add(Box.createGlue(), "vary");
	}
}
