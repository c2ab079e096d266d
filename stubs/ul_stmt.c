/*
 * Stand-in for the native engine library that JniDbMgr loads (libultralitej17).
 * The real engine can't be had; this replacement hands SQL and storage to SQLCipher.
 * This file: prepared statements, result sets and their metadata.
 */
#include "ul.h"

#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <ctype.h>
#include <limits.h>
#include <math.h>

#define STMT_FN(name) Java_com_sap_ultralitejni17_implementation_JniPreparedStatement_##name
#define RS_FN(name) Java_com_sap_ultralitejni17_implementation_JniResultSet_##name

/* ------------------------------------------------------------------ helpers */

static jstring new_string(JNIEnv *env, const unsigned char *bytes, int len)
{
    jbyteArray arr = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, arr, 0, len, (const jbyte *) bytes);
    jclass cls = (*env)->FindClass(env, "java/lang/String");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "([BLjava/lang/String;)V");
    return (*env)->NewObject(env, cls, ctor, arr, (*env)->NewStringUTF(env, "UTF-8"));
}

static UlStmt *get_stmt(JNIEnv *env, jobject obj)
{
    UlStmt *s = (UlStmt *) (intptr_t) ul_handle(env, obj);
    if (s == NULL || s->conn == NULL || s->conn->db == NULL) {
        ul_throw(env, -908, NULL, NULL, NULL);
        return NULL;
    }
    return s;
}

/* the statement, with its parameter number checked */
static UlStmt *get_pos(JNIEnv *env, jobject obj, int pos)
{
    UlStmt *s = get_stmt(env, obj);
    if (s && (pos < 1 || pos > s->nparams)) {
        ul_throw(env, -689, NULL, NULL, NULL);
        return NULL;
    }
    return s;
}

/* the statement for a value bound at pos, which ends a stream written there */
static UlStmt *get_param(JNIEnv *env, jobject obj, int pos)
{
    UlStmt *s = get_pos(env, obj, pos);
    if (s) {
        s->streams[pos - 1].open = 0;
        s->streams[pos - 1].len = 0;
    }
    return s;
}

static void bind_done(JNIEnv *env, UlStmt *s, int pos, int rc, short type)
{
    if (rc != SQLITE_OK)
        ul_throw_sql(env, s->conn->db, rc);
    else
        s->ptypes[pos - 1] = type;
}

/* SET OPTION name = 'value': returns 1 and fills name and value when sql is one */
static int parse_set_option(const char *sql, char **name, char **value)
{
    const char *p = sql;
    while (isspace((unsigned char) *p))
        p++;
    if (strncasecmp(p, "SET", 3) || !isspace((unsigned char) p[3]))
        return 0;
    p += 3;
    while (isspace((unsigned char) *p))
        p++;
    if (strncasecmp(p, "OPTION", 6) || !isspace((unsigned char) p[6]))
        return 0;
    p += 6;
    while (isspace((unsigned char) *p))
        p++;
    const char *n = p;
    while (*p && !isspace((unsigned char) *p) && *p != '=')
        p++;
    *name = strndup(n, p - n);
    while (isspace((unsigned char) *p))
        p++;
    if (*p++ != '=') {
        free(*name);
        return 0;
    }
    while (isspace((unsigned char) *p))
        p++;
    char *v = malloc(strlen(p) + 1), *o = v;
    if (*p == '\'') {
        for (p++; *p; p++) {
            if (*p == '\'' && p[1] == '\'')
                *o++ = *p++;
            else if (*p == '\'')
                break;
            else
                *o++ = *p;
        }
    } else {
        while (*p && !isspace((unsigned char) *p) && *p != ';')
            *o++ = *p++;
    }
    *o = 0;
    *value = v;
    return 1;
}

static int is_dml(sqlite3_stmt *st)
{
    const char *sql = sqlite3_sql(st);
    while (isspace((unsigned char) *sql) || *sql == '(')
        sql++;
    return !strncasecmp(sql, "INSERT", 6) || !strncasecmp(sql, "UPDATE", 6)
        || !strncasecmp(sql, "DELETE", 6) || !strncasecmp(sql, "REPLACE", 7);
}

static int bind_streams(UlStmt *s)
{
    for (int i = 0; i < s->nparams; i++) {
        UlStream *b = &s->streams[i];
        if (!b->open)
            continue;
        int rc = b->is_text
            ? sqlite3_bind_text(s->st, i + 1, b->buf ? (char *) b->buf : "", b->len, SQLITE_TRANSIENT)
            : sqlite3_bind_blob(s->st, i + 1, b->buf ? (void *) b->buf : "", b->len, SQLITE_TRANSIENT);
        b->open = 0;
        if (rc != SQLITE_OK)
            return rc;
    }
    return SQLITE_OK;
}

/* ------------------------------------------------------------------ statements */

JNIEXPORT jobject JNICALL Java_com_sap_ultralitejni17_implementation_JniConnection_prepareStatement(
        JNIEnv *env, jobject conn_obj, jstring jsql)
{
    UlConn *c = ul_conn(env, conn_obj);
    if (c == NULL)
        return NULL;
    char *sql = ul_jstr(env, jsql);
    if (sql == NULL) {
        ul_throw(env, -735, NULL, NULL, NULL);
        return NULL;
    }
    UlStmt *s = calloc(1, sizeof *s);
    s->conn = c;
    if (parse_set_option(sql, &s->opt_name, &s->opt_value)) {
        s->is_option = 1;
        if (!ul_known_option(s->opt_name)) {
            ul_throw(env, -1002, s->opt_name, NULL, NULL);
            goto fail;
        }
    } else {
        int rc = sqlite3_prepare_v2(c->db, sql, -1, &s->st, NULL);
        if (rc != SQLITE_OK) {
            ul_throw_sql(env, c->db, rc);
            goto fail;
        }
        if (s->st == NULL) {
            ul_throw(env, -131, "", NULL, NULL);
            goto fail;
        }
        s->nparams = sqlite3_bind_parameter_count(s->st);
    }
    free(sql);
    s->ptypes = calloc(s->nparams + 1, sizeof(short));
    s->streams = calloc(s->nparams + 1, sizeof(UlStream));
    for (int i = 0; i < s->nparams; i++)
        s->ptypes[i] = 9;
    s->next = c->stmts;
    c->stmts = s;

    jclass cls = (*env)->FindClass(env, UL_PKG "JniPreparedStatement");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(J)V");
    jobject ps = (*env)->NewObject(env, cls, ctor, (jlong) (intptr_t) s);
    jfieldID parent = (*env)->GetFieldID(env, cls, "_parent", "Ljava/lang/Object;");
    (*env)->SetObjectField(env, ps, parent, conn_obj);
    return ps;
fail:
    free(sql);
    free(s->opt_name);
    free(s->opt_value);
    free(s);
    return NULL;
}

JNIEXPORT void JNICALL STMT_FN(closeStatement)(JNIEnv *env, jobject obj)
{
    UlStmt *s = get_stmt(env, obj);
    if (s == NULL)
        return;
    for (UlStmt **p = &s->conn->stmts; *p; p = &(*p)->next)
        if (*p == s) {
            *p = s->next;
            break;
        }
    sqlite3_finalize(s->st);
    for (int i = 0; i < s->nparams; i++)
        free(s->streams[i].buf);
    free(s->streams);
    free(s->ptypes);
    free(s->opt_name);
    free(s->opt_value);
    free(s);
    ul_set_handle(env, obj, 0);
}

JNIEXPORT jboolean JNICALL STMT_FN(hasResultSet)(JNIEnv *env, jobject obj)
{
    UlStmt *s = get_stmt(env, obj);
    return s && s->st && sqlite3_column_count(s->st) > 0;
}

JNIEXPORT void JNICALL STMT_FN(executeStatement)(JNIEnv *env, jobject obj)
{
    UlStmt *s = get_stmt(env, obj);
    if (s == NULL)
        return;
    UlConn *c = s->conn;
    s->update_count = 0;
    c->warning = 0;
    if (s->is_option) {
        int rc = ul_set_data(c, "opt", s->opt_name, s->opt_value);
        if (rc != SQLITE_OK)
            ul_throw_sql(env, c->db, rc);
        return;
    }
    int rc = bind_streams(s);
    if (rc == SQLITE_OK && !sqlite3_stmt_readonly(s->st) && ul_begin(env, c) != SQLITE_OK)
        return;
    while (rc == SQLITE_OK && (rc = sqlite3_step(s->st)) == SQLITE_ROW)
        rc = SQLITE_OK;
    if (rc != SQLITE_DONE && rc != SQLITE_OK) {
        rc = sqlite3_reset(s->st);
        ul_throw_sql(env, c->db, rc);
        return;
    }
    if (is_dml(s->st)) {
        s->update_count = sqlite3_changes(c->db);
        c->warning = s->update_count == 0 ? 100 : 0;
    }
    sqlite3_reset(s->st);
}

JNIEXPORT jint JNICALL STMT_FN(getUpdateCount)(JNIEnv *env, jobject obj)
{
    UlStmt *s = get_stmt(env, obj);
    return s ? s->update_count : 0;
}

JNIEXPORT jint JNICALL STMT_FN(getOrdinal)(JNIEnv *env, jobject obj, jstring jname)
{
    UlStmt *s = get_stmt(env, obj);
    char *name = ul_jstr(env, jname);
    int index = 0;
    if (s && s->st && name) {
        char prefixed[512];
        snprintf(prefixed, sizeof prefixed, ":%s", name);
        index = sqlite3_bind_parameter_index(s->st, prefixed);
        if (index == 0)
            index = sqlite3_bind_parameter_index(s->st, name);
    }
    if (s && index == 0)
        ul_throw(env, -735, NULL, NULL, NULL);
    free(name);
    return index;
}

JNIEXPORT jshort JNICALL STMT_FN(getParameterCount)(JNIEnv *env, jobject obj)
{
    UlStmt *s = get_stmt(env, obj);
    return s ? s->nparams : 0;
}

JNIEXPORT jshort JNICALL STMT_FN(getParameterType)(JNIEnv *env, jobject obj, jint pos)
{
    UlStmt *s = get_pos(env, obj, pos);
    return s ? s->ptypes[pos - 1] : 0;
}

JNIEXPORT jstring JNICALL STMT_FN(getPlan)(JNIEnv *env, jobject obj)
{
    UlStmt *s = get_stmt(env, obj);
    if (s == NULL)
        return NULL;
    if (s->st == NULL)
        return (*env)->NewStringUTF(env, "");
    const char *sql = sqlite3_sql(s->st);
    char *explain = malloc(strlen(sql) + 32);
    sprintf(explain, "EXPLAIN QUERY PLAN %s", sql);
    sqlite3_stmt *st;
    int rc = sqlite3_prepare_v2(s->conn->db, explain, -1, &st, NULL);
    free(explain);
    if (rc != SQLITE_OK) {
        ul_throw_sql(env, s->conn->db, rc);
        return NULL;
    }
    size_t len = 0;
    char *plan = calloc(1, 1);
    while (sqlite3_step(st) == SQLITE_ROW) {
        const char *detail = (const char *) sqlite3_column_text(st, 3);
        size_t n = strlen(detail ? detail : "");
        plan = realloc(plan, len + n + 2);
        if (len)
            plan[len++] = '\n';
        memcpy(plan + len, detail ? detail : "", n);
        len += n;
        plan[len] = 0;
    }
    sqlite3_finalize(st);
    jstring result = (*env)->NewStringUTF(env, plan);
    free(plan);
    return result;
}

JNIEXPORT void JNICALL STMT_FN(set__ID)(JNIEnv *env, jobject obj, jint pos, jdouble v)
{
    UlStmt *s = get_param(env, obj, pos);
    if (s)
        bind_done(env, s, pos, sqlite3_bind_double(s->st, pos, v), 5);
}

JNIEXPORT void JNICALL STMT_FN(set__IF)(JNIEnv *env, jobject obj, jint pos, jfloat v)
{
    UlStmt *s = get_param(env, obj, pos);
    if (s)
        bind_done(env, s, pos, sqlite3_bind_double(s->st, pos, v), 4);
}

JNIEXPORT void JNICALL STMT_FN(set__II)(JNIEnv *env, jobject obj, jint pos, jint v)
{
    UlStmt *s = get_param(env, obj, pos);
    if (s)
        bind_done(env, s, pos, sqlite3_bind_int(s->st, pos, v), 2);
}

JNIEXPORT void JNICALL STMT_FN(set__IJ)(JNIEnv *env, jobject obj, jint pos, jlong v)
{
    UlStmt *s = get_param(env, obj, pos);
    if (s)
        bind_done(env, s, pos, sqlite3_bind_int64(s->st, pos, v), 20);
}

JNIEXPORT void JNICALL STMT_FN(set__IZ)(JNIEnv *env, jobject obj, jint pos, jboolean v)
{
    UlStmt *s = get_param(env, obj, pos);
    if (s)
        bind_done(env, s, pos, sqlite3_bind_int(s->st, pos, v ? 1 : 0), 24);
}

JNIEXPORT void JNICALL STMT_FN(set__ILjava_lang_String_2)(JNIEnv *env, jobject obj, jint pos, jstring v)
{
    UlStmt *s = get_param(env, obj, pos);
    if (s == NULL)
        return;
    if (v == NULL) {
        bind_done(env, s, pos, sqlite3_bind_null(s->st, pos), 9);
        return;
    }
    /* the text as UTF-8 */
    jclass cls = (*env)->FindClass(env, "java/lang/String");
    jmethodID getBytes = (*env)->GetMethodID(env, cls, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray arr = (*env)->CallObjectMethod(env, v, getBytes, (*env)->NewStringUTF(env, "UTF-8"));
    jsize len = (*env)->GetArrayLength(env, arr);
    jbyte *bytes = (*env)->GetByteArrayElements(env, arr, NULL);
    bind_done(env, s, pos, sqlite3_bind_text(s->st, pos, (const char *) bytes, len, SQLITE_TRANSIENT), 9);
    (*env)->ReleaseByteArrayElements(env, arr, bytes, JNI_ABORT);
}

JNIEXPORT void JNICALL STMT_FN(set__I_3B)(JNIEnv *env, jobject obj, jint pos, jbyteArray v)
{
    UlStmt *s = get_param(env, obj, pos);
    if (s == NULL)
        return;
    if (v == NULL) {
        bind_done(env, s, pos, sqlite3_bind_null(s->st, pos), 11);
        return;
    }
    jsize len = (*env)->GetArrayLength(env, v);
    jbyte *bytes = (*env)->GetByteArrayElements(env, v, NULL);
    bind_done(env, s, pos, sqlite3_bind_blob(s->st, pos, len ? (void *) bytes : "", len, SQLITE_TRANSIENT), 11);
    (*env)->ReleaseByteArrayElements(env, v, bytes, JNI_ABORT);
}

JNIEXPORT void JNICALL STMT_FN(set__ILcom_sap_ultralitejni17_UUIDValue_2)(JNIEnv *env, jobject obj,
        jint pos, jobject v)
{
    UlStmt *s = get_param(env, obj, pos);
    if (s == NULL)
        return;
    jbyteArray value = NULL;
    if (v != NULL)
        ul_value_bytes(env, v, &value);
    if (value == NULL) {
        bind_done(env, s, pos, sqlite3_bind_null(s->st, pos), 29);
        return;
    }
    jbyte bytes[16] = { 0 };
    jsize len = (*env)->GetArrayLength(env, value);
    (*env)->GetByteArrayRegion(env, value, 0, len < 16 ? len : 16, bytes);
    bind_done(env, s, pos, sqlite3_bind_blob(s->st, pos, bytes, 16, SQLITE_TRANSIENT), 29);
}

JNIEXPORT void JNICALL STMT_FN(setNull)(JNIEnv *env, jobject obj, jint pos)
{
    UlStmt *s = get_param(env, obj, pos);
    if (s)
        bind_done(env, s, pos, sqlite3_bind_null(s->st, pos), s->ptypes[pos - 1]);
}

static int calendar_get(JNIEnv *env, jobject cal, int field)
{
    jclass cls = (*env)->FindClass(env, "java/util/Calendar");
    return (*env)->CallIntMethod(env, cal, (*env)->GetMethodID(env, cls, "get", "(I)I"), field);
}

JNIEXPORT void JNICALL STMT_FN(ulcSetDate)(JNIEnv *env, jobject obj, jint pos, jobject cal)
{
    UlStmt *s = get_param(env, obj, pos);
    if (s == NULL)
        return;
    char text[64];
    snprintf(text, sizeof text, "%04d-%02d-%02d %02d:%02d:%02d.%06d", calendar_get(env, cal, 1),
        calendar_get(env, cal, 2) + 1, calendar_get(env, cal, 5), calendar_get(env, cal, 11),
        calendar_get(env, cal, 12), calendar_get(env, cal, 13), calendar_get(env, cal, 14) * 1000);
    bind_done(env, s, pos, sqlite3_bind_text(s->st, pos, text, -1, SQLITE_TRANSIENT), 13);
}

static void write_stream(JNIEnv *env, jobject obj, jint pos, jbyteArray buffer, jint off, jint len,
        int is_text)
{
    UlStmt *s = get_pos(env, obj, pos);
    if (s == NULL)
        return;
    UlStream *b = &s->streams[pos - 1];
    if (!b->open) {
        b->len = 0;
        b->open = 1;
    }
    b->is_text = is_text;
    if (b->len + len > b->cap) {
        b->cap = (b->len + len) * 2 + 64;
        b->buf = realloc(b->buf, b->cap);
    }
    if (len > 0)
        (*env)->GetByteArrayRegion(env, buffer, off, len, (jbyte *) b->buf + b->len);
    b->len += len;
    s->ptypes[pos - 1] = is_text ? 10 : 12;
}

JNIEXPORT void JNICALL STMT_FN(ulcWriteColumnBytes)(JNIEnv *env, jobject obj, jint pos,
        jbyteArray buffer, jint off, jint len)
{
    write_stream(env, obj, pos, buffer, off, len, 0);
}

JNIEXPORT void JNICALL STMT_FN(ulcWriteColumnChars)(JNIEnv *env, jobject obj, jint pos,
        jbyteArray buffer, jint off, jint len)
{
    write_stream(env, obj, pos, buffer, off, len, 1);
}

/* ------------------------------------------------------------------ result sets */

static char *dup_col(const char *s)
{
    return strdup(s ? s : "");
}

JNIEXPORT jobject JNICALL STMT_FN(ulcExecuteQuery)(JNIEnv *env, jobject obj)
{
    UlStmt *s = get_stmt(env, obj);
    if (s == NULL)
        return NULL;
    if (s->st == NULL || sqlite3_column_count(s->st) == 0) {
        ul_throw(env, -735, NULL, NULL, NULL);
        return NULL;
    }
    UlResult *r = calloc(1, sizeof *r);
    r->conn = s->conn;
    r->ncols = sqlite3_column_count(s->st);
    r->names = calloc(r->ncols, sizeof(char *));
    r->decls = calloc(r->ncols, sizeof(char *));
    r->tables = calloc(r->ncols, sizeof(char *));
    r->origins = calloc(r->ncols, sizeof(char *));
    r->read_off = calloc(r->ncols, sizeof(int));
    for (int i = 0; i < r->ncols; i++) {
        r->names[i] = dup_col(sqlite3_column_name(s->st, i));
        r->decls[i] = dup_col(sqlite3_column_decltype(s->st, i));
        r->tables[i] = dup_col(sqlite3_column_table_name(s->st, i));
        r->origins[i] = dup_col(sqlite3_column_origin_name(s->st, i));
    }
    int rc = bind_streams(s), cap = 0;
    while (rc == SQLITE_OK && (rc = sqlite3_step(s->st)) == SQLITE_ROW) {
        if ((r->nrows + 1) * r->ncols > cap) {
            cap = (r->nrows + 1) * r->ncols * 2;
            r->cells = realloc(r->cells, cap * sizeof(UlCell));
        }
        for (int i = 0; i < r->ncols; i++) {
            UlCell *cell = &r->cells[r->nrows * r->ncols + i];
            memset(cell, 0, sizeof *cell);
            cell->type = sqlite3_column_type(s->st, i);
            if (cell->type == SQLITE_INTEGER)
                cell->i = sqlite3_column_int64(s->st, i);
            else if (cell->type == SQLITE_FLOAT)
                cell->d = sqlite3_column_double(s->st, i);
            else if (cell->type != SQLITE_NULL) {
                const void *p = cell->type == SQLITE_TEXT ? (const void *) sqlite3_column_text(s->st, i)
                    : sqlite3_column_blob(s->st, i);
                cell->len = sqlite3_column_bytes(s->st, i);
                cell->bytes = malloc(cell->len + 1);
                memcpy(cell->bytes, p, cell->len);
                cell->bytes[cell->len] = 0;
            }
        }
        r->nrows++;
        rc = SQLITE_OK;
    }
    if (rc != SQLITE_DONE) {
        rc = sqlite3_reset(s->st);
        ul_throw_sql(env, s->conn->db, rc);
        return NULL;
    }
    sqlite3_reset(s->st);
    s->conn->warning = r->nrows == 0 ? 100 : 0;
    jclass cls = (*env)->FindClass(env, UL_PKG "JniResultSet");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(J)V");
    return (*env)->NewObject(env, cls, ctor, (jlong) (intptr_t) r);
}

static UlResult *get_rs(JNIEnv *env, jobject obj)
{
    UlResult *r = (UlResult *) (intptr_t) ul_handle(env, obj);
    if (r == NULL || r->conn->db == NULL) {
        ul_throw(env, -908, NULL, NULL, NULL);
        return NULL;
    }
    return r;
}

/* the result set with its column number checked */
static UlResult *get_col(JNIEnv *env, jobject obj, int col)
{
    UlResult *r = get_rs(env, obj);
    if (r && (col < 1 || col > r->ncols)) {
        char text[16];
        snprintf(text, sizeof text, "%d", col);
        ul_throw(env, -143, text, NULL, NULL);
        return NULL;
    }
    return r;
}

/* the cell of the current row, or NULL with -197 thrown */
static UlCell *get_cell(JNIEnv *env, jobject obj, int col, UlResult **out)
{
    UlResult *r = get_col(env, obj, col);
    if (r == NULL)
        return NULL;
    if (r->pos < 1 || r->pos > r->nrows) {
        ul_throw(env, -197, NULL, NULL, NULL);
        return NULL;
    }
    if (out)
        *out = r;
    return &r->cells[(r->pos - 1) * r->ncols + col - 1];
}

static jboolean move_to(UlResult *r, int pos)
{
    if (pos < 0)
        pos = 0;
    if (pos > r->nrows + 1)
        pos = r->nrows + 1;
    r->pos = pos;
    memset(r->read_off, 0, r->ncols * sizeof(int));
    return pos >= 1 && pos <= r->nrows;
}

JNIEXPORT jboolean JNICALL RS_FN(next)(JNIEnv *env, jobject obj)
{
    UlResult *r = get_rs(env, obj);
    return r ? move_to(r, r->pos + 1) : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL RS_FN(previous)(JNIEnv *env, jobject obj)
{
    UlResult *r = get_rs(env, obj);
    return r ? move_to(r, r->pos - 1) : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL RS_FN(first)(JNIEnv *env, jobject obj)
{
    UlResult *r = get_rs(env, obj);
    return r ? move_to(r, 1) : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL RS_FN(last)(JNIEnv *env, jobject obj)
{
    UlResult *r = get_rs(env, obj);
    return r ? move_to(r, r->nrows) : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL RS_FN(beforeFirst)(JNIEnv *env, jobject obj)
{
    UlResult *r = get_rs(env, obj);
    if (r)
        move_to(r, 0);
    return r != NULL;
}

JNIEXPORT jboolean JNICALL RS_FN(afterLast)(JNIEnv *env, jobject obj)
{
    UlResult *r = get_rs(env, obj);
    if (r)
        move_to(r, r->nrows + 1);
    return r != NULL;
}

JNIEXPORT jboolean JNICALL RS_FN(relative)(JNIEnv *env, jobject obj, jint rows)
{
    UlResult *r = get_rs(env, obj);
    return r ? move_to(r, r->pos + rows) : JNI_FALSE;
}

JNIEXPORT jlong JNICALL RS_FN(getRowCount)(JNIEnv *env, jobject obj, jlong max)
{
    UlResult *r = get_rs(env, obj);
    if (r == NULL)
        return 0;
    return (max > 0 && max < r->nrows) ? max : r->nrows;
}

static void throw_convert(JNIEnv *env, UlCell *cell, const char *to)
{
    char text[64];
    if (cell->type == SQLITE_TEXT)
        snprintf(text, sizeof text, "'%.60s'", (const char *) cell->bytes);
    else
        snprintf(text, sizeof text, "%s", cell->type == SQLITE_BLOB ? "BINARY" : "NUMERIC");
    ul_throw(env, -157, text, to, NULL);
}

/* the cell as a number: 1 for an integer in *iv, 2 for a double in *dv, 0 with an error thrown */
static int cell_number(JNIEnv *env, UlCell *cell, sqlite3_int64 *iv, double *dv, const char *to)
{
    char *end;
    switch (cell->type) {
    case SQLITE_NULL:
        *iv = 0;
        return 1;
    case SQLITE_INTEGER:
        *iv = cell->i;
        return 1;
    case SQLITE_FLOAT:
        *dv = cell->d;
        return 2;
    case SQLITE_TEXT:
        *iv = strtoll((const char *) cell->bytes, &end, 10);
        if (cell->len && *end == 0)
            return 1;
        *dv = strtod((const char *) cell->bytes, &end);
        if (cell->len && *end == 0)
            return 2;
        /* fall through */
    default:
        throw_convert(env, cell, to);
        return 0;
    }
}

static void throw_range(JNIEnv *env, double v)
{
    char text[64];
    snprintf(text, sizeof text, "%.17g", v);
    ul_throw(env, -158, text, NULL, NULL);
}

JNIEXPORT jlong JNICALL RS_FN(getLong)(JNIEnv *env, jobject obj, jint col)
{
    UlCell *cell = get_cell(env, obj, col, NULL);
    sqlite3_int64 iv = 0;
    double dv = 0;
    int kind = cell ? cell_number(env, cell, &iv, &dv, "BIGINT") : 0;
    if (kind == 2) {
        if (dv >= 9223372036854775808.0 || dv < -9223372036854775808.0) {
            throw_range(env, dv);
            return 0;
        }
        iv = (sqlite3_int64) dv;
    }
    return iv;
}

JNIEXPORT jint JNICALL RS_FN(getInt)(JNIEnv *env, jobject obj, jint col)
{
    jlong v = RS_FN(getLong)(env, obj, col);
    if (v > INT_MAX || v < INT_MIN) {
        throw_range(env, (double) v);
        return 0;
    }
    return (jint) v;
}

JNIEXPORT jboolean JNICALL RS_FN(getBoolean)(JNIEnv *env, jobject obj, jint col)
{
    return RS_FN(getLong)(env, obj, col) != 0;
}

JNIEXPORT jdouble JNICALL RS_FN(getDouble)(JNIEnv *env, jobject obj, jint col)
{
    UlCell *cell = get_cell(env, obj, col, NULL);
    sqlite3_int64 iv = 0;
    double dv = 0;
    int kind = cell ? cell_number(env, cell, &iv, &dv, "DOUBLE") : 0;
    return kind == 2 ? dv : (double) iv;
}

JNIEXPORT jfloat JNICALL RS_FN(getFloat)(JNIEnv *env, jobject obj, jint col)
{
    return (jfloat) RS_FN(getDouble)(env, obj, col);
}

/* scale of a NUMERIC(p,s) declaration, -1 for another type */
static int decl_scale(const char *decl)
{
    short domain = ul_domain_of_decl(decl, SQLITE_NULL);
    const char *comma = strchr(decl, ',');
    if (domain != 3)
        return -1;
    return comma ? atoi(comma + 1) : 0;
}

JNIEXPORT jstring JNICALL RS_FN(getString)(JNIEnv *env, jobject obj, jint col)
{
    UlResult *r = NULL;
    UlCell *cell = get_cell(env, obj, col, &r);
    char text[400];
    if (cell == NULL || cell->type == SQLITE_NULL)
        return NULL;
    switch (cell->type) {
    case SQLITE_INTEGER:
        snprintf(text, sizeof text, "%lld", (long long) cell->i);
        break;
    case SQLITE_FLOAT: {
        int scale = decl_scale(r->decls[col - 1]);
        if (scale >= 0) {
            snprintf(text, sizeof text, "%.*f", scale, cell->d);
        } else {
            /* the shortest text that reads back as the same double */
            for (int prec = 1; prec <= 17; prec++) {
                snprintf(text, sizeof text, "%.*g", prec, cell->d);
                if (strtod(text, NULL) == cell->d)
                    break;
            }
        }
        break;
    }
    case SQLITE_BLOB:
        if (cell->len == 16 && ul_domain_of_decl(r->decls[col - 1], SQLITE_BLOB) == 29) {
            ul_uuid_format(cell->bytes, text);
            break;
        }
        throw_convert(env, cell, "VARCHAR");
        return NULL;
    default:
        return new_string(env, cell->bytes, cell->len);
    }
    return (*env)->NewStringUTF(env, text);
}

JNIEXPORT jbyteArray JNICALL RS_FN(getBytes)(JNIEnv *env, jobject obj, jint col)
{
    UlCell *cell = get_cell(env, obj, col, NULL);
    if (cell == NULL || cell->type == SQLITE_NULL)
        return NULL;
    if (cell->type != SQLITE_BLOB && cell->type != SQLITE_TEXT) {
        throw_convert(env, cell, "BINARY");
        return NULL;
    }
    jbyteArray arr = (*env)->NewByteArray(env, cell->len);
    (*env)->SetByteArrayRegion(env, arr, 0, cell->len, (const jbyte *) cell->bytes);
    return arr;
}

JNIEXPORT jobject JNICALL RS_FN(getUUIDValue)(JNIEnv *env, jobject obj, jint col)
{
    UlCell *cell = get_cell(env, obj, col, NULL);
    unsigned char bytes[16];
    if (cell == NULL)
        return NULL;
    if (cell->type == SQLITE_NULL)
        return ul_new_uuid(env, NULL);
    if (cell->type == SQLITE_BLOB && cell->len == 16)
        return ul_new_uuid(env, cell->bytes);
    if (cell->type == SQLITE_TEXT && ul_uuid_parse((const char *) cell->bytes, bytes))
        return ul_new_uuid(env, bytes);
    throw_convert(env, cell, "UNIQUEIDENTIFIER");
    return NULL;
}

JNIEXPORT void JNICALL RS_FN(ulcGetDate)(JNIEnv *env, jobject obj, jint col, jobject cal)
{
    UlCell *cell = get_cell(env, obj, col, NULL);
    int y = 0, mo = 0, d = 0, h = 0, mi = 0, sec = 0, n = 0;
    if (cell == NULL || cell->type == SQLITE_NULL)
        return;
    const char *text = (const char *) cell->bytes;
    if (cell->type != SQLITE_TEXT || sscanf(text, "%d-%d-%d%n", &y, &mo, &d, &n) != 3) {
        throw_convert(env, cell, "TIMESTAMP");
        return;
    }
    sscanf(text + n, " %d:%d:%d", &h, &mi, &sec);
    const char *dot = strchr(text + n, '.');
    long micros = 0;
    if (dot) {
        /* the fraction as microseconds */
        int digits = 0;
        for (const char *p = dot + 1; isdigit((unsigned char) *p) && digits < 6; p++, digits++)
            micros = micros * 10 + (*p - '0');
        for (; digits < 6; digits++)
            micros *= 10;
    }
    jclass cls = (*env)->FindClass(env, "java/util/Calendar");
    jmethodID set = (*env)->GetMethodID(env, cls, "set", "(II)V");
    int fields[] = { 1, 2, 5, 11, 12, 13, 14 };
    int values[] = { y, mo - 1, d, h, mi, sec, (int) (micros / 1000) };
    for (int i = 0; i < 7; i++)
        (*env)->CallVoidMethod(env, cal, set, fields[i], values[i]);
}

JNIEXPORT jint JNICALL RS_FN(getSize)(JNIEnv *env, jobject obj, jint col)
{
    UlCell *cell = get_cell(env, obj, col, NULL);
    if (cell == NULL || cell->type == SQLITE_NULL)
        return 0;
    return (cell->type == SQLITE_TEXT || cell->type == SQLITE_BLOB) ? cell->len : 8;
}

JNIEXPORT jboolean JNICALL RS_FN(isNull)(JNIEnv *env, jobject obj, jint col)
{
    UlCell *cell = get_cell(env, obj, col, NULL);
    return cell && cell->type == SQLITE_NULL;
}

JNIEXPORT jint JNICALL RS_FN(getOrdinal)(JNIEnv *env, jobject obj, jstring jname)
{
    UlResult *r = get_rs(env, obj);
    char *name = ul_jstr(env, jname);
    int index = 0;
    for (int i = 0; r && name && i < r->ncols && index == 0; i++)
        if (strcasecmp(r->names[i], name) == 0)
            index = i + 1;
    if (r && index == 0)
        ul_throw(env, -143, name ? name : "", NULL, NULL);
    free(name);
    return index;
}

JNIEXPORT jint JNICALL RS_FN(ulcReadColumnBytes)(JNIEnv *env, jobject obj, jint col, jbyteArray bytes,
        jint off, jint maxlen)
{
    UlResult *r = NULL;
    UlCell *cell = get_cell(env, obj, col, &r);
    if (cell == NULL || cell->type == SQLITE_NULL)
        return 0;
    if (cell->type != SQLITE_TEXT && cell->type != SQLITE_BLOB) {
        throw_convert(env, cell, "BINARY");
        return 0;
    }
    int start = r->read_off[col - 1];
    int n = cell->len - start;
    if (n > maxlen)
        n = maxlen;
    if (n <= 0)
        return 0;
    (*env)->SetByteArrayRegion(env, bytes, off, n, (const jbyte *) cell->bytes + start);
    r->read_off[col - 1] += n;
    return n;
}

JNIEXPORT void JNICALL RS_FN(ulcClose)(JNIEnv *env, jobject obj)
{
    UlResult *r = (UlResult *) (intptr_t) ul_handle(env, obj);
    if (r == NULL) {
        ul_throw(env, -908, NULL, NULL, NULL);
        return;
    }
    for (int i = 0; i < r->nrows * r->ncols; i++)
        free(r->cells[i].bytes);
    for (int i = 0; i < r->ncols; i++) {
        free(r->names[i]);
        free(r->decls[i]);
        free(r->tables[i]);
        free(r->origins[i]);
    }
    free(r->names); free(r->decls); free(r->tables); free(r->origins);
    free(r->read_off);
    free(r->cells);
    free(r);
    ul_set_handle(env, obj, 0);
}

/* ------------------------------------------------------------------ metadata */

JNIEXPORT jint JNICALL RS_FN(ulcGetColumnCount)(JNIEnv *env, jobject obj)
{
    UlResult *r = get_rs(env, obj);
    return r ? r->ncols : 0;
}

JNIEXPORT jshort JNICALL RS_FN(ulcGetDomainType)(JNIEnv *env, jobject obj, jint col)
{
    UlResult *r = get_col(env, obj, col);
    if (r == NULL)
        return 0;
    return ul_domain_of_decl(r->decls[col - 1], r->nrows ? r->cells[col - 1].type : SQLITE_NULL);
}

/* the numbers in "TYPE(a,b)": index 0 for a, 1 for b */
static int decl_number(const char *decl, int index, int dflt)
{
    const char *p = strchr(decl, '(');
    if (p == NULL)
        return dflt;
    if (index == 1) {
        p = strchr(p, ',');
        if (p == NULL)
            return 0;
    }
    return atoi(p + 1);
}

JNIEXPORT jshort JNICALL RS_FN(ulcGetDomainPrecision)(JNIEnv *env, jobject obj, jint col)
{
    UlResult *r = get_col(env, obj, col);
    if (r == NULL || ul_domain_of_decl(r->decls[col - 1], SQLITE_NULL) != 3)
        return 0;
    return decl_number(r->decls[col - 1], 0, 30);
}

JNIEXPORT jshort JNICALL RS_FN(ulcGetDomainScale)(JNIEnv *env, jobject obj, jint col)
{
    UlResult *r = get_col(env, obj, col);
    if (r == NULL || ul_domain_of_decl(r->decls[col - 1], SQLITE_NULL) != 3)
        return 0;
    return decl_number(r->decls[col - 1], 1, 6);
}

JNIEXPORT jshort JNICALL RS_FN(ulcGetDomainSize)(JNIEnv *env, jobject obj, jint col)
{
    UlResult *r = get_col(env, obj, col);
    return r ? decl_number(r->decls[col - 1], 0, 0) : 0;
}

static jstring name_of(JNIEnv *env, jobject obj, jint col, int which)
{
    UlResult *r = get_col(env, obj, col);
    if (r == NULL)
        return NULL;
    const char *table = r->tables[col - 1], *origin = r->origins[col - 1];
    char text[600];
    switch (which) {
    case 0: return (*env)->NewStringUTF(env, r->names[col - 1]);
    case 1: return (*env)->NewStringUTF(env, table);
    case 2: return (*env)->NewStringUTF(env, r->decls[col - 1]);
    case 3:
        if (*table)
            snprintf(text, sizeof text, "%s.%s", table, origin);
        else
            snprintf(text, sizeof text, "%s", r->names[col - 1]);
        return (*env)->NewStringUTF(env, text);
    case 4: return (*env)->NewStringUTF(env, origin);
    default: return (*env)->NewStringUTF(env, table);
    }
}

JNIEXPORT jstring JNICALL RS_FN(ulcGetAliasName)(JNIEnv *env, jobject obj, jint col)
{ return name_of(env, obj, col, 0); }
JNIEXPORT jstring JNICALL RS_FN(ulcGetCorrelationName)(JNIEnv *env, jobject obj, jint col)
{ return name_of(env, obj, col, 1); }
JNIEXPORT jstring JNICALL RS_FN(ulcGetDomainName)(JNIEnv *env, jobject obj, jint col)
{ return name_of(env, obj, col, 2); }
JNIEXPORT jstring JNICALL RS_FN(ulcGetQualifiedName)(JNIEnv *env, jobject obj, jint col)
{ return name_of(env, obj, col, 3); }
JNIEXPORT jstring JNICALL RS_FN(ulcGetWrittenName)(JNIEnv *env, jobject obj, jint col)
{ return name_of(env, obj, col, 0); }
JNIEXPORT jstring JNICALL RS_FN(ulcGetTableColumnName)(JNIEnv *env, jobject obj, jint col)
{ return name_of(env, obj, col, 4); }
JNIEXPORT jstring JNICALL RS_FN(ulcGetTableName)(JNIEnv *env, jobject obj, jint col)
{ return name_of(env, obj, col, 5); }
