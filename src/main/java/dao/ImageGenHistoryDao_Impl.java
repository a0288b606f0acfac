/*
 * Runs ImageGenHistoryDao against a RoomDatabase. The constructor builds two reusable writers: an
 * INSERT OR REPLACE adapter that binds the model's four columns, and a shared DELETE by
 * image_prompt_id. Each write runs inside its own transaction. Both reads acquire a
 * RoomSQLiteQuery and pass it to readImages, which maps every cursor row to an
 * ImageGenHistoryModel and then releases the cursor and the query.
 */
package dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.chat.model.ImageGenHistoryModel;
import java.util.ArrayList;
import java.util.List;

/** Hand-written in the shape of Room 2.3's generated DAO. */
public final class ImageGenHistoryDao_Impl implements ImageGenHistoryDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<ImageGenHistoryModel> __insertionAdapterOfImageGenHistoryModel;
  private final SharedSQLiteStatement __preparedStmtOfDeleteImageById;

  public ImageGenHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImageGenHistoryModel = new EntityInsertionAdapter<ImageGenHistoryModel>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes in bind: id 1, ImagesArray 2, image_prompt_id 3,
        // ImagesPromt 4.
        return "INSERT OR REPLACE INTO `ImageGenHistory` (`id`,`ImagesArray`,`image_prompt_id`,`ImagesPromt`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageGenHistoryModel value) {
        stmt.bindLong(1, value.getId());
        // The model's image path goes into ImagesArray, and its user prompt goes into ImagesPromt.
        stmt.bindString(2, value.getImagePath());
        stmt.bindLong(3, value.getImage_prompt_id());
        stmt.bindString(4, value.getUserpromt());
      }
    };
    this.__preparedStmtOfDeleteImageById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ImageGenHistory WHERE image_prompt_id = ?";
      }
    };
  }

  @Override
  public void insert(final ImageGenHistoryModel image) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped, and endTransaction in finally
    // rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfImageGenHistoryModel.insert(image);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteImageById(final int imageId) {
    __db.assertNotSuspendingTransaction();
    // The pooled statement is bound before the transaction opens. It is handed back in finally,
    // after endTransaction, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteImageById.acquire();
    _stmt.bindLong(1, imageId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteImageById.release(_stmt);
    }
  }

  @Override
  public List<ImageGenHistoryModel> getAllImages() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ImageGenHistory", 0);
    return readImages(_statement);
  }

  @Override
  public List<ImageGenHistoryModel> getImagesById(final int imageId) {
    // For imageId 7, this returns every row saved under prompt 7, or an empty list when there is
    // none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ImageGenHistory WHERE image_prompt_id = ?", 1);
    _statement.bindLong(1, imageId);
    return readImages(_statement);
  }

  private List<ImageGenHistoryModel> readImages(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name once, before the loop; a missing column throws
      // IllegalArgumentException here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "ImagesArray");
      final int _cursorIndexOfImagePromptId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_prompt_id");
      final int _cursorIndexOfUserpromt = CursorUtil.getColumnIndexOrThrow(_cursor, "ImagesPromt");
      final List<ImageGenHistoryModel> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new ImageGenHistoryModel(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfImagePath),
            _cursor.getInt(_cursorIndexOfImagePromptId), _cursor.getString(_cursorIndexOfUserpromt)));
      }
      return _result;
    } finally {
      // The cursor and the query are both released on every path, including a throw while mapping
      // rows.
      _cursor.close();
      _statement.release();
    }
  }
}
