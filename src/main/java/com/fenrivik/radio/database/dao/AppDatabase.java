/*
 * Hands out one shared Room database handle, built lazily on the first request, which exposes the
 * radio DAO to the rest of the app.
 */
package com.fenrivik.radio.database.dao;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import radio.dao.RadioDao;

public abstract class AppDatabase extends RoomDatabase {

    public static AppDatabase instance;

    public abstract RadioDao radioDao();

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, "radio_app.database");
            // Main-thread queries are allowed, so callers may use the DAO from the UI thread.
            builder.allowMainThreadQueries();
            // When no migration exists for a version change, Room drops and recreates the tables,
            // so saved rows are lost instead of the open failing.
            builder.fallbackToDestructiveMigration();
            instance = builder.build();
        }
        return instance;
    }

}
