package app.chat2

/** ChatFragment adds the text watcher of kind 0 to the message input under this name. */
typealias ButtonStateWatcher = TextChangeWatcher
