/*
 * Downloads the app menu through DigiApi's downloader, turns its entries into categories and
 * caches them as Gson JSON in shared preferences under "categories". refreshCategories suspends
 * until the response listener has parsed the body, writes the list and then returns it by
 * re-reading the cache through cachedCategories, so both members depend on that one key.
 */
package cz.obdazo.app.categories.data

import android.content.SharedPreferences
import android.net.Uri
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gardenex.kit.common.CoroutineResponseListener
import com.gardenex.kit.common.di.ApplicationSharedPreferences
import cz.obdazo.app.data.DigiApi
import cz.obdazo.app.entities.DrawerMenuItem
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject
import timber.log.Timber

class CategoriesSourceImpl @Inject constructor(
    @ApplicationSharedPreferences private val preferences: SharedPreferences,
    private val digiApi: DigiApi
) : CategoriesSource {

    private val gson = Gson()
    /**
     * TypeToken keeps the List<Category> element type that erasure would drop, so Gson builds
     * Category objects instead of maps.
     */
    private val categoriesType = object : TypeToken<List<Category>>() {}.type


    override val cachedCategories: List<Category>
        get() {
            // Gives an empty list when nothing has been stored under the key yet.
            return preferences.getString("categories", null)?.let { gson.fromJson<List<Category>>(it, categoriesType) } ?: emptyList()
        }

    override suspend fun refreshCategories(): List<Category> {
        val drawerItems = suspendCoroutine<List<DrawerMenuItem>> { continuation ->
            val jsonHandler = CoroutineResponseListener<List<DrawerMenuItem>>(continuation) lambda@{ code, body, _ ->
                val o = JSONObject(body)
                // A non-200 body is still parsed as JSON; its status fields are logged and then
                // thrown as IllegalStateException from the listener lambda.
                if (code != 200) {
                    Timber.d("Error ${o.getInt("status")}: ${o.optString("status_message")}")
                    error("Error ${o.getInt("status")}: ${o.optString("status_message")}")
                }
                // Each app_menu element must carry name and url strings, since getString throws
                // when either is missing.
                val menuItems = o.getJSONArray("app_menu")
                return@lambda (0 until menuItems.length()).map {
                    val menuItem = menuItems.getJSONObject(it)
                    // Every parsed item is given SHOP_SECTION, so the later filter keeps all of
                    // them.
                    val type = DrawerMenuItem.Type.SHOP_SECTION
                    val title = menuItem.getString("name")
                    val url = menuItem.getString("url")
                    DrawerMenuItem(type, title, url)
                }
            }

            Timber.i("Loading menu")

            val builder = Uri.Builder().appendEncodedPath("app_menu")
            digiApi.appendCommonParameters(builder)
            builder.appendQueryParameter("platform", "android")
            // The builder's relative path and query string are concatenated directly onto the
            // fixed API base.
            val url = "https://portal.example/api2" + builder.build()
            digiApi.downloader.fetch(url, jsonHandler)

            System.nanoTime()

        }

        val categories = drawerItems
            .filter { it.type == DrawerMenuItem.Type.SHOP_SECTION }
            .map {
                Category(
                    url = it.url,
                    title = it.title
                )
            }


        // apply writes to disk later, but the in-memory preferences change at once, so the read
        // below already sees the new list.
        preferences.edit {
            putString("categories", gson.toJson(categories))
        }

        return cachedCategories
    }
}
