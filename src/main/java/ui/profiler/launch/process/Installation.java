/*
 * Holds the executable file of an installed program; Launcher reads its path as the first word of
 * the command it starts.
 */
package ui.profiler.launch.process;

import java.io.File;

/**
 * An installed program, known by its executable file.
 */
public class Installation {
  private final File executable;

  public Installation(File executable) {
    this.executable = executable;
  }

  public File getExecutable() {
    return executable;
  }
}
