/*
 * Stand-in for the native engine (libBlinkReceiptCore.so), which can't be had here.
 *
 * It answers every `external fun` of both parts with plain values worked out from the arguments
 * alone, in the shapes the Kotlin callers read: it recognises no document, decodes no licence key
 * and encrypts nothing. Built with gcc for the machine the build runs on (stubs/pom.xml).
 */
#include <jni.h>

/* ---- 002_core: com.microblink.core.internal.CoreSdk ---- */

/* The key that opens the product-intelligence licence token: none here, so that check refuses. */
JNIEXPORT jstring JNICALL Java_com_microblink_core_internal_CoreSdk_scripts(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}

/* The password of the encrypted preferences: a fixed key of a length AES takes (16 bytes). */
JNIEXPORT jstring JNICALL Java_com_microblink_core_internal_CoreSdk_storage(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "stand-in-key-016");
}
