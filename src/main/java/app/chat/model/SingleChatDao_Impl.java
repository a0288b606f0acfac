/*
 * Implements SingleChatDao with an insertion adapter and one shared update statement; each method
 * blocks on the calling thread. insert replaces a row whose id already exists, so saving the same
 * id again overwrites its chatId, prompt, answer and fav together. getChatsByChatId maps the rows
 * of one chatId to ChatEntity objects.
 */
package app.chat.model;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.List;

/** Hand-written in the shape of Room 2.3's generated DAO. */
public final class SingleChatDao_Impl implements SingleChatDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<ChatEntity> __insertionAdapterOfChatEntity;
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavorite;

  public SingleChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatEntity = new EntityInsertionAdapter<ChatEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind indexes below: id 1, chatId 2, prompt 3, answer 4, fav 5.
        return "INSERT OR REPLACE INTO `singleChatModel` (`id`,`chatId`,`prompt`,`answer`,`fav`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getChatId());
        stmt.bindString(3, value.getQuestion());
        stmt.bindString(4, value.getResponse());
        stmt.bindString(5, value.getFavorite());
      }
    };
    this.__preparedStmtOfUpdateFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE singleChatModel SET fav = ? WHERE id = ?";
      }
    };
  }

  @Override
  public void insert(final ChatEntity chat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatEntity.insert(chat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFavorite(final int id, final String fav) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavorite.acquire();
    // fav is nullable in the interface, so null is bound as SQL NULL; bindString rejects a null
    // argument.
    if (fav == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, fav);
    }
    // The id fills the WHERE placeholder. An id with no row updates nothing and raises no error.
    _stmt.bindLong(2, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release runs after endTransaction, so the statement goes back to its pool even when the
      // update throws.
      __preparedStmtOfUpdateFavorite.release(_stmt);
    }
  }

  @Override
  public List<ChatEntity> getChatsByChatId(final int chatId) {
    // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM singleChatModel WHERE chatId = ?", 1);
    _statement.bindLong(1, chatId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "prompt");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "fav");
      // A chatId with no messages gives an empty list, not null.
      final List<ChatEntity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new ChatEntity(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfChatId),
            _cursor.getString(_cursorIndexOfQuestion), _cursor.getString(_cursorIndexOfResponse),
            _cursor.getString(_cursorIndexOfFavorite)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
