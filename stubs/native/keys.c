// Stand-in for the app's native library "keys": hands GetApiNumber the lookup server's address and key from a setting.
#include <jni.h>
#include <stdlib.h>

/* The Java system property if set, else the environment variable, else null; read at each call. */
static jstring setting(JNIEnv *env, const char *property, const char *variable) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, property));
    if (value == NULL && getenv(variable) != NULL) {
        value = (*env)->NewStringUTF(env, getenv(variable));
    }
    return value;
}

JNIEXPORT jstring JNICALL
Java_com_example_callerapplication_models_GetApiNumber_getBaseUrl(JNIEnv *env, jobject thiz) {
    return setting(env, "lookup.baseUrl", "LOOKUP_BASE_URL");
}

JNIEXPORT jstring JNICALL
Java_com_example_callerapplication_models_GetApiNumber_getBaseApiKey(JNIEnv *env, jobject thiz) {
    return setting(env, "lookup.apiKey", "LOOKUP_API_KEY");
}
