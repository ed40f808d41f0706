/*
 * One named request parameter carrying a string value, a file, or an ImgBase64Helper. In a
 * multipart body, WebHttpConnection sends the file when one is set and the string value otherwise.
 */
package common.libs.http;

import common.libs.bean.ImgBase64Helper;

import java.io.File;

public class WebParam {
    private String key;
    private String value;
    private File subFile;

    public ImgBase64Helper getImgBase64Helper() {
        return imgBase64Helper;
    }

    public void setImgBase64Helper(ImgBase64Helper imgBase64Helper) {
        this.imgBase64Helper = imgBase64Helper;
    }

    private ImgBase64Helper imgBase64Helper;

    public WebParam() {

    }

    /**
     * The key defaults to "" when only a value or a file is given.
     */
    public WebParam(String value) {
        this("", value);
    }

    public WebParam(File file) {
        this("", file);
    }

    public WebParam(String key, File file) {
        this.key = key;
        setSubFile(file);
    }

    public WebParam(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * No value is set here, so getValue returns "" for this parameter.
     */
    public WebParam(String key, ImgBase64Helper imgBase64Helper) {
        this.key = key;
        this.imgBase64Helper = imgBase64Helper;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Never returns null: a null or empty value is replaced by "" and stored back into the field.
     */
    public String getValue() {
        if (value == null || value.length() <= 0) {
            value = "";
        }
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public File getSubFile() {
        return subFile;
    }

    public void setSubFile(File subFile) {
        this.subFile = subFile;
    }
}
