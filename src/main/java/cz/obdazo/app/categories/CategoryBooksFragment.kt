package cz.obdazo.app.categories

import androidx.core.os.bundleOf
import cz.obdazo.app.categories.data.Category
import cz.obdazo.app.home.WebFragment

/**
 * One tab of [CategoriesFragment]: the shop section page of a [Category], shown in the web view of
 * [WebFragment], which reads the page address from the "url" argument.
 */
class CategoryBooksFragment : WebFragment() {

    companion object {

        /**
         * Creates the page of [category].
         */
        fun newInstance(category: Category) = CategoryBooksFragment().apply {
            arguments = bundleOf("url" to category.url)
        }
    }
}
