package cz.obdazo.app

import android.text.TextUtils
import com.radaee.pdf.Global
import dagger.hilt.android.HiltAndroidApp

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
    }

    companion object
}
