// Stand-in for PatternLockView 1.0.0 (com.andrognito.patternlockview.utils.PatternLockUtils), written from this app's calls.
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

/**
 * 手势转字符串：每个点的编号（0-8，按行）一位数字。
 */
public class PatternLockUtils {

    /**
     * The view argument is ignored here, whereas the library uses the view's dot count to number
     * the dots.
     */
    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        StringBuilder sb = new StringBuilder();
        if (pattern != null) {
            for (PatternLockView.Dot dot : pattern) {
                sb.append(dot.getId());
            }
        }
        return sb.toString();
    }
}
