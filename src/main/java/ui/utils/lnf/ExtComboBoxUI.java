/*
 * Synth combo box UI whose popup can grow wider than the box so long items fit. getMaxItemWidth
 * measures every item's display text with the combo's font, and WidthAdjustedComboPopup reads it
 * each time it is shown. getDisplaySize is also enlarged to the editor component's preferred size.
 */
package ui.utils.lnf;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.synth.SynthComboBoxUI;

import ui.utils.swing.combobox.HComboBox;

public class ExtComboBoxUI extends SynthComboBoxUI {
	
    public static ComponentUI createUI(JComponent paramJComponent)
    {
      return new ExtComboBoxUI();
    }
    
	/*
     * Uses a popup that widens to fit the longest item.
     */
    @Override protected ComboPopup createPopup() {
        // The popup reports the combo box as its accessible parent so assistive tools treat the
        // list as part of the box.
        final BasicComboPopup poppy = new WidthAdjustedComboPopup(this, comboBox);
        poppy.getAccessibleContext().setAccessibleParent(comboBox);
        return poppy;
    }
    
    /**
     * Returns the widest item text in pixels, or 0 for an empty model. An HComboBox supplies the
     * caption it displays instead of toString, so the measure matches what is shown.
     */
    protected int getMaxItemWidth() {
    	final int count = comboBox.getItemCount();
        Font font = comboBox.getFont();
        FontMetrics metrics = comboBox.getFontMetrics(font);
        int maxValue = 0;
        for(int i = 0; i < count; i++) {
            Object item = comboBox.getItemAt(i);
            // Skip null items, they have no text to measure
            if(item != null) {
                String text = item.toString();
                if (comboBox instanceof HComboBox)
                	text = ((HComboBox) comboBox).getCaption(item);
                maxValue = Math.max(maxValue, metrics.stringWidth(text));
            }
        }
        return maxValue;
    }
    
    /**
     * Returns the inherited arrow button without changes.
     */
    @Override protected JButton createArrowButton() {
        final JButton jBtn = super.createArrowButton();
		return jBtn;
	}
    
    /** Override.  Grows the display size to fit the editor's preferred size. */
    @Override protected Dimension getDisplaySize() {
    	final Dimension dim = super.getDisplaySize();
    	// Each dimension is the larger of the inherited display size and the editor's preferred
    	// size, so neither shrinks.
    	if (comboBox.getEditor()!=null) {
	    	final Dimension dim2 = comboBox.getEditor().getEditorComponent().getPreferredSize();
	    	dim.width = Math.max(dim2.width, dim.width);
	    	dim.height = Math.max(dim2.height, dim.height);
    	}
    	return dim;
    }

}
