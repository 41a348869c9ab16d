package com.fendazo.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import b.a.a.c_2;
import b.a.a.d;

import com.fendazo.android.domain.User;

public class DatabaseHelper extends SQLiteOpenHelper {

  static {
    // Runs once when the class loads, before any helper instance exists.
    d.a(new c_2().a().b());
    d.a().a(User.class);
  }

  public DatabaseHelper(Context context) {
    // The name must match the one clearUserCache deletes. Raising the version makes the platform
    // call onUpgrade.
    super(context, "mgp.db", null, 1);
  }

  @Override public void onCreate(SQLiteDatabase db) {
    d.a().a(db).a();
  }

  @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    d.a().a(db).b();
  }
}
