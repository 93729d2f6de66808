package cz.obdazo.app.host

import android.app.SearchManager
import android.app.SearchableInfo
import android.content.ComponentName
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSearchManager
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Part of the host, as the system's search service: Robolectric's SearchManager knows no searchable
 * activities, so this one reads an activity's searchable configuration from its manifest meta-data,
 * with the platform's own parser (SearchableInfo.getActivityMetaData).
 */
@Implements(SearchManager::class)
class SearchManagerFromManifest : ShadowSearchManager() {

    @Implementation
    override fun getSearchableInfo(componentName: ComponentName): SearchableInfo? {
        val context = RuntimeEnvironment.getApplication()
        val activityInfo = context.packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
        return ReflectionHelpers.callStaticMethod(
            SearchableInfo::class.java,
            "getActivityMetaData",
            ClassParameter.from(Context::class.java, context),
            ClassParameter.from(ActivityInfo::class.java, activityInfo),
            ClassParameter.from(Int::class.javaPrimitiveType, 0),
        )
    }
}
