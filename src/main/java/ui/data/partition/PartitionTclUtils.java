/*
 * Static helpers that hand the native addresses of a partition definition, a reconfigurable module
 * or a configuration to native writers together with a native handle, and look up a module's top
 * source file.
 */
package ui.data.partition;

import ui.data.common.TaskStatus;
import ui.data.design.SourceFile;

public class PartitionTclUtils {
  
  public static void writeTclForPartitionDef(PartitionDef partition, NativeHandle handle) {
    partitioni.getTclAnyForPartitionDef(PartitionDef.getCPtr(partition), NativeHandle.getCPtr(handle));
  }
  
  public static void writeTclForReconfigModule(ReconfigModule rm, NativeHandle handle) {
    partitioni.getTclAnyForReconfigModule(ReconfigModule.getCPtr(rm), NativeHandle.getCPtr(handle));
  }
    
  public static void writeTclForPartitionConfig(PartitionConfig config, NativeHandle handle) {
    partitioni.getTclAnyForPartitionConfig(PartitionConfig.getCPtr(config), NativeHandle.getCPtr(handle));
  }
  
  public static SourceFile getTopSourceFile(ReconfigModule module, TaskStatus ts, boolean absPath) {
    // A zero address means no file was found and becomes null; otherwise the result is wrapped
    // with false as its ownership flag.
    long ptr = partitioni.getTopSrcFile(ReconfigModule.getCPtr(module), TaskStatus.getCPtr(ts), absPath);
    return ptr == 0 ? null : new SourceFile(ptr, false);
  }
}
