/*
 * Defines a protobuf message pairing two stream-switch port messages, a source in field 10 and a
 * destination in field 20, each marked present by a bit in bitField0_. Parsing fills a fresh
 * builder with mergeFrom and finishes with buildParsed. Serialization caches the size, then writes
 * each present port as a length-prefixed nested message, source before destination, followed by
 * unknown fields.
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

public final class ME$MEConnection extends GeneratedMessage implements StreamSwitchConnectionOrBuilder {
   /**
    * Both ports point at ME$MEStreamSwitchPort's default instance and neither presence bit is set.
    */
   private static final ME$MEConnection DEFAULT_INSTANCE = new ME$MEConnection(true);
   /**
    * Bit 1 marks src_ and bit 2 marks dst_; a clear bit keeps that port out of writeTo and
    * getSerializedSize.
    */
   int bitField0_;
   public static final int SRC_FIELD_NUMBER = 10;
   ME$MEStreamSwitchPort src_;
   public static final int DST_FIELD_NUMBER = 20;
   ME$MEStreamSwitchPort dst_;
   private byte memoizedIsInitialized = -1;
   /**
    * Stays -1 until the first getSerializedSize call; later calls reuse the stored total.
    */
   private int memoizedSerializedSize = -1;

   static {
      DEFAULT_INSTANCE.initFields();
   }

   ME$MEConnection(MEConnectionBuilder builder) {
      super(builder);
   }

   private ME$MEConnection(boolean noInit) {
   }

   public static ME$MEConnection getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public ME$MEConnection getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return ME.connectionDescriptor;
   }

   protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return ME.connectionFieldAccessorTable;
   }

   @Override
   public boolean hasSrc() {
      return (this.bitField0_ & 1) == 1;
   }

   @Override
   public ME$MEStreamSwitchPort getSrc() {
      // Returns the stored port even when hasSrc is false, so use hasSrc to tell an absent source
      // from a set one.
      return this.src_;
   }

   @Override
   public StreamSwitchPortOrBuilder getSrcOrBuilder() {
      // Returns the same object as getSrc; the message doubles as its own read-only view.
      return this.src_;
   }

   @Override
   public boolean hasDst() {
      return (this.bitField0_ & 2) == 2;
   }

   @Override
   public ME$MEStreamSwitchPort getDst() {
      // Same rule as getSrc: check hasDst first.
      return this.dst_;
   }

   @Override
   public StreamSwitchPortOrBuilder getDstOrBuilder() {
      return this.dst_;
   }

   private void initFields() {
      this.src_ = ME$MEStreamSwitchPort.getDefaultInstance();
      this.dst_ = ME$MEStreamSwitchPort.getDefaultInstance();
   }

   public final boolean isInitialized() {
      byte initialized = this.memoizedIsInitialized;
      if(initialized != -1) {
         return initialized == 1;
      } else {
         // No field is required, so this always caches 1 and returns true.
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public void writeTo(CodedOutputStream stream) throws IOException {
      // Caching the sizes here, and in each port through computeMessageSize, gives writeMessage
      // the lengths it prefixes without recomputing them.
      this.getSerializedSize();
      if((this.bitField0_ & 1) == 1) {
         stream.writeMessage(10, this.src_);
      }

      if((this.bitField0_ & 2) == 2) {
         stream.writeMessage(20, this.dst_);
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
            // Costs 1 tag byte (10 << 3 | 2 = 82), a length varint and the port's own size; a
            // present port whose size is 0 still adds 2.
            size = 0 + CodedOutputStream.computeMessageSize(10, this.src_);
         }

         int nextSize = size;
         if((this.bitField0_ & 2) == 2) {
            // Field 20's tag is 162 and takes 2 varint bytes, so a zero-size destination adds 3,
            // and two zero-size ports total 5.
            nextSize = size + CodedOutputStream.computeMessageSize(20, this.dst_);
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

   public static ME$MEConnection parseFrom(ByteString data) throws InvalidProtocolBufferException {
      // All parseFrom overloads merge the input into a fresh builder and finish with buildParsed.
      return ((MEConnectionBuilder)newBuilder().mergeFrom(data)).buildParsed();
   }

   public static ME$MEConnection parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return ((MEConnectionBuilder)newBuilder().mergeFrom(data, registry)).buildParsed();
   }

   public static ME$MEConnection parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return ((MEConnectionBuilder)newBuilder().mergeFrom(data)).buildParsed();
   }

   public static ME$MEConnection parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
      return ((MEConnectionBuilder)newBuilder().mergeFrom(data, registry)).buildParsed();
   }

   public static ME$MEConnection parseFrom(InputStream input) throws IOException {
      return ((MEConnectionBuilder)newBuilder().mergeFrom(input)).buildParsed();
   }

   public static ME$MEConnection parseFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
      return ((MEConnectionBuilder)newBuilder().mergeFrom(input, registry)).buildParsed();
   }

   public static ME$MEConnection parseDelimitedFrom(InputStream input) throws IOException {
      MEConnectionBuilder builder = newBuilder();
      // Returns null when mergeDelimitedFrom finds the stream already at its end.
      return builder.mergeDelimitedFrom(input)?builder.buildParsed():null;
   }

   public static ME$MEConnection parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
      MEConnectionBuilder builder = newBuilder();
      return builder.mergeDelimitedFrom(input, registry)?builder.buildParsed():null;
   }

   public static ME$MEConnection parseFrom(CodedInputStream input) throws IOException {
      return ((MEConnectionBuilder)newBuilder().mergeFrom(input)).buildParsed();
   }

   public static ME$MEConnection parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
      return newBuilder().mergeFrom(input, registry).buildParsed();
   }

   public static MEConnectionBuilder newBuilder() {
      return MEConnectionBuilder.create();
   }

   @Override
   public MEConnectionBuilder newBuilderForType() {
      return newBuilder();
   }

   public static MEConnectionBuilder newBuilder(ME$MEConnection prototype) {
      // Copies the prototype's fields into a fresh builder; toBuilder goes through here.
      return newBuilder().mergeFrom(prototype);
   }

   @Override
   public MEConnectionBuilder toBuilder() {
      return newBuilder(this);
   }

   @Override
   protected MEConnectionBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      return new MEConnectionBuilder(parent);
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
