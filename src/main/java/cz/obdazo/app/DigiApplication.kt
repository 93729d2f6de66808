package cz.obdazo.app

import android.text.TextUtils
import com.gardenex.kit.common.data.network.BackendHostInterceptor
import com.radaee.pdf.Global
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import dagger.hilt.android.HiltAndroidApp
import okhttp3.OkHttpClient

@HiltAndroidApp
class DigiApplication : Hilt_DigiApplication() {

    override fun onCreate() {
        super.onCreate()

        val licence = "RADAEE_LICENSE_KEY_PLACEHOLDER"
        // The three fields are set only when the licence string is non-empty.
        if (!TextUtils.isEmpty(licence)) {
            Global.mCompany = "Example Company"
            Global.mEmail = "licensing@company.example"
            Global.mKey = licence
        }

        // Covers follow the backend.url setting like the app's other requests. Picasso keeps one
        // instance for the process, so a host that creates the application again keeps the first
        // and ends the one built here (its threads would run on).
        val client = OkHttpClient.Builder().addInterceptor(BackendHostInterceptor).build()
        val picasso = Picasso.Builder(this).downloader(OkHttp3Downloader(client)).build()
        runCatching { Picasso.setSingletonInstance(picasso) }.onFailure { picasso.shutdown() }
    }

    companion object
}
