package ui.utils.swing.tree.animated;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.tree.TreePath;

import ui.utils.HTimer;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.BasicTreeUIBase;

/**
 * Tree UI that animates the expanding and collapsing of nodes.
 */
public class AnimatedTreeUI extends BasicTreeUIBase {

  private BufferedImage beforeImage;
  private BufferedImage afterImage;
  private BufferedImage frameImage;

  private int splitY;
  private int expandHeight;

  /**
   * Restarted on each toggle and stopped by AnimationTimerListener once isFinished is true.
   */
  HTimer timer;
  private ActionListener timerListener;

  // The different states the tree can be in.
  private static final int STATE_EXPANDING = 0;
  private static final int STATE_COLLAPSING = 1;
  /**
   * AnimationTimerListener returns to idle by writing the literal 2, so this value must not change
   * on its own.
   */
  private static final int STATE_IDLE = 2;

  // default state is set to idle
  int state = STATE_IDLE;

  // "progress" is a value in range [0..1]
  float progress = 0;

  // "speedFactor" is a percentage factor (0..1) by which the progress
  // is multiplied on each animation step. The smaller the factor, the
  // faster the animation.
  float speedFactor = 0.8F;

  // The selection color
  private Color selectionColor = Color.BLUE;

  public AnimatedTreeUI() {
    timerListener = new AnimationTimerListener(this);
    timer = new HTimer(11, timerListener, false, "HAnimatedTreeUI Timer");
  }

  /**
   * Override toggle method to use our animation method.
   */
  @Override
  protected void toggleExpandState(TreePath path) {

    // If we are still running the animation from last run then exit.
    if (state != STATE_IDLE) {
      // A toggle requested while an animation runs is dropped, not queued.
      return;
    }

    progress = 1.0F; // The animation starts at full progress and decays towards zero.

    boolean notExpanded = !tree.isExpanded(path);

    // On expand, the path is expanded before the capture, because children get row bounds and
    // appear in the image only once visible. On collapse, the capture comes first, so the image
    // still holds the children that slide away.
    if (notExpanded) {
      // EXPAND: Get height that we slide to to display all children.
      // Note: Expand first, then capture expanded tree image - in that order.
      super.toggleExpandState(path);
      expandHeight = getChildrenHeight(path);
      captureSplitImages(path);
      state = STATE_EXPANDING;

    } else {
      // COLLAPSE: Capture full tree image before collapsing.
      expandHeight = getChildrenHeight(path);
      captureSplitImages(path);
      super.toggleExpandState(path);
      state = STATE_COLLAPSING;
    }

    // Paint the first step of the animation.
    paintFrame();

    timer.restart();
  }

  /**
   * Captures the tree image split below the given path into the part
   * above the split and the part below it, and allocates the frame image.
   */
  private void captureSplitImages(TreePath path) {

    // First sniff size needed for full tree.
    int realHeight = tree.getPreferredSize().height;
    // Width follows the current tree but height follows the preferred size, so rows below the
    // viewport are captured too.
    int realWidth = tree.getWidth();

    BufferedImage completeTreeImage;

    //
    // Now paint real tree image and grab its pixels...
    //
    completeTreeImage = new BufferedImage(realWidth, realHeight, BufferedImage.TYPE_INT_RGB);
    Graphics mainImageGraphics = completeTreeImage.getGraphics();
    tree.paint(mainImageGraphics);

    int row1Index = tree.getRowForPath(path);

    //
    // Just need to know where the 2nd line in the sequence lives,
    // so we can do a split image at that point.
    //
    // (Need to check if we're at last row of tree).
    //
    int row2Index = Math.min(tree.getRowCount() - 1, row1Index + 1);

    // splitY is the top of the row after the node, so beforeImage ends just below the node.
    // Example: 20-pixel rows with the node on row 3 give splitY 80. On the last row the clamp
    // picks the node's own row, and splitY is then its top.
    Rectangle row2Bounds = tree.getRowBounds(row2Index);
    splitY = row2Bounds.y;

    // Get the area of the image BEFORE the split (including the parent node
    // that was expanded or collapsed) in its own image.
    beforeImage = new BufferedImage(tree.getWidth(), splitY, BufferedImage.TYPE_INT_RGB);
    Graphics beforeImageGraphics = beforeImage.getGraphics();
    beforeImageGraphics.drawImage(completeTreeImage, 0, 0, realWidth, splitY, 0, 0, realWidth, splitY, null);

    // Get the area of the image AFTER the split (includes all the children
    // of the parent node, but not the parent node) in its own image.
    afterImage = new BufferedImage(realWidth, completeTreeImage.getHeight() - splitY, BufferedImage.TYPE_INT_RGB);
    Graphics afterImageGraphics = afterImage.getGraphics();
    afterImageGraphics.drawImage(completeTreeImage, 0, 0, realWidth, completeTreeImage.getHeight() - splitY, 0,
        splitY, realWidth, completeTreeImage.getHeight(), null);

    // Create final image to use for throughout animation
    frameImage = new BufferedImage(realWidth, realHeight, BufferedImage.TYPE_INT_RGB);

    mainImageGraphics.dispose();
    beforeImageGraphics.dispose();
    afterImageGraphics.dispose();
  }

  /**
   * Paint one frame of animation to offscreen buffer.
   */
  final void paintFrame() {
    // The image sizes are fixed for the duration of one animation; a
    // resize of the tree is picked up on the next expand/collapse.
    Graphics g = frameImage.getGraphics();
    // The frame is cleared each time because the slid image leaves areas uncovered, such as the
    // bottom expandHeight pixels at the end of a collapse.
    g.setColor(tree.getBackground()); // fill with background color.
    g.fillRect(0, 0, frameImage.getWidth(), frameImage.getHeight());

    // Note: Progress factor is in range [0..1].
    int showHeight = (int) (expandHeight * progress);
    if (state == STATE_COLLAPSING) {
      showHeight = expandHeight - showHeight; // reverse progress.
    }
    // The before image is drawn last so it covers whatever part of the after image is pushed above
    // splitY.
    int topImagePartHeight = splitY - showHeight;
    int destX = 0;
    int destY = topImagePartHeight; // Allows slide effect.

    // Draw afterSplit as an 'expand' out of the beforeSplit.
    g.drawImage(afterImage, destX, destY, null);
    // Draw beforeSplit (includes parent of the new items at the bottom).
    g.drawImage(beforeImage, 0, 0, null);

    g.dispose();
  }

  /**
   * Have we reached the end yet?
   */
  final boolean isFinished() {

    // The animation ends once the remaining slide is under 1.3 pixels, measured against splitY
    // rather than expandHeight. Example: with speedFactor 0.8 and splitY 100, progress after 20
    // ticks is about 0.0115, the first value below 0.013.
    switch (state) {
      case STATE_EXPANDING:
      case STATE_COLLAPSING:
        return ((progress * splitY) < 1.3f); // threshold on pixels.
    }
    return true;
  }

  /**
   * Get the height of all descendants under 'path'.  Used during expansion animation.
   */
  private int getChildrenHeight(TreePath path) {

    if (path.getParentPath() == null) {
      // the root node is not animated.
      return 0;
    }

    Object root = path.getLastPathComponent();
    int childrenCount = getModel().getChildCount(root);

    // A node without children also gives 0, so nothing slides.
    if (childrenCount == 0) {
      return 0;
    }

    // Get first child, and last child's paths under the node you expanded...
    Object childFirst = getModel().getChild(root, 0);
    Object childLast = getModel().getChild(root, getModel().getChildCount(root) - 1);

    TreePath childFirstTreePath = path.pathByAddingChild(childFirst);
    TreePath childLastTreePath = path.pathByAddingChild(childLast);

    // Spans from the first child's top to the last child's bottom. Expanded descendants of earlier
    // children are included; those of the last child are not. Example: first child at y 100, last
    // child at y 160 with height 20 gives 80.
    int firstRowY = getPathBounds(tree, childFirstTreePath).y;
    int lastRowY = getPathBounds(tree, childLastTreePath).y + getPathBounds(tree, childLastTreePath).height;

    return lastRowY - firstRowY; // Two points
  }

  //---------------------------------------------------------
  // Paint Methods...
  //---------------------------------------------------------
  @Override
  public void update(Graphics graphics, JComponent component) {
    // Opaque trees get their background filled before painting, as in the default update.
    if (component.isOpaque()) {
      graphics.setColor(component.getBackground());
      graphics.fillRect(0, 0, component.getWidth(), component.getHeight());
    }

    // setClip replaces the incoming clip with the visible view rectangle. While animating without
    // a viewport parent, the clip becomes the frame image bounds instead.
    if (state != STATE_IDLE) {
      if (component.getParent() instanceof JViewport) {
        JViewport jViewport = (JViewport) component.getParent();
        Rectangle clipBounds = jViewport.getViewRect();
        graphics.setClip(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
      } else {
        graphics.setClip(0, 0, frameImage.getWidth(), frameImage.getHeight());
      }
    } else {
      JViewport jViewport = SwingUtils.getJViewPortAncestor(component);
      if (jViewport != null) {
        Rectangle clipBounds = jViewport.getViewRect();
        graphics.setClip(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
      }
    }

    paint(graphics, component);
  }

  @Override
  public void paint(Graphics g, JComponent c) {
    // While animating, only the prepared frame image is drawn.
    if (state != STATE_IDLE) {
      g.drawImage(frameImage, 0, 0, null);
    }

    else { // (Custom selection is painted only while in idle state).
      if (c instanceof JTree) {
        JTree tree = (JTree) c;
        TreePath selPath = null;
        if (selPath != null) {
          g.setColor(selectionColor);
          // Go to last child of selected and get its y
          int selRow = tree.getRowForPath(selPath);
          if (selRow != -1) {

            // check on children, get last child(and ITS children).
            int row;
            int rowCount = tree.getRowCount();
            for (row = selRow; row < rowCount; row++) {
              if (!selPath.isDescendant(tree.getPathForRow(row))) {
                break;
              }
            }

            Rectangle selRowBounds = tree.getRowBounds(selRow);
            Rectangle lastChildBounds = tree.getRowBounds(row - 1);

            int y = selRowBounds.y;
            int height = (lastChildBounds.y - y) + lastChildBounds.height;

            g.fillRect(0, y, tree.getWidth(), height);
          }
        }
      }
      // Drawn after any selection fill so the rows land on top of it.
      super.paint(g, c);
    }
  }

  //---------------------------------------------------------
  // Convenience tuning methods...
  //---------------------------------------------------------
  /**
   * This value can be set to any percentage factor between 0 and 1.
   * The progress is multiplied by this factor on each animation step.
   * The smaller the number, the faster the animation.
   */
  public void setSpeedFactor(float speedFactor) {
    // Nothing is clamped. A factor of 0 ends the animation on the first tick. At 1 or above,
    // progress never shrinks, so isFinished stays false whenever splitY is 1.3 or more.
    this.speedFactor = speedFactor;
  }

  /**
   * Repaints the tree this UI paints.
   */
  final void repaintTree() {
    tree.repaint();
  }
}
