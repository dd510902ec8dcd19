/*
 * Maps an archive file to the directory it is unpacked into and can create that directory.
 */
package ui.data.device;

import java.io.File;

import ui.utils.file.HFileUtils;

/**
 * Where the files of a device are unpacked for the engine.
 */
public class DeviceFiles {
  /**
   * The directory the device's XGD archive is unzipped into: one per archive in the temporary
   * directory, named after the archive. With create set, it is made when missing.
   */
  public static File getXgdUnzipDir(File xgdFile, boolean create) {
    // Only the base name counts, so /a/x.xgd and /b/x.xgd both map to TMP_DIR/x_xgd.
    File dir = new File(HFileUtils.TMP_DIR, HFileUtils.getNameWithoutExtension(xgdFile) + "_xgd");
    if (create) {
      // mkdirs also creates any missing parents and leaves an existing directory as it is.
      dir.mkdirs();
    }
    return dir;
  }
}
