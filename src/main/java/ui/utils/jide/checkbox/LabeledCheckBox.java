/*
 * Pairs a ResourceCheckBox with a multi-line MnemonicLabel in a BorderLayout, the box top-aligned
 * at the line start and the text in the center. Label clicks go through
 * LabeledCheckBoxClickHandler, while selection, enabling, mnemonic and listeners are forwarded to
 * the check box. Package-private fields let that handler and the label read the box, the group and
 * the mnemonic.
 */
package ui.utils.jide.checkbox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;

import ui.frmwork.resource.HResource;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;

public class LabeledCheckBox extends JPanel
{
	ResourceCheckBox checkBox;
	private MnemonicLabel label;
	Character mnemonic;
	final ButtonGroup group;
	/**
	 * Still false while the JPanel constructor runs, so overridden setters called from it skip the
	 * children, which do not exist yet.
	 */
	private boolean initialized=false;

	public LabeledCheckBox(String label, HResource res, boolean isChecked)
	{
		this(label, res, isChecked, null);
	}

	public LabeledCheckBox(String label, HResource res, boolean isChecked, ButtonGroup group)
	{
		checkBox = new ResourceCheckBox(res);
		checkBox.setVerticalAlignment(SwingConstants.TOP);
		setSelected(isChecked);
		this.label = new MnemonicLabel(this, label);
		setLayout(new BorderLayout(5, 5));
		add(checkBox, BorderLayout.BEFORE_LINE_BEGINS);
		add(this.label, BorderLayout.CENTER);
		this.label.addMouseListener(new LabeledCheckBoxClickHandler(this));
		initialized=true;

		// The box joins the group after its initial state is set; ButtonGroup.add deselects a
		// selected box if the group already has a selected member.
		if(group != null)
		{
			this.group = group;
			group.add(checkBox);
		}
		else
			this.group = null;
	}

	public void setBackground(Color bg)
	{
		super.setBackground(bg);
		if(initialized)
		{
			checkBox.setBackground(bg);
			label.setBackground(bg);
		}
	}
	public void setFocusable(boolean focusable)
	{
		super.setFocusable(focusable);
		if(initialized)
		{
			checkBox.setFocusable(focusable);
			label.setFocusable(focusable);
		}
	}
	public void setSelected(boolean selected)
	{
		checkBox.setSelected(selected);
	}
	public boolean isSelected()
	{
		return checkBox.isSelected();
	}
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		if(initialized)
		{
			checkBox.setEnabled(enabled);
			label.setEnabled(enabled);
		}
	}
	/**
	 * The superclass is not called, so only the check box and label margins change.
	 */
	public void setMargin(Insets margin)
	{
		if(initialized)
		{
			checkBox.setMargin(margin);
			label.setMargin(margin);
		}
	}

	/**
	 * Reports the check box, not the panel, so the click handler follows the box's enabled state.
	 */
	public boolean isEnabled()
	{
		return checkBox.isEnabled();
	}

	public void setToolTipText(String text)
	{
		String txt = HToolTipUtils.processToolTipText(text);
		checkBox.setToolTipText(txt);
		label.setToolTipText(txt);
		super.setToolTipText(txt);
	}

	/**
	 * The stored character is the one MnemonicLabel underlines.
	 */
	public void setMnemonic(char mnemonic)
	{
		checkBox.setMnemonic(mnemonic);
		this.mnemonic = mnemonic;
	}
	public JCheckBox getCheckBox()
	{
		return checkBox;
	}

	public void addChangeListener(ChangeListener listener)
	{
		checkBox.addChangeListener(listener);
	}
	public void addItemListener(ItemListener listener)
	{
		checkBox.addItemListener(listener);
	}
	public void addActionListener(ActionListener listener)
	{
		checkBox.addActionListener(listener);
	}
}
