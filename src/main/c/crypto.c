/* libCrypto: the native half of kim.soo.quizilban.NativeCall. */
#include <jni.h>
#include <string.h>

/* True when both strings are non-null and hold the same characters. */
JNIEXPORT jboolean JNICALL Java_kim_soo_quizilban_NativeCall_strCmp(JNIEnv *env, jobject self, jstring a, jstring b)
{
    if (a == NULL || b == NULL) {
        return JNI_FALSE;
    }
    const char *ca = (*env)->GetStringUTFChars(env, a, NULL);
    const char *cb = (*env)->GetStringUTFChars(env, b, NULL);
    jboolean same = strcmp(ca, cb) == 0 ? JNI_TRUE : JNI_FALSE;
    (*env)->ReleaseStringUTFChars(env, a, ca);
    (*env)->ReleaseStringUTFChars(env, b, cb);
    return same;
}
