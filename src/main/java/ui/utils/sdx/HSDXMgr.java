package ui.utils.sdx;

import java.awt.Cursor;
import java.io.BufferedReader;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.UIManager;

import ui.data.PAEnvUtils;
import ui.data.common.ProjectSettings;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.PAShortcutSchema;
import ui.utils.HSystem;
import ui.utils.HUtils;
import ui.utils.Strings;
import ui.utils.callback.HCaller;
import ui.utils.debug.HDebugUtils;
import ui.utils.file.HFileUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;

/**
 * SDx specific initialization utilities.
 * 
 * <p>
 *  NOTE: This class should only contain static methods. 
 * </p>
 */
public class HSDXMgr {

  private static HSDXMgr instance;


  private static Cursor DEFAULT_CURSOR = SwingUtils.DEFAULT_CURSOR;

  static {

    try {
      if (HSystem.isWindows()) {
        System.loadLibrary("librdi_common");
        System.loadLibrary("librdi_wavedata");
        System.loadLibrary("librdi_device");
      } else {
        System.loadLibrary("rdi_common");
        System.loadLibrary("rdi_commonx11");
        System.loadLibrary("rdi_wavedata");
        System.loadLibrary("rdi_device");
      }
    } catch (UnsatisfiedLinkError ule) {
      // A failed load is only reported when HSystem.kreymer() is true; otherwise start-up
      // continues silently.
      if (HSystem.kreymer()) {
        System.out.println("Native code library failed to load. \n" + ule);
        System.err.println("\nNative code library failed to load. \n" + ule);
        HSystem.out(DEFAULT_CURSOR);
      }
    }

    //Synthetica Master Key
    UIManager.put("Synthetica.license.info", new String[] {"Licensee=Example Corp", "LicenseRegistrationNumber=YOUR_REGISTRATION_NUMBER", "Product=Synthetica", "LicenseType=Enterprise Site License", "ExpireDate=--.--.----", "MaxVersion=3.2.999" });
    UIManager.put("Synthetica.license.key", "YOUR_SYNTHETICA_LICENSE_KEY");
    
    UIManager.put("SyntheticaAddons.license.info", new String[] {"Licensee=Example Corp", "LicenseRegistrationNumber=YOUR_REGISTRATION_NUMBER", "Product=SyntheticaAddons", "LicenseType=Enterprise Site License", "ExpireDate=--.--.----", "MaxVersion=3.2.999" });
    UIManager.put("SyntheticaAddons.license.key", "YOUR_SYNTHETICA_ADDONS_LICENSE_KEY");
  }

  /**
   * Gets the shared instance.
   * 
   * @return the shared instance
   */
  public static HSDXMgr sharedInstance() {

    // Not synchronized, so concurrent first calls may both create an instance and run init.
    if (instance != null) {
      return instance;
    } else {
      //Initialize instance
      instance = new HSDXMgr();

      //Initialize object
      init();
    }

    return instance;

  }

  /**
   * Initializes the object.
   */
  public static void init() {
    HUtils.disableIllegalAccessLoggerWarning();

    if (HShortcutManager.sharedInstance() == null) {
      HShortcutManager.init(new PAShortcutSchema());
    }
    
    //In HLS mode only the look and feel is initialized
    if (HSystem.isHLSMode()) {
      initLookAndFeel();
      return;
    }

    // Initialize the gui params
    HSystem.initGuiParams();
    
    // A failure in PAEnvUtils.init also skips the look and feel, and the exception is swallowed.
    try {

      //Initialize the PAEnvUtils Class
      PAEnvUtils.init();

      //Now that the env has been initialized we can set the SDX look and feel
      initLookAndFeel();

    } catch (Exception e) {
    }

    // Runs before the license checks, and needs PAEnvUtils already initialized.
    execBuildInfo();

    // Debug licensing and regression mode come from the engine's environment (PAEnvUtils) only.

    //Enable sdx developer mode if debug licensed and user is an internal sds user
    if (HSystem.isDebugLicensed() && HSystem.isSDXGuiInternalUsers(true)) {
      ProjectSettings.setSdxGuiDeveloperMode(true);
    }

    HDebugUtils.removeStaleDebugLogFiles();

    //Initialize caller
    new HCaller();

  }

  public static void initLookAndFeel() {
    // Regression mode sets up the look and feel directly; otherwise the setup goes through a
    // SwingWorker.
    if (HSystem.isRegressionMode()) {
      HLookAndFeel.initSDXLookAndFeel();
    } else {
      HLookAndFeel.initSDXLookAndFeelSwingWorker();
    }
  }

  /**
   * Exec build info.
   */
  public static void execBuildInfo() {

    //If the build info has already been set, just return
    if (Strings.isValid(PAEnvUtils.sharedInstance().getSDXFullBuildStr())) {
      return;
    }

    // E.g. SDX dir "/opt/sdx" gives "/opt/sdx/bin/sdsbuildinfo", plus ".bat" on Windows.
    String sdsBuildInfoPath = HSystem.getSDXDir() + File.separator + "bin" + File.separator + "sdsbuildinfo";

    //If windows add .bat extension
    if (HSystem.isWindows()) {
      sdsBuildInfoPath += ".bat";
    }

    //Check to make sure sdsbuildinfo program exists
    if (!HFileUtils.exists(sdsBuildInfoPath)) {

      if (HSystem.isDebugLicensed()) {
        HSystem.out("");
        HSystem.out("SDx ERROR: File: '" + sdsBuildInfoPath + "' is not found.");
        HSystem.out("");
      }

      return;
    }

    //Exec the build info program
    try {
      Process p = Runtime.getRuntime().exec(new String[] {sdsBuildInfoPath});
      BufferedReader br = HUtils.getBufferedReader(p);
      BufferedReader bre = HUtils.getErrorBufferedReader(p);

      // Only the first output line is used; on an empty result one error line is echoed.
      String sdxFullBuildStr = br.readLine();
      if (!Strings.isValid(sdxFullBuildStr)) {
        if (HSystem.isDebugLicensed()) {
          HSystem.out("SDx ERROR: '" + bre.readLine());
        }
        return;
      }

      sdxFullBuildStr = processBuildVersion(sdxFullBuildStr);

      if (Strings.isValid(sdxFullBuildStr)) {
        PAEnvUtils.sharedInstance().setSDXFullBuildStr(sdxFullBuildStr);
      }
    } catch (Exception e) {
    }

  }

  /**
   * Process build version.
   *
   * @param buildStr the build str
   * @return the string
   */
  public static String processBuildVersion(String buildStr) {

    // Input with " Build 0 " or nothing left after stripping gets a fixed placeholder string.
    String version = Strings.stripDuplicateSpaces(buildStr);

    boolean validVersion = Strings.isValid(version) && !version.contains(" Build 0 ");

    if (!validVersion) {
      return "SW Build: (by java side starter) on today";
    }

    //Reformat date of string
    int idx = version.indexOf(" on ");
    // Without " on " there is no date to rewrite, so null is returned and the caller keeps no
    // value.
    if (idx == -1) {
      if (HSystem.isDebugLicensed()) {
        HSystem.out("SDx ERROR: '" + version);
      }
      return null;
    }

    //Strip out date and the rest of string
    String date = version.substring(idx + 4).trim();
    // Keeps everything up to and including " on " so the reformatted date is appended directly.
    String tmpStr = version.substring(0, idx + 4);

    //Parse the date string to make sure it is formatted correctly
    DateFormat df = new SimpleDateFormat("MMM dd yyyy HH:mm:ss");

    // If parsing fails the version keeps its original date text.
    try {
      //Parse the date in the existing format
      Date inputDate = df.parse(date);

      //Rewrite date into new format
      df = new SimpleDateFormat("EEE MMM dd HH:mm:ss zz yyyy");
      // The output date is always shown in the MST zone regardless of local time.
      df.setTimeZone(TimeZone.getTimeZone("MST"));
      version = tmpStr + df.format(inputDate);

    } catch (Exception e) {
    }

    //Strip out extra space if present
    version = Strings.removeString(version, "  ");

    return version;
  }

}
