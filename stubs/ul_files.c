/*
 * Stand-in for the native engine library that JniDbMgr loads (libultralitej17).
 * The real engine can't be had; this replacement hands SQL and storage to SQLCipher.
 * This file: file transfer, played locally as a plain stand-in of the file server (its files are
 * the folder named by the system property filetransfer.server.dir), and deploy files.
 */
#include "ul.h"

#include <errno.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include <zlib.h>

#define CHUNK 4096
/* stream error codes of the stand-in's file server */
#define STREAM_ERROR_NO_SERVER 1
#define STREAM_ERROR_NOT_FOUND 2
#define STREAM_ERROR_WRITE 3

/* ------------------------------------------------------------------ file transfer */

static jstring static_string(JNIEnv *env, const char *cls_name, const char *method, const char *arg)
{
    jclass cls = (*env)->FindClass(env, cls_name);
    if (arg) {
        jmethodID m = (*env)->GetStaticMethodID(env, cls, method, "(Ljava/lang/String;)Ljava/lang/String;");
        return (*env)->CallStaticObjectMethod(env, cls, m, (*env)->NewStringUTF(env, arg));
    }
    jmethodID m = (*env)->GetStaticMethodID(env, cls, method, "()Ljava/lang/String;");
    return (*env)->CallStaticObjectMethod(env, cls, m);
}

static int stream_error(JNIEnv *env, jobject obj, int code, const char *message, int system)
{
    jclass cls = (*env)->GetObjectClass(env, obj);
    (*env)->SetIntField(env, obj, (*env)->GetFieldID(env, cls, "_streamErrorCode", "I"), code);
    (*env)->SetIntField(env, obj, (*env)->GetFieldID(env, cls, "_systemErrorCode", "I"), system);
    (*env)->SetObjectField(env, obj, (*env)->GetFieldID(env, cls, "_streamErrorMessage", "Ljava/lang/String;"),
        (*env)->NewStringUTF(env, message));
    return 0;
}

/* tells the listener the progress; true when it cancels */
static int transfer_progress(JNIEnv *env, jobject listener, jobject data, long long done, long long size,
        long long resumed)
{
    if (listener == NULL || data == NULL)
        return 0;
    jclass cls = (*env)->GetObjectClass(env, data);
    (*env)->SetLongField(env, data, (*env)->GetFieldID(env, cls, "_bytesTransferred", "J"), done);
    (*env)->SetLongField(env, data, (*env)->GetFieldID(env, cls, "_fileSize", "J"), size);
    (*env)->SetLongField(env, data, (*env)->GetFieldID(env, cls, "_resumedAtSize", "J"), resumed);
    jclass lcls = (*env)->GetObjectClass(env, listener);
    jmethodID m = (*env)->GetMethodID(env, lcls, "fileTransferProgressed",
        "(Lcom/sap/ultralitejni17/FileTransferProgressData;)Z");
    jboolean cancel = (*env)->CallBooleanMethod(env, listener, m, data);
    return cancel || (*env)->ExceptionCheck(env);
}

/* number of leading bytes that the two files share */
static long long common_prefix(FILE *a, FILE *b)
{
    unsigned char x[CHUNK], y[CHUNK];
    long long same = 0;
    size_t na, nb;
    rewind(a);
    rewind(b);
    while ((na = fread(x, 1, CHUNK, a)) > 0 && (nb = fread(y, 1, CHUNK, b)) > 0) {
        size_t n = na < nb ? na : nb, i = 0;
        while (i < n && x[i] == y[i])
            i++;
        same += i;
        if (i < n || na != nb)
            break;
    }
    return same;
}

JNIEXPORT jboolean JNICALL Java_com_sap_ultralitejni17_implementation_JniFileTransfer_transferFile(
        JNIEnv *env, jobject obj, jboolean upload, jstring jparms, jobject listener, jobject data,
        jbyteArray certs)
{
    (void) certs;
    char *parms = ul_jstr(env, jparms);
    char *filename = ul_profile_parm(parms, "filename");
    char *local_path = ul_profile_parm(parms, "local_path");
    char *local_name = ul_profile_parm(parms, "local_filename");
    char *resume = ul_profile_parm(parms, "enable_resume");
    char *server_dir = ul_jstr(env, static_string(env, "java/lang/System", "getProperty", "filetransfer.server.dir"));
    char *files_dir = ul_jstr(env, static_string(env, UL_PKG "JniDbMgr", "getFilesDir", NULL));
    char server_file[4096], local_file[4096], message[4200];
    jboolean ok = JNI_FALSE;
    FILE *src = NULL, *dst = NULL;
    jclass cls = (*env)->GetObjectClass(env, obj);
    jfieldID transferred = (*env)->GetFieldID(env, cls, "_transferredFile", "Z");

    (*env)->SetBooleanField(env, obj, transferred, JNI_FALSE);
    stream_error(env, obj, 0, "", 0);
    if (server_dir == NULL) {
        stream_error(env, obj, STREAM_ERROR_NO_SERVER, "filetransfer.server.dir is not set", 0);
        goto done;
    }
    snprintf(server_file, sizeof server_file, "%s/%s", server_dir, filename ? filename : "");
    snprintf(local_file, sizeof local_file, "%s/%s",
        local_path && *local_path ? local_path : files_dir ? files_dir : ".",
        local_name && *local_name ? local_name : filename ? filename : "");
    const char *from = upload ? local_file : server_file, *to = upload ? server_file : local_file;

    src = fopen(from, "rb");
    if (src == NULL) {
        snprintf(message, sizeof message, "%s: %s", from, strerror(errno));
        stream_error(env, obj, STREAM_ERROR_NOT_FOUND, message, errno);
        goto done;
    }
    fseek(src, 0, SEEK_END);
    long long size = ftell(src), start = 0, resumed = 0;
    dst = fopen(to, "r+b");
    if (dst) {
        fseek(dst, 0, SEEK_END);
        long long have = ftell(dst), same = common_prefix(src, dst);
        if (have == size && same == size) {
            /* the target already holds the same bytes */
            ok = JNI_TRUE;
            goto done;
        }
        if (resume && !strcmp(resume, "true") && have < size && same == have)
            start = resumed = have;
        fclose(dst);
        dst = NULL;
    }
    dst = fopen(to, start ? "ab" : "wb");
    if (dst == NULL) {
        snprintf(message, sizeof message, "%s: %s", to, strerror(errno));
        stream_error(env, obj, STREAM_ERROR_WRITE, message, errno);
        goto done;
    }
    fseek(src, start, SEEK_SET);
    unsigned char buf[CHUNK];
    long long done_bytes = start;
    size_t n;
    int cancelled = 0;
    while (!cancelled && (n = fread(buf, 1, CHUNK, src)) > 0) {
        if (fwrite(buf, 1, n, dst) != n) {
            snprintf(message, sizeof message, "%s: %s", to, strerror(errno));
            stream_error(env, obj, STREAM_ERROR_WRITE, message, errno);
            goto done;
        }
        fflush(dst);
        done_bytes += n;
        cancelled = transfer_progress(env, listener, data, done_bytes, size, resumed);
    }
    if (!cancelled && size == 0)
        cancelled = transfer_progress(env, listener, data, 0, 0, 0);
    if (!cancelled) {
        (*env)->SetBooleanField(env, obj, transferred, JNI_TRUE);
        ok = JNI_TRUE;
    }
done:
    if (src)
        fclose(src);
    if (dst)
        fclose(dst);
    free(parms); free(filename); free(local_path); free(local_name); free(resume);
    free(server_dir); free(files_dir);
    return ok;
}

/* ------------------------------------------------------------------ deploy files */

typedef struct UlDeploy {
    char *archive;
    char *part;
    FILE *out;
    int compressed;
    z_stream z;
} UlDeploy;

#define DEPLOY_FN(name) Java_com_sap_ultralitejni17_implementation_JniReceiveDeployFile_##name

JNIEXPORT jlong JNICALL DEPLOY_FN(ulcReceiveDeployFileBegin)(JNIEnv *env, jobject obj, jstring jarchive,
        jstring jkey, jboolean compressed)
{
    (void) obj;
    (void) jkey;
    char *archive = ul_jstr(env, jarchive);
    if (archive == NULL) {
        ul_throw(env, -735, NULL, NULL, NULL);
        return 0;
    }
    UlDeploy *d = calloc(1, sizeof *d);
    d->archive = archive;
    d->part = malloc(strlen(archive) + 6);
    sprintf(d->part, "%s.part", archive);
    d->out = fopen(d->part, "wb");
    d->compressed = compressed;
    if (d->out == NULL) {
        ul_throw(env, -974, d->part, NULL, NULL);
        free(d->part);
        free(d->archive);
        free(d);
        return 0;
    }
    if (compressed)
        inflateInit(&d->z);
    return (jlong) (intptr_t) d;
}

JNIEXPORT void JNICALL DEPLOY_FN(ulcReceiveDeployFileAddData)(JNIEnv *env, jobject obj, jlong handle, jint len,
        jbyteArray data, jint off)
{
    (void) obj;
    UlDeploy *d = (UlDeploy *) (intptr_t) handle;
    if (d == NULL) {
        ul_throw(env, -908, NULL, NULL, NULL);
        return;
    }
    if (off < 0 || len < 0 || off + len > (*env)->GetArrayLength(env, data)) {
        ul_throw(env, -735, NULL, NULL, NULL);
        return;
    }
    unsigned char *in = malloc(len ? len : 1), out[CHUNK];
    (*env)->GetByteArrayRegion(env, data, off, len, (jbyte *) in);
    int failed = 0;
    if (!d->compressed) {
        failed = fwrite(in, 1, len, d->out) != (size_t) len;
    } else {
        d->z.next_in = in;
        d->z.avail_in = len;
        while (!failed && d->z.avail_in > 0) {
            d->z.next_out = out;
            d->z.avail_out = CHUNK;
            int rc = inflate(&d->z, Z_NO_FLUSH);
            failed = (rc != Z_OK && rc != Z_STREAM_END)
                || fwrite(out, 1, CHUNK - d->z.avail_out, d->out) != CHUNK - d->z.avail_out;
            if (rc == Z_STREAM_END)
                break;
        }
    }
    free(in);
    if (failed) {
        char code[16];
        snprintf(code, sizeof code, "%d", d->compressed ? 1 : 2);
        ul_throw(env, -1625, code, d->archive, NULL);
    }
}

static int append_file(const char *from, const char *to)
{
    FILE *in = fopen(from, "rb"), *out = fopen(to, "ab");
    unsigned char buf[CHUNK];
    size_t n;
    int ok = in && out;
    while (ok && (n = fread(buf, 1, CHUNK, in)) > 0)
        ok = fwrite(buf, 1, n, out) == n;
    if (in)
        fclose(in);
    if (out)
        fclose(out);
    return ok;
}

JNIEXPORT void JNICALL DEPLOY_FN(ulcReceiveDeployFileFinish)(JNIEnv *env, jobject obj, jlong handle,
        jboolean incremental)
{
    (void) obj;
    UlDeploy *d = (UlDeploy *) (intptr_t) handle;
    if (d == NULL) {
        ul_throw(env, -908, NULL, NULL, NULL);
        return;
    }
    fclose(d->out);
    if (d->compressed)
        inflateEnd(&d->z);
    if (incremental) {
        if (access(d->archive, F_OK) != 0 || !append_file(d->part, d->archive))
            ul_throw(env, -974, d->archive, NULL, NULL);
        unlink(d->part);
    } else if (rename(d->part, d->archive) != 0) {
        ul_throw(env, -974, d->archive, NULL, NULL);
    }
    free(d->part);
    free(d->archive);
    free(d);
}

static int copy_file(const char *from, const char *to)
{
    unlink(to);
    return append_file(from, to);
}

JNIEXPORT void JNICALL Java_com_sap_ultralitejni17_implementation_JniDbMgr_createDatabaseFromDeployFile(
        JNIEnv *env, jclass cls, jstring jsrc, jstring jcreation, jstring jkey, jstring jscratch)
{
    (void) cls;
    char *src = ul_jstr(env, jsrc), *creation = ul_jstr(env, jcreation);
    char *key = ul_jstr(env, jkey), *scratch = ul_jstr(env, jscratch);
    char *target = creation ? ul_conn_parm(creation, "DBF") : NULL;
    sqlite3 *db = NULL;
    if (src == NULL || scratch == NULL || target == NULL) {
        ul_throw(env, -735, NULL, NULL, NULL);
    } else if (access(src, R_OK) != 0 || !copy_file(src, scratch)) {
        ul_throw(env, -974, src, NULL, NULL);
    } else {
        int rc = ul_open(NULL, scratch, key && *key ? key : NULL, 0, &db);
        sqlite3_stmt *st = NULL;
        if (rc == SQLITE_OK)
            rc = sqlite3_prepare_v2(db, "SELECT count(*) FROM sysuldata", -1, &st, NULL);
        sqlite3_finalize(st);
        sqlite3_close_v2(db);
        if (rc != SQLITE_OK) {
            char code[16];
            snprintf(code, sizeof code, "%d", rc);
            ul_throw(env, -1625, code, src, NULL);
            unlink(scratch);
        } else if (rename(scratch, target) != 0 && !(copy_file(scratch, target) && unlink(scratch) == 0)) {
            ul_throw(env, -974, target, NULL, NULL);
        }
    }
    free(src); free(creation); free(key); free(scratch); free(target);
}
