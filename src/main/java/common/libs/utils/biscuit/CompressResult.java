/*
 * Holds two lists of path strings, both created empty: successful and failed compressions.
 */
package common.libs.utils.biscuit;

import java.util.ArrayList;

public class CompressResult {
    public ArrayList<String> mSuccessPaths;
    public ArrayList<String> mExceptionPaths;

    public CompressResult(){
        mSuccessPaths = new ArrayList<>();
        mExceptionPaths = new ArrayList<>();
    }
}
