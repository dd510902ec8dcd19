/*
 * Starts the installer executable without waiting for it to finish, and shows an error dialog if
 * the launch fails. runTask builds the installer directory under the install root by trying
 * candidate directory names in a fixed order. It then starts xsetup, through cmd on Windows and
 * directly elsewhere, and stores any failure text in errorMessage. endTask reads that field, shows
 * it when it is valid, and then runs the owner's callback, so the field is the only state passed
 * from runTask to endTask.
 */
package ui.views.commands;

import java.awt.Window;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.JOptionPane;

import ui.data.PAEnvUtils;
import ui.frmwork.ActionCommand;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;

class LaunchInstallerTask extends BackgroundTask
{
    //
    // members
    //

    final AddDesignToolsCmd owner;
    /**
     * Stays null when nothing goes wrong. It is set when starting the process throws, or on
     * Windows when the process writes to its error stream within the first second.
     */
    String errorMessage;

    LaunchInstallerTask(AddDesignToolsCmd owner)
    {
        this.owner = owner;
    }

    @Override
    public String getTaskTitle()
    {
        return ActionCommand.ADD_DESIGN_TOOLS.getShortName(true);
    }

    @Override
    public String getTaskInitialMessage()
    {
        return "Invoking Installer...";
    }

    @Override
    public void runTask()
    {
        // The first candidate is installRoot/.xinstall/<first prefix>_<version>. For example, root
        // /opt/x and version 1.2 give /opt/x/.xinstall/<first prefix>_1.2.
        String installRoot = PAEnvUtils.sharedInstance().getInstallRoot();
        String ver = PAEnvUtils.sharedInstance().getProductMajorMinorVersion();
        String winstDir = installRoot
                + HFileUtils.LINUX_FILE_SEPARATOR_STR
                + ".xinstall"+HFileUtils.LINUX_FILE_SEPARATOR_STR+"Vivado_"+ver;
        // The first candidate that exists wins, in this order: the plain directory; the same name
        // with ".EA" plus the CL number; then the second prefix family, tried plain, then with
        // .EA, .op or .xdf plus the CL number, and finally with a bare .xdf. If none exists,
        // winstDir keeps the first candidate and the launch below reports whatever failure
        // follows.
        if (!HFileUtils.exists(winstDir))
        {
            // The CL number forms the suffix of each versioned candidate. For example, CL 42 turns
            // <dir> into <dir>.EA42.
            String clvers = PAEnvUtils.sharedInstance().getCLNumber();
            String newdir = winstDir + ".EA" + clvers;
            if(HFileUtils.exists(newdir)) {
                winstDir = newdir;
            }else {
                String sdxDir = installRoot
                        + HFileUtils.LINUX_FILE_SEPARATOR_STR
                        + ".xinstall"+HFileUtils.LINUX_FILE_SEPARATOR_STR+"SDx_"+ver;
                if(HFileUtils.exists(sdxDir)) {
                    winstDir       = sdxDir;
                }else if(HFileUtils.exists(sdxDir + ".EA" + clvers)) {
                    winstDir       = sdxDir + ".EA" + clvers;
                }else if(HFileUtils.exists(sdxDir + ".op" + clvers)) {
                    winstDir       = sdxDir + ".op" + clvers;
                }else if(HFileUtils.exists(sdxDir + ".xdf" + clvers)) {
                    winstDir       = sdxDir + ".xdf" + clvers;
                }else if(HFileUtils.exists(sdxDir + ".xdf" )) {
                    winstDir       = sdxDir + ".xdf";
                }
            }
        }
        // The path has no extension here; only the Windows branch adds ".exe".
        String target =
                winstDir
               + HFileUtils.LINUX_FILE_SEPARATOR_STR
               + "xsetup";
        if (HSystem.isWindows())
        {
              String xsetup = target+".exe";
              // Running the executable through the Windows command interpreter means a missing
              // file shows up as text on the process's error stream, not as an exception from
              // start().
              String cmd[] = {"cmd", "/c", xsetup};
              ProcessBuilder pb = new ProcessBuilder(cmd);
              try
              {
                  Process proc;
                  proc = pb.start();

                  // don't wait for success, only briefly to catch early errors
                  Thread.sleep(1000); // wait 1 sec
                  Thread.yield();

                  // try to get some error message
                  InputStream is = proc.getErrorStream();
                  BufferedInputStream bis = new BufferedInputStream(is);
                  final int BLOCK_SIZE = 0x1000;
                  final int BLOCK_SIZE_2 = BLOCK_SIZE/2;
                  StringBuilder sb = new StringBuilder(BLOCK_SIZE);
                  // available() counts only bytes that can be read without blocking. The loop
                  // therefore drains what the process wrote during the wait and stops; output
                  // written later is never read.
                  while (bis.available() > 0)
                  {
                      byte cbuff[] = new byte[BLOCK_SIZE];
                      // Each pass reads at most half a block (2048 bytes) into a fresh 4096-byte
                      // buffer. For example, 5000 available bytes take three passes of 2048, 2048
                      // and 904.
                      int bytes = bis.read(cbuff, 0, BLOCK_SIZE_2);
                      if (bytes > 0)
                      {
                          String str = new String(cbuff, 0, bytes, HSystem.getCharset());
                          sb.append(str);
                      }
                  }
                  // An empty error stream leaves errorMessage unset, so the launch counts as
                  // successful.
                  if (sb.length() > 0)
                  {
                      errorMessage = sb.toString();
                  }
              }
              catch (IOException ioex)
              {
                  errorMessage = ioex.getMessage();
              }
              catch (InterruptedException iex)
              {
                  // ignored
              }
          }
          else
          {
              try {
                  // Nothing here waits for the process or reads its output. Only an exception from
                  // exec, such as a missing file, sets errorMessage.
                  Runtime.getRuntime().exec(target);
              }catch(Exception e) {
                  errorMessage = e.getMessage();
              }
          }
    }

    @Override
    public void endTask(int terminationStatus)
    {
        if (Strings.isValid(errorMessage))
        {
            // The dialog is parented to the owner tab's top-level window and uses the same title
            // as the task.
            Window mainWin = owner.tab.getTopLevelFrame();
            String pttl = ActionCommand.ADD_DESIGN_TOOLS.getShortName(true);
            MessageDialogs.showMessage(mainWin, errorMessage, pttl, JOptionPane.ERROR_MESSAGE);
        }
        // The callback runs whether or not an error was shown.
        if ( owner.callback != null )
    	  owner.callback.run();
    }
}
