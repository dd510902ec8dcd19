package ui.data.device.hddm;

/**
 * Read-only view of an HDDMChipData. x and y are sint32, encoded with zigzag so small negatives
 * stay short: -1 encodes as 1 and 1 as 2. id is uint32 read as signed int. None of the four lists
 * is packed, and none has a has-method.
 */
public interface ChipDataOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>repeated uint32 id = 1;</code>
   */
  java.util.List<Integer> getIdList();
  /**
   * <code>repeated uint32 id = 1;</code>
   */
  int getIdCount();
  /**
   * <code>repeated uint32 id = 1;</code>
   */
  int getId(int index);

  /**
   * <code>repeated uint64 cptr = 2;</code>
   */
  java.util.List<Long> getCptrList();
  /**
   * <code>repeated uint64 cptr = 2;</code>
   */
  int getCptrCount();
  /**
   * <code>repeated uint64 cptr = 2;</code>
   */
  long getCptr(int index);

  /**
   * <code>repeated sint32 x = 3;</code>
   */
  java.util.List<Integer> getXList();
  /**
   * <code>repeated sint32 x = 3;</code>
   */
  int getXCount();
  /**
   * <code>repeated sint32 x = 3;</code>
   */
  int getX(int index);

  /**
   * <code>repeated sint32 y = 4;</code>
   */
  java.util.List<Integer> getYList();
  /**
   * <code>repeated sint32 y = 4;</code>
   */
  int getYCount();
  /**
   * <code>repeated sint32 y = 4;</code>
   */
  int getY(int index);
}
