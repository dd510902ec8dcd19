/*
 * Text field for name cells that keeps room on its right for an icon: a pencil outside clear mode,
 * or a clear icon in clear mode when the text is valid. paint stores the drawn icon's size, and
 * getInsets adds that width to the right inset unless the field is read-only.
 */
package ui.views.propertyeditor;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.IOException;

import javax.swing.border.Border;

import sun.swing.DefaultLookup;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.Strings;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.textfield.ResourceTextField;

class ClearableTextField extends ResourceTextField {
    /**
     * Fallback used only under a security manager, when the look and feel gives no table no-focus
     * border.
     */
    private static final Border SAFE_NO_FOCUS_BORDER = new ScaledEmptyBorder(1, 1, 1, 1);
    private static final Border DEFAULT_NO_FOCUS_BORDER = new ScaledEmptyBorder(1, 1, 1, 1);
    protected static Border noFocusBorder;
    private Dimension iconSize = new Dimension();
    private boolean clearMode;
    private boolean m_readOnly;
    
    static {
      noFocusBorder = DEFAULT_NO_FOCUS_BORDER;
    }

    public ClearableTextField() {
      super((HResource)null);
      setShowClearIcon(false);
      // Goes through super because the setBorder override below ignores every call.
      super.setBorder(getNoFocusBorder());
      putClientProperty("Clearable.ignoreWidth", true);
    }

    public void setClearMode(boolean clearMode) {
      this.clearMode = clearMode;
      setShowClearIcon(clearMode);
    }

    public void setReadOnly(boolean b) {
      m_readOnly = b;
    }

    @Override
    public void setBorder(Border border) {
    }

    /**
     * Without a security manager, the look-and-feel border is used only while noFocusBorder is
     * still null or the default; otherwise noFocusBorder wins.
     */
    private Border getNoFocusBorder() {
        Border border = DefaultLookup.getBorder(this, ui, "Table.cellNoFocusBorder");

        if (System.getSecurityManager() != null) {
            if (border != null) return border;
            return SAFE_NO_FOCUS_BORDER;
        }
        else if (border != null &&  (noFocusBorder == null || noFocusBorder == DEFAULT_NO_FOCUS_BORDER)) {
            return border;
        }
        return noFocusBorder;
    }
    
    @Override
    public Insets getInsets() {
      Insets ins = super.getInsets ();
      // A right inset of 1 with a 16-pixel-wide icon gives 17; iconSize has width 0 until an icon
      // has been painted.
      if (!m_readOnly)
        ins = new Insets(ins.top, ins.left, ins.bottom, ins.right + iconSize.width);
      
      return ins;
    }
    
    @Override
    public void paint(Graphics g) {
      if (clearMode && !hasFocus())
        requestFocusInWindow();
      
      super.paint(g);
      if (!m_readOnly) {
        Rectangle hit = null;
        try {
          if (clearMode && Strings.isValid(this.getText()))
            hit = HIcon.CLEAR.renderSvgInRightMargin(this, (Graphics2D)g);
          else if (!clearMode)
            hit = HIcon.PENCIL.renderSvgInRightMargin(this, (Graphics2D)g);
        }
        catch (IOException ex) {
          // icon could not be rendered; keep the previous icon size
        }
        
        // When nothing was drawn, as in clear mode with empty text or after a failed render, the
        // last size is kept.
        if (hit != null)
          iconSize = hit.getSize();
      }
    }
  }
