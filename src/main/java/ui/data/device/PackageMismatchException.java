/*
 * Thrown by findCommonPackageFor when pins and sites lie on different chips.
 */
package ui.data.device;

public class PackageMismatchException extends Exception {
}
