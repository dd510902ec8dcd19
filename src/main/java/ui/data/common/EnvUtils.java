package ui.data.common;

import java.awt.Component;

/**
 * Functions typically associated with the usage of the
 * environment.
 */
public interface EnvUtils
{
   public abstract String getFullProductVersionStr();

   public abstract String getFullBuildStr();

   public abstract String getFullIPBuildStr();

   public abstract String getProductVersion();

   public abstract String getProductMajorMinorVersion();

   public abstract String getProductMajorVersion();

   public abstract String getProductMinorVersion();

   public abstract String getProductName();

   public abstract String getISEVersion();

   public abstract String getHDIAppRoot();

   public abstract String getTmpDirectory();

   public abstract String getRDIDataDir();

   public abstract String getRDIAppRoot(String releaseTag);

   public abstract Boolean isDebug();

   public abstract Boolean matchISEVersion();

   public abstract String getDocFile(String fileName);

   public abstract String getXilinxDir();

   public abstract String getHDIAppDataDir();

   public abstract String getUserDocsDir();

   public abstract boolean isRegressionMode();

   /**
    * Sets the flag that isRegressionMode reports.
    */
   public abstract void setRegressionMode(boolean batchModeLaunch);

   public abstract int getPid();

   /**
    * When displayMsgOnFail is true, the caller asks for a message to be shown if the view cannot
    * be opened.
    */
   public abstract void openDOCNAV(Component parent, String hubKey, boolean displayMsgOnFail);

   public abstract void openDOCNAVHub(Component parent, String hubKey);

   public abstract void openDOCNAVHub(Component parent, String hubKey, String title);

   public abstract void openPDF(Component parent, String pdfName);

   public abstract void openHTML(Component parent, String htmlName);

   public abstract ui.icon.VersionGraphics getVersionGraphics();

   public abstract void setProductName(String name);

   public abstract String getCopyRight();
   
   /**
    * This has no modifiers but, as an interface member, is implicitly public abstract like the
    * others.
    */
   int getUserId();
}
