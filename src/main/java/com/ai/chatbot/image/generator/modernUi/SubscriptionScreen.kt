package com.ai.chatbot.image.generator.modernUi

import androidx.appcompat.app.AppCompatActivity

/** The page the menu's subscription row opens. Nothing is offered for sale or bought here. */
class SubscriptionScreen : AppCompatActivity()
