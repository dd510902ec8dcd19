/*
 * Class with no fields or behaviour and only a package-private no-argument constructor.
 */
package ui.data.coregen.configpages;

class EmptyMarker {
    EmptyMarker() {
    }
}
