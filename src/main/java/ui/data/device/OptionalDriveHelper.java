/*
 * Static bridge between native optional drive pointers and Java Integer values, with null standing
 * for an empty optional.
 */
package ui.data.device;

public class OptionalDriveHelper {

    public OptionalDriveHelper() {
    }

    /**
     * Builds a wrapper only to read the value; an empty optional returns null.
     */
    public static Integer unwrap(long optDriveCPtr) {
        return new OptionalDrive(optDriveCPtr).get();
    }

    public static OptionalDrive wrap(Integer value) {
        OptionalDrive result = new OptionalDrive(value);
        return result;
    }    
}
