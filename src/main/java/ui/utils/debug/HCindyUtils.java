package ui.utils.debug;

import de.concept.nlview.NlviewException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import ui.data.common.EnvUtils;
import ui.dlg.common.HFileView;
import ui.frmwork.CommandFailedException;
import ui.utils.HSystem;
import ui.utils.HUtils;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.collection.HCollectionUtils;
import ui.utils.file.HFileUtils;

public class HCindyUtils {

  /** the last exception caught - used to prevent clutter of dlg's */
  private static Exception lastBackupException;
  
  /** the thread that backs up the debug file */  
  static Thread backupThread;
  
  /**
   * Skipped when there is no pid, for CommandFailedException and NlviewException, while a backup
   * is running, or for a repeated trace.
   */
  public static synchronized void backupAllDebugFiles(Exception e)
  {  	
    if ( HSystem.getPid() == -1 ) {
      return;
    }
    
  	if(e instanceof CommandFailedException)return;
		if(e instanceof NlviewException)return;
		
    // At most one backup runs at a time. Exceptions arriving meanwhile are dropped, not queued.
    if(backupThread != null && backupThread.isAlive()){
        //If the thread is still alive, don't back up.
        return;
    }
    
    String stacktrace = HDebugUtils.getStackTraceAsString(e);
    if(!Strings.isValid(stacktrace)) {
        //No stack trace
        return;
    }
    // An identical stack trace, ignoring case, backs up only once until cleanup() clears the last
    // exception.
    if(lastBackupException != null) {
        //If there was a last_exception, check if it has the same stack trace as this newly thrown exception
        String stacktrace2 = HDebugUtils.getStackTraceAsString(lastBackupException);
        if(stacktrace.equalsIgnoreCase(stacktrace2)) {
            //Stack traces are the same.
            return;
        }
    }
        
    // The files are backed up by a low-priority thread after a short delay.
    lastBackupException = e;
    // The stack checks above must run before this, so repeats do not start a second thread.
    backupThread = new DelayedBackupThread("HCindyUtils: Backup All Debug Files"); 
    backupThread.setPriority(Thread.MIN_PRIORITY);
    backupThread.start();
    return;
  }
  
  /** Returns true if the Gui result db dir is available. */
  public static boolean hasGuiResultsDatabaseDirectory()	
	{
  	try{
  		// Any exception while checking reports the directory as unavailable.
  		File dbdir = 
  			new File(HSystem.isLinux() ? "/proj/xsjdent/Gui_Results_Database/HEAD/IEs/" : "\\\\fileserver.example\\ifs\\group\\xsjdent\\Gui_Results_Database\\HEAD\\IEs\\");
  		return dbdir.exists();
  	}
  	catch(Exception e){
  		return false;
    }
	}  
  
  /** Gets all the logs and debug files
	  *  and copies them to the central repository.
	  */
  public static synchronized void backupAllDebugAndLogFiles()
  {  	
  	//Check if the database location exists	
  	if(hasGuiResultsDatabaseDirectory()==false)
  		return;
  	
  	//Okay, the location exists - so proceed.
  	
  	//The files go to a directory structure of the form:
  	//product_dir/date_build_id/user/pid.
  	File top_dir = null;
  	
  	//The product sub-directory depends on the mode
  	String ide_binary_name = HSystem.isSDXMode()? "sdx" : "vivado";
  	String rdi_release_path = HSystem.isLinux() ? 
  			"/proj/xsjdent/Gui_Results_Database/HEAD/IEs/" + ide_binary_name + "/" :
  			"\\\\fileserver.example\\ifs\\group\\xsjdent\\Gui_Results_Database\\HEAD\\IEs\\" + ide_binary_name + "/";
  	
  	top_dir = new File(rdi_release_path);
  	
  	//The product sub-directory must already exist
    if(top_dir.exists()==false) 
    	return;
    File sdxWorkspaceLogFile = null;
    //Collect all debug and log files.
    List debug_files = HDebugUtils.getAllDebugAndLogFiles();
    if(HCollectionUtils.isValid(debug_files)==false) {
      return;
    }
		
    SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd");
    EnvUtils envUtils = HSystem.ms_envUtils;
    String build_date = envUtils != null ?  envUtils.getFullBuildStr() : "";
    
    // Backups need a build string and are never made for local builds.
    if(Strings.isValid(build_date)==false)
    	return;
    
    if(HUtils.isSoftwareBuildLocal(build_date))
    	return;
    
    Date build_date_obj = null;
    String build_id = HUtils.getSoftwareBuildNumberFromBuildStr(build_date);
    build_date_obj = HUtils.getSoftwareBuildDateBuildStr(build_date);
    //Convert the build date (or the current date) from the local timezone to MST
    String local_timezone = TimeUtils.getAbbreviatedTimeZone();
    // The current date is used when the build date cannot be parsed. Either way it is converted to
    // MST first.
    if(build_date_obj != null)
    	build_date_obj = TimeUtils.convertTimeZone(build_date_obj,local_timezone,"MST");
    else 
    	build_date_obj = TimeUtils.convertTimeZone(new Date(),local_timezone,"MST");
		// Formatted as yyyy-MM-dd, then dashes become underscores. The directory name appends "_"
		// and the build id.
		String build_id_date = date_format.format(build_date_obj);
		build_id_date = Strings.replaceChar(build_id_date,'-','_');
		
		//The directory for the build date and build id
		String build_id_full_dir = HFileUtils.getCanonicalPath(top_dir)+"/"+build_id_date+"_"+build_id;
		File build_id_dir = new File(build_id_full_dir);
		
		//Now we create an additional directory that corresponds to the process ID
		//as we don't want one running IDE to clobber another
		String process_id_full_dir = build_id_full_dir + "/" + HSystem.getUserName() + "/" + HSystem.getPid();
		File process_id_dir = new File(process_id_full_dir);
		
		//An existing process directory is only reused in sdx mode,
		//and only until more than 10 exceptions were counted
		if(HFileUtils.exists(process_id_dir))
			if(HSystem.isSDXMode()==false ||
          HDebugUtils.ms_exceptionsCounter>10)
				return;
		
		//We were unable to create the directory
		if(HFileUtils.ensureDirectoryExists(process_id_dir)==false)
			return;
		//Set the permissions to be universally readable, writeable executable
		HFileUtils.setFilePermissions777(process_id_dir);
		// This parent is the per-user directory under the build directory.
		HFileUtils.setFilePermissions777(process_id_dir.getParentFile());
		HFileUtils.setFilePermissions777(build_id_dir);
		// In sdx mode, a copy of the workspace log is added when no log file was collected. The
		// copy is deleted at the end.
		if(HSystem.isSDXMode()){
      boolean isLogFilePresent = false;
      Iterator iter = debug_files.iterator();
      while (iter.hasNext()) {
        File tmp = (File) iter.next();
        if(HFileView.isLogFile(tmp)){
          isLogFilePresent = true;
          break;
        }
      }
      //If we did not find any log files, then add a copy of the sdx workspace log file
      if(!isLogFilePresent){
        File workspaceLogCopy = HDebugUtils.copySDXWorkspaceLogFileLocation();
        if(workspaceLogCopy != null && workspaceLogCopy.exists()){
         sdxWorkspaceLogFile = workspaceLogCopy;
         debug_files.add(sdxWorkspaceLogFile);
        }
      }
    }		
		//Set the permissions again
		HFileUtils.setFilePermissions777(process_id_dir);
		HFileUtils.setFilePermissions777(process_id_dir.getParentFile());
		HFileUtils.setFilePermissions777(build_id_dir);
		// Flushed and closed before copying so the copied debug file holds all buffered output.
		if(HDebugUtils.ms_debugWriter != null ){
			HDebugUtils.ms_debugWriter.flush();
			HDebugUtils.ms_debugWriter.close();
			HDebugUtils.ms_debugWriter = null;
		}
		// Copy failures are ignored, so the permission steps below still run.
		try{
			//Now we are ready to copy the files to the appopriate timestamped dir
      List files_copied = HFileUtils.copyFiles(debug_files,process_id_dir);
			if(HCollectionUtils.isValid(files_copied)){
				Iterator it = files_copied.iterator();
				while(it.hasNext()){
					File file_obj = (File)it.next();
					HFileUtils.setFilePermissions777(file_obj);
					HFileUtils.setFilePermissions777(file_obj.getParentFile());
				}
			}
			//Make the files universally accessible (if a new file was generated or something)
			HFileUtils.setFilePermissionsRecursive777(build_id_dir);
		}
		catch(Exception e){
			
		}
    if(HSystem.isLinux()) {
      // Force the permissions with chmod and the permission scripts.
			try{
				HFileUtils.chmod(process_id_dir,777,true, true);
			}catch(Exception e){}
			//Make the files universally accessible (if a new file was generated or something)
			try{
				HFileUtils.chmod(build_id_dir,777,true, true);
			}catch(Exception e){}
			
      // build dir for perm change.
      try {
          // waitFor makes the build-directory script finish before the process-directory script
          // runs.
          Runtime.getRuntime().exec("/proj/xsjdent/Gui_Results_Database/HEAD/IEs/bin/change-permissions-debug.sh" + " " +
                  build_id_full_dir).waitFor();  
      } catch(Exception e) {}

      // process dir for perm change.
      try {
          Runtime.getRuntime().exec("/proj/xsjdent/Gui_Results_Database/HEAD/IEs/bin/change-permissions-debug.sh" + " " + 
            process_id_full_dir, null, process_id_dir).waitFor();
      } catch(Exception e) {}
			
      try {
          // This top-level script is started but not waited for.
          Runtime.getRuntime().exec("/proj/xsjdent/Gui_Results_Database/HEAD/IEs/bin/change-permissions-toplevel.sh");
      } catch(Exception e) {}
      	
    } //end if linux
    else 
    { 
    	//The NT version with full path and chmod
    	String chmod_exe_path = "\\\\fileserver.example\\ifs\\group\\xsjdent\\Gui_Results_Database\\HEAD\\IEs\\bin\\chmod.exe";

    	// Windows applies the chmod.exe from the share, and failures are ignored.
    	try{
  			HFileUtils.chmod(chmod_exe_path,process_id_dir,777,true, true);
      }catch(Exception e){};
    	
    	try{
  			//Make the files universally accessible (if a new file was generated or something)
  			HFileUtils.chmod(chmod_exe_path,build_id_dir,777,true, true);	
      }catch(Exception e){};
    }
    // Delete the temporary workspace log file copy.
    if (sdxWorkspaceLogFile != null)
      sdxWorkspaceLogFile.delete();    
  }

  /**
   * Clears the last exception, so the next identical trace triggers a backup again.
   */
  public static void cleanup()
  {
      lastBackupException = null;
  }
  
}
