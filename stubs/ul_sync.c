/*
 * Stand-in for the native engine library that JniDbMgr loads (libultralitej17).
 * The real engine can't be had; this replacement hands SQL and storage to SQLCipher.
 * This file: synchronization, played locally as a plain stand-in of the sync server (no server
 * is reached), and maintenance: validation, key change and drop.
 */
#include "ul.h"

#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <sys/time.h>
#include <unistd.h>

#define CONN_FN(name) Java_com_sap_ultralitejni17_implementation_JniConnection_##name
#define DEFAULT_PUB "ul_default_pub"

/* sync states, as in SyncObserver.States */
enum {
    STARTING = 0, CONNECTING = 1, SENDING_HEADER = 3, SENDING_TABLE = 7, SENDING_DATA = 8,
    FINISHING_UPLOAD = 9, WAITING_FOR_UPLOAD_ACK = 10, PROCESSING_UPLOAD_ACK = 11,
    WAITING_FOR_DOWNLOAD = 12, RECEIVING_TABLE = 13, RECEIVING_DATA = 14, COMMITTING_DOWNLOAD = 15,
    SENDING_DOWNLOAD_ACK = 17, DISCONNECTING = 18, DONE = 19
};

static const char *upload_names[] = { "upload_inserts", "upload_updates", "upload_deletes" };

static long long sys_number(UlConn *c, const char *name)
{
    char *text = ul_get_data(c, "sys", name);
    long long n = text ? atoll(text) : 0;
    free(text);
    return n;
}

/* the user tables: every one belongs to every publication */
static int user_tables(UlConn *c, char ***out)
{
    sqlite3_stmt *st;
    int n = 0;
    *out = NULL;
    sqlite3_prepare_v2(c->db, "SELECT name FROM sqlite_master WHERE type = 'table' AND name <> 'sysuldata'"
        " AND name NOT LIKE 'sqlite%' ORDER BY name", -1, &st, NULL);
    while (sqlite3_step(st) == SQLITE_ROW) {
        *out = realloc(*out, sizeof(char *) * (n + 1));
        (*out)[n++] = strdup((const char *) sqlite3_column_text(st, 0));
    }
    sqlite3_finalize(st);
    return n;
}

static void free_list(char **list, int n)
{
    for (int i = 0; i < n; i++)
        free(list[i]);
    free(list);
}

static void set_long(JNIEnv *env, jobject obj, const char *field, long long v)
{
    jclass cls = (*env)->GetObjectClass(env, obj);
    (*env)->SetLongField(env, obj, (*env)->GetFieldID(env, cls, field, "J"), v);
}

static void set_int(JNIEnv *env, jobject obj, const char *field, int v)
{
    jclass cls = (*env)->GetObjectClass(env, obj);
    (*env)->SetIntField(env, obj, (*env)->GetFieldID(env, cls, field, "I"), v);
}

/* copies the connection's last sync into a JniSyncResult */
static void fill_result(JNIEnv *env, UlConn *c, jobject result, const char *table, int total, int synced)
{
    if (result == NULL)
        return;
    jclass cls = (*env)->GetObjectClass(env, result);
    set_long(env, result, "_sent_inserts", c->sent_ins);
    set_long(env, result, "_sent_updates", c->sent_upd);
    set_long(env, result, "_sent_deletes", c->sent_del);
    set_int(env, result, "_error_code", c->sync_error);
    set_int(env, result, "_total_tables", total);
    set_int(env, result, "_synced_tables", synced);
    (*env)->SetBooleanField(env, result, (*env)->GetFieldID(env, cls, "_upload_OK", "Z"),
        c->sync_done ? JNI_TRUE : JNI_FALSE);
    (*env)->SetObjectField(env, result, (*env)->GetFieldID(env, cls, "_table_name", "Ljava/lang/String;"),
        table ? (*env)->NewStringUTF(env, table) : NULL);
}

/* tells the observer the state; true when it stops the sync */
static int progress(JNIEnv *env, UlConn *c, jobject observer, jobject result, int state,
        const char *table, int total, int synced)
{
    if (observer == NULL)
        return 0;
    fill_result(env, c, result, table, total, synced);
    jclass cls = (*env)->GetObjectClass(env, observer);
    jmethodID m = (*env)->GetMethodID(env, cls, "syncProgress", "(ILcom/sap/ultralitejni17/SyncResult;)Z");
    jboolean stop = (*env)->CallBooleanMethod(env, observer, m, state, result);
    return stop || (*env)->ExceptionCheck(env);
}

static long long now_ms(void)
{
    struct timeval tv;
    gettimeofday(&tv, NULL);
    return (long long) tv.tv_sec * 1000 + tv.tv_usec / 1000;
}

JNIEXPORT void JNICALL CONN_FN(ulcSynchronize)(JNIEnv *env, jobject obj, jstring jparms, jobject observer,
        jobject result, jbyteArray certs)
{
    (void) certs;
    UlConn *c = ul_conn(env, obj);
    if (c == NULL)
        return;
    char *profile = ul_jstr(env, jparms);
    char *user = ul_profile_parm(profile, "MobiLinkUid");
    char *pubs = ul_profile_parm(profile, "Publications");
    char *up_only = ul_profile_parm(profile, "UploadOnly");
    char *down_only = ul_profile_parm(profile, "DownloadOnly");
    char *ping = ul_profile_parm(profile, "Ping");
    char *ack = ul_profile_parm(profile, "SendDownloadACK");
    int is_ping = ping && !strcasecmp(ping, "true");
    int upload = !is_ping && !(down_only && !strcasecmp(down_only, "true"));
    int download = !is_ping && !(up_only && !strcasecmp(up_only, "true"));
    char **tables = NULL;
    int ntables = 0, synced = 0, stopped = 0;

    if (observer == NULL) {
        observer = c->observer;
        result = c->observer_result;
    }
    c->sent_ins = c->sent_upd = c->sent_del = 0;
    c->sync_error = 0;
    c->sync_done = 0;
    if (user == NULL || *user == 0) {
        c->sync_error = -956;
        ul_throw(env, -956, "MobiLinkUid", NULL, NULL);
        goto done;
    }
    ntables = user_tables(c, &tables);
    stopped = progress(env, c, observer, result, STARTING, NULL, ntables, 0)
        || progress(env, c, observer, result, CONNECTING, NULL, ntables, 0)
        || progress(env, c, observer, result, SENDING_HEADER, NULL, ntables, 0);
    if (!stopped && upload) {
        long long counts[3];
        for (int i = 0; i < 3; i++)
            counts[i] = sys_number(c, upload_names[i]);
        for (int i = 0; i < ntables && !stopped; i++)
            stopped = progress(env, c, observer, result, SENDING_TABLE, tables[i], ntables, i)
                || progress(env, c, observer, result, SENDING_DATA, tables[i], ntables, i);
        if (!stopped) {
            c->sent_ins = counts[0];
            c->sent_upd = counts[1];
            c->sent_del = counts[2];
        }
        stopped = stopped || progress(env, c, observer, result, FINISHING_UPLOAD, NULL, ntables, ntables)
            || progress(env, c, observer, result, WAITING_FOR_UPLOAD_ACK, NULL, ntables, ntables);
        if (!stopped) {
            /* the server took the upload: nothing is left to send */
            c->sync_done = 1;
            for (int i = 0; i < 3; i++)
                ul_set_data(c, "sys", upload_names[i], "0");
            stopped = progress(env, c, observer, result, PROCESSING_UPLOAD_ACK, NULL, ntables, ntables);
        }
        synced = ntables;
    }
    if (!stopped && download) {
        stopped = progress(env, c, observer, result, WAITING_FOR_DOWNLOAD, NULL, ntables, synced);
        for (int i = 0; i < ntables && !stopped; i++)
            stopped = progress(env, c, observer, result, RECEIVING_TABLE, tables[i], ntables, i)
                || progress(env, c, observer, result, RECEIVING_DATA, tables[i], ntables, i);
        stopped = stopped || progress(env, c, observer, result, COMMITTING_DOWNLOAD, NULL, ntables, ntables);
        if (!stopped) {
            /* now is the last download time of each named publication */
            char value[32], name[300];
            snprintf(value, sizeof value, "%lld", now_ms());
            const char *p = (pubs && *pubs) ? pubs : DEFAULT_PUB;
            while (*p) {
                size_t n = strcspn(p, ",");
                char pub[256];
                snprintf(pub, sizeof pub, "%.*s", (int) n, p);
                char *b = pub, *e = pub + strlen(pub);
                while (*b == ' ')
                    b++;
                while (e > b && e[-1] == ' ')
                    *--e = 0;
                if (*b) {
                    snprintf(name, sizeof name, "last_download:%s", b);
                    ul_set_data(c, "sys", name, value);
                }
                p += n + (p[n] == ',');
            }
            if (ack && !strcasecmp(ack, "true"))
                stopped = progress(env, c, observer, result, SENDING_DOWNLOAD_ACK, NULL, ntables, ntables);
        }
        synced = ntables;
    }
    stopped = stopped || progress(env, c, observer, result, DISCONNECTING, NULL, ntables, synced)
        || progress(env, c, observer, result, DONE, NULL, ntables, synced);
    if (stopped) {
        c->sync_error = -299;
        ul_throw(env, -299, NULL, NULL, NULL);
    } else {
        ul_post_event(3, NULL);
    }
done:
    free_list(tables, ntables);
    free(profile); free(user); free(pubs); free(up_only); free(down_only); free(ping); free(ack);
}

JNIEXPORT void JNICALL CONN_FN(ulcGetSyncResult)(JNIEnv *env, jobject obj, jobject result)
{
    UlConn *c = (UlConn *) (intptr_t) ul_handle(env, obj);
    if (c != NULL)
        fill_result(env, c, result, NULL, 0, 0);
}

JNIEXPORT void JNICALL CONN_FN(ulcSetSyncObserver)(JNIEnv *env, jobject obj, jobject observer, jobject result)
{
    UlConn *c = ul_conn(env, obj);
    if (c == NULL)
        return;
    if (c->observer) {
        (*env)->DeleteGlobalRef(env, c->observer);
        (*env)->DeleteGlobalRef(env, c->observer_result);
    }
    c->observer = observer ? (*env)->NewGlobalRef(env, observer) : NULL;
    c->observer_result = result ? (*env)->NewGlobalRef(env, result) : NULL;
}

JNIEXPORT jlong JNICALL CONN_FN(countUploadRows)(JNIEnv *env, jobject obj, jstring pub, jint rows_per_value)
{
    (void) pub;
    UlConn *c = ul_conn(env, obj);
    if (c == NULL)
        return 0;
    long long count = 0;
    for (int i = 0; i < 3; i++)
        count += sys_number(c, upload_names[i]);
    return (rows_per_value > 0 && count > rows_per_value) ? rows_per_value : count;
}

static void download_key(JNIEnv *env, jstring jpub, char *name, size_t size)
{
    char *pub = ul_jstr(env, jpub);
    snprintf(name, size, "last_download:%s", pub && *pub && strcmp(pub, "*") ? pub : DEFAULT_PUB);
    free(pub);
}

JNIEXPORT void JNICALL CONN_FN(ulcGetLastDownloadTime)(JNIEnv *env, jobject obj, jstring jpub, jobject cal)
{
    UlConn *c = ul_conn(env, obj);
    if (c == NULL)
        return;
    char name[300];
    download_key(env, jpub, name, sizeof name);
    long long ms = sys_number(c, name);
    jclass cls = (*env)->FindClass(env, "java/util/Calendar");
    (*env)->CallVoidMethod(env, cal, (*env)->GetMethodID(env, cls, "setTimeInMillis", "(J)V"), (jlong) ms);
}

JNIEXPORT void JNICALL CONN_FN(resetLastDownloadTime)(JNIEnv *env, jobject obj, jstring jpub)
{
    UlConn *c = ul_conn(env, obj);
    if (c == NULL)
        return;
    char name[300];
    download_key(env, jpub, name, sizeof name);
    sqlite3_stmt *st;
    sqlite3_prepare_v2(c->db, jpub ? "DELETE FROM sysuldata WHERE type = 'sys' AND name = ?"
        : "DELETE FROM sysuldata WHERE type = 'sys' AND name LIKE 'last_download:%' AND name <> ?",
        -1, &st, NULL);
    sqlite3_bind_text(st, 1, jpub ? name : "", -1, SQLITE_STATIC);
    if (sqlite3_step(st) != SQLITE_DONE)
        ul_throw_sql(env, c->db, sqlite3_errcode(c->db));
    sqlite3_finalize(st);
}

JNIEXPORT void JNICALL CONN_FN(rollbackPartialDownload)(JNIEnv *env, jobject obj)
{
    if (ul_conn(env, obj))
        ul_throw(env, -1103, NULL, NULL, NULL);
}

/* ------------------------------------------------------------------ maintenance */

/* status ids, as in ValidateDatabaseProgressData.StatusId */
enum { VALID_START = 1, VALID_END = 2, VALID_DATABASE_ERROR = 100, VALID_CHECKING_TABLE = 20,
       VALID_CHECKING_INDEX = 21 };

/* reports to the listener; false when it stops the validation */
static int report(JNIEnv *env, jobject listener, jobject data, short sid, const char *p0, const char *p1)
{
    if (listener == NULL || data == NULL)
        return 1;
    jclass cls = (*env)->GetObjectClass(env, data);
    (*env)->SetShortField(env, data, (*env)->GetFieldID(env, cls, "_sid", "S"), sid);
    jobjectArray parms = (*env)->GetObjectField(env, data,
        (*env)->GetFieldID(env, cls, "_parms", "[Ljava/lang/String;"));
    const char *values[5] = { p0, p1, NULL, NULL, NULL };
    for (int i = 0; i < 5; i++)
        (*env)->SetObjectArrayElement(env, parms, i, values[i] ? (*env)->NewStringUTF(env, values[i]) : NULL);
    jclass lcls = (*env)->GetObjectClass(env, listener);
    jmethodID m = (*env)->GetMethodID(env, lcls, "validateProgressed",
        "(Lcom/sap/ultralitejni17/ValidateDatabaseProgressData;)Z");
    jboolean go_on = (*env)->CallBooleanMethod(env, listener, m, data);
    return go_on && !(*env)->ExceptionCheck(env);
}

JNIEXPORT void JNICALL CONN_FN(ulcValidateDatabase)(JNIEnv *env, jobject obj, jint flags, jobject listener,
        jobject data, jstring jname)
{
    UlConn *c = ul_conn(env, obj);
    if (c == NULL)
        return;
    char *only = ul_jstr(env, jname);
    char **tables = NULL;
    int ntables = user_tables(c, &tables), go_on = report(env, listener, data, VALID_START, NULL, NULL);
    int problems = 0;
    for (int i = 0; i < ntables && go_on; i++) {
        if (only && *only && strcasecmp(only, tables[i]))
            continue;
        go_on = report(env, listener, data, VALID_CHECKING_TABLE, tables[i], NULL);
        sqlite3_stmt *st;
        sqlite3_prepare_v2(c->db, "SELECT name FROM sqlite_master WHERE type = 'index' AND tbl_name = ?",
            -1, &st, NULL);
        sqlite3_bind_text(st, 1, tables[i], -1, SQLITE_STATIC);
        while (go_on && sqlite3_step(st) == SQLITE_ROW)
            go_on = report(env, listener, data, VALID_CHECKING_INDEX, tables[i],
                (const char *) sqlite3_column_text(st, 0));
        sqlite3_finalize(st);
    }
    if (go_on) {
        sqlite3_stmt *st;
        const char *sql = (flags & 32768) ? "PRAGMA quick_check" : "PRAGMA integrity_check";
        int rc = sqlite3_prepare_v2(c->db, sql, -1, &st, NULL);
        while (rc == SQLITE_OK && go_on && (rc = sqlite3_step(st)) == SQLITE_ROW) {
            const char *line = (const char *) sqlite3_column_text(st, 0);
            if (strcmp(line, "ok") != 0) {
                problems++;
                go_on = report(env, listener, data, VALID_DATABASE_ERROR, line, NULL);
            }
            rc = SQLITE_OK;
        }
        if (rc != SQLITE_OK && rc != SQLITE_DONE) {
            problems++;
            go_on = go_on && report(env, listener, data, VALID_DATABASE_ERROR, sqlite3_errmsg(c->db), NULL);
        }
        sqlite3_finalize(st);
    }
    if (go_on)
        go_on = report(env, listener, data, VALID_END, NULL, NULL);
    if (problems) {
        char text[16];
        snprintf(text, sizeof text, "%d", problems);
        ul_throw(env, -1186, text, NULL, NULL);
    } else if (!go_on) {
        ul_throw(env, -299, NULL, NULL, NULL);
    }
    free_list(tables, ntables);
    free(only);
}

JNIEXPORT void JNICALL CONN_FN(changeEncryptionKey)(JNIEnv *env, jobject obj, jstring jkey)
{
    UlConn *c = ul_conn(env, obj);
    if (c == NULL)
        return;
    char *key = ul_jstr(env, jkey);
    char *mode = ul_get_data(c, "sys", "encryption");
    if (key == NULL || *key == 0) {
        ul_throw(env, -840, NULL, NULL, NULL);
    } else if (mode && strcmp(mode, "none") != 0) {
        int rc = sqlite3_rekey(c->db, key, (int) strlen(key));
        if (rc != SQLITE_OK)
            ul_throw_sql(env, c->db, rc);
        else
            ul_set_data(c, "sys", "encryption", "key");
    } else {
        /* a plain file is copied into a keyed one, which then takes its place */
        char tmp[4096];
        snprintf(tmp, sizeof tmp, "%s.rekey", c->path);
        unlink(tmp);
        sqlite3_stmt *st;
        int rc = sqlite3_prepare_v2(c->db, "ATTACH DATABASE ? AS rekeyed KEY ?", -1, &st, NULL);
        sqlite3_bind_text(st, 1, tmp, -1, SQLITE_STATIC);
        sqlite3_bind_text(st, 2, key, -1, SQLITE_STATIC);
        if (rc == SQLITE_OK && sqlite3_step(st) == SQLITE_DONE) {
            sqlite3_finalize(st);
            ul_set_data(c, "sys", "encryption", "key");
            rc = sqlite3_exec(c->db, "SELECT sqlcipher_export('rekeyed')", NULL, NULL, NULL);
            sqlite3_exec(c->db, "DETACH DATABASE rekeyed", NULL, NULL, NULL);
            if (rc == SQLITE_OK) {
                rename(tmp, c->path);
                if (ul_reopen(env, c, key) == SQLITE_OK)
                    ul_exec(env, c, "PRAGMA journal_mode = WAL");
            } else {
                ul_set_data(c, "sys", "encryption", "none");
                ul_throw_sql(env, c->db, rc);
            }
        } else {
            sqlite3_finalize(st);
            ul_throw_sql(env, c->db, sqlite3_errcode(c->db));
        }
    }
    free(key);
    free(mode);
}

JNIEXPORT void JNICALL CONN_FN(ulcDropDatabase)(JNIEnv *env, jclass cls, jstring jconn)
{
    (void) cls;
    char *cs = ul_jstr(env, jconn);
    char *path = ul_conn_parm(cs, "DBF");
    if (path == NULL || access(path, F_OK) != 0) {
        ul_throw(env, -954, path ? path : "", NULL, NULL);
    } else if (ul_same_file_open(path) || unlink(path) != 0) {
        ul_throw(env, -651, path, NULL, NULL);
    } else {
        ul_remove_journal(path);
    }
    free(cs);
    free(path);
}
