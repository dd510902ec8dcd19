package ui.utils.swing.textfield;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.text.Caret;
import javax.swing.text.Element;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.ClipboardUtils;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;

/**
 * A text area that supports the viewing of line numbers in the component.
 */

public class LineNumberTextArea extends JTextArea implements ResourceHolder {
    /**
     * Alignments of the line numbers.
     */
    public static int RIGHT_JUSTIFY = 0;
    /**
     * Any other value passed to setJustification is ignored, so these two are the only states the
     * painter handles.
     */
    public static int LEFT_JUSTIFY = 1;

    /*
     * Text alignment for numbers within their display area
     */

    private int justification = RIGHT_JUSTIFY;

    /*
     * Color of the background of the gutter
     */
    private Color gutterBackground = new JPanel().getBackground();

    /**
     * true if lines number should be visible.
     */
    boolean lineNumbersVisible;

    // ------ ResourceHolder
    /**
     * Holds property values.
     */
    private HResource m_resource;

    /**
     * Creates anonymous text area with line numbers visible.
     *
     * @param resource
     *            resource
     */

    public LineNumberTextArea(HResource resource) {
        // Line numbers and the line highlight are both on by default.
        this(true, resource);
    }

    /**
     * Creates anonymous text area with line numbers visible.
     *
     * @param text
     *            text
     * @param resource
     *            resource
     */

    public LineNumberTextArea(String text, HResource resource) {
        this(true, resource);
        setText(text);
    }

    /**
     * Creates a text area with the given text.
     * 
     * @param text
     *            text
     * @param lineNumbersVisible
     *            lineNumbersVisible
     * @param highlight
     *            highlight
     * @param resource
     *            resource
     */

    public LineNumberTextArea(String text, boolean lineNumbersVisible,
            boolean highlight, HResource resource) {
        // Text is set after delegation, so the highlight and the resource name are installed
        // before the document content changes.
        this(lineNumbersVisible, highlight, resource);
        setText(text);
    }

    public LineNumberTextArea(boolean lineNumbersVisible, HResource resource) {
        this(lineNumbersVisible, true, resource);
    }

    public LineNumberTextArea(boolean lineNumbersVisible, boolean highlight,
            HResource resource) {
        // The flag must be stored before anything queries insets, because getInsets(Insets) reads
        // it to widen the left margin.
        this.lineNumbersVisible = lineNumbersVisible;
        if (lineNumbersVisible) {
            // With line numbers on, paintComponent fills the background and gutter itself, so the
            // area is made non-opaque to stop the superclass from painting over them.
            setOpaque(false);
        }
        if (highlight) {
            installLineHighlight(true);
        }
        setResource(resource);
    }

    @Override
    public Insets getInsets() {
        // Zero insets, widened on the left by the number column while line numbers are shown, so
        // the text and paintComponent's gutter use the same left margin.
        Insets insets = SwingUtils.createEmptyInsets();
        if (lineNumbersVisible) {
            insets.left += computeNumberWidth();
        }
        return insets;
    }

    @Override
    public Insets getInsets(Insets insets) {
        Insets base = super.getInsets(insets);
        if (!lineNumbersVisible) {
            return base;
        }
        // Widens the left margin by the number column, which keeps text from drawing over the
        // gutter.
        base.left += computeNumberWidth();
        return base;
    }

    /**
     * Returns the Justification of the line numbers.
     * 
     * @return The justification value
     * @see #setJustification(int)
     * @see #RIGHT_JUSTIFY
     * @see #LEFT_JUSTIFY
     */
    public int getJustification() {
        return justification;
    }

    /**
     * Sets the Justification of the line numbers.
     * 
     * @param justification
     *            The new Justification value
     * @see #getJustification()
     * @see #RIGHT_JUSTIFY
     * @see #LEFT_JUSTIFY
     */
    public void setJustification(int justification) {
        if (justification == RIGHT_JUSTIFY || justification == LEFT_JUSTIFY) {
            this.justification = justification;
        }
    }

    /**
     * Installs the line highlighter; the argument is not used.
     */
    public void installLineHighlight(boolean install) {
        // Each call adds another highlight and another set of listeners; nothing here removes an
        // earlier one.
        new LineHighlighter(this).install(this);
    }

    /**
     * Computes the width of the number column.
     * 
     * @return Number column width
     */
    private int computeNumberWidth() {
        // The count is taken one higher than the real line count so the column is already wide
        // enough when a new line adds a digit; 99 lines measures "100  ".
        int lineCount = getLineCount() + 1;
        String lineNumber = lineCount + "  ";
        return getFontMetrics(getFont()).stringWidth(lineNumber);
    }

    private int getSpaceWidth() {
        return getFontMetrics(getFont()).stringWidth(" ");
    }

    // ------ JTextArea
    @Override
    public JPopupMenu getComponentPopupMenu() {
        JPopupMenu result = new ContextMenu();
        result.add(new MenuItem(ClipboardUtils
                .createCopyToClipboardAction(this), (HResource) null));
        return result;
    }

    @Override
    public void setOpaque(boolean newValue) {
        super.setOpaque(newValue);

        // Synthetica keeps its own opacity setting in a client property, so it is mirrored here to
        // keep both in step.
        if (HLookAndFeel.isSyntheticaLNF()) {
            putClientProperty("Synthetica.opaque",
                    Boolean.valueOf(newValue));
        }

    }

    @Override
    public void paintComponent(Graphics g) {

        if (!this.lineNumbersVisible) {
            super.paintComponent(g);
            return;
        }

        Insets insets = getInsets();
        Rectangle clip = g.getClipBounds();

        g.setColor(getBackground());
        // Only the clip is cleared, because the component is non-opaque whenever this path runs.
        g.fillRect(clip.x, clip.y, clip.width, clip.height);

        // gutter
        g.setColor(this.gutterBackground);
        // The gutter stops one space width short of insets.left, leaving a blank gap before the
        // text.
        g.fillRect(0, 0, insets.left - getSpaceWidth(), getHeight());

        g.setColor(Color.darkGray);
        g.drawLine(insets.left - getSpaceWidth(), 0, insets.left - getSpaceWidth(),
                getHeight());

        g.setColor(getBackground());
        
        if (clip.x < insets.left) {
            FontMetrics fm = g.getFontMetrics();
            int fontHeight = fm.getHeight();
            int baseline = fm.getAscent() + insets.top;

            // Index of the first line that meets the clip, counting from 1; with a clip at y 45,
            // top 0 and font height 15 it is 4.
            int line = (clip.y + insets.top) / fontHeight + 1;
            
            // When the first baseline is above the clip, painting restarts at the baseline of the
            // computed line rather than at the top.
            if (baseline < clip.y) {
                baseline = (line * fontHeight) - (fontHeight - fm.getAscent());
            }

            // One extra font height lets a partly visible last line still be drawn.
            int end = baseline + clip.height + fontHeight;
            int x = insets.left;

            if (justification == LEFT_JUSTIFY) {
                x -= computeNumberWidth();
            }

            g.setColor(getForeground());

            // Appending "1" makes the pad width one digit wider than the line count; 9 lines gives
            // width 2.
            int maxLnLength = (getLineCount() + "1").length();
            
            // Stops below getLineCount, so the document's last line never gets a number.
            while (baseline < end && line < getLineCount()) {
                if (justification == LEFT_JUSTIFY) {
                    g.drawString((line) + "  ", x, baseline);
                } else {
                    // Numbers are left-padded to a shared width and end in two spaces, so their
                    // right edges line up at insets.left.
                    String snLine = formatLineNumber(line, maxLnLength, true);
                    g.drawString(snLine, 
                            insets.left - fm.stringWidth(snLine), baseline);
                }

                baseline += fontHeight;
                line++;
            }
        }

        // Text is painted last, on top of the filled background and the gutter.
        super.paintComponent(g);
    }

    

    private String formatLineNumber(int line, int maxLength,
            boolean rightJustify) {
        StringBuilder sb = new StringBuilder();
        sb.append(line);

        // No padding happens when the number already fills or exceeds maxLength.
        int spaces = maxLength - sb.length();

        while (spaces > 0) {
            sb.insert(0, ' ');
            spaces--;
        }

        if (rightJustify) {
            sb.append(' ');
            sb.append(' ');
        }

        return sb.toString();
    }

    @Override
    public int getLineCount() {
        // One root element per line, so this counts lines by the document model instead of through
        // JTextArea.
        Element f_element = getDocument().getDefaultRootElement();
        return f_element.getElementCount();
    }

    /**
     * Go to top of text.
     */

    public void scrollToTop() {
        Caret caret = getCaret();
        if (caret != null) {
            caret.setDot(0);
        }
        // A zero-size rectangle at the origin scrolls the enclosing viewport to the top.
        scrollRectToVisible(new Rectangle(0, 0));
        revalidate();
    }

    /**
     * Go to bottom of text.
     */

    public void scrollToBottom() {
        // Treats the character count as a y pixel, which lands beyond the text height and makes
        // the viewport scroll to its bottom.
        Point atBottom = new Point(0, getDocument().getLength() - 1);
        scrollRectToVisible(new Rectangle(atBottom));
        revalidate();
    }

    // ------ ResourceHolder
    @Override
    public void setResource(HResource resource) {
        m_resource = resource;
        // Takes the resource's enum name only when no usable name is set, so an existing name
        // stays as it is.
        if (resource != null && !Strings.isValid(getName())) {
            setName(resource.getEnumName());
        }
    }

    @Override
    public HResource getResource() {
        return m_resource;
    }

    @Override
    public void addNotify() {
        super.addNotify();

        // Logging happens only for read-only areas that have a resource while in robot mode.
        if (m_resource != null && !isEditable() && HSystem.isRobotRunningMode()) {
            HSystem.log("HTextArea addNotify: " + m_resource.getEnumName(),
                    false, true);
        }
    }
}
