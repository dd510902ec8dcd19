/*
 * Reads the project's IP-support flag on every call and keeps no copy of it, so the answer always
 * matches the project's current state.
 */
package ui.project;

/**
 * The IP settings of a project. Every flag is read from the project on each call.
 */
public class IpSettings {
  private final Project project;

  IpSettings(Project project) {
    this.project = project;
  }

  /** IP is supported in the project */
  public boolean isEnabled() {
    return project.isIpSupported();
  }
}
