/*
 * Stand-in for the native engine library that JniDbMgr loads (libultralitej17).
 * The real engine can't be had; this replacement hands SQL and storage to SQLCipher.
 * This file: errors, handles, create, connect, release, transactions, options and events.
 */
#include "ul.h"

#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <ctype.h>
#include <errno.h>
#include <time.h>
#include <unistd.h>
#include <sys/stat.h>

#define OBFUSCATION_KEY "ul-standin-obfuscation"
#define BUSY_TIMEOUT_MS 5000

pthread_mutex_t ul_lock = PTHREAD_MUTEX_INITIALIZER;
pthread_cond_t ul_cond = PTHREAD_COND_INITIALIZER;

/* every connection ever opened, closed ones included */
static UlConn *all_conns;
static int aes_chosen;

/* one registration for an event */
typedef struct UlReg {
    UlConn *conn;
    short type;
    char *table;
    struct UlReg *next;
} UlReg;
static UlReg *regs;

/* unlinks and frees the registration at *r */
static void drop_reg(UlReg **r)
{
    UlReg *dead = *r;
    *r = dead->next;
    free(dead->table);
    free(dead);
}

static const char *known_options[] = {
    "MaxHashSize", "date_format", "date_order", "nearest_century", "ml_remote_id", "precision",
    "scale", "time_format", "timestamp_increment", "timestamp_format",
    "timestamp_with_time_zone_format", "global_database_id", NULL
};

/* ------------------------------------------------------------------ helpers */

char *ul_strdup(const char *s)
{
    return s ? strdup(s) : NULL;
}

char *ul_jstr(JNIEnv *env, jstring s)
{
    if (s == NULL)
        return NULL;
    const char *utf = (*env)->GetStringUTFChars(env, s, NULL);
    char *copy = strdup(utf);
    (*env)->ReleaseStringUTFChars(env, s, utf);
    return copy;
}

void ul_throw(JNIEnv *env, int code, const char *p1, const char *p2, const char *p3)
{
    if ((*env)->ExceptionCheck(env))
        return;
    jclass cls = (*env)->FindClass(env, UL_PKG "JniException");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>",
        "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Lcom/sap/ultralitejni17/ULjException;I)V");
    jstring s1 = p1 ? (*env)->NewStringUTF(env, p1) : NULL;
    jstring s2 = p2 ? (*env)->NewStringUTF(env, p2) : NULL;
    jstring s3 = p3 ? (*env)->NewStringUTF(env, p3) : NULL;
    jobject ex = (*env)->NewObject(env, cls, ctor, code, s1, s2, s3, NULL, -1);
    (*env)->Throw(env, (jthrowable) ex);
}

/* copies the text after "prefix" up to the first of the stop characters */
static void after(const char *msg, const char *prefix, const char *stops, char *out, size_t size)
{
    const char *p = strstr(msg, prefix);
    out[0] = 0;
    if (p == NULL)
        return;
    p += strlen(prefix);
    size_t n = strcspn(p, stops);
    if (n >= size)
        n = size - 1;
    memcpy(out, p, n);
    out[n] = 0;
}

/* maps a SQLite failure to the engine's error codes */
void ul_throw_sql(JNIEnv *env, sqlite3 *db, int rc)
{
    const char *msg = db ? sqlite3_errmsg(db) : sqlite3_errstr(rc);
    int ext = db ? sqlite3_extended_errcode(db) : rc;
    char a[256], b[256];

    if (ext == SQLITE_CONSTRAINT_PRIMARYKEY || ext == SQLITE_CONSTRAINT_ROWID
            || ext == SQLITE_CONSTRAINT_UNIQUE || ext == SQLITE_CONSTRAINT_NOTNULL) {
        /* "UNIQUE constraint failed: table.column" */
        after(msg, "failed: ", "", a, sizeof a);
        char *dot = strchr(a, '.');
        const char *column = dot ? dot + 1 : a;
        if (dot)
            *dot = 0;
        if (ext == SQLITE_CONSTRAINT_NOTNULL)
            ul_throw(env, -195, column, a, NULL);
        else if (ext == SQLITE_CONSTRAINT_UNIQUE)
            ul_throw(env, -196, column, a, NULL);
        else
            ul_throw(env, -193, a, column, NULL);
    } else if (ext == SQLITE_CONSTRAINT_FOREIGNKEY) {
        ul_throw(env, -194, "", "", NULL);
    } else if (strstr(msg, "no such table: ")) {
        after(msg, "no such table: ", "", a, sizeof a);
        char *dot = strchr(a, '.');
        ul_throw(env, -141, dot ? dot + 1 : a, NULL, NULL);
    } else if (strstr(msg, "no such column: ")) {
        after(msg, "no such column: ", "", a, sizeof a);
        ul_throw(env, -143, a, NULL, NULL);
    } else if (strstr(msg, "syntax error")) {
        after(msg, "near \"", "\"", b, sizeof b);
        ul_throw(env, -131, b, NULL, NULL);
    } else if (strstr(msg, "incomplete input")) {
        ul_throw(env, -131, "", NULL, NULL);
    } else if ((rc & 0xff) == SQLITE_INTERRUPT) {
        ul_throw(env, -299, NULL, NULL, NULL);
    } else if ((rc & 0xff) == SQLITE_NOTADB) {
        ul_throw(env, -840, NULL, NULL, NULL);
    } else {
        ul_throw(env, -300, msg, NULL, NULL);
    }
}

static jfieldID native_id_field(JNIEnv *env, jobject obj)
{
    jclass cls = (*env)->GetObjectClass(env, obj);
    return (*env)->GetFieldID(env, cls, "_native_id", "J");
}

jlong ul_handle(JNIEnv *env, jobject obj)
{
    return (*env)->GetLongField(env, obj, native_id_field(env, obj));
}

void ul_set_handle(JNIEnv *env, jobject obj, jlong value)
{
    (*env)->SetLongField(env, obj, native_id_field(env, obj), value);
}

/* the open connection behind a JniConnection, or NULL with -908 thrown */
UlConn *ul_conn(JNIEnv *env, jobject obj)
{
    UlConn *c = (UlConn *) (intptr_t) ul_handle(env, obj);
    if (c == NULL || c->db == NULL) {
        ul_throw(env, -908, NULL, NULL, NULL);
        return NULL;
    }
    return c;
}

int ul_exec(JNIEnv *env, UlConn *c, const char *sql)
{
    int rc = sqlite3_exec(c->db, sql, NULL, NULL, NULL);
    if (rc != SQLITE_OK && env)
        ul_throw_sql(env, c->db, rc);
    return rc;
}

char *ul_get_data(UlConn *c, const char *type, const char *name)
{
    sqlite3_stmt *st;
    char *value = NULL;
    if (sqlite3_prepare_v2(c->db, "SELECT setting FROM sysuldata WHERE type = ? AND name = ?",
            -1, &st, NULL) != SQLITE_OK)
        return NULL;
    sqlite3_bind_text(st, 1, type, -1, SQLITE_STATIC);
    sqlite3_bind_text(st, 2, name, -1, SQLITE_STATIC);
    if (sqlite3_step(st) == SQLITE_ROW)
        value = ul_strdup((const char *) sqlite3_column_text(st, 0));
    sqlite3_finalize(st);
    return value;
}

int ul_set_data(UlConn *c, const char *type, const char *name, const char *value)
{
    sqlite3_stmt *st;
    int rc = sqlite3_prepare_v2(c->db,
        "INSERT OR REPLACE INTO sysuldata(type, name, setting) VALUES (?, ?, ?)", -1, &st, NULL);
    if (rc != SQLITE_OK)
        return rc;
    sqlite3_bind_text(st, 1, type, -1, SQLITE_STATIC);
    sqlite3_bind_text(st, 2, name, -1, SQLITE_STATIC);
    sqlite3_bind_text(st, 3, value, -1, SQLITE_STATIC);
    rc = sqlite3_step(st);
    sqlite3_finalize(st);
    return rc == SQLITE_DONE ? SQLITE_OK : rc;
}

/* opens the connection's transaction before its first change */
int ul_begin(JNIEnv *env, UlConn *c)
{
    if (!sqlite3_get_autocommit(c->db))
        return SQLITE_OK;
    return ul_exec(env, c, "BEGIN IMMEDIATE");
}

/* value of KEY in a ';'-separated KEY=value string, keys without regard to case */
char *ul_conn_parm(const char *s, const char *key)
{
    size_t klen = strlen(key);
    while (s && *s) {
        while (*s == ';' || isspace((unsigned char) *s))
            s++;
        const char *end = strchr(s, ';');
        if (end == NULL)
            end = s + strlen(s);
        const char *eq = memchr(s, '=', end - s);
        if (eq) {
            const char *k = s, *ke = eq;
            while (ke > k && isspace((unsigned char) ke[-1]))
                ke--;
            if ((size_t) (ke - k) == klen && strncasecmp(k, key, klen) == 0) {
                const char *v = eq + 1;
                while (v < end && isspace((unsigned char) *v))
                    v++;
                const char *ve = end;
                while (ve > v && isspace((unsigned char) ve[-1]))
                    ve--;
                char *value = malloc(ve - v + 1);
                memcpy(value, v, ve - v);
                value[ve - v] = 0;
                return value;
            }
        }
        s = end;
    }
    return NULL;
}

/*
 * Value of key in a sync or transfer profile "k=v;k='v';stream=http{...};": values may be quoted,
 * and what stands inside braces belongs to the stream.
 */
char *ul_profile_parm(const char *s, const char *key)
{
    size_t klen = strlen(key);
    while (s && *s) {
        while (*s == ';' || isspace((unsigned char) *s))
            s++;
        const char *eq = strchr(s, '=');
        if (eq == NULL)
            break;
        const char *v = eq + 1, *end;
        int quoted = (*v == '"' || *v == '\'');
        if (quoted) {
            end = strchr(v + 1, *v);
            if (end == NULL)
                end = v + strlen(v);
        } else {
            int depth = 0;
            for (end = v; *end && (depth || *end != ';'); end++)
                depth += (*end == '{') - (*end == '}');
        }
        if ((size_t) (eq - s) == klen && strncasecmp(s, key, klen) == 0)
            return quoted ? strndup(v + 1, end - v - 1) : strndup(v, end - v);
        s = (quoted && *end) ? end + 1 : end;
    }
    return NULL;
}

/* whether an open connection has the file at path */
int ul_same_file_open(const char *path)
{
    struct stat a, b;
    int found = 0;
    if (stat(path, &a) != 0)
        return 0;
    pthread_mutex_lock(&ul_lock);
    for (UlConn *c = all_conns; c && !found; c = c->next)
        found = c->db && stat(c->path, &b) == 0 && a.st_dev == b.st_dev && a.st_ino == b.st_ino;
    pthread_mutex_unlock(&ul_lock);
    return found;
}

static const int page_sizes[] = { 4096, 1024, 2048, 8192, 16384, 32768, 65536, 512, 0 };

/*
 * Opens the file, keyed when key is given; a keyed file's page size is found by trying each
 * size that creation allows. Returns SQLITE_NOTADB when the key doesn't open it.
 */
int ul_open(JNIEnv *env, const char *path, const char *key, int create, sqlite3 **out)
{
    int flags = SQLITE_OPEN_READWRITE | SQLITE_OPEN_FULLMUTEX | (create ? SQLITE_OPEN_CREATE : 0);
    int rc = SQLITE_NOTADB;
    for (int i = 0; page_sizes[i] && (i == 0 || (key && !create)); i++) {
        sqlite3 *db = NULL;
        rc = sqlite3_open_v2(path, &db, flags, NULL);
        if (rc == SQLITE_OK && key) {
            sqlite3_key(db, key, (int) strlen(key));
            if (!create) {
                char sql[64];
                snprintf(sql, sizeof sql, "PRAGMA cipher_page_size = %d", page_sizes[i]);
                sqlite3_exec(db, sql, NULL, NULL, NULL);
            }
        }
        if (rc == SQLITE_OK && !create)
            rc = sqlite3_exec(db, "SELECT count(*) FROM sqlite_master", NULL, NULL, NULL);
        if (rc == SQLITE_OK) {
            sqlite3_busy_timeout(db, BUSY_TIMEOUT_MS);
            sqlite3_exec(db, "PRAGMA foreign_keys = ON", NULL, NULL, NULL);
            *out = db;
            return rc;
        }
        if (rc != SQLITE_NOTADB && env)
            ul_throw_sql(env, db, rc);
        sqlite3_close_v2(db);
        if (rc != SQLITE_NOTADB)
            return rc;
    }
    return rc;
}

/* counts the rows changed per table, for events and the upload */
static void update_hook(void *arg, int op, const char *dbname, const char *table, sqlite3_int64 row)
{
    UlConn *c = arg;
    (void) dbname;
    (void) row;
    if (strcasecmp(table, "sysuldata") == 0)
        return;
    if (op == SQLITE_INSERT)
        c->pend_ins++;
    else if (op == SQLITE_UPDATE)
        c->pend_upd++;
    else
        c->pend_del++;
    for (int i = 0; i < c->n_mod_tables; i++)
        if (strcasecmp(c->mod_tables[i], table) == 0)
            return;
    c->mod_tables = realloc(c->mod_tables, sizeof(char *) * (c->n_mod_tables + 1));
    c->mod_tables[c->n_mod_tables++] = strdup(table);
}

static void clear_pending(UlConn *c)
{
    for (int i = 0; i < c->n_mod_tables; i++)
        free(c->mod_tables[i]);
    c->n_mod_tables = 0;
    c->pend_ins = c->pend_upd = c->pend_del = 0;
}

static jobject new_connection(JNIEnv *env, sqlite3 *db, const char *path)
{
    UlConn *c = calloc(1, sizeof *c);
    c->db = db;
    c->path = strdup(path);
    sqlite3_update_hook(db, update_hook, c);
    pthread_mutex_lock(&ul_lock);
    c->next = all_conns;
    all_conns = c;
    pthread_mutex_unlock(&ul_lock);

    jclass cls = (*env)->FindClass(env, UL_PKG "JniConnection");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(J)V");
    return (*env)->NewObject(env, cls, ctor, (jlong) (intptr_t) c);
}

/* removes the write-ahead log and shared-memory files that stand beside the file at path */
void ul_remove_journal(const char *path)
{
    char buf[4200];
    snprintf(buf, sizeof buf, "%s-wal", path);
    unlink(buf);
    snprintf(buf, sizeof buf, "%s-shm", path);
    unlink(buf);
}

/* ------------------------------------------------------------------ JniDbMgr */

JNIEXPORT jobject JNICALL Java_com_sap_ultralitejni17_implementation_JniDbMgr_connect(
        JNIEnv *env, jclass cls, jstring jconn)
{
    (void) cls;
    char *cs = ul_jstr(env, jconn);
    char *path = ul_conn_parm(cs, "DBF");
    char *uid = ul_conn_parm(cs, "UID");
    char *pwd = ul_conn_parm(cs, "PWD");
    char *key = ul_conn_parm(cs, "DBKEY");
    char *cache = ul_conn_parm(cs, "CACHE_SIZE");
    jobject result = NULL;
    struct stat sb;
    sqlite3 *db = NULL;

    if (path == NULL || *path == 0 || stat(path, &sb) != 0) {
        ul_throw(env, -954, path ? path : "", NULL, NULL);
        goto done;
    }
    const char *keys[] = { key, NULL, OBFUSCATION_KEY };
    int rc = SQLITE_NOTADB;
    for (int i = key ? 0 : 1; i < 3 && rc == SQLITE_NOTADB; i++)
        rc = ul_open(env, path, keys[i], 0, &db);
    if (rc == SQLITE_NOTADB)
        ul_throw(env, -840, NULL, NULL, NULL);
    if (rc != SQLITE_OK)
        goto done;

    UlConn probe = { .db = db };
    char *user = ul_get_data(&probe, "sys", "user");
    char *password = ul_get_data(&probe, "sys", "password");
    if (user == NULL || password == NULL || strcasecmp(user, uid ? uid : "DBA") != 0
            || strcmp(password, pwd ? pwd : "sql") != 0) {
        ul_throw(env, -103, NULL, NULL, NULL);
        sqlite3_close_v2(db);
    } else {
        if (cache && atoi(cache) > 0) {
            char sql[64];
            snprintf(sql, sizeof sql, "PRAGMA cache_size = -%d", atoi(cache) / 1024 + 1);
            sqlite3_exec(db, sql, NULL, NULL, NULL);
        }
        result = new_connection(env, db, path);
    }
    free(user);
    free(password);
done:
    free(cs); free(path); free(uid); free(pwd); free(key); free(cache);
    return result;
}

/* page size in bytes from "4096" or "8k"; 0 when invalid */
static int parse_page_size(const char *text)
{
    char *end;
    long n = strtol(text, &end, 10);
    if (*end == 'k' || *end == 'K') {
        n *= 1024;
        end++;
    }
    if (*end != 0 || n < 512 || n > 65536 || (n & (n - 1)) != 0)
        return 0;
    return (int) n;
}

JNIEXPORT jobject JNICALL Java_com_sap_ultralitejni17_implementation_JniDbMgr_createDatabase(
        JNIEnv *env, jclass cls, jstring jconn, jstring jcreate)
{
    (void) cls;
    char *cs = ul_jstr(env, jconn);
    char *creation = ul_jstr(env, jcreate);
    char *path = ul_conn_parm(cs, "DBF");
    char *uid = ul_conn_parm(cs, "UID");
    char *pwd = ul_conn_parm(cs, "PWD");
    char *key = ul_conn_parm(cs, "DBKEY");
    char *page = creation ? ul_conn_parm(creation, "PAGE_SIZE") : NULL;
    char *obf = creation ? ul_conn_parm(creation, "OBFUSCATE") : NULL;
    jobject result = NULL;
    sqlite3 *db = NULL;
    int page_size = 4096;

    if (path == NULL || *path == 0) {
        ul_throw(env, -954, "", NULL, NULL);
        goto done;
    }
    if (page && (page_size = parse_page_size(page)) == 0) {
        ul_throw(env, -644, NULL, NULL, NULL);
        goto done;
    }
    const char *use_key = (key && *key) ? key : (obf && atoi(obf) == 1 ? OBFUSCATION_KEY : NULL);
    unlink(path);
    ul_remove_journal(path);
    if (ul_open(env, path, use_key, 1, &db) != SQLITE_OK) {
        if (!(*env)->ExceptionCheck(env))
            ul_throw(env, -974, path, NULL, NULL);
        goto done;
    }
    char sql[128];
    snprintf(sql, sizeof sql, use_key ? "PRAGMA cipher_page_size = %d" : "PRAGMA page_size = %d",
        page_size);
    UlConn tmp = { .db = db };
    if (ul_exec(env, &tmp, sql) || ul_exec(env, &tmp, "PRAGMA journal_mode = WAL")
            || ul_exec(env, &tmp, "CREATE TABLE sysuldata(type VARCHAR(8) NOT NULL, "
                "name VARCHAR(128) NOT NULL, setting LONG VARCHAR, PRIMARY KEY(type, name))")) {
        sqlite3_close_v2(db);
        goto done;
    }
    ul_set_data(&tmp, "sys", "user", uid ? uid : "DBA");
    ul_set_data(&tmp, "sys", "password", pwd ? pwd : "sql");
    ul_set_data(&tmp, "sys", "encryption",
        aes_chosen && key ? "aes" : use_key == NULL ? "none" : key ? "key" : "obfuscate");
    /* every other key=value of the creation string is kept as a property */
    for (const char *s = creation; s && *s;) {
        const char *end = strchr(s, ';');
        if (end == NULL)
            end = s + strlen(s);
        const char *eq = memchr(s, '=', end - s);
        if (eq) {
            char name[256];
            snprintf(name, sizeof name, "%.*s", (int) (eq - s), s);
            char *trimmed = name;
            while (isspace((unsigned char) *trimmed))
                trimmed++;
            if (*trimmed && strcasecmp(trimmed, "PAGE_SIZE") && strcasecmp(trimmed, "OBFUSCATE")) {
                char *v = ul_conn_parm(s, trimmed);
                ul_set_data(&tmp, "prop", trimmed, v ? v : "");
                free(v);
            }
        }
        s = *end ? end + 1 : end;
    }
    result = new_connection(env, db, path);
done:
    free(cs); free(creation); free(path); free(uid); free(pwd); free(key); free(page); free(obf);
    return result;
}

JNIEXPORT void JNICALL Java_com_sap_ultralitejni17_implementation_JniDbMgr_enableAesDb(
        JNIEnv *env, jclass cls)
{
    (void) env;
    (void) cls;
    aes_chosen = 1;
}

static void close_db(UlConn *c)
{
    for (UlStmt *s = c->stmts; s; s = s->next) {
        sqlite3_finalize(s->st);
        s->st = NULL;
        s->conn = NULL;
    }
    c->stmts = NULL;
    sqlite3_close_v2(c->db);
    c->db = NULL;
}

/* opens the connection's file again, with key; its statements end */
int ul_reopen(JNIEnv *env, UlConn *c, const char *key)
{
    close_db(c);
    int rc = ul_open(env, c->path, key, 0, &c->db);
    if (rc == SQLITE_OK)
        sqlite3_update_hook(c->db, update_hook, c);
    return rc;
}

void ul_close_conn(UlConn *c)
{
    close_db(c);
    clear_pending(c);
    pthread_mutex_lock(&ul_lock);
    for (UlReg **r = &regs; *r;) {
        if ((*r)->conn == c) {
            drop_reg(r);
        } else {
            r = &(*r)->next;
        }
    }
    c->cancel_wait = 1;
    pthread_cond_broadcast(&ul_cond);
    pthread_mutex_unlock(&ul_lock);
}

JNIEXPORT void JNICALL Java_com_sap_ultralitejni17_implementation_JniDbMgr_release(
        JNIEnv *env, jclass cls)
{
    (void) env;
    (void) cls;
    for (UlConn *c = all_conns; c; c = c->next)
        if (c->db)
            ul_close_conn(c);
}

/* ------------------------------------------------------------------ JniConnection */

JNIEXPORT void JNICALL Java_com_sap_ultralitejni17_implementation_JniConnection_ulcClose(
        JNIEnv *env, jobject obj)
{
    UlConn *c = ul_conn(env, obj);
    if (c == NULL)
        return;
    if (c->observer) {
        (*env)->DeleteGlobalRef(env, c->observer);
        (*env)->DeleteGlobalRef(env, c->observer_result);
        c->observer = c->observer_result = NULL;
    }
    ul_close_conn(c);
    ul_set_handle(env, obj, 0);
}

JNIEXPORT void JNICALL Java_com_sap_ultralitejni17_implementation_JniConnection_commit(
        JNIEnv *env, jobject obj)
{
    UlConn *c = ul_conn(env, obj);
    if (c == NULL)
        return;
    if (!sqlite3_get_autocommit(c->db)) {
        /* the rows to upload outlast the connection */
        if (c->pend_ins || c->pend_upd || c->pend_del) {
            const char *names[] = { "upload_inserts", "upload_updates", "upload_deletes" };
            long long add[] = { c->pend_ins, c->pend_upd, c->pend_del };
            for (int i = 0; i < 3; i++) {
                char *old = ul_get_data(c, "sys", names[i]);
                char value[32];
                snprintf(value, sizeof value, "%lld", (old ? atoll(old) : 0) + add[i]);
                free(old);
                ul_set_data(c, "sys", names[i], value);
            }
        }
        if (ul_exec(env, c, "COMMIT"))
            return;
        for (int i = 0; i < c->n_mod_tables; i++)
            ul_post_event(1, c->mod_tables[i]);
    }
    clear_pending(c);
    ul_post_event(2, NULL);
}

JNIEXPORT void JNICALL Java_com_sap_ultralitejni17_implementation_JniConnection_rollback(
        JNIEnv *env, jobject obj)
{
    UlConn *c = ul_conn(env, obj);
    if (c == NULL)
        return;
    if (!sqlite3_get_autocommit(c->db))
        ul_exec(env, c, "ROLLBACK");
    clear_pending(c);
}

JNIEXPORT jlong JNICALL Java_com_sap_ultralitejni17_implementation_JniConnection_getLastIdentity(
        JNIEnv *env, jobject obj)
{
    UlConn *c = ul_conn(env, obj);
    return c ? sqlite3_last_insert_rowid(c->db) : 0;
}

JNIEXPORT void JNICALL Java_com_sap_ultralitejni17_implementation_JniConnection_checkpoint(
        JNIEnv *env, jobject obj)
{
    UlConn *c = ul_conn(env, obj);
    if (c)
        ul_exec(env, c, "PRAGMA wal_checkpoint");
}

JNIEXPORT jstring JNICALL Java_com_sap_ultralitejni17_implementation_JniConnection_getOption(
        JNIEnv *env, jobject obj, jstring jname)
{
    UlConn *c = ul_conn(env, obj);
    if (c == NULL)
        return NULL;
    char *name = ul_jstr(env, jname);
    char *value = NULL;
    jstring result = NULL;
    if (name == NULL) {
        ul_throw(env, -1002, "", NULL, NULL);
        return NULL;
    }
    if (strcasecmp(name, "PageSize") == 0) {
        sqlite3_stmt *st;
        sqlite3_prepare_v2(c->db, "PRAGMA page_size", -1, &st, NULL);
        if (sqlite3_step(st) == SQLITE_ROW)
            value = ul_strdup((const char *) sqlite3_column_text(st, 0));
        sqlite3_finalize(st);
    } else if (strcasecmp(name, "Name") == 0) {
        const char *base = strrchr(c->path, '/');
        value = strdup(base ? base + 1 : c->path);
    } else {
        value = ul_get_data(c, "opt", name);
        if (value == NULL)
            value = ul_get_data(c, "prop", name);
        if (value == NULL && !ul_known_option(name)) {
            ul_throw(env, -1002, name, NULL, NULL);
            free(name);
            return NULL;
        }
    }
    if (value)
        result = (*env)->NewStringUTF(env, value);
    free(value);
    free(name);
    return result;
}

/* SET OPTION of an unknown name gives -1002 */
int ul_known_option(const char *name)
{
    for (int i = 0; known_options[i]; i++)
        if (strcasecmp(known_options[i], name) == 0)
            return 1;
    return 0;
}

JNIEXPORT void JNICALL Java_com_sap_ultralitejni17_implementation_JniConnection_getErrorInfo(
        JNIEnv *env, jobject obj, jintArray codes, jobjectArray text)
{
    (void) text;
    UlConn *c = (UlConn *) (intptr_t) ul_handle(env, obj);
    jint code = c ? c->warning : 0;
    (*env)->SetIntArrayRegion(env, codes, 0, 1, &code);
}

static int db_status(UlConn *c, int op)
{
    int cur = 0, hi = 0;
    sqlite3_db_status(c->db, op, &cur, &hi, 0);
    return cur;
}

/* pages counted by op since the last call */
static jint incremental(JNIEnv *env, jobject obj, int op, int writes)
{
    UlConn *c = ul_conn(env, obj);
    if (c == NULL)
        return 0;
    int *reported = writes ? &c->writes_reported : &c->reads_reported;
    int total = db_status(c, op), delta = total - *reported;
    *reported = total;
    return delta;
}

JNIEXPORT jint JNICALL Java_com_sap_ultralitejni17_implementation_JniConnection_getIncrementalReads(
        JNIEnv *env, jobject obj)
{
    return incremental(env, obj, SQLITE_DBSTATUS_CACHE_MISS, 0);
}

JNIEXPORT jint JNICALL Java_com_sap_ultralitejni17_implementation_JniConnection_getIncrementalWrites(
        JNIEnv *env, jobject obj)
{
    return incremental(env, obj, SQLITE_DBSTATUS_CACHE_WRITE, 1);
}

JNIEXPORT jstring JNICALL Java_com_sap_ultralitejni17_implementation_JniConnection_getStoreStatistics(
        JNIEnv *env, jobject obj)
{
    UlConn *c = ul_conn(env, obj);
    if (c == NULL)
        return NULL;
    char text[128];
    snprintf(text, sizeof text, "cache_used=%d;cache_hit=%d;cache_miss=%d",
        db_status(c, SQLITE_DBSTATUS_CACHE_USED), db_status(c, SQLITE_DBSTATUS_CACHE_HIT),
        db_status(c, SQLITE_DBSTATUS_CACHE_MISS));
    return (*env)->NewStringUTF(env, text);
}

/* ------------------------------------------------------------------ events */

static void queue_event(UlConn *c, short type, const char *param)
{
    UlEvent *e = calloc(1, sizeof *e), **tail = &c->events;
    e->type = type;
    e->param = ul_strdup(param);
    while (*tail)
        tail = &(*tail)->next;
    *tail = e;
}

/* queues an event to every connection registered for it */
void ul_post_event(short type, const char *table)
{
    pthread_mutex_lock(&ul_lock);
    for (UlReg *r = regs; r; r = r->next)
        if (r->type == type && (type != 1 || strcasecmp(r->table, table) == 0))
            queue_event(r->conn, type, table);
    pthread_cond_broadcast(&ul_cond);
    pthread_mutex_unlock(&ul_lock);
}

JNIEXPORT jboolean JNICALL Java_com_sap_ultralitejni17_implementation_JniConnection_ulcRegisterForEvent(
        JNIEnv *env, jobject obj, jshort code, jshort conn_id, jshort user_id, jshort session_id,
        jstring jname, jboolean add)
{
    (void) conn_id; (void) user_id; (void) session_id;
    UlConn *c = ul_conn(env, obj);
    if (c == NULL || code < 1 || code > 3)
        return JNI_FALSE;
    char *name = ul_jstr(env, jname);
    if (code == 1) {
        sqlite3_stmt *st;
        int found = 0;
        sqlite3_prepare_v2(c->db,
            "SELECT name FROM sqlite_master WHERE type = 'table' AND name = ? COLLATE NOCASE",
            -1, &st, NULL);
        sqlite3_bind_text(st, 1, name ? name : "", -1, SQLITE_STATIC);
        if (sqlite3_step(st) == SQLITE_ROW) {
            found = 1;
            free(name);
            name = strdup((const char *) sqlite3_column_text(st, 0));
        }
        sqlite3_finalize(st);
        if (!found) {
            free(name);
            return JNI_FALSE;
        }
    }
    jboolean ok = JNI_FALSE;
    pthread_mutex_lock(&ul_lock);
    UlReg **r = &regs;
    while (*r && !((*r)->conn == c && (*r)->type == code
            && (code != 1 || strcasecmp((*r)->table, name) == 0)))
        r = &(*r)->next;
    if (add) {
        if (*r == NULL) {
            UlReg *n = calloc(1, sizeof *n);
            n->conn = c;
            n->type = code;
            n->table = ul_strdup(name);
            n->next = regs;
            regs = n;
        }
        ok = JNI_TRUE;
    } else if (*r) {
        drop_reg(r);
        ok = JNI_TRUE;
    }
    pthread_mutex_unlock(&ul_lock);
    free(name);
    return ok;
}

JNIEXPORT jshort JNICALL Java_com_sap_ultralitejni17_implementation_JniConnection_ulcGetNotification(
        JNIEnv *env, jobject obj, jshort conn_id, jshort user_id, jshort session_id, jint wait)
{
    (void) conn_id; (void) user_id; (void) session_id;
    UlConn *c = ul_conn(env, obj);
    if (c == NULL)
        return 0;
    struct timespec until;
    clock_gettime(CLOCK_REALTIME, &until);
    until.tv_sec += wait / 1000;
    until.tv_nsec += (long) (wait % 1000) * 1000000L;
    if (until.tv_nsec >= 1000000000L) {
        until.tv_sec++;
        until.tv_nsec -= 1000000000L;
    }
    short type = 0;
    pthread_mutex_lock(&ul_lock);
    while (c->events == NULL && !c->cancel_wait) {
        if (wait < 0)
            pthread_cond_wait(&ul_cond, &ul_lock);
        else if (pthread_cond_timedwait(&ul_cond, &ul_lock, &until) == ETIMEDOUT)
            break;
    }
    c->cancel_wait = 0;
    if (c->events) {
        UlEvent *e = c->events;
        c->events = e->next;
        type = e->type;
        free(c->event_param);
        c->event_param = e->param;
        free(e);
    }
    pthread_mutex_unlock(&ul_lock);
    return type;
}

JNIEXPORT jstring JNICALL Java_com_sap_ultralitejni17_implementation_JniConnection_ulcGetNotificationParameter(
        JNIEnv *env, jobject obj, jstring jname)
{
    UlConn *c = (UlConn *) (intptr_t) ul_handle(env, obj);
    char *name = ul_jstr(env, jname);
    jstring result = NULL;
    pthread_mutex_lock(&ul_lock);
    if (c && name && strcmp(name, "table_name") == 0 && c->event_param)
        result = (*env)->NewStringUTF(env, c->event_param);
    pthread_mutex_unlock(&ul_lock);
    free(name);
    return result;
}

JNIEXPORT void JNICALL Java_com_sap_ultralitejni17_implementation_JniConnection_cancelWaitForEvent(
        JNIEnv *env, jobject obj)
{
    UlConn *c = ul_conn(env, obj);
    if (c == NULL)
        return;
    pthread_mutex_lock(&ul_lock);
    c->cancel_wait = 1;
    pthread_cond_broadcast(&ul_cond);
    pthread_mutex_unlock(&ul_lock);
}
