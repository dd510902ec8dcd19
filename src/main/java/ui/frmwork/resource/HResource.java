package ui.frmwork.resource;

/**
 * A user-interface text resource. The key locates the text in the loaded resource table; the
 * description is that text; the enum name identifies the resource in robot scripts and in
 * component names.
 */
public interface HResource
{
  /**
   * The key under which the text of this resource is stored, e.g. "rdi.BaseDialog.ok".
   */
  public String getKey();

  /**
   * The text of this resource, looked up by its key.
   */
  public String getDescription();

  /**
   * The qualified name of this resource, e.g. "RDIResource.BaseDialog_OK".
   */
  public String getEnumName();
}
