package ui.utils.jide.tip;

import com.jidesoft.tooltip.BalloonShape;
import com.jidesoft.tooltip.BalloonTip;
import com.jidesoft.tooltip.shapes.RoundedRectangularBalloonShape;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.Timer;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HTextPanel;

/**
 * A stylised balloon tip that can be attached to a component.
 */
public class TipHelper extends BalloonTip {

    /*
     * Pixel margins used when computing the arrow and balloon size ratios.
     */
    private static final int ARROW_MARGIN = 7;
    private static final int BALLOON_MARGIN = 7;

    /*
     * Lower bounds for the arrow and balloon size ratios.
     */
    private static final float MIN_ARROW_RATIO = 0.32f;
    private static final float MIN_BALLOON_RATIO = 0.73f;

    /**
     * Reassigned by setPosition. init reads it, so it must be set before init runs.
     */
    private TipPosition position;
    private TipType style = TipType.TOOLTIP;
    private RoundedRectangularBalloonShape shape;

    /**
     * Generates a new balloon tip with a text panel as content.
     * @param text the contents of the tip
     * @param helper the resource used by the text panel
     */
    public TipHelper(final String text, final HResource helper) {
        this(text, helper, TipPosition.BOTTOM);
    }

    /**
     * Generates a new balloon tip with a text panel as content.
     * @param text the contents of the tip
     * @param helper the resource used by the text panel
     * @param position the position of the balloon tip
     */
    public TipHelper(final String text, final HResource helper, final TipPosition position) {
        this(createContent(text, helper), position);

    }

    /**
     * Creates a balloon tip content panel from a string.
     * @param text the tooltip text
     * @param helper the resource used by the text panel
     * @return a text panel containing the tooltip text
     */
    static HTextPanel createContent(final String text, final HResource helper) {
        final HTextPanel textPanel = new HTextPanel(text, helper);
        textPanel.setFitWidth(true);
        return textPanel;
    }

    /**
     * Generates a new balloon tip shown below its component.
     * @param content component shown in the balloon
     */
    public TipHelper(final Component content) {
        this(content, TipPosition.BOTTOM);
    }

    /**
     * Generates a new balloon tip.
     * @param content component shown in the balloon
     * @param position of the balloon tip
     */
    public TipHelper(final Component content, final TipPosition position) {
        super(content);

        this.position = position;
        // Runs after super(content) and the position assignment because init reads both
        // getContent() and position.
        init();
    }

    private void init() {
        setStyle(style);
        setForeground(Color.gray);

        shape = new RoundedRectangularBalloonShape();

        shape.setPosition(position.getPosition());
        shape.setCornerSize(5);
        // Needs the shape assigned above. The ratios come from the content's current preferred
        // size.
        updateBalloonSize();

        final Dimension preferredSize = getContent().getPreferredSize();

        if (position == TipPosition.LEFT || position == TipPosition.RIGHT) {

            /*
             * Center the arrow, keeping its ratios above the minimum.
             */
            final float arrowRatio = Math.max(MIN_ARROW_RATIO, (preferredSize.height - ARROW_MARGIN) / (float)preferredSize.height / 2);

            shape.setArrowLeftRatio(arrowRatio);
            shape.setArrowRightRatio(arrowRatio);

            // 0.5 puts the arrow tip at the middle of the edge.
            shape.setVertexPosition(0.5);
        } else if (position == TipPosition.TOP_RIGHT || position == TipPosition.BOTTOM_RIGHT) {
            // The corner positions skip the centring and use the same one-end arrow placement as
            // showRelativeTo.
            setArrowSide(true);
        } else if (position == TipPosition.TOP_LEFT || position == TipPosition.BOTTOM_LEFT) {
            setArrowSide(false);
        } else {
            /*
             * Center the arrow, keeping its ratios above the minimum.
             */
            final float arrowRatio = Math.max(MIN_ARROW_RATIO, (preferredSize.width - ARROW_MARGIN) / (float)preferredSize.width / 2);
            shape.setArrowLeftRatio(arrowRatio);
            shape.setArrowRightRatio(arrowRatio);

            shape.setVertexPosition(0.5);
        }

        setBalloonShape(shape);
        setShadowStyle(null);
    }

    public void setStyle(final TipType style) {
        this.style = style;
        setBackground(style.getColor());
    }

    /**
     * Computes and set the balloon's size.
     */
    private void updateBalloonSize() {
        final Dimension preferred = getContent().getPreferredSize();

        /*
         * Compute the balloon size ratio depending on the position
         * of the balloon.
         */
        if (position == TipPosition.LEFT || position == TipPosition.RIGHT) {
            // Side balloons use the width and have no floor: width 100 gives 0.93, and width 14
            // gives 0.5.
            shape.setBalloonSizeRatio(1.0f - (float)BALLOON_MARGIN / (float)preferred.width);
        } else {
            // Never go below the minimum balloon ratio.
            shape.setBalloonSizeRatio(Math.max(MIN_BALLOON_RATIO, 1.0f - (float)BALLOON_MARGIN / (float)preferred.height));
        }
    }

  /**
   * Moves the balloon's arrow close to one end of the balloon.
   * @param left selects the end the arrow is placed at
   */
    private void setArrowSide(final boolean left) {
      // && binds tighter than ||. TOP_RIGHT and BOTTOM_LEFT land in the first branch, and TOP_LEFT
      // and BOTTOM_RIGHT in the second.
      if (position.getPosition() == 1 && left || position.getPosition() == 3 && !left) {
        // The two branches mirror each other: this one puts the vertex at 0.09 of the edge, the
        // other at 0.91.
        shape.setArrowLeftRatio(0.06);
        shape.setArrowRightRatio(0.88);
        shape.setVertexPosition(0.09);
      } else {
        shape.setArrowRightRatio(0.06);
        shape.setArrowLeftRatio(0.88);
        shape.setVertexPosition(0.91);
      }
    }

    /**
     * Rebuilds the shape from the current content and position, discarding any arrow placement
     * done by showRelativeTo.
     */
    /**
     * The same as setStyle.
     */
    public void setTipType(final TipType style) {
        setStyle(style);
    }

    public void setType(final TipType style) {
        setStyle(style);
    }

    /**
     * The same as showRelativeTo.
     */
    public void showFor(final JComponent component) {
        showRelativeTo(component);
    }

    public void showAt(final JComponent component) {
        showRelativeTo(component);
    }

    public void reset() {
        init();
    }

    public void setPosition(final TipPosition position) {
        this.position = position;
        init();
    }

    public RoundedRectangularBalloonShape getShape() {
        return shape;
    }

    @Override
    public BalloonShape getBalloonShape() {
        return getShape();
    }

    /**
     * Shows the balloon next to the component, keeping it within the root pane.
     */
    public void showRelativeTo(final JComponent component) {
        // Rebuild the shape before showing the balloon.
        init();

        int xOffset = 0;
        int yOffset = 0;

        // Codes as in TipPosition: 1 top, 3 bottom, 2 left, 4 right. The anchor is the top centre,
        // bottom centre, left middle or right middle of the component; other codes leave it at (0,
        // 0).
        final int pos = getShape().getPosition();

        // Set the offsets based on the shape's position.
        if (pos == 3) {
            xOffset = component.getWidth() / 2;
            yOffset = component.getHeight();
        } else if (pos == 1) {
            xOffset = component.getWidth() / 2;
            yOffset = 0;
        } else if (pos == 2) {
            xOffset = 0;
            yOffset = component.getHeight() / 2;
        } else if (pos == 4) {
            xOffset = component.getWidth();
            yOffset = component.getHeight() / 2;
        }

        // Resize the content when the balloon would leave the root pane.
        final JRootPane rootPane = component.getRootPane();

        // Without a root pane the tip is shown at its unadjusted size.
        if (rootPane != null) {
            final Dimension rootSize = rootPane.getSize();
            // getLocationOnScreen throws IllegalComponentStateException when the pane is not
            // showing.
            final Point rootPos = rootPane.getLocationOnScreen();

            final Dimension tipSize = this.getPreferredSize();

            final Point componentPosition = component.getLocationOnScreen();
            final Point balloonPosition = new Point(componentPosition.x + xOffset, componentPosition.y + yOffset);

            // Right limit, 13 px inside the root pane. The left limit below uses the same margin.
            final int startX = rootPos.x + rootSize.width - 13;

            if (position.equals(TipPosition.TOP) || position.equals(TipPosition.BOTTOM)) {
                int leftShift = 0;
                int rightShift = 0;

                // Calculate how far the balloon exceeds each border.
                final Point leftCorner = new Point(balloonPosition.x - tipSize.width / 2, balloonPosition.y);
                // Top and bottom tips are treated as centred on the anchor, with half their width
                // on each side.
                final Point rightCorner = new Point(balloonPosition.x + tipSize.width / 2, balloonPosition.y);

                if (leftCorner.x < rootPos.x + 13) {
                  // The tip exceeds the left border
                  leftShift = rootPos.x + 13 - leftCorner.x;
                }

                if (rightCorner.x > startX) {
                  // The tip exceeds the right border
                  rightShift = rightCorner.x - startX;
                }

                if (rightShift != 0 || leftShift != 0) {
                    // Dock the tip at the border that is exceeded the most.
                    final int availableWidth;
                    // Example: root at x 0 with width 500 gives startX 487. An anchor at x 20 and
                    // a tip width of 200 give leftShift 93 and rightShift 0, so the tip may span
                    // 467 px to the right and its arrow goes to the left end. Equal shifts take
                    // the else branch.
                    if (rightShift < leftShift) {
                        availableWidth = startX - balloonPosition.x;
                    } else {
                        availableWidth = balloonPosition.x - rootPos.x - 13;
                    }

                    // Shrink the tip contents to the available width.
                    if (tipSize.width > availableWidth) {
                        // Only ever shrinks; a tip narrower than the space keeps its size.
                        resizeContent(availableWidth);
                    }

                    // Place the arrow at the correct place for the given border
                    setArrowSide(rightShift < leftShift);
                }
            } else if (position.equals(TipPosition.LEFT) || position.equals(TipPosition.TOP_LEFT) || position.equals(TipPosition.BOTTOM_LEFT)) {

                // Calculate the position of the left corner
                final Point leftCorner = new Point(balloonPosition.x - tipSize.width, balloonPosition.y);

                // Plain LEFT keeps 23 px from the root pane edge, and the corner variants keep 13
                // px.
                int resizeAmount = (position.equals(TipPosition.LEFT)) ? 23 : 13;

                // If the tip exceeds the left border, resize it's contents to the
                // correct value to prevent it from exceeding the borders.
                if (leftCorner.x < rootPos.x + resizeAmount) {
                    resizeContent(balloonPosition.x - rootPos.x - resizeAmount);
                }
            } else if (position.equals(TipPosition.RIGHT) || position.equals(TipPosition.TOP_RIGHT) || position.equals(TipPosition.BOTTOM_RIGHT)) {
                final Point rightCorner = new Point(balloonPosition.x + tipSize.width, balloonPosition.y);

                int resizeAmount = (position.equals(TipPosition.RIGHT)) ? 23 : 13;

                // If the tip exceeds the right border, resize it's contents to the
                // correct value to prevent it from exceeding the borders.
                if (rightCorner.x > startX) {
                    // Measured from the root pane edge minus resizeAmount, not from startX.
                    resizeContent(rootPos.x + rootSize.width - resizeAmount - balloonPosition.x);
                }
            }
        }

        // The offsets are relative to the component and match the anchor used for the bounds
        // checks.
        show(component, xOffset, yOffset);
    }

    /**
     * Resizes the balloon's contents to a specified width.
     * @param width the desired width for the balloon
     */
    void resizeContent(final int width) {
        if (getContent() instanceof HTextPanel) {
            // Text panels compute their height for the given width.
            final HTextPanel temp = (HTextPanel)getContent();
            temp.setSize(new Dimension(width, temp.getHeightForWidth(width)));
        } else {
            // Otherwise set the preferred size directly.
            SwingUtils.setPreferredWidth(getContent(), width);
            SwingUtils.setPreferredHeight(getContent(), getContent().getPreferredSize().height);
        }

        // Balloon ratios depend on the content's preferred size, so they are recomputed after the
        // resize. Arrow ratios are not.
        updateBalloonSize();
    }

    /**
     * Spawns a node tooltip tip.
     * @param node the node
     * @param content the tooltip text
     * @param helper the requested helper
     */
    public static void showTip(final JComponent node, final String content, final HResource helper) {
        showTip(node, content, helper, TipType.TOOLTIP);
    }

    public static void showTip(final JComponent node, final String content, final HResource helper, final boolean immediatelyAfterUpdate) {
        showTip(node, content, helper, TipType.TOOLTIP, immediatelyAfterUpdate);
    }

    /**
     * Spawns a node tooltip tip.
     * @param node the node
     * @param content the tooltip text
     * @param helper the requested helper
     * @param style the desired style
     */
    public static void showTip(final JComponent node, final String content, final HResource helper, final TipType style) {
        showTip(node, content, helper, style, false);
    }

    /**
     * Spawns a node tooltip tip.
     * @param node the node
     * @param content the tooltip text
     * @param helper the requested helper
     * @param style the desired style
     */
    public static void showTip(final JComponent node, final String content, final HResource helper, final TipType style, final boolean immediatelyAfterUpdate) {
        // A missing or hidden node gets no tip and no hide timer.
        if (node == null || !node.isVisible()) {
            return;
        }

        // Generate the content
        final HTextPanel temp = new HTextPanel(content, helper);
        temp.setSize(new Dimension(200, 100));

        temp.setText(content);

        final TipHelper tip = new TipHelper(temp);
        // A null style falls back to TOOLTIP.
        tip.setStyle((style == null) ? TipType.TOOLTIP : style);

        // The same listener instance goes to the hide timer, so it can be removed there as well.
        final HideOnPressListener temp1 = new HideOnPressListener(tip, temp);
        temp.addMouseListener(temp1);

        final Dimension preferred = node.getSize();

        if (immediatelyAfterUpdate) {
          // Temporarily narrow the node to its right inset.
          final int prop = node.getInsets().right;
          // Showing measures the anchor from node.getSize(), so this moves a bottom anchor: width
          // 300 with a right inset of 10 puts it at x 5 instead of 150. This is skipped when the
          // inset is not narrower than the node.
          if (prop < preferred.width) {
            node.setSize(prop, preferred.height);
          }
        }

        tip.showRelativeTo(node);

        // The size is restored only after the tip is placed, so the balloon keeps the narrowed
        // anchor.
        if (immediatelyAfterUpdate) {
            // Set the old size back
            node.setSize(preferred);
        }

        // One-shot 4000 ms timer. It also fires after a press has already hidden the tip.
        final Timer hideTimer = new Timer(4000, new HideAfterDelayAction(tip, temp, temp1));
        hideTimer.setRepeats(false);
        hideTimer.start();
    }
}
