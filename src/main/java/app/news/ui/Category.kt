package app.news.ui

/**
 * A news category in the category list; the selected one is the category shown.
 */
class Category {
    var name: String = ""
    var selected: Boolean = false
}
