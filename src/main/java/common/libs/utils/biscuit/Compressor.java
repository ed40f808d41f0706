/*
 * A Runnable that also offers compress(), which returns a boolean.
 */
package common.libs.utils.biscuit;

public interface Compressor extends Runnable {

    boolean compress();
}
