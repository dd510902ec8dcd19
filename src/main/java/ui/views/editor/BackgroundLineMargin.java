package ui.views.editor;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.folding.FoldingSpanEvent;
import com.jidesoft.editor.folding.FoldingSpanListener;
import com.jidesoft.editor.margin.AbstractLineMargin;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ui.icon.HIcon;
import ui.utils.swing.SwingUtils;

/**
 * Line margin that paints the editor's background color.
 */
public class BackgroundLineMargin extends AbstractLineMargin implements
    FoldingSpanListener, DocumentListener
{

  /**
   * Creates a background line margin for the specified code editor.
   * 
   * @param codeEditor The editor being rendered.
   */
  public BackgroundLineMargin(CodeEditor codeEditor)
  {
    super(codeEditor);
    // The margin registers itself so every document edit triggers a repaint; it is never removed
    // here, so the document keeps a reference to this margin.
    getCodeEditor().getDocument().addDocumentListener(this);
  }

  /**
   * @param lineNo The model line.
   * @return The icon for the line; always {@code null} here.
   */
  public HIcon getLineIcon(int lineNo)
  {
    return null;
  }

  @Override
  public void paintLineMargin(Graphics g, Rectangle r, int row)
  {
    Color old = g.getColor();
    // The old color and stroke are read but not put back, so the background color set below stays
    // on the graphics context after painting.
    Stroke oldStroke = ((Graphics2D) g).getStroke();

    // Without an editor the margin falls back to white.
    if (getCodeEditor() != null)
      g.setColor(getCodeEditor().getPainter().getBackground());
    else
      g.setColor(Color.WHITE);

    // The fill runs 4 scaled pixels past the preferred width, so it also covers the gap next to
    // the margin; at a scale of 1.0 that is 7 + 4 = 11 pixels.
    g.fillRect(r.x, r.y, getPreferredWidth()
        + SwingUtils.scaleSize(4.0F), r.height);
  }

  @Override
  public String getToolTipText(int row)
  {
    return null;
  }

  @Override
  public int getPreferredWidth()
  {
    // The width is 7 pixels scaled by the display factor, for example 14 at a scale of 2.0.
    return SwingUtils.scaleSize(7.0F);
  }

  /* (non-Javadoc)
   * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
   */
  @Override
  public void insertUpdate(DocumentEvent e)
  {
    // Any edit can shift lines, so the whole margin is repainted.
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

  /* (non-Javadoc)
   * @see com.jidesoft.editor.folding.FoldingSpanListener#foldingSpanChanged(com.jidesoft.editor.folding.FoldingSpanEvent)
   */
  @Override
  public void foldingSpanChanged(FoldingSpanEvent e)
  {
    // Folding changes which model lines are visible, so the painted rows must be refreshed.
    repaint();
  }

}
