/*
 * Implements ChatErrorDao with one insertion adapter and one blocking read. Both need a background
 * thread unless the database allows main-thread queries. Rows are added here but never changed or
 * removed. getAllErrors rebuilds each row as a ChatErrorModel by column name.
 */
package app.chat.model;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.List;

/** Hand-written in the shape of Room 2.3's generated DAO. */
public final class ChatErrorDao_Impl implements ChatErrorDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<ChatErrorModel> __insertionAdapterOfChatErrorModel;

  public ChatErrorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatErrorModel = new EntityInsertionAdapter<ChatErrorModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid, while a
        // nonzero id is stored as given. OR ABORT makes any clash with an existing key throw, and
        // the surrounding transaction then rolls back.
        return "INSERT OR ABORT INTO `ErrorHistory` (`id`,`promt`,`response`,`date`,`title`,`chat_id`,`token`,`ai_Respose`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatErrorModel value) {
        // Indexes follow the column list above. The names promt and ai_Respose are spelled as the
        // table stores them.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getPrompt());
        stmt.bindString(3, value.getResponse());
        stmt.bindString(4, value.getDate());
        stmt.bindString(5, value.getTitle());
        stmt.bindLong(6, value.getChatId());
        stmt.bindString(7, value.getToken());
        stmt.bindString(8, value.getAi_response());
      }
    };
  }

  @Override
  public void insert(final ChatErrorModel error) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs inside a transaction, so a failed insert leaves no partial row.
      __insertionAdapterOfChatErrorModel.insert(error);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ChatErrorModel> getAllErrors() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ErrorHistory", 0);
    __db.assertNotSuspendingTransaction();
    // Blocking query. The cursor and then the statement are released in finally, whether or not
    // reading throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "promt");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfAiResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "ai_Respose");
      // An empty table gives an empty list, not null.
      final List<ChatErrorModel> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new ChatErrorModel(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfPrompt),
            _cursor.getString(_cursorIndexOfResponse), _cursor.getString(_cursorIndexOfDate),
            _cursor.getString(_cursorIndexOfTitle), _cursor.getInt(_cursorIndexOfChatId),
            _cursor.getString(_cursorIndexOfToken), _cursor.getString(_cursorIndexOfAiResponse)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
