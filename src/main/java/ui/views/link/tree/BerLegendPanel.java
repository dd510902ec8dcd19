/*
 * Draws a vertical color legend for bit error rate: a "BER" title above a column of swatches, each
 * filled with the ColorScale color of its value, with some swatches labelled with that value in
 * scientific notation. The values come either from setRange, which spaces them logarithmically
 * between two bounds, or from a caller's array through setValues. Both refill colors from values,
 * and paint reads these two parallel arrays, each colorCount long.
 */
package ui.views.link.tree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import ui.utils.swing.SwingUtils;

public class BerLegendPanel extends JPanel
{
    /**
     * Entry count used by the default constructor; paint also switches to its ten-label layout
     * only when there are exactly 50 entries.
     */
    private   static final int   NUM_COLORS = 50;

    private   int                colorCount;
    private   Color[]            colors;
    private   double[]           values;
    private   NumberFormat       formatter = new DecimalFormat("0.#E0");

    /* ------------------------------------------------------------ */
    
    public BerLegendPanel()
    {
        super(new MigLayout("insets 0"));

        setPreferredSize(SwingUtils.scaleSize(100,300));

        allocate(NUM_COLORS);
        // values must exist before setRange runs, because setRange writes into the array but never
        // allocates it.
        values = new double[colorCount];
        setRange(.000001,.5);
    }

    /* ------------------------------------------------------------ */
    
    public BerLegendPanel(double[] values)
    {
        super(new BorderLayout());

        setPreferredSize(SwingUtils.scaleSize(100,300));

        assert(values != null);
        // Because colors is already sized to the array here, setValues sees matching lengths and
        // does not allocate a second time.
        allocate(values.length);
        setValues(values);
    }

    /* ------------------------------------------------------------ */
    
    private void allocate(int count)
    {
        colorCount = count;
        colors     = new Color[colorCount];
    }

    /* ------------------------------------------------------------ */
    
    public void setRange(double min, double max)
    {
        // Steps are even in log10 space and run from max downward. With 50 entries over 1e-6..0.5,
        // log_inc is about 0.114, so entry 0 is 0.5 and entry 49 is about 1.3e-6; min itself would
        // be entry 50 and is never reached.
        double log_min = Math.log10(min);
        double log_max = Math.log10(max);
        double log_inc = (log_max - log_min) / colorCount;
        double val;
        
        for (int i = 0; i < colorCount; i++)
        {
            val       = Math.pow(10.0, log_max - (i * log_inc));
            values[i] = val;
            colors[i] = ColorScale.colorFor(val);
            invalidate();
        }
    }

    /* ------------------------------------------------------------ */
    
    public void setValues(double[] vals)
    {
        if (colorCount != vals.length)
            allocate(vals.length);

        // The caller's array is kept rather than copied, so later edits to it change the labels on
        // the next paint, while colors keep what was computed here.
        values = vals;
        for (int i = 0; i < colorCount; i++)
            colors[i] = ColorScale.colorFor(values[i]);
        invalidate();
    }

    /* ------------------------------------------------------------ */
    
    @Override
    public void paint(Graphics g)
    {
        Dimension size = getSize();
        int fontHeight = g.getFontMetrics().getHeight();
        int numLabels = 10;
        int labelOffset = 0;
        // with the default 50 colors only ten evenly spaced entries are labelled,
        // otherwise every entry is labelled
        if (colorCount == 50)
            labelOffset = 1;
        else
            numLabels = colorCount;
        double textScale = 1.25;
        int x = size.width / 5;
        int labelWidth = (int)Math.floor(x * textScale);
        int y = 45;
        double swatchHeightUsable = size.height - y - 3;
        
        // Each label's share of the swatch area is divided by 1.75. If the font is taller than
        // that, only five labels are drawn, which for 50 entries makes labelEvery 10 instead of 5.
        int labelHeight = (int)(swatchHeightUsable / numLabels / 1.75);
        if (fontHeight > labelHeight)
        {
            numLabels = 5;
        }
        // With 50 entries and offset 1, labelEvery 5 labels entries 1, 6, ..., 46. With any other
        // count, labelEvery is 1 and every entry is labelled, unless the five-label fallback
        // applies.
        int labelEvery = colorCount / numLabels;
        int swatchHeight      = (size.height - y - 3) / colorCount;
        // These are the pixels lost to the integer division above. A 300-pixel height leaves 252
        // usable pixels, which gives 5-pixel swatches for 50 entries and 2 spare pixels.
        int remainingHeight   = size.height - swatchHeight * colorCount - y - 3;
        
        g.setColor(Color.black);
        g.drawString("BER", x, (int)Math.floor(y / 2.0) + 1);
        int incr = 1;
        for (int i = 0; i < colorCount; i++)
        {
            g.setColor(colors[i]);
            g.fillRect(x, y + i * swatchHeight, labelWidth, swatchHeight + incr);
            if (i % labelEvery == labelOffset || colors.length == 1)
            {
                g.setColor(Color.black);
                g.drawString(formatter.format(values[i]), x + labelWidth + 1, y +
                        (int)Math.floor((i+.7) * swatchHeight));
            }
            // With 2 spare pixels, entries 0 and 1 each gain a pixel, and every later swatch is
            // shifted down by 2, so the column fills the usable height.
            if (i >= remainingHeight)
                incr = 0;
            // the leftover pixels are spread over the first swatches
            y = y + incr;
        }
    }

}
