/*
 * Holds the category list and the selected tab index. It seeds the list from the source's cache,
 * then refreshes it in viewModelScope.
 */
package cz.obdazo.app.categories

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.obdazo.app.categories.data.CategoriesSource
import cz.obdazo.app.categories.data.Category
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class CategoriesViewModel @Inject constructor(
    private val categoriesSource: CategoriesSource
) : ViewModel() {

    val categories = MutableLiveData<List<Category>>()
    val selectedTab = MutableLiveData<Int>()

    init {
        // The cached list is published first, so observers get data before the refresh finishes.
        categories.value = categoriesSource.cachedCategories
        refreshCategories()
    }

    fun refreshCategories() = viewModelScope.launch {
        val prev = categories.value
        val new = categoriesSource.refreshCategories()
        // Replaces the list only if there was none or the new one has an item the old one lacks;
        // for example, old [A,B] and new [B,A] keeps the old list.
        if (prev == null || !prev.containsAll(new))
            categories.value = new
    }
}
