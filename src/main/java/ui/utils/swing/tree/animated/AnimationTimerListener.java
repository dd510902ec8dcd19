package ui.utils.swing.tree.animated;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Paints the next incremental frame on each timer tick until the
 * animation is finished. All the images have already been prepared
 * and are ready for painting.
 */
class AnimationTimerListener implements ActionListener {
  final AnimatedTreeUI owner;

  AnimationTimerListener(AnimatedTreeUI animatedTreeUI) {
    owner = animatedTreeUI;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The progress starts at 1 and decays towards zero on each tick.
    owner.progress *= owner.speedFactor;

    // this will check for the threshold depending on the state.
    if (owner.isFinished()) {
      // 2 is STATE_IDLE, which is private to AnimatedTreeUI. Once idle, paint returns to normal
      // tree drawing.
      owner.state = 2; // idle
      owner.timer.stop();
    } else {
      owner.paintFrame();
    }
    // Repaints on every tick, including the last, so the idle tree replaces the animation frame.
    owner.repaintTree();
  }
}
