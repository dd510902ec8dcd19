/*
 * Static exception handling for the UI. staticInit runs once: it registers a
 * DebugExceptionListener with HDebugUtils and starts a MainWindowUtilsTimer. handleException first
 * drops or escalates some exception types, then shows a generic dialog at a falling rate and may
 * exit the application through MainWindowHelpers. getActiveFrame picks the parent frame for these
 * dialogs. The class also holds a static WindowLayoutsManager reference.
 */
package ui;

import de.concept.nlview.NlviewException;

import java.awt.Frame;
import java.awt.Window;
import java.util.HashMap;
import java.util.Iterator;

import ui.dlg.common.HExceptionDialog;
import ui.dlg.common.OutOfMemoryDialog;
import ui.frmwork.COutOfMemoryException;
import ui.frmwork.CommandFailedException;
import ui.utils.HSystem;
import ui.utils.debug.HDebugUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.WindowLayoutsManager;

public class MainWindowUtils {
   /**
    * Statics / Constants
    */
   private static boolean initialized = false;
   /**
    * This flag is set while the generic dialog is handled, so an exception arriving then skips the
    * dialog and does not add to exceptionCount.
    */
   private static boolean inExceptionHandler = false;
	private static int exceptionCount = 0;
	/**
	 * The threshold doubles each time a dialog is shown, so dialogs appear for the 1st, 2nd, 4th,
	 * 8th and later exceptions. Trace: count 1 ≥ 1 shows a dialog and sets the threshold to 2;
	 * count 2 shows and sets 4; count 3 < 4 is skipped.
	 */
	private static int exceptionDialogThreshold = 1;
   /**
    * This is read once at class load, from whether JVM assertions are enabled for this class.
    */
   private static final boolean assertionsOff = !MainWindowUtils.class.desiredAssertionStatus();   


   public static void staticInit() {
      // Repeat calls return here, so the listener is registered only once.
      if (initialized)
         return;
      initialized = true;

      registerExceptionListener();
      
      new MainWindowUtilsTimer(10000,true,true,"MainWindowUtils Timer");
   }
   
   private static void registerExceptionListener()
   {
      HDebugUtils.registerExceptionListener(new DebugExceptionListener());
   }

   static void handleException(Exception e) {
      // An exception becomes an AssertionError only when HSystem asks for it and JVM assertions
      // are enabled for this class.
      if (HSystem.isAssertExceptions() && !assertionsOff )
      {
         // When exceptions are asserted, turn each one into an assertion error.
         throw new java.lang.AssertionError(e);
      }
      
      // Ignore NlviewExceptions unless in GUI developer mode.
      if (e instanceof NlviewException && !HSystem.isGuiDeveloperMode())
      {
         return;
      }
       
      // Ignore sluggish GUI exceptions.
      if (HDebugUtils.isSluggishGuiIE(e)) {
         return;
      }
      
      //regular non fatal exception dialog 
      if (e instanceof CommandFailedException) {
         String title = "Error";
         // A NullPointerException raised while showing the message is printed to stderr instead of
         // thrown; either way the method returns.
         try {
            MessageDialogs.showExceptionMessage(getActiveFrame(), e, HSystem.getEnvUtils().getFullProductVersionStr(), 0);
         } catch (NullPointerException NPE){
            System.err.println("Exception handler threw an exception");
            NPE.printStackTrace(System.err);
         }
         return;
      }

      if (e instanceof COutOfMemoryException)
      {
         new OutOfMemoryDialog(getActiveFrame(), false, false).showDialog();
         // Out of memory ends the process with -1 after the dialog. Code below runs only if
         // HSystem.exit returns.
         HSystem.exit(-1,true);
      }
      
      // prevent recursive exception dialogs...
      if (!inExceptionHandler) {
      inExceptionHandler = true;

      //generic exception dialog
      if (++exceptionCount >= exceptionDialogThreshold) {
         // Increase the threshold with each success so that we don't inundate the user
         // with exception dialogs when we have the equivalent of an infinite loop.
         exceptionDialogThreshold = exceptionDialogThreshold * 2;

         boolean needToSave = false;    
         final Frame frame = getActiveFrame();    
         // The "need to save" flag is read only when the active frame implements
         // MainWindowHelpers; otherwise it stays false.
         if (frame != null && frame instanceof MainWindowHelpers) {
            MainWindowHelpers mainWindow = (MainWindowHelpers)frame;
            needToSave = mainWindow.needToSaveProjects();
         }
         HExceptionDialog dialog = new HExceptionDialog(getActiveFrame(), e, exceptionCount, needToSave);
         dialog.pack();
         dialog.setLocationRelativeTo(null);
         dialog.setVisible(true);
         // If the user picks exit, the app exits only when the active frame's top-level window
         // implements MainWindowHelpers.
         if (dialog.getDialogResult() == HExceptionDialog.RESULT_EXIT) {
            HTopLevelWindow tlw = HSystem.getTopLevelWindow(getActiveFrame());
            MainWindowHelpers helpers = null;
            if (tlw instanceof MainWindowHelpers) {
               helpers = (MainWindowHelpers)tlw;
            }
            if (helpers != null) {
               helpers.exitApp();
            }
         }
         inExceptionHandler = false;
      } else {
         inExceptionHandler = false;
      }
      }

      // Every exception that gets this far triggers the robot warning, including those whose
      // dialog the threshold skipped.
      if (HSystem.isRobotRecordingMode()) {
         // Warn on every exception that the robot recording will fail.
         String message = "Robot will fail this test due to errors. Please re-record.";
         HSystem.showErrorMessage(message, "Robot Error", true);
      }
   }
   
   public static Frame getActiveFrame()
   {
      HashMap topLevelWindows = HSystem.getTopLevelWindowsHM();
      
      // Returns the frame of the first active window found. If none is active, it falls back to
      // the first entry HashMap iteration yields, which has no set order, and returns null when no
      // window is registered.
      Iterator it = topLevelWindows.keySet().iterator();
      while (it.hasNext())
      {
         Window w = (Window)it.next();
         if (w.isActive())
         {
            return ((HTopLevelWindow)topLevelWindows.get(w)).getFrame();
         }
      }
      if (topLevelWindows.size() > 0)
      {
         return ((HTopLevelWindow)topLevelWindows.values().iterator().next()).getFrame();
      }
      else
      {
         return null;
      }
   }

    
      
   /**
    * This is null until setWindowLayoutsMgr is called.
    */
   private static WindowLayoutsManager windowLayoutsMgr;

   public static WindowLayoutsManager getWindowLayoutsMgr()
   {
      return windowLayoutsMgr;
   }

   public static void setWindowLayoutsMgr(WindowLayoutsManager mgr)
   {
      windowLayoutsMgr = mgr;
   }
   
   /**
    * Implemented by main windows so handleException can ask whether projects need saving and can
    * exit the application.
    */
   public interface MainWindowHelpers {
      
      public void exitApp();
      
      public boolean needToSaveProjects();
   }
}
