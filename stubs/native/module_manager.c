/*
 * Stand-in for libmodule_manager, the handheld's GPIO driver that com.calvanor.tools.ModuleManager
 * loads. There is no reader module to power here, so both calls report success the way the
 * driver does: release answers 0, a GPIO write answers 1.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_calvanor_tools_ModuleManager_JNIRelease(JNIEnv *env, jobject self) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_calvanor_tools_ModuleManager_JNIWriteGPIO(JNIEnv *env, jobject self, jint value, jint index) {
    return 1;
}
