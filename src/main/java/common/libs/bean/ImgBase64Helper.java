/*
 * Holds an image path, its base64 text and an integer compress state, which both constructors set
 * to -1. The state field is volatile, so a value written by one thread is seen by readers on other
 * threads.
 */
package common.libs.bean;

public class ImgBase64Helper {
    private String base64Value;
    private String imgPath;
    private volatile int compressState;

    public ImgBase64Helper() {
        compressState = -1;
    }

    public ImgBase64Helper(String imgPath) {
        this.imgPath = imgPath;
        compressState = -1;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getBase64Value() {
        return base64Value;
    }

    public void setBase64Value(String base64Value) {
        this.base64Value = base64Value;
    }

    public int getCompressState() {
        return compressState;
    }

    public void setCompressState(int compressState) {
        this.compressState = compressState;
    }
}
