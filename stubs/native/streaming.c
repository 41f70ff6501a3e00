/*
 * Stand-in for the app's native streaming library (libstreaming.so over FFmpeg), which is not in the tree: the JNI
 * entry points that com.calrelix.sdk.cast.StreamingEngineImpl declares, each handing its work to Debian's ffmpeg
 * program. startStreamFromFile transcodes the input to the output (HLS, or the given format) at the given size,
 * bitrate, frame rate and GOP, with the HLS segment time, list size and flags; an encoder that this FFmpeg lacks
 * (Android's h264_mediacodec) gives way to libx264. startScreenStream does the same from the given input format.
 * getAvailableEncoders lists FFmpeg's video encoders, comma-separated. The build compiles it (pom.xml, "native").
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/wait.h>
#include <unistd.h>

#define MAX_ARGS 64

static char *string_field(JNIEnv *env, jobject params, const char *name) {
    jfieldID id = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, params), name, "Ljava/lang/String;");
    jstring value = (jstring) (*env)->GetObjectField(env, params, id);
    if (value == NULL) return NULL;
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    char *copy = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
    return copy;
}

static int int_field(JNIEnv *env, jobject params, const char *name) {
    return (*env)->GetIntField(env, params, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, params), name, "I"));
}

static int bool_field(JNIEnv *env, jobject params, const char *name) {
    return (*env)->GetBooleanField(env, params, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, params), name, "Z"));
}

/* FFmpeg's video encoders, comma-separated, from "ffmpeg -encoders" (lines " V....D name  description"). */
static char *video_encoders(void) {
    FILE *out = popen("ffmpeg -hide_banner -encoders 2>/dev/null", "r");
    size_t size = 1, used = 0;
    char *list = calloc(1, size), line[512], flags[16], name[128];
    if (out == NULL) return list;
    while (fgets(line, sizeof line, out) != NULL) {
        if (sscanf(line, " %15s %127s", flags, name) != 2 || flags[0] != 'V' || strchr(flags, '=') != NULL) continue;
        size += strlen(name) + 1;
        list = realloc(list, size);
        used += sprintf(list + used, "%s%s", used > 0 ? "," : "", name);
    }
    pclose(out);
    return list;
}

static int has_encoder(const char *name) {
    char *list = video_encoders(), *token, *rest = list;
    int found = 0;
    while (!found && (token = strtok_r(rest, ",", &rest)) != NULL) found = strcmp(token, name) == 0;
    free(list);
    return found;
}

/* Runs ffmpeg with the parameters; 0, or its exit status negated (FFmpeg's sign for an error), or -1 when it could not run. */
static int run_ffmpeg(JNIEnv *env, jobject params) {
    char *input = string_field(env, params, "input_path"), *output = string_field(env, params, "output_path");
    char *format = string_field(env, params, "output_format"), *input_format = string_field(env, params, "input_format");
    char *codec = string_field(env, params, "codec_name"), *audio_codec = string_field(env, params, "audio_codec_name");
    char *hls_flags = string_field(env, params, "hls_flags");
    int width = int_field(env, params, "width") & ~1, height = int_field(env, params, "height") & ~1;
    char input_path[64], scale[64], bitrate[16], framerate[16], gop[16], hls_time[16], hls_list_size[16];
    const char *argv[MAX_ARGS];
    int argc = 0, status = -1;
    if (input == NULL || output == NULL) goto done;
    /* A descriptor of this process (a content URI's) is read by ffmpeg through this process's fd directory. */
    if (strncmp(input, "/proc/self/fd/", 14) == 0) {
        snprintf(input_path, sizeof input_path, "/proc/%d/fd/%s", (int) getpid(), input + 14);
    } else {
        snprintf(input_path, sizeof input_path, "%.63s", input);
    }
    argv[argc++] = "ffmpeg";
    argv[argc++] = "-hide_banner";
    argv[argc++] = "-loglevel";
    argv[argc++] = "error";
    argv[argc++] = "-y";
    if (input_format != NULL) { argv[argc++] = "-f"; argv[argc++] = input_format; }
    argv[argc++] = "-i";
    argv[argc++] = strncmp(input, "/proc/self/fd/", 14) == 0 ? input_path : input;
    if (bool_field(env, params, "enable_video")) {
        argv[argc++] = "-c:v";
        argv[argc++] = codec != NULL && has_encoder(codec) ? codec : "libx264";
        argv[argc++] = "-pix_fmt";
        argv[argc++] = "yuv420p";
        if (width > 0 && height > 0) {
            snprintf(scale, sizeof scale, "scale=%d:%d", width, height);
            argv[argc++] = "-vf";
            argv[argc++] = scale;
        }
        if (int_field(env, params, "bitrate") > 0) {
            snprintf(bitrate, sizeof bitrate, "%d", int_field(env, params, "bitrate"));
            argv[argc++] = "-b:v";
            argv[argc++] = bitrate;
        }
        if (int_field(env, params, "framerate") > 0) {
            snprintf(framerate, sizeof framerate, "%d", int_field(env, params, "framerate"));
            argv[argc++] = "-r";
            argv[argc++] = framerate;
        }
        if (int_field(env, params, "gop_size") > 0) {
            snprintf(gop, sizeof gop, "%d", int_field(env, params, "gop_size"));
            argv[argc++] = "-g";
            argv[argc++] = gop;
        }
    } else {
        argv[argc++] = "-vn";
    }
    if (bool_field(env, params, "enable_audio")) {
        argv[argc++] = "-c:a";
        argv[argc++] = audio_codec != NULL ? audio_codec : "aac";
    } else {
        argv[argc++] = "-an";
    }
    argv[argc++] = "-f";
    argv[argc++] = format != NULL ? format : "hls";
    if (format == NULL || strcmp(format, "hls") == 0) {
        snprintf(hls_time, sizeof hls_time, "%d", int_field(env, params, "hls_time"));
        snprintf(hls_list_size, sizeof hls_list_size, "%d", int_field(env, params, "hls_list_size"));
        argv[argc++] = "-hls_time";
        argv[argc++] = hls_time;
        argv[argc++] = "-hls_list_size";
        argv[argc++] = hls_list_size;
        if (hls_flags != NULL && hls_flags[0] != '\0') { argv[argc++] = "-hls_flags"; argv[argc++] = hls_flags; }
    }
    argv[argc++] = output;
    argv[argc] = NULL;
    pid_t child = fork();
    if (child == 0) {
        execvp("ffmpeg", (char *const *) argv);
        _exit(127);
    }
    if (child > 0 && waitpid(child, &status, 0) == child) status = WIFEXITED(status) ? -WEXITSTATUS(status) : -1;
done:
    free(input); free(output); free(format); free(input_format); free(codec); free(audio_codec); free(hls_flags);
    return status;
}

JNIEXPORT jint JNICALL Java_com_calrelix_sdk_cast_StreamingEngineImpl_startStreamFromFile(JNIEnv *env, jobject self, jobject params) {
    return run_ffmpeg(env, params);
}

JNIEXPORT jint JNICALL Java_com_calrelix_sdk_cast_StreamingEngineImpl_startScreenStream(JNIEnv *env, jobject self, jobject params) {
    return run_ffmpeg(env, params);
}

JNIEXPORT jstring JNICALL Java_com_calrelix_sdk_cast_StreamingEngineImpl_getAvailableEncoders(JNIEnv *env, jobject self) {
    char *list = video_encoders();
    jstring result = (*env)->NewStringUTF(env, list);
    free(list);
    return result;
}
