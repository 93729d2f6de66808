package cz.obdazo.app

/**
 * Implementers return false when they have nothing to scroll.
 */
interface Resettable {

    /**
     * Scrolls all content of the fragment to the top. In case that the content is already at top,
     * refreshes data.
     *
     * @return `true` if scrolled or refreshed
     */
    fun scrollToTop(): Boolean
}
