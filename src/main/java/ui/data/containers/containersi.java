/*
 * Declares native calls for a string vector and for reading container files, and loads their
 * native library when the class is initialized.
 */
package ui.data.containers;

public class containersi {
  public final static native long new_StringVector();
  public final static native void delete_StringVector(long jarg1);
  public final static native void StringVector_push_back(long jarg1, String jarg2);
  public final static native int StringVector_size(long jarg1);
  public final static native void StringVector_clear(long jarg1);
  public final static native long StringVector_createIter(long jarg1);
  public final static native boolean getInfoAsJson(String jarg1, long jarg2, long jarg3);
  public final static native boolean getInfoAsTxt(String jarg1, long jarg2, long jarg3);
  public final static native boolean readFileInXO(String jarg1, String jarg2, long jarg3, long jarg4);
  public final static native boolean extractKernelFromXO(String jarg1, String jarg2, String jarg3, long jarg4);

  static {
		// System.loadLibrary adds the platform prefix and suffix, so on Windows this looks for
		// librdi_containers.dll and on Linux for librdi_containers.so.
		boolean isWindowsOS = System.getProperty("os.name").startsWith("Windows");
		try {
			String libName = isWindowsOS ? "librdi_containers" : "rdi_containers";
			System.loadLibrary(libName);
		} catch(UnsatisfiedLinkError e) {
			// The failure is printed but not rethrown, so the class still initializes, and the
			// first native call then throws UnsatisfiedLinkError.
			System.out.println("Native code library failed to load. \n" + e);
			System.err.println("\nNative code library failed to load. \n" + e);
		}

	}
}
