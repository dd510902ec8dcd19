/*
 * Declares the native reader calls: create a reader from a String, query the message size, copy
 * bytes into a caller-supplied array with a length, and delete the reader.
 */
package ui.data.common;

/**
 * Native entry points used by the ui.data.common package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class protobufi {

  public final static native void ProtobufReader_getProtobufMessageByteArray(long jarg1, byte[] jarg2, int jarg3);

  public final static native long ProtobufReader_getProtobufMessageSize(long jarg1);

  public final static native void delete_ProtobufReader(long jarg1);

  public final static native long new_ProtobufReader(String jarg1);
}
