/*
 * Shows numbers with a fixed count of fraction digits, optionally in red when negative, keeps
 * colours set from outside across repaints, and shortens String cells according to an elide style.
 * getTableCellRendererComponent picks the colours (drop target, selection, or stored foreground
 * and background), calls the JIDE styled renderer, may apply HTableUtils formatting, then sets an
 * icon or elides the text. setValue does the number formatting and the red toggle. The auto-resize
 * actions read and set the elide style around a resize.
 */
package ui.utils.jide.table.editors;

import com.jidesoft.grid.StyledTableCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Rectangle;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;

import sun.swing.DefaultLookup;

import ui.icon.HIcon;
import ui.utils.ElideStyle;
import ui.utils.jide.NumberFormatter;
import ui.utils.jide.table.HTableUtils;

/**
 * A cell renderer that formats numeric and String data in a column. This is
 * done to showNegativeValuesInRed and so the values have the same decimal
 * precision.
 */
public class FormattedCellRenderer extends StyledTableCellRenderer {
	private NumberFormat numberFormat;
	private boolean showNegativeValuesInRed;
    /**
     * Any style other than DEFAULT or RIGHT turns on shortening of String cells.
     */
    public ElideStyle m_elideStyle = ElideStyle.DEFAULT;

    /**
     * Last colours passed to the overridden setters; unselected cells use them in place of the
     * table's colours. Colour changes made while rendering go through super so they are not
     * stored.
     */
    private Color foreground;
    private Color background;

    /**
     * When false, HTableUtils.formatRenderer is skipped.
     */
    private boolean applyAutoFormats = true; 
    
    public FormattedCellRenderer(boolean showNegativeValuesInRed) {
        this(showNegativeValuesInRed, 3); // default is three decimal points
    }
    
    public FormattedCellRenderer(boolean showNegativeValuesInRed, int numOfSignificantDigits) {
		super();
        this.showNegativeValuesInRed = showNegativeValuesInRed;
        
        this.numberFormat = new NumberFormatter();
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
        
        // Number of digits shown behind the decimal point
        this.setNumOfSignificantDigits(numOfSignificantDigits);
        
		// Uses the look-and-feel border when one is defined; otherwise the inherited noFocusBorder
		// is kept.
		Border border = UIManager.getBorder("Table.cellNoFocusBorder");
		if (border != null)
			this.noFocusBorder = border;       
		// Add space between icon and text
		this.setIconTextGap(UIManager.getInt("HLabel.iconTextGap"));
    }
    
    public FormattedCellRenderer() {
        this(false);
    }

    protected NumberFormat getNumberFormat() {
    	return numberFormat;
	}

	protected boolean isShowNegativeValuesInRed() {
    	return showNegativeValuesInRed;
	}
		
    /**
     * Sets both the minimum and the maximum fraction digits to n and turns off grouping, so 1234.5
     * with n = 2 gives "1234.50". Does nothing while numberFormat is null.
     */
    public void setNumOfSignificantDigits(int n) {
        if (this.numberFormat != null) {
        	this.numberFormat.setGroupingUsed(false);
            this.numberFormat.setMinimumFractionDigits(n);
            this.numberFormat.setMaximumFractionDigits(n);
        }
    }

    public void setShowNegativeValuesInRed(boolean negValuesInRed) {
    	this.showNegativeValuesInRed = negValuesInRed;
    }
    
    
    public void setElideStyle(ElideStyle elideStyleValue) {
        m_elideStyle = elideStyleValue;
    }

    public ElideStyle getElideStyle() {
        return m_elideStyle;
    }  

	/**
	 * Only Double and Float get new text here; other values keep what the superclass set, except
	 * icons, whose text is cleared.
	 */
	public void setValue(Object aValue) {
		super.setValue(aValue);

		String result = null;
		if (aValue instanceof Double || aValue instanceof Float) {
			Number num = (Number)aValue;
			if (numberFormat != null) {
				// Values from -0.0005 up to 0 become 0.0, so -0.0004 shows as a zero with no minus
				// sign and no red. The limit is fixed whatever the digit count.
				if (num.doubleValue() <= 0 && num.doubleValue() > -0.0005) {
                    aValue = 0.0;
                    num = 0.0;
                }

                if (aValue instanceof Float && !Float.isInfinite(((Float)aValue)) && !Float.isNaN(((Float)aValue))) {
		            // Format via the float's decimal string to avoid binary rounding artefacts
		            BigDecimal bd = new BigDecimal(Float.toString(((Float)aValue)));
		            result = numberFormat.format(bd);
		        }
		        else {
		            result = numberFormat.format(aValue);
			    } 
			}
			else {
			    result = aValue.toString();
			}
		    
			// Red is changed only when the wanted state differs from the current one. The check
			// compares identity with Color.red, so a different red Color instance counts as not
			// red.
			boolean isNegativeColor = num.doubleValue() < 0 && showNegativeValuesInRed;
		    boolean isRed = this.getForeground() == Color.red;
		    if (isNegativeColor != isRed) {
		    	this.setForeground(isRed ? null : Color.red);
		    }		    
		    setText(result);
		} 
		else if (aValue instanceof Icon || aValue instanceof HIcon) {
			// Icon values show no text; the icon itself is set later in
			// getTableCellRendererComponent.
			setText("");
		}
    }
   
	
    @Override
    public void setForeground(Color fg) {
        super.setForeground(fg);
        this.foreground = fg;
    }

    @Override
    public void setBackground(Color bg) {
        super.setBackground(bg);
        this.background = bg;
    }

    
    /**
     * @return the applyAutoFormats
     */
    public boolean isApplyAutoFormats() {
        return applyAutoFormats;
    }

    /**
     * @param applyAutoFormats the applyAutoFormats to set
     */
    public void setApplyAutoFormats(boolean applyAutoFormats) {
        this.applyAutoFormats = applyAutoFormats;
    }

    
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Color currentForeground = null;
        Color currentBackground = null;

        if (table != null) {
        	        
        	// While a drag hovers over this exact cell, and is not an insert-row or insert-column
        	// drop, the drop colours are used and the cell is drawn as selected.
        	JTable.DropLocation dropLocation = table.getDropLocation();
            if (dropLocation != null
                    && !dropLocation.isInsertRow()
                    && !dropLocation.isInsertColumn()
                    && dropLocation.getRow() == row
                    && dropLocation.getColumn() == column) {

                currentForeground = DefaultLookup.getColor(this, ui, "Table.dropCellForeground");
                // If the look-and-feel has no drop colours, these stay null and the selection
                // colours are used below.
                currentBackground = DefaultLookup.getColor(this, ui, "Table.dropCellBackground");

                isSelected = true;
            }
        	    
            // Colorize according to rendererForeground and rendererBackground
            if (isSelected) {
                super.setForeground(currentForeground == null ? table.getSelectionForeground() : currentForeground);
                super.setBackground(currentBackground == null ? table.getSelectionBackground() : currentBackground);
            } else {
                // Stored colours take priority over the table's own colours for unselected cells.
                super.setForeground(foreground != null ? foreground : table.getForeground());
                super.setBackground(background != null ? background : table.getBackground());
            }
        }

     	// Call super, so that styles and icons are set
        Component tableRenderer = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

    	// Format according to cell type
    	if (applyAutoFormats)
        	HTableUtils.formatRenderer(this, value);
        
    	// Measured only for styles that shorten text; for DEFAULT and RIGHT they stay null.
    	Rectangle cellRect = null;
       	Insets insets = null;
       	
    	if (m_elideStyle != ElideStyle.DEFAULT && m_elideStyle != ElideStyle.RIGHT) {
    		// initiate only when autoElide apart from default
            if (table != null)
			cellRect = table.getCellRect(row, column, false);
			insets = this.getBorder().getBorderInsets(tableRenderer);
    	}
    	
        if (value instanceof Icon) {
           	setIcon((Icon) value);
        } 
        else if (value instanceof HIcon) {
        	setIcon(((HIcon)value).getSmallIcon());
        }
        else if (m_elideStyle != ElideStyle.DEFAULT && m_elideStyle != ElideStyle.RIGHT && value instanceof String) {            
            if (table != null) {
                String originalStr = (String)value;
                String result = HTableUtils.getAbbreviatedString(table, originalStr, cellRect, insets, m_elideStyle);
                if (!result.equals(originalStr))
                    setValue(result);
            }
        } else { 
			// Reached for values that are not icons and are not elided strings, so elided strings
			// leave the icon as the super call set it.
			setIcon(null);
        }
		       
        return this;
    }
}
