/*
 * Opens the SQLite file mgp.db at schema version 1 and lets the globally configured Cupboard
 * create tables on first open and upgrade them when the version rises.
 */
package com.fendazo.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import nl.qbusict.cupboard.CupboardBuilder;
import nl.qbusict.cupboard.CupboardFactory;

import com.fendazo.android.domain.User;

public class DatabaseHelper extends SQLiteOpenHelper {

  static {
    // Runs once when the class loads, so constructing a helper before any cupboard() call makes
    // sure User is registered.
    CupboardFactory.setCupboard(new CupboardBuilder().useAnnotations().build());
    CupboardFactory.cupboard().register(User.class);
  }

  public DatabaseHelper(Context context) {
    super(context, "mgp.db", null, 1);
  }

  @Override public void onCreate(SQLiteDatabase db) {
    CupboardFactory.cupboard().withDatabase(db).createTables();
  }

  @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    CupboardFactory.cupboard().withDatabase(db).upgradeTables();
  }
}
