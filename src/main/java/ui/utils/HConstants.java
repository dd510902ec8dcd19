package ui.utils;

/**
 * @PURPOSE Constants which are used in multiple places, so that they can be
 *          controlled together.
 */
public class HConstants {

  /**
   * 1 Kilo-byte
   */
  public static final long KILOBYTE = 1024L;
  
  /**
   * 1 KB
   */
  public static final long KB = KILOBYTE;
  
  /**
   * 1 Mega-byte
   */
  public static final long MEGABYTE = KB * KILOBYTE;
  
  /**
   * 1 MB
   */
  public static final long MB = MEGABYTE;

  /**
   * 1 Giga-byte
   */
  public static final long GIGABYTE = MB * KILOBYTE;

  /**
   * 1 GB
   */
  public static final long GB = GIGABYTE;
  
  /**
   * 1 Tera-byte
   */
  public static final long TERABYTE = GB * KILOBYTE;
  
  /**
   * 1 TB
   */
  public static final long TB = TERABYTE;
    
  /**
   * 50 MB.
   */
  public static final long FILE_TOO_LARGE = MB * 50L;
  
  /**
   * 30 MB. Considered disk space low when available space is less than this threshold.
   */
  public static final long DISK_SPACE_LOW_THRESHOLD = 30 * MB;
  
  /**
   * Path length limit on Windows.
   */
  public static final int PATH_LIMIT_WINDOWS = 260;
  
  /**
   * The buffer length of the string used for IO operations.
   */
  public static final int STRING_BUFFER_LENGTH = (int) (4 * KILOBYTE);
  
  /**
   * Set a common parameter command name constant.
   */
  public static final String SET_COMMON_PARAM_CMD = "common::set_param";

  /**
   * Set a parameter command name constant.
   */
  public static final String SET_PARAM_CMD = "set_param";
  
  /**
   * Stop GUI command name constant.
   */
  public static final String STOP_GUI_CMD = "stop_gui";
  
  /**
   * Source command name constant.
   */
  public static final String SOURCE_CMD = "source";
  
  /**
   * Set property command name constant.
   */
  public static final String SET_PROPERTY_CMD = "set_property";
  
  /**
   * Empty Object array.
   */
  public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

  /**
   * RODIN_GUI_INTERNAL_USERS users constant.
   */
  public static final String[] RODIN_GUI_INTERNAL_USERS = { 
      "user01", //$NON-NLS-1$
      "user02",  //$NON-NLS-1$
      "user03", //$NON-NLS-1$
      "user04", //$NON-NLS-1$
      "user05", //$NON-NLS-1$
      "user06", //$NON-NLS-1$
      "user07", //$NON-NLS-1$
      "user08", //$NON-NLS-1$
      "user09", //$NON-NLS-1$
      "user10", //$NON-NLS-1$
      "user11", //$NON-NLS-1$
      "user04", //$NON-NLS-1$
      "user12" //$NON-NLS-1$
  };
  
  /**
   * VIVADO_GUI_USERS users constant.
   */
  public static final String[] VIVADO_GUI_USERS = { 
      "user01", //$NON-NLS-1$
      "user02",  //$NON-NLS-1$
      "user03", //$NON-NLS-1$
      "user05", //$NON-NLS-1$
      "user06", //$NON-NLS-1$
      "user07", //$NON-NLS-1$
      "user08", //$NON-NLS-1$
      "user09", //$NON-NLS-1$
      "user10", //$NON-NLS-1$
      "user11" //$NON-NLS-1$
  };
    
  /**
   * SDX_GUI_INTERNAL_USERS users constant.
   */
  public static final String[] SDX_GUI_INTERNAL_USERS = { 
    "user02",  //$NON-NLS-1$
    "user04", //$NON-NLS-1$
    "user12", //$NON-NLS-1$
    "user13", //$NON-NLS-1$
    "user14", //$NON-NLS-1$
    "user15", //$NON-NLS-1$
    "user16",
    "user17",
    "user18",
    "user19",
    "user06",
    "user20",
    "user21",
    "user22",
  };
  
  /**
   * DSV_GUI_INTERNAL_USERS users constant.
   */
  public static final String[] DSV_GUI_INTERNAL_USERS = { 
    "user23",
      "user24",     
      "user25",
      "user26", 
      "user27", 
      "user28",
      "user29",
      "user30",
      "user31",
      "user15",
      "user32",
      "user33",
      "user34",
      "user35",
      "user36",
      "user37",
      "user38",
      "user39"
  };
  
  /**
   * ECLIPSE_SOURCE_GUI_INTERNAL_USERS users constant.
   */
  public static final String[] ECLIPSE_SOURCE_GUI_INTERNAL_USERS = { 
      "user40", //$NON-NLS-1$
      "user41" //$NON-NLS-1$
  };
  
  /**
   * LOGGED_IES_IGNORE_LIST_USERS users constant.
   */
  public static final String[] LOGGED_IES_IGNORE_LIST_USERS = { 
      "user01", //$NON-NLS-1$
      "user02",  //$NON-NLS-1$
      "user03", //$NON-NLS-1$
      "user04", //$NON-NLS-1$
      "user05", //$NON-NLS-1$
      "user06", //$NON-NLS-1$
      "user07", //$NON-NLS-1$
      "user08", //$NON-NLS-1$
      "user09", //$NON-NLS-1$
      "user10", //$NON-NLS-1$
      "user11", //$NON-NLS-1$
      "user04", //$NON-NLS-1$
      "user12", //$NON-NLS-1$
      "user13", //$NON-NLS-1$
      "user14", //$NON-NLS-1$
      "user15", //$NON-NLS-1$
      "user16",
      "user17",
      "user18",
      "user42",
      "user43",
      "user44",
      "user40", //$NON-NLS-1$
      "user41" //$NON-NLS-1$
  };
  
  /**
   * Constant for value of square root of 2.
   */
  public static final float SQRT2 = (float)Math.pow(2.0,0.5);
  
  /**
   * This one is not final, so its value can be changed at run time.
   */
  public static String FLOORPLAN_HIERARCHY_SEPARATOR = "/";
  
  /**
   * Constant for Vivado application name.
   */
  public static final String VIVADO_APP_NAME = "Vivado";
  
  /**
   * Constant for PlanAhead application name.
   */
  public static final String PLANAHEAD_APP_NAME = "PlanAhead";

  /**
   * Constant for SDx application name.
   */
  public static final String SDX_APP_NAME = "SDx";
  
  /**
   * Constant for HLS application name.
   */
  public static final String HLS_APP_NAME = "HLS";
  
  /**
   * Constant for Frank application name.
   */
  public static final String FRANK_APP_NAME = "Frank";
  
  /**
   * Constant for Vorplex application name.
   */
  public static final String VORPLEX_APP_NAME = "Vorplex";
    
  /**
   * Constant for Visual System Integrator application name.
   */
  public static final String VISUAL_SYSTEM_INTEGRATOR_APP_NAME = "Visual System Integrator";

  /**
   * Constant for Vivado Educational Edition application name.
   */
  public static final String VIVADO_EDUCATION_EDITION_APP_NAME = "Vivado Educational Edition";
  
  /** 
   * Constant for Vivado Lab Edition application name. 
   */
  public static final String VIVADO_LAB_EDITION_APP_NAME = "Vivado Lab Edition";

  /** 
   * Constant for Waveform application name. 
   */
  public static final String WAVEFORM_APP_NAME = "Waveform";

  /**
   * Constant for user profile environment variable.
   */
  public static final String USER_PROFILE_ENV_VARIABLE = "USERPROFILE";
  
  /**
   * Constant for ENVROOT environment variable.
   */
  public static final String ENV_ROOT_ENV_VARIABLE = "ENVROOT";
  
  /**
   * Constant for RDI BaseRoot environment variable.
   */
  public static final String RDI_BASE_ROOT_ENV_VARIABLE = "RDI_BASEROOT";
  
  /**
   * Constant for RDI Data Directory environment variable.
   */
  public static final String RDI_DATA_DIRECTORY_ENV_VARIABLE = "RDI_DATADIR";
  
  /**
   * Constant for RDI START_FROM_JAVA environment variable.
   */
  public static final String RDI_START_FROM_JAVA_ENV_VARIABLE = "RDI_START_FROM_JAVA";
  
  /**
   * Constant for RDI BinRoot environment variable.
   */
  public static final String RDI_BIN_ROOT_ENV_VARIABLE = "RDI_BINROOT";
  
  /**
   * Constant for RDI_ROOT variable.
   */
  public static final String RDI_ROOT_ENV_VARIABLE = "RDI_ROOT";

  /**
   * Constant for RUN_GUI_LOCAL variable.
   */
  public static final String RUN_GUI_LOCAL_ENV_VARIABLE = "RUN_GUI_LOCAL";

  /**
   * Constant for RDI regression test working directory environment variable.
   */
  public static final String RDI_REGRESSION_TEST_WORK_DIRECTORY_ENV_VARIABLE="RDI_REGR_TEST_WORK_DIR";

  /**
   * Constant for setup LabTools as standalone environment variable.
   */
  public static final String RDI_LABTOOLS_STANDALONE_MODE_ENV_VARIABLE="RDI_LABTOOLS_STANDALONE_MODE";

  /**
   * Constant for XILINX_VIVADO environment variable.
   */
  public static final String XILINX_VIVADO_ENV_VARIABLE = "XILINX_VIVADO";
  
  /**
   * Constant for XILINX_VIVADO_HLS environment variable.
   */
  public static final String XILINX_VIVADO_HLS_ENV_VARIABLE = "XILINX_VIVADO_HLS";
  
  /**
   * Constant for HDI_APPROOT environment variable.
   */
  public static final String HDI_APPROOT_ENV_VARIABLE = "HDI_APPROOT";

  /**
   * Constant for XILINX_SDK environment variable.
   */
  public static final String XILINX_SDK_ENV_VARIABLE = "XILINX_SDK";

  /**
   * Constant for XILINX_SDX environment variable.
   */
  public static final String XILINX_SDX_ENV_VARIABLE = "XILINX_SDX";

  /**
   * Constant for Data Directory for XILINX SDx tool.
   */
  public static final String XILINX_SDX_DATA_DIRECTORY_ENV_VARIABLE = "XILINX_SDX_DATA_DIR";
  
  /**
   * Constant for MY VIVADO environment variable.
   */
  public static final String MY_VIVADO_ENV_VARIABLE = "MYVIVADO";
  
  /**
   * LD_LIBRARY_PATH environment variable.
   */
  public static final String LD_LIBRARY_PATH_ENV_VARIABLE = "LD_LIBRARY_PATH";

  /**
   * Mozilla FireFox path environment variable.
   */
  public static final String MOZILLA_FIVE_HOME_ENV_VARIABLE = "MOZILLA_FIVE_HOME";

  /**
   * Constant for Display environment variable.
   */
  public static final String DISPLAY_ENV_VARIABLE = "DISPLAY";
  
  /**
   * Constant VSI install variable.
   */
  public static final String VSI_INSTALL_ENV_VARIABLE = "VSI_INSTALL";
  
  /**
   * Constant for XILINX_ROBOT_RESPIN_MODE environment variable.
   */
  public static final String XILINX_ROBOT_RESPIN_MODE_ENV_VARIABLE = "XILINX_ROBOT_RESPIN_MODE";
  
  /**
   * UNIX machine type.
   */
  public static final String UNAME = "uname";

  /**
   * Constant for unknown.
   */
  public static final String UNKNOWN_STR = "unknown";
  
  /**
   * Constant for all.
   */
  public static final String ALL_STR = "All";

  /* Constants for CINDY RODIN */
  public static final String CINDY_ROOT_PATH_LINUX = "/proj/xsjdent/Gui_Results_Database/HEAD/IEs/";
  
  /**
   * The Windows root path mirrors the Linux root above; the script and executable paths below are
   * built on top of these two.
   */
  public static final String CINDY_ROOT_PATH_WINDOWS = "\\\\fileserver.example\\ifs\\group\\xsjdent\\Gui_Results_Database\\HEAD\\IEs\\";

  /** 
   * Constant for the 'change-permissions-toplevel' shell script for CINDY RODIN.
   */
  public static final String CINDY_CHANGE_PERMISSIONS_TOPLEVEL_SHELL_SCRIPT_PATH_LINUX = CINDY_ROOT_PATH_LINUX + "bin/change-permissions-toplevel.sh";

  /** 
   * Constant for the 'change-permissions' shell script for CINDY RODIN.
   */
  public static final String CINDY_CHANGE_PERMISSIONS_SHELL_SCRIPT_PATH_LINUX = CINDY_ROOT_PATH_LINUX + "bin/change-permissions.sh";
  
  /** 
   * Constant for the 'change-permissions-debug' shell script for CINDY RODIN.
   */
  public static final String CINDY_CHANGE_PERMISSIONS_DEBUG_SHELL_SCRIPT_PATH_LINUX = CINDY_ROOT_PATH_LINUX + "bin/change-permissions-debug.sh";
  
  /**
   * Constant for the CHMOD executable for WINDOWS.
   */
  public static final String CINDY_CHMOD_EXECUTABLE_PATH_WINDOWS = CINDY_ROOT_PATH_WINDOWS + "bin\\chmod.exe";
  
  /** 
   * Default white color in hex string format.
   */
  public static final String WHITE_COLOR_HEX_CODE = "ffffff";
  
  /**
   * JAVA_HOME location on LINUX.
   */
  public static final String DEVKITS_JAVA_HOME_LINUX = "/tools/batonroot/rodin/devkits/lnx64/jdk9.0.4/bin";
  
  /**
   * JAVA_HOME location on WINDOWS
   */
  public static final String DEVKITS_JAVA_HOME_WINDOWS = "c:/cygwin/tools/batonroot/rodin/devkits/win64/jdk9.0.4/bin";

  /**
   * Frank property key
   */
  public static final String FRANK_PROPERTY_KEY = "frank.is.dead.long.live.frank";
  
  /**
   * Environment variable that goes with the property key above.
   */
  public static final String FRANK_ENVIRONMENT_VARIABLE = "RDI_FRANK_MODE";
 
}
