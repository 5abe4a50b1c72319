/*
 * Opens a downloaded law file read-only from the app's databases folder instead of letting
 * SQLiteOpenHelper create one; getReadableDatabase hands out that handle, which is null until
 * openDataBase runs and again after close.
 */
package com.welvodor.lawsofmyanmar;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.sql.SQLException;

// One downloaded law file in MyUtilities.getFolderPath
public class DataBaseHelper extends SQLiteOpenHelper {

    private final String folderPath;
    private SQLiteDatabase myDataBase;

    public DataBaseHelper(Context context, String name) {
        super(context, name, null, 1);
        folderPath = MyUtilities.getFolderPath(context);
    }

    public void openDataBase(String name) throws SQLException {
        // The name is appended to the folder path, e.g. "12.dat" after ".../databases/".
        myDataBase = SQLiteDatabase.openDatabase(folderPath + name, null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        return myDataBase;
    }

    @Override
    public synchronized void close() {
        if (myDataBase != null)
            myDataBase.close();
        // Cleared so a second close does nothing.
        myDataBase = null;
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
