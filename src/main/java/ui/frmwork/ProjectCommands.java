/*
 * Forwards project template commands to native code, turning each wrapper argument into its
 * address with getCPtr. Both commands are static and need no instance.
 */
package ui.frmwork;

import ui.data.common.collections.StringVector;

public class ProjectCommands {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ProjectCommands(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ProjectCommands obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * On an owning wrapper this clears ownership and then throws UnsupportedOperationException,
   * leaving the address set. A second call then finds ownership cleared and zeroes the address. No
   * finalizer calls this method.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public static void instantiateTemplateExample (ParamTemplate templates, String root_dir, StringVector example_pages) {
	  cedcmdi.HCEDCommands_instantiateTemplateExampleDesign(ParamTemplate.getCPtr(templates), root_dir, StringVector.getCPtr(example_pages));
	  }
  public static void instantiateProject(ParamTemplate templ, String proj_name, String target_dir, StringVector param_values){
	  cedcmdi.HCEDCommands_instantiateProject(ParamTemplate.getCPtr(templ),proj_name,target_dir,StringVector.getCPtr(param_values));
  }

	}
