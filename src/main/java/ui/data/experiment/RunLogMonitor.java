/*
 * Follows a growing log file, either a run's log or a simulation file set's compilation log, and
 * forwards new text to an OutputSink. Construction tries to open the log at once; if it is not
 * there yet, the monitor listens for launch events, which start an init timer retrying every 5000
 * ms. Once the file opens, print runs immediately and then every 2000 ms, reading for at most half
 * a second per call and bounding the text passed on. Deletion of the followed run or file set, or
 * a call to detach, stops the timers, closes the file and unregisters the listener.
 */
package ui.data.experiment;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import ui.data.design.DesignGroup;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.runcmdi;
import ui.project.Project;
import ui.utils.DateLocaleHelper;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.Strings;
import ui.utils.TimeUtils;

/**
 * Monitors a run's log file and passes new output to an output sink.
 * Can also be used to monitor the compilation log of a simulation file set.
 */
public class RunLogMonitor implements HTclEventListener
{
	HTimer initTimer;
	private HTimer updateTimer;
	private OutputSink outputSink;
	private BufferedInputStream logStream;
	private FileInputStream logFile;
	private ExperimentRun run;
	private boolean outputAppended;
	private Project m_project;
	private DesignGroup fileSet;
	private ExperimentNode attachedTarget;
	/**
	 * Set for CJK locales, where each full 2048-byte chunk is extended to the next whitespace byte
	 * before decoding.
	 */
	private boolean breakAtWhitespace = DateLocaleHelper.isCjkLocale();
	private RunType runType;
	
	/**
	 * Above this many bytes waiting in the stream, gathered text is dropped; above it in the
	 * builder, TRIM_BYTES are cut from the front, and MAX_LINES caps the newlines passed to the
	 * sink.
	 */
	private static final int MAX_BUFFER_BYTES = 5000000;
	private static final int TRIM_BYTES = 1000000;
	private static final int MAX_LINES = 20000;

	public RunLogMonitor(Project m_project, DesignGroup fileSet, final OutputSink outputSink)
	{
    this(m_project, null, fileSet, outputSink);
	}

	public RunLogMonitor(Project m_project, ExperimentNode target, ExperimentRun runToFollow, final OutputSink outputSink)
	{
    this(m_project, target, runToFollow, null, outputSink);
	}

  private RunLogMonitor(Project m_project, ExperimentRun runToFollow, DesignGroup fileSet, final OutputSink outputSink)
  {
    this(m_project, null, runToFollow, fileSet, outputSink);
  }

  private RunLogMonitor(Project m_project, ExperimentNode target, ExperimentRun runToFollow, DesignGroup fileSet, final OutputSink outputSink)
  {
    this.outputSink = outputSink;
    // A file set means a simulation log; otherwise synthesis or implementation is chosen from the
    // run, and with neither the type stays null.
    runType = fileSet != null ? RunType.SIMULATION : runToFollow != null ? determineRunType(runToFollow): null;
    this.m_project = m_project;
    run = runToFollow;
    this.fileSet = fileSet;
    // When the log cannot be opened yet, register for deletions and for the launch event that will
    // produce the log, so handleTclEvent can start the init timer later.
    if(!init())
    {
      HTclEventBroker.sharedInstance().
        addListener(RDITclEventType.FILE_SET_DELETE, m_project.getDesignMgr(), RunLogMonitor.this);
      if(runType.equals(RunType.SIMULATION))
      {
       HTclEventBroker.sharedInstance().
          addListener(RDITclEventType.LAUNCH_SIM_LOG, this.fileSet,RunLogMonitor.this);
      }
      else
      {
        HTclEventBroker.sharedInstance().
          addListener(RDITclEventType.RUN_DELETE, m_project, RunLogMonitor.this);
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.RUN_LAUNCH, m_project, RunLogMonitor.this);
      }

    }

   }
  
	public void startInitTimer()
	{
    if(!init())
    {
      // Retries init every 5000 ms; RunMonitorInitTimer stops it once init succeeds.
      initTimer = new RunMonitorInitTimer(this, 5000, true, "ExpRunMonitor Open Timer");
      m_project.addTimer(initTimer);
    }
	}

	@Override
	public void handleTclEvent(HTclEvent event)
	{
		RDITclEventType type = (RDITclEventType)event.getType();

		switch (type)
		{
		case RUN_DELETE:
			// Catch when this monitor's target run or group is being deleted. 
			if (event.isBefore()) 
			{
				// Only events raised before the deletion are handled; the event's native pointer
				// is wrapped so the run can be compared with equals.
				ExperimentRun deletedRun = new ExperimentRun(event.getDataCPtr());
				if (run != null && run.equals(deletedRun))
          detach();
			}
			break;
		case FILE_SET_DELETE:
			// Catch when this monitor's target file set is being deleted.
	      long dataCPtr = event.getDataCPtr();
	      DesignGroup deletedFileSet = new DesignGroup(dataCPtr);
	      if (fileSet != null &&
	          fileSet.equals(deletedFileSet))
      detach();
      break;
		case LAUNCH_SIM_LOG:
		  startInitTimer();
      break;
		case RUN_LAUNCH:
			// Only the launch of the followed run, matched by native pointer, starts the init
			// timer.
			if (run != null && run.getCPtr() == event.getDataCPtr())
        startInitTimer();
	    break;
		default:
			break;
		}
	}

	private RunType determineRunType(ExperimentRun er)
	{
	    if (er.isSynthesisRun())
	      return RunType.SYNTHESIS;
	    else
	      return RunType.IMPLEMENTATION;
	}
	
	
	final boolean init()
	{
	  String path = "";
    // A run's own log path is used first; a simulation file set uses its compilation log file.
    if(run != null)
     path = run.getRunLogPath();
    else if(runType.equals(RunType.SIMULATION) && fileSet!= null)
     path = runcmdi.HTCRunCommands_getCompilationLogFile(fileSet.getCPtr(), "");

    if(Strings.isValid(path) && openLogFile(path))
    {
      return true;
    }
    else
      return false;

	}

	private boolean openLogFile(String path)
	{
		// Already open: init may be called again by the init timer or a launch event, and the
		// stream must not be reopened.
		if (logStream != null)
			return true;
		try
		{
			logFile = new FileInputStream(path);
			logStream = new BufferedInputStream(logFile);
		}
		catch (FileNotFoundException e)
		{
			return false;
		}
		// Prints what the file holds now, then polls every 2000 ms.
		print();
    updateTimer = new RunMonitorPrintTimer(this, 2000, true, "ExpRunMonitor Update Timer");
		m_project.addTimer(updateTimer);
		return true;
	}

	final synchronized void print()
	{
		try
		{	
			// Reset on each call, so isPrinting reports only whether this latest call passed text
			// on.
			outputAppended = false;
			long start = TimeUtils.now();
			StringBuilder fullLines = new StringBuilder(4096);
			
			boolean readSomething = false;
			int available = 0;
			// available caches the stream's count and is decremented per read, so available() is
			// queried again only when the cached count reaches zero.
			while (logStream != null && TimeUtils.now() - start < 500L
			    && (available > 0 || (available = logStream.available()) > 0))
			{
				// Read in small chunks, for at most half a second per call.
				readSomething = true;
				// The buffer is twice the read size so a chunk can grow up to 4096 bytes while
				// looking for whitespace.
				byte[] bytes = new byte[4096];
				int readAmount = logStream.read(bytes, 0, 2048);
				available -= readAmount;
				if (breakAtWhitespace && readAmount == 2048)
				{
					// Don't break up multibyte characters.
					int end = 2047;
					// For example, with whitespace first at index 2050 the loop reads bytes 2048
					// to 2050 one at a time and readAmount becomes 2051.
					while (!Character.isWhitespace(bytes[end]) &&
							(available > 0 || (available = logStream.available()) > 0) &&
							end < 4095 && logStream.read(bytes, ++end, 1) != -1)
					{
						available--;
					}
					readAmount = end + 1;
				}
        // If more than 5,000,000 bytes are still waiting, the text gathered so far is discarded
        // and this chunk is skipped; when the cached count is not that large, available is
        // refreshed from the stream for the check.
        if (available > MAX_BUFFER_BYTES || (available = logStream.available()) > MAX_BUFFER_BYTES)
				{
          fullLines.setLength(0);
				}
				else if (readAmount > 0)
				{
					fullLines.append(new String(bytes, 0, readAmount, HSystem.getCharset()));
          // Beyond 5,000,000 characters the oldest 1,000,000 are cut, keeping the builder bounded
          // within one call.
          if (fullLines.length() > MAX_BUFFER_BYTES)
          {
            fullLines.delete(0, TRIM_BYTES);
          }
				}
			}
			
			if (fullLines.length() > 0)
			{
				// keep only at most MAX_LINES lines of log
				int trimInd = fullLines.length() - 1;
				int linesToTrim = 0;
				for (int i = trimInd; i >= 0; i--)
				{
					if (fullLines.charAt(i) == '\n')
						linesToTrim++;
					// The check follows the count, so the cut lands at the 20,001st newline from
					// the end and exactly 20,000 newlines remain after it.
					if (linesToTrim > MAX_LINES)
					{
						fullLines.delete(0, i + 1);
						break;
					}
				}
				
				outputAppended = true;
				outputSink.print(fullLines.toString());
			}

      // The file is closed only after a call that read nothing while the run has stopped, or, with
      // no run, while no long task is running; nulling the stream lets a later init open it again.
      if(logStream != null && !readSomething  &&
         ((run != null && !run.isRunning()) || (run == null && !HSystem.isLongTaskRunning())))
      {
        logFile.close();
        logStream.close();
        logFile = null;
        logStream = null;

        stopTimers();
      }
		}
		catch (IOException e)
		{
      // A read error stops both timers, so polling ends.
      stopTimers();
		}
	}

  private void stopTimers()
  {
    if(updateTimer != null)
      updateTimer.stop();
    if(initTimer != null)
      initTimer.stop();

    m_project.removeTimer(updateTimer);
    m_project.removeTimer(initTimer);
  }

	public void setPaused(boolean paused)
	{
    if(paused)
      stopTimers();
    else
      resume();
	}

	public boolean isPaused()
	{
		// Without an update timer the monitor never counts as paused; a stopped timer, as after
		// stopTimers, does.
		return updateTimer == null ? false :
			!updateTimer.isRunning();
	}

	public synchronized boolean isPrinting()
	{
		return outputAppended;
	}

	private void resume()
	{
		// Only the print timer is restarted; an init timer stopped by pausing stays stopped.
		if (updateTimer != null)
			updateTimer.restart();
	}

	public void detach()
	{
		attachedTarget = null;
    stopTimers();
		// The fields are nulled whether or not close throws, so a later openLogFile starts fresh.
		if(logStream != null)
		{
			try
			{
				logFile.close();
				logStream.close();
			}
			catch (IOException e)
			{
				logStream = null;
				logFile = null;
			}
			logStream = null;
			logFile = null;
		}
		HTclEventBroker.sharedInstance().removeListener(this);
	}

	public ExperimentRun getRun()
	{
		return run;
	}

	public void cleanup()
	{
		detach();
	}
}
