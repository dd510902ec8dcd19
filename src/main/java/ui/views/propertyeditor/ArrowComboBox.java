/*
 * Paints a combo box entirely by hand instead of through its UI delegate. Each paint fills the
 * background, then draws the selected item's text in the area left of a square whose side is the
 * inner height. That text goes through the renderer when the renderer is a StyledLabel, otherwise
 * through the internal label. The square at the right edge is then filled and, only when
 * arrowVisible is set, gets either a triangle, a borrowed look-and-feel arrow button or a cached
 * dots image, chosen by arrowStyle. The border is painted last.
 */
package ui.views.propertyeditor;

import com.jidesoft.swing.StyledLabel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;

import ui.frmwork.resource.HResource;
import ui.utils.SVGUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.button.ResourceButton3;
import ui.utils.swing.combobox.HComboBox;

public class ArrowComboBox extends JComboBox {
	private ArrowStyle arrowStyle = ArrowStyle.Arrow;
	private StyledLabel label = new StyledLabel();
	private boolean arrowVisible;
	private Icon dotsIcon;
	
	/**
	 * Static, so one button is shared by every ArrowComboBox. It is taken lazily from a throwaway
	 * HComboBox the first time a Synthetica look and feel paints an Arrow style. If that box has
	 * no JButton child, this stays null and the search repeats on each paint.
	 */
	private static JButton arrowButton;
	
	public ArrowComboBox() {
		label.setOpaque(true);
		label.setBorder(null);
	}
	
	public StyledLabel getLabel() {
		return label;
	}
	
	public void setArrowVisible(boolean b) {
		arrowVisible = b;
	}

	public ArrowStyle getArrowStyle() {
		return arrowStyle;
	}

	public void setArrowStyle(ArrowStyle arrowStyle) {
		this.arrowStyle = arrowStyle;
	}

	@Override
	public String getToolTipText(MouseEvent e) {
		Object item = getSelectedItem();
		String tip = item != null ? item.toString() : null;
		return tip;
	}
	
	@Override
	public void paint(Graphics graphics) {
		Graphics2D g = (Graphics2D) graphics;
		
		g.setColor(getBackground());
		g.fill(new Rectangle(0, 0, getWidth(), getHeight()));
		
		Insets insets = getInsets();
		int w = Math.max(getWidth() - insets.left - insets.right, 0);
		int h = Math.max(getHeight() - insets.top - insets.bottom, 0);
		
		// The right-hand square of side h is reserved for the arrow. For example, width 120,
		// height 24 and insets of 2 give w=116, h=20 and a label width of 96. Text is skipped when
		// this is not positive.
		int labelWidth = w - h;

		if (labelWidth > 0 && h > 0) {
			label.setBackground(getBackground());
			label.setForeground(getForeground());
			
			Object item = getSelectedItem();
			String text = item != null ? item.toString() : null;
			label.setText(text);
			
			AffineTransform t = g.getTransform();
			g.translate(insets.right, insets.top);
			label.setBounds(0, 0, labelWidth, h);
			
			// Use the combo box renderer when it is a StyledLabel, otherwise paint our own label.
			if (getRenderer() instanceof StyledLabel) {
				// The cell is shown as focused only while the popup is closed, so the closed combo
				// does not look focused behind its open list.
				boolean hasFocus = hasFocus() && ! isPopupVisible();
				Component comp = getRenderer().getListCellRendererComponent(new JList(), 
						getSelectedItem(), getSelectedIndex(), hasFocus, false);
				comp.setBounds(0, 0, labelWidth, h);
				comp.paint(graphics);
			} else {
				label.paint(graphics);
			}
			
			// Restoring the transform puts the arrow square's translation back at the component
			// origin.
			g.setTransform(t);
		}
		
		// Paint arrow button
		if (h > 0) {
			g.setColor(getBackground());
			AffineTransform t = g.getTransform();
			// Moves to the top-left of the arrow square: right inset and h in from the right edge,
			// and centred vertically.
			g.translate(getWidth() - insets.right - h, (getHeight() - h) / 2);
			g.fillRect(0, 0, h, h);
			
			if (arrowVisible) {
				if (arrowStyle == ArrowStyle.Arrow) {
					if (HLookAndFeel.isSyntheticaLNF()) {
						if (arrowButton == null) {
							// Reuse the arrow button of a look-and-feel combo box for painting
							JComboBox box = new HComboBox((HResource) null);
							
							for (Component c : box.getComponents()) {
								if (c instanceof JButton) {
									arrowButton = (JButton) c;
									break;
								}
							}
						}
						
						if (arrowButton != null) {
							arrowButton.setSize(arrowButton.getPreferredSize());
							Dimension size = arrowButton.getPreferredSize();
							// Centres the button in the square, so h=20 with a 16x16 preferred
							// size gives an offset of 2,2.
							g.translate((h - size.width) / 2, (h - size.height) / 2);
							arrowButton.setSize(size);
							arrowButton.paint(g);
						}
					} else {
						// Centres the 7x4 downward triangle below in the square, so h=20 gives an
						// offset of 6,8.
						g.translate((h - 7) / 2, (h - 4) / 2);
						
						Path2D path = new Path2D.Float();
						path.moveTo(0, 0);
						path.lineTo(7, 0);
						path.lineTo(3, 4);
						path.lineTo(0, 0);
						
						// Shades the triangle from black into the background colour.
						GradientPaint gradientPaint = new GradientPaint(1f, 0f, Color.black, 6f, 3f, getBackground());
						g.setPaint(gradientPaint);
						g.fill(path);
					}
				} else if (arrowStyle == ArrowStyle.Dots){
					int iconHeight = h;
					int iconWidth = h;
					
					// The dots image is rebuilt only when none exists yet or h has changed since
					// it was drawn. Otherwise the cached image is reused on every paint.
					if (dotsIcon == null || 
							dotsIcon.getIconWidth() != iconWidth || dotsIcon.getIconHeight() != iconHeight) {
						ResourceButton3 b = new ResourceButton3((HResource) null);
						// The button is a child of this combo only while its snapshot is taken,
						// and is removed again right after painting.
						add(b);
						b.setBounds(0, 0, iconWidth, iconHeight);
						b.validate();
						
						BufferedImage image = SVGUtils.createCompatibleImage(iconWidth, iconHeight);
				        Graphics2D g2d = image.createGraphics();
				        b.paint(g2d);
				        g2d.dispose();
						
				        remove(b);
						dotsIcon = new ImageIcon(image);
					}
					
					dotsIcon.paintIcon(this, g, 0, 0);
				}
			}
			
			g.setTransform(t);
		}
		
		super.paintBorder(graphics);
	}
}
