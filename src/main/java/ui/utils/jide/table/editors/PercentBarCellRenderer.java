/*
 * Draws an Integer percentage as a thin progress bar with a bold or plain percent label on its
 * right, over alternating row backgrounds. Null values are handed to a plain
 * DefaultTableCellRenderer. Subclasses decide through isBold whether a row's label is bold. The
 * panel, bar and label are reused for every cell, so each call resets their colours before
 * returning, and both paths finish by picking a focus border from the look-and-feel.
 */
package ui.utils.jide.table.editors;

import com.jidesoft.plaf.UIDefaultsLookup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTableUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.ProgressBar;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.label.HLabel;

public abstract class PercentBarCellRenderer extends JPanel implements TableCellRenderer {

	private DefaultTableCellRenderer normalRenderer;
	private ProgressBar progressBar;
	private JLabel label;
	private JPanel panel;

	/**
	 * Receives the row index exactly as the table passes it to the renderer.
	 */
	protected abstract boolean isBold(int modelRow);


	public PercentBarCellRenderer() {
		normalRenderer = new DefaultTableCellRenderer();
		progressBar = new ProgressBar();
		Dimension progressBarSize = progressBar.getPreferredSize();
		// Keeps the bar's preferred width and fixes its height at 10.
		progressBar.setPreferredSize(new Dimension(progressBarSize.width, 10));
		
		label = new HLabel((HResource) null);	
		setLayout(new BorderLayout());
		panel = new JPanel(new BorderLayout());
		// The 4 on the right leaves a gap between the bar and the label.
		ScaledEmptyBorder border = new ScaledEmptyBorder(3, 0 , 3, 4);
		panel.setBorder(border);
		panel.add(progressBar, BorderLayout.CENTER);
		add(panel, BorderLayout.CENTER);
		add(label, BorderLayout.EAST);
		
		// The label is sized once with bold "100% " and that size is frozen, so every row's bar
		// gets the same width whatever value it shows.
		label.setText("100% ");
		label.setFont(label.getFont().deriveFont(Font.BOLD));
		Dimension size = label.getPreferredSize();
		label.setPreferredSize(size);
		progressBar.setDoubleBuffered(false);
		panel.setDoubleBuffered(false);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
		    int row, int column) {
		Preferences prefs = Preferences.getInstance();
	    Color alternateColor;
	    // Even rows use the window background preference, and odd rows the shared alternate
	    // colour; for example, row 3 gives 3 % 2 = 1 and so ALTERNATE_ROW_COLOR.
	    if (row % 2 == 0)
	    	alternateColor = prefs.getColor(RenderElement.WINDOW_BACKGROUND);
	    else
	    	alternateColor = HTableUtils.ALTERNATE_ROW_COLOR;

		Color selectionColor = table.getSelectionBackground();
		Color selectedTextColor = table.getSelectionForeground();
		
		if (value != null) {
		    // Any non-null value must be an Integer; any other type throws ClassCastException
		    // here.
		    int val = ((Integer)value);
			progressBar.setValue(val);

			label.setText(((Integer)value).toString() + "%");
			// Derived from the current font each time, so bold and plain switch from row to row.
			final Font font = label.getFont();
			if (isBold(row))
				label.setFont(font.deriveFont(Font.BOLD));
			else
				label.setFont(font.deriveFont(Font.PLAIN));
			
		// Reset to the table's colours first, because the components still carry the colours from
		// the last cell drawn.
		label.setBackground(table.getBackground());
		setForeground(table.getForeground());
		setBackground(table.getBackground());
		panel.setForeground(table.getForeground());
		panel.setBackground(table.getBackground());
		progressBar.setBackground(table.getBackground());
			if (isSelected) {					
				label.setBackground(selectionColor);
					label.setForeground(selectedTextColor);
				progressBar.setBackground(selectionColor);
				// Under the Synthetica look-and-feel the bar keeps its own foreground when
				// selected.
				if (!HLookAndFeel.isSyntheticaLNF())
					progressBar.setForeground(selectedTextColor);
				
				panel.setBackground(selectionColor);
				setBackground(selectionColor);
			}
			else {
				label.setBackground(alternateColor);
					label.setBackground(table.getBackground());
				panel.setBackground(alternateColor);
				label.setForeground(table.getForeground());
				progressBar.setBackground(alternateColor);
				// Clears any selection foreground left on the bar by an earlier selected cell.
				progressBar.setForeground(null);					
				setBackground(alternateColor);
			}
				
			updateBorder(hasFocus, isSelected);
			return this;
		} else {
			
			// Null values are drawn as an ordinary empty cell, with the background chosen below.
			normalRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			if (isSelected) {
				normalRenderer.setBackground(selectionColor);
			} else {
				normalRenderer.setBackground(alternateColor);
			}
			
			updateBorder(hasFocus, isSelected);
			return normalRenderer;
		}
	}
	
	/**
	 * A focused, selected cell tries the selected-focus border first and falls back to the plain
	 * focus border if that is missing; unfocused cells get the no-focus border.
	 */
	private void updateBorder(boolean hasFocus, boolean isSelected) {
		Border newBorder = null;
		if (hasFocus) {
			if (isSelected) {
				newBorder = UIDefaultsLookup.getBorder("Table.focusSelectedCellHighlightBorder");
			}
			if (newBorder == null) {
				newBorder = UIDefaultsLookup.getBorder("Table.focusCellHighlightBorder");
			}
		} else {
			newBorder = UIDefaultsLookup.getBorder("Table.cellNoFocusBorder");
		}
		setBorder(newBorder);		
	}
}
