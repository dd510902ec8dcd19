package ui.frmwork;

/**
 * A robot test the program runs: runTest plays it, endTest ends it.
 */
public interface HRobotTest {

  /** Runs the test. */
  public void runTest();

  /** Ends the test; with exitOnStop the program exits afterwards. */
  public void endTest(boolean exitOnStop);
}
