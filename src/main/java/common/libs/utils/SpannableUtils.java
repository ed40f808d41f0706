/*
 * Builds styled text for TextViews: one method colours the first occurrence of two given
 * substrings, the other strikes through a whole string.
 */
package common.libs.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

public class SpannableUtils {
    /**
     * Both str1 and str2 must occur in str, because indexOf gives -1 for a missing one and setSpan
     * rejects a negative start; color is a colour resource id that is resolved through the
     * context's resources.
     */
    public static SpannableString useSpannable(Context context, String str, String str1, String str2, int color){
        // An empty string returns null instead of a SpannableString, so callers must handle null.
        if(str.length()<=0){
            return null;
        }
        // Only the first match of each substring is coloured; with str "Pay 10 of 20", str1 "10"
        // and str2 "20", the spans cover 4–6 and 10–12.
        int firstStartPos=str.indexOf(str1);
        int secondStartPos=str.indexOf(str2);

        SpannableString spannableString=new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),firstStartPos,(firstStartPos+str1.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),secondStartPos,(secondStartPos+str2.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannableString;
    }




    public static SpannableString setStrikethroughSpan(String strInput) {
        SpannableString spannableString = new SpannableString(strInput);
        // The span covers every character, from 0 to length, so an empty input gives an empty
        // string with a zero-length strikethrough.
        spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
