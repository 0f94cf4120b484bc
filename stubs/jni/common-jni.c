/* Stand-in for the app's native library common-jni (com.calbedor.jtools.ToolsHelper). */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static const char table[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

JNIEXPORT jstring JNICALL
Java_com_calbedor_jtools_ToolsHelper_base64EncodeFrom2Native(JNIEnv *env, jobject thiz, jstring input)
{
    if (input == NULL)
        return NULL;
    const char *in = (*env)->GetStringUTFChars(env, input, NULL);
    size_t len = strlen(in);
    char *out = malloc(4 * ((len + 2) / 3) + 1);
    size_t i, o = 0;
    for (i = 0; i + 2 < len; i += 3) {
        unsigned v = ((unsigned char) in[i] << 16) | ((unsigned char) in[i + 1] << 8) | (unsigned char) in[i + 2];
        out[o++] = table[(v >> 18) & 63];
        out[o++] = table[(v >> 12) & 63];
        out[o++] = table[(v >> 6) & 63];
        out[o++] = table[v & 63];
    }
    if (i < len) {
        unsigned v = (unsigned char) in[i] << 16;
        if (i + 1 < len)
            v |= (unsigned char) in[i + 1] << 8;
        out[o++] = table[(v >> 18) & 63];
        out[o++] = table[(v >> 12) & 63];
        out[o++] = i + 1 < len ? table[(v >> 6) & 63] : '=';
        out[o++] = '=';
    }
    out[o] = 0;
    (*env)->ReleaseStringUTFChars(env, input, in);
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}
