/*
 * Stand-in for libGetKey, the native key lookup that com.ralvazo.aes.utils.AESUtils loads. It
 * holds no key and decodes nothing: every lookup answers null.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_ralvazo_aes_utils_AESUtils_getImportantInfoByJNI(JNIEnv *env, jclass clazz,
        jstring key)
{
    return NULL;
}
