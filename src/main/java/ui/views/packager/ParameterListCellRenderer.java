package ui.views.packager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingConstants;

import ui.frmwork.resource.HResource;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.list.RolloverListCellRenderer;
import ui.views.treetable.property.ParameterListItem;

@SuppressWarnings("serial")
class ParameterListCellRenderer extends RolloverListCellRenderer
{
	
	@Override
	/***************************************************************************
	 * Sets the appropriate properties to the renderer's JLabel
	 * 
	 * @param list The JList to render
	 * @param value The selected item
	 * @param index The cell's index
	 * @param isSelected If the item is selected
	 * @param cellHasFocus If the cell has focus
	 **************************************************************************/
	public Component getListCellRendererComponent(final JList list,
	                                               final Object value,
	                                               final int index,
	                                               final boolean isSelected,
	                                               final boolean cellHasFocus)
	{
		// Every renderer property is reset on each call because this one component is reused to
		// paint every cell.
		applyComponentOrientation(list.getComponentOrientation());
		
		// A selected cell keeps its current background and only takes the selection foreground
		// colour.
		if (isSelected)
		{
			setForeground(list.getSelectionForeground());
		}
		else
		{
			setBackground(list.getBackground());
			setForeground(list.getForeground());
		}
 
		setFont(list.getFont());
		setEnabled(list.isEnabled());
		setVerticalAlignment(SwingConstants.CENTER);
		setBorder(emptyBorder);
		selected = isSelected;
		rollover = false;
		
		// Text, icon and tooltip come from the styled-label step; the icon set afterwards repeats
		// it for ParameterListItem values.
		customizeStyledLabel(list, value, index, isSelected, cellHasFocus);
		
		if (value instanceof ParameterListItem)
		{
			setIcon(((ParameterListItem)value).getIcon());
		}
		
		return this;
	}

	//use a fixed left inset only if the user is using synthetica as their specified LAF
	@Override
	protected int getLeftInset()
	{
		// Synthetica uses a fixed 13 pixel left inset; other look and feels keep the inherited
		// inset.
		return HLookAndFeel.isSyntheticaLNF() ? 13 : super.getLeftInset();
	}

 
	//by the same logic, if it's synthetica, we have to increase the icon text gap
	@Override
	public int getIconTextGap() 
	{
		// The gap is 15 pixels under Synthetica and 5 pixels otherwise.
		return HLookAndFeel.isSyntheticaLNF() ? 15 : 5;
	}

 
	@Override
	public Dimension getPreferredSize()
	{
		// A bold copy of the label is measured outside Synthetica so the width also fits the bold
		// rendering of the text.
		JLabel plainLabel =
			new HLabel(formatText(getText()), getIcon(), SwingConstants.LEADING, (HResource) null);
		plainLabel.setIconTextGap(getIconTextGap());

		if (!HLookAndFeel.isSyntheticaLNF())
		{
			plainLabel.setFont(plainLabel.getFont().deriveFont(Font.BOLD));
		}

		// Width is the larger of the two measured widths plus 30 pixels; for example 120 and 140
		// give 170.
		int width =
			Math.max(super.getPreferredSize().width,
					plainLabel.getPreferredSize().width) + 30;
		int height = super.getPreferredSize().height + 5;

		// defaultIndex only grows, so every cell takes the widest width measured so far and the
		// list keeps one steady width.
		if (defaultIndex < width)
			defaultIndex = width;

		return new Dimension(defaultIndex, height);
	}

	
	@Override
	protected void customizeStyledLabel(final JList list, final Object value,
			final int index, final boolean isFile, final boolean cellHasFocus)
	{
		setEnabled(list.isEnabled());
		// isFile carries the isSelected flag, so selected cells use the selection foreground.
		setForeground(isFile ? selectionForeground : labelForeground);

		if (value instanceof ParameterListItem)
		{
			ParameterListItem listItem = (ParameterListItem)value;
			this.setText(formatText(listItem.getName()));
			this.setIcon(listItem.getIcon());
			// The tooltip is set only for steps with a select command and is cleared otherwise.
			if (listItem.getSection().hasSelectCommand())
			{
				this.setToolTipText(listItem.getHelpTopic().getHelpText());
			}
			else
			{
				this.setToolTipText(null);
			}
		}
	}
	
}
