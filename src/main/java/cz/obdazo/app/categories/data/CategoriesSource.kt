/*
 * Contract for a stored category list and a suspending refresh returning fresh categories.
 */
package cz.obdazo.app.categories.data

interface CategoriesSource {

    val cachedCategories: List<Category>

    suspend fun refreshCategories(): List<Category>
}
