/* Stand-in for the native Cocos2d-x game (libgame.so): it implements the native methods of
 * CrazyFingers2 and reports each call with its arguments through android.util.Log (tag "game"),
 * so a run shows what the game was told. */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *text)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, text));
}

static void report_int(JNIEnv *env, const char *name, int value)
{
    char text[64];
    snprintf(text, sizeof text, "%s(%d)", name, value);
    report(env, text);
}

static void report_bool(JNIEnv *env, const char *name, jboolean value)
{
    char text[64];
    snprintf(text, sizeof text, "%s(%s)", name, value ? "true" : "false");
    report(env, text);
}

#define GAME(name) Java_com_zenrezo_CrazyFingers2_CrazyFingers2_##name

JNIEXPORT void JNICALL GAME(setChinaCU)(JNIEnv *env, jclass cls, jboolean isSet) { report_bool(env, "setChinaCU", isSet); }
JNIEXPORT void JNICALL GAME(setChinaCT)(JNIEnv *env, jclass cls, jboolean isSet) { report_bool(env, "setChinaCT", isSet); }
JNIEXPORT void JNICALL GAME(setChinaCTTianYi)(JNIEnv *env, jclass cls, jboolean isSet) { report_bool(env, "setChinaCTTianYi", isSet); }
JNIEXPORT void JNICALL GAME(changeMusicStatus)(JNIEnv *env, jclass cls, jboolean isMute) { report_bool(env, "changeMusicStatus", isMute); }
JNIEXPORT void JNICALL GAME(MMManagerFailTips)(JNIEnv *env, jclass cls, jint x) { report_int(env, "MMManagerFailTips", x); }
JNIEXPORT void JNICALL GAME(payCancelDeal)(JNIEnv *env, jclass cls, jint payState) { report_int(env, "payCancelDeal", payState); }
JNIEXPORT void JNICALL GAME(exitGame)(JNIEnv *env, jclass cls) { report(env, "exitGame()"); }

JNIEXPORT void JNICALL GAME(buyIAPSuccess)(JNIEnv *env, jclass cls, jint itemId, jint itemPrice)
{
    char text[64];
    snprintf(text, sizeof text, "buyIAPSuccess(%d, %d)", itemId, itemPrice);
    report(env, text);
}
