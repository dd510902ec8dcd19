/*
 * Defines a protobuf message holding a column and a row as unsigned 32-bit numbers in fields 10
 * and 20, each marked present by a bit in bitField0_. Parsing fills a fresh builder with mergeFrom
 * and finishes with buildParsed. Serialization caches the size, then writes the present numbers,
 * column first, followed by unknown fields.
 */
package ui.data.me.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class ME$MECore extends GeneratedMessage implements CoreLocationOrBuilder {
   /**
    * Both numbers are 0 and no presence bit is set, so hasColumn and hasRow return false on it.
    */
   private static final ME$MECore DEFAULT_INSTANCE = new ME$MECore(true);
   /**
    * Bit 1 marks column_ and bit 2 marks row_; only fields with their bit set are written or
    * counted.
    */
   int bitField0_;
   public static final int COLUMN_FIELD_NUMBER = 10;
   int column_;
   public static final int ROW_FIELD_NUMBER = 20;
   int row_;
   private byte memoizedIsInitialized = -1;
   /**
    * Stays -1 until first computed; the cached total assumes the fields never change afterwards.
    */
   private int memoizedSerializedSize = -1;

   static {
      DEFAULT_INSTANCE.initFields();
   }

   ME$MECore(MECoreBuilder builder) {
      super(builder);
   }

   private ME$MECore(boolean noInit) {
   }

   public static ME$MECore getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public ME$MECore getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return ME.coreDescriptor;
   }

   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return ME.coreFieldAccessorTable;
   }

   @Override
   public boolean hasColumn() {
      // Tests presence, not value, so a column set explicitly to 0 still counts as present.
      return (this.bitField0_ & 1) == 1;
   }

   @Override
   public int getColumn() {
      return this.column_;
   }

   @Override
   public boolean hasRow() {
      return (this.bitField0_ & 2) == 2;
   }

   @Override
   public int getRow() {
      return this.row_;
   }

   private void initFields() {
      this.column_ = 0;
      this.row_ = 0;
   }

   public final boolean isInitialized() {
      byte initialized = this.memoizedIsInitialized;
      if(initialized != -1) {
         return initialized == 1;
      } else {
         this.memoizedIsInitialized = 1;
         // No field is required, so this always caches 1 and returns true.
         return true;
      }
   }

   public void writeTo(CodedOutputStream stream) throws IOException {
      // Fills the size cache before writing.
      this.getSerializedSize();
      if((this.bitField0_ & 1) == 1) {
         // Written as an unsigned varint, so a negative column_ takes 5 value bytes, 6 with its
         // tag.
         stream.writeUInt32(10, this.column_);
      }

      if((this.bitField0_ & 2) == 2) {
         stream.writeUInt32(20, this.row_);
      }

      // Unknown fields go last, so unrecognised data survives a parse and rewrite.
      this.getUnknownFields().writeTo(stream);
   }

   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         if((this.bitField0_ & 1) == 1) {
            // Field 10's tag (80) fits one byte, so column_ = 3 costs 2.
            size = 0 + CodedOutputStream.computeUInt32Size(10, this.column_);
         }

         int nextSize = size;
         if((this.bitField0_ & 2) == 2) {
            // Field 20's tag (160) needs 2 varint bytes, so row_ = 0 with its bit set still adds
            // 3; with the column example the total is 5.
            nextSize = size + CodedOutputStream.computeUInt32Size(20, this.row_);
         }

         nextSize += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = nextSize;
         return nextSize;
      }
   }

   @Override
   protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   public static ME$MECore parseFrom(ByteString data) throws InvalidProtocolBufferException {
      // All parseFrom overloads merge the input into a fresh builder and finish with buildParsed.
      return ((MECoreBuilder)newBuilder().mergeFrom(data)).buildParsed();
   }

   public static ME$MECore parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return ((MECoreBuilder)newBuilder().mergeFrom(data, registry)).buildParsed();
   }

   public static ME$MECore parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return ((MECoreBuilder)newBuilder().mergeFrom(data)).buildParsed();
   }

   public static ME$MECore parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return ((MECoreBuilder)newBuilder().mergeFrom(data, registry)).buildParsed();
   }

   public static ME$MECore parseFrom(InputStream input) throws IOException {
      return ((MECoreBuilder)newBuilder().mergeFrom(input)).buildParsed();
   }

   public static ME$MECore parseFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
      return ((MECoreBuilder)newBuilder().mergeFrom(input, registry)).buildParsed();
   }

   public static ME$MECore parseDelimitedFrom(InputStream input) throws IOException {
      MECoreBuilder builder = newBuilder();
      // Returns null when mergeDelimitedFrom finds the stream already at its end.
      return builder.mergeDelimitedFrom(input)?builder.buildParsed():null;
   }

   public static ME$MECore parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
      MECoreBuilder builder = newBuilder();
      return builder.mergeDelimitedFrom(input, registry)?builder.buildParsed():null;
   }

   public static ME$MECore parseFrom(CodedInputStream input) throws IOException {
      return ((MECoreBuilder)newBuilder().mergeFrom(input)).buildParsed();
   }

   public static ME$MECore parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
      return newBuilder().mergeFrom(input, registry).buildParsed();
   }

   public static MECoreBuilder newBuilder() {
      return MECoreBuilder.create();
   }

   @Override
   public MECoreBuilder newBuilderForType() {
      return newBuilder();
   }

   public static MECoreBuilder newBuilder(ME$MECore prototype) {
      // Copies the prototype's fields into a fresh builder; toBuilder goes through here.
      return newBuilder().mergeFrom(prototype);
   }

   @Override
   public MECoreBuilder toBuilder() {
      return newBuilder(this);
   }

   @Override
   protected MECoreBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      return new MECoreBuilder(parent);
   }

   // GeneratedMessage keeps the builder's unknown fields but leaves this accessor to the message.
   @Override
   public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
      return unknownFields;
   }

   // The builder cannot name GeneratedMessage.BuilderParent (protected); it hands its parent on through this.
   static BuilderParent builderParent(Object parent) {
      // A null argument passes through the cast; any other argument that is not a BuilderParent
      // throws ClassCastException.
      return (BuilderParent) parent;
   }
}
