/*
 * Stand-in for libbcr, the business card recognition engine that
 * com.selnoren.scanner.engine.RecogEngine loads. It starts, finds no card and reads nothing:
 * recognition answers -1 (failed), results, corners and images are null, progress stays 0.
 */
#include <jni.h>

JNIEXPORT jboolean JNICALL Java_com_selnoren_scanner_engine_RecogEngine_init(JNIEnv *env, jobject thiz,
        jint recImgW, jint recImgH, jint vGap, jint hGap, jstring filePath)
{
    return JNI_TRUE;
}

JNIEXPORT jobject JNICALL Java_com_selnoren_scanner_engine_RecogEngine_getEnhancedImg(JNIEnv *env, jobject thiz)
{
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_selnoren_scanner_engine_RecogEngine_getResult(JNIEnv *env, jobject thiz)
{
    return NULL;
}

JNIEXPORT void JNICALL Java_com_selnoren_scanner_engine_RecogEngine_release(JNIEnv *env, jobject thiz)
{
}

JNIEXPORT jint JNICALL Java_com_selnoren_scanner_engine_RecogEngine_recognizeByPath(JNIEnv *env, jobject thiz,
        jstring filePath)
{
    return -1;
}

JNIEXPORT jint JNICALL Java_com_selnoren_scanner_engine_RecogEngine_recognizeByJpg(JNIEnv *env, jobject thiz,
        jbyteArray imgData)
{
    return -1;
}

JNIEXPORT jint JNICALL Java_com_selnoren_scanner_engine_RecogEngine_getProgress(JNIEnv *env, jobject thiz)
{
    return 0;
}

JNIEXPORT jstring JNICALL Java_com_selnoren_scanner_engine_RecogEngine_getCorners(JNIEnv *env, jobject thiz,
        jbyteArray preg, jint wid, jint heig)
{
    return NULL;
}

/* Leaves the image as it is. */
JNIEXPORT void JNICALL Java_com_selnoren_scanner_engine_RecogEngine_getEhanceImg(JNIEnv *env, jobject thiz,
        jbyteArray data, jint wid, jint heig, jfloatArray points)
{
}

JNIEXPORT jobjectArray JNICALL Java_com_selnoren_scanner_engine_RecogEngine_getRefeRawImg(JNIEnv *env, jobject thiz)
{
    return NULL;
}
