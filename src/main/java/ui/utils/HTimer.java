/*
 * Extends the Swing timer with a name, a global off switch and a count of timer actions in
 * progress. Constructors without a listener register a TimerTickListener through initialize; on
 * every tick it calls timerActionPerformed, lengthens the delay when that call is slow and counts
 * down remainingTicks. Constructors that take a listener skip all that and only store the name.
 * fireActionPerformed drops ticks while timers are disabled or HSystem reports shutdown, and
 * otherwise brackets the listeners with the busy flag and the shared running count.
 */
package ui.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class HTimer extends Timer {

  /**
   * Ticks left before TimerTickListener turns repeating off; -1 means no limit, and only the
   * int-repeats constructor sets another value.
   */
  int remainingTicks = -1;
  private boolean busy; // true while the timer's listeners run

  /**
   * Shared by every HTimer instance; raised and lowered around each firing so isTimerActionRunning
   * can tell whether any timer's listeners are running right now.
   */
  private static int runningTimerCount = 0;
  String m_name;
  /**
   * Global switch read by fireActionPerformed on each tick; while true no HTimer delivers events,
   * though the timers themselves are not stopped.
   */
  private static boolean allTimersDisabled = false;

  /*---------------------------------------------------------------------------*
  *----------------------------------------------------------- HTimer  --------*
  *---------------------------------------------------------------------------*/

  /**
   * HTimer
   * @param delay
   * @param name 
   */
  public HTimer(final int delay, final String name) {
    this(delay,false,name);
  }

  /*---------------------------------------------------------------------------*
  *----------------------------------------------------------- HTimer  --------*
  *---------------------------------------------------------------------------*/

  /**
   * HTimer
   * @param delay
   * @param startImmediate 
   * @param name 
   */
  public HTimer(final int delay, final boolean startImmediate, final String name) {
    // No listener goes to the superclass; initialize adds the TimerTickListener that drives
    // timerActionPerformed.
    super(delay,null);
    initialize(startImmediate,name);
  }

  /*---------------------------------------------------------------------------*
  *----------------------------------------------------------- HTimer  --------*
  *---------------------------------------------------------------------------*/

  /**
   * HTimer
   * @param delay
   * @param startImmediate 
   * @param repeats 
   * @param name 
   */
  public HTimer(final int delay, final boolean startImmediate, final boolean repeats, final String name) {
    super(delay,null);
    setRepeats(repeats);
    initialize(startImmediate,name);
  }

  /*---------------------------------------------------------------------------*
  *----------------------------------------------------------- HTimer  --------*
  *---------------------------------------------------------------------------*/

  /**
   * HTimer
   * @param delay
   * @param startImmediate 
   * @param repeats number of ticks after which the timer stops repeating
   * @param name 
   */
  public HTimer(final int delay, final boolean startImmediate, final int repeats, final String name) {
    super(delay,null);
    // Example: repeats 3 keeps repeating and stores 3; TimerTickListener counts 2, 1, 0 and on the
    // third tick resets the count to -1 and turns repeating off. Repeats of 0 or less makes a
    // one-shot timer.
    setRepeats(repeats > 0);
    remainingTicks = repeats;
    initialize(startImmediate,name);
  }

  /*---------------------------------------------------------------------------*
  *----------------------------------------------------------- HTimer  --------*
  *---------------------------------------------------------------------------*/

  /**
   * HTimer
   * @param delay
   * @param instance
   * @param startImmediate 
   * @param name 
   */
  public HTimer(final int delay, final ActionListener instance, final boolean startImmediate, final String name) {
    // With an external listener no TimerTickListener is added, so timerActionPerformed, the
    // slowdown and remainingTicks play no part.
    super(delay,instance);

    m_name = name;

    if(startImmediate) {
      start();
    }
  }

  /*---------------------------------------------------------------------------*
  *----------------------------------------------------------- HTimer  --------*
  *---------------------------------------------------------------------------*/

  /**
   * HTimer
   * @param delay
   * @param instance
   * @param startImmediate 
   * @param repeats 
   * @param name 
   */
  public HTimer(final int delay, final ActionListener instance, final boolean startImmediate, final boolean repeats,
      final String name) {
    super(delay,instance);
    setRepeats(repeats);

    m_name = name;

    if(startImmediate) {
      start();
    }
  }

  /*---------------------------------------------------------------------------*
  *----------------------------------------------------------- initialize  ----*
  *---------------------------------------------------------------------------*/

  private void initialize(final boolean startImmediate, final String name) {
    m_name = name;
    // m_name is assigned first because the tick listener's slowdown warning logs it.
    addActionListener(new TimerTickListener(this));

    if(startImmediate) {
      start();
    }
  }

  /**
   * Hook called by TimerTickListener on each delivered tick; it is empty here, so subclasses
   * supply the work. If it takes more than a fifth of the delay on a repeating timer, the delay
   * grows by 1000 ms; a 1000 ms delay with 250 ms of work becomes 2000 ms.
   */
  public void timerActionPerformed() {

  }

  /*---------------------------------------------------------------------------*
  *----------------------------------------------------------- isRunning  -----*
  *---------------------------------------------------------------------------*/

  public static synchronized boolean isTimerActionRunning() {
    return runningTimerCount > 0;
  }

  /*---------------------------------------------------------------------------*
  *----------------------------------------------------------- setDisableAll  -*
  *---------------------------------------------------------------------------*/

  public static synchronized void setDisableAllTimers(final boolean newVal) {
    allTimersDisabled = newVal;
  }

  /*---------------------------------------------------------------------------*
  *----------------------------------------------------------- isDisabled  ----*
  *---------------------------------------------------------------------------*/

  public static synchronized boolean isDisableAllTimers() {
    return allTimersDisabled;
  }

  /**
   * True only while fireActionPerformed is passing an event to the listeners.
   */
  public boolean isBusy() {
    return busy;
  }

  /*---------------------------------------------------------------------------*
  *----------------------------------------------------------- fireAction  ----*
  *---------------------------------------------------------------------------*/

  @Override
  protected void fireActionPerformed(final ActionEvent event) {
    // Ticks arriving while disabled or shut down are dropped, not queued.
    if(allTimersDisabled || HSystem.isShutdown()) {
      return;
    }
    runningTimerCount++;
    busy = true;
    super.fireActionPerformed(event);
    busy = false;
    runningTimerCount = Math.max(0,runningTimerCount - 1);
  }

  /*---------------------------------------------------------------------------*
  *----------------------------------------------------------- (toString)  ----*
  *---------------------------------------------------------------------------*/

  @Override
  public String toString() {
    // Prefixes the quoted name when Strings.isValid accepts it, and otherwise falls back to the
    // plain Timer text.
    return Strings.isValid(m_name) ? "\'" + m_name + "\' - " + super.toString() : super.toString();
  }

}
