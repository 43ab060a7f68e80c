/*
 * Stand-in for libpreEngine, the camera preview analyser that
 * com.selnoren.scanner.engine.PreviewEngine loads. It finds no card in any frame: the analysis
 * answers null.
 */
#include <jni.h>

JNIEXPORT jboolean JNICALL Java_com_selnoren_scanner_engine_PreviewEngine_init(JNIEnv *env, jobject thiz,
        jint width, jint height, jint xLength, jint yLength)
{
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_selnoren_scanner_engine_PreviewEngine_release(JNIEnv *env, jobject thiz)
{
}

JNIEXPORT jstring JNICALL Java_com_selnoren_scanner_engine_PreviewEngine_analysePreviewImg(JNIEnv *env, jobject thiz,
        jbyteArray preImg, jint preWidth, jint preHeight)
{
    return NULL;
}
