package ui.views.editor;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.folding.FoldingSpan;
import com.jidesoft.editor.folding.FoldingSpanEvent;
import com.jidesoft.editor.folding.FoldingSpanListener;
import com.jidesoft.editor.margin.AbstractLineMargin;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ui.icon.HIcon;

/**
 * Line margin for icon placement.
 * 
 * <p>
 * Subclasses supply the icons by overriding {@link #getLineIcon(int)}.
 * </p>
 */
public class IconLineMargin extends AbstractLineMargin implements
    FoldingSpanListener, DocumentListener
{

  /**
   * Creates a line margin renderer of icons for the specified code editor.
   * 
   * @param codeEditor The underlying code editor.
   */
  public IconLineMargin(CodeEditor codeEditor)
  {
    super(codeEditor);
    // The margin repaints on every document change so the icons keep pace with inserted or removed
    // lines.
    getCodeEditor().getDocument().addDocumentListener(this);
  }

  /**
   * @param lineNo The model line.
   * @return The icon to show for the line, or {@code null} for none.
   */
  public HIcon getLineIcon(int lineNo)
  {
    return null;
  }

  // INHERITED
  @Override
  public void paintLineMargin(Graphics g, Rectangle r, int row)
  {
    // Map the view row to its model line.
    row = getCodeEditor().viewToModelLine(row);

    // The icon is looked up by model line, not view row, so subclasses never need to know about
    // folding.
    HIcon icon = getLineIcon(row);
    if (icon != null)
    {
      ImageIcon img = icon.get8Icon();
      // The icon is centered in the row rectangle and nudged one pixel right and down; the integer
      // division rounds the centering offset toward zero.
      g.drawImage(img.getImage(), 1 + r.x + (r.width - img.getIconWidth()) / 2,
          1 + r.y + (r.height - img.getIconHeight()) / 2, null);
    }
  }

  // INHERITED
  @Override
  public String getToolTipText(int row)
  {
    // An empty string, not null, is returned as the tooltip.
    return "";
  }

  // INHERITED
  @Override
  public int getPreferredWidth()
  {
    // The width is based on the 8-pixel warning icon plus 2 pixels, which is enough for the
    // 1-pixel offset used when painting, provided subclass icons are no wider.
    return HIcon.WARNING.get8Icon().getIconWidth() + 2;
  }

  /* (non-Javadoc)
   * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
   */
  @Override
  public void insertUpdate(DocumentEvent e)
  {
    repaint();
  }

  /* (non-Javadoc)
   * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
   */
  @Override
  public void removeUpdate(DocumentEvent e)
  {
    repaint();
  }

  /* (non-Javadoc)
   * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
   */
  @Override
  public void changedUpdate(DocumentEvent e)
  {
    repaint();
  }

  // INHERITED
  @Override
  public void foldingSpanChanged(FoldingSpanEvent e)
  {
    repaint();

    final CodeEditor editor = getCodeEditor();
    // The whole margin area is repainted, not just this margin, because folding moves rows in
    // every margin.
    editor.getMarginArea().repaint();

    // Only the final collapse event scrolls the view; adjusting events are skipped so the view is
    // not moved in the middle of a change.
    if (e.getType() == FoldingSpanEvent.FOLDING_SPAN_COLLAPSED
        && (!e.isAdjusting()))
    {
      // Scroll up so the first line of the span stays visible.
      final FoldingSpan foldingSpan = e.getFoldingSpan();
      final int offset = foldingSpan.getStartOffset();

      final int line = editor.getDocument().getLineNumber(offset);

      // The view scrolls only when the span's first line lies above the top visible line;
      // otherwise the view is left where it is.
      if (line < editor.getFirstLine())
      {
        editor.setFirstLine(line);
      }
    }
  }

}
