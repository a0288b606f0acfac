/*
 * Implements UserInfoDao. insert adds a row with a generated id; the two update methods share
 * updateText to rewrite one column in every row; getAll and getLatestUser both read through
 * readUsers. getLatestUser returns LiveData that reruns its query whenever UserNameInfo changes,
 * so writes made here reach its observers. The other methods block and need a background thread
 * unless main-thread queries are allowed.
 */
package app.chat.model;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Hand-written in the shape of Room 2.3's generated DAO. */
public final class UserInfoDao_Impl implements UserInfoDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<UserInfo> __insertionAdapterOfUserInfo;
  private final SharedSQLiteStatement __preparedStmtOfUpdateImage;
  private final SharedSQLiteStatement __preparedStmtOfUpdateName;

  public UserInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // A UserInfo built with id 0 binds NULL here, so SQLite picks the next rowid. A nonzero id
        // is kept, and OR ABORT makes an existing one throw.
        return "INSERT OR ABORT INTO `UserNameInfo` (`id`,`userName`,`email`,`image`,`dateOfBirth`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getEmail());
        stmt.bindString(4, value.getProfileImage());
        stmt.bindString(5, value.getDateOfBirth());
      }
    };
    // Both update statements lack a WHERE clause. With two rows stored, updateImage(p) sets image
    // to p in both.
    this.__preparedStmtOfUpdateImage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE UserNameInfo SET image = ?";
      }
    };
    this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE UserNameInfo SET userName = ?";
      }
    };
  }

  @Override
  public void insert(final UserInfo user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserInfo.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateImage(final String image) {
    // Delegates to updateText, which binds the image to the statement's only placeholder.
    updateText(__preparedStmtOfUpdateImage, image);
  }

  @Override
  public void updateName(final String name) {
    updateText(__preparedStmtOfUpdateName, name);
  }

  /**
   * Unlike ChatDao_Impl's version, this binds one placeholder and no id, because the statements
   * update every row.
   */
  private void updateText(final SharedSQLiteStatement statement, final String text) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    _stmt.bindString(1, text);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release follows endTransaction in finally, so the statement returns to its pool even if
      // the update throws.
      statement.release(_stmt);
    }
  }

  @Override
  public List<UserInfo> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM UserNameInfo", 0);
    __db.assertNotSuspendingTransaction();
    try {
      // readUsers closes the cursor, and this finally releases the statement once the list is
      // built.
      return readUsers(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public LiveData<UserInfo> getLatestUser() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from UserNameInfo ORDER BY id DESC LIMIT 1", 0);
    // The statement is released only in finalize, because the tracker reruns call each time
    // UserNameInfo is invalidated. The false argument runs the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserNameInfo"}, false, new Callable<UserInfo>() {
      @Override
      public UserInfo call() {
        final List<UserInfo> _users = readUsers(_statement);
        // LIMIT 1 gives at most one row. An empty table gives an empty list, which becomes null
        // here.
        return _users.isEmpty() ? null : _users.get(0);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private List<UserInfo> readUsers(final RoomSQLiteQuery _statement) {
    // The cursor is closed in finally, but the statement stays open for the caller, which
    // getLatestUser needs for its later reruns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
      // Sized from the row count. An empty table returns an empty list, not null.
      final List<UserInfo> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new UserInfo(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName),
            _cursor.getString(_cursorIndexOfEmail), _cursor.getString(_cursorIndexOfProfileImage),
            _cursor.getString(_cursorIndexOfDateOfBirth)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
