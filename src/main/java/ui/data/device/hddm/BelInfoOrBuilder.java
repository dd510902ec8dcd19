package ui.data.device.hddm;

/**
 * Read-only view of an HDDMBelInfo. element_cptr and element_tag are optional and read 0 when
 * unset. The two pin lists are packed and read empty when absent. Field numbers differ from
 * declaration order: element_tag is field 3 but is declared before the pin lists, which are fields
 * 2 and 4.
 */
public interface BelInfoOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>optional uint64 element_cptr = 1;</code>
   */
  boolean hasElementCptr();
  /**
   * <code>optional uint64 element_cptr = 1;</code>
   */
  long getElementCptr();

  /**
   * <code>optional uint32 element_tag = 3;</code>
   */
  boolean hasElementTag();
  /**
   * <code>optional uint32 element_tag = 3;</code>
   */
  int getElementTag();

  /**
   * <code>repeated uint64 element_pin_cptrs = 2 [packed = true];</code>
   */
  java.util.List<Long> getElementPinCptrsList();
  /**
   * <code>repeated uint64 element_pin_cptrs = 2 [packed = true];</code>
   */
  int getElementPinCptrsCount();
  /**
   * <code>repeated uint64 element_pin_cptrs = 2 [packed = true];</code>
   */
  long getElementPinCptrs(int index);

  /**
   * <code>repeated uint32 element_pin_tags = 4 [packed = true];</code>
   */
  java.util.List<Integer> getElementPinTagsList();
  /**
   * <code>repeated uint32 element_pin_tags = 4 [packed = true];</code>
   */
  int getElementPinTagsCount();
  /**
   * <code>repeated uint32 element_pin_tags = 4 [packed = true];</code>
   */
  int getElementPinTags(int index);
}
