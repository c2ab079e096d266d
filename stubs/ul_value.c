/*
 * Stand-in for the native engine library that JniDbMgr loads (libultralitej17).
 * The real engine can't be had; this replacement hands SQL and storage to SQLCipher.
 * This file: column domains, UUID values and decimal numbers (java.math.BigDecimal does the
 * arithmetic).
 */
#include "ul.h"

#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <ctype.h>

/* ------------------------------------------------------------------ domains */

static const struct { const char *name; short domain; } domains[] = {
    { "SMALLINT", 1 }, { "INT", 2 }, { "INTEGER", 2 }, { "NUMERIC", 3 }, { "DECIMAL", 3 },
    { "REAL", 4 }, { "DOUBLE", 5 }, { "FLOAT", 5 }, { "DATE", 6 }, { "VARCHAR", 9 }, { "CHAR", 9 },
    { "TEXT", 10 }, { "LONG VARCHAR", 10 }, { "BINARY", 11 }, { "VARBINARY", 11 }, { "BLOB", 12 },
    { "LONG BINARY", 12 }, { "TIMESTAMP", 13 }, { "DATETIME", 13 }, { "TIME", 14 },
    { "TINYINT", 19 }, { "UNSIGNED INT", 21 }, { "UNSIGNED SMALLINT", 22 }, { "BIGINT", 20 },
    { "UNSIGNED BIGINT", 23 }, { "BIT", 24 }, { "BOOLEAN", 24 }, { "UNIQUEIDENTIFIER", 29 },
    { NULL, 0 }
};

/* the Domain code of a declared type, else of the value's storage class */
short ul_domain_of_decl(const char *decl, int storage)
{
    char word[64];
    size_t n = 0;
    for (const char *p = decl ? decl : ""; *p && *p != '(' && n < sizeof word - 1; p++)
        if (!isspace((unsigned char) *p) || (n && word[n - 1] != ' '))
            word[n++] = isspace((unsigned char) *p) ? ' ' : toupper((unsigned char) *p);
    while (n && word[n - 1] == ' ')
        n--;
    word[n] = 0;
    for (int i = 0; domains[i].name; i++)
        if (strcmp(domains[i].name, word) == 0)
            return domains[i].domain;
    switch (storage) {
    case SQLITE_INTEGER: return 20;
    case SQLITE_FLOAT: return 5;
    case SQLITE_BLOB: return 11;
    default: return 9;
    }
}

/* ------------------------------------------------------------------ UUIDs */

int ul_uuid_parse(const char *text, unsigned char out[16])
{
    static const int dashes[] = { 8, 13, 18, 23 };
    if (text == NULL || strlen(text) != 36)
        return 0;
    for (int i = 0; i < 4; i++)
        if (text[dashes[i]] != '-')
            return 0;
    for (int i = 0, j = 0; i < 36; i++) {
        if (i == 8 || i == 13 || i == 18 || i == 23)
            continue;
        if (!isxdigit((unsigned char) text[i]) || !isxdigit((unsigned char) text[i + 1]))
            return 0;
        char hex[3] = { text[i], text[i + 1], 0 };
        out[j++] = (unsigned char) strtol(hex, NULL, 16);
        i++;
    }
    return 1;
}

/* the _value array of a JniUuidValue or JniDecimalNumber into *value; false, and *value untouched, when _is_null */
jboolean ul_value_bytes(JNIEnv *env, jobject obj, jbyteArray *value)
{
    jclass cls = (*env)->GetObjectClass(env, obj);
    if ((*env)->GetBooleanField(env, obj, (*env)->GetFieldID(env, cls, "_is_null", "Z")))
        return JNI_FALSE;
    *value = (*env)->GetObjectField(env, obj, (*env)->GetFieldID(env, cls, "_value", "[B"));
    return JNI_TRUE;
}

void ul_uuid_format(const unsigned char in[16], char out[37])
{
    char *o = out;
    for (int i = 0; i < 16; i++) {
        if (i == 4 || i == 6 || i == 8 || i == 10)
            *o++ = '-';
        o += sprintf(o, "%02x", in[i]);
    }
}

/* hands the 16 bytes to the JniUuidValue's setBytes */
static void set_uuid_bytes(JNIEnv *env, jobject uuid, const unsigned char bytes[16])
{
    jbyteArray arr = (*env)->NewByteArray(env, 16);
    (*env)->SetByteArrayRegion(env, arr, 0, 16, (const jbyte *) bytes);
    jclass cls = (*env)->GetObjectClass(env, uuid);
    (*env)->CallVoidMethod(env, uuid, (*env)->GetMethodID(env, cls, "setBytes", "([B)V"), arr);
}

/* a new JniUuidValue, filled with setBytes unless bytes is NULL */
jobject ul_new_uuid(JNIEnv *env, const unsigned char bytes[16])
{
    jclass cls = (*env)->FindClass(env, UL_PKG "JniUuidValue");
    jobject uuid = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "(I)V"), 0);
    if (bytes)
        set_uuid_bytes(env, uuid, bytes);
    return uuid;
}

JNIEXPORT jobject JNICALL Java_com_sap_ultralitejni17_implementation_JniConnection_createUUIDValue(
        JNIEnv *env, jobject obj)
{
    if (ul_conn(env, obj) == NULL)
        return NULL;
    unsigned char bytes[16];
    FILE *f = fopen("/dev/urandom", "rb");
    if (f == NULL || fread(bytes, 1, 16, f) != 16) {
        if (f)
            fclose(f);
        ul_throw(env, -974, "/dev/urandom", NULL, NULL);
        return NULL;
    }
    fclose(f);
    bytes[6] = (bytes[6] & 0x0f) | 0x40;
    bytes[8] = (bytes[8] & 0x3f) | 0x80;
    return ul_new_uuid(env, bytes);
}

JNIEXPORT jstring JNICALL Java_com_sap_ultralitejni17_implementation_JniUuidValue_getString(
        JNIEnv *env, jobject obj)
{
    jbyteArray value;
    if (!ul_value_bytes(env, obj, &value))
        return NULL;
    unsigned char bytes[16] = { 0 };
    jsize len = value ? (*env)->GetArrayLength(env, value) : 0;
    if (len > 0)
        (*env)->GetByteArrayRegion(env, value, 0, len < 16 ? len : 16, (jbyte *) bytes);
    char text[40];
    ul_uuid_format(bytes, text);
    return (*env)->NewStringUTF(env, text);
}

JNIEXPORT void JNICALL Java_com_sap_ultralitejni17_implementation_JniUuidValue_set(
        JNIEnv *env, jobject obj, jstring jtext)
{
    char *text = ul_jstr(env, jtext);
    unsigned char bytes[16];
    if (!ul_uuid_parse(text, bytes)) {
        ul_throw(env, -157, text ? text : "NULL", "UNIQUEIDENTIFIER", NULL);
    } else {
        set_uuid_bytes(env, obj, bytes);
    }
    free(text);
}

/* ------------------------------------------------------------------ decimal numbers */

#define BIGDEC "java/math/BigDecimal"

static jobject big_decimal(JNIEnv *env, jstring text)
{
    jclass cls = (*env)->FindClass(env, BIGDEC);
    jobject bd = (*env)->NewObject(env, cls,
        (*env)->GetMethodID(env, cls, "<init>", "(Ljava/lang/String;)V"), text);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    return bd;
}

/* rounds bd to this number's scale, checks its precision and keeps its text in _value */
static void store_decimal(JNIEnv *env, jobject obj, jobject bd, const char *original)
{
    jclass cls = (*env)->GetObjectClass(env, obj);
    jshort prec = (*env)->GetShortField(env, obj, (*env)->GetFieldID(env, cls, "_prec", "S"));
    jshort scale = (*env)->GetShortField(env, obj, (*env)->GetFieldID(env, cls, "_scale", "S"));
    jclass bdc = (*env)->FindClass(env, BIGDEC);
    /* 4 is RoundingMode HALF_UP */
    jobject rounded = (*env)->CallObjectMethod(env, bd,
        (*env)->GetMethodID(env, bdc, "setScale", "(II)L" BIGDEC ";"), (jint) scale, 4);
    jstring text = (*env)->CallObjectMethod(env, rounded,
        (*env)->GetMethodID(env, bdc, "toPlainString", "()Ljava/lang/String;"));
    jint precision = (*env)->CallIntMethod(env, rounded,
        (*env)->GetMethodID(env, bdc, "precision", "()I"));
    jint signum = (*env)->CallIntMethod(env, rounded, (*env)->GetMethodID(env, bdc, "signum", "()I"));
    /* the rounded number may not have more digits than the precision */
    if (signum != 0 && precision > prec) {
        ul_throw(env, -158, original, NULL, NULL);
        return;
    }
    const char *utf = (*env)->GetStringUTFChars(env, text, NULL);
    jsize len = (jsize) strlen(utf);
    jbyteArray value = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, value, 0, len, (const jbyte *) utf);
    (*env)->ReleaseStringUTFChars(env, text, utf);
    (*env)->SetObjectField(env, obj, (*env)->GetFieldID(env, cls, "_value", "[B"), value);
    (*env)->SetBooleanField(env, obj, (*env)->GetFieldID(env, cls, "_is_null", "Z"), JNI_FALSE);
}

JNIEXPORT void JNICALL Java_com_sap_ultralitejni17_implementation_JniDecimalNumber_set(
        JNIEnv *env, jobject obj, jstring jtext)
{
    char *text = ul_jstr(env, jtext);
    jobject bd = jtext ? big_decimal(env, jtext) : NULL;
    if (bd == NULL)
        ul_throw(env, -157, text ? text : "NULL", "NUMERIC", NULL);
    else
        store_decimal(env, obj, bd, text);
    free(text);
}

JNIEXPORT jstring JNICALL Java_com_sap_ultralitejni17_implementation_JniDecimalNumber_getString(
        JNIEnv *env, jobject obj)
{
    jbyteArray value;
    if (!ul_value_bytes(env, obj, &value))
        return NULL;
    jsize len = (*env)->GetArrayLength(env, value);
    char *text = calloc(len + 1, 1);
    (*env)->GetByteArrayRegion(env, value, 0, len, (jbyte *) text);
    jstring result = (*env)->NewStringUTF(env, text);
    free(text);
    return result;
}

/* this = a op b; a null operand makes this null */
static jobject arithmetic(JNIEnv *env, jobject obj, jobject a, jobject b, const char *op)
{
    jclass cls = (*env)->FindClass(env, "com/sap/ultralitejni17/DecimalNumber");
    jmethodID get_string = (*env)->GetMethodID(env, cls, "getString", "()Ljava/lang/String;");
    if (a == NULL || b == NULL) {
        ul_throw(env, -735, NULL, NULL, NULL);
        return NULL;
    }
    jstring ta = (*env)->CallObjectMethod(env, a, get_string);
    jstring tb = (*env)->CallObjectMethod(env, b, get_string);
    jclass own = (*env)->GetObjectClass(env, obj);
    if ((*env)->ExceptionCheck(env))
        return NULL;
    if (ta == NULL || tb == NULL) {
        (*env)->SetBooleanField(env, obj, (*env)->GetFieldID(env, own, "_is_null", "Z"), JNI_TRUE);
        return obj;
    }
    jobject x = big_decimal(env, ta), y = big_decimal(env, tb);
    jclass bdc = (*env)->FindClass(env, BIGDEC);
    jobject result;
    if (strcmp(op, "divide") == 0) {
        jint signum = (*env)->CallIntMethod(env, y, (*env)->GetMethodID(env, bdc, "signum", "()I"));
        if (signum == 0) {
            ul_throw(env, -628, NULL, NULL, NULL);
            return NULL;
        }
        jshort scale = (*env)->GetShortField(env, obj, (*env)->GetFieldID(env, own, "_scale", "S"));
        result = (*env)->CallObjectMethod(env, x,
            (*env)->GetMethodID(env, bdc, "divide", "(L" BIGDEC ";II)L" BIGDEC ";"), y, (jint) scale, 4);
    } else {
        result = (*env)->CallObjectMethod(env, x,
            (*env)->GetMethodID(env, bdc, op, "(L" BIGDEC ";)L" BIGDEC ";"), y);
    }
    jstring text = (*env)->CallObjectMethod(env, result,
        (*env)->GetMethodID(env, bdc, "toPlainString", "()Ljava/lang/String;"));
    char *original = ul_jstr(env, text);
    store_decimal(env, obj, result, original);
    free(original);
    return (*env)->ExceptionCheck(env) ? NULL : obj;
}

JNIEXPORT jobject JNICALL Java_com_sap_ultralitejni17_implementation_JniDecimalNumber_add(
        JNIEnv *env, jobject obj, jobject a, jobject b)
{ return arithmetic(env, obj, a, b, "add"); }

JNIEXPORT jobject JNICALL Java_com_sap_ultralitejni17_implementation_JniDecimalNumber_subtract(
        JNIEnv *env, jobject obj, jobject a, jobject b)
{ return arithmetic(env, obj, a, b, "subtract"); }

JNIEXPORT jobject JNICALL Java_com_sap_ultralitejni17_implementation_JniDecimalNumber_multiply(
        JNIEnv *env, jobject obj, jobject a, jobject b)
{ return arithmetic(env, obj, a, b, "multiply"); }

JNIEXPORT jobject JNICALL Java_com_sap_ultralitejni17_implementation_JniDecimalNumber_divide(
        JNIEnv *env, jobject obj, jobject a, jobject b)
{ return arithmetic(env, obj, a, b, "divide"); }
