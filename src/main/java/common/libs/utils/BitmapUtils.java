package common.libs.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import common.libs.bean.ImgBase64Helper;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    /**
     * Compresses the image at imgPath to JPEG and stores its Base64 text; an image that cannot be
     * read leaves an empty value, which WebConnUtils reports. The caller sets the state to 1 once
     * it has used the value.
     */
    public static void startUpLoadBase64Img(ImgBase64Helper imgBase64Helper) {
        String base64Value = "";
        try {
            // Decodes at full size; a file that is not an image gives null and leaves the value
            // empty.
            Bitmap bitmap = BitmapFactory.decodeFile(imgBase64Helper.getImgPath());
            if (bitmap != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Quality 80 of 100; NO_WRAP keeps the Base64 text on one line.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                base64Value = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        imgBase64Helper.setBase64Value(base64Value);
    }
}
