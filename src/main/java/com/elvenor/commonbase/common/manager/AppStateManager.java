/*
 * Process-wide holder of an int state, which starts at 1, and a restart flag, reached through
 * getImpl.
 */
package com.elvenor.commonbase.common.manager;

public class AppStateManager {
    private int mState = 1;
    private boolean mRestartFlag = false;

    private AppStateManager() {
    }

    /**
     * The JVM initialises this holder on the first getImpl call, which creates the single instance
     * lazily and only once.
     */
    private static final class HolderClass {
        private static final AppStateManager INSTANCE = new AppStateManager();
    }

    public static AppStateManager getImpl() {
        return HolderClass.INSTANCE;
    }

    public void setState(int mState) {
        this.mState = mState;
    }

    public int getState() {
        return this.mState;
    }

    public boolean getRestartFlag() {
        return this.mRestartFlag;
    }

    public void setRestartFlag(boolean mRestartFlag) {
        this.mRestartFlag = mRestartFlag;
    }
}
