/*
 * Collects the settings for starting a program, then builds and starts an operating-system process
 * from them. The setters may be called in any order, but setInstallation must come before launch,
 * because launch reads the executable from the installation. launch splits the argument string
 * into separate command words and applies the working directory and environment pairs. It then
 * starts the process without waiting for it.
 */
package ui.profiler.launch.process;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.utils.collection.couples.Pair;

/**
 * Starts the program of an installation with its arguments, working directory and extra
 * environment variables (name and value pairs).
 */
public class Launcher {
  private final List<Pair> environmentVars = new ArrayList<>();
  private Installation installation;
  private Path workingDir;
  /**
   * Empty by default, so launch adds no arguments when setArguments is never called.
   */
  private String arguments = "";

  /**
   * Returns a new array, so changes to it do not reach this launcher's list.
   */
  public Pair[] getEnvironmentVars() {
    return environmentVars.toArray(new Pair[0]);
  }

  /**
   * Replaces the current pairs rather than adding to them.
   */
  public void setEnvironmentVars(Pair[] vars) {
    environmentVars.clear();
    Collections.addAll(environmentVars, vars);
  }

  public void addEnvironmentVar(Pair var) {
    environmentVars.add(var);
  }

  public void setInstallation(Installation installation) {
    this.installation = installation;
  }

  public void setWorkingDir(Path workingDir) {
    this.workingDir = workingDir;
  }

  /**
   * The arguments are one string, split at white space.
   */
  public void setArguments(String arguments) {
    this.arguments = arguments;
  }

  /**
   * Starts the program and returns at once; it shares this program's standard streams. A failure
   * to start is thrown as an UncheckedIOException.
   */
  public void launch() {
    List<String> command = new ArrayList<>();
    command.add(installation.getExecutable().getPath());
    // There is no quoting, so no argument can hold a space; for example "  -v  -o out " trims to
    // "-v  -o out" and splits into -v, -o and out.
    for (String arg : arguments.trim().split("\\s+")) {
      // A blank string splits into a single empty word, which is dropped here.
      if (!arg.isEmpty()) {
        command.add(arg);
      }
    }
    ProcessBuilder builder = new ProcessBuilder(command).inheritIO();
    // With no working directory set, the child runs in this program's current directory.
    if (workingDir != null) {
      builder.directory(workingDir.toFile());
    }
    for (Pair var : environmentVars) {
      // The pairs are added to the environment the child inherits from this program. A null name
      // or value becomes the text "null", and a later pair with the same name replaces an earlier
      // one.
      builder.environment().put(String.valueOf(var.getObj1()), String.valueOf(var.getObj2()));
    }
    try {
      builder.start();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
