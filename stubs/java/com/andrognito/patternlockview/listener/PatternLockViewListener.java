// Stand-in for PatternLockView 1.0.0 (com.andrognito.patternlockview.listener.PatternLockViewListener), written from this app's calls.
package com.andrognito.patternlockview.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

/**
 * 手势绘制过程的监听：开始、每连上一个点、完成、清除。
 */
public interface PatternLockViewListener {
    void onStarted();

    void onProgress(List<PatternLockView.Dot> progressPattern);

    void onComplete(List<PatternLockView.Dot> pattern);

    void onCleared();
}
