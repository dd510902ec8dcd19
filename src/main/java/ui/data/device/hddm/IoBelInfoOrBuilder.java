package ui.data.device.hddm;

/**
 * Both fields are optional uint64 and read 0 when unset. element_cptr is field 2 but is declared
 * before site_cptr, which is field 1.
 */
public interface IoBelInfoOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>optional uint64 element_cptr = 2;</code>
   */
  boolean hasElementCptr();
  /**
   * <code>optional uint64 element_cptr = 2;</code>
   */
  long getElementCptr();

  /**
   * <code>optional uint64 site_cptr = 1;</code>
   */
  boolean hasSiteCptr();
  /**
   * <code>optional uint64 site_cptr = 1;</code>
   */
  long getSiteCptr();
}
