/*
 * Stand-in for libplayerv2, the app's native song player, which the first commit does not hold.
 * Player.java loads it before the dance screens can start; this one plays nothing: it takes every
 * call, reports no song, no samples and not playing, so the screens around it run (the microphone
 * dance mode does not use it). Built by build/android.sh with the machine's gcc.
 */
#include <jni.h>

#define P(name) Java_com_torronex_playerv2_Player_##name
#define NOTHING(name) JNIEXPORT void JNICALL P(name)(JNIEnv *env, jobject self) {}

NOTHING(nativeInit)
NOTHING(nativeFinalize)
NOTHING(start)
NOTHING(pause)
NOTHING(stop)
NOTHING(prepare)
NOTHING(prepareAsync)
NOTHING(reset)
NOTHING(release)
JNIEXPORT void JNICALL P(nativeSetup)(JNIEnv *env, jobject self, jobject player) {}
JNIEXPORT void JNICALL P(setDataSourceFD)(JNIEnv *env, jobject self, jobject fd, jlong offset, jlong length) {}
JNIEXPORT void JNICALL P(setDataSourceAndHeaders)(JNIEnv *env, jobject self, jstring path, jobjectArray keys, jobjectArray values) {}
JNIEXPORT void JNICALL P(setVideoSurface)(JNIEnv *env, jobject self, jobject surface) {}
JNIEXPORT void JNICALL P(setAudioStreamType)(JNIEnv *env, jobject self, jint type) {}
JNIEXPORT jint JNICALL P(getData)(JNIEnv *env, jobject self, jshortArray buffer) { return 0; }
JNIEXPORT void JNICALL P(setLooping)(JNIEnv *env, jobject self, jboolean looping) {}
JNIEXPORT jboolean JNICALL P(isLooping)(JNIEnv *env, jobject self) { return JNI_FALSE; }
JNIEXPORT void JNICALL P(attachAuxEffect)(JNIEnv *env, jobject self, jint effect) {}
JNIEXPORT void JNICALL P(setAuxEffectSendLevel)(JNIEnv *env, jobject self, jfloat level) {}
JNIEXPORT void JNICALL P(setNextMediaPlayer)(JNIEnv *env, jobject self, jobject next) {}
JNIEXPORT void JNICALL P(setAudioSessionId)(JNIEnv *env, jobject self, jint session) {}
JNIEXPORT jint JNICALL P(getAudioSessionId)(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT void JNICALL P(setVolume)(JNIEnv *env, jobject self, jfloat left, jfloat right) {}
JNIEXPORT jobject JNICALL P(getMetadata)(JNIEnv *env, jobject self, jboolean updateOnly, jboolean applyFilter, jobject reply) { return NULL; }
JNIEXPORT jint JNICALL P(setMetadataFilter)(JNIEnv *env, jobject self, jobjectArray allow, jobjectArray block) { return 0; }
JNIEXPORT jboolean JNICALL P(isPlaying)(JNIEnv *env, jobject self) { return JNI_FALSE; }
JNIEXPORT void JNICALL P(seekTo)(JNIEnv *env, jobject self, jint msec) {}
JNIEXPORT jint JNICALL P(getCurrentPosition)(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL P(getDuration)(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL P(getVideoWidth)(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL P(getVideoHeight)(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL P(getSampleRate)(JNIEnv *env, jobject self) { return 0; }
