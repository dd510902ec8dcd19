/*
 * Holds the display settings of an analog waveform row as a protocol buffer message: row heights,
 * a Y range with an auto flag, interpolation and off-scale styles, and a horizontal line. A
 * message is made either by the builder or by the parsing constructor, which reads tagged fields
 * off the wire and sets one presence bit per field. writeTo, getSerializedSize, equals, hashCode
 * and isInitialized all consult those bits, so a field whose bit is clear counts as absent even
 * though its value field holds a default. The results of size, hash and initialization checks are
 * cached on first use.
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
 * Message WVAnalogSettings of WVDialogs.proto (descriptor held by WVDialogs); built by WVDialogs$WVAnalogSettings$Builder, which sets the
 * package-private fields below directly. Presence bits in bitField0_ follow the declaration order
 * of the non-repeated fields.
 */
@SuppressWarnings("all")
public final class WVDialogs$WVAnalogSettings extends GeneratedMessageV3 implements WVDialogs$WVAnalogSettingsOrBuilder {
  private static final long serialVersionUID = 0L;
  // The builder is a separate class and cannot read the protected field of GeneratedMessageV3.
  static final boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;

  WVDialogs$WVAnalogSettings(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Sets every field to its default value but leaves bitField0_ at zero, so every has-method
   * reports false; DEFAULT_INSTANCE and the parsing constructor both start from this state.
   */
  private WVDialogs$WVAnalogSettings() {
    rowHeight_ = 0;
    minRowHeight_ = 0;
    maxRowHeight_ = 0;
    isAutoYRange_ = false;
    yRangeLow_ = 0D;
    yRangeHigh_ = 0D;
    interpolationStyle_ = WVDialogs$WVAnalogSettings$InterpolationStyle.LinearInterpolation.getNumber();
    offScaleStyle_ = WVDialogs$WVAnalogSettings$OffScaleStyle.HideOffScale.getNumber();
    hasHorizontalLine_ = false;
    horizontalLineValue_ = 0D;
  }

  /**
   * Reads tags until tag 0 (end of input) or until parseUnknownField reports an end-group tag.
   * Each tag is the field number times eight plus the wire type. For example, 8 is field 1 as a
   * varint, 41 is field 5 as fixed64 (5*8+1), and 81 is field 10 as fixed64. A field that appears
   * twice keeps its last value.
   */
  private WVDialogs$WVAnalogSettings(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tags with no case here are kept in unknownFields so that writeTo can emit them again.
          // This includes a known field number that arrives with an unexpected wire type.
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            bitField0_ |= 0x00000001;
            // readUInt32 returns the raw 32 bits, so a wire value above Integer.MAX_VALUE arrives
            // here as a negative int.
            rowHeight_ = input.readUInt32();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            minRowHeight_ = input.readUInt32();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            maxRowHeight_ = input.readUInt32();
            break;
          }
          case 32: {
            bitField0_ |= 0x00000008;
            isAutoYRange_ = input.readBool();
            break;
          }
          case 41: {
            bitField0_ |= 0x00000010;
            yRangeLow_ = input.readDouble();
            break;
          }
          case 49: {
            bitField0_ |= 0x00000020;
            yRangeHigh_ = input.readDouble();
            break;
          }
          case 56: {
            // An enum number with no matching constant is not dropped. It goes to unknownFields as
            // field 7 and the presence bit stays clear, so hasInterpolationStyle() is false while
            // the number still round-trips through writeTo.
            int rawValue = input.readEnum();
            WVDialogs$WVAnalogSettings$InterpolationStyle value = WVDialogs$WVAnalogSettings$InterpolationStyle.valueOf(rawValue);
            if (value == null) {
              unknownFields.mergeVarintField(7, rawValue);
            } else {
              bitField0_ |= 0x00000040;
              interpolationStyle_ = rawValue;
            }
            break;
          }
          case 64: {
            int rawValue = input.readEnum();
            WVDialogs$WVAnalogSettings$OffScaleStyle value = WVDialogs$WVAnalogSettings$OffScaleStyle.valueOf(rawValue);
            if (value == null) {
              unknownFields.mergeVarintField(8, rawValue);
            } else {
              bitField0_ |= 0x00000080;
              offScaleStyle_ = rawValue;
            }
            break;
          }
          case 72: {
            bitField0_ |= 0x00000100;
            hasHorizontalLine_ = input.readBool();
            break;
          }
          case 81: {
            bitField0_ |= 0x00000200;
            horizontalLineValue_ = input.readDouble();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly parsed message to the exception so a caller can see what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so even an unfinished message carries the unknown fields
      // gathered so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return WVDialogs.internal_static_WVAnalogSettings_descriptor;
  }

  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return WVDialogs.internal_static_WVAnalogSettings_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            WVDialogs$WVAnalogSettings.class, WVDialogs$WVAnalogSettings$Builder.class);
  }

  int bitField0_;
  int rowHeight_;
  public boolean hasRowHeight() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getRowHeight() {
    return rowHeight_;
  }

  int minRowHeight_;
  public boolean hasMinRowHeight() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getMinRowHeight() {
    return minRowHeight_;
  }

  int maxRowHeight_;
  public boolean hasMaxRowHeight() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getMaxRowHeight() {
    return maxRowHeight_;
  }

  boolean isAutoYRange_;
  public boolean hasIsAutoYRange() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public boolean getIsAutoYRange() {
    return isAutoYRange_;
  }

  double yRangeLow_;
  public boolean hasYRangeLow() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public double getYRangeLow() {
    return yRangeLow_;
  }

  double yRangeHigh_;
  public boolean hasYRangeHigh() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public double getYRangeHigh() {
    return yRangeHigh_;
  }

  int interpolationStyle_;
  public boolean hasInterpolationStyle() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  /**
   * The parser only stores numbers that have a constant; any other stored number falls back to
   * LinearInterpolation, the same value the no-arg constructor sets.
   */
  public WVDialogs$WVAnalogSettings$InterpolationStyle getInterpolationStyle() {
    WVDialogs$WVAnalogSettings$InterpolationStyle result = WVDialogs$WVAnalogSettings$InterpolationStyle.valueOf(interpolationStyle_);
    return result == null ? WVDialogs$WVAnalogSettings$InterpolationStyle.LinearInterpolation : result;
  }

  int offScaleStyle_;
  public boolean hasOffScaleStyle() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public WVDialogs$WVAnalogSettings$OffScaleStyle getOffScaleStyle() {
    WVDialogs$WVAnalogSettings$OffScaleStyle result = WVDialogs$WVAnalogSettings$OffScaleStyle.valueOf(offScaleStyle_);
    return result == null ? WVDialogs$WVAnalogSettings$OffScaleStyle.HideOffScale : result;
  }

  boolean hasHorizontalLine_;
  public boolean hasHasHorizontalLine() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public boolean getHasHorizontalLine() {
    return hasHorizontalLine_;
  }

  double horizontalLineValue_;
  public boolean hasHorizontalLineValue() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  public double getHorizontalLineValue() {
    return horizontalLineValue_;
  }

  /**
   * -1 means not yet checked, 0 means a demanded field is missing, 1 means complete; the first
   * answer is kept for later calls.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Seven presence bits are demanded, while yRangeLow, yRangeHigh and horizontalLineValue may be
    // absent. DEFAULT_INSTANCE therefore fails this check, since all of its bits are clear.
    if (!hasRowHeight()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasMinRowHeight()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasMaxRowHeight()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasIsAutoYRange()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasInterpolationStyle()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasOffScaleStyle()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasHasHorizontalLine()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes only present fields, in field-number order, then the saved unknown fields. An
   * unrecognized enum number read earlier is therefore written after the known fields, not at its
   * original position.
   */
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeUInt32(1, rowHeight_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeUInt32(2, minRowHeight_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeUInt32(3, maxRowHeight_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeBool(4, isAutoYRange_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeDouble(5, yRangeLow_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeDouble(6, yRangeHigh_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeEnum(7, interpolationStyle_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeEnum(8, offScaleStyle_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      output.writeBool(9, hasHorizontalLine_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      output.writeDouble(10, horizontalLineValue_);
    }
    unknownFields.writeTo(output);
  }

  /**
   * memoizedSize starts at -1 in the protobuf base class and is filled here on the first call.
   * Example: rowHeight 20 costs 2 bytes (one tag byte and one varint byte), yRangeLow costs 9 (tag
   * 41 plus eight bytes), and isAutoYRange costs 2.
   */
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeUInt32Size(1, rowHeight_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeUInt32Size(2, minRowHeight_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeUInt32Size(3, maxRowHeight_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeBoolSize(4, isAutoYRange_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeDoubleSize(5, yRangeLow_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeDoubleSize(6, yRangeHigh_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
        .computeEnumSize(7, interpolationStyle_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream
        .computeEnumSize(8, offScaleStyle_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      size += CodedOutputStream
        .computeBoolSize(9, hasHorizontalLine_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      size += CodedOutputStream
        .computeDoubleSize(10, horizontalLineValue_);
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
    // An argument of another type is left to the superclass comparison rather than answered false
    // here.
    if (!(obj instanceof WVDialogs$WVAnalogSettings)) {
      return super.equals(obj);
    }
    WVDialogs$WVAnalogSettings other = (WVDialogs$WVAnalogSettings) obj;

    // Presence must match before values are compared, so a message with an absent field is unequal
    // to one whose field is present with the default value.
    boolean result = true;
    result = result && (hasRowHeight() == other.hasRowHeight());
    if (hasRowHeight()) {
      result = result && (getRowHeight()
          == other.getRowHeight());
    }
    result = result && (hasMinRowHeight() == other.hasMinRowHeight());
    if (hasMinRowHeight()) {
      result = result && (getMinRowHeight()
          == other.getMinRowHeight());
    }
    result = result && (hasMaxRowHeight() == other.hasMaxRowHeight());
    if (hasMaxRowHeight()) {
      result = result && (getMaxRowHeight()
          == other.getMaxRowHeight());
    }
    result = result && (hasIsAutoYRange() == other.hasIsAutoYRange());
    if (hasIsAutoYRange()) {
      result = result && (getIsAutoYRange()
          == other.getIsAutoYRange());
    }
    result = result && (hasYRangeLow() == other.hasYRangeLow());
    if (hasYRangeLow()) {
      // Doubles are compared by bit pattern: two NaNs with the same bits are equal, while 0.0 and
      // -0.0 are not.
      result = result && (
          Double.doubleToLongBits(getYRangeLow())
          == Double.doubleToLongBits(
              other.getYRangeLow()));
    }
    result = result && (hasYRangeHigh() == other.hasYRangeHigh());
    if (hasYRangeHigh()) {
      result = result && (
          Double.doubleToLongBits(getYRangeHigh())
          == Double.doubleToLongBits(
              other.getYRangeHigh()));
    }
    result = result && (hasInterpolationStyle() == other.hasInterpolationStyle());
    if (hasInterpolationStyle()) {
      // Enums are compared by their stored number, not through the getter and its fallback.
      result = result && interpolationStyle_ == other.interpolationStyle_;
    }
    result = result && (hasOffScaleStyle() == other.hasOffScaleStyle());
    if (hasOffScaleStyle()) {
      result = result && offScaleStyle_ == other.offScaleStyle_;
    }
    result = result && (hasHasHorizontalLine() == other.hasHasHorizontalLine());
    if (hasHasHorizontalLine()) {
      result = result && (getHasHorizontalLine()
          == other.getHasHorizontalLine());
    }
    result = result && (hasHorizontalLineValue() == other.hasHorizontalLineValue());
    if (hasHorizontalLineValue()) {
      result = result && (
          Double.doubleToLongBits(getHorizontalLineValue())
          == Double.doubleToLongBits(
              other.getHorizontalLineValue()));
    }
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed, so a hash that really comes out as 0 is recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes in the descriptor's hash, then for each present field its number (after multiplying by
    // 37) and its value (after multiplying by 53), and last the unknown fields. Absent fields add
    // nothing and doubles hash by bit pattern, which keeps the result consistent with equals.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasRowHeight()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getRowHeight();
    }
    if (hasMinRowHeight()) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getMinRowHeight();
    }
    if (hasMaxRowHeight()) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getMaxRowHeight();
    }
    if (hasIsAutoYRange()) {
      hash = (37 * hash) + 4;
      hash = (53 * hash) + Internal.hashBoolean(
          getIsAutoYRange());
    }
    if (hasYRangeLow()) {
      hash = (37 * hash) + 5;
      hash = (53 * hash) + Internal.hashLong(
          Double.doubleToLongBits(getYRangeLow()));
    }
    if (hasYRangeHigh()) {
      hash = (37 * hash) + 6;
      hash = (53 * hash) + Internal.hashLong(
          Double.doubleToLongBits(getYRangeHigh()));
    }
    if (hasInterpolationStyle()) {
      hash = (37 * hash) + 7;
      hash = (53 * hash) + interpolationStyle_;
    }
    if (hasOffScaleStyle()) {
      hash = (37 * hash) + 8;
      hash = (53 * hash) + offScaleStyle_;
    }
    if (hasHasHorizontalLine()) {
      hash = (37 * hash) + 9;
      hash = (53 * hash) + Internal.hashBoolean(
          getHasHorizontalLine());
    }
    if (hasHorizontalLineValue()) {
      hash = (37 * hash) + 10;
      hash = (53 * hash) + Internal.hashLong(
          Double.doubleToLongBits(getHorizontalLineValue()));
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload goes through PARSER, whose AbstractParser wrappers also reject a
   * message that fails isInitialized. The stream forms can additionally throw IOException.
   */
  public static WVDialogs$WVAnalogSettings parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WVDialogs$WVAnalogSettings parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WVDialogs$WVAnalogSettings parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static WVDialogs$WVAnalogSettings parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public WVDialogs$WVAnalogSettings$Builder newBuilderForType() { return newBuilder(); }
  /**
   * toBuilder sees the default instance and returns an empty builder without a merge.
   */
  public static WVDialogs$WVAnalogSettings$Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static WVDialogs$WVAnalogSettings$Builder newBuilder(WVDialogs$WVAnalogSettings prototype) {
    // Copies the prototype's present fields into a fresh, empty builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  public WVDialogs$WVAnalogSettings$Builder toBuilder() {
    // The identity check against DEFAULT_INSTANCE skips a merge that would copy nothing.
    return this == DEFAULT_INSTANCE
        ? new WVDialogs$WVAnalogSettings$Builder() : new WVDialogs$WVAnalogSettings$Builder().mergeFrom(this);
  }

  @Override
  protected WVDialogs$WVAnalogSettings$Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    // Used when this message is edited as a nested builder inside another message's builder; the
    // parent is passed so that it is told of changes.
    WVDialogs$WVAnalogSettings$Builder builder = new WVDialogs$WVAnalogSettings$Builder(parent);
    return builder;
  }

  // The builder cannot name GeneratedMessageV3.BuilderParent (protected); it hands its parent on through this.
  static GeneratedMessageV3.BuilderParent builderParent(Object parent) {
    return (GeneratedMessageV3.BuilderParent) parent;
  }

  private static final WVDialogs$WVAnalogSettings DEFAULT_INSTANCE;
  static {
    // Built by the no-arg constructor, so every field holds its default and no presence bit is
    // set.
    DEFAULT_INSTANCE = new WVDialogs$WVAnalogSettings();
  }

  public static WVDialogs$WVAnalogSettings getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<WVDialogs$WVAnalogSettings>
      PARSER = new AbstractParser<WVDialogs$WVAnalogSettings>() {
    // Builds the message without checking demanded fields; that check comes from the
    // AbstractParser methods that call this one.
    public WVDialogs$WVAnalogSettings parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new WVDialogs$WVAnalogSettings(input, extensionRegistry);
    }
  };

  public static Parser<WVDialogs$WVAnalogSettings> parser() {
    return PARSER;
  }

  @Override
  public Parser<WVDialogs$WVAnalogSettings> getParserForType() {
    return PARSER;
  }

  /**
   * Returns the shared empty instance, whatever this message holds.
   */
  public WVDialogs$WVAnalogSettings getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
