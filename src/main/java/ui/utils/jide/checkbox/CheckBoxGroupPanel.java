/*
 * Stacks LabeledCheckBox rows vertically with a GAP-pixel strut between neighbors; when built as
 * exclusive, every added box joins one shared ButtonGroup, so checking one unchecks the others.
 */
package ui.utils.jide.checkbox;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Insets;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import ui.frmwork.resource.HResource;
import ui.utils.swing.border.ScaledEmptyBorder;

public class CheckBoxGroupPanel extends JPanel
{
	private ButtonGroup group = null;
	private int count = 0;
	public static int GAP = 14;
	private final Insets DEFAULT_INSETS = new Insets(2, 3, 2, 3);

	public CheckBoxGroupPanel()
	{
		this(false);
	}

	public CheckBoxGroupPanel(boolean exclusiveGroup)
	{
		setLayout(new JideBoxLayout(this, BoxLayout.PAGE_AXIS));
		setBorder(new ScaledEmptyBorder(DEFAULT_INSETS));
		if(exclusiveGroup)
			group = new ButtonGroup();
	}

	public LabeledCheckBox addCheckBox(String id, HResource res, boolean val)
	{
		// The post-increment skips the strut only before the first box; GAP is static, so changing
		// it affects later adds on every panel.
		if(count++ > 0)
			add(Box.createVerticalStrut(GAP));
		LabeledCheckBox chk = (group != null) ? new LabeledCheckBox(id, res, val, group) :
						new LabeledCheckBox(id, res, val);
		add(chk);
		return chk;
	}

	public LabeledCheckBox addUncheckedCheckBox(String id, HResource res)
	{
		return addCheckBox(id, res, false);
	}

	public void addFiller()
	{
		// Glue with the vary constraint lets the layout give spare height to this filler instead
		// of the rows.
		add(Box.createGlue(), "vary");
	}
}
