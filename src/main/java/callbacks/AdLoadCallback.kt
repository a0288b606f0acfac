package callbacks

/**
 * The news category list's click listener data: the fragment that fetches and the category
 * adapter, which ClickAction kind 4 reads; kind tells the users apart.
 */
class AdLoadCallback(val kind: Int, val fragment: Any, val adapter: Any)
