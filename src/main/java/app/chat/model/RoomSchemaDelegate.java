package app.chat.model;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ai.chatbot.image.generator.RoomDataBase.ChatDatabase_Impl;
import com.ai.chatbot.image.generator.RoomDataBase.ChatErrorDataBase_Impl;
import com.ai.chatbot.image.generator.RoomDataBase.ImageGenDateBase_Impl;
import com.ai.chatbot.image.generator.RoomDataBase.NewsDatabase_Impl;
import com.ai.chatbot.image.generator.RoomDataBase.SingleChatDataBase_Impl;
import com.ai.chatbot.image.generator.RoomDataBase.UserInfoDatebase_Impl;

import app.concurrent.EmojiLoader;

/* Left out of the build (library internals; README, "Parts of files left out"):
import callback.DatabaseCallback;
import openhelper.OpenHelperDelegate;
import sqlite.SqlDatabase;
import tableinfo.TableColumn;
import tableinfo.TableForeignKey;
import tableinfo.TableIndex;
import tableinfo.TableInfo;
import validation.ApiClient;

import java.util.Arrays;
*/
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Schema delegate shared by the app's Room databases. The index selects the database:
 * 0 chat history, 1 chat errors, 2 image generation history, 3 news, 4 single chat,
 * 5 user info. The WorkManager database's branch (androidx.work's own schema) is left out.
 */
public final class RoomSchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * This is the owning database. Every branch below casts it to the concrete class for
     * databaseIndex, so an instance whose type does not match the index fails with a
     * ClassCastException on first use.
     */
    public final EmojiLoader database;
    /**
     * Values 0 through 5 pick one of the app tables.
     */
    public final int databaseIndex;
    /**
     * This constructor accepts any index and passes 1 to the base class. Index 2 also has a typed
     * constructor below that fixes the index and passes its own value, so the constructor used
     * decides the number the base class receives.
     */
    public RoomSchemaDelegate(EmojiLoader database, int databaseIndex) {
        super(1);
        this.databaseIndex = databaseIndex;
        this.database = database;
    }

    /**
     * Always uses index 2 and passes 3 to the base class.
     */
    public RoomSchemaDelegate(ImageGenDateBase_Impl database) {
        super(3);
        this.databaseIndex = 2;
        this.database = database;
    }


    /**
     * Creates the tables of the selected database, then records its identity hash. Every statement
     * uses IF NOT EXISTS and the hash row is written with INSERT OR REPLACE. Running this on a
     * database that already has the tables therefore adds nothing and leaves a single row under id
     * 42.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase connection) {
        // Each case ends in return, so exactly one database's tables are created per call.
        switch (this.databaseIndex) {
            case 0:
                // The column `date&time` needs the backticks because & cannot appear in a bare
                // SQLite identifier. The validation below names it without them.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `chatHistory` (`id` INTEGER NOT NULL, `Title` TEXT NOT NULL, `ChatDes` TEXT NOT NULL, `date&time` TEXT NOT NULL, `pin` TEXT NOT NULL, PRIMARY KEY(`id`))");
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room reads this row back to tell whether the stored schema is the one it
                // expects. A change to the CREATE statement above needs a matching change to this
                // value and to the expected TableInfo in onValidateSchema.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f9016324d8670c15a68fcff886f3385')");
                return;
            case 1:
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ErrorHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `promt` TEXT NOT NULL, `response` TEXT NOT NULL, `date` TEXT NOT NULL, `title` TEXT NOT NULL, `chat_id` INTEGER NOT NULL, `token` TEXT NOT NULL, `ai_Respose` TEXT NOT NULL)");
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '244aa24fb07f7091181e80d16ad0d084')");
                return;
            case 2:
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ImageGenHistory` (`id` INTEGER NOT NULL, `ImagesArray` TEXT NOT NULL, `image_prompt_id` INTEGER NOT NULL, `ImagesPromt` TEXT NOT NULL, PRIMARY KEY(`id`))");
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '368e67f1a6a52bdc0d9c7ec5e0e6becc')");
                return;
            case 3:
                // thumbnail_url is the only column here without NOT NULL. Its validation entry
                // passes false where all the others pass true.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `NewsInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `time_date` TEXT NOT NULL, `thumbnail_url` TEXT, `source` TEXT NOT NULL, `site_url` TEXT NOT NULL)");
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7db2ac1d7bd453e8fdfe18881a807cb2')");
                return;
            case 4:
                connection.execSQL("CREATE TABLE IF NOT EXISTS `singleChatModel` (`id` INTEGER NOT NULL, `chatId` INTEGER NOT NULL, `prompt` TEXT NOT NULL, `answer` TEXT NOT NULL, `fav` TEXT NOT NULL, PRIMARY KEY(`id`))");
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4c01d78502b50a27abe78f94386e4f15')");
                return;
            case 5:
                connection.execSQL("CREATE TABLE IF NOT EXISTS `UserNameInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userName` TEXT NOT NULL, `email` TEXT NOT NULL, `image` TEXT NOT NULL, `dateOfBirth` TEXT NOT NULL)");
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6e278f944ebdb868da426fb081dc5310')");
                return;
/* Left out of the build (library internals; README, "Parts of files left out"):
            default:
                // Dependency is created before WorkSpec even though it references it. SQLite
                // accepts a foreign key to a table that does not exist yet and checks it only when
                // rows change, so this order works.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                connection.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                connection.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                connection.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                connection.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                connection.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                // Written only after all WorkManager tables and indices exist, into the same
                // single row under id 42.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
                return;
*/
        }
    }

    /**
     * Drops only the tables of the selected database. The callback lists are walked without
     * invoking any callback method. A null list is skipped, but the getClass() call on each entry
     * throws a NullPointerException on a null entry.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase connection) {
        EmojiLoader emojiLoader = this.database;
        switch (this.databaseIndex) {
            case 0: {
                connection.execSQL("DROP TABLE IF EXISTS `chatHistory`");
                List<? extends RoomDatabase.Callback> list = ((ChatDatabase_Impl) emojiLoader).getCallbacks();
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.getClass();
                    }
                }
                return;
            }
            case 1: {
                connection.execSQL("DROP TABLE IF EXISTS `ErrorHistory`");
                List<? extends RoomDatabase.Callback> list = ((ChatErrorDataBase_Impl) emojiLoader).getCallbacks();
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.getClass();
                    }
                }
                return;
            }
            case 2: {
                connection.execSQL("DROP TABLE IF EXISTS `ImageGenHistory`");
                List<? extends RoomDatabase.Callback> list = ((ImageGenDateBase_Impl) emojiLoader).getCallbacks();
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.getClass();
                    }
                }
                return;
            }
            case 3: {
                connection.execSQL("DROP TABLE IF EXISTS `NewsInfo`");
                List<? extends RoomDatabase.Callback> list = ((NewsDatabase_Impl) emojiLoader).getCallbacks();
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.getClass();
                    }
                }
                return;
            }
            case 4: {
                connection.execSQL("DROP TABLE IF EXISTS `singleChatModel`");
                List<? extends RoomDatabase.Callback> list = ((SingleChatDataBase_Impl) emojiLoader).getCallbacks();
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.getClass();
                    }
                }
                return;
            }
            case 5: {
                connection.execSQL("DROP TABLE IF EXISTS `UserNameInfo`");
                List<? extends RoomDatabase.Callback> list = ((UserInfoDatebase_Impl) emojiLoader).getCallbacks();
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.getClass();
/* Left out of the build (library internals; README, "Parts of files left out"):
                    }
                }
                return;
            }
            default: {
                // With foreign keys on, SQLite treats dropping a parent table as deleting all of
                // its rows, which fires the ON DELETE CASCADE rules into any child tables still
                // present. Dependency goes first. The other children of WorkSpec are dropped after
                // it and receive those cascading deletes.
                connection.execSQL("DROP TABLE IF EXISTS `Dependency`");
                connection.execSQL("DROP TABLE IF EXISTS `WorkSpec`");
                connection.execSQL("DROP TABLE IF EXISTS `WorkTag`");
                connection.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`");
                connection.execSQL("DROP TABLE IF EXISTS `WorkName`");
                connection.execSQL("DROP TABLE IF EXISTS `WorkProgress`");
                connection.execSQL("DROP TABLE IF EXISTS `Preference`");
                int ignored = WorkDatabase_Impl.u;
                EmojiLoader workDatabase = (WorkDatabase_Impl) emojiLoader;
                List<? extends DatabaseCallback> list = workDatabase.callbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((DatabaseCallback) workDatabase.callbacks.get(i)).getClass();
*/
                    }
                }
                return;
            }
        }
    }

    /**
     * Runs after the tables are created. For each index it only walks the callback list. As in
     * dropAllTables, no callback hook is invoked here and a null entry throws.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase connection) {
        EmojiLoader emojiLoader = this.database;
        switch (this.databaseIndex) {
            case 0: {
                List<? extends RoomDatabase.Callback> list = ((ChatDatabase_Impl) emojiLoader).getCallbacks();
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.getClass();
                    }
                }
                return;
            }
            case 1: {
                List<? extends RoomDatabase.Callback> list = ((ChatErrorDataBase_Impl) emojiLoader).getCallbacks();
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.getClass();
                    }
                }
                return;
            }
            case 2: {
                List<? extends RoomDatabase.Callback> list = ((ImageGenDateBase_Impl) emojiLoader).getCallbacks();
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.getClass();
                    }
                }
                return;
            }
            case 3: {
                List<? extends RoomDatabase.Callback> list = ((NewsDatabase_Impl) emojiLoader).getCallbacks();
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.getClass();
                    }
                }
                return;
            }
            case 4: {
                List<? extends RoomDatabase.Callback> list = ((SingleChatDataBase_Impl) emojiLoader).getCallbacks();
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.getClass();
                    }
                }
                return;
            }
            case 5: {
                List<? extends RoomDatabase.Callback> list = ((UserInfoDatebase_Impl) emojiLoader).getCallbacks();
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.getClass();
/* Left out of the build (library internals; README, "Parts of files left out"):
                    }
                }
                return;
            }
            default: {
                int ignored = WorkDatabase_Impl.u;
                EmojiLoader workDatabase = (WorkDatabase_Impl) emojiLoader;
                List<? extends DatabaseCallback> list = workDatabase.callbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((DatabaseCallback) workDatabase.callbacks.get(i)).getClass();
*/
                    }
                }
                return;
            }
        }
    }

    /**
     * In each branch the connection is stored on the database object and the invalidation tracker
     * is initialised with it before the callback loop runs. Moving the loop earlier would let
     * callbacks run against a database whose connection field is not yet set.
     */
    @Override
    public final void onOpen(SupportSQLiteDatabase connection) {
        EmojiLoader emojiLoader;
        switch (this.databaseIndex) {
            case 0: {
                ((ChatDatabase_Impl) this.database).setDatabase(connection);
                ((ChatDatabase_Impl) this.database).initInvalidationTracker(connection);
                emojiLoader = this.database;
                List<? extends RoomDatabase.Callback> list = ((ChatDatabase_Impl) emojiLoader).getCallbacks();
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.getClass();
                        // Each registered callback's onOpen runs once, after the tracker is set up.
                        callback.onOpen(connection);
                    }
                }
                return;
            }
            case 1: {
                ((ChatErrorDataBase_Impl) this.database).setDatabase(connection);
                ((ChatErrorDataBase_Impl) this.database).initInvalidationTracker(connection);
                emojiLoader = this.database;
                List<? extends RoomDatabase.Callback> list = ((ChatErrorDataBase_Impl) emojiLoader).getCallbacks();
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.getClass();
                        callback.onOpen(connection);
                    }
                }
                return;
            }
            case 2: {
                ((ImageGenDateBase_Impl) this.database).setDatabase(connection);
                ((ImageGenDateBase_Impl) this.database).initInvalidationTracker(connection);
                emojiLoader = this.database;
                List<? extends RoomDatabase.Callback> list = ((ImageGenDateBase_Impl) emojiLoader).getCallbacks();
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.getClass();
                        callback.onOpen(connection);
                    }
                }
                return;
            }
            case 3: {
                ((NewsDatabase_Impl) this.database).setDatabase(connection);
                ((NewsDatabase_Impl) this.database).initInvalidationTracker(connection);
                emojiLoader = this.database;
                List<? extends RoomDatabase.Callback> list = ((NewsDatabase_Impl) emojiLoader).getCallbacks();
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.getClass();
                        callback.onOpen(connection);
                    }
                }
                return;
            }
            case 4: {
                ((SingleChatDataBase_Impl) this.database).setDatabase(connection);
                ((SingleChatDataBase_Impl) this.database).initInvalidationTracker(connection);
                emojiLoader = this.database;
                List<? extends RoomDatabase.Callback> list = ((SingleChatDataBase_Impl) emojiLoader).getCallbacks();
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.getClass();
                        callback.onOpen(connection);
                    }
                }
                return;
            }
            case 5: {
                ((UserInfoDatebase_Impl) this.database).setDatabase(connection);
                ((UserInfoDatebase_Impl) this.database).initInvalidationTracker(connection);
                emojiLoader = this.database;
                List<? extends RoomDatabase.Callback> list = ((UserInfoDatebase_Impl) emojiLoader).getCallbacks();
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.getClass();
                        callback.onOpen(connection);
                    }
                }
                return;
            }
        }
    }

    /**
     * Every index takes the same single step, so the result here does not depend on databaseIndex.
     */
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase connection) {
        switch (this.databaseIndex) {
            case 0:
                DBUtil.dropFtsSyncTriggers(connection);
                return;
            case 1:
                DBUtil.dropFtsSyncTriggers(connection);
                return;
            case 2:
                DBUtil.dropFtsSyncTriggers(connection);
                return;
            case 3:
                DBUtil.dropFtsSyncTriggers(connection);
                return;
            case 4:
                DBUtil.dropFtsSyncTriggers(connection);
                return;
            case 5:
                DBUtil.dropFtsSyncTriggers(connection);
                return;
            default:
                DBUtil.dropFtsSyncTriggers(connection);
                return;
        }
    }

    /**
     * Compares the schema found on the connection against the one this class expects. A match
     * returns ApiClient(true, null). A mismatch returns false with a message naming the table and
     * its model class, followed by the expected and the found descriptions.
     */
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase connection) {
        switch (this.databaseIndex) {
            case 0: {
                HashMap columns = new HashMap(5);
                // The fourth Column argument is the column's position in the primary key, 0 when
                // it is not part of it. The third is true for NOT NULL columns. Each entry
                // has to match the CREATE statement in createAllTables or the comparison fails.
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("Title", new TableInfo.Column("Title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("ChatDes", new TableInfo.Column("ChatDes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The map key and the column name carry no backticks, unlike the SQL in
                // createAllTables.
                columns.put("date&time", new TableInfo.Column("date&time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("pin", new TableInfo.Column("pin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty sets state that this table declares no foreign keys and no indices, as in
                // its CREATE statement.
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("chatHistory", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(connection, "chatHistory");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "chatHistory(com.ai.chatbot.image.generator.RoomDataBase.Chats_History_Model).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, (String) null);
            }
            case 1: {
                HashMap columns = new HashMap(8);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("promt", new TableInfo.Column("promt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("response", new TableInfo.Column("response", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("chat_id", new TableInfo.Column("chat_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("ai_Respose", new TableInfo.Column("ai_Respose", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("ErrorHistory", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(connection, "ErrorHistory");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "ErrorHistory(com.ai.chatbot.image.generator.RoomDataBase.ChatErrorModel).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, (String) null);
            }
            case 2: {
                HashMap columns = new HashMap(4);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("ImagesArray", new TableInfo.Column("ImagesArray", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("image_prompt_id", new TableInfo.Column("image_prompt_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("ImagesPromt", new TableInfo.Column("ImagesPromt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("ImageGenHistory", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(connection, "ImageGenHistory");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "ImageGenHistory(com.ai.chatbot.image.generator.RoomDataBase.ImageGenHistoryModel).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, (String) null);
            }
            case 3: {
                HashMap columns = new HashMap(6);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("time_date", new TableInfo.Column("time_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // false matches the nullable thumbnail_url column in the CREATE statement.
                columns.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("site_url", new TableInfo.Column("site_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("NewsInfo", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(connection, "NewsInfo");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(
                            false,
                            "NewsInfo(com.ai.chatbot.image.generator.RoomDataBase.NewsModel).\n Expected:\n" + expected + "\n Found:\n" + found
                    );
                }
                return new RoomOpenHelper.ValidationResult(true, (String) null);
            }
            case 4: {
                HashMap columns = new HashMap(5);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("prompt", new TableInfo.Column("prompt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("answer", new TableInfo.Column("answer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("fav", new TableInfo.Column("fav", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("singleChatModel", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(connection, "singleChatModel");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "singleChatModel(com.ai.chatbot.image.generator.RoomDataBase.Single_Chat_History_Model).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, (String) null);
            }
            case 5: {
                HashMap columns = new HashMap(5);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("dateOfBirth", new TableInfo.Column("dateOfBirth", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("UserNameInfo", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(connection, "UserNameInfo");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "UserNameInfo(com.ai.chatbot.image.generator.RoomDataBase.UserInfoModel).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, (String) null);
            }
            default:
                throw new IllegalArgumentException("No schema for database index " + databaseIndex);
        }
    }
}

