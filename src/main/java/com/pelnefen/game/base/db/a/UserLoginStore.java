/*
 * Keeps an encrypted username and password pair in the userlogin table and reads back the last
 * row. saveLogin encrypts both values with CredentialCipher, deletes any row with the same
 * encrypted name and inserts the new pair with an "@" prefix on the password. loadLogin undoes
 * these steps in reverse order. The store is a lazily created singleton bound to the first context
 * passed.
 */
package com.pelnefen.game.base.db.a;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelnefen.game.base.bean.UserInfo;
import com.pelnefen.game.base.db.DatabaseHelper;
import com.pelnefen.game.base.util.CredentialCipher;

public final class UserLoginStore {
    private String loginKey = "example";
    private static UserLoginStore instance;
    private DatabaseHelper dbHelper = null;

    private UserLoginStore(Context context) {
        super();
        dbHelper = new DatabaseHelper(context);
    }

    public static UserLoginStore getInstance(Context context) {
        if (instance == null) {
            instance = new UserLoginStore(context);
        }

        return instance;
    }

    /**
     * The delete removes an earlier row for the same user only if CredentialCipher.encrypt returns
     * the same text for the same name.
     */
    public final void saveLogin(String username, String password) {
        String encryptedName = CredentialCipher.encrypt(username);
        String encryptedPassword = CredentialCipher.encrypt(password);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.execSQL(
                    "delete from userlogin where username=?",
                    new String[]{encryptedName});
        }
        // The handle is closed after the delete and reopened for the insert; each statement runs
        // only if its handle is open.
        db.close();
        db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // the stored password carries a leading "@" marker
            db.execSQL("insert into userlogin(username,password) values(?,?)", new Object[]{encryptedName, "@" + encryptedPassword});
        }
        db.close();
    }

    /**
     * Returns a UserInfo left as constructed when the table is empty or the database is not open.
     */
    public final UserInfo loadLogin() {

        UserInfo userLogin = new UserInfo();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from  userlogin", null);
            // moveToLast selects the final row in query order; the break means the loop body runs
            // at most once.
            while (cursor.moveToLast()) {
                String storedName = cursor.getString(cursor
                        .getColumnIndex("username"));
                String storedPassword = cursor.getString(cursor.getColumnIndex("password"));
                userLogin.username = storedName;
                userLogin.password = storedPassword;
                // Strips the marker before decrypting, so "@xyz" becomes "xyz".
                userLogin.password = userLogin.password.substring(1, userLogin.password.length());
                userLogin.username = CredentialCipher.decrypt(userLogin.username);
                userLogin.password = CredentialCipher.decrypt(userLogin.password);
                break;
            }
            cursor.close();
        }
        db.close();
        return userLogin;
    }

}
