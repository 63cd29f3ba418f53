/*
 * Singleton that loads the native library once when the class initialises and exposes two native
 * calls as boolean results.
 */
package com.calvanor.tools;

public class ModuleManager
{
    private static final ModuleManager instance = new ModuleManager();
    private native int JNIRelease();

    private native int JNIWriteGPIO(int value, int index);

    private ModuleManager()
    {
        System.loadLibrary("module_manager");
    }

    public static ModuleManager getInstance()
    {
        return instance;
    }

    public boolean release()
    {
        int ret = JNIRelease();

        return ret == 0;
    }

    public boolean setGpio(boolean enable)
    {
        int ret;

        if (enable) {
            ret = JNIWriteGPIO(1, 0);
        } else {
            ret = JNIWriteGPIO(0, 0);
        }

        // Success here is a native return of 1, unlike release, which treats 0 as success.
        return ret == 1;
    }
}
