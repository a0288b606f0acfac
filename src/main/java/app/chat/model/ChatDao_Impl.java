/*
 * Implements ChatDao on Room's runtime classes. The constructor builds one insertion adapter and
 * three reusable statements. Each write binds its arguments, runs in a transaction and hands the
 * statement back to its pool. Reads go through readChats, which maps cursor rows to
 * ChatHistoryModel by column name. getAllChats returns LiveData that the invalidation tracker
 * reruns whenever chatHistory changes, so writes made here reach its observers without further
 * calls.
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
public final class ChatDao_Impl implements ChatDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<ChatHistoryModel> __insertionAdapterOfChatHistoryModel;
  /**
   * A shared statement is compiled once and reused. acquire hands it out and release must follow;
   * otherwise the next acquire has to compile a new one.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTitle;
  private final SharedSQLiteStatement __preparedStmtOfUpdatePin;
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public ChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatHistoryModel = new EntityInsertionAdapter<ChatHistoryModel>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind indexes used below: id 1, Title 2, ChatDes 3, date&time
        // 4, pin 5. OR REPLACE carries out the REPLACE strategy declared on ChatDao.insert.
        return "INSERT OR REPLACE INTO `chatHistory` (`id`,`Title`,`ChatDes`,`date&time`,`pin`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatHistoryModel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getChatTitle());
        stmt.bindString(3, value.getChatDescription());
        stmt.bindString(4, value.getDate_time());
        stmt.bindString(5, value.getPin());
      }
    };
    this.__preparedStmtOfUpdateTitle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE chatHistory SET Title = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdatePin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE chatHistory SET pin = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM chatHistory WHERE id = ?";
      }
    };
  }

  @Override
  public void insert(final ChatHistoryModel chat) {
    // The blocking call may not run inside a coroutine transaction. The transaction makes the
    // insert all-or-nothing, and its end lets Room notify the invalidation tracker.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatHistoryModel.insert(chat);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; if the insert threw, the
      // transaction rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void updateTitle(final int id, final String title) {
    // Passes the title for placeholder 1 and the id for placeholder 2, matching the statement
    // text.
    updateText(__preparedStmtOfUpdateTitle, title, id);
  }

  @Override
  public void updatePin(final int id, final String pin) {
    updateText(__preparedStmtOfUpdatePin, pin, id);
  }

  /**
   * Shared by updateTitle and updatePin. Both statements take the text first and the id second, so
   * another statement can reuse this method only if it keeps that placeholder order.
   */
  private void updateText(final SharedSQLiteStatement statement, final String text, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    _stmt.bindString(1, text);
    _stmt.bindLong(2, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release sits after endTransaction in finally, so the statement returns to its pool even
      // when the update throws.
      statement.release(_stmt);
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, transaction and release sequence as updateText, with the id as the only
    // placeholder.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ChatHistoryModel>> getAllChats() {
    // The query object is released only in finalize, not after each run, because the tracker calls
    // the callable again each time chatHistory is invalidated. The false argument runs the query
    // outside a transaction.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chatHistory", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"chatHistory"}, false, new Callable<List<ChatHistoryModel>>() {
      @Override
      public List<ChatHistoryModel> call() {
        return readChats(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<ChatHistoryModel> searchChats(final String title) {
    // Unlike getAllChats, this reads once, and the statement is released in finally right after
    // the rows are copied.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chatHistory WHERE title Like '%' || ? || '%'", 1);
    _statement.bindString(1, title);
    __db.assertNotSuspendingTransaction();
    try {
      return readChats(_statement);
    } finally {
      _statement.release();
    }
  }

  private List<ChatHistoryModel> readChats(final RoomSQLiteQuery _statement) {
    // The cursor is closed here, but the statement is left for the caller to release. getAllChats
    // must keep its statement between runs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a renamed column throws IllegalArgumentException rather than
      // reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "Title");
      final int _cursorIndexOfChatDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "ChatDes");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date&time");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      // Sized from the row count. An empty result gives an empty list, not null.
      final List<ChatHistoryModel> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new ChatHistoryModel(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfChatTitle),
            _cursor.getString(_cursorIndexOfChatDescription), _cursor.getString(_cursorIndexOfDateTime),
            _cursor.getString(_cursorIndexOfPin)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public int countChatsByDate(final String date) {
    // For a day D the pattern becomes "D %". It matches rows whose date&time starts with D
    // followed by a space, so a value holding D with no time after it is not counted.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM chatHistory WHERE `date&time` LIKE ? || ' %'", 1);
    _statement.bindString(1, date);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) yields one row even on an empty table; the 0 applies only if the cursor has no
      // row.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
