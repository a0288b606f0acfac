package app.menu

/** FetchMeaningCoroutine and LogoutCoroutine post the menu's results under this name. */
typealias UiUpdateRunnable = MenuActionRunnable
