package com.applovin.impl;

import android.content.ContentValues;

import app.battery2.AppDataBase;

/**
 * Writes one long setting into the row with _id 1 of STATIC_VALUE_TABLE: AppDataBase's
 * queued write. A failed write is dropped.
 */
public final class Z_2 implements Runnable {
    public final AppDataBase database;
    public final String key;
    public final long value;
    public final int kind;

    public Z_2(AppDataBase database, String key, long value, int kind) {
        this.database = database;
        this.key = key;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            ContentValues values = new ContentValues();
            values.put(key, value);
            database.database.update("STATIC_VALUE_TABLE", values, "_id=?", new String[]{"1"});
        } catch (Exception ignored) {
        }
    }
}
