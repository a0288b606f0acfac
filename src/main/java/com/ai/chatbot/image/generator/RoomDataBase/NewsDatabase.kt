package com.ai.chatbot.image.generator.RoomDataBase

import app.concurrent.EmojiLoader

/** The news table NewsInfo. Nothing in the app opens it; NewsDatabase_Impl is its Room implementation. */
abstract class NewsDatabase : EmojiLoader()
