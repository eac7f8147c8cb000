/*
 * Keeps ping envelopes in an on-device SQLite table keyed by envelope id, with each row's JSON,
 * timestamp and UTF-8 byte size. Callers add rows with storeEnvelope, read them back oldest first
 * with getStoredEnvelopes, and then pass those same envelopes to deleteStoredEnvelopes, which
 * deletes by id only. getStorageStats counts the rows and sums their stored sizes. Every method
 * reaches the file through one shared PingDatabaseHelper and catches all exceptions, so a failure
 * shows up as a no-op, an empty list or a zeroed StorageStats.
 */
package com.microblink.core.ping

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.microblink.core.ping.pinglets.PingletEnvelope

internal class SQLitePingStorage (
    context: Context,
) : PingStorage {
    
    companion object {
        private const val DATABASE_NAME = "ping_envelopes.db"
        private const val DATABASE_VERSION = 1
        private const val TABLE_ENVELOPES = "envelopes"
        
        private const val COLUMN_ID = "id"
        private const val COLUMN_ENVELOPE_JSON = "envelope_json"
        private const val COLUMN_TIMESTAMP = "timestamp"
        private const val COLUMN_SIZE_BYTES = "size_bytes"
    }
    
    /**
     * The application context is used so that this long-lived helper does not keep a shorter-lived
     * context, such as an Activity, alive.
     */
    private val dbHelper = PingDatabaseHelper(context.applicationContext)

    override suspend fun storeEnvelope(envelope: PingletEnvelope) {
        try {
            val db = dbHelper.writableDatabase
            // The size is counted in UTF-8 bytes, so "é" counts as 2. It is stored so that
            // getStorageStats can sum sizes without reading the JSON.
            val sizeBytes = envelope.envelopeJson.toByteArray().size
            
            val values = ContentValues().apply {
                put(COLUMN_ID, envelope.id)
                put(COLUMN_ENVELOPE_JSON, envelope.envelopeJson)
                put(COLUMN_TIMESTAMP, envelope.timestamp)
                put(COLUMN_SIZE_BYTES, sizeBytes)
            }
            
            // With CONFLICT_REPLACE, storing an id that already exists overwrites that row instead
            // of failing, so each id keeps at most one row.
            db.insertWithOnConflict(TABLE_ENVELOPES, null, values, SQLiteDatabase.CONFLICT_REPLACE)
        } catch (e: Exception) {
            // Failures are silently ignored
        }
    }
    
    override suspend fun getStoredEnvelopes(): List<PingletEnvelope> =
        try {
            val db = dbHelper.readableDatabase
            // Sorting on timestamp can use idx_timestamp. The size column is not read back,
            // because PingletEnvelope is built from id, JSON and timestamp only.
            val cursor: Cursor = db.query(
                TABLE_ENVELOPES,
                arrayOf(COLUMN_ID, COLUMN_ENVELOPE_JSON, COLUMN_TIMESTAMP),
                null, null, null, null,
                "$COLUMN_TIMESTAMP ASC"
            )
            
            cursor.use {
                val envelopes = mutableListOf<PingletEnvelope>()
                while (cursor.moveToNext()) {
                    val id = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ID))
                    val envelopeJson =
                        cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ENVELOPE_JSON))
                    val timestamp =
                        cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_TIMESTAMP))

                    // The constructor takes the JSON first, then the timestamp, then the id, which
                    // is not the order the columns were read in.
                    envelopes.add(PingletEnvelope(envelopeJson, timestamp, id))
                }
                envelopes
            }
        } catch (e: Exception) {
            // Failures are silently ignored
            emptyList()
        }

    override suspend fun deleteStoredEnvelopes(envelopesToDelete: List<PingletEnvelope>) {
        // An empty list returns before the database is opened, so no empty transaction is started.
        if (envelopesToDelete.isEmpty()) return
        try {
            val db = dbHelper.writableDatabase
            val idsToDelete = envelopesToDelete.map { it.id }
            deleteInBatches(db, idsToDelete)
        } catch (e: Exception) {
            // Failures are silently ignored
        }
    }
    
    override suspend fun getStorageStats(): StorageStats {
        return try {
            val db = dbHelper.readableDatabase
            val cursor: Cursor = db.rawQuery(
                "SELECT \n" +
                "    COUNT(*) as count,\n" +
                "    SUM($COLUMN_SIZE_BYTES) as total_size\n" +
                "FROM $TABLE_ENVELOPES",
                null
            )
            
            cursor.use {
                // COUNT without GROUP BY always yields exactly one row, so the else branch only
                // covers a cursor that comes back empty anyway.
                if (cursor.moveToFirst()) {
                    val count = cursor.getInt(0)
                    val totalSize = cursor.getLong(1)
                    
                    return StorageStats(count, totalSize)
                } else {
                    return StorageStats()
                }
            }
        } catch (e: Exception) {
            // Failures are silently ignored
            StorageStats()
        }
    }
    
    override fun close() {
        try {
            dbHelper.close()
        } catch (e: Exception) {
            // Failures are silently ignored
        }
    }
    
    private fun deleteInBatches(db: SQLiteDatabase, idsToDelete: List<String>) {
        // Batches of 500 keep each statement's bound parameters under SQLite's host-parameter
        // limit. For example, 1,203 ids become batches of 500, 500 and 203, all run in one
        // transaction.
        val batchSize = 500
        db.beginTransaction()
        try {
            idsToDelete.chunked(batchSize).forEach { batch ->
                val placeholders = batch.joinToString(",") { "?" }
                val deleteQuery = "$COLUMN_ID IN ($placeholders)"
                db.delete(TABLE_ENVELOPES, deleteQuery, batch.toTypedArray())
            }
            // If any batch throws, this line is skipped and endTransaction rolls back every batch.
            // The exception then reaches deleteStoredEnvelopes, which swallows it.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * This is a nested class, not an inner one, and it depends only on the companion's constants.
     */
    class PingDatabaseHelper(
        context: Context
    ) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

        override fun onCreate(db: SQLiteDatabase) {
            val createTable = """
                CREATE TABLE $TABLE_ENVELOPES (
                    $COLUMN_ID TEXT PRIMARY KEY,
                    $COLUMN_ENVELOPE_JSON TEXT NOT NULL,
                    $COLUMN_TIMESTAMP INTEGER NOT NULL,
                    $COLUMN_SIZE_BYTES INTEGER NOT NULL
                )
            """.trimIndent()
            db.execSQL(createTable)

            // Create index on timestamp for efficient oldest-first queries
            db.execSQL("CREATE INDEX idx_timestamp ON $TABLE_ENVELOPES($COLUMN_TIMESTAMP)")
        }

        override fun onUpgrade(
            db: SQLiteDatabase,
            oldVersion: Int,
            newVersion: Int
        ) {
            // When the version rises, all stored envelopes are dropped and the table and index are
            // recreated empty.
            db.execSQL("DROP TABLE IF EXISTS $TABLE_ENVELOPES")
            onCreate(db)
        }
    }
}
