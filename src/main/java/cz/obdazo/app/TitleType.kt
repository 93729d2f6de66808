package cz.obdazo.app

/**
 * What ContentItemsAdapter shows as an item's title: the item's own title, or for magazines the
 * periodical's name or the issue's release number.
 */
enum class TitleType {
    NORMAL,
    MAGAZINE_NAME,
    MAGAZINE_ISSUE,
}
