package com.ixrivel.weiyue.base;

/**
 * Animations used when an activity opens, asked for through BaseActivity.getViewDelegate(); null
 * there keeps the system transition.
 */
public class ActivityConfig {
    public final int enterAnim;
    public final int exitAnim;

    public ActivityConfig(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
    }
}
