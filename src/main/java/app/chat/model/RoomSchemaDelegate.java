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
import androidx.work.impl.WorkDatabase_Impl;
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

/* Left out of the build (library internals; README, "Parts of files left out"):
     * Always uses index 6, which reaches the default branches, and passes 12 to the base class.
    public RoomSchemaDelegate(WorkDatabase_Impl database) {
        super(12);
        this.databaseIndex = 6;
        this.database = database;
    }
*/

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
/* Left out of the build (library internals; README, "Parts of files left out"):
            default: {
                emojiLoader = (WorkDatabase_Impl) this.database;
                int ignored = WorkDatabase_Impl.u;
                emojiLoader.database = connection;
                // Foreign-key enforcement in SQLite is off by default and is set per connection,
                // so it has to be switched on at every open. Without it, the ON UPDATE and ON
                // DELETE CASCADE rules declared on the WorkManager tables do nothing. It runs
                // before the tracker and the callbacks, so both work on a connection that already
                // enforces them. The app tables declare no foreign keys and skip this step.
                connection.execSQL("PRAGMA foreign_keys = ON");
                ((WorkDatabase_Impl) this.database).initInvalidationTracker(connection);
                List<? extends DatabaseCallback> list = ((WorkDatabase_Impl) this.database).callbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((DatabaseCallback) ((WorkDatabase_Impl) this.database).callbacks.get(i)).getClass();
                        DatabaseCallback.onOpen(connection);
                    }
                }
                return;
            }
*/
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
/* Left out of the build (library internals; README, "Parts of files left out"):
            default: {
                // Tables are checked in a fixed order: Dependency, WorkSpec, WorkTag,
                // SystemIdInfo, WorkName, WorkProgress, Preference. The first mismatch returns at
                // once, so later tables are not examined and the message names only that one
                // table.
                HashMap expectedDependency = new HashMap(2);
                expectedDependency.put("work_spec_id", new TableColumn(1, "work_spec_id", "TEXT", null, true, 1));
                // prerequisite_id has position 2 because it is the second column in PRIMARY
                // KEY(`work_spec_id`, `prerequisite_id`). Swapping the order in either place
                // breaks the match.
                expectedDependency.put("prerequisite_id", new TableColumn(2, "prerequisite_id", "TEXT", null, true, 1));
                HashSet dependencyForeignKeys = new HashSet(2);
                // Both keys reference WorkSpec.id with CASCADE for update and for delete, matching
                // the two FOREIGN KEY clauses in the CREATE statement.
                dependencyForeignKeys.add(new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList(new String[]{"work_spec_id"}), Arrays.asList(new String[]{"id"})));
                dependencyForeignKeys.add(new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList(new String[]{"prerequisite_id"}), Arrays.asList(new String[]{"id"})));
                HashSet dependencyIndices = new HashSet(2);
                dependencyIndices.add(new TableIndex("index_Dependency_work_spec_id", Arrays.asList(new String[]{"work_spec_id"})));
                dependencyIndices.add(new TableIndex("index_Dependency_prerequisite_id", Arrays.asList(new String[]{"prerequisite_id"})));
                TableInfo dependencyTable = new TableInfo("Dependency", expectedDependency, dependencyForeignKeys, dependencyIndices);
                TableInfo foundDependency = TableInfo.read(connection, "Dependency");
                if (!dependencyTable.equals(foundDependency)) {
                    return new ApiClient(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + dependencyTable + "\n Found:\n" + foundDependency);
                }

                // An initial capacity of 25 equals the number of WorkSpec columns. It affects only
                // allocation, not the comparison.
                HashMap expectedWorkSpec = new HashMap(25);
                expectedWorkSpec.put("id", new TableColumn(1, "id", "TEXT", null, true, 1));
                expectedWorkSpec.put("state", new TableColumn(0, "state", "INTEGER", null, true, 1));
                expectedWorkSpec.put("worker_class_name", new TableColumn(0, "worker_class_name", "TEXT", null, true, 1));
                // input_merger_class_name, required_network_type and content_uri_triggers are the
                // only nullable WorkSpec columns, hence false for each of them.
                expectedWorkSpec.put("input_merger_class_name", new TableColumn(0, "input_merger_class_name", "TEXT", null, false, 1));
                expectedWorkSpec.put("input", new TableColumn(0, "input", "BLOB", null, true, 1));
                expectedWorkSpec.put("output", new TableColumn(0, "output", "BLOB", null, true, 1));
                expectedWorkSpec.put("initial_delay", new TableColumn(0, "initial_delay", "INTEGER", null, true, 1));
                expectedWorkSpec.put("interval_duration", new TableColumn(0, "interval_duration", "INTEGER", null, true, 1));
                expectedWorkSpec.put("flex_duration", new TableColumn(0, "flex_duration", "INTEGER", null, true, 1));
                expectedWorkSpec.put("run_attempt_count", new TableColumn(0, "run_attempt_count", "INTEGER", null, true, 1));
                expectedWorkSpec.put("backoff_policy", new TableColumn(0, "backoff_policy", "INTEGER", null, true, 1));
                expectedWorkSpec.put("backoff_delay_duration", new TableColumn(0, "backoff_delay_duration", "INTEGER", null, true, 1));
                expectedWorkSpec.put("period_start_time", new TableColumn(0, "period_start_time", "INTEGER", null, true, 1));
                expectedWorkSpec.put("minimum_retention_duration", new TableColumn(0, "minimum_retention_duration", "INTEGER", null, true, 1));
                expectedWorkSpec.put("schedule_requested_at", new TableColumn(0, "schedule_requested_at", "INTEGER", null, true, 1));
                expectedWorkSpec.put("run_in_foreground", new TableColumn(0, "run_in_foreground", "INTEGER", null, true, 1));
                expectedWorkSpec.put("out_of_quota_policy", new TableColumn(0, "out_of_quota_policy", "INTEGER", null, true, 1));
                expectedWorkSpec.put("required_network_type", new TableColumn(0, "required_network_type", "INTEGER", null, false, 1));
                expectedWorkSpec.put("requires_charging", new TableColumn(0, "requires_charging", "INTEGER", null, true, 1));
                expectedWorkSpec.put("requires_device_idle", new TableColumn(0, "requires_device_idle", "INTEGER", null, true, 1));
                expectedWorkSpec.put("requires_battery_not_low", new TableColumn(0, "requires_battery_not_low", "INTEGER", null, true, 1));
                expectedWorkSpec.put("requires_storage_not_low", new TableColumn(0, "requires_storage_not_low", "INTEGER", null, true, 1));
                expectedWorkSpec.put("trigger_content_update_delay", new TableColumn(0, "trigger_content_update_delay", "INTEGER", null, true, 1));
                expectedWorkSpec.put("trigger_max_content_delay", new TableColumn(0, "trigger_max_content_delay", "INTEGER", null, true, 1));
                expectedWorkSpec.put("content_uri_triggers", new TableColumn(0, "content_uri_triggers", "BLOB", null, false, 1));
                HashSet workSpecForeignKeys = new HashSet(0);
                // Both indices have to match the CREATE INDEX statements by name and column list.
                HashSet workSpecIndices = new HashSet(2);
                workSpecIndices.add(new TableIndex("index_WorkSpec_schedule_requested_at", Arrays.asList(new String[]{"schedule_requested_at"})));
                workSpecIndices.add(new TableIndex("index_WorkSpec_period_start_time", Arrays.asList(new String[]{"period_start_time"})));
                TableInfo workSpecTable = new TableInfo("WorkSpec", expectedWorkSpec, workSpecForeignKeys, workSpecIndices);
                TableInfo foundWorkSpec = TableInfo.read(connection, "WorkSpec");
                if (!workSpecTable.equals(foundWorkSpec)) {
                    return new ApiClient(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + workSpecTable + "\n Found:\n" + foundWorkSpec);
                }

                HashMap expectedWorkTag = new HashMap(2);
                expectedWorkTag.put("tag", new TableColumn(1, "tag", "TEXT", null, true, 1));
                expectedWorkTag.put("work_spec_id", new TableColumn(2, "work_spec_id", "TEXT", null, true, 1));
                HashSet workTagForeignKeys = new HashSet(1);
                workTagForeignKeys.add(new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList(new String[]{"work_spec_id"}), Arrays.asList(new String[]{"id"})));
                HashSet workTagIndices = new HashSet(1);
                workTagIndices.add(new TableIndex("index_WorkTag_work_spec_id", Arrays.asList(new String[]{"work_spec_id"})));
                TableInfo workTagTable = new TableInfo("WorkTag", expectedWorkTag, workTagForeignKeys, workTagIndices);
                TableInfo foundWorkTag = TableInfo.read(connection, "WorkTag");
                if (!workTagTable.equals(foundWorkTag)) {
                    return new ApiClient(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + workTagTable + "\n Found:\n" + foundWorkTag);
                }

                HashMap expectedSystemIdInfo = new HashMap(2);
                // SystemIdInfo's key is work_spec_id alone, so system_id has position 0.
                expectedSystemIdInfo.put("work_spec_id", new TableColumn(1, "work_spec_id", "TEXT", null, true, 1));
                expectedSystemIdInfo.put("system_id", new TableColumn(0, "system_id", "INTEGER", null, true, 1));
                HashSet systemIdInfoForeignKeys = new HashSet(1);
                systemIdInfoForeignKeys.add(new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList(new String[]{"work_spec_id"}), Arrays.asList(new String[]{"id"})));
                HashSet systemIdInfoIndices = new HashSet(0);
                TableInfo systemIdInfoTable = new TableInfo("SystemIdInfo", expectedSystemIdInfo, systemIdInfoForeignKeys, systemIdInfoIndices);
                TableInfo foundSystemIdInfo = TableInfo.read(connection, "SystemIdInfo");
                if (!systemIdInfoTable.equals(foundSystemIdInfo)) {
                    return new ApiClient(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + systemIdInfoTable + "\n Found:\n" + foundSystemIdInfo);
                }

                HashMap expectedWorkName = new HashMap(2);
                expectedWorkName.put("name", new TableColumn(1, "name", "TEXT", null, true, 1));
                expectedWorkName.put("work_spec_id", new TableColumn(2, "work_spec_id", "TEXT", null, true, 1));
                HashSet workNameForeignKeys = new HashSet(1);
                workNameForeignKeys.add(new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList(new String[]{"work_spec_id"}), Arrays.asList(new String[]{"id"})));
                HashSet workNameIndices = new HashSet(1);
                workNameIndices.add(new TableIndex("index_WorkName_work_spec_id", Arrays.asList(new String[]{"work_spec_id"})));
                TableInfo workNameTable = new TableInfo("WorkName", expectedWorkName, workNameForeignKeys, workNameIndices);
                TableInfo foundWorkName = TableInfo.read(connection, "WorkName");
                if (!workNameTable.equals(foundWorkName)) {
                    return new ApiClient(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + workNameTable + "\n Found:\n" + foundWorkName);
                }

                HashMap expectedWorkProgress = new HashMap(2);
                expectedWorkProgress.put("work_spec_id", new TableColumn(1, "work_spec_id", "TEXT", null, true, 1));
                expectedWorkProgress.put("progress", new TableColumn(0, "progress", "BLOB", null, true, 1));
                HashSet workProgressForeignKeys = new HashSet(1);
                workProgressForeignKeys.add(new TableForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList(new String[]{"work_spec_id"}), Arrays.asList(new String[]{"id"})));
                HashSet workProgressIndices = new HashSet(0);
                TableInfo workProgressTable = new TableInfo("WorkProgress", expectedWorkProgress, workProgressForeignKeys, workProgressIndices);
                TableInfo foundWorkProgress = TableInfo.read(connection, "WorkProgress");
                if (!workProgressTable.equals(foundWorkProgress)) {
                    return new ApiClient(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + workProgressTable + "\n Found:\n" + foundWorkProgress);
                }

                HashMap expectedPreference = new HashMap(2);
                expectedPreference.put("key", new TableColumn(1, "key", "TEXT", null, true, 1));
                // long_value is nullable, so a Preference row can hold a key with no value.
                expectedPreference.put("long_value", new TableColumn(0, "long_value", "INTEGER", null, false, 1));
                HashSet preferenceForeignKeys = new HashSet(0);
                HashSet preferenceIndices = new HashSet(0);
                TableInfo preferenceTable = new TableInfo("Preference", expectedPreference, preferenceForeignKeys, preferenceIndices);
                TableInfo foundPreference = TableInfo.read(connection, "Preference");
                if (!preferenceTable.equals(foundPreference)) {
                    return new ApiClient(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + preferenceTable + "\n Found:\n" + foundPreference);
                }

                // Reached only when all seven WorkManager tables matched.
                return new ApiClient(true, (String) null);
            }
*/
            default:
                throw new IllegalArgumentException("No schema for database index " + databaseIndex);
        }
    }
}

