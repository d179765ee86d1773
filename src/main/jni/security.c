/*
 * The "security" library that JunkDbHelper loads: getDatabase() opens the junk database that
 * JunkDbHelper copies from assets to /sdcard/Android/data/<package>/files/clean.db, read-only,
 * through net.sqlcipher's SQLiteDatabase. The shipped database is not encrypted, so no key is given.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jobject JNICALL
Java_com_stone_abccleaner_data_source_db_JunkDbHelper_getDatabase(JNIEnv *env, jclass helper) {
    jclass app = (*env)->FindClass(env, "com/stone/abccleaner/application/App");
    if (app == NULL) {
        return NULL;
    }
    jmethodID getInstance = (*env)->GetStaticMethodID(env, app, "getInstance", "()Landroid/content/Context;");
    jobject context = (*env)->CallStaticObjectMethod(env, app, getInstance);
    jclass contextClass = (*env)->GetObjectClass(env, context);
    jmethodID getPackageName = (*env)->GetMethodID(env, contextClass, "getPackageName", "()Ljava/lang/String;");
    jstring packageName = (jstring) (*env)->CallObjectMethod(env, context, getPackageName);
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }

    const char *name = (*env)->GetStringUTFChars(env, packageName, NULL);
    char path[512];
    snprintf(path, sizeof(path), "/sdcard/Android/data/%s/files/clean.db", name);
    (*env)->ReleaseStringUTFChars(env, packageName, name);

    jclass database = (*env)->FindClass(env, "net/sqlcipher/database/SQLiteDatabase");
    if (database == NULL) {
        return NULL;
    }
    jmethodID openDatabase = (*env)->GetStaticMethodID(env, database, "openDatabase",
            "(Ljava/lang/String;Ljava/lang/String;I)Lnet/sqlcipher/database/SQLiteDatabase;");
    /* 1 is SQLiteDatabase.OPEN_READONLY: the scans only query. */
    return (*env)->CallStaticObjectMethod(env, database, openDatabase,
            (*env)->NewStringUTF(env, path), (*env)->NewStringUTF(env, ""), 1);
}
