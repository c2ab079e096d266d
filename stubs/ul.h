/*
 * Stand-in for the native engine library that JniDbMgr loads (libultralitej17).
 * The real engine can't be had; this replacement hands SQL and storage to SQLCipher.
 * Shared declarations of the stand-in's sources.
 */
#ifndef UL_STANDIN_H
#define UL_STANDIN_H

#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <sqlcipher/sqlite3.h>

#define UL_PKG "com/sap/ultralitejni17/implementation/"

/* one queued event */
typedef struct UlEvent {
    short type;
    char *param;
    struct UlEvent *next;
} UlEvent;

struct UlStmt;

/* a connection; the struct outlives its close so stale handles give -908 */
typedef struct UlConn {
    sqlite3 *db;
    char *path;
    /* statements still open on this connection */
    struct UlStmt *stmts;
    /* tables changed in the open transaction, and row counts for the upload */
    char **mod_tables;
    int n_mod_tables;
    long long pend_ins, pend_upd, pend_del;
    /* warning of the last statement: 0 or 100 */
    int warning;
    /* event queue */
    UlEvent *events;
    char *event_param;
    int cancel_wait;
    /* sync observer set with setSyncObserver, and the result of the last sync */
    jobject observer, observer_result;
    long long sent_ins, sent_upd, sent_del;
    int sync_error;
    int sync_done;
    /* page counters already reported */
    int reads_reported, writes_reported;
    struct UlConn *next;
} UlConn;

/* a stream parameter being written */
typedef struct UlStream {
    unsigned char *buf;
    int len, cap;
    int open;
    int is_text;
} UlStream;

typedef struct UlStmt {
    UlConn *conn;
    sqlite3_stmt *st;
    /* SET OPTION statements carry their option name and value */
    int is_option;
    char *opt_name, *opt_value;
    int nparams;
    short *ptypes;
    UlStream *streams;
    int update_count;
    struct UlStmt *next;
} UlStmt;

/* one cell of a result set */
typedef struct UlCell {
    int type;
    sqlite3_int64 i;
    double d;
    unsigned char *bytes;
    int len;
} UlCell;

typedef struct UlResult {
    UlConn *conn;
    int ncols, nrows, pos;
    UlCell *cells;
    char **names, **decls, **tables, **origins;
    int *read_off;
} UlResult;

/* ul_core.c */
extern pthread_mutex_t ul_lock;
extern pthread_cond_t ul_cond;
void ul_throw(JNIEnv *env, int code, const char *p1, const char *p2, const char *p3);
void ul_throw_sql(JNIEnv *env, sqlite3 *db, int rc);
jlong ul_handle(JNIEnv *env, jobject obj);
void ul_set_handle(JNIEnv *env, jobject obj, jlong value);
UlConn *ul_conn(JNIEnv *env, jobject obj);
char *ul_jstr(JNIEnv *env, jstring s);
char *ul_strdup(const char *s);
int ul_exec(JNIEnv *env, UlConn *c, const char *sql);
char *ul_get_data(UlConn *c, const char *type, const char *name);
int ul_set_data(UlConn *c, const char *type, const char *name, const char *value);
int ul_begin(JNIEnv *env, UlConn *c);
char *ul_conn_parm(const char *conn_string, const char *key);
int ul_open(JNIEnv *env, const char *path, const char *key, int create, sqlite3 **out);
void ul_post_event(short type, const char *table);
int ul_known_option(const char *name);
char *ul_profile_parm(const char *profile, const char *key);
void ul_close_conn(UlConn *c);
int ul_reopen(JNIEnv *env, UlConn *c, const char *key);
int ul_same_file_open(const char *path);
void ul_remove_journal(const char *path);

/* ul_value.c */
short ul_domain_of_decl(const char *decl, int storage);
int ul_uuid_parse(const char *text, unsigned char out[16]);
void ul_uuid_format(const unsigned char in[16], char out[37]);
jboolean ul_value_bytes(JNIEnv *env, jobject obj, jbyteArray *value);
jobject ul_new_uuid(JNIEnv *env, const unsigned char bytes[16]);

#endif
