/*
 * Menu action that times ten million calls to the native EnvUtils_isStandalone through its
 * generated binding. It prints the total time in seconds and the average time per call in
 * nanoseconds.
 */
package ui;

import java.awt.event.ActionEvent;
import java.text.DecimalFormat;

import javax.swing.AbstractAction;

import ui.data.PAEnvUtils;
import ui.data.common.utils;
import ui.utils.HSystem;

class SwigCallBenchmarkAction extends AbstractAction {
  final MainMenuMgr menuMgr;

  SwigCallBenchmarkAction(MainMenuMgr menuMgr) {
    this.menuMgr = menuMgr;
    putValue(NAME, "time swig call (PAEnvUtils.isPlanAhead)");
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    long i = 0;
    long iter = 10000000;
    long tt = System.nanoTime();
    // The native pointer is fetched once, outside the loop, so only the call itself is timed.
    long envPtr = PAEnvUtils.sharedInstance().getCPtr();
    while (i < iter) {
      utils.EnvUtils_isStandalone(envPtr);
      i++;
    }
    long tt2 = System.nanoTime();
    DecimalFormat df = new DecimalFormat("0.000");
    // The nanosecond difference is held as a float and divided by 1e7. For example, 2.5e9 ns
    // prints 2.500 seconds and 250.000ns per call.
    float elapsed = tt2 - tt;
    float averageDelta = elapsed / iter;
    String s = "elapsed time for " + iter + " (10 million) swig calls: " + df.format(elapsed/1e9F) + " seconds";
    HSystem.out(s);
    s = "average time per call: " + df.format(averageDelta) + "ns";
    HSystem.out(s);
  }
}
