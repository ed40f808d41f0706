/*
 * Checked exception for a failed compression, carrying the source image path in originalPath and
 * optionally the cause.
 */
package common.libs.utils.biscuit;

public class CompressException extends Exception {

    public String originalPath;

    public CompressException(String detailMessage, String originalPath) {
        super(detailMessage);
        this.originalPath = originalPath;
    }

    public CompressException(String detailMessage, String originalPath, Throwable throwable) {
        super(detailMessage, throwable);
        this.originalPath = originalPath;
    }
}
