/*
 * Holds one menu item as an immutable protocol buffer message: an enum type, a numeric id, several
 * text fields, two flags and a list of child items of the same type, so a whole menu tree fits in
 * one message. Bytes come in through PARSER. Its parsePartialFrom runs the stream constructor,
 * which reads tags until input ends and sets one presence bit in bitField0_ per field it sees.
 * writeTo, getSerializedSize, equals and hashCode then check those bits, so only fields that were
 * present take part. Text fields hold either a String or a ByteString and convert lazily on
 * access. New values are made through the builder from newBuilder or toBuilder, with
 * DEFAULT_INSTANCE as the empty prototype.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message WVMenuItemMessage of WVMenu.proto (descriptor held by WVMenu); built by WVMenu$WVMenuItemMessage$Builder, which sets the
 * package-private fields below directly. Presence bits in bitField0_ follow the declaration order
 * of the non-repeated fields.
 */
@SuppressWarnings("all")
public final class WVMenu$WVMenuItemMessage extends GeneratedMessageV3 implements WVMenu$WVMenuItemMessageOrBuilder {
  private static final long serialVersionUID = 0L;
  // The builder is a separate class and cannot read the protected field of GeneratedMessageV3.
  static final boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;

  WVMenu$WVMenuItemMessage(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  private WVMenu$WVMenuItemMessage() {
    // Stores the enum's wire number, not the constant; getType falls back to Standard as well, so
    // an absent type always reads as Standard.
    type_ = WVMenu$WVMenuItemMessage$Type.Standard.getNumber();
    menuid_ = 0;
    name_ = "";
    tooltip_ = "";
    shortcut_ = "";
    statustip_ = "";
    icon_ = "";
    // Because of this default, getEnabled returns true when the field was never set, while
    // hasEnabled still returns false.
    enabled_ = true;
    checked_ = false;
    custom_ = "";
    currentColor_ = "";
    longtaskMsg_ = "";
    // Shared immutable empty list; the parsing constructor replaces it with a new ArrayList only
    // when the first child arrives.
    items_ = Collections.emptyList();
  }

  private WVMenu$WVMenuItemMessage(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Applies the defaults first, so fields that are missing from the input read back as those
    // defaults.
    this();
    // Tracks only whether items_ has been swapped for a fresh mutable list (bit 0x1000); it is
    // separate from the presence bits in bitField0_.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input, which ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // parseUnknownField keeps unrecognised fields in unknownFields so they survive
            // re-serialisation; it returns false on an end-group tag, which also stops parsing.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is field 1 shifted left by 3, OR wire type 0 (varint): (1<<3)|0 = 8.
          case 8: {
            int rawValue = input.readEnum();
            WVMenu$WVMenuItemMessage$Type value = WVMenu$WVMenuItemMessage$Type.valueOf(rawValue);
            // A number with no matching enum constant is kept as an unknown varint on field 1; the
            // presence bit stays clear, so hasType() is false and the message fails isInitialized.
            if (value == null) {
              unknownFields.mergeVarintField(1, rawValue);
            } else {
              bitField0_ |= 0x00000001;
              type_ = rawValue;
            }
            break;
          }
          // Tag 16 = (2<<3)|0; readUInt32 returns the unsigned value in an int, so values above
          // 2^31-1 appear negative through getMenuid.
          case 16: {
            bitField0_ |= 0x00000002;
            menuid_ = input.readUInt32();
            break;
          }
          // Tag 26 = (3<<3)|2, length-delimited. The raw bytes are stored without a UTF-8 check;
          // decoding waits until getName is called.
          case 26: {
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000004;
            name_ = bs;
            break;
          }
          case 34: {
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000008;
            tooltip_ = bs;
            break;
          }
          case 42: {
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000010;
            shortcut_ = bs;
            break;
          }
          case 50: {
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000020;
            statustip_ = bs;
            break;
          }
          case 58: {
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000040;
            icon_ = bs;
            break;
          }
          // Tag 64 = (8<<3)|0; a later occurrence of the same field overwrites the earlier value.
          case 64: {
            bitField0_ |= 0x00000080;
            enabled_ = input.readBool();
            break;
          }
          case 72: {
            bitField0_ |= 0x00000100;
            checked_ = input.readBool();
            break;
          }
          case 82: {
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000200;
            custom_ = bs;
            break;
          }
          case 90: {
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000400;
            currentColor_ = bs;
            break;
          }
          case 98: {
            ByteString bs = input.readBytes();
            bitField0_ |= 0x00000800;
            longtaskMsg_ = bs;
            break;
          }
          // Tag 106 = (13<<3)|2. Each occurrence appends one child, parsed recursively by the same
          // PARSER with the same extension registry, so nesting depth follows the input.
          case 106: {
            if (!((mutable_bitField0_ & 0x00001000) == 0x00001000)) {
              items_ = new ArrayList<WVMenu$WVMenuItemMessage>();
              mutable_bitField0_ |= 0x00001000;
            }
            items_.add(
                input.readMessage(WVMenu$WVMenuItemMessage.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception, so callers can inspect what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped, so the constructor only ever throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even a partial message ends with an unmodifiable
      // child list and built unknown fields. If no child was read, items_ is still the empty list
      // from the no-arg constructor.
      if (((mutable_bitField0_ & 0x00001000) == 0x00001000)) {
        items_ = Collections.unmodifiableList(items_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return WVMenu.internal_static_WVMenuItemMessage_descriptor;
  }

  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return WVMenu.internal_static_WVMenuItemMessage_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            WVMenu$WVMenuItemMessage.class, WVMenu$WVMenuItemMessage$Builder.class);
  }

  /**
   * Presence bits for fields 1 to 12 in declaration order: 0x1 for type through 0x800 for
   * longtaskMsg. The child list has no bit; its emptiness stands for absence.
   */
  int bitField0_;
  int type_;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public WVMenu$WVMenuItemMessage$Type getType() {
    // valueOf returns null for numbers with no constant. The parser never stores such a value, but
    // the fallback still guards getType.
    WVMenu$WVMenuItemMessage$Type result = WVMenu$WVMenuItemMessage$Type.valueOf(type_);
    return result == null ? WVMenu$WVMenuItemMessage$Type.Standard : result;
  }

  int menuid_;
  public boolean hasMenuid() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getMenuid() {
    return menuid_;
  }

  /**
   * Field 3, bit 0x4. Holds either a String or the ByteString read from the wire. It is volatile
   * so a conversion cached by one thread's getter is seen by others.
   */
  volatile Object name_;
  public boolean hasName() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * Decodes bytes on first call and caches the String only if the bytes are valid UTF-8. Invalid
   * bytes are decoded again on every call, and the original bytes are kept so writeTo emits them
   * unchanged.
   */
  public String getName() {
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        name_ = s;
      }
      return s;
    }
  }
  /**
   * The reverse of getName: encodes a stored String once and caches the ByteString, so repeated
   * serialisation does not re-encode. The field then holds bytes again, and getName decodes them
   * on its next call.
   */
  public ByteString
      getNameBytes() {
    Object ref = name_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      name_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field 4, bit 0x8; uses the same lazy String/ByteString caching as name_.
   */
  volatile Object tooltip_;
  public boolean hasTooltip() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public String getTooltip() {
    Object ref = tooltip_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        tooltip_ = s;
      }
      return s;
    }
  }
  public ByteString
      getTooltipBytes() {
    Object ref = tooltip_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      tooltip_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field 5, bit 0x10; same lazy text caching.
   */
  volatile Object shortcut_;
  public boolean hasShortcut() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public String getShortcut() {
    Object ref = shortcut_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        shortcut_ = s;
      }
      return s;
    }
  }
  public ByteString
      getShortcutBytes() {
    Object ref = shortcut_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      shortcut_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field 6, bit 0x20; same lazy text caching.
   */
  volatile Object statustip_;
  public boolean hasStatustip() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public String getStatustip() {
    Object ref = statustip_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        statustip_ = s;
      }
      return s;
    }
  }
  public ByteString
      getStatustipBytes() {
    Object ref = statustip_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      statustip_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field 7, bit 0x40; same lazy text caching. Unlike fields 1 to 6, it is not checked by
   * isInitialized.
   */
  volatile Object icon_;
  public boolean hasIcon() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public String getIcon() {
    Object ref = icon_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        icon_ = s;
      }
      return s;
    }
  }
  public ByteString
      getIconBytes() {
    Object ref = icon_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      icon_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field 8, bit 0x80.
   */
  boolean enabled_;
  public boolean hasEnabled() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public boolean getEnabled() {
    return enabled_;
  }

  /**
   * Field 9, bit 0x100; defaults to false.
   */
  boolean checked_;
  public boolean hasChecked() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public boolean getChecked() {
    return checked_;
  }

  /**
   * Field 10, bit 0x200; same lazy text caching.
   */
  volatile Object custom_;
  public boolean hasCustom() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  public String getCustom() {
    Object ref = custom_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        custom_ = s;
      }
      return s;
    }
  }
  public ByteString
      getCustomBytes() {
    Object ref = custom_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      custom_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field 11, bit 0x400; same lazy text caching.
   */
  volatile Object currentColor_;
  public boolean hasCurrentColor() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }
  public String getCurrentColor() {
    Object ref = currentColor_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        currentColor_ = s;
      }
      return s;
    }
  }
  public ByteString
      getCurrentColorBytes() {
    Object ref = currentColor_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      currentColor_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field 12, bit 0x800; same lazy text caching.
   */
  volatile Object longtaskMsg_;
  public boolean hasLongtaskMsg() {
    return ((bitField0_ & 0x00000800) == 0x00000800);
  }
  public String getLongtaskMsg() {
    Object ref = longtaskMsg_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        longtaskMsg_ = s;
      }
      return s;
    }
  }
  public ByteString
      getLongtaskMsgBytes() {
    Object ref = longtaskMsg_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      longtaskMsg_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field 13, repeated. It is always an immutable list: either the shared empty one or the wrapped
   * parsed list.
   */
  List<WVMenu$WVMenuItemMessage> items_;
  public List<WVMenu$WVMenuItemMessage> getItemsList() {
    // Returns the stored list itself rather than a copy.
    return items_;
  }
  public List<? extends WVMenu$WVMenuItemMessageOrBuilder>
      getItemsOrBuilderList() {
    return items_;
  }
  public int getItemsCount() {
    return items_.size();
  }
  public WVMenu$WVMenuItemMessage getItems(int index) {
    // Throws IndexOutOfBoundsException when index is outside 0 to getItemsCount()-1.
    return items_.get(index);
  }
  public WVMenu$WVMenuItemMessageOrBuilder getItemsOrBuilder(
      int index) {
    return items_.get(index);
  }

  /**
   * Three-state cache: -1 means not yet checked, 0 means a required field is missing, 1 means
   * complete. This is sound because the message cannot change after construction.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Fields 1 to 6 must be present. Fields 7 to 12 are optional, so a message lacking only icon
    // or the flags still passes.
    if (!hasType()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasMenuid()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasName()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTooltip()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasShortcut()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasStatustip()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // Checks every child recursively, so one incomplete item anywhere in the tree makes the whole
    // message incomplete.
    for (int i = 0; i < getItemsCount(); i++) {
      if (!getItems(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes present fields in ascending field number, then each child as its own length-delimited
   * field 13. Unknown fields are appended last, so data this class does not understand
   * round-trips.
   */
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeEnum(1, type_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeUInt32(2, menuid_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      // writeString accepts either stored form; a String is encoded here and a ByteString is
      // written as-is.
      GeneratedMessageV3.writeString(output, 3, name_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      GeneratedMessageV3.writeString(output, 4, tooltip_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      GeneratedMessageV3.writeString(output, 5, shortcut_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      GeneratedMessageV3.writeString(output, 6, statustip_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      GeneratedMessageV3.writeString(output, 7, icon_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeBool(8, enabled_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      output.writeBool(9, checked_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      GeneratedMessageV3.writeString(output, 10, custom_);
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      GeneratedMessageV3.writeString(output, 11, currentColor_);
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      GeneratedMessageV3.writeString(output, 12, longtaskMsg_);
    }
    for (int i = 0; i < items_.size(); i++) {
      output.writeMessage(13, items_.get(i));
    }
    // Must stay last; getSerializedSize counts the same pieces, and the two must match for writes
    // into a buffer sized from it.
    unknownFields.writeTo(output);
  }

  public int getSerializedSize() {
    // memoizedSize is -1 until first computed; after that the cached total is returned without
    // walking the child tree again.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Adds the tag size plus the varint size of the value. For example, type_ = 1 takes 2 bytes:
      // one for tag 8 and one for the value.
      size += CodedOutputStream
        .computeEnumSize(1, type_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeUInt32Size(2, menuid_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += GeneratedMessageV3.computeStringSize(3, name_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += GeneratedMessageV3.computeStringSize(4, tooltip_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += GeneratedMessageV3.computeStringSize(5, shortcut_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += GeneratedMessageV3.computeStringSize(6, statustip_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += GeneratedMessageV3.computeStringSize(7, icon_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream
        .computeBoolSize(8, enabled_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      size += CodedOutputStream
        .computeBoolSize(9, checked_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      size += GeneratedMessageV3.computeStringSize(10, custom_);
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      size += GeneratedMessageV3.computeStringSize(11, currentColor_);
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      size += GeneratedMessageV3.computeStringSize(12, longtaskMsg_);
    }
    // computeMessageSize includes the tag, the length prefix and the child's own
    // getSerializedSize, which is memoised in turn.
    for (int i = 0; i < items_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(13, items_.get(i));
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof WVMenu$WVMenuItemMessage)) {
      // Any object of another class, including a builder, is handed to the superclass comparison.
      return super.equals(obj);
    }
    WVMenu$WVMenuItemMessage other = (WVMenu$WVMenuItemMessage) obj;

    boolean result = true;
    // Presence must match before values are compared, so an absent field never equals one
    // explicitly set to its default value.
    result = result && (hasType() == other.hasType());
    if (hasType()) {
      // Compares raw enum numbers rather than the constants returned by getType.
      result = result && type_ == other.type_;
    }
    result = result && (hasMenuid() == other.hasMenuid());
    if (hasMenuid()) {
      result = result && (getMenuid()
          == other.getMenuid());
    }
    result = result && (hasName() == other.hasName());
    if (hasName()) {
      // Compares the decoded Strings, so a String-backed and a ByteString-backed field with the
      // same text are equal.
      result = result && getName()
          .equals(other.getName());
    }
    result = result && (hasTooltip() == other.hasTooltip());
    if (hasTooltip()) {
      result = result && getTooltip()
          .equals(other.getTooltip());
    }
    result = result && (hasShortcut() == other.hasShortcut());
    if (hasShortcut()) {
      result = result && getShortcut()
          .equals(other.getShortcut());
    }
    result = result && (hasStatustip() == other.hasStatustip());
    if (hasStatustip()) {
      result = result && getStatustip()
          .equals(other.getStatustip());
    }
    result = result && (hasIcon() == other.hasIcon());
    if (hasIcon()) {
      result = result && getIcon()
          .equals(other.getIcon());
    }
    result = result && (hasEnabled() == other.hasEnabled());
    if (hasEnabled()) {
      result = result && (getEnabled()
          == other.getEnabled());
    }
    result = result && (hasChecked() == other.hasChecked());
    if (hasChecked()) {
      result = result && (getChecked()
          == other.getChecked());
    }
    result = result && (hasCustom() == other.hasCustom());
    if (hasCustom()) {
      result = result && getCustom()
          .equals(other.getCustom());
    }
    result = result && (hasCurrentColor() == other.hasCurrentColor());
    if (hasCurrentColor()) {
      result = result && getCurrentColor()
          .equals(other.getCurrentColor());
    }
    result = result && (hasLongtaskMsg() == other.hasLongtaskMsg());
    if (hasLongtaskMsg()) {
      result = result && getLongtaskMsg()
          .equals(other.getLongtaskMsg());
    }
    // Order-sensitive list equality, which recurses into each child's equals.
    result = result && getItemsList()
        .equals(other.getItemsList());
    // Unknown fields count too, so two messages that differ only in unrecognised data are not
    // equal.
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed. A hash that truly comes out as 0 is recomputed on every call but
    // stays correct.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each present field mixes in its field number (times 37) and then its value (times 53).
    // Absent fields are skipped, which keeps the hash consistent with equals.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasType()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + type_;
    }
    if (hasMenuid()) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getMenuid();
    }
    if (hasName()) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getName().hashCode();
    }
    if (hasTooltip()) {
      hash = (37 * hash) + 4;
      hash = (53 * hash) + getTooltip().hashCode();
    }
    if (hasShortcut()) {
      hash = (37 * hash) + 5;
      hash = (53 * hash) + getShortcut().hashCode();
    }
    if (hasStatustip()) {
      hash = (37 * hash) + 6;
      hash = (53 * hash) + getStatustip().hashCode();
    }
    if (hasIcon()) {
      hash = (37 * hash) + 7;
      hash = (53 * hash) + getIcon().hashCode();
    }
    if (hasEnabled()) {
      hash = (37 * hash) + 8;
      hash = (53 * hash) + Internal.hashBoolean(
          getEnabled());
    }
    if (hasChecked()) {
      hash = (37 * hash) + 9;
      hash = (53 * hash) + Internal.hashBoolean(
          getChecked());
    }
    if (hasCustom()) {
      hash = (37 * hash) + 10;
      hash = (53 * hash) + getCustom().hashCode();
    }
    if (hasCurrentColor()) {
      hash = (37 * hash) + 11;
      hash = (53 * hash) + getCurrentColor().hashCode();
    }
    if (hasLongtaskMsg()) {
      hash = (37 * hash) + 12;
      hash = (53 * hash) + getLongtaskMsg().hashCode();
    }
    // An empty child list adds nothing, the same as an absent optional field.
    if (getItemsCount() > 0) {
      hash = (37 * hash) + 13;
      hash = (53 * hash) + getItemsList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static WVMenu$WVMenuItemMessage parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // PARSER.parseFrom rejects input that parses but lacks required fields by throwing
    // InvalidProtocolBufferException; parsePartialFrom skips that check.
    return PARSER.parseFrom(data);
  }
  public static WVMenu$WVMenuItemMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WVMenu$WVMenuItemMessage parseFrom(InputStream input)
      throws IOException {
    // The stream variants pass through plain IOException from the source instead of wrapping it.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static WVMenu$WVMenuItemMessage parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public WVMenu$WVMenuItemMessage$Builder newBuilderForType() { return newBuilder(); }
  public static WVMenu$WVMenuItemMessage$Builder newBuilder() {
    // The default instance has no fields set, so this yields an empty builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static WVMenu$WVMenuItemMessage$Builder newBuilder(WVMenu$WVMenuItemMessage prototype) {
    // Starts empty and merges the prototype's present fields and children.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  public WVMenu$WVMenuItemMessage$Builder toBuilder() {
    // The default instance has nothing to copy, so it skips the merge.
    return this == DEFAULT_INSTANCE
        ? new WVMenu$WVMenuItemMessage$Builder() : new WVMenu$WVMenuItemMessage$Builder().mergeFrom(this);
  }

  @Override
  protected WVMenu$WVMenuItemMessage$Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    // The parent is notified when this nested builder changes, which lets a containing builder
    // track edits to its children.
    WVMenu$WVMenuItemMessage$Builder builder = new WVMenu$WVMenuItemMessage$Builder(parent);
    return builder;
  }

  // The builder cannot name GeneratedMessageV3.BuilderParent (protected); it hands its parent on through this.
  static GeneratedMessageV3.BuilderParent builderParent(Object parent) {
    return (GeneratedMessageV3.BuilderParent) parent;
  }

  /**
   * Created by the no-arg constructor, so every presence bit is clear and isInitialized() is false
   * for it.
   */
  private static final WVMenu$WVMenuItemMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new WVMenu$WVMenuItemMessage();
  }

  public static WVMenu$WVMenuItemMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<WVMenu$WVMenuItemMessage>
      PARSER = new AbstractParser<WVMenu$WVMenuItemMessage>() {
    public WVMenu$WVMenuItemMessage parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Builds the message straight from the stream without checking required fields; the public
      // parseFrom methods apply that check afterwards.
      return new WVMenu$WVMenuItemMessage(input, extensionRegistry);
    }
  };

  public static Parser<WVMenu$WVMenuItemMessage> parser() {
    return PARSER;
  }

  @Override
  public Parser<WVMenu$WVMenuItemMessage> getParserForType() {
    return PARSER;
  }

  public WVMenu$WVMenuItemMessage getDefaultInstanceForType() {
    // Returns the same shared empty instance as getDefaultInstance.
    return DEFAULT_INSTANCE;
  }
}
