package ui.utils.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.ScrollPaneLayout;
import javax.swing.Scrollable;
import javax.swing.border.Border;

/**
 * Scroll pane layout that, when exactly one scrollbar shows, shortens it to leave a visible cell
 * for the lower corner component.
 */
public class ScrollBarLayout extends ScrollPaneLayout {
  /**
   * Lays out headers, viewport, scrollbars and corners of the scroll pane according to its
   * current scrollbar policies.
   */
  private void layoutViewportAndBars(Container parent) {
    // Splits the pane among headers, viewport, scrollbars and corners. The bars depend on each
    // other, because one bar can shrink the viewport enough to need the other.
    final JScrollPane pane = (JScrollPane) parent;
    // Policies are read on every layout, so changes on the pane take effect at once.
    vsbPolicy = pane.getVerticalScrollBarPolicy(); // sets the scrollpanes vsb policy
    hsbPolicy = pane.getHorizontalScrollBarPolicy();// sets the scrollpanes hsb policy
    final Rectangle availR = pane.getBounds();
    final Insets insets = parent.getInsets();
    availR.x = insets.left;
    availR.y = insets.top;
    availR.width -= insets.left + insets.right;
    availR.height -= insets.top + insets.bottom;

    // Get the left to right orientation
    final boolean isLeftToRight = pane.getComponentOrientation().isLeftToRight();

    // A visible column header takes its preferred height from the top.
    final Rectangle colHeadR = new Rectangle(0, availR.y, 0, 0);
    if ((colHead != null) && colHead.isVisible()) {
      final int colHeadHeight = Math.min(availR.height, colHead.getPreferredSize().height);
      colHeadR.height = colHeadHeight;
      availR.y += colHeadHeight;
      availR.height -= colHeadHeight;
    }

    // A visible row header takes its preferred width from the leading side.
    final Rectangle rowHeadR = new Rectangle(0, 0, 0, 0);
    if ((rowHead != null) && rowHead.isVisible()) {
      final int rowHeadWidth = Math.min(availR.width, rowHead.getPreferredSize().width);
      rowHeadR.width = rowHeadWidth;
      availR.width -= rowHeadWidth;
      if (isLeftToRight) {
        rowHeadR.x = availR.x;
        availR.x += rowHeadWidth;
      } else {
        // In right-to-left order the row header sits on the right, so availR.x stays put.
        rowHeadR.x = availR.x + availR.width;
      }
    }

    // The viewport border's insets reduce the area left for the viewport.
    final Border vpBorder = pane.getViewportBorder();
    final Rectangle vpBorderR = new Rectangle(availR.x, availR.y, availR.width, availR.height);
    Insets vpInsets = null;
    if (vpBorder != null) {
      vpInsets = vpBorder.getBorderInsets(parent);
      vpBorderR.x += vpInsets.left;
      vpBorderR.y += vpInsets.top;
      vpBorderR.width -= vpInsets.left + vpInsets.right;
      vpBorderR.height -= vpInsets.top + vpInsets.bottom;
    } else {
      vpInsets = new Insets(0, 0, 0, 0);
    }

    // vpBorderR now bounds the viewport. Its size in view coordinates decides
    // which scrollbars are shown when the policy is VSB/HSB_AS_NEEDED.
    final Component view = viewport != null ? viewport.getView() : null;
    final Dimension viewPrefSize = view != null ? view.getPreferredSize() : new Dimension(0, 0);

    // The viewport's size in view coordinates, or zero without a viewport.
    Dimension vpViewSize = viewport != null ? viewport.toViewCoordinates(vpBorderR.getSize())
        : new Dimension(0, 0);

    // If the size of the viewport hasn't been set yet, we don't show the scrollbars.
    final boolean noViewport = (vpBorderR.width < 0) || (vpBorderR.height < 0);

    // A Scrollable view tells whether it follows the viewport's width or height
    // and so needs no scrollbar in that direction.
    final Scrollable sv;
    boolean tracksViewportWidth = false;
    boolean tracksViewportHeight = false;
    if (!noViewport && view instanceof Scrollable) {
      sv = (Scrollable) view;
      tracksViewportWidth = sv.getScrollableTracksViewportWidth();
      tracksViewportHeight = sv.getScrollableTracksViewportHeight();
    } else {
      sv = null;
    }

    // Otherwise, we show and update the scrollbars as per the current policies
    final Rectangle vsbR = new Rectangle(0, vpBorderR.y - vpInsets.top, 0, 0);
    boolean vsbNeeded = false;
    if (noViewport) {
      vsbNeeded = false;
    } else if (vsbPolicy == ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS) {
      vsbNeeded = true;
    } else if (vsbPolicy == ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER) {
      vsbNeeded = false;
    } else {// vsbPolicy is ..._AS_NEEDED
      vsbNeeded = !tracksViewportHeight && (vpViewSize.height < viewPrefSize.height);
    }

    if ((vsb != null) && vsbNeeded) {
      adjustForVSB(true, vpBorderR, vsbR, vpInsets, isLeftToRight);
      // The vertical bar narrowed the viewport, so its view size must be recomputed before the
      // horizontal decision.
      vpViewSize = viewport.toViewCoordinates(vpBorderR.getSize());
    }

    final Rectangle hsbR = new Rectangle(vpBorderR.x - vpInsets.left, 0, 0, 0);
    boolean hsbNeeded = false;
    if (noViewport) {
      hsbNeeded = false;
    } else if (hsbPolicy == ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS) {
      hsbNeeded = true;
    } else if (hsbPolicy == ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER) {
      hsbNeeded = false;
    } else // hsbPolicy is ..._AS_NEEDED: check for horiz scroll
    {
      hsbNeeded = !tracksViewportWidth && (vpViewSize.width < viewPrefSize.width);
    }

    if ((hsb != null) && hsbNeeded) {
      adjustForHSB(true, vpBorderR, hsbR, vpInsets);

      // If we added the horizontal scrollbar and we weren't already using one
      // we have to make another pass to see if a vertical scrollbar is now needed.
      // This happens when the horizontal scrollbar reduces the space
      // available for the viewport to the point where a vertical scrollbar
      // is needed.
      if ((vsb != null) && !vsbNeeded && (vsbPolicy != ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER)) {
        vpViewSize = viewport.toViewCoordinates(vpBorderR.getSize());
        vsbNeeded = (viewPrefSize.height > vpViewSize.height);
        if (vsbNeeded) {
          adjustForVSB(true, vpBorderR, vsbR, vpInsets, isLeftToRight);
          // right to left: the horizontal scrollbar starts after the vertical one
          if (!isLeftToRight) {
            hsbR.x += vsbR.width;
          }
        }
      }
    }

    // At this point we can set the bounds of the viewport
    if (viewport != null) {
      viewport.setBounds(vpBorderR);

      // A Scrollable may change its tracking answers once it has the new viewport size, so the
      // as-needed decisions are checked again. Bars are adjusted only where the answer changed.
      if (sv != null) {
        vpViewSize = viewport.toViewCoordinates(vpBorderR.getSize());

        final boolean oldHSBNeeded = hsbNeeded;
        final boolean oldVSBNeeded = vsbNeeded;
        tracksViewportWidth = sv.getScrollableTracksViewportWidth();
        tracksViewportHeight = sv.getScrollableTracksViewportHeight();
        if ((vsb != null) && (vsbPolicy == ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED)) {
          final boolean newVSBNeeded = !tracksViewportHeight
              && ((viewPrefSize.height > vpViewSize.height));
          if (newVSBNeeded != vsbNeeded) {
            vsbNeeded = newVSBNeeded;
            adjustForVSB(vsbNeeded, vpBorderR, vsbR, vpInsets, isLeftToRight);
            vpViewSize = viewport.toViewCoordinates(vpBorderR.getSize());
          }
        }

        if ((hsb != null) && (hsbPolicy == ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED)) {
          final boolean newHSBNeeded = !tracksViewportWidth
              && (viewPrefSize.width > vpViewSize.width);
          if (newHSBNeeded != hsbNeeded) {
            hsbNeeded = newHSBNeeded;
            adjustForHSB(hsbNeeded, vpBorderR, hsbR, vpInsets);
            if ((vsb != null) && !vsbNeeded && (vsbPolicy != ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER)) {
              vpViewSize = viewport.toViewCoordinates(vpBorderR.getSize());
              vsbNeeded = viewPrefSize.height > vpViewSize.height;
              if (vsbNeeded) {
                adjustForVSB(true, vpBorderR, vsbR, vpInsets, isLeftToRight);
              }
            }
          }
        }

        // The viewport is bounded again only if a bar was added or removed in the second check.
        if ((oldHSBNeeded != hsbNeeded) || (oldVSBNeeded != vsbNeeded)) {
          viewport.setBounds(vpBorderR);
        }
      }
    }

    // Set the size, visibility and boundaries
    // for the components that were used.
    vsbR.height = vpBorderR.height + vpInsets.top + vpInsets.bottom;
    hsbR.width = vpBorderR.width + vpInsets.left + vpInsets.right;
    rowHeadR.height = vpBorderR.height + vpInsets.top + vpInsets.bottom;
    rowHeadR.y = vpBorderR.y - vpInsets.top;
    colHeadR.width = vpBorderR.width + vpInsets.left + vpInsets.right;
    colHeadR.x = vpBorderR.x - vpInsets.left;

    if (rowHead != null) {
      rowHead.setBounds(rowHeadR);
    }
    if (colHead != null) {
      colHead.setBounds(colHeadR);
    }

    if (vsb != null) {
      if (vsbNeeded) {
        vsb.setVisible(true);
        vsb.setBounds(vsbR);
      } else {
        vsb.setVisible(false);
      }
    }

    if (hsb != null) {
      if (hsbNeeded) {
        hsb.setVisible(true);
        hsb.setBounds(hsbR);
      } else {
        hsb.setVisible(false);
      }
    }

    // Corners take their widths from the row header and vertical bar and their heights from the
    // horizontal bar or column header. Each is zero when that part is absent, so a corner beside a
    // single bar gets no room here.
    if (lowerLeft != null) {
      lowerLeft.setBounds(isLeftToRight ? rowHeadR.x : vsbR.x, hsbR.y,
          isLeftToRight ? rowHeadR.width : vsbR.width, hsbR.height);
    }

    if (lowerRight != null) {
      lowerRight.setBounds(isLeftToRight ? vsbR.x : rowHeadR.x, hsbR.y,
          isLeftToRight ? vsbR.width : rowHeadR.width, hsbR.height);
    }

    if (upperLeft != null) {
      upperLeft.setBounds(isLeftToRight ? rowHeadR.x : vsbR.x, colHeadR.y,
          isLeftToRight ? rowHeadR.width : vsbR.width, colHeadR.height);
    }

    if (upperRight != null) {
      upperRight.setBounds(isLeftToRight ? vsbR.x : rowHeadR.x, colHeadR.y,
          isLeftToRight ? vsbR.width : rowHeadR.width, colHeadR.height);
    }
  }

  /**
   * Takes the bar's preferred width from the viewport, clamped to 0 and the available width. For
   * example, 400 wide with a 17-pixel bar leaves 383. In right-to-left order the bar goes on the
   * left and the viewport moves right. When wantsVSB is false, vsbR.width must still hold the
   * width taken earlier.
   */
  private void adjustForVSB(boolean wantsVSB, Rectangle vpAvail, Rectangle vsbR, Insets vpInsets,
      boolean leftToRight) {
    final int vsbWidth = vsbR.width;

    if (wantsVSB) {
      final int vsbNeededWidth = Math.max(0, Math.min(vsb.getPreferredSize().width, vpAvail.width));

      vpAvail.width -= vsbNeededWidth;
      vsbR.width = vsbNeededWidth;
      if (leftToRight) {
        vsbR.x = vpAvail.x + vpAvail.width + vpInsets.right;
      } else {
        vsbR.x = vpAvail.x - vpInsets.left;
        vpAvail.x += vsbNeededWidth;
      }
    } else {
      vpAvail.width += vsbWidth; // give the bar's previous width back to the viewport
    }
  }

  /**
   * Takes the bar's preferred height from the bottom of the viewport, clamped to 0 and the
   * available height. When wantsHSB is false, the height in hsbR is given back.
   */
  private void adjustForHSB(boolean wantsHSB, Rectangle vpAvail, Rectangle hsbR, Insets vpInsets) {
    final int hsbHeight = hsbR.height;

    if (wantsHSB) {
      final int hsbNeededHeight = Math.max(0, Math.min(vpAvail.height, hsb.getPreferredSize().height));

      vpAvail.height -= hsbNeededHeight;
      hsbR.y = vpAvail.y + vpAvail.height + vpInsets.bottom;
      hsbR.height = hsbNeededHeight;
    } else {
      vpAvail.height += hsbHeight; // give the bar's previous height back to the viewport
    }
  }

  @Override
  public void layoutContainer(Container parent) {
    layoutViewportAndBars(parent);

    final boolean isLeftToRight = parent.getComponentOrientation().isLeftToRight();

    if (isLeftToRight && (lowerRight == null)) {
      return;
    }

    if (!isLeftToRight && (lowerLeft == null)) {
      return;
    }

    // Both bars must be non-null from here on. For example, a 300-high vertical bar with a
    // 17-pixel horizontal preference becomes 283, and the corner fills the last 17 pixels.
    if (vsb.isVisible() && !hsb.isVisible()) {
      final Rectangle vsbR = vsb.getBounds();
      final int cornerHeight = hsb.getPreferredSize().height;
      vsbR.height -= cornerHeight;
      vsb.setBounds(vsbR);

      if (isLeftToRight) {
        lowerRight.setBounds(vsbR.x, vsbR.y + vsbR.height, vsbR.width, cornerHeight);
        lowerRight.setVisible(true);
      } else {
        lowerLeft.setBounds(vsbR.x, vsbR.y + vsbR.height, vsbR.width, cornerHeight);
        lowerLeft.setVisible(true);
      }
    }

    if (hsb.isVisible() && !vsb.isVisible()) {
      final Rectangle hsbR = hsb.getBounds();
      final int cornerWidth = vsb.getPreferredSize().width;
      hsbR.width -= cornerWidth;
      // In right-to-left order the corner is on the left, so the horizontal bar starts after it.
      if (!isLeftToRight) {
        hsbR.x += cornerWidth;
      }
      hsb.setBounds(hsbR);

      if (isLeftToRight) {
        lowerRight.setBounds(hsbR.x + hsbR.width, hsbR.y, cornerWidth, hsbR.height);
        lowerRight.setVisible(true);
      } else {
        lowerLeft.setBounds(hsbR.x - cornerWidth, hsbR.y, cornerWidth, hsbR.height);
        lowerLeft.setVisible(true);
      }
    }
  }
}
