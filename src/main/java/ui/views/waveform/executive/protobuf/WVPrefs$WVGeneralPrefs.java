/*
 * Holds the general display preferences as seven protobuf fields: booleans in fields 1, 2, 5, 6
 * and 7, an unsigned count in field 3 and a radix enum in field 4, each with a presence bit in
 * bitField0_. PARSER runs the parsing constructor, which records a bit for each field it reads.
 * The has-methods, isInitialized, writeTo, getSerializedSize, equals and hashCode all test those
 * bits, so an absent field is never written even when its default is true. Only fields 1 to 4 are
 * required by isInitialized. Radix numbers with no matching WVPrefs$WVGeneralPrefs$Radix constant
 * are kept as unknown fields rather than in defaultRadix_.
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
 * Message WVGeneralPrefs of WVPrefs.proto (descriptor held by WVPrefs); built by WVPrefs$WVGeneralPrefs$Builder, which sets the
 * package-private fields below directly. Presence bits in bitField0_ follow the declaration order
 * of the non-repeated fields.
 */
@SuppressWarnings("all")
public final class WVPrefs$WVGeneralPrefs extends GeneratedMessageV3 implements WVPrefs$WVGeneralPrefsOrBuilder {
  private static final long serialVersionUID = 0L;
  // The builder is a separate class and cannot read the protected field of GeneratedMessageV3.
  static final boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;

  /**
   * Skips the no-arg constructor, so every field holds its Java default (false or 0) until the
   * builder assigns it. That includes fields 5 to 7, which the no-arg constructor would set to
   * true.
   */
  WVPrefs$WVGeneralPrefs(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * These are the values getters report for absent fields: fields 5 to 7 read true, the radix
   * reads Binary's number, and the rest read false or 0. No bit is set, so the default instance
   * fails isInitialized.
   */
  private WVPrefs$WVGeneralPrefs() {
    isWaveformShadowOn_ = false;
    isNumDisplayedElementsLimited_ = false;
    maxNumDisplayedElements_ = 0;
    defaultRadix_ = WVPrefs$WVGeneralPrefs$Radix.Binary.getNumber();
    areTriggerMarksOn_ = true;
    areGridLinesOn_ = true;
    areNameTooltipsOn_ = true;
  }

  private WVPrefs$WVGeneralPrefs(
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
          // A tag is the field number << 3 | the wire type. Every field here is a varint (type 0),
          // so field n arrives as tag 8n, from 8 for field 1 up to 56 for field 7.
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            bitField0_ |= 0x00000001;
            isWaveformShadowOn_ = input.readBool();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            isNumDisplayedElementsLimited_ = input.readBool();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            // The value is stored as its raw 32 bits, so a count above 2147483647 reads back
            // negative from getMaxNumDisplayedElements.
            maxNumDisplayedElements_ = input.readUInt32();
            break;
          }
          case 32: {
            // When valueOf returns null, the number has no Radix constant and goes into
            // unknownFields under field 4 with the presence bit left clear. In that case
            // hasDefaultRadix stays false, isInitialized fails, and writeTo emits the raw number
            // again through unknownFields. A known number is stored as the int itself.
            int rawValue = input.readEnum();
            WVPrefs$WVGeneralPrefs$Radix value = WVPrefs$WVGeneralPrefs$Radix.valueOf(rawValue);
            if (value == null) {
              unknownFields.mergeVarintField(4, rawValue);
            } else {
              bitField0_ |= 0x00000008;
              defaultRadix_ = rawValue;
            }
            break;
          }
          case 40: {
            bitField0_ |= 0x00000010;
            areTriggerMarksOn_ = input.readBool();
            break;
          }
          case 48: {
            bitField0_ |= 0x00000020;
            areGridLinesOn_ = input.readBool();
            break;
          }
          case 56: {
            bitField0_ |= 0x00000040;
            areNameTooltipsOn_ = input.readBool();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message rides on the exception once the finally block has built its
      // unknown fields.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return WVPrefs.internal_static_WVGeneralPrefs_descriptor;
  }

  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return WVPrefs.internal_static_WVGeneralPrefs_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            WVPrefs$WVGeneralPrefs.class, WVPrefs$WVGeneralPrefs$Builder.class);
  }

  /**
   * Bit 0x1 is the shadow flag, 0x2 the limit flag, 0x4 the maximum count, 0x8 the radix, 0x10
   * trigger marks, 0x20 grid lines and 0x40 name tooltips. For example, a message with only fields
   * 1 to 4 set holds 0x0F.
   */
  int bitField0_;
  boolean isWaveformShadowOn_;
  public boolean hasIsWaveformShadowOn() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public boolean getIsWaveformShadowOn() {
    return isWaveformShadowOn_;
  }

  boolean isNumDisplayedElementsLimited_;
  public boolean hasIsNumDisplayedElementsLimited() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public boolean getIsNumDisplayedElementsLimited() {
    return isNumDisplayedElementsLimited_;
  }

  int maxNumDisplayedElements_;
  public boolean hasMaxNumDisplayedElements() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getMaxNumDisplayedElements() {
    return maxNumDisplayedElements_;
  }

  /**
   * Held as the enum's number rather than the enum constant. getDefaultRadix converts it on every
   * call.
   */
  int defaultRadix_;
  public boolean hasDefaultRadix() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  /**
   * Falls back to Binary when defaultRadix_ matches no constant. Only hasDefaultRadix tells
   * whether a value was actually given.
   */
  public WVPrefs$WVGeneralPrefs$Radix getDefaultRadix() {
    WVPrefs$WVGeneralPrefs$Radix result = WVPrefs$WVGeneralPrefs$Radix.valueOf(defaultRadix_);
    return result == null ? WVPrefs$WVGeneralPrefs$Radix.Binary : result;
  }

  boolean areTriggerMarksOn_;
  public boolean hasAreTriggerMarksOn() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  /**
   * An absent value reads as true here, even though hasAreTriggerMarksOn is false and writeTo
   * omits the field. Grid lines and tooltips behave the same way.
   */
  public boolean getAreTriggerMarksOn() {
    return areTriggerMarksOn_;
  }

  boolean areGridLinesOn_;
  public boolean hasAreGridLinesOn() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public boolean getAreGridLinesOn() {
    return areGridLinesOn_;
  }

  boolean areNameTooltipsOn_;
  public boolean hasAreNameTooltipsOn() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public boolean getAreNameTooltipsOn() {
    return areNameTooltipsOn_;
  }

  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Only the first four fields are checked, in field order. Trigger marks, grid lines and
    // tooltips may be absent.
    if (!hasIsWaveformShadowOn()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasIsNumDisplayedElementsLimited()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasMaxNumDisplayedElements()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasDefaultRadix()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields go out in number order and only when their bit is set. The radix is written from the
    // stored int, with no enum lookup.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBool(1, isWaveformShadowOn_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBool(2, isNumDisplayedElementsLimited_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeUInt32(3, maxNumDisplayedElements_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeEnum(4, defaultRadix_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeBool(5, areTriggerMarksOn_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeBool(6, areGridLinesOn_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeBool(7, areNameTooltipsOn_);
    }
    unknownFields.writeTo(output);
  }

  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Each set boolean costs 2 bytes: 1 tag byte and 1 value byte. For example, fields 1 to 4 set
    // with a maximum of 100 and a radix number below 128 total 2 + 2 + 2 + 2 = 8 bytes before
    // unknown fields.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBoolSize(1, isWaveformShadowOn_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBoolSize(2, isNumDisplayedElementsLimited_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeUInt32Size(3, maxNumDisplayedElements_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeEnumSize(4, defaultRadix_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeBoolSize(5, areTriggerMarksOn_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeBoolSize(6, areGridLinesOn_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
        .computeBoolSize(7, areNameTooltipsOn_);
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
    if (!(obj instanceof WVPrefs$WVGeneralPrefs)) {
      return super.equals(obj);
    }
    WVPrefs$WVGeneralPrefs other = (WVPrefs$WVGeneralPrefs) obj;

    boolean result = true;
    // Presence is compared before values for each field, so an absent trigger-marks flag differs
    // from an explicit true even though both getters return true. The radix compares raw ints, so
    // two unknown numbers never reach this comparison.
    result = result && (hasIsWaveformShadowOn() == other.hasIsWaveformShadowOn());
    if (hasIsWaveformShadowOn()) {
      result = result && (getIsWaveformShadowOn()
          == other.getIsWaveformShadowOn());
    }
    result = result && (hasIsNumDisplayedElementsLimited() == other.hasIsNumDisplayedElementsLimited());
    if (hasIsNumDisplayedElementsLimited()) {
      result = result && (getIsNumDisplayedElementsLimited()
          == other.getIsNumDisplayedElementsLimited());
    }
    result = result && (hasMaxNumDisplayedElements() == other.hasMaxNumDisplayedElements());
    if (hasMaxNumDisplayedElements()) {
      result = result && (getMaxNumDisplayedElements()
          == other.getMaxNumDisplayedElements());
    }
    result = result && (hasDefaultRadix() == other.hasDefaultRadix());
    if (hasDefaultRadix()) {
      result = result && defaultRadix_ == other.defaultRadix_;
    }
    result = result && (hasAreTriggerMarksOn() == other.hasAreTriggerMarksOn());
    if (hasAreTriggerMarksOn()) {
      result = result && (getAreTriggerMarksOn()
          == other.getAreTriggerMarksOn());
    }
    result = result && (hasAreGridLinesOn() == other.hasAreGridLinesOn());
    if (hasAreGridLinesOn()) {
      result = result && (getAreGridLinesOn()
          == other.getAreGridLinesOn());
    }
    result = result && (hasAreNameTooltipsOn() == other.hasAreNameTooltipsOn());
    if (hasAreNameTooltipsOn()) {
      result = result && (getAreNameTooltipsOn()
          == other.getAreNameTooltipsOn());
    }
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Booleans enter through Internal.hashBoolean and the radix as its raw number. For field 3
    // with value 100, the steps are h = 37 * h + 3, then 53 * h + 100.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasIsWaveformShadowOn()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + Internal.hashBoolean(
          getIsWaveformShadowOn());
    }
    if (hasIsNumDisplayedElementsLimited()) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + Internal.hashBoolean(
          getIsNumDisplayedElementsLimited());
    }
    if (hasMaxNumDisplayedElements()) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getMaxNumDisplayedElements();
    }
    if (hasDefaultRadix()) {
      hash = (37 * hash) + 4;
      hash = (53 * hash) + defaultRadix_;
    }
    if (hasAreTriggerMarksOn()) {
      hash = (37 * hash) + 5;
      hash = (53 * hash) + Internal.hashBoolean(
          getAreTriggerMarksOn());
    }
    if (hasAreGridLinesOn()) {
      hash = (37 * hash) + 6;
      hash = (53 * hash) + Internal.hashBoolean(
          getAreGridLinesOn());
    }
    if (hasAreNameTooltipsOn()) {
      hash = (37 * hash) + 7;
      hash = (53 * hash) + Internal.hashBoolean(
          getAreNameTooltipsOn());
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static WVPrefs$WVGeneralPrefs parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // parseFrom throws when any of fields 1 to 4 is missing, because it checks isInitialized on
    // the parsed result. A missing field 5 to 7 passes.
    return PARSER.parseFrom(data);
  }
  public static WVPrefs$WVGeneralPrefs parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static WVPrefs$WVGeneralPrefs parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static WVPrefs$WVGeneralPrefs parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public WVPrefs$WVGeneralPrefs$Builder newBuilderForType() { return newBuilder(); }
  public static WVPrefs$WVGeneralPrefs$Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static WVPrefs$WVGeneralPrefs$Builder newBuilder(WVPrefs$WVGeneralPrefs prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  public WVPrefs$WVGeneralPrefs$Builder toBuilder() {
    // The default instance gets a bare builder. Any other message is merged into a fresh builder,
    // copying only the fields whose bits are set.
    return this == DEFAULT_INSTANCE
        ? new WVPrefs$WVGeneralPrefs$Builder() : new WVPrefs$WVGeneralPrefs$Builder().mergeFrom(this);
  }

  @Override
  protected WVPrefs$WVGeneralPrefs$Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    WVPrefs$WVGeneralPrefs$Builder builder = new WVPrefs$WVGeneralPrefs$Builder(parent);
    return builder;
  }

  // The builder cannot name GeneratedMessageV3.BuilderParent (protected); it hands its parent on through this.
  static GeneratedMessageV3.BuilderParent builderParent(Object parent) {
    // The cast throws ClassCastException when given anything other than a BuilderParent.
    return (GeneratedMessageV3.BuilderParent) parent;
  }

  private static final WVPrefs$WVGeneralPrefs DEFAULT_INSTANCE;
  static {
    // Built with the no-arg constructor, so its fields hold the defaults above but no presence
    // bits.
    DEFAULT_INSTANCE = new WVPrefs$WVGeneralPrefs();
  }

  public static WVPrefs$WVGeneralPrefs getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Parser<WVPrefs$WVGeneralPrefs>
      PARSER = new AbstractParser<WVPrefs$WVGeneralPrefs>() {
    public WVPrefs$WVGeneralPrefs parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Returns the message even when required fields are missing. Only parseFrom adds the
      // isInitialized check.
      return new WVPrefs$WVGeneralPrefs(input, extensionRegistry);
    }
  };

  public static Parser<WVPrefs$WVGeneralPrefs> parser() {
    return PARSER;
  }

  @Override
  public Parser<WVPrefs$WVGeneralPrefs> getParserForType() {
    return PARSER;
  }

  public WVPrefs$WVGeneralPrefs getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
