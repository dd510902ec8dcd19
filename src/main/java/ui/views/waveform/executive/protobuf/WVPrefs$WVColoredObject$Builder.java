/*
 * Builds a protobuf message that holds a text description and three integer channels: red, green
 * and blue. Each field has a presence bit in bitField0_. Setters and merges set that bit, and the
 * clear methods reset it. buildPartial copies the values and the set bits into a new message.
 * build also throws when the built message reports itself uninitialized. The description is stored
 * as either a String or a ByteString, and each getter converts it on demand.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

public final class WVPrefs$WVColoredObject$Builder extends
    GeneratedMessageV3.Builder<WVPrefs$WVColoredObject$Builder> implements
    WVPrefs$WVColoredObjectOrBuilder {
  public static final Descriptors.Descriptor
      getDescriptor() {
    return WVPrefs.internal_static_WVColoredObject_descriptor;
  }
  
  @Override
  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return WVPrefs.internal_static_WVColoredObject_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            WVPrefs$WVColoredObject.class, WVPrefs$WVColoredObject$Builder.class);
  }
  
  WVPrefs$WVColoredObject$Builder() {
    maybeForceBuilderInitialization();
  }
  
  WVPrefs$WVColoredObject$Builder(
      Object parent) {
    super(WVPrefs$WVColoredObject.builderParent(parent));
    maybeForceBuilderInitialization();
  }
  
  private void maybeForceBuilderInitialization() {
    if (WVPrefs$WVColoredObject
        .alwaysUseFieldBuilders) {
    }
  }
  
  /**
   * Besides zeroing the values, this resets all four presence bits, so every has* method returns
   * false until the field is set again.
   */
  @Override
  public WVPrefs$WVColoredObject$Builder clear() {
    super.clear();
    description_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    red_ = 0;
    bitField0_ = (bitField0_ & ~0x00000002);
    green_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    blue_ = 0;
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }
  
  @Override
  public Descriptors.Descriptor
      getDescriptorForType() {
    return WVPrefs.internal_static_WVColoredObject_descriptor;
  }
  
  @Override
  public WVPrefs$WVColoredObject getDefaultInstanceForType() {
    return WVPrefs$WVColoredObject.getDefaultInstance();
  }
  
  @Override
  public WVPrefs$WVColoredObject build() {
    WVPrefs$WVColoredObject result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }
  
  /**
   * All four values are copied whether or not they were set, but only the bits that are set are
   * carried over. For example, if only red and blue were set, bitField0_ is 0x0A, the result gets
   * 0x0A, and green is copied as 0. No completeness check happens here, unlike build.
   */
  @Override
  public WVPrefs$WVColoredObject buildPartial() {
    WVPrefs$WVColoredObject result = new WVPrefs$WVColoredObject(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.description_ = description_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.red_ = red_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.green_ = green_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.blue_ = blue_;
    result.bitField0_ = to_bitField0_;
    onBuilt();
    return result;
  }
  
  @Override
  public WVPrefs$WVColoredObject$Builder clone() {
    return (WVPrefs$WVColoredObject$Builder) super.clone();
  }
  
  @Override
  public WVPrefs$WVColoredObject$Builder setField(
      Descriptors.FieldDescriptor field,
      Object value) {
    return (WVPrefs$WVColoredObject$Builder) super.setField(field, value);
  }
  
  @Override
  public WVPrefs$WVColoredObject$Builder clearField(
      Descriptors.FieldDescriptor field) {
    return (WVPrefs$WVColoredObject$Builder) super.clearField(field);
  }
  
  @Override
  public WVPrefs$WVColoredObject$Builder clearOneof(
      Descriptors.OneofDescriptor oneof) {
    return (WVPrefs$WVColoredObject$Builder) super.clearOneof(oneof);
  }
  
  @Override
  public WVPrefs$WVColoredObject$Builder setRepeatedField(
      Descriptors.FieldDescriptor field,
      int index, Object value) {
    return (WVPrefs$WVColoredObject$Builder) super.setRepeatedField(field, index, value);
  }
  
  @Override
  public WVPrefs$WVColoredObject$Builder addRepeatedField(
      Descriptors.FieldDescriptor field,
      Object value) {
    return (WVPrefs$WVColoredObject$Builder) super.addRepeatedField(field, value);
  }
  
  /**
   * Only a message of this exact type takes the typed field-by-field merge; any other message goes
   * through the superclass's descriptor-driven merge.
   */
  @Override
  public WVPrefs$WVColoredObject$Builder mergeFrom(Message other) {
    if (other instanceof WVPrefs$WVColoredObject) {
      return mergeFrom((WVPrefs$WVColoredObject) other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }
  
  /**
   * Merging the default instance is a no-op. Otherwise each field the other message has set
   * overwrites ours, and unset fields leave our values alone. The description is copied in its
   * stored form, String or ByteString, without passing through setDescription.
   */
  public WVPrefs$WVColoredObject$Builder mergeFrom(WVPrefs$WVColoredObject other) {
    if (other == WVPrefs$WVColoredObject.getDefaultInstance()) {
      return this;
    }
    if (other.hasDescription()) {
      bitField0_ |= 0x00000001;
      description_ = other.description_;
      onChanged();
    }
    if (other.hasRed()) {
      setRed(other.getRed());
    }
    if (other.hasGreen()) {
      setGreen(other.getGreen());
    }
    if (other.hasBlue()) {
      setBlue(other.getBlue());
    }
    this.mergeUnknownFields(other.getUnknownFields());
    onChanged();
    return this;
  }
  
  /**
   * A builder counts as initialized only when all four presence bits are set; a field explicitly
   * set to 0 or "" still counts.
   */
  @Override
  public final boolean isInitialized() {
    if (!hasDescription()) {
      return false;
    }
    if (!hasRed()) {
      return false;
    }
    if (!hasGreen()) {
      return false;
    }
    if (!hasBlue()) {
      return false;
    }
    return true;
  }
  
  /**
   * If parsing fails, the finally block still merges whatever was read before the error, so the
   * builder can hold partial data when the IOException is thrown.
   */
  @Override
  public WVPrefs$WVColoredObject$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    WVPrefs$WVColoredObject parsedMessage = null;
    try {
      parsedMessage = (WVPrefs$WVColoredObject) WVPrefs$WVColoredObject.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      parsedMessage = (WVPrefs$WVColoredObject) e.getUnfinishedMessage();
      throw e.unwrapIOException();
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  
  /**
   * Presence bits: 0x1 is description, 0x2 is red, 0x4 is green and 0x8 is blue.
   */
  private int bitField0_;
  
  /**
   * Holds either a String or a ByteString, depending on which setter or getter touched it last.
   */
  private Object description_ = "";
  
  public boolean hasDescription() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  
  /**
   * A stored ByteString is decoded as UTF-8, and the String is cached back only when the bytes are
   * valid UTF-8. Invalid bytes stay raw and are decoded again on every call.
   */
  public String getDescription() {
    Object ref = description_;
    if (!(ref instanceof String)) {
      com.google.protobuf.ByteString bs =
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        description_ = s;
      }
      return s;
    } else {
      return (String) ref;
    }
  }
  
  /**
   * A stored String is encoded to UTF-8 once, and the ByteString replaces it in description_ for
   * later byte reads.
   */
  public com.google.protobuf.ByteString
      getDescriptionBytes() {
    Object ref = description_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b =
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      description_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }
  
  /**
   * A null value throws instead of unsetting the field; clearDescription unsets it.
   */
  public WVPrefs$WVColoredObject$Builder setDescription(
      String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    description_ = value;
    onChanged();
    return this;
  }
  
  public WVPrefs$WVColoredObject$Builder clearDescription() {
    bitField0_ = (bitField0_ & ~0x00000001);
    // The reset value comes from the default message instance rather than a literal here.
    description_ = WVPrefs$WVColoredObject.getDefaultInstance().getDescription();
    onChanged();
    return this;
  }
  
  /**
   * The bytes are stored without UTF-8 validation; getDescription decodes them later.
   */
  public WVPrefs$WVColoredObject$Builder setDescriptionBytes(
      com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    description_ = value;
    onChanged();
    return this;
  }
  
  private int red_;
  
  /**
   * Only the presence bit tells an explicit 0 from an unset red, since getRed returns 0 in both
   * cases.
   */
  public boolean hasRed() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  
  public int getRed() {
    return red_;
  }
  
  public WVPrefs$WVColoredObject$Builder setRed(int value) {
    bitField0_ |= 0x00000002;
    red_ = value;
    onChanged();
    return this;
  }
  
  /**
   * Clearing drops the presence bit, so isInitialized turns false until red is set again.
   */
  public WVPrefs$WVColoredObject$Builder clearRed() {
    bitField0_ = (bitField0_ & ~0x00000002);
    red_ = 0;
    onChanged();
    return this;
  }
  
  private int green_;
  
  public boolean hasGreen() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  
  public int getGreen() {
    return green_;
  }
  
  /**
   * The green and blue setters follow the same rule as red: store the value, set the bit, notify
   * through onChanged.
   */
  public WVPrefs$WVColoredObject$Builder setGreen(int value) {
    bitField0_ |= 0x00000004;
    green_ = value;
    onChanged();
    return this;
  }
  
  public WVPrefs$WVColoredObject$Builder clearGreen() {
    bitField0_ = (bitField0_ & ~0x00000004);
    green_ = 0;
    onChanged();
    return this;
  }
  
  private int blue_;
  
  public boolean hasBlue() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  
  public int getBlue() {
    return blue_;
  }
  
  public WVPrefs$WVColoredObject$Builder setBlue(int value) {
    bitField0_ |= 0x00000008;
    blue_ = value;
    onChanged();
    return this;
  }
  
  /**
   * Clearing blue also makes the builder uninitialized until blue is set again.
   */
  public WVPrefs$WVColoredObject$Builder clearBlue() {
    bitField0_ = (bitField0_ & ~0x00000008);
    blue_ = 0;
    onChanged();
    return this;
  }
  
  @Override
  public final WVPrefs$WVColoredObject$Builder setUnknownFields(
      final UnknownFieldSet unknownFields) {
    return super.setUnknownFields(unknownFields);
  }
  
  /**
   * The typed mergeFrom calls this to fold in the other message's unknown fields.
   */
  @Override
  public final WVPrefs$WVColoredObject$Builder mergeUnknownFields(
      final UnknownFieldSet unknownFields) {
    return super.mergeUnknownFields(unknownFields);
  }
}
